package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

/**
 * Java representation of a history event of a workspace or multi-tree workspace. This class maps the command_history Db
 * table on the server side and is a part of more general objects such as config_revision and content_addition and
 * content_removal.
 */
public class ADLCMJHistoryEvent extends ADLCMJDbMappedObject
{
	/**
	 * Command history table fields
	 */
	protected String                    type;            
	protected Date                      cmdDate;         
	protected ADLCMJUser                cmdUser;         
	protected String                    cmdName;         
	protected ADLCMJAssociatedComment   cmdComment; 
	protected ADLCMJAbstractSite        site;            
	protected ADLCMJAbstractMultiTreeWorkspace        multiTreeWs;
	protected ADLCMJAbstractWorkspaceTree workspaceTree;    
	protected ADLCMJAbstractWorkspace             workspace; 
	/**
	 * Stays 0 when only the identifier constructor has run, and getHistRk returns it unchanged.
	 */
	protected int                       wsHistRk;        
	protected ADLCMJAbstractImage                 image;      

	/**
	 * True once the fields have been filled with a non null site.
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
	public ADLCMJHistoryEvent(String i_identifier)
	{
		// Every field keeps its default: references are null, the rank is 0 and isInitialized is
		// false.
		super(i_identifier);
		isInitialized = false;
	}

    /**
     * Filled fields constructor : command history identifier is filled to identify object uniquely
     * @param i_identifier
     * @param i_cmdDate
     * @param i_cmdUser
     * @param i_cmdName
     * @param i_cmdComment
     * @param i_site
     * @param i_multiTreeWs
     * @param i_workspaceTree
     * @param i_workspace
     * @param i_wsHistRk
     * @param i_image
     */
	public ADLCMJHistoryEvent(String i_identifier, Date i_cmdDate, ADLCMJUser i_cmdUser, String i_cmdName, 
			                  ADLCMJAssociatedComment i_cmdComment, ADLCMJAbstractSite i_site,
			                  ADLCMJAbstractMultiTreeWorkspace i_multiTreeWs,	ADLCMJAbstractWorkspaceTree i_workspaceTree,
                              ADLCMJAbstractWorkspace i_workspace, int i_wsHistRk, ADLCMJAbstractImage i_image)
	{
		super(i_identifier);
		cmdDate=i_cmdDate;
		cmdUser=i_cmdUser;
		cmdName=i_cmdName;
		cmdComment=i_cmdComment;
		site=i_site;
		multiTreeWs=i_multiTreeWs;
		workspaceTree=i_workspaceTree;
		workspace=i_workspace;
		wsHistRk=i_wsHistRk;
		image=i_image;
		// Initialization depends only on the site. A null site leaves the event uninitialized even
		// if every other field is set, and a non-null site marks it initialized even if all the
		// others are null.
		isInitialized=(site!=null);
	}

    /**
     * Object fields filling method (in case of late call to setters).
     * @param i_cmdDate
     * @param i_cmdUser
     * @param i_cmdName
     * @param i_cmdComment
     * @param i_site
     * @param i_multiTreeWs
     * @param i_workspaceTree
     * @param i_workspace
     * @param i_wsHistRk
     * @param i_image
     */
	public void setFields(Date i_cmdDate, ADLCMJUser i_cmdUser, String i_cmdName, ADLCMJAssociatedComment i_cmdComment,
			              ADLCMJAbstractSite i_site, ADLCMJAbstractMultiTreeWorkspace i_multiTreeWs, ADLCMJAbstractWorkspaceTree i_workspaceTree,
			              ADLCMJAbstractWorkspace i_workspace, int i_wsHistRk, ADLCMJAbstractImage i_image)
    {
		cmdDate=i_cmdDate;
		cmdUser=i_cmdUser;
		cmdName=i_cmdName;
		cmdComment=i_cmdComment;
		site=i_site;
		multiTreeWs=i_multiTreeWs;
		workspaceTree=i_workspaceTree;
		workspace=i_workspace;
		wsHistRk=i_wsHistRk;
		image=i_image;
		// Follows the same rule as the constructor, so calling setFields again with a null site
		// turns an initialized event back into an uninitialized one.
		isInitialized=(site!=null);

    } 
	
	/**
	 * @return the type of the event
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * @return the date of the event
	 */
	public Date getCmdDate()
	{
		return cmdDate;
	}
	
	/**
	 * @return the user who generated the event
	 */
	public ADLCMJUser getCmdUser()
	{
		return cmdUser;
	}
	
	/**
	 * @return the name of the event
	 */
	public String getCmdName()
	{
		return cmdName;
	}

	/**
	 * @return the site
	 */
	public ADLCMJAbstractSite getSite()
	{
		return site;
	}

	/**
	 * @return the multi-tree workspace implied
	 */
	public ADLCMJAbstractMultiTreeWorkspace getMultiTreeWs()
	{
		return multiTreeWs;
	}

	/**
	 * @return the workspace tree implied
	 */
	public ADLCMJAbstractWorkspaceTree getWorkspaceTree()
	{
		return workspaceTree;
	}

	/**
	 * @return the workspace implied
	 */
	public ADLCMJAbstractWorkspace getWorkspace() 
	{
		return workspace;
	}
	
	/**
	 * @return the workspace history rank (maybe not initialized)
	 */
	public int getHistRk()
	{
		return wsHistRk;
	}
	
	/**
	 * @return the image implied
	 */
	public ADLCMJAbstractImage getImage()
	{
		return image;
	}


	/**
	 * The second branch casts without a type test. Call this only when getIsInitialized is true
	 * and the site is an ADLCMJSite or an ADLCMJSiteForHistory; otherwise the call throws.
	 */
	public String getSiteIdentifier()
	{
		String result = null;
		if (site instanceof ADLCMJSite)
		{
			result = ((ADLCMJSite)site).getIdentifier();
		}
		else
		{
			result = ((ADLCMJSiteForHistory)site).getIdentifier();
		}
		return result;
	}

	/**
	 * Has the same precondition as getSiteIdentifier: the site must be non-null and one of the two
	 * handled types.
	 */
	public String getSiteCaseName()
	{
		String result = null;
		if (site instanceof ADLCMJSite)
		{
			result = ((ADLCMJSite)site).getCaseName();
		}
		else
		{
			result = ((ADLCMJSiteForHistory)site).getCaseName();
		}
		return result;
	}

	/**
	 * Returns null when the image is null or belongs to any other ADLCMJAbstractImage subtype,
	 * because instanceof is false for null.
	 */
	public String getImageIdentifier()
	{
		String result = null;
		if (image instanceof ADLCMJImage)
		{
			result = ((ADLCMJImage)image).getIdentifier();
		}
		else if (image instanceof ADLCMJImageForHistory)
		{
			result = ((ADLCMJImageForHistory)image).getIdentifier();
		}
		return result;
	}

	/**
	 * Uses the same two-type dispatch as getImageIdentifier and returns null for a null or
	 * unhandled image.
	 */
	public String getImageCaseName()
	{
		String result = null;
		if (image instanceof ADLCMJImage)
		{
			result = ((ADLCMJImage)image).getCaseName();
		}
		else if (image instanceof ADLCMJImageForHistory)
		{
			result = ((ADLCMJImageForHistory)image).getCaseName();
		}
		return result;
	}

	/**
	 * Returns null for a null multi-tree workspace or for any subtype other than the two handled
	 * here.
	 */
	public String getMultiTreeWorkspaceIdentifier()
	{
		String result = null;
		if (multiTreeWs instanceof ADLCMJMultiTreeWorkspace)
		{
			result = ((ADLCMJMultiTreeWorkspace)multiTreeWs).getIdentifier();
		}
		else if (multiTreeWs instanceof ADLCMJMultiTreeWorkspaceForHistory)
		{
			result = ((ADLCMJMultiTreeWorkspaceForHistory)multiTreeWs).getIdentifier();
		}
		return result;
	}

	/**
	 * Same rule as getMultiTreeWorkspaceIdentifier: a null or unhandled workspace yields null.
	 */
	public String getMultiTreeWorkspaceCaseName()
	{
		String result = null;
		if (multiTreeWs instanceof ADLCMJMultiTreeWorkspace)
		{
			result = ((ADLCMJMultiTreeWorkspace)multiTreeWs).getCaseName();
		}
		else if (multiTreeWs instanceof ADLCMJMultiTreeWorkspaceForHistory)
		{
			result = ((ADLCMJMultiTreeWorkspaceForHistory)multiTreeWs).getCaseName();
		}
		return result;
	}

	/**
	 * Returns null for a null workspace or for any other ADLCMJAbstractWorkspace subtype.
	 */
	public String getWorkspaceIdentifier()
	{
		String result = null;
		if (workspace instanceof ADLCMJWorkspace)
		{
			result = ((ADLCMJWorkspace)workspace).getIdentifier();
		}
		else if (workspace instanceof ADLCMJWorkspaceForHistory)
		{
			result = ((ADLCMJWorkspaceForHistory)workspace).getIdentifier();
		}
		return result;
	}

	public String getWorkspaceCaseName()
	{
		String result = null;
		if (workspace instanceof ADLCMJWorkspace)
		{
			result = ((ADLCMJWorkspace)workspace).getCaseName();
		}
		else if (workspace instanceof ADLCMJWorkspaceForHistory)
		{
			result = ((ADLCMJWorkspaceForHistory)workspace).getCaseName();
		}
		return result;
	}

	/**
	 * Returns null for a null tree or an unhandled subtype, unlike the site lookups above, which
	 * always cast.
	 */
	public String getWorkspaceTreeIdentifier()
	{
		String result = null;
		if (workspaceTree instanceof ADLCMJWorkspaceTree)
		{
			result = ((ADLCMJWorkspaceTree)workspaceTree).getIdentifier();
		}
		else if (workspaceTree instanceof ADLCMJWorkspaceTreeForHistory)
		{
			result = ((ADLCMJWorkspaceTreeForHistory)workspaceTree).getIdentifier();
		}
		return result;
	}

	public String getWorkspaceTreeCaseName()
	{
		String result = null;
		if (workspaceTree instanceof ADLCMJWorkspaceTree)
		{
			result = ((ADLCMJWorkspaceTree)workspaceTree).getCaseName();
		}
		else if (workspaceTree instanceof ADLCMJWorkspaceTreeForHistory)
		{
			result = ((ADLCMJWorkspaceTreeForHistory)workspaceTree).getCaseName();
		}
		return result;
	}


	/**
	 * @return  isInitialized field value
	 */
	public boolean getIsInitialized()
	{
		return isInitialized;
	}
}
