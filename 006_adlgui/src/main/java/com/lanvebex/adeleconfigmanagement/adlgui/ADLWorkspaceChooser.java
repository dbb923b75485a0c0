/*
 * A dialog where the user types a multi-tree workspace name and, optionally, picks one of its
 * images. The first OK looks the workspace up through the native API, stores it in the shared
 * Main.multiTreeWorkspace, and fills the image combo. A later OK with the same name passes the
 * chosen workspace and image to Main.setCurrentWorkspace and updates the owner's button text. The
 * firstChangeOfWorkspaceName flag tracks which of these steps OK takes, and the workspace browser
 * opened by Browse can clear it through setChangeWorkspaceName once it has loaded images itself.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJImage;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJMultiTreeWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLOkCancelBrowseJPanel;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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

public class ADLWorkspaceChooser extends JDialog {
    ADLMainFrame owner;

    ADLOkCancelBrowseJPanel buttonsPanel;

    JTextField workspaceTextField;
    JComboBox imagesList;
    /**
     * Holds one entry per combo item, in the same order, so a combo index selects the matching
     * image. It is null until an image search succeeds. It is an empty array when the search
     * returned no ids, and the combo then shows a single disabled placeholder.
     */
    ADLCMJImage[] images;


    private JTextField imageTextField;
    private JLabel imageLabel;
    private JCheckBox noImageCheckBox;

    // if true, the workspace must be searched again before being set
    boolean firstChangeOfWorkspaceName = true;
    /**
     * Decides only whether the image label and combo are added to the layout; the combo is created
     * and filled either way.
     */
    private boolean withImage;

    public ADLWorkspaceChooser(ADLMainFrame owner, String workspaceName, boolean withImage) {
	super(owner, CATJTINLS.getText("ADLGUI", "0020"), false);
	this.owner = owner;

	buttonsPanel = new ADLOkCancelBrowseJPanel() {
		public void okButtonActionPerformed() {
		    // ok button

		    if (Main.multiTreeWorkspace!=null) {
			// the workspace isn't the same
			if ( ! Main.multiTreeWorkspace.getLowerName().equals(workspaceTextField.getText().toLowerCase())) {
			    // The typed name differs from the current workspace, ignoring case, so a non-empty
			    // name is looked up instead of being applied.
			    if (workspaceTextField.getText().length()>0) {
				searchWsAndImages();
			    }
			} else {				      
			    // the workspace is the same
			    if ( firstChangeOfWorkspaceName) {
				if ( workspaceTextField.getText().length()> 0 ) {
				    searchWsAndImages();
				}
			    } else {
				// An empty array means the last search found no images, so the workspace is
				// written with an empty image id.
				if ( images.length == 0 ) {
				    if (Main.setCurrentWorkspace(Main.multiTreeWorkspace)) {
					owner.setCurrentWsButtonText(Main.multiTreeWorkspace.getCaseName());
					// The panel sits inside this dialog, so its top-level ancestor is the dialog
					// itself, which is hidden once the workspace has been written.
					getTopLevelAncestor().setVisible(false);
				    }
				} else {
				    // The selected index is valid in images because updateImagesList adds combo
				    // items in the same order as the array.
				    if (Main.setCurrentWorkspace(Main.multiTreeWorkspace, images[imagesList.getSelectedIndex()])) {
					owner.setCurrentWsButtonText(Main.multiTreeWorkspace.getCaseName());
					getTopLevelAncestor().setVisible(false);
				    }
				} 
			    }
			}
		    } else {
			if (workspaceTextField.getText().length()>0) {
			    searchWsAndImages();
			}
		    }
		    
		    // This stays set while no search has loaded the images, so an OK with an unchanged
		    // name searches again until one has; the next OK then applies the choice.
		    firstChangeOfWorkspaceName = (images == null);
		}
		public void cancelButtonActionPerformed() {
		    getTopLevelAncestor().setVisible(false);
		}
		public void browseButtonActionPerformed() {
		    owner.getWorkspaceBrowser().setVisible(true);
		}
	    };


	this.withImage = withImage;

	// Pressing Enter in the dialog or the text field clicks OK, so it follows exactly the same
	// path as a mouse click.
	KeyListener okListener = new KeyListener() {
		public void keyPressed(KeyEvent e) {
		    int id = e.getKeyCode();

		    if (id == KeyEvent.VK_ENTER) {
			buttonsPanel.getOkButton().doClick();
		    }
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
	    };

	this.addKeyListener(okListener);

	JPanel topPanel = new JPanel(new BorderLayout());
	topPanel.add(new JLabel(CATJTINLS.getText("ADLGUI", "0021")), BorderLayout.NORTH);
	workspaceTextField = new JTextField(workspaceName);
	workspaceTextField.addKeyListener(okListener);

	topPanel.add(workspaceTextField, BorderLayout.CENTER);

	imagesList = new JComboBox();
	imagesList.setEnabled(false);

	JPanel topSouthPanel = new JPanel();


	topSouthPanel.setLayout(new BoxLayout(topSouthPanel, BoxLayout.Y_AXIS));


	if (this.withImage) {
	    topSouthPanel.add(Box.createRigidArea(new Dimension(0,15)));
	    imageLabel = new JLabel(CATJTINLS.getText("ADLGUI", "0033"));
	    topSouthPanel.add(imageLabel);
	    topSouthPanel.add(imagesList);
	    topSouthPanel.add(Box.createRigidArea(new Dimension(0,10)));
	}

	topPanel.add(topSouthPanel, BorderLayout.SOUTH);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(topPanel, BorderLayout.NORTH);
	getContentPane().add(new JPopupMenu.Separator(), BorderLayout.CENTER);
	getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
	pack();

	setLocationRelativeTo(owner);
    }

    /**
     * Only the first id returned by the name search is used. If the name search fails or returns
     * nothing, Main.multiTreeWorkspace and images stay as they were. If the image search fails,
     * images becomes null, so the next OK searches again instead of applying.
     */
    public void searchWsAndImages() {
	// 0 means the search succeeded
	if ( ADLCMJNIAPI.getInstance().SearchMTWOnName(workspaceTextField.getText()) == 0 ) {
	    Vector workspaceId = ADLCMJNIAPI.getResult();
	    
	    if (workspaceId.size()>0) {
		Main.multiTreeWorkspace = (ADLCMJMultiTreeWorkspace)ADLCMJMultiTreeWorkspace.CACHE.lookupOneOnId((String)workspaceId.elementAt(0));
		// The text is replaced by the stored case name, so the case-insensitive comparison on the
		// next OK matches and takes the apply branch.
		setWorkspaceName(Main.multiTreeWorkspace.getCaseName());
		if ( ADLCMJNIAPI.getInstance().SearchImagesOnMTWIdOsTypeDbName(((ADLCMJDbMappedObject)Main.multiTreeWorkspace).getIdentifier(), CATJTIEnvironment.getCurrentOS(), Main.multiTreeWorkspace.getNativeDatabase().getCaseName()) == 0 ) {
		    // fill the image list
		    Vector imagesId = ADLCMJNIAPI.getResult();
		    updateImagesList(imagesId);
		} else {
		    images = null;
		    imagesList.removeAllItems();
		    imagesList.setEnabled(false);
		}
	    }
	}
    }

    public void setWorkspaceName(String workspaceName) {
	workspaceTextField.setText(workspaceName);
    }

    

    public String getWorkspace() {
	return workspaceTextField.getText();
    }

    /**
     * Returns null when the no-image box is selected, the image text when withImage is set, and an
     * empty string otherwise.
     */
    public String getImage() {
	// no image !
	if (noImageCheckBox!=null && noImageCheckBox.isSelected())
	    return null;
	
	if (withImage)
	    return imageTextField.getText();
	else
	    return "";
    }

    /**
     * With no check box present this reports true.
     */
    public boolean isWithoutImage() {
	if (noImageCheckBox!=null)
	    return noImageCheckBox.isSelected();
	else
	    return true;
    }


    public JComboBox getImagesList() {
	return imagesList;
    }


    /**
     * For example, two ids give two enabled items of the form "name : path" and an images array of
     * length two. Zero ids leave images empty and add one disabled placeholder text.
     */
    public void updateImagesList(Vector imagesId) {
	imagesList.removeAllItems();
	images = new ADLCMJImage[0];

	int nbImages = imagesId.size();
	if (nbImages!=0) {
	    images = new ADLCMJImage[nbImages];
	    for ( int i = 0; i < nbImages; i++ ) {
		ADLCMJImage image = (ADLCMJImage)ADLCMJImage.CACHE.lookupOneOnId((String)imagesId.elementAt(i));
		images[i] = image;
		imagesList.addItem(image.getCaseName() + " : " + image.getCaseProjPath() );
	    }
	    imagesList.setEnabled(true);
	} else {
	    imagesList.addItem(CATJTINLS.getText("ADLGUI", "0320"));
	    imagesList.setEnabled(false);
	}
    }

    /**
     * The workspace browser passes false after filling the images, so the next OK here applies the
     * choice directly.
     */
    public void setChangeWorkspaceName(boolean b) {
	firstChangeOfWorkspaceName = b;
    }

}
