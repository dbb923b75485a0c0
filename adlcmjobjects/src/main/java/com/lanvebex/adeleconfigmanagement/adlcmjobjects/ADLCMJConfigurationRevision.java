package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJConfigurationRevision' objects.
 */
public class ADLCMJConfigurationRevision extends ADLCMJDbMappedObject {
    protected int rank;
    protected ADLCMJConfigBranch configBranch;
    /**
     * previousCfgRev, syncWithCfgRev and firstSoChgCr refer to other ConfigurationRevision
     * Objects, so revisions link into chains. Nothing here prevents a cycle, including a revision
     * pointing to itself, so code walking previousCfgRev must guard its loop.
     */
    protected ADLCMJConfigurationRevision previousCfgRev;
    protected ADLCMJInvCfgRevGroup invCfgRevGroup;
    protected String type;
    /**
     * Both ranks are stored as given, and nothing here checks that firstHistoryRank is not above
     * lastHistoryRank. Per the docs both ends are included: first 5 and last 9 cover five
     * HistoryEvents.
     */
    protected int firstHistoryRank;
    protected int lastHistoryRank;
    protected boolean isWorking;
    protected ADLCMJConfigurationRevision syncWithCfgRev;
    /**
     * This plain int sits beside syncWithCfgRev. It is 0 before initialization as well, so check
     * getIsInitialized() before trusting it.
     */
    protected int syncWithHistRk;
    protected ADLCMJConfigurationRevision firstSoChgCr;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 127;

    /**
     * The cache for the 'ADLCMJConfigurationRevision' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJConfigurationRevision(String identifier) {
	super(identifier);
	// Every int reads 0, isWorking false and every reference null until setFields is called.
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set.
     * @param identifier The unique identifier.
     * @param rank The rank for the Revision on its ConfigBranch.
     * @param configBranch The parent ConfigBranch for this Revision.
     * @param previousCfgRev Points to the previous ConfigBranch Revision for this one.
     * @param invCfgRevGroup The parent InvCfgRevGroup for this Revision.
     * @param type The type this Revision.
     * @param firstHistoryRank The rank for the first HistoryEvent included in this Revision.
     * @param lastHistoryRank The rank for the last HistoryEvent included in this Revision.
     * @param isWorking Whether this Revision is a working one, on or off.
     * @param syncWithCfgRev Points to the ConfigBranch Revision this Revision is synchronized with.
     * @param syncWithHistRk The rank for the HistoryEvent this Revision is synchronized with.
     * @param firstSoChgCr Points to the first Configuration Revision with software object changes.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public ADLCMJConfigurationRevision(String identifier,
				       int rank, ADLCMJConfigBranch configBranch,
				       ADLCMJConfigurationRevision previousCfgRev,
				       ADLCMJInvCfgRevGroup invCfgRevGroup, String type,
				       int firstHistoryRank, int lastHistoryRank,
				       boolean isWorking, ADLCMJConfigurationRevision syncWithCfgRev,
				       int syncWithHistRk, ADLCMJConfigurationRevision firstSoChgCr,
				       ADLCMJHistoryEvent creationHistEvt) {
	// Arguments are stored without checks. A rank is not compared with previousCfgRev's, and
	// configBranch is not compared with the one on previousCfgRev.
	super(identifier);
	this.rank = rank;
	this.configBranch = configBranch;
	this.previousCfgRev = previousCfgRev;
	this.invCfgRevGroup = invCfgRevGroup;
	this.type = type;
	this.firstHistoryRank = firstHistoryRank;
	this.lastHistoryRank = lastHistoryRank;
	this.isWorking = isWorking;
	this.syncWithCfgRev = syncWithCfgRev;
	this.syncWithHistRk = syncWithHistRk;
	this.firstSoChgCr = firstSoChgCr;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param rank The rank for the Revision on its ConfigBranch.
     * @param configBranch The parent ConfigBranch for this Revision.
     * @param previousCfgRev Points to the previous ConfigBranch Revision for this one.
     * @param invCfgRevGroup The parent InvCfgRevGroup for this Revision.
     * @param type The type this Revision.
     * @param firstHistoryRank The rank for the first HistoryEvent included in this Revision.
     * @param lastHistoryRank The rank for the last HistoryEvent included in this Revision.
     * @param isWorking Whether this Revision is a working one, on or off.
     * @param syncWithCfgRev Points to the ConfigBranch Revision this Revision is synchronized with.
     * @param syncWithHistRk The rank for the HistoryEvent this Revision is synchronized with.
     * @param firstSoChgCr Points to the first Configuration Revision with software object changes.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(int rank, ADLCMJConfigBranch configBranch,
			  ADLCMJConfigurationRevision previousCfgRev,
			  ADLCMJInvCfgRevGroup invCfgRevGroup, String type,
			  int firstHistoryRank, int lastHistoryRank,
			  boolean isWorking, ADLCMJConfigurationRevision syncWithCfgRev,
			  int syncWithHistRk, ADLCMJConfigurationRevision firstSoChgCr,
			  ADLCMJHistoryEvent creationHistEvt) {
	this.rank = rank;
	this.configBranch = configBranch;
	this.previousCfgRev = previousCfgRev;
	this.invCfgRevGroup = invCfgRevGroup;
	this.type = type;
	this.firstHistoryRank = firstHistoryRank;
	this.lastHistoryRank = lastHistoryRank;
	this.isWorking = isWorking;
	this.syncWithCfgRev = syncWithCfgRev;
	this.syncWithHistRk = syncWithHistRk;
	this.firstSoChgCr = firstSoChgCr;
	this.creationHistEvt = creationHistEvt;
	// Every field is overwritten at once. To change a single rank, pass all other current values
	// back in.
	isInitialized = true;
    }

    /**
     * Accesses the field 'rank'.
     */
    public int getRank() {
	return rank;
    }
    /**
     * Accesses the field 'configBranch'.
     */
    public ADLCMJConfigBranch getConfigBranch() {
	return configBranch;
    }
    /**
     * Accesses the field 'previousCfgRev'.
     */
    public ADLCMJConfigurationRevision getPreviousCfgRev() {
	return previousCfgRev;
    }
    /**
     * Accesses the field 'invCfgRevGroup'.
     */
    public ADLCMJInvCfgRevGroup getInvCfgRevGroup() {
	return invCfgRevGroup;
    }
    /**
     * Accesses the field 'type'.
     */
    public String getType() {
	return type;
    }
    /**
     * Accesses the field 'firstHistoryRank'.
     */
    public int getFirstHistoryRank() {
	return firstHistoryRank;
    }
    /**
     * Accesses the field 'lastHistoryRank'.
     */
    public int getLastHistoryRank() {
	return lastHistoryRank;
    }
    /**
     * Accesses the field 'isWorking'.
     */
    public boolean isWorking() {
	// Named isWorking() rather than getIsWorking() like the other boolean accessors, so searches
	// for the getIsX pattern miss it.
	return isWorking;
    }
    /**
     * Accesses the field 'syncWithCfgRev'.
     */
    public ADLCMJConfigurationRevision getSyncWithCfgRev() {
	return syncWithCfgRev;
    }
    /**
     * Accesses the field 'syncWithHistRk'.
     */
    public int getSyncWithHistRk() {
	return syncWithHistRk;
    }
    /**
     * Accesses the field 'firstSoChgCr'.
     */
    public ADLCMJConfigurationRevision getFirstSoChgCr() {
	return firstSoChgCr;
    }
    /**
     * Accesses the field 'creationHistEvt'.
     */
    public ADLCMJHistoryEvent getCreationHistEvt() {
	return creationHistEvt;
    }
    /**
     * Accesses the field 'isInitialized'.
     */
    public boolean getIsInitialized() {
	return isInitialized;
    }
    
};
