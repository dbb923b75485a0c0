/*
 * A Swing launcher window with a row of six buttons, each of which passes its click to a private
 * handler, and a status strip below them that shows the current workspace name and a hint for the
 * hovered button. The workspace, graph, history and import handlers run their work inside a
 * CATJTIThread. Each one disables the buttons and shows the wait cursor in construct() and calls
 * enablePanel in finished(). The current workspace comes from the static Main.multiTreeWorkspace,
 * which is read when the components are built and again on each workspace, history or import
 * click. Closing the window and pressing exit both end the JVM through exitProgram.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJMultiTreeWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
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
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
 * This class contains controler of event launched when using main popup window.
 */
public class ADLMainFrame
	extends JFrame 
{

  private JPanel mainPanel;
  private JPanel jPanel;
  private JPanel textPanel;

  /**
   * Stays an empty array; the graph handler passes it unchanged to the change-history tool's main.
   */
  protected String[] changeHistoryArgs = new String[] {  };
  /**
   * The history handler rebuilds this on every click: an empty array when there is no current
   * workspace, otherwise one element holding that workspace's case name.
   */
  protected String[] workspaceHistoryArgs = new String[] {  };

  private ADLSensitiveButton workspaceButton;
  private ADLSensitiveButton importButton;

  private ADLSensitiveButton graphButton;
  private ADLSensitiveButton historyButton;
  private ADLSensitiveButton helpButton;
  private ADLSensitiveButton exitButton;

    private JLabel currentWsLabel;

  /**
   * Package-private. Each button's mouse listener writes a localized hint here on enter and clears
   * it on exit, and showMessage also writes to it, so the last writer wins.
   */
  JLabel toolTipLabel;

  private ADLWorkspaceBrowser workspaceBrowser;

  private ADLWaitCursor waitCursor;

  /**
   * Created at the start of initComponents so that the constructor, the workspace handler and both
   * workspace browsers share this single instance.
   */
  ADLWorkspaceChooser workspaceChooser;
  
  /**
   * Creates the main frame and initializes the panels and the localized
   * strings.
   */

  public ADLMainFrame(String[] args) 
  {
    // The components must exist before pack, so the packed size covers both panels; the centering
    // below then uses those packed bounds.
    initComponents();
    pack();

    Dimension screenSize 
			= Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle frameSize  = this.getBounds();
    // Centers the frame: for example a 1280x1024 screen and a 600x80 frame give the location (340,
    // 472).
    this.setLocation((screenSize.width  - frameSize.width)/2,
		     (screenSize.height - frameSize.height)/2);

    this.setTitle(CATJTINLS.getText("ADLGUI", "TITLE"));

    Image img = null;
    img = CATJTIImageLoader.loadImagefromClassRoot("Resources/LogoCAA.gif");
    this.setIconImage(img);
    // The size fixed by pack stays as it is, because the user cannot resize the window.
    this.setResizable(false);
    this.requestFocus();

    // Create the object to change mouse cursor
    this.waitCursor = new ADLWaitCursor(this.getRootPane());

    // Must follow initComponents, because it needs the chooser created there; getWorkspaceBrowser
    // returns this instance.
    this.workspaceBrowser = new ADLWorkspaceBrowserForGUI(this, this.workspaceChooser);
  }

  /**
   * Initializes all the MainPopup components.
   */

  private void initComponents() 
  {
    workspaceChooser = new ADLWorkspaceChooser(this, "", true);

    mainPanel = new JPanel();
    jPanel = new JPanel();
    textPanel = new JPanel();

    // Closing the window exits the whole program, exactly like the exit button.
    addWindowListener(new WindowAdapter() 
    {
      public void windowClosing(WindowEvent evt) 
      {
				exitProgram();
      }
    });
   
    // A single 5-pixel inner padding instance, reused inside the raised bevel border of every
    // button.
    EmptyBorder emptyBorder = new EmptyBorder(5, 5, 5, 5);
    Font labelFont = new Font("ARIAL", Font.PLAIN, 12);

    
    workspaceButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "WORKSPACE"), null, "WORKSPACE");
    workspaceButton.setBorder(new CompoundBorder(
						 BorderFactory.createBevelBorder(BevelBorder.RAISED),emptyBorder));
    workspaceButton.setFont(labelFont);

    workspaceButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
				workspaceButtonActionPerformed(evt);
      }
    });

    // Only enter and exit do anything: TOOLTIP1 is shown while the pointer is over the button and
    // cleared when it leaves.
    workspaceButton.addMouseListener(new MouseListener()
			{

	  public void mouseEntered(MouseEvent e) 
	  {
	    toolTipLabel.setText(CATJTINLS.getText("ADLGUI", "TOOLTIP1"));
	  }
	  
	  public void mouseExited(MouseEvent e) 
	  {
	    toolTipLabel.setText("");
	  }
	  
	  public void mousePressed(MouseEvent e) 
	  {
	  }
	  
	  public void mouseReleased(MouseEvent e) 
	  {
	  }
	  
	  public void mouseClicked(MouseEvent e) 
	  {
	  }
			});

     importButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "IMPORT"), null, "IMPORT");
    importButton.setBorder(new CompoundBorder(
              BorderFactory.createBevelBorder(BevelBorder.RAISED),emptyBorder));
    importButton.setFont(labelFont);

    importButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
				importButtonActionPerformed(evt);
      }
    });

    importButton.addMouseListener(new MouseListener()
			{
	  public void mouseEntered(MouseEvent e) 
	  {
	    toolTipLabel.setText(CATJTINLS.getText("ADLGUI", "TOOLTIP2"));
			}

	  public void mouseExited(MouseEvent e) 
	  {
	    toolTipLabel.setText("");
	  }
	  
	  public void mousePressed(MouseEvent e) 
	  {
	  }
	  
	  public void mouseReleased(MouseEvent e) 
	  {
	  }
	  
	  public void mouseClicked(MouseEvent e) 
	  {
	  }
      });

    graphButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "GRAPH"), null, "GRAPH");
    graphButton.setBorder(new CompoundBorder(
              BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                         emptyBorder));
    graphButton.setFont(labelFont);

    graphButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
				graphButtonActionPerformed(evt);
      }
    });

    graphButton.addMouseListener(new MouseListener()
			{
	  public void mouseEntered(MouseEvent e) 
	  {
	    toolTipLabel.setText(CATJTINLS.getText("ADLGUI", "TOOLTIP3"));
	  }

	  public void mouseExited(MouseEvent e) 
	  {
	    toolTipLabel.setText("");
	  }
	  
	  public void mousePressed(MouseEvent e) 
	  {
	  }
	  
	  public void mouseReleased(MouseEvent e) 
	  {
	  }
	  
	  public void mouseClicked(MouseEvent e) 
	  {
	  }
      });


    historyButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "HISTORY"), null, "HISTORY");
    historyButton.setBorder(new CompoundBorder(
              BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                         emptyBorder));
    historyButton.setFont(labelFont);

    historyButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
				historyButtonActionPerformed(evt);
      }
    });

    historyButton.addMouseListener(new MouseListener()
			{
	  public void mouseEntered(MouseEvent e) 
	  {
	    toolTipLabel.setText(CATJTINLS.getText("ADLGUI", "TOOLTIP4"));
	  }

	  public void mouseExited(MouseEvent e) 
	  {
	    toolTipLabel.setText("");
	  }
	  
	  public void mousePressed(MouseEvent e) 
	  {
	  }
	  
	  public void mouseReleased(MouseEvent e) 
	  {
	  }
	  
	  public void mouseClicked(MouseEvent e) 
	  {
	  }
	  });

    helpButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "HELP"), null, "HELP");
    helpButton.setBorder(new CompoundBorder(
              BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                         emptyBorder));
    helpButton.setFont(labelFont);

    helpButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
				helpButtonActionPerformed(evt);
      }
    });

    helpButton.addMouseListener(new MouseListener()
			{
	  public void mouseEntered(MouseEvent e) 
	  {
	    toolTipLabel.setText(CATJTINLS.getText("ADLGUI", "TOOLTIP6"));
	  }

	  public void mouseExited(MouseEvent e) 
	  {
	    toolTipLabel.setText("");
	  }
	  
	  public void mousePressed(MouseEvent e) 
	  {
	  }
	  
	  public void mouseReleased(MouseEvent e) 
	  {
	  }
	  
	  public void mouseClicked(MouseEvent e) 
	  {
	  }
	  });

    exitButton = new ADLSensitiveButton(CATJTINLS.getText("ADLGUI", "EXIT"), null, "EXIT");
    exitButton.setBorder(new CompoundBorder(
              BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                         emptyBorder));
    exitButton.setFont(labelFont);

    exitButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
				exitButtonActionPerformed(evt);
      }
    });

    exitButton.addMouseListener(new MouseListener()
			{
	  public void mouseEntered(MouseEvent e) 
	  {
	    toolTipLabel.setText(CATJTINLS.getText("ADLGUI", "TOOLTIP7"));
	  }

	  public void mouseExited(MouseEvent e) 
	  {
	    toolTipLabel.setText("");
	  }
	  
	  public void mousePressed(MouseEvent e) 
	  {
	  }
	  
	  public void mouseReleased(MouseEvent e) 
	  {
	  }
	  
	  public void mouseClicked(MouseEvent e) 
	  {
	  }
      });

    // The buttons appear left to right in the order they are added below.
    jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));


    jPanel.add(workspaceButton);
    jPanel.add(importButton);
    jPanel.add(graphButton);
    jPanel.add(historyButton);

    jPanel.add(helpButton);
    jPanel.add(exitButton);

    currentWsLabel = new JLabel();
    currentWsLabel.setForeground(Color.black);
    // With no workspace yet, the label is empty and greyed out; setCurrentWsLabel later sets the
    // name and enables the label.
    if (Main.multiTreeWorkspace == null)
    {
	    currentWsLabel.setText("");
	    currentWsLabel.setEnabled(false);
    } 
    else
    {
	    setCurrentWsLabel(Main.multiTreeWorkspace.getCaseName());
    }

    toolTipLabel = new JLabel("");
    toolTipLabel.setForeground(new Color(137,88,136));
    textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
    textPanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));

    textPanel.add(currentWsLabel);
    // A 4-pixel gap separates the workspace name from the hint, and the trailing glue keeps both
    // left-aligned.
    textPanel.add(Box.createRigidArea(new Dimension(4, 10)));
    textPanel.add(toolTipLabel);
    textPanel.add(Box.createHorizontalGlue());

    // A Y_AXIS BoxLayout stacks children in the order they are added, so the button row sits above
    // the status strip.
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.add(jPanel, BorderLayout.NORTH);
    mainPanel.add(textPanel, BorderLayout.SOUTH);
    this.getContentPane().add(mainPanel,BorderLayout.CENTER);

  }

  /**
   * Re-enables all the buttons of the main popup window.
   */

  public void enablePanel() 
  {

    // Counterpart of disablePanel: it restores all six buttons and hides the wait cursor. Each
    // threaded handler calls it from finished().
    workspaceButton.setEnabled(true);
    importButton.setEnabled(true);
    graphButton.setEnabled(true);
    historyButton.setEnabled(true);
    helpButton.setEnabled(true);
    exitButton.setEnabled(true);

    this.waitCursor.hideCursor();
  }

  /**
   * Disables all the buttons of the main popup window.
   */

  public void disablePanel() 
  {
    workspaceButton.setEnabled(false);
    importButton.setEnabled(false);
    graphButton.setEnabled(false);
    historyButton.setEnabled(false);
    helpButton.setEnabled(false);
    exitButton.setEnabled(false);

    // The wait cursor stays up until enablePanel or enableFewButtons hides it.
    this.waitCursor.showCursor();

  }

  /**
   * Disables all buttons except exit button.
   */

  public void disableAllButtonsExceptExitButton() 
  {
    // Leaves the cursor unchanged; only enablePanel turns these five buttons back on.
    workspaceButton.setEnabled(false);
    importButton.setEnabled(false);
    graphButton.setEnabled(false);
    historyButton.setEnabled(false);
    helpButton.setEnabled(false);
  }

  /**
   * Disables the workspace and import buttons of the main popup window.
   */

  public void disableFewButtons() 
  {
    // Locks only workspace and import, so graph, history, help and exit stay usable;
    // enableFewButtons undoes this.
    workspaceButton.setEnabled(false);
    importButton.setEnabled(false);
    this.waitCursor.showCursor();

  }

  /**
   * Enables the workspace and import buttons of the main popup window.
   */

  public void enableFewButtons() 
  {
    workspaceButton.setEnabled(true);
    importButton.setEnabled(true);
    this.waitCursor.hideCursor();

  }

  /**
   * To set the cursor <param> cursor </param> in the Java program.
   */

  public void setCursor(final Cursor cursor) 
  {
    // Overrides JFrame.setCursor. The cursor is set on the root pane, followed by a repaint,
    // inside the construct step of a CATJTIThread, and the call returns right after start().
    new CATJTIThread() {
      public Object construct() 
      {
	ADLMainFrame.this.getRootPane().setCursor(cursor);
	ADLMainFrame.this.getRootPane().repaint();
	return null;
      }
      public void finished() 
      {
      }
    }.start();
  }

  /**
   * To show a simple message into the toolTipLabel.
   */

  public void showMessage(final String text) 
  {
    // Uses the same CATJTIThread pattern as setCursor, so the hint text is set in construct()
    // rather than directly by the caller.
    new CATJTIThread() {
      public Object construct() 
      {
	toolTipLabel.setText(text);
	return null;
      }
      public void finished() 
      {
      }
    }.start();
  }

  /**
   * This method is used to get the text specified in the currentWsLabel label.
   */

    public String getCurrentWsName() 
    { 
  	// Returns "" while no workspace has been set, because initComponents leaves the label empty in
  	// that case.
  	return ( currentWsLabel.getText() );
    }

  /**
   * Opens the workspace chooser, preset with the current workspace if any.
   */

    private void workspaceButtonActionPerformed(ActionEvent evt) 
    {
	new CATJTIThread()
	{
	    public Object construct() 
	    {
			String wsName = "";
			
			// Presets the chooser with the current case name; when there is no workspace, the
			// chooser keeps whatever name it last had.
			if (Main.multiTreeWorkspace != null)
				workspaceChooser.setWorkspaceName(Main.multiTreeWorkspace.getCaseName());
		    disablePanel();
		    // After construct returns, finished() re-enables the buttons that disablePanel locked
		    // here.
		    workspaceChooser.setVisible(true);
		    return null;
			
		}
	    
	    public void finished() 
	    {
		enablePanel();
	    }
	}.start();
}    // workspaceButtonActionPerformed()

    private void graphButtonActionPerformed(ActionEvent evt) {

	new CATJTIThread()
	{
	    private String saveMessage;
	    
	    public Object construct()
	    {
		saveMessage = getCurrentWsName();
		showMessage(CATJTINLS.getText("ADLGUI", "0401"));
		disablePanel();

		try {
			// The change-history tool's main runs directly in this JVM. Any Throwable is only
			// printed, so construct still returns and finished still re-enables the panel.
			com.lanvebex.adeleconfigmanagement.adlsochggui.Main.main(changeHistoryArgs);
		} catch(Throwable t) {
			t.printStackTrace();
		}
	    
	    	return null;
	    }

	    public void finished()
	    {
		enablePanel();
	    }
	}.start();
    }
    
    private void historyButtonActionPerformed(ActionEvent evt) {

	new CATJTIThread()
	{
	    private String saveMessage;
	    
	    public Object construct()
	    {
		saveMessage = getCurrentWsName();
		showMessage(CATJTINLS.getText("ADLGUI", "0403"));
		disablePanel();

		// Example: with a current workspace whose case name is "WS1", the history tool receives
		// {"WS1"}; without one it receives no arguments.
		if(Main.multiTreeWorkspace == null)
			workspaceHistoryArgs = new String[] {};
			else
			{
		workspaceHistoryArgs = new String[1];
		workspaceHistoryArgs[0] = Main.multiTreeWorkspace.getCaseName(); // selectedWorkspace
				}
		try {
			// Same handling as the graph tool: failures are printed, and the panel is re-enabled
			// in finished().
			com.lanvebex.adeleconfigmanagement.adlcmhistorygui.MainFV.main(workspaceHistoryArgs);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		
	    	return null;
	    }

	    public void finished()
	    {
		enablePanel();
	    }
	}.start();
    }

  private void helpButtonActionPerformed(ActionEvent evt) 
  {
    // Récupérer la variable ADL_DOC
    String envVar = CATJTIEnvironment.getVariable("ADL_DOC");
    String page = "CAAWsmQuickRefs/CAAWsmADLGUI.htm#";
    
    // Si la variable n'est pas nulle
    if(null != envVar) {
      CATJTIBrowserController browser =
      new CATJTIBrowserController();

      // Any value containing ".htm" anywhere counts as a file. Example: "/doc/en" opens
      // "/doc/en/../CAAWsmQuickRefs/CAAWsmADLGUI.htm#".
      if(-1 == envVar.lastIndexOf(".htm")) {
      // Pas de fichier, c'est un répertoire
        browser.displayURL(envVar+"/../"+page);
      }
      else {
        // C'est un fichier html, on enlève le nom du fichier pour obtenir le catalogue
        int posLastSlash = envVar.lastIndexOf("/");
        // si pas de / on essaie \\
        if(-1 == posLastSlash)
          posLastSlash = envVar.lastIndexOf("\\");
        // si toujours rien on ne peut pas accéder à la doc c'est une erreur
        if(-1 == posLastSlash) {
          // A file path with no separator at all shows the same error dialog as an unset variable,
          // and no browser is opened.
          CATJTIErrorDialog.showMessageDialog(
                    this,
                    CATJTINLS.getText("ADLGUI", "0030"),
                    CATJTINLS.getText("ADLGUI", "0031"),
                    JOptionPane.ERROR_MESSAGE, true);
        }
        else {
          // Chargement de la page
          browser.displayURL(envVar.substring(0,posLastSlash)+"/../"+page);
        }
      }
    }
    else {
      CATJTIErrorDialog.showMessageDialog(
                    this,
                    CATJTINLS.getText("ADLGUI", "0030"),
                    CATJTINLS.getText("ADLGUI", "0031"),
                    JOptionPane.ERROR_MESSAGE, true);
    }
  }    // helpButtonActionPerformed()

  final void importApplicationActionPerformed(String originWs) 
  {

    // An empty origin does nothing. originWs must not be null, since length() is called on it.
    if(originWs.length() > 0) {
	// Example: an origin of "WSA" launches the import tool with {"", "-from", "WSA"}.
	String[] args = new String[3];
	args[0] = "";
	args[1] = "-from";
	args[2] = originWs;
			
	try {
		com.lanvebex.adeleconfigmanagement.adlimportgui.Main.main(args);
	} catch(Throwable t) {
		t.printStackTrace();
	}
	    }
  }    // importApplicationActionPerformed()  

  private void importButtonActionPerformed(ActionEvent evt) 
  {

    new CATJTIThread() 
	{
      private String saveMessage;

      public Object construct() 
		{
			ADLWorkspaceBrowser wsBrowser;
      saveMessage = getCurrentWsName();
			showMessage(CATJTINLS.getText("ADLGUI", "0400"));

      disablePanel();
			// Without a current workspace, a warning is shown and construct returns early;
			// finished() still re-enables the panel.
			if(Main.multiTreeWorkspace==null)
	    {
				JOptionPane optionPane = new JOptionPane(CATJTINLS.getText("ADLGUI", "0310"), JOptionPane.WARNING_MESSAGE);
        JDialog dialog = optionPane.createDialog(ADLMainFrame.this, CATJTINLS.getText("ADLGUI", "0303"));
        dialog.setLocationRelativeTo(ADLMainFrame.this);
        dialog.show();
		    return null;
	    }
	
      // Cleared so that an origin picked in an earlier import cannot be reused by this browser.
      originWsForImport = "";

			// An anonymous browser whose OK button picks the origin workspace for the import and
			// whose Cancel button just hides it.
			wsBrowser = new ADLWorkspaceBrowserForGUI (ADLMainFrame.this, workspaceChooser)
					{
				    public void wsbOkButtonActionPerformed() 
				    {
				      ADLSelectWorkspaceByName select = getSelectWorkspaceByName();
							ADLSelectWorkspaceByTree selectWsTree = getSelectWorkspaceByTree();
				      // By-name tab: a search result of 0 means the name matched. The first id
				      // returned is resolved through the cache, and its case name becomes the
				      // origin.
				      if(getTabbedPane().getSelectedComponent() == select)
			        {
		            if(ADLCMJNIAPI.getInstance().SearchMTWOnName(select.getWsName()) == 0)
								{
									select.getWsNameTextField().setEnabled(false);
									Vector workspace = ADLCMJNIAPI.getResult();

					        // If the search returns no ids, the dialog stays open, the origin
					        // stays "", and the name field remains disabled.
					        if (workspace.size() > 0)
					    		{
									ADLCMJMultiTreeWorkspace mtw = (ADLCMJMultiTreeWorkspace)
							    				       ADLCMJMultiTreeWorkspace.CACHE.lookupOneOnId
            	            ((String) workspace.elementAt(0));
            	           originWsForImport = mtw.getCaseName();
							    	    					// Resets the chooser to the current workspace, not
							    	    					// to the origin that was just picked.
							    	    					ADLMainFrame.this.workspaceChooser.setWorkspaceName(Main.multiTreeWorkspace.getCaseName());
											
						    	    	setVisible(false);
					    		}
								}
    					}
							else if(getTabbedPane().getSelectedComponent() == selectWsTree) 
							{
				    	    		// No workspace selected yet: the tree has to be searched and displayed
				    	    		boolean emptyWS = false;
				    	    		// Tree tab: NO_SELECTED_WS means no workspace has been picked
				    	    		// yet. In that case the tree is searched by name and
				    	    		// displayed, and the dialog stays open for a second OK.
				    	    		if (selectWsTree.getWsName().equals(ADLSelectWorkspaceByTree.NO_SELECTED_WS))
									{
										emptyWS = true;
									}
				    			
				    			if(emptyWS)
									{
				    	    		if (ADLCMJNIAPI.getInstance()
														.SearchWorkspaceTreeOnName
		    								(selectWsTree.getWsTreeName()) == 0)
									{
		    	        Vector wsTree = ADLCMJNIAPI.getResult();
                        selectWsTree.displayTree((ADLCMJWorkspaceTree)
		     				                                       ADLCMJWorkspaceTree.CACHE.
            			                                        lookupOneOnId((String) wsTree.elementAt(0)));
					    		}
                                                
		                }
					else
					{
		              		// Once a workspace is picked in the tree, its case name becomes the
		              		// origin and the dialog closes.
		              		originWsForImport = selectWsTree.getCurrentWorkspace().getCaseName();
						
						setVisible(false);
					    }
				    	}
						// Runs on every OK press, including those that only displayed the tree. An
						// origin still "" makes importApplicationActionPerformed do nothing.
						importApplicationActionPerformed(originWsForImport);
    			}

			    /**
        			* Manages click on the Cancel button.
		       */
			    public void wsbCancelButtonActionPerformed()
    			{
				// Cancel only hides the browser, leaving originWsForImport as "".
				setVisible(false);
	    		}
			}	
		; // wsBrowser defn                           
			// The browser is packed and shown from construct, after the buttons have been
			// disabled; finished() then restores them.
			wsBrowser.pack();
			wsBrowser.setVisible(true);

			return null;
		}

      public void finished() 
		{
			enablePanel();
			}

		}.start();

	}    // importButtonActionPerformed()


  /**
   * To close the application.
   */

  private void exitButtonActionPerformed(ActionEvent evt) 
  {

    exitProgram();
  }    // exitButtonActionPerformed()

  /**
   * To terminate the GUI tool.
   */

  final void exitProgram() 
  {
    // Status 0 ends the JVM, including any sub-tool windows started by the handlers in this
    // process.
    System.exit(0);
  }    // exitProgram()


/******************** Getters ***********************************************/
  public ADLWorkspaceBrowser getWorkspaceBrowser() 
  {
    return workspaceBrowser;
  }

  /**
   * The button labelled GRAPH is the one that starts the change-history tool.
   */
  public ADLSensitiveButton getChangeHistoryButton() 
  {
    return graphButton;
  }

  public ADLSensitiveButton getWorkspaceHistoryButton() 
  {
    return historyButton;
  }

  public ADLSensitiveButton getImportButton() 
  {
    return importButton;
  }  

  public ADLSensitiveButton getWorkspaceBrowserButton() 
  {
    return workspaceButton;
  }
  
  public ADLSensitiveButton getExitButton() 
  {
    return exitButton;
  }
  
  /**
   * Sets the text without enabling the label, unlike setCurrentWsLabel; a label that was disabled
   * for lack of a workspace stays greyed out.
   */
  public void setCurrentWsButtonText(
				     String text) 
  {
    currentWsLabel.setText(text);
  }

  public void setCurrentWsLabel(
				String text) 
  {
    currentWsLabel.setText(text);
    currentWsLabel.setEnabled(true);
  }

  /**
   * The import origin, written by the import browser's OK handler and read right after by
   * importApplicationActionPerformed.
   */
  String originWsForImport = "";
}
