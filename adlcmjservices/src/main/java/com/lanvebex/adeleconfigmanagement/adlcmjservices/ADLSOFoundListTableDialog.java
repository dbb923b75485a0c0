/*
 * Shows search results in a modal, sortable table and passes the chosen row's key (column 0) and
 * string array (column 7) to the referring search dialog's FindSOChg. The constructor registers
 * itself as the static _instance, builds the view columns from the model's descriptors and routes
 * double-click, Enter, Escape, window closing and both buttons into okButtonActionPerformed or
 * cancelButtonActionPerformed. Callers add rows with setData and then call showListTableDialog,
 * which titles, sizes, sorts and shows _instance; LaunchSearchOnFirstElement takes row 0 without
 * showing anything. OK, Cancel and LaunchSearchOnFirstElement all clear the model when they
 * finish.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ADLSOFoundListTableDialog extends JDialog {

	

	public CATJTIDebug debug = null;	

	

	public JTable                        m_table;

	public ADLSOFoundListTableModel      m_model;

	public ADLTableSorter                m_sorter;

	public JLabel                        m_title;

	private int                            windowHeight;

	private int                            windowWidth;

	public Frame                         _frame;

	private ADLSOChgSearchOnSOSOChgPathDialog    _referer;

	/**
	 * The static methods act on this reference: it is set by the constructor and by
	 * setActiveInstance, and it stays null until one of them runs.
	 */
	static ADLSOFoundListTableDialog     _instance;

	/**
	 * Only written and read through the two static accessors below; nothing else in this class
	 * uses the count.
	 */
	public static int                    numberOfItemsReturnedFromNativeFunctions;

	

	private JPanel                       panel;

	private JButton                      okButton;

	private JButton                      cancelButton;

	

	private JPopupMenu                   popupMenu;

	private JScrollPane			ps;

	


	public ADLSOFoundListTableDialog(ADLSOChgSearchOnSOSOChgPathDialog referer, Frame frame) {

		// The owner is null and modal is true, so setVisible(true) in showListTableDialog blocks
		// the caller until OK or Cancel hides the dialog.
		super((Frame) null, CATJTINLS.getText("ADLJBasic", "0003"), true);	

		// Use JDialog as a singleton

		_instance = this;

		// Field initializers run before this body, so debug is null at this point and each dialog
		// creates its own debug object.
		if ( debug == null ) {

			debug = new CATJTIDebug(this, true);

		}

		_referer = referer;

		_frame = frame;

		m_title = new JLabel();

		m_title.setFont(new Font("Arial", Font.BOLD, 16));

		m_model = new ADLSOFoundListTableModel();

		m_table = new JTable();

		// The sorter wraps the model and becomes the table's model, so row indexes taken from
		// m_table are in sorted order and are resolved through m_sorter, never m_model.
		m_sorter = new ADLTableSorter(m_model, m_table);

		// Columns come only from the loop below, which walks the seven descriptors, so model
		// column 7 (the string array) gets no view column but can still be read through
		// getValueAt.
		m_table.setAutoCreateColumnsFromModel(false);

		m_sorter.addMouseListenerToHeaderInTable(m_table);

		m_table.setModel(m_sorter);

		m_table.setFont(ADLConstants.tableFontNormal);		

		m_table.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {

				Point point = e.getPoint();

				int row = m_table.rowAtPoint(point);

				int column = m_table.columnAtPoint(point);

				// rowAtPoint returns -1 for a click in the empty area below the last row, so a
				// double-click there cancels, while a double-click on a cell confirms.
				if(e.getClickCount()==2) {

				

					if (row == -1 || column == -1) {

						cancelButtonActionPerformed();

					} else {

						okButtonActionPerformed();

					}
				}
			}
		});

		m_table.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					okButtonActionPerformed();

				}

				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {

					cancelButtonActionPerformed();

				}
			}
		});

		// Closing from the title bar takes the Cancel path, so the frame is re-enabled and the
		// rows are cleared.
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {

				cancelButtonActionPerformed();
			}
		});

		

		// Each descriptor becomes a TableColumn bound to model index k. The summed widths
		// (90+70+60+20+140+30+200 = 610) are later replaced by setPaneSize, which sets the width
		// to the screen width minus 40.
		for (int k=0; k<m_model.m_columns.length; k++)

		{

			int              width     = m_model.m_columns[k].m_width;

			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

			renderer.setHorizontalAlignment( m_model.m_columns[k].m_alignment );

			TableColumn  column    = new TableColumn( k, width, renderer, null );

			column.setHeaderValue( m_model.m_columns[k].m_title );

			windowWidth = windowWidth + width;

			m_table.addColumn( column );

		}

		okButton = new JButton(CATJTINLS.getText("ADLJBasic", "OK"));

		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				okButtonActionPerformed();

			}
		});

		cancelButton = new JButton(CATJTINLS.getText("ADLJBasic", "CANCEL"));

		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				cancelButtonActionPerformed();

			}
		});

		JTableHeader header = m_table.getTableHeader();

		header.setUpdateTableInRealTime(true);

		header.setFont(ADLConstants.tableFontNormal);

		ps = new JScrollPane();

		ps.getViewport().add(m_table);

		getContentPane().add(ps, BorderLayout.CENTER);

		panel = new JPanel();

		panel.setBorder(new EmptyBorder(5, 5, 5, 5));

		panel.add(okButton);

		panel.add(cancelButton);

		getContentPane().add(panel, BorderLayout.SOUTH);

		popupMenu = new JPopupMenu();

		// Copies the selected cell through an off-screen JTextField, whose copy() places the
		// selected text on the system clipboard.
		JMenuItem item1 = new JMenuItem("Copy");

		popupMenu.add(item1);

		item1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				int row = m_table.getSelectedRow();

				int column = m_table.getSelectedColumn();

				String nodeValue = (String)m_sorter.getValueAt(row, column);

				debug.printMessage("Copy(" + nodeValue + ")");

				JTextField copyText = new JTextField(nodeValue);

				copyText.selectAll();

				copyText.copy();
			}
		});
	}

	/**
	 * Performs the same copy as the Copy menu item's listener.
	 */
	public void popupActionPerformed() {

		int row = m_table.getSelectedRow();

		int column = m_table.getSelectedColumn();

		String nodeValue = (String)m_sorter.getValueAt(row, column);

		debug.printMessage("Copy(" + nodeValue + ")");

		JTextField copyText = new JTextField(nodeValue);

		copyText.selectAll();

		copyText.copy();
	}

	/**
	 * The frame is disabled while FindSOChg runs and enabled again afterwards. The model is
	 * cleared afterwards so the next search starts from empty rows. showListTableDialog selects
	 * row 0, so a selection normally exists at this point.
	 */
	public void okButtonActionPerformed() {

		setVisible(false);

		_frame.setEnabled(false);

		int indexTable = m_table.getSelectedRow();

		int column = m_table.getSelectedColumn();

		String keySOchg = (String)(String)m_sorter.getValueAt(indexTable, 0);

		String[] modelbaseArray = (String[])(String[])m_sorter.getValueAt(indexTable, 7);

		_referer.FindSOChg(keySOchg, modelbaseArray);

		_frame.setEnabled(true);

		m_model.clear();

	}

	/**
	 * Hides the dialog, re-enables the frame and drops the rows, without calling the referer.
	 */
	public void cancelButtonActionPerformed() {

		setVisible(false);

		_frame.setEnabled(true);

		m_model.clear();
	}

	private void showContextualMenu(MouseEvent evt) {

		// The popup opens 10 pixels to the right of the pointer, inside the table's coordinates.
		popupMenu.show(m_table, evt.getX()+10, evt.getY());
	}

	private void hideContextualMenu(MouseEvent evt) {

		popupMenu.setVisible(false);
	}

	

	/**
	 * Height is capped at 300, width is the screen width minus 40, and the dialog is centred.
	 * Example: on a 1280x1024 screen with sizeY 450, the size is 1240x300 and the location is (20,
	 * 362).
	 */
	public void setPaneSize(int sizeY) {

		windowHeight = sizeY;

		if (windowHeight > 300)

			windowHeight = 300;

		debug.printMessage("setPaneSize(" + sizeY + ")");

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		windowWidth = (screenSize.width - 40);

		setSize(windowWidth, windowHeight);

		setLocation((screenSize.width - windowWidth) / 2, (screenSize.height - windowHeight) / 2);
	}

	/**
	 * Overrides JDialog.setTitle to put the text in a label at the top of the content pane; the
	 * window title keeps the text set in the constructor.
	 */
	public void setTitle(String title) {

		m_title.setText(title);

		getContentPane().add(m_title, BorderLayout.NORTH);
	}

	/**
	 * Appends straight to the model's vector without firing a table event; showListTableDialog
	 * calls reallocateIndexes so the sorter picks up the new rows.
	 */
	public void setData(String keySOchg, String ws, String wsTree, String User,

			Date creationDate, String site, String path, String[] modelbaseArray) {

		m_model.m_vector.addElement(new ADLSOFoundListData

				(keySOchg, ws, wsTree, User, creationDate, site ,path,modelbaseArray));
	}

	public void clearData() {

		m_model.clear();
	}

	/**
	 * Returns quietly if no dialog has been built. pack() must run first so that the component
	 * heights are real. taille removes the scroll pane's unused space, for example pack height
	 * 500, pane 400, table 120 + header 20 + insets 4 = 144, giving 500 - (400 - 144) = 244.
	 * setRowSelectionInterval(0, 0) expects at least one row.
	 */
	public static void showListTableDialog(int score, String title, Frame frame) {

		if (_instance == null)

			return;

		_instance.setTitle(score + " " + CATJTINLS.getText("ADLJBasic", "0025") +   title );

		_instance.m_sorter.reallocateIndexes();

		_instance.pack();

		int windowSizeAfterPack = _instance.getSize().height;

		int scrollPaneSize = _instance.ps.getHeight();

		int realTableSize = _instance.m_table.getHeight() + _instance.m_table.getTableHeader().getHeight()
		+ _instance.ps.getInsets().top+_instance.ps.getInsets().bottom;

		int taille = windowSizeAfterPack - (scrollPaneSize - realTableSize);

		_instance.debug.printMessage("windowSizeAfterPack= " +windowSizeAfterPack);

		_instance.debug.printMessage("scrollPaneSize= " +scrollPaneSize);

		_instance.debug.printMessage("realTableSize= " +realTableSize);

		_instance.debug.printMessage("taille= " +taille);

		_instance.debug.printMessage("taille= " +taille);

		_instance.setPaneSize(taille);

		_instance.m_table.requestFocus();

		_instance.m_sorter.sortOnColumn(4);		

		_instance.m_table.setRowSelectionInterval(0, 0);


		_instance.setVisible(true);
	}

	

	public static void setNumberOfReturnedItems(int numberOfReturnedItems) {

		ADLSOFoundListTableDialog.numberOfItemsReturnedFromNativeFunctions = numberOfReturnedItems;
	}

	public static int getNumberOfReturnedItems() {

		return ADLSOFoundListTableDialog.numberOfItemsReturnedFromNativeFunctions;
	}


	

	/**
	 * Returns null until a dialog has been constructed or set.
	 */
	public static ADLSOFoundListTableDialog getListTableDialog() {

		return _instance;
	}

	public static void setActiveInstance(ADLSOFoundListTableDialog type) {

		_instance = type;
	}

	

	/**
	 * Works without any user interaction: it refreshes the sorter indexes, takes row 0 in sorted
	 * order, calls this dialog's referer and clears the rows, without showing the dialog or
	 * touching the frame.
	 */
	public void LaunchSearchOnFirstElement(){

		_instance.m_sorter.reallocateIndexes();

		String keySOchg = (String)(String)_instance.m_sorter.getValueAt(0, 0);

		String[] modelbaseArray = (String[])(String[])_instance.m_sorter.getValueAt(0, 7);

		_referer.FindSOChg(keySOchg, modelbaseArray);

		_instance.m_model.clear();
		
	}
}
