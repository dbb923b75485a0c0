package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.text;
import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

/**
 * Import and simulation (job I5) on a tree built here, in the main window: the selected changes
 * go, one adl_force_so_chg per target tree and origin revision, with the list of their ids. Those
 * commands are found under ADL_USER_PATH, so test doubles there record what they were given.
 */
class ADLImportTest {

    @TempDir
    static Path bin;

    @BeforeAll
    static void startTheWindow() throws Exception {
        new File(ADLConstants.tmpPath).mkdirs();
        Files.createDirectories(bin.resolve("admin"));
        // each call writes its arguments and its list to <target tree>.log; T1 reports an error
        script(bin.resolve("admin/adl_force_so_chg"),
                "for a; do [ \"$p\" = -file ] && f=$a; [ \"$p\" = -tree ] && t=$a; p=$a; done\n"
                + "{ echo \"$*\"; cat \"$f\"; } > \"$(dirname \"$0\")/../$t.log\"\n"
                + "[ \"$t\" = T1 ] && echo '#ERR# refused'\nexit 0\n");
        script(bin.resolve("adl_refresh"), "echo refreshed > \"$(dirname \"$0\")/refresh.log\"\n");
        Files.writeString(bin.resolve("env"), "ADL_USER_PATH=" + bin + "\n");
        CATJTIEnvironment.loadEnvironmentFromFile(bin.resolve("env").toString());

        ImportGuiTesting.watchDialogs(false);
        ADLImport.setOriginWorkspace("WS1");
        ADLImport.setTargetWorkspace("WS2");
        SwingUtilities.invokeAndWait(() -> new ADLMainFrame(new String[] {"", "-from", "WS1"}).setVisible(true));
    }

    @AfterAll
    static void closeTheWindow() throws Exception {
        Files.writeString(bin.resolve("env"), "ADL_USER_PATH=" + System.getenv("ADL_USER_PATH") + "\n");
        CATJTIEnvironment.loadEnvironmentFromFile(bin.resolve("env").toString());
        SwingUtilities.invokeAndWait(ADLMainFrame.topLevelFrame::dispose);
    }

    static void script(Path path, String body) throws Exception {
        Files.writeString(path, "#!/bin/sh\n" + body);
        path.toFile().setExecutable(true);
    }

    @BeforeEach
    void forgetEarlierCalls() throws Exception {
        for (String log : new String[] {"TA.log", "T1.log", "refresh.log"})
            Files.deleteIfExists(bin.resolve(log));
        ImportGuiTesting.dialogs.clear();
    }

    /** FwA (no change of its own) holding f1 (2 changes, to TA), f2 (unselected) and f3 (to its origin tree). */
    static ADLTree fakeTree() {
        ADLTree tree = new ADLTree();
        tree.addNode(null, new ADLTreeNode(new ADLSO()));
        ADLTreeNode fw = node(tree, tree.getRoot(), "FwA", "TA");
        node(tree, fw, "FwA/f1", "TA", "CHG1", "CHG2");
        node(tree, fw, "FwA/f2", "TA", "CHG3");
        node(tree, fw, "FwA/f3", "", "CHG4");
        tree.getRoot().select(true);
        ((ADLTreeNode) fw.getChildAt(1)).unselect(true);
        return tree;
    }

    static ADLTreeNode node(ADLTree tree, ADLTreeNode parent, String path, String target, String... changes) {
        ADLSO so = new ADLSO("T1", "WS1.T1.5", path, "NOT_DEL", "SOID_" + path, "FILE_ELEM", "<NULL>", "<NULL>",
                changes.length > 0);
        for (String change : changes)
            so.addChg(new ADLSOChg(change, "CH_CONTENT", "Y", "N"));
        so.setTargetTree(target);
        ADLTreeNode node = new ADLTreeNode(so);
        tree.addNode(parent, node);
        return node;
    }

    @Test
    void simulationGivesOneListPerTargetTreeAndCountsErrors() throws Exception {
        ADLImport.startImport(fakeTree(), true);
        // the T1 job's error line makes the end of the import warn the user
        assertTrue(waitFor(() -> ImportGuiTesting.dialogs.contains(text("0200") + ": " + text("0077"))),
                ImportGuiTesting.dialogs.toString());
        String ta = Files.readString(bin.resolve("TA.log"));
        String t1 = Files.readString(bin.resolve("T1.log"));
        assertTrue(ta.matches("-file \\S+ -complete -from_tree T1 -tree TA -simul\nCHG1\nCHG2\n"), ta);
        assertTrue(t1.matches("-file \\S+ -complete -from_tree T1 -tree T1 -simul\nCHG4\n"), t1);
        assertFalse(new File(ta.split(" ")[1]).exists());
        assertFalse(Files.exists(bin.resolve("refresh.log")));
    }

    @Test
    void importRefreshesTheImageAndKeepsItsDate(@TempDir Path image) throws Exception {
        Files.createDirectories(image.resolve("ToolsData"));
        ADLImport.setTargetImage(image.toString());
        try {
            ADLImport.startImport(fakeTree(), false);
            assertTrue(waitFor(() -> Files.exists(bin.resolve("refresh.log"))
                    && Files.exists(image.resolve("ToolsData/ADLImportGUI/LastImportFromWS1"))));
            assertTrue(Files.readString(bin.resolve("TA.log")).startsWith("-file "));
            assertFalse(Files.readString(bin.resolve("TA.log")).contains("-simul"));
            assertTrue(waitFor(() -> ADLImport.getLastDateOfImportFromOriginWorkspace() != null));
        } finally {
            ADLImport.setTargetImage(null);
        }
    }

    @Test
    void selectedChangesNeedOneTargetTree() throws Exception {
        ADLTree tree = fakeTree();
        ADLSO f1 = (ADLSO) tree.getRoot().getFirstLeaf().getUserObject();
        f1.setTargetTreeNumber(0);
        assertEquals(text("0062", "FwA/f1", "WS2"),
                assertThrows(ADLException.class, () -> ADLImport.startImport(tree, true)).getMessage());
        f1.setTargetTreeNumber(2);
        assertEquals(text("0063", "FwA/f1"),
                assertThrows(ADLException.class, () -> ADLImport.startImport(tree, true)).getMessage());

        tree.getRoot().unselect(true);
        ADLImport.startImport(tree, true);
        String output = ADLMainFrame.outputDocument.getText(0, ADLMainFrame.outputDocument.getLength());
        assertTrue(output.endsWith(text("0500") + "\n"), output);
    }
}
