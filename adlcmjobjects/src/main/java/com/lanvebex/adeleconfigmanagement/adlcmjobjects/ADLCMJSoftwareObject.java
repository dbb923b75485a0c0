package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Defining ADLCMJ Java abstraction class for cmm_SoftwareObject
 */
public class ADLCMJSoftwareObject extends ADLCMJDbMappedObject {

	// Fields
	protected String type;
	protected boolean isFolder;
	protected boolean isComponent;
	protected boolean projectedAsFile;
	protected int rankInit;
	/**
	 * Not a mapped column: neither constructor nor setFields assigns it, so it stays null until
	 * setSoftObjPath is called and survives a later setFields.
	 */
	protected String softObjPath = null;
	/**
	 * Like softObjPath, it starts false, changes only through setSeenAsDeleted and is left alone
	 * by setFields.
	 */
	protected boolean seenAsDeleted = false;
	protected ADLCMJHistoryEvent creationHistEvt;
	protected boolean isInitialized;

    // Static fields
	public final static int HASHTABLE_INITIAL_CAPACITY = 2047;
	/**
	 * Its capacity is a literal, independent of HASHTABLE_INITIAL_CAPACITY.
	 */
	public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(2047);

	/**
	 * Constructor with Id for set semantics with mappings.
	 */
	public ADLCMJSoftwareObject(String a_id) {
		// Placeholder with only an identifier: type is null, rankInit is 0 and flags are false
		// until setFields is called.
		super(a_id);
		isInitialized=false;
	}

	/**
	 * Constructor with Id for set semantics with mappings.
	 */
	public ADLCMJSoftwareObject(String a_id, String a_type, boolean a_isFolder, boolean a_isComponent,
								boolean a_projectedAsFile, int a_rankInit, ADLCMJHistoryEvent a_creationHistEvt){
		super(a_id);
        this.type = a_type;
        this.isFolder = a_isFolder;
        this.isComponent = a_isComponent;
        this.projectedAsFile = a_projectedAsFile;
        this.rankInit = a_rankInit;
        this.creationHistEvt = a_creationHistEvt;
        isInitialized=true;
	}

	/**
	 * Data fields initialization through constructor with id.
	 */
	public void setFields(String a_type, boolean a_isFolder, boolean a_isComponent, boolean a_projectedAsFile,
						  int a_rankInit, ADLCMJHistoryEvent a_creationHistEvt) {
        // Replaces the mapped columns only; softObjPath and seenAsDeleted keep their current
        // values.
        this.type = a_type;
        this.isFolder = a_isFolder;
        this.isComponent = a_isComponent;
        this.projectedAsFile = a_projectedAsFile;
        this.rankInit = a_rankInit;
        this.creationHistEvt = a_creationHistEvt;
        isInitialized=true;
	}
	
	// Setter for a variable specific to the Java abstraction layer
	public void setSoftObjPath(String inputSoftObjPath) {
		softObjPath = inputSoftObjPath;
	}
	
	// Getter for a variable specific to the Java abstraction layer
	public String getSoftObjPath() {
		return softObjPath;
	}
	
	// Setter for a variable specific to the Java abstraction layer
	public void setSeenAsDeleted(boolean inputSeenAsDeleted) {
		seenAsDeleted = inputSeenAsDeleted;
	}
	
	// Getter for a variable specific to the Java abstraction layer
	public boolean isSeenAsDeleted() {
		return seenAsDeleted;
	}
	
    /** 
     * Set of getter : return Java abstraction objects referenced by mapped column data fields.
     */    
	public String getType() { return type; }
	public boolean isFolder() { return isFolder; }
	public boolean isComponent() { return isComponent; }
	public boolean isProjectedAsFile() { return projectedAsFile; }
	public int getRankInit() { return rankInit; }
	public ADLCMJHistoryEvent getCreationHistEvt() { return creationHistEvt; }
	public boolean getIsInitialized() { return isInitialized; }
}
