/*
 * Draws the pale yellow box of text lines that describes one history entry and sizes that box from
 * the entry's own strings. Eight display flags decide which fields take part; the constructor
 * turns on every flag except displayDate and displaySolveType. setDimension must run before paint
 * and mouseClicked, since it sets the width and height they both read, and setPosition sets the
 * top-left corner. All text is read from the owner cast to ADLSSOChg, in the plain Dialog 12 font,
 * both when measuring and when drawing.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSSOChg;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

//----------------------------------------------
// This class describes the information box
// displayed for a solution item.
//----------------------------------------------
public class ADLGraphicSoChgInfo 
{
    //----------------------------------------------
    // Attributes
    //----------------------------------------------
    protected ADLGraphicSoChg owner;
    /**
     * Top-left corner, set only by setPosition.
     */
    protected int x;
    protected int y;
    /**
     * setDimension only ever raises width and never lowers it, so the box keeps the widest size it
     * has seen.
     */
    protected int width;
    protected int height;
    /**
     * Starts true and nothing here changes it; when false, setDimension and paint do nothing.
     */
    protected boolean visible = true;
    protected boolean displayUser;
    protected boolean displaySCMDate;
    protected boolean displayDate;
    protected boolean displaySite;
    protected boolean displaySolveType;
    protected boolean displayWsRev;
    protected boolean displaySCMIdentifier;
    protected boolean displayCommand;
    
    //----------------------------------------------
    // Constructor
    //----------------------------------------------
    public ADLGraphicSoChgInfo(ADLGraphicSoChg iOwner) 
    {
        owner = iOwner;
        displayUser       	= true;
        displaySCMDate    	= true;
        displayDate 		= false;
        displaySite 		= true;
        displaySolveType 	= false;
        displayWsRev 	 	= true;
        displaySCMIdentifier = true;
        displayCommand		= true;
    }
            
    //----------------------------------------------
    // Getters
    //----------------------------------------------
    public int getWidth()  { return width; }
    public int getHeight() { return height; } 
    public int getY() 	   { return y; }
    /**
     * Lets the caller widen the box, e.g. 120 plus a delta of 20 gives 140; a negative delta
     * narrows it.
     */
    public void addWidth(int iDelta) { width += iDelta; }
    
    //----------------------------------------------
    // Action (mouse clicked)
    //----------------------------------------------
    public boolean mouseClicked(Graphics iGraphics, double iX, double iY)
    {
	// Same half-open hit test as the icon; a hit only reports the click and changes no state.
	if(iX >= x && iX - x < width && iY >= y && iY - y < height) {
	    return true;
	}
        return false;
    }
        
    //----------------------------------------------
    // Geometry
    //----------------------------------------------
    public void setDimension(Graphics iGraphics)
    {
    	// Measures with an explicit Dialog 12 font rather than the Graphics' current font, so the
    	// sizes match the font paint sets.
    	FontMetrics fontMetrics = iGraphics.getFontMetrics(	new Font("Dialog", Font.PLAIN, 12)  );
    	// Padding of 7 pixels added to the widest string.
    	int space = 7;
        if(visible) {
            // cpt counts the enabled lines and drives the height.
            int cpt = 0;
            if(displayUser == true) {
            	cpt++;
                // Keeps the maximum: starting at 0, a 120-pixel user name gives 127, and a later
                // 90-pixel string leaves 127.
                if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryUser() )+space)
                        width = fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryUser())+space;
            }
            if(displaySCMDate == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryDate() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryDate())+space;
            }
            if(displayDate == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryDate() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryDate())+space;
            }
            if(displaySite == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getSite() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getSite())+space;
            }
            if(displaySolveType == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getSolveType() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getSolveType())+space;
            }
            if(displayWsRev == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryWorkspace() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryWorkspace())+space;
            }
            if(displaySCMIdentifier == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getId() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getId())+space;
            }
            if(displayCommand == true) {
            	cpt++;
            	if(width < fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryCommand() )+space)
            		width = fontMetrics.stringWidth(((ADLSSOChg)owner).getHistoryCommand())+space;
            }
            // With the six default flags and a 15-pixel line height, height = 6*15+5 = 95.
            height  = cpt * fontMetrics.getHeight()+5;
        }
    }
        
    //----------------------------------------------
    // Geometry (position)
    //----------------------------------------------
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
        if(visible) {
            // Fills the box before the text so the text sits on the yellow background.
            iGraphics.setColor(new Color(255,255,204));
            iGraphics.fillRect(x,y,width,height);
            iGraphics.setColor(Color.black);
            Font currentFont = new Font("Dialog", Font.PLAIN, 12);
            iGraphics.setFont(currentFont);
            FontMetrics fontMetrics = iGraphics.getFontMetrics();
            int fontHeight = fontMetrics.getHeight();
            // Text is inset 5 pixels; the first baseline is one line height below y, so the first
            // line's ascent fits inside the box.
            int xpos = x+5;
            int ypos = fontHeight;
            // Each enabled field moves the baseline down one line height; this drawing order is
            // independent of the measuring order, because setDimension only uses the count and the
            // widest string.
            if(displayUser == true) {
            	iGraphics.drawString(((ADLSSOChg)owner).getHistoryUser(), xpos, y+ypos);
            	ypos += fontHeight;
            }
            if(displayWsRev == true) {
            	iGraphics.drawString(((ADLSSOChg)owner).getHistoryWorkspace(), xpos, y+ypos);
            	ypos += fontHeight;
            }
            if(displaySCMDate == true) {
            	iGraphics.drawString(((ADLSSOChg)owner).getHistoryDate(), xpos, y+ypos);
            	ypos += fontHeight;
            }
            if(displaySite == true) {
            	iGraphics.drawString(((ADLSSOChg)owner).getSite(), xpos, y+ypos);
            	ypos += fontHeight;
            }
            if(displayCommand == true) {
				iGraphics.drawString(((ADLSSOChg)owner).getHistoryCommand(), xpos, y+ypos);
				ypos += fontHeight;
            }
            if(displaySCMIdentifier == true) {
				iGraphics.drawString(((ADLSSOChg)owner).getId(), xpos, y+ypos);
				ypos += fontHeight;
            }
        }    
    }
}
