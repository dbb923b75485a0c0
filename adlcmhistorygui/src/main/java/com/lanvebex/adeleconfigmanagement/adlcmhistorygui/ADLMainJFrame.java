package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebugOutputDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebugSettingsDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;

/**
 * Represents the main window of the application
 */
public class ADLMainJFrame extends JFrame {

  protected ADLInformationJScrollPane  scrollPaneInfo;  // The information panel
  protected JSplitPane splitPane;                 // The split pane between the drawing panel and the information panel
  protected ADLJMenuBar menuBar;              // The menu bar component
  protected ADLSettingsJDialog settingsDialog;        // The settings dialog
  protected CATJTIDebugSettingsDialog debugClassesDialog;  // The debug classes dialog  
  protected ADLDrawingJPanel drawingPanel;
  
  /**
   * Main window constructor with default parameters
   */
  public ADLMainJFrame() {
    // This class never reads args, so null is accepted.
    this(null);
  }

  /**
   * ADL main window constructor and parameters
   * @param args arguments from the command line
   */
  public ADLMainJFrame(String[] args) {      

    /* Creates the debugging output dialog (not visible by default) */
    CATJTIDebugOutputDialog dbg = new CATJTIDebugOutputDialog(this);
    // Registers the output dialog globally. ADLMainJFrameFV replaces it after this constructor
    // returns.
    CATJTIDebug.setDebugDialog(dbg);
  
    /* Creates the debugging settings dialog for classes filters */   
    setDebugClassesDialog(new CATJTIDebugSettingsDialog(this));        
    
    /* Creates the settings dialog */    
       CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLMainJFrame () instanciation of ADLSSettingsDialog :"); 
    setSettingsDialog(new ADLSettingsJDialogHistory(this) );   
         CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLMainJFrame () instanciation of ADLSSettingsDialog :"); 
    
    // The information pane must exist before the drawing panel, which receives it, and before the
    // split pane.
    setScrollPaneInfo(new ADLInformationJScrollPane(CATJTINLS.getText("ADLCMHistoryGUI","LABEL_INFO")));

    /* Creates the menu bar */    
    setADLJMenuBar(new ADLJMenuBar()); 
    
    /* Creates the drawing panel where ADL features are displayed */

    JScrollPane scrollPaneNav =  new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    // Scroll steps per arrow click are 20 vertically and 10 horizontally.
    scrollPaneNav.getVerticalScrollBar().setUnitIncrement(20);
    scrollPaneNav.getHorizontalScrollBar().setUnitIncrement(10);
    
    drawingPanel= new ADLDrawingJPanel(scrollPaneNav,this.scrollPaneInfo);
            
    scrollPaneNav.setViewportView(drawingPanel);
    scrollPaneNav.setOpaque(true);    
    
    
    /* Creates the split pane */ 
    setSplitPane(new JSplitPane(JSplitPane.VERTICAL_SPLIT,scrollPaneNav,scrollPaneInfo));
    
    /* Remainder of initialization */     
    init();
  }
  
  /**
   * Initialization
   */
  protected void init() {    
      // init is called at the end of the constructor, so subclass overrides of init, initListener
      // and formComponentResized run before the subclass constructor body assigns its fields.
      CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLMainJFrame.iniComponent() :"); 

    /* Title of the window */
    this.setTitle(CATJTINLS.getText("ADLCMHistoryGUI","TITLE"));
    
    /* Window icon */
    this.setIconImage(CATJTIImageLoader.loadImagefromClassRoot("Resources/LogoCAA.gif"));
    
    /* Splitter used to have two distinct parts: the drawing panel and the information panel */
    getContentPane().add(splitPane,BorderLayout.CENTER);
    
    initListener();
    
      CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLMainJFrame.iniComponent() :"); 

    
    // pack must come first, because it sizes the frame for the centering below and the split pane
    // for its proportional divider. Example: a 1280x1024 screen and an 800x600 frame give location
    // (240, 212).
    pack();
    /* Screen and main window size */
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    this.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);            
       
    /* Divides the screen for taking care of resolution */
    splitPane.setDividerLocation(0.85); 
    
    // Closing disposes only this frame. The JVM ends when no displayable windows or non-daemon
    // threads remain.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  /**
   * Listener 
   */  
  protected void initListener() {    
    // A fractional divider location is applied once against the current height, so it is reapplied
    // on every resize to keep the 85% split.
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent evt) {
      formComponentResized(evt);
      }}
    );
    
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowActivated(WindowEvent evt) {
        // Repaints the frame whenever the window is activated.
        repaint();
      }
    }); 
  }
  
  /**
     * Callback on main window resize
     */
  protected void formComponentResized(ComponentEvent evt) {
    /* Divides the screen for taking care of resolution */
    splitPane.setDividerLocation(0.85); 
  }

  /**
   * Sets the split pane
   */
  protected void setSplitPane(JSplitPane sPane) {
    splitPane = sPane;
  }
  
  /**
   * Sets the Menu bar
   */
  protected void setADLJMenuBar(ADLJMenuBar menubar) {
    menuBar = menubar;
    // Replaces any menu bar set earlier. ADLMainJFrameFV calls this a second time.
    setJMenuBar(menuBar);    
  }
 
  /**
   * Sets the information panel
   */
  protected void setScrollPaneInfo(ADLInformationJScrollPane infoPanel) {
    scrollPaneInfo = infoPanel;    
  }

  /**
   * Sets the settings dialog
   */
  protected void setSettingsDialog(ADLSettingsJDialog dialog) {
    settingsDialog = dialog;    
  }

  /**
   * Sets the debugging classes filter dialog
   */
  protected void setDebugClassesDialog(CATJTIDebugSettingsDialog dialog) {
    debugClassesDialog = dialog;     
  }
  
  /**
   * Returns the debug classes dialog
   * @return debug classes dialog
   */
  public CATJTIDebugSettingsDialog getDebugClasses() {
    return debugClassesDialog;    
  }     
  
  /**
   * Returns the drawing panel
   * @return the drawing panel
   */
  public ADLDrawingJPanel getDrawingPanel() {
    return drawingPanel;    
  }

  /**
   * Returns whichever menu bar was set last.
   */
  public ADLJMenuBar getADLJMenuBar (){
      return menuBar;
  }
  /**
   * Returns the settings dialog
   * @return the settings dialog
   */
  public ADLSettingsJDialog  getADLSettingsDialog() {
      return settingsDialog;
  }
}
