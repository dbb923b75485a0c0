/*
 * Runs a modeless settings dialog where the user picks editing and diff tool paths for Windows and
 * UNIX and a horizontal or vertical split layout, and stores them as key=value lines. The
 * constructor builds the components, reads the per-user local settings file if it exists
 * (otherwise the default file), and shows those values. Settings are held twice: New values,
 * filled from a file or from the components, and Current values, which are the applied ones the
 * getters return. OK copies the components into New, applies a changed split mode to the main
 * frame, promotes New to Current and writes the local file. Cancel only hides the dialog, and the
 * next Show(true) refills the components from Current.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Only the tools panel for the running OS is added to the window, but the fields for both OSes are
 * built, filled and saved, so the other OS's values pass through the settings file unchanged.
 */
public class ADLSettingsDialog extends JDialog  {
  
  // ***************************************************************************
  // Variables Declarations
  // ***************************************************************************
  
  // the tools parameters panel
  protected JPanel toolsParametersPanel;

  // la bare de boutons en bas de la fenetre
  private JPanel ButtonBarOkApplyCancel;
  
  // views state panels : for each view, a panel is created
  private JPanel[] ensOnglet;
  
  // standart dimension
  private final int         compWidth        = 480;
  /**
   * Preferred size of the tools panel, 480 by 240, shared by the tools group and the split mode
   * group inside it.
   */
  private final Dimension  ongletDimension   = new Dimension(compWidth, 240);
  /**
   * One constraints object is reused for every add in both tool panels and the split panel;
   * GridBagLayout copies the constraints when add is called, so later changes do not move earlier
   * components, but values such as fill carry over to later adds unless they are reset.
   */
  private GridBagConstraints c;
  private Dimension longField;
  // buttons
  private Dimension         buttonDimension;
  
  // user name
  private final static String profileName = System.getProperty("user.name");
  
  // user home 
  private final static String profileUserHome = System.getProperty("user.home");
  
  // local settings file 
  private static String LocalSettingsFile;
  
  // default settings file    
  private static String DefaultSettingsFile;  
  
  // is the local settings file exists ?
  private boolean localFileRead;
  
  /**
   * Static buffer, replaced by a new one on each save, so it only holds the text of the last save.
   */
  static StringBuffer sb;
  
  /**
   * Single chooser shared by the four browse buttons, created on the first click; it keeps the
   * last browsed directory between uses.
   */
  private JFileChooser chooser;
  /**
   * The flag is static while the chooser belongs to each instance, so the constructor resets it;
   * otherwise a second dialog would see true and use its own chooser while it is still null.
   */
  private static boolean initChooserDone;
  
  private JButton okButton;
  private JButton cancelButton;
  private JButton defaultButton;
   
  ImageIcon VerticalSplitIcon;
  ImageIcon HorizontalSplitIcon;
  
  // radias buttons
  JRadioButton VerticalSplitModeItem;
  JRadioButton HorizontalSplitModeItem;
  
  // tools parameters fields
  JTextField windowsEditingToolField;
  JTextField windowsDiffToolField;
  JTextField unixEditingToolField;
  JTextField unixDiffToolField;
    
  Dimension PanelButtonDimension;
  
  // settings variables declaration
  
  // current values: the values applied and saved when OK is hit
  int CurrentSplitMode;
  String CurrentwindowsEditingTool;
  String CurrentwindowsDiffTool;
  String CurrentunixEditingTool;
  String CurrentunixDiffTool;
  
  // new values: the values read in the settings file or taken from the dialog
  int NewSplitMode;
  String NewwindowsEditingTool;
  String NewwindowsDiffTool;
  String NewunixEditingTool;
  String NewunixDiffTool; 
  
  // boolean used to know if a setting parameter is updated
  boolean UpdateSplitMode;
  boolean UpdatewindowsEditingTool;
  boolean UpdatewindowsDiffTool;
  boolean UpdateunixEditingTool;
  boolean UpdateunixDiffTool;
  
  /**
   * Shared by all instances and created by the first constructed dialog; the static path helper
   * setLocalSettingsFile prints through it, so it runs only after a constructor has set it.
   */
  private static CATJTIDebug debug = null;
  
  // ***************************************************************************
  // Constructor
  // ***************************************************************************
  
  /**
   * Constructor of this Class used to display Application settings
   * 
   * @param parent
   */
  public ADLSettingsDialog(Frame parent)
  {
    // The final false makes the dialog modeless, so the parent frame stays usable while settings
    // are open.
    super(parent, CATJTINLS.getText("ADLImportGUI", "SETTINGS_TITTLE"), false);
    
    if (debug==null)
    {
      debug = new CATJTIDebug(this);
    }
   
    // Forces a fresh chooser for this instance, see the field comment.
    initChooserDone=false;
    // Components must exist before the values are pushed into them below, and readSettings needs
    // the file paths that this call computes.
    initADLSettingsDialog();
    
    // ....................................... READ SETTINGS in File
   readSettings();
      
    // ....................................... Set Tools Values
   
   setDialogComponentValuesWithNewValues();
    
  }
  
  /**
   * Creates the chooser once; the directory from ADLConstants.tmpPath is only the starting point,
   * and later dialogs open where the user last browsed.
   */
  private void initChooser()
  {
    if (!initChooserDone)
      {
      chooser = new JFileChooser();
      chooser.setCurrentDirectory(new File(ADLConstants.tmpPath));
      initChooserDone=true;
      }
  }
  // **************************************************************************
  // Methods
  // **************************************************************************
  
  /**
   * description of initADLSettingsDialog
   */
  private void initADLSettingsDialog()
  {
    // Both paths are computed before readSettings uses them; setLocalSettingsFile also tries to
    // create the local directory.
    setDefaultSettingsFile();
    setLocalSettingsFile();
    // standard button dimension 
    buttonDimension = new Dimension(70, 25);
    PanelButtonDimension = new Dimension(50,20);
    c = new GridBagConstraints();
    longField = new Dimension(400, 20);
    // Two-pixel insets and west anchoring apply to every component added through c in the panels
    // below.
    c.insets = new Insets(2,2,2,2);
    c.anchor = GridBagConstraints.WEST;
   
    // Initialize information pannel
    FlowLayout f = new FlowLayout();
    f.setAlignment(FlowLayout.LEFT);
   
    toolsParametersPanel = new JPanel(f);
    toolsParametersPanel.setName(CATJTINLS.getText("ADLImportGUI", "TOOLS_PARAMETER_LABEL"));
    // A FlowLayout panel with a fixed preferred size, so the OS tools group and the split mode
    // group flow left and wrap inside 480 by 240.
    toolsParametersPanel.setPreferredSize(ongletDimension);
    
    initiatetoolsParametersPanel();
 
    // submenu bar initialization : 
    // create and initialize the submenu bar panel
    ButtonBarOkApplyCancel = new JPanel();
    
    // initialize buttons and listeners
    initiateButtonBarOkApplyCancel();
     
    // set the buttons dimension
    setButtonSize(buttonDimension);
 
    // Add components to this (ADLSettings)
    ButtonBarOkApplyCancel.setSize(compWidth,35);
    // Tools on the west and the OK, Cancel and Default bar on the south of the content pane.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(toolsParametersPanel, BorderLayout.WEST);
    getContentPane().add(ButtonBarOkApplyCancel, BorderLayout.SOUTH);
    setResizable(false);
    
    // Set size
    setSize(compWidth + 20, 380 + 15 + 60);
    
    // Add listener to make the escape key close this frame 
    setVisible(false);
    // This listener fires only when the dialog itself has keyboard focus; the registered action
    // below catches Escape whichever component in the window has focus. Both just hide, leaving
    // Current untouched.
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          setVisible(false);
        }
      }
    });
    
    getRootPane().registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        setVisible(false);
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    // pack replaces the size set by setSize with the preferred size of the laid-out content, so
    // the location below is computed from the packed size.
    pack();
    Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension this_SIZE = this.getSize();
    // Centers the dialog: on a 1920 by 1080 screen a 500 by 400 dialog goes to (710, 340).
    setLocation((SCREEN_SIZE.width - this_SIZE.width)/2, (SCREEN_SIZE.height-this_SIZE.height)/2);
        
  }
  
  protected JPanel[] getEnsOnglet()
  {
    return ensOnglet;
  }
  
  /**
   * Method to define the visibility of this Frame
   * 
   * @param b
   */
  public void Show(boolean b)
  {
    // Refilling from Current on show throws away edits left by Cancel, Escape or Default, so the
    // dialog always opens on the applied values.
    if (b==true)
      setDialogComponentValuesWithCurrentValues();
    
    // update visibility 
    setVisible(b);   
  }
    
  // ****************************************************************************************
  // Initialization Methods
  // ****************************************************************************************
  
  private void initiatetoolsParametersPanel()
  {
    
    // raised bevels border type
    Border b = BorderFactory.createRaisedBevelBorder();
    
    // ******************** windows tools panel ********************************************
    
    JPanel windowsToolsPanel = new JPanel(new GridBagLayout());
    // Etched, titled border with a localized title in the font from ADLConstants.
    windowsToolsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), CATJTINLS.getText("ADLImportGUI", "WINDOWS_TOOLS"), TitledBorder.LEFT, TitledBorder.TOP,ADLConstants.titleBorderFont, Color.black));
    
    JLabel windowsEditingToolLabel = new JLabel(CATJTINLS.getText("ADLImportGUI", "windowsEditingToolLabel"));
   
    windowsEditingToolField = new JTextField();
    windowsEditingToolField.setPreferredSize(longField);
    // Browse button: icon plus "..." text, raised bevel border and the small 50 by 20 preferred
    // size.
    JButton windowsEditingToolButton = new JButton("...",new ImageIcon( CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLRealOpenFolder.gif")));
    windowsEditingToolButton.setBorder(b);  
    windowsEditingToolButton.setPreferredSize(PanelButtonDimension);
    //.........................................................................
    windowsEditingToolButton.addActionListener( new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt)
      {
        // Each browse listener creates the chooser on demand, so no chooser is built unless the
        // user browses.
        if (!initChooserDone)
        {
          initChooser();
        }
        
        chooser.setVisible(true);
        // Open a selection dialog
        if ((chooser.showOpenDialog(null))!= JFileChooser.APPROVE_OPTION ) {
        return;
        }        
        // Writes the full path of the chosen file into the field; the value only reaches New and
        // Current when OK is pressed.
        windowsEditingToolField.setText(chooser.getSelectedFile().getPath());                          
      }
    });
    //.........................................................................
    JLabel windowsDiffToolLabel = new JLabel(CATJTINLS.getText("ADLImportGUI", "windowsDiffToolLabel"));
    windowsDiffToolField = new JTextField();
    windowsDiffToolField.setPreferredSize(longField);
    JButton windowsDiffToolButton = new JButton("...",new ImageIcon( CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLRealOpenFolder.gif")));
    windowsDiffToolButton.setBorder(b);  
    windowsDiffToolButton.setPreferredSize(PanelButtonDimension);
    //.........................................................................
    windowsDiffToolButton.addActionListener( new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt)
      {
        if (!initChooserDone)
        {
          initChooser();
        }
        
        chooser.setVisible(true);
        // Open a selection dialog
        if ((chooser.showOpenDialog(null))!= JFileChooser.APPROVE_OPTION ) {
          return;
        }
	windowsDiffToolField.setText(chooser.getSelectedFile().getPath());                          
      }      
    });
    
    // build the panel
    
    c.gridwidth = 1;
    
    // Grid: label on row 0, field on row 1 column 0 with the browse button in column 1, a blank
    // spacer on row 2, then the same pattern for the diff tool on rows 3 to 5.
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1;
          
    windowsToolsPanel.add(windowsEditingToolLabel,c);
    
    c.gridy = 1;
    c.weightx = 1;
    c.gridwidth = 1;
    // Once set, horizontal fill stays on c for every later add, including the spacers, the UNIX
    // panel and the radio buttons.
    c.fill = GridBagConstraints.HORIZONTAL;
    windowsToolsPanel.add(windowsEditingToolField,c);
    
    c.gridx = 1;
    // Zero weight keeps the browse button at its preferred width while the field in column 0 takes
    // the extra space.
    c.weightx = 0;
    c.gridwidth = 1;
    windowsToolsPanel.add(windowsEditingToolButton, c);
    
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 1;
    windowsToolsPanel.add(new JLabel(" "),c);  
 
    //............
    
    c.gridwidth = 1;
    
    c.gridx = 0;
    c.gridy = 3;
    c.weightx = 1;
    
    windowsToolsPanel.add(windowsDiffToolLabel,c);
    
    c.gridy = 4;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    windowsToolsPanel.add(windowsDiffToolField,c);
    
    c.gridx = 1;
    c.weightx = 0;
    c.gridwidth = 1;
    windowsToolsPanel.add(windowsDiffToolButton, c);
    
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 5;
    c.weightx = 1;
    
    windowsToolsPanel.add(new JLabel(" "),c);
    
    // ******************** unix tools panel ********************************************
     
    
    JPanel unixToolsPanel = new JPanel(new GridBagLayout());
    // Same layout as the Windows panel, with its own four components and the same shared
    // constraints.
    unixToolsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), CATJTINLS.getText("ADLImportGUI", "UNIX_TOOLS"), TitledBorder.LEFT, TitledBorder.TOP,ADLConstants.titleBorderFont, Color.black));
    
    JLabel unixEditingToolLabel = new JLabel(CATJTINLS.getText("ADLImportGUI", "unixEditingToolLabel"));
    unixEditingToolField = new JTextField();
    unixEditingToolField.setPreferredSize(longField);
     
    JButton unixEditingToolButton = new JButton("...",new ImageIcon( CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLRealOpenFolder.gif")));
    unixEditingToolButton.setBorder(b);  
    unixEditingToolButton.setPreferredSize(PanelButtonDimension);
     //.........................................................................
    unixEditingToolButton.addActionListener( new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt)
      {
        if (!initChooserDone)
        {
          initChooser();
        }
        
        chooser.setVisible(true);
        // Open a selection dialog
        if ((chooser.showOpenDialog(null))!= JFileChooser.APPROVE_OPTION ) {
          return;
        }
	unixEditingToolField.setText(chooser.getSelectedFile().getPath());                          
      }
    });
    //.........................................................................
    JLabel unixDiffToolLabel = new JLabel(CATJTINLS.getText("ADLImportGUI", "unixDiffToolLabel"));
    unixDiffToolField = new JTextField();
    unixDiffToolField.setPreferredSize(longField);
    JButton unixDiffToolButton = new JButton("...",new ImageIcon( CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLRealOpenFolder.gif")));
    unixDiffToolButton.setBorder(b);  
    unixDiffToolButton.setPreferredSize(PanelButtonDimension);
    //.........................................................................
    unixDiffToolButton.addActionListener( new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt)
      {
        if (!initChooserDone)
        {
          initChooser();
        }
        
        chooser.setVisible(true);
        // Open a selection dialog
        if ((chooser.showOpenDialog(null))!= JFileChooser.APPROVE_OPTION ) {
          return;
        }
	unixDiffToolField.setText(chooser.getSelectedFile().getPath());    
      }
      
    });
    
    // build the panel
    
    c.gridwidth = 1;
    
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1;
          
    unixToolsPanel.add(unixEditingToolLabel,c);
    
    c.gridy = 1;
    c.weightx = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    unixToolsPanel.add(unixEditingToolField,c);
    
    c.gridx = 1;
    c.weightx = 0;
    c.gridwidth = 1;
    unixToolsPanel.add(unixEditingToolButton, c);
    
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 1;
    unixToolsPanel.add(new JLabel(" "),c);  
 
    //............
    
    c.gridwidth = 1;
    
    c.gridx = 0;
    c.gridy = 3;
    c.weightx = 1;
    
    unixToolsPanel.add(unixDiffToolLabel,c);
    
    c.gridy = 4;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    unixToolsPanel.add(unixDiffToolField,c);
    
    c.gridx = 1;
    c.weightx = 0;
    c.gridwidth = 1;
    unixToolsPanel.add(unixDiffToolButton, c);
    
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 5;
    c.weightx = 1;
    
    unixToolsPanel.add(new JLabel(" "),c);
    
    // only the panel of the current OS is displayed
    if (CATJTIEnvironment.getCurrentOS().compareTo("UNIX")==0) 
      toolsParametersPanel.add(unixToolsPanel);
    else
      toolsParametersPanel.add(windowsToolsPanel);
    // *************** Split Mode 
    JPanel splitModePanel = new JPanel(new GridBagLayout());
    // Group holding the two split mode radio buttons, added after the OS tools panel.
    splitModePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), CATJTINLS.getText("ADLImportGUI", "DISPLAY_SPLIT_MODE"), TitledBorder.LEFT, TitledBorder.TOP, ADLConstants.titleBorderFont, Color.black));
    
    // ******************* Radios Boutons *******************************************
  
    
    ButtonGroup splitModeGroup = new ButtonGroup();
    // vertical split mode
    VerticalSplitModeItem = new JRadioButton(CATJTINLS.getText("ADLImportGUI", "VERTICAL_SPLIT"),VerticalSplitIcon);
    VerticalSplitModeItem.setIcon( new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLVerticalSplit.gif")));
    VerticalSplitModeItem.setSelectedIcon( new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLVerticalSplitSelected.gif")));
    VerticalSplitModeItem.setFont(ADLConstants.buttonFont);
    // The button group keeps the two split modes mutually exclusive.
    splitModeGroup.add(VerticalSplitModeItem);
    
    // Keeps NewSplitMode in step with the selection, also when the selection comes from doClick in
    // code.
    VerticalSplitModeItem.addActionListener( new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt)
      {
        NewSplitMode = ADLConstants.ADL_VERTICAL_SPLIT_MODE;
      }
    });
    
    // horizontal split mode
    HorizontalSplitModeItem = new JRadioButton(CATJTINLS.getText("ADLImportGUI", "HORIZONTAL_SPLIT"),HorizontalSplitIcon);
    HorizontalSplitModeItem.setIcon( new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLHorizontalSplit.gif")));
    HorizontalSplitModeItem.setSelectedIcon( new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLHorizontalSplitSelected.gif")));
    HorizontalSplitModeItem.setFont(ADLConstants.buttonFont);
    splitModeGroup.add(HorizontalSplitModeItem);
    HorizontalSplitModeItem.addActionListener( new ActionListener() 
    {
      
      public void actionPerformed(ActionEvent evt)
      {
        NewSplitMode = ADLConstants.ADL_HORIZONTAL_SPLIT_MODE;
      }
      
    });
    
    // add boutons 
    c.gridwidth = 1;
    // Horizontal goes in column 0 and vertical in column 2 on the same row.
    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 0;
    splitModePanel.add(HorizontalSplitModeItem,c);
    c.gridx = 2;
    splitModePanel.add(VerticalSplitModeItem,c);
    
    // Added after the tools panel, so the flow layout places it below the tools group within the
    // fixed 480 width.
    toolsParametersPanel.add(splitModePanel);    
   
  }
  
  /**
   * description of initiateButtonBarOkApplyCancel
   */
  private void initiateButtonBarOkApplyCancel()
  {
    // initializes buttons
    okButton = new JButton(CATJTINLS.getText("ADLImportGUI", "OK"));
    cancelButton = new JButton(CATJTINLS.getText("ADLImportGUI", "CANCEL"));
    defaultButton = new JButton(CATJTINLS.getText("ADLImportGUI", "DEFAULT"));
    okButton.setFont(ADLConstants.buttonFont);
    cancelButton.setFont(ADLConstants.buttonFont);
    defaultButton.setFont(ADLConstants.buttonFont);
    // to change the border of these buttons
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    okButton.setBorder(raisedbevel);
    cancelButton.setBorder(raisedbevel);
    defaultButton.setBorder(raisedbevel);
    // Add buttons inside the panel
    FlowLayout f = new FlowLayout();
    f.setAlignment(FlowLayout.RIGHT);
    ButtonBarOkApplyCancel.setLayout(f);
    ButtonBarOkApplyCancel.add(okButton);
    ButtonBarOkApplyCancel.add(cancelButton);
    ButtonBarOkApplyCancel.add(defaultButton);
   
    
    // define actions of the buttons
    okButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e )
      {
        okButtonActionPerformed();
      }
    });
    
    cancelButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e )
      {
        cancelButtonActionPerformed();
      }
    });
    
    defaultButton.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        defaultButtonActionPerformed();
      }
    });
    

    // Add listeners for shortcut keys
    KeyListener keyListener = new KeyListener() 
                            {
      
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          JButton button = (JButton)e.getSource();
          if(button.equals(okButton))
          {
            okButtonActionPerformed();
          }
          else if(button.equals(cancelButton))
          {
            cancelButtonActionPerformed();
          }
          else if(button.equals(defaultButton))
          {
            defaultButtonActionPerformed();
          }
        }
      }
    
      public void keyPressed(KeyEvent e)
      {
        return;
      } 
      
      public void keyTyped(KeyEvent e)
      {
        return;
      }
    
  };
  
  okButton.addKeyListener(keyListener);
  cancelButton.addKeyListener(keyListener);
  defaultButton.addKeyListener(keyListener);
  
  }
  
  // *********************************************************************************
  // Actions Methods
  // ********************************************************************************* 

  // set the dimension of all the buttons
  private void setButtonSize(Dimension d)
  {
    // Only preferred sizes are set; the right-aligned FlowLayout of the bar uses them.
    okButton.setPreferredSize(d);
    cancelButton.setPreferredSize(d);
    defaultButton.setPreferredSize(d);
    // Clears only the local parameter; the buttons keep the Dimension they were given.
    d=null;
  }
 
  
  /**
   * Order matters: the components are copied into New, New is compared with Current (before
   * promotion, or nothing would differ), then New becomes Current, is saved, and the dialog hides.
   */
  private void okButtonActionPerformed()
  {
    setNewValuesWithDialogComponentValues();
    computeDifferencesBetweenCurrentAndNewValuesAndApplyChanges();
    setCurrentValuesWithNewValues();
    saveLocalSettings();
    Show(false);
  }

  private void cancelButtonActionPerformed()
  {
    Show(false);
  }
  
  /**
   * Loads the default file into New and shows it in the components; nothing is applied or saved
   * until OK, and Cancel followed by Show(true) brings back Current.
   */
  private void defaultButtonActionPerformed()
  {
    loadDefaultSettings();
    setDialogComponentValuesWithNewValues();
  }
  
  /**
   * Prefers the local file and falls back to the default file, records which one was read, then
   * fills New and copies it to Current.
   */
  private void readSettings() 
  {
    String[] settingsFileLines=null;
    
    if (fileExists(LocalSettingsFile)==false)
    {
      
      debug.printMessage("###### DEBUG Loading DefaultSettingsFile="+DefaultSettingsFile);
      settingsFileLines = ADLFileUtilities.readFic(DefaultSettingsFile);
      localFileRead=false;
    }
    else
    {
      debug.printMessage("###### DEBUG Loading LocalSettingsFile="+LocalSettingsFile);
      settingsFileLines = ADLFileUtilities.readFic(LocalSettingsFile);
      localFileRead=true;
    }
    
    setNewValuesWithFileSettings(settingsFileLines);
    DisplayNewValues();
    // At startup New equals Current, so the first OK applies only what the user changed in the
    // dialog.
    setCurrentValuesWithNewValues();
    DisplayCurrentValues();
  }
  
  // build the default settings file path
  public  static void setDefaultSettingsFile() 
  {
    // Path and file name are joined with no separator added here.
    DefaultSettingsFile = ADLConstants.DefaultSettingsPath+ADLConstants.DefaultSettingsFileName;
    
    //correction des separateurs
    if ((CATJTIEnvironment.getCurrentOS().compareTo("UNIX")==0))  
    {
      // UNIX Options
      DefaultSettingsFile = DefaultSettingsFile.replace('\\','/');
    }
    else
    {
      // WINDOWS Options
      DefaultSettingsFile = DefaultSettingsFile.replace('/','\\');
    }
  }
  
  // build the local settings file path and create its directory
  private  static void setLocalSettingsFile() 
  {
    //empty the string
    String LocalSettingsPath = new String();
    
    //correction des separateurs
    if ((CATJTIEnvironment.getCurrentOS().compareTo("UNIX")==0))  
    {
      // UNIX Options
      LocalSettingsPath = ADLConstants.LocalUnixSettingsPath.replace('\\','/');
    }
    else
    {
      // WINDOWS Options
      LocalSettingsPath = ADLConstants.LocalWindowsSettingsPath.replace('/','\\');
    }
    
    debug.printMessage("LocalSettingsPath = " + LocalSettingsPath);
    
     File tempFile =new File(LocalSettingsPath);
    
     // mkdir creates only the last directory level and also returns false when it already exists,
     // so a failure is only logged and the file path is still built.
     if (!tempFile.mkdir())
     {
       debug.printMessage("Failed to create directory : directory may already exist." + tempFile.getPath());
     }
    
    // The file name is appended directly, so any separator must already end the path from the
    // constants.
    LocalSettingsFile = LocalSettingsPath+ADLConstants.LocalSettingsFileName;
    
  }
  
  // check if the file exists
  public static boolean fileExists(String fileName) 
  {
    // Returns File.exists for the path; no other check is made.
    File tempFile =new File(fileName); 
    int tempValue=0;
    boolean exists= tempFile.exists();
    tempFile=null;
    if(exists==true) 
    {
      return true;   
    }
    else {
      return false;
    }
  }
  
  /**
   * Copies plain references; after this call New and Current share the same strings until New is
   * reassigned.
   */
  private void setCurrentValuesWithNewValues()
  {
    CurrentSplitMode = NewSplitMode;
    
    CurrentwindowsEditingTool = NewwindowsEditingTool;
    CurrentwindowsDiffTool = NewwindowsDiffTool;
    CurrentunixEditingTool = NewunixEditingTool;
    CurrentunixDiffTool = NewunixDiffTool;
     
  }
  
  private void DisplayCurrentValues() 
  
  {
    debug.printMessage("CurrentSplitMode =  "+CurrentSplitMode);
    
    debug.printMessage("CurrentwindowsEditingTool =  "+CurrentwindowsEditingTool);
    debug.printMessage("CurrentwindowsDiffTool =  "+CurrentwindowsDiffTool);
    debug.printMessage("CurrentunixEditingTool =  "+CurrentunixEditingTool);
    debug.printMessage("CurrentunixDiffTool =  "+CurrentunixDiffTool);
           
  }
  
  private void DisplayNewValues() 
  {
    
    debug.printMessage("NewSplitMode =  "+NewSplitMode);
    debug.printMessage("NewwindowsEditingTool =  "+NewwindowsEditingTool);
    debug.printMessage("NewwindowsDiffTool =  "+NewwindowsDiffTool);
    debug.printMessage("NewunixEditingTool =  "+NewunixEditingTool);
    debug.printMessage("NewunixDiffTool =  "+NewunixDiffTool);
           
  } 
  
  /**
   * Vertical if its radio button is selected, otherwise horizontal, which also covers neither
   * being selected.
   */
  private void setNewValuesWithDialogComponentValues()
  {
    //SplitMode 
    if (VerticalSplitModeItem.isSelected()) 
          NewSplitMode = ADLConstants.ADL_VERTICAL_SPLIT_MODE;
    else
          NewSplitMode = ADLConstants.ADL_HORIZONTAL_SPLIT_MODE;
           
    NewwindowsEditingTool = windowsEditingToolField.getText();
    NewwindowsDiffTool = windowsDiffToolField.getText(); 
    NewunixEditingTool = unixEditingToolField.getText(); 
    NewunixDiffTool = unixDiffToolField.getText();
    
    
          
  }
  
  /**
   * Resets all flags, then compares each value; a split mode change is applied to the main frame
   * immediately, in the chosen direction.
   */
  private void computeDifferencesBetweenCurrentAndNewValuesAndApplyChanges()
  {
    UpdateSplitMode = false;
    
    UpdatewindowsEditingTool = false;
    UpdatewindowsDiffTool = false;
    UpdateunixEditingTool = false;
    UpdateunixDiffTool = false;
    
    // update SplitMode
    if (CurrentSplitMode!= NewSplitMode)
    {
      UpdateSplitMode = true;
      if (NewSplitMode == ADLConstants.ADL_VERTICAL_SPLIT_MODE)    
        ADLMainFrame.SplitVertically();
      else 
        ADLMainFrame.SplitHorizontally();                   
    }
    
    // equals is called on the New value, which comes from getText here; a Current value that is
    // null because the key was missing from the file counts as changed.
    if (!NewwindowsEditingTool.equals(CurrentwindowsEditingTool))
    {
      UpdatewindowsEditingTool = true;
    }
    
    if (!NewwindowsDiffTool.equals(CurrentwindowsDiffTool))
    {
      UpdatewindowsDiffTool = true;
    }
    
    if (!NewunixEditingTool.equals(CurrentunixEditingTool))
    {
      UpdateunixEditingTool = true;
    }
    
    if (!NewunixDiffTool.equals(CurrentunixDiffTool))
    {
      UpdateunixDiffTool = true;
    }
                   
        
  }
  
  
  private void saveLocalSettings() 
  {
    // Writes one key=value line per setting, for example "SplitMode=" followed by the vertical or
    // horizontal string, then the four tool keys, each line ending with
    // ADLConstants.lineSeparator.
    sb = new StringBuffer(2048);
    sb.append("SplitMode");                      sb.append("=");
    
    // Any split mode other than vertical is saved as horizontal.
    if (CurrentSplitMode== ADLConstants.ADL_VERTICAL_SPLIT_MODE)
      sb.append(ADLConstants.ADL_VERTICAL_SPLIT_MODE_STRING);    
    else
      sb.append(ADLConstants.ADL_HORIZONTAL_SPLIT_MODE_STRING);
      
    sb.append(ADLConstants.lineSeparator);
    sb.append("windowsEditingTool");             sb.append("=");
    sb.append(CurrentwindowsEditingTool);           sb.append(ADLConstants.lineSeparator);
    sb.append("windowsDiffTool");                sb.append("=");
    sb.append(CurrentwindowsDiffTool);                  sb.append(ADLConstants.lineSeparator);
    sb.append("unixEditingTool");             sb.append("=");
    sb.append(CurrentunixEditingTool);           sb.append(ADLConstants.lineSeparator);
    sb.append("unixDiffTool");                sb.append("=");
    sb.append(CurrentunixDiffTool);                  sb.append(ADLConstants.lineSeparator);
    
    // Overwrites the local file with the Current values, so the next start reads it instead of the
    // default file.
    ADLFileUtilities.WriteInFile(sb.toString(), LocalSettingsFile);   
   
  }
  
  /**
   * Recomputes both paths and retries creating the local directory, then reads only the default
   * file.
   */
  private void loadDefaultSettings() 
  {  
    String[] s=null;
    
    // Set default settings file
    setDefaultSettingsFile();
    setLocalSettingsFile();
    
    debug.printMessage("reading settings file = " + DefaultSettingsFile);
    
    // read the default settings file
    s = ADLFileUtilities.readFic(DefaultSettingsFile);
    localFileRead=false;
    
    // Only keys found in the default file overwrite New; keys missing from it keep their previous
    // New values.
    setNewValuesWithFileSettings(s);
    
  }
  
  private void setDialogComponentValuesWithNewValues()
  {
    
    //split mode
    if ( NewSplitMode == ADLConstants.ADL_VERTICAL_SPLIT_MODE) 
    {
      // doClick fires the radio listener, which sets NewSplitMode again, and the button group
      // clears the other button.
      VerticalSplitModeItem.doClick();
    }
    else
    {
      HorizontalSplitModeItem.doClick();
    }
    
    // windows Editing
    windowsEditingToolField.setText(NewwindowsEditingTool);
    windowsDiffToolField.setText(NewwindowsDiffTool);
    
    // unix Editing
    unixEditingToolField.setText(NewunixEditingTool);
    unixDiffToolField.setText(NewunixDiffTool);
    
    
    
  }
   
    private void setDialogComponentValuesWithCurrentValues()
  {
    
    //split mode
    if ( CurrentSplitMode == ADLConstants.ADL_VERTICAL_SPLIT_MODE) 
    {
      VerticalSplitModeItem.doClick();
    }
    else
    {
      HorizontalSplitModeItem.doClick();
    }
    
    // windows Editing
    windowsEditingToolField.setText(CurrentwindowsEditingTool);
    windowsDiffToolField.setText(CurrentwindowsDiffTool);
    
    // unix Editing
    unixEditingToolField.setText(CurrentunixEditingTool);
    unixDiffToolField.setText(CurrentunixDiffTool);
    
    
    
  }
  
  
  /**
   * Each line is split at its first '=': "unixDiffTool=/usr/bin/tool -x=1" gives symbol
   * "unixDiffTool" and value "/usr/bin/tool -x=1". Every line must contain '=', since indexOf
   * returns -1 otherwise and substring(0, -1) throws StringIndexOutOfBoundsException.
   */
  private void setNewValuesWithFileSettings(String[] fileSettings)
  {
    
    for(int i=0;i<fileSettings.length;i++)
      {
        String symbol = fileSettings[i].substring(0,fileSettings[i].indexOf("="));
        String value = fileSettings[i].substring(fileSettings[i].indexOf("=")+1,fileSettings[i].length());
        
        debug.printMessage("symbol = " + symbol);
        debug.printMessage("value = " + value);
        
        // Keys match case-insensitively, and unknown keys are ignored.
        if (symbol.equalsIgnoreCase("SplitMode")) 
        {
          // A split mode value matching neither string leaves NewSplitMode unchanged, which is 0
          // for an int field never set before.
          if (value.equals(ADLConstants.ADL_VERTICAL_SPLIT_MODE_STRING))
          {
            NewSplitMode = ADLConstants.ADL_VERTICAL_SPLIT_MODE;            
          }
          else if (value.equals(ADLConstants.ADL_HORIZONTAL_SPLIT_MODE_STRING))
          {
            NewSplitMode = ADLConstants.ADL_HORIZONTAL_SPLIT_MODE;            
             
          }
          
        }
        else if (symbol.equalsIgnoreCase("windowsEditingTool")) { NewwindowsEditingTool = value;}
        else if (symbol.equalsIgnoreCase("windowsDiffTool")) { NewwindowsDiffTool = value;}
        else if (symbol.equalsIgnoreCase("unixEditingTool")) { NewunixEditingTool = value;}
        else if (symbol.equalsIgnoreCase("unixDiffTool")) { NewunixDiffTool = value;}  
      }
  }
  
  /**
   * The getters return only Current, the values last applied by OK or read at startup, never
   * unconfirmed edits.
   */
  public int getCurrentSplitMode()
  {
    return CurrentSplitMode;
  }
    
  public String getCurrentwindowsEditingTool()
  {
    return CurrentwindowsEditingTool;
  }
  
  public String getCurrentwindowsDiffTool()
  {
    return CurrentwindowsDiffTool;
  }
  
  public String getCurrentunixEditingTool()
  {
    return CurrentunixEditingTool;
  }
  
  public String getCurrentunixDiffTool()
  {
    return CurrentunixDiffTool;
  }
  
}
