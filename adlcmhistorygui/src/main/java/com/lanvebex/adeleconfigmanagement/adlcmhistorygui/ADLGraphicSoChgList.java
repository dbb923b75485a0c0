/*
 * Builds and lays out a vertical timeline of history entries for one file: a round-rect header, a
 * previous button, one ADLGraphicSoChg per graph node, a next button, and a line that ends in a
 * triangle. Entries are built from the user objects of the graph model's nodes and kept in
 * soChanges in node order. Callers need setDimension, then setPosition, then paint, since
 * positions use sizes and paint uses lineX, lineY and lineHeight. Mouse events reach the children
 * only while the list is visible, and a click on one entry unselects every other entry.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSGraphModel;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSGraphNode;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSSOChg;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

//----------------------------------------------
// This class draws the list of ADLGraphicSoChg graphical
// elements. It displays the list with a round rect 
// on the top, the next solution item button, the previous solution 
// item button, and the line between all elements which is terminated by a triangle.
//----------------------------------------------
public class ADLGraphicSoChgList 
{
    //----------------------------------------------
    // Attributes
    //----------------------------------------------
    protected ADLGraphicWsAndFile 		owner;
    /**
     * Holds ADLGraphicSoChg objects in node order; unSelectAllExceptOne relies on these indexes.
     */
    protected Vector 					soChanges = new Vector();
    protected ADLGraphicNextSoChg 		nextSoChg;
    protected ADLGraphicPreviousSoChg 	previousSoChg;
    protected ADLGraphicSoChgListRoundRect roundRect;
    protected int 	x;
    protected int 	y;
    protected int 	width  = 0;
    protected int 	height = 0;  
    /**
     * soChgGap is the vertical gap between entries; firstElementGap is the gap between the header
     * and the previous button.
     */
    protected int 	soChgGap        = 10;
    protected int 	firstElementGap = 40;
    /**
     * Top of the vertical line, as given to setPosition; lineHeight runs from there to the
     * triangle's tip.
     */
    protected int lineX;
    protected int lineY;
    protected int lineHeight;
    protected int arrowWidth  = 10;
    protected int arrowHeight = 10;
    /**
     * graphModel supplies the entries; wsGraphModel is stored only by the three-argument
     * constructor.
     */
    protected ADLSGraphModel graphModel;
    protected ADLSGraphModel wsGraphModel;
    protected boolean visible;

    
    //----------------------------------------------
    // Constructor.
    //----------------------------------------------
    public ADLGraphicSoChgList(ADLGraphicWsAndFile iOwner, ADLSGraphModel iWorkspacePath, ADLSGraphModel iSoChanges) 
    {
        owner      		= iOwner;
        wsGraphModel 	= iWorkspacePath;
        graphModel 		= iSoChanges;
        roundRect	    = new ADLGraphicSoChgListRoundRect(this);
        // Every node's user object must be an ADLSSOChg, otherwise the cast below throws
        // ClassCastException.
        int cpt         = graphModel.nodeVector.size();
        for(int i=0; i<cpt; i++) {
            // Create a solution item information in order to display it
            ADLSSOChg currentSoChg = (ADLSSOChg)((ADLSGraphNode)(graphModel.nodeVector.elementAt(i))).getUserObject();
            // A new ADLGraphicSoChg owned by this list is built from the node's values, so the
            // list holds its own display objects rather than the model's nodes.
            ADLSSOChg graphicSoChg = new ADLGraphicSoChg(this,currentSoChg.getId(),currentSoChg.getType(),currentSoChg.getPreviousChgGroup());
            graphicSoChg.setName(currentSoChg.getName());
            graphicSoChg.setCreationName(currentSoChg.getCreationName());
			graphicSoChg.setfields(currentSoChg.getHistoryUser(), 
					currentSoChg.getHistoryCommand(),
					currentSoChg.getHistoryDate(),
					currentSoChg.getHistoryWorkspace(), 
					currentSoChg.getHistoryWorkspaceId(),
					currentSoChg.getFileContent(), 
					currentSoChg.getFileContentDate(), 
					currentSoChg.getFileContentSize(),
					currentSoChg.getSolveType(),
					currentSoChg.getProjectionPath(), 
					currentSoChg.getSo(), 
					currentSoChg.getRank(),
					currentSoChg.getDeleted(),
					currentSoChg.getExecutable(),
					currentSoChg.getSite(),
					currentSoChg.getSiteId(),
					currentSoChg.getFolder(),
					currentSoChg.getWsTree(),
					currentSoChg.getWsTreeId(),
					currentSoChg.getImage(),
					currentSoChg.getImageId());
            soChanges.addElement(graphicSoChg);
          
        }         
        visible = false;     
        // With no nodes the list stays invisible and both buttons stay null; the mouse handlers
        // check visible before touching them.
        if(cpt > 0) {
            visible = true;
            nextSoChg = new ADLGraphicNextSoChg(this);
            previousSoChg = new ADLGraphicPreviousSoChg(this);
        }
    }
    
	/**
	 * Stores only the owner; setFileVersion must be called before sizing or painting, since
	 * graphModel, roundRect and both buttons are unset until then.
	 */
	public ADLGraphicSoChgList(ADLGraphicWsAndFile iOwner)
	{
		owner      		= iOwner;
	}
	
	/**
	 * Appends new entries to soChanges, so entries from an earlier call remain; roundRect and both
	 * buttons are replaced, and visible follows this model's node count.
	 */
	public void setFileVersion(ADLSGraphModel iSoChanges) 
	{
		graphModel = iSoChanges;
        roundRect	    = new ADLGraphicSoChgListRoundRect(this);
        int cpt         = graphModel.nodeVector.size();

        for(int i=0; i<cpt; i++) {
            // Create a solution item information in order to display it
            ADLSSOChg currentSoChg = (ADLSSOChg)((ADLSGraphNode)(graphModel.nodeVector.elementAt(i))).getUserObject();
            ADLSSOChg graphicSoChg = new ADLGraphicSoChg(this,currentSoChg.getId(),currentSoChg.getType(),currentSoChg.getPreviousChgGroup());
            graphicSoChg.setName(currentSoChg.getName());
            graphicSoChg.setCreationName(currentSoChg.getCreationName());
	        graphicSoChg.setfields(currentSoChg.getHistoryUser(), 
	        	currentSoChg.getHistoryCommand(),
		        currentSoChg.getHistoryDate(),
				currentSoChg.getHistoryWorkspace(),
				currentSoChg.getHistoryWorkspaceId(),
	        	currentSoChg.getFileContent(),
		        currentSoChg.getFileContentDate(),
	    	    currentSoChg.getFileContentSize(),
		        currentSoChg.getSolveType(),
	        	currentSoChg.getProjectionPath(),
		        currentSoChg.getSo(),
	    	    currentSoChg.getRank(),
				currentSoChg.getDeleted(),
				currentSoChg.getExecutable(),
				currentSoChg.getSite(),
				currentSoChg.getSiteId(),
				currentSoChg.getFolder(),	
				currentSoChg.getWsTree(),	
				currentSoChg.getWsTreeId(),
				currentSoChg.getImage(),
				currentSoChg.getImageId()	);
	        soChanges.addElement(graphicSoChg);
          
        }            
        visible = false;     
        if(cpt > 0) {
            visible = true;
            nextSoChg = new ADLGraphicNextSoChg(this);
            previousSoChg = new ADLGraphicPreviousSoChg(this);
        }
	}
	
    //----------------------------------------------
    // Getters
    //----------------------------------------------
    public ADLGraphicWsAndFile getOwner() { return owner; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean iVisible) { visible = iVisible; }
    public int getNbSoChanges()         { return soChanges.size(); }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth()  { return width; }
    public int getHeight() { return height; }
    public ADLGraphicSoChgListRoundRect getRoundRect() { return roundRect; }

    //----------------------------------------------
    // Action (mouse clicked)
    //----------------------------------------------
    public boolean mouseClicked(Graphics iGraphics, MouseEvent e)
    {
    	double iX = e.getX(); double iY = e.getY();
	    if(visible == true) {
	    	 // Outer test against the list's bounds from setPosition; children are then asked in
	    	 // order (header, entries, next, previous), and the first to claim the click wins.
	    	 if(iX >= x && iX - x < width && iY >= y && iY - y < height) {
		        if(roundRect.mouseClicked(iGraphics, e) == true) {
					return true;
		        }
				int cpt = soChanges.size();
		        for(int i=0; i<cpt; i++) {
					if(((ADLGraphicSoChg)soChanges.elementAt(i)).mouseClicked(iGraphics, e) == true) {
		                // The others are unselected, so after a click at most the clicked entry
		                // remains selected.
		                unSelectAllExceptOne(iGraphics,i);
		                return true;
					}
		        }
		        if(nextSoChg.mouseClicked(iGraphics, e) == true ) {
		        	return true;
		        }
				if(previousSoChg.mouseClicked(iGraphics, e) == true ) {
					return true;
				}
	        }
	    }
	    return false;
    }
    
    //----------------------------------------------
    // Remove all selections of elements except for one 
    // which refers to the last element who has been clicked
    //----------------------------------------------
    private void unSelectAllExceptOne(Graphics iGraphics, int iId)
    {
	// iId is the clicked entry's index in soChanges.
	int cpt = soChanges.size();
	for(int i=0; i<cpt; i++) {
	    if(i != iId)
		((ADLGraphicSoChg)soChanges.elementAt(i)).unSelect(iGraphics);
	}
    }

    //----------------------------------------------
    // Action (mouse pressed)
    //----------------------------------------------
    public boolean mousePressed(Graphics iGraphics, MouseEvent e)
    {
	double iX = e.getX(); double iY = e.getY();
	if(visible == true) {
	    // Short-circuit: the previous button is asked only if the next button declines; each
	    // button does its own bounds check.
	    return nextSoChg.mousePressed(iGraphics, e) || previousSoChg.mousePressed(iGraphics, e);
	}
	return false;
    }
    
    //----------------------------------------------
    // Action (mouse released)
    //----------------------------------------------
    public boolean mouseReleased(Graphics iGraphics, int iX, int iY)
    {
	if(visible == true) {
	    return nextSoChg.mouseReleased(iGraphics, iX, iY) || previousSoChg.mouseReleased(iGraphics, iX, iY);
	}
	return false;
    }
    
    //----------------------------------------------
    // Action (mouse dragged)
    //----------------------------------------------
    public boolean mouseDragged(Graphics iGraphics, int iX, int iY)
    {
	if(visible == true) {
	    return nextSoChg.mouseDragged(iGraphics, iX, iY) || previousSoChg.mouseDragged(iGraphics, iX, iY);
	}
	return false;
    }
    
    //----------------------------------------------
    // Geometry
    //----------------------------------------------
    public void setDimension(Graphics iGraphics)
    {
		// The header is sized even when the list is invisible.
		roundRect.setDimension(iGraphics);
		if(visible) {
			int cpt = soChanges.size();
			int maxWidth = 0;

		    for(int i=0; i<cpt; i++) {
				ADLGraphicSoChg graphicSoChg = (ADLGraphicSoChg)soChanges.elementAt(i);
				graphicSoChg.setDimension(iGraphics);
				// The widest entry sets maxWidth, and every entry is then given that width so
				// icons and info boxes line up.
				if(maxWidth < graphicSoChg.getWidth()) {
			    	maxWidth = graphicSoChg.getWidth();
			    }
				height += graphicSoChg.getHeight();
		    }             
		    // The width of the window (which contains an icon and an information) is based
		    // on the biggest information element.
		    for(int i=0; i<cpt; i++) {
				((ADLGraphicSoChg)soChanges.elementAt(i)).setWidth(maxWidth);
		    }
		    // Uses the first entry's height for all of them; e.g. header 40, gap 40, previous 20,
		    // three entries of 100 plus 10 gap (330), next 20, arrow 10 gives 460.
		    height = roundRect.getHeight() + firstElementGap + previousSoChg.getHeight() + 
		    	cpt * (((ADLGraphicSoChg)soChanges.elementAt(0)).getHeight()+soChgGap) + nextSoChg.getHeight() + arrowHeight;
		    // Half the header width is added because the header is centred on the line and sticks
		    // out to its left.
		    width = maxWidth + roundRect.getWidth() / 2;
		}
		else {
		    width = 0; height = 0;
		}
    }
    
    public void setPosition(Graphics iGraphics, int iX, int iY)
    {
		lineX = iX;
		lineY = iY;
		int currentX = lineX;
		int currentY = lineY;
		// Centres the header on lineX.
		roundRect.setPosition(iGraphics, lineX - roundRect.getWidth() / 2, currentY);
		currentY += roundRect.getHeight() + firstElementGap;
		// Buttons start a third of their width left of the line, e.g. a width of 30 starts 10
		// pixels left.
		previousSoChg.setPosition(iGraphics, currentX - previousSoChg.getWidth() * 1 / 3, currentY);
		// A fixed 50-pixel gap separates the previous button from the first entry.
		currentY += previousSoChg.getHeight() + 50;
		int cpt = soChanges.size();
		for(int i=0; i<cpt; i++) {
		    // Center graphic element in relation to the vertical line
			ADLGraphicSoChg graphicSoChg = (ADLGraphicSoChg)soChanges.elementAt(i);
		    // The x is chosen so the entry's icon is centred on lineX; the info box then extends
		    // to the right.
		    graphicSoChg.setPosition(iGraphics, currentX - graphicSoChg.getSoChgIcon().getWidth() / 2, currentY);
		    if(width < graphicSoChg.getWidth() - roundRect.getX())
		    	width = graphicSoChg.getWidth() - roundRect.getX();
		    // Advances by the info box height, not the whole entry height.
		    currentY += graphicSoChg.getSoChgInfo().getHeight() + soChgGap;
		}
		nextSoChg.setPosition(iGraphics, currentX - nextSoChg.getWidth() * 1 / 3, currentY);
		currentY += nextSoChg.getHeight();

		// get the solution list dimensions
		lineHeight = currentY + 20 - lineY;
		height = lineHeight + roundRect.getHeight();
		y = lineY;
		// x is the header's left edge, the leftmost point of the layout.
		x = roundRect.getX();	
    }
    
    //----------------------------------------------
    // Repaint drawing panel
    //----------------------------------------------
    public void setAndRepaintDrawingPanel()
    {
    	// Passed up to the owner; the header's close icon uses this after hiding the list.
    	owner.setAndRepaintDrawingPanel();
    }
    
    //----------------------------------------------
    // Paint
    //----------------------------------------------
    public void paint(Graphics iGraphics)
    {
		roundRect.paint(iGraphics);
		// The line starts below the header so it does not cross it.
		iGraphics.drawLine(lineX, lineY + roundRect.getHeight(), lineX, lineY + lineHeight);
		previousSoChg.paint(iGraphics);
		int cpt = soChanges.size();
		for(int i=0; i<cpt; i++) {
		    ((ADLGraphicSoChg)soChanges.elementAt(i)).paint(iGraphics);
		}
		nextSoChg.paint(iGraphics);
		// Draw the triangle for termination of solutions items list
		int x[] = {lineX-arrowWidth / 2, lineX+arrowWidth / 2, lineX};
		int y[] = {lineY+lineHeight-arrowHeight, lineY+lineHeight - arrowHeight, lineY+lineHeight};
		iGraphics.fillPolygon(x, y, x.length);
    }
}
