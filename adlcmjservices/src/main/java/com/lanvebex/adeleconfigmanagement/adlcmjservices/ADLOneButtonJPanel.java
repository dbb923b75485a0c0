/*
 * Panel with one button whose clicks call buttonActionPerformed, which subclasses implement; the
 * no-argument constructor labels it "Button".
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

abstract public class ADLOneButtonJPanel
  extends ADLButtonsPanel
{
	public static final int NUMBER_OF_BUTTONS = 1;
  
  public ADLOneButtonJPanel()
	{
	  this("Button");
	}
  
  public ADLOneButtonJPanel(String pButtonName)
	{
	  // The button must be set before init, which adds it to the panel and attaches the listener;
	  // a subclass overriding init sees it already set.
	  setButton(new JButton(pButtonName));
	  
	  init();	   	 	
	}
	
	protected void init()
	{
	  add(button);
	  
	  button.addActionListener(new ActionListener()
				  							 {
					 								 public void actionPerformed(ActionEvent event)
					 								 {
  					 						 			  buttonActionPerformed();
														}
					   					 });
	} 
	
	public JButton getButton()
	{
	  return button;
	}
	
  protected void setButton(JButton pNewButton)
	{
	  button = pNewButton;
	}
	
	abstract public void buttonActionPerformed();
  
  protected JButton button;
}
