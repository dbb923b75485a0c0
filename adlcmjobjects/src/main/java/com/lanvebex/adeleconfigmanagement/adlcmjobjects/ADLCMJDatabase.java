package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJDatabase' objects.
 */
public class ADLCMJDatabase extends ADLCMJDbMappedObject {
    protected String caseName;
    /**
     * Kept apart from caseName and never derived from it. Callers must pass matching pairs, e.g.
     * "Central01" with "CENTRAL01".
     */
    protected String upperName;
    protected boolean isCentral;
    protected boolean isDept;
    /**
     * The three role flags are independent. Nothing here stops a Database from being central,
     * department and monitor at once, or none of these.
     */
    protected boolean isMonitor;
    protected String description;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 15;

    /**
     * The cache for the 'ADLCMJDatabase' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJDatabase(String identifier) {
	super(identifier);
	// Flags read false and names null until setFields is called. getIsInitialized() separates that
	// from a Database stored with every flag off.
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set.
     * @param identifier The unique identifier.
     * @param caseName Case-sensitive name.
     * @param upperName Name typed entirely in upper case.
     * @param isCentral Whether this Database is the central Database, on or off.
     * @param isDept Whether this Database is a department Database, on or off.
     * @param isMonitor Whether this Database is a monitor Database, on or off.
     * @param description Table "read me", note, and description.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public ADLCMJDatabase(String identifier,
			  String caseName, String upperName, boolean isCentral,
			  boolean isDept, boolean isMonitor, String description,
			  ADLCMJHistoryEvent creationHistEvt) {
	// Arguments are stored as given; no check confirms that upperName is caseName in upper case.
	super(identifier);
	this.caseName = caseName;
	this.upperName = upperName;
	this.isCentral = isCentral;
	this.isDept = isDept;
	this.isMonitor = isMonitor;
	this.description = description;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param caseName Case-sensitive name.
     * @param upperName Name typed entirely in upper case.
     * @param isCentral Whether this Database is the central Database, on or off.
     * @param isDept Whether this Database is a department Database, on or off.
     * @param isMonitor Whether this Database is a monitor Database, on or off.
     * @param description Table "read me", note, and description.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(String caseName, String upperName, boolean isCentral,
			  boolean isDept, boolean isMonitor, String description,
			  ADLCMJHistoryEvent creationHistEvt) {
	this.caseName = caseName;
	this.upperName = upperName;
	this.isCentral = isCentral;
	this.isDept = isDept;
	this.isMonitor = isMonitor;
	this.description = description;
	this.creationHistEvt = creationHistEvt;
	// Set after the fields, so it is true once setFields returns, whatever values were passed.
	isInitialized = true;
    }

    /**
     * Accesses the field 'caseName'.
     */
    public String getCaseName() {
	return caseName;
    }
    /**
     * Accesses the field 'upperName'.
     */
    public String getUpperName() {
	return upperName;
    }
    /**
     * Accesses the field 'isCentral'.
     */
    public boolean getIsCentral() {
	return isCentral;
    }
    /**
     * Accesses the field 'isDept'.
     */
    public boolean getIsDept() {
	return isDept;
    }
    /**
     * Accesses the field 'isMonitor'.
     */
    public boolean getIsMonitor() {
	return isMonitor;
    }
    /**
     * Accesses the field 'description'.
     */
    public String getDescription() {
	return description;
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
