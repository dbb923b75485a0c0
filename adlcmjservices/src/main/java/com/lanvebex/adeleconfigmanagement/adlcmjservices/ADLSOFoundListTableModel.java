/*
 * Holds the result rows for the found-list dialog as ADLSOFoundListData objects in the public
 * m_vector, which is filled by setData (here or directly by the dialog) and emptied by clear. The
 * static m_columns descriptors set the column count and the titles, while getValueAt and
 * getColumnClass also answer index 7 with the row's string array, which therefore has no view
 * column. Cells are read-only, and tableChanged passes events from other models on to this model's
 * listeners.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.util.Date;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class ADLSOFoundListTableModel extends AbstractTableModel implements TableModelListener {

	

	

	/**
	 * Static, so one debug object is shared by all models and is created by the first constructor.
	 */
	protected static CATJTIDebug debug = null;

	public Vector                          m_vector;

	

	/**
	 * The order must match cases 0 to 6 of getValueAt; the dialog builds its view columns from
	 * each descriptor's title, width and alignment.
	 */
	public static final ADLColumnData m_columns[] = {   

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0030"),       90, SwingConstants.LEFT ),

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0031"),       70, SwingConstants.LEFT ),

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0032"),       60, SwingConstants.LEFT ),

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0033"),       20, SwingConstants.LEFT ),  

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0034"),      140, SwingConstants.LEFT ),

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0036"),       30, SwingConstants.LEFT ),

		new ADLColumnData( CATJTINLS.getText("ADLJBasic", "0038"),      200, SwingConstants.LEFT )

	};

	

	public ADLSOFoundListTableModel() {

		if ( debug == null ) {

			debug = new CATJTIDebug(this);

		}		

		m_vector = new Vector();
	}

	

	/**
	 * Returns the runtime class of the value stored in row 0, so column 4 reports the Date's
	 * class; it needs at least one row, and an unknown index falls back to column 0's class.
	 */
	public Class getColumnClass(int column) {

		ADLSOFoundListData blank = (ADLSOFoundListData)m_vector.elementAt(0);

		switch (column) {

			case 0 :

				return blank.m_SO.getClass();			

			case 1 :

				return blank.m_Ws.getClass();

			

			case 2 :

				return blank.m_WsTree.getClass();

			

			case 3 :

				return blank.m_User.getClass();

			

			case 4 :

				return blank.m_Date.getClass();

			

			case 5 :

				return blank.m_Site.getClass();

			

			case 6 :

				return blank.m_Path.getClass();

			

			case 7 :

				return blank.m_modelbaseArray.getClass();

			

		}

		return blank.m_SO.getClass();
	}

	

	public int getColumnCount() {

		return m_columns.length;
	}

	

	public int getRowCount() {

		return m_vector == null ? 0 : m_vector.size();
	}

	

	/**
	 * A row out of range, such as -1 when nothing is selected, yields "" instead of an exception;
	 * an unknown column yields "" as well.
	 */
	public Object getValueAt(int row, int column) {

		if (row < 0 || row >= getRowCount())

			return "";

		ADLSOFoundListData blank = (ADLSOFoundListData)m_vector.elementAt(row);

		

		switch (column) {

			case 0 :

				return blank.m_SO;

			

			case 1 :

				return blank.m_Ws;

			

			case 2 :

				return blank.m_WsTree;

			

			case 3 :

				return blank.m_User;

			

			case 4 :

				return blank.m_Date;

			

			case 5 :

				return blank.m_Site;

			

			case 6 :

				return blank.m_Path;

			

			case 7 :

				return blank.m_modelbaseArray;

			

		}

		return "";
	}

	

	public String getColumnName(int column) {

		return m_columns[column].toString();
	}

	

	public boolean isCellEditable(int nRow, int nCol) {

		return false;
	}

	

	/**
	 * Re-fires the incoming event unchanged to this model's own listeners.
	 */
	public void tableChanged(TableModelEvent e) {

		fireTableChanged(e);
	}

	

	/**
	 * Appends one row without firing any table event.
	 */
	public void setData(String keySOchg, String ws, String wsTree, String User,

			Date creationDate, String site, String path, String[] modelbaseArray) {

		m_vector.addElement(new ADLSOFoundListData

				(keySOchg, ws, wsTree, User,creationDate,site, path, modelbaseArray)

				);
	}

	

	public void clear() {

		// Remove all our data entries

		m_vector.removeAllElements();
	}

}
