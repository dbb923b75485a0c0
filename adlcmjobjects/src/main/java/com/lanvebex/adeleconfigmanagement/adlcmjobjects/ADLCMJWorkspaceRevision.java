/*
 * Holds one workspace revision record: its rank, owning and parent workspace, revision level,
 * history rank range, sync target and creation event, plus two promotion request arrays. Revisions
 * point to other revisions through previousWsRev and syncWithWsRev. An object is either fully
 * built by the long constructor or created as an id-only placeholder that setFields fills later,
 * and isInitialized marks which. The promotion request arrays are outside that path and are set
 * only through their own setters.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

public class ADLCMJWorkspaceRevision extends ADLCMJDbMappedObject {
	// ORM Attributes
	protected int rank;

	protected ADLCMJWorkspace workspace;

	protected int wsRevLevel;

	protected ADLCMJWorkspaceRevision previousWsRev;

	protected int firstHistoryRank;

	protected int lastHistoryRank;

	protected int lastRefreshRank;

	protected ADLCMJWorkspace parentWorkspace;

	protected ADLCMJConfigBranch mainConfigBranch;

	protected boolean hasLocalModif;

	protected boolean isWorking;

	protected String reason;

	protected ADLCMJWorkspaceRevision syncWithWsRev;

	protected int syncWithHistRk;

	/**
	 * Set only through setPromotionRequest and never by the constructors or setFields, so it stays
	 * null on a fully initialized object until that setter runs.
	 */
	protected ADLCMJPromotionRequest[] promotionRequestId;

	/**
	 * Like promotionRequestId, this is filled only through its own setter and is not counted by
	 * isInitialized.
	 */
	protected ADLCMJPromotionRequest[] promotionRequestCollector;

	protected ADLCMJHistoryEvent creationHistEvt;

	/**
	 * False after the id-only constructor and true once the full constructor or setFields has
	 * assigned the ORM attributes; it says nothing about the two promotion request arrays.
	 */
	protected boolean isInitialized;

	public static final int HASHTABLE_INITIAL_CAPACITY = 127;

	public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(
			HASHTABLE_INITIAL_CAPACITY);

	/**
	 * Placeholder constructor: the ints stay 0, the references null and the booleans false until
	 * setFields is called.
	 */
	public ADLCMJWorkspaceRevision(String id) {
		super(id);
		this.isInitialized = false;
	}

	public ADLCMJWorkspaceRevision(
			String id,
			int rank,
			ADLCMJWorkspace workspace,
			int wsRevLevel,
			ADLCMJWorkspaceRevision previousWsRev,
			int firstHistoryRank,
			int lastHistoryRank,
			int lastRefreshRank,
			ADLCMJWorkspace parentWorkspace,
			ADLCMJConfigBranch mainConfigBranch,
			boolean hasLocalModif,
			boolean isWorking,
			String reason,
			ADLCMJWorkspaceRevision syncWithWsRev,
			int syncWithHistRk,
			ADLCMJHistoryEvent creationHistEvt) {
		super(id);

		this.rank = rank;
		this.workspace = workspace;
		this.wsRevLevel = wsRevLevel;
		this.previousWsRev = previousWsRev;
		this.firstHistoryRank = firstHistoryRank;
		this.lastHistoryRank = lastHistoryRank;
		this.lastRefreshRank = lastRefreshRank;
		this.parentWorkspace = parentWorkspace;
		this.mainConfigBranch = mainConfigBranch;
		this.hasLocalModif = hasLocalModif;
		this.isWorking = isWorking;
		this.reason = reason;
		this.syncWithWsRev = syncWithWsRev;
		this.syncWithHistRk = syncWithHistRk;
		this.creationHistEvt = creationHistEvt;
		this.isInitialized = true;
	}

	/**
	 * Overwrites every ORM attribute in one call and marks the object initialized; calling it
	 * again replaces all values, and it leaves both promotion request arrays untouched.
	 */
	public void setFields(
			int rank,
			ADLCMJWorkspace workspace,
			int wsRevLevel,
			ADLCMJWorkspaceRevision previousWsRev,
			int firstHistoryRank,
			int lastHistoryRank,
			int lastRefreshRank,
			ADLCMJWorkspace parentWorkspace,
			ADLCMJConfigBranch mainConfigBranch,
			boolean hasLocalModif,
			boolean isWorking,
			String reason,
			ADLCMJWorkspaceRevision syncWithWsRev,
			int syncWithHistRk,
			ADLCMJHistoryEvent creationHistEvt) {
		this.rank = rank;
		this.workspace = workspace;
		this.wsRevLevel = wsRevLevel;
		this.previousWsRev = previousWsRev;
		this.firstHistoryRank = firstHistoryRank;
		this.lastHistoryRank = lastHistoryRank;
		this.lastRefreshRank = lastRefreshRank;
		this.parentWorkspace = parentWorkspace;
		this.mainConfigBranch = mainConfigBranch;
		this.hasLocalModif = hasLocalModif;
		this.isWorking = isWorking;
		this.reason = reason;
		this.syncWithWsRev = syncWithWsRev;
		this.syncWithHistRk = syncWithHistRk;
		this.creationHistEvt = creationHistEvt;
		this.isInitialized = true;
	}

	/**
	 * Stores the caller's array reference without copying it, so later changes to that array show
	 * through getPromotionRequest.
	 */
	public void setPromotionRequest(ADLCMJPromotionRequest[] promotionRequestId) {
		this.promotionRequestId = promotionRequestId;
	}

	public ADLCMJPromotionRequest[] getPromotionRequest() {
		return this.promotionRequestId;
	}

	public void setPromotionRequestCollector(ADLCMJPromotionRequest[] promotionRequestCollector) {
		this.promotionRequestCollector = promotionRequestCollector;
	}

	public ADLCMJPromotionRequest[] getPromotionRequestCollector() {
		return this.promotionRequestCollector;
	}

	public int getRank() {
		return this.rank;
	}

	public ADLCMJWorkspace getWorkspace() {
		return this.workspace;
	}

	public int getWsRevLevel() {
		return this.wsRevLevel;
	}

	public ADLCMJWorkspaceRevision getPreviousWsRev() {
		return this.previousWsRev;
	}

	public int getFirstHistoryRank() {
		return this.firstHistoryRank;
	}

	public int getLastHistoryRank() {
		return this.lastHistoryRank;
	}

	public int getLastRefreshRank() {
		return this.lastRefreshRank;
	}

	public ADLCMJWorkspace getParentWorkspace() {
		return this.parentWorkspace;
	}

	public ADLCMJConfigBranch getMainConfigBranch() {
		return this.mainConfigBranch;
	}

	public boolean getHasLocalModif() {
		return this.hasLocalModif;
	}

	public boolean getIsWorking() {
		return this.isWorking;
	}

	public String getReason() {
		return this.reason;
	}

	public ADLCMJWorkspaceRevision getSyncWithWsRev() {
		return this.syncWithWsRev;
	}

	public int getSyncWithHistRk() {
		return this.syncWithHistRk;
	}

	public ADLCMJHistoryEvent getCreationHistEvt() {
		return this.creationHistEvt;
	}

	public boolean getIsInitialized() {
		return this.isInitialized;
	}
}
