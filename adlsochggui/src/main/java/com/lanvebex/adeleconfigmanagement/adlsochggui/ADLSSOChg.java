/*
 * Holds one recorded SO change, keyed by an id, a type string and the previous change group, and
 * renders it either as one pipe-delimited line or as localized text written into an ADLDocument.
 * The constructor fixes the three key fields; setfields or the single setters fill in the rest
 * afterwards. The type predicates compare _type against fixed strings, and displayInformation uses
 * them to pick which paragraphs to write. setfields reduces the deletion flag to "DEL" or
 * "NOT_DEL", and the creation and deletion predicates depend on those two values.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import javax.swing.text.AbstractDocument;

// Class used to store a SO Change and to know how to display it

public class ADLSSOChg {
	/**
	 * Used only by dump; the constructor always creates it, because the field is still null when
	 * the constructor body runs.
	 */
	private CATJTIDebug debug = null;

	// Identifier of the change
	private String _id;

	// Type of this change
	private String _type; // "CH_DELETED","CH_EXEC","CH_DESCR","CH_CONTENT","MOVE"

	/**
	 * Fixed at construction; printed by dump and DisplayForProgram.
	 */
	private String _previous_chg_group;

	/**
	 * Set only through setChgGroup, so it stays null unless that setter is called.
	 */
	private String _chg_group;

	private String _user;

	private String _command;

	private String _date;

	private String _workspace;

	private String _workspaceId;

	private String _fileContent; // contains the file content

	private String _fileContentDate; // contains the file content date if it
									 // exists

	private int _fileContentSize;

	private String _name;

	private String _solveType;

	private String _projectionPath;

	/**
	 * Set only by setCreationName and read only by DisplayForProgram; setfields leaves it
	 * untouched.
	 */
	private String _creationName;

	private String _so;

	private int _rank; // rank of the soobject in the old path list

	private int _rank2; // rank of the other soobjects in the old path list

	private String _site;

	private String _siteId;

	// folder where the document is situated
	private String _folder;

	private String _wsTree; // the wstree hosting this historical information

	private String _wsTreeId; // the wstree id

	private String _image; // the image hosting this historical information

	private String _imageId; // the image id

	/**
	 * After setfields this is exactly "DEL" or "NOT_DEL", but setDeletionInfo stores any string,
	 * and then both isACreationChg and isADeletionChg can be false for a CH_DELETED change.
	 */
	private String _deleted;
	
	/**
	 * Compared with "UNIX_EXEC" by isExecutable, so it must be non-null before that call.
	 */
	private String _executable;
	
	
	/**
	 * Only the key fields are set here; _rank2 starts at 0 and the other strings stay null until
	 * setfields or the setters run.
	 */
	public ADLSSOChg(String id, String type, String previous_chg_group) {
		if (debug == null) {
			debug = new CATJTIDebug(this);
		}
		_id = id;
		_type = type;
		_previous_chg_group = previous_chg_group;
		_rank2 = 0;
	}

	/**
	 * Fills every field except _name, _creationName, _chg_group and _rank2, which need their own
	 * setters; callers wanting a complete record must call those as well.
	 */
	public void setfields(String user, String command, String date,
						  String workspace, String workspaceId, String fileContent,
						  String datasetDate, int fileContentSize, String solveType,
						  String projectionpath, String so, int rank, String deleted,
						  String executable, String site, String siteId, String folderPath,
						  String wstreeName, String wstreeId, String imageName, String imageId) {

		_rank = rank;
		_so = so;
		_user = user;
		_command = command;
		_date = date;
		_workspace = workspace;
		_workspaceId = workspaceId;
		_fileContent = fileContent;
		_fileContentDate = datasetDate;
		_fileContentSize = fileContentSize;
		_solveType = solveType;
		_projectionPath = projectionpath;
		// compareTo is case-sensitive: "Y" gives "DEL", while "y", "N" or null all give "NOT_DEL".
		if ((deleted != null) && (deleted.compareTo("Y") == 0)) {
			_deleted = "DEL";
		} else {
			_deleted = "NOT_DEL";
		}
		_executable = executable;
		_site = site;
		_siteId = siteId;
		_folder = folderPath;
		_wsTree = wstreeName;
		_wsTreeId = wstreeId;
		_image = imageName;
		_imageId = imageId;
	}
	
	/**
	 * True for every CH_DELETED change whatever _deleted holds; _type must be non-null.
	 */
	public boolean isACreationOrDeletionChg() {
		return (_type.compareTo("CH_DELETED") == 0);
	}

	public boolean isACreationChg() {
		// The && short-circuits, so _deleted must be non-null only when the type is CH_DELETED.
		return (_type.compareTo("CH_DELETED") == 0) && (_deleted.compareTo("NOT_DEL") ==0);
	}
	
	public boolean isADeletionChg() {
		return (_type.compareTo("CH_DELETED") == 0) && (_deleted.compareTo("DEL") ==0);
	}
	
	public boolean isAMoveChg() {
		return (_type.compareTo("MOVE") == 0);
	}
	
	public boolean isAContentChg() {
		return (_type.compareTo("CH_CONTENT") == 0);
	}
	
	public boolean isAExecChg() {
		return (_type.compareTo("CH_EXEC") == 0);
	}
	
	public boolean isADescrChg() {
		return (_type.compareTo("CH_DESCR") == 0);
	}
	
	public boolean isExecutable() {
		return (_executable.compareTo("UNIX_EXEC") == 0);
	}
	
	/**
	 * Replaces only these four history fields; the workspace id keeps its earlier value.
	 */
	public void setHistoryInformation(String user, String command, String date,
			String workspace) {
		_user = user;
		_command = command;
		_date = date;
		_workspace = workspace;
	}

	public void setDeletionInfo(String deleted) {
		_deleted = deleted;
	}

	public void setExecInfo(String executable) {
		_executable = executable;
	}
	
	public void setFileContent(String content, String date, int size) {
		_fileContent = content;
		_fileContentDate = date;
		_fileContentSize = size;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setSolveType(String s) {
		_solveType = s;
	}

	public void setProjectionPath(String fp) {
		_projectionPath = fp;
	}

	public void setCreationName(String fpath) {
		_creationName = fpath;
	}

	public void setSo(String so) {
		_so = so;
	}

	public void setRank(int rank) {
		_rank = rank;
	}

	public void setRank2(int rank2) {
		_rank2 = rank2;
	}

	public void setSite(String site) {
		_site = site;
	}

	public void setSiteId(String siteId) {
		_siteId = siteId;
	}

	public void setFolder(String fpath) {
		_folder = fpath;
	}

	public void setChgGroup(String chgGroup) {
		_chg_group = chgGroup;
	}

	public void setWsTree(String wsTree) {
		_wsTree = wsTree;
	}

	public void setWsTreeId(String wsTreeId) {
		_wsTreeId = wsTreeId;
	}

	public void setImage(String image) {
		_image = image;
	}

	public void setImageId(String imageId) {
		_imageId = imageId;
	}

	public String getId() {
		return _id;
	}

	public String getType() {
		return _type;
	}

	public String getPreviousChgGroup() {
		return _previous_chg_group;
	}

	public String getChgGroup() {
		return _chg_group;
	}

	public String getHistoryUser() {
		return _user;
	}

	public String getHistoryDate() {
		return _date;
	}

	public String getHistoryCommand() {
		return _command;
	}

	public String getHistoryWorkspace() {
		return _workspace;
	}

	public String getHistoryWorkspaceId() {
		return _workspaceId;
	}

	public String getFileContent() {
		return _fileContent;
	}

	public String getFileContentDate() {
		return _fileContentDate;
	}

	public int getFileContentSize() {
		return _fileContentSize;
	}

	public String getName() {
		return _name;
	}

	public String getSolveType() {
		return _solveType;
	}

	public String getProjectionPath() {
		return _projectionPath;
	}

	public String getCreationName() {
		return _creationName;
	}

	public String getSo() {
		return _so;
	}

	public int getRank() {
		return _rank;
	}

	public int getRank2() {
		return _rank2;
	}

	public String getSite() {
		return _site;
	}

	public String getSiteId() {
		return _siteId;
	}

	public String getFolder() {
		return _folder;
	}

	public String getWsTree() {
		return _wsTree;
	}

	public String getWsTreeId() {
		return _wsTreeId;
	}

	public String getImage() {
		return _image;
	}

	public String getImageId() {
		return _imageId;
	}

	public String getDeleted() {
		return _deleted;
	}

	public String getExecutable() {
		return _executable;
	}
	
	/**
	 * Prints only the three constructor fields, separated by spaces.
	 */
	public void dump() {
		debug.printMessage(_id + " " + _type + " " + _previous_chg_group);
	}

	/**
	 * Emits all 28 data fields, each followed by '|', so the line also ends with '|'. The order
	 * does not follow the field declarations (deleted, executable, folder and chg group come after
	 * siteId), and a reader splitting the line must use this order. Null strings show as "null",
	 * and '|' inside a value is not escaped.
	 */
	public String DisplayForProgram() {
		return _id
				+ '|'
				+ _type
				+ '|'
				+ _previous_chg_group
				+ '|'
				+ _user
				+ '|'
				+ _command
				+ '|'
				+ _date
				+ '|'
				+ _workspace
				+ '|'
				+ _workspaceId
				+ '|'
				+ _fileContent
				+ '|'
				+ _fileContentDate
				+ '|'
				+ _fileContentSize
				+ '|'
				+ _name
				+ '|'
				+ _solveType
				+ '|'
				+ _projectionPath
				+ '|'
				+ _creationName
				+ '|'
				+ _so
				+ '|'
				+ _rank
				+ '|'
				+ _rank2
				+ '|'
				+ _site
				+ '|'
				+ _siteId
				+ '|'
				+ _deleted
				+ '|'
				+ _executable
				+ '|'
				+ _folder
				+ '|'
				+ _chg_group
				+ '|'
				+ _wsTree
				+ '|'
				+ _wsTreeId
				+ '|'
				+ _image
				+ '|' + _imageId + '|';
	}

	public void displayInformation(ADLDocument text) {
		// Assumes the passed document is an AbstractDocument at runtime, since the cast would
		// otherwise fail.
		int l = ((AbstractDocument) text).getLength();
		if (l > 0) {
			// The old text is cleared first so the view shows only this change; an exception from
			// remove is ignored and appending continues.
			try {
				((AbstractDocument) text).remove(0, l);
			} catch (Exception e) {
			}
		}

		// The name is set only by setName, so the header reads "...null" if it was never set.
		text.append(CATJTINLS.getText("ADLSOChgGUI", "0061") + getName(),
				ADLDocument.paragraphHeader);
		text.append(" (chgid: " + this.getId() + " - soid: " + this.getSo()
				+ ") \n\n");

		// A creation at rank 1 uses keys 0043 to 0046 and ends with the date; any other rank uses
		// 0050 to 0053 and places the date second.
		if (isACreationChg()) {
			if (getRank() == 1) {
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0043")
						+ getHistoryUser());
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0045")
						+ getHistoryWorkspace());
				text.append(" (" + getHistoryWorkspaceId() + ")");
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0046")
						+ getHistoryCommand());
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0044")
						+ getHistoryDate() + ".\n");
			} else {
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0050")
						+ getHistoryUser());
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0051")
						+ getHistoryDate());
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0052")
						+ getHistoryWorkspace());
				text.append(" (" + getHistoryWorkspaceId() + ")");
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0053")
						+ getHistoryCommand() + ".\n");
			}
		} else if (isADeletionChg()) {
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0054")
					+ getHistoryUser());
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0051")
					+ getHistoryDate());
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0052")
					+ getHistoryWorkspace());
			text.append(" (" + getHistoryWorkspaceId() + ")");
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0053")
					+ getHistoryCommand() + ".\n");
		}

		// _type holds one value, so at most one of the content, move, exec and descr sections
		// prints, and none of them prints alongside the creation or deletion text.
		if (isAContentChg()) {
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0055")
					+ getFileContentDate());
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0064")
					+ getFileContentSize()
					+ CATJTINLS.getText("ADLSOChgGUI", "0065"));
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0063")
					+ getHistoryUser());
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0052")
					+ getHistoryWorkspace());
			text.append(" (" + getHistoryWorkspaceId() + ")");
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0053")
					+ getHistoryCommand());
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0051")
					+ getHistoryDate() + ".\n");
			// The file content goes last because it may run over several lines.
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0062")
					+ getFileContent());
		}

		if (isAMoveChg()) {
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0056")
					+ getHistoryUser()
					+ CATJTINLS.getText("ADLSOChgGUI", "0057"));
			// The projection path is written in the code style, set apart from the surrounding
			// text.
			text.append(getProjectionPath(), ADLDocument.code);
			// The folder sentence is written only when a folder is known; otherwise just the line
			// break closes the move text.
			if (getFolder() != null) {
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0066")
						+ getFolder() + "\n");
			} else {
				text.append("\n");
			}
		}
		
		if (isAExecChg()) {
			// Key 0058 when _executable equals "UNIX_EXEC", and 0059 for any other value.
			if (isExecutable()) {
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0058"));
			} else {
				text.append(CATJTINLS.getText("ADLSOChgGUI", "0059"));
			}

		}

		if (isADescrChg()) {
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0060"));
		}
		// A blank line separates the change-specific text from the location footer below.
		text.append("\n");

		// The workspace tree and site parts are always written, showing "null" when unset.
		text.append(CATJTINLS.getText("ADLSOChgGUI", "0067") + getWsTree()
				+ " (" + getWsTreeId() + ") - ");
		// The image part is left out entirely when no image is recorded.
		if (getImage() != null) {
			text.append(CATJTINLS.getText("ADLSOChgGUI", "0068") + getImage()
					+ " (" + getImageId() + ") - ");
		}
		text.append(CATJTINLS.getText("ADLSOChgGUI", "0069") + getSite() + " ("
				+ getSiteId() + ") \n");

	}

}
