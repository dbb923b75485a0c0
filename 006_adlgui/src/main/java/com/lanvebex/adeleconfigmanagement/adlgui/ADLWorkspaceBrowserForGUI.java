package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSelectWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWorkspaceBrowser;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

/**
* Class which management the searching of workspace for the GUI application.
* This class is a dialog window which allow you to find a workspace by differents value for find ( see abstract super class).
* For apply the search you must click on the ok button.
*/
public class ADLWorkspaceBrowserForGUI extends ADLWorkspaceBrowser {
/**
 * Shared by all instances and created by the first browser constructed, so its CATJTIDebug is tied
 * to that first instance.
 */
private static CATJTIDebug debug = null;
protected ADLWorkspaceChooser wsChooser;

    /**
    * Construct a new workspace browser for the GUI application.
    * @param parent (Frame) :Parent of this dialog.
    * @param wsChooser (ADLWorkspaceChooser) :wsChooser to update when image fill is ok.
    */
    public ADLWorkspaceBrowserForGUI(Frame parent, ADLWorkspaceChooser wsChooser) {
	super(parent);

	// Only the first browser built creates the shared debug object. Later ones reuse it.
	if (debug == null) {
	    debug = new CATJTIDebug(this);
	}
	this.wsChooser = wsChooser;
    }

    /**
     * Show window.
     */
    public void showWindow() {
	setVisible(true);
    }

    /**
     * Cancel button is pressed.
     */
    public void wsbCancelButtonActionPerformed() {
	setVisible(false);
    }
    
    /**
    * Actions to make on preparing of process for ok button.
    */
    public void okPreProcessing() {
    }
    
    /**
    * Actions to make on ending of process for ok button.
    */
    public void okPostProcessing() {
    }

    /**
    * Action to make when the ok button in searchByName is pressed and there is one workspace found.
    * @param workspacesId Vector Result of the search.
    */
    public void searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(Vector workspacesId) {
	// An empty result leaves the dialog open and the current workspace unchanged. When several are
	// found, only the first identifier is used.
	if ( workspacesId.size() > 0 ) {
	    // The found workspace is replaced by its multi tree workspace, which is what the chooser
	    // and the image search work on.
	    Main.multiTreeWorkspace = ((ADLCMJWorkspace)ADLCMJWorkspace.CACHE.lookupOneOnId((String)workspacesId.elementAt(0))).getMultiTreeWs();
	    wsChooser.setWorkspaceName(Main.multiTreeWorkspace.getCaseName());
	    searchAndDisplayImages();
	    setVisible(false);
	}
    }

    /**
    * Action to make when the ok button in searchByName is pressed and there is no workspace found.
    */
    public void searchByNameNoWsFoundOkButtonActionPerformed() {
    }

    /**
    * Action to make when the ok button in searchByName is pressed and there is one multi tree workspace found.
    * @param workspacesId Vector Result of the search.
    */
    public void searchByNameOneNotDefinedMultiTreeOkButtonActionPerformed(Vector workspacesId) {
	// Multi tree results take exactly the same path as mono tree results.
	searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(workspacesId);
    }

    /**
    * Action to make when the ok button in searchByName is pressed and the name typped allready exists.
    * @param workspaceName String Identifier of the workspace found.
    */
    public void searchByNameAllDefinedOkButtonActionPerformed(String workspaceName) {
	// The name is wrapped in a one-element vector and then looked up in the cache as an
	// identifier, like a search result.
	Vector workspacesId = new Vector();

	workspacesId.addElement(workspaceName);
	searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(workspacesId);
    }

    /**
    * Action to make when the ok button in searchByTree is pressed and no workspace is selected:
    * the workspace tree is searched and displayed.
    */
    public void searchByTreeNoSelectedWsOkButtonActionPerformed() {
	getOkButton().setEnabled(false);
	// OK is disabled and the wait cursor shown while the database search runs, so a second search
	// cannot start meanwhile.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	// 0 means the search succeeded
	if ( ADLCMJNIAPI.getInstance().SearchWorkspaceTreeOnName(searchWsByTree.getWsTreeName()) == 0 ) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    getOkButton().setEnabled(true);
	    Vector workspaceTreesId = ADLCMJNIAPI.getResult();
	    ADLCMJWorkspaceTree workspaceTree = (ADLCMJWorkspaceTree)ADLCMJWorkspaceTree.CACHE.lookupOneOnId((String)workspaceTreesId.elementAt(0));
	    searchWsByTree.displayTree(workspaceTree);
	}
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	getOkButton().setEnabled(true);
    }

    /**
    * Action to make when the ok button in searchByTree is pressed and there is one workspace selected.
    */
    public void searchByTreeSelectedWsOkButtonActionPerformed() {
	// The cast assumes the tree search panel is an ADLSelectWorkspace.
	Main.multiTreeWorkspace = ((ADLSelectWorkspace)searchWsByTree).getCurrentWorkspace().getMultiTreeWs();
	wsChooser.setWorkspaceName(((ADLSelectWorkspace)searchWsByTree).getCurrentWorkspace().getCaseName());

	getOkButton().setEnabled(false);
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	// This must run after Main.multiTreeWorkspace is set, because the image search reads it.
	searchAndDisplayImages();
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	getOkButton().setEnabled(true);
	setVisible(false);
    }

    /**
    * Call the database server for search images on current multi tree ws.
    */
    protected void searchAndDisplayImages() {
	// Images are searched by workspace identifier, current OS and the case name of its native
	// database. If the search does not return 0, the chooser's list and flag keep their old
	// values.
	if ( ADLCMJNIAPI.getInstance().SearchImagesOnMTWIdOsTypeDbName(((ADLCMJDbMappedObject)Main.multiTreeWorkspace).getIdentifier(), CATJTIEnvironment.getCurrentOS(), Main.multiTreeWorkspace.getNativeDatabase().getCaseName()) == 0 ) {
	    // fill the image list
	    Vector imagesId = ADLCMJNIAPI.getResult();

	    wsChooser.updateImagesList(imagesId);
	    // Clearing the flag makes the chooser's next OK apply the workspace and image instead of
	    // searching again.
	    wsChooser.setChangeWorkspaceName(false);
	}
    }

}
