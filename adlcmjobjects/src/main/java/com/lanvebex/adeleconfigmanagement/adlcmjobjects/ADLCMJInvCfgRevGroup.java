package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Java representation of a group of configuration revisions of a configuration branch in the configuration
 * management server database.
 */
public class ADLCMJInvCfgRevGroup extends ADLCMJDbMappedObject
{
    /**
     * Database columns fields
     */
	protected String                  cfgRevIdMini;
	protected ADLCMJConfigBranch            configBranch;
	/**
	 * The array is kept by reference, so later changes by the caller to its elements show through.
	 * A null array is accepted.
	 */
	protected String                  configRevisionsId[];
	/**
	 * Stored as given. Nothing here ties it to the length of configRevisionsId.
	 */
	protected int                     groupNbElements;
	protected ADLCMJHistoryEvent      creationHistEvt;
 
    /**
     * True once all the fields have been filled.
     */
    protected boolean isInitialized;
    
    /**
     * Initial hashtable capacity
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 15;
    
    /**
     * Cache containers. 
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    /**
     * Constructor called when object creation necessarily precedes object fill (the fields stay unset until
     * setFields is called).
     * @param i_identifier
     */
    public ADLCMJInvCfgRevGroup(String i_identifier)
    {
    	super(i_identifier);
        // All references stay null and groupNbElements stays 0 until setFields runs.
        isInitialized = false;
    } 
  
    /**
     * Object fields filling method
     * @param i_cfgRevIdMini
     * @param i_configBranch
     * @param i_configRevisionsId
     * @param i_groupNbElements
     * @param i_creationHistEvt
     */
    public void setFields(String i_cfgRevIdMini, ADLCMJConfigBranch i_configBranch, String i_configRevisionsId[],
    		              int i_groupNbElements,	ADLCMJHistoryEvent i_creationHistEvt)
    {
    	cfgRevIdMini = i_cfgRevIdMini;
    	configBranch = i_configBranch;
    	configRevisionsId = i_configRevisionsId;
    	groupNbElements = i_groupNbElements;
    	creationHistEvt = i_creationHistEvt;
    	// Marks the object initialized whatever the arguments are. A second call replaces every
    	// field.
    	isInitialized = true;
    }
    
    /**
     * Filled fields constructor : the identifier is filled to identify object uniquely
     * @param i_identifier
     * @param i_cfgRevIdMini
     * @param i_configBranch
     * @param i_configRevisionsId
     * @param i_groupNbElements
     * @param i_creationHistEvt
     */
    public ADLCMJInvCfgRevGroup(String i_identifier, String i_cfgRevIdMini, ADLCMJConfigBranch i_configBranch,
    		                   String i_configRevisionsId[], int i_groupNbElements, ADLCMJHistoryEvent i_creationHistEvt)
    {
    	super(i_identifier);
    	cfgRevIdMini = i_cfgRevIdMini;
    	configBranch = i_configBranch;
    	configRevisionsId = i_configRevisionsId;
    	groupNbElements = i_groupNbElements;
    	creationHistEvt = i_creationHistEvt;
        // The object is initialized regardless of null arguments, as in setFields.
        isInitialized = true;
    }
   
    /**
     * @return  isInitialized field value
     */
    public boolean getIsInitialized()
    {
    	return isInitialized;
    }
}
