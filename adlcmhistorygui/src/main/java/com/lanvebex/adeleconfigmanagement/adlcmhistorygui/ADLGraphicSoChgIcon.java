/*
 * Draws one history entry as a revision icon with its rank number centred on it, and switches that
 * icon between a normal and a selected image on each click inside it. The owning ADLGraphicSoChg
 * places it with setPosition, and width and height come from the loaded image. paint places a
 * JLabel at x,y by shifting the Graphics origin, then draws the rank over it. Selecting fills a
 * document, reached through the owner chain, with the owner's details; a second click clears that
 * document, while unSelect only resets the image.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSSOChg;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ADLGraphicSoChgIcon 
{
    //----------------------------------------------
    // Attributes
    //----------------------------------------------
    protected ADLGraphicSoChg 	owner;
    /**
     * Image currently shown; it is swapped between the plain and selected revision image, and
     * iconLabel is rebuilt from it each time.
     */
    protected Image		icon;
    protected JLabel		iconLabel;
    protected int		x;
    protected int		y;
    protected int 		width;
    protected int 		height;
    /**
     * Chosen by mouseClicked and cleared by unSelect; it decides which image is loaded.
     */
    protected boolean 		selected = false;
    
    //----------------------------------------------
    // Constructor
    //----------------------------------------------
    public ADLGraphicSoChgIcon(ADLGraphicSoChg iOwner)
    {
        owner = iOwner;
        icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLFileRevision.gif");
        iconLabel = new JLabel(new ImageIcon(icon));
        width = icon.getWidth(null);
        height = icon.getHeight(null); 
    }
    
    // Getters
    //----------------------------------------------
    public int getWidth()  { return width; }
    public int getHeight() { return height; } 
    public int getX() { return x; }
    public int getY() { return y; }
    
    //----------------------------------------------
    // Mouse management
    //----------------------------------------------
    public boolean mouseClicked(Graphics iGraphics, double iX, double iY)
    {
        // Half-open bounds: with x=100 and width=16, a click at 115.9 hits and one at 116 misses.
        if(iX >= x && iX - x < width && iY >= y && iY - y < height) {	  
        	if(selected) { // Unselect 
        		selected = false;
        		icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLFileRevision.gif");
        		// Walks three owners up from the owning element to reach the scroll pane's info
        		// document and empties it.
        		owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument().clear();

        	}
        	else { // Select
        		selected = true;
                    icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLSelectedFileRevision.gif");
                    // The owner writes its own details into that same document.
                    owner.displayInformation(owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument());

        	}
        	// A new label is needed because the old JLabel still holds the previous ImageIcon;
        	// painting at once with the caller's Graphics shows the swap without waiting for a
        	// full repaint.
        	iconLabel = new JLabel(new ImageIcon(icon));
        	paint(iGraphics );
        	return true;
        }
        return false;
    }
    
    // Unselect
    public void unSelect(Graphics iGraphics)
    {
        // Acts only when selected, so calling it on an unselected icon neither reloads the image
        // nor repaints, and the info document is left as it is.
        if (selected) {
            selected = false;
            icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLFileRevision.gif");
            iconLabel = new JLabel(new ImageIcon(icon));
            paint(iGraphics);
        }
    }
    
    // Getters
    //----------------------------------------------
    public boolean isSelected() { return selected; }
        
    //----------------------------------------------
    // Geometry
    //----------------------------------------------
    public void setDimension(Graphics iGraphics)
    {
        // Compute width and height
        width = icon.getWidth(null);
        // The Graphics argument is not used; the size is simply re-read from the current image.
        height = icon.getHeight(null);
    }
    
    public void setPosition(Graphics iGraphics, int iX, int iY)
    {
        x = iX;
        y = iY;
    }
            
    //----------------------------------------------
    // Paint
    //----------------------------------------------
    public void paint(Graphics iGraphics)
    {
            
        // The label paints at its own 0,0, so the origin is moved to x,y first and moved back
        // afterwards for the text drawn below.
        iGraphics.translate(x,y);
        iconLabel.setSize(width,height);
        iconLabel.paint(iGraphics);
        iGraphics.translate(-x,-y);
        iGraphics.setColor(Color.black);
        Font currentFont = new Font("Arial", Font.BOLD, 16);
        iGraphics.setFont(currentFont);
        // The owner is cast to ADLSSOChg to read its rank.
        String myRank = String.valueOf(((ADLSSOChg)owner).getRank());
        FontMetrics fontMetrics = iGraphics.getFontMetrics();
        int fontHeight = fontMetrics.getHeight();
        int fontWidth  = fontMetrics.stringWidth(myRank);         
        // Centring example: width 32 and a text width of 10 put the text at x+11; height 32 and a
        // font height of 19 put the baseline at y+25.
        iGraphics.drawString(myRank, x + (width - fontWidth) / 2,
        	y + (fontHeight + height) / 2);                  
    }
}
