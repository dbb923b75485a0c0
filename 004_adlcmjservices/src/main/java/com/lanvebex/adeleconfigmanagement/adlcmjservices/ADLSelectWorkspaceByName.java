package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Provides a way to interact with workspaces by selecting them from completion
 * lists
 * 
 * @see ADLSelectWorkspace
 */

public class ADLSelectWorkspaceByName extends ADLSelectWorkspace
{

    // Panel contents
    /**
     * Panel containing label entries to display the workspace names.
     */
    private JPanel labelPanel;
    
    /**
     * Text field to enter a workspace name.
     */
    protected JTextField wsName;
    
    /**
     * Panel containing entries to display the workspace names.
     */
    private JPanel entryPanel;

    /**
     * Combo box listing the workspace tree names.
     */
    protected JComboBox wsTreeName;
    
    /**
     * Panel containing the reset button.
     * @see ADLWorkspaceBrowser
     */
    private JPanel resetPanel;
    
    /**
     * Button to reset the search.
     * @see ADLWorkspaceBrowser
     */
    private JButton resetButton;

    /**
     * For debug.
     */
    private static CATJTIDebug debug = null;
    
    /**
     * Title of the root node.
     */
    private static final String DEFAULT_MUTABLE_TREE_NODE_TITLE = CATJTINLS.getText("ADLCMJServices", "0135");

    /**
     * Default constructor.
     * @param owner the owner.
     */
    public ADLSelectWorkspaceByName(ADLWorkspaceBrowser owner)
    {
        // The base class builds treePanel and checkPanel, which are laid out below.
        super(owner, DEFAULT_MUTABLE_TREE_NODE_TITLE);
        if (debug == null)
            debug = new CATJTIDebug(this);
        // Place entries panel
        wsName = new JTextField("", 13);
        wsName.setEditable(true);
        wsName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        wsTreeName = new JComboBox();
        wsTreeName.setSize(20, 5);
        // Because the combo box is editable, setSelectedItem shows a name even when it is not one
        // of the items.
        wsTreeName.setEditable(true);
        // The combo box stays disabled until displayTrees fills it.
        wsTreeName.setEnabled(false);
        wsTreeName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        JLabel nameLabel = new JLabel(CATJTINLS.getText("ADLCMJServices", "0137"));
        nameLabel.setFont(new Font("Arial", Font.PLAIN, 12));
        nameLabel.setForeground(Color.black);
        JLabel wsLabel = new JLabel(CATJTINLS.getText("ADLCMJServices", "0138"));
        wsLabel.setFont(new Font("Arial", Font.PLAIN, 12));
        wsLabel.setForeground(Color.black);
        labelPanel = new JPanel();
        labelPanel.setLayout(new GridBagLayout());
        entryPanel = new JPanel();
        entryPanel.setLayout(new GridBagLayout());
        // Place reset button
        resetButton = new JButton(CATJTINLS.getText("ADLCMJServices", "0139"));
        resetPanel = new JPanel();
        resetPanel.add(resetButton);
        // Constraints for GridBagLayout
        GridBagConstraints gbc = new GridBagConstraints();
        // The same constraints serve both panels, so each label and its field share a row index.
        // Labels get a wider left inset than fields.
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 10, 0);
        gbc.anchor = GridBagConstraints.WEST;
        // Add elements to right and left panels with GridBagLayout
        labelPanel.add(nameLabel, gbc);
        gbc.insets = new Insets(5, 5, 10, 0);
        entryPanel.add(wsName, gbc);
        gbc.gridy++;
        gbc.insets = new Insets(5, 10, 10, 0);
        labelPanel.add(wsLabel, gbc);
        gbc.insets = new Insets(5, 5, 10, 0);
        entryPanel.add(wsTreeName, gbc);
        // Add panels
        setLayout(new GridBagLayout());
        GridBagConstraints gbc2 = new GridBagConstraints();
        // Row 0 holds the tree across three columns, and row 1 holds the check box. Row 2 holds
        // the labels, entry fields and reset button in columns 0 to 2.
        gbc2.gridy = 0;
        gbc2.gridx = 0;
        gbc2.gridwidth = 3;
        add(treePanel, gbc2);
        gbc2.gridwidth = 1;
        gbc2.gridy++;
        add(checkPanel, gbc2);
        gbc2.gridy++;
        add(labelPanel, gbc2);
        gbc2.gridx++;
        add(entryPanel, gbc2);
        gbc2.gridx++;
        add(resetPanel, gbc2);
        // Add events
        // Reset button
        resetButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Reset leaves the name text and both hashtables as they were. clearTree leaves
                // both roots with no children.
                wsName.setEnabled(true);
                wsTreeName.removeAllItems();
                wsTreeName.setEnabled(false);
                clearTree(DEFAULT_MUTABLE_TREE_NODE_TITLE);
            }
        });
        // Manage key listeners for entry wsName
        wsName.addKeyListener(new KeyAdapter()
        {
            // Enter clicks OK and Escape clicks Cancel. Keys with no character, such as arrows,
            // leave the OK button as it is. Any other key enables OK only when the field is
            // non-empty.
            public void keyReleased(KeyEvent e)
            {
                // Case of Return key
                if (e.getKeyChar() == '\n')
                {
                    owner.getOkButton().doClick();
                }
                // Case of Escape key
                else if (e.getKeyChar() == '\u001B')
                {
                    owner.getCancelButton().doClick();
                }
                // Other cases
                else if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED)
                {
                    return;
                }
                else
                {
                    Object source = e.getSource();
                    String text = null;
                    if (source instanceof JTextField)
                    {
                        text = ((JTextField) source).getText();
                    }
                    // If nothing is entered we can't click ok button
                    if (text == null)
                    {
                        owner.getOkButton().setEnabled(false);
                    }
                    else if (text.length() > 0)
                    {
                        owner.getOkButton().setEnabled(true);
                    }
                    else
                    {
                        owner.getOkButton().setEnabled(false);
                    }
                }
            }
        });
        // Manage key listeners for entry text field
        wsTreeName.getEditor().getEditorComponent().addKeyListener(new ADLSelectWorkspaceByName$3(this));
    }

    /**
     * Returns the name fetched in entry of workspace.
     * @return the name of workspace.
     */
    public String getWsName()
    {
        return wsName.getText();
    }

    /**
     * Set the name of the tree of the selected workspace.
     * @param treeName the name.
     */
    protected void setWsTreeName(String treeName)
    {
        wsTreeName.setSelectedItem(treeName);
    }

    /**
     * Returns the new GUI workspace name.
     * @return the new GUI workspace name.
     */
    public JTextField getWsNameTextField()
    {
        return this.wsName;
    }

    /**
     * Returns the new GUI workspace list.
     * @return the new GUI workspace list.
     */
    public JComboBox getWsTreeName()
    {
        return this.wsTreeName;
    }

    /**
     * Update the tree display with the trees of the given workspaces.
     * @param workspaceTreesId the workspace identifiers.
     */
    public void displayTrees(Vector workspaceTreesId)
    {
        wsTreeName.setEnabled(true);
        // Each call builds new roots, but combo box items and hashtable entries are added to what
        // is already there. Only the reset button empties the combo box.
        rootNode = new DefaultMutableTreeNode(DEFAULT_MUTABLE_TREE_NODE_TITLE);
        ADLCMJWorkspace wsDbMappedObject;
        rootNodeForDisplay = (DefaultMutableTreeNode) rootNode.clone();// Not
                                                                        // this
                                                                        // object
        int sizeWs = workspaceTreesId.size();
        ADLCMJWorkspaceTree[] wsTrees = new ADLCMJWorkspaceTree[sizeWs];

        for (int i = 0; i < sizeWs; i++)
        {
            // Each identifier must be a String. If the cache lookup returns null, the next line
            // throws NullPointerException.
            wsDbMappedObject = (ADLCMJWorkspace) ADLCMJWorkspace.CACHE.lookupOneOnId((String)workspaceTreesId.elementAt(i));
            wsTrees[i] = wsDbMappedObject.getWorkspaceTree();
            wsTreeHashTable.put(wsTrees[i].getCaseName().toLowerCase(), ((ADLCMJDbMappedObject)wsTrees[i]).getIdentifier());
            wsHashTable.put(wsDbMappedObject.getCaseName().toLowerCase()+((ADLCMJDbMappedObject)wsTrees[i]).getIdentifier(),
                    ((ADLCMJDbMappedObject) wsDbMappedObject).getIdentifier());
            // Add to the combo box the associated workspace tree name
            wsTreeName.addItem(wsTrees[i].getCaseName());
            // Add to the root node the associated node
            rootNode.add(new DefaultMutableTreeNode(wsTrees[i]));
            // Each workspace tree gets two node instances sharing one user object, one under each
            // root. Example: three identifiers give three combo items and three children under
            // each root.
            rootNodeForDisplay.add(new DefaultMutableTreeNode(wsTrees[i]));
        }
        // Select the root node in order to expand it
        ((DefaultTreeModel) jTree.getModel()).setRoot(rootNodeForDisplay);
        this.jTree.expandPath(new TreePath(rootNodeForDisplay.getPath()));
    }

    /**
     * Enable window components.
     */
    public void enableWindow()
    {
        // The cursor is created here if enableWindow runs before disableWindow, so hideCursor
        // never meets a null.
        if (this.cursor == null) this.cursor = new ADLWaitCursor(jTree);
        this.jTree.setEnabled(true);
        scrollPaneTree.setEnabled(true);
        this.cursor.hideCursor();
    }

    /**
     * Show a workspace node and its parent directory nodes. All workspaces that
     * match the given name (exactly or by prefix) are looked up and the first
     * one is selected and made visible.
     * @param entryCurrentPosition the workspace name to look for.
     * @param scrollToVisible if true then the name field is cleared of its
     *            child components first.
     * @param updatePlainWorkspace if true then the name field and the combo box
     *            are updated with the matching workspace.
     * @param exactMatch if true then an exact match with workspace name value is
     *            expected.
     * @param selected if true then no node gets selected.
     */
    public void showNodeAndUpdateComboBox(String entryCurrentPosition, boolean scrollToVisible, boolean updatePlainWorkspace, boolean exactMatch, boolean selected)
    {
        // Remove the child components of the name field
        if (scrollToVisible) wsName.removeAll();
        // Null or empty input returns here, after the optional removeAll and with nothing
        // selected.
        if (entryCurrentPosition == null || entryCurrentPosition.length() <= 0)
        {
            return;
        }
        // depthFirstEnumeration is postorder, so children come before their parent and deeper
        // nodes are tested first. Only nodes whose user object is an ADLCMJWorkspace can match.
        Enumeration e = rootNodeForDisplay.depthFirstEnumeration();
        // Look for the names
        while (e.hasMoreElements())
        {
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) e.nextElement();
            Object userObject = currentNode.getUserObject();
            if (userObject instanceof ADLCMJWorkspace)
            {
                // Exact match or case-insensitive prefix match
                if (exactMatch && ((ADLCMJWorkspace) userObject).getCaseName().compareTo(entryCurrentPosition) == 0 || !exactMatch && ((ADLCMJWorkspace) userObject).getCaseName().toLowerCase().startsWith(
                        entryCurrentPosition.toLowerCase()))
                {
                    // Update the plain tree
                    if (updatePlainWorkspace)
                    {
                        wsName.setText(((ADLCMJWorkspace) userObject).getCaseName());
                        this.wsTreeName.setSelectedItem(((ADLCMJWorkspace) userObject).getWorkspaceTree().getCaseName());
                        // This locks the tree choice once a workspace is matched. displayTrees
                        // enables it again.
                        wsTreeName.setEnabled(false);
                    }
                    // Once the first match sets selected, later matches are no longer selected.
                    // When updatePlainWorkspace is true they still overwrite the name field and
                    // combo box, so the fields show the last match while the tree selects the
                    // first. Passing selected as true skips selection entirely.
                    if (!selected)
                    {
                        TreePath nodePath = new TreePath(currentNode.getPath());
                        // Select tree node and make it visible in jTree
                        jTree.addSelectionPath(nodePath);
                        jTree.makeVisible(nodePath);
                        jTree.scrollPathToVisible(nodePath);
                        if (updatePlainWorkspace && exactMatch) wsName.setText(((ADLCMJWorkspace) userObject).getCaseName());
                    }
                    selected = true;
                }
            }
        }
    }

    /**
     * Show a workspace node and its parent directory nodes. Only the given
     * workspace is in the selection and visible.
     * @param wsNode node to select.
     */
    public void showWsNodeAndUpdateComboBox(ADLCMJWorkspace wsNode)
    {
        // wsNode and its workspace tree must not be null. The combo box is disabled afterward, so
        // the tree name cannot be edited.
        wsName.setText(wsNode.getCaseName());
        wsTreeName.setSelectedItem(wsNode.getWorkspaceTree().getCaseName());
        wsTreeName.setEnabled(false);
    }

}
