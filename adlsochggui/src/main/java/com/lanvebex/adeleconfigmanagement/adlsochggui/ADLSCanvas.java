/*
 * Draws a graph of software object change nodes from an ADLSGraphModel and lets the user select,
 * drag, compare and act on them through popup menus. On its first call, pack() counts nodes per
 * workspace, gives rank and index names to nodes that share a rank and workspace, and fills the
 * row vectors in line from each root. Every call of pack() then places the nodes row by row, moves
 * nodes that sit on an edge, and sets firstTime. The next paint() then shifts all nodes to a
 * 100-pixel margin and sizes the canvas. The mouse handlers keep selectedNode and
 * lastSelectedNode, and the menu actions, launchEditionTool and launchDiffTool read them.
 * Scrolling and dragging need the viewport that setContainer takes from a JScrollPane.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCompare;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLDisplayInfo;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLEdit;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLProject;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOChgGrpCRFoundListTableDialog;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to its own mouse events, registered in initListeners, so selection, dragging and popup
 * menus are all handled here.
 */
public class ADLSCanvas extends JPanel implements MouseListener,
		MouseMotionListener {

	CATJTIDebug debug = null;

	protected ADLSMainFrame _frame = null;
	/**
	 * Set once by the constructor. Type 1 enables edit, project, compare and diff and double-click
	 * editing; type 2 enables the open folder item; canvasType - 1 is the tab index that pack()
	 * enables or disables.
	 */
	private int _canvasType = -1;

	/**
	 * Rebuilt by the first pack(): one wsDescription per distinct workspace case name, in
	 * first-seen order, and the column order of the rank table.
	 */
	private Vector wsList;

	// Contextual menu attributes
	public static JPopupMenu popupMenu;

	private Rectangle rect;
	private int maxX;
	private int maxY;
	/**
	 * The canvas size that getMinimumSize, getPreferredSize and getMaximumSize all report; paint()
	 * and the resize listener set it.
	 */
	int windowHeight;
	int windowWidth;
	public ADLSGraphModel ADLSGraphModel;
	/**
	 * Graph extent computed by the first-time pass of paint(); updateLocation uses it as the outer
	 * bound for a dragged node, and the resize listener compares it with the component size.
	 */
	int w;
	int h;
	/**
	 * The node that the menu actions, the editor and the diff act on; mousePressed, showNode,
	 * goToNode and the searches set it.
	 */
	public ADLSGraphNode selectedNode;
	/**
	 * Second node of a comparison; it is set only by a shift-press or by compare mode, and the
	 * diff compares it with selectedNode.
	 */
	public ADLSGraphNode lastSelectedNode;
	/**
	 * Copied from selectedNode just before the frame's workspace search dialog opens.
	 */
	public ADLSGraphNode checkInclusionNode;
	/**
	 * Shared by every canvas; paint() sets it from the text font, and pack() passes it to the
	 * model to measure node width and height.
	 */
	private static FontMetrics metrics;

	/**
	 * Maximum model depth, set by the first pack(); line then holds numberOfLines + 2 row vectors
	 * that computeDistribution fills.
	 */
	private int numberOfLines;
	private Vector[] line;
	private int indexList;
	private int largestNodeWidth;
	private int largestNodeHeight;
	private JScrollPane scrollPaneContainer;
	public JViewport viewport;
	/**
	 * Mouse position of a press on the background, the reference point for drag scrolling in
	 * updateView.
	 */
	private int viewXDelta;
	private int viewYDelta;
	// CompareWithModeEnabled is used for the comparison between 2 ADLSGraphNode
	// of the same ADLSCanvas
	public boolean CompareWithModeEnabled;

    /**
     * When true, the next paint() recomputes the extent, shifts the nodes and resizes the canvas.
     * pack() and the component listener set it.
     */
    boolean firstTime ;
	/**
	 * When true, pack() rebuilds the workspace table, the names and the rows. setModel and
	 * setFirstPack set it again.
	 */
	private boolean firstPack ;
	/**
	 * Chooses what a drag does: scroll the view when the press was on the background, move
	 * selectedNode otherwise.
	 */
	private boolean mousePressedOutOfAnyNode;
	/**
	 * Offset from the press point to the node's corner, so a dragged node keeps the point where it
	 * was grabbed.
	 */
	private int last_x;
	private int last_y;

	// Contextual menu components
	JPopupMenu NodeContextualPopupMenu;
	JPopupMenu BackContextualPopupMenu;
	JPopupMenu compareContextualPopupMenu;
	JMenuItem optionEdit;
	JMenuItem optionProject;
	JMenuItem optionCompareWith;
	JMenuItem optionPropagateByCollect;
	JMenuItem optionShowIfSOChgIsSeenInWs;
	JMenuItem optionOpenFolder;
	JMenuItem optionSearchChangeInWsOrWsRev;
	JMenuItem optionSearchLastChangeMadeIn;
	JMenuItem optionShowObjectCheckOut;
	JMenuItem optionSettings;
	JMenuItem optionDiff;

	JDialog workspaceUserListDialog;
	JComboBox wsComboBox;
	JComboBox userComboBox;
	JRadioButton workspace;
	JRadioButton user;
	JButton okButton;
	JButton cancelButton;

	/**
	 * Builds the search dialog and its controls, then the three popup menus, then registers the
	 * mouse and resize listeners.
	 */
	public ADLSCanvas( ADLSMainFrame frame, int canvasType ){
        super();

        _frame = frame;
        _canvasType = canvasType;

        // Initialisation du debuggueur
		if (debug == null) {
			debug = new CATJTIDebug(this,true);
		}
        
        // Appel des methodes d'initialisation.
        initComponents();
        initContextualMenus();
        initListeners();
    }

	/**
	 * Creates this canvas's model for its type and the modal "last modification" dialog. In the
	 * dialog, two radio buttons choose between a workspace combo box and a user combo box.
	 */
	private void initComponents() {
	
		scrollPaneContainer = null;
		viewport = null;

		numberOfLines = 0;
		indexList = 0;

		firstTime = true;
						
		firstPack = true;

		windowWidth = 0;
		windowHeight = 0;

		// Default width until pack() measures the nodes; largestNodeHeight stays 0 until then.
		largestNodeWidth = 40;
		
		mousePressedOutOfAnyNode = false;

		ADLSGraphModel = new ADLSGraphModel(this._canvasType);

		selectedNode = (ADLSGraphNode) null;

		lastSelectedNode = (ADLSGraphNode) null;

		checkInclusionNode = (ADLSGraphNode) null;

		CompareWithModeEnabled = false;

		setBackground( UIManager.getColor("Tree.textBackground") );
		
		workspaceUserListDialog = new ADLSWorkspaceUserListDialog(this, _frame, CATJTINLS.getText("ADLSOChgGUI","LAST_MODIFICATION_IN"), true);

		okButton = new JButton( CATJTINLS.getText("ADLJBasic","OK"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Finds the deepest node for the chosen workspace or user, then hides the dialog.
				// The hide runs the dialog's setVisible, which refills the combo boxes.
				if (workspace.isSelected()) {
					SearchNodeFromWs( (String)wsComboBox.getSelectedItem() );
				}
				else {
					SearchNodeFromUser( (String)userComboBox.getSelectedItem() );
				}	
				workspaceUserListDialog.setVisible(false);
			}
		});

		cancelButton = new JButton( CATJTINLS.getText("ADLJBasic","CANCEL") );
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed();
			}
		});

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		JPanel listPanel = new JPanel();
		listPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		listPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

		workspaceUserListDialog.getContentPane().add(listPanel);
		workspaceUserListDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);


		workspace = new JRadioButton(CATJTINLS.getText("ADLSOChgGUI","IN_WORKSPACE"),false);
		user = new JRadioButton(CATJTINLS.getText("ADLSOChgGUI","BY_USER"),false);

		wsComboBox = new JComboBox();
		userComboBox = new JComboBox();
		// The initial enabled states are set by hand because workspace is selected before the
		// listener below is registered, so that selection fires no stateChanged.
		wsComboBox.setEnabled(true);
		userComboBox.setEnabled(false);

		ButtonGroup group = new ButtonGroup();
		group.add(workspace);
		group.add(user);
		workspace.setSelected(true);

		// One listener serves both radio buttons: whichever is selected enables its own combo box
		// and disables the other.
		ChangeListener stateListener = new ChangeListener() {

		    public void stateChanged(ChangeEvent changeEvent) {

		    	debug.printMessage("stateChanged");

				// Which tool button is selected?
				if (workspace.isSelected())
				{
			    	wsComboBox.setEnabled(true);
			    	userComboBox.setEnabled(false);
				}
				else
				{
			    	wsComboBox.setEnabled(false);
			    	userComboBox.setEnabled(true);
				}// else

	       }// stateChanged
	   };

	   // The listener registers on both components.
	   workspace.addChangeListener(stateListener);
	   user.addChangeListener(stateListener);
	   
	   // Escape and Enter on the dialog hide it or press OK.
	   ADLSCanvasKeyListener keyListener = new ADLSCanvasKeyListener(this);
	   
	   workspaceUserListDialog.addKeyListener(keyListener);
	   
		// One column of four rows: workspace radio, workspace list, user radio, user list.
		listPanel.setLayout(new GridLayout(4,1));
		listPanel.add(workspace);
		listPanel.add(wsComboBox);
		listPanel.add(user);
		listPanel.add(userComboBox);
		
		workspaceUserListDialog.pack();// To obtain the right size
        // This size is not that of a ADLSWorkspaceUserListDialog that has not been initialized yet(with setVisible(true))
        workspaceUserListDialog.setSize( 400, workspaceUserListDialog.getSize().height );
	}
	
	/**
	 * Also used by no key path: Escape hides the dialog without the frame repaint done here.
	 */
	public void cancelButtonActionPerformed(){
		workspaceUserListDialog.setVisible(false);
		_frame.repaint();
	}

	/**
	 * Builds the node menu, the background menu and the two-node compare menu. Their actions read
	 * selectedNode and lastSelectedNode when they fire, not when the menu was built.
	 */
	private void initContextualMenus()
	{

		// Init the ADLSGraphNode MouseRightClickContextualMenu
		NodeContextualPopupMenu = new JPopupMenu();

		optionEdit = new JMenuItem( CATJTINLS.getText("ADLSOChgGUI","Edit"));
		optionProject = new JMenuItem( CATJTINLS.getText("ADLSOChgGUI","Project"));
		optionCompareWith = new JMenuItem( CATJTINLS.getText("ADLSOChgGUI","CompareWith"));
		optionPropagateByCollect = new JMenuItem( CATJTINLS.getText("ADLSOChgGUI","COLLECT_PROPAGATION"));
		optionShowIfSOChgIsSeenInWs = new JMenuItem( CATJTINLS.getText("ADLSOChgGUI","WS_PROPAGATION"));
		optionOpenFolder = new JMenuItem(CATJTINLS.getText("ADLSOChgGUI","OPEN_FOLDER"));

		NodeContextualPopupMenu.add(optionEdit);
		NodeContextualPopupMenu.add(optionProject);
		NodeContextualPopupMenu.add(optionCompareWith);
		NodeContextualPopupMenu.addSeparator();
		NodeContextualPopupMenu.add(optionPropagateByCollect);
		NodeContextualPopupMenu.add(optionShowIfSOChgIsSeenInWs);
		NodeContextualPopupMenu.addSeparator();
		NodeContextualPopupMenu.add(optionOpenFolder);

		optionEdit.addActionListener( new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						launchEditionTool();
					}
				});

		// Sends the identifier of the selected node's file content and its default file name, so
		// the projected file gets the same name as in edit and diff.
		optionProject.addActionListener( new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						// Call ADL project Service on the selected DSNode
						ADLProject.project( _frame,
								((ADLCMJDbMappedObject)((ADLCMJSoftObjChange)selectedNode.getUserObject())
								.getFileContent())
								.getIdentifier(),
								getDefaultFileNameForObject( selectedNode ), null);

					}
				});

		// Only switches mode and cursor; the next press on another node with file content runs
		// launchDiffTool from mousePressed.
		optionCompareWith.addActionListener( new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						CompareWithModeEnabled = true;
					}
				});

		// Clears the previous API result and the table, and makes the frame's table dialog the
		// active instance, before the search runs. The table then opens for the selected node's
		// identifier.
		optionPropagateByCollect.addActionListener( new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						ADLCMJNIAPI.clearResult();
						_frame.sOChgGrpCRFoundListTableDialog.clearData();
						ADLSOChgGrpCRFoundListTableDialog.setActiveInstance( _frame.sOChgGrpCRFoundListTableDialog );

						CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME
						(">>>> PERFOS : D\u00e9but CATJTIPerformances.COLLECT_PROPAGATION  :");

						ADLCMJNIAPI.getInstance()
                        
						.SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp(
								((ADLCMJSoftObjChange)selectedNode.getUserObject())
                            .getIdentifier(),
    							_frame.dbQuery.getDbIdArray());
						
						CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME
						(">>>> PERFOS : Fin CATJTIPerformances.COLLECT_PROPAGATION  :");

						ADLSOChgGrpCRFoundListTableDialog.showListTableDialog(
								((ADLCMJSoftObjChange)selectedNode.getUserObject()).getIdentifier());
					}
				});

		optionShowIfSOChgIsSeenInWs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				optionShowIfSOChgIsSeenInWsActionPerformed();
			}
		});

		// Passes the node selected at click time to a background thread, so the work does not run
		// on the event thread.
		optionOpenFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				OpenFolderActionPerformed(selectedNode);
			}
		});
		
		/////////////////////////////////////////////////
		// Init the Background MouseRightClickContextualMenu
		/////////////////////////////////////////////////

		BackContextualPopupMenu = new JPopupMenu();

		optionSearchChangeInWsOrWsRev = new JMenuItem(
				CATJTINLS.getText("ADLSOChgGUI","3000") );
		optionSearchLastChangeMadeIn = new JMenuItem(
				CATJTINLS.getText("ADLSOChgGUI","LAST_MODIFICATION_IN") );
		optionShowObjectCheckOut = new JMenuItem(
				CATJTINLS.getText("ADLSOChgGUI","CHECK_OUT") );
		optionSettings = new JMenuItem(
				CATJTINLS.getText("ADLSOChgGUI","SETTINGS") );

		BackContextualPopupMenu.add(optionSearchChangeInWsOrWsRev);
		BackContextualPopupMenu.add(optionSearchLastChangeMadeIn);
		BackContextualPopupMenu.addSeparator();
		BackContextualPopupMenu.add(optionShowObjectCheckOut);
		BackContextualPopupMenu.addSeparator();
		BackContextualPopupMenu.add(optionSettings);

		optionSearchChangeInWsOrWsRev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				optionSearchChangeInWsOrWsRevActionPerformed();
			}
		});

		optionSearchLastChangeMadeIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				optionSearchLastChangeMadeInActionPerformed();
			}
		});

		// Uses the frame's current software object, not the selected node.
		optionShowObjectCheckOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// show the details in the document viewer
				ADLDisplayInfo.displayCheckedOutElem(_frame.dbQuery.getCurrentSO(), 
						_frame.getScrollPaneInfo().getDocument());

			}
		});

		optionSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				_frame.SettingsDialog.Show( true );
			}
		});

		/////////////////////////////////////////////////
		// Init the TwoNodeSelected MouseRightClickContextualMenu
		/////////////////////////////////////////////////

		compareContextualPopupMenu = new JPopupMenu();
		optionDiff = new JMenuItem( CATJTINLS.getText("ADLSOChgGUI","DIFF"));
		compareContextualPopupMenu.add(optionDiff);

		// Does the same work as launchDiffTool: the selected node against lastSelectedNode, each
		// written under tmpPath with its default name, then ends compare mode.
		optionDiff.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				String toolName = "";
				// Only an exact "UNIX" result picks the Unix tool; any other OS string uses the
				// Windows tool.
				if( CATJTIEnvironment.getCurrentOS().compareTo("UNIX") == 0 )
					toolName = ADLSPreferencesManager.getCurrentUnixDiffTool();
				else
					toolName = ADLSPreferencesManager.getCurrentWindowsDiffTool();

				_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","0074"));
				ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				ADLCompare.compare(
						toolName,
						((ADLCMJDbMappedObject)((ADLCMJSoftObjChange)selectedNode
								.getUserObject()).getFileContent()).getIdentifier(),
						((ADLCMJDbMappedObject)((ADLCMJSoftObjChange)lastSelectedNode
								.getUserObject()).getFileContent()).getIdentifier(),
						new File(ADLSConstants.tmpPath,getDefaultFileNameForObject( selectedNode ))
            ,							new File(ADLSConstants.tmpPath,getDefaultFileNameForObject( lastSelectedNode ))
						     );
				
				CompareWithModeEnabled = false;
				_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
				ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	/**
	 * Disables every node item first, so an item enabled for an earlier node never stays on, then
	 * enables items for the current selection and canvas type.
	 */
	private void updateContextualMenu()
	{
		optionEdit.setEnabled(false);
		optionProject.setEnabled(false);
		optionCompareWith.setEnabled(false);
		optionPropagateByCollect.setEnabled(false);
		optionShowIfSOChgIsSeenInWs.setEnabled(false);
		optionOpenFolder.setEnabled(false);
		optionDiff.setEnabled( true );
		
		// "Show object check out" menu item is enabled/disabled depending on object type
		String docType = ((ADLCMJSoftObjChange) this.ADLSGraphModel.getNodeAtIdx(0).getUserObject()).getSoftwareObject().getType();
		debug.printMessage( "type=" + docType );
		// Node 0 decides for the whole graph. showContextualMenu returns early on an empty model,
		// so index 0 exists here.
		if( docType.equalsIgnoreCase( "FILE_ELEM" ) ){
			optionShowObjectCheckOut.setEnabled(true);			
		}
		else{
			optionShowObjectCheckOut.setEnabled(false);
		}

		// With a selection, both propagation items turn on; the switch below can turn them off
		// again.
		if( selectedNode != (ADLSGraphNode) null )
		{
			optionPropagateByCollect.setEnabled( true );
			optionShowIfSOChgIsSeenInWs.setEnabled( true );
			
			switch( _canvasType )
			{
				// On type 1, all five items follow the node's file content, so a node without
				// content gets none of them.
				case 1:
					optionEdit.setEnabled( selectedNode.isFileContentAvailabled );
					optionProject.setEnabled( selectedNode.isFileContentAvailabled );
					optionCompareWith.setEnabled( selectedNode.isFileContentAvailabled );
					optionPropagateByCollect.setEnabled( selectedNode.isFileContentAvailabled );
					optionShowIfSOChgIsSeenInWs.setEnabled( selectedNode.isFileContentAvailabled );
					break;
				// Type 2 enables only the folder item, and only when the node has a folder; other
				// types keep just the two propagation items.
				case 2:
					optionOpenFolder.setEnabled( ((ADLCMJSoftObjChange)selectedNode.getUserObject() ).getFolder() != null );
					break;
				default:
					break;
			}
		}
	}

	private void showContextualMenu( MouseEvent me ){
		
		// Check whether the canvas contains at least one node
		if ( ADLSGraphModel.nodeVector.size() == 0) {

			return ;
		}

		// Refreshes the enabled states before any menu shows.
		updateContextualMenu();

		NodeContextualPopupMenu.setLocation(me.getX(), me.getY());
		BackContextualPopupMenu.setLocation( me.getX(), me.getY() );
		compareContextualPopupMenu.setLocation( me.getX(), me.getY() );
		
		// Precedence: shift with two nodes on a type 1 canvas shows compare; else a visible
		// selected node shows the node menu; else no selection shows the background menu. A
		// selected but hidden node shows nothing.
		if( selectedNode != (ADLSGraphNode)null && lastSelectedNode != (ADLSGraphNode)null && me.isShiftDown()
				&& _canvasType == 1 )
		{
			compareContextualPopupMenu.show( this, me.getX(), me.getY() );
		}
		else
		{
			if( selectedNode != (ADLSGraphNode)null && selectedNode.isVisible() )
			{
				NodeContextualPopupMenu.show( this , me.getX(), me.getY() );
			}
			else
			{
				if( selectedNode == (ADLSGraphNode)null )
				{
					_frame.showInformation("");
					BackContextualPopupMenu.show( this, me.getX(), me.getY() );
				}
			}
		}
	}

	private void initListeners(){

		this.addMouseMotionListener(this);
		this.addMouseListener(this);
		
		addComponentListener( new ADLSCanvasComponentListener(this) );
	}

	/**
	 * All three sizes report the same value, so a scroll pane lays the canvas out at exactly
	 * windowWidth by windowHeight.
	 */
	public Dimension getMinimumSize(){
		return new Dimension( windowWidth , windowHeight );
	}
	
	public Dimension getPreferredSize()
	{
		return new Dimension( windowWidth , windowHeight );
	}


	public Dimension getMaximumSize(){
		return new Dimension( windowWidth, windowHeight );
	}

	/**
	 * mousePressed
	 *
	 */
	public void mousePressed( MouseEvent e ){

		// A press on the background starts drag scrolling and clears the selection. A press on a
		// node selects it, pairs it for a comparison, or runs the diff, then records the drag
		// offset.
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
		ADLSGraphNode clickNode = ADLSGraphModel.getNodeAtPosition(e.getX(), e.getY());

		// Check whether the pressure occured out any node
		if( clickNode == (ADLSGraphNode)null )
		{
			// Saves the press point for updateView, clears both selected nodes and compare mode,
			// and shows the background menu only if this press is the platform's popup trigger.
			_frame.showInformation( "" );
			viewXDelta = e.getX();
			viewYDelta = e.getY();
			setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			ADLSGraphModel.unselectAllNodes();
			mousePressedOutOfAnyNode = true;
			selectedNode = (ADLSGraphNode)null;
			lastSelectedNode = (ADLSGraphNode)null;
			CompareWithModeEnabled = false;

			showNodeInformation( selectedNode );

			setBackground( UIManager.getColor("Tree.textBackground") );
			repaint();
		
			if( e.isPopupTrigger())
			{
				showContextualMenu(e);
			}
			return;
		}
		
		// From here clickNode is non-null.
		mousePressedOutOfAnyNode = false;

		// Shift-press on a second node, both with file content: the old selection becomes
		// lastSelectedNode and the compare menu opens at once. Example: select A, shift-click B,
		// giving lastSelectedNode A and selectedNode B.
		if( e.isShiftDown() && selectedNode != (ADLSGraphNode)null
				&& selectedNode != clickNode
				&& selectedNode.isFileContentAvailabled
				&& clickNode.isFileContentAvailabled )
		{
			lastSelectedNode = selectedNode;
			selectedNode = clickNode;
			showContextualMenu(e);
		}
		// Check whether the user want to compare 2 nodes
		else
		{
			// Compare mode from the menu pairs the nodes in the same way and starts the diff
			// directly, without a menu.
			if( CompareWithModeEnabled && selectedNode != (ADLSGraphNode)null
					&& selectedNode != clickNode
					&& selectedNode.isFileContentAvailabled
					&& clickNode.isFileContentAvailabled )
			{
				lastSelectedNode = selectedNode;
				selectedNode = clickNode;
				launchDiffTool();
			}
			else
			{
				// Any other press is a plain selection. It drops the pairing and ends compare
				// mode, so in compare mode a click on a node without file content cancels the
				// mode.
				lastSelectedNode = (ADLSGraphNode)null;
				selectedNode = clickNode;

				if( e.isPopupTrigger())
				{
					showContextualMenu(e);
				}

				CompareWithModeEnabled = false;
			}
		}
		// Both nodes of a pair are highlighted, so the user sees what the diff will compare.
		ADLSGraphModel.unselectAllNodes();
		selectedNode.isSelected = true;
		selectedNode.isTextHighlighted=true;

		if( lastSelectedNode != (ADLSGraphNode)null )
		{
			lastSelectedNode.isSelected =true;
			lastSelectedNode.isTextHighlighted=true;
		}

		// Distance between the choosen node and the same in memory
		last_x = selectedNode.rectangle.x - e.getX();
		// With last_x above, stores the node corner minus the press point. Example: corner x 200
		// and press x 215 give last_x -15; a drag to x 300 puts the corner at 285.
		last_y = selectedNode.rectangle.y - e.getY();

		// Set the updates
		updateLocation( e , clickNode );
		// Afficher dans le Document les infos sur la SOChg
		showNodeInformation( selectedNode );
	}

	public void mouseDragged( MouseEvent e )
	{
		// A background drag only clears the selection flags and scrolls; a node drag moves
		// selectedNode with the stored offset.
		if( mousePressedOutOfAnyNode || selectedNode == (ADLSGraphNode)null )
		{
			ADLSGraphModel.unselectAllNodes();
		}
		else
		{
			// If a ADLSGraphNode has been selected we can change his location
			updateLocation( e , selectedNode );
			repaint();
		}

		if( mousePressedOutOfAnyNode ){
			updateView( e );
		}
	}

	public void mouseReleased( MouseEvent e ){

		// Resets the move cursor set by a background press.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// Check whether the release is a popup trigger
		if( e.isPopupTrigger())
		{
			showContextualMenu(e);
			repaint();
			return;
		}
		else
		{
			// On platforms where the release is the popup trigger, the menu was shown above.
			// Otherwise a release on a node places that node with the press offset, and a release
			// on the background clears the selection.
			ADLSGraphNode clickNode = ADLSGraphModel.getNodeAtPosition(e.getX(), e.getY());

			// If outside a ADLSGraphNode unselect all the ADLSGraphNodes
			if(clickNode==null)
			{
				ADLSGraphModel.unselectAllNodes();
				repaint();
				mousePressedOutOfAnyNode=false;
				
				selectedNode = (ADLSGraphNode)null;
			}
			else
			{
				updateLocation( e , clickNode );
			}
		}
	}
	
	/**
	 * selectedNode was already set by mousePressed. A double click opens the editor only on a type
	 * 1 canvas and only for a node with file content.
	 */
	public void mouseClicked( MouseEvent e )
	{
		// Check whether we have a double click and whether it has been made on a ADLSGraphNode
    if( (e.getClickCount() == 2) && (selectedNode != null) &&
    		(_canvasType == 1 )
        && selectedNode.isFileContentAvailabled)
		{
			launchEditionTool();
		}
	}// mouseClicked

	public void mouseMoved(MouseEvent e)
	{
	}
	
	public void mouseExited(MouseEvent e)
	{
	}
	
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * updateView
	 *
	 */
	private void updateView(MouseEvent e){

		// The mouse offset from the press point is subtracted from the view position. Example:
		// dragging 30 pixels right moves the view 30 left, so the content follows the mouse.
		scrollView(e.getX() - viewXDelta , e.getY() - viewYDelta );
	}
	
	/**
	 * Scrolls so that the point returned by the model's display sits 100 pixels from the
	 * viewport's top-left corner; null means no scroll.
	 */
	private void updateView(Point view)
	{
		if (view == null)
		{
			return;
		}
		//... Compute the new scroll position.
    Point oldView = viewport.getViewPosition();
    // scrollView subtracts this from the old position, giving view.x - 100. Example: view.x 500
    // moves the viewport to x 400.
    int x = oldView.x - view.x + 100;
    int y = oldView.y - view.y + 100;

		scrollView( x, y );
	}

	/**
	 * Both parameters hide the fields of the same name. Without a scroll pane and viewport this
	 * does nothing.
	 */
	private void scrollView( int viewXDelta , int viewYDelta )
	{
		if( scrollPaneContainer == null || viewport == null  )
		{
			return;
		}
		else
		{
			Point view = viewport.getViewPosition();
			
			int x = view.x - viewXDelta;
			int y = view.y - viewYDelta;

			// Correction quand y'a pas assez de place pour afficher tous les noeuds
			int lowerLimitX = windowWidth - viewport.getWidth();
			int lowerLimitY = windowHeight - viewport.getHeight();

			// Keeps the view inside the canvas. Example: windowWidth 1200 and viewport 800 wide
			// allow x from 0 to 400.
			if( x < 0 )
				x = 0;
			if( x > lowerLimitX )
				x = lowerLimitX;  

			if( y < 0 )
				y = 0;
			if( y > lowerLimitY )
				y = lowerLimitY;
			
			viewport.setViewPosition( new Point( x , y ) );

			// Repaints the frame and its menu bar after the view moves.
			ADLSMainFrame frame = (ADLSMainFrame)_frame;
			
			frame.repaint();
			frame.getFrameMenuBar().repaint();
		}
	}

	/**
	 * updateLocation
	 *
	 */
	private void updateLocation( MouseEvent e , ADLSGraphNode node )
	{
		// Without a scroll pane and viewport, nodes cannot be moved.
		if( scrollPaneContainer == null || viewport == null )
			return;

		Point view = viewport.getViewPosition();
		int rightLimit = (view.x + viewport.getWidth()-32);
		int bottomLimit = (view.y + viewport.getHeight()-32);
		
    // The new corner is the press offset plus the mouse, clamped first to the graph extent.
    int x = last_x + e.getX();
		int y = last_y + e.getY();

		if( x < 0 )
			x = 0;	
		if( x > w )
			x = w;
		if( y < 0 )
			y = 0;
		if( y > h )
			y = h;
		
		// Then clamped to the visible area, with a 32-pixel margin on the right and bottom. This
		// step comes last, so it wins. Example: view x 100 and viewport 600 wide allow x from 100
		// to 668.
		if ( x < view.x ) x = view.x;
		if( y <view.y ) y = view.y;
		if ( x > rightLimit ) x = rightLimit;
		if( y > bottomLimit ) y= bottomLimit;

		node.setLocation( x , y );
		repaint();
	}

	/**
	 * paint
	 *
	 */
	public void paint( Graphics g ){

		// The font metrics are reset on every paint, because pack() reads them to size the nodes.
		super.paint( g );

		// Used for the text alignment
		g.setFont( ADLSPreferencesManager.textFont );
		metrics = g.getFontMetrics();

		// The first-time pass measures the visible nodes, shifts all nodes so the visible minimum
		// corner lands at (100,100), and sets the canvas and window sizes.
		if (firstTime)
		{
			firstTime = false;
			debug.printMessage("firstTime = false");
			Dimension size = getSize();

			// The extent starts at 30 by 30 and grows to the farthest visible node plus the
			// largest node size.
			w = 30;
			h = 30;

			int modelSize = ADLSGraphModel.nodeVector.size();
			debug.printMessage("paint(), firstTime = " + firstTime + ", modelSize=" + modelSize);               
			int minX = w;
			int minY = h;
			for(int i=0;i<modelSize;i++)
			{
				ADLSGraphNode node = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
				if( node.isVisible() )
				{
					int currentX = node.x;
					int currentY = node.y;
					debug.printMessage("CANVAS " + getCanvasType() + " - 1. Treating node " + i + "currentX=" + currentX + " currentY=" + currentY );
					if( currentX+largestNodeWidth > w )
					{
						w = currentX + largestNodeWidth;
					}
					if( currentY+largestNodeHeight > h )
					{
						h = currentY + largestNodeHeight;
					}
				}
			}
			// The minimum starts at the extent, which no visible node reaches, so any visible node
			// lowers it. Example: visible x 250 and 400 move to 100 and 250.
			minX = w;
			minY = h;                  
			maxX = 0;
			maxY = 0;
			for(int i=0;i<modelSize;i++)
			{
				ADLSGraphNode node = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);

				if( node.isVisible() )
				{
					int currentX = node.x;
					int currentY = node.y;
					if(currentX<minX)
						minX=currentX;
					if(currentX>maxX)
						maxX=currentX;
					if(currentY<minY)
						minY=currentY;
					if(currentY>maxY)
						maxY=currentY;
					debug.printMessage("CANVAS " + getCanvasType() + " - 2. Treating node " + i + "currentX=" + currentX + " currentY=" + currentY);                        
				}
			}
			
			if( debug.getClassEnabled() )
				debug.printMessage("minX=" + minX + ", maxX=" + maxX + ", minY=" + minY + ", maxY=" + maxY );

			// All nodes are shifted, hidden ones too, so they keep their positions relative to the
			// visible ones.
			for(int i=0;i<modelSize;i++)
			{
				ADLSGraphNode node = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
				
				// Allow a decal = 100
				node.setLocation( node.x - (minX) + 100, node.y - minY + 100);
			}
		
			// With no nodes, the canvas simply takes its current component size.
			if( modelSize > 0 )
			{
				w += largestNodeWidth;
				h += largestNodeHeight;
			}
			else
			{
		    w = size.width;
		    h = size.height;
			}

      // Height is capped at the node spread plus 200 and one node height, but never below the
      // viewport height. viewport is read without a check, so setContainer must run before the
      // first paint.
      if( h > (maxY - minY + 200 + largestNodeHeight ))
      {
          h = maxY - minY + 200 + largestNodeHeight;
      }
      if( h < viewport.getHeight() ){
		    h =viewport.getHeight();
		    }
      // Together these two lines make windowHeight equal to h.
      if( windowHeight < h ) windowHeight = h;
      if( h < windowHeight ) windowHeight = h;

      // Width is capped at the spread plus 100 and one node width, and kept at least as wide as
      // the viewport.
      if( w > (maxX - minX + 100 + largestNodeWidth ))
      {
          w = maxX - minX + 100 + largestNodeWidth;
      }
      if( w < viewport.getWidth() ) w =viewport.getWidth();
      // With a positive node width, both branches end with windowWidth = w + largestNodeWidth and
      // w set to match. Example: w 800 and node width 60 give 860.
      if( windowWidth < w ) windowWidth = w + largestNodeWidth;  
      if( w < windowWidth + largestNodeWidth )
      {
        windowWidth = w + largestNodeWidth;
        w = windowWidth;
      }
		  
			// Limit the size of the graph
			// If the size of the graph exceeds MAX_DISPLAY_SIZE then delete all the parents of the nodes belonging
			// to the half of the graph.
			if( h > ADLSConstants.MAX_DISPLAY_SIZE && ( CATJTIEnvironment.getCurrentOS().compareTo("UNIX") == 0))
			{
				// On UNIX, a graph taller than MAX_DISPLAY_SIZE has the parents of every node at
				// half the maximum depth collapsed (depth 9 gives rank 4). The graph is then
				// packed again, which sets firstTime and asks for one more repaint.
				if( debug.getClassEnabled() )
					debug.printMessage("### DEBUG ### Actual graph is too large => Collapsing half of it.");
				
				int maxNodeRank = ADLSGraphModel.getMaximumDepth() / 2;
				for( int i=0;i < modelSize;i++)
				{
					ADLSGraphNode n = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);

					if( ((ADLCMJSoftObjChange)n.getUserObject()).getRank() == maxNodeRank )
					{
						ADLSGraphModel.collapseParents( n );					
					}
				}
				pack();
			}
			setSize( new Dimension(w,h));
			if( debug.getClassEnabled() )
				debug.printMessage("setSize(" + w+","+h+")");

			g.setFont( ADLSPreferencesManager.textFont );
			metrics = g.getFontMetrics();
		}
		
		g.setColor( UIManager.getColor("Tree.textBackground") );
				
		// Runs on every paint, not only the first-time pass, so the view follows the point that
		// display returns.
		updateView( ADLSGraphModel.display( this, g) );
	}

	// Return a unique name for any soft obj
	public String getDefaultFileNameForObject( ADLSGraphNode node ){
		
		// Used as the file name under tmpPath for edit, project and diff.
		return node.getName() + "-" + node.getCreationName();
	}


	// Launch the editing tool in order to edit the TOBackEdit file that is
	// contained in the TOBackEditDirectory directory
	public void launchEditionTool(){
	
		// The wait cursor and the message stay until the edit call returns.
		ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		String toolName = "";
		
		if( CATJTIEnvironment.getCurrentOS().compareTo("UNIX") == 0 ){
			toolName = ADLSPreferencesManager.getCurrentUnixEditingTool();
		}
		else{
			toolName = ADLSPreferencesManager.getCurrentWindowsEditingTool();
		}
	
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","0078"));
	
		ADLEdit.edit(toolName,
				((ADLCMJDbMappedObject)((ADLCMJSoftObjChange)selectedNode
						.getUserObject()).getFileContent()).getIdentifier(),
				new File(ADLSConstants.tmpPath,getDefaultFileNameForObject( selectedNode )));
		
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
		ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Needs both selectedNode and lastSelectedNode; mousePressed calls it only after setting both.
	 */
	public void launchDiffTool(){
	
		ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		String toolName = "";
		
		if( CATJTIEnvironment.getCurrentOS().compareTo("UNIX") == 0 ){
			toolName = ADLSPreferencesManager.getCurrentUnixDiffTool();
		}
		else{
			toolName = ADLSPreferencesManager.getCurrentWindowsDiffTool();
		}
		
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","0074"));

    // The selected node is passed first and lastSelectedNode second, each written to its own file
    // under tmpPath.
    ADLCompare.compare(
				toolName,
				((ADLCMJDbMappedObject)((ADLCMJSoftObjChange)selectedNode.getUserObject()).getFileContent()).getIdentifier(),
				((ADLCMJDbMappedObject)((ADLCMJSoftObjChange)lastSelectedNode.getUserObject()).getFileContent()).getIdentifier(),
				new File(ADLSConstants.tmpPath,getDefaultFileNameForObject( selectedNode ))
  ,				new File(ADLSConstants.tmpPath,getDefaultFileNameForObject( lastSelectedNode )));
		CompareWithModeEnabled = false;
		
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
		ADLSCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

/**
 * The first call rebuilds the workspace table, the names and the rows. Every call measures the
 * nodes, places them by row, moves nodes off edges, then sets firstTime and repaints.
 */
public void pack()
	{
		if( firstPack )
		{
	    	int modelSize = ADLSGraphModel.nodeVector.size();

			//On disable le panel si le nombre de noeuds est égal à zéro sinon on peut utiliser la scrollBar
			if( modelSize == 0 )
	 		{
				// An empty model disables this canvas's tab and returns before firstPack is
				// cleared, so a later call tries again.
				_frame.getADLTabbedPane().setEnabledAt( getCanvasType() - 1 , false );
				return;
	 		}	
			else
			{
				_frame.getADLTabbedPane().setEnabledAt( getCanvasType() - 1 , true );
			}	

			// Roots are computed before the rows are filled from the nodes without sources.
			ADLSGraphModel.computeRoots();	

			//Chgt pour gérer l'indice d'action - Passage par une Vector intermédiaire
			wsList = new Vector();
			// Stockage de la liste des workspaces en numérotant le nombre
			// d'objet contenu dans chaque ws
			indexList = 0;
			// Counts the nodes of each workspace; nodes without a case name are left out. Example:
			// workspaces A, A, B give A:2 and B:1.
			for(int i=0;i<modelSize;i++)
			{
				boolean containedValue = false;
				ADLSGraphNode n = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
				String currentCaseName =((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName();
				if(currentCaseName!=(String)null)
				{
					indexList=0;
					while(indexList<wsList.size())
					{
						if(( (wsDescription)wsList.elementAt(indexList)).workspaceName.equals(currentCaseName))
						{
							((wsDescription)wsList.elementAt(indexList)).wsCounter = ((wsDescription)wsList.elementAt(indexList)).wsCounter+1;
							containedValue=true;
						}
						indexList=indexList+1;
					}

					if(containedValue==false)
					{
						wsDescription tempWsDes = new wsDescription(currentCaseName,1);
						wsList.addElement(tempWsDes);
					}
				}
			}

			//Compute the maximum number of lines
			numberOfLines = ADLSGraphModel.getMaximumDepth();
			// Counts the nodes by rank and workspace. Ranks are used as 1-based row indices, so
			// each must lie between 1 and the maximum depth. A node whose case name matches no
			// entry keeps wsIndex 0.
			int[][] tabNbrObj = new int[numberOfLines][wsList.size()];
			for(int i=0;i<modelSize;i++){
				ADLSGraphNode n = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
				String currentCaseName =((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName();
				int soChgRank = ((ADLCMJSoftObjChange)n.getUserObject()).getRank();
				int wsIndex = 0;
				indexList=0;
				 while(indexList<wsList.size()){
					if(((wsDescription)wsList.elementAt(indexList)).workspaceName.equals(currentCaseName))
						{
							wsIndex=indexList;
						}
						indexList=indexList+1;
				}

				tabNbrObj[soChgRank -1][wsIndex] = tabNbrObj[soChgRank -1][wsIndex]+1;
			}
			
			int tempRank = 0;
			// Where a rank holds more than one node of one workspace, those nodes are numbered in
			// model order. Example: two rank 3 nodes in workspace W are renamed "3.1.W" and
			// "3.2.W", with rank2 1 and 2.
			for(int i =0; i<numberOfLines;i++){
				for(int j=0; j<wsList.size();j++){
					if(tabNbrObj[i][j]>1){
						tempRank = i+1;
						int sumInd =1;
						String currentCaseName = ((wsDescription)wsList.elementAt(j)).workspaceName;
						for(int k=0;k<modelSize;k++){
							ADLSGraphNode nRank = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(k);
							String cptWorkspaceName =((ADLCMJSoftObjChange)nRank.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName();
							int cptNodeRank = ((ADLCMJSoftObjChange)nRank.getUserObject()).getRank();
							if((currentCaseName.equals(cptWorkspaceName))&&(cptNodeRank==tempRank))
								{if( debug.getClassEnabled() )
									debug.printMessage("Node to modify :"+ nRank.getName());
									nRank.setRank2(sumInd);
									nRank.setName((new StringBuffer()).append(cptNodeRank).append(".").append(sumInd).append(".").append(cptWorkspaceName).toString());
									if( debug.getClassEnabled() )
										debug.printMessage("Node after modification:"+ nRank.getName());
									sumInd = sumInd+1;
								}
							
						}
					}
				}
			}
			
			// Two more rows than the maximum depth are allocated for computeDistribution.
			line = new Vector[numberOfLines + 2 ];

			_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2000"));

			//Create each vector
			for(int i =0;i<numberOfLines+2;i++)
			{
				line[i] = new Vector();
			}

			// Compute the Best distribution

			
			for( int i = 0; i<modelSize; i++)
			{
				// This local hides the selectedNode field; only roots start a distribution.
				ADLSGraphNode selectedNode = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt( i );
				if(selectedNode.sources.size()==0)
				{
					ADLSGraphModel.computeDistribution( selectedNode,line );
				}
			}

			// Later calls skip the rebuild until setModel or setFirstPack.
			firstPack = false;
		}

		// Measured on every call with the metrics from the last paint, so a font change takes
		// effect on the next pack.
		largestNodeWidth = ADLSGraphModel.GetMaximumNodeWidth( metrics );
		largestNodeHeight= ADLSGraphModel.GetMaximumNodeHeight(metrics);
	 	debug.printMessage("largestNodeWidth=" + largestNodeWidth + "  largestNodeHeight=" + largestNodeHeight );
	
		int currentX = 0;
		int currentY = 0;
		int yModel = 0;
		int currentXSl = 0;
		
		// positionnement des noeuds qui attendent a partir de la seconde ligne du 1er wsd\o
		for(int i=0;i< numberOfLines + 2 ; i++)
		{
			// Row i is placed at y = (i + 1) times the node height. Nodes with a target more than
			// one level deeper go left of xModel, the others go right. Example: node width 50
			// gives waiting nodes at 100, 50, ... and the others at 150, 200, ...
			currentY = currentY + largestNodeHeight;
			int xModel = largestNodeWidth + 100 ;
			int xModelSl = xModel ;
			int lineSize = line[i].size();
			
			int itRight = 0; //incrément sur la droite
			int itLeft =largestNodeWidth; //incrément sur la gauche
			
			for(int j=0; j<lineSize;j++)
			{
				ADLSGraphNode n = (ADLSGraphNode)line[i].elementAt(j);
				int sourceNumber = n.targets.size();
				int lineNext =0;
				for(int k =0; k<sourceNumber;k++)
				{
					ADLSGraphNode tempAttTarget = (ADLSGraphNode)n.targets.elementAt(k);
					if (tempAttTarget.depth>n.depth+1){
													//il a une cible qui attend
							lineNext++;						
					}
				}
				if (lineNext!=0)// si je ne suis pas valide
				{
					//les noeuds attendent les places les plus a gauche et ajout a droite
					currentX = xModelSl-itLeft;
					itLeft=itLeft+largestNodeWidth;
				}
				else
				{
					//les noeuds sources placés les plus a droite
					currentX = xModelSl+itRight;
					itRight=itRight+largestNodeWidth;
				}

				n.setLocation( currentX, currentY);
				debug.printMessage("currentX=" + currentX + " currentY=" + currentY);	

			}
			
		}

		// seconde étape : élimination des éventuels chevauchements entre les points et les flèches
		if( debug.getClassEnabled() )
	 	   debug.printMessage("#####  ELIMINATION DES CHEVAUCHEMENTS DE FLECHES ET DE POINTS #####");
		
		// Checks each node against the edges of the rows above it. The returned depth is the first
		// row the next node starts from, so rows already found clear are not scanned again.
		int depth = 0;
		for (int j = 0; j<numberOfLines+2; j++){
			int sizeLine = line[j].size();
			for (int i=0; i<sizeLine;i++ )
				{
					if( debug.getClassEnabled() )
						debug.printMessage("###### TRAITEMENT RANG "+j+", NOEUD "+i);
					ADLSGraphNode n = (ADLSGraphNode)line[j].elementAt(i);
					depth = CheckIntersectionsBtwSegmentAndNode (n, depth);	
					
				 	debug.printMessage("AFTER CHECK INTER currentX=" + n.x + " currentY=" + n.y);
				}	
		}

	 	debug.printMessage("AFTER CHEVAUCHEMENTS largestNodeWidth=" + largestNodeWidth + "  largestNodeHeight=" + largestNodeHeight);
		
		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","0076"));
		// Makes the next paint() normalize the new positions and resize the canvas.
		this.firstTime = true;
		repaint();
	}

	/**
	 * Does nothing for null, so callers may pass an empty selection.
	 */
	private void showNodeInformation( ADLSGraphNode selectedNode )
	{
		if( selectedNode != (ADLSGraphNode)null )
		{
			// Display infos about the SOChg in the document
			ADLDisplayInfo.displayAllInfoSoChg( (ADLCMJSoftObjChange)selectedNode.getUserObject(),
										   _frame.getScrollPaneInfo().getDocument() );
		}
	}

	public ADLSGraphModel getModel()
	{
		return ADLSGraphModel;
	}

	public void setModel( ADLSGraphModel newModel ){
		// Before resetting the model, release the reference to the current model
		clear();

		ADLSGraphModel = newModel;

		// Set the flag calling to true in order to pack the model during the
		// next paint().
		firstPack = true;
	}

	public void setFirstPack()
    {
    	firstPack = true;
    }
	
	public int getCanvasType(){
	
		return _canvasType;
	}
	
	/**
	 * Any other container is ignored, leaving viewport null, so scrolling and dragging do nothing.
	 * Scroll bars step 100 pixels per unit.
	 */
	public void setContainer( Component container ){
	
		if(container instanceof JScrollPane)
    {
			scrollPaneContainer = (JScrollPane)container;
			viewport = scrollPaneContainer.getViewport();
	
			// default step is 1 pixel and its a bit long time scrolling
		scrollPaneContainer.getHorizontalScrollBar().setUnitIncrement(100);
		scrollPaneContainer.getVerticalScrollBar().setUnitIncrement(100);
	  } 
	} 
	
	/**
	 * Selects, highlights and focuses the node, makes it visible, and shows its details; null does
	 * nothing.
	 */
	public void showNode( ADLSGraphNode n )
  {
		if( n != (ADLSGraphNode)null)
    {
			selectedNode = n;

			// Unselect all and select the wanted node
			ADLSGraphModel.unselectAllNodes();
			selectedNode.setVisible( true ); 
			selectedNode.isSelected = true;
			selectedNode.focusOn = true;
			selectedNode.isTextHighlighted=true;
			
			showNodeInformation( n );
			
			repaint();
		}
	}

	/**
	 * Focuses and shows the node like showNode, but leaves it unselected and unhighlighted and
	 * does not show its details.
	 */
	public void goToNode( ADLSGraphNode n )
  {
		if(n!=(ADLSGraphNode)null)
		{
			selectedNode = n;
			ADLSGraphModel.unselectAllNodes();
			selectedNode.setVisible( true );
			selectedNode.isSelected = false;
			selectedNode.focusOn = true;
			selectedNode.isTextHighlighted=false;
		
			repaint();
		}
	}
	
	private void centerViewOnNode( ADLSGraphNode n )
  {
		if(n!=(ADLSGraphNode)null)
		{
			int x = n.x - 100;
			int y = n.y - 100;


		}
	}

	/**
	 * Returns false only when i is past the end of the model; otherwise it shows node i and
	 * returns true.
	 */
	public boolean centerViewOnNodeIdx( int i )
	{
		boolean result = false;

		if(i >= ADLSGraphModel.nodeVector.size() )
		{
			return result;
		}

		ADLSGraphNode n = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
		
		showNode( n );
		result = true;

		return result;
	}

	/**
	 * Keeps the deepest node whose workspace case name equals wsName; on equal depth the first
	 * found stays. With no match, showNode gets null and nothing changes.
	 */
	private void SearchNodeFromWs( String wsName )
  {
		ADLSGraphNode toBeSearchedNode = (ADLSGraphNode)null;

		int modelSize = ADLSGraphModel.nodeVector.size();
		for(int i=0;i<modelSize;i++)
		{
			ADLSGraphNode n = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
		
			if(((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName()!=(String)null 
				&& ((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName().equals(wsName))
			{
				// As we want the last modification in the ws, the element we
				// search
				// is the element that it the depest in the graph
				if( toBeSearchedNode != (ADLSGraphNode)null )
				{
					if( toBeSearchedNode.depth < n.depth ){
						toBeSearchedNode = n;
					}
				}
				else
				{
					toBeSearchedNode = n;
				}
			}
		}
		
		showNode( toBeSearchedNode );
	}

	/**
	 * Matches the user case name cut at its first '_', as the dialog lists it, and considers only
	 * nodes that have a workspace case name. On equal depth the first node found is kept.
	 */
	private void SearchNodeFromUser( String cmdUserName )
  {
		ADLSGraphNode toBeSearchedNode = (ADLSGraphNode)null;

		int modelSize = ADLSGraphModel.nodeVector.size();
		for(int i=0;i<modelSize;i++)
		{
			ADLSGraphNode n = (ADLSGraphNode)ADLSGraphModel.nodeVector.elementAt(i);
		
			if(((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName()!=(String)null 
				&& ((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getCmdUser().getCaseName().split("_")[0].equals(cmdUserName))
			{
				// As we want the last modification in the ws, the element we
				// search
				// is the element that it the depest in the graph
				if(toBeSearchedNode!=(ADLSGraphNode)null)
				{
					if(toBeSearchedNode.depth<n.depth){

						toBeSearchedNode = n;
					}
				}
				else
				{
					toBeSearchedNode = n;
				}
			}
		}

		showNode( toBeSearchedNode );
	}

	/**
	 * Unlike the background search, this records the node whose inclusion the dialog checks.
	 */
	public void optionShowIfSOChgIsSeenInWsActionPerformed(){
	
		// it is always checkInclusionNode that is taken into account when need without change by diverse means
		checkInclusionNode = selectedNode;
		_frame.showSearchWsDialog();	
	}
	
	public void optionSearchChangeInWsOrWsRevActionPerformed(){
		
		_frame.showSearchWsDialog();	
	}

	public void optionSearchLastChangeMadeInActionPerformed(){
	
		workspaceUserListDialog.setVisible( true );
	}

	/**
	 * The parameter hides the field, so the thread gets the node passed in.
	 */
	public void OpenFolderActionPerformed( ADLSGraphNode selectedNode )
	{
		CATJTIThread folderOpenThread = new ADLSFolderOpenThread(this, selectedNode);
		folderOpenThread.start();
	}
	
	/**
	 * Drop the reference to the model
	 */
	public void clear(){
	
		ADLSGraphModel = null;
		}
	
	/**
	 * Angle from dest to src in screen coordinates. With equal x it gives pi/2 when src is lower
	 * on screen, and -pi/2 otherwise, including for identical points.
	 */
	private double computeAngle( ADLSGraphNode src , ADLSGraphNode dest ){
	
		double angle = 0.0;

		if(src.x != dest.x){
			angle = Math.atan2(src.y - dest.y, src.x - dest.x);
		}
		else{
			int pente = -1;
			if(src.y-dest.y>0){
		   	pente = 1;
  			}
   			angle = pente*Math.PI/2;
		}
		
		return angle;

	}
	
	/**
	 * For each edge leaving rows depth2 up to the node's depth, checks whether the edge passes
	 * through n; if it does, n moves right. Returns the last row reached before any edge came near
	 * n.
	 */
	private int CheckIntersectionsBtwSegmentAndNode( ADLSGraphNode n , int depth2){
		if( debug.getClassEnabled() )
			debug.printMessage("###### ...Parcours de l'ensemble des segments potentiellement en conflit avec le noeud");
		
  		int i,j,k,m;
   		boolean result = true;
		int depth1 = n.depth;

		// result turns false for good once any edge's box covers n, so depth2 advances only over
		// rows that are clear.
		for(m=depth2;m<depth1;m++){

			boolean alldifferent = true;
			int sizeLine2 = line[m].size();

			for(i=0;i<sizeLine2&&alldifferent ;i++){
				ADLSGraphNode nOrigin = (ADLSGraphNode)line[m].elementAt(i);
				int nOutDegree = nOrigin.targets.size();
				for(j=0;j<nOutDegree&&alldifferent;j++){
					ADLSGraphNode nDestination = (ADLSGraphNode)nOrigin.targets.elementAt(j);
					// Skips the edge when both ends lie strictly on one side of n in x or in y.
					if(((nOrigin.x<n.x)&&(nDestination.x<n.x))||((nOrigin.x>n.x)&&(nDestination.x>n.x))||((nOrigin.y<n.y)&&(nDestination.y<n.y))||((nOrigin.y>n.y)&&(nDestination.y>n.y)))
					{							//Si les deux points sont hors donc OK!!!
						if( debug.getClassEnabled() )
							debug.printMessage("#####  .......Vérification des intersections avec le segment : Origine ("+m+", "+i+") et Destination ("+j+") "+"....."+"Segment hors visibilité noeud");
						result = result && true;
					} else{
					    // An edge that ends at n is its own arrow, not a crossing.
					    if (nDestination.equals(n)){
					    result = (result)&&true;

							if( debug.getClassEnabled() )
								debug.printMessage("#####  .......Vérification des intersections avec le segment : Origine ("+m+", "+i+") et Destination ("+j+") "+"....."+"Segment ne passe pas par le noeud" +" . Noeud identiques") ;
					    }	
				   		else{
					    	result = false;

								// Collinearity test by cross product. Example: origin (0,0),
								// destination (40,40) and n (20,20) give 800 on both sides, so n
								// moves to (40,20).
								if( (nOrigin.y - nDestination.y)*(nOrigin.x -n.x)  ==   (nOrigin.y - n.y)*(nOrigin.x -nDestination.x))
								{

									if( debug.getClassEnabled() )
										debug.printMessage("#####  .......Vérification des intersections avec le segment : Origine ("+m+", "+i+") et Destination ("+j+") "+"....."+"Segment Passe par le noeud"+" => DEPLACEMENT");
									
									n.x = n.x + 20;
									int nInDegree = n.sources.size();
									
									for(k=0;k<nInDegree;k++){
						   				if( debug.getClassEnabled() )
											debug.printMessage("#####  .......Vérification de l'incidence du déplacement : ....... ");
										
										ADLSGraphNode nCheck = (ADLSGraphNode)n.sources.elementAt(k);
										for(int p=depth2;p<depth1;p++){
											int sizeLine3 = line[p].size();
											for(int l=0;l<sizeLine3;l++){
												ADLSGraphNode nCheck2 = (ADLSGraphNode)line[p].elementAt(l);
												// After the move, any other node in the scanned rows
												// that lies inside the box and on the line from a
												// source of n to n pushes n a further 20 pixels.
												if(	!nCheck2.equals(nCheck)
													&& ((nCheck2.x>=nCheck.x)||(nCheck2.x>=n.x))
													&& ((nCheck2.x<=nCheck.x)||(nCheck2.x<=n.x))
													&& ((nCheck2.y>=nCheck.y)||(nCheck2.y>=n.y))
													&& ((nCheck2.y<=nCheck.y)||(nCheck2.y<=n.y))
													&& ((nCheck.y-n.y) * (nCheck2.x-n.x)  ==  (nCheck2.y-n.y) * (nCheck.x-n.x) )
												){
						
													if( debug.getClassEnabled() )
														debug.printMessage("#####  .......INTERSECTION TROUVEE ..... => DEPLACEMENT 2");
													n.x = n.x + 20;
				    								}
							    				}
							    			}
							   			}	
									// Ends the edge loops for this row; the decrement below, with
									// the loop's increment, scans the same row again with n's new
									// x.
									alldifferent=false;

									// Re-check the current rank after the move
						    		m--;
								}
						    else{

						    	if( debug.getClassEnabled() )
						    		debug.printMessage("#####  .......Vérification des intersections avec le segment : Origine ("+m+", "+i+") et Destination ("+j+") "+"....."+"Segment ne passe pas par le noeud" +" . Noeud différents") ;
						    }
					    }
					}
				}
			}

			// After a row with no covering edge, the returned start row moves up to it.
			if(result){
				depth2=m;
			}
    	}
    	
		return depth2;

	}//CheckIntersections
	

	/**
	 * Needs a scroll pane set earlier by setContainer.
	 */
	public void enableScrollPane(){
	
		scrollPaneContainer.setEnabled(true);
	}
	
	public void disableScrollPane(){
	
		scrollPaneContainer.setEnabled(false);
	}
	
	/////////////////////////////////////////////////
	// Class for a workspace description
	/////////////////////////////////////////////////

	class wsDescription
	{
		/**
		 * One workspace case name with the number of nodes counted for it by pack().
		 */
		public String workspaceName;
		public int wsCounter;

		public wsDescription( String s , int i )
		{
			this.workspaceName = s;
			this.wsCounter = i;
		}
	}
}
