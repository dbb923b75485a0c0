package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * Java representation of the image row of the server side Db table. This table maps the image database, i.e. the
 * top-level entity containing configuration management information ... 
 */
public class ADLCMJImage extends ADLCMJAbstractImage
{
    /**
     * Image table fields
     */
	protected String                      	type;
	/**
	 * Holds the concrete ADLCMJMultiTreeWorkspace, not the abstract type used by
	 * ADLCMJHistoryEvent, so the history-only variant cannot be stored here.
	 */
	protected ADLCMJMultiTreeWorkspace 	multiTreeWs;
	protected String                      caseName;
	/**
	 * The case and lower forms are separate fields filled from separate arguments. Nothing here
	 * derives one from the other or checks that they agree.
	 */
	protected String                      lowerName;
	protected String                      caseProjPath;
	protected String                      lowerProjPath;
	protected String                      localPathHost;
	/**
	 * Stored only as a flag. A deleted image is still built and initialized like any other.
	 */
	protected boolean                     isDeleted;
	/**
	 * caseTck and lowerTck follow the same pattern: both arguments are stored as given, with no
	 * lower-casing performed here.
	 */
	protected String                      caseTck;
	protected String                      lowerTck;
	protected ADLCMJHistoryEvent      	creationHistEvt;
	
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
    public ADLCMJImage(String i_identifier)
    {
    	super(i_identifier);
        // Set explicitly, although false is the field default. Until setFields runs, all
        // references are null and isDeleted is false.
        isInitialized = false;
    } 
    
    /**
     * Filled fields constructor : all Db fields are filled in the constructor call
     * @param i_identifier
     * @param i_type
     * @param i_multiTreeWs
     * @param i_caseName
     * @param i_lowerName
     * @param i_caseProjPath
     * @param i_lowerProjPath
     * @param i_localPathHost
     * @param i_isDeleted
     * @param i_caseTck
     * @param i_lowerTck
     * @param i_creationHistEvt
     */
    public ADLCMJImage(String i_identifier, String i_type, ADLCMJMultiTreeWorkspace i_multiTreeWs, String i_caseName,
    		                      String i_lowerName, String i_caseProjPath, String i_lowerProjPath, String i_localPathHost,
    		                      boolean i_isDeleted, String i_caseTck, 	String i_lowerTck, 
    		                      ADLCMJHistoryEvent i_creationHistEvt)
    {
    	super(i_identifier);
    	type = i_type;
    	multiTreeWs = i_multiTreeWs;
    	caseName = i_caseName;
    	lowerName = i_lowerName;
    	caseProjPath = i_caseProjPath;
    	lowerProjPath = i_lowerProjPath;
    	localPathHost = i_localPathHost;
        isDeleted = i_isDeleted;
        caseTck = i_caseTck;
        lowerTck = i_lowerTck;
        creationHistEvt = i_creationHistEvt;
        // The object is initialized regardless of the argument values. Only the identifier-only
        // constructor leaves the flag false.
        isInitialized = true;
    }
    
    /**
     * Object fields filling method (in case of late call to setters).
     * @param i_type
     * @param i_multiTreeWs
     * @param i_caseName
     * @param i_lowerName
     * @param i_caseProjPath
     * @param i_lowerProjPath
     * @param i_localPathHost
     * @param i_isDeleted
     * @param i_caseTck
     * @param i_lowerTck
     * @param i_creationHistEvt
     */
    public void setFields(String i_type, ADLCMJMultiTreeWorkspace i_multiTreeWs, String i_caseName,
                          String i_lowerName, String i_caseProjPath, String i_lowerProjPath, String i_localPathHost,
                          boolean i_isDeleted, String i_caseTck, 	String i_lowerTck, 
                          ADLCMJHistoryEvent i_creationHistEvt)
    {
    	type = i_type;
    	multiTreeWs = i_multiTreeWs;
    	caseName = i_caseName;
    	lowerName = i_lowerName;
    	caseProjPath = i_caseProjPath;
    	lowerProjPath = i_lowerProjPath;
    	localPathHost = i_localPathHost;
        isDeleted = i_isDeleted;
        caseTck = i_caseTck;
        lowerTck = i_lowerTck;
        creationHistEvt = i_creationHistEvt;
        // Every field is replaced on each call, and the object is marked initialized even when the
        // arguments are null.
        isInitialized = true;
    }

    /**
	 * @return type of the database image
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @return multi-tree workspace associated to this database
	 */
	public ADLCMJMultiTreeWorkspace getMultiTreeWs()
	{
		return multiTreeWs;
	}

	/**
	 * @return case name of the database
	 */
	public String getCaseName()
	{
		return caseName;
	}

	/**
	 * @return the database lower name
	 */
	public String getLowerName()
	{
		return lowerName;
	}

	/**
	 * @return the database case project path
	 */
	public String getCaseProjPath()
	{
		return caseProjPath;
	}

	/**
	 * @return the database lower project path
	 */
	public String getLowerProjPath()
	{
		return lowerProjPath;
	}

	/**
	 * @return the database local path on client host
	 */
	public String getLocalPathHost()
	{
		return localPathHost;
	}

	/**
	 * @return the database deletion flag
	 */
	public boolean getIsDeleted()
	{
		return isDeleted;
	}

	/**
	 * @return the database container DB case name
	 */
	public String getCaseTck()
	{
		return caseTck;
	}

	/**
	 * @return the database container DB lower name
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
