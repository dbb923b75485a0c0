package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

/**
 * Java representation of the file_content_in_server row of the server side Db table. This table maps the content fields of a 
 * file in server in a workspace : workspace_tree and file_content.
 */
public class ADLCMJFileContentInServer extends ADLCMJDbMappedObject
{
    /**
     * Database columns fields in the Database table file_content_in_server
     */
	protected ADLCMJWorkspaceTree        workspaceTree;
	protected ADLCMJFileContent          fileContent;
	protected ADLCMJContentsServer       contentsServer;
	protected ADLCMJHistoryEvent         creationHistEvt;
			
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
	 * Identifier-only form. All four references stay null until setFields runs, so getFileContent
	 * returns null in the meantime.
	 */
	public ADLCMJFileContentInServer(String i_id)
	{
        super(i_id);
        isInitialized = false;    
	}
    
	/**
	 * Initialization constructor
	 * @param i_id
	 * @param i_workspaceTree
	 * @param i_fileContent
	 * @param i_contentsServer
	 * @param i_creationHistEvt
	 */
    public ADLCMJFileContentInServer(String i_id, ADLCMJWorkspaceTree i_workspaceTree, ADLCMJFileContent i_fileContent,
    		                         ADLCMJContentsServer i_contentsServer, ADLCMJHistoryEvent i_creationHistEvt)
    {
        super(i_id);
    	workspaceTree = i_workspaceTree;
        fileContent = i_fileContent;
        contentsServer = i_contentsServer;
    	creationHistEvt = i_creationHistEvt;
        // The object is initialized even when the references passed are null.
        isInitialized = true;
    }
   
    /**
     * Object fields filling method (in case of late call to setters).
     * @param i_workspaceTree
     * @param i_fileContent
     * @param i_contentsServer
     * @param i_creationHistEvt
     */
    public void setFields(ADLCMJWorkspaceTree i_workspaceTree, ADLCMJFileContent i_fileContent,
                          ADLCMJContentsServer i_contentsServer, ADLCMJHistoryEvent i_creationHistEvt)
    {
    	workspaceTree = i_workspaceTree;
    	fileContent = i_fileContent;
    	contentsServer = i_contentsServer;
    	creationHistEvt = i_creationHistEvt;
    	// Marks the object initialized whatever the arguments are. A second call replaces all four
    	// references.
    	isInitialized = true;
    }
    
	/**
	 * @return the workspaceTree
	 */
	public ADLCMJWorkspaceTree getWorkspaceTree()
	{
		return workspaceTree;
	} 

	/**
	 * @return the fileContent
	 */
	public ADLCMJFileContent getFileContent()
	{
		return fileContent;
	}

	/**
	 * @return the contentsServer
	 */
	public ADLCMJContentsServer getContentsServer()
	{
		return contentsServer;
	}
	
	/**
	 * @return  isInitialized field value
	 */
	public boolean getIsInitialized()
	{
		return isInitialized;
	}
	
	
	
	/**
	 * Looks up in the cache all the objects whose file content has the given identifier.
	 * @param i_identifier file content identifier
	 * @return the matching cached objects
	 */
	public static Vector lookupAllOnFileContent(String i_identifier)
	{		
		// Scans every cached entry, so the cost grows with the size of the cache. A new Vector is
		// always returned, and it is empty when nothing matches.
		Vector returnVector = new Vector();
		ADLCMJFileContentInServer tmpWp;
		Enumeration e = CACHE.getHashTableOnId().elements();
		while(e.hasMoreElements())
		{
			// Every value held in this CACHE must be an ADLCMJFileContentInServer, or the cast
			// throws ClassCastException.
			tmpWp = (ADLCMJFileContentInServer)e.nextElement();
            // Objects.equals makes a null i_identifier match entries whose file content identifier
            // is also null. Each cached entry needs a non-null file content for this call to
            // succeed.
            if (Objects.equals(tmpWp.getFileContent().getIdentifier(), i_identifier))
            {
            	 returnVector.addElement(tmpWp);
            }	
		}
		return returnVector;
	}
	
	
}
