package com.lanvebex.adeleconfigmanagement.adlimportgui;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

/**
 * Test helpers of the import GUI: its texts, and its main window started once per JVM as Main
 * starts it (origin FixA, ADL_WS and ADL_IMAGE_DOS_DIR from the Surefire settings) on a fresh
 * sample store, after an import from FixA on LAST_IMPORT; then what the window shows.
 */
public class ImportGuiTesting {

    static final String LAST_IMPORT = "2024/01/26-00:00:00";

    static DialogWatcher watcher;
    private static ADLMainFrame frame;

    public static String text(String key, Object... args) {
        return CATJTINLS.getText("ADLImportGUI", key, args);
    }

    static synchronized ADLMainFrame start() throws Throwable {
        if (frame == null) {
            TestStore.build();
            new File(ADLConstants.tmpPath).mkdirs();
            File last = new File(System.getenv("ADL_IMAGE_DOS_DIR"), "ToolsData/ADLImportGUI/LastImportFromFixA");
            last.getParentFile().mkdirs();
            Files.writeString(last.toPath(), LAST_IMPORT);
            // the settings shipped, not those an earlier run saved
            Files.deleteIfExists(new File(ADLConstants.LocalUnixSettingsPath, ADLConstants.LocalSettingsFileName).toPath());
            watcher = new DialogWatcher();
            Main.main(new String[] {"", "-from", "FixA"});
            frame = Gui.window(ADLMainFrame.class, f -> true);
        }
        return frame;
    }

    static String content(Document doc) {
        try {
            return doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The projection paths of the objects of the tree shown, sorted (on the event thread). */
    static TreeSet<String> paths() {
        TreeSet<String> paths = new TreeSet<String>();
        ADLTreeNode node = (ADLTreeNode) ADLMainFrame.ADLTree_SO.getModel().getRoot();
        while (node != null && (node = (ADLTreeNode) node.getNextNode()) != null)
            paths.add(((ADLSO) node.getUserObject()).getProjectionPath());
        return paths;
    }

    /** Selects in the tree shown the node of that projection path, and returns it. */
    static ADLTreeNode select(String path) {
        return Gui.call(() -> {
            ADLTreeNode node = (ADLTreeNode) ADLMainFrame.ADLTree_SO.getModel().getRoot();
            while (!path.equals(((ADLSO) node.getUserObject()).getProjectionPath()))
                node = (ADLTreeNode) node.getNextNode();
            ADLMainFrame.ADLTree_SO.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
            return node;
        });
    }
}
