package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;

/**
 * Parent class of all the classes that represent object which content map a row of a database table.
 */
public abstract class ADLCMJDbMappedObject
{
    /**
     * Row unique identifier
     */
    protected String identifier;
    
    /**
     * Debug
     */
    private static CATJTIDebug debug = null;
    
    /**
     * Stores the row identifier as given. Null or empty values are not rejected, and this is the
     * only state set here.
     */
    public ADLCMJDbMappedObject(String i_ident)
    {
    	identifier = i_ident;
    }
    
    /**
     * @return  the unique identifier of this object
     */
    public String getIdentifier()
    {
    	return identifier;
    }
}
