package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements revision chooser dialog
 */
public class ADLRevisionChooser extends JDialog {

    /**
     * Creates new revision chooser dialog where the parent is a frame.
     */
    public ADLRevisionChooser (java.awt.Frame parent, boolean modal, ADLMultiTreeWs workspace) {
	super (parent, modal);

	// The debug object is static, so the first dialog creates it and later dialogs reuse it.
	if (debug == null) {
	    debug = new CATJTIDebug(this);
	}

	initComponents ();
	pack ();
	maxPaneWidth = 0;
	setLocationRelativeTo(parent);

	// Localize String Title
	setTitle(CATJTINLS.getText("ADLImportGUI", "REVISIONCHOOSER"));

	// The icon is static and reloaded by each dialog. It marks tabs that hold a selection.
	selectedIcon = new ImageIcon (CATJTIImageLoader.loadImagefromClassRoot ("Resources/ADLBullet.gif"));
	update ();

	// addTable reads _workspace, so tables can only be added after construction finishes.
	_workspace = workspace;
	// A value of -1 means no range has been recorded yet. These static fields are reset for each
	// new dialog.
	currentLastIndex = -1;
	currentFirstIndex = -1;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents () {//GEN-BEGIN:initComponents
	ADLPanel_Buttons = new JPanel ();
	ADLButton_OK = new JButton ();
	ADLButton_Cancel = new JButton ();
	ADLTabbedPane = new JTabbedPane ();

	addWindowListener (new java.awt.event.WindowAdapter () {
	    public void windowClosing (java.awt.event.WindowEvent evt) {
		closeDialog (evt);
	    }
	});

	ADLPanel_Buttons.setLayout (new java.awt.GridLayout (1, 2));

	ADLButton_OK.setText (CATJTINLS.getText("ADLImportGUI", "OK"));
	ADLButton_OK.addActionListener (new java.awt.event.ActionListener () {
	    public void actionPerformed (java.awt.event.ActionEvent evt) {
		ADLButton_OKActionPerformed (evt);
	    }
	});

	ADLPanel_Buttons.add (ADLButton_OK);

	ADLButton_Cancel.setText (CATJTINLS.getText("ADLImportGUI", "CANCEL"));
	ADLButton_Cancel.addActionListener (new java.awt.event.ActionListener () {
	    public void actionPerformed (java.awt.event.ActionEvent evt) {
		ADLButton_CancelActionPerformed (evt);
	    }
	});

	ADLPanel_Buttons.add (ADLButton_Cancel);

	getContentPane ().add (ADLPanel_Buttons, "South");

	getContentPane ().add (ADLTabbedPane, "Center");

    }//GEN-END:initComponents

    private void ADLButton_CancelActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ADLButton_CancelActionPerformed
	setVisible (false);
    }//GEN-LAST:event_ADLButton_CancelActionPerformed

    private void ADLButton_OKActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ADLButton_OKActionPerformed
	setVisible (false);
	// The dialog is hidden first. The table selections remain and are read afterwards to build the
	// intervals.
	ADLMainFrame.computeTreeFromRevisionSet (getSelectionSet ());
    }//GEN-LAST:event_ADLButton_OKActionPerformed

    /** Closes the dialog */
    final void closeDialog (java.awt.event.WindowEvent evt) {
	setVisible (false);
    }

    final void addTable (final String version) {
	final JPanel panel = new JPanel ();
	final JScrollPane scrollPane = new JScrollPane ();
	final String[] columnNames  = new String[8]; 
        columnNames[0] = (CATJTINLS.getText("ADLImportGUI", "REVISION") );
	columnNames[1] = (CATJTINLS.getText("ADLImportGUI", "PROMOTED") );
	columnNames[2] = (CATJTINLS.getText("ADLImportGUI", "COLLECTEDIN") );
	columnNames[3] = (CATJTINLS.getText("ADLImportGUI", "COLLECTDATE") );
	columnNames[4] = (CATJTINLS.getText("ADLImportGUI", "COMMAND") );
	columnNames[5] = (CATJTINLS.getText("ADLImportGUI", "REASON") );
	columnNames[6] = (CATJTINLS.getText("ADLImportGUI", "USER") );
	columnNames[7] = (CATJTINLS.getText("ADLImportGUI", "DATE") );
	DefaultTableModel item = new DefaultTableModel (columnNames, 0) {
	    // Cells are read-only, so the values read back in getSelectionSet are the ones filled in
	    // here.
	    public boolean isCellEditable (int rowIndex, int mColIndex) {
		return false;
	    }
	};

	JTable origin_table = new JTable (item);
	final JTable table = origin_table;
	// Range remembered at this table's previous press: first index, then last index.
	final int[] lastRange = {-1, -1};

	table.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	table.getSelectionModel ().addListSelectionListener (new ListSelectionListener () {
		public void valueChanged (ListSelectionEvent event) {
		    ListSelectionModel lsm = (ListSelectionModel) event.getSource ();
		    // These indexes are static, so all tabs and all dialogs share them. The mouse listener
		    // compares them with the range stored at the previous press.
		    currentFirstIndex = event.getFirstIndex ();
		    currentLastIndex = event.getLastIndex ();
		    // Every change widens the selection to start at row 0, so each table's selection is
		    // always one block from the first row to the highest selected row. getSelectionSet
		    // relies on this because it reads only the minimum and maximum rows.
		    if (!lsm.isSelectionEmpty ()) {
			// Compress the selection into a single range going from the
			// first row up to the highest selected row.
			lsm.addSelectionInterval (0, lsm.getMaxSelectionIndex ());
		    } 
		}
	    });

	table.addMouseListener (new MouseAdapter () {
		public void mousePressed (MouseEvent e) {
		    ListSelectionModel selectionModel = ((JTable) e.getSource ()).getSelectionModel ();
		    if (e.isControlDown ()) {
			// I don't want to toggle incremental selection 
			// I want to remove selection as it is simpler for user
			// and also the way to compute range get simpler.
			selectionModel.clearSelection ();
			// I will remove this selection icon from tab :
			ADLTabbedPane.setIconAt (ADLTabbedPane.getSelectedIndex (), null);
		    } else {
			// Pressing again on the same selection clears it
			if ((currentFirstIndex == lastRange[0]) && (currentLastIndex == lastRange[1])) {
			    // A press whose event range equals the remembered one clears the selection and
			    // removes the tab's icon.
			    selectionModel.clearSelection ();
			    ADLTabbedPane.setIconAt (ADLTabbedPane.getSelectedIndex (), null);
			} else {
			    // Remember this range so that pressing the same range again clears it.
			    lastRange[0] = currentFirstIndex;
			    lastRange[1] = currentLastIndex;
			    ADLTabbedPane.setIconAt (ADLTabbedPane.getSelectedIndex (), selectedIcon);
			}
		    } 
		}
		public void mouseReleased (MouseEvent e) {
		}
		public void mouseClicked (MouseEvent e) {
		}
	    });
	panel.setLayout (new BorderLayout ());
	panel.add (scrollPane, BorderLayout.CENTER);
	scrollPane.setViewportView (table);
	ADLTabbedPane.addTab (version, panel);

	// load model here
	ADLMultiTreeWsRevision[] item_collection = _workspace.getWsRevisionsInTree (version, false);      
	// Fill data here
	if (null != item_collection) {
	    int i = 0;
	    int number_of_items = 0;
	    String[] rowdata = null;
	    Object cellvalue = null;
	    // to compute preferred size of each column in the table ...
	    int maxWidth[] = new int[8];
	    for (int j = 0; j < maxWidth.length; j++) {
		TableColumn column = table.getColumnModel ().getColumn (j);
		TableCellRenderer headerRenderer = column.getHeaderRenderer ();
		if (headerRenderer == null) {
		    headerRenderer = table.getTableHeader ().getDefaultRenderer ();
		}
		// The header's width is the starting minimum for each column.
		Component c = headerRenderer.getTableCellRendererComponent (null, column.getHeaderValue (), false, false, 0, 0);
		maxWidth[j] = c.getPreferredSize ().width;            
	    }

	    for (i = 0; i < item_collection.length; i++) {
		rowdata = new String[8];
		// The revision number is stored as text and parsed back with Integer.parseInt in
		// getSelectionSet.
		rowdata[0] = new Integer (item_collection[i].getNumber ()).toString ();
		rowdata[1] = item_collection[i].getPromotionDate ();
		rowdata[2] = item_collection[i].getCollectRevision ();
		rowdata[3] = item_collection[i].getCollectDate ();
		rowdata[4] = item_collection[i].getCommand ();
		rowdata[5] = item_collection[i].getReason ();
		rowdata[6] = item_collection[i].getUser ();
		rowdata[7] = item_collection[i].getDate ();
		item.addRow (rowdata);
		// to compute preferred size of each column in the table ...
		for (int j = 0; j < maxWidth.length; j++) {
		    Object o = rowdata[j];
		    TableCellRenderer cellRenderer = table.getDefaultRenderer (item.getColumnClass (j));
		    Component c = cellRenderer.getTableCellRendererComponent (table, o, false, false, i + 1, j);            
		    debug.printMessage ("max("+maxWidth[j]+","+c.getPreferredSize ().width);
		    debug.printMessage (") -> max["+j+"] = "+Math.max (maxWidth[j], c.getPreferredSize ().width));
		    maxWidth[j] = Math.max (maxWidth[j], c.getPreferredSize ().width);
		}
	    }

	    number_of_items = i;
	    // All rows start selected. With no rows this becomes (0, -1), which
	    // DefaultListSelectionModel ignores, so the table starts unselected.
	    table.getSelectionModel ().addSelectionInterval (0, number_of_items - 1);
	    // Adds 20 pixels beyond the summed column widths. For example, eight columns of 60 give
	    // 500.
	    int paneWidth = 20;
	    for (int j = 0; j < maxWidth.length; j++) {
		paneWidth += maxWidth[j];
	    }

	    // By default we always show the table enlarged to the maximum contain ...
	    ADLTabbedPane.setPreferredSize (new Dimension (Math.max (maxPaneWidth, paneWidth), 200));
	    debug.printMessage ("max("+maxPaneWidth+","+paneWidth);
	    debug.printMessage (") -> max Pane width = "+Math.max (maxPaneWidth, paneWidth));
	    // The pane's preferred size is the widest table seen so far, recorded in maxPaneWidth.
	    // It is static and reset to 0 by each new dialog.
	    maxPaneWidth = Math.max (maxPaneWidth, paneWidth);
	    pack ();
	}
    }

    private ADLTreeWsRevisionInterval[] getSelectionSet () {
	final int tab_count = ADLTabbedPane.getTabCount ();
	Vector selection = new Vector ();
	for (int i = 0; i < tab_count; i++) {
	    String version = ADLTabbedPane.getTitleAt (i);
	    // This cast chain depends on the layout built in addTable: the scroll pane is the panel's
	    // first component, and the table is the viewport's view. The tab title is the version
	    // string.
	    JTable table = (JTable) ((JScrollPane) ((JPanel) ADLTabbedPane.getComponentAt (i)).getComponent (0)).getViewport ().getView ();
	    ListSelectionModel selectionModel = table.getSelectionModel ();
	    DefaultTableModel model = (DefaultTableModel) table.getModel ();
	    if (!selectionModel.isSelectionEmpty ()) {
		int min = selectionModel.getMinSelectionIndex ();
		int max = selectionModel.getMaxSelectionIndex ();
		// The interval runs from the highest selected row (r1) to the lowest (r2). Column 0 and
		// columns 4 to 7 feed the constructor, and column 0 must parse as a decimal integer.
		ADLMultiTreeWsRevision r1 = new ADLMultiTreeWsRevision (Integer.parseInt ((String) model.getValueAt (max, 0)),
									(String) model.getValueAt (max, 4),
									(String) model.getValueAt (max, 5),
									(String) model.getValueAt (max, 6),
									(String) model.getValueAt (max, 7));
		ADLMultiTreeWsRevision r2 = new ADLMultiTreeWsRevision (Integer.parseInt ((String) model.getValueAt (min, 0)),
									(String) model.getValueAt (min, 4),
									(String) model.getValueAt (min, 5),
									(String) model.getValueAt (min, 6),
									(String) model.getValueAt (min, 7));
		selection.addElement (new ADLTreeWsRevisionInterval (r1, r2, version));
	    }
	}

	// build model intervals
	final ADLTreeWsRevisionInterval[] intervals = new ADLTreeWsRevisionInterval[selection.size ()];
	// The array is never null, so both branches return it. With no selection in any tab it has
	// length zero.
	if (null != intervals) {
	    int interval_size = selection.size ();
	    for (int i = 0; i < interval_size; i++) {
		intervals[i] = (ADLTreeWsRevisionInterval) selection.elementAt (i);
	    }
	    return intervals;
	} else {
	    return intervals;
	}
    }

    private void update () {
	CATJTIThread t = new CATJTIThread () {
		public void run () {
		}
	    };
	t.start ();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel ADLPanel_Buttons;
    private javax.swing.JButton ADLButton_OK;
    private javax.swing.JButton ADLButton_Cancel;
    javax.swing.JTabbedPane ADLTabbedPane;
    //GEN-END:variables

    ADLMultiTreeWs _workspace;

    // Last selected panel with icon ...
    static int currentFirstIndex;
    static int currentLastIndex;
    static ImageIcon selectedIcon;

    // when 0 = reset
    static int maxPaneWidth;

    private static CATJTIDebug debug = null;

}
