/*
 * Mouse listener for the workspace browser tree in ADLSelectWorkspace. On a popup trigger it
 * selects the row under the pointer, on release it records the name of a selected workspace tree,
 * and on a double click it either loads a workspace tree's workspaces in a CATJTIThread or makes a
 * workspace current. The tree is fetched from selectWorkspace once, in the constructor, so the
 * dialog must already have built it.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ADLWorkspaceBrowserNodeSelectionListener extends MouseAdapter
{
	ADLSelectWorkspace  selectWorkspace;
	private JTree       jTree;
	
	private static CATJTIDebug  debug = null;
 
	public ADLWorkspaceBrowserNodeSelectionListener(ADLSelectWorkspace aADLSelectWorkspace)
	{
		if (debug == null)
			debug = new CATJTIDebug(this);
			
		selectWorkspace = aADLSelectWorkspace;
		jTree           = selectWorkspace.getTree();
	}

	public void mousePressed(MouseEvent e)
	{
		debug.printMessage("Entering in mousePressed");
		
		int x = e.getX();
		int y = e.getY();
		// Off any row, getRowForLocation returns -1 and getPathForRow yields null, which the null
		// checks below catch.
		int row = jTree.getRowForLocation(x, y);
		TreePath  path = jTree.getPathForRow(row);

		if (e.isPopupTrigger())
        {
            // Popup triggers come on press on some platforms and on release on others, so both
            // handlers move the selection to the clicked node when it differs.
            if ((path != null) && (path.getLastPathComponent() != jTree.getLastSelectedPathComponent()))
                jTree.setSelectionPath(path);
        }
	}

	public void mouseReleased(MouseEvent e)
	{
		debug.printMessage("Entering in mouseReleased");
		
		int x = e.getX();
		int y = e.getY();
		int row = jTree.getRowForLocation(x, y);
		TreePath  path = jTree.getPathForRow(row);

		if (e.isPopupTrigger())
        {
            if ((path != null) && (path.getLastPathComponent() != jTree.getLastSelectedPathComponent()))
                jTree.setSelectionPath(path);
        }

    	// Read after the popup handling, so a right-click on a workspace tree records that tree's
    	// name.
    	DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
		if (node != null)
		{
			Object userObject = node.getUserObject();

			// Only workspace tree nodes update the name; workspace and string nodes leave it as it
			// was.
			if (userObject instanceof ADLCMJWorkspaceTree)
				selectWorkspace.setWsTreeName(((ADLCMJWorkspaceTree) userObject).getCaseName());
		}
	}
 
	public void mouseClicked(MouseEvent e)
	{
		debug.printMessage("Entering in mouseClicked");
		
		int x = e.getX();
		int y = e.getY();

		int row = jTree.getRowForLocation(x, y);
		TreePath  path = jTree.getPathForRow(row);

		if (path != null)
		{
    		DefaultMutableTreeNode lastNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			int numberClick = e.getClickCount();
			jTree.getPathBounds(path);

			if (e.isPopupTrigger())
			{
				if (path.getLastPathComponent() != jTree.getLastSelectedPathComponent())
					jTree.setSelectionPath(path);

				return;
			}

			// Check for a double click on a node
			if (numberClick == 2)
			{
       			// A double click acts on the tree's current selection, not on the clicked path.
       			final DefaultMutableTreeNode lastSelectedPathComponent = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
				Object userObject = lastSelectedPathComponent.getUserObject();
				
            	if (userObject instanceof ADLCMJWorkspaceTree)
				{ 
					// Final copy so the anonymous CATJTIThread below can capture it.
					final Object object = userObject;

					// The window stays disabled until finished re-enables it after loading.
					selectWorkspace.disableWindow("Loading workspaces from tree " +
												  ((ADLCMJWorkspaceTree) object).getCaseName() + ". \nPlease wait...");
			                  
					CATJTIThread workspaceLoader = new CATJTIThread()
					{
						public Object construct()
						{
							// Loads the workspaces under the node, then expands it according to
							// the dialog's auto-expand setting.
							selectWorkspace.loadWorkspaceFromWorkspaceTree(lastSelectedPathComponent, (ADLCMJWorkspaceTree) object);									
							selectWorkspace.expandNode(lastSelectedPathComponent, selectWorkspace.isAutoExpand());
							return null;
						}
				  
						public void finished()
						{
							selectWorkspace.enableWindow();
						}
					};
					workspaceLoader.start();
			 		
	      		}
				else if (userObject instanceof ADLCMJWorkspace)
				{
					// The workspace is first shown and the combo box updated, then made the
					// current workspace and workspace tree.
					selectWorkspace.showWsNodeAndUpdateComboBox((ADLCMJWorkspace) userObject);
					selectWorkspace.setCurrentWsAndWsTree((ADLCMJWorkspace) userObject);
				}

				return;
			}

			// A single click on row 0, the top row, revalidates and repaints the tree.
			if (row == 0)
			{
				jTree.revalidate();
				jTree.repaint();
			} 
		}
	}	
}
