/*
 * Holds a workspace tree record: its names, deleted flag, the contents server and database it
 * refers to, promoWithCrMode, the checkCaaRules flag, two soft-level strings and its creation
 * event. An object is either fully built by the eleven-argument constructor, or created from an id
 * alone and completed later by setFields. isInitialized records which state it is in, and one
 * static CACHE is shared by every instance.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

public class ADLCMJWorkspaceTree extends ADLCMJAbstractWorkspaceTree {
	protected String caseName;

	protected String lowerName;

	protected boolean isDeleted;

	protected ADLCMJContentsServer contentsServer;

	protected ADLCMJDatabase database;

	protected String promoWithCrMode;

	protected boolean checkCaaRules;

	protected String caseSoftLevel;

	protected String lowerSoftLevel;

	protected ADLCMJHistoryEvent creationHistEvt;

	/**
	 * True only after the full constructor or setFields; the id-only constructor leaves it false,
	 * along with null references and false flags.
	 */
	protected boolean isInitialized;

	public static final int HASHTABLE_INITIAL_CAPACITY = 127;

	public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(
			HASHTABLE_INITIAL_CAPACITY);

	/**
	 * Builds an empty placeholder keyed by id; the getters return null or false until setFields
	 * fills it.
	 */
	public ADLCMJWorkspaceTree(String id) {
		super(id);
		this.isInitialized = false;
	}

	public ADLCMJWorkspaceTree(
			String id,
			String caseName,
			String lowerName,
			boolean isDeleted,
			ADLCMJContentsServer contentsServer,
			ADLCMJDatabase database,
			String promoWithCrMode,
			boolean checkCaaRules,
			String caseSoftLevel,
			String lowerSoftLevel,
			ADLCMJHistoryEvent creationHistEvt) {
		super(id);

		this.caseName = caseName;
		this.lowerName = lowerName;
		this.isDeleted = isDeleted;
		this.contentsServer = contentsServer;
		this.database = database;
		this.promoWithCrMode = promoWithCrMode;
		this.checkCaaRules = checkCaaRules;
		this.caseSoftLevel = caseSoftLevel;
		this.lowerSoftLevel = lowerSoftLevel;
		this.creationHistEvt = creationHistEvt;
		this.isInitialized = true;
	}

	/**
	 * Replaces all ten attributes at once and sets isInitialized; there is no per-field setter, so
	 * changing one value means passing every current value back in.
	 */
	public void setFields(
			String caseName,
			String lowerName,
			boolean isDeleted,
			ADLCMJContentsServer contentsServer,
			ADLCMJDatabase database,
			String promoWithCrMode,
			boolean checkCaaRules,
			String caseSoftLevel,
			String lowerSoftLevel,
			ADLCMJHistoryEvent creationHistEvt) {
		this.caseName = caseName;
		this.lowerName = lowerName;
		this.isDeleted = isDeleted;
		this.contentsServer = contentsServer;
		this.database = database;
		this.promoWithCrMode = promoWithCrMode;
		this.checkCaaRules = checkCaaRules;
		this.caseSoftLevel = caseSoftLevel;
		this.lowerSoftLevel = lowerSoftLevel;
		this.creationHistEvt = creationHistEvt;
		this.isInitialized = true;
	}

	public String getCaseName() {
		return this.caseName;
	}

	public String getLowerName() {
		return this.lowerName;
	}

	public boolean getIsDeleted() {
		return this.isDeleted;
	}

	public ADLCMJContentsServer getContentsServer() {
		return this.contentsServer;
	}

	public ADLCMJDatabase getDatabase() {
		return this.database;
	}

	public String getPromoWithCrMode() {
		return this.promoWithCrMode;
	}

	public boolean getCheckCaaRules() {
		return this.checkCaaRules;
	}

	public String getCaseSoftLevel() {
		return this.caseSoftLevel;
	}

	public String getLowerSoftLevel() {
		return this.lowerSoftLevel;
	}

	public ADLCMJHistoryEvent getCreationHistEvt() {
		return this.creationHistEvt;
	}

	public boolean getIsInitialized() {
		return this.isInitialized;
	}
}
