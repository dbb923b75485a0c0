package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWorkspaceBrowser;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

/**
 * Derivation locale de ADLWorkspaceBrowser pour gestion specifique ADLGUI.</BR>
 *
 */
public class ADLWorkspaceBrowserForGUI extends ADLWorkspaceBrowser {

	private static CATJTIDebug debug = null;

	protected ADLWorkspaceChooser	wsChooser;



    /**
     * Constructor.</br>
     *
     * @param 	owner		:  Objet gérant la fenêtre graphique, principale du module.
     */
	public ADLWorkspaceBrowserForGUI(Frame owner, ADLWorkspaceChooser chooser) {
		
        super(owner);
        
		// debug is static: the first instance creates it and later instances reuse it.
		if (debug == null) {debug = new CATJTIDebug(this) ;}

        this.wsChooser = chooser;
        
    } 

    

    // *********************************************************************************************************************************************************
    // Methodes specifiques.
    // *********************************************************************************************************************************************************

    /**
     * Affiche la fenetre browser workspaces.</br>
     */
	public void showWindow() {

		this.setVisible(true);

	} 



    /**
     * Action du bouton cancel.</BR>
     *
     */
	public void wsbCancelButtonActionPerformed() {

        // Fermeture fenetre.
        this.setVisible(false);

    } 


    // *********************************************************************************************************************************************************
    // Definition de methodes abstraites de la super-classe.
    // *********************************************************************************************************************************************************

    /**
     * Traitement avant les actions du bouton OK.</br>
     *
     */
	public void okPreProcessing() {
// pas utilise
	}



    /**
     * Traitement apres les actions du bouton OK.</br>
     *
     */
	public void okPostProcessing() {
// pas utilise
	}



    /**
     * Actions specifiques du bouton d'OK de la fenetre de selection
     * d'un workspace, apres recherche nom insensitive et un seul workspace trouve pour lequel on ne peut se positionner.</BR>
     *
     */
	public void searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(Vector Ids) {
    
		// un seul workspace trouve : on se positionne dessus et on l'affiche
		if (Ids.size()>0) {
			// Only the first id is used, even when the search returned several. Its multi-tree
			// workspace becomes the global current one, which searchAndDisplayImages reads next.
			Main.multiTreeWorkspace	= ((ADLCMJWorkspace)ADLCMJWorkspace.CACHE.lookupOneOnId((String)Ids.elementAt(0))).getMultiTreeWs();
            // The chooser's text must be set before the image search, because a successful search
            // then clears the chooser's first-change flag.
            wsChooser.setWorkspaceName(Main.multiTreeWorkspace.getCaseName());    
            searchAndDisplayImages();

            // fermeture fenetre
            this.setVisible(false);
		}

    } 



    /**
     * Actions specifiques du bouton d'OK de la fenetre de selection
     * d'un workspace, apres recherche nom insensitive et pas de workspace trouve.</BR>
     *
     */
	public void searchByNameNoWsFoundOkButtonActionPerformed() {
    // rien a faire
    } 



    /**
     * Actions specifiques du bouton d'OK de la fenetre de selection
     * d'un workspace, apres recherche nom insensitive et un seul workspace trouve pour lequel on ne peut se positionner.</BR>
     *
     */
	public void searchByNameOneNotDefinedMultiTreeOkButtonActionPerformed(Vector Ids) {

        // The multi-tree case is handled exactly like the mono-tree case.
        searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(Ids);

    } 



    /**
     * Actions specifiques du bouton d'OK de la fenetre de selection
     * d'un workspace, apres recherche nom insensitive et plusieurs workspaces trouves.</BR>
     *
     */
	public void searchByNameAllDefinedOkButtonActionPerformed(String Id) {

        // on se positionne dessus et on l'affiche
		Vector Ids = new Vector();
		// The single id is wrapped in a vector so that the one-id path can be reused.
		Ids.addElement(Id);

        searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(Ids);

    } 



    /**
     * Actions specifiques du bouton d'OK de la fenetre de selection
     * d'un workspace, apres recherche par mono-arbre
     * et pas de workspace selectione.</BR>
     *
     */
	public void searchByTreeNoSelectedWsOkButtonActionPerformed() {

		int ret;
		
		// OK stays disabled and the wait cursor shows while the native search runs, so the action
		// cannot be started a second time.
		getOkButton().setEnabled(false);

		// affichage t sablier
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		ret = ADLCMJNIAPI.getInstance().SearchWorkspaceTreeOnName(searchWsByTree.getWsTreeName());
		
		// A non-zero return skips the tree display. Both paths end with the default cursor and the
		// OK button enabled.
		if (ret == 0) {

			// affichage t normal
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

       		getOkButton().setEnabled(true);

			// The first result is taken as the tree id.
			Vector Ids = ADLCMJNIAPI.getResult();

			// relecture de l'arbre dans le cache
			ADLCMJWorkspaceTree tree = (ADLCMJWorkspaceTree)ADLCMJWorkspaceTree.CACHE.lookupOneOnId((String)Ids.elementAt(0));

			searchWsByTree.displayTree(tree);
        
		}
		
		// affichage t normal
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

   	    getOkButton().setEnabled(true);

    } 



    /**
     * Actions specifiques du bouton d'OK de la fenetre de selection
     * d'un workspace, apres recherche par mono-arbre
     * et un workspace selectione.</BR>
     *
     */
	public void searchByTreeSelectedWsOkButtonActionPerformed() {

        // on se positionne dessus et on l'affiche
		Main.multiTreeWorkspace = (searchWsByTree.getCurrentWorkspace()).getMultiTreeWs();

		// The current workspace is read twice; both reads must refer to the same selection.
		wsChooser.setWorkspaceName(searchWsByTree.getCurrentWorkspace().getCaseName());    
		
		getOkButton().setEnabled(false);

		// affichage t sablier
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		searchAndDisplayImages();

		// affichage t normal
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

   	    getOkButton().setEnabled(true);

		// fermeture fenetre
		this.setVisible(false);

    } 



    /**
     * Recherche les images mappees sur le currentWS et met a jour la liste des images du choix de workspace.</BR>
     *
     */
	protected void searchAndDisplayImages() {
		
		int ret;
		Vector Ids = null;

		// Requires Main.multiTreeWorkspace to be set. Images are filtered on the current OS and on
		// the workspace's native database name.
		ret = ADLCMJNIAPI.getInstance().SearchImagesOnMTWIdOsTypeDbName(Main.multiTreeWorkspace.getIdentifier(),
															CATJTIEnvironment.getCurrentOS(),
															Main.multiTreeWorkspace.getNativeDatabase().getCaseName() );
		if (ret == 0) {
			Ids = ADLCMJNIAPI.getResult();
            wsChooser.updateImagesList(Ids);
            
            // Clearing the flag makes the chooser's next OK, with an unchanged name, set the
            // workspace instead of searching again. On a non-zero return the flag is set, so that
            // OK searches again.
            wsChooser.setChangeWorkspaceName(false);
		}
		else wsChooser.setChangeWorkspaceName(true);

	} 


	
}
