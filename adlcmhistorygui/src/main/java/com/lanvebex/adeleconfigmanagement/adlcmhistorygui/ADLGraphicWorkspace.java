package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
* Graphic element which represents a Workspace. It contains {@link ADLGraphicWsRevision} and
* two buttons {@link ADLGraphicPreviousWsRevButton} and  {@link ADLGraphicNextWsRevButton}.
**/

public class ADLGraphicWorkspace extends ADLGraphicElement
{
  /** Caption Y position of Workspace name */
  private int wsTitleY;
  
  /** Caption Y position of Workspace Tree name */
  private int wsTreeTitleY;

  /** Y position of first workspace revision */
  private int firstElementY;

  /** X position of the vertical line */
  private int lineX;

  /** Y position of the vertical line */
  private int lineY;

  /** height of the vertical line */
  private int lineHeight;

  /** X position of Workspace name */
  private int wsTitleX;

  /** X position of Workspace tree name */
  private int wsTreeTitleX;

  /** Width of the Workspace name */
  private int wsTitleWidth;

  /** Width of the Workspace tree name */
  private int wsTreeTitleWidth;

  /** Height of the legend */
  private int titleHeight;

  /** Contain only {@link ADLGraphicPreviousWsRevButton} and {@link ADLGraphicWsRevision} */   
  private Vector graphicElementInWsSet = new Vector();

  /** Vector which contains all selected {@link ADLGraphicWsRevision} belonging to the Workspace set */ 
  private Vector selectedWsRevisions = new Vector();
   
  /** {@link ADLGraphicPreviousWsRevButton} object */
  private ADLGraphicPreviousWsRevButton previousWsRevButton;

  /** {@link ADLGraphicNextWsRevButton} object */
  private ADLGraphicNextWsRevButton nextWsRevButton;

  /** Highest rank of all {@link ADLCMJWorkspaceRevision} for the Workspace object */ 
  private int maxWsRevRank;

  /** Sauve la position X de la ligne verticale */
  private int saveLineX;

  /** Sauve la position X des titres Workspace et Workspace Tree */
  private int saveTitleX;

  /** Gap between two Workspace revisions */
  protected static final int WS_REV_GAP = 25;

  protected static final int WS_REV_SPACE_X = 5;

  /** Height space between Workspace and Workspace Tree captions and first workspace revision */
  private static final int FIRST_ELEMENT_GAP = 30;

  private static final int FIRST_REVISION_GAP = 30;

  private static final int SPACE_FOR_TITLE = 5 + 5;

  private static final int SPACE_AT_END = 20;

  private static final int ARROW_WIDTH = 10;

  private static final int ARROW_HEIGHT = 10;

  /** Owner */
  private ADLGraphicWsAndFile owner;

  /** Workspace information */
  private ADLCMJWorkspace workspace;
  
/**
This is the representation of a Workspace and all the {@link ADLCMJWorkspaceRevision} belonging to the
Workspace set which are visible.
@param owner Owner
@param workspaceRevisionSet {@link ADLCMJWorkspaceRevision} belonging to the Workspace Set.
*/ 

  public ADLGraphicWorkspace(ADLGraphicWsAndFile owner, Vector workspaceRevisionSet, int maxWsRevRank)
  {
    this.owner = owner;
    // A placeholder workspace keeps getWorkspace from returning null when the set is empty. It is
    // replaced by the first revision's workspace.
    workspace = new ADLCMJWorkspace(null);
    this.maxWsRevRank = maxWsRevRank;
    int nbElements = workspaceRevisionSet.size();
    for(int i=0;i<nbElements;i++)
    {
      graphicElementInWsSet.addElement(new ADLGraphicWsRevision(this, (ADLCMJWorkspaceRevision) workspaceRevisionSet.elementAt(i)));
    }
    // The two outer buttons exist only for a non-empty set. Every mouse handler checks visible
    // before touching them.
    visible = nbElements>0;
    if (visible)
    {
      // The top button has no revision above it and points to the first revision. The bottom
      // button points to the last.
      previousWsRevButton = new ADLGraphicPreviousWsRevButton(this, null, (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(0));
      nextWsRevButton = new ADLGraphicNextWsRevButton(this, (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(nbElements-1));
      workspace = ((ADLCMJWorkspaceRevision)workspaceRevisionSet.elementAt(0)).getWorkspace();
    }
  }

/**
The owner of this object.
@return Owner.
*/   
 
  public ADLGraphicWsAndFile getOwner() 
  { 
    return owner;
  }

/**
The {@link ADLCMJWorkspace} corresponding to this {@link ADLGraphicWorkspace}.
@return ADLCMJWorkspace information.
*/   
 
  public ADLCMJWorkspace getWorkspace()
  {
    return workspace;
  }  
 
/**
The highest rank of all {@link ADLCMJWorkspaceRevision} for this {@link ADLGraphicWorkspace}
@return The highest rank of all {@link ADLCMJWorkspaceRevision} for this {@link ADLGraphicWorkspace}.
*/   
 
  public int getMaxWsRevRank()
  {
    return maxWsRevRank;
  }
   
/**
Returns the parent {@link ADLCMJWorkspace} of this {@link ADLGraphicWorkspace}.
@return The parent {@link ADLCMJWorkspace}, or null if there is no element.
*/ 

  public ADLCMJWorkspace getParentWorkspace()
  {
    if (graphicElementInWsSet.size()>0) return ((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(0)).getWorkspaceRevision().getParentWorkspace();
    else return null;
  }
 
/**
Returns all the graphics elements of this {@link ADLGraphicWorkspace}.
@return A vector which contains all the graphics elements of this {@link ADLGraphicWorkspace}.
*/   

  public Vector getGraphicElements()
  {
    return graphicElementInWsSet;
  }

/**
Returns the number of graphic elements for this {@link ADLGraphicWorkspace}.
@return The number of graphic elements for this {@link ADLGraphicWorkspace}.
*/     

  public int getNbElements()
  {
    return graphicElementInWsSet.size();
  }
    
/**
Called when mouse is clicked.
@param g Graphics.
@param evt Current event.
@return True if an event has occured, else returns false.
*/ 

  public boolean mouseClicked(Graphics g, MouseEvent evt)
  {
    int nbEl;
    int mouseX = evt.getX();
    int mouseY = evt.getY();
    // Clicks and presses go to the elements first and then to the buttons. Release, move and drag
    // go to the buttons first. The first handler that returns true ends the dispatch.
    if (visible==true && contains(mouseX, mouseY))    
    {
      nbEl = graphicElementInWsSet.size();
      for(int i=0;i<nbEl;i++)
      {
        if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).isVisible()==true) {if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).mouseClicked(g,evt)==true) return true;}
      }
      if ((nextWsRevButton.isVisible()==true && nextWsRevButton.mouseClicked(g,evt)==true) || (previousWsRevButton.isVisible()==true && previousWsRevButton.mouseClicked(g,evt)==true)) return true;
      else return false;
    }
    else return false;
  }

/**
Called when mouse is pressed.
@param g Graphics.
@param evt Current event.
@return True if an event has occured, else returns false.
*/ 

  public boolean mousePressed(Graphics g, MouseEvent evt)
  {
    int nbEl;
    int mouseX = evt.getX();
    int mouseY = evt.getY();
    if (visible==true && contains(mouseX, mouseY))    
    {
      nbEl = graphicElementInWsSet.size();
      for(int i=0;i<nbEl;i++)
      {
        if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).isVisible()==true) {if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).mousePressed(g,evt)==true) return true;}
      }
      if ((nextWsRevButton.isVisible()==true && nextWsRevButton.mousePressed(g,evt)==true) || (previousWsRevButton.isVisible()==true && previousWsRevButton.mousePressed(g,evt)==true)) return true;
      else return false;
    }
    else return false;
  }
  
/**
Executed when mouse is released.
@param g current {@link Graphics}.
@param mouseX X-position of the mouse.
@param mouseY Y-position of the mouse.
@return True if an event has occured, else returns false.
*/

  public boolean mouseReleased(final Graphics g, int mouseX, int mouseY)
  {
    if (visible==true && contains(mouseX, mouseY))    
    {
      if ((nextWsRevButton.isVisible()==true && nextWsRevButton.mouseReleased(g,mouseX,mouseY)==true) || (previousWsRevButton.isVisible()==true && previousWsRevButton.mouseReleased(g,mouseX,mouseY)==true)) return true;
      int nbEl = graphicElementInWsSet.size();
      for(int i=0;i<nbEl;i++)
      {
        if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).isVisible()==true) {if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).mouseReleased(g,mouseX,mouseY)==true) return true;}
      }
      return false;
    }
    else return false;
  }
  
/**
Called when mouse is moved in tooltips mode.
@param g Graphics.
@param evt Current event.
@return True if an event has occured, else returns false.
*/ 

  public boolean mouseMoved(Graphics g, MouseEvent evt)
  {
    int nbEl;
    int mouseX = evt.getX();
    int mouseY = evt.getY();
    if (visible==true && contains(mouseX, mouseY))    
    {
      if ((nextWsRevButton.isVisible()==true && nextWsRevButton.mouseMoved(g,evt)==true) || (previousWsRevButton.isVisible()==true && previousWsRevButton.mouseMoved(g,evt)==true)) return true;
      nbEl = graphicElementInWsSet.size();
      for(int i=0;i<nbEl;i++)
      {
        if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).isVisible()==true) {if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).mouseMoved(g,evt)==true) return true;}
      }
      return false;
    }
    else return false;
  }

/**
Called when mouse is dragged.
@param g Graphics.
@param mouseX X-position of the mouse.
@param mouseY Y-position of the mouse.
@return True if an event has occured, else returns false.
*/ 

  public boolean mouseDragged(Graphics g, int mouseX, int mouseY)
  {
    if (visible==true && contains(mouseX, mouseY))    
    {
      if ((nextWsRevButton.isVisible()==true && nextWsRevButton.mouseDragged(g,mouseX,mouseY)==true) || (previousWsRevButton.isVisible()==true && previousWsRevButton.mouseDragged(g,mouseX,mouseY)==true)) return true;
      return false;
    }
    else return false;
  }
		  
/**
Set the width and the height of this {@link ADLGraphicWorkspace} object.
@param g Graphics.
*/ 
    
  public void setDimension(Graphics g)
  {
    ADLGraphicWsRevision graphicWsRev;
    ADLGraphicElement graphicElement = null;
    FontMetrics fm = null;
    int nbEl, maxWidth=0, i, maxInfoWidth=0;
    String wsDisplayString, treeDisplayString;
 
    if (visible==false) return;

    nbEl = graphicElementInWsSet.size();

    for(i=0;i<nbEl;i++)
    {
      graphicElement = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      if (graphicElement.isVisible()==true)
      {
        // Sets the dimension of each visible element and keeps the widest revision information
        graphicElement.setDimension(g);
        if (graphicElement instanceof ADLGraphicWsRevision)
        {
          graphicWsRev = (ADLGraphicWsRevision) graphicElement;
          if (maxInfoWidth<graphicWsRev.getWsRevisionInfo().getWidth()) maxInfoWidth = graphicWsRev.getWsRevisionInfo().getWidth();
        }
        height += graphicElement.getHeight();
      }
    }
    
    for(i=0;i<nbEl;i++)
    {
      // All visible {@link ADLGraphicWsRevision} get the same information width
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        graphicWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
        if (graphicWsRev.isVisible()==true)
        {
          // All revisions get the widest info width so their icons, and the vertical line through
          // them, line up in one column.
          graphicWsRev.setWsRevisionInfoWidth(maxInfoWidth);
          if (maxWidth<graphicWsRev.getWidth()) maxWidth = graphicWsRev.getWidth();
        }
      }
    }

    // We calculate the width and the height of the legend
    fm = g.getFontMetrics(new Font("Dialog", Font.PLAIN, 11));
    titleHeight = fm.getHeight();
    wsDisplayString = CATJTINLS.getText("ADLCMHistoryGUI", "0180", new String[] {workspace.getCaseName()});
    wsTitleWidth = fm.stringWidth(wsDisplayString)+SPACE_FOR_TITLE;
    
    treeDisplayString = CATJTINLS.getText("ADLCMHistoryGUI", "0181", new String[] {workspace.getWorkspaceTree().getCaseName()});
    wsTreeTitleWidth = fm.stringWidth(treeDisplayString)+SPACE_FOR_TITLE;
 
    // The height adds up, from the top: two caption lines, 15 pixels of margin and separator,
    // FIRST_ELEMENT_GAP, the top button, FIRST_REVISION_GAP, the visible elements with their gaps,
    // the bottom button, SPACE_AT_END and the arrow. With a caption height of 14 the fixed part is
    // 28+15+30+30+20+10 = 133 plus the buttons and elements.
    height = titleHeight*2+(SPACE_FOR_TITLE+5)+FIRST_ELEMENT_GAP+previousWsRevButton.getHeight()+FIRST_REVISION_GAP+calculateWsRevisionHeight()+nextWsRevButton.getHeight()+SPACE_AT_END+ARROW_HEIGHT;
    width = maxWidth+SPACE_FOR_TITLE;
    // The width is the widest revision or the top button, whichever is larger, plus
    // SPACE_FOR_TITLE.
    if (previousWsRevButton.getWidth()+SPACE_FOR_TITLE>width) width = previousWsRevButton.getWidth()+SPACE_FOR_TITLE;
  }

/**
Set the position of this {@link ADLGraphicWorkspace} object. Also recalculates all positions of its inherents objects.
@param g Graphics.
@param pX X-position.
@param pY Y-position.
*/ 
      
  public void setPosition(Graphics g, int pX, int pY)
  {
    int posX;
    int posY;
    int i;
    int nbEl;
    ADLGraphicElement graphicElement;
    ADLGraphicWsRevision graphicWsRevision = null;

    this.x = pX;
    this.y = pY;
    wsTitleX = this.x+SPACE_FOR_TITLE;
    wsTreeTitleX = this.x+SPACE_FOR_TITLE;
    // drawString uses the text baseline, so the caption Y is one caption height below the top
    // margin.
    wsTitleY = this.y+SPACE_FOR_TITLE+titleHeight;
    wsTreeTitleY = wsTitleY+5 + titleHeight;
    // lineY matches the separator drawn under the captions in paint.
    lineY = wsTreeTitleY+5+SPACE_FOR_TITLE;
    posX = this.x;
    posY = wsTreeTitleY+FIRST_ELEMENT_GAP;
    // Both outer buttons are right-aligned with a WS_REV_SPACE_X margin. Revisions start
    // WS_REV_SPACE_X from the left edge.
    previousWsRevButton.setPosition(posX+width-previousWsRevButton.getWidth()-WS_REV_SPACE_X, posY);
    posY+=previousWsRevButton.getHeight()+FIRST_REVISION_GAP;
    graphicElement = null;
    firstElementY = posY;
    nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      graphicElement = (ADLGraphicElementInWorkspace)graphicElementInWsSet.elementAt(i);
      if (graphicElement.isVisible()==true)
      {
        graphicElement.setPosition(g, posX+WS_REV_SPACE_X, posY);
        posY = graphicElement.getY()+graphicElement.getHeight()+WS_REV_GAP;
      }
    }
    if (nbEl>0) 
    {
      int firstWsRev = -1;
      int j = 0;
      for (;j<nbEl && firstWsRev == -1;j++) 
      {
        // The vertical line passes through the middle of the icon of the first visible revision,
        // just right of the shared info column.
        if (graphicElementInWsSet.elementAt(j) instanceof ADLGraphicWsRevision && ((ADLGraphicWsRevision)graphicElementInWsSet.elementAt(j)).isVisible()==true) firstWsRev = j;
      }
      graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(firstWsRev);
      lineX = posX + WS_REV_SPACE_X + graphicWsRevision.getWsRevisionInfo().getWidth() + (graphicWsRevision.getWsRevisionIcon().getWsRevWidth()/2);
      // The extra 5 pixels apply only when at least one revision info field is shown by the
      // preferences.
      if (ADLCMHistoryPreferencesManager.wsRevIdentifier == true || ADLCMHistoryPreferencesManager.wsRevDate == true || ADLCMHistoryPreferencesManager.wsRevUser == true) lineX +=5;
    }
    
    nextWsRevButton.setPosition(posX+width-nextWsRevButton.getWidth()-WS_REV_SPACE_X, posY);
    posY+=nextWsRevButton.getHeight();
    // The line runs SPACE_AT_END past the bottom button, and the arrow fills its last ARROW_HEIGHT
    // pixels.
    lineHeight = posY+SPACE_AT_END-lineY;
   }

/**
Draws this {@link ADLGraphicWorkspace} object. Do not call this method directly.
@param g Graphics.
*/ 

  public void paint(Graphics g)
  {
  }
  
/**
Draws this {@link ADLGraphicWorkspace} object.
@param g Graphics.
@param r Clip zone.
*/

  public void paint(Graphics g, Rectangle r)
  {
    ADLGraphicElement graphicElement;
    int nbEl;
    int i;
       
    g.setColor(Color.black);
    g.setFont(new Font("Dialog", Font.PLAIN, 11));
    g.drawString(CATJTINLS.getText("ADLCMHistoryGUI", "0180", new String[] {workspace.getCaseName()}), wsTitleX, wsTitleY);
    g.drawString(CATJTINLS.getText("ADLCMHistoryGUI", "0181", new String[] {workspace.getWorkspaceTree().getCaseName()}), wsTreeTitleX, wsTreeTitleY);
    g.drawLine(x, wsTreeTitleY+5+SPACE_FOR_TITLE, x+width, wsTreeTitleY+5+SPACE_FOR_TITLE);
    g.drawLine(lineX,lineY,lineX,lineY+lineHeight);
    if (previousWsRevButton.isVisible()==true) previousWsRevButton.paint(g);
    graphicElement = null;
    nbEl = graphicElementInWsSet.size();
    for(i=0;i<nbEl;i++)
    {
      graphicElement = (ADLGraphicElementInWorkspace)graphicElementInWsSet.elementAt(i);
      // Elements are painted only where they intersect the clip zone. The two outer buttons, the
      // captions and the line are always painted.
      if (graphicElement.isVisible()==true && r.intersects(new Rectangle(graphicElement.getX(), graphicElement.getY(), graphicElement.getWidth(), graphicElement.getHeight()))) graphicElement.paint(g);
    }
    if (nextWsRevButton.isVisible()==true) nextWsRevButton.paint(g);
    g.setColor(Color.black);
    // The arrow is a triangle with a 10 pixel base, ARROW_HEIGHT above the line end and pointing
    // down to it. For example, lineX 100 gives the X points 95, 105 and 100.
    int[] xCoord = {lineX-ARROW_WIDTH/2, lineX+ARROW_WIDTH/2, lineX};
    int[] yCoord = {lineY+lineHeight-ARROW_HEIGHT, lineY+lineHeight-ARROW_HEIGHT, lineY+lineHeight};
    g.fillPolygon(xCoord, yCoord, xCoord.length);
  }

/**
Calculates height of all Workspace revisions.
@return Height of all Workspace revisions.
*/

  private int calculateWsRevisionHeight()
  {
    int total=0;
    int i;
    int nbEl = graphicElementInWsSet.size();
    ADLGraphicElementInWorkspace graphicElementInWorkspace;
    for (i=0;i<nbEl;i++)
    {
      graphicElementInWorkspace = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      // Every visible element, collapsed buttons included, counts its height plus one WS_REV_GAP.
      if (graphicElementInWorkspace.isVisible()==true) total+=graphicElementInWorkspace.getHeight()+WS_REV_GAP;
    }
    return total;
  }

/**
Enable or disable this {@link ADLGraphicWorkspace} object and all its inherents components.
@param enable State.
*/ 

  public void setEnabled(boolean enable)
  {
    this.enabled = enable;
    ADLGraphicElementInWorkspace graphicElementInWorkspace;
    int i;
    int nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      graphicElementInWorkspace = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      // Only elements of the vector are updated. The two outer buttons are not.
      graphicElementInWorkspace.setEnabled(enable);
    }
  }  

/**
Clears all tool tips.
*/ 

  public void clearToolTipText()
  {
    ADLGraphicElementInWorkspace graphicElementInWorkspace;
    int i;
    int nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      graphicElementInWorkspace = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      graphicElementInWorkspace.clearToolTipText();
    }
  }

/**
  Select {@link ADLGraphicWsRevision} which are inside the zone r.
  @param r Rectangle.
*/

  public void selectWsRevisions(Rectangle r)
  {
    if (r.intersects(new Rectangle(x, y, width, height))==false) return;
    int nbEl = graphicElementInWsSet.size();
    for (int i=0;i<nbEl;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision) ((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i)).selectWsRevisions(r);
    }
  }  

/**
Collapse all revisions and buttons which are selected. Two cases are possible:<BR>
<UL>
<LI>The {@link ADLGraphicWsRevision} being collapsed are not surrounded by visible revisions or buttons. The collapse consists in removing them and adding instead one button.
<LI>One of the revisions being collapsed is surrounded by a visible button or revisions. Then existing buttons are destroyed and the collapse consists in removing them and adding instead one button.
</UL>
When the revisions are removed, their graphic synchronizations are destroyed too.
*/ 

  public void collapseAllSelectedWsRev()
  {
    int nbEl = selectedWsRevisions.size();
    int rank=0, i;
    Vector temp = new Vector();
    if (nbEl>0)
    {
      rank = ((ADLGraphicWsRevision) selectedWsRevisions.elementAt(0)).getWorkspaceRevision().getRank();
      temp.addElement(selectedWsRevisions.elementAt(0));
    }
    for (i=1;i<nbEl;i++)
    {
      // selectedWsRevisions is kept sorted by rank by addSelectedWsRevisions, so this loop cuts
      // the selection into runs whose ranks climb by one. For ranks 3,4,5 the pre-increment makes
      // rank 4 and then 5, both match, and one run [3,4,5] is collapsed after the loop.
      if ((((ADLGraphicWsRevision) selectedWsRevisions.elementAt(i)).getWorkspaceRevision().getRank())==++rank) 
      {
        temp.addElement(selectedWsRevisions.elementAt(i));
      }
      else
      {
        collapseWsRevisions(temp);
        temp.removeAllElements();
        temp.addElement(selectedWsRevisions.elementAt(i));
        rank = ((ADLGraphicWsRevision) selectedWsRevisions.elementAt(i)).getWorkspaceRevision().getRank();
      }
    }
    // With an empty selection the loop leaves i at 1, so this test is false and no empty run
    // reaches collapseWsRevisions. With one selected revision i is 1 and equals nbEl, so that
    // revision is collapsed alone.
    if (i==nbEl) collapseWsRevisions(temp);
    selectedWsRevisions.removeAllElements();
  }

/**
Returns the first revision found at or after the position index.
@param index Position.
@return The first revision found at or after the position index, or null.
*/

  private ADLGraphicWsRevision getFirstWsRevVisibleAfterWsRevAt(int index)
  {
    int nbEl = graphicElementInWsSet.size();
    for (int i=index;i<nbEl;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision) return (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
    }
    return null;
  }  

/**
Collapse the given consecutive revisions into one collapsed button, reusing or merging the adjacent buttons if any.
@param temp Vector containing the {@link ADLGraphicWsRevision} to collapse.
*/ 

  private void collapseWsRevisions(Vector temp)
  {
    // 5 cases: 
    // *** 1 No button before and no button after
    // *** 2 No button before and a button after
    // *** 3 A button before and no button after
    // *** 4 A button before and the button after is {@link nextWsRevButton}
    // *** 5 A button before and a collapsed button after

    int firstRevIndex = graphicElementInWsSet.indexOf(temp.elementAt(0));
    int lastRevIndex = graphicElementInWsSet.indexOf(temp.elementAt(temp.size()-1));
    int i;
    int nbWs = graphicElementInWsSet.size();
    int spaceInPix;
    ADLGraphicPreviousWsRevButton previousButton = null;
    ADLGraphicButton nextButton = null;
    // previousButton is the collapsed button just above the run, or else the top
    // previousWsRevButton when it points at the run's first revision. The top and bottom buttons
    // are fields and are never stored in graphicElementInWsSet.
    if (firstRevIndex-1>=0)
    {
      if (graphicElementInWsSet.elementAt(firstRevIndex-1) instanceof ADLGraphicPreviousWsRevButton) previousButton = (ADLGraphicPreviousWsRevButton) graphicElementInWsSet.elementAt(firstRevIndex-1);
    }
    if (previousButton==null && previousWsRevButton.getNextGraphicWsRev()==temp.elementAt(0)) previousButton = previousWsRevButton;
    // Collapsed buttons inside the vector are ADLGraphicPreviousWsRevButton objects, even when
    // they act as the button after a run. When none follows, nextWsRevButton counts only if its
    // previous revision is the run's last one.
    if (lastRevIndex+1<nbWs) {if (graphicElementInWsSet.elementAt(lastRevIndex+1) instanceof ADLGraphicPreviousWsRevButton) nextButton = (ADLGraphicPreviousWsRevButton) graphicElementInWsSet.elementAt(lastRevIndex+1);}
    if (nextButton==null && nextWsRevButton.getPreviousGraphicWsRev()==temp.elementAt(temp.size()-1)) nextButton = nextWsRevButton;
 
    if (previousButton==null)
    {
      if (nextButton==null)
      {
        // Case 1
        ADLGraphicWsRevision previousWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(firstRevIndex-1);
        ADLGraphicWsRevision nextWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(lastRevIndex+1);
        ADLGraphicPreviousWsRevButton newButton = new ADLGraphicPreviousWsRevButton(this, previousWsRev, nextWsRev);
        newButton.calculatePositionDependingOnPrevious();
        int nbEl = temp.size();
        // The synchros of every collapsed revision are destroyed before the revisions leave the
        // vector.
        for (i=0;i<nbEl;i++) ((ADLGraphicWsRevision) temp.elementAt(i)).destroyGraphicSynchos();
        for (i=0;i<nbEl;i++) graphicElementInWsSet.removeElement(temp.elementAt(i)); 
        graphicElementInWsSet.insertElementAt(newButton, firstRevIndex);
        spaceInPix = spaceWithPreviousElement(nextWsRev);
        // The new button is usually shorter than the run it replaces. The revision after it is
        // pulled up by its excess space, but no further than its own synchro links allow.
        translateNegativeAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(nextWsRev), -spaceInPix);
        newButton.calculatePositionDependingOnNext();
      }
      else
      {
        // Case 2
        int totalHeightRemoved = 0;
        ADLGraphicWsRevision previousWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(firstRevIndex-1);
        ADLGraphicWsRevision wsRev;
        int nbEl = temp.size();
        for (i=0;i<nbEl;i++) ((ADLGraphicWsRevision) temp.elementAt(i)).destroyGraphicSynchos();
        for (i=0;i<nbEl;i++) 
        {
          wsRev = (ADLGraphicWsRevision) temp.elementAt(i);
          // Each removed revision frees its height plus one WS_REV_GAP. This total shrinks the
          // workspace only when the run ends at the bottom button.
          totalHeightRemoved += wsRev.getHeight() + WS_REV_GAP;
          graphicElementInWsSet.removeElement(temp.elementAt(i));
        } 
        nextButton.setPreviousGraphicWsRev(previousWsRev);
        if (nextButton!=nextWsRevButton)
        {
          nextButton.calculatePositionDependingOnPrevious();
          spaceInPix = spaceWithPreviousElement(((ADLGraphicPreviousWsRevButton) nextButton).getNextGraphicWsRev());
          translateNegativeAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(((ADLGraphicPreviousWsRevButton) nextButton).getNextGraphicWsRev()), -spaceInPix);
          ((ADLGraphicPreviousWsRevButton) nextButton).calculatePositionDependingOnNext();
        }
        else
        {
          nextButton.setPosition(x+width-nextButton.getWidth()-WS_REV_SPACE_X, nextButton.getY());
          addToHeight(-totalHeightRemoved);
        }
      }
    }
    else
    {
      if (nextButton==null)
      {
        // Case 3  
        ADLGraphicWsRevision nextWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(lastRevIndex+1);
        int nbEl = temp.size();
        for (i=0;i<nbEl;i++) ((ADLGraphicWsRevision) temp.elementAt(i)).destroyGraphicSynchos();
        for (i=0;i<nbEl;i++) 
        {
          graphicElementInWsSet.removeElement(temp.elementAt(i));
        }
        previousButton.setNextGraphicWsRev(nextWsRev);
        spaceInPix = spaceWithPreviousElement(previousButton.getNextGraphicWsRev());
        translateNegativeAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(previousButton.getNextGraphicWsRev()), -spaceInPix);
        if (previousButton!=previousWsRevButton) previousButton.calculatePositionDependingOnNext();
        else previousButton.setPosition(x+width-previousButton.getWidth()-WS_REV_SPACE_X, previousButton.getY());
      }
      else
      {
        if (nextButton==nextWsRevButton)
        {
          // Case 4
          nextButton.setPreviousGraphicWsRev(previousButton.getPreviousGraphicWsRev());
          int nbEl = temp.size();
          int totalHeightRemoved = 0;
          ADLGraphicWsRevision wsRev;
          for (i=0;i<nbEl;i++) ((ADLGraphicWsRevision) temp.elementAt(i)).destroyGraphicSynchos();
          for (i=0;i<nbEl;i++) 
          {
            wsRev = (ADLGraphicWsRevision) temp.elementAt(i);
            totalHeightRemoved += wsRev.getHeight() + WS_REV_GAP;
            graphicElementInWsSet.removeElement(temp.elementAt(i));
          } 
          // In case 4 the button above the run is removed as well. Its height and gap are added to
          // the space freed, and the bottom button takes over its previous revision.
          totalHeightRemoved += previousButton.getHeight() + WS_REV_GAP;
          graphicElementInWsSet.removeElement(previousButton);
          nextButton.setPosition(x+width-nextButton.getWidth()-WS_REV_SPACE_X, nextButton.getY());
          addToHeight(-totalHeightRemoved);
        }
        else
        {
          // Case 5
          previousButton.setNextGraphicWsRev(((ADLGraphicPreviousWsRevButton) nextButton).getNextGraphicWsRev());
          int nbEl = temp.size();
          for (i=0;i<nbEl;i++) ((ADLGraphicWsRevision) temp.elementAt(i)).destroyGraphicSynchos();
          for (i=0;i<nbEl;i++) 
          {
            graphicElementInWsSet.removeElement(temp.elementAt(i));
          } 
          graphicElementInWsSet.removeElement(nextButton);
          spaceInPix = spaceWithPreviousElement(previousButton.getNextGraphicWsRev());
          translateNegativeAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(previousButton.getNextGraphicWsRev()), -spaceInPix);
          if (previousButton!=previousWsRevButton) previousButton.calculatePositionDependingOnNext();
          else previousButton.setPosition(x+width-previousButton.getWidth()-WS_REV_SPACE_X, previousButton.getY());
        }
      }
    }
  }

/**
Translates on the Y-axis the {@link ADLGraphicWsRevision} and all its synchronization objects and all
elements beyond.
@param wsRev {@link ADLGraphicWsRevision} from which all synchronization objects will be translated on Y-axis. Translation is carried out to the top or
to the bottom.
@param deltaY Translation.
*/

  protected void translateSynchronizedWsRev(ADLGraphicWsRevision wsRev, int deltaY)
  {
    int indexInGraphicSet = graphicElementInWsSet.indexOf(wsRev);
    // A collapsed button directly above a revision moves with it, so the gap between them is kept.
    if (indexInGraphicSet-1>=0 && graphicElementInWsSet.elementAt(indexInGraphicSet-1) instanceof ADLGraphicPreviousWsRevButton) ((ADLGraphicPreviousWsRevButton) graphicElementInWsSet.elementAt(indexInGraphicSet-1)).translateY(deltaY);
    wsRev.translateY(deltaY);
    int nbSync = wsRev.getGraphicSynchronizer().size();
    int i;
    ADLGraphicSynchro graphicSyncho;
    for (i=0;i<nbSync;i++)
    {
      graphicSyncho = (ADLGraphicSynchro) wsRev.getGraphicSynchronizer().elementAt(i);
      // Only the synchronizer side is followed here. Each synchronized revision moves its own
      // followers and the elements below it, possibly in other workspaces.
      if (graphicSyncho.isVisible()==true) graphicSyncho.getSynchronizedWsRev().translateSynchronizedWsRev(deltaY);
    }
    // Elements below are pushed down only where they come too close, or pulled up only as far as
    // their links allow. The direction depends on the sign of deltaY.
    if (deltaY>0) translatePositiveAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(wsRev)+1,deltaY);
    else translateNegativeAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(wsRev)+1,deltaY);
  }

/**
Translates on the Y-axis the synchronization object from which we start constructing synchronization.
@param wsRev Start {@link ADLGraphicWsRevision} this is the synchronization object from which we start constructing synchronization. This object is translated
on the Y-axis.
@param deltaY Translation.
@param backWsRev Rear this is a {@link ADLGraphicWsRevision} according to which we construct synchronization. In order to avoid recursive loops, no synchronization object
according to which we construct synchronization is translated.
*/

  protected void translateSynchronizationWsRev(ADLGraphicWsRevision wsRev, int deltaY, ADLGraphicWsRevision backWsRev)
  {
    int indexInGraphicSet = graphicElementInWsSet.indexOf(wsRev);
    if (indexInGraphicSet-1>=0 && graphicElementInWsSet.elementAt(indexInGraphicSet-1) instanceof ADLGraphicPreviousWsRevButton) ((ADLGraphicPreviousWsRevButton) graphicElementInWsSet.elementAt(indexInGraphicSet-1)).translateY(deltaY);
    wsRev.translateY(deltaY);
    // backWsRev is skipped in the synchronizer loop. This keeps a pair of linked revisions from
    // moving each other back and forth without end.
    if (wsRev.getGraphicSynchro()!=null && wsRev.getGraphicSynchro().isVisible()==true) wsRev.getGraphicSynchro().getSynchronizationWsRev().translateSynchronizationWsRev(deltaY, wsRev);
    int nbSync = wsRev.getGraphicSynchronizer().size();
    int i;
    ADLGraphicSynchro graphicSyncho;
    for (i=0;i<nbSync;i++)
    {
      graphicSyncho = (ADLGraphicSynchro) wsRev.getGraphicSynchronizer().elementAt(i);
      if (graphicSyncho.isVisible()==true && graphicSyncho.getSynchronizedWsRev()!=backWsRev) graphicSyncho.getSynchronizedWsRev().translateSynchronizedWsRev(deltaY);
    }
    if (deltaY>0) translatePositiveAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(wsRev)+1,deltaY);
    else translateNegativeAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(wsRev)+1,deltaY);
  }

/**
Translates all elements beyond the index if there is not enough space with the previous element. This method is used when a revision or a new button is inserted or a
synchronized or construct revision has been translated and we need to reconstruct the display
which consists in translating all the elements according to that element. The translation takes into account that there must
be a fixed space between all elements.
@param index Index in the vector graphicElementInWsSet from which translation is carried out on the elements located beyond.
@param translationY Translation on Y-axis.
*/       

  protected void translatePositiveAllElementsAfterIndexAt(int index,int translationY)
  {
    int space;
    int nbRev = graphicElementInWsSet.size();
    int i;
    boolean stop = true;
    ADLGraphicElement graphicPreviousWsRev=null, graphicElement=null; 
    int translation = translationY;
    // index must be at least 1, because each element is compared with the one before it. Pushing
    // stops at the first visible element that already has a full WS_REV_GAP. For example, if the
    // previous element ends at 200 and this one starts at 210, the space is 10 and the element
    // moves down by 15, to 225.
    for (i=index;i<nbRev && stop==true;i++)
    {      
      graphicPreviousWsRev = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i-1);
      graphicElement = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      if (graphicElement.isVisible()==true)
      {
        space = graphicElement.getY()-(graphicPreviousWsRev.getY()+graphicPreviousWsRev.getHeight());
        if (space>=WS_REV_GAP) stop = false;
        else
        {
          translation = WS_REV_GAP-space;
          if (graphicElement instanceof ADLGraphicWsRevision) ((ADLGraphicWsRevision) graphicElement).recursiveTranslateY(translation);
          else ((ADLGraphicPreviousWsRevButton) graphicElement).translateY(translation);
        }
      }
    }
    // When the push reaches the end of the vector, the workspace grows by the last shift so the
    // bottom button and line follow.
    if (i==nbRev && stop==true) addToHeight(translation);
  }

/**
Translates all elements beyond the index if there is too much space with the previous element, the translation does
not exceed the value translationY. This method works like the method translatePositiveAllElementsAfterIndexAt()
but goes in the other direction.
@param index Index in the vector graphicElementInWsSet from which translation is carried out on the elements located beyond.
@param translationY Translation on Y-axis. 
*/       

  protected void translateNegativeAllElementsAfterIndexAt(int index, int translationY)
  {
    int i;
    int nbRev = graphicElementInWsSet.size();
    int j;
    boolean allInvisible = true;
    for (j=index;j<nbRev && allInvisible==true;j++)
    {
      if (((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(j)).isVisible()==true) allInvisible = false;
    }
    // translationY is negative or zero, and translation holds the size of the move upwards.
    int translation = -translationY;
    int maxNegativeTranslationY=0;
    boolean stop = true;
    ADLGraphicElementInWorkspace graphicElement = null; 
    for (i=index;i<nbRev && stop==true;i++)
    {      
      graphicElement = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      if (graphicElement.isVisible()==true)
      {
        if (graphicElement instanceof ADLGraphicWsRevision)
        {
          // A revision moves up by the smaller of the requested amount and the slack that it and
          // all its linked revisions have. Pulling stops at the first revision with no slack.
          translation = ((ADLGraphicWsRevision) graphicElement).maximumNegativeTranslationY((ADLGraphicWsRevision) graphicElement);
          if (translation>0) 
          {
            if (translation>-translationY) translation = -translationY;
            ((ADLGraphicWsRevision) graphicElement).recursiveTranslateY(-translation);
          }
          else stop = false;
        }
        else
        {
          // A collapsed button may rise only as far as the revision after it could. That revision
          // must be at i+1, so a collapsed button is never the last element of the vector.
          maxNegativeTranslationY = maximumNegativeTranslationY((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i+1), null);
          if (translation>maxNegativeTranslationY) translation = maxNegativeTranslationY;
          if (translation>0) ((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).translateY(-translation);
          else stop = false;
        }
      }
    }
    // If nothing visible lies after index, the full requested amount comes off the height.
    // Otherwise the height shrinks only when every element down to the end could move.
    if ((i==nbRev && stop==true) || allInvisible==true)
    {
      if (translation>0) translation = -translation;
      addToHeight(translation);
    }
  }

/**
Returns the space between this element and a previous element in pixels.
@param graphicElement ADLGraphicElementInWorkspace. The space between this element and this element must be calculated.
@return Space in pixels. 
*/      

  protected int spaceWithPreviousElement(ADLGraphicElementInWorkspace graphicElement)
  {
    int graphicElementIndex = graphicElementInWsSet.indexOf(graphicElement);
    ADLGraphicElementInWorkspace graphicPreviousWsRev = null;
    int i = graphicElementIndex-1;
    for (;i>=0;i--)
    {
      graphicPreviousWsRev = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      // The result is the space beyond the required WS_REV_GAP to the nearest visible element
      // above. For example, if that element ends at 300 and this one starts at 340, the result is
      // 15. Invisible elements are skipped.
      if (graphicPreviousWsRev.isVisible()==true) return (graphicElement.getY()-(graphicPreviousWsRev.getY()+graphicPreviousWsRev.getHeight()))-WS_REV_GAP;
    }
    // With no visible element above, the space is measured from firstElementY and no gap is taken
    // off.
    return graphicElement.getY()-firstElementY;
  }	

/**
Returns the space between this element and a previous element in pixels and does not take into account the previous button. This method is very useful
when it is necessary to calculate if a collapsed button for Next can recollapse. The space then is varied with regard to the previous collapsed button.
@param graphicElement ADLGraphicElementInWorkspace. The space between this element and this element must be calculated.
@return Space in pixels. 
*/      

  protected int spaceWithPreviousElementExceptButton(ADLGraphicElementInWorkspace graphicElement)
  {
    int graphicElementIndex = graphicElementInWsSet.indexOf(graphicElement);
    ADLGraphicElementInWorkspace graphicPreviousButton = null;
    ADLGraphicWsRevision graphicWsRevision = null;
    if (graphicElementIndex-1>=0)
    {
      if (!(graphicElementInWsSet.elementAt(graphicElementIndex-1) instanceof ADLGraphicPreviousWsRevButton))
      {
        graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(graphicElementIndex-1);
        return (graphicElement.getY()-(graphicWsRevision.getY()+graphicWsRevision.getHeight())-WS_REV_GAP);
      }
      else
      {
        if (graphicElementIndex-2>=0)
        {
          graphicPreviousButton = (ADLGraphicPreviousWsRevButton) graphicElementInWsSet.elementAt(graphicElementIndex-1);
          graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(graphicElementIndex-2);
          // A collapsed button just above is counted as free space, with its height and its gap.
          // This shows how far the revision could rise if the button merged away. For example, a
          // revision at 400 below a 20 pixel button under a revision ending at 300 gives
          // 400-300-25-(20+25) = 30.
          return graphicElement.getY()-(graphicWsRevision.getY()+graphicWsRevision.getHeight())-WS_REV_GAP-(graphicPreviousButton.getHeight()+WS_REV_GAP);
        }
        else return graphicElement.getY()-firstElementY;
      }
    }
    else return graphicElement.getY()-firstElementY;
  }    

/**
Gives the maximum shift on the negative Y-axis which can have a {@link ADLGraphicWsRevision} object if it is surrounded by all its synchronizes
and synchronization objects. This method is used when we are trying to construct the positioning an position synchro or construct revisions.
@param graphicWsRevision {@link ADLGraphicWsRevision} from which all synchronization objects will be traced and will be used to calculate the minimal space and to calculate
the maximum shift on the negative Y-axis. 
@param startingWsRev {@link ADLGraphicWsRevision} is the starting node of all the calls and gets out of the recursive loop for synchronization
by remounting the side returning from which we have come for an earlier synchronization.
@return Maximum shift on the negative Y-axis which include all its synchronize and synchronization.
*/              

  protected int maximumNegativeTranslationY(ADLGraphicWsRevision graphicWsRevision, ADLGraphicWsRevision startingWsRev)
  {
    // Linked revisions in other workspaces move together, so the allowed lift is the smallest
    // slack found across the whole linked group.
    int space = spaceWithPreviousElementExceptButton(graphicWsRevision);
    ADLGraphicWsRevision graphicSyncWsRev;
    int i;
    int minSpace;
    int nbSync;
    ADLGraphicSynchro graphicSyncho;

    // Synchronization
    if (graphicWsRevision.getGraphicSynchro()!=null && graphicWsRevision.getGraphicSynchro().isVisible()==true)
    {
      graphicSyncWsRev = graphicWsRevision.getGraphicSynchro().getSynchronizationWsRev();
      // startingWsRev is the revision the recursion came from. Skipping it stops the walk from
      // going back along the same link.
      if (graphicSyncWsRev!=startingWsRev)
      {
        // Each linked revision is measured by its own workspace, because getOwner() can be another
        // ADLGraphicWorkspace.
        minSpace = graphicSyncWsRev.getOwner().maximumNegativeTranslationY(graphicSyncWsRev, graphicWsRevision);
        if (minSpace < space) space = minSpace;
      }
    }
   
    // Synchronizer
    nbSync = graphicWsRevision.getGraphicSynchronizer().size();
    for (i=0;i<nbSync;i++)
    {
      graphicSyncho = (ADLGraphicSynchro) graphicWsRevision.getGraphicSynchronizer().elementAt(i);
      if (graphicSyncho.isVisible()==true)
      {
        graphicSyncWsRev = graphicSyncho.getSynchronizedWsRev();
        if (graphicSyncWsRev!=startingWsRev)
        {
          minSpace = graphicSyncWsRev.getOwner().maximumNegativeTranslationY(graphicSyncWsRev, graphicWsRevision);
          if (minSpace < space) space = minSpace;
        }
      }
    }
    return space;
  }

/**
Displays all synchronizations which belong to this {@link ADLGraphicWorkspace} object.
*/    

  public void displayAllSynchro()
  {
    // Synchros are drawn only for a workspace that has a parent workspace.
    if (getParentWorkspace()==null) return;
    int i;
    ADLGraphicWsRevision graphicWsRevision, firstWsRev=null, lastWsRev=null;
    int nbWsRevision = graphicElementInWsSet.size();
    ADLCMJDbMappedObject object=null, object2=null;
    // object and object2 are the partner revisions of the first and last synchronized revisions.
    // They bound the range looked up below.
    for(i=0;i<nbWsRevision && object==null;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        firstWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
        if (firstWsRev.isSynchronizedWsRev()==true) object = firstWsRev.getWorkspaceRevision().getSyncWithWsRev();
      }
    }
    for(i=nbWsRevision-1;i>=0 && object2==null;i--)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        lastWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
        if (lastWsRev.isSynchronizedWsRev()==true) object2 = lastWsRev.getWorkspaceRevision().getSyncWithWsRev();
      }
    }
    ADLGraphicWsAndFile ownerFileRev = null;
    ownerFileRev = owner.getOwner().hasWorkspace(((ADLCMJDbMappedObject) getParentWorkspace()).getIdentifier());
    // If the parent workspace is not displayed, its revisions in that range are fetched from the
    // database named by the upper-cased tree database name before the synchros are built.
    if (ownerFileRev==null)
    {
      String dbName = getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase();
      owner.getOwner().getDbResult().searchWsRevOnFirstIdLastIdDbNameCmd(object.getIdentifier(), object2.getIdentifier(), dbName, owner.getOwner());      
      graphicWsRevision = null;
      for(i=0;i<nbWsRevision;i++) 
      {
        if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision) 
        {
          graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
          if (graphicWsRevision.isSynchronizedWsRev()==true)
          {
            owner.getOwner().addGraphicSynchro(graphicWsRevision);
            graphicWsRevision.getGraphicSynchro().setPosition();
          }
        }
      }  
    }
    else
    {
      ADLGraphicWsRevision graphicWsRevision1 = ownerFileRev.searchGraphicWsRevision(object.getIdentifier());
      ADLGraphicWsRevision graphicWsRevision2 = null;
      // The two end revisions are made first, so their partners exist before the revisions in
      // between get their synchros.
      if (graphicWsRevision1==null) 
      {
        makeSynchro(firstWsRev);
        graphicWsRevision1 = ownerFileRev.searchGraphicWsRevision(object.getIdentifier());
      }
      graphicWsRevision2 = ownerFileRev.searchGraphicWsRevision(object2.getIdentifier());
      if (graphicWsRevision2==null) 
      {
        makeSynchro(lastWsRev);
        graphicWsRevision2 = ownerFileRev.searchGraphicWsRevision(object2.getIdentifier());
      }
      ADLGraphicWsRevision graphicWsRev = null;
      for(i=0;i<nbWsRevision;i++)
      {
        if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
        {
          graphicWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
          if (graphicWsRev!=graphicWsRevision1 && graphicWsRev!=graphicWsRevision2 && graphicWsRev.isSynchronizedWsRev()==true)
          {
            // An existing synchro is shown again rather than rebuilt. hideAllSynchro keeps these
            // objects for this reason.
            if (graphicWsRev.getGraphicSynchro()==null) makeSynchro(graphicWsRev);
            else  graphicWsRev.getGraphicSynchro().setVisible(true);
            graphicWsRev.getGraphicSynchro().setPosition();
          }
        } 
      }
    }
    redrawAll();
  }

/**
Hides all synchronizes which belong to this {@link ADLGraphicWorkspace} object. Do not destroy the {@link ADLGraphicSynchro} object.
*/

  public void hideAllSynchro()
  {
    int i, nbWsRev;
    ADLGraphicWsRevision graphicWsRev; 
    nbWsRev = graphicElementInWsSet.size();
    graphicWsRev = null;
    for (i=0;i<nbWsRev;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision) 
      {
        graphicWsRev = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);   
        if (graphicWsRev.isSynchronizedWsRev()==true && graphicWsRev.getGraphicSynchro()!=null) 
        {
          // The synchro object is kept and only hidden, so displayAllSynchro can show it again.
          graphicWsRev.getGraphicSynchro().setVisible(false);
          graphicWsRev.getGraphicSynchro().setPosition();
        }
      }
    }    
    redrawAll();
  }  
  
/**
Saves the position X in order to use it later.
*/	
  
  public void saveX()
  {
    super.saveX();
    int nbEl;
    int i;
    saveLineX = lineX;
    saveTitleX = wsTitleX;
    previousWsRevButton.saveX();
    nextWsRevButton.saveX();
    nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      ((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).saveX();
    }
  }

/**
Translates all inherents objects on the X-axis, uses value registered at the call of method saveX(), the translation cannot so be added.
@param deltaX Translation on X-axis.
*/    

  public void reloadX(int deltaX)
  {
    super.reloadX(deltaX);
    int nbEl;
    int i;
    // reloadX starts from the values stored by saveX, so repeated calls do not add up. Two calls
    // with 10 leave things 10 pixels from the saved spot, not 20.
    lineX = saveLineX+deltaX; 
    wsTitleX = saveTitleX+deltaX; 
    // Both captions share the same X, set in setPosition, so one saved value serves both.
    wsTreeTitleX = saveTitleX+deltaX;
    previousWsRevButton.reloadX(deltaX);
    nextWsRevButton.reloadX(deltaX);
    nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      ((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).reloadX(deltaX);
    }
  }
  
/**
Translates on the X-axis this {@link ADLGraphicWorkspace}, the {@link ADLGraphicPreviousWsRevButton} and the {@link ADLGraphicNextWsRevButton} and all
{@link ADLGraphicWsRevision} which belong to the Workspace.
@param deltaX Translation.
@param r Clip zone.
*/	

  public void translateX(int deltaX, java.awt.Rectangle r)
  {
    super.translateX(deltaX);
    int nbEl;
    int i;
    lineX+=deltaX; 
    wsTitleX+=deltaX; 
    wsTreeTitleX+=deltaX;
    previousWsRevButton.translateX(deltaX);
    nextWsRevButton.translateX(deltaX);
    nbEl = graphicElementInWsSet.size();
    ADLGraphicElementInWorkspace graphicElement = null;
    boolean all = true;
    // A null clip zone moves every element. Otherwise only elements inside the zone move. The
    // line, captions and outer buttons always move.
    if (r==null) all = true;
    else all = false;
    for (i=0;i<nbEl;i++)
    {
      graphicElement = (ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i);
      if (all==true) graphicElement.translateX(deltaX);
      else 
      {
        if (r.intersects(new Rectangle(graphicElement.getX(), graphicElement.getY(), graphicElement.getWidth(), graphicElement.getHeight())))
        {
          graphicElement.translateX(deltaX);
        }
      }
    }
  }

/**
Makes a synchronization.
@see ADLGraphicWsAndFile#makeSynchro
@param graphicWsRevision {@link ADLGraphicWsRevision} corresponding to the starting side of the synchronization.
*/

  public void makeSynchro(ADLGraphicWsRevision graphicWsRevision)
  {
    owner.makeSynchro(graphicWsRevision);
  }

/**
Redraws all through the owner.
*/

  public void redrawAll()
  {
    owner.redrawAll();
  }

/**
Resets DrawingPanels and repaint.
*/

  public void setAndRepaintDrawingPanel()
  {
    owner.setAndRepaintDrawingPanel();
  }

/**
Returns the clip rectangle.
@return The clip rectangle.
*/

  public Rectangle getVisibleRect()
  {
    return owner.getVisibleRect();
  }  
  
/**
Displays a clip rectangle which begins with x and y.
@param x Position X.
@param y Position Y.
*/

  public void setVisibleRect(int x, int y)
  {
   owner.setVisibleRect(x,y);
  }

/**
Adds one or more {@link ADLGraphicWsRevision} to this {@link ADLGraphicWorkspace}.
@param geToInsertWsRevisions Vector containing the {@link ADLCMJWorkspaceRevision} to insert, ordered by rank.
@param g Graphics.
*/

  public void addWsRevisions(Vector geToInsertWsRevisions, Graphics g)
  {
    // The list must not be empty and must be sorted by rank. Only the first rank picks the
    // insertion point, and collapsed buttons are skipped while searching.
    int rank = ((ADLCMJWorkspaceRevision)geToInsertWsRevisions.elementAt(0)).getRank();
    int nbWsRevisions;
    int i;
    boolean stop = false;
    nbWsRevisions = graphicElementInWsSet.size();
    ADLCMJWorkspaceRevision workspaceRevision;
    
    // Insert before the first {@link ADLGraphicWsRevision} whose rank is higher than the rank of the first revision to insert.
    for (i=0;i<nbWsRevisions && !stop;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        workspaceRevision = ((ADLGraphicWsRevision)graphicElementInWsSet.elementAt(i)).getWorkspaceRevision();
        if (workspaceRevision.getRank()>rank)
        {
          stop = true;
          insertWsRevisionsBeforeWsRevAt(i, geToInsertWsRevisions, g);
        }
      }
    }
    // No revision with a higher rank was found. We add the {@link ADLGraphicWsRevision} at the end.
    if (stop==false)
    {
      // Inserting at the size of the vector appends after the last element.
      insertWsRevisionsBeforeWsRevAt(nbWsRevisions, geToInsertWsRevisions, g);
    }
  }

/**
Inserts all the {@link ADLCMJWorkspaceRevision} stored in the Vector parameter.
@param position Position in which the {@link ADLGraphicWsRevision} are inserted.
@param geToInsertWsRevisions Vector containing all the revisions to insert.
@param g Graphics.
*/

  private void insertWsRevisionsBeforeWsRevAt(int position, Vector geToInsertWsRevisions, Graphics g)
  {
    int i, j, nbWsRevisions, maxRevisionWidth, maxWidth, translationWidth, nextWsRevisionY, space, posY;
    Object tempRevision=null;
    boolean merge = false; // Boolean which know if it is necessary to combine the collapsed buttons of both sides of the sites.
    ADLGraphicPreviousWsRevButton graphicPreviousWsRevButton=null; // Previous button
    ADLGraphicWsRevision graphicWsRevision=null;

    boolean atEnd = (position==graphicElementInWsSet.size()); // Boolean which know if we insert revisions at the end or not.
    ADLGraphicWsRevision tempWsRevisionReferential = null;
    // The referential revision fixes the X position, info width and starting Y of the inserted
    // block. When inserting at the end it is the last element, which is cast as a revision.
    if (atEnd) tempWsRevisionReferential = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(graphicElementInWsSet.size()-1);
    else
    {
      if (graphicElementInWsSet.elementAt(position) instanceof ADLGraphicWsRevision) tempWsRevisionReferential = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(position);
      else System.out.println("**** CRASH !!!!");
    }
    int wsRevWidthReferential = tempWsRevisionReferential.getWsRevisionInfo().getWidth(); // Width of the Workspace revison referential.
     
    if (position-1>=0) 
    {
      if (graphicElementInWsSet.elementAt(position-1) instanceof ADLGraphicPreviousWsRevButton) graphicPreviousWsRevButton = (ADLGraphicPreviousWsRevButton) graphicElementInWsSet.elementAt(position-1);
    }    
     
    // Calculate the space which there is between the previous element or previous button and the {@link ADLGraphicWsRevision}
    // on which we are positioned. Also when {@link ADLGraphicWsRevision} are inserted, they must have always this space in number of
    // pixels already spaced which there is between this two elements.
    if (graphicPreviousWsRevButton==null) space = spaceWithPreviousElement(tempWsRevisionReferential);
    else space = spaceWithPreviousElement(graphicPreviousWsRevButton);
    nbWsRevisions = geToInsertWsRevisions.size(); // Number of {@link ADLCMJWorkspaceRevision} to insert.
    maxRevisionWidth = tempWsRevisionReferential.getWidth();
    maxWidth = wsRevWidthReferential;

    // First we insert all the new {@link ADLGraphicWsRevision} one by one and we calculate the maximum width of each {@link ADLGraphicWsRevision}.
    graphicWsRevision = null;
    // The list is walked from last to first and each new revision is inserted at the same
    // position, so the vector ends up in the order given.
    for (i=nbWsRevisions-1;i>=0;i--)
    {
      tempRevision = new ADLGraphicWsRevision(this, (ADLCMJWorkspaceRevision) geToInsertWsRevisions.elementAt(i));
      graphicWsRevision = (ADLGraphicWsRevision)tempRevision;
      graphicWsRevision.setDimension(g);
      if (maxWidth<graphicWsRevision.getWsRevisionInfo().getWidth()) maxWidth = graphicWsRevision.getWsRevisionInfo().getWidth(); 
      graphicElementInWsSet.insertElementAt(tempRevision,position);
    }
    
    // Special case: When we insert {@link ADLGraphicWsRevision} new in front of a collapsed button we check if
    // that will combine the two collapsed buttons.
    if (graphicPreviousWsRevButton!=null)
    {
      graphicPreviousWsRevButton.setNextGraphicWsRev((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(position));
      if (graphicPreviousWsRevButton.getPreviousGraphicWsRev()!=null && graphicPreviousWsRevButton.getNextGraphicWsRev()!=null)
      {
        // If the button's previous revision and its new next revision have consecutive ranks,
        // nothing is hidden between them. The button is then removed at the end of this method,
        // and the new revisions take its place.
        if ((graphicPreviousWsRevButton.getPreviousGraphicWsRev().getWorkspaceRevision().getRank()+1) == graphicPreviousWsRevButton.getNextGraphicWsRev().getWorkspaceRevision().getRank()) merge = true; 
      }
    }
    
    // Special case: if the width of one of the inserted revisions is superior to the width of the revision located before, then
    // we must translate all the {@link ADLGraphicWsRevision}, the buttons and their position X is modified according to the 
    // maximum width of the {@link ADLGraphicWsRevision} which belong to the Workspace.
    if (wsRevWidthReferential!=maxWidth)
    {
      // When a new revision's info is wider, every revision gets the wider info column. Icons,
      // collapsed buttons and the vertical line shift right by the difference. For example, with a
      // referential of 80 and a new info of 95, everything shifts 15.
      translationWidth = maxWidth - wsRevWidthReferential;
      int nbEl = graphicElementInWsSet.size();
      for (i=0;i<nbEl;i++)
      {
        if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
        {
          graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
          graphicWsRevision.setWsRevisionInfoWidth(maxWidth);
          graphicWsRevision.getWsRevisionIcon().translateX(translationWidth);
          if (maxRevisionWidth<graphicWsRevision.getWidth()) maxRevisionWidth = graphicWsRevision.getWidth();
        }
        else ((ADLGraphicElementInWorkspace) graphicElementInWsSet.elementAt(i)).translateX(translationWidth);
      }
      lineX += translationWidth;
    }
    else
    {
      for(i=position;i<position+nbWsRevisions;i++)
      {
        if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
        {
          graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
          graphicWsRevision.setWsRevisionInfoWidth(wsRevWidthReferential);
          // If the info width stays the same, only new revisions that still fit inside the current
          // width can raise maxRevisionWidth.
          if (maxRevisionWidth<graphicWsRevision.getWidth() && graphicWsRevision.getX()+graphicWsRevision.getWidth()<x+width) 
          {
            maxRevisionWidth = graphicWsRevision.getWidth();
          }
        }
      }
    }
    
    // Special case: if the width of one of the inserted revisions is superior to the width of the main rectangle
    // then this one must be enlarged and the its neighboring objects repositioned in order that they too are enlarged. 
    if (width < maxRevisionWidth+SPACE_FOR_TITLE)
    {
      // The workspace keeps a margin of SPACE_FOR_TITLE to the right of its widest revision. It
      // and its owner grow by the shortfall, and the owner lays out its elements again.
      translationWidth = maxRevisionWidth+SPACE_FOR_TITLE-width;
      previousWsRevButton.translateX(translationWidth);
      nextWsRevButton.translateX(translationWidth);
      width += translationWidth;
      owner.setWidth(owner.getWidth()+translationWidth);
      owner.replaceGraphicWsAndFile();
    }
    previousWsRevButton.setNextGraphicWsRev((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(0));
    
    // Positioning all inserted {@link ADLGraphicWsRevision}.
    if (atEnd) nextWsRevisionY = tempWsRevisionReferential.getY()+tempWsRevisionReferential.getHeight()+WS_REV_GAP; 
    else
    {
      // Without a collapsed button in front, the block starts where the referential could have
      // risen to, one WS_REV_GAP below the element above it.
      if (graphicPreviousWsRevButton==null) nextWsRevisionY = tempWsRevisionReferential.getY()-space;
      else
      {
        // For a merge, the block starts right under the revision above the button that is being
        // removed.
        if (merge==true) nextWsRevisionY = graphicPreviousWsRevButton.getPreviousGraphicWsRev().getY()+graphicPreviousWsRevButton.getPreviousGraphicWsRev().getHeight()+WS_REV_GAP;
        else 
        {
          graphicPreviousWsRevButton.calculatePositionDependingOnPrevious();
          nextWsRevisionY = graphicPreviousWsRevButton.getY()+graphicPreviousWsRevButton.getHeight()+WS_REV_GAP;
        }
      }
    } 
    int nbEl;
    for(i=position;i<position+nbWsRevisions;i++)
    {
      graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
      graphicWsRevision.setPosition(g, tempWsRevisionReferential.getX(), nextWsRevisionY);
      nextWsRevisionY = graphicWsRevision.getY() + graphicWsRevision.getHeight() + WS_REV_GAP;
    }
    // If we are not at the end we determine what is necessary to translate for the object which follows.
    if (!atEnd)
    {
      graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(position+nbWsRevisions-1);
      posY = graphicWsRevision.getY()+graphicWsRevision.getHeight()+WS_REV_GAP;
      // translationWidth here is the vertical distance the referential, or the button in front,
      // must move down to sit one gap below the block.
      if (graphicPreviousWsRevButton==null) translationWidth = posY - tempWsRevisionReferential.getY();
      else translationWidth = posY - graphicPreviousWsRevButton.getY();
      if (translationWidth>0)
      {
        if (graphicPreviousWsRevButton==null)
        {
          int nbSync = tempWsRevisionReferential.getGraphicSynchronizer().size();
          ADLGraphicSynchro graphicSyncho;
          if (tempWsRevisionReferential.getGraphicSynchro()!=null && tempWsRevisionReferential.getGraphicSynchro().isVisible()==true)
          {
            // When the referential has a visible synchro, the move goes through the revision at
            // the other end of that synchro. This keeps linked revisions aligned across
            // workspaces.
            tempWsRevisionReferential.getGraphicSynchro().getSynchronizationWsRev().translateSynchronizationWsRev(translationWidth, null);
          }
          else
          {
            if (nbSync>0)
            {
              graphicSyncho = null;
              tempWsRevisionReferential.translateY(translationWidth);
              for (j=0;j<nbSync;j++)
              {
                graphicSyncho = (ADLGraphicSynchro) tempWsRevisionReferential.getGraphicSynchronizer().elementAt(j);
                if (graphicSyncho.isVisible()==true) 
                {
                  graphicSyncho.getSynchronizedWsRev().translateSynchronizedWsRev(translationWidth);
                  // This push runs once for each visible synchronizer. Elements that already have
                  // a full gap stop it early.
                  translatePositiveAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(tempWsRevisionReferential)+1, translationWidth);
                }
              }
            }
            else
            {
              tempWsRevisionReferential.translateY(translationWidth);
              translatePositiveAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(tempWsRevisionReferential)+1, translationWidth);
            }
          }
        }  
        else translatePositiveAllElementsAfterIndexAt(graphicElementInWsSet.indexOf(tempWsRevisionReferential), translationWidth);
      }  
    } 
    nbEl = graphicElementInWsSet.size();
    // The bottom button always points to the last element, and the cast requires that element to
    // be a revision.
    nextWsRevButton.setPreviousGraphicWsRev((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(nbEl-1));
    nextWsRevButton.setPosition(x+width-nextWsRevButton.getWidth()-WS_REV_SPACE_X, nextWsRevButton.getY());
    if (merge==true)
    {
      // position-1 is the collapsed button in front of the block. The merge has made it
      // unnecessary.
      graphicElementInWsSet.removeElementAt(position-1);
    }
    // When appending, the workspace grows by the distance from the old last revision to the new
    // one. For example, old last at 500 and new last at 560 adds 60.
    if (atEnd==true) addToHeight(((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(nbEl-1)).getY()-tempWsRevisionReferential.getY());
    // Synchro positions depend on revision X, so they are refreshed only when the info width
    // changed.
    if (wsRevWidthReferential!=maxWidth) owner.getOwner().updateGraphicSynchros(); 
    previousWsRevButton.calculateXPositionDependingOnNext();
    nextWsRevButton.calculatePositionDependingOnPrevious();
  }

/**
Unselect all {@link ADLGraphicWsRevision} selected which belong to this {@link ADLGraphicWorkspace}.
@param g Graphics.
*/

  public void unSelectAllRevisions(Graphics g)
  {
    int nbEl = selectedWsRevisions.size();
    int i;
    ADLGraphicWsRevision wsRev;
    for (i=0;i<nbEl;i++)
    {
        wsRev = (ADLGraphicWsRevision) selectedWsRevisions.elementAt(i);  
        wsRev.unSelect(g);
    }
    selectedWsRevisions.removeAllElements();
    // The revision whose infos are shown is held in a static field shared by every workspace.
    // Clearing it also empties the info panel.
    if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS!=null)
    {
      ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS.unSelect(g);
      ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = null;
      owner.getOwner().getScrollPaneInfo().getDocument().clear();
    }
  }

/**
Adds a Workspace revision to the selected revisions, keeping them sorted by rank.
@param ws Workspace revision.
*/
  
  public void addSelectedWsRevisions(ADLGraphicWsRevision ws)
  {
    if (selectedWsRevisions.contains(ws)) return;
    int nbEl = selectedWsRevisions.size();
    if (nbEl==0) selectedWsRevisions.addElement(ws);
    else
    {
      int i = 0;
      for (;i<nbEl;i++)  
      {
        // Insertion keeps the list sorted by rank. A revision of equal rank goes after the
        // existing ones, and a revision already present is ignored. For example, inserting 6 into
        // ranks 2, 5, 9 puts it at index 2.
        if (ws.getWorkspaceRevision().getRank()<((ADLGraphicWsRevision) selectedWsRevisions.elementAt(i)).getWorkspaceRevision().getRank())
        {
          selectedWsRevisions.insertElementAt(ws, i);
          break;
        }
      }
      if (i==nbEl) selectedWsRevisions.addElement(ws);
    }
  }

/**
Removes a Workspace revision from the selected revisions.
@param ws Workspace revision.
*/  
  
  public void removeSelectedWsRevisions(ADLGraphicWsRevision ws)
  {
    selectedWsRevisions.removeElement(ws);
  }
    
/**
Searches for an {@link ADLGraphicWsRevision} for a given object identifier in the Workspace set.
@param identifier Identifier of the {@link ADLCMJWorkspaceRevision}.
@return The graphic Workspace revision, or null if not found.
*/    

  public ADLGraphicWsRevision searchGraphicWsRevision(String identifier)
  {
    int i, nbEl;
    ADLGraphicWsRevision graphicWsRevision;
    nbEl = graphicElementInWsSet.size();
    for(i=0;i<nbEl;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
        if ((graphicWsRevision.getWorkspaceRevision()).getIdentifier().equals(identifier)==true) return graphicWsRevision;
      }
    }
    return null;
  }

/**
Adds to its height the value of parameter h.
@param h Translation in pixels to add to the height of this object. 
*/

  private void addToHeight(int h)
  {
    // The bottom button, the vertical line, this workspace and its owner change height together. A
    // negative h shrinks them all.
    nextWsRevButton.translateY(h);
    lineHeight += h;
    height += h;
    owner.addToHeight(h);
  }

/**
Checks that not all the revisions of this Workspace are selected. If all of them are selected, a warning message is displayed.
@return True if at least one revision is not selected, else returns false.
*/
 
  public boolean checkCollapse()
  {
    int i;
    int nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      // The loop stops at the first revision that is not selected, and collapsed buttons are
      // skipped. An empty set also reaches the warning.
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision && ((ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i)).isSelected()==false) break;    
    }
    if (i!=nbEl) return true;
    else
    {
      String messageString = CATJTINLS.getText("ADLCMHistoryGUI", "0206", new String[] {workspace.getCaseName(), workspace.getWorkspaceTree().getCaseName()});
      JDialog messageBox = new JOptionPane(messageString,JOptionPane.WARNING_MESSAGE).createDialog(owner.getOwner(), CATJTINLS.getText("ADLCMJServices", "0301"));
      messageBox.setLocationRelativeTo(owner.getOwner());
      messageBox.show();
      return false;
    }
  }

/**
Returns the number of revisions selected for this {@link ADLGraphicWorkspace}.
@return The number of revisions selected for this {@link ADLGraphicWorkspace}.
*/
  
  public int getNumberOfRevisionsSelected()
  {
    return selectedWsRevisions.size();
  }
 
/**
Returns true if this Workspace contains synchronized revisions whose synchronization is not visible, else returns false.
@return True if this Workspace contains synchronized revisions whose synchronization is not visible, else returns false.
*/ 

  public boolean hasHiddenSynchronization()
  {
    int i;
    ADLGraphicWsRevision graphicWsRevision;
    int nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
        if (graphicWsRevision.isSynchronizedWsRev()==true)
        {
          // A synchronized revision counts as hidden when it has no synchro object yet, or when
          // its synchro is not visible.
          if ((graphicWsRevision.getGraphicSynchro()==null) || 
              (graphicWsRevision.getGraphicSynchro()!=null && graphicWsRevision.getGraphicSynchro().isVisible()==false)) return true;
        }
      }
    }
    return false;  
  }

/**
Returns true if this Workspace contains a visible synchronization, else returns false.
@return True if this Workspace contains a visible synchronization, else returns false.
*/  
 
   public boolean hasDisplayedSynchronization()
  {
    int i;
    ADLGraphicWsRevision graphicWsRevision;
    int nbEl = graphicElementInWsSet.size();
    for (i=0;i<nbEl;i++)
    {
      if (graphicElementInWsSet.elementAt(i) instanceof ADLGraphicWsRevision)
      {
        graphicWsRevision = (ADLGraphicWsRevision) graphicElementInWsSet.elementAt(i);
        if (graphicWsRevision.getGraphicSynchro()!=null && graphicWsRevision.getGraphicSynchro().isVisible()==true) return true;
      }
    }
    return false;  
  }

}
