package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgSearchOnSOSOChgPathDialog;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOFoundListTableDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;

import java.awt.event.ComponentEvent;

/**
 * Represents the main window of the application
 */
public class ADLMainJFrameFV extends ADLMainJFrame {

  protected ADLSOChgSearchOnSOSOChgPathDialog findFileDialog; 
  public ADLSOFoundListTableDialog sOFoundListTableDialog;


  protected ADLWorkspaceBrowserForHistory  workspaceBrowser; // The workspace browser
  protected ADLDbResult dbResult;
  /**
   * Holds the most recently constructed frame.
   */
  public static ADLMainJFrameFV MainJFrameFV;

  /**
   * ADL main window constructor - init with default parameters
   */
  public ADLMainJFrameFV() {
    // With null args the workspace browser is built without an initial path.
    this(null);
    MainJFrameFV = this;
  }

  /**
   * ADL main window constructor - init with command line arguments
   * @param args command line arguments; the first one, if any, is given to the workspace browser
   */
  public ADLMainJFrameFV(String[] args) {
    // The base constructor calls this class's initListener, so no repaint-on-activate listener is
    // added.
    super(args);
    MainJFrameFV = this;

    /* Creates the debugging output dialog (not visible by default) */
    CATJTIDebug.setDebugDialog(new ADLOutputDebugDialogHistory(this));
    // dbResult must exist before the drawing panel, the find dialog callbacks and the workspace
    // browser use it.
    dbResult = new ADLDbResult(this);
    drawingPanel.setDbResult(dbResult);
    
    /* Divides the screen for taking care of resolution */
    splitPane.setDividerLocation(0.83); 

    /* Creates the menu bar */    
    setADLJMenuBar(new ADLJMenuBarFV());   
    /* the menuBar is now an ADLJMenuBarFV */   

     CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLMainJFrameAPI () instanciation of ADLSSettingsDialog :"); 
	 // Replaces the settings dialog built by the base constructor. The menu reads it through
	 // getADLSettingsDialog, so this one is the dialog shown.
	 settingsDialog = new ADLSettingsJDialogHistory(this);  
     CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLMainJFrameAPI () instanciation of ADLSSettingsDialog :"); 
    
    findFileDialog = new ADLSOChgSearchOnSOSOChgPathDialog (this)
    {
       // Hides the dialog before searching. The overload with database ids below leaves it
       // visible.
       public void FindSOChg( String aPath,  boolean aSearchHst, boolean aSearchSo, boolean aMatchSensitive, boolean forSubPathIhs)
	    {
	    	  this.setVisible(false);
	    	  dbResult.findSoChg( aPath, aSearchHst, aSearchSo,aMatchSensitive, forSubPathIhs);
	    }
     public void FindSOChg( String aPath,  String dbIds[])
	    {
	    	  dbResult.findSoChgWithDbId( aPath, dbIds);
	    }  // end findSOChg()
    };
    
    sOFoundListTableDialog = new  ADLSOFoundListTableDialog ( findFileDialog, this);
    // Table for displaying the Found contains
    
    if (args == null || args.length == 0) 
      workspaceBrowser = new ADLWorkspaceBrowserForHistory(this, dbResult);
    else 
      workspaceBrowser = new ADLWorkspaceBrowserForHistory(this,dbResult,args[0]);

	  // Packs again because the menu bar was replaced after the base constructor packed.
	  pack();

    /* Sets window to visible */
    setVisible(true);
    // The workspace browser is made visible after the main frame.
    workspaceBrowser.setVisible(true);
  }

  /**
   * Modified Listener
   */  
  protected void initListener() {    
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent evt) {
      formComponentResized(evt);
      }}
    );    
  }
  
  /**
     * Callback on main window resize
     */
  protected void formComponentResized(ComponentEvent evt) {
    /* Divides the screen for taking care of resolution */
    splitPane.setDividerLocation(0.83); 

  }

/**
   * Exits the program
   */
  public static void Exit(int exitStatus) {
     MainFV.Exit(exitStatus);    
  }
  
  public ADLSOChgSearchOnSOSOChgPathDialog getFindFileDialog()
  {
  	return findFileDialog;
  }
  
  public ADLWorkspaceBrowserForHistory getWorkspaceBrowser()
  {
  	return workspaceBrowser;
  }


}
