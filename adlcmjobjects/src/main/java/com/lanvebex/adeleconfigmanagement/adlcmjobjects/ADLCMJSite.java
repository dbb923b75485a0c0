package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJSite                
//
//***********************************************************************

public class ADLCMJSite extends ADLCMJAbstractSite
{
    /**
     * Both name forms are stored as passed; the lowercase one is not computed here, so callers
     * keep the two in step.
     */
    protected String caseName;    // The Name with its original case
    protected String lowerName;   // The Name in lowercase
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJSite(String sqlRef)
    {
        // Names stay null until setFields runs, and getIsInitialized tells this case apart from a
        // loaded site.
        super(sqlRef);
        isInitialized = false;
    }
    public  ADLCMJSite(String sqlRef,String caseName, String lowerName)
    {
        super(sqlRef);
        this.caseName = caseName;
        this.lowerName = lowerName;
        isInitialized = true;
    }
    public void setFields(String caseName, String lowerName)
    {
        this.caseName = caseName;
        this.lowerName = lowerName;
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
     * This cache is separate from the one in ADLCMJSiteForHistory, although both classes extend
     * ADLCMJAbstractSite.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

}
//***************************************************************
//                END CLASS ADLCMJSite               
//***************************************************************
