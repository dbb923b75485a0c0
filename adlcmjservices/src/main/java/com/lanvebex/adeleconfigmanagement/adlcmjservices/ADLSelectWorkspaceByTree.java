/*
 * Builds a workspace picker panel driven by a workspace tree name: the user types the tree name,
 * and the chosen workspace's name is shown in a label. The displayTree overloads load one
 * workspace tree under the title root, either from a tree object or by searching on a name.
 * showNodeAndUpdateComboBox and showWsNodeAndUpdateComboBox copy a chosen workspace back into the
 * label and field and lock the field. The reset button restores the placeholder label and
 * re-enables typing, and keys in the field drive the owner's OK and Cancel buttons.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ADLSelectWorkspaceByTree extends ADLSelectWorkspace {
	/**
	 * Shared by all instances; created by the first constructor call and reused afterwards.
	 */
	private static CATJTIDebug debug = null;
	/**
	 * Placeholder shown in the workspace label until a workspace is chosen, and again after reset.
	 */
	public static final String NO_SELECTED_WS = CATJTINLS.getText("ADLCMJServices", "0140");
	private static final String DEFAULT_MUTABLE_TREE_NODE_TITLE = CATJTINLS.getText("ADLCMJServices", "0136");

	private JPanel labelPanel;
	protected JLabel wsName;
	private JPanel resetPanel;
	private JButton resetButton;
	private JPanel entryPanel;
	protected JTextField wsTreeName;

	public ADLSelectWorkspaceByTree(ADLWorkspaceBrowser browser) {
		super(browser, DEFAULT_MUTABLE_TREE_NODE_TITLE);
		if (debug == null) {
			debug = new CATJTIDebug(this);
		}
		// A label rather than a field: the workspace name is only ever set by code, never typed.
		this.wsName = new JLabel(NO_SELECTED_WS);
		this.wsTreeName = new JTextField("", 13);
		this.wsTreeName.setEditable(true);
		this.wsTreeName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		JLabel lwsName = new JLabel(CATJTINLS.getText("ADLCMJServices", "0137"));
		lwsName.setFont(new Font("Arial", Font.PLAIN, 12));
		lwsName.setForeground(Color.black);
		String wsTreeLabelText = CATJTINLS.getText("ADLCMJServices", "0138");
		JLabel lwsTreeName = new JLabel(wsTreeLabelText);
		lwsTreeName.setFont(new Font("Arial", Font.PLAIN, 12));
		lwsTreeName.setForeground(Color.black);
		
		this.resetButton = new JButton(CATJTINLS.getText("ADLCMJServices", "0139"));
		
		this.labelPanel = new JPanel();
		this.labelPanel.setLayout(new GridBagLayout());
		this.entryPanel = new JPanel();
		this.entryPanel.setLayout(new GridBagLayout());
		// Labels and entries live in separate panels but share gridy and top/bottom insets, so the
		// name row and the tree row line up.
		GridBagConstraints cst = new GridBagConstraints();
		cst.gridy = 0;
		cst.insets = new Insets(5, 10, 10, 0);
		cst.anchor = GridBagConstraints.WEST;
		this.labelPanel.add(lwsName, cst);
		cst.insets = new Insets(5, 5, 10, 0);
		this.entryPanel.add(this.wsName, cst);
		cst.gridy += 1;
		cst.insets = new Insets(5, 10, 10, 0);
		this.labelPanel.add(lwsTreeName, cst);
		cst.insets = new Insets(5, 5, 10, 0);
		this.entryPanel.add(this.wsTreeName, cst);
		
		this.resetPanel = new JPanel();
		this.resetPanel.add(this.resetButton);
				
		// Outer grid: row 0 holds the tree panel across three columns, row 1 the check panel, and
		// row 2 the labels, entries and reset button in columns 0, 1 and 2.
		this.setLayout(new GridBagLayout());
		cst = new GridBagConstraints();
		cst.gridy = 0; cst.gridx = 0;
		cst.gridwidth = 3;
		this.add(this.treePanel, cst);
		cst.gridwidth = 1;
		cst.gridy += 1;
		this.add(this.checkPanel, cst);
		cst.gridy += 1;		
		this.add(this.labelPanel, cst);
		cst.gridx += 1;	
		this.add(this.entryPanel, cst);
		cst.gridx += 1;	
		
		this.add(this.resetPanel, cst);
		this.resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Restores the placeholder, re-enables tree name entry after a selection has
				// locked it, and clears the tree to the title node.
				wsName.setText(NO_SELECTED_WS);
				wsTreeName.setEnabled(true);
				clearTree(DEFAULT_MUTABLE_TREE_NODE_TITLE);
			}
		});

		this.wsTreeName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
//				return is pressed
				if (ke.getKeyChar() == 10) {
					owner.getOkButton().doClick();
				// escape is pressed
				} else if (ke.getKeyChar() == 0x1B) {
					owner.getCancelButton().doClick();
				} else {
					// non unicode key is pressed
					if (ke.getKeyChar() == KeyEvent.CHAR_UNDEFINED) {
						return;
					}
					// unicode key is pressed
					Object oKe = ke.getSource();
					String txt = null;
					if (oKe instanceof JTextField) {
						txt = ((JTextField) oKe).getText();
					}
					// OK is enabled only while a tree name is typed; for example, deleting the
					// last character yields "" and disables OK.
					if (txt == null) {
						owner.getOkButton().setEnabled(false);
					} else if (txt.length() > 0) {
						owner.getOkButton().setEnabled(true);
					} else {
						owner.getOkButton().setEnabled(false);
					}
				}
			}
		});
	}

	public String getWsName() {
		return this.wsName.getText();
	}

	public String getWsTreeName() {
		return this.wsTreeName.getText();
	}

	protected void setWsTreeName(String text) {
		this.wsTreeName.setText(text);
	}

	/**
	 * Rebuilds the roots around one tree node and installs the display root in the model before
	 * loading. The workspace search receives the node, the tree's identifier and its database name
	 * in upper case, and the node is then expanded according to the auto-expand setting.
	 */
	public void displayTree(ADLCMJWorkspaceTree wktr) {
		this.rootNode = new DefaultMutableTreeNode(DEFAULT_MUTABLE_TREE_NODE_TITLE);
		// clone gives a childless copy holding the same title.
		this.rootNodeForDisplay = (DefaultMutableTreeNode) this.rootNode.clone();
		DefaultMutableTreeNode wktrn = new DefaultMutableTreeNode(wktr);
		this.rootNode.add(wktrn);
		this.rootNodeForDisplay.add(wktrn);
		((DefaultTreeModel) this.jTree.getModel()).setRoot(this.rootNodeForDisplay);
		ADLDbResult.SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(wktrn, wktr.getIdentifier(), wktr.getDatabase().getCaseName().toUpperCase());
		this.expandNode(wktrn, this.isAutoExpand());		
	}

	/**
	 * Searches on the typed tree name and changes nothing unless the call returns 0. The tree is
	 * found through the first returned id only, which is looked up as a workspace revision and
	 * followed to its workspace and tree. The whole id list is then passed on to fill the tree
	 * node.
	 */
	public void displayTree(String wksTree) {
		int retVal = ADLCMJNIAPI.getInstance().SearchWorkspacesWsTreeOnWsTreeName(wksTree);
		if (retVal == 0) {
			Vector ids = ADLCMJNIAPI.getResult();
			ADLCMJWorkspaceRevision wsRev = (ADLCMJWorkspaceRevision) ADLCMJWorkspaceRevision.CACHE.lookupOneOnId((String) ids
					.elementAt(0));
			ADLCMJWorkspaceTree wktr = wsRev.getWorkspace().getWorkspaceTree();
			this.rootNode = new DefaultMutableTreeNode(DEFAULT_MUTABLE_TREE_NODE_TITLE);
			this.rootNodeForDisplay = (DefaultMutableTreeNode) this.rootNode.clone();
			DefaultMutableTreeNode wktrn = new DefaultMutableTreeNode(wktr);
			this.rootNode.add(wktrn);
			this.rootNodeForDisplay.add(wktrn);
			((DefaultTreeModel) this.jTree.getModel()).setRoot(this.rootNodeForDisplay);
			ADLDbResult.addToWorkspaceTreeNode(wktrn, ids);
			this.expandNode(wktrn, this.isAutoExpand());			
		}
	}

	/**
	 * The wait cursor is created lazily on the first call and reused after that.
	 */
	public void enableWindow() {

		if (this.cursor == null) {
			this.cursor = new ADLWaitCursor(jTree);
		}
		this.jTree.setEnabled(true);
		this.scrollPaneTree.setEnabled(true);
		this.cursor.hideCursor();
	}

	/**
	 * Walks the displayed tree depth first, looking only at nodes whose user object is a
	 * workspace; exactName means a case-sensitive equal name, otherwise a case-insensitive prefix,
	 * so "ab" matches "ABC". Only the first match is selected and scrolled into view, unless
	 * stopSearch is passed as true. When setData is true every match sets the label and field and
	 * locks the field, so the last match in traversal order wins.
	 */
	public void showNodeAndUpdateComboBox(String name, boolean clearSelection, boolean setData, boolean exactName, boolean stopSearch) {

		if (clearSelection) {
			wsName.removeAll();
		}

		if (name != null && name.length() > 0) {

			// depth first traversal in the tree
			Enumeration nodesEnum = this.rootNodeForDisplay.depthFirstEnumeration();

			Object object;
			DefaultMutableTreeNode node;
			TreePath path;
			while (nodesEnum.hasMoreElements()) {
				/// Next element node...
				node = (DefaultMutableTreeNode) nodesEnum.nextElement();
				// Extract object into the node...
				object = node.getUserObject();
				if (object instanceof ADLCMJWorkspace) {
					if ((exactName && ((ADLCMJWorkspace) object).getCaseName().compareTo(name) == 0)
							|| (!exactName && ((ADLCMJWorkspace) object).getCaseName().toLowerCase().startsWith(name.toLowerCase()))) {
						if (setData) {
							this.wsName.setText(((ADLCMJWorkspace) object).getCaseName());
							this.wsTreeName.setText(((ADLCMJWorkspace) object).getWorkspaceTree().getCaseName());
							this.wsTreeName.setEnabled(false);
						}
						if (!stopSearch) {
							path = new TreePath(node.getPath());
							this.jTree.addSelectionPath(path);
							this.jTree.makeVisible(path);
							this.jTree.scrollPathToVisible(path);
							if (setData && exactName) {
								this.wsName.setText(((ADLCMJWorkspace) object).getCaseName());
								this.wsTreeName.setText(((ADLCMJWorkspace) object).getWorkspaceTree().getCaseName());
							}
						}
						// Later matches skip selection but can still update the label and field.
						stopSearch = true;
					}
				}
			}
		}
	}

	/**
	 * Fills the label and field from the given workspace and locks the field, without touching the
	 * tree selection.
	 */
	public void showWsNodeAndUpdateComboBox(ADLCMJWorkspace wsObj) {
		this.wsName.setText(wsObj.getCaseName());
		this.wsTreeName.setText(wsObj.getWorkspaceTree().getCaseName());
		this.wsTreeName.setEnabled(false);
	}
}
