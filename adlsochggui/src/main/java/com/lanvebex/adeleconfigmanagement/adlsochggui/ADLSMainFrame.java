/*
 * Builds and runs the application's main window: a toolbar with find and refresh buttons and a
 * title label, a vertical split between the changes panel and the information panel, and a status
 * label along the bottom. The constructor stores the frame in a static field, creates the query
 * object, builds and shows the components, and only then creates the search and settings dialogs.
 * The search dialogs are subclassed inline so that each find hides the dialog, puts the window in
 * a busy state, runs the query through dbQuery, saves the combo-box history through the
 * preferences manager, and restores the window. Most remaining methods delegate to the changes
 * panel or the information panel.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgGrpCRFoundListTableDialog;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgSearchOnSOSOChgPathDialog;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOFoundListTableDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
* ADLSMainFrame: define the main top level frame
*/
public class ADLSMainFrame extends JFrame {
    
  // Added for debug
  private CATJTIDebug debug = null;  
  
  // ------------------------------------------------------------------
  //  Static members
  // ------------------------------------------------------------------

  /**
   * singleton
   */
  public static ADLSMainFrame topLevelFrame;
  
  // ------------------------------------------------------------------
  //  members
  // ------------------------------------------------------------------
  
  /**
   * Main frame menu bar
   */
  private ADLSMenuBar MenuBar;

  /**
   * Main frame toolBar
   */
  public JToolBar ADLToolBar;

  /**
   * Upper part of the split pane; all canvas getters and focus calls go through it.
   */
  public ADLSChangesPanel ChangesPanel;
  public ADLSInformationPanel ScrollPaneInfo;
  /**
   * Status line written by showMessage; it has package access, so other classes in this package
   * can reach it.
   */
  JLabel ADLLabel_Status;
  public JSplitPane ADLSplitPane;
  private JLabel titleLabel;
  private JPanel paneltitle;

  public ADLSOChgSearchOnSOSOChgPathDialog searchDialog;
  public ADLSSearchOnWsRevDialog searchOnWsRevDialog;
  public ADLSOFoundListTableDialog sOFoundListTableDialog;
  public ADLSOChgGrpCRFoundListTableDialog sOChgGrpCRFoundListTableDialog;  
  public ADLSSettingsDialog SettingsDialog;
  /**
   * Assigned once in the constructor, before initComponents, so the reload button and both search
   * dialogs can use it.
   */
  public final ADLSDbQuery dbQuery;
  
  // ------------------------------------------------------------------
  //  Ctor 
  // ------------------------------------------------------------------
  
  /**
   * Constructor
   * @param args the command line arguments
   */
  public ADLSMainFrame(String[] args) throws IOException,ADLException{
    
    // The field initializer has already set debug to null, so a new debug object is always created
    // here.
    if(debug == null)
    {
	      debug = new CATJTIDebug(this);
    }     

 	 //-------------------------------------------------
	 // Top Level Frame
	 //-------------------------------------------------  
    topLevelFrame = this;

    // The returned instance is discarded; the call comes before initSearchDialog and
    // initSearchOnWsRevDialog read the static combo-box vectors.
    ADLSPreferencesManager.getInstance();
    
	 //-------------------------------------------------
	 // Initialization of the top database elements
	 //-------------------------------------------------  
	  
    dbQuery = new ADLSDbQuery(this) ;
        
    sOChgGrpCRFoundListTableDialog = new ADLSOChgGrpCRFoundListTableDialog(this);
    	
	 //-------------------------------------------------
	 // Initialization of the Main Frame Attributes
	 //-------------------------------------------------  
  
	 initComponents();

 	 //-------------------------------------------------
	 // Initialization all Dialog Box
	 //-------------------------------------------------  

    initSearchDialog();
    // Both search dialogs must exist before saveSettings runs, because it reads items from each of
    // them.
    initSearchOnWsRevDialog();

    // Created last, after the frame has already been made visible by initComponents.
    SettingsDialog = new ADLSSettingsDialog(this);
	  
  }

  /**
   * Définit la barre de menu général
   */
  public ADLSMenuBar getFrameMenuBar() {
  return MenuBar;
  }

  private void initComponents()
  {
	 //-------------------------------------------------
	 // Main Frame Properties
	 //-------------------------------------------------    
    
    setTitle (CATJTINLS.getText("ADLSOChgGUI","TITTLE"));
    setIconImage(CATJTIImageLoader.loadImagefromClassRoot("Resources/LogoCAA.gif"));

	 //-------------------------------------------------
	 // Main Menu Bar Creation
	 //-------------------------------------------------
     MenuBar = new ADLSMenuBar(this);

	 //-------------------------------------------------
	 // MAIN TOOL BAR creation
	 //-------------------------------------------------
	 
    ADLToolBar = new JToolBar();
  	 // A 5 by 1 pixel gap before the first button; the 15 pixel separator below sets the title
  	 // apart from the buttons.
  	 ADLToolBar.addSeparator(new Dimension(5,1));
	 
   	 //TOOL BAR- Option 
  	 ADLSSmallButton findButton = new ADLSSmallButton(this,new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLFindIcon.gif")),    		CATJTINLS.getText("ADLSOChgGUI",     "FIND_TOOLTIP"), CATJTINLS.getText("ADLSOChgGUI", "FIND"));
  	 findButton.addActionListener(new java.awt.event.ActionListener() {
  		 public void actionPerformed(java.awt.event.ActionEvent evt) {
      	// searchDialog is read when the button is clicked, not when the listener is built; it is
      	// assigned by initSearchDialog after initComponents returns.
      	searchDialog.Show();
  		 }
  	 });
  	 ADLToolBar.add(findButton);
  	 
   	 //TOOL BAR- Option 
  	 ADLSSmallButton reloadButton = new ADLSSmallButton(this,new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLRefreshIcon.gif")),    		CATJTINLS.getText("ADLSOChgGUI",     "REFRESH_TOOLTIP"), CATJTINLS.getText("ADLSOChgGUI", "REFRESH"));
  	 
  	 reloadButton.addActionListener(new java.awt.event.ActionListener() {
  		 public void actionPerformed(java.awt.event.ActionEvent evt) {
  			dbQuery.reload();
  		 }
  	 });
  	 ADLToolBar.add(reloadButton);

  	 ADLToolBar.addSeparator(new Dimension(15,1));
  	 
   	 // Panel for Label Tittle
  	 paneltitle = new JPanel();  	 
  	 // The label sits in its own panel so setTitleLabel can recolor the panel background behind
  	 // it.
  	 titleLabel = new JLabel (CATJTINLS.getText("ADLSOChgGUI","FILE"));	 
  	 paneltitle.add(titleLabel);
  	 ADLToolBar.add(paneltitle);

	 //-------------------------------------------------
	 // MAIN PANEL: CANAVS THREE VIEWS AND STATUS BAR
	 //-------------------------------------------------

  	 ScrollPaneInfo = new ADLSInformationPanel();

     ChangesPanel = new ADLSChangesPanel(this);

	  JPanel ADLQueryStatePanel = new JPanel(new BorderLayout());
  	 ADLLabel_Status = new JLabel();
  	 // WEST keeps the status text pinned to the left edge of the bottom bar.
  	 ADLQueryStatePanel.add(ADLLabel_Status,BorderLayout.WEST);
    
  	 ADLSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, ChangesPanel, ScrollPaneInfo);
  	 // A proportional location gives the changes panel 80 percent of the height, but Swing ignores
  	 // it until the split pane has a size, so it is set again after pack and on every resize.
  	 ADLSplitPane.setDividerLocation(0.80);
     
	 //-------------------------------------------------
	 // TOP LEVEL FRAME
	 //-------------------------------------------------  
     
    this.setJMenuBar(MenuBar);
    this.getContentPane().add(ADLToolBar, BorderLayout.NORTH);
    this.getContentPane().add(ADLSplitPane, BorderLayout.CENTER);
    this.getContentPane().add(ADLQueryStatePanel, BorderLayout.SOUTH);

  	 // Each resize resets the divider to 80 percent, so a divider the user has dragged returns to
  	 // that ratio whenever the window is resized.
  	 this.addComponentListener(new java.awt.event.ComponentAdapter() {
  		 public void componentResized(java.awt.event.ComponentEvent evt) {
   		 formComponentResized(evt);
  		 }
  	 });

  	 // Closing the window saves settings and disposes the frame through exitForm and exit;
  	 // activating it forces a repaint.
  	 this.addWindowListener (new WindowAdapter() {
  		 @Override
   		 public void windowClosing (WindowEvent e) {exitForm(e);}
   		 public void windowActivated (WindowEvent e) {repaint();} 
  		 });
  	 
  	 // pack must come first, because the centering below uses the packed size.
  	 pack();
  	 
  	 Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  	 Dimension frameSize = this.getSize();
  	 // Centers the frame: a 1920 by 1080 screen and an 800 by 600 frame give a location of (560,
  	 // 240).
  	 this.setLocation((screenSize.width - frameSize.width)/2,
  			 (screenSize.height - frameSize.height)/2);
  	 
  	 ADLSplitPane.setDividerLocation(0.80);
  	 setVisible(true);
  	 
  }

  private void initSearchDialog()
  {    
     // Timing trace around the dialog creation; the closing trace is at the end of this method.
     CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : D\u00e9but ADLSMainFrame () instanciation of ADLSOChgSearchOnSOSOChgPathDialog :");

  	  // Copies the saved search history into an array for the dialog's combo box; an empty vector
  	  // gives an empty array.
  	  Vector tmpVector = ADLSPreferencesManager.searchComboBoxMemory;
  	  int nbOfItems    = tmpVector.size();
  	  Object[] tmpItems = new Object[nbOfItems];
  	  
  	  for(int  i=0; i<nbOfItems;i++)
  	  { 
   	  tmpItems[i] = tmpVector.elementAt(i);
  	  }
  	  
  	  // Anonymous subclass whose find callbacks route searches to dbQuery.
  	  searchDialog = new ADLSOChgSearchOnSOSOChgPathDialog (this, tmpItems) {
        public void FindSOChg(String soName, boolean bI, boolean bRev, boolean bContent, boolean bExe) {
        	// The dialog is hidden and the window put in its busy state before the query runs;
        	// saveSettings then stores the dialog's current items before the window is enabled
        	// again.
        	this.setVisible(false);
       	 enabledToolBar(false);

        	dbQuery.FindSOChg(soName, bI, bRev, bContent, bExe);
       	 
       	 saveSettings();

       	 enabledToolBar(true);
       	 
        }  

        // Unlike the other overload, this one neither hides the dialog nor changes the busy state.
        public void FindSOChg(String soName,String dbId[]) {
           	dbQuery.FindSOChgWithDbId(soName,dbId);
           	saveSettings();
       	 
        } 
 
    };
    // Built after searchDialog because it takes that dialog as an argument.
    sOFoundListTableDialog = new ADLSOFoundListTableDialog(searchDialog,this);

        CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSMainFrame () instanciation of ADLSOChgSearchOnSOSOChgPathDialog :");

  }


  /**
   * Initialisation de la boite de dialogue de recherche d'une Workspace
   */
  private void initSearchOnWsRevDialog()
  {  
	  // Workspace names and workspace revision names each get their own history array, built the
	  // same way as the search history.
	  Vector tmpVectorWName = ADLSPreferencesManager.searchWsComboBoxMemory;
	  int nbOfItems         = tmpVectorWName.size();
	  Object[] tmpItemsWName = new Object[nbOfItems];
  
	  for(int  i=0; i<nbOfItems;i++)
	  {
		  tmpItemsWName[i] = tmpVectorWName.elementAt(i);
	  }

	  Vector tmpVectorWRevName = ADLSPreferencesManager.searchWsRevComboBoxMemory;
	  nbOfItems                =  tmpVectorWRevName.size();
	  Object[] tmpItemsWRevName = new Object[nbOfItems];

	  for(int  i=0; i<nbOfItems;i++)
	  { 
	  		tmpItemsWRevName[i] = tmpVectorWRevName.elementAt(i);
	  }
	  
	  searchOnWsRevDialog = new ADLSSearchOnWsRevDialog (this, tmpItemsWName, tmpItemsWRevName) {
      // Searches by workspace name with an empty revision; FindSOChgSeenInWsRev below does the
      // reverse, passing an empty workspace name.
      public void FindSOChgSeenInWs(String seenInWsName) {
       	this.setVisible(false);
       	 enabledToolBar(false);

       	 dbQuery.FindSOChgSeenInWsRev(seenInWsName,"");
       	 
       	 saveSettings();

       	enabledToolBar(true);
      }

      public void FindSOChgSeenInWsRev(String seenInWsRevName) {
       	this.setVisible(false);
         enabledToolBar(false);

       	dbQuery.FindSOChgSeenInWsRev("", seenInWsRevName);
       	 
       	saveSettings();

       	enabledToolBar(true);
      }
  };
  }
  
  public void showSearchDialog()
  {
      // Preferences are reloaded on every show, so the combo box is rebuilt from the stored vector
      // rather than keeping items from the last session.
      ADLSPreferencesManager.getInstance().loadPreferences();

	  Vector tmpVector = ADLSPreferencesManager.searchComboBoxMemory;
	  int nbOfItems    = tmpVector.size();

	  // The items are cleared first so the reload does not duplicate entries.
	  searchDialog.removeAllItems();
	  
	  for(int  i=0; i<nbOfItems;i++)
	  {
   	 debug.printMessage(" adding item n " + i + " =" +tmpVector.elementAt( i));
   	  searchDialog.addItem(tmpVector.elementAt( i));
	  }
	  
	  searchDialog.Show();
					   
  }

  public void showSearchWsDialog()
  {
      ADLSPreferencesManager.getInstance().loadPreferences();

      Vector tmpVectorWName = ADLSPreferencesManager.searchWsComboBoxMemory;
	  int nbOfItems         = tmpVectorWName.size();

	  // Same rebuild as showSearchDialog, done once for the workspace list and once for the
	  // revision list.
	  searchOnWsRevDialog.removeAllWsItems();
			          
	  for(int  i=0; i<nbOfItems;i++)
	  {
		  debug.printMessage(" adding item n " + i + " =" +tmpVectorWName.elementAt( i));
		  searchOnWsRevDialog.addWsItem(tmpVectorWName.elementAt( i));
	  }


	  Vector tmpVectorWRevName = ADLSPreferencesManager.searchWsRevComboBoxMemory;
	  nbOfItems                = tmpVectorWRevName.size();
      	 
	  searchOnWsRevDialog.removeAllWsRevItems();
	  
	  for(int  i=0; i<nbOfItems;i++)
	  {
    	 debug.printMessage(" adding item n " + i + " =" +tmpVectorWRevName.elementAt( i));
   	  searchOnWsRevDialog.addWsRevItem(tmpVectorWRevName.elementAt( i));
	  }

	  
	  searchOnWsRevDialog.Show();
  }

  // ------------------------------------------------------------------
  //  events handlers
  // ------------------------------------------------------------------

  /**
   * Main application frame is resized...
   * @param evt
   */
  final void formComponentResized(ComponentEvent evt) 
  {    	
    ADLSplitPane.setDividerLocation(0.80);
  }
  
  // ---------------------------------------------------------------------
  // exit callbacks
  // ---------------------------------------------------------------------
  
  /**
   * Actions lors de la fermeture de l'application.
   * @param evt
   */
  public void exitForm(WindowEvent evt) {
    // Goes through exit so that closing the window also saves settings.
    exit(0);
  }
  
  /**
   * Fermeture de la fenètre.
   * @param status
   */
  public void exit(int status) 
  {
  	// Settings are saved before dispose, since saveSettings reads the items held by both search
  	// dialogs.
  	saveSettings();
  	dispose();
  }

  /**
   * @param message
   */
  public void showMessage(final String  message)
  {
    // The label update runs in construct; finished has nothing to do, so nothing runs after the
    // text is set.
    CATJTIThread execMessage = new CATJTIThread() 
    {        
      public Object construct() 
      {
        topLevelFrame.ADLLabel_Status.setEnabled(true);
        topLevelFrame.ADLLabel_Status.setText(message);
        return null;
      }
         	
      public void finished()
      {      
      } 
    };
    execMessage.start();
  }
  
  public void showInformation(String message)
  {
    ScrollPaneInfo.showInformation(message);
  }

  public void showInformation(Vector message)
  {
    ScrollPaneInfo.showInformation(message);
  }

  public void FocusOnNode(String connectorID, boolean bFind)
  {
    ChangesPanel.FocusOnNode(connectorID, bFind);
  }
  
  /**
   * Replaces Component.setEnabled without calling it, so the frame's own enabled flag never
   * changes; only the toolbar, the cursors and the active canvas scroll pane switch between the
   * busy and idle states.
   */
  public void setEnabled(boolean bEnabled)
  {
    if(bEnabled)
    {
      ADLToolBar.setEnabled(true);
      ChangesPanel.getRootPane().repaint();
      topLevelFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      // Walks canvas types 0 through 4 through getCanvas, restoring the default cursor on each and
      // repainting it.
      for(int i=0; i<5;i++)
      {
        getCanvas(i).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        getCanvas(i).repaint();
      }

      ChangesPanel.setVisible(true);
      // The active canvas gets its scroll pane back only after the changes panel is visible again.
      getActiveCanvas().enableScrollPane();
    }
    else
    {       
      ADLToolBar.setEnabled(false);
      getActiveCanvas().repaint();
      ChangesPanel.getRootPane().repaint();
      topLevelFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // Only the cursor is changed on each canvas here; the canvases are not repainted in this
      // branch.
      for(int i=0; i<5;i++)
      {
        getCanvas(i).setCursor(new Cursor(Cursor.WAIT_CURSOR));
      }
      ChangesPanel.repaint();

      getActiveCanvas().disableScrollPane(); 
               
    }
  }

  public void enabledToolBar(boolean bEnabled)
  {
  	// Goes through the static frame, which the constructor set to this instance.
  	topLevelFrame.setEnabled(bEnabled);
  	topLevelFrame.repaint();
  }
  
  /**
   * Typed as Object, so callers must cast it to use any frame methods.
   */
  public static Object getApplicationFrame()
  {
    return topLevelFrame;
  }
  
  public ADLSCanvas getCanvasChContent()
  {
	  return ChangesPanel.getCanvasChContent();
  }

  public ADLSCanvas getCanvasChMove()
  {
	  return  ChangesPanel.getCanvasChMove(); 
  }
  
  public ADLSCanvas getCanvasChDeleted()
  {
	  return  ChangesPanel.getCanvasChDeleted();		  
  }

  public ADLSCanvas getCanvasChExec()
  {
	  return  ChangesPanel.getCanvasChExec();		  
  }
  
  public ADLSCanvas getCanvasChDescr()
  {
	  return
	  		ChangesPanel.getCanvasChDescr();
  }
 
  public void saveSettings()
  {
	  // Copies the current items of both search dialogs back into the static preference vectors,
	  // then persists them; both dialogs must already exist.
	  ADLSPreferencesManager.searchComboBoxMemory   = searchDialog.getSearchVectorItems();
	  ADLSPreferencesManager.searchWsComboBoxMemory = searchOnWsRevDialog.getSearchWsVectorItems(); 
	  ADLSPreferencesManager.searchWsRevComboBoxMemory = searchOnWsRevDialog.getSearchWsRevVectorItems(); 
	  
	  ADLSPreferencesManager.getInstance().savePreferences();
	  
  }
  
  public void packForAll()
  {  	
  	ChangesPanel.packForAll();
  }
  
  /**
   * Shows the title as white text on a dark blue panel, RGB (0, 0, 130).
   */
  public void setTitleLabel(String title){
    titleLabel.setText(title);
    titleLabel.setForeground(Color.white);
    paneltitle.setBackground(new Color(0,0,130));
  }
  
  public ADLSCanvas getActiveCanvas()
  {
      return ChangesPanel.getActiveCanvas();
  }
  
  
  /**
   * The type index is passed to the changes panel unchanged; setEnabled uses indexes 0 through 4.
   */
  public ADLSCanvas getCanvas(int type)
  {
  	return ChangesPanel.getCanvas(type);
  }
  
  public JTabbedPane getADLTabbedPane()
  {
  	return ChangesPanel.getADLTabbedPane();
  }
  
  public ADLSInformationPanel getScrollPaneInfo()
  {
    return ScrollPaneInfo;
  }
  
  public ADLSSettingsDialog getSettingsDialog()
  {
  	return SettingsDialog;
  }
  
  public void repaintTabPane()
  {
  	ChangesPanel.getADLTabbedPane().repaint();
  }
  
  
}
