/*
 * Builds the main window's menu bar with File, Change, Tools and Help menus, using localized
 * labels, fixed fonts, mnemonics and accelerators, and routes each item's action to the owning
 * frame, its active canvas or static service helpers. The Change menu overrides getPopupMenu so
 * that updateMenuBar runs whenever that popup is requested, enabling only the items that fit the
 * selected node, the canvas type and the frame's current software object. The frame given to the
 * constructor is stored in _frame, and every listener and updateMenuBar read it when they run.
 * OnlineHelpActionPerformed derives a help page location from the ADL_DOC variable and opens it in
 * a browser, or shows an error dialog when no location can be built.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftwareObject;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLDisplayInfo;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLProject;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgGrpCRFoundListTableDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIBrowserController;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIErrorDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import static com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS.getText;

public class ADLSMenuBar extends JMenuBar {

    /**
     * Owning frame, assigned once in the constructor; every listener and updateMenuBar read it at
     * run time, so it must not be null.
     */
    public final ADLSMainFrame _frame;

    //Menu object
    public JMenu File;
    public JMenu Tools;
    public JMenu Change;
    public JMenu Help;

    //MenuItems for Infos
    public static JMenuItem Find;
    public JMenuItem Exit;
    public JMenuItem Settings;
    public JMenuItem ChangeSearch;

    public JMenuItem LastChangeSearch;
    public JMenuItem CheckOut;

    //Menu item for Help
    public JMenuItem OnlineHelp;

    // Menu item for Edition
    // --> Contextual
    public JMenuItem optionEdit;
    public JMenuItem optionProject;
    public JMenuItem optionCompareWith;
    public JMenuItem optionPropagateByCollect;
    public JMenuItem optionShowIfSOChgIsSeenInWs;
    public JMenuItem optionOpenFolder;

    /**
     * Debug printer shared by all instances; only the first constructed bar creates it, and
     * OnlineHelpActionPerformed uses it to print the help location.
     */
    private static CATJTIDebug debug = null;


    /**
     * Constructor
     */
    public ADLSMenuBar(ADLSMainFrame frame) {

        super();

        if (debug == null)
            debug = new CATJTIDebug(this);

        this._frame = frame;

        // Menus are built after _frame is assigned, because the anonymous listeners created there
        // read _frame whenever they fire.
        initADLSMenuBar();
    }


    /**
     * Initialization
     */
    private void initADLSMenuBar() {

        // File Menu
        File = new JMenu(getText("ADLSOChgGUI", "FILE"));
        Find = new JMenuItem(getText("ADLSOChgGUI", "FIND"));
        Exit = new JMenuItem(getText("ADLSOChgGUI", "EXIT"));

        File.add(Find);
        File.addSeparator();
        File.add(Exit);

        // Overriding getPopupMenu runs updateMenuBar each time the popup is requested, so the
        // enabled states are recomputed from the current selection before the items are shown.
        Change = new JMenu(getText("ADLSOChgGUI", "CHANGE")) {
            @Override
            public JPopupMenu getPopupMenu() {
                //check menu options to desactivate impossible actions
                updateMenuBar();
                return super.getPopupMenu();
            }
        };

        optionEdit = new JMenuItem(getText("ADLSOChgGUI", "Edit"));
        optionProject = new JMenuItem(getText("ADLSOChgGUI", "Project"));
        optionCompareWith = new JMenuItem(getText("ADLSOChgGUI", "CompareWith"));
        optionPropagateByCollect = new JMenuItem(getText("ADLSOChgGUI", "COLLECT_PROPAGATION"));
        optionShowIfSOChgIsSeenInWs = new JMenuItem(getText("ADLSOChgGUI", "WS_PROPAGATION"));
        optionOpenFolder = new JMenuItem(getText("ADLSOChgGUI", "OPEN_FOLDER"));

        Change.add(optionEdit);
        Change.add(optionProject);
        Change.add(optionCompareWith);
        Change.addSeparator();
        Change.add(optionPropagateByCollect);
        Change.add(optionShowIfSOChgIsSeenInWs);
        Change.addSeparator();
        Change.add(optionOpenFolder);

        // Tools Menu
        Tools = new JMenu(getText("ADLSOChgGUI", "TOOLS"));
        ChangeSearch = new JMenuItem(getText("ADLSOChgGUI", "3000"));
        LastChangeSearch = new JMenuItem(getText("ADLSOChgGUI", "LAST_MODIFICATION_IN"));

        CheckOut = new JMenuItem(getText("ADLSOChgGUI", "CHECK_OUT"));
        Settings = new JMenuItem(getText("ADLSOChgGUI", "SETTINGS"));

        Tools.add(ChangeSearch);
        Tools.add(LastChangeSearch);
        Tools.addSeparator();

        Tools.add(CheckOut);
        Tools.addSeparator();
        Tools.add(Settings);

        //Help Menu
        Help = new JMenu(getText("ADLSOChgGUI", "HELP"));
        OnlineHelp = new JMenuItem(getText("ADLSOChgGUI", "ONLINE_HELP"));
        Help.add(OnlineHelp);

        add(File);
        add(Change);
        add(Tools);
        add(Help);

        //Property
        Font fnt = new Font("arial", Font.PLAIN, 13);
        Font mbfnt = new Font("arial", Font.PLAIN, 11);

        File.setFont(fnt);
        Change.setFont(fnt);
        Tools.setFont(fnt);
        Help.setFont(fnt);

        Exit.setFont(mbfnt);
        Find.setFont(mbfnt);
        CheckOut.setFont(mbfnt);
        ChangeSearch.setFont(mbfnt);
        LastChangeSearch.setFont(mbfnt);
        Settings.setFont(mbfnt);
        OnlineHelp.setFont(mbfnt);

        optionEdit.setFont(mbfnt);
        optionProject.setFont(mbfnt);
        optionCompareWith.setFont(mbfnt);
        optionPropagateByCollect.setFont(mbfnt);
        optionShowIfSOChgIsSeenInWs.setFont(mbfnt);
        optionOpenFolder.setFont(mbfnt);

        File.setBackground(Color.lightGray);
        Change.setBackground(Color.lightGray);
        Tools.setBackground(Color.lightGray);
        Help.setBackground(Color.lightGray);
        setBackground(Color.lightGray);

        // Each mnemonic is the first character of its localized string, so an empty string would
        // make charAt(0) throw StringIndexOutOfBoundsException; the Change menu and most items get
        // no mnemonic.
        File.setMnemonic(getText("ADLSOChgGUI", "FILE_Mnemonic").charAt(0));
        Find.setMnemonic(getText("ADLSOChgGUI", "FIND_Mnemonic").charAt(0));
        Exit.setMnemonic(getText("ADLSOChgGUI", "EXIT_Mnemonic").charAt(0));

        Tools.setMnemonic(getText("ADLSOChgGUI", "TOOLS_Mnemonic").charAt(0));
        Help.setMnemonic(getText("ADLSOChgGUI", "HELP_Mnemonic").charAt(0));

        // F3 opens search with no modifier, Ctrl+Q exits and F1 opens help; the false argument
        // makes the first two fire on key press rather than release.
        Find.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        Exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK, false));
        OnlineHelp.setAccelerator(KeyStroke.getKeyStroke("F1"));

        // ------------------------------------ ActionListeners ---------------------------------------------------
        Find.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        _frame.showSearchDialog();
                    }
                }
        );

        Exit.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        _frame.exit(0);
                    }
                }
        );

        Settings.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        _frame.SettingsDialog.Show(true);
                    }
                }
        );

        OnlineHelp.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        OnlineHelpActionPerformed(evt);
                    }
                }
        );

        CheckOut.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Writes the checked-out elements of the frame's current software object
                        // into the info pane's document; updateMenuBar enables this item only for
                        // an object of type FILE_ELEM.
                        ADLDisplayInfo.displayCheckedOutElem(_frame.dbQuery.getCurrentSO(), _frame.getScrollPaneInfo().getDocument());
                    }
                }
        );

        ChangeSearch.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        _frame.showSearchWsDialog();
                    }
                }
        );

        LastChangeSearch.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        _frame.getActiveCanvas().workspaceUserListDialog.setVisible(true);
                    }
                }
        );

        //Contextual menu acion listeners
        optionEdit.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        _frame.getActiveCanvas().launchEditionTool();
                    }
                }
        );

        optionProject.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Relies on the selected node's user object being an ADLCMJSoftObjChange
                        // whose file content is an ADLCMJDbMappedObject; it passes that content's
                        // identifier, the canvas's default file name for the node and a null last
                        // argument.
                        ADLProject.project(_frame, ((ADLCMJDbMappedObject) ((ADLCMJSoftObjChange) _frame.getActiveCanvas().selectedNode.getUserObject()).getFileContent()).getIdentifier(), _frame.getActiveCanvas().getDefaultFileNameForObject(_frame.getActiveCanvas().selectedNode), null);
                    }
                }
        );

        optionCompareWith.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Nothing is compared here: the item only switches the active canvas to a
                        // hand cursor and raises its CompareWithModeEnabled flag.
                        _frame.getActiveCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        _frame.getActiveCanvas().CompareWithModeEnabled = true;
                    }
                }
        );

        optionPropagateByCollect.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Order matters: the previous native result and the frame's dialog data
                        // are cleared, and that dialog is registered as the active instance before
                        // the search runs. The dialog is shown only after the search returns,
                        // using the same change identifier.
                        ADLCMJNIAPI.clearResult();
                        _frame.sOChgGrpCRFoundListTableDialog.clearData();
                        ADLSOChgGrpCRFoundListTableDialog.setActiveInstance(_frame.sOChgGrpCRFoundListTableDialog);
                        //propagation by collect
                        CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début CATJTIPerformances.COLLECT_PROPAGATION  :");
                        // Searches by the selected change's identifier across the frame's database
                        // id array, with timing messages printed before and after the call.
                        ADLCMJNIAPI.getInstance().SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp(((ADLCMJSoftObjChange) _frame.getActiveCanvas().selectedNode.getUserObject()).getIdentifier(), _frame.dbQuery.getDbIdArray());
                        CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin CATJTIPerformances.COLLECT_PROPAGATION  :");
                        ADLSOChgGrpCRFoundListTableDialog.showListTableDialog(((ADLCMJSoftObjChange) _frame.getActiveCanvas().selectedNode.getUserObject()).getIdentifier());
                    }
                }
        );

        optionShowIfSOChgIsSeenInWs.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        _frame.getActiveCanvas().optionShowIfSOChgIsSeenInWsActionPerformed();
                    }
                }
        );

        optionOpenFolder.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Opens the folder of the currently selected node through the active
                        // canvas; updateMenuBar enables this item only on a type 2 canvas whose
                        // change has a folder.
                        _frame.getActiveCanvas().OpenFolderActionPerformed(_frame.getActiveCanvas().selectedNode);
                    }
                }
        );
    }

    /**
     * Enable or desactivate menu.options
     */
    public void updateMenuBar() {

        //reset
        optionEdit.setEnabled(false);
        // All six Change items are first disabled, so any item that is not enabled again below
        // stays off; for example, with no selected node, CheckOut is the only item that can end up
        // enabled.
        optionProject.setEnabled(false);
        optionCompareWith.setEnabled(false);
        optionPropagateByCollect.setEnabled(false);
        optionShowIfSOChgIsSeenInWs.setEnabled(false);
        optionOpenFolder.setEnabled(false);

        //tools menu
        CheckOut.setEnabled(false);
        // CheckOut stays disabled when there is no current software object; otherwise it is
        // enabled only when the object's type matches FILE_ELEM ignoring case, so "file_elem" also
        // enables it.
        ADLCMJSoftwareObject soIntSession = _frame.dbQuery.getCurrentSO();
        if (soIntSession != null) {
            CheckOut.setEnabled(soIntSession.getType().equalsIgnoreCase("FILE_ELEM"));
        }

        // With a selected node, the two propagation items are enabled first. Canvas type 1 then
        // sets those two and the three edit items from the node's isFileContentAvailabled flag, so
        // a false flag disables all five. Type 2 enables only Open Folder, and any other type
        // leaves just the two propagation items on.
        if (_frame.getActiveCanvas().selectedNode != null) {
            //change menu
            optionPropagateByCollect.setEnabled(true);
            optionShowIfSOChgIsSeenInWs.setEnabled(true);
            switch (_frame.getActiveCanvas().getCanvasType()) {
                case 1:
                    optionEdit.setEnabled(_frame.getActiveCanvas().selectedNode.isFileContentAvailabled);
                    optionProject.setEnabled(_frame.getActiveCanvas().selectedNode.isFileContentAvailabled);
                    optionCompareWith.setEnabled(_frame.getActiveCanvas().selectedNode.isFileContentAvailabled);
                    optionPropagateByCollect.setEnabled(_frame.getActiveCanvas().selectedNode.isFileContentAvailabled);
                    optionShowIfSOChgIsSeenInWs.setEnabled(_frame.getActiveCanvas().selectedNode.isFileContentAvailabled);
                    break;
                case 2:
                    // Open Folder is enabled only when the selected ADLCMJSoftObjChange has a
                    // non-null folder.
                    optionOpenFolder.setEnabled((((ADLCMJSoftObjChange) _frame.getActiveCanvas().selectedNode.getUserObject()).getFolder() != null));

                    break;
            }
        }
    }

    /**
     * On Line Help
     */
    public void OnlineHelpActionPerformed(ActionEvent evt) {

        // The help page is built as base + "/../" + addr2, where the base comes from the ADL_DOC
        // value. For example, "docs/en" gives "docs/en/../CAAWsmQuickRefs/CAAWsmDsChgGUI.htm#",
        // and "docs/en/index.htm" is cut back to "docs/en" before the same suffix is appended. A
        // missing value shows error 0600.
        String addr = CATJTIEnvironment.getVariable("ADL_DOC");
        String addr2 = "CAAWsmQuickRefs/CAAWsmDsChgGUI.htm#";

        if (addr != null) {
            CATJTIBrowserController br = new CATJTIBrowserController();
            // A value containing no ".htm" anywhere is treated as a directory and used whole;
            // ".html" also counts as containing ".htm".
            if (addr.lastIndexOf(".htm") == -1) {
                debug.printMessage(addr + "/../" + addr2);
                br.displayURL(addr + "/../" + addr2);
            } else {
                // The last forward slash is searched first, and a backslash is tried only if there
                // is no forward slash; a file name with neither separator shows error 0602 and
                // opens nothing.
                int k = addr.lastIndexOf("/");
                if (k == -1) {
                    k = addr.lastIndexOf("\\");
                }
                if (k == -1) {
                    CATJTIErrorDialog.showMessageDialog(_frame, getText("ADLImportGUI", "0602"), getText("ADLImportGUI", "0601"), JOptionPane.ERROR_MESSAGE, true);
                } else {
                    debug.printMessage(addr.substring(0, k) + "/../" + addr2);
                    br.displayURL(addr.substring(0, k) + "/../" + addr2);
                }
            }
        } else {
            CATJTIErrorDialog.showMessageDialog(_frame, getText("ADLImportGUI", "0600"), getText("ADLImportGUI", "0601"), JOptionPane.ERROR_MESSAGE, true);
        }
    }
}
