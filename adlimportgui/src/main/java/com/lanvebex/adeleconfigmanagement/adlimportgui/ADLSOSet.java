package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class manages the set of activated software objects of a workspace.
 */
public class ADLSOSet
{
	/**
	 * Internal hashtable for set management.
	 */
	private Hashtable _SOSet;
	/**
	 * Tree of activated software objects of the workspace.
	 */
	private ADLTree _SOTree;
	/**
	 * Tree of activated software objects of the workspace with no workspace
	 * node.
	 */
	private ADLTree _SOTreeWithoutWsTree;
	/**
	 * Set of trees of the workspace.
	 */
	private Hashtable _treeSet;
	/**
	 * Name of the workspace.
	 */
	private String _WsRevisionName;
	/**
	 * Number of software objects of the set.
	 */
	private int _nbOfSO;
	/**
	 * Number of software object changes of the set.
	 */
	private int _nbOfSOChg;

	/**
	 * Shared by all instances and created by the first constructor call, so later instances reuse
	 * the first instance's debug object.
	 */
	private static CATJTIDebug debug = null;

	/**
	 * Constructor of the class.
	 */
	public ADLSOSet()
	{
		if (debug == null)
			debug = new CATJTIDebug(this);

		_SOSet = new Hashtable();
		_SOTree = new ADLTree();
		_SOTreeWithoutWsTree = new ADLTree();
		_treeSet = new Hashtable();
		_WsRevisionName = "??";
		_nbOfSO = 0;
		_nbOfSOChg = 0;

		// Each tree starts with a root that wraps an empty ADLSO. add() and buildSOTree() call
		// getRoot() and expect it to be non-null.
		ADLTreeNode initRootNode = new ADLTreeNode( new ADLSO() );
		_SOTree.addNode( null ,initRootNode );

		ADLTreeNode initRootNodeWS = new ADLTreeNode( new ADLSO() );
		_SOTreeWithoutWsTree.addNode( null ,initRootNodeWS );
	}

	/**
	 * Gives the number of actived software objects of the workspace.
	 * @return The number of actived software objects of the workspace.
	 */
	 public int getNumberOfSO()
	 { return _nbOfSO; }

	/**
	 * Gives the number of software object changes of the workspace.
	 * @return The number of software object changes of the workspace.
	 */
	 public int getNumberOfSOChg()
	 { return _nbOfSOChg; }

	 /**
	  * Init this object set with the differences between the specified revision and the current revision.
	  * @param fromRevision the revision to get the differences with the current one.
	  * @param syncWsName the workspace name.
	  * @exception IOException when one of the file readings or the file creations failed.
	  */
	public void initWithDifferencesBetweenWsRevisions(String fromRevision,String syncWsName) throws IOException
	{
		// Returns null after it has already shown an error dialog. In that case the set keeps its
		// content and only the workspace name changes.
		String networkDiffFile = getDifferencesInFile(fromRevision);
		// Set before parsing, because every ADLSO built in InitFromStream is given the workspace
		// name.
		_WsRevisionName = syncWsName;

		if (networkDiffFile != null){
			FileInputStream fin = new FileInputStream(networkDiffFile);
			try {
				// The separator must match the '-sep' value that getDifferencesInFile passes to the
				// command.
				InitFromStream(fin, '|');
			} finally {
				fin.close();

				// delete the file
				File f = new File(networkDiffFile);
				f.delete();
			}
		}
	}

	/**
	 * Add a set to this set.
	 * @param SOSet The set to add.
	 */
	public void add( ADLSOSet SOSet )
	{
		// The counts are summed, but entries that share a projection path replace earlier ones.
		// The counts can therefore exceed the number of entries in _SOSet.
		_nbOfSO = _nbOfSO + SOSet.getNumberOfSO();
		_nbOfSOChg = _nbOfSOChg + SOSet.getNumberOfSOChg();

		ADLSO aSO;
		Enumeration e = SOSet._SOSet.elements();
		while ( e.hasMoreElements() )
		{
			aSO = (ADLSO) e.nextElement();
			_SOSet.put( aSO.getProjectionPath() , aSO );
		}

		// move the children of the added tree under this tree root
		ADLTreeNode nTree = SOSet._SOTree.getRoot();
		ADLTreeNode nTreeInit = _SOTree.getRoot();
		if (nTree.getChildCount() > 0){
			ADLTreeNode uSO = (ADLTreeNode) nTree.getFirstChild();
			while (uSO != null){
				// The next sibling is read before add(). DefaultMutableTreeNode.add() detaches uSO
				// from its old parent, so the source root is emptied as the loop runs.
				ADLTreeNode uSONext = (ADLTreeNode) uSO.getNextSibling();
				nTreeInit.add(uSO);
				uSO = uSONext;
			}
		}

		// same for the tree without workspace node
		ADLTreeNode nTreeWs = SOSet._SOTreeWithoutWsTree.getRoot();
		ADLTreeNode nTreeWsInit = _SOTreeWithoutWsTree.getRoot();
		if (nTreeWs.getChildCount() > 0){
			ADLTreeNode uSOWs = (ADLTreeNode) nTreeWs.getFirstChild();
			while (uSOWs != null){
				ADLTreeNode uSONextWs = (ADLTreeNode) uSOWs.getNextSibling();
				nTreeWsInit.add(uSOWs);
				uSOWs = uSONextWs;
			}
		}
	}

	/***
	 * Returns the tree of activated software objects of the workspace.
	 * @param withWS true if the workspace node is included or false otherwise.
	 * @return the tree of activated software objects of the workspace
	 */
	public ADLTree getSOSetAsTree( boolean withWS )
	{
		if (withWS) return _SOTree;
		else return _SOTreeWithoutWsTree;
	}

	/**
	 * Displays this set on the standard output.
	 */
	public void dump()
	{
		Enumeration e = _SOSet.elements();
		while ( e.hasMoreElements() )
		{
			ADLSO aSO = (ADLSO)e.nextElement();
			aSO.dump();
		}
	}

    /**
     * Initializes this set from a stream
     * @param inputStream Input stream to extract
     * @param aSeparator Field separator of the lines
     * @exception IOException exception while reading from a file
     */
    public void InitFromStream(InputStream inputStream, char aSeparator) throws IOException
	{
		String      aLine = null;
		ADLSOChg    aSOChg = null;
		String      aSOId = null;
		// Software objects take the tree of the most recent WS_CONTEXT line. Objects read before
		// any such line get "<NULL>".
		String 		aTree = "<NULL>";

		// init. for correct syntax
		String str    = "";
		// The record keys differ only in their leading underscores, so field 1 is compared in
		// full.
		String keySO  = "_SOFT_OBJ";
        String keySOC = "__SO_CHG_GRP_CR";
		String keyAT  = "___SO_CHG";
		String keyMC  = "____CREATED";
		String keyWS  = "WS_CONTEXT";

		// reading lines

		BufferedReader inDataSet = new BufferedReader(new InputStreamReader(inputStream));
		aLine = inDataSet.readLine();
		// Boucle de lecture des lignes du fichier:
		while (!(aLine==null)) {
			str = CATUtil.getField(aLine,1,aSeparator);

			// Each tree name is stored once, however many WS_CONTEXT lines name it.
			if (str.compareTo(keyWS)==0) {

				aTree = CATUtil.getField(aLine,2,aSeparator);

				// first control to complete the tree list
				if (_treeSet.get(aTree)==null)
				    _treeSet.put(aTree,aTree);

			}
    		else if (str.compareTo(keySO)==0) {

				// Counted once per line, even when the same id repeats and the put replaces the
				// earlier object.
				_nbOfSO++;
			    aSOId = CATUtil.getField(aLine,2,aSeparator);
	
	
				_SOSet.put(aSOId , new ADLSO(aTree ,
												_WsRevisionName ,
												aSOId ,
												CATUtil.getField(aLine,3,aSeparator) ,
												CATUtil.getField(aLine,4,aSeparator) ,
												CATUtil.getField(aLine,5,aSeparator) ,
												CATUtil.getField(aLine,6,aSeparator) ,
												CATUtil.getField(aLine,7,aSeparator) ,
												true ) );
			}

			else if (str.compareTo(keySOC)==0) {
				
				// do nothing
			}

			else if (str.compareTo(keyAT)==0) {
				// A change line is attached to the object of the last _SOFT_OBJ line read. It must
				// therefore follow one.
				String aKey = CATUtil.getField(aLine,3,aSeparator);

				aSOChg = new ADLSOChg(CATUtil.getField(aLine,2,aSeparator) ,
												aKey ,
												CATUtil.getField(aLine,4,aSeparator) ,
												CATUtil.getField(aLine,5,aSeparator) );

				_nbOfSOChg++;

				((ADLSO) _SOSet.get(aSOId) ).addChg( aSOChg );

				// The meaning of fields 6 to 8 depends on the change kind. Other kinds keep only
				// fields 2 to 5.
				if ( aKey.compareTo("CH_CONTENT") == 0 )
					aSOChg.setContentId(CATUtil.getField(aLine,6,aSeparator));
				else if ( aKey.compareTo("CH_DELETED") == 0 )
					aSOChg.setDeletionInfo(CATUtil.getField(aLine,6,aSeparator));
				else if ( aKey.compareTo("MOVE") == 0 )
					aSOChg.setMoveInfo(CATUtil.getField(aLine,6,aSeparator),CATUtil.getField(aLine,7,aSeparator),CATUtil.getField(aLine,8,aSeparator));
				else if ( aKey.compareTo("CH_EXEC") == 0 )
					aSOChg.setExecInfo(CATUtil.getField(aLine,6,aSeparator));
				else if ( aKey.compareTo("CH_DESCR") == 0 )
					aSOChg.setDescrInfo(CATUtil.getField(aLine,6,aSeparator),CATUtil.getField(aLine,7,aSeparator),CATUtil.getField(aLine,8,aSeparator));
			}
			else if (str.compareTo(keyMC)==0) {
				// History lines apply to the last change read, so they must follow a ___SO_CHG
				// line.
				aSOChg.setHistoryInformation(CATUtil.getField(aLine,2,aSeparator) ,
												CATUtil.getField(aLine,4,aSeparator) ,
												CATUtil.getField(aLine,5,aSeparator) ,
												CATUtil.getField(aLine,6,aSeparator) );
			}

			// next line
			aLine = inDataSet.readLine();

		}

		// expand() must run first: it creates the missing ancestor objects and sets the upper
		// links that both tree builds follow.
		expand();

		buildSOTree( _SOTreeWithoutWsTree , false );

		buildSOTree( _SOTree , true );
	}

	/**
	 * Runs the diff command and returns the path of the temporary output file. Returns null after
	 * showing an error dialog if the command fails or throws.
	 */
	private String getDifferencesInFile(String wsRevisionToCompare)
	{
		ADLTemporaryFile networkFileNameTMP = new ADLTemporaryFile();

		try
		{
			String cmd = CATJTIEnvironment.getPrefixForADLCommand();
			// Only the executable name differs on NT.
			if ( (CATJTIEnvironment.getCurrentOS()).compareTo("NT") == 0)
				cmd = cmd + "adl_diff_ws_rev.exe -from " + wsRevisionToCompare;
			else
				cmd = cmd + "adl_diff_ws_rev -from " + wsRevisionToCompare;
			cmd = cmd + " -expand_attached -program -sep " + '|';
			cmd = cmd + " -out " + networkFileNameTMP.getFileName();

			debug.printMessage( "Starting command: " + cmd );

			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec(cmd,CATJTIEnvironment.getEnvironment());
			// On failure, print the outputs of the process
			process.waitFor();
			// On a non-zero exit, the error output and then the standard output of the command are
			// copied to System.err.
			if (process.exitValue() != 0) {
				BufferedReader errorOnCmd = new BufferedReader(new InputStreamReader(process.getErrorStream()));
				String lineErr = errorOnCmd.readLine();
				while ( lineErr != null ) {
					System.err.println(lineErr);
					lineErr = errorOnCmd.readLine();
				}
				errorOnCmd = new BufferedReader(new InputStreamReader(process.getInputStream()));
				lineErr = errorOnCmd.readLine();
				while ( lineErr != null ) {
					System.err.println(lineErr);
					lineErr = errorOnCmd.readLine();
				}
				JOptionPane.showMessageDialog(new JFrame(), CATJTINLS.getText("ADLImportGUI", "0101"), CATJTINLS.getText("ADLImportGUI", "0200"), JOptionPane.ERROR_MESSAGE);
				return null;
			}
			else
				return networkFileNameTMP.getFileName();
		}
		catch (Exception exc)
  		{
			JOptionPane.showMessageDialog(new JFrame(), CATJTINLS.getText("ADLImportGUI", "0101"), CATJTINLS.getText("ADLImportGUI", "0300"), JOptionPane.ERROR_MESSAGE);
			return null;
  		}
	}

	/**
	 * For every object, walks up its projection path and creates a placeholder object (real flag
	 * false) for each ancestor until it reaches one already created. For example, "A/B/C" adds
	 * "A/B" and then "A". "A" has no '/' and so maps to itself; the next pass finds it and ends
	 * the loop.
	 */
	private void expand()
	{
	// résoudre les SO dans l'arbre

		// add all uppper SO

		Hashtable hSOUpper = new Hashtable();

		Enumeration e = _SOSet.elements();
		while ( e.hasMoreElements() )
		{
			ADLSO aSO = (ADLSO) e.nextElement();

			String projPath = aSO.getProjectionPath();

			boolean found = false;
			do
			{
				int index = projPath.lastIndexOf('/');

				// prend tout jusqu'au dernier '/'

				String upperPP = projPath;
				if (index != -1)
					upperPP = projPath.substring(0,index);

				found = hSOUpper.containsKey(upperPP);
				if (!found)
				{
					String stringFW = "<NULL>";
					// Top-level placeholders, whose path has no '/', are marked "FALSE_FRAMEWORK".
					if (upperPP.lastIndexOf('/') == -1)
						stringFW = "FALSE_FRAMEWORK";

					hSOUpper.put(upperPP , new ADLSO( aSO.getTree() ,
												"<NULL>" ,
												upperPP ,
												"<NULL>" ,
												"<NULL>" ,
												stringFW ,
												"<NULL>" ,
												"<NULL>" ,
												false ) );
				}

				projPath = upperPP;

			} while (!found);

		}

		// update the _SOSet

		e = hSOUpper.elements();
		while ( e.hasMoreElements() )
		{
			ADLSO aSO = (ADLSO) e.nextElement();

			String projPath = aSO.getProjectionPath();

			// A placeholder is added only where no object read from the stream has that path, so
			// read objects take precedence.
			if (!_SOSet.containsKey(projPath))
			{
				_SOSet.put( projPath , aSO );
				if (projPath.lastIndexOf('/') == -1)
				{
					// Top-level placeholders take their target tree from the framework id mapping
					// in ADLMainFrame. Those sets must be filled before parsing.
					String idFw = ADLMainFrame.originFwSet.getIdOfFramework(projPath);
					if (idFw != null)
						aSO.setTargetTree( ADLMainFrame.targetFwSet.getTreeNameForFrameworkId(idFw) );
				}
			}
		}

		// find the Upper SO

		e = _SOSet.elements();
		while ( e.hasMoreElements() )
		{
			ADLSO aSO = (ADLSO) e.nextElement();

			String projPath = aSO.getProjectionPath();
			int index = projPath.lastIndexOf('/');

			// Top-level objects get no upper link here; buildSOTreeInternal treats them as roots.
			if (index != -1)
			{
				ADLSO upperSO = (ADLSO) _SOSet.get( projPath.substring(0,index) );
				aSO.setUpperSO(upperSO);
			}
		}
	}

	/**
	 * With the workspace node, one child per tree name is added under the root, and each child
	 * holds that tree's objects. Without it, all top-level objects go directly under the root.
	 */
	private void buildSOTree( ADLTree aSOTree , boolean withWSNode )
	{
		ADLTreeNode rootNode = aSOTree.getRoot();
		ADLTreeNode newNodeForCurNode;

		if( withWSNode )
		{
			String aTreeDisplay = "" ;

			// Top-level objects linked to the root of the tree without workspace node are
			// unlinked again so that this build sees them as top-level.
			Enumeration eSO = _SOSet.elements();
			while ( eSO.hasMoreElements() )
			{
				ADLSO aSO = (ADLSO) eSO.nextElement();
				if (aSO.getUpperSO() == _SOTreeWithoutWsTree.getRoot().getUserObject())
					aSO.setUpperSO(null);
			}

			Enumeration e = _treeSet.elements();
			while ( e.hasMoreElements() )
			{
				aTreeDisplay = (String) e.nextElement();
				// Associe un objet soft utile car toutes les methodes sont testees avec des soft obj
				newNodeForCurNode = new ADLTreeNode( new ADLSO() );
				((ADLSO)(newNodeForCurNode).getUserObject()).setTree(aTreeDisplay);
				aSOTree.addNode(rootNode ,newNodeForCurNode );
				buildSOTreeInternal( aSOTree , newNodeForCurNode , newNodeForCurNode , withWSNode );
			}
		}

		else{
			buildSOTreeInternal( aSOTree , rootNode , rootNode , withWSNode );
		}
	}

	/**
	 * Children are found by identity: objects whose upper link is curSO. At the root level, only
	 * objects without an upper link match. With workspace nodes they are also filtered by tree
	 * name. Each call scans the whole set.
	 */
	private void buildSOTreeInternal( ADLTree aSOTree , ADLTreeNode curNode , ADLTreeNode rootNode , boolean withWSNode )
	{
		ADLSO curSO = (ADLSO) curNode.getUserObject();
		String aTree = curSO.getTree();
		ADLTreeNode newNodeForCurNode;

		Enumeration e = _SOSet.elements();
		while ( e.hasMoreElements() )
		{
			ADLSO aSO = (ADLSO)e.nextElement();
			if ((aSO.getUpperSO() == curSO) && (curNode != rootNode) )
			{
				aSO.setUpperSO(curSO);
				newNodeForCurNode = new ADLTreeNode(aSO);
				aSOTree.addNode(curNode ,newNodeForCurNode );
				buildSOTreeInternal( aSOTree , newNodeForCurNode , rootNode , withWSNode );
			}
			else if( (aSO.getUpperSO() == null) && ( ((withWSNode) && (aTree.compareTo(aSO.getTree()) == 0)) || (!withWSNode) ))
			{
				// Linking the object to the root's object means a later scan, for another
				// workspace node, no longer sees it as unlinked and does not attach it twice.
				aSO.setUpperSO((ADLSO)rootNode.getUserObject());
				newNodeForCurNode = new ADLTreeNode(aSO);
				aSOTree.addNode(rootNode ,newNodeForCurNode );
				buildSOTreeInternal( aSOTree , newNodeForCurNode , rootNode , withWSNode);
				// This runs after the recursive build so that ADLTreeNode.setTargetTree reaches
				// every descendant. Real objects look up their tree by identifier and fall back to
				// a tree count when no name is found. Placeholders reuse the tree set in expand().
				if (aSO.isARealSO()){
					String targetTree = ADLMainFrame.targetFwSet.getTreeNameForFrameworkId(aSO.getIdentifier());
					if (targetTree!=null) newNodeForCurNode.setTargetTree(targetTree);
					else newNodeForCurNode.setTargetTreeNumber(ADLMainFrame.targetFwSet.getNumberOfTreeForFrameworkId(aSO.getIdentifier()));
				}else{
					String targetTree = aSO.getTargetTree();
					if (targetTree!=null) newNodeForCurNode.setTargetTree(targetTree);
				}
			}
		}
	}
}
