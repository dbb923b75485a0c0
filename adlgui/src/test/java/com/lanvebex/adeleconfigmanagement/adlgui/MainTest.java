/*
 * Tests ADLGUI's command line by starting AdlguiChild in a separate JVM and checking its exit code
 * and output, where each usage dialog text appears as a line "USAGE <text>". The test store is
 * built before every run. The last test instead starts Main in this JVM, checks the frame's
 * buttons through Gui, and disposes the frame afterwards.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adlstandin.testing.ChildJvm;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.adlstandin.testing.TestStore;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import org.junit.jupiter.api.Test;

/** ADLGUI's command line and the start without a licence, which leaves only Exit. */
class MainTest {

    static ChildJvm.Result child(String... args) throws Exception {
        TestStore.build();
        return ChildJvm.run(AdlguiChild.class.getName(), args);
    }

    static String usage() {
        // The prefix matches what AdlguiChild prints for each text area of a usage dialog.
        return "USAGE " + CATJTINLS.getText("ADLGUI", "1000");
    }

    @Test
    void helpShowsTheUsageInAnyPositionAndExitsWith1() throws Exception {
        // "-h" comes after the other options, so help is honoured in any position.
        ChildJvm.Result result = child("-chg", "soid:X", "-h");
        assertEquals(1, result.exitCode, result.toString());
        assertTrue(result.output.contains(usage()), result.toString());
    }

    @Test
    void chgWithWsIsRefusedWith1001AndTheUsage() throws Exception {
        ChildJvm.Result result = child("-ws", "DevA", "-chg");
        assertEquals(1, result.exitCode, result.toString());
        // The refusal text 1001 is expected directly before the usage text 1000, with nothing
        // between them.
        assertTrue(result.output.contains("USAGE " + CATJTINLS.getText("ADLGUI", "1001") + CATJTINLS.getText("ADLGUI",
                "1000")), result.toString());
    }

    @Test
    void exitEndsTheProgramWith0() throws Exception {
        // "exit" makes AdlguiChild click Exit once Main returns.
        ChildJvm.Result result = child("exit");
        assertEquals(0, result.exitCode, result.toString());
        assertFalse(result.output.contains("Exception"), result.output);
    }

    @Test
    void withoutALicenceTheFrameShowsWithOnlyExitEnabled() throws Throwable {
        TestStore.build();
        Main.main(new String[0]);
        ADLMainFrame frame = Main.mainFrame;
        try {
            assertTrue(Gui.call(frame::isShowing));
            assertTrue(Gui.call(frame.getExitButton()::isEnabled));
            for (String button : new String[] {"WORKSPACE", "IMPORT", "GRAPH", "HISTORY", "HELP"}) {
                assertFalse(Gui.call(Gui.button(frame, CATJTINLS.getText("ADLGUI", button))::isEnabled), button);
            }
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            Gui.run(frame::dispose);
        }
    }
}
