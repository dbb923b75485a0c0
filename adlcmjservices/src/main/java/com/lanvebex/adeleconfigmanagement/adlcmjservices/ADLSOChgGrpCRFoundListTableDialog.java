/*
 * Non-modal window listing the change records found by a search, sorted through a header-click
 * sorter. The constructor builds the table with one fixed column per entry of the model's column
 * table and records itself as the active instance. Callers fill rows with setData and then call
 * the static showListTableDialog, which titles, sorts, sizes and shows whichever instance is
 * active. Closing the window or pressing Escape hides it and empties the model, so the next search
 * starts from an empty list.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ADLSOChgGrpCRFoundListTableDialog extends JDialog
{

    public   CATJTIDebug               debug = null;
    public   JTable                    m_table;
    public   ADLSOChgGrpCRListTableModel   m_model;
    public   ADLTableSorter                m_sorter;
    public   JLabel                    m_title;

    /**
     * Sum of the column widths, filled in by the constructor; with the current table it is
     * 100+150+150+50+50+200+150 = 850.
     */
    private  int                       windowWidth = 0;
    private  int                       windowHeight;
    /**
     * Active instance used by the static methods; each newly constructed dialog replaces it.
     */
    static ADLSOChgGrpCRFoundListTableDialog _instance = null;
    
    /**
     * Count kept only for callers through the static getter and setter; nothing in this class
     * reads it.
     */
    public static int numberOfItemsReturnedFromNativeFunctions = 0;

    public ADLSOChgGrpCRFoundListTableDialog(Frame frame)
    {
        // The frame argument is not used as owner: the dialog has no owner, and the false flag
        // makes it non-modal.
        super((Frame) null, CATJTINLS.getText("ADLJBasic", "0026"), false);

        _instance = this;
        if (debug == null)
        {
            debug = new CATJTIDebug(this,true);
        }

        m_title = new JLabel();
        m_title.setFont(new Font("Arial",Font.BOLD,16));

        m_model = new ADLSOChgGrpCRListTableModel();
        m_table = new JTable();
        m_sorter = new ADLTableSorter(m_model, m_table);
        // Column creation from the model is turned off so the columns added below keep their own
        // widths and renderers instead of being rebuilt from the model.
        m_table.setAutoCreateColumnsFromModel(false);
        m_sorter.addMouseListenerToHeaderInTable(m_table);
        // The table shows the sorter rather than the model directly, so row order on screen is the
        // sorter's.
        m_table.setModel(m_sorter);

        // Allows to choose wich font to display in the table
        // Tells the table to use a modified font
        m_table.setFont(ADLConstants.tableFontNormal);

        m_table.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
                    cancelButtonActionPerformed();
            }
        });

        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    cancelButtonActionPerformed();
                }
            }
        );

        for (int k = 0; k < ADLSOChgGrpCRListTableModel.m_columns.length; k++)
        {
             int width = ADLSOChgGrpCRListTableModel.m_columns[k].m_width;
             DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
             int alignment = ADLSOChgGrpCRListTableModel.m_columns[k].m_alignment;
             cellRenderer.setHorizontalAlignment(alignment);
             // Column k is bound to model column k; its width comes from the column table and its
             // renderer applies that column's alignment.
             TableColumn column = new TableColumn(k, width, cellRenderer, null);
             column.setHeaderValue(ADLSOChgGrpCRListTableModel.m_columns[k].m_title);
             windowWidth += width;
             m_table.addColumn(column);
        }

        JTableHeader header = m_table.getTableHeader();
        header.setUpdateTableInRealTime(true);

        header.setFont(ADLConstants.tableFontNormal);

        JScrollPane ps = new JScrollPane();
        ps.getViewport().add(m_table);
        getContentPane().add(ps, BorderLayout.CENTER);
       

        pack();
    }

    // Cache la fenêtre et vide le modèle
    public void cancelButtonActionPerformed()
    {
        // Hides the dialog before clearing, so the emptied model is never displayed.
        setVisible(false);    
        m_model.clear();
    }
    
    /**
     * Height is capped at 300 and the window is centered; on a 1920x1080 screen with width 850 and
     * height 300 the top-left corner is (535, 390).
     */
    public void setPaneSize(int windowHeight)
    {

		 // Dimensionne la fenêtre et la centre sur l'écran
		 this.windowHeight = windowHeight;
		// Si la hauteur est trop longue, on la fixe a 300
		 if (this.windowHeight > 300) this.windowHeight = 300;

		 Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		 setSize(windowWidth,this.windowHeight);
		 setLocation((screenSize.width-windowWidth)/2,(screenSize.height-this.windowHeight)/2);

	}

    /**
     * Sets the label's text, not the window's title bar, and places the label above the table;
     * adding the same label again only moves it back to the north slot.
     */
    public void setTitle(String title)
    {
        m_title.setText(title);
        getContentPane().add(m_title, BorderLayout.NORTH);
    }

    /**
     * Appends straight to the model's vector, and no model event is fired here.
     */
    public void setData(String cmd, String ws, String wsTree, String configRev, String user, Date date, String site)
    {
        m_model.m_vector.addElement(new ADLSOChgGrpCRListData(cmd, ws, wsTree, configRev, user, date, site));
    }

    public void clearData()
    {
        m_model.clear();
    }

    // Affiche l'instance active contenant les resultats de la recherche

    public static void showListTableDialog(String title)
    {
    	if(_instance==null)
    		return;
    	
        _instance.setTitle(CATJTINLS.getText("ADLJBasic", "0027") + title);
        _instance.m_table.setRowSelectionAllowed(false);

        // On trie la colonne des dates par ordre décroissant (récent en haut)
        // (the sorter's ascending order puts the largest value, here the newest date, first)
        _instance.m_sorter.reallocateIndexes();
        // Column 5 is the date column in the model's column order.
        _instance.m_sorter.sortOnColumn(5, true);

        // Packs first, so the component heights read below reflect the current rows.
        _instance.pack();

        // The 30 pixels are a margin above the measured parts; a table of 80 px with a 20 px title
        // and a 20 px header gives 150, and a 400 px table gives 470, cut to 300 by setPaneSize.
        int tableHeight = _instance.m_table.getHeight() +
                     _instance.m_title.getHeight() +
                     _instance.m_table.getTableHeader().getHeight() +
                     30;
        _instance.setPaneSize(tableHeight);

        _instance.m_table.requestFocus();

        _instance.setVisible(true);
    }

    public static void setNumberOfReturnedItems(int nbItems)
    {
    	numberOfItemsReturnedFromNativeFunctions = nbItems;
    }
    
    public static int getNumberOfReturnedItems()
    {
    	return numberOfItemsReturnedFromNativeFunctions;
    }
    
    public static ADLSOChgGrpCRFoundListTableDialog getListTableDialog()
    {
		return _instance ;
    }
    
    public static void setActiveInstance( ADLSOChgGrpCRFoundListTableDialog instance )
    {
		_instance= instance;
    }
    
    
}
