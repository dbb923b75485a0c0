package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIBrowserController;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIErrorDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 *
 * Implements specific capabilities of the menu bar in regards to the File Viewer of the application
 */

public class ADLJMenuBarFV extends ADLJMenuBar {

  protected JMenu helpMenu;
  protected JMenuItem onlineHelpMenuItem;
  protected JMenuItem openFileMenuItem;
  protected JMenuItem openWsMenuItem;

 
  /**
   * Modified version of ADLJMenuBar init for the File Viewer
   */
  protected void init() {
    // Runs from the ADLJMenuBar constructor in place of the base init. All init* calls must come
    // before initComponentsFont, which dereferences every menu.
    initFileMenu();

    /* Debug menu is only present if ADL_DEBUG is set */
    if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
      initViewMenu();

    initToolsMenu();
    initHelpMenu();
    
    add(fileMenu); 

    /* Debug menu is only present if ADL_DEBUG is set */
    if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
      add(viewMenu);

    add(toolsMenu); 
    // Help is added last so it sits rightmost.
    add(helpMenu);
    
    // Set menu colors
    setBackground(Color.lightGray);
    
    initComponentsFont();

  }

  /**
   * Menu for browsing the workspace
   * Useful for selecting the file to open
   */
  protected void initFileMenu() {

    fileMenu = new JMenu(CATJTINLS.getText("ADLCMHistoryGUI","FILE"));
    quitMenuItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","EXIT"));
    openFileMenuItem = new  JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","OPEN_FILE"));
    openWsMenuItem = new  JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","OPEN_WS"));
        
    // Order and combination of keys
    fileMenu.add(openWsMenuItem);
    // The separator keeps Exit apart from the workspace entry.
    fileMenu.addSeparator();  
    fileMenu.add(quitMenuItem);

    fileMenu.setMnemonic(CATJTINLS.getText("ADLCMHistoryGUI","FILE_Mnemonic").charAt(0));
    quitMenuItem.setMnemonic(CATJTINLS.getText("ADLCMHistoryGUI","EXIT_Mnemonic").charAt(0));    
    quitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));

    //
    // Listeners attach
    //
    openFileMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        openFileActionPerformed(evt);      
        }
      });
    openWsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        openWsActionPerformed(evt);      
        }
      });
    
    // Dispatches to this class's quitActionPerformed, which disposes the frame instead of exiting
    // the JVM.
    quitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        quitActionPerformed(evt);
      }
    });      
  }
  
  /**
   * Sets the fonts and background colors of the menu components
   */
  protected void initComponentsFont() {
  
  /*
   * Main components should have a larger font. Default size is 13
   */   
  Font MainComponentFont   = new Font("arial", Font.PLAIN, 13);  
  Font SecondaryComponentFont = new Font("arial", Font.PLAIN, 11);

  // Main components Font and background colors
  fileMenu.setFont(MainComponentFont);
  // Each ADL_DEBUG test here must match the one in init, because the debug menu and its items
  // exist only when the variable was set.
  if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
     viewMenu.setFont(MainComponentFont);
  toolsMenu.setFont(MainComponentFont);

  // Secondary components Font and background colors
  openFileMenuItem.setFont(SecondaryComponentFont);
  openWsMenuItem.setFont(SecondaryComponentFont);
  quitMenuItem.setFont(SecondaryComponentFont);

  if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
     {
     outputMenu.setFont(SecondaryComponentFont);
     outputCheckBoxMenuItem.setFont(SecondaryComponentFont);
     debugSettingsMenuItem.setFont(SecondaryComponentFont);
     }
  settingsMenuItem.setFont(SecondaryComponentFont);  

  fileMenu.setBackground(Color.lightGray);
  if (CATJTIEnvironment.getVariable("ADL_DEBUG")!=null)
     viewMenu.setBackground(Color.lightGray);
  toolsMenu.setBackground(Color.lightGray);
  
  } // end initComponentsFont()

  /**
   * @returns the help menu
   */
  public JMenu getViewMenu() {
    // In this class the View accessor returns the Help menu, not the debug View menu.
    return helpMenu;
  }

  /**
   * Initialization of the help menu components
   */
  protected void initHelpMenu() {    
    // The Help menu sets its own fonts and background because initComponentsFont does not touch
    // it.
    helpMenu = new JMenu(CATJTINLS.getText("ADLCMHistoryGUI","HELP"));
    onlineHelpMenuItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","ONLINE_HELP"));

    helpMenu.add(onlineHelpMenuItem); 

    // Components font

    /*
    * Main components should have a larger font. Default size is 13
    */   
    Font MainComponentFont   = new Font("arial", Font.PLAIN, 13);  
    Font SecondaryComponentFont = new Font("arial", Font.PLAIN, 11);

    helpMenu.setFont(MainComponentFont);
    onlineHelpMenuItem.setFont(SecondaryComponentFont);
    helpMenu.setBackground(Color.lightGray);     
    
    //
    // Listeners attach
    //   
    onlineHelpMenuItem.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
       helpOnlineActionPerformed(evt);
      }
    });
  }

  /**
   *  Displays the Search file Dialog
   * @param evt  The generated Action Event
   */
  protected void openFileActionPerformed(ActionEvent evt) {    
     ((ADLMainJFrameFV)getTopLevelAncestor()).getFindFileDialog().setVisible(true);
  }
  /**
  *  Displays the Search W/S  Dialog
  * @param evt  The generated Action Event
  */
 protected void openWsActionPerformed(ActionEvent evt) {    
    ((ADLMainJFrameFV)getTopLevelAncestor()).getWorkspaceBrowser().showWindow();
 }


  /**
   * Hides and then disposes only the top-level frame. The process keeps running while other
   * windows or threads remain.
   */
  protected void quitActionPerformed(ActionEvent evt) {
    ((ADLMainJFrameFV)getTopLevelAncestor()).setVisible(false); 
    ((ADLMainJFrameFV)getTopLevelAncestor()).dispose(); 
  }

  /**
   * Displays or hides the debugging output window
   * @param evt the generated Action Event
   */
  protected void outputActionPerformed(ActionEvent evt) {         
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
     ((ADLMainJFrameFV)getTopLevelAncestor()).getDebugClasses().load();
     ((ADLMainJFrameFV)getTopLevelAncestor()).getDebugClasses().setVisible(true);
  }

  /**
   * Displays the settings dialog
   * @param evt the generated Action Event
   */
  protected void settingsActionPerformed(ActionEvent evt) {
      ((ADLMainJFrameFV)getTopLevelAncestor()).getADLSettingsDialog().load();
     ((ADLMainJFrameFV)getTopLevelAncestor()).getADLSettingsDialog().setVisible(true);

  }

  /**
   * Opens the on line help page, if it is defined or send a warning message if not
   * @param evt the generated Action Event
   */
  protected void helpOnlineActionPerformed(ActionEvent evt) {
     // ADL_DOC gives the documentation location. When it is unset, an error dialog is shown
     // instead.
     String urlProduct = CATJTIEnvironment.getVariable("ADL_DOC");
     String helpfile = "CAAWsmQuickRefs/CAAWsmWsHistoryGUI.htm#";
     if (urlProduct != null) {
        CATJTIBrowserController cj = new CATJTIBrowserController();  
        String htmlFile = urlProduct;
       // If ".htm" appears nowhere in the value, it is taken as a directory: "/doc" opens
       // "/doc/../CAAWsmQuickRefs/CAAWsmWsHistoryGUI.htm#". A ".html" suffix also counts as a
       // match.
       if (urlProduct.lastIndexOf(".htm") == -1)
          cj.displayURL(urlProduct+"/../"+helpfile);
       else {
         // With a file name, the last path segment is dropped: "/doc/en/index.htm" gives
         // "/doc/en/../CAAWsmQuickRefs/CAAWsmWsHistoryGUI.htm#". A backslash is tried only when
         // there is no slash, and with neither the error dialog is shown.
         int pSlash = urlProduct.lastIndexOf("/");
         if (pSlash == -1)
            pSlash = htmlFile.lastIndexOf("\\");
         if (pSlash == -1) 
              CATJTIErrorDialog.showMessageDialog(null,CATJTINLS.getText("ADLCMHistoryGUI","0220"),CATJTINLS.getText("ADLCMHistoryGUI","0221"),JOptionPane.ERROR_MESSAGE, true);
         else 
           cj.displayURL(htmlFile.substring(0,pSlash)+"/../"+helpfile);
       }
     }
     else
     { 
        CATJTIErrorDialog.showMessageDialog(null,CATJTINLS.getText("ADLCMHistoryGUI","0220"),CATJTINLS.getText("ADLCMHistoryGUI","0221"),JOptionPane.ERROR_MESSAGE, true);
     }
  }

}
