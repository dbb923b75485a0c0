/*
 * Holds an exclusivity record for a software object change within a workspace tree. The record
 * holds the object, a change type string, the tree, a link to a previous record of the same class,
 * a rank and the creation event. Like the other mapped records, it is built whole or created from
 * the SQL reference and filled later by setFields. getIsInitialized is its only public getter, so
 * the other fields are read only from this package or subclasses through their protected access.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJSoChgExclusivity                
//
//***********************************************************************

public class ADLCMJSoChgExclusivity extends ADLCMJDbMappedObject
{
    protected ADLCMJSoftwareObject softwareObject;
    protected  String soChangeType;
    protected  ADLCMJWorkspaceTree workspaceTree;
    /**
     * Refers to another instance of this class, so records can be linked one after another. The
     * class only stores the link and never follows it.
     */
    protected  ADLCMJSoChgExclusivity prevSoChgExcl;
    /**
     * Stored as given with no range check; an uninitialized record also holds 0.
     */
    protected  int rank;
    protected  ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJSoChgExclusivity(String sqlRef)
    {
        super(sqlRef);
        // References stay null and rank stays 0 until setFields runs.
        isInitialized = false;
    }
    public  ADLCMJSoChgExclusivity(String sqlRef, ADLCMJSoftwareObject softwareObject,String soChangeType, 
                 ADLCMJWorkspaceTree workspaceTree, ADLCMJSoChgExclusivity prevSoChgExcl,
                 int rank,ADLCMJHistoryEvent creationHistEvt)
    {
        super(sqlRef);
        this.softwareObject = softwareObject;
        this.soChangeType = soChangeType;
        this.workspaceTree = workspaceTree;
        this.prevSoChgExcl = prevSoChgExcl;
        this.rank = rank;
        this.creationHistEvt = creationHistEvt;
        isInitialized = true;
    }
    public void setFields(ADLCMJSoftwareObject softwareObject, String soChangeType,
            ADLCMJWorkspaceTree workspaceTree, ADLCMJSoChgExclusivity prevSoChgExcl,
            int rank,ADLCMJHistoryEvent creationHistEvt)
    {
        // Same parameter order as the full constructor without sqlRef; each call overwrites every
        // field.
        this.softwareObject = softwareObject;
        this.soChangeType = soChangeType;
        this.workspaceTree = workspaceTree;
        this.prevSoChgExcl = prevSoChgExcl;
        this.rank = rank;
        this.creationHistEvt = creationHistEvt;
        // Marks the record filled; callers can check getIsInitialized before reading fields
        // through subclass or package access.
        isInitialized = true;
    }

    // ----------
    // Accessors  
    // ----------
  
    public boolean getIsInitialized()
    {
        return (isInitialized);
    }

    //-----------------------------------------------------------------
    // Container management
    //-----------------------------------------------------------------
    // The initial size of the containers should take into account
    // the expected content and the load factor

    public static final int HASHTABLE_INITIAL_CAPACITY = 15;
    /**
     * One container shared by all exclusivity records, created at class load.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

}
//***************************************************************
//                END CLASS ADLCMJSoChgExclusivity              
//***************************************************************
