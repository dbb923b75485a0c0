/*
 * Holds one record linking a software object change to a change set. The record holds the change,
 * its type string, the software object concerned, the change set, deleted and moved flags, and the
 * creation history event. It follows the same two-step scheme as the other mapped records: the
 * bare constructor takes only the SQL reference and leaves isInitialized false, while setFields or
 * the full constructor fills every field at once and sets it true. Accessors only read fields, and
 * all instances share the static CACHE.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

// **********************************************************************
//
//                     BEGIN CLASS ADLCMJSOChgChangeSet                
//
//***********************************************************************

public class ADLCMJSOChgChangeSet extends ADLCMJDbMappedObject
{
    protected  ADLCMJSoftObjChange softObjChange;
    protected  String type;
    protected  ADLCMJSoftwareObject softwareObject;
    protected  ADLCMJChangeSet changeSet;
    /**
     * isDeleted and isMoved are independent flags; the class stores any combination, including
     * both true.
     */
    protected boolean isDeleted;
    protected boolean isMoved;
    protected  ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;

    // ---------------------
    // Constructor   
    // ---------------------
    public ADLCMJSOChgChangeSet(String sqlRef)
    {
        super(sqlRef);
        // Object fields stay null and both flags stay false until setFields runs, so getIsDeleted
        // and getIsMoved cannot tell an unset record from one with false values.
        isInitialized = false;
    }
    public ADLCMJSOChgChangeSet(String sqlRef, ADLCMJSoftObjChange softObjChange, String type,
                                     ADLCMJSoftwareObject softwareObject,ADLCMJChangeSet changeSet,
                        boolean isDeleted,boolean isMoved,
                       ADLCMJHistoryEvent creationHistEvt)
    {
        super(sqlRef);
        this.softObjChange = softObjChange;
        // The type is kept as a free String; no value is checked or normalised here.
        this.type = type;
        this.softwareObject = softwareObject;
        this.changeSet = changeSet;
        this.isDeleted = isDeleted;
        this.isMoved = isMoved;
        this.creationHistEvt = creationHistEvt;
        isInitialized = true;
    }
    public void setFields( ADLCMJSoftObjChange softObjChange, String type,
                           ADLCMJSoftwareObject softwareObject,ADLCMJChangeSet changeSet,
                             boolean isDeleted,boolean isMoved,
                             ADLCMJHistoryEvent creationHistEvt)
    {
        // Mirrors the full constructor's parameter order without sqlRef. The two booleans sit next
        // to each other, so swapping them still compiles.
        this.softObjChange = softObjChange;
        this.type = type;
        this.softwareObject = softwareObject;
        this.changeSet = changeSet;
        this.isDeleted = isDeleted;
        this.isMoved = isMoved;
        this.creationHistEvt = creationHistEvt;
        // Each call overwrites every field and marks the record initialized.
        isInitialized = true;
    }
    
    // ----------
    // Accessors  
    // ----------
    
    public  ADLCMJSoftObjChange getSoftObjChange()
    {
        return (softObjChange);
    }

    public  String getType()
    {
        return (type);
    }


    public  ADLCMJSoftwareObject getSoftwareObject()
    {
        return (softwareObject);
    }
    
    public  ADLCMJChangeSet getChangeSet()
    {
        return (changeSet);
    }

    public boolean getIsDeleted()
    {
        return (isDeleted);
    }

    public boolean getIsMoved()
    {
        return (isMoved);
    }

    public  ADLCMJHistoryEvent getCreationHistEvt()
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

    public static final int HASHTABLE_INITIAL_CAPACITY = 1023;
    /**
     * Shared static container, built once at class load with the capacity above.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);

    
}
//***************************************************************
//                END CLASS ADLCMJSOChgChangeSet                
//***************************************************************
