package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;

/**
 * The <code>WorkspaceUserListDialog</code> handles the modal list dialog box.
 */

class WorkspaceUserListDialog extends JDialog 
{

    // Variable declarations

  private final ADLSCanvas canvas;
  
  // Flag for whether or not this dialog has been initialized
  boolean isInitialized;

  /**
   * Construcor for initialising some attributes.
   *
   * @param obj render part
   * @param frame frame
   * @param s message title
   * @param flag modality
   */
    WorkspaceUserListDialog(ADLSCanvas obj, Frame frame, String s, boolean flag)  
  {
    super(frame, s, flag);
    canvas = obj;
    isInitialized = false;
  }

    /**
     * Changes the visibilty of this dialog box .
     *
     * @param flag true displays the dialog, false hide it
     */
  public void setVisible(boolean flag) 
  {
    // Refills both combo boxes on every call, hiding included, so callers must read the selection
    // before hiding.
    initialize();
    Dimension size1 = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size2 = getSize();
    // Centred on the screen using the size at this moment. Example: a 400 x 200 dialog on a 1920 x
    // 1080 screen goes to (760, 440).
    setLocation((size1.width - size2.width) / 2, (size1.height - size2.height) / 2);
    super.setVisible(flag);
  }

    /**
     * To add an item to an combo box.
     *
     * @param combo combo box
     * @param object item
     */
    public void addSortedItem(JComboBox combo, Object object) 
    {
	// Get number of item in the list
	int m = combo.getItemCount();
    
	// Inserts before the first item that sorts after it, so the box stays sorted only if it
	// already was, and equal strings go after existing ones. compareTo is case-sensitive, so upper
	// case sorts first. Example: inserting beta into alpha, delta gives position 1.
	int insertPosition = 0;
	boolean found = true;
    
	// Loop until a better insertion point was found
	for (int i = 0; i < m && found; i++) 
        {
	    // Get item as String
	    String s = (String)combo.getItemAt(i);
      
	    // If inserted string is placed before current string
	    if (((String)object).compareTo(s) < 0) 
            {
		// We place it here
		found = false;
		// found false ends the loop at the next test without counting this position.
		continue;
	    }
      
	    // We move on to the next insertion position candidate
	    insertPosition++;
	}
    
	// Now insert the item
	combo.insertItemAt(object, insertPosition);
    }

  /**
   * Fill the workspace and user combo boxes.
   */
  public void initialize() 
  {
    Vector workspaceVector = new Vector();
    Vector userList        = new Vector();

    canvas.wsComboBox.removeAllItems();
    canvas.userComboBox.removeAllItems();

    int arraySize = canvas.ADLSGraphModel.nodeVector.size();

    for (int i = 0; i < arraySize; i++) 
    {
        ADLSGraphNode node = (ADLSGraphNode)canvas.ADLSGraphModel.nodeVector.elementAt(i);
       	String workspace = ((ADLCMJSoftObjChange) node.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName();
      	// Nodes without a workspace name add no workspace entry.
      	if (workspace != (String)null && !workspaceVector.contains(workspace))
	{
	    // Find the correct insertion position
	    addSortedItem(canvas.wsComboBox,workspace);
	    workspaceVector.addElement(workspace);
	}

        String user = ((ADLCMJSoftObjChange) node.getUserObject()).getCreationHistEvt().getCmdUser().getCaseName();
         // Only the part before the first underscore is listed, so abc_2 becomes abc.
         if(user.indexOf("_") != -1) { user = user.substring(0, user.indexOf("_")); }

	if (!userList.contains(user))
	{
	    // We add the user here in alphabetical order
	    addSortedItem(canvas.userComboBox,user);	
	    userList.addElement(user);
	}
     }
    if (canvas.wsComboBox.getItemCount() > 0) { canvas.wsComboBox.setSelectedIndex(0); }
    if (canvas.userComboBox.getItemCount() > 0) { canvas.userComboBox.setSelectedIndex(0); }
    
   }
  
}
