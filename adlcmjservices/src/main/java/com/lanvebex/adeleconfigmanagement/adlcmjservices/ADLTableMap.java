package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A TableModel that wraps another one: every call is passed on to the wrapped model, and its change
 * events are passed on to the listeners of this one. Subclasses such as ADLTableSorter override the
 * methods that map the rows.
 */
public class ADLTableMap extends AbstractTableModel implements TableModelListener
{
    protected TableModel model;

    public TableModel getModel ()
    {
		return model;
    }

    public void setModel (TableModel model)
    {
		this.model = model;
		model.addTableModelListener( this );
    }

    public Object getValueAt (int row, int column)
    {
		return model.getValueAt( row, column );
    }

    public void setValueAt (Object aValue, int row, int column)
    {
		model.setValueAt( aValue, row, column );
    }

    public int getRowCount ()
    {
		return (model == null) ? 0 : model.getRowCount();
    }

    public int getColumnCount ()
    {
		return (model == null) ? 0 : model.getColumnCount();
    }

    public String getColumnName (int column)
    {
		return model.getColumnName( column );
    }

    public Class getColumnClass (int column)
    {
		return model.getColumnClass( column );
    }

    public boolean isCellEditable (int row, int column)
    {
		return model.isCellEditable( row, column );
    }

    public void tableChanged (TableModelEvent e)
    {
		fireTableChanged( e );
    }
}
