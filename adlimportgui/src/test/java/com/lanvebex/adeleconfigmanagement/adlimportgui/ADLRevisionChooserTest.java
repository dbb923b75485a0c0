/*
 * Feeds ADLMultiTreeWs an adl_ls_ws_rev listing through its private initFromStream and opens an
 * ADLRevisionChooser with one tab per tree. It then selects a middle revision of T1 and nothing in
 * T2, and reads the private getSelectionSet result.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.lanvebex.adlstandin.testing.Gui;

/**
 * The revision intervals: the rows of a tree are its revisions, newest first; choosing
 * one selects it and every newer one, and gives the interval from it to the newest.
 */
class ADLRevisionChooserTest {

    @Test
    void chosenRevisionRunsToTheNewestAndClearedTreesGiveNone() throws Exception {
        // adl_ls_ws_rev output, in no order
        ADLMultiTreeWs ws = new ADLMultiTreeWs("WS1");
        // Both initFromStream and getSelectionSet are private, so they are reached by reflection
        // with setAccessible.
        Method read = ADLMultiTreeWs.class.getDeclaredMethod("initFromStream", InputStream.class);
        read.setAccessible(true);
        // The fields are number, tree, reason, command, user and date, as the checks at the end
        // show. The T1 rows come out of order so that the sorting is tested.
        read.invoke(ws, new ByteArrayInputStream(("3 T1 fix_3 adl_promote jdoe 2024/01/03-10:00:00\n"
                + "1 T1 fix_1 adl_promote jdoe 2024/01/01-10:00:00\n"
                + "7 T2 fix_7 adl_promote ann 2024/01/07-10:00:00\n"
                + "2 T1 fix_2 adl_promote jdoe 2024/01/02-10:00:00\n").getBytes()));

        // The one-element array lets the lambda that runs on the event thread hand its result back
        // to the test.
        ADLTreeWsRevisionInterval[][] intervals = new ADLTreeWsRevisionInterval[1][];
        SwingUtilities.invokeAndWait(() -> {
            ADLRevisionChooser chooser = new ADLRevisionChooser(null, false, ws);
            chooser.addTable("T1");
            chooser.addTable("T2");
            JTable t1 = Gui.findAll(chooser.ADLTabbedPane.getComponentAt(0), JTable.class).get(0);
            JTable t2 = Gui.findAll(chooser.ADLTabbedPane.getComponentAt(1), JTable.class).get(0);
            // Newest first: revision 3 is in row 0 and revision 1 in row 2, so row 1 holds
            // revision 2.
            assertEquals("3", t1.getValueAt(0, 0));
            assertEquals("1", t1.getValueAt(2, 0));
            // Choosing row 1 should give the interval from revision 2 up to revision 3.
            t1.getSelectionModel().setSelectionInterval(1, 1);
            t2.getSelectionModel().clearSelection();
            try {
                Method selection = ADLRevisionChooser.class.getDeclaredMethod("getSelectionSet");
                selection.setAccessible(true);
                intervals[0] = (ADLTreeWsRevisionInterval[]) selection.invoke(chooser);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // T2 has no selection, so T1 alone gives an interval.
        assertEquals(1, intervals[0].length);
        assertEquals("T1", intervals[0][0].getTreeName());
        assertEquals(2, intervals[0][0].getFirstRevision().getNumber());
        assertEquals(3, intervals[0][0].getLastRevision().getNumber());
        // the revisions keep their own command, reason, user and date, not the promotion columns
        ADLMultiTreeWsRevision first = intervals[0][0].getFirstRevision();
        // The first revision keeps fix_2 and the other fields of its own line.
        assertEquals("adl_promote fix_2 jdoe 2024/01/02-10:00:00", first.getCommand() + " " + first.getReason()
                + " " + first.getUser() + " " + first.getDate());
        assertEquals("fix_3", intervals[0][0].getLastRevision().getReason());
    }
}
