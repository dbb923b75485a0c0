/*
 * Two-button panel labelled OK and Cancel from text resources and styled with
 * ADLConstants.buttonFont. Its first and second button callbacks forward to ok and cancel handlers
 * that subclasses implement.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import javax.swing.JButton;

abstract public class ADLOkCancelJPanel
  extends ADLTwoButtonsJPanel
{     
  public ADLOkCancelJPanel()
	{
		super(CATJTINLS.getText("ADLCMJServices", "OK"), CATJTINLS.getText("ADLCMJServices", "CANCEL"));
		// Index 0 is OK and 1 is Cancel, matching the getters below.
		buttons[0].setFont(ADLConstants.buttonFont);
		buttons[1].setFont(ADLConstants.buttonFont);
	} 
  
	public JButton getOkButton()
	{
		return buttons[0];
	}
  
  public JButton getCancelButton()
	{
		return buttons[1];
	}
  
	public void buttonOneActionPerformed()
	{
	  okButtonActionPerformed();
	}
	
	public void buttonTwoActionPerformed()
	{
	  cancelButtonActionPerformed();
	}
	
	abstract public void okButtonActionPerformed();
	abstract public void cancelButtonActionPerformed();
	
}
