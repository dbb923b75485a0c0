package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJConfigBranch' objects.
 */
public class ADLCMJConfigBranch extends ADLCMJDbMappedObject {
    protected int branchLevel;
    protected ADLCMJConfiguration configuration;
    /**
     * These use the concrete ADLCMJWorkspaceTree and ADLCMJWorkspace types, unlike the abstract
     * types held by ADLCMJCheckedOutElem.
     */
    protected ADLCMJWorkspaceTree workspaceTree;
    protected ADLCMJWorkspace workspace;
    protected String type;
    /**
     * Held as a whole-number percentage, so 12.5 per cent cannot be represented. Values outside 0
     * to 100 are not rejected here.
     */
    protected int perChangedSoMod;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 127;

    /**
     * The cache for the 'ADLCMJConfigBranch' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJConfigBranch(String identifier) {
	super(identifier);
	// Numbers read 0 and references null until setFields is called. A branchLevel of 0 alone does
	// not show that the Object was loaded, so check getIsInitialized().
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set.
     * @param identifier The unique identifier.
     * @param branchLevel The level of this branch from the trunk.
     * @param configuration The Configuration for this ConfigBranch.
     * @param workspaceTree The WorkspaceTree for this ConfigBranch.
     * @param workspace The Workspace for this ConfigBranch.
     * @param type The type of this Branch.
     * @param perChangedSoMod The percentage of modified Objects on this Branch relative to Objects on the parent ConfigBranch.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public ADLCMJConfigBranch(String identifier,
			      int branchLevel, ADLCMJConfiguration configuration,
			      ADLCMJWorkspaceTree workspaceTree, ADLCMJWorkspace workspace,
			      String type, int perChangedSoMod,
			      ADLCMJHistoryEvent creationHistEvt) {
	super(identifier);
	// branchLevel is stored as given, with no range check and no comparison against any parent
	// branch.
	this.branchLevel = branchLevel;
	this.configuration = configuration;
	this.workspaceTree = workspaceTree;
	this.workspace = workspace;
	this.type = type;
	this.perChangedSoMod = perChangedSoMod;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param branchLevel The level of this branch from the trunk.
     * @param configuration The Configuration for this ConfigBranch.
     * @param workspaceTree The WorkspaceTree for this ConfigBranch.
     * @param workspace The Workspace for this ConfigBranch.
     * @param type The type of this Branch.
     * @param perChangedSoMod The percentage of modified Objects on this Branch relative to Objects on the parent ConfigBranch.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(int branchLevel, ADLCMJConfiguration configuration,
			  ADLCMJWorkspaceTree workspaceTree, ADLCMJWorkspace workspace,
			  String type, int perChangedSoMod,
			  ADLCMJHistoryEvent creationHistEvt) {
	this.branchLevel = branchLevel;
	this.configuration = configuration;
	this.workspaceTree = workspaceTree;
	this.workspace = workspace;
	this.type = type;
	this.perChangedSoMod = perChangedSoMod;
	this.creationHistEvt = creationHistEvt;
	// Set after all fields, so it is true once setFields returns, whatever the arguments were.
	isInitialized = true;
    }

    /**
     * Accesses the field 'branchLevel'.
     */
    public int getBranchLevel() {
	return branchLevel;
    }
    /**
     * Accesses the field 'configuration'.
     */
    public ADLCMJConfiguration getConfiguration() {
	return configuration;
    }
    /**
     * Accesses the field 'workspaceTree'.
     */
    public ADLCMJWorkspaceTree getWorkspaceTree() {
	return workspaceTree;
    }
    /**
     * Accesses the field 'workspace'.
     */
    public ADLCMJWorkspace getWorkspace() {
	return workspace;
    }
    /**
     * Accesses the field 'type'.
     */
    public String getType() {
	return type;
    }
    /**
     * Accesses the field 'perChangedSoMod'.
     */
    public int getPerChangedSoMod() {
	return perChangedSoMod;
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
