package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebugOutputDialog;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Non modal dialog that displays the debug output
 */
public class ADLOutputDebugDialogHistory extends CATJTIDebugOutputDialog  {

	/**
	 * Constructor
	 * @param owner frame
	 */
	public ADLOutputDebugDialogHistory(Frame owner) {
		super(owner);
	}
	
	/** 
	 * method called when the close button is pressed
	 * updates the state of the corresponding menu item 
	 * @param e event
	 */
	protected void closeButtonActionPerformed(ActionEvent e){
	  // Walks the whole parent chain and clears the output check box of any enclosing
	  // ADLMainJFrameFV. This keeps the menu item in step with the dialog's visibility.
	  Component parent = this;
	  while(parent!=null){
	    if(parent instanceof ADLMainJFrameFV){
	      ((ADLMainJFrameFV)parent).getADLJMenuBar().getOutputCheckBoxMenuItem().setSelected(false);
	    }
	    parent=parent.getParent();
	  }
	  setVisible(false);
	  
	}
	
}
