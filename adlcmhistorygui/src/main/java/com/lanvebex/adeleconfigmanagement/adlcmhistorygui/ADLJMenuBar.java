package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Implements the menu bar of the main window of the application
 */

public class ADLJMenuBar  extends JMenuBar {

  protected JMenu fileMenu;
  protected JMenu viewMenu;
  protected JMenu outputMenu;
  protected JMenu toolsMenu;
  protected JMenuItem quitMenuItem;
  protected JMenuItem debugSettingsMenuItem;
  protected JMenuItem settingsMenuItem;  
  protected JCheckBoxMenuItem outputCheckBoxMenuItem;
  
  /**
   * Menu Bar constructor
   */
  public ADLJMenuBar() {

    // init() can be overridden and runs here, so a subclass override executes before that
    // subclass's field initializers and constructor body.
    super();
    
    init();
  }

  /**
   * Initialization of the menu bar components
   */
  protected void init() {
    
    // When ADL_DEBUG is unset, viewMenu, outputMenu, outputCheckBoxMenuItem and
    // debugSettingsMenuItem stay null, so their getters return null.
    initFileMenu();

    /* Debug menu is only present if ADL_DEBUG is set */
    if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
      initViewMenu();

    initToolsMenu();    

    // Menus appear left to right in the order they are added: File, View (debug only), Tools.
    add(fileMenu); 

    /* Debug menu is only present if ADL_DEBUG is set */
    if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
      add(viewMenu);

    add(toolsMenu); 
  }
  
  /**
   * @returns the File menu of the menu bar
   */
  public JMenu getFileMenu() {
    return this.fileMenu;
  }

  /**
   * Initialization of the File menu
   */
  protected void initFileMenu() {
    //
    // File menu
    //
    fileMenu = new JMenu(CATJTINLS.getText("ADLCMHistoryGUI","FILE"));
    quitMenuItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","EXIT"));
    
    fileMenu.addSeparator();
    fileMenu.add(quitMenuItem);
  
    // Only the first character of the localized mnemonic text is used, so that text must not be
    // empty or charAt(0) throws.
    fileMenu.setMnemonic(CATJTINLS.getText("ADLCMHistoryGUI","FILE_Mnemonic").charAt(0));
    quitMenuItem.setMnemonic(CATJTINLS.getText("ADLCMHistoryGUI","EXIT_Mnemonic").charAt(0));    
    // Ctrl+Q fires the quit item on key press, even while the menu is closed.
    quitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));

    //
    // Listeners attach
    //
    quitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        quitActionPerformed(evt);
      }
    });      
  }

  /**
   * @returns the Menu where the output window and the debug settings dialog are handled
   */
  public JMenu getViewMenu() {
    // Null unless ADL_DEBUG was set when the menu bar was built.
    return viewMenu;
  }

  /**
   * Initialization of the debugging menu components (only created if ADL_DEBUG is set)
   */
  protected void initViewMenu() {    
    viewMenu = new JMenu(CATJTINLS.getText("ADLCMHistoryGUI","VIEW"));
    outputMenu = new JMenu(CATJTINLS.getText("ADLCMHistoryGUI","OUTPUT"));
    outputCheckBoxMenuItem = new JCheckBoxMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","WINDOW"));
    // Uses the same SETTINGS label as the Tools settings item, but the two items open different
    // dialogs.
    debugSettingsMenuItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","SETTINGS"));

    outputMenu.add(outputCheckBoxMenuItem);
    outputMenu.add(debugSettingsMenuItem);

    viewMenu.add(outputMenu);

    //
    // Listeners attach
    //    
    outputCheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
      outputActionPerformed(evt);
      }
    });
    
    debugSettingsMenuItem.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
      debugSettingsActionPerformed(evt);
      }
    });
  }
  
  /**
   * @returns the Menu where the settings dialog is handled
   */
  public JMenu getToolsMenu() {
    return toolsMenu;
  }

  /**
   * Initialization of the tools menu components
   */
  protected void initToolsMenu() {    
    toolsMenu = new JMenu(CATJTINLS.getText("ADLCMHistoryGUI","TOOLS"));
    settingsMenuItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","SETTINGS"));

    toolsMenu.add(settingsMenuItem);
    
    //
    // Listeners attach
    //
    settingsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        settingsActionPerformed(evt);
      }
    });
    
  }

  /**
   * @returns Quit menu item
   */
  public JMenuItem getQuitMenuItem() {
    return quitMenuItem;
  }
  
  /**
   * @returns the check box menu item associated with the output window visibility
   */
  public JCheckBoxMenuItem getOutputCheckBoxMenuItem() {
    return outputCheckBoxMenuItem;
  }  

  /**
   * @returns the settings menu item
   */
  public JMenuItem getSettingsMenuItem() {
    return settingsMenuItem;
  }
  
  //
  // Menu actions callbacks
  //
  protected void quitActionPerformed(ActionEvent evt) {
    // Ends the whole JVM with status 0, not just this window. ADLJMenuBarFV overrides this to
    // dispose only its frame.
    System.exit(0);
  }

  /**
   * Displays or hides the debugging output window
   * @param evt the generated Action Event
   */
  protected void outputActionPerformed(ActionEvent evt) {        
    // The check state has already toggled when the action fires, so the dialog follows the new
    // state.
    if (outputCheckBoxMenuItem.isSelected())
      CATJTIDebug.setDebugDialogVisible(true);
    else
      CATJTIDebug.setDebugDialogVisible(false);
  }

  /**
   * Displays the debugging settings dialog
   * @param evt the generated Action Event
   */
  protected void debugSettingsActionPerformed(ActionEvent evt) {
     ((ADLMainJFrame)getTopLevelAncestor()).getDebugClasses().load();
     ((ADLMainJFrame)getTopLevelAncestor()).getDebugClasses().setVisible(true);
  }

  /**
   * Displays the settings dialog
   * @param evt the generated Action Event
   */
  protected void settingsActionPerformed(ActionEvent evt) {
     ((ADLMainJFrame)getTopLevelAncestor()).getADLSettingsDialog().setVisible(true);
  }

}
