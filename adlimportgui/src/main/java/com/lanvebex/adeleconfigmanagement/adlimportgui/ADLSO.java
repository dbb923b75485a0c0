/*
 * Models one ADL item (a tree, framework, module, data, directory or file) and the changes
 * recorded on it, and writes a localized description of it into an ADLDocument. A caller builds it
 * with the full constructor, adds changes through addChg, and adjusts the tree, target and
 * projection path through the setters. The own*, get*Chg and isACreation queries then scan the
 * change array up to _nbChg, and displayInformation combines their answers into text.
 * getFileContentIdInCurrentWorkspace runs adl_ds_chg as a child process to look up a content id.
 * All instances share one static debug helper.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ADLSO
{
	// Attributes

	private boolean _real;
	/**
	 * Set only through setSOToForget; when true, displayInformation adds a red warning paragraph.
	 */
	private boolean _toForget;
	/**
	 * Stored and returned exactly as given; nothing in this class walks it.
	 */
	private ADLSO   _upperSO;
	private String _originWsRevision ;
	private String _originTree ;
	private String _targetTree ;
	/**
	 * Starts at 0 and is forced to 1 by setTargetTree; otherwise it is set by setTargetTreeNumber.
	 * displayInformation reads it only when _targetTree is null.
	 */
	private int    _targetTreeNb ;
	private String _projectionPath;
	/**
	 * The last segment of _projectionPath, recomputed whenever the path is set through the full
	 * constructor or setProjectionPath.
	 */
	private String _projectionId;
	/**
	 * isSeenAsDeleted treats only the exact value "DEL" as deleted; null or any other value means
	 * not deleted.
	 */
	private String _seenAsDeleted; 
	private String _id; 
	/**
	 * Only the first _nbChg slots hold changes, and every scan below stops at _nbChg rather than
	 * at the array length. The full constructor allocates 5 slots.
	 */
	private ADLSOChg[] _chgSet; // chg that have occured on this SO
	private int    _nbChg;

	/**
	 * The type checks call compareTo on this field, so it must not be null. The shorter
	 * constructors store the placeholder "<NULL>", which matches no type.
	 */
	private String _type; // FALSE_FRAMEWORK, FRAMEWORK, MODULE, DATA, DIR_ELEM, FILE_ELEM
	private String _folder;
	private String _component;
	
	/**
	 * Created lazily by whichever constructor runs first, so every instance shares one debug
	 * helper.
	 */
	private static CATJTIDebug debug = null;
	
	// Constructors

	public ADLSO()
	{
		if (debug== null) debug = new CATJTIDebug(this);
		
		_real = false;
		_toForget = false;
		_upperSO = null;
		_type = "<NULL>";
    _nbChg = 0;
		_targetTreeNb = 0;
	}
	/**
	 * Only the projection identifier is known here; the origin, path and change array stay unset.
	 */
	public ADLSO(String projectionId)
	{
		if (debug== null) debug = new CATJTIDebug(this);
		
		_real = false;
		_toForget = false;
		_upperSO = null;
		_type = "<NULL>";
    _nbChg = 0;
		_projectionId = projectionId;
		_targetTreeNb = 0;		
	}

	/**
	 * The projection identifier is derived from projectionPath, so projectionPath must not be null
	 * here.
	 */
	public ADLSO(String originTree, String originWsRevision, String projectionPath, String seenAsDeleted,
							 String id, String type, String folder, String component, boolean real)
	{
		if (debug== null) debug = new CATJTIDebug(this);
		
		_real = real;
		_toForget = false;
		_upperSO = null;
		_originWsRevision = originWsRevision;
		_originTree = originTree;
		_projectionPath = projectionPath;
		_projectionId = getIdFromProjectionPath(_projectionPath);
		_seenAsDeleted = seenAsDeleted;
		_id = id;
		_type = type;
		_folder = folder;
		_component = component;
		_nbChg = 0;
		_chgSet = new ADLSOChg[5];
		_targetTreeNb = 0;
	}
	
	// Get methods

	public ADLSO getUpperSO()
	{
		return _upperSO;
	}

	public String getOriginWsRevision()
	{
		return _originWsRevision;
	}

	public String getTree()
	{
		return _originTree;
	}

	public String getTargetTree()
	{
		return _targetTree;
	}

	public int getTargetTreeNumber()
	{
		return _targetTreeNb;
	}

	public String getProjectionPath()
	{
		return _projectionPath;
	}

	public String getProjectionIdentifier()
	{
		return _projectionId;
	}

	public boolean isSeenAsDeleted()
	{
		return _seenAsDeleted!=null&&_seenAsDeleted.compareTo("DEL")==0;
	}
	
	public boolean isARealSO()
	{
		return _real;
	}

	public boolean isASOToForget()
	{
		return _toForget;
	}

	public boolean isATree()
	{
		// A tree entry has an origin tree but no projection path; dump prints such an entry as a
		// TREE line.
		return _originTree!=null&&_projectionPath ==null;
	}

	public boolean isAFramework()
	{
		return _type.compareTo("FRAMEWORK")==0;
	}
	
	public boolean isAFalseFramework()
	{
		return _type.compareTo("FALSE_FRAMEWORK")==0;
	}
	
	public boolean isAModule()
	{
		return _type.compareTo("MODULE")==0;
	}
	
	public boolean isAData()
	{
		return _type.compareTo("DATA")==0;
	}
	
	public boolean isADirectory()
	{
		return _type.compareTo("DIR_ELEM")==0;
	}
	
	public boolean isAFile()
	{
		return _type.compareTo("FILE_ELEM")==0;
	}

	/**
	 * FALSE_FRAMEWORK and FILE_ELEM are not folders, so isACreation holds them to the stricter
	 * five-kind rule.
	 */
	public boolean isAFolder()
	{
		return _type.compareTo("FRAMEWORK") ==0 ||
			_type.compareTo("MODULE") ==0 ||
			_type.compareTo("DATA") ==0 ||
			_type.compareTo("DIR_ELEM")==0;
	}
	
	/**
	 * Returns a new array of exactly _nbChg identifiers in insertion order, or an empty array when
	 * there are no changes.
	 */
	public String[] getChgIdList()
	{
		String[] ids = new String[_nbChg];
		
		for (int i=0;i<_nbChg;i++)
			ids[i] = _chgSet[i].getIdentifier();
		return ids;
	}
	
	/**
	 * True only when the recorded changes together cover every change kind that a new item gets.
	 * Each change counts only for the first kind it matches in the else-if chain.
	 */
	public boolean isACreation()
  {
		boolean hasCreation = false;
		boolean hasMove = false;
		boolean hasContent = false;
		boolean hasExec = false;
		boolean hasDescr = false;

		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isACreationOrDeletionChg())
				hasCreation=true;
			else
				if (_chgSet[i].isAMoveChg())
					hasMove=true;
				else if (_chgSet[i].isAContentChg())
					hasContent=true;
				else if (_chgSet[i].isAExecChg())
					hasExec=true;
				else if (_chgSet[i].isADescrChg())
					hasDescr=true;
		}

		// Example: a MODULE with CH_DELETED, MOVE and CH_DESCR changes is a creation, but a
		// FILE_ELEM with the same three also needs CH_CONTENT and CH_EXEC. Here CH_DELETED counts
		// whether it marks a creation or a deletion.
		if (isAFolder())
			return hasCreation&&hasMove&&hasDescr;
		else
			return hasCreation&&hasMove&&hasDescr&&hasContent&&hasExec;
  }
	
	/**
	 * Each own* query scans the filled part of the change array and stops at the first match; with
	 * no changes it returns false.
	 */
	public boolean ownAFileVersion()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isAContentChg())
				return true;
		}

		return false;
	}

	public boolean ownADeletion()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isADeletionChg())
				return true;
		}

		return false;
	}

	public boolean ownACreation()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isACreationChg())
				return true;
		}

		return false;
	}

	public boolean ownAMove()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isAMoveChg())
				return true;
		}

		return false;
	}

	public boolean ownADescription()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isADescrChg())
				return true;
		}

		return false;
	}

	public boolean ownAExecMode()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isAExecChg())
				return true;
		}

		return false;
	}

	/**
	 * Each get*Chg lookup returns the first matching change in insertion order, or null when none
	 * matches.
	 */
	public ADLSOChg getFileVersionChg()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isAContentChg())
				return _chgSet[i];
		}

		return null;
	}

	public ADLSOChg getMoveChg()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isAMoveChg())
				return _chgSet[i];
		}

		return null;
	}

	public ADLSOChg getCreationOrDeletionChg()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isACreationOrDeletionChg())
				return _chgSet[i];
		}

		return null;
	}

	public ADLSOChg getExecChg()
	{
		for (int i=0;i<_nbChg;i++)
		{
			if (_chgSet[i].isAExecChg())
				return _chgSet[i];
		}

		return null;
	}

	/**
	 * Runs adl_ds_chg for this item's id and returns field 6 of the first output line whose field
	 * 1 is ___SO_CHG and field 3 is CH_CONTENT. It returns null when no line matches or when the
	 * command fails.
	 */
	public String getFileContentIdInCurrentWorkspace()
  {
    Vector v = new Vector();

		// The same separator is passed to the command and used to split its output, so both uses
		// must stay in agreement.
		int SEP = (int)'|';
    try
    {
	    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0085"));

	    String cmd = "";
			String prefix = CATJTIEnvironment.getPrefixForADLCommand();
      
			// On NT the executable name carries the .exe suffix; every other OS uses the bare
			// name.
			if (CATJTIEnvironment.getCurrentOS().compareTo("NT")==0)
				cmd = prefix+" "+"adl_ds_chg.exe soid:"+_id+" -program -sep "+((char)SEP);
			else
				cmd = prefix+" "+"adl_ds_chg soid:"+_id+" -program -sep "+((char)SEP);
			debug.printMessage("Starting command: "+cmd);
			    
			// Runs with the environment from CATJTIEnvironment, which also supplies the command
			// prefix.
			Process process = Runtime.getRuntime().exec(cmd, CATJTIEnvironment.getEnvironment());
			
			BufferedReader inputCommand = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try
			{
			
			String in = inputCommand.readLine();
			
			// Each line read is kept in v, so the output seen so far can be shown to the user if
			// the call fails.
			if (in != null)
				v.addElement(new String(in));
			
			while (in != null)
			{
				// Returning from inside the loop still runs the finally block, so the process is
				// waited for on this path too.
				if (CATUtil.getField(in,1,(char)SEP).compareTo("___SO_CHG")==0&&
					CATUtil.getField(in,3,(char)SEP).compareTo("CH_CONTENT")==0)
					return CATUtil.getField(in,6,(char)SEP);

				in = inputCommand.readLine();
				if (in != null)
					v.addElement(new String(in));
			}

			return null;
			}
			finally
			{
				// The streams are closed before waitFor, so the method returns only after the
				// child process has ended.
				inputCommand.close();
				process.getErrorStream().close();
				process.getOutputStream().close();
				process.waitFor();
			}
    }
    catch (Exception e)
    {
	    // Any failure, including a failed exec or read, shows an error dialog and the captured
	    // output lines, then yields null just as the no-match case does.
	    JOptionPane.showMessageDialog(
																								new JFrame(),
																								CATJTINLS.getText("ADLImportGUI", "0102"),
																								CATJTINLS.getText("ADLImportGUI", "0300"),
																								JOptionPane.ERROR_MESSAGE);
	    ADLMainFrame.showMessageInOutput(v);
	    return null;
    }
  }
	
  
	public String getIdentifier()
	{
		return _id;
	}

	// Other methods

	public void displayInformation(ADLDocument doc)
	{
		// Existing text is cleared first; if the removal fails, the error is ignored and the new
		// text is appended anyway.
		int docLength = doc.getLength();
		
		if (docLength>0)
		{
			try
			{
				doc.remove(0,docLength);
			}
			catch (Exception e)
			{
			}
		}

		// An item that is not real gets a single message and no details.
		if (!isARealSO())
		{
			doc.append(CATJTINLS.getText("ADLImportGUI", "0030"));
			return;
		}
		doc.append(CATJTINLS.getText("ADLImportGUI", "0031"),ADLDocument.paragraphHeader);
		if (isASOToForget())
		{
			doc.append(CATJTINLS.getText("ADLImportGUI", "0032"),ADLDocument.redBold);
			doc.append("\n\n");
		}

		doc.append(CATJTINLS.getText("ADLImportGUI", "0033"));

		doc.append("    "+_projectionPath+"\n",ADLDocument.code);

		if (isSeenAsDeleted())
			doc.append(CATJTINLS.getText("ADLImportGUI", "0034"));

		doc.append(CATJTINLS.getText("ADLImportGUI", "0035"),ADLDocument.paragraphHeader);
		doc.append(CATJTINLS.getText("ADLImportGUI", "0036"));
		doc.append(_originTree+"\n",ADLDocument.code);
		doc.append(CATJTINLS.getText("ADLImportGUI", "0037"));
		// A target tree name wins. Without one, the count chooses between two messages, one for
		// zero and one for any other number.
		if (_targetTree!=null)
			doc.append(_targetTree+"\n",ADLDocument.code);
		else
			if (_targetTreeNb==0)
				doc.append(CATJTINLS.getText("ADLImportGUI", "0024")+"\n",ADLDocument.code);
			else
				doc.append(CATJTINLS.getText("ADLImportGUI", "0025")+"\n",ADLDocument.code);
		doc.append(CATJTINLS.getText("ADLImportGUI", "0039"));

		if (isAFramework())
			doc.append("Framework\n",ADLDocument.code);
		else if (isAModule())
			doc.append("Module\n",ADLDocument.code);
		else if (isAData())
			doc.append("Data (Module)\n",ADLDocument.code);
		else if (isADirectory())
			doc.append(CATJTINLS.getText("ADLImportGUI", "0040"),ADLDocument.code);
		else
			doc.append(CATJTINLS.getText("ADLImportGUI", "0041"),ADLDocument.code);

		// There are three layouts: no changes, a full creation summarised from its CH_DELETED
		// change, or one paragraph per kind of change present.
		if (_nbChg==0)
			doc.append(CATJTINLS.getText("ADLImportGUI", "0042"));
		else
			if (isACreation())
			{
				// isACreation has just required a CH_DELETED change, so chg is not null here.
				ADLSOChg chg = getCreationOrDeletionChg();

				doc.append(CATJTINLS.getText("ADLImportGUI", "0043")+chg.getHistoryUser());
				doc.append(CATJTINLS.getText("ADLImportGUI", "0044")+chg.getHistoryDate());
				doc.append(CATJTINLS.getText("ADLImportGUI", "0045")+chg.getHistoryWorkspace());
				doc.append(CATJTINLS.getText("ADLImportGUI", "0046")+chg.getHistoryCommand()+".\n");
			}
			else
			{
				if (_nbChg==1)
					doc.append(CATJTINLS.getText("ADLImportGUI", "0047"),ADLDocument.paragraphHeader);
				else
					doc.append(CATJTINLS.getText("ADLImportGUI", "0048")+_nbChg+CATJTINLS.getText("ADLImportGUI", "0049"),
										 ADLDocument.paragraphHeader);
				
				if (ownACreation())
				{
					ADLSOChg chg = getCreationOrDeletionChg();

					doc.append(CATJTINLS.getText("ADLImportGUI", "0050")+chg.getHistoryUser());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0051")+chg.getHistoryDate());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0052")+chg.getHistoryWorkspace());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0053")+chg.getHistoryCommand()+".\n\n");
				}

				if (ownADeletion())
				{
					// Take the first change that is a deletion.
					ADLSOChg chg = null;
					// ownADeletion has just confirmed that a deletion exists, so the loop always
					// ends with chg set.
					for (int i=0;i<_nbChg&&chg==null;i++)
						if (_chgSet[i].isADeletionChg())
							chg = _chgSet[i];
					doc.append(CATJTINLS.getText("ADLImportGUI", "0054")+chg.getHistoryUser());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0051")+chg.getHistoryDate());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0052")+chg.getHistoryWorkspace());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0053")+chg.getHistoryCommand()+".\n\n");
				}

				if (ownAFileVersion())
				{
					ADLSOChg chg = getFileVersionChg();
					doc.append(CATJTINLS.getText("ADLImportGUI", "0055")+chg.getHistoryUser());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0051")+chg.getHistoryDate());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0052")+chg.getHistoryWorkspace());
					doc.append(CATJTINLS.getText("ADLImportGUI", "0053")+chg.getHistoryCommand()+".\n\n");
				}
	
				if (ownAMove())
				{
					ADLSOChg chg = getMoveChg();
					doc.append(CATJTINLS.getText("ADLImportGUI", "0056")+
										 chg.getHistoryUser()+CATJTINLS.getText("ADLImportGUI", "0057"));

					doc.append("          "+_projectionPath+"\n\n",ADLDocument.code);
				}
			
				// isExecutable reads the exec info, so setExecInfo must have been called on this
				// CH_EXEC change.
				if (ownAExecMode())
				{
					ADLSOChg chg = getExecChg();
					if (chg.isExecutable())
						doc.append(CATJTINLS.getText("ADLImportGUI", "0058"));
					else
						doc.append(CATJTINLS.getText("ADLImportGUI", "0059"));
				}
			
				if (ownADescription())
				{
					doc.append(CATJTINLS.getText("ADLImportGUI", "0060"));
				}
			}
	}

	// Add Methods
	
	public void addChg(ADLSOChg chg)
	{
		// Add a change, doubling the storage when it is full

		_nbChg++;
		// The count is raised before the check, so storage grows as the last slot is about to be
		// filled. With 5 slots, the fifth add makes _nbChg 5, copies into 10 slots and stores at
		// index 4.
		if (_nbChg ==_chgSet.length)
		{
			ADLSOChg[] newSet = new ADLSOChg[_nbChg*2];
			System.arraycopy(_chgSet, 0, newSet, 0, _nbChg);
			_chgSet = newSet;
		}
		_chgSet[_nbChg-1] = chg;
	}

	public void setProjectionPath(String path)
	{
		_projectionPath = path;
		_projectionId = getIdFromProjectionPath(_projectionPath);
	}

	public void setSOToForget(boolean val)
	{
		_toForget = val;
	}

	public void setTree(String t)
	{
		_originTree = t;
	}

	/**
	 * Setting a target tree name also sets the count to 1, for the single named target.
	 */
	public void setTargetTree(String t)
	{
		_targetTree = t;
		_targetTreeNb = 1;
	}

	public void setTargetTreeNumber(int i)
	{
		_targetTreeNb = i;
	}

	public void setUpperSO(ADLSO upperSO)
	{
		_upperSO = upperSO;
	}

	/**
	 * Prints a one-line summary to standard output; a tree entry prints only its name.
	 */
	public void dump()
	{
		if (isATree())
			System.out.print(_originTree+" TREE");
		else
		{
			System.out.print(_projectionId+" "+_type);

			if (ownACreation())
				System.out.print(" CREATION");

			if (ownADeletion())
				System.out.print(" DESTRUCTION");

			if (ownAFileVersion())
				System.out.print(" CHG DE CONTENU");

			if (ownAMove())
				System.out.print(" DEPLACEMENT");

			if (isAFolder())
				System.out.print(" IS_A_FOLDER = TRUE");
		}

		System.out.println("");
	}
	
	// Private methods
	
	private String getIdFromProjectionPath(String projPath)
	{
		// Keeps the text after the last '/': "a/b/c" gives "c", and a path without '/' is returned
		// whole. The path must not be null.
		int pos = projPath.lastIndexOf('/');

		if (pos==-1)
			return projPath;
		else
			return projPath.substring(pos+1);
	}
}
