/*
 * Three-button panel labelled OK, Cancel and Browse from text resources. Its first, second and
 * third button callbacks forward to ok, cancel and browse handlers that subclasses implement.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import javax.swing.JButton;

abstract public class ADLOkCancelBrowseJPanel
  extends ADLThreeButtonsJPanel
{
  public ADLOkCancelBrowseJPanel()
	{
		super(	CATJTINLS.getText("ADLCMJServices", "OK"),
						CATJTINLS.getText("ADLCMJServices", "CANCEL"),
						CATJTINLS.getText("ADLCMJServices", "BROWSE"));
									
		// initFont reads buttons 0 to 2, so the superclass constructor must have filled the array
		// with three buttons by this point.
		initFont();
	}
  
  public JButton getOkButton()
	{
		return buttons[0];
	}
  
  public JButton getCancelButton()
	{
		return buttons[1];
	}
	
	public JButton getBrowseButton()
	{
		return buttons[2];
	}
	
	public void initFont()
	{
    buttons[0].setFont(ADLConstants.buttonFont);
    buttons[1].setFont(ADLConstants.buttonFont);
    buttons[2].setFont(ADLConstants.buttonFont);
	} 
  
	public void buttonOneActionPerformed()
	{
	  okButtonActionPerformed();
	}
	
	public void buttonTwoActionPerformed()
	{
	  cancelButtonActionPerformed();
	}
	
	public void buttonThreeActionPerformed()
	{
	  browseButtonActionPerformed();
	}
	
	abstract public void okButtonActionPerformed();
	abstract public void cancelButtonActionPerformed();
	abstract public void browseButtonActionPerformed();	
}
