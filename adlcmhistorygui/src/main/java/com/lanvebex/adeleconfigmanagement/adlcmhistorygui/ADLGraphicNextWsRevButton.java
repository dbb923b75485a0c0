/*
 * A drawn button placed after a workspace revision that asks the database result to load the next
 * block of revisions above that revision's rank. Everything depends on the revision it follows.
 * The constructor and the setter both recompute visibility and call changeText, which writes the
 * "first - last" rank range and resizes the label. A release inside the button after a press
 * requests ranks rank+1 through rank+NUMBER_OF_REVISIONS, repaints, and scrolls the owner so the
 * button keeps its offset in the view.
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
// Special Graphic Button used to explore the next ws revisions.
//----------------------------------------------------------------------

public class ADLGraphicNextWsRevButton extends ADLGraphicButton
{

	public ADLGraphicNextWsRevButton(ADLGraphicWorkspace owner, ADLGraphicWsRevision previous)
	{
		super(owner);

		previousGraphicWsRev = previous;

        // Shown only while the preceding revision is not the highest rank the owner knows; at that
        // rank there is nothing further to load.
        if (previousGraphicWsRev.getWorkspaceRevision().getRank() != this.owner.getMaxWsRevRank())
        	visible =  true;
        else
        	visible =  false;

		// changeText reads the icon's size and the label, so both must exist before it runs.
		icon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLPreviousWs.gif");
		iconLabel = new JLabel(new ImageIcon(icon));
		iconLabel.setForeground(Color.black);

		changeText();
	}

	public ADLGraphicWsRevision getPreviousGraphicWsRev()
	{
		return previousGraphicWsRev;
	}

	public void setPreviousGraphicWsRev(ADLGraphicWsRevision graphic)
	{
		previousGraphicWsRev = graphic;

        // Visibility is recomputed because the new preceding revision may now be the one at the
        // maximum rank.
        if (previousGraphicWsRev.getWorkspaceRevision().getRank() != this.owner.getMaxWsRevRank())
        	visible =  true;
        else
        	visible =  false;

		changeText();
	}

	public boolean mouseReleased(Graphics g, int xMouse, int yMouse)
	{
		// The request is sent only if a press was recorded before; a release inside without a
		// press still returns true so the caller treats the event as handled.
		if (contains(xMouse, yMouse) == true)
		{
			// first check if the buttons was pressed
			if (pressed != false)
			{
				Rectangle r = owner.getVisibleRect();
				// Offset of the button from the visible rectangle's corner, used after the reload
				// to scroll back so the button stays at the same screen position.
				int decalX = x - r.x;
				int decalY = y - r.y;

				String[] classification = { ((ADLCMJDbMappedObject) owner.getWorkspace()).getIdentifier(),
											owner.getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase() };
				// Ranks are passed as strings; with rank 20 and a NUMBER_OF_REVISIONS of 10 the
				// request is "21" to "30", and the upper bound is not capped here as it is in the
				// label.
				owner.getOwner().getOwner().getDbResult().searchWsRevisions(classification,
																			String.valueOf(previousGraphicWsRev.getWorkspaceRevision().getRank() + 1), 
																			String.valueOf(previousGraphicWsRev.getWorkspaceRevision().getRank() + NUMBER_OF_REVISIONS),
																			(owner.getOwner().getOwner()));

				pressed = false;
				iconLabel.setBorder(null);

				// the graphic workspace has been reloaded
				paint(g);

				owner.setVisibleRect(x - decalX, y - decalY);
			}

			return true;
 		}

		return false;
	}

	private void changeText()
	{
		Font f = new Font("Dialog", Font.BOLD, 11);
    	iconLabel.setFont(f);
    	iconLabel.setForeground(Color.white);
    	String prefix = "";
    	String text = prefix + (previousGraphicWsRev.getWorkspaceRevision().getRank() + 1);

    	String text2;
    	// The label's end is capped at the highest known rank: rank 20, a step of 10 and a maximum
    	// of 25 gives "21 - 25", while a maximum of 40 gives "21 - 30".
    	if (previousGraphicWsRev.getWorkspaceRevision().getRank() + NUMBER_OF_REVISIONS > previousGraphicWsRev.getOwner().getMaxWsRevRank()) // the button is at the end of the history, set the number of revisions according to the graphics already loaded
    		text2 = text + " - " + previousGraphicWsRev.getOwner().getMaxWsRevRank();
    	else // get the number of revisions defined
    		text2 = text + " - " + (previousGraphicWsRev.getWorkspaceRevision().getRank() + NUMBER_OF_REVISIONS);

    	iconLabel.setText(text2);

    	FontMetrics fm = iconLabel.getFontMetrics(f);
    	// Height is the taller of text and icon; width adds icon, text, the label's icon gap and
    	// 10 pixels of padding.
    	if (fm.getHeight() > icon.getHeight(null))
    		height = fm.getHeight();
    	else
    		height = icon.getHeight(null);

    	width = icon.getWidth(null) + fm.stringWidth(text2) + iconLabel.getIconTextGap() + 10;

    	iconLabel.setSize(width, height);
	}

}
