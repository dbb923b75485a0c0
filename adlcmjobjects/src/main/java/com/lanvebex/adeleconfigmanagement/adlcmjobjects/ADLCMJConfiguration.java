package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJConfiguration' objects.
 */
public class ADLCMJConfiguration extends ADLCMJDbMappedObject {
    /**
     * This reference is separate from the workspaceTree held by ADLCMJConfigBranch, and nothing
     * here keeps the two the same.
     */
    protected ADLCMJWorkspaceTree workspaceTree;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 127;

    /**
     * The cache for the 'ADLCMJConfiguration' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJConfiguration(String identifier) {
	super(identifier);
	// getWorkspaceTree() returns null until setFields is called. getIsInitialized() tells an unset
	// Object from one set with null.
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set.
     * @param identifier The unique identifier.
     * @param workspaceTree Points to the WorkspaceTree of Objects covered by this Configuration.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public ADLCMJConfiguration(String identifier,
			       ADLCMJWorkspaceTree workspaceTree, ADLCMJHistoryEvent creationHistEvt) {
	super(identifier);
	this.workspaceTree = workspaceTree;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param workspaceTree Points to the WorkspaceTree of Objects covered by this Configuration.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(ADLCMJWorkspaceTree workspaceTree, ADLCMJHistoryEvent creationHistEvt) {
	this.workspaceTree = workspaceTree;
	this.creationHistEvt = creationHistEvt;
	isInitialized = true;
    }

    /**
     * Accesses the field 'workspaceTree'.
     */
    public ADLCMJWorkspaceTree getWorkspaceTree() {
	return workspaceTree;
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
