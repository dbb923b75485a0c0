/*
 * Holds a record that ties a software object change group to its configuration context. The
 * context is a type string, config branch, workspace tree and workspace, the first configuration
 * revision and history rank, the software object, a group type string and the group, a projected
 * change, an exclusivity record, and the creation event. It follows the shared two-step scheme: it
 * is created from the SQL reference with isInitialized false, then completed by setFields, or
 * built complete by the full constructor. Accessors only read fields, and all instances share the
 * static CACHE.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJSoChgGrpCfgRev                
//
//***********************************************************************

public class ADLCMJSoChgGrpCfgRev extends ADLCMJDbMappedObject
{
    /**
     * type and soChgGrpType are separate free Strings; the class checks neither value nor any
     * relation between them.
     */
    protected String type;
    protected  ADLCMJConfigBranch configBranch;
    protected  ADLCMJWorkspaceTree workspaceTree;
    protected  ADLCMJWorkspace workspace;
    protected  ADLCMJConfigurationRevision firstConfigRev;
    /**
     * Kept alongside firstConfigRev, but the class does not check that the two agree; the default
     * is 0 before initialization.
     */
    protected  int firstHistoryRank;
    protected  ADLCMJSoftwareObject softwareObject;
    protected  String soChgGrpType;
    protected  ADLCMJSoftObjChgGroup softObjChgGroup;
    protected  ADLCMJSoftObjChange projSoChg;
    /**
     * Links to an ADLCMJSoChgExclusivity, whose own fields have no public getters, so code outside
     * the package reaches only this reference.
     */
    protected  ADLCMJSoChgExclusivity soChgExclusivity;
    protected  ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJSoChgGrpCfgRev(String sqlRef)
    {
        super(sqlRef);
        // All references stay null and firstHistoryRank stays 0 until setFields runs.
        isInitialized = false;
    }
    public  ADLCMJSoChgGrpCfgRev(String sqlRef,String type,ADLCMJConfigBranch configBranch,
                 ADLCMJWorkspaceTree workspaceTree,ADLCMJWorkspace workspace,
                 ADLCMJConfigurationRevision firstConfigRev,int firstHistoryRank,
                 ADLCMJSoftwareObject softwareObject,String soChgGrpType,ADLCMJSoftObjChgGroup softObjChgGroup,
                 ADLCMJSoftObjChange projSoChg,ADLCMJSoChgExclusivity soChgExclusivity,
                     ADLCMJHistoryEvent creationHistEvt)
    {
        // Twelve values follow sqlRef in a fixed order shared with setFields. Two adjacent-type
        // pairs (the two Strings, and workspaceTree next to workspace) would still compile if
        // swapped, so keep call sites aligned with this order.
        super(sqlRef);
        this.type = type;
        this.configBranch = configBranch;
        this.workspaceTree = workspaceTree;
        this.workspace = workspace;
        this.firstConfigRev = firstConfigRev;
        this.firstHistoryRank = firstHistoryRank;
        this.softwareObject = softwareObject;
        this.soChgGrpType = soChgGrpType;
        this.softObjChgGroup = softObjChgGroup;
        this.projSoChg = projSoChg;
        this.soChgExclusivity = soChgExclusivity;
        this.creationHistEvt = creationHistEvt;
        isInitialized = true;
    }
    public void setFields(String type,ADLCMJConfigBranch configBranch,
                 ADLCMJWorkspaceTree workspaceTree,ADLCMJWorkspace workspace,
                 ADLCMJConfigurationRevision firstConfigRev,int firstHistoryRank,
                 ADLCMJSoftwareObject softwareObject,String soChgGrpType,ADLCMJSoftObjChgGroup softObjChgGroup,
                 ADLCMJSoftObjChange projSoChg,ADLCMJSoChgExclusivity soChgExclusivity,
                     ADLCMJHistoryEvent creationHistEvt)
    {
        // Every field is reassigned on each call, so a partial update means passing the current
        // values back for the unchanged fields.
        this.type = type;
        this.configBranch = configBranch;
        this.workspaceTree = workspaceTree;
        this.workspace = workspace;
        this.firstConfigRev = firstConfigRev;
        this.firstHistoryRank = firstHistoryRank;
        this.softwareObject = softwareObject;
        this.soChgGrpType = soChgGrpType;
        this.softObjChgGroup = softObjChgGroup;
        this.projSoChg = projSoChg;
        this.soChgExclusivity = soChgExclusivity;
        this.creationHistEvt = creationHistEvt;
        // Set only after all twelve fields are stored, so a true flag means setFields has
        // completed at least once.
        isInitialized = true;
    }
    
    // ----------
    // Accessors  
    // ----------
    
    public String getType()
    {
        return (type);
    }
    
    public ADLCMJConfigBranch getConfigBranch()
    {
        return (configBranch);
    }
    public ADLCMJWorkspaceTree getWorkspaceTree()
    {
        return (workspaceTree);
    }
    public ADLCMJWorkspace getWorkspace()
    {
        return (workspace);
    }
    public ADLCMJConfigurationRevision getFirstConfigRev()
    {
        return (firstConfigRev);
    }
    /**
     * Returns 0 for a record that is not yet initialized, as well as for a stored rank of 0.
     */
    public int getFirstHistoryRank()
    {
        return (firstHistoryRank);
    }
    public ADLCMJSoftwareObject getSoftwareObject()
    {
        return (softwareObject);
    }
    public String getSoChgGrpType()
    {
        return (soChgGrpType);
    }
    public ADLCMJSoftObjChgGroup getSoftObjChgGroup()
    {
        return (softObjChgGroup);
    }
    public ADLCMJSoftObjChange getProjSoChg()
    {
        return (projSoChg);
    }
    public ADLCMJSoChgExclusivity getSoChgExclusivity()
    {
        return (soChgExclusivity);
    }
    public ADLCMJHistoryEvent getCreationHistEvt()
    {
        return (creationHistEvt);
    }
    public boolean getIsInitialized()
    {
        return (isInitialized);
    }

    //-----------------------------------------------------------------
    // Container management
    //-----------------------------------------------------------------
    // The initial size of the containers should take into account
    // the expected content and the load factor

    public static final int HASHTABLE_INITIAL_CAPACITY = 2047;
    /**
     * Static container shared by all instances and built once at class load with the capacity
     * above.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

}
//***************************************************************
//                END CLASS ADLCMJSoChgGrpCfgRev                
//***************************************************************
