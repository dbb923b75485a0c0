package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The command line of the import GUI (job I0): each error prints "#ERR# <message>" and the usage,
 * shows them in the USAGE dialog and exits with 1.
 */
class MainTest {

    static ImportGuiTesting.Child start(String ws, String... args) throws Exception {
        Map<String, String> env = new HashMap<String, String>();
        env.put("ADL_WS", ws);
        return ImportGuiTesting.run(env, Main.class.getName(), args);
    }

    @ParameterizedTest
    @CsvSource(delimiter = ';', value = {
        "x -from;               0001",
        "x -from a.b;           0002",
        "x -tree A -from;       0003",
        "x -tree A -envfile;    0004",
        "x -from W -tree;       0005",
        "x -from W -zz;         Unknown option -zz",
        "x -tree A B;           Missing name of origin workspace"})
    void wrongCommandLineShowsTheErrorAndTheUsage(String args, String error) throws Exception {
        ImportGuiTesting.Child child = start("WS2", args.split(" "));
        String message = error.startsWith("0") ? text(error) : error;
        assertEquals(1, child.exit, child.output);
        assertTrue(child.output.contains("#ERR# " + message), child.output);
        assertTrue(child.output.contains("DIALOG " + text("USAGE") + ": #ERR# " + message + "\n" + text("0010")), child.output);
    }

    @Test
    void noCurrentWorkspaceStopsBeforeTheWindow() throws Exception {
        ImportGuiTesting.Child child = start(null, "x", "-from", "WS1");
        assertEquals(1, child.exit, child.output);
        assertTrue(child.output.contains("DIALOG " + text("0200") + ": " + text("0700") + "\n" + text("0701")), child.output);
    }
}
