/*
 * Holds a site record used for history, keyed by SQL reference and extending ADLCMJAbstractSite.
 * It keeps a name in its original and lowercase forms plus a last export date. It is either
 * created empty and completed by setFields, or built whole by the constructor taking all three
 * values; in both cases isInitialized turns true only once the fields are set. All instances share
 * the static CACHE.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJSiteForHistory                
//
//***********************************************************************

public class ADLCMJSiteForHistory extends ADLCMJAbstractSite
{
    protected String caseName;    // The Name with its original case
    protected String lowerName;   // The Name in lowercase
    /**
     * The Date reference is held as passed, not copied. getLastExportDate returns that same
     * object, so any change made to it through either side shows in this record.
     */
    protected Date lastExportDate;
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJSiteForHistory(String sqlRef)
    {
        super(sqlRef);
        // The names and the date remain null until setFields is called.
        isInitialized = false;
    }
    public  ADLCMJSiteForHistory(String sqlRef,String caseName, String lowerName,Date lastExportDate)
    {
        super(sqlRef);
        this.caseName = caseName;
        this.lowerName = lowerName;
        this.lastExportDate = lastExportDate;
        isInitialized = true;
    }
    public void setFields(String caseName, String lowerName, Date lastExportDate)
    {
        this.caseName = caseName;
        // lowerName is taken from the caller, not derived from caseName here.
        this.lowerName = lowerName;
        this.lastExportDate = lastExportDate;
        isInitialized = true;
    }

    // ----------
    // Accessors  
    // ----------
    
    public String getCaseName()
    {
        return (caseName);
    }
     
    public String getLowerName()
    {
        return (lowerName);
    }

    public Date getLastExportDate()
    {
        return (lastExportDate);    
    }
    
    public boolean getIsInitialized()
    {
        return (isInitialized);
    }

    //-----------------------------------------------------------------
    // Container management
    //-----------------------------------------------------------------
    // The initial size of the containers should take into account
    // the expected content and the load factor

    public static final int HASHTABLE_INITIAL_CAPACITY = 15;
    /**
     * Static container shared by all instances, built when the class loads.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

}
//***************************************************************
//                END CLASS ADLCMJSiteForHistory               
//***************************************************************
