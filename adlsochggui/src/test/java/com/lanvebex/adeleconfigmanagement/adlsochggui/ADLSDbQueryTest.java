/*
 * Tests the Find dialog and Refresh against the test store, and the links and layout of the graphs
 * built from it. One DialogWatcher is shared by all tests in the class, opened once before them
 * and closed once after, while frames are closed after each test. find leaves the OK click
 * pending, so the caller can wait for the message or found list the search produces; after each
 * error the search dialog must show again. One test adds a sixth content change with SOChg.update
 * and deletes those rows in a finally block, rows that refer to others first.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.MAIN_C;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.node;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.text;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.title;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOFoundListTableDialog;
import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Find, Refresh and the graphs they build, on the sample store. */
class ADLSDbQueryTest {

    static DialogWatcher watcher;

    @BeforeAll
    static void watch() {
        watcher = new DialogWatcher();
    }

    @AfterAll
    static void unwatch() {
        watcher.close();
    }

    @AfterEach
    void close() {
        SOChg.closeAll();
    }

    /** File > Find, the entry of that kind, then OK, whose search runs on the event thread. */
    static void find(ADLSMainFrame frame, JRadioButton kind, String entry) {
        // Gui.button finds the frame's button by its text, FIND.
        Gui.click(Gui.button(frame, text("FIND")));
        Gui.await(frame.searchDialog::isShowing);
        Gui.run(() -> {
            kind.setSelected(true);
            frame.searchDialog.memComboBox.getEditor().setItem(entry);
        });
        // OK is clicked later, so this method returns while the search is still running and the
        // caller can wait for its outcome.
        Gui.clickLater(frame.searchDialog.okButton);
    }

    static List<String> names(Vector<?> nodes) {
        // Names of a node vector such as sources or targets, in vector order; each element is cast
        // to ADLSGraphNode.
        return nodes.stream().map(n -> ((ADLSGraphNode) n).getName()).collect(Collectors.toList());
    }

    @Test
    void findReportsWhatItDoesNotFindAndOffersTheSearchAgain() throws Throwable {
        ADLSMainFrame frame = SOChg.start("soid:" + MAIN_C);

        // Each kind gets an entry of full length that matches nothing: radioButton2 an object id
        // of 20 characters, radioButton3 a change id of 25, radioButton1 a path. Each search shows
        // its own message with the entry, and the search dialog comes back.
        find(frame, frame.searchDialog.radioButton2, "SO-NONE0-00000000099");
        watcher.await(text("2108", "SO-NONE0-00000000099"));
        Gui.await(frame.searchDialog::isShowing);
        find(frame, frame.searchDialog.radioButton3, "CHG-NONE0-CONT-0000000001");
        watcher.await(text("2107", "CHG-NONE0-CONT-0000000001"));
        Gui.await(frame.searchDialog::isShowing);
        find(frame, frame.searchDialog.radioButton1, "Kernel/none.c");
        watcher.await(text("2105", "Kernel/none.c"));
        Gui.await(frame.searchDialog::isShowing);
        // src/main.c ends the path of main.c, but From the root path asks for the whole path
        JCheckBox fromRoot = Gui.find(frame.searchDialog, JCheckBox.class,
                b -> CATJTINLS.getText("ADLJBasic", "0020").equals(b.getText()));
        Gui.run(() -> fromRoot.setSelected(true));
        find(frame, frame.searchDialog.radioButton1, "src/main.c");
        watcher.await(text("2105", "src/main.c"));
        Gui.await(frame.searchDialog::isShowing);

        // the graphs found before stay
        assertEquals(5, SOChg.names(frame.getCanvasChContent()).size());
    }

    @Test
    void aPathOfSeveralObjectsListsThemAndTheOnePickedShowsFromItsDatabases() throws Throwable {
        ADLSMainFrame frame = SOChg.start("soid:" + MAIN_C);

        // Kernel/Makefile names two objects, so a list opens instead of a graph.
        find(frame, frame.searchDialog.radioButton1, "Kernel/Makefile");
        ADLSOFoundListTableDialog list = frame.sOFoundListTableDialog;
        Gui.await(list::isShowing);
        assertEquals("2 " + CATJTINLS.getText("ADLJBasic", "0025") + "Kernel/Makefile", list.m_title.getText());
        // Finds the row whose database column, 7, holds only DEPTDB; -1 if none does.
        int legacy = Gui.call(() -> {
            for (int i = 0; i < list.m_sorter.getRowCount(); i++) {
                if (Arrays.equals(new String[] {"DEPTDB"}, (String[]) list.m_sorter.getValueAt(i, 7))) {
                    return i;
                }
            }
            return -1;
        });
        assertEquals("SO-LMAKE-00000000010", Gui.call(() -> list.m_sorter.getValueAt(legacy, 0)));
        Gui.run(() -> list.m_table.setRowSelectionInterval(legacy, legacy));
        Gui.click(Gui.button(list, CATJTINLS.getText("ADLJBasic", "OK")));

        assertFalse(Gui.call(list::isShowing));
        // Choosing that row loads SO-LMAKE-00000000010 from DEPTDB alone, retitles the frame and
        // shows its two content changes.
        assertEquals("SO-LMAKE-00000000010", frame.dbQuery.getCurrentSO().getIdentifier());
        assertArrayEquals(new String[] {"DEPTDB"}, frame.dbQuery.getDbIdArray());
        assertEquals(text("0122") + "Kernel/Makefile" + text("0082") + "Makefile" + text("0083"), title(frame));
        assertEquals(Arrays.asList("1.LegacyInt", "2.LegacyDev"), SOChg.names(frame.getCanvasChContent()));
    }

    @Test
    void refreshShowsChangesMadeSinceAndProjectRefusesAContentIdOfTheWrongLength(@TempDir Path dir)
            throws Throwable {
        ADLSMainFrame frame = SOChg.start("soid:" + MAIN_C);
        String chg = "CHG-MAINC-CONT-0000000006";
        // FC-MAINC-6 is 10 characters where a content id needs 20, so projecting it shows message
        // 0400 with 10 and 20 and writes no file.
        SOChg.update("INSERT INTO file_content (id, type, fs_date, data) VALUES (?, 'TEXT', ?, ?)",
                "FC-MAINC-6", "2024-01-27 10:00:00", "int main;");
        SOChg.update("INSERT INTO file_content_in_server (id, file_content_id, ws_tree_id) VALUES (?, ?, ?)",
                "FCS-MAINC-6", "FC-MAINC-6", "TREE_CORE");
        // Rank 5 and event EV-FIXA-C2 make the new change show as node 5.FixA, one level below
        // 4.FixA.
        SOChg.update("INSERT INTO so_chg (id, so_id, type, rank, file_content_id, evt_id) VALUES (?, ?, ?, ?, ?, ?)",
                chg, MAIN_C, "CH_CONTENT", 5, "FC-MAINC-6", "EV-FIXA-C2");
        // Links the new change to CHG-MAINC-CONT-0000000005, which becomes its only source,
        // 4.FixA.
        SOChg.update("INSERT INTO so_chg_pred VALUES (?, ?)", chg, "CHG-MAINC-CONT-0000000005");
        try {
            // Refresh is found in the toolbar by its action command rather than its label, and
            // must pick up rows inserted after the frame opened.
            Gui.click(Gui.find(frame.ADLToolBar, AbstractButton.class,
                    b -> text("REFRESH").equals(b.getActionCommand())));
            assertEquals(Arrays.asList("3.Integ"), names(node(frame.getCanvasChContent(), "4.FixA").sources));
            assertEquals(Arrays.asList("4.FixA"), names(node(frame.getCanvasChContent(), "5.FixA").sources));

            SOChg.press(frame, frame.getCanvasChContent(), "5.FixA", false);
            SOChg.choose(frame, frame.getFrameMenuBar().optionProject, true);
            JDialog save = Gui.window(JDialog.class, d -> text("1041").equals(d.getTitle()));
            File out = dir.resolve("out.c").toFile();
            Gui.run(() -> {
                Gui.findAll(save, JTextField.class).get(0).setText(out.getPath());
                Gui.findAll(save, JOptionPane.class).get(0).setValue(text("OK"));
            });
            watcher.await(text("0400", "FC-MAINC-6", "10", "20"));
            assertFalse(out.exists());
        } finally {
            // Rows that refer to others are deleted first, so the store ends as it was for later
            // tests even if an assertion fails.
            SOChg.update("DELETE FROM so_chg_pred WHERE so_chg_id = ?", chg);
            SOChg.update("DELETE FROM so_chg WHERE id = ?", chg);
            SOChg.update("DELETE FROM file_content_in_server WHERE id = ?", "FCS-MAINC-6");
            SOChg.update("DELETE FROM file_content WHERE id = ?", "FC-MAINC-6");
        }
    }

    @Test
    void eachChangeIsLinkedFromItsPredecessorsOfItsTypeAndLaidOutByDepth() throws Throwable {
        ADLSMainFrame frame = SOChg.start("soid:" + MAIN_C);
        ADLSCanvas content = frame.getCanvasChContent();

        // 3.Integ merges 2.DevA and 2.DevB and is followed by 4.FixA, while 1.Integ branches into
        // both.
        ADLSGraphNode merge = node(content, "3.Integ");
        assertEquals(Arrays.asList("2.DevA", "2.DevB"), names(merge.sources));
        assertEquals(Arrays.asList("4.FixA"), names(merge.targets));
        assertEquals(Arrays.asList("2.DevA", "2.DevB"), names(node(content, "1.Integ").targets));
        // each node lies on the line of its depth, its change's rank, below its predecessors
        for (Object n : content.getModel().nodeVector) {
            assertEquals(((ADLCMJSoftObjChange) ((ADLSGraphNode) n).getUserObject()).getRank(), ((ADLSGraphNode) n).depth);
        }
        // Nodes of the same depth share a y, and y grows with depth, so 1.Integ is above 2.DevA,
        // which is above 3.Integ.
        assertEquals(node(content, "2.DevA").y, node(content, "2.DevB").y);
        assertTrue(node(content, "1.Integ").y < node(content, "2.DevA").y && node(content, "2.DevA").y < merge.y);
        // the name the object was created with, from its first move, names every node
        assertEquals("main.c", node(frame.getCanvasChMove(), "2.FixA").getCreationName());
        // The move graph links 2.FixA back to 1.Integ, while 1.Integ, the first exec change, has
        // no sources.
        assertEquals(Arrays.asList("1.Integ"), names(node(frame.getCanvasChMove(), "2.FixA").sources));
        assertEquals(0, node(frame.getCanvasChExec(), "1.Integ").sources.size());
    }
}
