/*
 * Shows a modal settings dialog for the history view. It has three "display information"
 * checkboxes and an edit-tool path field with a browse button, all bound to the shared history
 * preferences manager. The constructor installs the persistent panel and the OK/Cancel panel
 * before calling init, because init places both into the content pane. OK saves the panel, then
 * has the manager save its preferences, and then hides the window. Cancel, Escape and the
 * root-pane binding only hide the window, while Enter goes through the OK button.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLOkCancelJPanel;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJCheckBox;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJPanel;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJTextField;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * This panel can be used to display the settings
 * - Displays information 
 * - Edit tool 
 */
public class ADLSettingsJDialogHistory extends ADLSettingsJDialog {

  private ADLPersistentJTextField editTool;
  ADLOkCancelJPanel okCancelpanel;

  public ADLSettingsJDialogHistory(Frame owner) {
    this(owner, CATJTINLS.getText("ADLCMHistoryGUI",
        "SETTINGS"));
  }
  
  
	/**
	 * Constructor
	 * @param owner
	 * @param title
	 */
	public ADLSettingsJDialogHistory(Frame owner, String title) {
	  super(owner, title);
	  
	  setJPanel(new ADLPersistentJPanel());
	  
	  // OK calls jPanel.save before savePreferences, so whatever the panel stores is in place when
	  // the manager writes. The cast requires getInstance to return the history manager.
	  okCancelpanel = new ADLOkCancelJPanel(){
	    public void okButtonActionPerformed(){
	      jPanel.save();
	      ADLCMHistoryPreferencesManager manager =
	        (ADLCMHistoryPreferencesManager) ADLCMHistoryPreferencesManager.getInstance();
	      manager.savePreferences();
	    
	      (this).getTopLevelAncestor().
	          setVisible(false);
	    }
	    
	    // Cancel hides the window without saving or reloading, so edited fields keep their values
	    // until the dialog is next changed.
	    public void cancelButtonActionPerformed(){
	    
	      (this).getTopLevelAncestor().
	          setVisible(false);
	    }
	  };
	  
	  
	  setMultipleButton(
	      okCancelpanel);
	
	
	  // Must run last, since it reads jPanel and multipleButtonJPanel, which the two setters above
	  // assign.
	  init();
	
	}

	  /**
	   * Inits the interface
	   */
	  protected void init() {
	    // Escape hides without saving, like Cancel, and Enter saves through the OK button. This
	    // listener only fires while the dialog itself holds keyboard focus, not a child field, so
	    // Escape is also bound on the root pane below.
	    addKeyListener(
	        new KeyAdapter() {
	          public void keyPressed(KeyEvent evt) {
	            if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
	              setVisible(false);
	            }
	            // Clicking the OK button, rather than saving directly, makes Enter follow exactly
	            // the same save-then-hide path as a mouse click.
	            if(evt.getKeyCode() == KeyEvent.VK_ENTER){
	              okCancelpanel.getOkButton().
	                  doClick();
	            }
	          }
	        }
	                         );
	    getRootPane().registerKeyboardAction(new ActionListener() {
	          public void actionPerformed(ActionEvent e) {
	            setVisible(false);
	          }
	        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	
	
	    // infos panel
	    ADLPersistentJPanel infoPanel = new ADLPersistentJPanel();
	    infoPanel.
	        setBorder(
	          BorderFactory.createTitledBorder(
	            BorderFactory.createEtchedBorder(),
	            CATJTINLS.getText(
	                "ADLCMHistoryGUI", "LABEL_INFO"),
	            TitledBorder.LEFT, TitledBorder.TOP,
	            ADLWsHistoryConstants.titleBorderFont,
	            Color.black));
	    // Three rows, one for each of the three checkboxes added below.
	    infoPanel.
	        setLayout(new GridLayout(3, 1));
	    CATJTIPreferencesManager preferencesManager =
	      ADLCMHistoryPreferencesManager.getInstance();
	    // Each checkbox is tied to a preference key: "wsRevUser", "wsRevlocalModif" and
	    // "wsRevDate".
	    JCheckBox ckb =
	      new ADLPersistentJCheckBox(
	          "wsRevUser",
	          CATJTINLS.getText(
	              "ADLCMHistoryGUI", "INFO_USER"),
	          preferencesManager);
	    infoPanel.
	        add(ckb);
	    ckb = (new ADLPersistentJCheckBox(
	        "wsRevlocalModif",
	        CATJTINLS.getText(
	            "ADLCMHistoryGUI", "LOCAL_CHANGES"),
	        preferencesManager));
	    infoPanel.
	        add(ckb);
	
	    ckb = (new ADLPersistentJCheckBox(
	        "wsRevDate",
	        CATJTINLS.getText(
	            "ADLCMHistoryGUI", "Date"),
	        preferencesManager));
	    // Forcing the date box on after construction overrides any value it was created with, and
	    // disabling it keeps the user from turning it off.
	    ckb.setSelected(
	        true);
	    ckb.setEnabled(
	        false); // date always has to be displayed
	    infoPanel.
	        add(ckb);
	
	
	    ADLPersistentJPanel toolPanel = new ADLPersistentJPanel();
	    toolPanel.
	        setBorder(
	          BorderFactory.createTitledBorder(
	            BorderFactory.createEtchedBorder(),
	            CATJTINLS.getText(
	                "ADLCMHistoryGUI",
	                "EDIT_TOOL"),
	            TitledBorder.LEFT, TitledBorder.TOP,
	            ADLWsHistoryConstants.titleBorderFont,
	            Color.black));
	    // Path of the external edit tool, stored under "editTool" with an empty default and 30
	    // columns.
	    editTool =
	        new ADLPersistentJTextField(
	            "editTool", "", 30,
	            preferencesManager);
	    toolPanel.
	        add(editTool);
	    final FileDialog fileDialog = new FileDialog(owner);
	    fileDialog.
	        setMode(FileDialog.LOAD);
	    JButton browseButton =
	      new JButton(CATJTINLS.getText(
	          "ADLCMHistoryGUI",
	          "BROWSE"));
	    browseButton.
	        addActionListener(new ActionListener() {
	          // FileDialog is modal, so setVisible returns only after the user closes it. A cancel
	          // leaves the directory or file null, and the field is then left unchanged. Otherwise
	          // the directory string is joined directly to the file name.
	          public void actionPerformed(ActionEvent evt) {
	            fileDialog.
	                setVisible(true);
	            if(fileDialog.getDirectory() != null && fileDialog.
	                getFile() != null) {
	              editTool.
	                  setText(fileDialog.getDirectory() + fileDialog.
	                      getFile());
	              editTool.
	                  setEnabled(true);
	            }
	          }
	        });
	    toolPanel.
	        add(
	          browseButton);
	
	
	    jPanel.
	        setLayout(new BorderLayout());
	    jPanel.
	        add(infoPanel, BorderLayout.NORTH);
	    jPanel.
	        add(toolPanel, BorderLayout.CENTER);
	
	    getContentPane().
	        setLayout(new BorderLayout());
	    getContentPane().
	        add(jPanel, BorderLayout.NORTH);
	    getContentPane().
	        add(multipleButtonJPanel, BorderLayout.SOUTH);
	    // Packing first fixes the dialog size, which the centering below reads through getSize.
	    pack();
	    setResizable(false);
	    Toolkit tk = Toolkit.getDefaultToolkit();
	    Dimension screenDimension = tk.getScreenSize();
	    Dimension dialogDimension = getSize();
	    // The cast applies to the difference before the integer halving. For example, a 1920-wide
	    // screen and a 400-wide dialog give x = (1920 - 400) / 2 = 760.
	    int xPos = (int)(screenDimension.getWidth() - dialogDimension.
	        getWidth()) / 2;
	    int yPos = (int)(screenDimension.getHeight() - dialogDimension.
	        getHeight()) / 2;
	    setLocation(xPos, yPos);
	
	
	
	  }

}
