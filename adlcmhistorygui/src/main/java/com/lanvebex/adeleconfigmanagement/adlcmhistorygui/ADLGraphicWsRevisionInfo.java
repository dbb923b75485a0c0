package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLConstants;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * The <code>ADLGraphicWsRevisionInfo</code> class is used to manage an information about a workspace revision.
 * <br><b>Role:</b> Inheritance of a <code>ADLGraphicElement</code> and information creation.
 *
 */

public class ADLGraphicWsRevisionInfo extends ADLGraphicElement
{	
	
	/**
	 * The owner of this <code>ADLGraphicWsRevisionInfo</code>.
	 */

	private ADLGraphicWsRevision owner;

	/**
	 * Boolean used to know if we display the local data modification.
	 */

	private boolean displayLocalModif;

	/**
	 * Boolean used to know if we display the date creation.
	 */

	private boolean displayDate;

	/**
	 * Boolean used to know if we display the user name.
	 */

	private boolean displayUser;
	
	/**
	 * The original color of the information label in the graphical window.
	 */
	private static final Color ORIGIN_COLOR = new Color(255, 255, 255);
	
	/**
	 * The selected color of the information label in the graphical window.
	 */
	private static final Color SELECTED_COLOR = new Color(255, 235, 132);
	
	/**
	 * The color of this <code>ADLGraphicWsRevisionInfo</code> in the graphical window.
	 */
	private Color color;

	public ADLGraphicWsRevisionInfo(ADLGraphicWsRevision owner) {
		this.owner = owner;
		// Preferences are copied once, so later changes to ADLCMHistoryPreferencesManager do not
		// reach this instance.
		displayLocalModif = ADLCMHistoryPreferencesManager.wsRevlocalModif;
		displayDate = ADLCMHistoryPreferencesManager.wsRevDate;
		displayUser  = ADLCMHistoryPreferencesManager.wsRevUser;
		visible = displayDate || displayUser || displayLocalModif;
		color = ORIGIN_COLOR;
	}
	
//------------------------------------------------------------------------

	public void setWidth(int width) {
		this.width = width;
	}
		
	/**
	 * Sets whether this <code>ADLGraphicWsRevisionInfo</code> is selected.
	 * <ul>
	 * <li>If the parameter have the value true, the information is selected.</li>
	 * <li>If the parameter have the value false, the information is not selected.</li>
	 * </ul>
	 * @param selected Value with what this boolean should be set.
	 */
	public void setSelected(boolean selected) {
		if (selected) {
			color = SELECTED_COLOR;
		}
		else {
			color = ORIGIN_COLOR;
		}
	}

	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#mouseClicked(java.awt.Graphics, java.awt.event.MouseEvent)
	*/
	public boolean mouseClicked(Graphics g, MouseEvent e) {
		if (contains(e.getX(), e.getY())) {
			return true;
		}
		return false;
	}

	public boolean mousePressed(Graphics g, MouseEvent e) {
		if (contains(e.getX(), e.getY())) {
			// 16: left button
			if (e.getModifiers() == 16) {
				owner.setSelected(true);
				// This revision becomes the anchor for a later Shift-click range on an icon.
				ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = owner;
				owner.getOwner().addSelectedWsRevisions(owner);
				owner.displayInformation(owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument());
			}
			return true;
		}
		return false;
	}

	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#mouseReleased(java.awt.Graphics, int, int)
	*/
	public boolean mouseReleased(Graphics g, int xTransform, int yTransform) {
		return false;
	}
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#mouseMoved(java.awt.Graphics, java.awt.event.MouseEvent)
	*/
	public boolean mouseMoved(Graphics g, MouseEvent e) {
		if (contains(e.getX(), e.getY())) {
			owner.getOwner().getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return true;
		}
		return false;
	}

//------------------------------------------------------------------------

	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#setDimension(java.awt.Graphics)
	*/
	public void setDimension(Graphics g) {
		visible = displayDate || displayUser || displayLocalModif;
		if (visible) {
			// This font must match the one set in paint, or measured widths will not fit the drawn
			// text.
			FontMetrics metrics = g.getFontMetrics(new Font("arial", Font.PLAIN, 11));
			final int marge = 7;
			int nb = 0;
			if (displayUser) {
				nb++;
				// Width only grows here, so a value set through setWidth acts as a minimum. Each
				// line needs its text width plus a 7-pixel margin.
				if (width < metrics.stringWidth(owner.getWorkspaceRevision().getCreationHistEvt().getCmdUser().getCaseName()) + marge) {
					width = metrics.stringWidth(owner.getWorkspaceRevision().getCreationHistEvt().getCmdUser().getCaseName()) + marge;
				}
			}
			if (displayLocalModif) {
				nb++;
				String ch = null;
				if (owner.getWorkspaceRevision().getHasLocalModif()) {
					ch = CATJTINLS.getText("ADLCMHistoryGUI", "3018");
				}
				else {
					ch = CATJTINLS.getText("ADLCMHistoryGUI", "3019");
				}
				if (width < metrics.stringWidth(CATJTINLS.getText("ADLCMHistoryGUI", "3017") + ch) + marge) {
					width = metrics.stringWidth(CATJTINLS.getText("ADLCMHistoryGUI", "3017") + ch) + marge;
				}
			}
			if (displayDate) {
				nb++;
				if (width < metrics.stringWidth(ADLConstants.SIMPLE_DATE_FORMAT.format(owner.getWorkspaceRevision().getCreationHistEvt().getCmdDate())) + marge) {
					width = metrics.stringWidth(ADLConstants.SIMPLE_DATE_FORMAT.format(owner.getWorkspaceRevision().getCreationHistEvt().getCmdDate())) + marge;
				}
			}
			// One font line per shown item plus 5 pixels. For example, three items at a 13-pixel
			// line height give 44.
			height = nb*metrics.getHeight() + 5;
		}
	}
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#setPosition(java.awt.Graphics, int, int)
	*/
	public void setPosition(Graphics g, int xMg, int yMg) {
		x = xMg;
		y = yMg;
	}
	
//------------------------------------------------------------------------

	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#paint(java.awt.Graphics)
	*/
	public void paint (Graphics g) {
		if (visible) {
			g.setColor(color);
			g.fillRect(x, y, width, height);
			g.setColor(Color.black);
			// drawRect covers width + 1 by height + 1 pixels, one more than fillRect, so the
			// border encloses the fill.
			g.drawRect(x, y, width, height);
			g.setFont(new Font("arial", Font.PLAIN, 11));
			FontMetrics metrics = g.getFontMetrics();
			int tmpX = x + 5;
			// The first baseline is one line height below y, and each item moves down one line.
			// The order user, local change, date must cover the same items counted in
			// setDimension.
			int tmpY = metrics.getHeight();
			if (displayUser) {
				g.drawString(owner.getWorkspaceRevision().getCreationHistEvt().getCmdUser().getCaseName(), tmpX, y + tmpY);
				tmpY += metrics.getHeight();
			}
			if (displayLocalModif) {
				String ch = null;
				if (owner.getWorkspaceRevision().getHasLocalModif()) {
					ch = CATJTINLS.getText("ADLCMHistoryGUI", "3018");
				}
				else {
					ch = CATJTINLS.getText("ADLCMHistoryGUI", "3019");
				}
				g.drawString(CATJTINLS.getText("ADLCMHistoryGUI", "3017") + ch, tmpX, y + tmpY);
				tmpY += metrics.getHeight();
			}
			if (displayDate) {
				g.drawString(ADLConstants.SIMPLE_DATE_FORMAT.format(owner.getWorkspaceRevision().getCreationHistEvt().getCmdDate()), tmpX, y + tmpY);
				tmpY += metrics.getHeight();
			}
		}
	}	
}
