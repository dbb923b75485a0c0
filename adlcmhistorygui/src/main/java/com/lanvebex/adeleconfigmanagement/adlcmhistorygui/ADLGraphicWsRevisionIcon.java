package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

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

/**
 * The <code>ADLGraphicWsRevisionIcon</code> class is used to manage de icons that are inside a workspace revision.
 * <br><b>Role:</b> Inheritance of a <code>ADLGraphicElement</code> and mouse management on icons and information creation.
 *
 */

public class ADLGraphicWsRevisionIcon extends ADLGraphicElement
{

	/**
	 *  The owner of this <code>ADLGraphicWsRevisionIcon</code>.
	 */
	
	private ADLGraphicWsRevision owner;
	
	/**
	 * The x coordinate of the workspace revision icon.
	 */
	
	private int wsRevX;
	
	// Celle-ci ne sont pas comprise dans les attributs de root car elles ne doivent pas être modifier de l'extérieur
	
	/**
	 * The y coordinate of the workspace revision icon.
	 */
	
	private int wsRevY;
	
	/**
	 * The maximum width of the workspace revision icon.
	 */
	
	private int wsRevWidth;
	
	/**
	 * The maximum height of the workspace revision icon.
	 */
	
	private int wsRevHeight;
	
	/**
	 * The image of the workspace revision icon. 
	 */
	
	private Image wsRevIcon;
	
	private JLabel wsRevIconLabel;
	
	// Les éléments suivants ne sont pas nécessairement présent dans la représentation graphique :

	/**
	 * The x coordinate of the workspace revision type icon. 
	 * <ul>
	 * <li>For a synchronization, a icon representing the synchronization.</li>
	 * <li>For a collector, a icon representing the collector.</li>
	 * <li>For a collector and a synchronization, a icon representing the collector.</li>
	 * <li>For a workspace from the trunk, the icon is not present.</li>
	 * </ul>
	 */
	
	private int typeIconX = 0; 
	
	/**
	 * The y coordinate of the workspace revision type icon. 
	 * <ul>
	 * <li>For a synchronization, a icon representing the synchronization.</li>
	 * <li>For a collector, a icon representing the collector.</li>
	 * <li>For a collector and a synchronization, a icon representing the collector.</li>
	 * <li>For a workspace from the trunk, the icon is not present.</li>
	 * </ul>
	 */
	
	private int typeIconY = 0; 
	
	/**
	 * The maximum width of the workspace revision type icon. 
	 * <ul>
	 * <li>For a synchronization, a icon representing the synchronization.</li>
	 * <li>For a collector, a icon representing the collector.</li>
	 * <li>For a collector and a synchronization, a icon representing the collector.</li>
	 * <li>For a workspace from the trunk, the icon is not present.</li>
	 * </ul>
	 */
	
	private int typeIconWidth = 0; 
	
	/**
	 * The maximum height of the workspace revision type icon. 
	 * <ul>
	 * <li>For a synchronization, a icon representing the synchronization.</li>
	 * <li>For a collector, a icon representing the collector.</li>
	 * <li>For a collector and a synchronization, a icon representing the collector.</li>
	 * <li>For a workspace from the trunk, the icon is not present.</li>
	 * </ul>
	 */
	
	private int typeIconHeight = 0; 
	
	/**
	 * The image of the workspace revision type icon. 
	 * <ul>
	 * <li>For a synchronization, a icon representing the synchronization.</li>
	 * <li>For a collector, a icon representing the collector.</li>
	 * <li>For a collector and a synchronization, a icon representing the collector.</li>
	 * <li>For a workspace from the trunk, the icon is not present.</li>
	 * </ul>
	 */
	
	private Image typeIcon; 
	
	private JLabel typeIconLabel;
	
	/**
	 * The x coordinate of the notify promotion icon.
	 */
	private int promoteIconX = 0; 
	
	/**
	 * The y coordinate of the notify promotion icon.
	 */	
	private int promoteIconY = 0; 
	
	/**
	 * The maximum width of the notify promotion icon.
	 */
	private int promoteIconWidth = 0; 
	
	/**
	 * The maximum height of the notify promotion icon.
	 */	
	private int promoteIconHeight = 0; 
	
	/**
	 * The image of the notify promotion icon.
	 */	
	private Image promoteIcon; 

	/**
	 * The original image of the label inside the workspace revision with the icon sets up.
	 */
	private static final Image ORIGIN_IMAGE = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLWorkspaceRevision.gif");

	private JLabel promoteIconLabel;
	
	/**
	 * The selected image of the label inside the workspace revision with the icon sets up.
	 */
	private static final Image SELECTED_IMAGE = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLSelectedWorkspaceRevision.gif");

	/**
	 * The x coordinate of the workspace revision icon before any modifications.
	 */
	private int saveWsRevX;
	
	/**
	 * The x coordinate of the workspace revision type icon before any modifications. 
	 * <ul>
	 * <li>For a synchronization, a icon representing the synchronization.</li>
	 * <li>For a collector, a icon representing the collector.</li>
	 * <li>For a collector and a synchronization, a icon representing the collector.</li>
	 * <li>For a workspace from the trunk, the icon is not present.</li>
	 * </ul>
	 */
	
	
	private int saveTypeIconX;
	
	private int savePromoteIconX;
	
	public ADLGraphicWsRevisionIcon(ADLGraphicWsRevision owner) {
		this.owner = owner;
		wsRevIcon = ORIGIN_IMAGE;
		wsRevIconLabel = new JLabel(new ImageIcon(wsRevIcon));
		// Sizes are read once here. Image.getWidth(null) returns -1 while the image is not yet
		// loaded.
		wsRevWidth = wsRevIcon.getWidth(null);
		wsRevHeight = wsRevIcon.getHeight(null);
		// Synchronization takes precedence over collector for the type icon. When neither applies,
		// the type sizes stay 0, so the type hit tests never match.
		if (this.owner.isSynchronizedWsRev()) {
			typeIcon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLSynchro.gif");
			typeIconLabel = new JLabel(new ImageIcon(typeIcon));
			typeIconWidth = typeIcon.getWidth(null);
			typeIconHeight = typeIcon.getHeight(null);
		}
		else if (this.owner.isCollectorWsRev())	{
			typeIcon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLCollect.gif");
			typeIconLabel = new JLabel(new ImageIcon(typeIcon));
			typeIconWidth = typeIcon.getWidth(null);
			typeIconHeight = typeIcon.getHeight(null);
		}
		if (this.owner.isPromotedWsRev()) {
			promoteIcon = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLPromotionRequest.gif");
			promoteIconLabel = new JLabel(new ImageIcon(promoteIcon));
			promoteIconWidth = promoteIcon.getWidth(null);
			promoteIconHeight = promoteIcon.getHeight(null);
		}
	}
	
	//------------------------------------------------------------------------

	/**
	 * The standard <code>getWsRevWidth</code> method.
	 * @return the width of the workspace revision icon.
	 */
	public int getWsRevWidth() {
		return wsRevWidth;
	}
	
	/**
	 * The standard <code>getWsRevHeight</code> method.
	 * @return the height of the workspace revision icon.
	 */
	public int getWsRevHeight() {
		return wsRevHeight;
	}
	
	/**
	 * The standard <code>getWsRevX</code> method.
	 * @return the x coordinate of the workspace revision icon.
	 */
	public int getWsRevX() {
		return wsRevX;
	}
	
	/**
	 * The standard <code>getWsRevY</code> method.
	 * @return the y coordinate of the workspace revision icon.
	 */
	public int getWsRevY() {
		return wsRevY;
	}
	
	/**
	 * The standard <code>getTypeIconWidth</code> method.
	 * @return the maximum width of the type icon. 
	 */
	public int getTypeIconWidth() {
		return typeIconWidth;
	}
	
	/**
	 * The standard <code>getTypeIconHeight</code> method.
	 * @return the maximum height of the type icon.
	 */
	public int getTypeIconHeight() {
		return typeIconHeight;
	}
	
	/**
	 * The standard <code>getTypeIconX</code> method.
	 * @return the x coordinate of the type icon.
	 */
	public int getTypeIconX() {
		return typeIconX;
	}
	
	/**
	 * The standard <code>getTypeIconY</code> method.
	 * @return the y coordinate of the type icon.
	 */
	public int getTypeIconY() {
		return typeIconY;
	}
		
	/**
	 * Sets whether this <code>ADLGraphicWsRevisionIcon</code> is selected.
	 * <ul>
	 * <li>If the parameter have the value true, the icon is selected.</li>
	 * <li>If the parameter have the value false, the icon is not selected.</li>
	 * </ul>
	 * @param selected Value with what this boolean should be set.
	 */
	public void setSelected(boolean selected) {
		if (selected) {
			wsRevIcon = SELECTED_IMAGE;
		}
		else {
			wsRevIcon = ORIGIN_IMAGE;
		}
		// The label wraps one image, so it is rebuilt to show the new one. wsRevWidth and
		// wsRevHeight are not recomputed, so paint draws the new image at the size taken from
		// ORIGIN_IMAGE.
		wsRevIconLabel = new JLabel(new ImageIcon(wsRevIcon));
	}
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#mouseClicked(java.awt.Graphics, java.awt.event.MouseEvent)
	*/
	public boolean mouseClicked(Graphics g, MouseEvent e) {
		int xTransform = e.getX();
		int yTransform = e.getY();
		if (contains(xTransform, yTransform)) {
			// 16: left button, 4: right button
			if (e.getModifiers() == 16) {
				// Hit tests are half-open, [X, X+W). The type icon is tested before the promote
				// icon, and both start at wsRevX + 4/5 of wsRevWidth, so the type icon wins where
				// they overlap.
				if (owner.isSynchronizedOrCollectorWsRev() &&
					xTransform >= typeIconX && xTransform - typeIconX < typeIconWidth && yTransform >= typeIconY && yTransform - typeIconY < typeIconHeight) {
					owner.selectAndDisplayInfo(g);
					if (owner.isSynchronizedWsRev()) {
						if (e.getModifiers() == 16 && e.getClickCount() == 1) {
							// L'utilisateur effectue un simple clique sur un icône représentant une synchro ou bien un simple clique sur
							// Un groupe de synchronisation.
							owner.displayOrHideSynchro();
						}
						else if (e.getModifiers() == 4)
						{
							owner.displayOrHideAllSynchro();
						}
					}
					else if (owner.isCollectorWsRev()) {
						if (e.getModifiers() == 16)
						{
						}
					}
				}
				else if (owner.isPromotedWsRev() &&
					xTransform >= promoteIconX && xTransform - promoteIconX < promoteIconWidth && yTransform >= promoteIconY && yTransform - promoteIconY < promoteIconHeight)
				{
					owner.selectAndDisplayInfo(g);
					if (e.getModifiers() == 16 && e.getClickCount() == 2) {
						owner.displaySoChgPromoted();
					}
				}
				else {
					// A double-click on the main icon calls displaySoChgAppeared before
					// selectAndDisplayInfo.
					if (xTransform >= wsRevX && xTransform - wsRevX < wsRevWidth && yTransform >= wsRevY && yTransform - wsRevY < wsRevHeight) {
						if (e.getModifiers() == 16 && e.getClickCount() == 2) {
							owner.displaySoChgAppeared();
						}
						owner.selectAndDisplayInfo(g);
					}
				}
			}
			else if (e.getModifiers() == 4 && owner.isSynchronizedWsRev()
			&& xTransform >= typeIconX && xTransform - typeIconX < typeIconWidth && yTransform >= typeIconY && yTransform - typeIconY < typeIconHeight) {
				// A right click on a synchronization icon clears the selection two owner levels
				// up, not only the selection in this revision's own owner.
				owner.getOwner().getOwner().unSelectAllRevisions(g);
				owner.selectAndDisplayInfo(g);
				owner.displayOrHideAllSynchro();
			}
			// True is returned for any point inside the bounds, even when no branch acted, so the
			// event is not passed on to other elements.
			return true;
		}
		return false;
	}
	
	public boolean mousePressed(Graphics g, MouseEvent e) {
		int xTransform = e.getX();
		int yTransform = e.getY();
		if (contains(xTransform, yTransform)) {
			// 17: shift + left button, 18: ctrl + left button, 16: left button
			if (e.getModifiers() == 17
			&& ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != null
			&& ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != owner
			&& ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS.getOwner() == owner.getOwner()) {
				// The anchor is kept in temp because unSelectAllRevisions runs before it is
				// re-selected. The ranks below read the static field again afterwards.
				ADLGraphicWsRevision temp = ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS;
				owner.getOwner().unSelectAllRevisions(g);
				temp.selectAndDisplayInfo(g);
				int rankSelect = ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS.getWorkspaceRevision().getRank();
				int rankUnselect = owner.getWorkspaceRevision().getRank();
				// The walk always starts from the lower-ranked revision and runs up to the higher
				// rank. For example, anchor rank 7 and clicked rank 3 walks from this owner up to
				// rank 7.
				if (rankSelect < rankUnselect) {
					selectWsRevisionsByShiftKey(ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS, rankUnselect);
				}
				else {
					selectWsRevisionsByShiftKey(owner, rankSelect);
				}
				owner.displayInformation(owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument());
			}
			else if (e.getModifiers() == 16 || (e.getModifiers() == 18 && !owner.isSelected())) {
				owner.setSelected(true);
				ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = owner;
				owner.getOwner().addSelectedWsRevisions(owner);
				if (owner.isCollectorWsRev() &&
					xTransform >= typeIconX && xTransform - typeIconX < typeIconWidth && yTransform >= typeIconY && yTransform - typeIconY < typeIconHeight) {
					owner.displayInformation(owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument());
				}			
				else if (owner.isPromotedWsRev() &&
				xTransform >= promoteIconX && xTransform - promoteIconX < promoteIconWidth && yTransform >= promoteIconY && yTransform - promoteIconY < promoteIconHeight) {
					owner.displayInformation(owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument());
				}				
				else {
					owner.selectAndDisplayInfo(g);
				}
			}
			else if (e.getModifiers() == 18 && owner.isSelected()) {				
				owner.setSelected(false);
				owner.getOwner().getOwner().getOwner().getScrollPaneInfo().getDocument().clear();				
				owner.getOwner().removeSelectedWsRevisions(owner);
				// The deselected revision still becomes WS_REV_SELECTED_WITH_INFOS, so a later
				// Shift-click uses it as the range anchor.
				ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = owner;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Select all the <code>ADLGraphicWsRevision</code> between the last <code>ADLGraphicWsRevision</code> selected or the owner
	 * of this <code>ADLGraphicWsRevisionIcon</code> of the same baseline if the key shift is actived, and this <code>ADLGraphicWsRevisionIcon</code>.
	 * 
	 * @param root The <code>ADLGraphicWsRevision</code> that can be the the last <code>ADLGraphicWsRevision</code> selected or the owner
	 * of this <code>ADLGraphicWsRevisionIcon</code>.
	 * @param rankMax The rank of this <code>ADLGraphicWsRevision</code>
	 */
	
	private void selectWsRevisionsByShiftKey(ADLGraphicWsRevision root, int rankMax) {
		// Precondition: root is in the owner's getGraphicElements(), and a revision of rank at
		// least rankMax follows it there. Non-revision elements in between are skipped. Root
		// itself is selected on the first pass, because its rank is below rankMax.
		ADLGraphicWsRevision adlGraphicWsRev = null;
		int rootIndex = owner.getOwner().getGraphicElements().indexOf(root);
		int rank = root.getWorkspaceRevision().getRank();
		Vector graphicElements = owner.getOwner().getGraphicElements();
		int i = rootIndex;
		while(rank < rankMax) {
			if (graphicElements.elementAt(i) instanceof ADLGraphicWsRevision) {
				adlGraphicWsRev = (ADLGraphicWsRevision)graphicElements.elementAt(i);
				adlGraphicWsRev.setSelected(true);
				owner.getOwner().addSelectedWsRevisions(adlGraphicWsRev);
				rank = adlGraphicWsRev.getWorkspaceRevision().getRank();
			}
			i++;
		}	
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
		int xTransform = e.getX();
		int yTransform = e.getY();
		if (contains(xTransform, yTransform)) {
			owner.getOwner().getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (owner.isPromotedWsRev() && xTransform >= promoteIconX && xTransform - promoteIconX < promoteIconWidth && 
			yTransform >= promoteIconY && yTransform - promoteIconY < promoteIconHeight) {
				// Later tests overwrite earlier ones, so a type-icon text replaces the promote
				// text where the icons overlap.
				toolTipText = CATJTINLS.getText("ADLCMHistoryGUI", "0210");	
			}
			if (owner.isCollectorWsRev() && xTransform >= typeIconX && xTransform - typeIconX < typeIconWidth && 
			yTransform >= typeIconY && yTransform - typeIconY < typeIconHeight) {
				toolTipText = CATJTINLS.getText("ADLCMHistoryGUI", "0211");	
			}
			if (owner.isSynchronizedWsRev() && xTransform >= typeIconX && xTransform - typeIconX < typeIconWidth && 
			yTransform >= typeIconY && yTransform - typeIconY < typeIconHeight) {
				toolTipText = CATJTINLS.getText("ADLCMHistoryGUI", "0212");	
			}
			return true;
		}
		return false;
	}

//------------------------------------------------------------------------
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#saveX()
	*/
	public void saveX() {
		super.saveX();
		saveWsRevX = wsRevX;
		saveTypeIconX =  typeIconX;
		savePromoteIconX = promoteIconX;
	}
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#reloadX(int)
	*/
	public void reloadX(int dX) {
		super.reloadX(dX);
		// The position is rebuilt from the snapshot taken by saveX, so repeated calls do not
		// accumulate, unlike translateX.
		wsRevX = saveWsRevX + dX;
		 typeIconX = saveTypeIconX + dX;
		 promoteIconX = savePromoteIconX + dX;
	}
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#translateX(int)
	*/
	public void translateX(int dX) {
		super.translateX(dX);
		wsRevX += dX;
		typeIconX += dX;
		promoteIconX += dX;
	}
	
//------------------------------------------------------------------------

	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#setDimension(java.awt.Graphics)
	*/
	public void setDimension(Graphics g) {
		if (owner.isSynchronizedOrCollectorWsRev()) {
			// The type icon overlaps the last fifth of the revision icon. For example, wsRevWidth
			// 40 and typeIconWidth 16 give 32 + 16 = 48.
			width = typeIconWidth + (4 * wsRevWidth) / 5;
			height = wsRevHeight;
		}
		else {
			// The current image is measured here, not the size stored at construction.
			width = wsRevIcon.getWidth(null);
			height = wsRevIcon.getHeight(null);
		}
		if (owner.isPromotedWsRev()) {
			height += promoteIconHeight/3;			
		}
	}
	
	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#setPosition(java.awt.Graphics, int, int)
	*/
	public void setPosition(Graphics g, int xMg, int yMg) {
		wsRevX = xMg;
		y = yMg;
		if (owner.isSynchronizedOrCollectorWsRev()) {
			// Must match setDimension: the type icon starts at 4/5 of wsRevWidth, for example
			// wsRevX + 32 for a 40-pixel icon.
			typeIconX = wsRevX + (4 * wsRevWidth / 5);
			typeIconY = y;
			wsRevY = y;
		}
		else {
			wsRevY = y;
		}
		x = wsRevX;
		if (owner.isPromotedWsRev()) {
			promoteIconX = wsRevX + (4 * wsRevWidth / 5);
			// The promote icon's bottom sits promoteIconHeight/3 below the revision icon, which is
			// the amount added to height in setDimension. For example, wsRevHeight 30 and
			// promoteIconHeight 18 give y + 18, ending 6 pixels lower.
			promoteIconY = wsRevY + wsRevHeight - (2*promoteIconHeight)/3;
		}
	}
	
//------------------------------------------------------------------------

	/*
	(non-Javadoc)
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#paint(java.awt.Graphics)
	*/
	public void paint(Graphics g) {
		g.translate(wsRevX, wsRevY);
		// A JLabel that is not in a container has no size, so it is sized before painting. It
		// paints at the origin, hence the translate before and the inverse translate after.
		wsRevIconLabel.setSize(wsRevWidth, wsRevHeight);
		wsRevIconLabel.paint(g);
		g.translate(-wsRevX, -wsRevY);
		g.setColor(Color.black);
		g.setFont(new Font("Arial", Font.BOLD, 12));
		String str = String.valueOf(owner.getWorkspaceRevision().getRank());
		FontMetrics metrics = g.getFontMetrics();
		int hgt = metrics.getHeight();
        int adv = metrics.stringWidth(str);
		// Centres the rank number in the icon. For example, wsRevWidth 40 and text width 10 give x
		// offset 15; wsRevHeight 30 and font height 14 give the baseline at 22.
		g.drawString(str, wsRevX + (wsRevWidth - adv)/2, wsRevY + (hgt + wsRevHeight)/2);

		if (owner.isSynchronizedOrCollectorWsRev()) {
			g.translate(typeIconX, typeIconY);
			typeIconLabel.setSize(typeIconWidth, typeIconHeight);
			typeIconLabel.paint(g);
			g.translate(-typeIconX, -typeIconY);
		}
		if (owner.isPromotedWsRev()) {
			g.translate(promoteIconX, promoteIconY);
			promoteIconLabel.setSize(promoteIconWidth, promoteIconHeight);
			promoteIconLabel.paint(g);
			g.translate(-promoteIconX, -promoteIconY);
		}
		// toolTipText must be non-null here.
		if (toolTipText.length() > 0) {
			final int marge = 10;
			g.setFont(new Font("Arial", Font.PLAIN, 12));
			metrics = g.getFontMetrics();
			g.setColor(new Color(206, 207, 255));
			// The promote icon's text is drawn at mid-height of the icon; all other texts are
			// drawn just above it.
			if (toolTipText.equals(CATJTINLS.getText("ADLCMHistoryGUI", "0210"))) {
				g.fillRect(wsRevX, wsRevY + wsRevHeight/2 - metrics.getHeight() - marge/2, metrics.stringWidth(toolTipText) + marge, metrics.getHeight() + marge/2);
				g.setColor(Color.black);
				g.drawRect(wsRevX, wsRevY + wsRevHeight/2 - metrics.getHeight() - marge/2, metrics.stringWidth(toolTipText) + marge, metrics.getHeight() + marge/2);
				g.drawString(toolTipText, wsRevX + marge/2, wsRevY + wsRevHeight/2 - marge/2);
			}
			else {
				g.fillRect(wsRevX, wsRevY - metrics.getHeight() - marge/2, metrics.stringWidth(toolTipText) + marge, metrics.getHeight() + marge/2);
				g.setColor(Color.black);
				g.drawRect(wsRevX, wsRevY - metrics.getHeight() - marge/2, metrics.stringWidth(toolTipText) + marge, metrics.getHeight() + marge/2);
				g.drawString(toolTipText, wsRevX + marge/2, wsRevY - marge/2);
			}			
		}
	}
	
	/**
	 * Select the <code>ADLGraphicWsRevisions</code> included in the rectangle.
	 * @param r The rectangle in which we must search the <code>ADLGraphicWsRevisions</code>.
	 */
	
	public void selectWsRevisions(Rectangle r) {
		// Only the main icon's rectangle must lie fully inside r; the type and promote icons are
		// ignored. A revision is deselected only if it was selected.
		if (getWsRevX() >= r.x && getWsRevY() >= r.y && getWsRevX() + getWsRevWidth() <= r.x + r.width && getWsRevY() + getWsRevHeight() <= r.y + r.height) {
			owner.setSelected(true);
			owner.getOwner().addSelectedWsRevisions(owner);
		}
		else if (owner.isSelected()) {			
			owner.setSelected(false);
			owner.getOwner().removeSelectedWsRevisions(owner);
		}
	}
	
	/*
	@see com.lanvebex.adeleconfigmanagement.adlcmhistorygui.ADLGraphicElement#translateY(int)
	*/
	public void translateY(int dY) {
		// Shifts y and every icon's y together so hit tests stay aligned with what is drawn.
		y += dY;
		wsRevY += dY;
		 typeIconY += dY;
		 promoteIconY += dY;
	}
}
