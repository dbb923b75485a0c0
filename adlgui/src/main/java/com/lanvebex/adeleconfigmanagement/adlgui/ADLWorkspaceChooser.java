package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJImage;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJMultiTreeWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLOkCancelBrowseJPanel;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Boite de dialogue pour le choix de workspace.</BR>
 *
 */
public class ADLWorkspaceChooser extends JDialog {

	ADLMainFrame 		owner;
	ADLOkCancelBrowseJPanel	buttonsPanel;

	JTextField			workspaceTextField;
	JComboBox 			imagesList;
	ADLCMJImage[]		images;

	private	JTextField		imageTextField;
	private JLabel			imageLabel;
	private	JCheckBox		noImageCheckBox;
	private boolean			withImage;
	boolean				firstChangeOfWorkspaceName	= true;

	public ADLWorkspaceChooser(ADLMainFrame inOwner, String inWorkspace, boolean inWithImage) {
		
		// The dialog is modeless (false), so the main frame stays usable while it is open.
		super(inOwner, CATJTINLS.getText("ADLGUI","0020"), false);

		owner	= inOwner;

// objet bouton Ok,Cancel et Browse de la boite de dialogue <</
 		buttonsPanel	= new ADLOkCancelBrowseJPanel() {	
			
			// OK has two stages. A name that differs from the current workspace, or the first OK
			// with the same name, triggers a search that loads the images. A later OK with the
			// same name writes the workspace, with the selected image if there is one. An empty
			// field does nothing.
			public void okButtonActionPerformed() {
				
				if (Main.multiTreeWorkspace != null) {

					// The comparison ignores case: both sides are lowercased.
					if (! Main.multiTreeWorkspace.getLowerName().equals(workspaceTextField.getText().toLowerCase())) {
						
						if (workspaceTextField.getText().length() > 0) {  
							searchWsAndImages();  
						}
					}
					else {	 
						if (firstChangeOfWorkspaceName) {
							if (workspaceTextField.getText().length() > 0) {  
								searchWsAndImages();  
							}
						}
						else {
							// No image was found, so the workspace is written without an image.
							if (images.length == 0) {
								if (Main.setCurrentWorkspace(Main.multiTreeWorkspace)) {
									
									// titre fenetre
									owner.setCurrentWsButtonText(Main.multiTreeWorkspace.getCaseName());
									// fermeture fenetre
									(getTopLevelAncestor()).setVisible(false);
								} 
							}
							else {
								// The combo index matches the images array, because
								// updateImagesList adds the items in array order.
								if (Main.setCurrentWorkspace(Main.multiTreeWorkspace, images[imagesList.getSelectedIndex()])) {

									// titre fenetre
									owner.setCurrentWsButtonText(Main.multiTreeWorkspace.getCaseName());
									// fermeture fenetre
									(getTopLevelAncestor()).setVisible(false);
								}  
							}
						}   
					}   
				}
				else {
					if (workspaceTextField.getText().length() > 0) {  
						searchWsAndImages();  
					}
				}

				// This stays set while no search has loaded the images, so an OK with an unchanged
				// name searches until one has.
				firstChangeOfWorkspaceName = (images == null);
				
			}	// fin okButtonActionPerformed


			public void cancelButtonActionPerformed() {

				// fermeture fenetre
				(getTopLevelAncestor()).setVisible(false);

			}	// fin cancelButtonActionPerformed


			public void browseButtonActionPerformed() {

				owner.getWorkspaceBrowser().setVisible(true);

			}	// fin browseButtonActionPerformed

		};	// fin buttonsPanel
// objet bouton Ok,Cancel et Browse de la boite de dialogue </>>


		withImage = inWithImage;

		// Escape clicks Cancel and Enter clicks OK. The listener is added to both the dialog and
		// the text field, because key events go to the focused component.
		KeyAdapter keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {			
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) buttonsPanel.getCancelButton().doClick();
				if (e.getKeyCode() == KeyEvent.VK_ENTER) buttonsPanel.getOkButton().doClick();
			}
		};


// objet workspace de la boite de dialogue <</
		this.addKeyListener(keyListener);
		JPanel workspacePanel	= new JPanel(new BorderLayout());
		
// label <</
		JLabel workspaceLabel	= new JLabel(CATJTINLS.getText("ADLGUI","0021"));
		workspacePanel.add(workspaceLabel, BorderLayout.NORTH);
// label </>>
		
// Text <</
		workspaceTextField	= new JTextField(inWorkspace);
		workspaceTextField.addKeyListener(keyListener);

		workspacePanel.add(workspaceTextField, BorderLayout.CENTER);
		// The combo is created even when images are hidden, so getImagesList and updateImagesList
		// always have one. It stays disabled until images are loaded.
		imagesList = new JComboBox();
		imagesList.setEnabled(false);
// List </>>

		JPanel imagesPanel = new JPanel();
		imagesPanel.setLayout(new BoxLayout(imagesPanel,BoxLayout.Y_AXIS));
		// The image label, the list and the spacing are added only when images are requested.
		if (withImage) {
			imagesPanel.add(Box.createRigidArea(new Dimension(0,15)));
// label <</
			imageLabel = new JLabel(CATJTINLS.getText("ADLGUI","0033"));
			imagesPanel.add(imageLabel);
// label </>>
			imagesPanel.add(imagesList);
			imagesPanel.add(Box.createRigidArea(new Dimension(0,10)));
		}
		workspacePanel.add(imagesPanel, BorderLayout.SOUTH);

// objet workspace </>>

// boite de dialogue <</
// objet workspace <</
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(workspacePanel, BorderLayout.NORTH);
// objet workspace </>>
// separation <</
		this.getContentPane().add(new JPopupMenu.Separator(), BorderLayout.CENTER);
// separation <</
// objet boutons Ok,Cancel et Browse <</
		this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
// objet boutons Ok,Cancel et Browse </>>

		pack(); 
		setLocationRelativeTo(owner);

	}



	/**
	 * Recherche le workspace et met a jour la liste des images.</BR>
	 *
	 */
	public void searchWsAndImages() {

		int			ret;
		Vector		Ids;

		ret = ADLCMJNIAPI.getInstance().SearchMTWOnName(workspaceTextField.getText());

		if (ret == 0) {
			Ids = ADLCMJNIAPI.getResult();
			// Only the first match is used. The current workspace changes only on success with at
			// least one id.
			if (Ids.size() > 0) {  
				Main.multiTreeWorkspace = (ADLCMJMultiTreeWorkspace)ADLCMJMultiTreeWorkspace.CACHE.lookupOneOnId((String)Ids.elementAt(0));

				// The field is rewritten with the workspace's case name, so the next OK compares
				// equal.
				setWorkspaceName(Main.multiTreeWorkspace.getCaseName());    

				ret = ADLCMJNIAPI.getInstance().SearchImagesOnMTWIdOsTypeDbName(Main.multiTreeWorkspace.getIdentifier(),
								 		CATJTIEnvironment.getCurrentOS(),
										Main.multiTreeWorkspace.getNativeDatabase().getCaseName());

				if (ret == 0) {
					Ids = ADLCMJNIAPI.getResult();
					updateImagesList(Ids);
				}
				else {
					images = null;
					imagesList.removeAllItems();
					imagesList.setEnabled(false);
				}
			}
		}
	}



	// **************************************************************************************************
	// methodes specifiques aux zones de texte
	// **************************************************************************************************

	/**
	 * Attribue le champ workspace.</BR>
	 * 
	 *
	 */
	public void setWorkspaceName(String constant) {
		workspaceTextField.setText(constant);
	}



	/**
	 * Lit le champ workspace.</BR>
	 * 
	 *
	 */
	public String getWorkspace() {
		return workspaceTextField.getText();
	}



	/**
	 * Lit le champ image.</BR>
	 *
	 */
	public String getImage() {
		// Returns null for "no image" when the check box is ticked, and the empty string when the
		// dialog was built without images.
		if (noImageCheckBox != null && noImageCheckBox.isSelected()) return null;
		if (withImage) return imageTextField.getText();
		return "";
	}



	/**
	 * Lit l'etat de la check box 'Without image'.</BR>
	 *
	 */
	public boolean isWithoutImage() {
		// Without a check box, this reports "without image".
		if (noImageCheckBox != null)
			return noImageCheckBox.isSelected();
		else
			return true;
	}



	/**
	 * Retourne la liste des images.</BR>
	 *
	 */
	public JComboBox getImagesList() {
		return imagesList;
	}




	/**
	 * Mise en ligne et definition etat des items de la liste des images.</BR>
	 *
	 */
	public void updateImagesList(Vector Ids) {

		int				i;
		ADLCMJImage		image;

		imagesList.removeAllItems();

		// Reset first so that with no ids images.length is 0 and OK writes the workspace without
		// an image. The placeholder entry is then disabled.
		images	= new ADLCMJImage[0];
		int size = Ids.size();

		if (size == 0) {
			imagesList.addItem(CATJTINLS.getText("ADLGUI","0320"));
			imagesList.setEnabled(false);
		}
		else {
			images	= new ADLCMJImage[size];

			for (i=0 ; i<size ; i++) {
				image	= (ADLCMJImage)ADLCMJImage.CACHE.lookupOneOnId((String)Ids.elementAt(i));
				images[i] = image;
				// Item i is shown as "case name : project path" and corresponds to images[i].
				imagesList.addItem(image.getCaseName()+" : "+image.getCaseProjPath());
			}
			imagesList.setEnabled(true);
		}
	}

	/**
	 * Change le flag indiquant le premier changement du nom de workspace.
	 */
	public void setChangeWorkspaceName(boolean changeWorkspaceName) {
		// Passing false makes the next OK, with an unchanged name, commit instead of searching.
		this.firstChangeOfWorkspaceName = changeWorkspaceName;
	}

}
