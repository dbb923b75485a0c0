/*
 * Drives the workspace-history GUI end to end through MainFV.main against a test store built once
 * for the class, and checks what the drawing panel, the information pane, the change tables and
 * the message dialogs show. The tests run in the order of their Order annotations. They share that
 * store and the preference file in the user's home directory, which the settings test writes. Each
 * test opens a frame through start or open, and closeWindows disposes every window afterwards. The
 * helpers send synthetic key and mouse events inside Gui.run or Gui.call, find menu items by their
 * localized text, and read revision ranks back from the drawn workspace boxes.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgGrpCRFoundListTableDialog;
import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The workspace-history GUI's jobs, each from MainFV.main on the sample store: the workspace
 * browser and its restrictions, the drawing of revisions with their menus and mouse shortcuts,
 * the change tables, settings, help and exit.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainFVTest {

    /**
     * Its await calls take the exact localized message a test expects to pop up. It is closed
     * after every test so that no waiting carries over into the next one.
     */
    DialogWatcher watcher = new DialogWatcher();
    /**
     * Reassigned by start from the static ADLMainJFrameFV.MainJFrameFV after MainFV.main returns,
     * so the helpers always act on the frame of the current test.
     */
    ADLMainJFrameFV frame;

    @BeforeAll
    static void store() throws Exception {
        // One store serves all tests: ranks such as Rel's 1 to 14 and RelFix's 1 to 8, asserted
        // below, come from it.
        TestStore.build();
        // Deleting saved preferences makes the early tests run with defaults, such as the six last
        // revisions the first test expects; the settings test writes this file again later.
        new File(System.getProperty("user.home"), "ADLCMHistory.pref").delete();
        // ADL_TMP must be set in the environment; its directory is created up front because
        // editing a change projects content under it.
        new File(System.getenv("ADL_TMP")).mkdirs();
    }

    @AfterEach
    void closeWindows() {
        // The watcher is closed before the windows are disposed, so nothing is still waiting on a
        // dialog that is about to disappear.
        watcher.close();
        Gui.run(() -> {
            // Clearing the selected menu path closes any popup a right-click left open before its
            // window is disposed.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            // Every window goes, the frame and dialogs included, so nothing from this test is
            // still showing when the next one starts.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static String text(String key, String... args) {
        // Assertions build their expected strings from the same ADLCMHistoryGUI messages the GUI
        // uses, with the arguments filled in, rather than from hard-coded wording.
        return CATJTINLS.getText("ADLCMHistoryGUI", key, args);
    }

    /** MainFV.main as the command line runs it; its browser shows on top of the frame. */
    void start(String... args) throws Throwable {
        // The arguments reach main unchanged; start("Rel") pre-fills the by-name field with Rel.
        MainFV.main(args);
        frame = ADLMainJFrameFV.MainJFrameFV;
        // Waiting for the browser to show lets callers use its fields and OK button right after
        // start returns.
        Gui.await(() -> frame.getWorkspaceBrowser().isShowing());
    }

    ADLWorkspaceBrowserForHistory browser() {
        return frame.getWorkspaceBrowser();
    }

    /** Types the text into the field as the user does: its last key is pressed and released. */
    static void type(JTextField field, String text) {
        Gui.run(() -> {
            field.setText(text);
            // An empty text still sends a key pair, with 'x' as its character. Typing "DevB" sends
            // 'B'.
            char last = text.isEmpty() ? 'x' : text.charAt(text.length() - 1);
            // setText alone fires no key listeners, so the press and release let the field's key
            // handling run as if the user had typed.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, last));
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, last));
        });
    }

    /** Chooses a restriction (its radio's key) and fills its fields. */
    void restrict(String key, String... values) {
        // The field name is spelled as the browser declares it.
        ADLSelectWorkspaceRestrictions r = browser().selectWorkspaceResctrictions;
        AbstractButton radio = Gui.button(r, text(key));
        Gui.run(() -> {
            radio.setSelected(true);
            List<JTextField> fields = Gui.findAll(r, JTextField.class);
            // Index of the first field to fill. Key 0142 starts at 0, key 0144 at 1, any other key
            // at 3. So restrict("0146", "2", "4") writes fields 3 and 4, and restrict("0144",
            // from, to) writes fields 1 and 2. With no values, as for 0148, only the radio
            // changes.
            int first = key.equals("0142") ? 0 : key.equals("0144") ? 1 : 3;
            for (int i = 0; i < values.length; i++) {
                fields.get(first + i).setText(values[i]);
            }
        });
    }

    /** The by-name tab: types the name, then OK. */
    void openByName(String name) {
        // Index 0 is the by-name tab; the by-tree test selects index 1.
        Gui.run(() -> browser().getTabbedPane().setSelectedIndex(0));
        type(browser().getSelectWorkspaceByName().getWsNameTextField(), name);
        Gui.click(browser().getOkButton());
    }

    /** The ranks shown for the workspace, or null when it is not drawn. */
    List<Integer> ranks(String wsId) {
        return Gui.call(() -> {
            // hasWorkspace gives null when no box for that id is drawn, which is how a closed or
            // refused workspace shows as a null result.
            ADLGraphicWsAndFile ws = frame.getDrawingPanel().hasWorkspace(wsId);
            if (ws == null) {
                return null;
            }
            List<Integer> ranks = new ArrayList<Integer>();
            // Elements are walked in drawing order. Anything that is not a revision, such as the
            // collapse button at index 3 in the collapse test, is skipped, so hidden ranks leave a
            // gap in the list.
            for (Object e : ws.getGraphicWorkspace().getGraphicElements()) {
                if (e instanceof ADLGraphicWsRevision) {
                    ranks.add(((ADLGraphicWsRevision) e).getWorkspaceRevision().getRank());
                }
            }
            return ranks;
        });
    }

    /**
     * Both ends are included: range(9, 14) gives the six ranks 9 to 14.
     */
    static List<Integer> range(int from, int to) {
        List<Integer> ranks = new ArrayList<Integer>();
        for (int i = from; i <= to; i++) {
            ranks.add(i);
        }
        return ranks;
    }

    ADLGraphicWsRevision rev(String wsId, int rank) {
        // Builds the revision id from the workspace id. "WS_REL_CORE" becomes "WR-REL_CORE", then
        // "WR-REL", then "WR-REL-6" for rank 6. "WS_DEVA_TOOLS" keeps its tree part and becomes
        // "WR-DEVA-TOOLS-1".
        return Gui.call(() -> frame.getDrawingPanel().hasWorkspace(wsId).searchGraphicWsRevision(
                wsId.replace("WS_", "WR-").replace("_CORE", "").replace('_', '-') + "-" + rank));
    }

    /** Dispatches one mouse event to the drawing panel (old-style modifiers, as the code tests them). */
    void mouse(int id, int x, int y, int modifiers, int count) {
        ADLDrawingJPanel p = frame.getDrawingPanel();
        // The button follows the modifier mask: BUTTON3_MASK gives a right-click, anything else a
        // left one, including SHIFT_MASK together with BUTTON1_MASK.
        int button = (modifiers & InputEvent.BUTTON3_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
        // The popup-trigger flag is always false, so menus open only if the panel reacts to the
        // button or modifiers themselves.
        p.dispatchEvent(new MouseEvent(p, id, System.currentTimeMillis(), modifiers, x, y, count, false, button));
    }

    /** Press, release and click there (clickCount count). */
    void click(int x, int y, int modifiers, int count) {
        // All three events go out inside one Gui.run call and carry the same click count; a count
        // of 2 is how the tests double-click.
        Gui.run(() -> {
            mouse(MouseEvent.MOUSE_PRESSED, x, y, modifiers, count);
            mouse(MouseEvent.MOUSE_RELEASED, x, y, modifiers, count);
            mouse(MouseEvent.MOUSE_CLICKED, x, y, modifiers, count);
        });
    }

    /** Right-clicks the revision's text, then takes that item of its menu (closing the menu). */
    JMenuItem menuItem(ADLGraphicWsRevision r, String key) {
        ADLGraphicWsRevisionInfo info = r.getWsRevisionInfo();
        // Two pixels inside the top-left corner of the revision's text lands on the text itself;
        // the right button opens that revision's menu.
        click(info.getX() + 2, info.getY() + 2, InputEvent.BUTTON3_MASK, 1);
        JMenuItem item = Gui.call(() -> {
            for (Window w : Window.getWindows()) {
                for (JMenuItem i : Gui.findAll(w, JMenuItem.class)) {
                    // Every window is searched because a popup may sit in a window of its own.
                    // Only showing items count, and they are matched on their localized text.
                    if (i.isShowing() && text(key).equals(i.getText())) {
                        return i;
                    }
                }
            }
            // No showing item with that text gives null, which offers reads as "not offered".
            return null;
        });
        // The menu is closed before the item is returned, so the caller's later click on the item
        // does not meet a menu that is still open.
        Gui.run(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        return item;
    }

    /** Whether the revision's menu offers that item. */
    boolean offers(ADLGraphicWsRevision r, String key) {
        return menuItem(r, key) != null;
    }

    @Test
    @Order(1)
    void startWithANameOpensItsLastRevisionsWithoutOneWaitsForAName() throws Throwable {
        // The name given on the command line fills the by-name field; the workspace opens only
        // once OK is pressed.
        start("Rel");
        assertEquals("Rel", Gui.call(browser().getSelectWorkspaceByName().getWsNameTextField()::getText));
        Gui.click(browser().getOkButton());
        // the last 6 (the preference's default), the browser gone
        assertEquals(range(9, 14), ranks("WS_REL_CORE"));
        // A successful open hides the browser and leaves the frame's title as the plain TITLE
        // message.
        assertFalse(Gui.call(browser()::isShowing));
        assertEquals(text("TITLE"), frame.getTitle());

        start();
        // Started without a name, the field is empty and OK stays disabled until something is
        // typed.
        assertEquals("", Gui.call(browser().getSelectWorkspaceByName().getWsNameTextField()::getText));
        assertFalse(Gui.call(browser().getOkButton()::isEnabled));
    }

    /** The row of the browser's tree showing that workspace or tree name, or null. */
    static TreePath row(JTree tree, String caseName) {
        // Only visible rows are walked, so a node under a collapsed parent is not found until that
        // parent has been expanded.
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            // && binds tighter than ||, so a row matches when it is either a workspace or a
            // workspace tree with that case name.
            if (o instanceof ADLCMJWorkspace && caseName.equals(((ADLCMJWorkspace) o).getCaseName())
                    || o instanceof ADLCMJWorkspaceTree && caseName.equals(((ADLCMJWorkspaceTree) o).getCaseName())) {
                return path;
            }
        }
        return null;
    }

    /** Double-clicks that node of the browser's tree, once it shows. */
    static void doubleClick(JTree tree, String caseName) {
        // Waiting for the row first covers children that appear only after the parent node's own
        // double-click.
        Gui.await(() -> row(tree, caseName) != null);
        Gui.run(() -> {
            TreePath path = row(tree, caseName);
            // The path is selected explicitly, because the lone MOUSE_CLICKED event with
            // clickCount 2 that follows carries no press that would select it.
            tree.setSelectionPath(path);
            Rectangle b = tree.getPathBounds(path);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, b.x + 2, b.y + 2,
                    2, false, MouseEvent.BUTTON1));
        });
    }

    @Test
    @Order(2)
    void byNameSeveralHitsAskForTheTreeWhoseWorkspacesCanBeListedTwiceTheSameAndUnknownNamesAreRefused() throws Throwable {
        start();
        openByName("DevA");
        // DevA exists in two trees, so the browser offers them in this combo box and locks the
        // name field instead of opening anything.
        JComboBox<?> trees = browser().getSelectWorkspaceByName().getWsTreeName();
        assertEquals(2, Gui.call(trees::getItemCount));
        assertFalse(Gui.call(browser().getSelectWorkspaceByName().getWsNameTextField()::isEnabled));
        assertNull(ranks("WS_DEVA_CORE"));
        // a tree that does not hold the workspace
        Gui.run(() -> trees.setSelectedItem("LegacyTree"));
        // Wherever a message dialog is expected, clickLater is paired with watcher.await on that
        // message's text.
        Gui.clickLater(browser().getOkButton());
        watcher.await(CATJTINLS.getText("ADLCMJServices", "0150"));
        Gui.run(() -> trees.setSelectedItem("ToolsTree"));
        Gui.click(browser().getOkButton());
        assertEquals(range(1, 2), ranks("WS_DEVA_TOOLS"));
        assertFalse(Gui.call(browser()::isShowing));

        // File > Open workspace: a tree of the list lists its workspaces, one is chosen
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        assertTrue(Gui.call(browser()::isShowing));
        JTree tree = browser().getSelectWorkspaceByName().getTree();
        // Double-clicking a tree lists its workspaces, and double-clicking a workspace fills the
        // name field with it.
        doubleClick(tree, "CoreTree");
        doubleClick(tree, "FixA");
        assertEquals("FixA", Gui.call(browser().getSelectWorkspaceByName().getWsNameTextField()::getText));
        Gui.click(browser().getOkButton());
        assertEquals(range(1, 2), ranks("WS_FIXA_CORE"));

        // a workspace of one tree, then the same again; then, after Reset, a name that no workspace has
        for (int i = 0; i < 2; i++) {
            Gui.click(Gui.button(frame, text("OPEN_WS")));
            Gui.click(Gui.button(browser().getSelectWorkspaceByName(), CATJTINLS.getText("ADLCMJServices", "0139")));
            Gui.run(() -> browser().getTabbedPane().setSelectedIndex(0));
            type(browser().getSelectWorkspaceByName().getWsNameTextField(), "DevB");
            Gui.clickLater(browser().getOkButton());
        }
        watcher.await(text("0133"));
        assertEquals(range(1, 3), ranks("WS_DEVB_CORE"));
        openByName("Nowhere");
        // An unknown name is refused with the server's message naming it, and the browser stays
        // open for another try.
        watcher.await(CATJTINLS.getText("ADLServer", "0005", new String[] {"Nowhere"}));
        assertTrue(Gui.call(browser()::isShowing));
    }

    /** Clicks the close icon at the top right of the workspace's box. */
    void closeBox(String wsId) {
        ADLGraphicWsAndFile box = Gui.call(() -> frame.getDrawingPanel().hasWorkspace(wsId));
        // Aims at the close icon: 25 pixels left of the box's right edge and 17 below the top of
        // its rounded rectangle.
        click(box.getX() + box.getWidth() - 13 - 16 + 4, box.getRoundRectY() + 13 + 4, InputEvent.BUTTON1_MASK, 1);
    }

    @Test
    @Order(3)
    void byTreeAWorkspaceIsChosenInTheTreeEachRestrictionBoundsItsRevisionsAndTheBoxCloses() throws Throwable {
        start();
        Gui.run(() -> browser().getTabbedPane().setSelectedIndex(1));
        // The first text field of the by-tree tab takes the tree name.
        JTextField treeName = Gui.findAll(browser().getSelectWorkspaceByTree(), JTextField.class).get(0);
        type(treeName, "CoreTree");
        Gui.click(browser().getOkButton());
        JTree tree = browser().getSelectWorkspaceByTree().getTree();
        doubleClick(tree, "Rel");
        // Fields 3 and 4 get 2 and 4, and the drawn ranks below are exactly 2 to 4.
        restrict("0146", "2", "4");
        Gui.click(browser().getOkButton());
        assertEquals(range(2, 4), ranks("WS_REL_CORE"));

        closeBox("WS_REL_CORE");
        // Closing the box removes the workspace from the panel, so ranks returns null.
        assertNull(ranks("WS_REL_CORE"));
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        // The date bounds, February 3 to the end of February 5, keep ranks 3 and 4.
        restrict("0144", "2024/2/3-0:0:0", "2024/2/5-23:59:59");
        Gui.click(browser().getOkButton());
        assertEquals(range(3, 4), ranks("WS_REL_CORE"));

        closeBox("WS_REL_CORE");
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        // A single value 3 in field 0 keeps the highest three ranks, 12 to 14, of the fourteen.
        restrict("0142", "3");
        Gui.click(browser().getOkButton());
        assertEquals(range(12, 14), ranks("WS_REL_CORE"));

        closeBox("WS_REL_CORE");
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        // No values are set for this restriction, and all fourteen ranks are drawn.
        restrict("0148");
        Gui.click(browser().getOkButton());
        assertEquals(range(1, 14), ranks("WS_REL_CORE"));
    }

    /** The text of the information pane at the bottom. */
    String information() throws Exception {
        // Reads the whole document of the bottom pane, from offset 0 to its length.
        return Gui.call(() -> frame.scrollPaneInfo.getDocument().getText(0, frame.scrollPaneInfo.getDocument().getLength()));
    }

    /** start, then these workspaces with all their revisions. */
    void open(String name, String... more) throws Throwable {
        start();
        // The restriction is set before the name is typed, and the OK in openByName applies both.
        restrict("0148");
        openByName(name);
        for (String other : more) {
            // Each further workspace goes through add with the same unrestricted choice.
            add(other, "0148");
        }
    }

    void leftClickText(ADLGraphicWsRevision r) {
        click(r.getWsRevisionInfo().getX() + 2, r.getWsRevisionInfo().getY() + 2, InputEvent.BUTTON1_MASK, 1);
    }

    @Test
    @Order(4)
    void aLeftClickOnARevisionShowsItsCreationPromotionsAndCollects() throws Throwable {
        open("RelFix", "Rel");
        leftClickText(rev("WS_RELFIX_CORE", 6));
        String info = information();
        // The pane starts with the header and the revision's identity, then its creation by user,
        // time and command.
        assertTrue(info.startsWith(text("2999") + text("3000", "RelFix.CoreTree.6", "WR-RELFIX-6")
                + text("3001", "jdoe", "2024/02/10 09:00:00", "adl_publish")), info);
        // A promotion to Rel is followed by the collect that took it, with Rel's rank 10; the
        // promotion to Integ is followed by the 3004 line instead.
        assertTrue(info.contains(text("3003", "Rel", "2024/02/10 09:30:00", "jdoe")
                + text("3005", "Rel", "CoreTree", "10", "2024/02/11 10:00:00")), info);
        assertTrue(info.contains(text("3003", "Integ", "2024/02/10 09:30:00", "jdoe") + text("3004")), info);
        leftClickText(rev("WS_RELFIX_CORE", 4));
        // Revisions 4 and 5 end with different lines, 3006 and 3008, each with its own time.
        assertTrue(information().endsWith(text("3006", "2024/02/07 11:00:00")), information());
        leftClickText(rev("WS_RELFIX_CORE", 5));
        assertTrue(information().endsWith(text("3008", "2024/02/10 09:30:00")), information());
        leftClickText(rev("WS_REL_CORE", 10));
        // On the collecting side, Rel's revision 10 lists who collected it and the RelFix revision
        // it came from.
        assertTrue(information().contains(text("3020") + text("3021", "bmartin", "2024/02/11 10:00:00")
                + text("3002", "RelFix", "CoreTree", "6", "jdoe", "2024/02/10 09:30:00")), information());
    }

    @Test
    @Order(5)
    void collapseHidesTheSelectedRevisionsBehindAButtonButNeverAllOfAWorkspace() throws Throwable {
        open("Rel");
        ADLGraphicWsRevisionIcon first = rev("WS_REL_CORE", 4).getWsRevisionIcon();
        ADLGraphicWsRevisionIcon last = rev("WS_REL_CORE", 8).getWsRevisionIcon();
        // A plain click on revision 4's icon starts the selection, and the shift-click on 8
        // extends it to 4 through 8.
        click(first.getWsRevX() + 2, first.getWsRevY() + 2, InputEvent.BUTTON1_MASK, 1);
        click(last.getWsRevX() + 2, last.getWsRevY() + 2, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, 1);
        // The collapse item is taken from revision 6's menu, which lies inside the selection.
        Gui.click(menuItem(rev("WS_REL_CORE", 6), "0170"));
        List<Integer> shown = range(1, 3);
        shown.addAll(range(9, 14));
        assertEquals(shown, ranks("WS_REL_CORE"));
        // Element 3 follows the three shown revisions 1 to 3, so it is the button standing for the
        // hidden ones; its label names their range.
        ADLGraphicPreviousWsRevButton button = Gui.call(() -> (ADLGraphicPreviousWsRevButton)
                frame.getDrawingPanel().hasWorkspace("WS_REL_CORE").getGraphicWorkspace().getGraphicElements().elementAt(3));
        assertEquals("4 - 8", button.iconLabel.getText());

        // every revision selected by dragging a rectangle around them
        Gui.run(() -> {
            mouse(MouseEvent.MOUSE_PRESSED, 2, 2, InputEvent.BUTTON1_MASK, 1);
            // Dragging from the panel's top-left corner to 700 by 2000 encloses every drawn
            // revision.
            mouse(MouseEvent.MOUSE_DRAGGED, 700, 2000, InputEvent.BUTTON1_MASK, 1);
            mouse(MouseEvent.MOUSE_RELEASED, 700, 2000, InputEvent.BUTTON1_MASK, 1);
        });
        // With every revision selected the collapse is refused with 0206, and the drawing stays as
        // it was.
        Gui.clickLater(menuItem(rev("WS_REL_CORE", 2), "0170"));
        watcher.await(text("0206", "Rel", "CoreTree"));
        assertEquals(shown, ranks("WS_REL_CORE"));
    }

    /** File > Open workspace, Reset, the restriction, the name, OK. */
    void add(String name, String key, String... values) {
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        // The button labelled with ADLCMJServices message 0139 is the Reset the helper's own
        // comment names; it clears the previous choices before the new restriction is set.
        Gui.click(Gui.button(browser().getSelectWorkspaceByName(), CATJTINLS.getText("ADLCMJServices", "0139")));
        restrict(key, values);
        openByName(name);
    }

    /** Whether the revision's synchronization is drawn, with the parent's revision of that rank. */
    boolean synchroShown(ADLGraphicWsRevision r, int parentRank) {
        // True only when the revision has a drawn, visible synchronization whose linked parent
        // revision has exactly that rank.
        return Gui.call(() -> r.getGraphicSynchro() != null && r.getGraphicSynchro().isVisible()
                && r.getGraphicSynchro().getSynchronizationWsRev().getWorkspaceRevision().getRank() == parentRank);
    }

    @Test
    @Order(6)
    void synchronizationsAreDisplayedAndHiddenOneByOneOrAll() throws Throwable {
        open("RelFix");
        // Revision 2 has no synchronization item in its menu.
        assertFalse(offers(rev("WS_RELFIX_CORE", 2), "0171"));
        // the parent is not drawn: the revisions around the synchronized one are
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 3), "0171"));
        // Rel was not drawn, so showing the synchronization of RelFix 3 with Rel 5 loads Rel's
        // revisions 3 to 8 around rank 5.
        assertEquals(range(3, 8), ranks("WS_REL_CORE"));
        assertTrue(synchroShown(rev("WS_RELFIX_CORE", 3), 5));
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 3), "0172"));
        assertFalse(synchroShown(rev("WS_RELFIX_CORE", 3), 5));

        // Showing all synchronizations loads Rel 2 to 13, which covers every parent rank in the
        // pairs below.
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 6), "0173"));
        assertEquals(range(2, 13), ranks("WS_REL_CORE"));
        // Each pair is a RelFix rank and the Rel rank it is synchronized with.
        int[][] pairs = { { 1, 2 }, { 3, 5 }, { 7, 9 }, { 8, 13 } };
        for (int[] pair : pairs) {
            assertTrue(synchroShown(rev("WS_RELFIX_CORE", pair[0]), pair[1]), "RelFix " + pair[0]);
        }
        // Once all synchronizations are shown, the show-all item is no longer offered.
        assertFalse(offers(rev("WS_RELFIX_CORE", 6), "0173"));
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 6), "0174"));
        for (int[] pair : pairs) {
            assertFalse(synchroShown(rev("WS_RELFIX_CORE", pair[0]), pair[1]), "RelFix " + pair[0]);
        }
    }

    @Test
    @Order(7)
    void aSynchronizationLoadsTheParentRevisionBeforeBetweenOrAfterThoseShown() throws Throwable {
        open("RelFix");
        // Rel is drawn only with ranks 1 and 2, so the parent revision 9 lies after those shown.
        add("Rel", "0146", "1", "2");
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 7), "0171"));
        // The revisions from the last shown one up to rank 9 are loaded, giving 1 to 9 without a
        // gap.
        assertEquals(range(1, 9), ranks("WS_REL_CORE"));
        assertTrue(synchroShown(rev("WS_RELFIX_CORE", 7), 9));

        ADLGraphicWsRevisionIcon first = rev("WS_REL_CORE", 4).getWsRevisionIcon();
        ADLGraphicWsRevisionIcon last = rev("WS_REL_CORE", 8).getWsRevisionIcon();
        click(first.getWsRevX() + 2, first.getWsRevY() + 2, InputEvent.BUTTON1_MASK, 1);
        click(last.getWsRevX() + 2, last.getWsRevY() + 2, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, 1);
        // Collapsing 4 to 8 puts the next parent, rank 5, inside a hidden range.
        Gui.click(menuItem(rev("WS_REL_CORE", 6), "0170"));
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 3), "0171"));
        List<Integer> shown = range(1, 3);
        shown.addAll(range(5, 9));
        // Rank 5 comes back out of the collapsed range, and 6 to 8 are drawn again, while 4 stays
        // hidden.
        assertEquals(shown, ranks("WS_REL_CORE"));
        assertTrue(synchroShown(rev("WS_RELFIX_CORE", 3), 5));

        closeBox("WS_REL_CORE");
        // Rel is reopened with only ranks 12 to 14, so the parent rank 2 lies before those shown.
        add("Rel", "0146", "12", "14");
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 1), "0171"));
        assertEquals(range(2, 14), ranks("WS_REL_CORE"));
        assertTrue(synchroShown(rev("WS_RELFIX_CORE", 1), 2));
    }

    /** The change table that shows, once it does. */
    ADLSoChgGrpCRTable table(String title) {
        // Waits for a change-table window of that class whose title is exactly the given text.
        return Gui.window(ADLSoChgGrpCRTable.class, t -> t.getTitle().equals(title));
    }

    /** Column c of each row of the table (of its version shown). */
    static List<Object> column(ADLSoChgGrpCRTable t, int c) {
        return Gui.call(() -> {
            List<Object> values = new ArrayList<Object>();
            // Reads the rows of the JTable as it currently shows them.
            for (int row = 0; row < t.table.getRowCount(); row++) {
                values.add(t.table.getValueAt(row, c));
            }
            return values;
        });
    }

    /** The texts of the table's attached and detached panes. */
    static List<String> attachedAndDetached(ADLSoChgGrpCRTable t) {
        return Gui.call(() -> {
            List<String> texts = new ArrayList<String>();
            // Panes are read in the order findAll returns them; the tests expect the attached text
            // first and the detached text second.
            for (ADLInformationJScrollPane pane : Gui.findAll(t, ADLInformationJScrollPane.class)) {
                texts.add(pane.getDocument().getText(0, pane.getDocument().getLength()));
            }
            return texts;
        });
    }

    @Test
    @Order(8)
    void theSoChangesThatAppearedInARevisionOrThatItPromotedAreListed() throws Throwable {
        open("RelFix", "Rel");
        Gui.click(menuItem(rev("WS_REL_CORE", 2), "0175"));
        // The title names the rank, workspace and tree of the revision whose changes appeared.
        ADLSoChgGrpCRTable appeared = table(text("0115", "2", "Rel", "CoreTree"));
        assertEquals(List.of("Docs", "Docs/README"), column(appeared, 0));
        assertEquals(List.of(text("0195"), text("0195")), column(appeared, 3));
        // The folder Docs is attached in revision 2, and nothing is detached.
        assertEquals(List.of("Docs\n", ""), attachedAndDetached(appeared));
        Gui.click(menuItem(rev("WS_REL_CORE", 12), "0175"));
        ADLSoChgGrpCRTable detached = table(text("0115", "12", "Rel", "CoreTree"));
        // Revision 12 has no rows, only the detached Docs text.
        assertEquals(0, column(detached, 0).size());
        assertEquals(List.of("", "Docs\n"), attachedAndDetached(detached));
        Gui.clickLater(menuItem(rev("WS_REL_CORE", 6), "0175"));
        // Revision 6 gives no table, but the 0200 message.
        watcher.await(text("0200"));

        // RelFix 3 has no collect item in its menu.
        assertFalse(offers(rev("WS_RELFIX_CORE", 3), "0176"));
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 2), "0176"));
        // The title joins the requesting revision, RelFix 2, with the collecting one, Rel 4.
        ADLSoChgGrpCRTable collected = table(text("3010", "RelFix", "CoreTree", "2") + text("3012", "Rel", "CoreTree", "4"));
        assertEquals(List.of("Docs/README"), column(collected, 0));
        assertEquals(List.of(text("0193")), column(collected, 3));
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 5), "0176"));
        // Revision 5's title carries 3011 and 3015 in place of a collecting rank.
        table(text("3010", "RelFix", "CoreTree", "5") + text("3011", "Rel", "CoreTree") + text("3015"));
        // two requests to two collectors: one table each, chosen in a list
        Gui.click(menuItem(rev("WS_RELFIX_CORE", 6), "0176"));
        ADLSoChgGrpCRTable both = table(text("3010", "RelFix", "CoreTree", "6"));
        // One list entry per collector; entry 1 names Integ.
        assertEquals(2, Gui.call(() -> both.list.getModel().getSize()));
        assertEquals(text("3009", "Integ"), Gui.call(() -> both.list.getModel().getElementAt(1)));
        assertEquals(List.of("Docs/guide.txt", "Docs/guide.txt"), column(both, 0));
        assertEquals(List.of(text("0195"), text("0193")), column(both, 3));
        Gui.clickLater(menuItem(rev("WS_RELFIX_CORE", 4), "0176"));
        // RelFix 4 gives the 0208 message instead of a table.
        watcher.await(text("0208"));
    }

    /** Tools > Settings (modal): sets the edit tool and the user check box, then OK or Cancel. */
    void settings(String editTool, boolean user, boolean ok) {
        // The dialog object is taken before it opens, so the helper can wait for it to show.
        ADLSettingsJDialogHistory dialog = (ADLSettingsJDialogHistory) frame.getADLSettingsDialog();
        // Settings opens a modal dialog, and showing one blocks its caller until it closes, hence
        // the clickLater.
        Gui.clickLater(Gui.button(frame, text("SETTINGS")));
        Gui.await(dialog::isShowing);
        AbstractButton userBox = Gui.button(dialog, text("INFO_USER"));
        Gui.run(() -> {
            // The dialog's first text field holds the edit tool.
            Gui.findAll(dialog, JTextField.class).get(0).setText(editTool);
            userBox.setSelected(user);
        });
        Gui.click(ok ? dialog.okCancelpanel.getOkButton() : dialog.okCancelpanel.getCancelButton());
        // OK and Cancel both close the dialog.
        assertFalse(Gui.call(dialog::isShowing));
    }

    static Properties savedPreferences() throws Exception {
        Properties saved = new Properties();
        // The same file that store deletes; it exists here only after a settings OK has saved it.
        try (InputStream in = new FileInputStream(new File(System.getProperty("user.home"), "ADLCMHistory.pref"))) {
            saved.load(in);
        }
        return saved;
    }

    /** Right-clicks the table's row, then takes that item of its menu. */
    static JMenuItem rowItem(ADLSoChgGrpCRTable t, int row, String key) {
        Gui.run(() -> {
            Rectangle cell = t.table.getCellRect(row, 0, true);
            // A right-click on the row's first cell opens that row's menu.
            t.table.dispatchEvent(new MouseEvent(t.table, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK,
                    cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON3));
        });
        // Gives null when the row's menu has no such item, which the folder row check relies on.
        JMenuItem item = Gui.find(t, JMenuItem.class, i -> i.isShowing() && text(key).equals(i.getText()));
        Gui.run(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        return item;
    }

    @Test
    @Order(9)
    void settingsChooseTheEditToolThatTheChangeTableRunsBesideProjectAndCollectPropagation() throws Throwable {
        File edited = new File(System.getProperty("user.home"), "edited");
        edited.mkdirs();
        // Leftover copies from an earlier run are removed, so the count of one below holds.
        for (File old : edited.listFiles()) {
            old.delete();
        }
        open("Rel");
        // With "cp -t" followed by the directory as the tool, the projected file is copied into
        // edited, which makes the edit visible on disk.
        settings("cp -t " + edited.getPath(), false, true);
        assertEquals("cp -t " + edited.getPath(), savedPreferences().getProperty("editTool"));
        // The user box is saved as the text "false".
        assertEquals("false", savedPreferences().getProperty("wsRevUser"));
        settings("cancelled", true, false);
        // Cancel leaves the static edit tool as the last OK set it.
        assertEquals("cp -t " + edited.getPath(), ADLCMHistoryPreferencesManager.editTool);

        Gui.click(menuItem(rev("WS_REL_CORE", 2), "0175"));
        ADLSoChgGrpCRTable appeared = table(text("0115", "2", "Rel", "CoreTree"));
        // Edit projects the creation's content under ADL_TMP and runs the tool on it
        Gui.click(rowItem(appeared, 1, "0177"));
        // The copy is made outside this thread, so the test waits first for it to appear and then
        // for it to hold bytes.
        Gui.await(() -> edited.list().length == 1);
        File copy = edited.listFiles()[0];
        assertTrue(copy.getName().startsWith("README"), copy.getName());
        Gui.await(() -> copy.length() > 0);
        assertEquals("Kernel documentation.\n", new String(Files.readAllBytes(copy.toPath())));

        // Project asks where to write it
        File projected = new File(edited, "projected");
        Gui.clickLater(rowItem(appeared, 1, "0178"));
        // The project question is matched by its ADLSOChgGUI 1041 title.
        JDialog ask = Gui.window(JDialog.class,
                d -> d.getTitle().equals(CATJTINLS.getText("ADLSOChgGUI", "1041")));
        Gui.run(() -> {
            Gui.findAll(ask, JTextField.class).get(0).setText(projected.getPath());
            // Setting the option pane's value to the OK label answers the question as pressing OK
            // would.
            Gui.findAll(ask, JOptionPane.class).get(0).setValue(CATJTINLS.getText("ADLSOChgGUI", "OK"));
        });
        Gui.await(projected::isFile);
        assertEquals("Kernel documentation.\n", new String(Files.readAllBytes(projected.toPath())));

        // where the change went by collects and synchronizations
        Gui.click(rowItem(appeared, 1, "0179"));
        ADLSOChgGrpCRFoundListTableDialog found = Gui.window(ADLSOChgGrpCRFoundListTableDialog.class, d -> true);
        // Compared as a set, since the two rows may come in either order.
        assertEquals(Set.of("Rel", "RelFix"), Gui.call(() -> Set.of(found.m_table.getValueAt(0, 1), found.m_table.getValueAt(1, 1))));

        // a folder's row has no Edit; an empty edit tool is refused
        assertNull(rowItem(appeared, 0, "0177"));
        // An empty edit tool is saved with OK, so the next Edit is refused with ADLSOChgGUI 1024.
        settings("", true, true);
        Gui.clickLater(rowItem(appeared, 1, "0177"));
        watcher.await(CATJTINLS.getText("ADLSOChgGUI", "1024"));
    }

    @Test
    @Order(10)
    void mouseShortcutsOnTheIconsAndTheButtonsForMoreRevisions() throws Throwable {
        start("Rel");
        // A single value 6 in field 0 leaves Rel drawn with ranks 9 to 14, which the loop below
        // starts from.
        restrict("0142", "6");
        Gui.click(browser().getOkButton());
        add("RelFix", "0148");
        // double-click on a revision icon: the changes that appeared there
        ADLGraphicWsRevisionIcon icon = rev("WS_RELFIX_CORE", 5).getWsRevisionIcon();
        // A double-click on the icon opens the table of changes that appeared in RelFix 5.
        click(icon.getWsRevX() + 2, icon.getWsRevY() + 2, InputEvent.BUTTON1_MASK, 2);
        table(text("0115", "5", "RelFix", "CoreTree"));
        // on its promotion icon: the promoted ones
        icon = rev("WS_RELFIX_CORE", 2).getWsRevisionIcon();
        int w = icon.getWsRevWidth();
        int h = icon.getWsRevHeight();
        // Aims four fifths across and a third down the icon. With a 20 by 30 icon this is 17
        // pixels right and 11 down from its corner.
        click(icon.getWsRevX() + 4 * w / 5 + 1, icon.getWsRevY() + h - 2 * h / 3 + 1, InputEvent.BUTTON1_MASK, 2);
        table(text("3010", "RelFix", "CoreTree", "2") + text("3012", "Rel", "CoreTree", "4"));
        // a click on a synchronization icon shows it, another hides it
        icon = rev("WS_RELFIX_CORE", 8).getWsRevisionIcon();
        // One pixel inside the type icon; the first click shows the synchronization with Rel 13
        // and the second hides it.
        click(icon.getTypeIconX() + 1, icon.getTypeIconY() + 1, InputEvent.BUTTON1_MASK, 1);
        assertTrue(synchroShown(rev("WS_RELFIX_CORE", 8), 13));
        click(icon.getTypeIconX() + 1, icon.getTypeIconY() + 1, InputEvent.BUTTON1_MASK, 1);
        assertFalse(synchroShown(rev("WS_RELFIX_CORE", 8), 13));

        // the button above the revisions loads the 6 before them, until rank 1
        ADLGraphicWorkspace rel = Gui.call(() -> frame.getDrawingPanel().hasWorkspace("WS_REL_CORE").getGraphicWorkspace());
        // Each click adds up to six earlier ranks: 9 to 14 becomes 3 to 14, then only ranks 1 and
        // 2 remain, giving 1 to 14.
        for (int firstShown : new int[] { 3, 1 }) {
            ADLGraphicWsRevision first = Gui.call(() -> (ADLGraphicWsRevision) rel.getGraphicElements().elementAt(0));
            // Ten pixels left of the box's right edge and 38 above the first element, which is a
            // revision because nothing is collapsed.
            click(rel.getX() + rel.getWidth() - 10, first.getY() - 30 - 8, InputEvent.BUTTON1_MASK, 1);
            assertEquals(range(firstShown, 14), ranks("WS_REL_CORE"));
        }
        // the one below them, the 6 after them, up to the highest rank
        closeBox("WS_REL_CORE");
        add("Rel", "0146", "1", "2");
        ADLGraphicWorkspace rel2 = Gui.call(() -> frame.getDrawingPanel().hasWorkspace("WS_REL_CORE").getGraphicWorkspace());
        // From 1 and 2, the first click reaches 8, six more, and the second stops at 14, the
        // highest rank.
        for (int lastShown : new int[] { 8, 14 }) {
            Vector<?> elements = Gui.call(rel2::getGraphicElements);
            ADLGraphicWsRevision last = (ADLGraphicWsRevision) elements.lastElement();
            // Ten pixels left of the box's right edge and 33 below the bottom of the last
            // revision.
            click(rel2.getX() + rel2.getWidth() - 10, last.getY() + last.getHeight() + 25 + 8, InputEvent.BUTTON1_MASK, 1);
            assertEquals(range(1, lastShown), ranks("WS_REL_CORE"));
        }
    }

    @Test
    @Order(11)
    void restrictionsOutsideTheHistoryGiveNoRevisionAndMalformedOnesAreRefused() throws Throwable {
        start();
        // Asking for 40 of RelFix's 8 revisions simply draws all of them.
        restrict("0142", "40");
        openByName("RelFix");
        assertEquals(range(1, 8), ranks("WS_RELFIX_CORE"));
        // Ranks 15 to 20 lie past the highest rank, 14, so 0205 is shown and Rel is not drawn.
        add("Rel", "0146", "15", "20");
        watcher.await(text("0205"));
        assertNull(ranks("WS_REL_CORE"));
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        // February 30 is not a valid date, so the server's 0103 message is expected.
        restrict("0144", "2024/2/30-0:0:0", "2024/3/1-0:0:0");
        Gui.clickLater(browser().getOkButton());
        // Only the first 60 characters of the expected message are passed to await.
        watcher.await(CATJTINLS.getText("ADLServer", "0103", new String[] { "2024/2/30-0:0:0", "2024/3/1-0:0:0" }).substring(0, 60));
        Gui.click(Gui.button(frame, text("OPEN_WS")));
        restrict("0142", "none");
        Gui.clickLater(browser().getOkButton());
        // A non-numeric count gives the same 0103 message, built with lastRevisions; only its
        // first 50 characters are passed.
        watcher.await(CATJTINLS.getText("ADLServer", "0103", new String[] { "none", "lastRevisions" }).substring(0, 50));
        assertNull(ranks("WS_REL_CORE"));
    }

    @Test
    @Order(12)
    void onlineHelpNeedsAdlDoc() throws Throwable {
        start();
        // Ordered before the last test, which loads ADL_DOC into the environment, so here help
        // gives the 0220 message.
        Gui.clickLater(Gui.button(frame, text("ONLINE_HELP")));
        watcher.await(text("0220"));
    }

    @Test
    @Order(13)
    void exitClosesTheFrameOnly() throws Throwable {
        start();
        Gui.click(Gui.button(frame, text("EXIT")));
        // After EXIT the frame is no longer displayable, and the tests that follow keep running.
        assertFalse(Gui.call(frame::isDisplayable));
    }

    @Test
    @Order(14)
    void withAdlDebugAndAdlDocTheDebugMenuAndTheHelpPageShow() throws Throwable {
        File env = File.createTempFile("env", ".txt");
        // The environment file sets ADL_DEBUG and ADL_DOC for the rest of the run, and it is
        // deleted once loaded.
        Files.write(env.toPath(), "ADL_DEBUG=1\nADL_DOC=/doc/en/index.htm\n".getBytes());
        CATJTIEnvironment.loadEnvironmentFromFile(env.getPath());
        env.delete();
        start();
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        // Standard output is captured only for the help click and restored in the finally block,
        // even when the click fails.
        System.setOut(new PrintStream(shown, true));
        try {
            Gui.click(Gui.button(frame, text("ONLINE_HELP")));
        } finally {
            System.setOut(out);
        }
        // The help page path is derived relative to ADL_DOC's directory: /doc/en/index.htm leads
        // to /doc/en/../CAAWsmQuickRefs/....
        assertTrue(shown.toString().contains("/doc/en/../CAAWsmQuickRefs/CAAWsmWsHistoryGUI.htm#"), shown.toString());

        // With ADL_DEBUG set, the WINDOW entry opens the debug output dialog.
        Gui.click(Gui.button(frame, text("WINDOW")));
        Gui.window(ADLOutputDebugDialogHistory.class, d -> true);
        JMenu view = Gui.find(frame, JMenu.class, m -> text("VIEW").equals(m.getText()));
        // The SETTINGS item under VIEW shows the debug classes.
        Gui.clickLater(Gui.find(view, JMenuItem.class, i -> text("SETTINGS").equals(i.getText())));
        Gui.await(() -> frame.getDebugClasses().isShowing());
    }
}
