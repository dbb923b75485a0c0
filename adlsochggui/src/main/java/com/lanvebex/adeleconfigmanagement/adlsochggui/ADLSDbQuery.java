/*
 * Searches the change history of a software object and turns the results into five graph models,
 * one per change type (content, move, deleted, exec, descr), which are shown on the main frame's
 * canvases. FindSOChg checks and trims the user's input, then queries the native API by SO id, by
 * SO change id or by path. The native API's shared result vector holds the change groups at index
 * 0. The two id searches, FindSOChgWithDbId and reload all end in computeGraphModels. That method
 * builds the nodes, sets the creation name and current SO from the move changes, links each node
 * to its predecessors, installs the models, and sets the window title and the focused node. Static
 * fields carry the search mode, the change id to focus and the models between these calls.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJCheckedOutElem;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChgGroup;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftwareObject;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLDisplayInfo;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLError;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLJniError;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOFoundListTableDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;

import java.awt.Cursor;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** Interface between the GUI and the DataBase.<BR>
  * Service type: Java.<BR>
  ***/

public class ADLSDbQuery {

    /**
     * Shared by all instances; the constructor replaces it only if it is null.
     */
    static private CATJTIDebug debug = new CATJTIDebug(ADLSDbQuery.class);
    private ADLSMainFrame _frame = null;	/* Main Frame */
    /**
     * Success code that each native query's return value is compared against.
     */
    private int S_OK = 0;

    /* Model */
    private static ADLSGraphModel graphModel_CH_CONTENT;	/* Content */
    /**
     * Each model is static and is replaced as a whole by every computeGraphModels run. The type
     * passed to the constructor (1 to 5) matches the canvas type numbers used in
     * FindSOChgSeenInWsRev.
     */
    private static ADLSGraphModel graphModel_CH_MOVE;		/* Move    */
    private static ADLSGraphModel graphModel_CH_DELETED;	/* Delete  */
    private static ADLSGraphModel graphModel_CH_EXEC;		/* Exec    */
    private static ADLSGraphModel graphModel_CH_DESCR;		/* Descr   */

    /* Attributes */
    private static String savedchgid; 
    /**
     * The search flags are static and written by FindSOChg. computeGraphModels reads _IsASoId and
     * _IsAChgId later to choose the window title.
     */
    private static boolean _caseSensitive;
    private static boolean _fromRootPath;
    private static boolean _IsASoId;
    private static boolean _IsAChgId;
    /**
     * Current software object, set only by SetCreationNameAndSoftObj. reload does nothing while it
     * is null.
     */
    private ADLCMJSoftwareObject SO ;
    /**
     * Non-null only after FindSOChgWithDbId. reload then uses the DbId-restricted query instead of
     * the plain SO-id query.
     */
    private String [] _DbIdArray;

    /* GResult */
    private String creationName = null;
    /**
     * Trimmed search text kept for the window title built in computeGraphModels.
     */
    private String savedFilepath;
    /** 
      * Main Constructor.<br>
      * <b>Role</b><BR>constructs an ADLSDbQuery.<BR>
      * <b>Input</b>The Frame (ADLSMainFrame) to be attached to ADLSDbQuery
      */
    public ADLSDbQuery (ADLSMainFrame frame) {
        // The frame supplies every widget this class updates: toolbar, dialogs, info pane and
        // canvases.
        this._frame = frame;
        if (debug == null) debug = new CATJTIDebug(this);
    }

    /** 
      * <br> 
      * <b>Role</b>To search the SoftwareObject Changes according the SoftwareObject id with the informations about the searchdialog<BR>
      */
    public void FindSOChg(String savedFilepath, boolean caseSensitive, boolean fromRootPath, boolean IsASoId, boolean IsAChgId){
	// errorType stays 0 while the input is valid. Any check that fails sets it to 1, which skips
	// the later query blocks and reopens the search dialog at the end.
	_frame.repaint();    
	int errorType = 0;    /* To change its value if error*/

	/* Start for the Database */
	debug.printMessage("FindSOhg");
	// Sends native-layer error output to the frame's information pane. This must happen before any
	// native call below.
	ADLJniError.setOutputDocument(_frame.getScrollPaneInfo().getDocument());

	/* FOR(SOId,SOChgId or path) */
	_caseSensitive = caseSensitive;
	_fromRootPath = fromRootPath;
	_IsASoId = IsASoId;
	_IsAChgId = IsAChgId;

	/* Test if the file or path */
	if( savedFilepath == null || savedFilepath.equals("") || savedFilepath.length() == 0 ){
	    // A null or empty input is reported, and the trimming block is skipped, so no method is
	    // called on a null string.
	    new ADLError().DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","0115"));
	    errorType = 1;
	}	
        if (errorType == 0) {
            // Repeatedly strips leading spaces, slashes and backslashes, then trailing spaces. For
            // example, "  /\a/b.c " becomes "a/b.c".
            while(	savedFilepath.startsWith(" ")
		    ||  savedFilepath.startsWith("/")
		    ||  savedFilepath.startsWith("\\")){
                savedFilepath = new String(savedFilepath.substring(1));
            }
            while(	savedFilepath.endsWith(" "))
                savedFilepath = new String(savedFilepath.substring(0, savedFilepath.length() - 1));

            // The input may become empty only after trimming, for example "///", so it is checked
            // again.
            if( savedFilepath == null || savedFilepath.equals("") || savedFilepath.length() == 0 ){
                new ADLError().DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","0115"));
                errorType = 1;
            }

            // On any OS other than UNIX, input whose text before the last dot is exactly "nul" is
            // rejected. "nul.txt" is rejected; ".nul" is not, because the dot must be past index
            // 0.
            if(	CATJTIEnvironment.getCurrentOS().compareTo("UNIX")	!= 0
		    &&	savedFilepath.lastIndexOf('.') > 0
		    &&	savedFilepath.substring(0 , savedFilepath.lastIndexOf('.')).compareTo("nul") == 0 ){
                new ADLError().DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","0118"));
                errorType = 1;
            }
        }

        // Stored even when validation failed, so the field always holds the last input after
        // trimming.
        this.savedFilepath = savedFilepath;

        // The toolbar stays disabled while a search runs. It is re-enabled at the end or in each
        // early return after a failed native call.
        _frame.enabledToolBar(false);

        Vector SoChgGroup= null;
        Vector identifiers = null;
        Vector types = null;

        /* Reset the list of SOs found */
	_frame.sOFoundListTableDialog.clearData();
	// The found-list dialog is cleared and made active before querying, because the path search
	// reports its hit count through that dialog's static counter.
	ADLSOFoundListTableDialog.setActiveInstance(_frame.sOFoundListTableDialog);

	/* SO Id */
	if (errorType == 0 && IsASoId ) {
	    CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.FindSOChg(SOId)  :");

	    // An SO id must be exactly 20 characters. The error message receives the input, its actual
	    // length and the expected length.
	    if( savedFilepath.length() != 20 ){
		ADLError error = new ADLError();
                String args[] = new String[3];
                args[0] = savedFilepath;
                args[1] = String.valueOf (savedFilepath.length());
                args[2] = String.valueOf (20);
		error.DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","2100",args) 
			+ "\n" + CATJTINLS.getText("ADLSOChgGUI","2103"));
		errorType = 1;
	    }

            if (errorType == 0) {
                ADLCMJNIAPI.clearResult();
                // The native result is cleared first, so the vector read below holds only this
                // query's output.
                int result = ADLCMJNIAPI.getInstance().FindSOChgsFromSOId(savedFilepath);

                CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin ADLSDbQuery.FindSOChg(SOId)  :");
                // If the native call fails, the toolbar is restored and the search dialog reopened
                // right away, without building any models.
                if(result !=S_OK) { _frame.enabledToolBar(true); _frame.searchDialog.Show(); return; }

                if ( (ADLCMJNIAPI.getResult() == null) || (ADLCMJNIAPI.getResult().size() <=0 ) ) {
                    /* No SO change found */
                    ADLError error = new ADLError();
                    String args[] = new String[1];
                    args[0] = savedFilepath;
                    error.DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","2108",args) 
                            + "\n" + CATJTINLS.getText("ADLSOChgGUI","2106"));
                    errorType = 1;
                } else {
                    debug.printMessage("ADLCMJNIAPI.getResult().size()="  + ADLCMJNIAPI.getResult().size());
                    // The result vector holds change groups at index 0, identifiers at index 1 and
                    // types at index 2. Only the groups are used to build the graphs.
                    SoChgGroup = (Vector)ADLCMJNIAPI.getResult().elementAt(0);
                    identifiers = (Vector)ADLCMJNIAPI.getResult().elementAt(1);
                    types  = (Vector)ADLCMJNIAPI.getResult().elementAt(2);

                    if (SoChgGroup.size() == 0) {
                        /* No SO change found */
                        ADLError error = new ADLError();
                        String args[] = new String[1];
                        args[0] = savedFilepath;
                        error.DisplayCriticalError ( CATJTINLS.getText("ADLSOChgGUI","2108",args) 
                                + "\n" + CATJTINLS.getText("ADLSOChgGUI","2106"));
                        errorType = 1;
                    }
                }
            }

            /**
              * Done with filling datas into both the list and the 5 graphs
              * => Now compute the graph models
              */
            savedchgid = null;
            // No change id is given in this mode, so savedchgid is cleared and computeGraphModels
            // focuses a node of maximal depth. _DbIdArray is cleared so a later reload uses the
            // unrestricted query.
            _DbIdArray = null;
            // Runs even after an error. A null group vector returns at once, and an empty one
            // takes computeGraphModels' "nothing found" branch.
            computeGraphModels(SoChgGroup);
	}/*SO Id*/

	/* SO Chg Id */
	if (errorType == 0 && IsAChgId ) {
	    CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.FindSOChg(SOIdChg)  :");

	    // A change id must be exactly 25 characters; the message arguments are built as in the
	    // SO-id case.
	    if( savedFilepath.length() != 25 ){
		ADLError error = new ADLError();
                String args[] = new String[3];
                args[0] = savedFilepath;
                args[1] = String.valueOf (savedFilepath.length());
                args[2] = String.valueOf (25);
		error.DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","2101",args)
			+ "\n" + CATJTINLS.getText("ADLSOChgGUI","2103"));
		errorType = 1;
	    }

            if (errorType == 0) {
                // Keeping the searched change id makes computeGraphModels focus and select exactly
                // that node.
                savedchgid = savedFilepath;

                ADLCMJNIAPI.clearResult();
                int result = ADLCMJNIAPI.getInstance().FindSOChgsFromSOChgId(savedFilepath);

                CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDbQuery.FindSOChg(SOIdChg)  :");
                if(result !=S_OK) { _frame.enabledToolBar(true); _frame.searchDialog.Show(); return; }

                if ( (ADLCMJNIAPI.getResult().size() >0 ) ) {
                    debug.printMessage( "ADLCMJNIAPI.getResult().size()="  + ADLCMJNIAPI.getResult().size());
                    SoChgGroup = (Vector)ADLCMJNIAPI.getResult().elementAt(0);
                    identifiers = (Vector)ADLCMJNIAPI.getResult().elementAt(1);
                    types  = (Vector)ADLCMJNIAPI.getResult().elementAt(2);

                    if (SoChgGroup.size() == 0) {
                        /* No SO change found */
                        ADLError error = new ADLError();
                        String args[] = new String[1];
                        args[0] = savedFilepath;
                        error.DisplayCriticalError ( CATJTINLS.getText("ADLSOChgGUI","2107",args)
                                + "\n" + CATJTINLS.getText("ADLSOChgGUI","2106"));
                        errorType = 1;
                    }
                } else {
                    /* No SO change found */
                    ADLError error = new ADLError();
                    String args[] = new String[1];
                    args[0] = savedFilepath;
                    error.DisplayCriticalError (CATJTINLS.getText("ADLSOChgGUI","2107",args) 
                            + "\n" + CATJTINLS.getText("ADLSOChgGUI","2106"));
                    errorType = 1;
                }
            }

            /**
              * Done with filling datas into both the list and the 5 graphs
              * => Now compute the graph models
              */

            _DbIdArray = null;
            computeGraphModels(SoChgGroup);
        }

	/* Or Path */
	if (errorType == 0 && !IsASoId && ! IsAChgId ) {
	    CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.FindSOChg(Path)  :");

            ADLCMJNIAPI.clearResult();
            // The path search fills the found-list dialog rather than the result vector, so no
            // graphs are built here.
            int result = ADLCMJNIAPI.getInstance().FindSOFromPath(savedFilepath, caseSensitive, fromRootPath);

	    CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDbQuery.FindSOChg(Path)  :");

            if(result !=S_OK) { _frame.enabledToolBar(true); _frame.searchDialog.Show(); return; }

	    //*** return the number of SO which fulfill the request ***//
	    int _returnedItems = ADLSOFoundListTableDialog.getNumberOfReturnedItems();
            // The static hit count is reset after it is read, so the next search starts from zero.
            ADLSOFoundListTableDialog.setNumberOfReturnedItems(0);

	    /* List Dialog */
	    if ( _returnedItems == 0 ) {
		/* No SO found */
		_frame.sOFoundListTableDialog.clearData();
		ADLError error = new ADLError();
                String args[] = new String[1];
                args[0] = savedFilepath;
		error.DisplayCriticalError ( CATJTINLS.getText("ADLSOChgGUI","2105",args)
		    + "\n" + CATJTINLS.getText("ADLSOChgGUI","2106"));
		// With no hits the list is cleared again and the frame shows the same message used for
		// empty graph results. With one hit the list dialog starts the search on that element;
		// with several it is shown for the user to choose.
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
		errorType = 1;
	    } else if ( _returnedItems == 1 )
		_frame.sOFoundListTableDialog.LaunchSearchOnFirstElement();
	    else
		ADLSOFoundListTableDialog.showListTableDialog (_returnedItems, savedFilepath, _frame);

	    /* Reset */
	    savedchgid = null;

	}/* Or Path */


	// Reached by every path that did not return early. After a validation or empty-result error
	// the search dialog reappears so the user can retry.
	_frame.enabledToolBar(true);

	if ( errorType != 0 ) _frame.searchDialog.Show();

    }/* End Of findSOChg */


    /* Find the SO Chgs in Db with DbId */
    public void FindSOChgWithDbId(String Soid , String[] DbIdArray){
	// Query restricted to the given DbIds. The native return code is not checked; only a non-empty
	// result vector supplies change groups.
	Vector SoChgGroup= null;
	Vector identifiers = null;
	Vector types = null;
	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.FindSOChgsFromSOIdWithDbId(path) :");

        ADLCMJNIAPI.clearResult();
        int result = ADLCMJNIAPI.getInstance().FindSOChgsFromSOIdWithDbId(Soid,DbIdArray);

	if ( (ADLCMJNIAPI.getResult().size() >0 ) ) {
	    debug.printMessage("ADLCMJNIAPI.getResult().size()="  + ADLCMJNIAPI.getResult().size());
	    SoChgGroup = (Vector)ADLCMJNIAPI.getResult().elementAt(0);
	    identifiers = (Vector)ADLCMJNIAPI.getResult().elementAt(1);
	    types  = (Vector)ADLCMJNIAPI.getResult().elementAt(2);
	}

	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDbQuery.FindSOChgsFromSOIdWithDbId(path) :");
	// Stored so that reload repeats the same DbId-restricted query for the current SO.
	_DbIdArray = DbIdArray;

	/* Reset */
	savedchgid = null;

	/**
	  * Done with filling datas into both the list and the 5 graphs
	  * => Now compute the graph models
	*/
	computeGraphModels(SoChgGroup);
    }

    /**
     * Highlights, in the active canvas, the change of the displayed SO that is seen in the given
     * workspace or revision. It then prints where that change sits relative to the canvas's
     * inclusion node.
     */
    public void FindSOChgSeenInWsRev(String wsName, String revNb) {
	String SOChgTypeStr = null;
	// Canvas types 1 to 5 map to the change-type keywords content, move, del, exec and descr. Any
	// other value falls back to content.
	switch ( _frame.getActiveCanvas().getCanvasType() ) { 
	    case 1:
	    {
		SOChgTypeStr = new String("content");
		break;
	    }
	    case 2:
	    {
		SOChgTypeStr = new String("move");
		break;
	    }
	    case 3:
	    {
		SOChgTypeStr = new String("del");
		break;
	    }
	    case 4:
	    {
		SOChgTypeStr = new String("exec");
		break;
	    }
	    case 5:
	    {
		SOChgTypeStr = new String("descr");
		break;
	    }
	    default:
	    {
		SOChgTypeStr = new String("content");
		break;
	    }
	}
	debug.printMessage("SOChgTypStr to search =" + SOChgTypeStr);

	/**
	  * Get the SoftwareObject id to be searched
	  */
	String [] TypeArray = new String[1];
	TypeArray[0] = SOChgTypeStr;

	ADLSCanvas active_canvas = _frame.getActiveCanvas();
	ADLSGraphModel active_model = active_canvas.getModel();
	// The SO to search is taken from the node at index 0 of the active model, so the active canvas
	// must hold at least one node.
	ADLCMJSoftObjChange SoChg = (ADLCMJSoftObjChange)active_model.getNodeAtIdx(0).getUserObject();
	ADLCMJSoftwareObject SOtmp = SoChg.getSoftwareObject();
	String SOtmpId = (String)(((ADLCMJDbMappedObject) SOtmp).getIdentifier());
        debug.printMessage("SoftwareObject to search =" + SOtmpId);

	String []SOArray = new String[1];
	// The native search takes SO references prefixed with "soid:". For example, identifier X
	// becomes "soid:X".
	SOArray[0] = new String("soid:" + SOtmpId);

        ADLCMJNIAPI.clearResult();
        ADLCMJNIAPI.getInstance().SearchSOChgOnSOChgTypWsCxt (SOArray, TypeArray,wsName, revNb);

	// Only element 0 of the result is read, as the found change id. A missing node or a null id
	// ends the method silently.
	Vector result = ADLCMJNIAPI.getResult ();
	ADLSGraphNode sOChgFound;
	/**
	  * If a SO Change is found, it will be highlighted, otherwise, we ignore.
	*/
	if (result.size() > 0 ) { 
	    String sOChgIdFound = (String)result.elementAt(0);
	    debug.printMessage("sOChgIdFound = " + sOChgIdFound);
	    if (sOChgIdFound == null) return;
	    else {
		sOChgFound = active_model.findNodeWithId(sOChgIdFound) ;
		boolean toBeChecked = false;
		/**
		 * A node should have been found but who knows ?
		 */
		if (sOChgFound == (ADLSGraphNode)null) return;
		else {
		    // The node is brought into view before the text is written, so the pane and the canvas
		    // show the same change.
		    active_canvas.showNode(sOChgFound);

		    /**
		     * For the Active_Canvas.checkInclusionNode
		     */
		    ADLSGraphNode node2 = _frame.getActiveCanvas().checkInclusionNode;

		    /**
		     * Display results in the MinOutput Window
		     */
		    _frame.showInformation("");
		    // The inclusion node is printed only if one was set on the active canvas. It is
		    // cleared at the end, so each call uses it once.
		    if (node2 != (ADLSGraphNode)null)
		    {
			((_frame.getScrollPaneInfo()).getDocument()).append (CATJTINLS.getText("ADLSOChgGUI","2020"));
			((_frame.getScrollPaneInfo()).getDocument()).append(node2.getName()+"\n",ADLDocument.blue);
		    }
		    // An empty workspace name means a revision was given, so the revision-number message
		    // texts are used instead of the workspace ones.
		    if ( wsName.equals("") ) {
			((_frame.getScrollPaneInfo()).getDocument()).append (CATJTINLS.getText("ADLSOChgGUI","2028"));
			((_frame.getScrollPaneInfo()).getDocument()).append(revNb,ADLDocument.blue);
			((_frame.getScrollPaneInfo()).getDocument()).append (CATJTINLS.getText("ADLSOChgGUI","2023"));
			((_frame.getScrollPaneInfo()).getDocument()).append(sOChgFound.getName()+"\n",ADLDocument.blue);
		    } 
		    else {
			((_frame.getScrollPaneInfo()).getDocument()).append (CATJTINLS.getText("ADLSOChgGUI","2022"));
			((_frame.getScrollPaneInfo()).getDocument()).append(wsName,ADLDocument.blue);
			((_frame.getScrollPaneInfo()).getDocument()).append (CATJTINLS.getText("ADLSOChgGUI","2023"));
			((_frame.getScrollPaneInfo()).getDocument()).append(sOChgFound.getName()+"\n",ADLDocument.blue);
		    }
		    if (node2 != (ADLSGraphNode)null) {
			((_frame.getScrollPaneInfo()).getDocument()).append (CATJTINLS.getText("ADLSOChgGUI","2024"));
			// Reports whether the inclusion node is included in the found change, using the
			// model's inclusion test, and prints the matching message.
			if ( active_model.IsNode1IncludeInNode2(node2,sOChgFound))
			    ((_frame.getScrollPaneInfo()).getDocument()).append(CATJTINLS.getText("ADLSOChgGUI","2025"),ADLDocument.redBold);
			else 
			    ((_frame.getScrollPaneInfo()).getDocument()).append(CATJTINLS.getText("ADLSOChgGUI","2026"),ADLDocument.redBold);
			if ( wsName.equals("") )
			    ((_frame.getScrollPaneInfo()).getDocument()).append( CATJTINLS.getText("ADLSOChgGUI","2029") + revNb);
			else
			    ((_frame.getScrollPaneInfo()).getDocument()).append( CATJTINLS.getText("ADLSOChgGUI","2027") + wsName);
		    }/* Print Path Of SO Change*/

		    /** reset */
		    _frame.getActiveCanvas().checkInclusionNode = (ADLSGraphNode)null;
		}
	    } 
	}
    }

    /**
     * Repeats the last SO-level search for the current SO and rebuilds every graph model.
     */
    public void reload () 
    {

	/**
	  * FINDSOCHANGES ON A SOID RECOMMENCE
	  */
	if (SO==null) return;


	Vector SoChgGroup= null;
	Vector identifiers = null;
	Vector types = null;

	// Clears all checked-out element caches before querying again.
	ADLCMJCheckedOutElem.destroyAllInCaches();
	_frame.enabledToolBar(false);


	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.FindSOChgsFromSOId(SO) :");


	ADLCMJNIAPI.clearResult();
	// A non-empty DbId array from FindSOChgWithDbId selects the restricted query. Otherwise the
	// plain SO-id query runs.
	if ((_DbIdArray != null) && (_DbIdArray.length > 0)) { 
            ADLCMJNIAPI.getInstance().FindSOChgsFromSOIdWithDbId (((ADLCMJDbMappedObject)SO).getIdentifier(),
		                                                 _DbIdArray);
	    if ( (ADLCMJNIAPI.getResult().size() > 0) ) {
		SoChgGroup = (Vector)ADLCMJNIAPI.getResult().elementAt (0);
		identifiers = (Vector)ADLCMJNIAPI.getResult().elementAt (1);
		types  = (Vector)ADLCMJNIAPI.getResult().elementAt (2);		
	    }
	} else {
            ADLCMJNIAPI.getInstance().FindSOChgsFromSOId(((ADLCMJDbMappedObject)SO).getIdentifier());
	    if ( (ADLCMJNIAPI.getResult().size() > 0) ) { 
		SoChgGroup = (Vector)ADLCMJNIAPI.getResult().elementAt (0);
		identifiers = (Vector)ADLCMJNIAPI.getResult().elementAt (1);
		types  = (Vector)ADLCMJNIAPI.getResult().elementAt (2);		
	    }
	}

	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDbQuery.FindSOChgsFromSOId(SO) :");

	/**
	  * Done with filling datas into both the list and the 5 graphs 
	  * => Now compute the graph models
	  */
	/* Reset */
	savedchgid = null;
	
	computeGraphModels(SoChgGroup);

	_frame.enabledToolBar(true);
	return;

    }/* End Of Reload */
    
    /**
      * Compute Graph models
      */
    public void computeGraphModels(Vector SoChgGroup)
    {
	// Builds the five change-type models from the change groups, then installs them and sets the
	// title and focus. A null vector leaves the current models and frame untouched.
	if (SoChgGroup == null) return;

	// Keyed by change id, so a change listed in several groups gets only one node.
	Hashtable hashtable = new Hashtable();

	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.computeGraphModels() :");

	_frame.enabledToolBar(false);

	

	/**
	 * Create five new models
	 */
	graphModel_CH_CONTENT = new ADLSGraphModel (1);
	// Fresh models replace the old ones, so nodes from a previous search never carry over.
	graphModel_CH_MOVE    = new ADLSGraphModel (2);
	graphModel_CH_DELETED = new ADLSGraphModel (3);
	graphModel_CH_EXEC    = new ADLSGraphModel (4);
	graphModel_CH_DESCR   = new ADLSGraphModel (5);


	String softChanIdentifier;
	int j;
	/** 
	 * This variable will indicate if no changes have been found 
	 */
	int notEmpty = 0;

	int SoChgGroupSize = SoChgGroup.size();
	if (SoChgGroupSize != 0) 
	for (int i=0; i< SoChgGroupSize; i++) {
	    ADLCMJSoftObjChgGroup SoChgGroupi = (ADLCMJSoftObjChgGroup) SoChgGroup.elementAt (i);
	    int nbElt = SoChgGroupi.getGroupNbElements();
	    for ( j=0 ; j < nbElt ; j++) {
		notEmpty ++;            //Increment size Vector
		softChanIdentifier=SoChgGroupi.getSoftObjChangesId()[j];
		/* If the Node does not exist */
		if ( hashtable.containsKey( softChanIdentifier ) == false ){
		    hashtable.put(softChanIdentifier, softChanIdentifier);

		    // Change objects are looked up in the shared cache, which the native query is expected
		    // to have filled.
		    ADLCMJSoftObjChange softObjChange = (ADLCMJSoftObjChange)ADLCMJSoftObjChange.CACHE.lookupOneOnId (softChanIdentifier);
		    /* Add A Node in Hashtable */
		    String tmpName = new String( softObjChange.getRank() + "." + softObjChange.getCreationHistEvt().getMultiTreeWorkspaceCaseName());
		    // Node names take the form rank.workspaceName; for example, rank 3 in workspace W
		    // gives "3.W".
		    ADLSGraphNode node = new ADLSGraphNode(tmpName,SoChgGroupi.getGroupType());
		    node.setUserObject(softObjChange);
		    
		    // The change type picks the model. The move type is matched as "MOVE", unlike the
		    // other four, which carry the "CH_" prefix. An unknown type shows an error dialog and
		    // the node is added to no model.
		    if ( ((ADLCMJSoftObjChange)(node.getUserObject())).getType().compareTo("CH_CONTENT") == 0 ) 
			graphModel_CH_CONTENT.addNode(node);
		    else if (((ADLCMJSoftObjChange)(node.getUserObject())).getType().compareTo("MOVE") == 0)    
			graphModel_CH_MOVE.addNode(node);
		    else if (((ADLCMJSoftObjChange)(node.getUserObject())).getType().compareTo("CH_DELETED") == 0) 
			graphModel_CH_DELETED.addNode(node);
		    else if (((ADLCMJSoftObjChange)(node.getUserObject())).getType().compareTo("CH_EXEC") == 0) 
			graphModel_CH_EXEC.addNode(node);
		    else if (((ADLCMJSoftObjChange)(node.getUserObject())).getType().compareTo("CH_DESCR") == 0) 
			graphModel_CH_DESCR.addNode(node);
		    else 
			JOptionPane.showMessageDialog( new JFrame(), CATJTINLS.getText("ADLSOChgGUI","0112"), CATJTINLS.getText("ADLSOChgGUI","ERROR"), JOptionPane.ERROR_MESSAGE);

		}/**If the Node does not exists */
	    }    //for (int j; ...
	}        //for (int i; ...

	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDbQuery.computeGraphModels() :");

	/** 
	  * If notEmpty == 0 => empty vector
	  */
	if ( notEmpty == 0) {
	    /* Reset the list of SOs found */
	    _frame.sOFoundListTableDialog.clearData();

	    _frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
	    _frame.enabledToolBar(true);
	    _frame.searchDialog.Show();
	}

	else {
	    // Must run before connectAllGraphModelsNodes and before the title is built, since both
	    // read creationName and SO.
	    SetCreationNameAndSoftObj();

	    /** 
	      * To make sure the model contains something in order to add nodes to its
	      * availableNodes vector
	      */
	    graphModel_CH_CONTENT.initializeAvailableNodes();

	    /**
	      * Initialize the creationName to the node, the trace to other nodes, and the Preceding Nodes
	      */
	    connectAllGraphModelsNodes(SoChgGroup);
	    packAllGraphModels();

	    /* Mise a jour du Titre de la fenetre */
	    String Title = new String ("");
	    // The title prefix depends on the search mode. For a path search it depends on whether the
	    // SO's type is FILE_ELEM, compared ignoring case.
	    if ( _IsASoId )    {
		Title += CATJTINLS.getText("ADLSOChgGUI","0120") + savedFilepath
		    + CATJTINLS.getText("ADLSOChgGUI","0082")  + creationName
		    + CATJTINLS.getText("ADLSOChgGUI","0083");   
	    } else if ( _IsAChgId ) {
		Title += CATJTINLS.getText("ADLSOChgGUI","0121") + savedFilepath
		    + CATJTINLS.getText("ADLSOChgGUI","0082")  + creationName 
		    + CATJTINLS.getText("ADLSOChgGUI","0083");
	    } else if ( this.SO.getType().equalsIgnoreCase("FILE_ELEM")) {
		Title += CATJTINLS.getText("ADLSOChgGUI","0122") + savedFilepath
		    + CATJTINLS.getText("ADLSOChgGUI","0082")  + creationName
		    + CATJTINLS.getText("ADLSOChgGUI","0083");
	    } else { 
		Title += CATJTINLS.getText("ADLSOChgGUI","0123") + savedFilepath
		    + CATJTINLS.getText("ADLSOChgGUI","0082")  + creationName
		    + CATJTINLS.getText("ADLSOChgGUI","0083");
	    } 

	    _frame.setTitleLabel(Title);
	    ADLSMainFrame.topLevelFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	    /* To determine the highest Node which we be connected */
	    if (savedchgid != null) {
		// The searched change id is focused with the second argument true. Otherwise the first
		// node of maximal depth in the content model is focused with false; the move model is used
		// when the content model has none.
		_frame.FocusOnNode(savedchgid,true);
	    }
	    /* Reset */
	    /**
	        * if selected node has not been set :
		* do not know if rightclick is allowed
		* => set it to the first node with maximal depth
	    */
	    else {	
		ADLSGraphNode NodeWithMaximalDepth;

		Vector NodesWithMaximalDepth = graphModel_CH_CONTENT.getNodesWithMaximalDepth();
		if (NodesWithMaximalDepth.size()==0) 
		    NodesWithMaximalDepth = graphModel_CH_MOVE.getNodesWithMaximalDepth();

		NodeWithMaximalDepth = (ADLSGraphNode)NodesWithMaximalDepth.elementAt(0);
		savedchgid = ((ADLCMJSoftObjChange)NodeWithMaximalDepth.getUserObject()).getIdentifier();
		_frame.FocusOnNode (savedchgid, false);

		// After focusing by depth, the active canvas is left with no selected node.
		_frame.getActiveCanvas().selectedNode = (ADLSGraphNode)null;
	    }

	    /**
	      * Display SoftwareObject informations in dedicated tap
	      */
	    ADLDisplayInfo.displayCheckedOutElem(SO, _frame.getScrollPaneInfo().getDocument());
	}/* filled Vector */
    }/* End of computeGraphModel */


    /**
      * Compute both the creationNameAndSoftObj based upon SO Changes with type Move
      */
    private void SetCreationNameAndSoftObj() {
	// Picks the move change whose rank is 1 as the source of the creation name and the SO.
	_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2002"));

	int j;
	int size =  graphModel_CH_MOVE.nodeVector.size();
	ADLSGraphNode node = (ADLSGraphNode)null;
	boolean notFound = true;

	/* Stop on the node with rank 1, otherwise keep the last one */
	for ( j = 0 ; j < size && notFound != false ; j++ ) {
	    node = (ADLSGraphNode)graphModel_CH_MOVE.nodeVector.elementAt(j);
	    ADLCMJSoftObjChange  SoChangeTmp1 = (ADLCMJSoftObjChange )node.getUserObject();
	    if( SoChangeTmp1.getRank() == 1 ){
		notFound = false;
	    }
	}

	/* If no Move node exists ignore */
	if(node==null) {
	    // When the move model is empty, creationName and SO keep the values from the previous
	    // search.
	    new ADLError().DisplayCriticalError(CATJTINLS.getText("ADLSOChgGUI","1019"));       
	    return;
	}

	creationName = ((ADLCMJSoftObjChange)node.getUserObject()).getProjectedName().getCaseValue();
	SO = ((ADLCMJSoftObjChange)node.getUserObject()).getSoftwareObject();

    }/* End of setCreationNameAndSoftObj */

    /**
     * Stamps the creation name on every node of one model. It then connects each of the node's
     * predecessors to the node, but only those that exist in the same model; predecessors in other
     * models are skipped.
     */
    private void connectNodes(ADLSGraphModel model,Vector SoChgGroup) {
	_frame.enabledToolBar(false);

	/**
	  * Attach creation name and connect nodes
	  */
	ADLCMJSoftObjChgGroup SoChgGroupFromi;
	int size = model.nodeVector.size();
	if ( debug.getClassEnabled() ) debug.printMessage("Model Size is " + size);
	ADLSGraphNode node;

	int borne1 =  SoChgGroup.size();
	if (borne1 != 0) 
	for (int i=0 ; i< size; i++) {
	    node = (ADLSGraphNode)model.nodeVector.elementAt(i);
	    SoChgGroupFromi = ((ADLCMJSoftObjChange)node.getUserObject()).getPrevSoChgGroup();
	    node.setCreationName(creationName);
	    if (SoChgGroupFromi == null) continue;
	    for ( int j =0 ; j < SoChgGroupFromi.getGroupNbElements(); j++) {
		ADLSGraphNode tmpNode = model.findNodeWithId(SoChgGroupFromi.getSoftObjChangesId()[j]);
		// Edges go from predecessor to successor, so the graph follows the change history forward.
		if (tmpNode!=null) model.connect(tmpNode,node);
	    }
	}

    }/* End of connectNodes */

    /**
      * initialize all node's in a model
      */
    private void connectAllGraphModelsNodes(Vector SoChgGroup) {
	/** We have information about the "path" of each node */
	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.connectAllGraphModelsNodes() :");

	_frame.enabledToolBar(false);

	connectNodes(graphModel_CH_CONTENT,SoChgGroup);
	connectNodes(graphModel_CH_MOVE,SoChgGroup);
	connectNodes(graphModel_CH_DELETED,SoChgGroup);
	connectNodes(graphModel_CH_EXEC,SoChgGroup);
	connectNodes(graphModel_CH_DESCR,SoChgGroup);

	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDbQuery.connectAllGraphModelsNodes() :");

    }//End of connectAllGraphModelsNodes

    /**
      * pack all canvases
      */
    private void packAllGraphModels() {
	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLSDbQuery.packAllGraphModels()  :");

	/**
	 * set and pack new models
	 */

	_frame.getCanvasChContent().setModel(graphModel_CH_CONTENT);
	_frame.getCanvasChMove().setModel(graphModel_CH_MOVE);
	_frame.getCanvasChDeleted().setModel(graphModel_CH_DELETED);
	_frame.getCanvasChExec().setModel(graphModel_CH_EXEC);
	_frame.getCanvasChDescr().setModel(graphModel_CH_DESCR);

	_frame.getCanvasChContent().pack();
	_frame.getCanvasChMove().pack();
	_frame.getCanvasChDeleted().pack();
	_frame.getCanvasChExec().pack();
	_frame.getCanvasChDescr().pack();

	// Tab 0 (content) opens when the content model has nodes; otherwise tab 1 is selected.
	if (graphModel_CH_CONTENT.nodeVector.size() == 0 )
	    _frame.getADLTabbedPane().setSelectedIndex(1);
	else 
	    _frame.getADLTabbedPane().setSelectedIndex(0);

	/**
	  * Update the menu bar
	  */
	_frame.getFrameMenuBar().updateMenuBar();

	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin ADLSDbQuery.packAllGraphModels()  :");

    }//End of packAllGraphModels

    /**
      * Get method
      */
    public ADLCMJSoftwareObject getCurrentSO() {return SO;}

    /**
     * Returns the DbId array stored by FindSOChgWithDbId, or null after a plain id search.
     */
    public String[] getDbIdArray() {return _DbIdArray;}
}/*End of Class*/
