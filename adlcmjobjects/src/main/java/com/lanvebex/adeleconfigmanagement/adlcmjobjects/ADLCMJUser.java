package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Defining ADLCMJ Java abstraction class for cmm_User
 */
public class ADLCMJUser extends ADLCMJDbMappedObject {
    // Fields
    protected String caseName;
    protected boolean isInitialized;

    // Static fields
	public final static int HASHTABLE_INITIAL_CAPACITY = 127;
    /**
     * Shared cache; the literal 127 is independent of HASHTABLE_INITIAL_CAPACITY.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(127);
    
    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJUser(String a_id) {
        // Placeholder: caseName stays null and isInitialized stays false until setFields is
        // called.
        super(a_id);
        isInitialized=false;
    }
    
    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJUser(String a_id, String a_caseName) {
       super(a_id);
       this.caseName = a_caseName;
       isInitialized=true;
    }
    
	/**
	 * Data fields initialization through constructor with id.
	 */
	public void setFields(String a_caseName) {
		
       this.caseName = a_caseName;
       isInitialized=true;
	}

    /** 
     * Set of getter : return Java abstraction objects referenced by mapped column data fields.
     */ 
    public String getCaseName() { return caseName; }
    public boolean getIsInitialized() { return isInitialized; }

}
