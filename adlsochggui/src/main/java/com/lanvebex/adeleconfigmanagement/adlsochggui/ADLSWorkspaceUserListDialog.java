/*
 * A modal dialog whose controls the canvas builds and adds. Each setVisible call, whether showing
 * or hiding, first refills the canvas's workspace and user combo boxes from the current model and
 * centers the dialog on the screen.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;

class ADLSWorkspaceUserListDialog extends JDialog {

    private final ADLSCanvas canvas;
	boolean isInitialized;

    ADLSWorkspaceUserListDialog(ADLSCanvas canvas, Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        this.canvas = canvas;
        isInitialized = false;
    }

    public void setVisible(boolean b) {
		initialize();

        Dimension centerScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize       = getSize();

        // Centers the dialog using its current size. Example: a 1920-pixel-wide screen and a
        // 400-pixel dialog give x 760.
        setLocation((centerScreenSize.width - dialogSize.width) / 2,
                (centerScreenSize.height - dialogSize.height) / 2);

        super.setVisible(b);
    }

	/**
	 * Inserts before the first item that compares greater, so the list stays in ascending String
	 * order and an equal item goes after the existing one. Example: [a, c] plus b inserts at index
	 * 1.
	 */
	public void addSortedItem(JComboBox comboBoxControl, Object itemName){
	
		int j=0;
		int nbItems = comboBoxControl.getItemCount();
		boolean dontEndLoop = true;

		while((j<nbItems)&&(dontEndLoop)){
			String temp = (String)comboBoxControl.getItemAt(j);
			if( ((String)itemName).compareTo(temp) < 0){
				dontEndLoop=false;
			}
			else{
	
				j++;
			}
		}

	    comboBoxControl.insertItemAt(itemName, j);
	}

	/**
	 * v1 and v2 hold the names already added, so each appears once. Workspaces without a case name
	 * are skipped, and user names are cut at the first '_'.
	 */
	public void initialize(){
		Vector v1 = new Vector();
		Vector v2 = new Vector();

		canvas.wsComboBox.removeAllItems();
		canvas.userComboBox.removeAllItems();
		
		int modelSize = canvas.ADLSGraphModel.nodeVector.size();
		for(int i=0;i<modelSize;i++)
		{
			ADLSGraphNode n = (ADLSGraphNode)canvas.ADLSGraphModel.nodeVector.elementAt(i);
		
			String wsName = ((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getMultiTreeWorkspaceCaseName();
	
			if( (wsName != (String)null) && !v1.contains( wsName ) )
			{
				addSortedItem( canvas.wsComboBox , wsName );
				v1.addElement( wsName );
			}

			String cmdUserName = ((ADLCMJSoftObjChange)n.getUserObject()).getCreationHistEvt().getCmdUser().getCaseName();
			// Keep only the part of the user name before the first '_'
			if (cmdUserName.indexOf("_") !=-1)
			{	
				cmdUserName = cmdUserName.substring(0,cmdUserName.indexOf("_"));   
			}	

			if( !v2.contains( cmdUserName ))
			{
				addSortedItem( canvas.userComboBox , cmdUserName );

				v2.addElement(cmdUserName);
			}
		}

		// Selects the first, alphabetically lowest entry of each non-empty list, so OK always has
		// a value to search.
		if (canvas.wsComboBox.getItemCount() > 0)
			canvas.wsComboBox.setSelectedIndex(0);
		if (canvas.userComboBox.getItemCount() > 0)
			canvas.userComboBox.setSelectedIndex(0);
	}
}
