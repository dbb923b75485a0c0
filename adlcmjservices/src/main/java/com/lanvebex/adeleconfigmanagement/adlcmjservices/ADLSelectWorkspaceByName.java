/*
 * Builds a workspace picker panel in which the user types a workspace name and picks its workspace
 * tree from a combo box filled from a list of workspace ids. displayTrees loads the combo box and
 * the displayed tree, and records lowercase-name lookups in the inherited hash tables.
 * showNodeAndUpdateComboBox and showWsNodeAndUpdateComboBox copy a chosen workspace back into the
 * fields and lock the combo box. The reset button and the key listeners tie the fields to the
 * owner's OK and Cancel buttons, and the tree combo box stays disabled until displayTrees runs.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ADLSelectWorkspaceByName extends ADLSelectWorkspace {
	/**
	 * Shared by all instances; created by the first constructor call and reused afterwards.
	 */
	private static CATJTIDebug debug = null;

	private static final String DEFAULT_MUTABLE_TREE_NODE_TITLE = CATJTINLS.getText("ADLCMJServices", "0135");

	/**
	 * Panel holding components 
	 */
	private JPanel labelPanel;
	protected JTextField wsName;
	private JPanel entryPanel;
	protected JComboBox wsTreeName;
	private JPanel resetPanel;
	private JButton resetButton;
	
	public ADLSelectWorkspaceByName(ADLWorkspaceBrowser browser) {
		super(browser, DEFAULT_MUTABLE_TREE_NODE_TITLE);
		if (debug == null) {
			debug = new CATJTIDebug(this);
		}
		// Field for typing the workspace name, 13 columns wide.
		this.wsName = new JTextField("", 13);
		this.wsName.setEditable(true);
		this.wsName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		this.wsTreeName = new JComboBox();
		this.wsTreeName.setSize(20, 5);
		this.wsTreeName.setEditable(true);
		// Stays disabled until displayTrees fills it; the reset button disables it again.
		this.wsTreeName.setEnabled(false);
		this.wsTreeName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		JLabel lwsName = new JLabel(CATJTINLS.getText("ADLCMJServices", "0137"));
		lwsName.setFont(new Font("Arial", Font.PLAIN, 12));
		lwsName.setForeground(Color.black);
		JLabel lwsTreeName = new JLabel(CATJTINLS.getText("ADLCMJServices", "0138"));
		lwsTreeName.setFont(new Font("Arial", Font.PLAIN, 12));
		lwsTreeName.setForeground(Color.black);
		
		this.labelPanel = new JPanel();
		this.labelPanel.setLayout(new GridBagLayout());
		this.entryPanel = new JPanel();
		this.entryPanel.setLayout(new GridBagLayout());

		this.resetButton = new JButton(CATJTINLS.getText("ADLCMJServices", "0139"));
		this.resetPanel = new JPanel();
		this.resetPanel.add(this.resetButton);
		
		// Labels and entries live in separate panels but share gridy and top/bottom insets, so row
		// 0 (name) and row 1 (tree) line up side by side.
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
				// Returns the panel to its start state: name editable again, combo box emptied and
				// locked, tree back to the bare title node.
				wsName.setEnabled(true);
				wsTreeName.removeAllItems();
				wsTreeName.setEnabled(false);
				clearTree(DEFAULT_MUTABLE_TREE_NODE_TITLE);
			}
		});
		this.wsName.addKeyListener(new KeyAdapter() {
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
					// OK is enabled only while the field is non-empty; for example, Backspace on a
					// one-letter name yields "" and disables OK.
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
		// Editor Component
		Component oWsTreeName = this.wsTreeName.getEditor().getEditorComponent();
		// Enter typed into the editable combo box's editor also presses OK.
		oWsTreeName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyChar() == 10) {
					owner.getOkButton().doClick();
				}
			}
		});
	}

	public String getWsName() {
		return this.wsName.getText();
	}

	protected void setWsTreeName(String text) {
		this.wsTreeName.setSelectedItem(text);
	}

	public JTextField getWsNameTextField() {
		return this.wsName;
	}

	public JComboBox getWsTreeName() {
		return this.wsTreeName;
	}

	/**
	 * For each id, looks the workspace up in the cache, takes its workspace tree, and maps the
	 * lowercase tree name to the tree id and the lowercase workspace name plus tree id to the
	 * workspace id. For example, workspace "MyWs" in tree "T1" gives the key "mywsT1". Each id
	 * adds one combo entry and one node, so a tree shared by two ids appears twice.
	 */
	public void displayTrees(Vector wsids) {
		this.wsTreeName.setEnabled(true);
		this.rootNode = new DefaultMutableTreeNode(DEFAULT_MUTABLE_TREE_NODE_TITLE);
		// clone gives a childless copy holding the same title, so the two roots receive separate
		// child nodes.
		this.rootNodeForDisplay = (DefaultMutableTreeNode) this.rootNode.clone();
		int n = wsids.size();
		ADLCMJWorkspaceTree[] wktrs = new ADLCMJWorkspaceTree[n];
		ADLCMJWorkspace ws;
		for (int i = 0; i < n; i++) {
			ws = (ADLCMJWorkspace) ADLCMJWorkspace.CACHE.lookupOneOnId((String) wsids.elementAt(i));
			wktrs[i] = ws.getWorkspaceTree();
			this.wsTreeHashTable.put(wktrs[i].getCaseName().toLowerCase(), wktrs[i].getIdentifier());
			this.wsHashTable.put(ws.getCaseName().toLowerCase()+wktrs[i].getIdentifier(), ws.getIdentifier());			
			this.wsTreeName.addItem(wktrs[i].getCaseName());
			this.rootNode.add(new DefaultMutableTreeNode(wktrs[i]));
			this.rootNodeForDisplay.add(new DefaultMutableTreeNode(wktrs[i]));
		}
		((DefaultTreeModel) this.jTree.getModel()).setRoot(this.rootNodeForDisplay);
		// Expands the root so the tree nodes are visible straight away.
		this.jTree.expandPath(new TreePath(this.rootNodeForDisplay.getPath()));
	}
	
	public void enableWindow() {

		// The wait cursor is created lazily on the first call and reused after that.
		if (this.cursor == null) {
			this.cursor = new ADLWaitCursor(jTree);
		}
		this.jTree.setEnabled(true);
		this.scrollPaneTree.setEnabled(true);
		this.cursor.hideCursor();
	}

	/**
	 * Walks the displayed tree depth first and acts only on nodes whose user object is a
	 * workspace. With exactName the match is case-sensitive and exact; otherwise it is a
	 * case-insensitive prefix match, so "ab" matches "ABC". Only the first match is selected and
	 * scrolled into view, unless the caller passes stopSearch as true, in which case none is.
	 * Every match overwrites the fields when setData is true, so the last match in traversal order
	 * wins.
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
							this.wsTreeName.setSelectedItem(((ADLCMJWorkspace) object).getWorkspaceTree().getCaseName());
							this.wsTreeName.setEnabled(false);
						}
						if (!stopSearch) {
							path = new TreePath(node.getPath());
							this.jTree.addSelectionPath(path);
							this.jTree.makeVisible(path);
							this.jTree.scrollPathToVisible(path);
							if (setData && exactName) {
								this.wsName.setText(((ADLCMJWorkspace) object).getCaseName());
							}
						}
						// Later matches skip selection but can still update the fields.
						stopSearch = true;
					}
				}
			}
		}
	}
	
	/**
	 * Fills both fields from the given workspace and locks the tree choice, without touching the
	 * tree selection.
	 */
	public void showWsNodeAndUpdateComboBox(ADLCMJWorkspace wsObj) {
		this.wsName.setText(wsObj.getCaseName());
		this.wsTreeName.setSelectedItem(wsObj.getWorkspaceTree().getCaseName());
		this.wsTreeName.setEnabled(false);
	}

}
