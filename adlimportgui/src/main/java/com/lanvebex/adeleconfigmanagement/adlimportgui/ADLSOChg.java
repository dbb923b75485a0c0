/*
 * Holds one change recorded on an ADL item: its id and type, its history (user, command, date and
 * workspace) and type-specific data set through the set*Info methods. ADLSO stores these changes
 * and calls the is* predicates to classify them. A CH_DELETED change is either a creation or a
 * deletion, depending on the value given to setDeletionInfo.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

public class ADLSOChg
{
	// Attributes
	
	private String _id;
	private String _type; // CH_CONTENT CH_DELETED CH_EXEC CH_DESCR MOVE
	private String _projectable;
	private String _toMerge;
	private String _user;
	private String _command;
	private String _date;
	private String _workspace;
	// Infos that depend on the type of change
	private String _contentId;

	/**
	 * isACreationChg and isADeletionChg read this field for CH_DELETED changes, so setDeletionInfo
	 * must run before either is called. For other types the && stops before this field is read.
	 */
	private String _deleted; // DEL, NOT_DEL
	/**
	 * Only the exact value UNIX_EXEC counts as executable, and it must be set before isExecutable
	 * is called.
	 */
	private String _executable;
	private String _folderPath;
	private String _folderSeenAsDeleted;
	private String _folderId;
	private String _descrId;
	private String _freeText;
	private String _descrFileId;

	// Constructors
	
	public ADLSOChg(String id, String type, String projectable, String toMerge)
	{
		_id = id;
		_type = type;
		_projectable = projectable;
		_toMerge = toMerge;
	}

	// Utilities

	public boolean isACreationOrDeletionChg()
	{
		// Matches creations and deletions alike, since both are recorded with type CH_DELETED.
		return _type.compareTo("CH_DELETED")==0;
	}

	public boolean isACreationChg()
	{
		return _type.compareTo("CH_DELETED")==0 &&
			_deleted.compareTo("NOT_DEL")==0;
	}

	public boolean isADeletionChg()
	{
		return _type.compareTo("CH_DELETED")==0 &&
			_deleted.compareTo("DEL")==0;
	}

	public boolean isAMoveChg()
	{
		return _type.compareTo("MOVE")==0;
	}

	public boolean isAContentChg()
	{
		return _type.compareTo("CH_CONTENT")==0;
	}

	public boolean isAExecChg()
	{
		return _type.compareTo("CH_EXEC")==0;
	}

	public boolean isADescrChg()
	{
		return _type.compareTo("CH_DESCR")==0;
	}

	public boolean isExecutable()
	{
		return _executable.compareTo("UNIX_EXEC")==0;
	}

	// Set Methods

	public void setContentId(String id)
	{
		_contentId = id;
	}

	/**
	 * These values are what ADLSO.displayInformation shows as the user, date, workspace and
	 * command of each change.
	 */
	public void setHistoryInformation(String user, String command, String date, String workspace)
	{
		_user = user;
		_command = command;
		_date = date;
		_workspace = workspace;
	}
	public void setMoveInfo(String path, String seenAsDeleted, String soid)
	{
		_folderPath = path;
		_folderSeenAsDeleted = seenAsDeleted;
		_folderId = soid;
	}

	public void setDeletionInfo(String deleted)
	{
		_deleted = deleted;
	}

	public void setExecInfo(String executable)
	{
		_executable = executable;
	}

	public void setDescrInfo(String soid, String freeText, String fileSoid)
	{
		_descrId = soid;
		_freeText = freeText;
		_descrFileId = fileSoid;
	}

	// Get Methods

	public String getIdentifier()
	{
		return _id;
	}

	public String getHistoryUser()
	{
		return _user;
	}

	public String getHistoryDate()
	{
		return _date;
	}

	public String getHistoryCommand()
	{
		return _command;
	}

	public String getHistoryWorkspace()
	{
		return _workspace;
	}

	public String getContentId()
	{
		return _contentId;
	}

	// Other services

	public void dump()
	{
		System.out.println(_id+" "+_type+" "+_projectable+" "+_toMerge);
	}
}
