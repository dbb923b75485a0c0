/*
 * Draws the rounded header at the top of a list, with a fixed label and a close icon in its
 * top-right corner, and handles clicks on it. A click on the close icon hides the owning list and
 * asks it to repaint. A click elsewhere inside the rounded outline switches the fill between red
 * and the default colour and repaints at once. setDimension widens the box to fit the label, and
 * setPosition must come after it, since it places the close icon from the current width.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ADLGraphicSoChgListRoundRect 
{
    //----------------------------------------------
    // Attributes
    //----------------------------------------------
    protected ADLGraphicSoChgList owner;
    protected int 	x;
    protected int 	y;
    /**
     * Defaults of 80 by 40; setDimension can raise width and always resets height.
     */
    protected int 	width = 80;
    protected int 	height= 40;
    protected int 	space = 10;
    /**
     * Used both by fillRoundRect and by the corner test in mouseClicked.
     */
    protected int 	arcWidth = 15;
    protected int 	arcHeight = 15;
    protected Color color;
    protected Image closeIcon;
    protected JLabel closeIconLabel;
    /**
     * Close-icon rectangle, kept flush with the box's top-right corner by setPosition.
     */
    protected int closeIconX;
    protected int closeIconY;
    protected int closeIconWidth;
    protected int closeIconHeight;
    
    //----------------------------------------------
    // Constructor
    //----------------------------------------------
    public ADLGraphicSoChgListRoundRect(ADLGraphicSoChgList iOwner) 
    {
        owner = iOwner;
        closeIcon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLClose.gif");
        closeIconLabel = new JLabel(new ImageIcon(closeIcon));
        closeIconWidth  = closeIcon.getWidth(null);
        closeIconHeight= closeIcon.getHeight(null);
        color = new Color(0,204,153);
    }

    //----------------------------------------------    
    // Getter
    //----------------------------------------------    
    public int getWidth()  { return width; }
    public int getHeight() { return height; } 
    public int getX() { return x; }

    //----------------------------------------------
    // Picking and action
    //----------------------------------------------
    public boolean mouseClicked(Graphics iGraphics, MouseEvent e)
    {
    	double iX = e.getX(); double iY = e.getY();
	    if(iX >= x && iX - x < width && iY >= y && iY - y < height) {

        	// Close information display
        	if(iX >= closeIconX && iX - closeIconX < closeIconWidth && iY >= closeIconY && iY - closeIconY < closeIconHeight) {
        		// The close icon is tested before the shape, so a click there hides the list
        		// instead of changing colour.
        		owner.setVisible(false);
        		owner.setAndRepaintDrawingPanel();
        		return true;
        	}

        	// Pick management
        	double landa_x = x,
        		   landa_y = y,
        		   mu_x    = landa_x + width,
        		   mu_y    = landa_y + height;
        	if(iX<landa_x) return false;
        	if(iY<landa_y) return false;
        	if(iX>=mu_x)   return false;
        	if(iY>=mu_y)   return false;
        	// Corner radii are half the arc size, capped by the box size; an arc of 15 gives 7.5.
        	double radiusx = Math.min(width,  Math.abs(arcWidth )) / 2.0,
        			radiusy = Math.min(height, Math.abs(arcHeight)) / 2.0;
        	double x2 = landa_x+radiusx;
        	// A click in the band between the left and right corner radii is inside; when it fails
        	// on the right, x2 is left holding the right corner centre, otherwise the left one.
        	if(iX>=x2 && iX<(x2=mu_x-radiusx)) {
        		changeColor( iGraphics);
        		return true;
        	}
        	double y2 = landa_y+radiusy;
        	// Same for the vertical band, leaving y2 at the nearest corner centre's y.
        	if(iY>=y2 && iY<(y2=mu_y-radiusy)) {
        		changeColor( iGraphics);
        		return true;
        	}
        	// Ellipse test around that corner centre: with the box at 0,0 and radii 7.5, a click
        	// at 1,1 gives x3=y3=-0.867 and d=1.5, outside the rounded corner.
        	double x3 = (iX-x2) / radiusx;
        	double y3 = (iY-y2) / radiusy;
        	double d = x3*x3 + y3*y3;
        	if (d > 1.0) return false;

        	changeColor( iGraphics);
        	return true;
	    }
	    return false;
    }

    //----------------------------------------------    
    // Toggle object color (red or default color)
    //----------------------------------------------    
    private void changeColor(Graphics iGraphics)
    {
    	// A new Color is built for the default, and equals compares RGB values, so the toggle
    	// still works.
    	if( !color.equals(Color.red)) {
    		color = Color.red;
    	}
    	else {
    		color = new Color(0,204,153);
    	}
    	paint(iGraphics);
    }
    
    //----------------------------------------------    
    // Geometry
    //----------------------------------------------    
    public void setDimension(Graphics iGraphics)	
    {
	    FontMetrics fontMetrics = iGraphics.getFontMetrics();
	    int fontHeight = fontMetrics.getHeight();
	    // The label is measured in the Graphics' current font; width only grows, so a text width
	    // of 60 keeps 80 and one of 95 gives 105.
	    int fontWidth  = fontMetrics.stringWidth("main.cpp");
	    if(fontWidth > width) {
	    	width = fontWidth + space;
	    }
	    // Two line heights plus padding, e.g. 15*2+10 = 40.
	    height = fontHeight*2 + space;
    }
    
    public void setPosition(Graphics iGraphics, int iX, int iY)
    {
        x = iX;
        y = iY;	
        // Depends on width, so setDimension must run first.
        closeIconX = x + width - closeIconWidth;
        closeIconY = y;
    }
	
	//---------------------------------------------	
    // Paint
	//---------------------------------------------	
    public void paint(Graphics iGraphics)
    {
	    iGraphics.setColor(color);
	    iGraphics.fillRoundRect(x,y,width,height,arcWidth,arcHeight);
        iGraphics.setColor(Color.black);
	    // The label is drawn 15 pixels in, with its baseline 5 below the middle.
	    iGraphics.drawString("main.cpp", x + 15, y + height / 2 + 5);
	    // The origin is moved so the close label, which paints at its own 0,0, lands at the close
	    // icon's position.
	    iGraphics.translate(closeIconX,closeIconY);
        closeIconLabel.setSize(closeIconWidth,closeIconHeight);
        closeIconLabel.paint(iGraphics);
        iGraphics.translate(-closeIconX,-closeIconY);
    }
}
