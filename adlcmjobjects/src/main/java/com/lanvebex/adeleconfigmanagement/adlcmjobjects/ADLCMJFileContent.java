package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

/**
 * Java representation of the file_content row of the server side Db table. This table maps the content fields of a file
 * image in server.
 */
public class ADLCMJFileContent extends ADLCMJDbMappedObject
{
    /**
     * File_content table fields
     */
    protected String                  type;
    /**
     * The Date is stored by reference, not copied, so later changes to the caller's instance show
     * through getFsCreationDate.
     */
    protected Date                    fsCreationDate;
    protected int                     sizeOnServer;
    /**
     * Has no getter in this class, so it can be read only from subclasses or from within this
     * package.
     */
    protected ADLCMJHistoryEvent 	  creationHistEvt;
 
    /**
     * True once all the fields have been filled.
     */
    protected boolean isInitialized;
    
    /**
     * Initial hashtable capacity
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 127;
    
    /**
     * Cache containers.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    /**
     * Constructor called when object creation necessarily precedes object fill (the fields stay unset until
     * setFields is called).
     * @param i_identifier
     */
    public ADLCMJFileContent(String i_identifier)
    {
    	super(i_identifier);
        // Set explicitly, although false is already the field default. Until setFields runs,
        // getType and getFsCreationDate return null and getSizeOnServer returns 0.
        isInitialized = false;
    } 
  
    /**
     * Object fields filling method
     * @param i_type
     * @param i_fsCreationDate
     * @param i_sizeOnServer
     * @param i_creationHistEvt
     */
    public void setFields(String i_type, Date i_fsCreationDate,	int i_sizeOnServer, 
    		              ADLCMJHistoryEvent i_creationHistEvt)
    {
    	type = i_type;
    	fsCreationDate = i_fsCreationDate;
    	sizeOnServer = i_sizeOnServer;
    	creationHistEvt = i_creationHistEvt;
    	// Set last and unconditionally, so any arguments, nulls included, mark the object as
    	// initialized. Calling setFields again overwrites every field.
    	isInitialized = true;
    }
    
    /**
     * Filled fields constructor : database file image identifier is filled to identify object uniquely
     * @param i_identifier
     * @param i_type
     * @param i_fsCreationDate
     * @param i_sizeOnServer
     * @param i_creationHistEvt
     */
    public ADLCMJFileContent(String i_identifier, String i_type, Date i_fsCreationDate,
    		                 int i_sizeOnServer, ADLCMJHistoryEvent i_creationHistEvt) 
    {
    	super(i_identifier);
    	type = i_type;
    	fsCreationDate = i_fsCreationDate;
    	sizeOnServer = i_sizeOnServer;
    	creationHistEvt = i_creationHistEvt;
        // Follows the same rule as setFields: the object is initialized whether or not the
        // arguments are null.
        isInitialized = true;
    }
    /**
     * @return  the content type information (string)
     */
    public String getType()
    {
    	return type;
    }
    
    /**
     * @return   the file system creation date
     */
    public Date getFsCreationDate()
    {
    	return fsCreationDate;
    }
    
    /**
     * @return   the server size information (int)
     */
    public int getSizeOnServer()
    {
    	return sizeOnServer;
    }
    
    /**
     * @return  isInitialized field value
     */
    public boolean getIsInitialized()
    {
    	return isInitialized;
    }
    
}
