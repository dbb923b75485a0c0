/*
 * Holds the column values of one cmm_Workspace row in memory: its names, links to a workspace tree
 * and a multi-tree workspace, a set of boolean flags, two type strings and the creation history
 * event. As an ADLCMJAbstractWorkspace subclass it can be stored wherever that type is expected,
 * such as the workspace field of ADLCMJSoChgMerge. An instance is built complete by the long
 * constructor, or from its id alone and filled later by setFields, with isInitialized telling the
 * two states apart. The static CACHE container is shared by the whole class.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Defining ADLCMJ Java abstraction class for cmm_Workspace
 */ 
public class ADLCMJWorkspace extends ADLCMJAbstractWorkspace {
    // Fields
    protected String                    caseName;
    /**
     * Stored as given next to caseName; no code here derives one from the other, so callers must
     * keep the two in step.
     */
    protected String                    lowerName;
    protected ADLCMJWorkspaceTree       workspaceTree;
    protected ADLCMJMultiTreeWorkspace  multiTreeWs;
    protected boolean                   isDeleted;
    protected boolean                   requestIsLocked;
    protected boolean                   allowAutoMerge;
    protected boolean                   allowPromoAnyWs;
    protected boolean                   allowSyncCmd;
    protected boolean                   allowPromoteCmd;
    protected boolean                   allowMrgCollect;
    protected boolean                   childSyncPromo;
    protected boolean                   flowTracesFiles;
    protected String                    chgReqWsType;
    protected String                    publicationType;
    protected int                       perAttachedMod;
    protected ADLCMJHistoryEvent        creationHistEvt;
    /**
     * False after the id-only constructor, true after the full constructor or setFields; no method
     * here sets it back to false.
     */
    protected boolean                   isInitialized;   
    
    // Static fields
	public final static int HASHTABLE_INITIAL_CAPACITY = 127;
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(127);
    
    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJWorkspace(String a_id) {
        super(a_id);
        // Every other field keeps its Java default (null, false or 0) until setFields runs.
        isInitialized=false;
    }
    
    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJWorkspace(String a_id, String a_caseName, String a_lowerName, ADLCMJWorkspaceTree a_wsTree, 
    			            ADLCMJMultiTreeWorkspace a_multiTreeWsId, boolean a_isDeleted, boolean a_isLocked, 
    			            boolean a_allowAutoMerge, boolean a_allowPromoAnyWs, 
    			            boolean a_allowSyncCmds, boolean a_allowPromoteCmds, 
    			            boolean a_allowMergeCollect, boolean a_childSyncPromo, boolean a_flowTraceFiles,
    			            String a_chgRequestType, String a_publicationType,
                            ADLCMJHistoryEvent a_creationHistEvt){
       super(a_id);
       caseName = a_caseName;
       lowerName = a_lowerName;
       workspaceTree = a_wsTree;
       multiTreeWs = a_multiTreeWsId;
       isDeleted = a_isDeleted;
       // Parameter and field names differ here: a_isLocked goes to requestIsLocked,
       // a_allowSyncCmds to allowSyncCmd, a_allowPromoteCmds to allowPromoteCmd,
       // a_allowMergeCollect to allowMrgCollect, a_flowTraceFiles to flowTracesFiles and
       // a_chgRequestType to chgReqWsType.
       requestIsLocked = a_isLocked;
       allowAutoMerge = a_allowAutoMerge;
       allowPromoAnyWs = a_allowPromoAnyWs;
       allowSyncCmd = a_allowSyncCmds;
       allowPromoteCmd = a_allowPromoteCmds;
       allowMrgCollect = a_allowMergeCollect;
       childSyncPromo = a_childSyncPromo;
       flowTracesFiles = a_flowTraceFiles;
       chgReqWsType = a_chgRequestType;
       publicationType = a_publicationType;
       creationHistEvt = a_creationHistEvt;
       isInitialized=true;
    }
    
	/**
	 * Data fields initialization through constructor with id.
	 */
	public void setFields(String a_caseName, String a_lowerName, ADLCMJWorkspaceTree a_wsTree, 
			 final ADLCMJMultiTreeWorkspace a_multiTreeWs, boolean a_isDeleted, boolean a_isLocked, 
			 boolean a_allowAutoMerge, boolean a_allowPromoAnyWs, boolean a_allowSyncCmds, 
			 boolean a_allowPromoteCmds, boolean a_allowMergeCollect, boolean a_childSyncPromo,
			 boolean a_flowTraceFiles, String a_chgRequestType, String a_publicationType, 
			 ADLCMJHistoryEvent a_creationHistEvt) {
		
		
           // Uses the same parameter-to-field mapping as the constructor but takes no id. Every
           // field listed is overwritten, so callers must pass the current values of the fields
           // they want to keep.
           caseName = a_caseName;
           lowerName = a_lowerName;
           workspaceTree = a_wsTree;
           multiTreeWs = a_multiTreeWs;
           isDeleted = a_isDeleted;
           requestIsLocked = a_isLocked;
           allowAutoMerge = a_allowAutoMerge;
           allowPromoAnyWs = a_allowPromoAnyWs;
           allowSyncCmd = a_allowSyncCmds;
           allowPromoteCmd = a_allowPromoteCmds;
           allowMrgCollect = a_allowMergeCollect;
           childSyncPromo = a_childSyncPromo;
           flowTracesFiles = a_flowTraceFiles;
           chgReqWsType = a_chgRequestType;
           publicationType = a_publicationType;
           creationHistEvt = a_creationHistEvt;
           
           // Set only after every field above has been assigned.
           isInitialized=true;
	}

    /** 
     * Set of getter : return Java abstraction objects referenced by mapped column data fields.
     */

    public String getCaseName() { return caseName; }
    public String getLowerName() { return lowerName; }
    public ADLCMJWorkspaceTree getWorkspaceTree() { return workspaceTree; }
    public ADLCMJMultiTreeWorkspace getMultiTreeWs() { return multiTreeWs; }
    public boolean getIsDeleted() { return isDeleted; }
    /**
     * Returns the value that was passed as a_isLocked.
     */
    public boolean getRequestIsLocked() { return requestIsLocked; }
    public boolean getAllowAutoMerge() { return allowAutoMerge; }
    public boolean getAllowPromoAnyWs() { return allowPromoAnyWs; }
    public boolean getAllowSyncCmd() { return allowSyncCmd; }
    public boolean getAllowPromoteCmd() { return allowPromoteCmd; }
    public boolean getAllowMrgCollect() { return allowMrgCollect; }
    public boolean getChildSyncPromo() { return childSyncPromo; }
    public boolean getFlowTracesFiles() { return flowTracesFiles; }
    public String getChgReqWsType() { return chgReqWsType; }
    public String getPublicationType(){ return publicationType; }
    public ADLCMJHistoryEvent getCreationHistEvt() { return creationHistEvt; }
    public boolean getIsInitialized() { return isInitialized; }

}
