/*
 * Drives the change graphs of main.c as a user would. Each test gets a new frame on that object,
 * selects nodes by presses, opens menu items and dialogs, then reads back the selected node, the
 * info text, whether menu items are enabled, or files written by external tools. The fields set in
 * start are shared by the helpers below. A DialogWatcher is created before the frame, and tests
 * wait on it for expected messages. After each test it is closed, along with the frames SOChg
 * opened, including second windows such as the folder frame.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.MAIN_C;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.choose;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.content;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.info;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.names;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.node;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.press;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.text;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.title;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgGrpCRFoundListTableDialog;
import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs on the change graphs of main.c, through the menus and mouse presses of its frame. */
class ADLSCanvasTest {

    /**
     * Created before the frame so it is already in place for any message box the frame shows;
     * tests call await on it with the exact text they expect.
     */
    DialogWatcher watcher;
    ADLSMainFrame frame;
    /**
     * The content-change graph, which most tests press nodes on; set once per test from the frame
     * built in start.
     */
    ADLSCanvas contents;
    ADLSMenuBar bar;

    @BeforeEach
    void start() throws Throwable {
        watcher = new DialogWatcher();
        // Every test starts from its own frame on main.c, opened with the same soid: argument the
        // command line accepts.
        frame = SOChg.start("soid:" + MAIN_C);
        contents = frame.getCanvasChContent();
        bar = frame.getFrameMenuBar();
    }

    @AfterEach
    void close() {
        watcher.close();
        SOChg.closeAll();
    }

    /**
     * Name of the canvas's selected node, or null when nothing is selected; read inside Gui.call
     * on the event thread.
     */
    static String selected(ADLSCanvas canvas) {
        return Gui.call(() -> canvas.selectedNode == null ? null : canvas.selectedNode.getName());
    }

    static boolean enabled(ADLSMainFrame frame, JMenuItem item) {
        return Gui.call(() -> {
            // The Change menu's popup is fetched before isEnabled is read, both in the same
            // event-thread call; only the item's enabled flag is returned.
            frame.getFrameMenuBar().Change.getPopupMenu();
            return item.isEnabled();
        });
    }

    /** Tools > Settings: these UNIX editing and comparison tools, then OK. */
    void tools(String editor, String diff) {
        // Settings is clicked later and then awaited, instead of clicked directly, so this thread
        // is free to fill the dialog while it is open.
        ADLSSettingsDialog settings = frame.getSettingsDialog();
        Gui.clickLater(bar.Settings);
        Gui.await(settings::isShowing);
        Gui.run(() -> {
            settings.unixEditingToolField.setText(editor);
            settings.unixDiffToolField.setText(diff);
        });
        // OK applies both fields; passing empty strings leaves no tool set, which the test for a
        // missing tool relies on.
        Gui.click(settings.okButton);
    }

    /** A tool that copies each file it is given to dir/<name><n>. */
    static String copier(Path dir, String name) throws Exception {
        // The script copies its first argument to dir/<name>1 and every later one to dir/<name>2,
        // through dir/tmp and a move, so the target appears only once complete. For example,
        // copier(dir, "compared") given a then b leaves compared1 equal to a and compared2 equal
        // to b.
        File script = dir.resolve(name + ".sh").toFile();
        Files.write(script.toPath(), ("#!/bin/sh\nn=1\nfor f; do cp \"$f\" " + dir + "/tmp && mv " + dir + "/tmp "
                + dir + "/" + name + "$n; n=2; done\n").getBytes());
        // Made executable so its path can be used directly as the tool command in Settings.
        script.setExecutable(true);
        return script.getPath();
    }

    /**
     * Waits until the file exists, then returns its whole text decoded as UTF-8.
     */
    static String await(File file) throws Exception {
        Gui.await(file::exists);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void pressingAChangeShowsItsInformationUntilAnotherTabIsChosen() {
        // Pressing 2.DevA selects it and fills the info with the object path and type, its change
        // id, its file content and CS-BOOT.
        press(frame, contents, "2.DevA", false);

        assertEquals("2.DevA", selected(contents));
        String info = info(frame);
        assertTrue(info.startsWith("Software object Kernel/src/main.c, type FILE_ELEM"), info);
        assertTrue(info.contains("CHG-MAINC-CONT-0000000002") && info.contains("FC-MAINC-00000000002")
                && info.contains("CS-BOOT"), info);
        // Moving to tab 3 must clear the info text entirely.
        Gui.run(() -> frame.getADLTabbedPane().setSelectedIndex(3));
        assertEquals("", info(frame));
    }

    @Test
    void aChangeDraggedAfterAPanEndingOnAChangeMoves() {
        press(frame, contents, "2.DevA", false);
        // Node positions are taken before the events; x is kept to check that the drag moves
        // 2.DevA by exactly its 40-pixel offset.
        ADLSGraphNode panEnd = node(contents, "1.Integ");
        ADLSGraphNode moved = node(contents, "2.DevA");
        int x = moved.x;
        Gui.run(() -> {
            // A press at (2, 2) released over 1.Integ ends a pan on a node; the next press on
            // 2.DevA and drag from x + 5 to x + 45 must still move that node to x + 40.
            contents.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, 2, 2));
            contents.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, panEnd.x + 5, panEnd.y + 5));
            contents.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, moved.x + 5, moved.y + 5));
            contents.dispatchEvent(mouse(MouseEvent.MOUSE_DRAGGED, moved.x + 45, moved.y + 5));
        });
        assertEquals(x + 40, (int) Gui.call(() -> moved.x));
    }

    MouseEvent mouse(int id, int x, int y) {
        // Left-button event with one click and no modifiers at (x, y), sourced on the content
        // canvas so it can be dispatched straight to it.
        return new MouseEvent(contents, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    @Test
    void aContentOnNoServerCannotBeEditedProjectedOrCompared() {
        // 1.Integ has no content on a server, so Edit, Project, Compare with and Propagate by
        // collect must all be disabled; 2.DevA enables all four.
        press(frame, contents, "1.Integ", false);
        for (JMenuItem item : new JMenuItem[] {bar.optionEdit, bar.optionProject, bar.optionCompareWith,
                bar.optionPropagateByCollect}) {
            assertFalse(enabled(frame, item), item.getText());
        }
        press(frame, contents, "2.DevA", false);
        for (JMenuItem item : new JMenuItem[] {bar.optionEdit, bar.optionProject, bar.optionCompareWith,
                bar.optionPropagateByCollect}) {
            assertTrue(enabled(frame, item), item.getText());
        }
    }

    @Test
    void editAndCompareWithRunTheToolsOfTheSettingsOnTheContents(@TempDir Path dir) throws Exception {
        // Both tools are copier scripts, so what each tool was given can be read back from dir.
        tools(copier(dir, "edited"), copier(dir, "compared"));

        press(frame, contents, "4.FixA", false);
        // Edit on 4.FixA runs the editing tool once, on file content FC-MAINC-00000000005.
        assertTrue(choose(frame, bar.optionEdit, false));
        assertEquals(content("FC-MAINC-00000000005"), await(dir.resolve("edited1").toFile()));

        // Compare with waits for a second node: pressing 3.Integ runs the diff tool with 3.Integ's
        // content (…4) as the first file and the selected 4.FixA's (…5) as the second.
        assertTrue(choose(frame, bar.optionCompareWith, false));
        press(frame, contents, "3.Integ", false);
        assertEquals(content("FC-MAINC-00000000004"), await(dir.resolve("compared1").toFile()));
        assertEquals(content("FC-MAINC-00000000005"), await(dir.resolve("compared2").toFile()));
    }

    @Test
    void editAndCompareWithoutAToolSayWhereToSetOne() throws Exception {
        // With both tool fields empty, Edit and Compare with each show their own text (1024 or
        // 1023) followed by the shared text 1022.
        tools("", "");

        press(frame, contents, "4.FixA", false);
        choose(frame, bar.optionEdit, false);
        watcher.await(text("1024") + text("1022"));
        choose(frame, bar.optionCompareWith, false);
        press(frame, contents, "3.Integ", false);
        watcher.await(text("1023") + text("1022"));
    }

    @Test
    void projectWritesTheContentIntoTheFileChosen(@TempDir Path dir) throws Exception {
        // Project on 2.DevB opens a save dialog titled 1041; its content, FC-MAINC-00000000003,
        // must end up in the file typed there.
        press(frame, contents, "2.DevB", false);
        assertTrue(choose(frame, bar.optionProject, true));
        JDialog save = Gui.window(JDialog.class, d -> text("1041").equals(d.getTitle()));
        File out = dir.resolve("main.c").toFile();
        Gui.run(() -> {
            Gui.findAll(save, JTextField.class).get(0).setText(out.getPath());
            // Setting the option pane's value to the OK text answers the dialog as a press on OK
            // would.
            Gui.findAll(save, JOptionPane.class).get(0).setValue(text("OK"));
        });
        assertEquals(content("FC-MAINC-00000000003"), await(out));
    }

    @Test
    void collectPropagationListsTheWorkspacesTheChangeReachedNewestFirst() {
        press(frame, contents, "2.DevA", false);
        assertTrue(choose(frame, bar.optionPropagateByCollect, false));

        // The found-list dialog is titled with text 0027 and the change id; each row is read as
        // "workspace event" from sorter columns 1 and 0, in displayed order.
        ADLSOChgGrpCRFoundListTableDialog list = frame.sOChgGrpCRFoundListTableDialog;
        assertTrue(Gui.call(list::isShowing));
        assertEquals(CATJTINLS.getText("ADLJBasic", "0027") + "CHG-MAINC-CONT-0000000002", list.m_title.getText());
        List<String> rows = Gui.call(() -> {
            List<String> r = new ArrayList<String>();
            for (int i = 0; i < list.m_sorter.getRowCount(); i++) {
                r.add(list.m_sorter.getValueAt(i, 1) + " " + list.m_sorter.getValueAt(i, 0));
            }
            return r;
        });
        // The dialog is cancelled before the rows are compared, so it is closed whether or not the
        // assertion holds.
        Gui.run(list::cancelButtonActionPerformed);
        assertEquals(Arrays.asList("RelFix adl_mk_ws", "Rel adl_mk_ws", "FixA adl_mk_ws", "DevB adl_sync", "Integ adl_collect", "DevA adl_publish"), rows);
    }

    /** Tools > 3000 (or the given item), then OK on a workspace name (byRevision false) or revision name. */
    void seenIn(JMenuItem item, boolean byRevision, String name) {
        // byRevision picks radioButton2 with the revision combo, otherwise radioButton1 with the
        // workspace combo; the name goes into the combo's editor, and the dialog must be gone
        // after OK.
        ADLSSearchOnWsRevDialog search = frame.searchOnWsRevDialog;
        Gui.click(item);
        Gui.await(search::isShowing);
        Gui.run(() -> {
            (byRevision ? search.radioButton2 : search.radioButton1).setSelected(true);
            (byRevision ? search.memWsRevComboBox : search.memWsComboBox).getEditor().setItem(name);
        });
        Gui.click(search.okButton);
        assertFalse(Gui.call(search::isShowing));
    }

    @Test
    void theChangeSeenInAWorkspaceOrRevisionIsSelectedAndTheChosenOneCheckedAgainstIt() {
        // Seen in workspace DevB selects 3.Integ; only the first info line, up to and including
        // its newline, is compared.
        seenIn(bar.ChangeSearch, false, "DevB");
        assertEquals("3.Integ", selected(contents));
        assertEquals(text("2022") + "DevB" + text("2023") + "3.Integ\n", info(frame).substring(0, info(frame).indexOf('\n') + 1));

        seenIn(bar.ChangeSearch, true, "DevA.CoreTree.2");
        assertEquals("2.DevA", selected(contents));
        assertTrue(info(frame).startsWith(text("2028") + "DevA.CoreTree.2" + text("2023") + "2.DevA"), info(frame));

        // With 2.DevB selected, the check against revision WR-DEVA-CORE-3 selects 3.Integ and
        // reports on 2.DevB against that revision.
        press(frame, contents, "2.DevB", false);
        assertTrue(enabled(frame, bar.optionShowIfSOChgIsSeenInWs));
        seenIn(bar.optionShowIfSOChgIsSeenInWs, true, "WR-DEVA-CORE-3");
        assertEquals("3.Integ", selected(contents));
        assertTrue(info(frame).startsWith(text("2020") + "2.DevB\n" + text("2028") + "WR-DEVA-CORE-3"), info(frame));
        assertTrue(info(frame).contains(text("2024") + text("2025") + text("2029") + "WR-DEVA-CORE-3"), info(frame));
    }

    @Test
    void lastModificationInAWorkspaceOrByAUserSelectsTheDeepestOfTheirChanges() {
        // Last modification lists the four workspaces and four users in alphabetical order;
        // workspace Integ gives its deepest change, 3.Integ.
        Gui.clickLater(bar.LastChangeSearch);
        Gui.await(contents.workspaceUserListDialog::isShowing);
        assertEquals("DevA DevB FixA Integ", Gui.call(() -> items(contents.wsComboBox)));
        assertEquals("asmith bmartin cchen jdoe", Gui.call(() -> items(contents.userComboBox)));
        Gui.run(() -> contents.wsComboBox.setSelectedItem("Integ"));
        Gui.click(contents.okButton);
        assertEquals("3.Integ", selected(contents));

        Gui.clickLater(bar.LastChangeSearch);
        Gui.await(contents.workspaceUserListDialog::isShowing);
        Gui.run(() -> {
            // Selecting the user radio makes the user combo the one searched; jdoe's deepest
            // change is 2.DevA.
            contents.user.setSelected(true);
            contents.userComboBox.setSelectedItem("jdoe");
        });
        Gui.click(contents.okButton);
        assertFalse(Gui.call(contents.workspaceUserListDialog::isShowing));
        assertEquals("2.DevA", selected(contents));
    }

    /**
     * Joins the combo box's items with single spaces, in list order, casting each to String;
     * callers run it inside Gui.call.
     */
    static String items(javax.swing.JComboBox<?> box) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add((String) box.getItemAt(i));
        }
        return String.join(" ", items);
    }

    @Test
    void showCheckOutListsWhereTheFileIsCheckedOut() throws Throwable {
        // On tab 1 the info starts empty, and Check out then lists main.c's check-out in image
        // DevA_unix, workspace DevA, tree CoreTree.
        Gui.run(() -> frame.getADLTabbedPane().setSelectedIndex(1));
        assertEquals("", info(frame));
        assertTrue(Gui.call(bar.CheckOut::isEnabled));
        Gui.click(bar.CheckOut);
        assertTrue(info(frame).startsWith(text("1000", MAIN_C) + "  image DevA_unix, workspace DevA, workspace tree CoreTree"),
                info(frame));

        // A second frame, on SO-UTILC-00000000004, must show exactly text 1002 with that id and
        // nothing more.
        ADLSMainFrame utilC = SOChg.start("soid:SO-UTILC-00000000004");
        Gui.click(utilC.getFrameMenuBar().CheckOut);
        assertEquals(text("1002", "SO-UTILC-00000000004"), info(utilC));
    }

    @Test
    void openFolderShowsTheFolderOfTheMoveInASecondWindow() {
        ADLSCanvas moves = frame.getCanvasChMove();
        press(frame, moves, "1.Integ", false);
        assertTrue(choose(frame, bar.optionOpenFolder, false));

        // The folder window is found as a frame other than the first whose title, read on the
        // event thread, begins with text 0120.
        ADLSMainFrame folder = Gui.window(ADLSMainFrame.class, w -> w != frame && SOChg.titleOnEdt(w).startsWith(text("0120")));
        assertEquals(text("0120") + "SO-KSRC0-00000000002" + text("0082") + "src" + text("0083"), title(folder));
        assertEquals(Arrays.asList("1.Integ"), names(folder.getCanvasChMove()));
        // The folder frame holds only the move 1.Integ, with tab 0 and Check out disabled, while
        // the first frame stays shown.
        assertFalse(Gui.call(() -> folder.getADLTabbedPane().isEnabledAt(0)));
        assertFalse(Gui.call(folder.getFrameMenuBar().CheckOut::isEnabled));
        assertTrue(frame.isShowing());
    }
}
