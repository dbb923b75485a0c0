package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJPromotionRequest;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLConstants;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Graphic for one workspace revision inside a graphic workspace. It has an information block with
 * the icon to its right, separated by ICON_TEXT_GAP. It also links to the synchro where this
 * revision is the target (graphicSynchro) and to the synchros where it synchronizes others
 * (graphicSynchronizer). Moving the revision in x or y also updates each of those synchros.
 */
public class ADLGraphicWsRevision extends ADLGraphicElementInWorkspace {

	/**
	 * Owner of the graphic workspace revision graphic.
	 */
	private ADLGraphicWorkspace owner;

	/**
	 * Represented workspace revision.
	 */
	private ADLCMJWorkspaceRevision workspaceRevision;

	/**
	 * Workspace revision icon.
	 */
	private ADLGraphicWsRevisionIcon wsRevisionIcon;

	/**
	 * Workspace revision informations.
	 */
	private ADLGraphicWsRevisionInfo wsRevisionInfo;

	/**
	 * True if the revision is synchronized.
	 */
	private boolean isSynchronizedWsRev = false;

	/**
	 * True if the revision collects others ws revisions.
	 */
	private boolean isCollectorWsRev = false;

	/**
	 * True if the revision is promoted.
	 */
	private boolean isPromotedWsRev = false;

	/**
	 * Graphic synchro from this ws revision to the synchro ws revision.
	 */
	private ADLGraphicSynchro graphicSynchro = null;

	/**
	 * Graphic psynchro from this ws revision to its synchronizer ws revisions.
	 */
	private Vector graphicSynchronizer = new Vector();

	/**
	 * Is this ws revision selected.
	 */
	private boolean selected = false;

	/**
	 * Current ws revision selected and displayed with informations.
	 */
	public static ADLGraphicWsRevision WS_REV_SELECTED_WITH_INFOS = null;

	/**
	 * Gap between the graphic icon and the graphic information.
	 */
	public static final int ICON_TEXT_GAP = 5;

	/**
	 * Constructor of ADLGraphicWsRevision.
	 * 
	 * @param owner ADLGraphicWorkspace owner of the graphic workspace revision.
	 * @param workspaceRevision ADLCMJWorkspaceRevision workspace revision represented by the graphic.
	 */
	public ADLGraphicWsRevision(ADLGraphicWorkspace owner, ADLCMJWorkspaceRevision workspaceRevision) {
		super();
		this.owner = owner;
		this.workspaceRevision = workspaceRevision;
		// Specify the nature of this workspace revision.
		if (this.workspaceRevision.getReason().equals("SYNCHRO")) {
			this.isSynchronizedWsRev = true;
		} else if (this.workspaceRevision.getReason().equals("COLLECT")) {
			this.isCollectorWsRev = true;
		} else {
			if (this.workspaceRevision.getRank() == 1 && this.workspaceRevision.getSyncWithWsRev() != null) {
				this.isSynchronizedWsRev = true;
			}
		}
		// A null or empty promotion request array leaves the revision unpromoted, and then the
		// promoted-changes menu item is never offered.
		if (this.workspaceRevision.getPromotionRequest() != null && this.workspaceRevision.getPromotionRequest().length > 0) {
			this.isPromotedWsRev = true;
		}
		// The icon and info are built after the flags are set, so any flag they read from this
		// revision already holds its final value.
		this.wsRevisionIcon = new ADLGraphicWsRevisionIcon(this);
		this.wsRevisionInfo = new ADLGraphicWsRevisionInfo(this);
		this.visible = true;
	}

	/**
	 * Returns the workspace revision represented by the graphic.
	 * 
	 * @return ADLCMJWorkspaceRevision represented by the graphic.
	 */
	public ADLCMJWorkspaceRevision getWorkspaceRevision() {
		return this.workspaceRevision;
	}

	/**
	 * Returns all the synchronizations where this ws revision synchronizes others ws revisions.
	 * 
	 * @return Vector containing all the synchronizations where this ws revision synchronizes others ws revisions.
	 */
	public Vector getGraphicSynchronizer() {
		return this.graphicSynchronizer;
	}

	/**
	 * Returns true if the workspace revision is a synchro target.
	 * 
	 * @return boolean true if the workspace revision is a synchro target, false else.
	 */
	public boolean isSynchronizedWsRev() {
		return this.isSynchronizedWsRev;
	}

	/**
	 * Returns true if the workspace revision collects others ws revisions.
	 * 
	 * @return boolean true if the ws revision collects others ws revisions, false else.
	 */
	public boolean isCollectorWsRev() {
		return this.isCollectorWsRev;
	}

	/**
	 * Returns true if the workspace revision is a synchro or a collector ws revision.
	 * 
	 * @return boolean true if the ws revision is a synchro or a collector ws revision, false else.
	 */
	public boolean isSynchronizedOrCollectorWsRev() {
		return (this.isSynchronizedWsRev || this.isCollectorWsRev);
	}

	/**
	 * Returns true if the workspace revision is promoted.
	 * 
	 * @return boolean true if the workspace revision is promoted, false else.
	 */
	public boolean isPromotedWsRev() {
		return this.isPromotedWsRev;
	}

	/**
	 * Returns the workspace revision icon.
	 * 
	 * @return ADLGraphicWsRevisionIcon containing workspace revision icon.
	 */
	public ADLGraphicWsRevisionIcon getWsRevisionIcon() {
		return this.wsRevisionIcon;
	}

	/**
	 * Returns the workspace informations graphic.
	 * 
	 * @return ADLGraphicWsRevisionInfo containing workspace revision informations graphic.
	 */
	public ADLGraphicWsRevisionInfo getWsRevisionInfo() {
		return this.wsRevisionInfo;
	}

	/**
	 * Returns true if this ws revision is selected.
	 * 
	 * @return boolean true if this ws revision is selected.
	 */
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Sets true if this ws revision is selected, false else.
	 * 
	 * @param selected boolean true if this ws revision is selected, false else.
	 */
	public void setSelected(boolean selected) {
		// This keeps the icon and info selection in step with the flag. Nothing is repainted here,
		// so callers paint afterwards.
		this.selected = selected;
		this.wsRevisionIcon.setSelected(selected);
		this.wsRevisionInfo.setSelected(selected);
	}

	/**
	 * Returns the owner graphic workspace of this graphic ws revision.
	 * 
	 * @return ADLGraphicWorkspace the owner of this graphic ws revision.
	 */
	public ADLGraphicWorkspace getOwner() {
		return this.owner;
	}

	/**
	 * Returns the synchronization whose this ws revision is the target.
	 * 
	 * @return ADLGraphicSynchro this ws revision synchronizes.
	 */
	public ADLGraphicSynchro getGraphicSynchro() {
		return this.graphicSynchro;
	}

	/**
	 * Sets the synchronization whose this ws revision is the target.
	 * 
	 * @param graphicSynchro ADLGraphicSynchro this ws revision synchronizes.
	 */
	public void setGraphicSynchro(ADLGraphicSynchro graphicSynchro) {
		this.graphicSynchro = graphicSynchro;
	}

	/**
	 * Sets the workspace revision informations width.
	 * 
	 * @param infoWidth int information width.
	 */
	public void setWsRevisionInfoWidth(int infoWidth) {
		this.wsRevisionInfo.setWidth(infoWidth);
		// The width is icon plus info plus gap: icon 20 and info 80 give 105.
		this.width = this.wsRevisionIcon.getWidth() + this.wsRevisionInfo.getWidth() + ADLGraphicWsRevision.ICON_TEXT_GAP;
	}

	/**
	 * Call this method to signal that the user clicked with the mouse in the panel.
	 * 
	 * @param g Graphics used to easily redraw the graphic workspace revision when necessary.
	 * @param mouseEvent MouseEvent the mouse action.
	 * @return boolean this graphic workspace revision contains the position of the mouse pointer.
	 */
	public boolean mouseClicked(Graphics g, final MouseEvent mouseEvent) {
		if (this.contains(mouseEvent.getX(), mouseEvent.getY())) {
			// The modifiers must equal BUTTON3_MASK exactly. A right click with Shift, Ctrl or
			// another modifier held opens no menu and falls through to the info and icon checks.
			if (mouseEvent.getModifiers() == MouseEvent.BUTTON3_MASK) {
				// Create a pop-up menu to display possible actions on this workspace revision : Collapse workspace menu item.
				if (this.owner.getOwner().getOwner().getNumberOfRevisionsSelected() <= 1) {
					this.owner.getOwner().getOwner().unSelectAllRevisionsInDrawingPanel(this.owner.getOwner().getOwner().getGraphics());
					this.selectAndDisplayInfo(g);
				}
				if (this.selected) {
					JPopupMenu contextMenu = new JPopupMenu();
					JMenuItem collapseItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0170"));
					contextMenu.add(collapseItem);
					collapseItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							ADLGraphicWsRevision.this.owner.getOwner().getOwner().collapseItemActionPerformed();
						}
					});
					JMenuItem displaySynchroItem = null;
					if (this.isSynchronizedWsRev()) {
						// Key 0171 is used when no synchro has been built yet or the built one is
						// hidden, and key 0172 when it is showing. Both toggle through
						// displayOrHideSynchro.
						if (this.graphicSynchro == null || (this.graphicSynchro != null && !this.graphicSynchro.isVisible())) {
							displaySynchroItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0171"));
						} else {
							displaySynchroItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0172"));
						}
						contextMenu.add(displaySynchroItem);
						displaySynchroItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								ADLGraphicWsRevision.this.displayOrHideSynchro();
							}
						});
					}
					if (this.owner.getParentWorkspace() != null && this.owner.hasHiddenSynchronization() == true) {
						JMenuItem displayParentItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0173"));
						contextMenu.add(displayParentItem);
						displayParentItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								// As in displayOrHideSynchro, the revision keeps its offset inside
								// the visible area while displayAllSynchro changes the layout.
								Rectangle oldVisibleRect = ADLGraphicWsRevision.this.owner.getVisibleRect();
								int shiftX = ADLGraphicWsRevision.this.x - oldVisibleRect.x;
								int shiftY = ADLGraphicWsRevision.this.y - oldVisibleRect.y;
								ADLGraphicWsRevision.this.owner.displayAllSynchro();
								ADLGraphicWsRevision.this.owner.setVisibleRect(ADLGraphicWsRevision.this.x - shiftX, ADLGraphicWsRevision.this.y - shiftY);
							}
						});
					}
					if (this.owner.getParentWorkspace() != null && this.owner.hasDisplayedSynchronization() == true) {
						JMenuItem displayParentItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0174"));
						contextMenu.add(displayParentItem);
						displayParentItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								// Same offset rule as above, here around hideAllSynchro.
								Rectangle oldVisibleRect = ADLGraphicWsRevision.this.owner.getVisibleRect();
								int shiftX = ADLGraphicWsRevision.this.x - oldVisibleRect.x;
								int shiftY = ADLGraphicWsRevision.this.y - oldVisibleRect.y;
								ADLGraphicWsRevision.this.owner.hideAllSynchro();
								ADLGraphicWsRevision.this.owner.setVisibleRect(ADLGraphicWsRevision.this.x - shiftX, ADLGraphicWsRevision.this.y - shiftY);
							}
						});
					}
					JMenuItem displaySoChgAppearedItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0175"));
					contextMenu.add(displaySoChgAppearedItem);
					displaySoChgAppearedItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							ADLGraphicWsRevision.this.displaySoChgAppeared();
						}
					});

					if (this.isPromotedWsRev) {
						JMenuItem displaySoChgPromotedItem = new JMenuItem(CATJTINLS.getText("ADLCMHistoryGUI", "0176"));
						contextMenu.add(displaySoChgPromotedItem);
						displaySoChgPromotedItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								ADLGraphicWsRevision.this.displaySoChgPromoted();
							}
						});
					}
					contextMenu.show(this.owner.getOwner().getOwner(), mouseEvent.getX(), mouseEvent.getY());
				}
				// A right click inside the bounds is reported as handled even when no menu is
				// shown.
				return true;
			} else if (this.wsRevisionInfo.mouseClicked(g, mouseEvent)) {
				// Only a plain left click changes the selection. The information panel is
				// refreshed on every plain left click, even when this revision was already
				// selected. Unlike selectAndDisplayInfo, this path does not register the revision
				// with the owner's selected revisions.
				if (mouseEvent.getModifiers() == MouseEvent.BUTTON1_MASK) {
					if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != this) {
						if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != null) {
							ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS.unSelect(g);
						}
						ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = this;
						this.setSelected(true);
						this.paint(g);
					}
					this.displayInformation(this.owner.getOwner().getOwner().getScrollPaneInfo().getDocument());
				}
				return true;
			} else if (this.wsRevisionIcon.mouseClicked(g, mouseEvent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Call this method to signal that the user pressed the mouse in the panel.
	 * 
	 * @param g Graphics used to easily redraw the graphic workspace revision when necessary.
	 * @param mouseEvent MouseEvent the mouse action.
	 * @return boolean this graphic workspace revision contains the position of the mouse pointer.
	 */
	public boolean mousePressed(Graphics g, MouseEvent mouseEvent) {
		if (this.contains(mouseEvent.getX(), mouseEvent.getY())) {
			if (this.wsRevisionInfo.mousePressed(g, mouseEvent)) {
				return true;
			} else if (this.wsRevisionIcon.mousePressed(g, mouseEvent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Call this method to signal that the user released the mouse in the panel.
	 * 
	 * @param g Graphics used to easily redraw the graphic workspace revision when necessary.
	 * @param x int x coordinate of the mouse released.
	 * @param y int y coordinate of the mouse released.
	 * @return boolean this graphic workspace revision contains the position of the mouse pointer.
	 */
	public boolean mouseReleased(Graphics g, int x, int y) {
		// The release is always reported as not handled.
		return false;
	}

	/**
	 * Call this method to signal that the user moved the mouse in the panel.
	 * 
	 * @param g Graphics used to easily redraw the graphic workspace revision when necessary.
	 * @param e MouseEvent the mouse action.
	 * @return boolean this graphic workspace revision contains the position of the mouse pointer.
	 */
	public boolean mouseMoved(Graphics g, MouseEvent e) {
		if (this.contains(e.getX(), e.getY())) {
			// The icon is tested before the info here, whereas mousePressed tests the info first.
			if (this.wsRevisionIcon.mouseMoved(g, e)) {
				return true;
			} else if (this.wsRevisionInfo.mouseMoved(g, e)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Set saveX value to x coordinate of all the graphic workspace revision elements.
	 */
	public void saveX() {
		super.saveX();
		this.wsRevisionIcon.saveX();
		this.wsRevisionInfo.saveX();
		if (this.graphicSynchro != null) {
			this.graphicSynchro.saveXSynchronizedElement();
		}
		// Both synchro roles are updated here: the synchro where this revision is the target and
		// every synchro in graphicSynchronizer. saveX, reloadX and translateX must keep this same
		// set in step.
		for (int i = 0, l = this.graphicSynchronizer.size(); i < l; i++) {
			((ADLGraphicSynchro) this.graphicSynchronizer.elementAt(i)).saveXSynchronizationElement();
		}
	}

	/**
	 * Translate x coordinate of all the graphic workspace revision elements of the shift x value.
	 * 
	 * @param deltaX int the shift x value from saved x value.
	 */
	public void reloadX(int deltaX) {
		super.reloadX(deltaX);
		this.wsRevisionIcon.reloadX(deltaX);
		this.wsRevisionInfo.reloadX(deltaX);
		if (this.graphicSynchro != null) {
			this.graphicSynchro.reloadXSynchronizedElement(deltaX);
		}
		for (int i = 0, l = this.graphicSynchronizer.size(); i < l; i++) {
			((ADLGraphicSynchro) this.graphicSynchronizer.elementAt(i)).reloadXSynchronizationElement(deltaX);
		}
	}

	/**
	 * Translate x coordinate of all the graphic workspace revision elements of a dx shift from current x.
	 * 
	 * @param dx int the shift x value from current x.
	 */
	public void translateX(int dx) {
		super.translateX(dx);
		this.wsRevisionIcon.translateX(dx);
		this.wsRevisionInfo.translateX(dx);
		if (this.graphicSynchro != null) {
			this.graphicSynchro.translateXSynchronizedElement(dx);
		}
		for (int i = 0, l = this.graphicSynchronizer.size(); i < l; i++) {
			((ADLGraphicSynchro) this.graphicSynchronizer.elementAt(i)).translateXSynchronizationElement(dx);
		}
	}

	/**
	 * Set dimension of all the graphic workspace revision graphic elements.
	 * 
	 * @param g Graphics used to easily calculate font dimension.
	 */
	public void setDimension(Graphics g) {
		this.wsRevisionIcon.setDimension(g);
		this.wsRevisionInfo.setDimension(g);
		if (this.wsRevisionInfo.isVisible()) {
			// The width covers info, gap and icon: an icon 20 wide and info 120 wide give 145. The
			// height is the taller of the two. With the info hidden, only the icon counts.
			this.width = this.wsRevisionIcon.getWidth() + this.wsRevisionInfo.getWidth() + ADLGraphicWsRevision.ICON_TEXT_GAP;
			if (this.wsRevisionIcon.getHeight() < this.wsRevisionInfo.getHeight()) {
				this.height = this.wsRevisionInfo.getHeight();
			} else {
				this.height = this.wsRevisionIcon.getHeight();
			}
		} else {
			this.width = this.wsRevisionIcon.getWidth();
			this.height = this.wsRevisionIcon.getHeight();
		}
	}

	/**
	 * Set position of all the graphic workspace revision graphic elements.
	 * 
	 * @param g Graphics used to easily calculate font dimension.
	 * @param x int x coordinate of the graphic ws revision.
	 * @param y int y coordinate of the graphic ws revision.
	 */
	public void setPosition(Graphics g, int x, int y) {
		this.x = x;
		this.y = y;
		if (this.wsRevisionInfo.isVisible()) {
			// The taller part is placed at y and the other is centred vertically on it, with
			// integer division rounding each half down. When the icon is taller, the info is
			// centred on the icon's revision area (getWsRevY, getWsRevHeight) rather than on the
			// whole icon. The icon always sits right of the info: info 120 wide at x 10 puts the
			// icon at 135.
			if (this.wsRevisionIcon.getHeight() > this.wsRevisionInfo.getHeight()) {
				this.wsRevisionIcon.setPosition(g, this.x + this.wsRevisionInfo.getWidth() + ADLGraphicWsRevision.ICON_TEXT_GAP, this.y);
				this.wsRevisionInfo.setPosition(g, this.x, this.wsRevisionIcon.getWsRevY() + (this.wsRevisionIcon.getWsRevHeight() / 2) - (this.wsRevisionInfo.getHeight() / 2));
			} else {
				this.wsRevisionInfo.setPosition(g, this.x, this.y);
				this.wsRevisionIcon.setPosition(g, this.x + this.wsRevisionInfo.getWidth() + ADLGraphicWsRevision.ICON_TEXT_GAP, this.wsRevisionInfo.getY() + (this.wsRevisionInfo.getHeight() / 2) - (this.wsRevisionIcon.getHeight() / 2));
			}
		} else {
			this.wsRevisionIcon.setPosition(g, this.x, this.y);
		}
	}

	/**
	 * Draw graphic workspace revision graphic elements.
	 * 
	 * @param g Graphics used to easily draw graphic workspace revision graphic elements.
	 */
	public void paint(Graphics g) {
		this.wsRevisionIcon.paint(g);
		this.wsRevisionInfo.paint(g);
	}

	/**
	 * Select the ws revision icon when this visible ws revision intersects the given rectangle.
	 * 
	 * @param selectedRectangle Rectangle the selection area.
	 */
	public void selectWsRevisions(Rectangle selectedRectangle) {
		// The test uses the whole element's bounds, info included. Revisions that are not visible
		// are never selected.
		if (this.visible && selectedRectangle.intersects(new Rectangle(this.x, this.y, this.width, this.height))) {
			this.wsRevisionIcon.selectWsRevisions(selectedRectangle);
		}
	}

	/**
	 * Set enabled this ws revision graphic elements to enabled.
	 * 
	 * @param enabled boolean true if the graphic ws revision elements must be enabled, false else.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		this.wsRevisionIcon.setEnabled(enabled);
		this.wsRevisionInfo.setEnabled(enabled);
	}

	/**
	 * Clear the tool tip text of the workspace revision icon.
	 */
	public void clearToolTipText() {
		this.wsRevisionIcon.clearToolTipText();
	}

	/**
	 * Call this method to display or hide the synchronization to the workspace revision.
	 */
	public void displayOrHideSynchro() {
		// Nothing happens when the revision has no sync source. The first call builds the synchro
		// and later calls toggle its visibility.
		if (this.workspaceRevision.getSyncWithWsRev() != null) {
			// The revision keeps its offset inside the visible area across the redraw. With x at
			// 300 and the visible area starting at 100, shiftX is 200. If the layout then moves
			// the revision to 450, the visible area is set to start at 250.
			Rectangle oldVisibleRect = this.owner.getVisibleRect();
			int shiftX = this.x - oldVisibleRect.x;
			int shiftY = this.y - oldVisibleRect.y;
			if (this.graphicSynchro == null) {
				this.owner.makeSynchro(this);
			} else {
				this.graphicSynchro.setVisible(!this.graphicSynchro.isVisible());
			}
			// graphicSynchro must be non-null after makeSynchro, so that call has to attach the
			// new synchro to this revision. Otherwise this line throws a NullPointerException.
			this.graphicSynchro.setPosition();
			this.owner.redrawAll();
			this.owner.setVisibleRect(this.x - shiftX, this.y - shiftY);
		}
	}

	/**
	 * Call this method to display or hide all the synchronizations of the workspace.
	 */
	public void displayOrHideAllSynchro() {
		// All synchros of the workspace are toggled according to this revision's own synchro. A
		// visible one hides all, and a hidden or not yet built one shows all. Nothing happens when
		// the revision has no sync source.
		if (this.workspaceRevision.getSyncWithWsRev() != null) {
			Rectangle oldVisibleRect = owner.getVisibleRect();
			int shiftX = this.x - oldVisibleRect.x;
			int shiftY = this.y - oldVisibleRect.y;
			if (this.graphicSynchro != null) {
				if (this.graphicSynchro.isVisible()) {
					this.owner.hideAllSynchro();
				} else {
					this.owner.displayAllSynchro();
				}
			} else {
				this.owner.displayAllSynchro();
			}
			this.owner.setVisibleRect(this.x - shiftX, this.y - shiftY);
		}
	}

	/**
	 * Call this method to translate the synchronization y recursively of a shift y from current y.
	 * 
	 * @param deltaY int the shift y coordinate value from the current y.
	 */
	public void recursiveTranslateY(int deltaY) {
		this.translateY(deltaY);
		// Unlike translateY, this also moves the revision at the other end of each visible
		// synchro, through the owner. Hidden synchros leave that revision where it is.
		if (this.graphicSynchro != null && this.graphicSynchro.isVisible()) {
			this.graphicSynchro.translateSynchronizationWsRev(deltaY);
		}
		for (int i = 0, l = this.graphicSynchronizer.size(); i < l; i++) {
			ADLGraphicSynchro synchro = (ADLGraphicSynchro) this.graphicSynchronizer.elementAt(i);
			if (synchro.isVisible()) {
				synchro.translateSynchronizedWsRev(deltaY);
			}
		}
	}

	/**
	 * Translate y coordinate of all the graphic ws revision elements of a deltaY shift from current y (down or up).
	 * 
	 * @param deltaY int the shift y coordinate value from the current y.
	 */
	public void translateY(int deltaY) {
		// Unlike recursiveTranslateY, the linked revisions themselves are not moved here.
		this.y += deltaY;
		this.wsRevisionIcon.translateY(deltaY);
		this.wsRevisionInfo.translateY(deltaY);
		if (this.graphicSynchro != null) {
			this.graphicSynchro.translateYSynchronizedElement(deltaY);
		}
		for (int i = 0, l = this.graphicSynchronizer.size(); i < l; i++) {
			((ADLGraphicSynchro) this.graphicSynchronizer.elementAt(i)).translateYSynchronizationElement(deltaY);
		}
	}

	/**
	 * Returns the minimum y space between this workspace revision and the elements located before it in its parent owner panel.
	 * 
	 * @return int minimum y space between this workspace revision and the elements located before it.
	 */
	public int spaceWithPreviousElement() {
		return this.owner.spaceWithPreviousElement(this);
	}

	/**
	 * Returns the minimum y space between this workspace revision and the elements located before it in its parent owner panel, not taking account of the hide / show button.
	 * 
	 * @return int minimum y space between this workspace revision and the elements located before it.
	 */
	public int spaceWithPreviousElementExceptButton() {
		return this.owner.spaceWithPreviousElementExceptButton(this);
	}

	/**
	 * Returns the minimum y space between this workspace revision and the elements located before it in its parent owner panel.
	 * 
	 * @param graphic ADLGraphicWsRevision the graphic from which the space is tested.
	 * @return int the maximum negative y position.
	 */
	public int maximumNegativeTranslationY(ADLGraphicWsRevision graphic) {
		return this.owner.maximumNegativeTranslationY(this, graphic);
	}

	/**
	 * Call this method to translate the synchronization y coordinate of the shift y value.
	 * 
	 * @param deltaY int shift y value.
	 */
	public void translateSynchronizedWsRev(int deltaY) {
		this.owner.translateSynchronizedWsRev(this, deltaY);
	}

	/**
	 * Call this method to translate the synchronization y coordinate of the shift y value from this workspace revision.
	 * 
	 * @param deltaY int shift y value.
	 * @param synchronizedWsRev ADLGraphicWsRevision the synchronized ws revision.
	 */
	public void translateSynchronizationWsRev(int deltaY, ADLGraphicWsRevision synchronizedWsRev) {
		this.owner.translateSynchronizationWsRev(this, deltaY, synchronizedWsRev);
	}

	/**
	 * Unselect the graphic workspace revision.
	 * 
	 * @param g Graphics used to easily paint graphic ws revision graphic elements.
	 */
	public void unSelect(Graphics g) {
		this.setSelected(false);
		this.paint(g);
	}

	/**
	 * Calling this method will display information about the current workspace revision on the right panel.
	 * 
	 * @param doc ADLDocument this workspace revision information document.
	 */
	protected void displayInformation(ADLDocument doc) {
		// The information panel is emptied before each display, so it shows only this revision.
		int length = ((AbstractDocument) doc).getLength();
		if (length > 0) {
			try {
				((AbstractDocument) doc).remove(0, length);
			} catch (Exception e) {}
		}
		// Each addStyle call registers a new style with no parent under the fixed name, so bold,
		// family and size are set again every time. The plain style below carries no bold.
		Style style = this.owner.getOwner().getOwner().getScrollPaneInfo().getInfoTextPane().addStyle("styleArialGras11", null);
		StyleConstants.setBold(style, true);
		StyleConstants.setFontFamily(style, "arial");
		StyleConstants.setFontSize(style, 11);
		doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "2999"), style);

		style = this.owner.getOwner().getOwner().getScrollPaneInfo().getInfoTextPane().addStyle("styleArial11", null);
		StyleConstants.setFontFamily(style, "arial");
		StyleConstants.setFontSize(style, 11);

		// The first parameter joins workspace, tree and rank with dots: workspace W in tree T at
		// rank 3 gives "W.T.3". The cast requires the revision to be an ADLCMJDbMappedObject.
		String[] parameters = new String[2];
		// Workspace full name.
		parameters[0] = this.workspaceRevision.getWorkspace().getCaseName() + "." + this.workspaceRevision.getWorkspace().getWorkspaceTree().getCaseName() + "." + String.valueOf(this.workspaceRevision.getRank());
		// Workspace revision identifier.
		parameters[1] = ((ADLCMJDbMappedObject) this.workspaceRevision).getIdentifier();
		doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3000", parameters), style);

		// SM infos : begin.
		parameters = new String[3];
		// User name.
		parameters[0] = this.workspaceRevision.getCreationHistEvt().getCmdUser().getCaseName();
		// Date.
		parameters[1] = ADLConstants.SIMPLE_DATE_FORMAT.format(this.workspaceRevision.getCreationHistEvt().getCmdDate());
		// Command name.
		parameters[2] = this.workspaceRevision.getCreationHistEvt().getCmdName();
		doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3001", parameters), style);
		// SM infos : end.
		// Information : add the list of collected ws revisions.
		this.displayCollectedWsRevisions(doc);

		// Information : add the promotion request associated with the workspace revision.
		this.displayPromotionRequestInfos(doc);
		// The caret moves to 0 so the panel starts at the top of the new text.
		doc.getTextPane().setCaretPosition(0);
	}

	/**
	 * Calling this method will display information about the collected ws revisions by the ADLCMJPromotionRequest on the right panel.
	 * 
	 * @param doc ADLDocument this collected ws revisions information document.
	 */
	private void displayCollectedWsRevisions(ADLDocument doc) {
		// A null or empty collector array writes nothing.
		if (this.workspaceRevision.getPromotionRequestCollector() != null) {
			Style styleGras11 = this.owner.getOwner().getOwner().getScrollPaneInfo().getInfoTextPane().addStyle("styleArialGras11", null);
			StyleConstants.setBold(styleGras11, true);
			StyleConstants.setFontFamily(styleGras11, "arial");
			StyleConstants.setFontSize(styleGras11, 11);
			Style style = this.owner.getOwner().getOwner().getScrollPaneInfo().getInfoTextPane().addStyle("styleArial11", null);
			StyleConstants.setFontFamily(style, "arial");
			StyleConstants.setFontSize(style, 11);
			String[] parameters;
			ADLCMJPromotionRequest currentRequest = null;
			ADLCMJPromotionRequest previousRequest;
			int nb = this.workspaceRevision.getPromotionRequestCollector().length;
			for (int i = 0; i < nb; i++) {
				previousRequest = currentRequest;
				currentRequest = this.workspaceRevision.getPromotionRequestCollector()[i];
				// Requests are grouped by their disable event, compared by identity and not by
				// equals. A group title is written at index 0 and wherever the event differs from
				// the previous element. The inner loop then lists every later request with that
				// same event. This assumes that requests of one event are adjacent. With events A,
				// A, B the output is title A with rows 0 and 1, then title B with row 2. With A,
				// B, A the title A appears twice, and row 2 is listed under both A titles.
				if (i == 0 || (previousRequest != null && currentRequest.getDisableHistEvt() != previousRequest.getDisableHistEvt())) {
					// Add the title of the collect.
					doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3020"), styleGras11);
					parameters = new String[2];
					// User name.
					parameters[0] = currentRequest.getDisableHistEvt().getCmdUser().getCaseName();
					// Date.
					parameters[1] = ADLConstants.SIMPLE_DATE_FORMAT.format(currentRequest.getDisableHistEvt().getCmdDate());
					doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3021", parameters), style);
					for (int j = i; j < nb; j++) {
						ADLCMJPromotionRequest jRequest = this.workspaceRevision.getPromotionRequestCollector()[j];
						if (jRequest.getDisableHistEvt() == currentRequest.getDisableHistEvt()) {
							parameters = new String[5];
							// Workspace name.
							parameters[0] = jRequest.getWorkspace().getCaseName();
							// Worktree name.
							parameters[1] = jRequest.getWorkspace().getWorkspaceTree().getCaseName();
							// Rank of the ws revision.
							parameters[2] = String.valueOf(jRequest.getWorkspaceRevision().getRank());
							// User name.
							parameters[3] = jRequest.getCreationHistEvt().getCmdUser().getCaseName();
							// Date.
							parameters[4] = ADLConstants.SIMPLE_DATE_FORMAT.format(jRequest.getFirstDate());
							doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3002", parameters), style);
						}
					}
				}
			}
		}
	}

	/**
	 * Calling this method will display information about the promotion request associated with the workspace revision on the right panel.
	 * 
	 * @param doc ADLDocument this promotion request information document.
	 */
	private void displayPromotionRequestInfos(ADLDocument doc) {
		if (this.workspaceRevision.getPromotionRequest() != null) {
			Style style = this.owner.getOwner().getOwner().getScrollPaneInfo().getInfoTextPane().addStyle("styleArial11", null);
			StyleConstants.setFontFamily(style, "arial");
			StyleConstants.setFontSize(style, 11);
			String[] parameters = new String[0];
			int nb = this.workspaceRevision.getPromotionRequest().length;
			ADLCMJPromotionRequest currentRequest;
			for (int i = 0; i < nb; i++) {
				currentRequest = this.workspaceRevision.getPromotionRequest()[i];
				parameters = new String[3];
				// Name of the collector workspace.
				parameters[0] = currentRequest.getCollectorWs().getCaseName();
				// Date of creation.
				parameters[1] = ADLConstants.SIMPLE_DATE_FORMAT.format(currentRequest.getFirstDate());
				// User name.
				parameters[2] = currentRequest.getCreationHistEvt().getCmdUser().getCaseName();
				doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3003", parameters), style);
				// Any reason other than COLLECTED, SYNCHRO, REMOVED or REPLACED leaves only the
				// header line written above.
				if (currentRequest.getDisableReason() == null) {
					// Request not yet processed.
					doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3004"), style);
				} else {
					// COLLECTED and SYNCHRO share one message that names the collector revision's
					// rank.
					if (currentRequest.getDisableReason().equals("COLLECTED") || currentRequest.getDisableReason().equals("SYNCHRO")) {
						parameters = new String[4];
						// Workspace and worktree names of the collector workspace.
						parameters[0] = currentRequest.getCollectorWs().getCaseName();
						parameters[1] = currentRequest.getCollectorWs().getWorkspaceTree().getCaseName();
						// Rank.
						parameters[2] = String.valueOf(currentRequest.getCollectorWr().getRank());
						// Date of collect.
						parameters[3] = ADLConstants.SIMPLE_DATE_FORMAT.format(currentRequest.getDisableHistEvt().getCmdDate());
						doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3005", parameters), style);
					} else {
						if (currentRequest.getDisableReason().equals("REMOVED")) {
							// Write a specific message for the adl_rm_promo command. The second message is the generic message for removed request.
							if (currentRequest.getDisableHistEvt().getCmdName().equals("adl_rm_promo")) {
								parameters = new String[1];
								// Date of removal.
								parameters[0] = ADLConstants.SIMPLE_DATE_FORMAT.format(currentRequest.getDisableHistEvt().getCmdDate());
								doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3006", parameters), style);
							} else {
								parameters = new String[1];
								// Date of removal.
								parameters[0] = ADLConstants.SIMPLE_DATE_FORMAT.format(currentRequest.getDisableHistEvt().getCmdDate());
								doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3007", parameters), style);
							}
						} else {
							if (currentRequest.getDisableReason().equals("REPLACED")) {
								parameters = new String[1];
								// Date of replace.
								parameters[0] = ADLConstants.SIMPLE_DATE_FORMAT.format(currentRequest.getDisableHistEvt().getCmdDate());
								doc.append(CATJTINLS.getText("ADLCMHistoryGUI", "3008", parameters), style);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Destroy the graphic synchronizations linked to this workspace revision. Make the GraphicSynchroContainer free of this synchronizations.
	 */
	public void destroyGraphicSynchos() {
		if (this.graphicSynchro != null) {
			this.owner.getOwner().getOwner().getGraphicSynchro().removeElement(this.graphicSynchro);
			this.graphicSynchro.remove();
		}
		// Each synchro is taken out of the shared container before remove() is called on it. The
		// loop runs from the end so that entries leaving graphicSynchronizer during the loop, if
		// any, are not skipped.
		for (int i = this.graphicSynchronizer.size() - 1; i >= 0; i--) {
			this.owner.getOwner().getOwner().getGraphicSynchro().removeElement(this.graphicSynchronizer.elementAt(i));
			((ADLGraphicSynchro) this.graphicSynchronizer.elementAt(i)).remove();
		}
	}

	/**
	 * Search and build a table containing all the classes, attributes, methods, added or removed from this workspace revision.
	 */
	public void displaySoChgAppeared() {
		// Change to wait cursor.
		this.owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ADLCMJWorkspaceRevision wsRevision = this.getWorkspaceRevision();
		// The native search result is read back through the static getResult, so it is cleared
		// first to leave only this search's output.
		ADLCMJNIAPI.clearResult();
		// The database name is upper-cased before the search. A non-zero return shows nothing and
		// only restores the cursor.
		if (ADLCMJNIAPI.getInstance().SearchSoChgAppearedInOneWsRevision(((ADLCMJDbMappedObject) wsRevision).getIdentifier(), wsRevision.getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase()) == 0) {
			Vector resultVector = ADLCMJNIAPI.getResult();
			int size = resultVector.size();
			// The search result ends with two vectors: the attachments are second to last and the
			// detachments are last. Every element before them is a modification. A result of 5
			// elements gives 3 modifications, attachments at index 3 and detachments at index 4. A
			// result with fewer than 2 elements makes the lookups below fail.
			int nbModifications = resultVector.size() - 2;
			int nbAttachments = ((Vector) resultVector.elementAt(size - 2)).size();
			int nbDetachments = ((Vector) resultVector.elementAt(size - 1)).size();
			// The warning appears only when there are no modifications, attachments or detachments
			// at all.
			if (nbModifications <= 0 && nbAttachments <= 0 && nbDetachments <= 0) {
				JDialog dialog = new JOptionPane(CATJTINLS.getText("ADLCMHistoryGUI", "0200"), JOptionPane.WARNING_MESSAGE).createDialog(owner.getOwner().getOwner(), CATJTINLS.getText("ADLCMJServices", "0302"));
				dialog.setLocationRelativeTo(this.owner.getOwner().getOwner());
				dialog.show();
			} else {
				ADLSoChgGrpCRTable soChgTable = new ADLSoChgGrpCRTable((ADLMainJFrameFV) this.owner.getOwner().getOwner().getTopLevelAncestor(), true, false, 1);
				soChgTable.addAttachments((Vector) resultVector.elementAt(size - 2));
				soChgTable.addDetachments((Vector) resultVector.elementAt(size - 1));
				String[] parameters = new String[3];
				parameters[0] = String.valueOf(this.getWorkspaceRevision().getRank());
				parameters[1] = this.getWorkspaceRevision().getWorkspace().getCaseName();
				parameters[2] = this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getCaseName();
				soChgTable.setTitle(CATJTINLS.getText("ADLCMHistoryGUI", "0115", parameters));
				soChgTable.buildTableAt(0, resultVector);
				soChgTable.setVisible(true);
			}
		}
		this.owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Search and build a table containing all the classes, attributes, methods, added or removed to the predecessor relation.
	 */
	public void displaySoChgPromoted() {
		// Search, for the promotion requests of this workspace revision, the list of diffusion
		// modifications (attachments or detachments) and for all these modifications the list of SO and
		// Type Events that belong to it.
		int nbPromotionRequest = this.getWorkspaceRevision().getPromotionRequest().length;
		// The promotion request array must be non-null. The menu offers this action only for
		// promoted revisions, so from there it also holds at least one request. With several
		// requests, only the first and last collector names are compared.
		String collectorWsName = this.getWorkspaceRevision().getPromotionRequest()[nbPromotionRequest - 1].getCollectorWs().getCaseName();
		boolean sameCollectorWs = false;
		if (nbPromotionRequest > 1) {
			String firstCollectWsName = this.getWorkspaceRevision().getPromotionRequest()[0].getCollectorWs().getCaseName();
			collectorWsName = this.getWorkspaceRevision().getPromotionRequest()[nbPromotionRequest - 1].getCollectorWs().getCaseName();
			if (firstCollectWsName.equals(collectorWsName)) {
				sameCollectorWs = true;
			}
		}
		JDialog dialog = null;
		// With one request, or when the first and last requests go to the same collector, only the
		// last request's changes are shown, in a single table. Otherwise every request gets its
		// own list entry and table slot.
		if (nbPromotionRequest == 1 || sameCollectorWs) {
			ADLSoChgGrpCRTable soChgTable = new ADLSoChgGrpCRTable((ADLMainJFrameFV) this.owner.getOwner().getOwner().getTopLevelAncestor(), false, false, 1);
			this.owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ADLCMJNIAPI.clearResult();
			if (ADLCMJNIAPI.getInstance().SearchSoChgPromotedFromOneWsRevision(((ADLCMJDbMappedObject) this.getWorkspaceRevision().getPromotionRequest()[nbPromotionRequest - 1]).getIdentifier(), this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase()) == 0) {
				Vector resultVector = ADLCMJNIAPI.getResult();
				if (resultVector.size() > 0) {
					soChgTable.buildTableAt(0, resultVector);
					String[] parameters = new String[3];
					parameters[0] = this.getWorkspaceRevision().getWorkspace().getCaseName();
					parameters[1] = this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getCaseName();
					parameters[2] = String.valueOf(this.getWorkspaceRevision().getRank());
					String title = CATJTINLS.getText("ADLCMHistoryGUI", "3010", parameters);
					// This is the same last request whose changes were searched above.
					ADLCMJPromotionRequest currentRequest = this.getWorkspaceRevision().getPromotionRequest()[nbPromotionRequest - 1];
					ADLCMJWorkspaceRevision collectorWs = currentRequest.getCollectorWr();
					if (collectorWs == null) {
						parameters = new String[2];
						parameters[0] = collectorWsName;
						parameters[1] = this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getCaseName();
						title += CATJTINLS.getText("ADLCMHistoryGUI", "3011", parameters);
						if (currentRequest.getDisableReason() != null) {
							if (currentRequest.getDisableReason().equals("REMOVED")) {
								if (currentRequest.getDisableHistEvt().getCmdName().equals("adl_rm_promo")) {
									title += CATJTINLS.getText("ADLCMHistoryGUI", "3013");
								} else {
									title += CATJTINLS.getText("ADLCMHistoryGUI", "3014");
								}
							} else {
								if (currentRequest.getDisableReason().equals("REPLACED")) {
									title += CATJTINLS.getText("ADLCMHistoryGUI", "3015");
								}
							}
						} else {
							title += CATJTINLS.getText("ADLCMHistoryGUI", "3016");
						}
					} else {
						// This reuses the three-slot array built for the title above.
						parameters[0] = currentRequest.getCollectorWs().getCaseName();
						parameters[1] = this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getCaseName();
						parameters[2] = String.valueOf(collectorWs.getRank());
						title += CATJTINLS.getText("ADLCMHistoryGUI", "3012", parameters);
					}
					soChgTable.setTitle(title);
					soChgTable.setVisible(true);
				} else {
					dialog = new JOptionPane(CATJTINLS.getText("ADLCMHistoryGUI", "0208"), JOptionPane.WARNING_MESSAGE).createDialog(owner.getOwner().getOwner(), CATJTINLS.getText("ADLCMJServices", "0302"));
					dialog.setLocationRelativeTo(this.owner.getOwner().getOwner());
					dialog.show();
				}
			}
			this.owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			// List entry i matches table index i, and the requests are searched in array order. An
			// empty result shows a warning for that request only. The title and visibility are set
			// again after each non-empty result.
			Vector allRequests = new Vector(nbPromotionRequest);
			String[] parameters = new String[1];
			for (int i = 0; i < nbPromotionRequest; i++) {
				parameters[0] = this.getWorkspaceRevision().getPromotionRequest()[i].getCollectorWs().getCaseName();
				allRequests.addElement(CATJTINLS.getText("ADLCMHistoryGUI", "3009", parameters));
			}
			ADLSoChgGrpCRTable soChgTable = new ADLSoChgGrpCRTable((ADLMainJFrameFV) this.owner.getOwner().getOwner().getTopLevelAncestor(), false, true, nbPromotionRequest);
			soChgTable.setList(allRequests);
			for (int i = 0; i < nbPromotionRequest; i++) {
				this.owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ADLCMJNIAPI.clearResult();
				if (ADLCMJNIAPI.getInstance().SearchSoChgPromotedFromOneWsRevision(((ADLCMJDbMappedObject) this.getWorkspaceRevision().getPromotionRequest()[i]).getIdentifier(), this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase()) == 0) {
					Vector resultVector = ADLCMJNIAPI.getResult();
					if (resultVector.size() > 0) {
						soChgTable.buildTableAt(i, resultVector);
						parameters = new String[3];
						parameters[0] = this.getWorkspaceRevision().getWorkspace().getCaseName();
						parameters[1] = this.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getCaseName();
						parameters[2] = String.valueOf(this.getWorkspaceRevision().getRank());
						soChgTable.setTitle(CATJTINLS.getText("ADLCMHistoryGUI", "3010", parameters));
						soChgTable.setSelectedIndexInList(0);
						soChgTable.setVisible(true);
					} else {
						dialog = new JOptionPane(CATJTINLS.getText("ADLCMHistoryGUI", "0208"), JOptionPane.WARNING_MESSAGE).createDialog(owner.getOwner().getOwner(), CATJTINLS.getText("ADLCMJServices", "0302"));
						dialog.setLocationRelativeTo(this.owner.getOwner().getOwner());
						dialog.show();
					}
				}
				this.owner.getOwner().getOwner().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	/**
	 * Select the current revision. Display revision informations.
	 * 
	 * @param g Graphics used to easily paint graphic ws revision graphic elements.
	 */
	public void selectAndDisplayInfo(Graphics g) {
		// Only one revision at a time, across all instances, holds WS_REV_SELECTED_WITH_INFOS. The
		// previous one is unselected and repainted before this one is selected. The information is
		// rebuilt even when this revision already held it.
		if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != this) {
			if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != null) {
				ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS.unSelect(g);
			}
			ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = this;
			this.setSelected(true);
			this.owner.addSelectedWsRevisions(this);
			this.paint(g);
		}
		this.displayInformation(this.owner.getOwner().getOwner().getScrollPaneInfo().getDocument());
	}
}
