package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lanvebex.adlstandin.testing.ChildJvm;
import com.lanvebex.adlstandin.testing.Gui;

/**
 * Target trees, which the import needs: the frameworks of the origin and target workspaces come
 * from adl_ls_fw; a top-level SO of the adl_diff_ws_rev output finds its target tree by its id, a
 * top-level placeholder by its name, and the tree must be unique. adl_ls_fw is run by name, so the
 * child JVM finds a test double of it first on its PATH. An object with no target tree gets one
 * typed in the chooser.
 */
class TargetTreeTest {

    static final String NULLS = "|<NULL>|<NULL>|<NULL>|";

    @Test
    void uniqueFrameworkGivesItsTreeOthersNone(@TempDir Path dir) throws Exception {
        new File(ADLConstants.tmpPath).mkdirs();
        Path fake = dir.resolve("adl_ls_fw");
        Files.writeString(fake, "#!/bin/sh\n"
                + "while [ $# -gt 0 ]; do case \"$1\" in -out) out=$2;; -ws) ws=$2;; esac; shift; done\n"
                + "cp \"$(dirname \"$0\")/fw_$ws.txt\" \"$out\"\n");
        fake.toFile().setExecutable(true);
        Files.writeString(dir.resolve("fw_WS1.txt"), "FwA" + NULLS + "T1|<NULL>|FWA00000000000000001\n"
                + "FwB" + NULLS + "T1|<NULL>|FWB00000000000000002\n");
        Files.writeString(dir.resolve("fw_WS2.txt"), "FwA" + NULLS + "TA|<NULL>|FWA00000000000000001\n"
                + "FwB" + NULLS + "TB|<NULL>|FWB00000000000000002\n"
                + "FwB" + NULLS + "TC|<NULL>|FWB00000000000000002\n"
                + "FwD" + NULLS + "TD|<NULL>|FWD00000000000000004\n"
                + "FwE" + NULLS + "TE|<NULL>|FWE00000000000000005\n"
                + "FwE" + NULLS + "TF|<NULL>|FWE00000000000000005\n");
        Files.writeString(dir.resolve("diff.txt"), "WS_CONTEXT|T1\n"
                + "_SOFT_OBJ|FwA/ModA/f1.c|NOT_DEL|SOF10000000000000001|FILE_ELEM|ModA|ModA\n"
                + "___SO_CHG|CHG10000000000000000000001|CH_CONTENT|Y|N|CNT10000000000000001\n"
                + "____CREATED|jdoe|<NULL>|adl_mk_elem|2024/01/02-10:00:00|WS1\n"
                + "_SOFT_OBJ|FwB/f2.c|NOT_DEL|SOF20000000000000002|FILE_ELEM|FwB|FwB\n"
                + "___SO_CHG|CHG20000000000000000000002|CH_CONTENT|Y|N|CNT20000000000000002\n"
                + "_SOFT_OBJ|FwD|NOT_DEL|FWD00000000000000004|FRAMEWORK|<NULL>|<NULL>\n"
                + "___SO_CHG|CHG40000000000000000000004|CH_DESCR|Y|N|DSC40000000000000004|text|DSF40000000000000004\n"
                + "_SOFT_OBJ|FwE|NOT_DEL|FWE00000000000000005|FRAMEWORK|<NULL>|<NULL>\n"
                + "___SO_CHG|CHG50000000000000000000005|CH_DESCR|Y|N|DSC50000000000000005|text|DSF50000000000000005\n");

        Map<String, String> env = new HashMap<String, String>();
        env.put("PATH", dir + File.pathSeparator + System.getenv("PATH"));
        ChildJvm.Result child = ChildJvm.run(env, Probe.class.getName(), dir.resolve("diff.txt").toString());
        assertEquals(0, child.exitCode, child.output);
        String out = child.output;
        // placeholder FwA found by name in WS1, its id in one tree of WS2: its tree goes down to f1.c
        assertTrue(out.contains("FwA TA 1\nFwA/ModA TA 1\nFwA/ModA/f1.c TA 1\n"), out);
        // placeholder FwB in two trees of WS2: f2.c has none
        assertTrue(out.contains("FwB/f2.c null 0\n"), out);
        // real frameworks found by id: in one tree, or in two
        assertTrue(out.contains("FwD TD 1\n"), out);
        assertTrue(out.contains("FwE null 2\n"), out);
    }

    @Test
    void chooserForAnObjectWithNoTargetTreeEnablesOkOnceATreeIsTyped() throws Exception {
        ADLTreeChooser chooser = Gui.call(() -> new ADLTreeChooser(null, false,
                new ADLTreeNode(new ADLSO("ToolsTree", "FixA.ToolsTree.2", "Scripts/install.sh", "NOT_DEL",
                        "SO-INSTL-00000000022", "FILE_ELEM", "<NULL>", "<NULL>", true))));
        AbstractButton ok = Gui.button(chooser, ImportGuiTesting.text("OK"));
        assertFalse(Gui.call(ok::isEnabled));
        Gui.type(Gui.findAll(chooser, JTextField.class).get(0), "ToolsTree");
        assertTrue(Gui.call(ok::isEnabled));
        Gui.run(chooser::dispose);
    }

    /** Child JVM main: origin WS1, target WS2, then "path targetTree targetTreeNumber" per node. */
    public static class Probe {
        public static void main(String[] args) throws Exception {
            ADLMainFrame.originFwSet = new ADLFwSet("WS1");
            ADLMainFrame.targetFwSet = new ADLFwSet("WS2");
            ADLSOSet set = new ADLSOSet();
            set.InitFromStream(new FileInputStream(args[0]), '|');
            ADLTreeNode node = set.getSOSetAsTree(false).getRoot();
            while ((node = (ADLTreeNode) node.getNextNode()) != null) {
                ADLSO so = (ADLSO) node.getUserObject();
                System.out.println(so.getProjectionPath() + " " + so.getTargetTree() + " " + so.getTargetTreeNumber());
            }
            System.exit(0);
        }
    }
}
