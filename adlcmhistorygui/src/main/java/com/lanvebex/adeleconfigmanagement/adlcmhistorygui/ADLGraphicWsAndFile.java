package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSGraphModel;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

/**
 * The view of a workspace and its soChg list. It inherits from ADLGraphicElement.
 * 
 */
public class ADLGraphicWsAndFile extends ADLGraphicElement
{
  // the drawing panel owner
  private ADLDrawingJPanel owner;

  // the roundrect y (which is different from the ADLGraphicElement y)
  private int roundRectY = 0;

  /**
   * This is a starting height only; setDimension replaces it once a part is visible.
   */
  private int roundRectHeight = 500;

  // the close button image
  private Image closeIcon;

  // the jlabel associated with the close button icon
  private JLabel closeIconLabel;

  // is the close button pressed
  protected boolean closeIconPressed = false;

  // the close button x coordinate
  private int closeIconX;
  // the close button y coordinate
  private int closeIconY;
  // the close button width
  private int closeIconWidth;
  // the close button height
  private int closeIconHeight;

  // the close button x coordinate saved before a drag of the whole construction
  private int saveCloseIconX;

  // useful for the drag of the whole construction of ADLGraphicWorkspace
  private double lastX;

  // the color for the plate around the ADLGraphicWorkspace and the soChg list
  private Color color;

  // the ADLGraphicWorkspace
  private ADLGraphicWorkspace graphicWorkspace;

  // the soChg list
  private ADLGraphicSoChgList soChgList;

  // is the Whole construction selected or not
  private boolean selected;

  // the threshold value for the translation of a whole construction
  private static final int SAMPLE = 5;

  // the color of the Whole construction when unselected
  private static final Color ORIGIN_COLOR = new Color(125, 209, 220);

  // the color of the Whole construction when selected
  private static final Color SELECTED_COLOR = new Color(139, 232, 241);

  // the gap between the workspace and the soChg list
  private static final int LIST_GAP = 15;

  // the gap between the close button and the borders
  private static final int CLOSE_ICON_GAP = 13;

  // the arc width of the round rect
  private static final int ARC_WIDTH = 40;
  // the arc height of the round rect
  private static final int ARC_HEIGHT = 40;

  //the last ws and file element selected
  public static ADLGraphicWsAndFile WS_AND_FILE_SELECTED = null;

  //the last close button pressed
  public static ADLGraphicWsAndFile CLOSE_BUTTON_PRESSED = null;

  /**
   * the constructor
   * 
   * @param drawingPanel the drawing panel owner
   * @param wsRevisions the list of wsRevisions associated with the workspace
   * @param wsRevIndex the index of the selected ws revision in the list
   */
  public ADLGraphicWsAndFile(ADLDrawingJPanel drawingPanel, Vector wsRevisions, int wsRevIndex)
  {
    owner = drawingPanel;

    graphicWorkspace = new ADLGraphicWorkspace(this, wsRevisions, wsRevIndex);

    soChgList = new ADLGraphicSoChgList(this);

    // A new construction starts selected and becomes WS_AND_FILE_SELECTED.
    setSelected(true);

    closeIcon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLClose.gif");
    closeIconLabel = new JLabel(new ImageIcon(closeIcon));
    // Image.getWidth(null) returns -1 while the image is not loaded. ImageIcon waits for the load,
    // so the sizes are read after creating it.
    closeIconWidth = closeIcon.getWidth(null);
    closeIconHeight = closeIcon.getHeight(null);
  }

  /**
   * return the drawingpanel owner
   * 
   * @return the drawing panel owner
   */
  public ADLDrawingJPanel getOwner()
  {
    return owner;
  }

  /**
   * return the graphic workspace
   * 
   * @return the graphic workspace
   */
  public ADLGraphicWorkspace getGraphicWorkspace()
  {
    return graphicWorkspace;
  }

  /**
   * return the selected attribute
   * 
   * @return boolean the ADLGraphicWorkspace's selected attribute
   */
  public boolean isSelected()
  {
    return selected;
  }

  /**
   * return the x coordinate of the Whole construction
   * 
   * @return the x coordinate of the Whole construction
   */
  public int getX()
  {
    return x;
  }


  public int getRoundRectY()
  {
    return roundRectY;
  }

  public int getRoundRectHeight()
  {
    return roundRectHeight;
  }

  public void setRoundRectHeight(int height)
  {
    roundRectHeight = height;
  }


  /**
   * set the soChg list
   * 
   * @param fileVersion the fileVersion of the soChg list
   */
  public void setFile(ADLSGraphModel fileVersion)
  {
    soChgList.setFileVersion(fileVersion);
  }

  /**
   * setSelected
   * 
   * @param selected boolean the ADLGraphicWorkspace's selected attribute
   */
  public void setSelected(boolean selected)
  {
    this.selected = selected;
    if (this.selected == true)
    {
      color = SELECTED_COLOR;
      WS_AND_FILE_SELECTED = this;
    }
    else
    {
      // Deselecting does not clear WS_AND_FILE_SELECTED; mousePressed and mouseReleased do that.
      color = ORIGIN_COLOR;
    }
  }

  /**
   * mouseClicked
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param me MouseEvent - the mouse event
   * @return boolean if the element catches the event, the method
   *         return true else return false
   */
  public boolean mouseClicked(Graphics g, MouseEvent me)
  {
    double mX = me.getX(), mY = me.getY();

    // This bounding test uses y, while the shape test below uses roundRectY, which setPosition
    // keeps equal. Passing it implies width and roundRectHeight are above zero, so the divisions
    // below never divide by zero.
    if ((mX >= x) && ((((int) (mX - x)) < width)) && (mY >= y) && (((mY - y) < roundRectHeight)))
    {
      // A click on the close button is consumed but does nothing here; closing happens on release.
      if ((mX >= closeIconX) && ((((int) (mX - closeIconX)) < closeIconWidth)) && (mY >= closeIconY) && (((mY - closeIconY) < closeIconHeight)))
      {
        return true;
      }

      if (graphicWorkspace.mouseClicked(g, me) || soChgList.mouseClicked(g, me))
      {
        return true;
      }

      double tempX = x;
      double tempY = roundRectY;

      // compute the extrem points
      double tempWidth = tempX + width;
      double tempHeight = tempY + roundRectHeight;
      double tArcWidth = Math.min(width, Math.abs(ARC_WIDTH)) / 2.0;
      // The check below is true inside the central cross of the rounded rectangle. Its assignments
      // stop at the first false comparison, so when it fails, tempX and tempY hold the center of
      // the nearest corner's ellipse.
      double tArcHeight = Math.min(roundRectHeight, Math.abs(ARC_HEIGHT)) / 2.0;

      // first check the rectangle that forms the two central square of the
      // roundrectangle
      if (((mX >= (tempX = tempX + tArcWidth) && mX < (tempX = tempWidth - tArcWidth)) || (mY >= (tempY
          = tempY + tArcHeight) && mY < (tempY = tempHeight - tArcHeight))))
      {
        return true;
      }

      // check the four ellipse
      double tempGap = ((mX - tempX) / tArcWidth);
      // This is the corner test as a normalized ellipse. For example, x 100, width 300 and radius
      // 20 put the center x at 120. A click 15 left of and 17 above the center gives 0.5625 +
      // 0.7225 = 1.285, which is outside the rounded corner.
      double tempResult = ((mY - tempY) / tArcHeight);
      if (((tempGap * tempGap) + (tempResult * tempResult)) <= 1.0)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * mousePressed
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param me MouseEvent - the mouse event
   * @return boolean if the element catches the event, the method
   *         return true else return false
   */
  public boolean mousePressed(Graphics g, MouseEvent me)
  {
    int mX = me.getX(), mY = me.getY();

    if ((mX >= x) && (((mX - x) < width)) && (mY >= y) && (((mY - y) < roundRectHeight)))
    {

      // Any press inside the box first clears the previous selection, including this
      // construction's own.
      if(WS_AND_FILE_SELECTED != null)
        {
        WS_AND_FILE_SELECTED.setSelected(false);
        WS_AND_FILE_SELECTED = null;
        }

      if ((mX >= closeIconX) && ((mX - closeIconX) < closeIconWidth) && (mY >= closeIconY) && (((mY - closeIconY) < closeIconHeight)))
      {
        // The flag and CLOSE_BUTTON_PRESSED let a later release on the button close the
        // construction. The lowered border is painted at once on g.
        closeIconPressed = true;
        CLOSE_BUTTON_PRESSED = this;
        closeIconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // The label paints at its own origin, so g is moved to the button and moved back
        // afterwards.
        g.translate(closeIconX, closeIconY);
        closeIconLabel.paint(g);
        g.translate(-closeIconX, -closeIconY);
      }

      else if (graphicWorkspace.mousePressed(g, me) || soChgList.mousePressed(g, me))
      {
        // the event was handled by the workspace or the soChg list
      }
      else
      {
        // This starts a drag: positions are saved for mouseReleased, and lastX anchors the
        // movement threshold.
        saveX();
        lastX = mX;

        setSelected(true);
      }
      // Every press inside the box is consumed, whichever part handled it.
      return true;
    }
    return false;
  }

  /**
   * mouseReleased
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param the x mouse event value
   * @param the y mouse event value
   * @return boolean if the element catches the event, the method
   *         return true else return false
   */
  public boolean mouseReleased(Graphics g, int x, int y)
  {
    // if we are in the whole panel mode => change the position and
    // reset the position to all wsRevision panels
    if (selected)
    {
      // A release while selected ends a drag wherever it happens, without checking the
      // coordinates.
      setSelected(false);
      int newX = owner.calculateNewX(this);
      // The offset is taken from the saved x, so the snapped position replaces the drag's own
      // translations. For example, saved 100, dragged to 160 and calculateNewX returning 150 give
      // 50 for the close button and the workspace.
      int movementX = newX - saveX;
      this.x = newX;
      closeIconX = saveCloseIconX + movementX;
      graphicWorkspace.reloadX(movementX);
      owner.resetPositionGraphicWsAndFile();
      redrawAll();
      WS_AND_FILE_SELECTED = null;
      return true;
    }
    else if ((x >= closeIconX) && (((x - closeIconX) < closeIconWidth)) && (y >= closeIconY) && (((y - closeIconY) < closeIconHeight)))
    {
      // Only a press that started on the button closes. A release there after a press elsewhere is
      // consumed without effect.
      if (closeIconPressed)
      {
        closeIconPressed = false;
        CLOSE_BUTTON_PRESSED = null;
        closeIconLabel.setBorder(null);
        removeGraphicWsAndFile();
        redrawAll();
      }
      return true;
    }
    else
    {
      return graphicWorkspace.mouseReleased(g, x, y) || soChgList.mouseReleased(g, x, y);
    }
  }

  /**
   * mouseMoved
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param me MouseEvent - the mouse event
   * @return boolean if the element catches the event, the method
   *         return true else return false
   */
  public boolean mouseMoved(Graphics g, MouseEvent me)
  {
    double mX = me.getX(), mY = me.getY();

    if ((mX >= x) && (((int) (mX - x)) < width) && (mY >= y) && (((mY - y) < roundRectHeight)))
    {
      if ((mX >= closeIconX) && ((((int) (mX - closeIconX)) < closeIconWidth)) && (mY >= closeIconY) && (((mY - closeIconY) < closeIconHeight)))
      {
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The tooltip text stays set after the pointer leaves the button; clearToolTipText resets
        // it.
        toolTipText = CATJTINLS.getText("ADLCMHistoryGUI", "0213");
      }
      // try to transmit the event to the graphic workspace
      else if (!graphicWorkspace.mouseMoved(g, me))
      {
        // The MOVE cursor shows anywhere in the box that neither the button nor the workspace
        // claims.
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
      }
      return true;
    }
    return false;
  }

  /**
   * mouseDragged
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param the x mouse event value
   * @param the y mouse event value
   * @param the visible rectangle of the scrollpanel
   * @return boolean if the element catches the event, the method
   *         return true else return false
   */
  public boolean mouseDragged(Graphics g, int x, int y, Rectangle visibleRect)
  {
    if ((x >= this.x) && (((x - this.x) < width)) && (y >= this.y) && (((y - this.y) < roundRectHeight)))
    {
      // mouseDragged requires the pointer inside the box; forceMouseDragged does not check it.
      forceMouseDragged(g, x, y, visibleRect);
      return true;
    }
    return false;
  }

  /**
   * forceMouseDragged the x mouse event value
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param the x mouse event value
   * @param the y mouse event value
   * @param visibleRect the visible rectangle of the scrollpanel
   */
  public void forceMouseDragged(Graphics g, int x, int y, Rectangle visibleRect)
  {
    if (selected)
    {
      // lastX moves only when a step is applied, so small moves add up until they pass 5 pixels.
      // For example, with lastX 100, x 104 is ignored and x 107 moves by 7.
      int movementX = (int) (x - lastX);
      if ((movementX > SAMPLE) || (movementX < -SAMPLE))
      {
        translateX(movementX, visibleRect);
        lastX = x;

        // reset the length of the two ws revision in case of dragging to the
        // right
        // or reset the length of the left synchronization in the other case
        if (movementX < 0)
        {
          // The drag direction picks which neighbours the panel repositions: previous ones for
          // left, next ones for right.
          owner.changePreviousWsPosition(this);
        }
        else
        {
          owner.changeNextWsPosition(this);
        }
        redrawAll();
      }
    }
    else if ((x >= closeIconX) && (((x - closeIconX) < closeIconWidth)) && (y >= closeIconY) && (((y - closeIconY) < closeIconHeight))) 
    {
      // closeIconPressed stays true while the pointer is off the button. Coming back shows the
      // lowered border again, and a release there still closes.
      if (closeIconPressed)
      {
        closeIconLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        g.translate(closeIconX, closeIconY);
        closeIconLabel.paint(g);
        g.translate(-closeIconX, -closeIconY);
      }
    }
    else
    {
      // Off the button the raised look is restored, then the drag is passed to both parts.
      closeIconLabel.setBorder(null);
      g.translate(closeIconX, closeIconY);
      closeIconLabel.paint(g);
      g.translate(-closeIconX, -closeIconY);

      // forward the event to the ADLGraphicWorkspace
      graphicWorkspace.mouseDragged(g, x, y);
      // forward the event to the soChg list
      soChgList.mouseDragged(g, x, y);
    }
  }

  /**
   * translateX
   * 
   * @param movementX the offset of translation
   * @param visibleRect the visible rectangle of the scrollpanel
   */
  public void translateX(int movementX, Rectangle visibleRect)
  {
    super.translateX(movementX);
    closeIconX += movementX;
    graphicWorkspace.translateX(movementX, visibleRect);
  }

  /**
   * compute stable dimensions independently of the positionning (no calls to
   * setPosition in ADLGraphicWsAndFile)<br>
   * this function must be called when there is composition or decomposition of an
   * ADLGraphicWsAndFile or when an icon moves (setDimension is called whenever
   * ADLDrawingJPanel.resetPosition is called)
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   */
  public void setDimension(Graphics g)
  {
    // A hidden soChg list keeps its previous dimensions.
    graphicWorkspace.setDimension(g);
    if (soChgList.isVisible())
    {
      soChgList.setDimension(g);
    }

    // With both parts hidden, width and roundRectHeight keep their previous values.
    visible = graphicWorkspace.isVisible() || soChgList.isVisible();
    if (visible)
    {
      if (soChgList.isVisible())
      {
        // The parts sit side by side with a 15-pixel gap; the height is the taller part plus 5.
        width = graphicWorkspace.getWidth() + soChgList.getWidth() + LIST_GAP;
        if (graphicWorkspace.getHeight() > soChgList.getHeight())
        {
          roundRectHeight = graphicWorkspace.getHeight() + 5;
        }
        else
        {
          roundRectHeight = soChgList.getHeight() + 5;
        }
      }
      else
      {
        width = graphicWorkspace.getWidth();
        roundRectHeight = graphicWorkspace.getHeight() + 5;
      }
    }
  }

  /**
   * setPosition
   * 
   * @param g Graphics the graphics parameter
   * @param x the wanted x value
   * @param y the wanted y value
   */
  public void setPosition(Graphics g, int x, int y)
  {
    if (visible)
    {
      this.x = x;
      this.y = y;
      // roundRectY follows y; mouseClicked relies on the two being equal.
      roundRectY = this.y;

      // The button is inset 13 from the top-right corner. For example, x 100, width 300 and a
      // 16-wide button give 271.
      closeIconX = this.x + width - closeIconWidth - CLOSE_ICON_GAP;
      closeIconY = this.y + CLOSE_ICON_GAP;

      if (graphicWorkspace.isVisible())
      {
        graphicWorkspace.setPosition(g, this.x, this.y);

        if (soChgList.isVisible())
        {
          // The x given to the list includes half its round-rect width. LIST_GAP is added only
          // when the workspace is shown.
          soChgList.setPosition(g, this.x + graphicWorkspace.getWidth() + soChgList.getRoundRect().getWidth() / 2 + LIST_GAP, this.y);
        }
      }
      else if (soChgList.isVisible())
      {
        soChgList.setPosition(g, this.x + graphicWorkspace.getWidth() + soChgList.getRoundRect().getWidth() / 2, this.y);
      }
    }
  }

  /**
   * paint
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   */
  public void paint(Graphics g)
  {
    // must implements the abstract method paint(Graphics g), but since the
    // paint(Graphics g, Rectangle visibleRect) is called, this method is
    // useless
  }

  /**
   * paint
   * 
   * @param g Graphics - the Graphics associated with the JScrollPanel
   * @param visibleRect the visible rectangle of the scrollpanel
   */
  public void paint(Graphics g, Rectangle visibleRect)
  {
    // plot the roundRect
    g.setColor(color);
    g.fillRoundRect(x, roundRectY, width, roundRectHeight, ARC_WIDTH, ARC_HEIGHT);
    g.setColor(Color.black);
    g.drawRoundRect(x, roundRectY, width, roundRectHeight, ARC_WIDTH, ARC_HEIGHT);

    // plot WorkspaceRevisions only if they appear in the visibleRect
    if (graphicWorkspace.isVisible())
    {
      // Parts outside the visible rectangle are skipped, while the round rect and close button are
      // always painted.
      if (visibleRect.intersects(new Rectangle(graphicWorkspace.getX(), graphicWorkspace.getY(), graphicWorkspace.getWidth(), graphicWorkspace.getHeight())))
      {
        graphicWorkspace.paint(g, visibleRect);
      }

      if (soChgList.isVisible() && visibleRect.intersects(new Rectangle(soChgList.getX(), soChgList.getY(), soChgList.getWidth(), soChgList.getHeight())))
      {
        soChgList.paint(g);
      }
    }
    else if (soChgList.isVisible() && visibleRect.intersects(new Rectangle(soChgList.getX(), soChgList.getY(), soChgList.getWidth(), soChgList.getHeight()))) {
      soChgList.paint(g);
    }

    // paint the remove button
    g.translate(closeIconX, closeIconY);
    // closeIconLabel is never added to a container, so nothing lays it out; its size is set here
    // before painting.
    closeIconLabel.setSize(closeIconWidth, closeIconHeight);
    closeIconLabel.paint(g);
    g.translate(-closeIconX, -closeIconY);

    //draw the tool tip text
    if (toolTipText.length() > 0)
    {
      int margin = 10;
      g.setFont(new Font("Arial", Font.PLAIN, 12));
      FontMetrics toolTipFontMetrics = g.getFontMetrics();
      g.setColor(new Color(206, 207, 255));
      // The tooltip box sits just above the close button, the text width plus 10 wide and the font
      // height plus 5 high. The text baseline is 5 above the button.
      g.fillRect(closeIconX, closeIconY - toolTipFontMetrics.getHeight() - margin / 2, toolTipFontMetrics.stringWidth(toolTipText) + margin, toolTipFontMetrics.getHeight() + margin / 2);
      g.setColor(Color.black);
      g.drawRect(closeIconX, closeIconY - toolTipFontMetrics.getHeight() - margin / 2, toolTipFontMetrics.stringWidth(toolTipText) + margin, toolTipFontMetrics.getHeight() + margin / 2);
      g.drawString(toolTipText, closeIconX + margin / 2, closeIconY - margin / 2);
    }
  }

  /**
   * selectWsRevisions
   * 
   * @param rect the rectangle in which the ws revisions are selected or not
   */
  public void selectWsRevisions(Rectangle rect)
  {
    // Forwarded only when the rectangle meets this construction's box.
    if (rect.intersects(new Rectangle(x, y, width, roundRectHeight)))
    {
      graphicWorkspace.selectWsRevisions(rect);
    }
  }

  /**
   * unSelect all the revisions
   * 
   * @param g the graphics where the revision will be unselected
   */
  public void unSelectAllRevisions(Graphics g)
  {
    graphicWorkspace.unSelectAllRevisions(g);
  }

  /**
   * setEnabled
   * 
   * @param enabled boolean
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
    graphicWorkspace.setEnabled(enabled);
  }

  /**
   * clear the tooltip text
   */
  public void clearToolTipText()
  {
    super.clearToolTipText();
    graphicWorkspace.clearToolTipText();
  }

  /**
   * redrawAll: repaint all the graphic component
   * 
   */
  public void redrawAll()
  {
    owner.repaint();
  }

  /**
   * setAndRepaintDrawingPanel
   * 
   */
  public void setAndRepaintDrawingPanel()
  {
    owner.setAndRepaintAll();
  }

  /**
   * make a graphic synchro between the selected icon and the icon in parameter
   * 
   * @param clickRevision the ws revision to synchronize
   */
  public void makeSynchro(ADLGraphicWsRevision clickRevision)
  {
    owner.makeSynchro(clickRevision);
  }

  public Rectangle getVisibleRect()
  {
    return owner.getVisibleRect();
  }

  public void setVisibleRect(int x, int y)
  {
    owner.setViewPosition(x, y);
  }

  public void removeGraphicWsAndFile()
  {
    owner.removeGraphicWsAndFile(this);
  }

  public void addWsRevisions(Vector wsRevisions, Graphics g)
  {
    this.graphicWorkspace.addWsRevisions(wsRevisions, g);

    // The button position is recomputed from the current width; this method does not change width.
    closeIconX = x + width - closeIconWidth - CLOSE_ICON_GAP;
  }

  public ADLGraphicWsAndFile hasWorkspace(String wsId)
  {
    // Throws NullPointerException when wsId is null, and returns null when the identifier differs.
    if (wsId.equals((((ADLCMJDbMappedObject) graphicWorkspace.getWorkspace()).getIdentifier())))
    {
      return this;
    }
    return null;
  }

  public ADLGraphicWsRevision searchGraphicWsRevision(String revId)
  {
    return graphicWorkspace.searchGraphicWsRevision(revId);
  }

  public void saveX()
  {
    // Saves the x, close button and workspace positions that mouseReleased offsets from.
    super.saveX();
    saveCloseIconX = closeIconX;
    graphicWorkspace.saveX();
  }

  public boolean isParentOf(ADLGraphicWsAndFile wsAndFile)
  {
    ADLCMJWorkspace parentWs = wsAndFile.getGraphicWorkspace().getParentWorkspace();
    // Workspaces are compared by reference; a null parent gives false.
    if ((parentWs != null) && (graphicWorkspace.getWorkspace() == parentWs))
    {
      return true;
    }
    return false;
  }

  public ADLGraphicWsAndFile getHighestGraphicWsAndFile()
  {
    return owner.getHighestGraphicWsAndFile();
  }

  public void addToHeight(int height)
  {
    roundRectHeight += height;
    // The panel grows only when this is its highest construction.
    if (owner.getHighestGraphicWsAndFile() == this)
    {
      owner.addToHeight(height);
    }
  }

  public void replaceGraphicWsAndFile()
  {
    owner.resetPositionGraphicWsAndFile();
  }
}
