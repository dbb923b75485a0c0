/*
 * Presents a wrapped table model in sorted order without copying its data: indexes maps each view
 * row to a model row, and getValueAt and setValueAt translate through it before calling the
 * inherited methods. A header click or sortOnColumn picks the sort column and direction.
 * processSorting then sets the header arrow icons and calls sortByColumn, which runs the quadratic
 * n2sort over indexes and fires whole-table change events. tableChanged resets indexes to the
 * identity order, so the previous sort order is dropped until the next sort. Direction toggling
 * relies on newView, ascending and ascendingPrevious being updated after every sort request.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A sorter for TableModels. The sorter has a model (conforming to TableModel) and itself implements TableModel.
 * TableSorter does not store or copy the data in its TableModel; instead it maintains a map from the object index in 
 * the viewer to the object in the model. The mapping is done by the indexes array.
 * Clicking on the header cell calls sortByColumn with the clicked column. This column becomes the new primary sort key.
 * If the sorter is already sorting on this column then the order used in the sort is reversed.
 * 
 */


public class ADLTableSorter extends ADLTableMap 
{
    /**
     * Each instance loads its own three header icons from the class root; ICON_BLANK marks every
     * column that is not the sort column.
     */
    public ImageIcon ICON_BLANK = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLBlankIcon.gif"));
    public ImageIcon ICON_ARROW_UP = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLArrowUpIcon.gif"));
    public ImageIcon ICON_ARROW_DOWN = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLArrowDownIcon.gif"));

    /**
     * View-to-model row map: indexes[viewRow] is the model row shown at that position; its length
     * must equal getRowCount(), which checkModel only reports and does not repair.
     */
    int             		indexes[];            
    Vector          		sortingColumns = new Vector();
    boolean         		ascending = true;
    int             		compares;
    /**
     * True until the first sort requested through a header click or sortOnColumn; while true,
     * clicking the current sort column sorts ascending instead of flipping.
     */
    boolean         		newView = true;
    int             		sortingColumn;
    /**
     * Direction of the last sort, used by a header click on the same column to flip it and by
     * sortOnColumn(int) to repeat it.
     */
    boolean					ascendingPrevious = false;

    // Associated table view
    
    JTable					tableView = null;

    // Column classes, resolved lazily
    
    static Class    numberClass;
    static Class    dateClass;
    static Class    stringClass;
    static Class    booleanClass;


    public ADLTableSorter ()
    {
    	super ();
    }

    public ADLTableSorter (TableModel model, JTable tableView)
    {
		setModel( model );
		this.newView = true;
    }

    public void setModel (TableModel model) 
    {
		super.setModel( model );
		// indexes must be rebuilt after every model swap, since the new model may have a different
		// row count.
		reallocateIndexes();
    }

    public int compareRowsByColumn (int row1, int row2, int column) 
    {
		// row1 and row2 are view rows: getValueAt here is this class's override, so values are
		// read through indexes. Nulls sort before any value, and two nulls compare equal.
		Class  type = getColumnClass( column );

		Object firstValue = getValueAt( row1, column );
		Object secondValue = getValueAt( row2, column );
	
		if ((firstValue == null) && (secondValue == null))	
		{	
			return 0;    	
		}
		else if (firstValue == null )
		{
			return -1;
		}
		else if (secondValue == null )
		{
			return 1;
		}
	
		// If type is a number
		
		if (type.getSuperclass() == (numberClass==null ?(numberClass = classForName( "java.lang.Number" )) : numberClass)) 
		{
			double n1 = ((Number)getValueAt( row1, column )).doubleValue();
			double n2 = ((Number)getValueAt( row2, column )).doubleValue();
			if (n1 < n2) 
			{
			    return -1;
			} 
			else if (n1 > n2) 
			{
				return 1;
			} 
			else 
			{
				return 0;
			}
		}
	
		// If type is a date

		else if (type == (dateClass==null?(dateClass =classForName( "java.util.Date" )) : dateClass)) 
		{
			long n1 = ((Date)getValueAt( row1, column )).getTime();
			long n2 = ((Date)getValueAt( row2, column )).getTime();
			if (n1 < n2) 
			{
				return -1;
			} 
			else if (n1 > n2) 
			{
			    return 1;
			} 
			else 
			{
				return 0;
			}
		}
	
		// If type is a string
	
		else if (type == (stringClass==null?(stringClass = classForName( "java.lang.String" )) : stringClass)) 
		{
			String s1 = (String)getValueAt( row1, column );
			String s2 = (String)getValueAt( row2, column );
			// Each branch folds its comparison into exactly -1, 0 or 1, which n2sort relies on
			// when it tests for -1.
			int result = s1.compareTo( s2 );
			if (result < 0) 
			{
				return -1;
			}
			else if (result > 0) 
			{
				return 1;
			}
			else 
			{
				return 0;
			}
		} 
	
		// If type is a boolean
	
		else if (type == (booleanClass ==null ? (booleanClass = classForName( "java.lang.Boolean" )) : booleanClass)) 
		{
			Boolean bool1 = (Boolean)getValueAt( row1, column );
			boolean b1 = bool1.booleanValue();
			Boolean bool2 = (Boolean)getValueAt( row2, column );
			boolean b2 = bool2.booleanValue();
		
			if (b1 == b2) 
			{
				return 0;
			} 
			else if (b1) // Define false < true
			{
				return 1;
			} 
			else 
			{
				return -1;
			}
		} 
		else 
		{
			// Any other column class is compared by the text of toString, so for example 10 sorts
			// before 9 because '1' < '9'.
			String s1 = getValueAt( row1, column ).toString();
			String s2 = getValueAt( row2, column ).toString();
			int result = s1.compareTo( s2 );
		
			if (result < 0) 
			{
				return -1;
			} 
			else if (result > 0) 
			{
				return 1;
			} 
			else 
			{
				return 0;
			}
		}
    }

    /**
     * Applies the direction to compareRowsByColumn on sortingColumn: with ascending false, -1
     * becomes 1 and 1 becomes -1, while ties stay 0.
     */
    public int compare (int row1, int row2) 
    {
		int result = compareRowsByColumn( row1, row2, sortingColumn );	
		if (result != 0) 
		{
		    return ascending ? result : -result;
		}	
		return 0;
    }

    public void reallocateIndexes () 
    {
		int rowCount = getRowCount();
		// Resets to the identity order, so any earlier sort is lost; for 3 rows indexes becomes
		// [0, 1, 2].
		indexes = new int[rowCount];
		for (int row = 0; row < rowCount; row++) 
	    {
	    	indexes[row] = row;        
	    }
    }

    public void tableChanged (TableModelEvent e) 
    {
		// The map is rebuilt before the event is passed on, so anything handling it reads through
		// an index array sized for the new row count.
		reallocateIndexes();
		super.tableChanged( e );
    }

    public void checkModel () 
    {
		if (indexes.length != getRowCount()) 
		{
			// Only logs to standard error; the stale array is still used, so a view row at or
			// beyond its length throws on lookup.
			System.err.println( "Sorter not informed of a change in model." );
	    }
    }

    /** 
     * This is a simple quadratic sort; it may perform poorly for large data sets.
     */
   
    public void sort (Object sender) 
    {
		checkModel();
		n2sort();
    }

    /**
     * For each position i, it exchanges with every later row j that compares lower, so after the
     * inner loop position i holds the row that compare ranks highest. Trace with ascending true:
     * values [1, 3, 2] end as [3, 2, 1]. With ascending false, compare is negated and they end as
     * [1, 2, 3]. A change event fires after every swap.
     */
    public void n2sort () 
    {
		for (int i = 0; i < getRowCount(); i++) 
		{
			for (int j = i + 1; j < getRowCount(); j++) 
			{
				if (compare( i, j ) == -1) 
				{
				    swap( i, j );
				    super.tableChanged( new TableModelEvent( this ) );
				}
			}
		}
    }
 
    public void swap (int i, int j) 
    {
		// Swaps only the map entries; model rows are never moved.
		int tmp = indexes[i];
		
		indexes[i] = indexes[j];
		indexes[j] = tmp;
    }

    public Object getValueAt (int row, int column) 
    {
		checkModel();
		// row is a view row; it is translated to its model row before the inherited lookup.
		return super.getValueAt( indexes[row], column );
    }

    public void setValueAt (Object aValue, int row, int column) 
    {
		checkModel();
		super.setValueAt( aValue, indexes[row], column );
    }

    public void sortByColumn (int column, boolean ascending) 
    {
		this.ascending = ascending;
		sortingColumn = column;
		sort( this );
		// One more whole-table event after the sort lets the view redraw in the final order.
		super.tableChanged( new TableModelEvent( this ) );
    }

    /**
     * Stores table as tableView, which sortOnColumn and processSorting later use, wires the header
     * click handler and forces single row selection.
     */
    public void addMouseListenerToHeaderInTable (JTable table) 
    {
		final ADLTableSorter sorter = this;
		tableView = table;
		tableView.setColumnSelectionAllowed( false );
	
		MouseAdapter listMouseListener = new MouseAdapter() 
		{
			public void mouseClicked (MouseEvent e) 
			{
				TableColumnModel columnModel = tableView.getColumnModel();
				// getColumnIndexAtX gives -1 past the last column and convertColumnIndexToModel
				// passes negatives through, so the check below drops such clicks; reordered
				// columns still map to their model index.
				int viewColumn = tableView.convertColumnIndexToModel( columnModel.getColumnIndexAtX( e.getX() ) );

				if (viewColumn < 0)
				{
					return;
				}
									
				// Clicking the same column after an earlier sort flips the last direction, while
				// the same column on a fresh view or a different column starts ascending; e.g. two
				// clicks on column 2 sort ascending, then descending.
				if (ADLTableSorter.this.sortingColumn == viewColumn && !ADLTableSorter.this.newView)
				{
					ascending = !ascendingPrevious;
				}
				else if (ADLTableSorter.this.sortingColumn == viewColumn && ADLTableSorter.this.newView)
				{
					ascending = true;
				}
				else if (ADLTableSorter.this.sortingColumn != viewColumn)
				{
					ADLTableSorter.this.sortingColumn = viewColumn;
					ascending = true;
				}

				processSorting (columnModel, tableView, sorter); 
				
				// Recorded only after processSorting, so the next click is judged against this
				// sort.
				newView = false;
				ascendingPrevious = ascending;
			}
		};
		
		JTableHeader th = tableView.getTableHeader();
		th.addMouseListener( listMouseListener );
		ListSelectionModel sm = table.getSelectionModel();
		sm.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		table.setSelectionModel( sm );
    }
    
    /**
     * Refreshes the header icons for the current sortingColumn and ascending, then sorts through
     * sorter and selects the first view row.
     */
    public void processSorting (TableColumnModel columnModel, JTable tableView, ADLTableSorter sorter)
    {
		// Restore all the icon 
		
		int count = getColumnCount();
		int i = -1;
		
		// A null columnModel is replaced by the table's own, and the method recurses once with it.
		if (columnModel == null)
		{
			columnModel = tableView.getColumnModel();
			
			count = getColumnCount();
			processSorting(columnModel, tableView, sorter);
		
			return;			
		}
		else if (i != 0)
		{
			// An out-of-range sort column, e.g. after the model lost columns, falls back to column
			// 0.
			if (sortingColumn >= count) 
			{
				sortingColumn = 0;
			}
		    
			for (int j=0; j<count; j++)
			{							    
				// j walks view positions up to the model's column count, so the column model must
				// hold at least getColumnCount() columns.
				TableColumn column = columnModel.getColumn(j);
					
				// An existing header renderer must be a DefaultTableCellRenderer or the cast
				// throws; a missing one is created and kept on the column for later calls.
				DefaultTableCellRenderer headerRenderer = (DefaultTableCellRenderer ) column.getHeaderRenderer();
				if (headerRenderer == null)
				{
					headerRenderer = new DefaultTableCellRenderer();
					column.setHeaderRenderer(headerRenderer);
				}
									       				       						
				if (headerRenderer != null)
				{
					// Add the icon to the relevant column
		 
					if (column.getModelIndex() == sortingColumn)
					{
						if (ascending) 
						{
							// Ascending shows the down arrow and descending shows the up arrow.
							headerRenderer.setIcon(ICON_ARROW_DOWN);
						}
						else if (ascending == false)
						{
							headerRenderer.setIcon(ICON_ARROW_UP);
						}
					}
					else
					{
						headerRenderer.setIcon( ICON_BLANK);
					}
				}							
			}
			
			// Re-validate the modifications
			
			tableView.revalidate();
			tableView.repaint();
			tableView.getTableHeader().repaint();   
				
			// Sorting runs after the header repaint requests, through sorter rather than this.
			sorter.sortByColumn(sortingColumn, ascending);
	
			if (tableView.getRowCount() > 0)
			{
				// Selection resets to the first view row after each sort, since row 0 now shows a
				// different model row.
				tableView.setRowSelectionInterval(0,0);
			}			 
		}
    }

	/**
	 * Requires tableView from addMouseListenerToHeaderInTable. Sorting the current column again
	 * repeats ascendingPrevious rather than flipping it, while a new column starts ascending.
	 */
	public void sortOnColumn(int column)
	{
		tableView.setColumnSelectionAllowed( false );
		TableColumnModel columnModel = tableView.getColumnModel();
		
		int viewColumn = column;
				
		if (viewColumn < 0) 
		{
			return;
		}    
			
		if (sortingColumn == viewColumn)
		{
			ascending = ascendingPrevious;
		} 
		else if (sortingColumn != viewColumn)
		{
			sortingColumn = viewColumn;    
			ascending = true;
		}
	
		processSorting (columnModel, tableView, this); 
				
		newView = false;
		ascendingPrevious = ascending;
	}	

	/**
	 * Sets the column and direction directly, without the toggle rules, then records them as a
	 * header click does.
	 */
	public void sortOnColumn(int column, boolean ascending)
	{
		tableView.setColumnSelectionAllowed( false );
		TableColumnModel columnModel = tableView.getColumnModel();
		
		int viewColumn = column;
				
		if (viewColumn < 0) 
		{
			return;
		}    
			
		sortingColumn = viewColumn;    
		this.ascending = ascending;
		
		processSorting (columnModel, tableView, this); 
				
		newView = false;
		ascendingPrevious = this.ascending;
	}	

	
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lazy class
     * lookups in compareRowsByColumn need no try block.
     */
    static private Class classForName (String name) 
    {
		try 
		{
	   	 	return Class.forName( name );
		} 
		catch (ClassNotFoundException e) 
		{
		    throw new NoClassDefFoundError( e.getMessage() );
		}
    }    

}
