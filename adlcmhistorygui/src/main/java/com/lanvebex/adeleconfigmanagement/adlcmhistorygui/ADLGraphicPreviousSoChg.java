/*
 * A self-drawn "previous" button in a software change list, painted as a filled rectangle under a
 * bevel-bordered label that holds an icon and localized text. Its size is fixed once in the
 * constructor from the icon and the text metrics, so setDimension has nothing to do. Press and
 * drag inside lower the bevel, release and drag outside raise it, and each change repaints at once
 * through the given Graphics. A click toggles the background between red and light gray. Each
 * mouse handler returns whether the point fell inside the button.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

//----------------------------------------------------------------------
// Special Graphic Button used to explore the previous software changes.
//----------------------------------------------------------------------

public class ADLGraphicPreviousSoChg extends ADLGraphicElement
{

	public ADLGraphicPreviousSoChg(ADLGraphicSoChgList owner)
	{
		super();

		this.owner = owner;

		// Starting background; changeColor goes back to this same gray when it leaves red.
		color = new Color(234, 234, 234); // standard light gray

		icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLPreviousSoChg.gif");
		iconLabel = new JLabel(new ImageIcon(icon));
		iconLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
		iconLabel.setForeground(Color.black);

    	Font f = new Font("Dialog", Font.PLAIN, 12);
    	iconLabel.setFont(f);

		// The text comes from the localized resources, so the width measured below follows the
		// current language.
		String text = CATJTINLS.getText("ADLCMHistoryGUI","PREVIOUS");
		iconLabel.setText(text);

    	FontMetrics fm = iconLabel.getFontMetrics(f);
    	// Height is the taller of text and icon; width adds icon, text, the label's icon gap and
    	// 10 pixels of padding.
    	if (fm.getHeight() > icon.getHeight(null))
    		height = fm.getHeight();
    	else
    		height = icon.getHeight(null);

    	width = icon.getWidth(null) + fm.stringWidth(text) + iconLabel.getIconTextGap() + 10;

    	iconLabel.setSize(width, height);
	}

	public boolean mouseClicked(Graphics g, MouseEvent event)
	{
		if (contains(event.getX(), event.getY()) == true)
		{
			changeColor(g);

			return true;
		}

		return false;
	}

	public boolean mousePressed(Graphics g, MouseEvent event)
	{
		if (contains(event.getX(), event.getY()) == true)
		{
			// the button was pressed
			iconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
			paint(g);

			return true;
		}

		return false;
	}


	public boolean mouseReleased(Graphics g, int xMouse, int yMouse)
	{
		// The bevel is raised and repainted before the hit test, so releasing outside the button
		// also restores its look.
		iconLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
		paint(g);

		// The bounds are half-open: with x = 10 and width = 50, the points 10 to 59 are inside and
		// 60 is not.
		if (xMouse >= x & xMouse - x < width & yMouse >= y & yMouse - y < height)
		{
			return true;
 		}
 		else
			return false;
	}

	public boolean mouseMoved(Graphics g, MouseEvent event)
	{
		if (contains(event.getX(), event.getY()) == true)
		{
			return true;
		}

		return false;
	}

	/**
	 * While the mouse is held, the bevel follows the pointer, lowered inside and raised outside,
	 * and true is returned only inside.
	 */
	public boolean mouseDragged(Graphics g, int xMouse, int yMouse)
	{
		if (contains(xMouse, yMouse) == true)
		{
			// the button was pressed
			iconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
			paint(g);

			return true;
		}
		else
		{
			iconLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
			paint(g);
		}

		return false;
	}


	/**
	 * The test uses equals, so a freshly built gray Color still counts as not red.
	 */
	protected void changeColor(Graphics g)
	{
		// toggle between red and the standard light gray
		if (color.equals(Color.red) == false)
			color = Color.red;
		else
			color = new Color(234, 234, 234);

		paint(g);
	}

	public void setDimension(Graphics g)
	{
		// the standard dimensions are already set
	}

	public void setPosition(Graphics g, int xp, int yp)
	{
		x = xp;
		y = yp;
	}

	public void paint(Graphics g)
	{
		// paint the rectangle around
		g.setColor(color);
		// The background fills the whole button box before the label draws over it.
		g.fillRect(x, y, width, height);

		// paint the icon
		g.translate(x, y);
		// The label paints from its own origin, so the Graphics is moved to the button's corner
		// and moved back afterwards, so that later drawing with g is not shifted.
		iconLabel.paint(g);
		g.translate(-x, -y);
	}


	/**
	 * List this button belongs to.
	 */
	protected ADLGraphicSoChgList owner;

	// color of the button
	protected Color color;

	/**
	 * Image whose width and height fix the button's size.
	 */
	protected Image icon;
	protected JLabel iconLabel;
}
