package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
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

/**
 * Provides a way to interact with workspaces
 * 
 * @see ADLSelectWorkspaceByName
 */

public abstract class ADLSelectWorkspace extends JPanel
{
    /**
     * The browser owning this panel.
     * 
     * @see com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWorkspaceBrowser
     */
    protected ADLWorkspaceBrowser owner;

    /**
     * Panel containing the workspaces hierarchy tree.
     * 
     * @see ADLWorkspaceBrowser
     */
    protected JPanel treePanel;

    /**
     * Scroll pane for the workspace hierarchy tree.
     * 
     * @see ADLWorkspaceBrowser
     */
    protected JScrollPane scrollPaneTree;

    /**
     * The list of ADLCMJWorkspaceTree corresponding to the currently displayed
     * ADLCMJWorkspace children
     * 
     * @see com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree
     */
    protected Vector workspaceTreeList;

    /**
     * To display workspaces and their trees.
     * 
     * @see ADLWorkspaceBrowser
     */
    protected JTree jTree;

    /**
     * Root node of the tree jTree to display the workspace hierarchy. Node user
     * object will be a ADLCMJWorkspaceTree object. This node contains the real
     * data (reflects what is in the database)
     * 
     * @see ADLWorkspaceBrowser
     */
    protected DefaultMutableTreeNode rootNode;

    /**
     * Root node of the tree jTree to display the workspace hierarchy. This node
     * has the same graphical characteristics than rootNode but is used to be
     * expanded and displayed (contains no data information)
     * 
     * @see ADLWorkspaceBrowser
     */
    protected DefaultMutableTreeNode rootNodeForDisplay;

    // Check panel

    /**
     * Panel containing a check button box to select whether the workspaces
     * immediately appear in front of the expanded tree.
     * 
     * @see ADLWorkspaceBrowser
     */
    protected JPanel checkPanel;

    /**
     * To choice whether the workspaces immediately appear in front of the
     * expanded tree.
     * 
     * @see ADLWorkspaceBrowser
     */
    protected JCheckBox checkBox;

    // Workspace context

    /**
     * the active workspace.
     * 
     * @see com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace
     */
    protected ADLCMJWorkspace currentWorkspace;

    /**
     * the active workspace tree.
     * 
     * @see com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree
     */
    protected ADLCMJWorkspaceTree currentWorkspaceTree;

    /**
     * Cursor.
     */
    protected ADLWaitCursor cursor;

    /**
     * For debug.
     */
    private static CATJTIDebug debug = null;

    protected Hashtable wsTreeHashTable;

    protected Hashtable wsHashTable;

    /**
     * Default constructor.
     * @param owner The owner.
     * @param rootName The name.
     */
    public ADLSelectWorkspace(ADLWorkspaceBrowser owner, String rootName)
    {
        // The debug object is static, so the first instance creates it and later instances reuse
        // it.
        if (debug == null) debug = new CATJTIDebug(this);
        wsTreeHashTable = new Hashtable();
        wsHashTable = new Hashtable();
        this.owner = owner;
        // Place trees panel
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // This constructor adds nothing to the panel itself. The subclass places treePanel and
        // checkPanel in its own layout.
        scrollPaneTree = new JScrollPane();
        scrollPaneTree.setPreferredSize(new Dimension(400, 250));
        scrollPaneTree.setMinimumSize(new Dimension(320, 250));
        scrollPaneTree.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        treePanel = new JPanel();
        treePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        treePanel.add(scrollPaneTree);
        // Tree
        rootNode = new DefaultMutableTreeNode(rootName);
        // clone() on DefaultMutableTreeNode copies only the user object reference, with no parent
        // and no children, so the display root starts empty and every child must be added to each
        // root separately. rootNode keeps the data tree that getOriginalWorkspaceTreeNode
        // searches, while rootNodeForDisplay is what the model shows once it is set as root below.
        rootNodeForDisplay = (DefaultMutableTreeNode) rootNode.clone();// Not
                                                                        // this
                                                                        // object
        DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
        jTree = new JTree(treeModel);
        // Only one node can be selected at a time, so addSelectionPath replaces the previous
        // selection.
        jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jTree.putClientProperty("JTree.lineStyle", "Angled");
        jTree.setScrollsOnExpand(true);
        jTree.setBorder(new EmptyBorder(5, 5, 5, 5));
        jTree.setShowsRootHandles(true);
        jTree.setCellRenderer(new ADLWorkspaceBrowserNodeRenderer(jTree));
        jTree.addMouseListener(new ADLWorkspaceBrowserNodeSelectionListener(this));
        scrollPaneTree.setViewportView(jTree);
        // JTree is not registered with the shared ToolTipManager by default. Without this call,
        // tooltips from the cell renderer are not shown.
        ToolTipManager.sharedInstance().registerComponent(jTree);
        ((DefaultTreeModel) jTree.getModel()).setRoot(rootNodeForDisplay);
        // Check panel
        checkPanel = new JPanel();
        checkPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.X_AXIS));
        // The box is checked by default, so isAutoExpand returns true until the user clears it.
        checkBox = new JCheckBox(CATJTINLS.getText("ADLCMJServices", "0134"),
                true);
        checkBox.setFont(new Font("Arial", Font.PLAIN, 12));
        checkPanel.add(checkBox);
        checkPanel.add(Box.createHorizontalGlue());
    }

    // Methods to set/get member variables
    
    /**
     * Set the name of the tree of the selected workspace.
     * @param treeName the tree name.
     */
    protected abstract void setWsTreeName(String treeName);

    /**
     * Return the tree display.
     * @return the tree display.
     */
    public JTree getTree()
    {
        return this.jTree;
    }

    /**
     * Return the hashtable containing the workspace identifiers.
     * The names are lowercased and key pairs.
     * @return the hashtable;
     */
    public Hashtable getWsHashTable()
    {
        return this.wsHashTable;
    }

    /**
     * Return the hashtable containing the workspace trees identifiers.
     * The names are lowercased and key pairs.
     * @return the hashtable;
     */
    public Hashtable getWsTreeHashTable()
    {
        return this.wsTreeHashTable;
    }

    /**
     * Return the current workspace.
     * @return the current workspace.
     */
    public ADLCMJWorkspace getCurrentWorkspace()
    {
        return this.currentWorkspace;
    }

    /**
     * Return the workspace tree of the current workspace.
     * @return the workspace tree.
     */
    public ADLCMJWorkspaceTree getCurrentWorkspaceTree()
    {
        return this.currentWorkspaceTree;
    }

    /**
     * Set the current workspace and the current workspace tree
     * @param wsDbMappedObject
     */
    public void setCurrentWsAndWsTree(ADLCMJWorkspace wsDbMappedObject)
    {
        // wsDbMappedObject must not be null and must have a workspace tree, or the following lines
        // throw NullPointerException. Both fields are set before the hashtables are filled.
        this.currentWorkspace = wsDbMappedObject;
        this.currentWorkspaceTree = wsDbMappedObject.getWorkspaceTree();
        // Keys are lowercased names, so lookups must lowercase too. The tree name maps to the tree
        // identifier. The workspace key appends the tree identifier, with its case unchanged, to
        // the workspace name, so one workspace name under two trees gives two entries. Example:
        // workspace "Dev" in a tree with identifier "T7" is stored under "devT7". A repeated key
        // overwrites the earlier value, and a null identifier makes Hashtable throw
        // NullPointerException.
        wsTreeHashTable.put(this.currentWorkspaceTree.getCaseName().toLowerCase(), 
                ((ADLCMJDbMappedObject)this.currentWorkspaceTree).getIdentifier()); 
        wsHashTable.put(this.currentWorkspace.getCaseName().toLowerCase()+((ADLCMJDbMappedObject)this.currentWorkspaceTree).getIdentifier(),
                ((ADLCMJDbMappedObject) this.currentWorkspace).getIdentifier());
    }

    // Utilities Methods

    /**
     * Return whether automatic tree expansion is chosen or not.
     * @return whether automatic tree expansion is chosen or not.
     */
    public boolean isAutoExpand()
    {
        return this.checkBox.isSelected();
    }

    /**
     * Disable the window GUI.
     * 
     * @param reason Unused.
     */
    public void disableWindow(String reason)
    {
        // Make the window unclickable and turn the cursor into an hourglass
        if (this.cursor == null) this.cursor = new ADLWaitCursor(jTree);
        // The cursor is created lazily both here and in enableWindow, so either call may come
        // first.
        this.cursor.showCursor();
        this.jTree.setEnabled(false);
        scrollPaneTree.setEnabled(false);

    }

    /**
     * Enable window components.
     */
    public abstract void enableWindow();

    /**
     * Expand recursively a tree.
     * 
     * @param currentNode the first node.
     * @param expandChildren if true then all the descendant nodes are
     *            expanded too. Else only the first node is.
     * @see com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace
     */
    public void expandNode(DefaultMutableTreeNode currentNode, boolean expandChildren)
    {
        // Nodes are expanded in preorder, each parent before its descendants, with recursion as
        // deep as the tree. JTree.expandPath has no effect when the last node is a leaf, and the
        // path only matches if the node belongs to the tree currently set on the model.
        this.jTree.expandPath(new TreePath(currentNode.getPath()));
        if (expandChildren && currentNode.getChildCount() > 0)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentNode.getFirstChild();
            while (node != null)
            {
                DefaultMutableTreeNode currentNode1 = node;
                expandNode(currentNode1, true);
                node = node.getNextSibling();
            }
        }
    }
    
    /**
     * Get the workspace tree node from the rootNode
     * 
     * @param currentNodePassed The current node
     * @return The workspace tree node found in the root node children, null if no node found.
     */
    public DefaultMutableTreeNode getOriginalWorkspaceTreeNode(DefaultMutableTreeNode currentNodePassed)
    {
        // The user object of the passed node must be an ADLCMJWorkspaceTree, or this cast throws.
        // Only direct children of rootNode are searched, by exact case-sensitive name, and the
        // first match is returned.
        String caseName = ((ADLCMJWorkspaceTree) currentNodePassed.getUserObject()).getCaseName();
        if (rootNode.getChildCount() > 0) {//Search in original trees
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getFirstChild();
            while (node != null) {
                DefaultMutableTreeNode currentNode = node;
                if (((ADLCMJWorkspaceTree) currentNode.getUserObject()).getCaseName().compareTo(caseName) == 0) {
                    return currentNode;
                }
                node = node.getNextSibling();
            }
            return null;
        }
        else
            return null;

    }
    
    /**
     * Load all the child workspaces of the workspace tree of the node passed (uses PQ SearchWorkspacesOnWsTreeIdWsTreeDbUpperName)
     * 
     * @param currentNode
     * @param currentWorkspaceTreePassed
     */
    public void loadWorkspaceFromWorkspaceTree(DefaultMutableTreeNode currentNode, ADLCMJWorkspaceTree currentWorkspaceTreePassed)
    {
        // The OK button and the wait cursor are restored only after the query returns. An
        // exception from the search leaves the button disabled and the wait cursor showing.
        owner.okCancelPanel.getOkButton().setEnabled(false);
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The query takes the tree identifier and the database case name in upper case, and its
        // results go under currentNode.
        ADLDbResult.SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(currentNode, ((ADLCMJDbMappedObject) currentWorkspaceTreePassed).getIdentifier(), currentWorkspaceTreePassed.getDatabase().getCaseName().toUpperCase());
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        owner.okCancelPanel.getOkButton().setEnabled(true);

    }

    /**
     * Clear the tree model.
     * @param rootName the default name for the root tree.
     */
    public void clearTree(String rootName)
    {
        // Both roots are replaced and start with no children. wsHashTable and wsTreeHashTable keep
        // their entries.
        rootNode = new DefaultMutableTreeNode(rootName);
        rootNodeForDisplay = (DefaultMutableTreeNode) rootNode.clone();
        ((DefaultTreeModel) jTree.getModel()).setRoot(rootNodeForDisplay);
    }

    /**
     * Show a workspace node and its parent directory nodes. All workspaces that
     * match the given name (exactly or by prefix) are looked up and the first
     * one is selected and made visible.
     * 
     * @param entryCurrentPosition the workspace name to look for.
     * @param scrollToVisible if true then the name field is cleared of its
     *            child components first.
     * @param updatePlainWorkspace if true then the name field and the combo box
     *            are updated with the matching workspace.
     * @param exactMatch if true then an exact match with workspace name value is
     *            expected.
     * @param selected if true then no node gets selected.
     * @see ADLCMJWorkspace
     */
    public abstract void showNodeAndUpdateComboBox(String entryCurrentPosition, boolean scrollToVisible, boolean updatePlainWorkspace, boolean exactMatch, boolean selected);

    /**
     * Show a workspace node and its parent directory nodes. Only the given
     * workspace is in the selection and visible.
     * 
     * @param wsNode The workspace to display
     */
    public abstract void showWsNodeAndUpdateComboBox(ADLCMJWorkspace wsNode);

}
