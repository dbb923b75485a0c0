/*
 * Table model over a Vector of change-record rows, with a fixed set of seven columns. Each
 * column's title, width and alignment come from the static column table, which the dialog also
 * uses to build its columns. Rows are appended through setData, or by writing into m_vector
 * directly, and are dropped with clear(). Column values are read field by field from each row in
 * the same order.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

//
// Classe ADLSOChgGrpCRListTableModel
//

public class ADLSOChgGrpCRListTableModel extends AbstractTableModel implements TableModelListener
{
    protected static  CATJTIDebug        debug   = null;

    /**
     * Holds ADLSOChgGrpCRListData rows only; getValueAt and getColumnClass cast each element to
     * that type.
     */
    public    Vector                     m_vector;

    // Information sur les colonnes
    public static final ADLColumnData m_columns[] = {
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0037"), 100, JLabel.LEFT),
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0031"), 150, JLabel.LEFT),
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0032"), 150, JLabel.LEFT),
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0039"), 50, JLabel.LEFT),
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0033"), 50, JLabel.LEFT),
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0034"), 200, JLabel.LEFT),
        new ADLColumnData(CATJTINLS.getText("ADLJBasic", "0036"), 150, JLabel.LEFT)
    };

    //
    // Contructeur
    //

    public ADLSOChgGrpCRListTableModel()
    {
        if (debug==null)
            debug = new CATJTIDebug(this);

        m_vector = new Vector();
    }

    /**
     * Needs at least one row, because it takes each column's class from the value in row 0; with
     * rows present it gives String for every column except 5, which gives Date.
     */
    public Class getColumnClass(int column)
    {
        ADLSOChgGrpCRListData wtd = (ADLSOChgGrpCRListData)m_vector.elementAt(0);
        switch (column)
        {
            case 0:
                return wtd.m_Cmd.getClass();
            case 1:
                return wtd.m_Ws.getClass();
            case 2:
                return wtd.m_WsTree.getClass();
            case 3:
                return wtd.m_ConfigRev.getClass();
            case 4:
                return wtd.m_User.getClass();
            case 5:
                return wtd.m_Date.getClass();
            case 6:
                return wtd.m_Site.getClass();
            default:
                return wtd.m_Cmd.getClass();
        }
    }

    public int getColumnCount()
    {
        return m_columns.length;
    }

    public int getRowCount()
    {
        return m_vector==null ? 0 : m_vector.size();
    }

    public Object getValueAt(int row, int column)
    {
        // Any row outside 0..size-1 yields an empty string instead of throwing.
        if (row<0 || row>=getRowCount())
            return "";

        ADLSOChgGrpCRListData wtd = (ADLSOChgGrpCRListData)m_vector.elementAt(row);
        switch (column)
        {
            case 0:
                return wtd.m_Cmd;
            case 1:
                return wtd.m_Ws;
            case 2:
                return wtd.m_WsTree;
            case 3:
                return wtd.m_ConfigRev;
            case 4:
                return wtd.m_User;
            case 5:
                return wtd.m_Date;
            case 6:
                return wtd.m_Site;
            default:
                return "";
        }
    }

    public void setData(String cmd, String ws, String wsTree, String configRev, String user, Date date, String site)
    {
        m_vector.addElement(new ADLSOChgGrpCRListData(cmd, ws, wsTree, configRev, user, date, site));
    }

    /**
     * Removes the rows but fires no model event itself.
     */
    public void clear()
    {
        m_vector.removeAllElements();
    }

    public String getColumnName(int modelIndex)
    {
        return m_columns[modelIndex].toString();
    }

    public boolean isCellEditable(int nRow, int nCol)
    {
        return true;
    }

    /**
     * Passes every event it receives on to this model's own listeners unchanged.
     */
    public void tableChanged(TableModelEvent e)
    {
        fireTableChanged(e);
    }
}
