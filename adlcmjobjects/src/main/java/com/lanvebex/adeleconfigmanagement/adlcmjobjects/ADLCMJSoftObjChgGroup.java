/*
 * Holds the column values of one cmm_SoftObjChgGroup row in memory. Its changes are kept as an
 * array of identifier strings in softObjChangesId rather than as object references. An instance is
 * built complete or from its id alone and filled later by setFields, with isInitialized telling
 * the two states apart. The static CACHE container is shared by the whole class.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Defining ADLCMJ Java abstraction class for cmm_SoftObjChgGroup
 */
public class ADLCMJSoftObjChgGroup extends ADLCMJDbMappedObject {

	// Fields
	protected String soChgIdMini;
	/**
	 * The constructor and setFields store the caller's array itself, and the getter hands back
	 * that same array. A change to its elements through any of these references is therefore seen
	 * through all of them.
	 */
	protected String[] softObjChangesId;
	/**
	 * Stored separately from the array, so nothing here keeps it equal to softObjChangesId.length.
	 */
	protected int groupNbElements;
	protected int rankMaxi;
	protected ADLCMJSoftwareObject groupSoftObj;
	protected String groupType;
	protected ADLCMJHistoryEvent creationHistEvt;
	protected boolean isInitialized;

    // Static fields
	public final static int HASHTABLE_INITIAL_CAPACITY = 2047;
	public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(2047);

	/**
	 * Constructor with Id for set semantics with mappings.
	 */
	public ADLCMJSoftObjChgGroup(String a_id) {
		super(a_id);
		// The array and object fields stay null and the ints stay 0 until setFields runs.
		isInitialized=false;
	}

	/**
	 * Constructor with Id for set semantics with mappings.
	 */
	public ADLCMJSoftObjChgGroup(String a_id, String a_soChgIdMini, String[] a_softObjChangesId,
								 int a_groupNbElements, int a_rankMaxi, ADLCMJSoftwareObject a_groupSoftObj, 
								 String a_groupType, ADLCMJHistoryEvent a_creationHistEvt){
		super(a_id);
        this.soChgIdMini = a_soChgIdMini;
        this.softObjChangesId = a_softObjChangesId;
        this.groupNbElements = a_groupNbElements;
        this.rankMaxi = a_rankMaxi;
        this.groupSoftObj = a_groupSoftObj;
        this.groupType = a_groupType;
        this.creationHistEvt = a_creationHistEvt;
        isInitialized=true;
	}

	/**
	 * Data fields initialization through constructor with id.
	 */
	public void setFields(String a_soChgIdMini, String[] a_softObjChangesId,
						  int a_groupNbElements, int a_rankMaxi, ADLCMJSoftwareObject a_groupSoftObj, 
						  String a_groupType, ADLCMJHistoryEvent a_creationHistEvt) {
		
        this.soChgIdMini = a_soChgIdMini;
        this.softObjChangesId = a_softObjChangesId;
        this.groupNbElements = a_groupNbElements;
        this.rankMaxi = a_rankMaxi;
        this.groupSoftObj = a_groupSoftObj;
        this.groupType = a_groupType;
        this.creationHistEvt = a_creationHistEvt;
        isInitialized=true;
	}
	
    /** 
     * Set of getter : return Java abstraction objects referenced by mapped column data fields.
     */
    public String getSoChgIdMini() { return soChgIdMini; }
    public String[] getSoftObjChangesId() { return softObjChangesId; }
    public int getGroupNbElements() { return groupNbElements; }
    public int getRankMaxi() { return rankMaxi; }
    public ADLCMJSoftwareObject getGroupSoftObj() { return groupSoftObj; }
    public String getGroupType() { return groupType; }
    public ADLCMJHistoryEvent getCreationHistEvt() { return creationHistEvt; }
    public boolean getIsInitialized() { return isInitialized; }
}
