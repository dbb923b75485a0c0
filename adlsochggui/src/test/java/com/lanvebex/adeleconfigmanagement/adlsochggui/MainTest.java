/*
 * Starts the program in two ways: in a child JVM, to see its usage errors and exit status, or in
 * this JVM through SOChg.start, to check the frame that soid:, chgid: or a path in args[1] opens.
 * run builds the test store before every child launch, requires exit status 1, and collapses each
 * run of white space in the output to one space, so message boxes can be matched on one line.
 * words does the same to the expected texts and also trims them.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.MAIN_C;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.info;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.names;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.text;
import static com.lanvebex.adeleconfigmanagement.adlsochggui.SOChg.title;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adlstandin.testing.ChildJvm;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The SO-change GUI's command line: args[0] names the program, args[1] says what to show. */
class MainTest {

    @AfterEach
    void close() {
        SOChg.closeAll();
    }

    /** The child's message boxes, as one line of words. */
    private static String run(String... args) throws Exception {
        TestStore.build();
        ChildJvm.Result child = ChildJvm.run(Main.class.getName(), args);
        // Every run here, help included, must end with status 1; the child's result text is the
        // failure message.
        assertEquals(1, child.exitCode, child.toString());
        return child.output.replaceAll("\\s+", " ");
    }

    private static String words(String text) {
        return text.replaceAll("\\s+", " ").trim();
    }

    @Test
    void usageErrorsAndHelpShowTheUsageAndEndWithStatus1() throws Exception {
        // Each bad command line gives its own error text followed by the usage: an unknown option
        // (with "-x" quoted), soid: together with chgid:, two paths, and an empty soid:. The -h
        // run shows only the usage, with no #ERR#.
        String usage = words(text("0010"));
        assertTrue(run("adl_ds_chg_gui", "-x").contains("DIALOG #ERR# " + words(text("0007")) + " -x " + usage));
        assertTrue(run("adl_ds_chg_gui", "soid:" + MAIN_C, "chgid:CHG-MAINC-CONT-0000000004")
                .contains("#ERR# " + words(text("0008")) + " " + usage));
        assertTrue(run("adl_ds_chg_gui", "Makefile", "Tools/Makefile").contains("#ERR# " + words(text("0001")) + " " + usage));
        assertTrue(run("adl_ds_chg_gui", "soid:").contains("#ERR# " + words(text("0004")) + " " + usage));
        String help = run("adl_ds_chg_gui", "soid:" + MAIN_C, "-h");
        assertTrue(help.contains("DIALOG " + usage) && !help.contains("#ERR#"), help);
    }

    @Test
    void soidShowsTheFiveGraphsOfTheObjectAndItsCheckOuts() throws Throwable {
        ADLSMainFrame frame = SOChg.start("soid:" + MAIN_C);

        assertEquals(text("0120") + MAIN_C + text("0082") + "main.c" + text("0083"), title(frame));
        // main.c has five content changes and also graphs of moves, deletes, execs and
        // descriptions.
        assertEquals(Arrays.asList("1.Integ", "2.DevA", "2.DevB", "3.Integ", "4.FixA"), names(frame.getCanvasChContent()));
        assertEquals(Arrays.asList("1.Integ", "2.FixA"), names(frame.getCanvasChMove()));
        assertEquals(Arrays.asList("1.Integ"), names(frame.getCanvasChDeleted()));
        assertEquals(Arrays.asList("1.Integ", "2.DevA"), names(frame.getCanvasChExec()));
        assertEquals(Arrays.asList("1.Integ", "2.DevA"), names(frame.getCanvasChDescr()));
        for (int i = 0; i < 5; i++) {
            // Copied into tab because the lambda needs an effectively final value.
            int tab = i;
            assertTrue(Gui.call(() -> frame.getADLTabbedPane().isEnabledAt(tab)));
        }
        // The info starts with main.c's check-out in image DevA_unix, workspace DevA.
        assertTrue(info(frame).startsWith(text("1000", MAIN_C) + "  image DevA_unix, workspace DevA"), info(frame));
    }

    @Test
    void chgidShowsTheGraphOfThatChangeWithTheChangeSelected() throws Throwable {
        ADLSMainFrame frame = SOChg.start("chgid:CHG-MAINC-MOVE-0000000002");

        // A move change id opens tab 1, the move graph, with 2.FixA selected, the node whose user
        // object is that change.
        assertTrue(title(frame).startsWith(text("0121") + "CHG-MAINC-MOVE-0000000002" + text("0082") + "main.c"));
        assertEquals(1, (int) Gui.call(frame.getADLTabbedPane()::getSelectedIndex));
        ADLSGraphNode selected = frame.getCanvasChMove().selectedNode;
        assertEquals("2.FixA", selected.getName());
        assertEquals("CHG-MAINC-MOVE-0000000002", ((ADLCMJSoftObjChange) selected.getUserObject()).getIdentifier());
    }

    @Test
    void aPathNamingOneObjectShowsItsGraphsFromTheDatabasesWhereItIs() throws Throwable {
        ADLSMainFrame frame = SOChg.start("/Kernel/src/main.c ");

        // The leading slash and trailing space are dropped: the title shows Kernel/src/main.c, and
        // the object comes from CENTRALDB only.
        assertEquals(text("0122") + "Kernel/src/main.c" + text("0082") + "main.c" + text("0083"), title(frame));
        assertEquals(MAIN_C, frame.dbQuery.getCurrentSO().getIdentifier());
        assertArrayEquals(new String[] {"CENTRALDB"}, frame.dbQuery.getDbIdArray());
        assertEquals(5, names(frame.getCanvasChContent()).size());
    }
}
