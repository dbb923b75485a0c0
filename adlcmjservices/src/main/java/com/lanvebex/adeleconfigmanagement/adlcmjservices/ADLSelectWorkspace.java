/*
 * Abstract base panel for workspace-tree browsers. It builds a single-selection JTree inside a
 * bevelled scroll pane, plus a checkbox panel whose state isAutoExpand reports. It keeps two
 * roots: rootNode receives the loaded data, while the JTree shows rootNodeForDisplay, a childless
 * clone; getOriginalWorkspaceTreeNode maps a displayed workspace-tree node back to the matching
 * child of rootNode by case name. setCurrentWsAndWsTree records the current workspace and its tree
 * and fills two lookup tables keyed by lowercase names. Subclasses supply the node-display and
 * enable behaviour through the abstract methods.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class ADLSelectWorkspace extends JPanel {

		/**
		 * Its OK button and cursor are switched around the database search in
		 * loadWorkspaceFromWorkspaceTree.
		 */
		protected ADLWorkspaceBrowser owner;

		protected JPanel treePanel;

		protected JScrollPane scrollPaneTree; 

		protected Vector workspaceTreeList;

		protected JTree jTree;

		protected DefaultMutableTreeNode rootNode;

		protected DefaultMutableTreeNode rootNodeForDisplay;

		protected JPanel checkPanel;

		

		protected JCheckBox checkBox;

		protected ADLCMJWorkspace currentWorkspace;

		protected ADLCMJWorkspaceTree currentWorkspaceTree;

		

		protected ADLWaitCursor cursor;

		

		private static CATJTIDebug debug = null;

		

	 

		/**
		 * Maps a workspace tree's lowercase case name to its identifier.
		 */
		protected Hashtable wsTreeHashTable;

		/**
		 * The key is a workspace's lowercase case name followed by its tree's identifier, so the
		 * same workspace name in two trees gives two entries; for a workspace "Main" in tree "T1"
		 * the key is "mainT1".
		 */
		protected Hashtable wsHashTable;

	 

		public ADLSelectWorkspace(ADLWorkspaceBrowser dlgOwner, String nameRoot) {

			super();

			if ( debug == null ) {

				debug = new CATJTIDebug(this);

			}

			wsTreeHashTable = new Hashtable();

			wsHashTable = new Hashtable();

			owner = dlgOwner;

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			//Panel pour tree(s)		

			scrollPaneTree = new JScrollPane();

			scrollPaneTree.setPreferredSize(new Dimension(400,250));

			scrollPaneTree.setMinimumSize(new Dimension(320,250));

			scrollPaneTree.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

	

			treePanel = new JPanel();// on place le scrollPaneTree dans le treePanel

			treePanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

			treePanel.add(scrollPaneTree);

	

			// Root node initialization and add it

			rootNode = new DefaultMutableTreeNode(nameRoot);

			// DefaultMutableTreeNode.clone copies only the user object, with no parent or
			// children, so the display root starts with nothing under it.
			rootNodeForDisplay = (DefaultMutableTreeNode) rootNode.clone();

			DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);

	

			// Tree Creation

			jTree = new JTree(treeModel);

			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	

			jTree.putClientProperty("JTree.lineStyle", "Angled");

			jTree.setScrollsOnExpand(true);

			jTree.setBorder(new EmptyBorder(5,5,5,5));

			jTree.setShowsRootHandles(true);

			jTree.setCellRenderer(new ADLWorkspaceBrowserNodeRenderer(jTree));

	

			jTree.addMouseListener(new ADLWorkspaceBrowserNodeSelectionListener(this));
			
			scrollPaneTree.setViewportView(jTree);

	

			// on valide les tooltips

			ToolTipManager.sharedInstance().registerComponent(jTree);

	

			// The model was built on rootNode and is now re-rooted on the display clone, so
			// children added to rootNode do not appear in the JTree.
			DefaultTreeModel defaultTreeModel = (DefaultTreeModel) jTree.getModel();

			defaultTreeModel.setRoot(rootNodeForDisplay);

	

			checkPanel = new JPanel();

			checkPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

			checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.X_AXIS));

			// Starts checked, so isAutoExpand returns true until the user unchecks it.
			checkBox = new JCheckBox(CATJTINLS.getText("ADLCMJServices", "0134"), true);

			java.awt.Font intFont = new java.awt.Font("Arial", 0, 12);

			checkBox.setFont(intFont);

			checkPanel.add(checkBox);

			checkPanel.add(Box.createHorizontalGlue());

		}

		protected abstract void setWsTreeName(String wsTreeName);

		

		

		public abstract void enableWindow();

		public abstract void showNodeAndUpdateComboBox(String wsTreeIdentifier, boolean displayAll, boolean expandNode, boolean loadFirstWS, boolean displayWarningMsg);

	

		public abstract void showWsNodeAndUpdateComboBox(ADLCMJWorkspace wsToSelect);

	

		public JTree getTree() {

			return this.jTree;

		}

	

		public Hashtable getWsHashTable(){

			return this.wsHashTable;

		}

	

		public Hashtable getWsTreeHashTable(){

			return this.wsTreeHashTable;

		}

	

		public ADLCMJWorkspace getCurrentWorkspace() {

			return currentWorkspace;

		}

	

		public ADLCMJWorkspaceTree getCurrentWorkspaceTree() {

			return currentWorkspaceTree;

		}

	

		/**
		 * The workspace must be non-null and have a workspace tree. Repeated names overwrite
		 * earlier entries in both tables.
		 */
		public void setCurrentWsAndWsTree(ADLCMJWorkspace wsToLoad) {

			currentWorkspace = wsToLoad;

			currentWorkspaceTree = wsToLoad.getWorkspaceTree();

			wsTreeHashTable.put(currentWorkspaceTree.getCaseName().toLowerCase(),currentWorkspaceTree.getIdentifier());

			wsHashTable.put(currentWorkspace.getCaseName().toLowerCase()+currentWorkspaceTree.getIdentifier(),currentWorkspace.getIdentifier());

		}

	

		public boolean isAutoExpand() {

			return checkBox.isSelected();

		}

	

		/**
		 * Creates the wait cursor on first use and reuses it afterwards.
		 */
		public void disableWindow(String s) {

			if (cursor==null)

				cursor = new ADLWaitCursor(jTree);

			cursor.showCursor();

			jTree.setEnabled(false);

			scrollPaneTree.setEnabled(false);

		}

	

		/**
		 * Expands the node and, if asked, every descendant depth-first by recursing over each
		 * child through getNextSibling.
		 */
		public void expandNode(DefaultMutableTreeNode node, boolean expandChildren){

			jTree.expandPath(new TreePath(node.getPath()));

	

			if (expandChildren && node.getChildCount()>0){

				DefaultMutableTreeNode tmp = (DefaultMutableTreeNode)(node.getFirstChild());

				while(tmp!=null){

					expandNode(tmp,true);

					tmp = (DefaultMutableTreeNode)(tmp.getNextSibling());

				}//while

			}//if

		}

	

		/**
		 * Scans only the direct children of rootNode and compares case names exactly, with
		 * case-sensitive compareTo; it returns null if nothing matches or rootNode has no
		 * children. Every user object involved must be an ADLCMJWorkspaceTree.
		 */
		public DefaultMutableTreeNode getOriginalWorkspaceTreeNode(DefaultMutableTreeNode nodeToFind){

			String nodeToFindCaseName = ((ADLCMJWorkspaceTree)(nodeToFind.getUserObject())).getCaseName();

	

			if (rootNode.getChildCount()>0){

				DefaultMutableTreeNode tmp = (DefaultMutableTreeNode)(rootNode.getFirstChild());

	

				while(tmp!=null){

					String tmpCaseName = ((ADLCMJWorkspaceTree)(tmp.getUserObject())).getCaseName();

					if (tmpCaseName.compareTo(nodeToFindCaseName) == 0)

						return tmp;

					tmp = (DefaultMutableTreeNode)(tmp.getNextSibling());

				}//while

			}

			return null;

		}

	

		/**
		 * The owner's OK button is disabled and a wait cursor is shown while the search loads
		 * workspaces into the given node. The search receives the tree identifier and the database
		 * case name in upper case.
		 */
		public void loadWorkspaceFromWorkspaceTree(DefaultMutableTreeNode workspaceTreeNode, ADLCMJWorkspaceTree wsTree){

			owner.okCancelPanel.getOkButton().setEnabled(false);

			owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			ADLDbResult.SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(workspaceTreeNode, wsTree.getIdentifier(),wsTree.getDatabase().getCaseName().toUpperCase());

	

			owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			owner.okCancelPanel.getOkButton().setEnabled(true);

		}

	

		/**
		 * Replaces both roots and points the model at the new display root, so all previously
		 * loaded nodes are dropped.
		 */
		public void clearTree(String nameRoot) {

			rootNode = new DefaultMutableTreeNode(nameRoot);

			rootNodeForDisplay = (DefaultMutableTreeNode) rootNode.clone();

			DefaultTreeModel defaultTreeModel = (DefaultTreeModel) jTree.getModel();

			defaultTreeModel.setRoot(rootNodeForDisplay);

		}

	}
