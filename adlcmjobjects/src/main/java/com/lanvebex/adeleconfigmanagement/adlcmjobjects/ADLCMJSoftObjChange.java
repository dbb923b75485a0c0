/*
 * Holds the column values of one cmm_SoftObjChange row in memory, with related rows held as object
 * references rather than ids. commonAncestor has this same type, so one instance can point to
 * another and form a chain that callers follow through getCommonAncestor. An instance is built
 * complete by the long constructor, or from its id alone and filled later by setFields. There are
 * no per-field setters, so setFields is the only way to change its data after construction, and
 * isInitialized tells the two states apart. The static CACHE container is shared by the whole
 * class.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Defining ADLCMJ Java abstraction class for cmm_SoftObjChange
 */
public class ADLCMJSoftObjChange extends ADLCMJDbMappedObject {
    // Fields
    protected ADLCMJSoftwareObject 			softwareObject;
    protected String 						type;
    protected int 							rank;
    /**
     * Stored as given and may be null, so any walk over getCommonAncestor must handle a null
     * ancestor.
     */
    protected ADLCMJSoftObjChange 			commonAncestor;
    protected ADLCMJSoftObjChgGroup 		prevSoChgGroup;
    protected boolean 						deleted;
    protected ADLCMJSoftwareObject 			folder;
    protected ADLCMJProjectedName 			projectedName;  
    protected ADLCMJFileContent 			fileContent;
    protected boolean 						unixExecutable;
    protected ADLCMJAssociatedComment 		description;
    protected ADLCMJSOChgChangeSet 			soChgChangeSet;
    protected ADLCMJHistoryEvent 			creationHistEvt;
    /**
     * False after the id-only constructor, true after the full constructor or setFields; no method
     * here sets it back to false.
     */
    protected boolean						isInitialized;

    // Static fields
    public final static int HASHTABLE_INITIAL_CAPACITY = 2047;
    /**
     * Static and sized 2047, larger than the 127 of the ADLCMJSoChgMerge cache; one container is
     * shared by every instance of this class.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(2047);

    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJSoftObjChange(String a_id) {
        super(a_id);
        // All other fields keep their Java defaults until setFields runs, so isDeleted and
        // isUnixExecutable read false and the object getters read null on such an instance.
        isInitialized=false;
    }

    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJSoftObjChange(String a_id, 
                                 ADLCMJSoftwareObject a_softwareObject,
                                 String a_type, 
                                 int a_rank, 
                                 ADLCMJSoftObjChange a_commonAncestor,
                                 ADLCMJSoftObjChgGroup a_prevSoChgGroup,
                                 boolean a_deleted, 
                                 ADLCMJSoftwareObject a_folder, 
                                 ADLCMJProjectedName a_projectedName, 
                                 ADLCMJFileContent a_fileContent, 
                                 boolean a_unixExecutable, 
                                 ADLCMJAssociatedComment a_description, 
                                 ADLCMJSOChgChangeSet a_soChgChangeSet, 
                                 ADLCMJHistoryEvent a_creationHistEvt){
        // Fills every field in one step, so the instance is complete when built and needs no
        // setFields call.
        super(a_id);
        this.softwareObject = a_softwareObject;
        this.type = a_type;
        this.rank = a_rank;
        this.commonAncestor = a_commonAncestor;
        this.prevSoChgGroup = a_prevSoChgGroup;
        this.deleted = a_deleted;
        this.folder = a_folder;
        this.projectedName = a_projectedName;
        this.fileContent = a_fileContent;
        this.unixExecutable = a_unixExecutable;
        this.description = a_description;
        this.soChgChangeSet = a_soChgChangeSet;
        this.creationHistEvt = a_creationHistEvt;
        isInitialized=true;
    }

    /**
     * Data fields initialization through constructor with id.
     */
    public void setFields(ADLCMJSoftwareObject a_softwareObject,
                              String a_type, 
                              int a_rank, 
                              ADLCMJSoftObjChange a_commonAncestor,
                              ADLCMJSoftObjChgGroup a_prevSoChgGroup, 
                              boolean a_deleted, 
                              ADLCMJSoftwareObject a_folder, 
                              ADLCMJProjectedName a_projectedName, 
                              ADLCMJFileContent a_fileContent, 
                              boolean a_unixExecutable, 
                              ADLCMJAssociatedComment a_description, 
                              ADLCMJSOChgChangeSet a_soChgChangeSet, 
                              ADLCMJHistoryEvent a_creationHistEvt) {
        // Takes no id, unlike the ADLCMJSoChgMerge version. It overwrites every field, so callers
        // must pass the current values of the fields they want to keep.
        this.softwareObject = a_softwareObject;
        this.type = a_type;
        this.rank = a_rank;
        this.commonAncestor = a_commonAncestor;
        this.prevSoChgGroup = a_prevSoChgGroup;
        this.deleted = a_deleted;
        this.folder = a_folder;
        this.projectedName = a_projectedName;
        this.fileContent = a_fileContent;
        this.unixExecutable = a_unixExecutable;
        this.description = a_description;
        this.soChgChangeSet = a_soChgChangeSet;
        this.creationHistEvt = a_creationHistEvt;
        isInitialized=true;
    }
    
    /** 
     * Set of getter : return Java abstraction objects referenced by mapped column data fields.
     */
    public ADLCMJSoftwareObject getSoftwareObject(){ return softwareObject; }
    public String getType() { return type; }
    public int getRank() { return rank; }
    public ADLCMJSoftObjChange getCommonAncestor() { return commonAncestor; }
    public ADLCMJSoftObjChgGroup getPrevSoChgGroup() { return prevSoChgGroup; }
    public boolean isDeleted() { return deleted; }
    public ADLCMJSoftwareObject getFolder() { return folder; }
    public ADLCMJProjectedName getProjectedName() { return projectedName; }
    public ADLCMJFileContent getFileContent() { return fileContent; }
    public boolean isUnixExecutable() { return unixExecutable; }
    public ADLCMJAssociatedComment getDescription() { return description; }
    public ADLCMJSOChgChangeSet getSOChgChangeSet() { return soChgChangeSet; }
    public ADLCMJHistoryEvent getCreationHistEvt() { return creationHistEvt; }
    public boolean getIsInitialized() { return isInitialized; }
}
