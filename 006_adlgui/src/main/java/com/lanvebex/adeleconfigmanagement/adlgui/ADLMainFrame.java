/*
 * Builds and runs the main window of a workspace tool: a row of six buttons above a status strip
 * that shows the current workspace name and a hint or progress text. The constructor calls
 * initComponents to create the widgets, the workspace chooser and the listeners, then sizes,
 * centres and decorates the frame and creates the wait cursor and workspace browser that later
 * handlers use. The import, change-history and workspace-history handlers put their work in the
 * construct() of a CATJTIThread, which shows a message in the shared toolTipLabel, disables the
 * panel and launches another tool's main method, while finished() re-enables the panel. The import
 * path passes its result through the originWsForImport field, which an anonymous browser subclass
 * writes and then hands to importApplicationActionPerformed. Both the Exit button and closing the
 * window end the JVM through exitProgram.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJMultiTreeWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSelectWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSelectWorkspaceByName;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSelectWorkspaceByTree;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWaitCursor;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWorkspaceBrowser;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIBrowserController;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIErrorDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * The main frame of the ADLGUI tool.
 */
public class ADLMainFrame extends JFrame
{

    /**
     * The main panel of the frame.
     */
    private JPanel mainPanel;

    /**
     * The panel containing the buttons.
     */
    private JPanel jPanel;

    /**
     * The panel containing the current workspace label and the tool tip part.
     */
    private JPanel textPanel;

    /**
     * The Change History arguments.
     */
    protected String[] changeHistoryArgs = new String[0];

    /**
     * The Workspace History arguments.
     */
    protected String[] workspaceHistoryArgs = new String[0];


    /**
     * Opens a workspace through workspaceBrowser. It is switched together with importButton by the
     * disableFewButtons and enableFewButtons pair.
     */
    private ADLSensitiveButton workspaceButton;

    /**
     * Starts the import flow. Its handler shows only a warning when Main.multiTreeWorkspace is
     * null.
     */
    private ADLSensitiveButton importButton;

    /**
     * Launches the change-history tool with changeHistoryArgs. getChangeHistoryButton exposes it
     * to callers.
     */
    private ADLSensitiveButton graphButton;

    /**
     * Launches the workspace-history tool, with arguments built from the current workspace at each
     * click.
     */
    private ADLSensitiveButton historyButton;

    /**
     * Opens the help page whose location is derived from the ADL_DOC variable.
     */
    private ADLSensitiveButton helpButton;

    /**
     * This is the one button that disableAllButtonsExceptExitButton leaves enabled, and pressing
     * it ends the JVM.
     */
    private ADLSensitiveButton exitButton;

    /**
     * The label displaying the caption of the current workspace.
     */
    private JLabel currentWsLabel;

    /**
     * The tool tip part.
     */
    JLabel toolTipLabel;

    /**
     * The Workspace Browser.
     */
    private ADLWorkspaceBrowser workspaceBrowser;

    /**
     * The Waiting Cursor.
     */
    private ADLWaitCursor waitCursor;

    /**
     * The Workspace chooser.
     */
    ADLWorkspaceChooser workspaceChooser;

    //==================================================================
    // Constructor
    //==================================================================

    /**
     * Constructs the main frame.
     */
    public ADLMainFrame(String sArgs[])
    {
        // Order matters here: initComponents must run before pack so the frame has children to
        // size, and pack must run before getBounds so the centring below uses the packed size
        // rather than a zero size.
        super();
        // initComponents also creates workspaceChooser. The browser built at the end of this
        // constructor receives that field, so if the chooser were created any later the browser
        // would get null.
        initComponents ();
        pack ();

        // The frame is placed at the center of the screen.
        Dimension dim = Toolkit.getDefaultToolkit ().getScreenSize ();
        // Worked example for the centring: a 1920 by 1080 screen and a 600 by 80 packed frame give
        // a location of (660, 500). Integer division drops the odd pixel when a difference is odd.
        Rectangle abounds = getBounds ();
        setLocation ((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);

        // Set the title.
        setTitle (CATJTINLS.getText ("ADLGUI", "TITLE"));

        // Set the icon of the frame.
        setIconImage (CATJTIImageLoader.loadImagefromClassRoot ("Resources/LogoCAA.gif"));

        // The frame can not be resized.
        setResizable (false);

        // The frame get the focus.
        requestFocus ();

        // Initialize the waiting cursor.
        waitCursor = new ADLWaitCursor (getRootPane ());

        // Construct the workspace browser.
        workspaceBrowser = new ADLWorkspaceBrowserForGUI (this, workspaceChooser);

    }  // End of Constructor ADLMainFrame

    //==================================================================
    // GUI management
    //==================================================================

    /**
     * Add all the components and initialize the elements of the Main Frame.
     */
    private void initComponents()
    {
        // Initialization of the object workspaceChooser to be used to get the origin of previous workspace
        // to be used for import
        workspaceChooser = new ADLWorkspaceChooser(this, "", true);

        // The panels initialization.
        mainPanel = new JPanel ();
        // Builds every widget once, before pack runs. Nothing here may use waitCursor or
        // workspaceBrowser, because the constructor creates them only after this method returns.
        jPanel = new JPanel ();
        // textPanel becomes the status strip under the buttons. It holds the workspace name on the
        // left and the hint or message label next to it.
        textPanel = new JPanel ();

        // A window listener is added to treat the closing operation of the frame.
        this.addWindowListener (new java.awt.event.WindowAdapter()
                                {
                                    // Closing the window from its title bar goes through the same
                                    // exitProgram path as the Exit button.
                                    public void windowClosing (java.awt.event.WindowEvent event)
                                    {
                                        // exitProgram calls System.exit, so a close request ends
                                        // the whole process rather than only hiding this frame.
                                        exitProgram ();
                                    }
                                }); // End of addWindowListener


        // The border
        EmptyBorder emptyBorder = new EmptyBorder (5, 5, 5, 5);

        // The Font used.
        Font aFont = new Font ("ARIAL", Font.PLAIN, 12);

        // The "Workspace..." button.
        workspaceButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "WORKSPACE"),
                                                 null,
                                                 "WORKSPACE");

        // Every button gets a raised bevel outside a 5-pixel empty inset. The single emptyBorder
        // instance is reused as the inner border of all six compound borders.
        workspaceButton.setBorder (new CompoundBorder (BorderFactory.createBevelBorder (BevelBorder.RAISED),
                                                       emptyBorder));
        workspaceButton.setFont (aFont);
        // The listener only forwards to workspaceButtonActionPerformed, which does the work in a
        // CATJTIThread.
        workspaceButton.addActionListener (new java.awt.event.ActionListener ()
                                           {
                                               public void actionPerformed (java.awt.event.ActionEvent event)
                                               {
                                                   workspaceButtonActionPerformed (event);
                                               }
                                           }); // End of workspaceButton.addActionListener

        // The hint follows the mouse: entering sets the localized TOOLTIP1 text and leaving clears
        // it. toolTipLabel is created later in this method, and this works because mouse callbacks
        // can fire only once the frame is on screen, after initComponents has finished.
        workspaceButton.addMouseListener (new java.awt.event.MouseListener ()
                                          {
                                              public void mouseEntered (java.awt.event.MouseEvent event)
                                              {
                                                  toolTipLabel.setText (CATJTINLS.getText ("ADLGUI", "TOOLTIP1"));
                                              }

                                              public void mouseExited (java.awt.event.MouseEvent event)
                                              {
                                                  // Clearing the label also wipes any progress message
                                                  // written by showMessage, because both write to
                                                  // toolTipLabel.
                                                  toolTipLabel.setText ("");
                                              }

                                              // These callbacks are empty; MouseListener requires
                                              // all five methods to be implemented even though
                                              // only enter and exit are used.
                                              public void mousePressed (java.awt.event.MouseEvent e)
                                              {
                                              }

                                              public void mouseReleased (java.awt.event.MouseEvent e)
                                              {
                                              }

                                              public void mouseClicked (java.awt.event.MouseEvent e)
                                              {
                                              }
                                          }); // End of workspaceButton.addMouseListener


        // The "Import..." button.
        importButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "IMPORT"),
                                              null,
                                              "IMPORT");
        // The import button gets the same border and font as the other buttons.
        importButton.setBorder (new CompoundBorder (BorderFactory.createBevelBorder (BevelBorder.RAISED),
                                                    emptyBorder));
        importButton.setFont (aFont);
        // The listener forwards to importButtonActionPerformed, which opens the import browser.
        importButton.addActionListener (new java.awt.event.ActionListener()
                                        {
                                            public void actionPerformed (java.awt.event.ActionEvent event)
                                            {
                                                importButtonActionPerformed (event);
                                            }
                                        }); // End of importButton.addActionListener

        importButton.addMouseListener (new java.awt.event.MouseListener()
                                       {
                                           public void mouseEntered (java.awt.event.MouseEvent event)
                                           {
                                               // The import button shows the TOOLTIP2 hint while
                                               // the pointer is over it.
                                               toolTipLabel.setText (CATJTINLS.getText ("ADLGUI", "TOOLTIP2"));
                                           }

                                           public void mouseExited (java.awt.event.MouseEvent event) {
                                               toolTipLabel.setText ("");
                                           }

                                           public void mousePressed (java.awt.event.MouseEvent e) {}
                                           public void mouseReleased (java.awt.event.MouseEvent e) {}
                                           public void mouseClicked(java.awt.event.MouseEvent e) {}
                                       }); // End of importButton.addMouseListener

        // The "Change History..." button.
        graphButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "GRAPH"),
                                             null,
                                             "GRAPH");

        graphButton.setBorder (new CompoundBorder (BorderFactory.createBevelBorder (BevelBorder.RAISED),
                                                   emptyBorder));

        graphButton.setFont (aFont);
        // The listener forwards to graphButtonActionPerformed, which launches the change-history
        // tool.
        graphButton.addActionListener (new java.awt.event.ActionListener()
                                       {
                                           public void actionPerformed (java.awt.event.ActionEvent event)
                                           {
                                               graphButtonActionPerformed (event);
                                           }
                                       }); // End of graphButton.addActionListener

        graphButton.addMouseListener (new java.awt.event.MouseListener()
                                      {
                                          public void mouseEntered (java.awt.event.MouseEvent event)
                                          {
                                              // The graph button shows the TOOLTIP3 hint while the
                                              // pointer is over it.
                                              toolTipLabel.setText (CATJTINLS.getText ("ADLGUI", "TOOLTIP3"));
                                          }

                                          public void mouseExited (java.awt.event.MouseEvent event)
                                          {
                                              toolTipLabel.setText ("");
                                          }

                                          public void mousePressed (java.awt.event.MouseEvent e) {}
                                          public void mouseReleased (java.awt.event.MouseEvent e) {}
                                          public void mouseClicked(java.awt.event.MouseEvent e) {}
                                      }); // End of graphButton.addMouseListener


        // The "Workspace History..." button.
        historyButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "HISTORY"),
                                               null,
                                               "HISTORY");

        historyButton.setBorder (new CompoundBorder (BorderFactory.createBevelBorder (BevelBorder.RAISED),
                                                     emptyBorder));

        historyButton.setFont (aFont);
        // The listener forwards to historyButtonActionPerformed, which launches the
        // workspace-history tool.
        historyButton.addActionListener (new java.awt.event.ActionListener()
                                         {
                                             public void actionPerformed (java.awt.event.ActionEvent event)
                                             {
                                                 historyButtonActionPerformed (event);
                                             }
                                         }); // End of historyButton.addActionListener

        historyButton.addMouseListener (new java.awt.event.MouseListener()
                                        {
                                            public void mouseEntered (java.awt.event.MouseEvent event)
                                            {
                                                // The history button shows the TOOLTIP4 hint while
                                                // the pointer is over it.
                                                toolTipLabel.setText (CATJTINLS.getText ("ADLGUI", "TOOLTIP4"));
                                            }

                                            public void mouseExited (java.awt.event.MouseEvent event)
                                            {
                                                toolTipLabel.setText ("");
                                            }

                                            public void mousePressed (java.awt.event.MouseEvent e) {}
                                            public void mouseReleased (java.awt.event.MouseEvent e) {}
                                            public void mouseClicked(java.awt.event.MouseEvent e) {}
                                        }); // End of historyButton.addMouseListener

        // The "Help..." button.
        helpButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "HELP"),
                                            null,
                                            "HELP");
        helpButton.setBorder (new CompoundBorder (BorderFactory.createBevelBorder (BevelBorder.RAISED),
                                                  emptyBorder));
        helpButton.setFont (aFont);
        // Help runs directly in this listener's call rather than in a CATJTIThread, so any error
        // dialog from it opens straight away.
        helpButton.addActionListener (new java.awt.event.ActionListener()
                                      {
                                          public void actionPerformed (java.awt.event.ActionEvent event)
                                          {
                                              helpButtonActionPerformed (event);
                                          }
                                      }); // End of helpButton.addActionListener


        helpButton.addMouseListener (new java.awt.event.MouseListener()
                                     {
                                         public void mouseEntered (java.awt.event.MouseEvent event)
                                         {
                                             // The help button shows the TOOLTIP6 hint, and the
                                             // exit button below shows TOOLTIP7.
                                             toolTipLabel.setText (CATJTINLS.getText ("ADLGUI", "TOOLTIP6"));
                                         }

                                         public void mouseExited (java.awt.event.MouseEvent event)
                                         {
                                             toolTipLabel.setText ("");
                                         }

                                         public void mousePressed (java.awt.event.MouseEvent e) {}
                                         public void mouseReleased (java.awt.event.MouseEvent e) {}
                                         public void mouseClicked(java.awt.event.MouseEvent e) {}
                                     }); // End of helpButton.addMouseListener


        // The "Exit" button.
        exitButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "EXIT"),
                                            null,
                                            "EXIT");
        exitButton.setBorder (new CompoundBorder (BorderFactory.createBevelBorder (BevelBorder.RAISED),
                                                  emptyBorder));
        exitButton.setFont (aFont);
        // The listener forwards to exitButtonActionPerformed, which ends the program.
        exitButton.addActionListener (new java.awt.event.ActionListener()
                                      {
                                          public void actionPerformed (java.awt.event.ActionEvent event)
                                          {
                                              exitButtonActionPerformed (event);
                                          }
                                      }); // End of exitButton.addActionListener

        exitButton.addMouseListener( new java.awt.event.MouseListener()
                                     {
                                         public void mouseEntered (java.awt.event.MouseEvent event)
                                         {
                                             toolTipLabel.setText (CATJTINLS.getText ("ADLGUI", "TOOLTIP7"));
                                         }

                                         public void mouseExited (java.awt.event.MouseEvent event)
                                         {
                                             toolTipLabel.setText( "" );
                                         }

                                         public void mousePressed (java.awt.event.MouseEvent e) {}
                                         public void mouseReleased (java.awt.event.MouseEvent e) {}
                                         public void mouseClicked(java.awt.event.MouseEvent e) {}
                                     }); // End of exitButton.addMouseListener



        // Add buttons to panel jPanel.
        jPanel.setLayout (new BoxLayout (jPanel, BoxLayout.X_AXIS));
        // The order of the add calls is the left-to-right order of the buttons along the X axis.
        jPanel.add (workspaceButton);
        jPanel.add (importButton);
        jPanel.add (graphButton);
        jPanel.add (historyButton);
        jPanel.add (helpButton);
        jPanel.add (exitButton);


        // Text for showing Current WorkSpace name.
        currentWsLabel = new javax.swing.JLabel();
        currentWsLabel.setForeground (Color.black);
        // The label reflects Main.multiTreeWorkspace as it is when the frame is built. With none,
        // the label is empty and disabled; otherwise setCurrentWsLabel fills it with the case name
        // and enables it. Later changes reach this private label only through the setters at the
        // end of the class.
        if (Main.multiTreeWorkspace == null)
        {
            currentWsLabel.setText ("");
            currentWsLabel.setEnabled (false);
        }
        else
        {
            setCurrentWsLabel (Main.multiTreeWorkspace.getCaseName ());
        }

        // Text for showing Tool Tip.
        toolTipLabel = new javax.swing.JLabel ("");
        // Hints and messages are drawn in the RGB colour (137, 88, 136), while the workspace name
        // is black.
        toolTipLabel.setForeground (new Color(137, 88, 136));

        // Add label to panel textPanel.
        textPanel.setLayout (new BoxLayout (textPanel, BoxLayout.X_AXIS));
        textPanel.setBorder (new SoftBevelBorder (BevelBorder.RAISED));

        textPanel.add (currentWsLabel);
        // A rigid area 4 pixels wide separates the workspace name from the hint. Its 10-pixel
        // height keeps the strip's preferred height at 10 pixels or more, before the border, even
        // when both labels are empty.
        textPanel.add (Box.createRigidArea (new java.awt.Dimension(4, 10)));
        textPanel.add (toolTipLabel);
        // Trailing glue takes up the spare width, so both labels stay packed to the left.
        textPanel.add (Box.createHorizontalGlue());

        // Add panels jPanel and textPanel to panel mainPanel.
        mainPanel.setLayout (new BoxLayout (mainPanel, BoxLayout.Y_AXIS));
        // mainPanel uses a vertical BoxLayout, which ignores the BorderLayout constraints passed
        // here. The add order alone puts the button row above the status strip.
        mainPanel.add (jPanel,       BorderLayout.NORTH);
        mainPanel.add (textPanel,         BorderLayout.SOUTH);

        // Add the mainPanel to the frame.
        getContentPane().add (mainPanel, BorderLayout.CENTER);

    }  // End of initComponents

    /**
     * Enables all the elements of the Main Frame.
     */
    public void enablePanel()
    {
        // Enable the buttons of the main frame.
        workspaceButton.setEnabled (true);
        // Undoes disablePanel: all six buttons are enabled again and the wait cursor is hidden.
        // The finished() callbacks of the import, change-history and workspace-history threads
        // call this method.
        importButton.setEnabled    (true);
        graphButton.setEnabled     (true);
        historyButton.setEnabled   (true);
        helpButton.setEnabled      (true);
        exitButton.setEnabled      (true);

        // Hide wait cursor.
        waitCursor.hideCursor ();
    }

    /**
     * Disables all the elements of the Main Frame.
     */
    public void disablePanel()
    {
        // Disable the buttons of the main frame.
        workspaceButton.setEnabled   (false);
        // Each call shows the wait cursor over the root pane, and the cursor stays shown until
        // enablePanel or enableFewButtons hides it.
        importButton.setEnabled      (false);
        graphButton.setEnabled       (false);
        historyButton.setEnabled     (false);
        helpButton.setEnabled        (false);
        exitButton.setEnabled        (false);

        // Show wait cursor.
        waitCursor.showCursor ();
    }

    /**
     * Disable all buttons except exit button.
     */
    public void disableAllButtonsExceptExitButton()
    {
        // Unlike disablePanel, this keeps Exit usable and does not touch the wait cursor. Of the
        // methods in this class, only enablePanel turns Help, graph and history back on.
        workspaceButton.setEnabled  (false);
        importButton.setEnabled     (false);
        graphButton.setEnabled      (false);
        historyButton.setEnabled    (false);
        helpButton.setEnabled       (false);
    }

    /**
     * Disables important buttons.
     */
    public void disableFewButtons ()
    {
        // Only the workspace and import buttons are turned off here, yet the wait cursor is shown
        // over the whole root pane. enableFewButtons is the matching call that restores both.
        workspaceButton.setEnabled       (false);
        importButton.setEnabled          (false);

        // Show wait cursor.
        waitCursor.showCursor ();
    }

    /**
     * Enables important buttons.
     */
    public void enableFewButtons ()
    {
        // Restores the two buttons switched off by disableFewButtons and hides the cursor. The
        // other four buttons keep whatever state they had.
        workspaceButton.setEnabled       (true);
        importButton.setEnabled          (true);

        // Hide wait cursor.
        waitCursor.hideCursor ();
    }

    /**
     * Sets another cursor in the cursor of the root pane of the main frame (ADLMainFrame
     * instance).
     */
    public void setCursor (final Cursor cursor)
    {
        // Overrides the frame's setCursor so that the cursor is set on the root pane, from the
        // construct() of a CATJTIThread. The method returns right after start(), without a result.
        final CATJTIThread setCursorThread = new CATJTIThread()
                                             {
                                                 public Object construct()
                                                 {
                                                     getRootPane ().setCursor (cursor);
                                                     return null;
                                                 }
                                             };  // End of setCursorThread

        setCursorThread.start ();

    }  // End of setCursor

    /**
     * Displays a message in the main frame.
     */
    public void showMessage (final String aMessage)
    {
        // The message goes into toolTipLabel, the same label the button hints use. Moving the
        // pointer onto or off any button therefore replaces or clears it.
        final CATJTIThread showMessageThread = new CATJTIThread()
                                               {
                                                   public Object construct()
                                                   {
                                                       toolTipLabel.setText (aMessage);
                                                       return null;
                                                   }
                                               };  // End of showMessageThread

        showMessageThread.start ();

    }  // End of showMessage

    /**
     * Returns the text of the current workspace label.
     */
    public String getCurrentWsName()
    {
        // Returns whatever the label shows. This is an empty string when no workspace was current
        // at construction and no setter has run since.
        return currentWsLabel.getText();
    }

    //==================================================================
    // Button management
    //==================================================================

    /**
     * Manages the "Open Workspace..." button.
     */
    private void workspaceButtonActionPerformed (java.awt.event.ActionEvent event)
    {
        // Chooses how to open a workspace from the workspaceShowSelectionDialog preference.
        // PREF_ALWAYS_OFF calls selectWorkspace in DEFAULT_MODE directly; any other value reopens
        // the panel the browser last used. Unlike the other thread handlers, this one neither
        // disables the panel nor defines finished().
        final CATJTIThread workspaceButtonThread =  new CATJTIThread ()
                                                    {
                                                        public Object construct()

                                                        {
                                                            // Do not display the selection dialog
                                                            // (just set the pref to the bold preference).
                                                            if (ADLCMPref.getPref().getValue ("workspaceShowSelectionDialog") ==
                                                                ADLCMPref.PREF_ALWAYS_OFF)
                                                            {
                                                                getWorkspaceBrowser().selectWorkspace
                                                                    (ADLWorkspaceBrowser.DEFAULT_MODE);
                                                            }

                                                            // Normal dialog.
                                                            else
                                                            {
                                                                getWorkspaceBrowser().getPreviousSelectedPanel().
                                                                    selectWorkspace ();
                                                            }

                                                            return null;
                                                        }
                                                    } ;  //End of WorkspaceButtonThread
        workspaceButtonThread.start ();

    }  // End of workspaceButtonActionPerformed

    /**
     * Manages the "Import From WS..." button.
     */
    private void importButtonActionPerformed (java.awt.event.ActionEvent event)
    {
        // Import flow: construct() shows message 0400 and disables the panel. It then either warns
        // that no workspace is current, or opens a workspace browser whose OK handler works out
        // originWsForImport and passes it to importApplicationActionPerformed. finished()
        // re-enables the panel.
        final CATJTIThread importButtonThread =  new CATJTIThread()
        {
            private String saveMessage ;

            public Object construct()
            {
                saveMessage = getCurrentWsName () ;

                // Display a message in the Main Frame.
                showMessage(CATJTINLS.getText ("ADLGUI", "0400"));

                // The panel stays disabled, with the wait cursor shown, until finished() runs
                // enablePanel.
                disablePanel();

                // Importing needs a current workspace. Without Main.multiTreeWorkspace, only the
                // warning dialog appears and no browser is built.
                if (Main.multiTreeWorkspace == null)
                {
                    // Create a dialog box that displays a warning message.
                    final JDialog warningDialog =
                        new JOptionPane (CATJTINLS.getText("ADLGUI", "0310"),
                                         JOptionPane.WARNING_MESSAGE).
                        createDialog (ADLMainFrame.this,
                                      CATJTINLS.getText ("ADLGUI", "0303"));
                    // Center the dialog box.
                    warningDialog.setLocationRelativeTo (ADLMainFrame.this);

                    // The dialog returned by JOptionPane.createDialog is modal, so this call
                    // returns only after the user dismisses the warning.
                    warningDialog.show ();

                }  // End of if (Main.multiTreeWorkspace == null)

                else // multiTreeWorkspace exists
                {
                    // The reset happens before each browse, so a name left over from an earlier
                    // import cannot be passed on when this browse ends without a choice.
                    // importApplicationActionPerformed launches nothing for an empty string.
                    originWsForImport = "" ;
                    // Create a workspace browser to select the workspace to import.
                    ADLWorkspaceBrowser regularWorkspaceBrowser =
                        new ADLWorkspaceBrowserForGUI(ADLMainFrame.this, workspaceChooser) {
                            // OK handler: the tab currently shown decides how the origin workspace
                            // is found. Whichever branch runs, the handler ends by calling
                            // importApplicationActionPerformed with the current originWsForImport,
                            // so a branch that finds nothing leaves it empty and nothing is
                            // launched.
                            public void wsbOkButtonActionPerformed() {

                                ADLSelectWorkspaceByName mSelectByNamePanel = getSelectWorkspaceByName();
                                ADLSelectWorkspaceByTree mSelectByTreePanel = getSelectWorkspaceByTree();

                                if (getTabbedPane().getSelectedComponent() == mSelectByNamePanel) {

                                    String mWsImportName = mSelectByNamePanel.getWsName();

                                    // SearchMTWOnName searches for the typed name, and the code
                                    // goes on only when it returns 0. The matching ids are then
                                    // read from the static ADLCMJNIAPI.getResult() as a Vector of
                                    // String ids.
                                    int mErrors = ADLCMJNIAPI.getInstance().SearchMTWOnName(mWsImportName);

                                    if (mErrors == 0) {
                                        // The name field is locked as soon as the search call
                                        // returns 0, even when the result then turns out to be
                                        // empty.
                                        mSelectByNamePanel.getWsNameTextField().setEnabled(false);

                                        Vector result = (Vector) ADLCMJNIAPI.getResult();
                                        if (result.size() > 0) {
                                            // Only the first id in the result is used. It is
                                            // looked up in ADLCMJMultiTreeWorkspace.CACHE, and
                                            // that workspace's case name becomes the import
                                            // origin.
                                            ADLMainFrame.this.originWsForImport = ((ADLCMJMultiTreeWorkspace)
                                                                 ADLCMJMultiTreeWorkspace.CACHE.lookupOneOnId((String) result.elementAt(0))).getCaseName();

                                            // The chooser is given the case name of the current
                                            // workspace, not the origin found above.
                                            ADLMainFrame.this.workspaceChooser.setWorkspaceName(Main.multiTreeWorkspace.getCaseName());

                                            // The browser is hidden only when a match was found.
                                            // An empty result keeps it visible, with the name
                                            // field already disabled.
                                            setVisible(false);
                                        }
                                    }

                                } else if (getTabbedPane().getSelectedComponent() == mSelectByTreePanel) {
                                    int state;
                                    boolean noWsSelected = false;

                                    // The tree tab works in two OK presses. While its name equals
                                    // NO_SELECTED_WS, a press searches for the tree and displays
                                    // it; a later press, once a workspace is picked in that tree,
                                    // sets the origin.
                                    if (mSelectByTreePanel.getWsName().equals(ADLSelectWorkspaceByTree.NO_SELECTED_WS)) {
                                        noWsSelected = true;
                                    } else {
                                        noWsSelected = false;
                                    }

                                    // Without a selected workspace, the tree is searched and displayed.
                                    if (noWsSelected) {
                                        // The search uses the tree name from the panel. On a 0
                                        // return, the first id in the result is looked up in
                                        // ADLCMJWorkspaceTree.CACHE and that tree is displayed for
                                        // picking.
                                        state = ADLCMJNIAPI.getInstance().SearchWorkspaceTreeOnName(mSelectByTreePanel.getWsTreeName());

                                        if (state == 0) {
                                            Vector result = (Vector) ADLCMJNIAPI.getResult();
                                            mSelectByTreePanel.displayTree(
                                                (ADLCMJWorkspaceTree)
                                                ADLCMJWorkspaceTree.CACHE.
                                                lookupOneOnId((String) result.elementAt(0)));
                                        }
                                    }
                                    else {
                                        // The panel is cast to ADLSelectWorkspace to read the
                                        // workspace picked in the displayed tree. Its case name
                                        // becomes the origin, and the browser is hidden.
                                        ADLMainFrame.this.originWsForImport = ((ADLSelectWorkspace)mSelectByTreePanel).getCurrentWorkspace().getCaseName();
                                        setVisible( false );
                                    }
                                }

                                // Example: after a by-name match on a workspace with case name
                                // WS_A, this launches the import tool with the arguments "",
                                // -from, WS_A. After the first OK press on the tree tab, which
                                // only displays the tree, it receives an empty string and does
                                // nothing.
                                importApplicationActionPerformed( ADLMainFrame.this.originWsForImport  ) ;

                            }

                            public void wsbCancelButtonActionPerformed() {
                                // Cancel only hides the browser and starts no import.
                                setVisible (false);
                            }  // End of public void wsbCancelButtonActionPerformed ()

                        }; // End of workspaceBrowser wsbOkButtonActionPerformed
                    // The browser is packed to its preferred size before it is shown.
                    regularWorkspaceBrowser.pack();
                    regularWorkspaceBrowser.setVisible (true) ;

                }  // End of if (Main.multiTreeWorkspace != null)

                return null;
            }   // End of construct

            public void finished()
            {
                // Runs the same enablePanel as the history handlers, which also hides the wait
                // cursor shown by disablePanel.
                enablePanel ();
            }
        } ;  // End of importButtonThread

        importButtonThread.start ();

    }  // End of importButtonActionPerformed

    /**
     * Manages the "Change History..." button.
     */
    private void graphButtonActionPerformed (java.awt.event.ActionEvent event)
    {
        // Launches the change-history tool by calling its static main with changeHistoryArgs,
        // which stays an empty array unless something assigns the protected field. construct()
        // shows message 0401 first and disables the panel until finished().
        final CATJTIThread graphButtonThread =  new CATJTIThread ()
                                                {
                                                    private String saveMessage ;

                                                    public Object construct()
                                                    {
                                                        saveMessage = getCurrentWsName () ;
                                                        // Display a message in the Main Frame.
                                                        showMessage (CATJTINLS.getText ("ADLGUI", "0401"));

                                                        // Disable the components of the Main Frame.
                                                        disablePanel ();


                                                        // Showing the Compare History Frame.

                                                        try
                                                        {
                                                            // The tool is started through its main method inside
                                                            // this same JVM. Any Throwable it raises is caught
                                                            // and printed below, so the failure does not escape
                                                            // construct().
                                                            com.lanvebex.adeleconfigmanagement.adlsochggui.Main.main( changeHistoryArgs );
                                                        }
                                                        catch (Throwable e)
                                                        {
                                                            e.printStackTrace();
                                                        }

                                                        return null;
                                                    }   // End of construct

                                                    public void finished()
                                                    {
                                                        // Re-enables all six buttons and hides the wait
                                                        // cursor once the change-history launch is done.
                                                        enablePanel ();
                                                    }
                                                } ;  // End of graphButtonThread

        graphButtonThread.start ();

    }  // End of graphButtonActionPerformed

    /**
     * Manages the "Workspace History..." button.
     */
    private void historyButtonActionPerformed (java.awt.event.ActionEvent event)
    {
        // Launches the workspace-history tool after showing message 0403 and disabling the panel,
        // and finished() later re-enables the panel.
        final CATJTIThread historyButtonThread =  new CATJTIThread()
                                                  {
                                                      private String saveMessage ;

                                                      public Object construct()
                                                      {
                                                          saveMessage = getCurrentWsName () ;
                                                          // Display a message in the Main Frame.
                                                          showMessage (CATJTINLS.getText ("ADLGUI", "0403"));

                                                          // Disable the components of the Main Frame.
                                                          disablePanel ();

                                                          // Showing the Workspace History Frame.

                                                          if (Main.multiTreeWorkspace == null)
                                                          {
                                                              // The arguments are rebuilt at each click from the
                                                              // current workspace. With Main.multiTreeWorkspace
                                                              // null the array is empty; a workspace with case
                                                              // name WS_A gives the single argument WS_A.
                                                              workspaceHistoryArgs = new String[0];
                                                          }
                                                          else
                                                          {
                                                              workspaceHistoryArgs = new String[1];
                                                              workspaceHistoryArgs[0] = Main.multiTreeWorkspace.getCaseName();
                                                          }

                                                          try
                                                          {
                                                              // As with the change-history tool, this main runs
                                                              // inside this JVM, and any Throwable is printed
                                                              // rather than propagated.
                                                              com.lanvebex.adeleconfigmanagement.adlcmhistorygui.MainFV.main(workspaceHistoryArgs)  ;
                                                          }
                                                          catch (Throwable e)
                                                          {
                                                              e.printStackTrace();
                                                          }

                                                          return null;
                                                      }   // End of construct

                                                      public void finished()
                                                      {
                                                          enablePanel ();
                                                      }
                                                  } ;  // End of historyButtonThread

        historyButtonThread.start ();

    }  // End of historyButtonActionPerformed

    /**
     * Manages the "Help..." button.
     */
    private void helpButtonActionPerformed (java.awt.event.ActionEvent event)
    {

        // Recuperation of the variable ADL_DOC.
        // Start a html pages that is composed like this: $(ADL_DOC)/../CAAWsmQuickRefs/CAAWsmADLGUI.htm#
        String adlDocPath = CATJTIEnvironment.getVariable ("ADL_DOC");
        // The help location comes from ADL_DOC. If the variable is missing, error dialog 0030/0031
        // is shown. A value without .htm is treated as a folder and gets /../ plus this page
        // appended. A value containing .htm first has its last path segment cut off.
        String htmlFile =  "CAAWsmQuickRefs/CAAWsmADLGUI.htm#" ;

        if (adlDocPath != null)
        {


            CATJTIBrowserController aBrowserController = new CATJTIBrowserController ();
            // lastIndexOf matches .htm anywhere in the value, so a value ending in .html, or one
            // with .htm inside a folder name, also takes the file branch.
            if (adlDocPath.lastIndexOf (".htm")== -1)
            {
                // the folder content will be displayed
                aBrowserController.displayURL (adlDocPath+"/../"+htmlFile);
            }
            else
            {
                // look for the link
                int slash = adlDocPath.lastIndexOf ("/");
                // The backslash is searched for only when the value has no forward slash at all,
                // so when both kinds appear the last forward slash decides the cut. Example:
                // a/b/x.htm has its last slash at index 3, which gives
                // a/b/../CAAWsmQuickRefs/CAAWsmADLGUI.htm#.
                if (slash == -1) slash = adlDocPath.lastIndexOf ("\\");

                // A bare file name such as x.htm has no slash at all and gets the same error
                // dialog as an unset variable.
                if (slash == -1)
                { // Bad path specification
                    CATJTIErrorDialog.showMessageDialog (this,
                                                         CATJTINLS.getText ("ADLGUI", "0030"),
                                                         CATJTINLS.getText ("ADLGUI", "0031"),
                                                         JOptionPane.ERROR_MESSAGE,
                                                         true);
                }
                else  aBrowserController.displayURL (adlDocPath.substring (0, slash) + "/../"+htmlFile);

            }
        }
        else
        {
            // An unset ADL_DOC shows the same localized error pair, 0030 and 0031, as a path with
            // no slash.
            CATJTIErrorDialog.showMessageDialog (this,
                                                 CATJTINLS.getText ("ADLGUI", "0030"),
                                                 CATJTINLS.getText ("ADLGUI", "0031"),
                                                 JOptionPane.ERROR_MESSAGE,
                                                 true);
        }

    }  // End of helpButtonActionPerformed

    /**
     * The origin workspace of the import.
     */
    String originWsForImport="";

    /**
     * Launches the import tool from the given origin workspace, if one is given.
     */
    final void importApplicationActionPerformed(String orig_ws) {
        // An empty origin, which the import browser leaves when nothing was found or when the tree
        // was only displayed, launches nothing. Otherwise the import tool gets three arguments: an
        // empty string, then -from, then the origin's case name.
        if (orig_ws.length() > 0)
        {
            String[] args = new String[3];
            args[0] = "";
            args[1] = "-from";
            args[2] = orig_ws;

            try {
                // The import tool's main runs inside this JVM. Any Throwable it raises is printed
                // here, so it does not reach the browser's OK handler.
                com.lanvebex.adeleconfigmanagement.adlimportgui.Main.main(args);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }// End of importApplicationActionPerformed()

    /**
     * Manages the "Exit" button.
     */
    private void exitButtonActionPerformed (java.awt.event.ActionEvent event)
    {
        // The same exitProgram call is used by the window-closing listener, so both exit paths
        // behave the same way.
        exitProgram ();
    }  // End of exitButtonActionPerformed

    /**
     * Exit the Program.
     */
    final void exitProgram ()
    {
        // End the application.
        System.exit (0);

    }  // End of exitProgram

    //==================================================================
    // Getters/Setters
    //==================================================================

    /**
     * Returns the Workspace Browser.
     */
    public ADLWorkspaceBrowser getWorkspaceBrowser ()
    {
        // The constructor builds this instance once, with workspaceChooser. The Open Workspace
        // handler reuses it on each click and asks it for its previously selected panel.
        return workspaceBrowser;

    }  // End of getWorkspaceBrowser.

    /**
     * Returns the ChangeHistoryButton.
     */
    public ADLSensitiveButton getChangeHistoryButton ()
    {
        // Returns the button itself, so callers can enable or disable it outside enablePanel and
        // disablePanel.
        return graphButton;

    }  // End of getChangeHistoryButton.

    /**
     * Returns the WorkspaceHistoryButton.
     */
    public ADLSensitiveButton getWorkspaceHistoryButton ()
    {
        // Returns the workspace-history button for callers that switch its state from outside this
        // class.
        return historyButton;

    }  // End of getWorkspaceHistoryButton.

    /**
     * Returns the ImportButton.
     */
    public ADLSensitiveButton getImportButton ()
    {
        // Returns the import button, the same object that disableFewButtons and enableFewButtons
        // switch.
        return importButton;

    }  // End of getImportButton.

    /**
     * Returns the WorkspaceBrowserButton.
     */
    public ADLSensitiveButton getWorkspaceBrowserButton ()
    {
        // Returns the Open Workspace button, the same object that disableFewButtons and
        // enableFewButtons switch.
        return workspaceButton;

    }  // End of getWorkspaceBrowserButton.

    /**
     * Returns the ExitButton.
     */
    public ADLSensitiveButton getExitButton ()
    {
        // Returns the Exit button, which disableAllButtonsExceptExitButton leaves enabled.
        return exitButton;

    }  // End of getExitButton.

    /**
     * Sets the text of the current workspace label.
     */
    public void setCurrentWsButtonText (String text)
    {
        // Changes only the text. A label disabled at construction stays disabled, unlike after
        // setCurrentWsLabel.
        currentWsLabel.setText (text);

    }  // End of setCurrentWsButtonText

    /**
     * Sets the text of the current workspace label and enables it.
     */
    public void setCurrentWsLabel (String text)
    {
        // initComponents also calls this when a workspace is current at start-up. Enabling the
        // label here is what activates it after it started out disabled.
        currentWsLabel.setText (text);
        currentWsLabel.setEnabled (true);

    }  // End of setCurrentWsLabel
}
