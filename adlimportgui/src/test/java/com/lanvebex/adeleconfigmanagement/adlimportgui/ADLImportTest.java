package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

/**
 * The import lists on a tree built here: the selected changes go, one adl_force_so_chg
 * per target tree and origin revision, with the list of their ids, to the target tree or else to
 * their origin tree; an object must have one target tree; errors the commands report are counted.
 */
class ADLImportTest {

    @BeforeAll
    static void startTheWindow() throws Throwable {
        ImportGuiTesting.start();
    }

    /**
     * Scripts (no change of its own) holding install.sh (its first content and exec mode, which DevA
     * never sees, to ToolsTree) and build.sh (unselected), then util.c of CoreTree (a change the
     * store does not know, to its origin tree).
     */
    static ADLTree tree() {
        ADLTree tree = new ADLTree();
        tree.addNode(null, new ADLTreeNode(new ADLSO()));
        ADLTreeNode fw = node(tree, tree.getRoot(), "ToolsTree", "Scripts", "ToolsTree");
        node(tree, fw, "ToolsTree", "Scripts/install.sh", "ToolsTree", "CHG-INSTL-CONT-0000000001", "CHG-INSTL-EXEC-0000000001");
        node(tree, fw, "ToolsTree", "Scripts/build.sh", "ToolsTree", "CHG-BUILD-CONT-0000000002");
        node(tree, tree.getRoot(), "CoreTree", "Kernel/src/util.c", "", "CHG-UTILC-NONE-0000000009");
        tree.getRoot().select(true);
        ((ADLTreeNode) fw.getChildAt(1)).unselect(true);
        return tree;
    }

    static ADLTreeNode node(ADLTree tree, ADLTreeNode parent, String originTree, String path, String target,
            String... changes) {
        ADLSO so = new ADLSO(originTree, "FixA." + originTree + ".3", path, "NOT_DEL", "SOID_" + path, "FILE_ELEM",
                "<NULL>", "<NULL>", changes.length > 0);
        for (String change : changes)
            so.addChg(new ADLSOChg(change, "CH_CONTENT", "Y", "N"));
        so.setTargetTree(target);
        ADLTreeNode node = new ADLTreeNode(so);
        tree.addNode(parent, node);
        return node;
    }

    @Test
    void simulationGivesOneListPerTargetTreeAndWarnsOfTheErrorsReported(@TempDir Path simul) throws Exception {
        ADLImport.setDirectoryForSimulation(simul.toString());
        try {
            Gui.run(() -> {
                try {
                    ADLImport.startImport(tree(), true);
                } catch (ADLException e) {
                    throw new IllegalStateException(e);
                }
            });
            // the CoreTree job's unknown change is reported: the end of the import warns the user
            ImportGuiTesting.watcher.await(text("0077"));
            Gui.await(() -> ADLImport._nbOfJobs == 0);
        } finally {
            ADLImport.setDirectoryForSimulation(null);
        }
        List<String> report = Files.readAllLines(simul.resolve("adl_force_so_chg_ToolsTree.txt"));
        assertEquals(2, report.size(), report.toString());
        assertEquals(CATJTINLS.getText("ADLCommands", "WOULD_IMPORT", new Object[] {"CHG-INSTL-CONT-0000000001",
                "CH_CONTENT", "ToolsTree", "DevA.ToolsTree.N"}), report.get(0).replaceAll("ToolsTree\\.\\d+", "ToolsTree.N"));
        assertTrue(report.get(1).startsWith("CHG-INSTL-EXEC-0000000001 "), report.get(1));
        assertFalse(Files.exists(simul.resolve("adl_force_so_chg_CoreTree.txt")));
        String output = ImportGuiTesting.content(ADLMainFrame.outputDocument);
        assertTrue(output.contains("#ERR# " + CATJTINLS.getText("ADLCommands", "UNKNOWN_CHANGE",
                new Object[] {"CHG-UTILC-NONE-0000000009"})), output);
    }

    @Test
    void aChosenObjectInSeveralTargetTreesIsRefused() throws Exception {
        ADLTree tree = tree();
        ((ADLSO) tree.getRoot().getFirstLeaf().getUserObject()).setTargetTreeNumber(2);
        assertEquals(text("0063", "Scripts/install.sh"),
                assertThrows(ADLException.class, () -> ADLImport.startImport(tree, true)).getMessage());
    }

    @Test
    void theImportDateIsKeptInAnImageWithoutToolsData(@TempDir Path image) throws Exception {
        String target = ADLImport.getTargetImage();
        ADLImport.setTargetImage(image.toString());
        try {
            ADLImport.setLastDateOfImportFromOriginWorkspace(new ADLDate("2024/02/01-10:00:00"));
            assertEquals("2024/02/01-10:00:00", ADLImport.getLastDateOfImportFromOriginWorkspace().getDateAsString());
        } finally {
            ADLImport.setTargetImage(target);
        }
    }

    @Test
    void aCommandThatCannotStartEndsWithCodeOne(@TempDir Path dir) {
        ADLJob job = new ADLJob(dir.resolve("adl_none").toString());
        job.start();
        assertEquals(1, (int) assertTimeoutPreemptively(Duration.ofSeconds(10), job::getReturnCode));
    }
}
