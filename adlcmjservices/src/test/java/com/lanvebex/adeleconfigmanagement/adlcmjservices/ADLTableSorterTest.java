package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

/** ADLTableSorter over ADLTableMap, wrapping the SO-found list model as ADLSOFoundListTableDialog does. */
class ADLTableSorterTest {

    private static void addRow(ADLSOFoundListTableModel model, String so, String path, long time) {
        model.setData(so, "ws", "tree", "user", new Date(time), "site", path, new String[] {"DB"});
    }

    @Test
    void sortsTheWrappedModelAndFollowsItsChanges() {
        ADLSOFoundListTableModel model = new ADLSOFoundListTableModel();
        addRow(model, "SO_B", "b/path", 2000);
        addRow(model, "SO_A", "a/path", 1000);
        addRow(model, "SO_C", "c/path", 3000);
        JTable table = new JTable();
        ADLTableSorter sorter = new ADLTableSorter(model, table);
        sorter.addMouseListenerToHeaderInTable(table);
        table.setModel(sorter);

        // the date column, as the dialog sorts it: newest first
        sorter.sortOnColumn(4);
        assertEquals("SO_C", sorter.getValueAt(0, 0));
        assertEquals("SO_B", sorter.getValueAt(1, 0));
        assertEquals("SO_A", sorter.getValueAt(2, 0));
        assertEquals(0, table.getSelectedRow());

        // a text column
        sorter.sortByColumn(6, false);
        assertEquals("a/path", sorter.getValueAt(0, 6));
        assertEquals("c/path", sorter.getValueAt(2, 6));

        // a change of the wrapped model reaches the sorted view
        addRow(model, "SO_D", "d/path", 4000);
        model.fireTableDataChanged();
        assertEquals(4, sorter.getRowCount());
        assertEquals(4, table.getRowCount());
        sorter.sortOnColumn(4, true);
        assertEquals("SO_D", sorter.getValueAt(0, 0));
    }

    @Test
    void aClickOnAMovedHeaderSortsOnTheColumnShownThere() {
        ADLSOFoundListTableModel model = new ADLSOFoundListTableModel();
        addRow(model, "SO_B", "a/path", 2000);
        addRow(model, "SO_A", "c/path", 1000);
        addRow(model, "SO_C", "b/path", 3000);
        JTable table = new JTable();
        ADLTableSorter sorter = new ADLTableSorter(model, table);
        sorter.addMouseListenerToHeaderInTable(table);
        table.setModel(sorter);

        // the user drags the path column to the front, then clicks its header: a first click sorts
        // as sortOnColumn does, from the greatest down
        table.moveColumn(6, 0);
        JTableHeader header = table.getTableHeader();
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertEquals("c/path", sorter.getValueAt(0, 6));
        assertEquals("b/path", sorter.getValueAt(1, 6));
        assertEquals("a/path", sorter.getValueAt(2, 6));
    }
}
