/*
 * Lays out three labelled buttons left to right in a FlowLayout, held in the inherited buttons
 * array, and routes each button's clicks to its own abstract callback, which subclasses implement.
 * The constructor must create the array, fill it through the setters and only then call init,
 * which adds and wires whatever the array holds.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Class to create a Three Buttons Panel.For example :
 * <UL>
 * <LI>Generic Ok, Cancel, Apply
 * <LI>Local Ok, Cancel, Apply
 * </UL>
 */

public abstract class ADLThreeButtonsJPanel extends ADLMultipleButtonJPanel
{
	public static final int NUMBER_OF_BUTTONS = 3;

	public ADLThreeButtonsJPanel ()
	{
		// Default labels used when the subclass supplies none.
		this ("Button1", "Button2", "Button3");
	}


    public ADLThreeButtonsJPanel (String button1, String button2, String button3)
	{
		// The array has to exist before the setters store into it.
		buttons = new JButton[NUMBER_OF_BUTTONS];
		
		setButtonOne(new JButton(button1));
		setButtonTwo(new JButton(button2));
		setButtonThree(new JButton(button3));
		
		// init reads all three slots, so each must be set before this call or it throws a
		// NullPointerException.
		init();
	}
	
	protected void init()
	{
		setLayout (new FlowLayout());
		add(buttons[0]);        	     	     
		add(buttons[1]);        	     	     
		add(buttons[2]);        	     	     
		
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

		buttons[2].addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{			
				buttonThreeActionPerformed();
			}
		});
	}

	/**
	 * Only stores the button; if called after init, the new button is neither added to the panel
	 * nor wired to buttonOneActionPerformed.
	 */
	protected void setButtonOne (JButton aButton)
	{		
		buttons[0] = aButton;		
	}
	
	protected void setButtonTwo (JButton aButton)
	{		
		buttons[1] = aButton;		
	}
	
	protected void setButtonThree (JButton aButton)
	{		
		buttons[2] = aButton;		
	}
	
	public abstract void buttonOneActionPerformed();
	public abstract void buttonTwoActionPerformed();
	public abstract void buttonThreeActionPerformed();
}
