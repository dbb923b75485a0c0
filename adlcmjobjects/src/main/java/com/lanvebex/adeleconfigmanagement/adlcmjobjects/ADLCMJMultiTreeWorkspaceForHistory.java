package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

/**
 * Java representation of the multitree_workspace row of the server side Db table, with the fields needed for history.
 * This table maps the specialized multitree workspace.
 */
public class ADLCMJMultiTreeWorkspaceForHistory extends ADLCMJAbstractMultiTreeWorkspace
{
    /**
     * Multitree_workspace table fields
     */
	protected String                caseName;
	protected String                lowerName;
	protected boolean               isDeleted;
	/**
	 * May be null. The Date is held by reference, so later changes to the caller's instance show
	 * through getLastExportDate.
	 */
	protected Date lastExportDate;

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
    public ADLCMJMultiTreeWorkspaceForHistory(String i_identifier)
    {
    	super(i_identifier);
        // Until setFields runs, the names and the date are null and isDeleted is false.
        isInitialized = false;
    } 
    
    /**
     * Filled fields constructor : multi_tree workspace identifier is filled to identify object uniquely
     * @param i_identifier
     * @param i_caseName
     * @param i_lowerName
     * @param i_isDeleted
     * @param i_lastExportDate
     */
    public ADLCMJMultiTreeWorkspaceForHistory(String i_identifier, String i_caseName, String i_lowerName,
    		                      boolean i_isDeleted, Date i_lastExportDate)
    {
    	super(i_identifier);
    	caseName = i_caseName;
    	lowerName = i_lowerName;
        isDeleted = i_isDeleted;
        lastExportDate = i_lastExportDate;
        // The object is initialized regardless of null arguments, a null date included.
        isInitialized = true;
    }
    
    /**
     * Object fields filling method (in case of late call to setters).
     * @param i_caseName
     * @param i_lowerName
     * @param i_isDeleted
     * @param i_lastExportDate
     */
    public void setFields(String i_caseName, String i_lowerName, boolean i_isDeleted, 
    					  Date i_lastExportDate)
    {
    	caseName = i_caseName;
    	lowerName = i_lowerName;
        isDeleted = i_isDeleted;
        lastExportDate = i_lastExportDate;
        // Each call replaces all four fields and marks the object initialized.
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
