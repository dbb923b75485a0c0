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

/**
 * Class to manage the graphic "next" button of a change list.
 * Clicking the button toggles its color.
 */
public class ADLGraphicNextSoChg extends ADLGraphicElement
{
	/**
	 * The change list owning this button.
	 */
	protected ADLGraphicSoChgList owner;

	/** The icon. */
	protected Image icon;
	/** The JLabel. */
	protected JLabel iconLabel;
	/** The color of the picto */
	protected Color color;
	
	/**
	 * Constructor for the ADLGraphicNextSoChg.
	 */
	public ADLGraphicNextSoChg(final ADLGraphicSoChgList theOwnerWsPanel2)     
	{
		owner = theOwnerWsPanel2;
		// Light gray is the unclicked color; changeColor toggles between it and red.
		color = new Color(234,234,234);
		icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLNextSoChg.gif");
		iconLabel = new JLabel(new ImageIcon(icon));
		iconLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
		iconLabel.setForeground(Color.black);
		Font ft = new Font("Dialog", Font.PLAIN, 12);
		iconLabel.setFont(ft);
		String text = CATJTINLS.getText( "ADLCMHistoryGUI", "NEXT");
		iconLabel.setText( text);
		FontMetrics fm = iconLabel.getFontMetrics( ft);

		// Height is the larger of the font height and the icon height, so both fit.
		if ( fm.getHeight() > icon.getHeight(null) )
		{
			height = fm.getHeight();
		}
		else
		{
			height = icon.getHeight(null);
		}
		
		// Width is the text plus the icon plus the icon-text gap plus 10 pixels; text 30, icon 16
		// and gap 4 give 60. The label and element widths must match so that paint fills exactly
		// behind the label.
		iconLabel.setSize( fm.stringWidth( text) + icon.getWidth( null) + 10 + iconLabel.getIconTextGap(), height);
		this.width = fm.stringWidth( text) + icon.getWidth( null) + 10 + iconLabel.getIconTextGap();
	}
	
	/**
	 * Returns the JLabel.
	 * @return The JLabel.
	 */
	public JLabel getIconLabel()
	{
		return iconLabel;
	}
	
	/**
	 * Toggles the color of the button when it is clicked.
	 * @param g The graphics context the mouse event applies to.
	 * @param event The mouse event.
	 * @return <tt>true</tt> if the event has been consumed by the element, <tt>false</tt> otherwise.
	 */
	public boolean mouseClicked(Graphics g, MouseEvent event)
	{
		if (contains(event.getX(),event.getY()))
		{
			changeColor( g);
			return true;
		}
		return false;
	}
	
	public boolean mousePressed(Graphics g, MouseEvent event)
	{
		if (contains(event.getX(),event.getY()))
		{
			iconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
			paint(g);
			return true;
		}
		return false;
	}
	
	public boolean mouseReleased(Graphics g, int eventx, int eventy)
	{
		// The raised border is restored on every release, inside or not; the return value only
		// says whether the release was inside.
		iconLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
		paint(g);
		if (eventx >= x && eventx - x < width && eventy >= y && eventy - y < height)
		{
			return true;
		}
		return false;
	}

	public boolean mouseMoved(Graphics g, MouseEvent event)
	{
		if (contains(event.getX(),event.getY()))
		{
			return true;
		}
		return false;
	}
	
	public boolean mouseDragged(Graphics g, int x, int y)
	{
		if (contains(x,y))
		{
			iconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
			paint(g);
			return true;
		}
		// Dragging out of the button raises it again, and dragging back in lowers it.
		iconLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
		paint(g);
		return false;
	}
	
	protected void changeColor(Graphics g)
	{
		// Compared with equals because the gray is a new Color object each time.
		if (!color.equals( Color.red))
		{
			color = Color.red;
		}
		else
		{
			color = new Color(234,234,234);
		}
		
		paint(g);
	}
	
	public void setDimension(Graphics g)
	{
		return;
	}
	
	/**
	 * The Graphics argument is not used.
	 */
	public void setPosition(Graphics g, int x, int y)
	{
		this.x = x;
		this.y = y;
		return;
	}
	
	public void paint(Graphics g)
	{
		g.setColor(color);
		g.fillRect(this.x,this.y,this.width,this.height);
		
		// Translated so the label paints at its own origin, then restored for the caller.
		g.translate(this.x,this.y);
		iconLabel.paint(g);
		g.translate(-this.x,-this.y);
	}
}
