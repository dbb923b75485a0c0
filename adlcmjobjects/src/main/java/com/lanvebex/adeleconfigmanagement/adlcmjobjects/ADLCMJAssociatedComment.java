package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJAssociatedComment' objects.
 */
public class ADLCMJAssociatedComment extends ADLCMJDbMappedObject {
    protected String summary;
    protected String fileContentId;
    protected ADLCMJHistoryEvent creationHistEvt;
    /**
     * Stays false after the one-argument constructor. Only the full constructor or setFields makes
     * it true, and until then the other fields read as null.
     */
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 127;

    /**
     * The cache for the 'ADLCMJAssociatedComment' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJAssociatedComment(String identifier) {
	super(identifier);
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set.
     * @param identifier The unique identifier.
     * @param summary Displayable shortened representation of the associated comment's contents.
     * @param fileContentId The unique identifier for the content File for this associated comment.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public ADLCMJAssociatedComment(String identifier,
				   String summary, String fileContentId, ADLCMJHistoryEvent creationHistEvt) {
	super(identifier);
	this.summary = summary;
	this.fileContentId = fileContentId;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param summary Displayable shortened representation of the associated comment's contents.
     * @param fileContentId The unique identifier for the content File for this associated comment.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(String summary, String fileContentId, ADLCMJHistoryEvent creationHistEvt) {
	this.summary = summary;
	this.fileContentId = fileContentId;
	this.creationHistEvt = creationHistEvt;
	// Set after the fields, so the Object is marked initialized once setFields returns, even if
	// every argument was null.
	isInitialized = true;
    }

    /**
     * Accesses the field 'summary'.
     */
    public String getSummary() {
	// Returns null while getIsInitialized() is false, because the one-argument constructor sets no
	// summary.
	return summary;
    }
    /**
     * Accesses the field 'fileContentId'.
     */
    public String getFileContentId() {
	return fileContentId;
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
