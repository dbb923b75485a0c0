package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Java representation of the multitree_workspace row of the server side Db table. This table maps the specialized
 * multitree workspace.
 */
public class ADLCMJMultiTreeWorkspace extends ADLCMJAbstractMultiTreeWorkspace
{
    /**
     * Multitree_workspace table fields
     */
	protected String                caseName;
	protected String                lowerName;
	protected boolean               isDeleted;
	/**
	 * Stored as given. Nothing here counts linked workspaces or checks this value.
	 */
	protected int                   nbLinkedWs;
	protected ADLCMJDatabase              nativeDatabase;
	protected boolean               mergeCmdEnd;
	/**
	 * Like caseName and lowerName, caseTck and lowerTck come from separate arguments. No
	 * lower-casing or consistency check is done here.
	 */
	protected String                caseTck;
	protected String                lowerTck;
	protected ADLCMJHistoryEvent    creationHistEvt;

	/**
	 * True once all the fields have been filled.
     */
    protected boolean isInitialized;
    
    /**
     * Initial hashtable capacity
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 63;
    
    /**
     * Cache containers.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    /**
     * Constructor called when object creation necessarily precedes object fill (the fields stay unset until
     * setFields is called).
     * @param i_identifier
     */
    public ADLCMJMultiTreeWorkspace(String i_identifier)
    {
    	super(i_identifier);
        // Until setFields runs, references are null, nbLinkedWs is 0, and both isDeleted and
        // mergeCmdEnd are false.
        isInitialized = false;
    } 
    
    /**
     * Filled fields constructor : multi_tree workspace identifier is filled to identify object uniquely
     * @param i_identifier
     * @param i_caseName
     * @param i_lowerName
     * @param i_isDeleted
     * @param i_nbLinkedWs
     * @param i_nativeDatabase
     * @param i_mergeCmdEnd
     * @param i_caseTck
     * @param i_lowerTck
     * @param i_creationHistEvt
     */
    public ADLCMJMultiTreeWorkspace(String i_identifier, String i_caseName, String i_lowerName,
    		                      boolean i_isDeleted, int i_nbLinkedWs, ADLCMJDatabase i_nativeDatabase, 
    		                      boolean i_mergeCmdEnd, String i_caseTck, String i_lowerTck, 
    		                      ADLCMJHistoryEvent i_creationHistEvt)
    {
    	super(i_identifier);
    	caseName = i_caseName;
    	lowerName = i_lowerName;
        isDeleted = i_isDeleted;
        nbLinkedWs = i_nbLinkedWs;
        nativeDatabase = i_nativeDatabase;
        mergeCmdEnd = i_mergeCmdEnd;
        caseTck = i_caseTck;
        lowerTck = i_lowerTck;
        creationHistEvt = i_creationHistEvt;
        // The object is initialized regardless of null arguments, so a null nativeDatabase or
        // creationHistEvt still counts as filled.
        isInitialized = true;
    }
    
    /**
     * Object fields filling method (in case of late call to setters).
     * @param i_caseName
     * @param i_lowerName
     * @param i_isDeleted
     * @param i_nbLinkedWs
     * @param i_nativeDatabase
     * @param i_mergeCmdEnd
     * @param i_caseTck
     * @param i_lowerTck
     * @param i_creationHistEvt
     */
    public void setFields(String i_caseName,
    		              String i_lowerName, boolean i_isDeleted, int i_nbLinkedWs, 
    		              ADLCMJDatabase i_nativeDatabase, boolean i_mergeCmdEnd, 
              		      String i_caseTck,	String i_lowerTck, ADLCMJHistoryEvent i_creationHistEvt)
    {
    	caseName = i_caseName;
    	lowerName = i_lowerName;
        isDeleted = i_isDeleted;
        nbLinkedWs = i_nbLinkedWs;
        nativeDatabase = i_nativeDatabase;
        mergeCmdEnd = i_mergeCmdEnd;
        caseTck = i_caseTck;
        lowerTck = i_lowerTck;
        creationHistEvt = i_creationHistEvt;
        // Each call replaces all nine fields and marks the object initialized, whatever the values
        // passed.
        isInitialized = true;
    }
    
    /**
	 * @return the multi-tree workspace case name
	 */
	public String getCaseName()
	{
		return caseName;
	}

	/**
	 * @return the multi-tree workspace lower name
	 */
	public String getLowerName()
	{
		return lowerName;
	}

	/**
	 * @return the deletion flag of the multi-tree workspace
	 */
	public boolean getIsDeleted()
	{
		return isDeleted;
	}

	/**
	 * @return the linked workspaces number
	 */
	public int getNbLinkedWs()
	{
		return nbLinkedWs;
	}

	/**
	 * @return the native database object
	 */
	public ADLCMJDatabase getNativeDatabase() 
	{
		return nativeDatabase;
	}

	/**
	 * @return the merge command end boolean
	 */
	public boolean getMergeCmdEnd()
	{
		return mergeCmdEnd;
	}

	/**
	 * @return the container DB case name
	 */
	public String getCaseTck()
	{
		return caseTck;
	}

	/**
	 * @return the container DB lower name
	 */
	public String getLowerTck()
	{
		return lowerTck;
	}

	/**
	 * @return the object database mapping creation history event
	 */
	public ADLCMJHistoryEvent getCreationHistEvt()
	{
		return creationHistEvt;
	}

	/**
     * @return  isInitialized field value
     */
    public boolean getIsInitialized()
    {
    	return isInitialized;
    }
	
}
