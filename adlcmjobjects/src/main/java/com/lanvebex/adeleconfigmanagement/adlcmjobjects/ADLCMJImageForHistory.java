package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

/**
 * Java representation of the image row of the server side Db table, with the fields needed for history. This table
 * maps the image database, i.e. the top-level entity containing configuration management information ... 
 */
public class ADLCMJImageForHistory extends ADLCMJAbstractImage
{
    /**
     * Image table fields
     */
	protected String                      	caseName;
	protected String                      lowerName;
	protected boolean                     isDeleted;
	/**
	 * May be null. The Date is held by reference, so later changes to the caller's instance show
	 * through getLastExportDate.
	 */
	protected Date                        lastExportDate;
	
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
    public ADLCMJImageForHistory(String i_identifier)
    {
    	super(i_identifier);
        // Until setFields runs, the names and the date are null and isDeleted is false.
        isInitialized = false;
    } 
    
    /**
     * Filled fields constructor : all Db fields are filled in the constructor call
     * @param i_identifier
     * @param i_caseName
     * @param i_lowerName
     * @param i_isDeleted
     * @param i_lastExportDate
     */
    public ADLCMJImageForHistory(String i_identifier, String i_caseName,
                                 String i_lowerName,  boolean i_isDeleted,
                                 Date i_lastExportDate)
    {
    	super(i_identifier);
    	caseName = i_caseName;
    	lowerName = i_lowerName;
        isDeleted = i_isDeleted;
        lastExportDate = i_lastExportDate;
        // The object is initialized whatever the argument values are, a null date included.
        isInitialized = true;
    }
    
    /**
     * Object fields filling method (in case of late call to setters).
     * @param i_caseName
     * @param i_lowerName
     * @param i_isDeleted
     * @param i_lastExportDate
     */
    public void setFields(String i_caseName,
                          String i_lowerName, boolean i_isDeleted, Date i_lastExportDate)
    {
    	caseName = i_caseName;
    	lowerName = i_lowerName;
        isDeleted = i_isDeleted;
        lastExportDate = i_lastExportDate;
        // Replaces all four fields on each call and marks the object initialized, even when
        // arguments are null.
        isInitialized = true;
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
	 * @return the database deletion flag
	 */
	public boolean getIsDeleted()
	{
		return isDeleted;
	}

	/**
	 * @return the date of the last workspace history export command.
	 */
	public Date getLastExportDate()
	{
		return lastExportDate;
	}

	/**
     * @return  isInitialized field value
     */
    public boolean getIsInitialized()
    {
    	return isInitialized;
    }
	
}
