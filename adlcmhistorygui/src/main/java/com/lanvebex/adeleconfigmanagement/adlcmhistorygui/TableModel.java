/*
 * Table model backed by a fixed array of column names and a row-major grid of cells. Headers can
 * be renamed without discarding the cell data, while setNbRow and removeLastRows replace the grid.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;

import javax.swing.table.AbstractTableModel;

/**
 * The model behind Tables. Redefined to change the structure of the table
 * (column names for example) without discarding the data linked to the model
 */
public class TableModel extends AbstractTableModel
{
	// Debug
	private static CATJTIDebug debug = null;

	// Attributes
	private String[] columnNames;

	/**
	 * Indexed [row][column]; each row has getColumnCount() entries.
	 */
	private Object[][] data;

	// Constructor
	public TableModel(int nbColumn, int nbRow)
	{
		super();

		// Debug
		if (debug == null)
			debug = new CATJTIDebug(this);
		columnNames = new String[nbColumn];
		data = new Object[nbRow][nbColumn];
	}

	// Methods
	public Object getValueAt(int row, int column)
	{
		return data[row][column];
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.length;
	}

	public void setColumnNameAt(int column, String value)
	{
		columnNames[column] = value;
		// A structure event makes the JTable rebuild its columns so the new header appears.
		this.fireTableStructureChanged();
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public void setNbRow(int nbRow)
	{
		// Discards all existing values and leaves nbRow empty rows with the same column count.
		data = new Object[nbRow][this.getColumnCount()];
	}

	public void setValueAt(Object value, int row, int column)
	{
		data[row][column] = value;
		// Notifies listeners so the single cell repaints.
		this.fireTableCellUpdated(row, column);
	}

	public void removeLastRows(int nb)
	{
		// Keeps the first rowCount - nb rows, so 10 rows with nb = 3 leaves rows 0 to 6; an nb
		// larger than the row count makes the size negative and throws NegativeArraySizeException.
		Object[][] dataBuff = new Object[this.getRowCount() - nb][this.getColumnCount()];
		for (int i = 0; i < dataBuff.length; i++)
		{
			// Kept rows are reused as the same array objects, not copied.
			dataBuff[i] = data[i];
		}
		data = dataBuff;
	}

	public boolean isCellEditable(int row, int col)
	{
		// Every cell is reported editable.
		return true;
	}
}
