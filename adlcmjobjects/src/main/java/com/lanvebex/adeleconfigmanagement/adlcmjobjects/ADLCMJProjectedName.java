/*
 * Holds a name record keyed by an SQL reference. The record keeps the name in its original case, a
 * lowercase form, and the history event that created it. An instance is either built complete by
 * the four-argument constructor, or created from the reference alone and filled later through
 * setFields; isInitialized tells these two states apart. All instances share one static CACHE
 * container.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJProjectedName                
//
//***********************************************************************

public class ADLCMJProjectedName extends ADLCMJDbMappedObject
{
    protected String caseValue;    // The Name with its original case
    protected String lowerValue;   // The Name in lowercase
    protected ADLCMJHistoryEvent creationHistEvt;   // The history event of the creation
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJProjectedName(String sqlRef)
    {
        super(sqlRef);
        // Until setFields runs, the three fields stay at their Java default of null, so every
        // getter here returns null meanwhile.
        isInitialized = false;
    }
    public ADLCMJProjectedName(String sqlRef,String caseValue, String lowerValue,ADLCMJHistoryEvent creationHistEvt)
    {
        super(sqlRef);
        // Neither path computes lowerValue from caseValue. The caller supplies both, and nothing
        // checks that they agree.
        this.caseValue = caseValue;
        this.lowerValue = lowerValue;
        this.creationHistEvt = creationHistEvt;
        isInitialized = true;
    }
    public void setFields(String caseValue, String lowerValue,ADLCMJHistoryEvent creationHistEvt)
    {
        this.caseValue = caseValue;
        this.lowerValue = lowerValue;
        this.creationHistEvt = creationHistEvt;
        // May be called again; each call overwrites all three fields together.
        isInitialized = true;
    }

    // ----------
    // Accessors  
    // ----------
    
    public String getCaseValue()
    {
        return (caseValue);
    }
    
    public String getLowerValue()
    {
        return (lowerValue);
    }
    
    public ADLCMJHistoryEvent getCreationHistEvt()
    {
        return (creationHistEvt);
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

    public static final int HASHTABLE_INITIAL_CAPACITY = 2047;
    /**
     * Static, so it is built once when the class loads and is shared by every instance, using the
     * capacity above.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

}
//***************************************************************
//                END CLASS ADLCMJProjectedName               
//***************************************************************
