package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * ADLMainFrame: the main window of the import tool. On the left the tree of the software objects
 * (SO) changed in the origin workspace, on the right the Information and Output tabs, below the
 * status line. Its members are static: the worker threads and the other classes of the tool reach
 * the single frame through them.
 */
public class ADLMainFrame extends JFrame {

  private static CATJTIDebug debug = null;

  /** singleton */
  static ADLMainFrame topLevelFrame;

  /** The origin workspace and its revisions by tree, loaded by the tree computing threads */
  static ADLMultiTreeWs originWorkspace;
  /** The frameworks of the origin and target workspaces, which give the target trees */
  static ADLFwSet originFwSet;
  static ADLFwSet targetFwSet;

  /** The tree of SO to import, its root and its counts */
  static ADLTree treeOfSO;
  static ADLTreeNode rootNode;
  static int nbOfSO;
  static int nbOfSOChg;

  static JTabbedPane ADLTabbedPane;
  static Component ADLTabbedPane_Info;
  static Component ADLTabbedPane_Output;
  static ADLDocument informationDocument;
  static ADLDocument outputDocument;
  static JTree ADLTree_SO;
  static JSplitPane ADLSplitPane;
  static JLabel ADLLabel_Status;
  static ADLSettingsDialog settingsDialog;

  /** The actions that start a job; disabled while one runs */
  static Vector jobActions;
  static Action verticalSplitAction;
  static Action horizontalSplitAction;

  /** True when no other program's window was showing at start: leaving then ends the JVM */
  private boolean _alone;

  /**
   * Constructor. ADLImport already holds the origin and target workspaces.
   * @param args the command line arguments
   */
  public ADLMainFrame(String[] args) {
    if (debug == null)
      debug = new CATJTIDebug(this);
    topLevelFrame = this;

    _alone = true;
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i].isVisible())
        _alone = false;

    // Both sets must exist before any ADLSOSet parsing; their adl_ls_fw jobs run meanwhile.
    originFwSet = new ADLFwSet(ADLImport.getOriginWorkspace());
    targetFwSet = new ADLFwSet(ADLImport.getTargetWorkspace());

    settingsDialog = new ADLSettingsDialog(this);

    initComponents();

    ADLImport.setDefaultOutputDocument(outputDocument);

    new ImagesRefreshThread(new ADLMultiTreeWs(ADLImport.getOriginWorkspace())).start();

    // The first tree shows the changes since the last import; without one the user gives a date.
    ADLDate lastImport = ADLImport.getLastDateOfImportFromOriginWorkspace();
    if (lastImport != null)
      computeTreeSinceDate(lastImport);
    else
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          chooseDateSince();
        }
      });
  }

  private void initComponents() {
    setTitle(CATJTINLS.getText("ADLImportGUI", "TITTLE",
        new Object[] {ADLImport.getOriginWorkspace(), ADLImport.getTargetWorkspace()}));
    setIconImage(CATJTIImageLoader.loadImagefromClassRoot(ADLConstants.ADL_CAA_ICON));
    setGlassPane(new ADLGlassPane());

    jobActions = new Vector();
    JToolBar ADLToolBar = new JToolBar();
    JMenuBar ADLMenuBar = new JMenuBar();
    JMenu fileMenu = new JMenu(getText("FILE"));
    JMenu viewMenu = new JMenu(getText("VIEW"));
    JMenu objectMenu = new JMenu(getText("OBJECT"));
    ADLMenuBar.add(fileMenu);
    ADLMenuBar.add(viewMenu);
    ADLMenuBar.add(objectMenu);

    ADLToolBar.add(addAction(fileMenu, "IMPORT", ADLConstants.ADL_IMPORT_ICON, true));
    ADLToolBar.add(addAction(fileMenu, "SIMULATION", ADLConstants.ADL_SIMULATION_ICON, true));
    ADLToolBar.addSeparator();
    ADLToolBar.add(addAction(viewMenu, "SINCE_DATE", ADLConstants.ADL_DATE_CHOICE_ICON, true));
    addAction(viewMenu, "AT_DATE", ADLConstants.ADL_DATE_CHOICE_ICON, true);
    ADLToolBar.add(addAction(viewMenu, "REVISION_CHOICE", ADLConstants.ADL_REVISION_CHOICE_ICON, true));
    ADLToolBar.addSeparator();
    addAction(objectMenu, "TARGET_TREE", null, true);
    addAction(objectMenu, "COMPARE", null, true);
    ADLToolBar.add(addAction(objectMenu, "FORGET", ADLConstants.ADL_FORGET_ICON, true));
    ADLToolBar.addSeparator();
    viewMenu.addSeparator();
    verticalSplitAction = addAction(viewMenu, "VERTICAL_SPLIT", ADLConstants.ADL_VERTICAL_SPLIT_ICON, false);
    horizontalSplitAction = addAction(viewMenu, "HORIZONTAL_SPLIT", ADLConstants.ADL_HORIZONTAL_SPLIT_ICON, false);
    ADLToolBar.add(verticalSplitAction);
    ADLToolBar.add(horizontalSplitAction);
    ADLToolBar.addSeparator();
    fileMenu.addSeparator();
    addAction(fileMenu, "SETTINGS", null, true);
    fileMenu.addSeparator();
    ADLToolBar.add(addAction(fileMenu, "EXIT", ADLConstants.ADL_EXIT_ICON, false));

    ADLTree_SO = new JTree(new DefaultTreeModel(null));
    ADLTree_SO.setCellRenderer(new ADLSORenderer());
    // A double click selects or unselects a node, and its children, for the import.
    ADLTree_SO.setToggleClickCount(0);
    ADLTree_SO.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        ADLTreeNode node = getSelectedNode();
        if (node != null && e.getClickCount() == 2) {
          if (node.isSelected())
            node.unselect(true);
          else
            node.select(true);
          ADLTree_SO.repaint();
        }
      }
    });
    ADLTree_SO.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
      public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
        showSelectedObject();
      }
    });

    JTextPane infoTextPane = new JTextPane();
    infoTextPane.setEditable(false);
    informationDocument = new ADLDocument(infoTextPane);
    infoTextPane.setDocument(informationDocument);
    JTextPane outputTextPane = new JTextPane();
    outputTextPane.setEditable(false);
    outputDocument = new ADLDocument(outputTextPane);
    outputTextPane.setDocument(outputDocument);

    ADLTabbedPane = new JTabbedPane();
    ADLTabbedPane_Info = new JScrollPane(infoTextPane);
    ADLTabbedPane_Output = new JScrollPane(outputTextPane);
    ADLTabbedPane.addTab(getText("INFORMATION"), ADLTabbedPane_Info);
    ADLTabbedPane.addTab(getText("OUTPUT"), ADLTabbedPane_Output);

    JScrollPane treePane = new JScrollPane(ADLTree_SO);
    treePane.setPreferredSize(new Dimension(350, 500));
    ADLTabbedPane.setPreferredSize(new Dimension(550, 500));
    ADLSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, ADLTabbedPane);
    if (settingsDialog.getCurrentSplitMode() == ADLConstants.ADL_HORIZONTAL_SPLIT_MODE)
      SplitHorizontally();
    else
      SplitVertically();

    ADLLabel_Status = new JLabel(" ");

    setJMenuBar(ADLMenuBar);
    getContentPane().add(ADLToolBar, BorderLayout.NORTH);
    getContentPane().add(ADLSplitPane, BorderLayout.CENTER);
    getContentPane().add(ADLLabel_Status, BorderLayout.SOUTH);

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit();
      }
    });

    pack();
    setLocationRelativeTo(null);
  }

  /**
   * Creates the action named by key, adds it to the menu and returns it for the tool bar.
   * @param job true when the action starts a job and is disabled while one runs
   */
  private Action addAction(JMenu menu, final String key, String icon, boolean job) {
    Action action = new AbstractAction(getText(key)) {
      public void actionPerformed(ActionEvent evt) {
        actionPerformedFor(key);
      }
    };
    action.putValue(Action.SHORT_DESCRIPTION, getText(key));
    if (icon != null)
      action.putValue(Action.SMALL_ICON, loadIcon(icon));
    menu.add(action);
    if (job)
      jobActions.addElement(action);
    return action;
  }

  final void actionPerformedFor(String key) {
    debug.printMessage("Action " + key);
    ADLTreeNode node = getSelectedNode();
    if (key.equals("IMPORT") || key.equals("SIMULATION")) {
      ADLTabbedPane.setSelectedComponent(ADLTabbedPane_Output);
      try {
        ADLImport.startImport(treeOfSO, key.equals("SIMULATION"));
      }
      catch (ADLException e) {
        JOptionPane.showMessageDialog(this, e.getMessage(), getText("0300"), JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (key.equals("SINCE_DATE"))
      chooseDateSince();
    else if (key.equals("AT_DATE")) {
      String text = (String) JOptionPane.showInputDialog(this,
          CATJTINLS.getText("ADLImportGUI", "0088", new Object[] {ADLImport.getOriginWorkspace()}),
          getText("AT_DATE"), JOptionPane.QUESTION_MESSAGE, null, null, getDefaultDate().getDateAsString());
      if (text != null) {
        try {
          new ADLMainFrameAtDateThread(new ADLDate(text)).start();
        }
        catch (ADLException e) {
          JOptionPane.showMessageDialog(this, e.getMessage(), getText("0300"), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
    else if (key.equals("REVISION_CHOICE"))
      chooseRevisions();
    else if (key.equals("TARGET_TREE") && node != null) {
      new ADLTreeChooser(this, true, node).setVisible(true);
      showSelectedObject();
    }
    else if (key.equals("COMPARE") && node != null && ((ADLSO) node.getUserObject()).ownAFileVersion()) {
      final ADLSO so = (ADLSO) node.getUserObject();
      // adl_ds_chg runs here, off the event thread; ADLCompare runs its own thread for the rest.
      new CATJTIThread() {
        public Object construct() {
          new ADLCompare(so.getFileVersionChg().getContentId(), ADLImport.getOriginWorkspace(),
                         so.getFileContentIdInCurrentWorkspace(), ADLImport.getTargetWorkspace()).compare();
          return null;
        }
      }.start();
    }
    else if (key.equals("FORGET") && node != null) {
      ADLSO so = (ADLSO) node.getUserObject();
      so.setSOToForget(!so.isASOToForget());
      if (so.isASOToForget())
        node.unselect(true);
      showSelectedObject();
    }
    else if (key.equals("VERTICAL_SPLIT"))
      SplitVertically();
    else if (key.equals("HORIZONTAL_SPLIT"))
      SplitHorizontally();
    else if (key.equals("SETTINGS"))
      settingsDialog.Show(true);
    else if (key.equals("EXIT"))
      exit();
  }

  /**
   * Opens the date chooser; its OK computes the tree since the date, and its Cancel enables the
   * toolbar again.
   */
  final void chooseDateSince() {
    disableToolbar();
    new ADLDateChooser(this, true, getDefaultDate()).setVisible(true);
  }

  /**
   * Loads the revisions of the origin workspace with their promotions, then opens the revision
   * chooser on them: one table per tree.
   */
  final void chooseRevisions() {
    new CATJTIThread() {
      public Object construct() {
        disableToolbar();
        ADLMultiTreeWs workspace = new ADLMultiTreeWs(ADLImport.getOriginWorkspace());
        workspace.initFromADLDatabaseSinceAGivenDate(null);
        workspace.initPromotionInformation();
        originWorkspace = workspace;
        return null;
      }

      public void finished() {
        enableToolbar();
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            ADLRevisionChooser chooser = new ADLRevisionChooser(topLevelFrame, true, originWorkspace);
            String[] treeNames = originWorkspace.getTreeNames();
            for (int i = 0; treeNames != null && i < treeNames.length; i++)
              chooser.addTable(treeNames[i]);
            chooser.setVisible(true);
          }
        });
      }
    }.start();
  }

  /**
   * The date of the last import from the origin workspace, else the beginning of today.
   */
  static ADLDate getDefaultDate() {
    ADLDate date = ADLImport.getLastDateOfImportFromOriginWorkspace();
    if (date == null) {
      date = new ADLDate();
      date.setDateToBeginningOfDay();
    }
    return date;
  }

  static ADLTreeNode getSelectedNode() {
    return ADLTree_SO.getSelectionPath() == null ? null
        : (ADLTreeNode) ADLTree_SO.getSelectionPath().getLastPathComponent();
  }

  /**
   * Shows the information of the node selected in the tree.
   */
  static void showSelectedObject() {
    ADLTreeNode node = getSelectedNode();
    ADLTree_SO.repaint();
    if (node != null) {
      ((ADLSO) node.getUserObject()).displayInformation(informationDocument);
      informationDocument.getTextPane().setCaretPosition(0);
      ADLTabbedPane.setSelectedComponent(ADLTabbedPane_Info);
    }
  }

  /**
   * Leaves the tool: disposes the frame, and ends the JVM unless another program started it there.
   */
  final void exit() {
    dispose();
    if (_alone)
      System.exit(0);
  }

  // ------------------------------------------------------------------
  //  Services of the frame to the other classes
  // ------------------------------------------------------------------

  static String getText(String key) {
    return CATJTINLS.getText("ADLImportGUI", key);
  }

  static void showMessage(final String message) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ADLLabel_Status.setText(message);
      }
    });
  }

  static void showInformation(final String message) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        informationDocument.clear();
        informationDocument.append(message);
        informationDocument.getTextPane().setCaretPosition(0);
      }
    });
  }

  static void showMessageInOutput(String message) {
    outputDocument.append(message + "\n");
  }

  static void showMessageInOutput(String message, Style style) {
    outputDocument.append(message + "\n", style);
  }

  static void showMessageInOutput(Vector lines) {
    for (int i = 0; i < lines.size(); i++)
      showMessageInOutput((String) lines.elementAt(i));
  }

  /**
   * Disables the job actions and shows the busy state; calling it again changes nothing.
   */
  static void disableToolbar() {
    setToolbarEnabled(false);
  }

  static void enableToolbar() {
    setToolbarEnabled(true);
  }

  private static void setToolbarEnabled(final boolean enabled) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (int i = 0; i < jobActions.size(); i++)
          ((Action) jobActions.elementAt(i)).setEnabled(enabled);
        topLevelFrame.getGlassPane().setVisible(!enabled);
      }
    });
  }

  /**
   * The number of error lines ("#ERR# ...") written so far in the Output tab, by the commands
   * run or by the tool.
   */
  static int getNumberOfErrors() {
    try {
      String text = outputDocument.getText(0, outputDocument.getLength());
      int count = 0;
      for (int i = text.indexOf("#ERR#"); i != -1; i = text.indexOf("#ERR#", i + 1))
        count++;
      return count;
    }
    catch (BadLocationException e) {
      return 0;
    }
  }

  /**
   * Called when an import added errors: shows the Output tab and tells the user.
   */
  static void warnUserIfError() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ADLTabbedPane.setSelectedComponent(ADLTabbedPane_Output);
        JOptionPane.showMessageDialog(topLevelFrame, getText("0077"), getText("0200"), JOptionPane.WARNING_MESSAGE);
      }
    });
  }

  /**
   * Shows the tree of root, unfolded.
   */
  static void computeTreeAndShow(final ADLTreeNode root) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ADLTree_SO.setModel(new DefaultTreeModel(root));
        for (int i = 0; i < ADLTree_SO.getRowCount(); i++)
          ADLTree_SO.expandRow(i);
      }
    });
  }

  static void computeTreeSinceDate(ADLDate date) {
    new ADLMainFrameSinceDateThread(date).start();
  }

  static void computeTreeFromRevisionSet(ADLTreeWsRevisionInterval[] intervals) {
    new ADLMainFrameIntervalsThread(intervals).start();
  }

  static ADLSettingsDialog GetApplicationSettings() {
    return settingsDialog;
  }

  static Object GetApplicationFrame() {
    return topLevelFrame;
  }

  /**
   * The tree beside the tabs.
   */
  static void SplitVertically() {
    ADLSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    verticalSplitAction.putValue(Action.SMALL_ICON, loadIcon(ADLConstants.ADL_VERTICAL_SELECTED_SPLIT_ICON));
    horizontalSplitAction.putValue(Action.SMALL_ICON, loadIcon(ADLConstants.ADL_HORIZONTAL_SPLIT_ICON));
  }

  /**
   * The tree above the tabs.
   */
  static void SplitHorizontally() {
    ADLSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    verticalSplitAction.putValue(Action.SMALL_ICON, loadIcon(ADLConstants.ADL_VERTICAL_SPLIT_ICON));
    horizontalSplitAction.putValue(Action.SMALL_ICON, loadIcon(ADLConstants.ADL_HORIZONTAL_SELECTED_SPLIT_ICON));
  }

  private static final Hashtable icons = new Hashtable();

  static ImageIcon loadIcon(String path) {
    ImageIcon icon = (ImageIcon) icons.get(path);
    if (icon == null) {
      icon = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(path));
      icons.put(path, icon);
    }
    return icon;
  }

  /**
   * Shows each SO with the icon of its kind of change, in gray when it is left out of the import.
   */
  static class ADLSORenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      ADLTreeNode node = (ADLTreeNode) value;
      ADLSO so = (ADLSO) node.getUserObject();
      setText(node.isRoot() ? ADLImport.getOriginWorkspace() : so.getProjectionIdentifier());
      String icon;
      if (so.isASOToForget())
        icon = ADLConstants.ADL_FORGET_ICON;
      else if (so.isACreation())
        icon = ADLConstants.ADL_CREATION_ICON;
      else if (so.ownADeletion())
        icon = ADLConstants.ADL_CUT_ICON;
      else if (so.ownACreation())
        icon = ADLConstants.ADL_RESURRECTION_ICON;
      else if (so.ownAFileVersion())
        icon = ADLConstants.ADL_VERSION_ICON;
      else if (so.ownAMove())
        icon = ADLConstants.ADL_MOVE_ICON;
      else if (so.ownAExecMode())
        icon = ADLConstants.ADL_EXEC_ICON;
      else if (so.ownADescription())
        icon = ADLConstants.ADL_DESCR_ICON;
      else if (so.isARealSO())
        icon = expanded ? ADLConstants.ADL_REALOPENFOLDER_ICON : ADLConstants.ADL_REALCLOSEFOLDER_ICON;
      else
        icon = expanded ? ADLConstants.ADL_NOREALOPENFOLDER_ICON : ADLConstants.ADL_NOREALCLOSEFOLDER_ICON;
      setIcon(loadIcon(icon));
      if (!node.isSelected())
        setForeground(Color.gray);
      return this;
    }
  }
}
