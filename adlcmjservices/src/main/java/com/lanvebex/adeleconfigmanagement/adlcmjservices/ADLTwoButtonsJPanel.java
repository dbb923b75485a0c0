/*
 * Same pattern with two buttons: the constructor allocates the inherited array, fills both slots
 * through the setters, then init adds them in a FlowLayout and routes each button's clicks to its
 * abstract callback.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Class to create a Two Buttons Panel.For example :
 * <UL>
 * <LI>Generic Ok, Cancel
 * <LI>Local Ok, Cancel
 * </UL>
 */
public abstract class ADLTwoButtonsJPanel extends ADLMultipleButtonJPanel
{
	public static final int NUMBER_OF_BUTTONS = 2;

	/*
	 * Overloading of the constructor
	 */
	
	public ADLTwoButtonsJPanel ()
	{
		this ("Button1", "Button2");
	}
	

    public ADLTwoButtonsJPanel (String button1, String button2)
    {
		super();
		
		// The array has to exist before the setters store into it.
		buttons = new JButton[NUMBER_OF_BUTTONS];
		
		setButtonOne(new JButton(button1));
		setButtonTwo(new JButton(button2));
		
		// init reads both slots, so they must be set before this call.
		init();
    }
	
	protected void init()
	{
		setLayout (new FlowLayout());
		add(buttons[0]);        	     	     
		add(buttons[1]);        	     	     

		buttons[0].addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{			
				buttonOneActionPerformed();
			}
		});

		buttons[1].addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{			
				buttonTwoActionPerformed();
			}
		});
	}
	
	
	/**
	 * Only stores the button; if set after init, it is neither shown nor wired to a callback.
	 */
	protected void setButtonOne (JButton aButton)
	{				
		buttons[0] = aButton;		
	}
	
	protected void setButtonTwo (JButton aButton)
	{				
		buttons[1] = aButton;		
	}
	

	public abstract void buttonOneActionPerformed();
	public abstract void buttonTwoActionPerformed();

}
