/*
 * Shows the software-object change-group revisions of a history query in a non-modal dialog. The
 * dialog has a table with the columns path, user, date and change type, a tabbed detail pane below
 * it, an optional list that switches between several table models, and optional attachment and
 * detachment panes. buildTableAt turns groups of revisions into rows through addRowAt or
 * addCreationRowAt. Every revision is appended to one shared vector, and each model's hash table
 * maps a row number to its index there. Row selection and the right-click popup look up that index
 * and read the column 3 label to decide what to display or offer.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoChgGrpCfgRev;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftwareObject;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLConstants;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLDisplayInfo;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLEdit;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLInfoTabbedPane;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLProject;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgGrpCRFoundListTableDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Each list position i owns tableModels[i] and hashTables[i], and the list's selected index is
 * used directly as the index into both arrays.
 */
public class ADLSoChgGrpCRTable extends JDialog {

  /**
   * Passed on to ADLProject.project and to the search result dialog. It is not the Swing owner of
   * this dialog, which is created with a null frame.
   */
  ADLMainJFrameFV owner;
  /**
   * Column order is 0 path, 1 user, 2 date and 3 readable change type. The text in column 3 drives
   * displayInformation and the popup menu.
   */
  private final int NB_COLUMNS = 4;
  /**
   * One model per version given to the constructor. Only index 0 is shown until the list selects
   * another.
   */
  TableModel tableModels[];
  JTable    table;
  private ADLInfoTabbedPane   infoTabbedPane;
  private ADLInformationJScrollPane  scrollPaneAttachement;
  private ADLInformationJScrollPane  scrollPaneDetachement;
  private JScrollPane scrollPaneForList;
  JList list;
  /**
   * Shared by all models and only ever appended to, so the indices stored in hashTables stay valid
   * across later builds.
   */
  Vector soChgGrpCfgRevisions;
  /**
   * For each model, maps an Integer row number to an Integer index into soChgGrpCfgRevisions. A
   * creation row maps to the first of its group's consecutive entries.
   */
  Hashtable         hashTables[];
  /**
   * When false, the attachment panes are never created, so addAttachments and addDetachments must
   * not be called.
   */
  private boolean   withAttachments;
  /**
   * When false, list stays null, and the listeners then fall back to model 0.
   */
  private boolean   withList;


  public ADLSoChgGrpCRTable(ADLMainJFrameFV owner, boolean withAttachments, boolean withList, int nbVersions)
  {
    // With no owner frame and no modality, the dialog can stay open beside the main window.
    super((Frame) null, false);
    this.owner = owner;
    this.withAttachments = withAttachments;
    // nbVersions must be at least 1, since init shows tableModels[0].
    tableModels = new TableModel[nbVersions];
    hashTables  = new Hashtable[nbVersions];
    for(int i=0; i<nbVersions; i++) {
      hashTables[i]  = new Hashtable();
      tableModels[i] = new TableModel(NB_COLUMNS,0);
      tableModels[i].setColumnNameAt(0,
                             CATJTINLS.getText("ADLCMHistoryGUI","0160"));
      tableModels[i].setColumnNameAt(1,
                             CATJTINLS.getText("ADLCMHistoryGUI","0161"));
      tableModels[i].setColumnNameAt(2,
                             CATJTINLS.getText("ADLCMHistoryGUI","0162"));
      tableModels[i].setColumnNameAt(3,
                             CATJTINLS.getText("ADLCMHistoryGUI","0163"));
    }

    this.withList = withList;

    // init builds the widgets and reads withList and tableModels, so both must be set before this
    // call.
    this.init();
  }

  /**
   * Requires withList. The entries must be in the same order as the models, because the selected
   * index picks from tableModels and hashTables directly.
   */
  public void setList(Vector listSoChgGrpCR) {
    list.setListData(listSoChgGrpCR);
  }

  /**
   * Selecting an entry fires the list listener, which swaps the table model and shows row 0 of
   * that model.
   */
  public void setSelectedIndexInList(int index) {
    list.setSelectedIndex(index);
  }

  public void init()
  {
    soChgGrpCfgRevisions = new Vector();

    // Starts on the first model; the list listener swaps models later.
    table = new JTable(tableModels[0]);
    table.setFont(new Font("Arial",Font.PLAIN,11));
    // Keeps the columns and widths configured below when setModel swaps in another model. With
    // auto-creation on, every swap would rebuild the columns with default widths.
    table.setAutoCreateColumnsFromModel(false);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // 850 equals the sum of the preferred column widths set below: 510 + 70 + 165 + 105.
    table.setPreferredScrollableViewportSize(new Dimension(850, 500));

    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events sent while the selection is still changing, so the
            // detail pane is filled once per selection.
            if (e.getValueIsAdjusting()) return;

            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            if (!lsm.isSelectionEmpty()) {
                int rowNumber = lsm.getMinSelectionIndex();
                // Without a list there is only model 0 to look in.
                if(list==null)
                  displayInformation(0, rowNumber);
                else
                  displayInformation(list.getSelectedIndex(), rowNumber);
            }
        }
    });

    
    TableColumn column = null;
    for (int i = 0; i < NB_COLUMNS; i++)
    {
      column = table.getColumnModel().getColumn(i);
      // Column 0, the path, falls to the else branch and gets the widest share.
      if(i==1)
        column.setPreferredWidth(70); 
      else if(i==2)
        column.setPreferredWidth(165); 
      else if(i==3)
        column.setPreferredWidth(105); 
      else
        column.setPreferredWidth(510); 
    }
    
    JScrollPane scrollPaneForTable = new JScrollPane(table);
    infoTabbedPane = new ADLInfoTabbedPane();
    
    // The table sits on top and the detail tabs below. The divider ratio is set at the end of
    // init, once the dialog has a size.
    JSplitPane splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                           scrollPaneForTable, infoTabbedPane);
    getContentPane().add(splitPanel,BorderLayout.CENTER);

    JSplitPane splitPaneAttDet = null;
    // The attachment and detachment panes sit side by side under the main split pane.
    if(withAttachments) {
      scrollPaneAttachement = new ADLInformationJScrollPane(
                                     CATJTINLS.getText("ADLCMHistoryGUI","0117")
                                                           );
      scrollPaneDetachement = new ADLInformationJScrollPane(
                                     CATJTINLS.getText("ADLCMHistoryGUI","0118")
                                                           );
      splitPaneAttDet = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                       scrollPaneAttachement,
                                       scrollPaneDetachement);
  
      getContentPane().add(
                  splitPaneAttDet,
                  BorderLayout.SOUTH
                  );
    }
        
    // The list sits on the west side, and its selected index chooses which model the table shows.
    if(withList) {
      list = new JList();
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
              int selectedIndex = list.getSelectedIndex();
              // A cleared selection gives -1 and is ignored.
              if(selectedIndex < 0) return;
              table.setModel(tableModels[selectedIndex]);
              // An empty model leaves the table without a selection and leaves the detail tabs as
              // they were.
              if(table.getRowCount()>0) {
                // Setting the row selection also fires the table's own selection listener.
                table.setRowSelectionInterval(0,0);
                displayInformation(selectedIndex, 0);
              }
              repaint();
          }
      });
      scrollPaneForList = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      getContentPane().add(
                  scrollPaneForList,
                  BorderLayout.WEST);
    }
        
    
    addWindowListener(
      new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          // Closing only hides the dialog, so its tables and data survive a later
          // setVisible(true).
          setVisible(false);
        }
      }
    );
    
    table.addMouseListener(
      new MouseAdapter()
      {
        public void mouseClicked(MouseEvent event)
        {
          // Reacts only when the modifiers equal the right-button mask exactly, so a right click
          // with Shift or Ctrl held opens no menu.
          if (event.getModifiers() == MouseEvent.BUTTON3_MASK)
          {
            Point        point        = event.getPoint();
            int          rowSelected  = table.rowAtPoint(point);
            // The clicked row is selected first, which also refreshes the detail tabs through the
            // table listener.
            table.setRowSelectionInterval(rowSelected,rowSelected);
            int softObjChgGroupID;
            String item;
            if(list==null) {
              // softObjChgGroupID is the row's index in soChgGrpCfgRevisions; for a creation row
              // it is the group's first member.
              softObjChgGroupID = ((Integer)hashTables[0].get(new Integer(rowSelected))).intValue();
              item = (String)tableModels[0].getValueAt(rowSelected, 3);
            }
            else {
              softObjChgGroupID = ((Integer)hashTables[list.getSelectedIndex()].get(new Integer(rowSelected))).intValue();
              item = (String)tableModels[list.getSelectedIndex()].getValueAt(rowSelected, 3);
            }
            ADLCMJSoChgGrpCfgRev rev = (ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(softObjChgGroupID);
            JPopupMenu craterPopupMenu = new JPopupMenu();
            // The edit and project entries are offered only for file elements, and only for a
            // content change or a creation row.
            if ( rev.getSoftwareObject().getType().equals("FILE_ELEM") && 
                 ( rev.getSoftObjChgGroup().getGroupType().equals("CH_CONTENT") || 
                   item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0195")) ) 
               ) {
              JMenuItem edit_item = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","0177"));
              craterPopupMenu.add(edit_item);
              edit_item.addActionListener(
                new ActionListener()
                {
                  public void actionPerformed(ActionEvent event)
                  {
                    String softObjPath = rev.getSoftwareObject().getSoftObjPath();
                    String fileSeparator;
                    // The separator is picked from the OS name. The path is split on it and the
                    // last token kept as the file name, so a/b/c.txt gives c.txt on a non-Windows
                    // host.
                    if(System.getProperty("os.name").indexOf("Windows") >= 0)
                      fileSeparator = "\\";
                    else
                      fileSeparator = "/";
                    String fileName = "";
                    StringTokenizer tokenizer = new StringTokenizer(softObjPath, fileSeparator);
                    
                    while (tokenizer.hasMoreTokens())
                      fileName = tokenizer.nextToken();
                      
                    // The content is placed in a file of that name under the directory given by
                    // ADL_TMP.
                    File file = new File(CATJTIEnvironment.getVariable("ADL_TMP")
                                          + fileSeparator
                                          + fileName);
                    String fileId = "";
                    // For a creation row, the CH_CONTENT member is searched for among the first
                    // member and the next three entries. If none matches, fileId stays empty.
                    if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0195"))) {
                      boolean found = false;
                      for(int i=softObjChgGroupID; i<(softObjChgGroupID+4) && !found; i++) {
                        ADLCMJSoChgGrpCfgRev rev = (ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i);
                        if(rev.getSoftObjChgGroup().getGroupType().equals("CH_CONTENT")) {
                          fileId = ((ADLCMJDbMappedObject)rev.getProjSoChg().getFileContent()).getIdentifier();
                          found  = true;
                        }
                      }
                    }
                    else
                      fileId = ((ADLCMJDbMappedObject)rev.getProjSoChg().getFileContent()).getIdentifier();

                    // Uses the edit tool chosen in the history preferences.
                    ADLEdit.edit(ADLCMHistoryPreferencesManager.editTool, fileId, file);
                  }
                }
              );

              JMenuItem project_item = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","0178"));
              craterPopupMenu.add(project_item);
              project_item.addActionListener(
                new ActionListener()
                {
                  public void actionPerformed(ActionEvent event)
                  {
                    String contentIdentifier = "";
                    String proPath = "";
                    
                    // For a plain content change, the content identifier comes from the clicked
                    // revision and the projected name is the last segment of its path.
                    if(!item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0195"))) {
                      contentIdentifier = ((ADLCMJDbMappedObject)rev.getProjSoChg().getFileContent()).getIdentifier();
                      String softObjPath = rev.getSoftwareObject().getSoftObjPath();
                      String fileSeparator;
                      if(System.getProperty("os.name").indexOf("Windows") >= 0)
                        fileSeparator = "\\";
                      else
                        fileSeparator = "/";
                      StringTokenizer tokenizer = new StringTokenizer(softObjPath, fileSeparator);
                      while (tokenizer.hasMoreTokens())
                        proPath = tokenizer.nextToken();
                    }
                    else {
                      // For a creation row, both values come from group members: the content
                      // identifier from the CH_CONTENT member and the name from the MOVE member's
                      // projected name. The scan covers at most four entries from the first member
                      // and stops once both are found; a value not found stays empty.
                      boolean pathFound = false;
                      boolean contentIdFound = false;
                      for(int i=softObjChgGroupID; i<(softObjChgGroupID+4) && (!pathFound || !contentIdFound); i++) {
                        ADLCMJSoChgGrpCfgRev rev = (ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i);
                        if(rev.getSoftObjChgGroup().getGroupType().equals("CH_CONTENT")) {
                          contentIdentifier = ((ADLCMJDbMappedObject)rev.getProjSoChg().getFileContent()).getIdentifier();
                          contentIdFound = true;
                        }
                        if(rev.getSoftObjChgGroup().getGroupType().equals("MOVE")) {
                          proPath = rev.getProjSoChg().getProjectedName().getCaseValue();
                          pathFound = true;
                        }
                      }
                    }

                    ADLProject.project(owner, contentIdentifier, proPath, (String) null);
                  }
                }
              );
            }
			
            // The popup is shown only inside this block, so a revision without a projected change
            // gets no menu at all, even when edit and project items were added above.
            if(rev.getProjSoChg() != null)
            {
				JMenuItem find_item = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI","0179"));
				craterPopupMenu.add(find_item);
				find_item.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent event)
						{
						
						// Clears the previous search results before the new search runs.
						ADLCMJNIAPI.clearResult();
						
 						ADLSOChgGrpCRFoundListTableDialog found_dialog = new  
						ADLSOChgGrpCRFoundListTableDialog ( owner);								
						found_dialog.clearData();
						// The new dialog is registered as the active instance before the search
						// starts, and is then shown for the same identifier.
						ADLSOChgGrpCRFoundListTableDialog.setActiveInstance(found_dialog);
						String[] time = new String[1];
						// The one-element array carries the getUpperName value of the revision's
						// workspace database.
						time[0] = rev.getWorkspaceTree().getDatabase().getUpperName();
                    
						ADLCMJNIAPI.getInstance().SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp (
						((ADLCMJDbMappedObject)rev.getProjSoChg()).getIdentifier(),     
						time );

						ADLSOChgGrpCRFoundListTableDialog.showListTableDialog(
						((ADLCMJDbMappedObject)rev.getProjSoChg()).getIdentifier() );
						}
					}
				);
				
				// Opens at the click position inside the table.
				craterPopupMenu.show(table, event.getX(), event.getY());
            }

          }
        }
      }                                      
    );

               
    // pack lays out the components first. setSize then replaces the packed size with fixed
    // dimensions, 100 pixels wider when the list is shown.
    pack();
    if(withList) {
      setSize(980, 635);
      // Gives the list pane a 101-pixel width preference. BorderLayout stretches the west
      // component to the full height, so the height of 0 has no effect.
      scrollPaneForList.setPreferredSize(new Dimension(101, 0));
    }
    else
      setSize(880, 635);
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize  = getSize();

    // Centers the dialog on screen. On a 1920x1080 screen a 980x635 dialog lands at (470, 222),
    // with integer division dropping the half pixel.
    setLocation ( (screenSize.width-frameSize.width)/2, 
                  (screenSize.height-frameSize.height)/2 );

    // Proportional divider positions are computed from the pane's current size, so they are set
    // after pack and setSize.
    if(withAttachments) {
      // The table pane gets 53% of the height here and 69% when there is no attachment area below
      // it.
      splitPanel.setDividerLocation(0.53);
      splitPaneAttDet.setPreferredSize(new Dimension(200, 100));
      splitPaneAttDet.setDividerLocation(0.5);
    }
    else
      splitPanel.setDividerLocation(0.69);
  }
  
  /**
   * Maps numberOfRow to the index obj is about to take, then appends obj. For example, with 7
   * entries already stored, the row maps to 7 and obj becomes element 7.
   */
  public void addRowAt(int numberOfList, int numberOfRow, ADLCMJSoChgGrpCfgRev obj)
  {
    hashTables[numberOfList].put(new Integer(numberOfRow), new Integer(soChgGrpCfgRevisions.size()));
    soChgGrpCfgRevisions.addElement(obj);

    // A deleted object's path gets a localized suffix in parentheses.
    if(obj.getSoftwareObject().isSeenAsDeleted()) {
      tableModels[numberOfList].setValueAt(
        obj.getSoftwareObject().getSoftObjPath() + " (" + CATJTINLS.getText("ADLCMHistoryGUI","0196") + ")",
        numberOfRow, 0);
    }
    else {
      tableModels[numberOfList].setValueAt(
        obj.getSoftwareObject().getSoftObjPath(),
        numberOfRow, 0); 
    }
    // Columns 1 and 2 come from the creation history event of the projected change, so obj must
    // have both.
    tableModels[numberOfList].setValueAt(
      obj.getProjSoChg().getCreationHistEvt().getCmdUser().getCaseName(),
    numberOfRow,1);                                    
    tableModels[numberOfList].setValueAt(
      ADLConstants.SIMPLE_DATE_FORMAT.format(obj.getProjSoChg().getCreationHistEvt().getCmdDate()),
    numberOfRow, 2);
    // Column 3 holds the localized label that displayInformation and the popup compare against
    // later.
    tableModels[numberOfList].setValueAt(
      getReadableGroupType(obj.getSoftObjChgGroup().getGroupType()),
    numberOfRow, 3);
  }

  /**
   * type is the position within group of the member shown on the row; buildTableAt passes the
   * CH_DELETED member's position.
   */
  public void addCreationRowAt(int numberOfList, int line, Vector group, int type)
  {
      int nbMember = group.size();
      // The row maps to the index the group's first member will take. For example, with 10 entries
      // stored and a five-member group, the row maps to 10 and the members occupy 10 to 14.
      hashTables[numberOfList].put(new Integer(line), new Integer(soChgGrpCfgRevisions.size()));

      // all members of the creation group are kept, the row shows only one of them
      for(int i=0; i<nbMember; i++)
        soChgGrpCfgRevisions.addElement(group.elementAt(i));

      // Only this member's path, user and date appear on the row, although every member was
      // stored.
      ADLCMJSoChgGrpCfgRev obj = (ADLCMJSoChgGrpCfgRev)group.elementAt(type);
      if(obj.getSoftwareObject().isSeenAsDeleted()) {
        tableModels[numberOfList].setValueAt(
          obj.getSoftwareObject().getSoftObjPath() + " (" + CATJTINLS.getText("ADLCMHistoryGUI","0196") + ")",
          line, 0);
      }
      else {
        tableModels[numberOfList].setValueAt(
          obj.getSoftwareObject().getSoftObjPath(),
          line, 0); 
      }
      tableModels[numberOfList].setValueAt(
        obj.getProjSoChg().getCreationHistEvt().getCmdUser().getCaseName(),
      line,1);                                    
      tableModels[numberOfList].setValueAt(
        ADLConstants.SIMPLE_DATE_FORMAT.format(obj.getProjSoChg().getCreationHistEvt().getCmdDate()),
      line, 2);
      // This creation label in column 3 makes displayInformation and the popup treat the row as a
      // whole group.
      tableModels[numberOfList].setValueAt(
        CATJTINLS.getText("ADLCMHistoryGUI","0195"),
      line, 3);
  }

  /**
   * Resolves the row to its stored revision, then uses the column 3 label to choose which tab to
   * fill and which tabs to enable.
   */
  private void displayInformation(int numberOfList, int numberOfRow)
  {
    int xrevision = ((Integer)hashTables[numberOfList].get(new Integer(numberOfRow))).intValue();
    ADLCMJSoChgGrpCfgRev rev = (ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(xrevision);
    String item = (String)tableModels[numberOfList].getValueAt(numberOfRow, 3);

    if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0190"))) {
        ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(rev, infoTabbedPane.getDeleted());
        changeEnabledForChDeleted();
    }
    else if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0191"))) {
      ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(rev, infoTabbedPane.getMove());
      changeEnabledForMove();
    }
    else if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0192"))) {
      ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(rev, infoTabbedPane.getDescr());
      changeEnabledForChDescr();
    }
    else if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0193"))){
      ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(rev, infoTabbedPane.getContent());
      changeEnabledForChContent();
    }
    else if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0194"))) {
      ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(rev, infoTabbedPane.getExec());
      changeEnabledForChExec();
    }
    else if(item.equals(CATJTINLS.getText("ADLCMHistoryGUI","0195"))) {
      // number of stored group members that belong to this creation row
      int arraySize;
      // The number of stored entries read depends on the case: 1 when the projected change has a
      // rank above 1, 5 for a file element, and 3 otherwise. For example, a file element creation
      // mapped to index 10 reads entries 10 to 14.
      if(rev.getProjSoChg() != null && rev.getProjSoChg().getRank() > 1) {
        arraySize = xrevision + 1;
        changeEnabledForResurrection();
      }
      else if(rev.getSoftwareObject().getType().equals("FILE_ELEM")) {
        arraySize = xrevision + 5;
        changeEnabledForFileElemCreation();
      }
      else {
        arraySize = xrevision + 3;
        changeEnabledForNotFileElemCreation();
      }
      // Each entry fills the tab that matches its own group type; entries of any other type are
      // skipped.
      for(int i=xrevision; i<arraySize; i++) {
        String grpType = ((ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i)).getSoftObjChgGroup().getGroupType();
        if(grpType.equals("CH_DELETED"))
          ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(((ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i)),
          infoTabbedPane.getDeleted());
        else if(grpType.equals("MOVE")) 
          ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(((ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i)),
          infoTabbedPane.getMove());
        else if(grpType.equals("CH_DESCR"))
          ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(((ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i)),
          infoTabbedPane.getDescr());
        else if(grpType.equals("CH_CONTENT"))
          ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(((ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i)),
          infoTabbedPane.getContent());
        else if(grpType.equals("CH_EXEC"))
          ADLDisplayInfo.displayAllInfoSoChgGrpCfgRev(((ADLCMJSoChgGrpCfgRev)soChgGrpCfgRevisions.elementAt(i)),
          infoTabbedPane.getExec());
      }
    }
  }

  /**
   * These methods use the tab indices 0 content, 1 move, 2 deleted, 3 exec and 4 description. Each
   * one enables the tabs for its case and selects one of them.
   */
  private void changeEnabledForChDeleted()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, true );
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, false);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(2);
  }

  private void changeEnabledForMove()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, false);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(1);
  }

  private void changeEnabledForChDescr()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, true);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(4);
  }

  private void changeEnabledForChContent()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, false);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(0);
  }

  private void changeEnabledForChExec()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, false );
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, false );
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, false );
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, true  );
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, false );
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(3);
  }

  /**
   * A file element creation enables all five tabs and opens on the content tab.
   */
  private void changeEnabledForFileElemCreation()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, true);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(0);
  }

  /**
   * For a creation that is not a file element, the content and exec tabs stay disabled and the
   * move tab is selected.
   */
  private void changeEnabledForNotFileElemCreation()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, true);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, true);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(1);
  }

  /**
   * Only the deleted tab is enabled, matching the single entry displayInformation reads in this
   * case.
   */
  private void changeEnabledForResurrection()
  {
    ((JTabbedPane) infoTabbedPane).setEnabledAt(0, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(1, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(2, true );
    ((JTabbedPane) infoTabbedPane).setEnabledAt(3, false);
    ((JTabbedPane) infoTabbedPane).setEnabledAt(4, false);
    ((JTabbedPane) infoTabbedPane).setSelectedIndex(2);
  }
 
  /**
   * Maps a raw group type to its localized label. An unknown type yields an empty string, which
   * shows as a blank column 3.
   */
  private String getReadableGroupType(String groupType)
  {
    if(groupType.equals("CH_DELETED"))
      return CATJTINLS.getText("ADLCMHistoryGUI","0190");
    else if(groupType.equals("MOVE"))
      return CATJTINLS.getText("ADLCMHistoryGUI","0191");
    else if(groupType.equals("CH_DESCR"))
      return CATJTINLS.getText("ADLCMHistoryGUI","0192");
    else if(groupType.equals("CH_CONTENT"))
      return CATJTINLS.getText("ADLCMHistoryGUI","0193");
    else if(groupType.equals("CH_EXEC"))
      return CATJTINLS.getText("ADLCMHistoryGUI","0194");

  return "";
  }

  /**
   * buildTableAt uses this to drop the preallocated rows it did not fill.
   */
  public void removeLastRowsAt(int numberOfList, int nbRowsToRemove)
  {
    tableModels[numberOfList].removeLastRows(nbRowsToRemove);
  }

  public int getRowCountAt(int numberOfList)
  {
    return tableModels[numberOfList].getRowCount();
  }

  /**
   * Valid only when the dialog was built with attachments. Appends each object's path on its own
   * line in an 11-point courier style.
   */
  public void addAttachments(Vector attach)
  {
    ADLDocument document = scrollPaneAttachement.getDocument();
    Style style = ((DefaultStyledDocument) document).addStyle("styleCourier12", null);
    StyleConstants.setFontFamily(style, "courier");
    StyleConstants.setFontSize(style, 11);
    int size = attach.size();
    for(int i=0; i<size; i++) {
      document.append(((ADLCMJSoftwareObject)attach.elementAt(i)).getSoftObjPath() + "\n", style);
    }
  }

  /**
   * Works like addAttachments, but for the detachment pane.
   */
  public void addDetachments(Vector detach)
  {
    ADLDocument document = scrollPaneDetachement.getDocument();
    Style style = ((DefaultStyledDocument) document).addStyle("styleCourier12", null);
    StyleConstants.setFontFamily(style, "courier");
    StyleConstants.setFontSize(style, 11);
    int size = detach.size();
    for(int i=0; i<size; i++) {
      document.append(((ADLCMJSoftwareObject)detach.elementAt(i)).getSoftObjPath() + "\n", style);
    }
  }

  /**
   * Preallocates five rows per group, fills them from the top and trims the rest. With
   * attachments, the last two groupList entries are left out of both the row count and the loop.
   */
  public void buildTableAt(int numberOfList, Vector groupList)
  {
    // with attachments, the last two entries of groupList are not change groups
    if(withAttachments==true) 
      tableModels[numberOfList].setNbRow((groupList.size()-2) * 5);
    else
      tableModels[numberOfList].setNbRow(groupList.size() * 5);

    tableModels[numberOfList].setColumnNameAt(0,
                           CATJTINLS.getText("ADLCMHistoryGUI","0160"));
    tableModels[numberOfList].setColumnNameAt(1,
                           CATJTINLS.getText("ADLCMHistoryGUI","0161"));
    tableModels[numberOfList].setColumnNameAt(2,
                           CATJTINLS.getText("ADLCMHistoryGUI","0162"));
    tableModels[numberOfList].setColumnNameAt(3,
                           CATJTINLS.getText("ADLCMHistoryGUI","0163"));
    
    int nbLine = 0;
    int size;
    if(withAttachments==true)
      size = groupList.size() - 2;
    else
      size = groupList.size();
    for(int i=0; i<size; i++) {
      Vector group = (Vector)groupList.elementAt(i);
      int nbMember = group.size();
      boolean creationGroupe = false;
      int indexCreationGroup = -1;
      // a CH_DELETED member whose change is not a deletion marks a creation group
      for(int k=0; k<nbMember; k++) {
        if(((ADLCMJSoChgGrpCfgRev)group.elementAt(k)).getSoftObjChgGroup().getGroupType().equals("CH_DELETED")) {
          indexCreationGroup = k;
          // A CH_DELETED member whose projected change is itself a deletion means the group is
          // listed row by row instead.
          creationGroupe = !((ADLCMJSoChgGrpCfgRev)group.elementAt(k)).getProjSoChg().isDeleted();
          break;
        }
      }
      // An ordinary group gets one row per member, in group order.
      if(creationGroupe==false) {
        for(int j=0; j<nbMember; j++) {
          addRowAt(numberOfList, 
                   nbLine++, 
                   (ADLCMJSoChgGrpCfgRev)group.elementAt(j));
        }
      }
      else {
        // A creation group takes a single row, whatever its size.
        addCreationRowAt(numberOfList, 
                         nbLine++, 
                         group,
                         indexCreationGroup);
      }
    }
    // For example, three groups preallocate 15 rows; if they fill 6 lines, the last 9 rows are
    // removed.
    removeLastRowsAt(numberOfList, getRowCountAt(numberOfList)-nbLine);
  }
}
