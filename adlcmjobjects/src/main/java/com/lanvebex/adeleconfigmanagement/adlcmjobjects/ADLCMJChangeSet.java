package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJChangeSet' objects.
 */
public class ADLCMJChangeSet extends ADLCMJDbMappedObject {
    protected String caseName;
    /**
     * Kept apart from caseName and never derived from it. Callers of the constructor and setFields
     * must pass matching values, e.g. "MyChg" with "mychg".
     */
    protected String lowerName;
    /**
     * The three flags are independent: nothing here stops a ChangeSet from being both deleted and
     * current, or opened and deleted.
     */
    protected boolean isOpened;
    protected boolean isDeleted;
    protected boolean isCurrent;
    protected ADLCMJMultiTreeWorkspace multiTreeWorkspace;
    protected String description;
    /**
     * Both Date fields are stored and returned as the same references that were passed in.
     * Changing a passed or returned Date therefore also changes this Object.
     */
    protected java.util.Date lastAttrDate;
    protected java.util.Date lastChgSetDate;
    protected ADLCMJDatabase nativeDatabase;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 1023;

    /**
     * The cache for the 'ADLCMJChangeSet' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJChangeSet(String identifier) {
	super(identifier);
	// Booleans stay false and references null until setFields is called. Use getIsInitialized() to
	// tell that apart from values that were really stored.
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set.
     * @param identifier The unique identifier.
     * @param caseName Case-sensitive name.
     * @param lowerName Name typed entirely in lower case.
     * @param isOpened Whether this ChangeSet is opened, on or off.
     * @param isDeleted Whether this ChangeSet is deleted, on or off.
     * @param isCurrent Whether this ChangeSet is the current ChangeSet, on or off.
     * @param multiTreeWorkspace The MultiTreeWorkspace for this ChangeSet.
     * @param description Long description.
     * @param lastAttrDate The date and time for the last update to one of the attributes for this ChangeSet.
     * @param lastChgSetDate The date and time for the last update to assigned software objects for this ChangeSet.
     * @param nativeDatabase The native Database for this ChangeSet.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public ADLCMJChangeSet(String identifier,
			   String caseName, String lowerName, boolean isOpened, boolean isDeleted,
			   boolean isCurrent, ADLCMJMultiTreeWorkspace multiTreeWorkspace,
			   String description, java.util.Date lastAttrDate, java.util.Date lastChgSetDate,
			   ADLCMJDatabase nativeDatabase, ADLCMJHistoryEvent creationHistEvt) {
	// Arguments are stored without checks, so null references and contradictory flags are
	// accepted.
	super(identifier);
	this.caseName = caseName;
	this.lowerName = lowerName;
	this.isOpened = isOpened;
	this.isDeleted = isDeleted;
	this.isCurrent = isCurrent;
	this.multiTreeWorkspace = multiTreeWorkspace;
	this.description = description;
	this.lastAttrDate = lastAttrDate;
	this.lastChgSetDate = lastChgSetDate;
	this.nativeDatabase = nativeDatabase;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param caseName Case-sensitive name.
     * @param lowerName Name typed entirely in lower case.
     * @param isOpened Whether this ChangeSet is opened, on or off.
     * @param isDeleted Whether this ChangeSet is deleted, on or off.
     * @param isCurrent Whether this ChangeSet is the current ChangeSet, on or off.
     * @param multiTreeWorkspace The MultiTreeWorkspace for this ChangeSet.
     * @param description Long description.
     * @param lastAttrDate The date and time for the last update to one of the attributes for this ChangeSet.
     * @param lastChgSetDate The date and time for the last update to assigned software objects for this ChangeSet.
     * @param nativeDatabase The native Database for this ChangeSet.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(String caseName, String lowerName, boolean isOpened, boolean isDeleted,
			  boolean isCurrent, ADLCMJMultiTreeWorkspace multiTreeWorkspace,
			  String description, java.util.Date lastAttrDate, java.util.Date lastChgSetDate,
			  ADLCMJDatabase nativeDatabase, ADLCMJHistoryEvent creationHistEvt) {
	this.caseName = caseName;
	this.lowerName = lowerName;
	this.isOpened = isOpened;
	this.isDeleted = isDeleted;
	this.isCurrent = isCurrent;
	this.multiTreeWorkspace = multiTreeWorkspace;
	this.description = description;
	this.lastAttrDate = lastAttrDate;
	this.lastChgSetDate = lastChgSetDate;
	this.nativeDatabase = nativeDatabase;
	this.creationHistEvt = creationHistEvt;
	// setFields overwrites every field, including creationHistEvt. A partial update must pass the
	// current values of the other fields back in.
	isInitialized = true;
    }

    /**
     * Accesses the field 'caseName'.
     */
    public String getCaseName() {
	return caseName;
    }
    /**
     * Accesses the field 'lowerName'.
     */
    public String getLowerName() {
	return lowerName;
    }
    /**
     * Accesses the field 'isOpened'.
     */
    public boolean getIsOpened() {
	return isOpened;
    }
    /**
     * Accesses the field 'isDeleted'.
     */
    public boolean getIsDeleted() {
	return isDeleted;
    }
    /**
     * Accesses the field 'isCurrent'.
     */
    public boolean getIsCurrent() {
	// Reports only this Object's stored flag. Whether another ChangeSet is also marked current is
	// not checked here.
	return isCurrent;
    }
    /**
     * Accesses the field 'multiTreeWorkspace'.
     */
    public ADLCMJMultiTreeWorkspace getMultiTreeWorkspace() {
	return multiTreeWorkspace;
    }
    /**
     * Accesses the field 'description'.
     */
    public String getDescription() {
	return description;
    }
    /**
     * Accesses the field 'lastAttrDate'.
     */
    public java.util.Date getLastAttrDate() {
	return lastAttrDate;
    }
    /**
     * Accesses the field 'lastChgSetDate'.
     */
    public java.util.Date getLastChgSetDate() {
	return lastChgSetDate;
    }
    /**
     * Accesses the field 'nativeDatabase'.
     */
    public ADLCMJDatabase getNativeDatabase() {
	return nativeDatabase;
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
