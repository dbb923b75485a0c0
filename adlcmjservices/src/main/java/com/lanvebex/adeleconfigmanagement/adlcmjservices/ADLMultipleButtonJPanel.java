/*
 * Holds a button array for subclasses and returns it whole or by index; an index at or past its
 * length raises ADLOutOfBoundException with the array length.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import javax.swing.JButton;

abstract public class ADLMultipleButtonJPanel
  extends ADLButtonsPanel
{     
  public JButton[] getButtons()
	{
		return buttons;
	}
  
  public JButton getButtons(int pButtonNumber) throws ADLOutOfBoundException
	{
		if(pButtonNumber < buttons.length)
		  return buttons[pButtonNumber];
		  
		throw new ADLOutOfBoundException(getClass().getName(), pButtonNumber, buttons.length);
	}
	  
  protected JButton[] buttons;	 
}
