/*
 * Drives ADLGUI's main frame through its buttons against a freshly built sample store, with a
 * DialogWatcher collecting the messages that are shown. The static start helper repeats Main's
 * licensed path on the event thread, and for -chg and -ws it then clicks the matching history
 * button. The @Order values fix the sequence, and later tests rely on the workspace an earlier one
 * made current, so reordering or skipping a test changes what the rest see. Environment variables
 * are changed by loading a temporary file into CATJTIEnvironment, and they stay changed for the
 * tests that follow.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLMainJFrameFV;
import com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLWorkspaceBrowserForHistory;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWorkspaceBrowser;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSMainFrame;
import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * ADLGUI's jobs behind the licence check, and the -chg and -ws starts. The licence stand-in
 * refuses, so each start builds the frame as Main's licensed branch does. The tests run in order
 * on one frame: the current workspace one sets is the next one's.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ADLMainFrameTest {

    /**
     * Shared by every test; it is created before the first test and closed after the last.
     */
    static DialogWatcher watcher;
    static ADLMainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // The store is built and ADLCMJNIAPI constructed before any frame, as Main does, and later
        // calls go through ADLCMJNIAPI.getInstance.
        TestStore.build();
        new ADLCMJNIAPI();
        watcher = new DialogWatcher();
        // the pointer off the frame, whose hints the tests read
        new Robot().mouseMove(0, 0);
        // An empty argument list gives a frame that opens neither history program.
        frame = start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // The watcher is closed before the shared frame is disposed on the event thread.
        watcher.close();
        Gui.run(frame::dispose);
    }

    /** Closes the windows the other programs opened. */
    @AfterEach
    void closeOthers() {
        Gui.run(() -> {
            for (Window w : Window.getWindows()) {
                // Only windows without an owner are disposed, and the shared frame is skipped, so
                // dialogs owned by the frame survive into later tests.
                if (w.getOwner() == null && w != frame) {
                    w.dispose();
                }
            }
        });
    }

    /**
     * Main's licensed branch: the frame, the ADL_WS lookup, then the -chg VALUE or -ws click, the
     * arguments stored on the frame as Main stores them.
     */
    static ADLMainFrame start(String[] args) {
        // Frame creation, the ADL_WS lookup and the button enabling all run on the event thread,
        // and Main's static fields are set as Main sets them.
        ADLMainFrame started = Gui.call(() -> {
            Main.mainFrame = new ADLMainFrame(args);
            Main.mainFrame.disableFewButtons();
            Main.mainFrame.show();
            String envWorkspace = CATJTIEnvironment.getVariable("ADL_WS");
            // If ADL_WS is unset or the search fails, Main.multiTreeWorkspace keeps whatever an
            // earlier test made current.
            if (envWorkspace != null && ADLCMJNIAPI.getInstance().SearchWorkspacesOnName(envWorkspace) == 0) {
                String id = (String) ADLCMJNIAPI.getResult().elementAt(0);
                Main.multiTreeWorkspace = ((ADLCMJWorkspace) ADLCMJWorkspace.CACHE.lookupOneOnId(id)).getMultiTreeWs();
                Main.mainFrame.setCurrentWsLabel(Main.multiTreeWorkspace.getCaseName());
            }
            Main.mainFrame.enableFewButtons();
            return Main.mainFrame;
        });
        // Only the exact shapes {"-chg", value} and {"-ws"} are handled, and for -ws no
        // workspaceHistoryArgs are stored before the click.
        if (args.length == 2 && args[0].equals("-chg")) {
            // This is the same array Main builds for "-chg X", and it is stored before the button
            // is clicked.
            started.changeHistoryArgs = new String[] {"adl_ds_chg_gui", args[1]};
            Gui.click(started.getChangeHistoryButton());
        }
        if (args.length == 1 && args[0].equals("-ws")) {
            Gui.click(started.getWorkspaceHistoryButton());
        }
        return started;
    }

    static String text(String key) {
        return CATJTINLS.getText("ADLGUI", key);
    }

    /**
     * Sets one variable by writing a one-line NAME=value file, loading it into CATJTIEnvironment
     * and deleting the file.
     */
    static void setEnv(String name, String value) throws Exception {
        File file = File.createTempFile("env", ".txt");
        Files.write(file.toPath(), (name + "=" + value + "\n").getBytes());
        CATJTIEnvironment.loadEnvironmentFromFile(file.getPath());
        file.delete();
    }

    /** Types the text into the field: the field's key listeners see its last key. */
    static void type(JTextField field, String text) {
        Gui.run(() -> {
            field.setText(text);
            // After setText, only a press and a release carrying the last character are sent, so
            // key listeners see the full text already in the field.
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
                field.dispatchEvent(new KeyEvent(field, id, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
                        text.charAt(text.length() - 1)));
            }
        });
    }

    static List<String> items(JComboBox combo) {
        return Gui.call(() -> {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < combo.getItemCount(); i++) {
                items.add((String) combo.getItemAt(i));
            }
            return items;
        });
    }

    static ADLWorkspaceChooser openChooser() {
        Gui.click(frame.getWorkspaceBrowserButton());
        // Waits until the chooser is showing before returning it.
        Gui.await(frame.workspaceChooser::isShowing);
        return frame.workspaceChooser;
    }

    static void ok(ADLWorkspaceChooser chooser) {
        Gui.click(chooser.buttonsPanel.getOkButton());
    }

    /** Types the name into the chooser and clicks OK; the images it then lists. */
    static List<String> search(ADLWorkspaceChooser chooser, String name) {
        Gui.run(() -> chooser.workspaceTextField.setText(name));
        // OK with a newly typed name runs a search, and the images list is read after it.
        ok(chooser);
        return items(chooser.imagesList);
    }

    /**
     * The workspace is checked in Main's static field, the frame's label and the ADL_WS variable;
     * a null imageDir expects ADL_IMAGE_DOS_DIR to read as null.
     */
    static void assertCurrent(String name, String imageDir) {
        assertEquals(name, Main.multiTreeWorkspace.getCaseName());
        assertEquals(name, Gui.call(frame::getCurrentWsName));
        assertEquals(name, CATJTIEnvironment.getVariable("ADL_WS"));
        assertEquals(imageDir, CATJTIEnvironment.getVariable("ADL_IMAGE_DOS_DIR"));
    }

    /** The browser's tree tab: the tree's workspaces shown, then a double click on one of them. */
    static void pickInTree(ADLWorkspaceBrowser browser, String treeName, String wsName) {
        Gui.run(() -> browser.getTabbedPane().setSelectedComponent(browser.getSelectWorkspaceByTree()));
        // The first text field on the tree tab receives the tree name, and OK then loads that
        // tree's workspaces.
        type(Gui.find(browser.getSelectWorkspaceByTree(), JTextField.class, f -> true), treeName);
        Gui.click(browser.getOkButton());
        JTree tree = browser.getSelectWorkspaceByTree().getTree();
        Gui.run(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            // Walks every node, and the one holding the workspace with the wanted case name is
            // made visible, selected and double clicked.
            for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node.getUserObject() instanceof ADLCMJWorkspace
                        && ((ADLCMJWorkspace) node.getUserObject()).getCaseName().equals(wsName)) {
                    TreePath path = new TreePath(node.getPath());
                    tree.makeVisible(path);
                    tree.setSelectionPath(path);
                    Rectangle r = tree.getPathBounds(path);
                    // The click count of 2 makes it a double click, aimed two pixels inside the
                    // node's bounds.
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
                }
            }
        });
        // The double click must have put the name into the tree tab before OK closes the browser.
        assertEquals(wsName, Gui.call(browser.getSelectWorkspaceByTree()::getWsName));
        Gui.click(browser.getOkButton());
    }

    @Test
    @Order(1)
    void hoveringAButtonShowsItsHintInTheStatusBar() {
        // Each pair is a button label key and the hint key expected in the status bar while the
        // pointer is over that button.
        String[][] hints = {{"WORKSPACE", "TOOLTIP1"}, {"IMPORT", "TOOLTIP2"}, {"GRAPH", "TOOLTIP3"},
            {"HISTORY", "TOOLTIP4"}, {"HELP", "TOOLTIP6"}, {"EXIT", "TOOLTIP7"}};
        for (String[] hint : hints) {
            AbstractButton button = Gui.button(frame, text(hint[0]));
            Gui.run(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
            assertEquals(text(hint[1]), Gui.call(frame.toolTipLabel::getText));
            Gui.run(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)));
            // Leaving the button must empty the status bar, so each pair is checked from a blank
            // start.
            assertEquals("", Gui.call(frame.toolTipLabel::getText));
        }
    }

    @Test
    @Order(2)
    void importWithoutACurrentWorkspaceWarns() throws Exception {
        // No test has chosen a workspace yet at this point in the order, so Import answers with
        // message 0310 and is then enabled again.
        Gui.click(frame.getImportButton());
        assertEquals(text("0310"), watcher.await(text("0310")));
        Gui.await(frame.getImportButton()::isEnabled);
    }

    @Test
    @Order(3)
    void helpNeedsAdlDocAndShowsTheQuickReferenceBesideIt() throws Exception {
        AbstractButton help = Gui.button(frame, text("HELP"));
        // The first round leaves ADL_DOC as it is and the second sets only a bare file name; both
        // must give message 0030.
        for (String doc : new String[] {null, "index.htm"}) {
            if (doc != null) {
                setEnv("ADL_DOC", doc);
            }
            int seen = watcher.messages().size();
            Gui.clickLater(help);
            // The test waits for the watcher's list to grow past its earlier size and then reads
            // the new entry.
            Gui.await(() -> watcher.messages().size() > seen);
            assertEquals(text("0030"), watcher.messages().get(seen));
        }
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        // The page is printed to System.out, so the output is captured here and restored in
        // finally for the tests that follow.
        System.setOut(new PrintStream(shown, true));
        try {
            for (String doc : new String[] {"/doc/en", "/doc/en/index.htm"}) {
                setEnv("ADL_DOC", doc);
                Gui.click(help);
            }
        } finally {
            System.setOut(out);
        }
        // A directory and an index.htm inside it must lead to the same page: the directory, then
        // ../CAAWsmQuickRefs/CAAWsmADLGUI.htm#.
        String page = "/doc/en/../CAAWsmQuickRefs/CAAWsmADLGUI.htm#";
        // Splitting on any line break checks that each of the two clicks printed exactly one line.
        assertEquals(Arrays.asList(page, page), Arrays.asList(shown.toString().trim().split("\\R")));
    }

    @Test
    @Order(4)
    void chooserFindsTheWorkspaceAndItsImagesThenOkMakesThemCurrent() throws Exception {
        // started with ADL_WS=DevA: an unknown name, then DevA again, is searched, then applied
        setEnv("ADL_WS", "DevA");
        ADLMainFrame started = start(new String[0]);
        try {
            Gui.click(started.getWorkspaceBrowserButton());
            ADLWorkspaceChooser fresh = started.workspaceChooser;
            Gui.await(fresh::isShowing);
            // An unknown name is searched first; the following search for DevA must then list only
            // DevA's image line.
            search(fresh, "DevX");
            assertEquals(Collections.singletonList("DevA_unix : /tmp/adl_images/DevA_unix"), search(fresh, "DevA"));
            // OK with an unchanged name applies the listed workspace and closes the chooser.
            ok(fresh);
            assertFalse(Gui.call(fresh::isShowing));
            assertEquals("DevA", Gui.call(started::getCurrentWsName));
            assertEquals("/tmp/adl_images/DevA_unix", CATJTIEnvironment.getVariable("ADL_IMAGE_DOS_DIR"));
        } finally {
            Gui.run(started::dispose);
        }

        ADLWorkspaceChooser chooser = openChooser();
        // Lower-case devb finds DevB, and the field is rewritten with the stored case.
        assertEquals(Collections.singletonList("DevB_unix : /tmp/adl_images/DevB_unix"), search(chooser, "devb"));
        assertEquals("DevB", Gui.call(chooser.workspaceTextField::getText));
        ok(chooser);
        assertFalse(Gui.call(chooser::isShowing));
        assertCurrent("DevB", "/tmp/adl_images/DevB_unix");

        // an unknown name changes nothing
        openChooser();
        // The chooser reopens with the last applied name in its field.
        assertEquals("DevB", Gui.call(chooser.workspaceTextField::getText));
        search(chooser, "Nowhere");
        ok(chooser);
        // After a search that found nothing, OK leaves the chooser open and the current workspace
        // unchanged.
        assertTrue(Gui.call(chooser::isShowing));
        assertCurrent("DevB", "/tmp/adl_images/DevB_unix");
        // Escape cancels
        JTextField field = chooser.workspaceTextField;
        // Escape pressed in the name field closes the chooser.
        Gui.run(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE,
                KeyEvent.CHAR_UNDEFINED)));
        assertFalse(Gui.call(chooser::isShowing));
    }

    @Test
    @Order(5)
    void chooserListsTheImagesForThisOsOnlyAndWritesNoImageWhenThereIsNone() {
        ADLWorkspaceChooser chooser = openChooser();
        // Each image entry is the image name, a colon and its directory, and only the one _unix
        // entry is listed.
        assertEquals(Collections.singletonList("DevA_unix : /tmp/adl_images/DevA_unix"), search(chooser, "DevA"));
        // LegacyInt has no image for this system, so the list holds message 0320 and is disabled,
        // and applying it leaves no image directory.
        assertEquals(Collections.singletonList(text("0320")), search(chooser, "LegacyInt"));
        assertFalse(Gui.call(chooser.imagesList::isEnabled));
        ok(chooser);
        assertFalse(Gui.call(chooser::isShowing));
        assertCurrent("LegacyInt", null);
    }

    @Test
    @Order(6)
    void browseFindsTheWorkspaceByNameOrInItsTreeForTheChooser() {
        ADLWorkspaceChooser chooser = openChooser();
        ADLWorkspaceBrowser browser = frame.getWorkspaceBrowser();
        // Browse opens the frame's workspace browser over the chooser.
        Gui.click(chooser.buttonsPanel.getBrowseButton());
        Gui.await(browser::isShowing);
        // a key pressed in the empty name field, its character going in, then the key released
        JTextField name = browser.getSelectWorkspaceByName().getWsNameTextField();
        // Mimics real typing into an empty field: the press arrives while the field is still empty
        // and the release after the character is in, and OK must then be enabled.
        Gui.run(() -> {
            name.setText("");
            name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F, 'f'));
            name.setText("f");
            name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F, 'f'));
        });
        assertTrue(Gui.call(browser.getOkButton()::isEnabled));
        // Lower-case fixa still resolves to FixA.
        type(name, "fixa");
        Gui.click(browser.getOkButton());
        assertFalse(Gui.call(browser::isShowing));
        // OK in the browser hands the found name back to the chooser, which already lists its
        // images without another search.
        assertEquals("FixA", Gui.call(chooser.workspaceTextField::getText));
        assertEquals(Collections.singletonList("FixA_unix : /tmp/adl_images/FixA_unix"), items(chooser.imagesList));
        ok(chooser);
        assertCurrent("FixA", "/tmp/adl_images/FixA_unix");

        openChooser();
        Gui.click(chooser.buttonsPanel.getBrowseButton());
        Gui.await(browser::isShowing);
        // Second route, through the tree tab of coretree; Integ is left current for the import and
        // history tests that follow.
        pickInTree(browser, "coretree", "Integ");
        assertFalse(Gui.call(browser::isShowing));
        assertEquals("Integ", Gui.call(chooser.workspaceTextField::getText));
        ok(chooser);
        assertCurrent("Integ", "/tmp/adl_images/Integ_unix");
    }

    /** Import's browser: the origin picked by name or in its tree; the import GUI opens on it. */
    @Test
    @Order(7)
    void importOpensTheImportGuiFromTheChosenOriginIntoTheCurrentWorkspace() {
        // The current workspace, Integ after the previous test, is the import target named in the
        // window title.
        String target = Gui.call(frame::getCurrentWsName);
        for (String origin : new String[] {"DevA", "LegacyDev"}) {
            Gui.click(frame.getImportButton());
            // The import browser is told apart from the frame's own browser, which the chooser
            // uses.
            ADLWorkspaceBrowser browser = Gui.window(ADLWorkspaceBrowserForGUI.class, b -> b != frame.getWorkspaceBrowser());
            if (origin.equals("DevA")) {
                // DevA is found by a lower-case name, and LegacyDev through its tree.
                type(browser.getSelectWorkspaceByName().getWsNameTextField(), "deva");
                Gui.click(browser.getOkButton());
            } else {
                pickInTree(browser, "LegacyTree", origin);
            }
            // The import window is found by its title, built from the origin and target names.
            String title = CATJTINLS.getText("ADLImportGUI", "TITTLE", new Object[] {origin, target});
            Gui.window(com.lanvebex.adeleconfigmanagement.adlimportgui.ADLMainFrame.class,
                    f -> title.equals(f.getTitle()));
            // The browser is closed once the import window has opened.
            assertFalse(Gui.call(browser::isShowing));
        }
    }

    @Test
    @Order(8)
    void changeHistoryAndWorkspaceHistoryOpenTheirPrograms() {
        Gui.click(frame.getChangeHistoryButton());
        // The window may be found before its search dialog exists, so the wait checks for null
        // before isShowing.
        ADLSMainFrame changes = Gui.window(ADLSMainFrame.class, f -> true);
        // without -chg the SO-change GUI asks what to search
        Gui.await(() -> changes.searchDialog != null && changes.searchDialog.isShowing());

        Gui.click(frame.getWorkspaceHistoryButton());
        Gui.window(ADLMainJFrameFV.class, f -> true);
        ADLWorkspaceBrowser browser = Gui.window(ADLWorkspaceBrowserForHistory.class, b -> true);
        // The history browser starts on Integ, the workspace made current by the earlier tests.
        assertEquals("Integ", Gui.call(browser.getSelectWorkspaceByName().getWsNameTextField()::getText));
    }

    @Test
    @Order(9)
    void chgValueOpensTheSoChangeGuiOnIt() {
        // A -chg value of the soid: form opens the SO-change GUI on that object, titled with the
        // 0120, 0082 and 0083 texts around the id and the file name main.c.
        ADLMainFrame started = start(new String[] {"-chg", "soid:SO-MAINC-00000000003"});
        try {
            String title = CATJTINLS.getText("ADLSOChgGUI", "0120") + "SO-MAINC-00000000003"
                    + CATJTINLS.getText("ADLSOChgGUI", "0082") + "main.c" + CATJTINLS.getText("ADLSOChgGUI", "0083");
            ADLSMainFrame changes = Gui.window(ADLSMainFrame.class, f -> true);
            // All labels of the window are searched again until one carries that title.
            Gui.await(() -> Gui.findAll(changes, JLabel.class).stream().anyMatch(l -> title.equals(l.getText())));
        } finally {
            Gui.run(started::dispose);
        }
    }

    @Test
    @Order(10)
    void wsOpensTheWorkspaceHistoryOnTheWorkspaceOfAdlWs() throws Exception {
        // ADL_WS given in lower case still finds DevA.
        setEnv("ADL_WS", "deva");
        ADLMainFrame started = start(new String[] {"-ws"});
        try {
            // The new frame shows DevA as current, and the workspace history browser it opened
            // starts on the same name.
            assertEquals("DevA", Gui.call(started::getCurrentWsName));
            ADLWorkspaceBrowser browser = Gui.window(ADLWorkspaceBrowserForHistory.class, b -> true);
            assertEquals("DevA", Gui.call(browser.getSelectWorkspaceByName().getWsNameTextField()::getText));
        } finally {
            Gui.run(started::dispose);
        }
    }
}
