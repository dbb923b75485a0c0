/*
 * Main is run in a separate JVM because its errors end the process with an exit code; each test
 * checks that code and the captured output, in which a dialog shows up as a line starting with
 * DIALOG. Each test gives the child JVM its own environment.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.lanvebex.adlstandin.testing.ChildJvm;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;

/**
 * The command line of the import GUI: each error prints "#ERR# <message>" and the usage,
 * shows them in the USAGE dialog and exits with 1. Exit ends the program started alone.
 */
class MainTest {

    /**
     * Only ADL_WS is set in the map passed to the child; the no-workspace test passes null for it.
     */
    static ChildJvm.Result start(String ws, String... args) throws Exception {
        Map<String, String> env = new HashMap<String, String>();
        env.put("ADL_WS", ws);
        return ChildJvm.run(env, Main.class.getName(), args);
    }

    /**
     * Each row holds the arguments, split on spaces, and the expected error: a value starting with
     * 0 is a catalog key, any other value is the literal message.
     */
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
        ChildJvm.Result child = start("WS2", args.split(" "));
        String message = error.startsWith("0") ? text(error) : error;
        assertEquals(1, child.exitCode, child.output);
        assertTrue(child.output.contains("#ERR# " + message), child.output);
        // The dialog line carries the error followed by the usage text 0010, with its line breaks
        // turned into spaces.
        assertTrue(child.output.contains("DIALOG #ERR# " + message + " " + text("0010").replace('\n', ' ')), child.output);
    }

    @Test
    void noCurrentWorkspaceStopsBeforeTheWindow() throws Exception {
        // Without ADL_WS the child must show messages 0700 and 0701 and exit with 1.
        ChildJvm.Result child = start(null, "x", "-from", "WS1");
        assertEquals(1, child.exitCode, child.output);
        assertTrue(child.output.contains("DIALOG " + text("0700") + " " + text("0701")), child.output);
    }

    @Test
    void exitEndsTheProgramStartedAlone() throws Exception {
        // The child opens the main window against the store, so the store is built first.
        TestStore.build();
        ChildJvm.Result child = ChildJvm.run(Exit.class.getName());
        assertEquals(0, child.exitCode, child.output);
    }

    /** Child JVM main: starts the import GUI from FixA into DevA, then chooses Exit. */
    public static class Exit {
        public static void main(String[] args) throws Throwable {
            Main.main(new String[] {"", "-from", "FixA"});
            Gui.click(Gui.button(Gui.window(ADLMainFrame.class, f -> true), text("EXIT")));
            // Keeps the child running for Gui.TIMEOUT after the click, which leaves the Exit item
            // to end it with code 0.
            Thread.sleep(Gui.TIMEOUT);
        }
    }
}
