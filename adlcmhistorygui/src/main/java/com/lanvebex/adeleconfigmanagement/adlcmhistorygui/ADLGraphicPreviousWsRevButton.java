/*
 * A drawn button set between two workspace revisions that loads the revisions missing in the gap
 * below the later one. It keeps the revision after the gap (next) and, when there is one, the
 * revision before it (previous); with no previous the gap runs down toward rank 1. Setting next
 * recomputes visibility, and both setters relabel and resize through changeText. A release after a
 * press requests at most NUMBER_OF_REVISIONS ranks ending just below next, clears the press state,
 * repaints and restores the scroll offset. Its position is worked out from the owner's right edge
 * and next's y, so changeText and next's layout must come first.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

//----------------------------------------------------------------------
// Special Graphic Button used to explore the previous ws revisions.
//----------------------------------------------------------------------

public class ADLGraphicPreviousWsRevButton extends ADLGraphicButton
{
	public ADLGraphicPreviousWsRevButton(ADLGraphicWorkspace owner,
										 ADLGraphicWsRevision previous,
										 ADLGraphicWsRevision next)
	{
		super(owner);

		previousGraphicWsRev = previous;
		nextGraphicWsRev = next;

        // Hidden when next is rank 1, since no revision lies below it.
        if (nextGraphicWsRev.getWorkspaceRevision().getRank() != 1)
        	visible =  true;
        else
        	visible =  false;

		icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLPreviousWs.gif");
		iconLabel = new JLabel(new ImageIcon(icon));
		iconLabel.setForeground(Color.black);

		changeText();
	}


	public ADLGraphicWsRevision getNextGraphicWsRev()
	{
		return nextGraphicWsRev;
	}


	/**
	 * Previous may be null and only changes the label's start; visibility depends on next alone.
	 */
	public void setPreviousGraphicWsRev(ADLGraphicWsRevision graphic)
	{
		previousGraphicWsRev = graphic;

		changeText();
	}

	public void setNextGraphicWsRev(ADLGraphicWsRevision graphic)
	{
		nextGraphicWsRev = graphic;

        if (nextGraphicWsRev.getWorkspaceRevision().getRank() != 1)
        	visible =  true;
        else
        	visible =  false;

		changeText();
	}

	public boolean mouseReleased(Graphics g, int xMouse, int yMouse)
	{
		if (contains(xMouse, yMouse) == true)
		{
			// first check if the buttons was pressed
			if (pressed != false)
			{
				// Offset of the button inside the visible rectangle, used after the reload to
				// scroll back to the same view.
				Rectangle r = owner.getVisibleRect();
				int decalX = x - r.x;
				int decalY = y - r.y;

				String[] classification = { ((ADLCMJDbMappedObject) owner.getWorkspace()).getIdentifier(),
											owner.getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase() };


				int startRank;
				// The block always ends one rank below next.
				int endRank = nextGraphicWsRev.getWorkspaceRevision().getRank() - 1;
				// With previous, the block starts just above it but keeps only the ranks closest
				// to next: previous 5, next 30 and a step of 10 give end 29 and start 6, the
				// difference 23 is at least 10, so start becomes 20 and 20 to 29 is requested.
				if (previousGraphicWsRev != null)
				{
					startRank = previousGraphicWsRev.getWorkspaceRevision().getRank() + 1;
					if (endRank - startRank >= NUMBER_OF_REVISIONS)
						startRank = endRank - NUMBER_OF_REVISIONS + 1;
				}
				else
				{
					// Without previous, the block is the step's worth of ranks ending at endRank.
					startRank = endRank - NUMBER_OF_REVISIONS + 1;
				}

				owner.getOwner().getOwner().getDbResult().searchWsRevisions(classification,
																			String.valueOf(startRank),
																			String.valueOf(endRank),
																			(owner.getOwner().getOwner()));

				pressed = false;
				// BUTTON_PRESSED is reset along with pressed.
				BUTTON_PRESSED = null;
				iconLabel.setBorder(null);

				// the graphic workspace has been reloaded
				paint(g);

				owner.setVisibleRect(x - decalX, y - decalY);
			}

			return true;
 		}

		return false;
	}

	public void calculatePositionDependingOnNext()
	{
		calculateXPositionDependingOnNext();
		calculateYPositionDependingOnNext();
	}

	public void calculateXPositionDependingOnNext()
	{
		// Right-aligned inside the owner with a 5-pixel margin, so width must already be set by
		// changeText.
		x = owner.getX() + owner.getWidth() - width - 5;
	}

	public void calculateYPositionDependingOnNext()
	{
		// The button's bottom sits 25 pixels above next's top.
		y = nextGraphicWsRev.getY() - 25 - height;
	}

	private void changeText()
	{
		Font f = new Font("Dialog", Font.BOLD, 11);
    	iconLabel.setFont(f);
    	iconLabel.setForeground(Color.white);
    	String text;
    	String prefix = "";
    	// With no previous, the start is next's rank minus the step when that is above 1, else 1:
    	// next 30 and a step of 10 give "20 - 29", and next 8 gives "1 - 7"; these match the ranks
    	// mouseReleased requests in those cases.
    	if (previousGraphicWsRev == null)
    	{
    		// there are no other ws rev to display in the list, find the first one
    		if (nextGraphicWsRev.getWorkspaceRevision().getRank() - NUMBER_OF_REVISIONS > 1)
    			text = prefix + (nextGraphicWsRev.getWorkspaceRevision().getRank() - NUMBER_OF_REVISIONS);
    		else
    			text = prefix + "1";
    	}
    	else
    		text = prefix + (previousGraphicWsRev.getWorkspaceRevision().getRank() + 1);

    	text = text + " - " + (nextGraphicWsRev.getWorkspaceRevision().getRank() - 1);
    	iconLabel.setText(text);

    	FontMetrics fm = iconLabel.getFontMetrics(f);
    	if (fm.getHeight() > icon.getHeight(null))
    		height = fm.getHeight();
    	else
    		height = icon.getHeight(null);

    	width = icon.getWidth(null) + fm.stringWidth(text) + iconLabel.getIconTextGap() + 10;

    	iconLabel.setSize(width, height);
	}


	/**
	 * Revision directly after the gap; never null here, because the constructor, both setters and
	 * the position methods read its rank or y.
	 */
	protected ADLGraphicWsRevision nextGraphicWsRev;
}
