package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The graphic synchronization link
 */
public class ADLGraphicSynchro extends ADLSynchro
{
  // the synchronized graphic revision
  protected ADLGraphicWsRevision synchronizedWsRev;
  // the synchronization graphic revision
  protected ADLGraphicWsRevision synchronizationWsRev;

  // is the synchronization link is visible
  protected boolean visible;

  // the width of the vertical part of the line
  private static final int LINE_WIDTH = 4;

  // the minimum height of the vertical part of the synchronization line between
  // the ws revisions
  private static final int MINIMUM_LINE_HEIGHT = 7;
  // the height of the vertical part of the synchronization line between the ws
  // revisions
  protected int synchronizationWsRevLineHeight = MINIMUM_LINE_HEIGHT;

  // the x coordinate of the arrow of the synchronization
  protected int arrowX;
  // the y coordinate of the arrow of the synchronization
  protected int arrowY;

  // the minimum height of the vertical part of the synchronization line between
  // the synchronized ws revision and the icon of the ws
  private final int MINIMUM_ARROW_LINE_HEIGHT = 9;
  // the height of the vertical part of the synchronization line between the
  // synchronized ws revision and the icon of the ws
  protected int arrowLineHeight;

  // the width of the arrow
  private static final int ARROW_WIDTH = 12;
  // the height of the arrow
  private static final int ARROW_HEIGHT = 12;

  // the x coordinate of the synchronisation element
  protected int synchronisationX;
  // the y coordinate of the synchronisation element
  protected int synchronisationY;

  // the x coordinate of the arrow when saving
  private int saveArrowX;
  // the x coordinate of the synchronisation element when saving
  private int saveSynchronisationX;

  /**
   * the constructor of a synchronization link between the revisions
   * 
   * @param wsRevision the synchronized ws revision
   * @param synchronizationWsRev the synchronization ws revision
   */
  public ADLGraphicSynchro(ADLGraphicWsRevision wsRevision, ADLGraphicWsRevision synchronizationWsRev)
  {
    super(wsRevision.getWorkspaceRevision(), synchronizationWsRev.getWorkspaceRevision());
    synchronizedWsRev = wsRevision;
    this.synchronizationWsRev = synchronizationWsRev;

    // init needs both fields set: it registers this link in both revisions and hides it. The next
    // line makes it visible again, so only a link built here starts visible.
    init();

    visible = true;

    // setDimension reads the positions of both revisions, so it runs after they are stored.
    setDimension();
  }

  /**
   * is the synchronisation visible or not
   * 
   * @return visible the synchronisation visible or not
   */
  public boolean isVisible()
  {
    return visible;
  }

  /**
   * get the synchronized ws revision
   * 
   * @return the synchronized ws revision
   */
  public ADLGraphicWsRevision getSynchronizedWsRev()
  {
    return synchronizedWsRev;
  }

  /**
   * get the synchronization ws revision
   * 
   * @return the synchronization ws revision
   */
  public ADLGraphicWsRevision getSynchronizationWsRev()
  {
    return synchronizationWsRev;
  }

  /**
   * set the synchronized revision
   * 
   * @param wsRevision the synchronized ws revision
   */
  public void setSynchronizedWsRev(ADLGraphicWsRevision wsRevision)
  {
    synchronizedWsRev = wsRevision;
  }

  /**
   * set the synchronization revision
   * 
   * @param wsRevision the synchronization ws revision
   */
  public void setSynchronizationWsRev(ADLGraphicWsRevision wsRevision)
  {
    synchronizationWsRev = wsRevision;
  }

  /**
   * set the visible to true or false
   * 
   * @param visible is the synchronisation visible or not
   */
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  /**
   * compute stable dimensions independently of the positionning (no calls to
   * setPosition in ADLGraphicSynchro)<br>
   * this function must be called when an icon moves (setDimension is called
   * whenever ADLDrawingJPanel.resetPosition is called)
   */
  public void setDimension()
  {
    // When the synchronized icon sits at the top of its revision, the arrow line gets its minimum
    // height of 9.
    if (synchronizedWsRev.getWsRevisionIcon().getWsRevY() == synchronizedWsRev.getY())
    {
      arrowLineHeight = MINIMUM_ARROW_LINE_HEIGHT;
    }
    else
    {
      // Otherwise the height is the space between the icon top and the info top, less the 12-pixel
      // arrow head; for example, info y 150 and icon y 100 give 38. Results of 9 or less become 9.
      arrowLineHeight = synchronizedWsRev.getWsRevisionInfo().getY() - synchronizedWsRev.getWsRevisionIcon().getWsRevY() - ARROW_HEIGHT;
      if (arrowLineHeight <= MINIMUM_ARROW_LINE_HEIGHT)
      {
        arrowLineHeight = MINIMUM_ARROW_LINE_HEIGHT;
      }
    }

    // This is the distance from the bottom of the synchronization icon to the bottom of its
    // revision, plus 4. For example, revision y 100, height 60, icon y 110 and height 30 give 24.
    // It is never less than 7.
    synchronizationWsRevLineHeight
        = synchronizationWsRev.getY() + synchronizationWsRev.getHeight() - (synchronizationWsRev.getWsRevisionIcon().getWsRevY() + synchronizationWsRev.getWsRevisionIcon().getWsRevHeight()) + 4;
    if (synchronizationWsRevLineHeight < MINIMUM_LINE_HEIGHT)
    {
      synchronizationWsRevLineHeight = MINIMUM_LINE_HEIGHT;
    }
  }

  /**
   * set the position of the synchronization link
   */
  public void setPosition()
  {
    if (visible)
    {
      // Both x values center the 4-pixel line on an icon; for example, icon x 200 and width 40
      // give 218.
      arrowX = synchronizedWsRev.getWsRevisionIcon().getWsRevX() + synchronizedWsRev.getWsRevisionIcon().getWsRevWidth() / 2
          - LINE_WIDTH / 2;
      // arrowY is the top of the arrow line. With the 12-pixel head below it, the arrow tip ends
      // exactly at the top of the synchronized icon.
      arrowY = synchronizedWsRev.getWsRevisionIcon().getWsRevY() - ARROW_HEIGHT - arrowLineHeight;

      synchronisationX = synchronizationWsRev.getWsRevisionIcon().getWsRevX() + synchronizationWsRev.getWsRevisionIcon().getWsRevWidth() / 2
          - LINE_WIDTH / 2;
      // The lower line starts at the bottom of the synchronization icon and ends at
      // synchronisationY + synchronizationWsRevLineHeight, which is where arrowY has to meet it
      // (see isAligned).
      synchronisationY = synchronizationWsRev.getWsRevisionIcon().getWsRevY() + synchronizationWsRev.getWsRevisionIcon().getWsRevHeight();

      // Revisions are moved only when the ends do not meet, and one side is shifted by the exact
      // gap. Line heights are not changed here.
      if (arrowY < synchronisationY + synchronizationWsRevLineHeight)
      {
        // the arrow has to be repositioned in the y axis
        int tempMaovementY = (synchronisationY + synchronizationWsRevLineHeight) - arrowY;
        synchronizedWsRev.translateSynchronizedWsRev(tempMaovementY);
      }
      else if (arrowY > synchronisationY + synchronizationWsRevLineHeight)
      {
        // the synchronization link has to be repositioned in the y axis
        int tempMaovementY = arrowY - synchronisationY - synchronizationWsRevLineHeight;
        synchronizationWsRev.translateSynchronizationWsRev(tempMaovementY, synchronizedWsRev);
      }
    }
    else
    // the synchronization is not visible
    {
      // A hidden link no longer holds the revisions apart, so the free space above each one is
      // used to move one of them back up.
      int space1 = synchronizedWsRev.spaceWithPreviousElementExceptButton();
      int space2 = synchronizationWsRev.spaceWithPreviousElementExceptButton();
      // This equals space1 > 0 and space2 >= 0. Any negative space, or both spaces zero, leaves
      // everything in place.
      if (((space1 > 0) && (space2 == 0)) || ((space1 > 0) && (space2 > 0)))
      {
        // move the synchronized ws revision up
        int index;
        // The upward move is capped by the smallest space above the synchronized revision of each
        // visible link in getGraphicSynchronizer of the synchronized revision.
        int supMovementY = space1;
        if (synchronizedWsRev.getGraphicSynchronizer().size() > 0)
        {
          int size = synchronizedWsRev.getGraphicSynchronizer().size();
          for (index = 0; index < size; index++)
          {
            ADLGraphicSynchro tempSync = (ADLGraphicSynchro) synchronizedWsRev.getGraphicSynchronizer().elementAt(index);

            if (tempSync.isVisible())
            {
              int tempSpace = tempSync.getSynchronizedWsRev().spaceWithPreviousElement();
              if (tempSpace < supMovementY)
              {
                supMovementY = tempSpace;
              }
            }
          }
        }
        synchronizedWsRev.translateSynchronizedWsRev(-supMovementY);

      }
      else if ((space1 == 0) && (space2 > 0))
      {
        // move the synchronization ws revision up
        int supMovementY = space2;
        // The upward move of the synchronization revision is capped by how far it can go up
        // relative to the synchronized revision.
        int tempSpaceWithSynchronized = synchronizationWsRev.maximumNegativeTranslationY(synchronizedWsRev);
        if (tempSpaceWithSynchronized < supMovementY)
        {
          supMovementY = tempSpaceWithSynchronized;
        }
        synchronizationWsRev.translateSynchronizationWsRev(-supMovementY, synchronizedWsRev);
      }
    }
  }

  /**
   * paint the synchronization link in the graphic component
   * 
   * @param g the Graphics object of the graphic component
   */
  public void paint(Graphics g)
  {
    if (visible)
    {
      g.setColor(Color.blue);

      // draw the two lines
      // the arrow
      int[] tXPoints =
      {
          arrowX - ARROW_HEIGHT / 2 + LINE_WIDTH / 2,
          arrowX + LINE_WIDTH / 2 + ARROW_HEIGHT / 2,
          arrowX + LINE_WIDTH / 2
      };

      // The triangle is 12 wide and centered on the 4-pixel line. Its base is at the end of the
      // arrow line, and its tip is 12 pixels lower, at the top of the synchronized icon.
      int[] tYPoints =
      {
          arrowY + arrowLineHeight,
          arrowY + arrowLineHeight,
          arrowY + arrowLineHeight + ARROW_HEIGHT
      };
      g.fillPolygon(tXPoints, tYPoints, tXPoints.length);

      // first vertical line (in the left)
      g.fillRect(arrowX, arrowY, LINE_WIDTH, arrowLineHeight);
      // second vertical line (the lower one in the right)
      g.fillRect(synchronisationX, synchronisationY, LINE_WIDTH, synchronizationWsRevLineHeight);
      // the horizontal line
      if (arrowX < synchronisationX)
      {
        // The horizontal bar runs at arrowY, joining the top of the arrow line to the bottom end
        // of the lower line. It reaches synchronisationX + LINE_WIDTH, so the corner is filled.
        g.fillRect(arrowX + LINE_WIDTH, arrowY, (synchronisationX - arrowX), LINE_WIDTH);
      }
      else
      {
        // When both x values are equal, the width is 0 and no bar is drawn.
        g.fillRect(synchronisationX, arrowY, (arrowX - synchronisationX), LINE_WIDTH);
      }
    }
  }

  /**
   * return true if the extremity of the synchronized line is in contact with the
   * extremity of the synchronization link
   * 
   * @return aligned == true if the extremity of the synchronized line is in
   *         contact with the extremity of the synchronization link
   */
  public boolean isAligned()
  {
    // True when the top of the arrow line touches the bottom end of the lower line.
    return (arrowY == (synchronisationY + synchronizationWsRevLineHeight));
  }

  /**
   * translate in the y axis the synchronization ws revision (synchronization
   * link and the other ws revisions)
   * 
   * @param movementY the deviation of translation
   */
  public void translateSynchronizationWsRev(int movementY)
  {
    synchronizationWsRev.translateSynchronizationWsRev(movementY, synchronizedWsRev);
  }

  /**
   * translate in the y axis the synchronized ws revision (synchronization link
   * and the other ws revisions)
   * 
   * @param movementY the deviation of translation
   */
  public void translateSynchronizedWsRev(int movementY)
  {
    synchronizedWsRev.translateSynchronizedWsRev(movementY);
  }

  /**
   * translate the synchronization link in the y axis
   * 
   * @param movementY the deviation of translation
   */
  public void translateYSynchronizedElement(int movementY)
  {
    // Only the stored coordinate changes; no revision is moved.
    arrowY += movementY;
  }

  /**
   * translate the synchronization link in the y axis
   * 
   * @param movementY the deviation of translation
   */
  public void translateYSynchronizationElement(int movementY)
  {
    synchronisationY += movementY;
  }

  /**
   * save the x coordinate of the arrow
   */
  public void saveXSynchronizedElement()
  {
    saveArrowX = arrowX;
  }

  /**
   * save the x coordinate of the synchronization elemnt
   */
  public void saveXSynchronizationElement()
  {
    saveSynchronisationX = synchronisationX;
  }

  /**
   * reset the x coordinate of the arrow after a displacement in the x axis
   * 
   * @param movementX the deviation of displacement
   */
  public void reloadXSynchronizedElement(int movementX)
  {
    // The offset applies to the value saved by saveXSynchronizedElement, not the current one, so
    // repeated calls with a growing total do not add up. The save must come first.
    arrowX = saveArrowX + movementX;
  }

  /**
   * reset the x coordinate of the synchronization element after a displacement
   * in the x axis
   * 
   * @param movementX the deviation of displacement
   */
  public void reloadXSynchronizationElement(int movementX)
  {
    synchronisationX = saveSynchronisationX + movementX;
  }

  /**
   * translation the the synchronization link in the x axis
   * 
   * @param movementX the deviation of translation
   */
  public void translateXSynchronizedElement(int movementX)
  {
    arrowX += movementX;
  }

  /**
   * translation the the synchronization link in the x axis
   * 
   * @param movementX the deviation of translation
   */
  public void translateXSynchronizationElement(int movementX)
  {
    synchronisationX += movementX;
  }

  /**
   * is the one or the two ws revisions belonging to the synchronization link
   * from the ws in parameter ?
   * 
   * @param ws the workspace to test
   * @return boolean == true if therer is an ws revision is from the workspace in
   *         parameter
   */
  public boolean hasElementFrom(ADLGraphicWorkspace ws)
  {
    // Owners are compared by reference.
    return ((synchronizedWsRev.getOwner() == ws) || (synchronizationWsRev.getOwner() == ws));
  }

  /**
   * remove the synchronisation link: hide it, reposition the ws revisions,
   * unlink it from the synchronized ws revision and remove it from the
   * synchronizationWsRev vector
   */
  public void remove()
  {
    // The link is hidden first so setPosition takes the hidden branch and closes the gap while
    // both revisions are still linked to it.
    setVisible(false);
    setPosition();
    synchronizedWsRev.setGraphicSynchro(null);
    synchronizationWsRev.getGraphicSynchronizer().removeElement(this);
  }

  /**
   * init the synchro link in the two ws revisions
   */
  public void init()
  {
    synchronizedWsRev.setGraphicSynchro(this);
    // Vector.addElement keeps duplicates, so calling init again on a registered link adds it
    // twice, while remove drops only one entry.
    synchronizationWsRev.getGraphicSynchronizer().addElement(this);
    // The link is left hidden here; the constructor makes it visible afterwards.
    visible = false;
  }
}
