/*
 * Checks the Find input, the Settings dialog, Online help, Last modification and Exit on one frame
 * built once for the whole class from the bare program name. The preference file in the user's
 * home is deleted first, so every property read back was written during these tests. The frame and
 * that file carry state from one test to the next, so the tests run in their Order values, and
 * test 5 disposes of the frame through Exit. The helpers wait for a dialog to show, fill it on the
 * event thread, and then read the saved properties straight from the file.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adlstandin.testing.DialogWatcher;
import com.lanvebex.adlstandin.testing.Gui;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The SO-change GUI's checks and settings that run before any native call, on the frame as Main
 * builds it once the library is up.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ADLSMainFrameTest {

    /**
     * The file the frame saves preferences and search histories into, read back by
     * savedPreferences.
     */
    static final File PREFS = new File(System.getProperty("user.home"), "SCMDsChgGui.pref");
    static DialogWatcher watcher;
    static ADLSMainFrame frame;

    @BeforeAll
    static void start() {
        // mkdirs makes sure the home folder exists, and delete clears any file left there before
        // the frame is built.
        PREFS.getParentFile().mkdirs();
        PREFS.delete();
        watcher = new DialogWatcher();
        // Built on the event thread with only the program name, so it opens with no graph, as test
        // 4 needs.
        frame = Gui.call(() -> new ADLSMainFrame(new String[] {"adl_ds_chg_gui"}));
    }

    @AfterAll
    static void stop() {
        watcher.close();
        Gui.run(frame::dispose);
    }

    /**
     * Looks up a text of the ADLSOChgGUI bundle with the given arguments filled in.
     */
    static String text(String key, String... args) {
        return CATJTINLS.getText("ADLSOChgGUI", key, args);
    }

    /**
     * Reloads the file on every call, so each read sees what the frame wrote last; a missing file
     * throws FileNotFoundException.
     */
    static Properties savedPreferences() throws Exception {
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(PREFS)) {
            saved.load(in);
        }
        return saved;
    }

    /** File > Find, enter the text with the given kind chosen, OK; the error shows and the dialog comes back. */
    static void find(String entry, JRadioButton kind, String... expected) throws Exception {
        Gui.click(Gui.button(frame, text("FIND")));
        Gui.await(() -> frame.searchDialog.isShowing());
        Gui.run(() -> {
            kind.setSelected(true);
            frame.searchDialog.memComboBox.getEditor().setItem(entry);
        });
        Gui.clickLater(frame.searchDialog.okButton);
        // Waits for each expected message in the order given, then for the search dialog to show
        // again.
        for (String message : expected) {
            watcher.await(message);
        }
        Gui.await(() -> frame.searchDialog.isShowing());
    }

    @Test
    @Order(1)
    void findRejectsAnEmptyEntryAndIdsOfTheWrongLengthThenReopens() throws Exception {
        // " // " is refused as empty for a path. SO_SHORT has 8 characters where an object id
        // needs 20, and CHG_SHORT has 9 where a change id needs 25; each length message is
        // followed by 2103.
        find(" // ", frame.searchDialog.radioButton1, text("0115"));
        find("SO_SHORT", frame.searchDialog.radioButton2, text("2100", "SO_SHORT", "8", "20"), text("2103"));
        find("CHG_SHORT", frame.searchDialog.radioButton3, text("2101", "CHG_SHORT", "9", "25"), text("2103"));
        // each entry went first into the history saved after the search
        assertEquals("CHG_SHORT", savedPreferences().getProperty("searchComboBoxMemory.0"));
        // Newest first: CHG_SHORT, searched last, is entry 0, and SO_SHORT is entry 1.
        assertEquals("SO_SHORT", savedPreferences().getProperty("searchComboBoxMemory.1"));
    }

    @Test
    @Order(2)
    void settingsOkSavesCancelDiscardsDefaultResetsEveryDisplayFlag() throws Exception {
        ADLSSettingsDialog settings = frame.getSettingsDialog();
        Gui.clickLater(Gui.button(frame, text("SETTINGS")));
        Gui.await(settings::isShowing);
        Gui.run(() -> {
            settings.InfoSite.setSelected(true);
            settings.InfoUser.setSelected(false);
            settings.unixEditingToolField.setText("my-editor");
        });
        Gui.click(settings.okButton);
        assertFalse(settings.isShowing());
        // OK sets the static preference flags and writes them to the file at once.
        assertTrue(ADLSPreferencesManager.infoSiteActive);
        assertEquals("true", savedPreferences().getProperty("infoSiteActive"));
        assertEquals("my-editor", savedPreferences().getProperty("unixEditingTool"));

        Gui.clickLater(Gui.button(frame, text("SETTINGS")));
        Gui.await(settings::isShowing);
        Gui.run(() -> settings.InfoDate.setSelected(false));
        Gui.click(settings.cancelButton);
        // Cancel leaves infoDateActive true even though its box was cleared.
        assertTrue(ADLSPreferencesManager.infoDateActive);

        Gui.clickLater(Gui.button(frame, text("SETTINGS")));
        Gui.await(settings::isShowing);
        assertTrue(Gui.call(settings.InfoDate::isSelected));
        // Default resets only the open dialog: site off, user on, editor "xterm -e vi". The dialog
        // stays shown, and nothing is applied until OK.
        Gui.click(settings.defaultButton);
        assertTrue(settings.isShowing());
        assertFalse(Gui.call(settings.InfoSite::isSelected));
        assertTrue(Gui.call(settings.InfoUser::isSelected));
        assertEquals("xterm -e vi", Gui.call(settings.unixEditingToolField::getText));
        // Cancel discards the defaults too
        Gui.click(settings.cancelButton);
        assertTrue(ADLSPreferencesManager.infoSiteActive);
        Gui.clickLater(Gui.button(frame, text("SETTINGS")));
        Gui.await(settings::isShowing);
        assertTrue(Gui.call(settings.InfoSite::isSelected));
        // Default then OK saves infoSite as false, both in the static flag and in the file.
        Gui.click(settings.defaultButton);
        Gui.click(settings.okButton);
        assertFalse(ADLSPreferencesManager.infoSiteActive);
        assertEquals("false", savedPreferences().getProperty("infoSiteActive"));
    }

    @Test
    @Order(3)
    void onlineHelpNeedsAdlDocAndShowsTheQuickReferenceBesideIt() throws Exception {
        Gui.click(Gui.button(frame, text("ONLINE_HELP")));
        // Without ADL_DOC, the help button shows the import GUI's text 0600.
        watcher.await(CATJTINLS.getText("ADLImportGUI", "0600"));

        // ADL_DOC set as the environment file of the import GUI sets variables
        File env = File.createTempFile("env", ".txt");
        Files.write(env.toPath(), "ADL_DOC=/doc/en\n".getBytes());
        CATJTIEnvironment.loadEnvironmentFromFile(env.getPath());
        // System.out is swapped for a buffer while help is pressed, because the address of the
        // help page is printed there.
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            Gui.click(Gui.button(frame, text("ONLINE_HELP")));
        } finally {
            // Standard output is restored and the environment file deleted even if the click
            // throws.
            System.setOut(out);
            env.delete();
        }
        // With ADL_DOC=/doc/en, the page is the quick reference in the folder beside /doc/en,
        // followed by an anchor.
        assertTrue(shown.toString().contains("/doc/en/../CAAWsmQuickRefs/CAAWsmDsChgGUI.htm#"), shown.toString());

        // a page named without its folder
        Files.write(env.toPath(), "ADL_DOC=index.htm\n".getBytes());
        CATJTIEnvironment.loadEnvironmentFromFile(env.getPath());
        env.delete();
        Gui.click(Gui.button(frame, text("ONLINE_HELP")));
        // A bare page name as ADL_DOC gives the import GUI's text 0602 instead of a page.
        watcher.await(CATJTINLS.getText("ADLImportGUI", "0602"));
    }

    @Test
    @Order(4)
    void lastModificationOpensOnAFrameWithNoGraph() {
        // The dialog belongs to the active canvas and opens even with no graph; it is hidden
        // directly, since the test only checks that it shows.
        JDialog lastModification = frame.getActiveCanvas().workspaceUserListDialog;
        Gui.clickLater(frame.getFrameMenuBar().LastChangeSearch);
        Gui.await(lastModification::isShowing);
        Gui.run(() -> lastModification.setVisible(false));
    }

    @Test
    @Order(5)
    void exitSavesTheSearchHistoriesAndClosesTheWindow() throws Exception {
        Gui.run(() -> {
            // Entries are put straight into both histories; Exit must save each as entry 0 of its
            // own key and dispose of the frame.
            frame.searchDialog.memComboBox.add("src/first.txt");
            frame.searchOnWsRevDialog.memWsComboBox.add("ws_exit");
        });
        Gui.click(Gui.button(frame, text("EXIT")));
        assertFalse(Gui.call(frame::isDisplayable));
        assertEquals("src/first.txt", savedPreferences().getProperty("searchComboBoxMemory.0"));
        assertEquals("ws_exit", savedPreferences().getProperty("searchWsComboBoxMemory.0"));
    }
}
