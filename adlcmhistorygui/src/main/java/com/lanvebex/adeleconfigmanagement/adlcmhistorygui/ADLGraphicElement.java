package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Base class for symbolic graphic element (panel, button).
 */
public abstract class ADLGraphicElement
{
	/** X position. */
	protected int x = 0;
	
	/** Y position. */
	protected int y = 0;
	
	/** Element's width. */
	protected int width = 0;
	
	/** Element's height. */
	protected int height = 0;
	
	/** Flag for visibility. */
	protected boolean visible = true;

	/** Flag for availability. */
	protected boolean enabled = true;
	
	/** tool tip text to be displayed */
	protected String toolTipText = "";
	
	/**
	 * Holds x as of the last saveX call, and 0 until then.
	 */
	protected int saveX = 0;
	
	/**
	 * Method to get the X position of the element, relative to the parent element.
	 * @return An integer value (pixels) for the X position.
	 */
	public int getX()
	{
		return x;
	}
	
	/**
	 * Method to get the Y position of the element, relative to the parent element.
	 * @return An integer value (pixels) for the Y position.
	 */
	public int getY()
	{
		return y;
	}
	
	/**
	 * Method to get the element's width.
	 * @return An integer value (pixels) for the element's width.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * Method to get the element's height.
	 * @return An integer value (pixels) for the element's height.
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * Method to set the element's width.
	 * @param theWidth An integer value (pixels) for the element's width.
	 */
	protected void setWidth(int theWidth)
	{
		width = theWidth;
	}

	/**
	 * Method to set the element's height.
	 * @param theHeight An integer value (pixels) for the element's height.
	 */
	protected void setHeight(int theHeight)
	{
		height = theHeight;
	}

	/**
	 * Method to get the visibility flag.
	 * @return <tt>true</tt> if the element is visible, <tt>false</tt> otherwise.
	 */
	public boolean isVisible()
	{
		return visible;
	}
	
	/**
	 * Method to get the availability of the element.
	 * @return <tt>true</tt> if the element is available, <tt>false</tt> otherwise.
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Method to get the tool tip text for the graphic element.
	 * @return A String containing the tool tip text for the element.
	 */
	public String getToolTipText()
	{
		return toolTipText;
	}

	/**
	 * Abstract event handler method invoked when the user clicks the mouse button.
	 * @param g The graphics context the mouse event applies to.
	 * @param event The mouse event.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public abstract boolean mouseClicked(Graphics g, MouseEvent event);
	
	/**
	 * Abstract handler method invoked when the mouse button is pressed.
	 * @param g The graphics context the mouse event applies to.
	 * @param event The mouse event.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public abstract boolean mousePressed(Graphics g, MouseEvent event);

	/**
	 * Abstract handler method invoked when the mouse button is released.
	 * @param medGraphics The graphics context the mouse event applies to.
	 * @param theX The x coordinate of the mouse.
	 * @param theY The y coordinate of the mouse.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public abstract boolean mouseReleased(Graphics medGraphics, int theX, int theY);

	public abstract boolean mouseMoved(Graphics g, MouseEvent event);	

		
	/**
	 * Pairs with reloadX to return to a saved column after the element has moved.
	 */
	public void saveX()
	{
		saveX = x;
	}

	public void reloadX(int rightMargin)
	{
		// Not cumulative: calling reloadX(10) twice gives the same x, the saved x plus 10. Before
		// any saveX, the result is just rightMargin.
		x = saveX + rightMargin;
	}

	public void translateX(int deltaX)
	{
		// Unlike reloadX, translations add up: translateX(5) twice moves the element by 10.
		x = x + deltaX;
	}

	public abstract void setDimension(Graphics g);

	public abstract void setPosition(Graphics g, int x, int y);
	
	public abstract void paint(Graphics g);
	
	public void setEnabled(boolean mustBeEnabled)
	{
		enabled = mustBeEnabled;
	}

	public void translateY(int deltaY)
	{
		y = y + deltaY;
	}

    /**
     * Determines whether or not the specified coordinate/point is
     * inside the bounding box of this element.
     *
     * @param x1 The x coordinate of the container graphics context
     * @param y1 The y coordinate of the container graphics context
     * @return <tt>true</tt> if the element contains the x, y point, false otherwise.
     */
    public boolean contains(int x1, int y1)
    {
        // Coordinates are in the parent's space. The box is half-open: with x 10 and width 5, 10
        // to 14 are inside and 15 is not. A width or height of 0 contains nothing.
        return (x1 >= x) && ((x1 - x) < width) && (y1 >= y) && ((y1 - y) < height);
    }

    /**
     * Determines whether or not the specified coordinate/point is
     * inside the bounding box of this element.
     *
     * @param p A Point object containing the x and y coordinates
     *        of the container graphics context
     * @return <tt>true</tt> if the element contains the point, false otherwise.
     */
    public boolean contains(Point p)
    {
        return contains(p.x, p.y);
    }

	/**
	 * Clears the tool tip text.
	 */
	public void clearToolTipText()
	{
		toolTipText = "";
	}

}
