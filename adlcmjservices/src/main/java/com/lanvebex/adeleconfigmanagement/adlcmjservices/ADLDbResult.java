/*
 * Runs workspace searches through the shared native API and builds Swing tree nodes from the
 * workspace revision identifiers they return. The static instance is created when the class loads,
 * which also loads and starts the native library.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Runs database searches and turns their results into tree nodes.
 */
public class ADLDbResult {
	
	private static CATJTIDebug debug = null;

	//  Database API associated with the Database Result
	public ADLCMJNIAPI dbAPI;
	
	private Vector resultObject = new Vector();

	/**
	 * A failed library load or start here ends the process during class loading.
	 */
	private static ADLDbResult instance = new ADLDbResult();

	public ADLDbResult() {
		if (debug==null) {
			debug = new CATJTIDebug(this);
		}
		this.dbAPI = ADLCMJNIAPI.getInstance();
	}

	public static void SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(DefaultMutableTreeNode father, String wsTreeIdentifier, String wsTreeDbUpperName) {
		int rc = instance.dbAPI.SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(wsTreeIdentifier,wsTreeDbUpperName);
		// The result vector is read without being cleared, so identifiers left from earlier
		// searches are added too.
		if( rc == 0 ) addToWorkspaceTreeNode(father, ADLCMJNIAPI.getResult() );
	}
	
	/**
	 * A parent must come before its children in the list. For A (no parent), B (parent A) and C
	 * (parent B), A goes under father, B under A and C under B. A child whose parent has not been
	 * added yet gets no node.
	 */
	public static void addToWorkspaceTreeNode(DefaultMutableTreeNode father,Vector objects) {
		int size = objects.size();
		// Nodes already added, searched when attaching child workspaces
		Vector level2Workspaces = new Vector();
		for (int i=0;i<size;i++) {
			ADLCMJWorkspaceRevision wsRevision = (ADLCMJWorkspaceRevision)ADLCMJWorkspaceRevision.CACHE.lookupOneOnId((String) objects.elementAt(i));
			DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(wsRevision.getWorkspace());
			if (wsRevision.getParentWorkspace() == null) {
				father.add(newChild);
				level2Workspaces.addElement(newChild);
			} else {
				int level2WorkspacesSize = level2Workspaces.size();
				String parentWSId = wsRevision.getParentWorkspace().getIdentifier();
				for (int j=0;j<level2WorkspacesSize;j++) {
					ADLCMJWorkspace reference = (ADLCMJWorkspace) ((DefaultMutableTreeNode) level2Workspaces.elementAt(j)).getUserObject();
					if (reference.getIdentifier().equals(parentWSId)) {
						// add to the parent node
						((DefaultMutableTreeNode) level2Workspaces.elementAt(j)).add(newChild);
						// Inserts the child just after its parent, so the list keeps parents
						// before their descendants.
						if (j+1 < level2WorkspacesSize) level2Workspaces.insertElementAt(newChild,j+1);
						else level2Workspaces.addElement(newChild);
					}
				}
			}
		}
	}
}
