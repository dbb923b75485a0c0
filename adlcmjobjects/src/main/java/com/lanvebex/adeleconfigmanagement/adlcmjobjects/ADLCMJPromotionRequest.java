/*
 * Holds a promotion request record identified by its SQL reference. The record holds the workspace
 * and revision being promoted, the collector workspace and its child flag, revision and history
 * rank, the enable state with its disabling event and reason, a link to a replacing request, a
 * collect-done flag and the creation event. Like its sibling records, it is either built whole by
 * the full constructor or created from the reference alone and completed by setFields, which marks
 * it initialized. The accessors only read fields, and one static CACHE is shared by all requests.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJPromotionRequest                
//
//***********************************************************************

public class ADLCMJPromotionRequest extends ADLCMJDbMappedObject
{
    protected ADLCMJWorkspace workspace;
    protected ADLCMJWorkspaceRevision workspaceRevision;
    protected ADLCMJWorkspace collectorWs; // The Workspace collecting the promoted Change Sets
    protected boolean isEnabled;
    /**
     * Stored as given with no range check. An uninitialized instance also reports 0 here, so 0
     * alone does not show that the value was set.
     */
    protected int firstHistoryRank;
    protected Date firstDate;
    /**
     * disableHistEvt and disableReason are stored independently of isEnabled; the class does not
     * tie them to isEnabled being false.
     */
    protected ADLCMJHistoryEvent disableHistEvt;
    protected String disableReason;
    /**
     * Points to another request of this same class, so callers can follow getReplacedByPromo from
     * request to request. The class itself only stores the link and never walks it.
     */
    protected ADLCMJPromotionRequest replacedByPromo; // null if this request has not been replaced
    protected boolean collectorIsChild; // Is the Collector WS a child of the request's workspace ?
    protected ADLCMJWorkspaceRevision collectorWr; // Can be null
    protected int collectorHistRk;
    protected boolean crCollectIsDone; 
    protected ADLCMJHistoryEvent creationHistEvt; // The history event of the creation
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJPromotionRequest(String sqlRef)
    {
        super(sqlRef);
        // Until setFields, references are null, ints are 0 and booleans are false, so isEnabled()
        // reports false and the object getters return null.
        isInitialized = false;
    }
    public ADLCMJPromotionRequest(String sqlRef, ADLCMJWorkspace workspace,ADLCMJWorkspaceRevision workspaceRevision, ADLCMJWorkspace collectorWs,
              boolean isEnabled, int firstHistoryRank, Date firstDate, ADLCMJHistoryEvent disableHistEvt, 
                                String disableReason,ADLCMJPromotionRequest replacedByPromo,
        boolean collectorIsChild,ADLCMJWorkspaceRevision collectorWr,int collectorHistRk, boolean crCollectIsDone,
        ADLCMJHistoryEvent creationHistEvt)
    {
        super(sqlRef);
        this.workspace = workspace;
        this.workspaceRevision = workspaceRevision;
        this.collectorWs = collectorWs;
        this.isEnabled = isEnabled;
        this.firstHistoryRank = firstHistoryRank;
        // The Date reference is stored as passed, not copied, so later changes to the caller's
        // Date object also show through getFirstDate.
        this.firstDate = firstDate;
        this.disableHistEvt = disableHistEvt;
        this.disableReason = disableReason;
        this.replacedByPromo = replacedByPromo;
        this.collectorIsChild = collectorIsChild;
        this.collectorWr = collectorWr;
        this.collectorHistRk = collectorHistRk;
        this.crCollectIsDone =  crCollectIsDone;
        this.creationHistEvt = creationHistEvt;
        isInitialized = true;
    }
    public void setFields(ADLCMJWorkspace workspace,ADLCMJWorkspaceRevision workspaceRevision, ADLCMJWorkspace collectorWs,
          boolean isEnabled, int firstHistoryRank, Date firstDate, ADLCMJHistoryEvent disableHistEvt, 
                                String disableReason,ADLCMJPromotionRequest replacedByPromo,
        boolean collectorIsChild,ADLCMJWorkspaceRevision collectorWr,int collectorHistRk,boolean crCollectIsDone,
        ADLCMJHistoryEvent creationHistEvt)
    {
        // Takes the same values in the same order as the full constructor, minus sqlRef, which is
        // fixed at construction. Several parameters share a type (three booleans, two ints, two
        // workspaces, two workspace revisions, two history events), so a swapped argument still
        // compiles.
        this.workspace = workspace;
        this.workspaceRevision = workspaceRevision;
        this.collectorWs = collectorWs;
        this.isEnabled = isEnabled;
        this.firstHistoryRank = firstHistoryRank;
        this.firstDate = firstDate;
        this.disableHistEvt = disableHistEvt;
        this.disableReason = disableReason;
        this.replacedByPromo = replacedByPromo;
        this.collectorIsChild = collectorIsChild;
        this.collectorWr = collectorWr;
        this.collectorHistRk = collectorHistRk;
        this.crCollectIsDone =  crCollectIsDone;
        this.creationHistEvt = creationHistEvt;
        // Set last, after every field. Calling setFields again replaces all fields at once and
        // leaves this flag true.
        isInitialized = true;
    }

    // ----------
    // Accessors  
    // ----------
    
    public ADLCMJWorkspace getWorkspace()
    {
        return (workspace);
    }

    public ADLCMJWorkspaceRevision getWorkspaceRevision()
    {
        return (workspaceRevision);
    }

    public ADLCMJWorkspace getCollectorWs()
    {
        return (collectorWs);
    }
    
    /**
     * Named after the field rather than with a get prefix. It returns false both for a disabled
     * request and for one not yet initialized.
     */
    public boolean isEnabled()
    {
        return (isEnabled);
    }

    public int getFirstHistoryRank()
    {
        return (firstHistoryRank);
    }

    public Date getFirstDate()
    {
        return (firstDate);
    }

    public ADLCMJHistoryEvent getDisableHistEvt()
    {
        return (disableHistEvt);
    }

    public String getDisableReason()
    {
        return (disableReason);
    }

    public ADLCMJPromotionRequest getReplacedByPromo()
    {
        return (replacedByPromo);
    }

    public boolean collectorIsChild()
    {
        return (collectorIsChild);
    }

    public ADLCMJWorkspaceRevision getCollectorWr()
    {
        return (collectorWr);
    }

    public int getCollectorHistRk()
    {
        return (collectorHistRk);
    }
 
    /**
     * Reads crCollectIsDone as last stored; nothing in this class sets it except the constructor
     * and setFields.
     */
    public boolean crCollectIsDone()
    {
        return (crCollectIsDone);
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

    public static final int HASHTABLE_INITIAL_CAPACITY = 127;
    /**
     * Static and shared by every promotion request, created at class load with the capacity above.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

}
//***************************************************************
//                END CLASS ADLCMJPromotionRequest               
//***************************************************************
