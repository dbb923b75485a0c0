/*
 * The tests drive one shared main window through its menu items and check what the window, the
 * store and the image files show afterwards. Each step builds on the state the step before it left
 * behind: the chosen target tree, the selection, the compare tool in the settings, the forgotten
 * object and the imported changes. awaitTree and the waits on the Import item decide when a job
 * has finished. seen reads the store directly, so a test can tell a simulation, which must change
 * nothing, from an import, which must change DevA.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.content;
import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.paths;
import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.select;
import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.lanvebex.adlstandin.server.ADLStore;
import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

/**
 * The jobs of the import GUI through its main window, started as Main starts it, origin
 * FixA into DevA, on the sample store with the adl_* command stand-ins: the changes since the last
 * import, since a chosen date, at a date and of chosen revisions; the target tree of an object;
 * settings; compare; forget; simulation and import. In this order: the import changes DevA.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ImportJobsTest {

    /**
     * Projection paths of the tree shown for the changes since LAST_IMPORT. The path count differs
     * from the object count in the information text, because parent folders are listed too; the
     * since-date step adds three paths to this set.
     */
    static final Set<String> SINCE_LAST_IMPORT = Set.of("Kernel", "Kernel/src", "Kernel/src/kmain.c",
            "Kernel/src/util.c", "Scripts", "Scripts/install.sh", "Tools", "Tools/release.sh");

    /**
     * Static so that every test shares it: the compare script written in order 3 and the files
     * that script copies are read again in order 4.
     */
    @TempDir
    static Path tools;
    static ADLMainFrame frame;

    @BeforeAll
    static void start() throws Throwable {
        frame = ImportGuiTesting.start();
    }

    /**
     * Finds the button whose text is the catalog text of that key; the same lookup also reads the
     * Import item's enabled state.
     */
    static AbstractButton menu(String key) {
        return Gui.button(frame, text(key));
    }

    static String info() {
        return content(ADLMainFrame.informationDocument);
    }

    static String output() {
        return content(ADLMainFrame.outputDocument);
    }

    /** Waits until the window shows that information and the tree of those objects, job done. */
    static void awaitTree(String information, Set<String> expected) {
        // Waiting on the Import item as well as on the text and tree means a match seen before the
        // job ends is not taken as done.
        AbstractButton importItem = menu("IMPORT");
        try {
            Gui.await(() -> info().equals(information) && paths().equals(expected) && importItem.isEnabled());
        } catch (AssertionError e) {
            // On timeout, rethrows with what the window showed at that moment, read on the event
            // thread, and keeps the original failure as the cause.
            throw new AssertionError(Gui.call(() -> info() + " " + paths()), e);
        }
    }

    /**
     * Texts of the ADLCommands catalog, in which the simulation writes its lines.
     */
    static String command(String key, Object... args) {
        return CATJTINLS.getText("ADLCommands", key, args);
    }

    /** The ids of the changes the workspace part sees now. */
    static Set<String> seen(String wsId) throws Exception {
        // The connection is closed even when the query throws; the first column of each row is
        // taken as the change id.
        try (Connection c = ADLStore.open(System.getenv("ADL_CENTRAL_DB_ID"))) {
            return ADLStore.seenChanges(c, wsId, ADLStore.currentRank(c, wsId), null).stream()
                    .map(r -> (String) r[0]).collect(Collectors.toSet());
        }
    }

    @Test
    @Order(1)
    void startShowsTheChangesSinceTheLastImportAndWarnsOfAnImageNotRefreshed() throws Exception {
        // The dialog with message 0061 for FixA must be recorded by the watcher before the tree is
        // checked.
        ImportGuiTesting.watcher.await(text("0061", "FixA"));
        // 5 objects with 16 changes: CoreTree's rank 2, ToolsTree's ranks 2 and 3
        awaitTree(text("0084", ImportGuiTesting.LAST_IMPORT) + text("0087", 5, 16), SINCE_LAST_IMPORT);
    }

    @Test
    @Order(2)
    void importNeedsATargetTreeForEachChosenObject() throws Exception {
        // DevA has no Scripts framework: the user chooses the tree, for Scripts and what it holds
        Gui.clickLater(menu("IMPORT"));
        // Import stops on message 0062, which names Scripts and DevA, because no target tree is
        // known for it yet.
        ImportGuiTesting.watcher.await(text("0062", "Scripts", "DevA"));
        select("Scripts");
        Gui.clickLater(menu("TARGET_TREE"));
        // The chooser opens for the selected object; typing a tree name in its first field is what
        // the next lines rely on to enable OK.
        ADLTreeChooser chooser = Gui.window(ADLTreeChooser.class, d -> true);
        Gui.type(Gui.findAll(chooser, JTextField.class).get(0), "ToolsTree");
        Gui.click(Gui.button(chooser, text("OK")));
        // The information text ends its 0037 line with the chosen tree; the next assertion checks
        // that the choice made on Scripts also reached an object under it.
        Gui.await(() -> info().contains(text("0037") + "ToolsTree\n"));
        assertEquals("ToolsTree", ((ADLSO) select("Scripts/install.sh").getUserObject()).getTargetTree());

        // With every object unselected, Import must end the output with message 0500; selecting
        // all again lets the later steps work on every object.
        Gui.run(() -> ADLMainFrame.rootNode.unselect(true));
        Gui.click(menu("IMPORT"));
        assertTrue(output().endsWith(text("0500") + "\n"), output());
        Gui.run(() -> ADLMainFrame.rootNode.select(true));
    }

    @Test
    @Order(3)
    void settingsChangeTheSplitAndTheToolsDefaultShowsTheShippedOnes() throws Exception {
        // The script copies its first argument to origin.txt, and its second to target.tmp before
        // renaming that to target.txt, so once target.txt exists both copies are complete.
        Path tool = tools.resolve("compare");
        Files.writeString(tool, "#!/bin/sh\ncp \"$1\" " + tools + "/origin.txt\ncp \"$2\" " + tools + "/target.tmp\n"
                + "mv " + tools + "/target.tmp " + tools + "/target.txt\n");
        tool.toFile().setExecutable(true);
        ADLSettingsDialog settings = ADLMainFrame.settingsDialog;
        Gui.click(menu("SETTINGS"));
        // The HORIZONTAL_SPLIT choice is expected to give the Swing orientation VERTICAL_SPLIT,
        // with one pane above the other.
        Gui.click(Gui.button(settings, text("HORIZONTAL_SPLIT")));
        Gui.run(() -> settings.unixDiffToolField.setText(tool.toString()));
        Gui.click(Gui.button(settings, text("OK")));
        assertFalse(settings.isShowing());
        assertEquals(JSplitPane.VERTICAL_SPLIT, (int) Gui.call(ADLMainFrame.ADLSplitPane::getOrientation));
        // The settings are saved as key=value lines under HOME, where these two lines must appear.
        List<String> saved = Files.readAllLines(Paths.get(System.getenv("HOME"), "ADLImportGuiParams/ADLImportGuiParams.properties"));
        assertTrue(saved.containsAll(Arrays.asList("SplitMode=HORIZONTAL", "unixDiffTool=" + tool)), saved.toString());

        // Default fills in the shipped settings; Cancel keeps the ones in use
        Gui.click(menu("SETTINGS"));
        Gui.click(Gui.button(settings, text("DEFAULT")));
        // Default shows the shipped values, vimdiff in an xterm and the vertical split, without
        // applying them.
        assertEquals("xterm -e vimdiff", Gui.call(settings.unixDiffToolField::getText));
        assertTrue(Gui.call(settings.VerticalSplitModeItem::isSelected));
        Gui.click(Gui.button(settings, text("CANCEL")));
        // After Cancel, the script chosen above is still the diff tool in use, which the compare
        // step needs.
        assertEquals(tool.toString(), settings.getCurrentunixDiffTool());
    }

    @Test
    @Order(4)
    void compareGivesTheToolTheOriginContentThenTheCurrentOne() throws Exception {
        select("Kernel/src/kmain.c");
        Gui.click(menu("COMPARE"));
        // target.txt is the last file the script writes, so its presence means origin.txt is
        // complete too.
        Gui.await(() -> Files.exists(tools.resolve("target.txt")));
        // FixA's new content of main.c, DevA's collected one
        assertTrue(Files.readString(tools.resolve("origin.txt")).contains("start_kernel();"));
        String current = Files.readString(tools.resolve("target.txt"));
        assertTrue(current.contains("check_endianness();") && !current.contains("start_kernel"), current);
    }

    @Test
    @Order(5)
    void forgottenObjectIsLeftOutOfTheSimulationWhichChangesNothing() throws Exception {
        // Forget must show message 0032 and unselect the node, which leaves its change out of the
        // next jobs.
        ADLTreeNode kmain = select("Kernel/src/kmain.c");
        Gui.click(menu("FORGET"));
        assertTrue(info().contains(text("0032")) && !kmain.isSelected(), info());

        // Snapshot of what the core part of DevA sees, compared after the simulation.
        Set<String> before = seen("WS_DEVA_CORE");
        AbstractButton importItem = menu("IMPORT");
        Gui.click(menu("SIMULATION"));
        // The job counter back at zero, with Import enabled again, marks the end of the
        // simulation.
        Gui.await(() -> ADLImport._nbOfJobs == 0 && importItem.isEnabled());
        String output = output();
        assertTrue(output.contains(command("WOULD_IMPORT", "CHG-UTILC-DELE-0000000002", "CH_DELETED", "CoreTree",
                "DevA.CoreTree.4")), output);
        // The Scripts move goes into ToolsTree, the tree chosen in order 2, at DevA's next
        // ToolsTree revision.
        assertTrue(output.contains(command("WOULD_IMPORT", "CHG-SCRPT-MOVE-0000000001", "MOVE", "ToolsTree",
                "DevA.ToolsTree.3")), output);
        assertFalse(output.contains("CHG-MAINC-CONT-0000000005"), output);
        // Nothing seen changes and the last-import file still holds LAST_IMPORT, so the simulation
        // wrote neither the store nor the date.
        assertEquals(before, seen("WS_DEVA_CORE"));
        assertEquals(ImportGuiTesting.LAST_IMPORT, Files.readString(lastImport()));
    }

    static Path lastImport() {
        return Paths.get(System.getenv("ADL_IMAGE_DOS_DIR"), "ToolsData/ADLImportGUI/LastImportFromFixA");
    }

    @Test
    @Order(6)
    void importMakesDevASeeTheChangesRefreshesItsImageAndKeepsTheDate() throws Exception {
        // Counts the 0077 warnings already recorded, so that the final check sees only those
        // raised by this import.
        long warnings = ImportGuiTesting.watcher.messages().stream().filter(text("0077")::equals).count();
        // Truncated to whole seconds because the saved date holds only seconds: a start at
        // 10:00:00.700 becomes 10:00:00.000, so a date written in that same second is not before
        // it.
        Date start = new Date(System.currentTimeMillis() / 1000 * 1000);
        AbstractButton importItem = menu("IMPORT");
        Gui.click(importItem);
        // Message 0131 in the output, with Import enabled again, marks the end of the import.
        Gui.await(() -> output().contains(text("0131")) && importItem.isEnabled());

        Set<String> toolsTree = seen("WS_DEVA_TOOLS");
        assertTrue(toolsTree.containsAll(Arrays.asList("CHG-SCRPT-MOVE-0000000001", "CHG-INSTL-CONT-0000000002",
                "CHG-RELSH-CONT-0000000001")), toolsTree.toString());
        Set<String> core = seen("WS_DEVA_CORE");
        assertTrue(core.contains("CHG-UTILC-DELE-0000000002") && core.contains("CHG-MAINC-CONT-0000000004"), core.toString());
        // The image is refreshed: the imported content of install.sh is on disk and the file is
        // executable.
        Path install = Paths.get(System.getenv("ADL_IMAGE_DOS_DIR"), "Scripts/install.sh");
        assertTrue(Files.readString(install).contains("prefix=") && Files.isExecutable(install));
        // The last-import file now holds a date no earlier than the start of this import.
        assertFalse(new ADLDate(Files.readString(lastImport())).getDateAsDate().before(start));
        assertEquals(warnings, ImportGuiTesting.watcher.messages().stream().filter(text("0077")::equals).count());
    }

    @Test
    @Order(7)
    void sinceAChosenDateRefusesABadDateAndTakesADayOfTheCalendar() throws Exception {
        Gui.clickLater(menu("SINCE_DATE"));
        ADLDateChooser chooser = Gui.window(ADLDateChooser.class, d -> true);
        JTextField field = Gui.find(chooser, JTextField.class, f -> true);
        // A date with one-digit month and day and no time must be refused with message 0092.
        Gui.run(() -> field.setText("2024/1/5"));
        Gui.clickLater(Gui.button(chooser, text("OK")));
        ImportGuiTesting.watcher.await(text("0092"));

        // The time typed here must be replaced: picking day 25 from the calendar sets the field to
        // that day at midnight.
        Gui.run(() -> field.setText("2024/01/29-12:00:00"));
        Gui.clickLater(Gui.button(chooser, text("CALENDAR")));
        ADLDateFromCalendar calendar = Gui.window(ADLDateFromCalendar.class, d -> true);
        Gui.click(Gui.button(calendar, "25"));
        assertEquals("2024/01/25-00:00:00", Gui.call(field::getText));
        Gui.click(Gui.button(chooser, text("OK")));
        // before FixA's ranks 1: every object of both trees
        Set<String> all = new TreeSet<String>(SINCE_LAST_IMPORT);
        all.addAll(Arrays.asList("Kernel/Makefile", "Tools/Makefile", "Tools/build.sh"));
        // The wider range gives 11 objects and 47 changes in the information text.
        awaitTree(text("0084", "2024/01/25-00:00:00") + text("0087", 11, 47), all);
    }

    @Test
    @Order(8)
    void atADateTheChangesSinceTheRevisionsCurrentThen() throws Exception {
        // the watcher would cancel the input box
        ImportGuiTesting.watcher.close();
        try {
            Gui.clickLater(menu("AT_DATE"));
            // The input box is found by its option pane carrying message 0088 for FixA, not by its
            // title.
            JDialog box = Gui.window(JDialog.class, d -> Gui.findAll(d, JOptionPane.class).stream()
                    .anyMatch(p -> text("0088", "FixA").equals(p.getMessage())));
            Gui.run(() -> Gui.findAll(box, JTextField.class).get(0).setText("2024/01/29-12:00:00"));
            Gui.click(Gui.button(box, "OK"));
        } finally {
            // A new watcher is in place even when a step above fails, so the later tests can still
            // await dialogs.
            ImportGuiTesting.watcher = new DialogWatcher();
        }
        // CoreTree's rank 2 is the current one; ToolsTree's rank 3 came after rank 2
        awaitTree(text("0083"), Set.of("Scripts", "Scripts/install.sh", "Tools", "Tools/release.sh"));
    }

    @Test
    @Order(9)
    void chosenRevisionsShowTheirPromotionsAndGiveTheirChanges() throws Exception {
        Gui.click(menu("REVISION_CHOICE"));
        ADLRevisionChooser chooser = Gui.window(ADLRevisionChooser.class, d -> true);
        // One table per tree tab; row 1 of the ToolsTree table is checked below, cell by cell,
        // against the expected values.
        JTable core = table(chooser, "CoreTree");
        JTable tools = table(chooser, "ToolsTree");
        // newest first; rank 2 of ToolsTree promoted to DevA, not collected yet
        assertEquals(Arrays.asList("2", "2024/01/29-10:30:00", "-", "-", "adl_publish", "install_script", "cchen"),
                Gui.call(() -> Arrays.asList(0, 1, 2, 3, 4, 5, 6).stream().map(i -> tools.getValueAt(1, i))
                        .collect(Collectors.toList())));
        // Only the second CoreTree row is chosen and ToolsTree has none, so only the Kernel
        // objects are shown, under message 0082.
        Gui.run(() -> {
            core.getSelectionModel().setSelectionInterval(1, 1);
            tools.getSelectionModel().clearSelection();
        });
        Gui.click(Gui.button(chooser, text("OK")));
        awaitTree(text("0082"), Set.of("Kernel", "Kernel/src", "Kernel/src/kmain.c", "Kernel/src/util.c"));
    }

    /**
     * Finds the tab by its title and returns the first table in it, read on the event thread.
     */
    static JTable table(ADLRevisionChooser chooser, String tree) {
        return Gui.call(() -> Gui.findAll((Container) chooser.ADLTabbedPane
                .getComponentAt(chooser.ADLTabbedPane.indexOfTab(tree)), JTable.class).get(0));
    }
}
