package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

/**
 * A "button" that can be attached to a ADLGraphicWorkspace.
 */
public abstract class ADLGraphicButton extends ADLGraphicElementInWorkspace
{
	protected ADLGraphicWorkspace owner;

	/** The icon. */
	protected Image icon;
	/** The JLabel. */
	protected JLabel iconLabel;
	/** The number of workspacerevisions that will be show by the buttons */
	public static int NUMBER_OF_REVISIONS = 6;
	/** The button that is clicked **/
	public static ADLGraphicButton BUTTON_PRESSED = null;
	/**
	 * Set only by a plain left press inside the button; dragging uses it to keep the lowered look.
	 */
	protected boolean pressed;
	/** the last GraphicWsRev, to wich other elements depends */
	protected ADLGraphicWsRevision previousGraphicWsRev;

	public ADLGraphicButton(ADLGraphicWorkspace theOwnerWorkspace)
	{
		owner = theOwnerWorkspace;
	}

	public ADLGraphicWsRevision getPreviousGraphicWsRev()
	{
		return previousGraphicWsRev;
	}

	public void setPreviousGraphicWsRev(ADLGraphicWsRevision previousWsRev)
	{
		this.previousGraphicWsRev = previousWsRev;
	}

	/**
	 * Event handler method invoked when the user clicks the mouse button.
	 * @param theGraphics The graphics context the mouse event applies to.
	 * @param theMouseEvent The mouse event.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public boolean mouseClicked(Graphics theGraphics, MouseEvent theMouseEvent)
	{
		if (contains(theMouseEvent.getX(), theMouseEvent.getY()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Handler method invoked when the mouse button is pressed.
	 * @param theGraphics The graphics context the mouse event applies to.
	 * @param theMouseEvent The mouse event.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public boolean mousePressed(Graphics theGraphics, MouseEvent theMouseEvent)
	{
		if (contains(theMouseEvent.getX(), theMouseEvent.getY()))
		{
			// Modifiers must equal BUTTON1_MASK exactly, so a left press with Shift or Ctrl, or
			// any other button, is consumed without pressing.
			if( theMouseEvent.getModifiers()==MouseEvent.BUTTON1_MASK)
			{
				pressed = true;
				// Static, so it names the last button pressed across all buttons.
				BUTTON_PRESSED = this;
				iconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
				paint(theGraphics);
			}
			return true;
		}
		return false;
	}

	public boolean mouseMoved(Graphics theGraphics, MouseEvent theMouseEvent)
	{
		if (contains(theMouseEvent.getX(), theMouseEvent.getY()))
		{
			// Nothing here resets the cursor when the mouse leaves the button.
			owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return true;
		}
		return false;
	}
	

	/**
	 * Handler method invoked when the mouse is dragged.
	 * @param theGraphics The graphics context the mouse event applies to.
	 * @param theX The x coordinate of the mouse.
	 * @param theY The y coordinate of the mouse.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public boolean mouseDragged(Graphics theGraphics, int theX, int theY)
	{
		if (contains(theX, theY))
		{
			if(  pressed)
			{
				iconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
				paint(theGraphics);
			}
			return true;
		}
		// Outside the bounds the border is removed, giving a flat look rather than the raised one.
		iconLabel.setBorder(null);
		paint(theGraphics);
		return false;
	}

	public void setDimension(Graphics g)
	{
		return;
	}

	public void setPosition(int x,int y)
	{
		this.x=x;
		this.y=y;
	}
	
	/**
	 * This overload leaves the position unchanged; setPosition(int, int) is the one that moves the
	 * button.
	 */
	public void setPosition(Graphics g, int x,int y)
	{
	}

	
	public void paint(Graphics g)
	{
		g.setColor( new Color(0,154,165));
		g.fillRect( x, y, width, height);
		// Translating lets the label paint at its own origin; translating back restores g for
		// later elements.
		g.translate( x, y);
		iconLabel.paint( g);
		g.translate(-x,-y);
	}
	
	public void calculatePositionDependingOnPrevious()
	{
		 // The button is right-aligned 5 pixels inside the owner and placed 25 pixels below the
		 // previous revision, so previousGraphicWsRev must be set. With owner x 100 and width 200,
		 // button width 30, and previous y 40 and height 20, this gives x 265 and y 85.
		 x = owner.getX() + owner.getWidth()-width-5 ;
		 y = previousGraphicWsRev.getY()+previousGraphicWsRev.getHeight()+25 ;
	}
}
