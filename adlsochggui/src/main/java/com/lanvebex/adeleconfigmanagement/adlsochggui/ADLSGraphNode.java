/*
 * Models one node in a drawn graph of soft object changes. It holds a screen position, a 32x32 hit
 * rectangle, display flags, and two vectors linking it to parent nodes (sources) and child nodes
 * (targets), with the domain object kept as an untyped user object. display() first collects text
 * properties from the user object: identifier, change set name, creation user, workspace, date,
 * site and solve type. It then draws the arcs to visible targets, the enabled text lines beside
 * the icon, and finally the icon. getMaximumNodeHeight and getMaximumNodeWidth size the box from
 * the same preference flags, so any line added to display() must be added to them too.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJChangeSet;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJHistoryEvent;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSOChgChangeSet;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoChgMerge;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLConstants;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

public class ADLSGraphNode {
    /**
     * Debug helper whose only use here is logging exceptions caught while reading creation-event
     * data.
     */
    private CATJTIDebug debug = new CATJTIDebug(this, false);
	public String name;
	public String creationName;
	public String type;
	public String beginDate;
	public String endDate;
	public boolean isSelected;
	public boolean isTextHighlighted;
	public boolean isFileContentAvailabled;
	public boolean focusOn;
	private boolean isVisible;
	private boolean hasParentsExpanded;
	private boolean hasChilsExpanded;
	public int x, y;
	public boolean isRoot;
	public boolean isTop;
	/**
	 * h and w are set only in init and serve only as the initial size of rectangle.
	 */
	private int h;
	private int w;
	/**
	 * Hit area used by contains; setLocation moves it with x and y, but its size stays the 32x32
	 * set in init.
	 */
	public Rectangle rectangle;
	/**
	 * Child nodes; numberOfChilds, isLeaf, isParentOf and drawArcsFrom walk this vector and cast
	 * each entry to ADLSGraphNode.
	 */
	public Vector targets;// pour la recursivité du display
	/**
	 * Parent nodes; isRoot() is true when this is empty, and drawArcsFrom reads a target's sources
	 * to compare file contents.
	 */
	public Vector sources;// pour la recursivité du display
	public boolean isGraphRoot;
	public boolean isGraphEnd;
	public Object _object;
	public int depth;
	public ADLSGraphModel subSequence;
	/**
	 * Compared by isLeaf with the os of a single parent; the default null skips that comparison.
	 */
	public String os;
	public boolean forcedLeaf;
	public int nbCheckParents;
	public int rank2;
	/**
	 * Static, so all nodes share it, and each display call overwrites it.
	 */
	private static FontMetrics metrics;

	/**
	 * Calls init so rectangle and both vectors exist before any other method runs.
	 */
	public ADLSGraphNode() {
        if (debug == null) {
            debug = new CATJTIDebug(this, false);
        }
		init();
	}

	/**
	 * Private overload taking an ADLSGraphNode, so it does not override Object.equals and
	 * collections never call it. Both nodes must carry ADLCMJSoftObjChange user objects, and this
	 * node's identifier must be non-null.
	 */
	private boolean equals(ADLSGraphNode node) {
		
		if(((ADLCMJSoftObjChange)this.getUserObject()).getIdentifier().equals(((ADLCMJSoftObjChange)node.getUserObject()).getIdentifier())){
			return true;
		}else {
			return false;	
		}
	}
	
	public void setUserObject(Object _object) {
		this._object = _object;
	}

	public Object getUserObject() {
		return _object;
	}
	
	
	/**
	 * init runs first because it resets name to a placeholder, which would otherwise overwrite the
	 * given name.
	 */
	public ADLSGraphNode(String name, String type) {
		init();
		this.name = name;
		this.type = type;
	}

	public ADLSGraphNode(int x, int y) {
		init();
		this.setLocation(x, y);
	}

	public int numberOfChilds() {
		return targets.size();
	}

	/**
	 * The child count decides only when the node lacks exactly one parent with os set. For
	 * example, a node with one parent and a non-null os returns false whatever its children. A
	 * node with zero or two parents and no targets returns true. When forcedLeaf is set, the
	 * method returns false before any of these checks.
	 */
	public boolean isLeaf() {
		if (forcedLeaf)
			return false;
		if (sources.size() == 1 && os != null) {
			ADLSGraphNode nod = (ADLSGraphNode) sources.elementAt(0);
			if (os.equals(nod.os)) {
				return false;
			}
		} else {
			if (numberOfChilds() == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Derived from the parent links alone; the public isRoot field is separate and is not read
	 * here.
	 */
	public boolean isRoot() {
		return sources.size() == 0;
	}



	public boolean isParentOf(ADLSGraphNode node) {
		return isParentOf(node, this);
	}

	/**
	 * Depth-first search that checks all direct targets of from before recursing into each one. It
	 * is true when node is reachable through targets links. It relies on those links being
	 * acyclic: with a cycle and no match, the recursion would not end.
	 */
	public boolean isParentOf(ADLSGraphNode node, ADLSGraphNode from) {
		int n = from.targets.size();
		for (int i = 0; i < n; i++) {
			if (((ADLSGraphNode) (from.targets.elementAt(i))) == node) {
				return true;
			}
		}

		for (int i = 0; i < n; i++) {
			if (isParentOf(node, (ADLSGraphNode) (from.targets.elementAt(i)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writing the public x and y fields directly would leave rectangle stale, so contains would
	 * test the old position.
	 */
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
		rectangle.setLocation(this.x, this.y);
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public boolean hasParentsExpanded() {
		return hasParentsExpanded;
	}

	/**
	 * Setter, overloaded on the getter's name by taking a boolean argument.
	 */
	public void hasParentsExpanded(boolean hasParentsExpanded) {
		this.hasParentsExpanded = hasParentsExpanded;
	}

	public boolean hasChildsExpanded() {
		return hasChilsExpanded;
	}

	public void hasChildsExpanded(boolean hasChilsExpanded) {
		this.hasChilsExpanded = hasChilsExpanded;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name =  name;
	}

	public String getCreationName() {
		return creationName;
	}
	
	public void setCreationName(String creationName) {
		this.creationName =  creationName;
	}

	public void setRank2(int rank2) {
		this.rank2 = rank2;
	}

	public int getRank2() {
		return rank2;
	}

	/**
	 * Shared defaults for every constructor. Both vectors start empty, so a fresh node counts as a
	 * root, and as a leaf unless forcedLeaf is set.
	 */
	private void init() {
		forcedLeaf = false;
		h = 32;
		w = 32;
		rectangle = new Rectangle(w, h);
		isSelected = false;
		isTextHighlighted = false;
		isFileContentAvailabled = true;
		focusOn = false;
		isVisible = true;
		targets = new Vector();
		sources = new Vector();
		// -1 means no depth has been assigned through setDepth yet.
		depth = -1; 
		subSequence = null;
		name = "[new node]"; //$NON-NLS-1$
		creationName="[creation name]"; //$NON-NLS-1$
		os = null;
		nbCheckParents = 0;
		// Both expanded flags start true.
		hasParentsExpanded = true;
		hasChilsExpanded= true;
		rank2= 0;
	}

	/**
	 * Builds "name|type|" followed by the user object's own DisplayForProgram text; here the user
	 * object must be an ADLSSOChg.
	 */
	public String DisplayForProgram() {		
		
		ADLSSOChg _SoChgObject = (ADLSSOChg) _object;
		String result= this.name+"|"+this.type+"|"+_SoChgObject.DisplayForProgram();		
		return result;
	}

	public void display(ADLSCanvas canvas, Graphics g, Image image, Image selectedImage, Image imageForced) {
		// Replaced at the text-drawing step once the text font is set; this first value only holds
		// for invisible nodes.
		metrics = g.getFontMetrics();
		
		/* On récupère les propriétés des noeuds */
		
		final String notAvailable = CATJTINLS.getText("ADLSOChgGUI","NOT_AVAILABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		// Each property defaults to the localized not-available text, so missing data shows that
		// text rather than a blank line.
		String name = notAvailable;
		String identifier = notAvailable;
		String userName = notAvailable;
		String workspaceName = notAvailable;
		String date = notAvailable;
		String siteName = notAvailable;
		String changesetName = notAvailable;
		String solveType = notAvailable;
		
		if (this.getName() !=null) {
			name=this.getName();
		}
		ADLCMJSoftObjChange _softObjChg= (ADLCMJSoftObjChange)this.getUserObject();
		ADLCMJSoChgMerge solveResultSoChg = null;
		if (_softObjChg != null) {
			if (_softObjChg.getIdentifier() != null) {
				identifier = _softObjChg.getIdentifier();
			}
			

			ADLCMJSOChgChangeSet softChgChanSet= _softObjChg.getSOChgChangeSet();
			if(softChgChanSet != null) {
				ADLCMJChangeSet chgSet = softChgChanSet.getChangeSet();
				if (chgSet != null) {
					changesetName=chgSet.getCaseName();				
				}
				// getCaseName may return null, so the default is restored.
				if (changesetName == null) {
					changesetName = notAvailable;
				}

			}
			
			// One try covers the creation-event reads and the solve-type lookup. On any exception
			// the stack trace is printed and drawing continues with whatever values were gathered
			// before the failure.
			try {
			if (_softObjChg.getCreationHistEvt() !=null) {
				// date, creation name, workspace name 
				// site != change set
							
				ADLCMJHistoryEvent hist_evt = _softObjChg.getCreationHistEvt();
				if(hist_evt !=null) {
					if (hist_evt.getCmdUser() !=null && hist_evt.getCmdUser().getCaseName() != null) {
						userName = hist_evt.getCmdUser().getCaseName();
					}
					//workspace name récupération
					if (hist_evt.getMultiTreeWorkspaceCaseName() !=null) {
						workspaceName= hist_evt.getMultiTreeWorkspaceCaseName();
					}
					//get creation date
					if (hist_evt.getCmdDate() !=null) {	    				    					
						date = ADLConstants.SIMPLE_DATE_FORMAT.format(hist_evt.getCmdDate());	
					}
					if(hist_evt.getSite() !=null) {
						// getSiteCaseName may still return null; the later site check then skips
						// the line.
						siteName= hist_evt.getSiteCaseName();
					}
										
				}
			}
			// The lookup result also decides whether the solve-type line is drawn at all.
			solveResultSoChg = ADLCMJSoChgMerge.lookupOneOnSolveResultSoChg(((ADLCMJSoftObjChange)(this.getUserObject())).getIdentifier());
			if (solveResultSoChg != null && solveResultSoChg.getSolveType() != null)
				solveType = solveResultSoChg.getSolveType();
			}catch (Exception e) {
		        debug.printMessage("EXCEPTION"); //$NON-NLS-1$
				e.printStackTrace();
			}
			
		}
		
		// Invisible nodes draw nothing, not even their outgoing arcs, although their properties
		// were still read above.
		if (isVisible()) {
			drawArcsFrom(g, this, image);

			if (isTextHighlighted) {
				g.setColor(ADLSConstants.DSRedColor);
			} else {
				g.setColor(Color.gray);
			}
			g.setFont(ADLSPreferencesManager.textFont);
			metrics = g.getFontMetrics();
			int lineHeight = metrics.getHeight();
			// Baselines start one line height below y, and each enabled field advances the line
			// even when its string is null. For example, with lineHeight 15 and the name and
			// identifier lines on, the name sits at y+15 and the identifier at y+30.
			int lineNumber=1;
			// Card des éléments de vue d'infos sur le ss obj chg
			// si l'élément de préférence est vrai alors on ajoute une donnée
			if (ADLSPreferencesManager.infoIdentifierActive ) {
				if (name != null) {
					// Text starts to the right of the icon, offset by the image width plus
					// interLineWidth.
					g.drawString(name, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
					
				}
				lineNumber=lineNumber+1;
			}
			// Identifier est renseigné par défaut dans la fenêtre des préférences. Veiller a ce que l'on puisse l'afficher
			if (ADLSPreferencesManager.infoObjectIdActive) {
				if (identifier != null) {
					g.drawString(identifier, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
					
				}
				lineNumber=lineNumber+1;
			}
			if (ADLSPreferencesManager.infoUserActive) {
				if (userName != null) {
					g.drawString(userName, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
					
				}
				lineNumber=lineNumber+1;
			}
			if (ADLSPreferencesManager.infoWsActive ) {
				if (workspaceName != null) {
					g.drawString(workspaceName, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
					
				}
				lineNumber=lineNumber+1;
			}
			if (ADLSPreferencesManager.infoDateActive) {
				if (date != null) {
					g.drawString(date, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
				}
			lineNumber=lineNumber+1;
			}
			// SolveType if available
			if (ADLSPreferencesManager.infoSolveTypeActive && solveResultSoChg != null) {
				if (solveType != null) {
					g.drawString(solveType, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
				}
			lineNumber=lineNumber+1;
			}
			// fin Card

			if (ADLSPreferencesManager.infoSiteActive && siteName != null) {
				g.drawString(siteName, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
				lineNumber=lineNumber+1;
			}
			
			//Affichage du changeset ou du casename libre
			if (ADLSPreferencesManager.infoChangeSetActive && changesetName != null) {
				g.drawString(changesetName, this.x+image.getWidth(null)+ADLSPreferencesManager.interLineWidth, this.y + lineHeight*lineNumber);
				lineNumber=lineNumber+1;
			}
			
			// The icon is drawn last, over the arc ends. When file content is unavailable,
			// imageForced is shown whatever the selection state.
			if (isFileContentAvailabled) {
				if (!isSelected) {
					g.drawImage(image, this.x, this.y, canvas);
					
					
				} else {
					g.drawImage(selectedImage, this.x, this.y, canvas);
					
				}
			} else {
				g.drawImage(imageForced, this.x, this.y, canvas);
				
			}

		}

	}

	/**
	 * Draws one arc with an arrowhead from this node to each target, between the icon centres. The
	 * loop skips targets that are not visible and still draws arcs to the visible ones after them.
	 * display() calls this before drawing the icon, so the icon is painted over the arc ends.
	 */
	public void drawArcsFrom(Graphics g, ADLSGraphNode node, Image image) {
		int n = node.targets.size();
		for (int i = 0; i < n; i++) {
			int x1_1;
			int x1_2;
			int y1_1;
			int y1_2;
			int x3;
			int y3;
			int x2;
			int y2;
			ADLSGraphNode target = (ADLSGraphNode) node.targets.elementAt(i);
			if (!target.isVisible()) {
				continue;
			}
			// Centres of both icons, computed from this node's image size for both ends.
			x1_1 = node.x + image.getWidth(null) / 2;
			y1_1 = node.y + image.getHeight(null) / 2;
			x1_2 = target.x + image.getWidth(null) / 2;
			y1_2 = target.y + image.getHeight(null) / 2;
			// For non-vertical arcs, both ends move from the centres toward each other by half the
			// width and height, scaled by cos and sin of phi (the angle from target to source).
			// Example with a 32x32 image, source at (0,0) and target at (100,0): centres (16,16)
			// and (116,16), phi is π, giving x1_1 = 16 - (-16) = 32 and x1_2 = 116 + (-16) = 100.
			// The arc runs from the source's right edge to the target's left edge.
			if (x1_1 != x1_2) {
				double phi = 0;
				double phi2 = 0;
				double phi3 = 0;
				phi = Math.atan2(y1_1 - y1_2, x1_1 - x1_2);
				phi2 = Math.atan2(image.getHeight(null) / 2, image.getWidth(null) / 2);
				phi3 = phi2 + Math.PI;
				x1_1 = x1_1 - (int) ((image.getWidth(null) / 2) * Math.cos(phi));
				y1_1 = y1_1 - (int) ((image.getHeight(null) / 2) * Math.sin(phi));
				x1_2 = x1_2 + (int) ((image.getWidth(null) / 2) * Math.cos(phi));
				y1_2 = y1_2 + (int) ((image.getHeight(null) / 2) * Math.sin(phi));
			} else {
				// Vertical arc: sign is +1 when the target lies below, so the start moves down and
				// the end moves up by half the icon height.
				int sign = -1;
				if (y1_1 - y1_2 < 0) {
					sign = 1;
				}
				x1_1 = x1_1;
				y1_1 = y1_1 + sign * image.getHeight(null) / 2;
				x1_2 = x1_2;
				y1_2 = y1_2 - sign * image.getHeight(null) / 2;
			}
			if (x1_1 != x1_2) {
				// The two arrowhead barbs start at the target end and run ARROW_LENGHT along phi ±
				// ARROW_ANGLE. Since phi points back toward the source, the barbs open away from
				// the target.
				double phi = Math.atan2(y1_1 - y1_2, x1_1 - x1_2);
				double phiRef1 = phi + ADLSConstants.ARROW_ANGLE;
				double phiRef2 = phi - ADLSConstants.ARROW_ANGLE;
				x3 = x1_2 + (int) (ADLSConstants.ARROW_LENGHT *Math.cos(phiRef1));
				y3 = y1_2 + (int) (ADLSConstants.ARROW_LENGHT * Math.sin(phiRef1));
				x2 = x1_2 + (int) (ADLSConstants.ARROW_LENGHT * Math.cos(phiRef2));
				y2 = y1_2 + (int) (ADLSConstants.ARROW_LENGHT * Math.sin(phiRef2));

			} else {
				// Vertical case: the barbs sit symmetrically left and right of the arc, pulled
				// back toward the source by sign.
				int sign = -1;
				if (y1_1 - y1_2 < 0) {
					sign = 1;
				}
				x3 = x1_2 - (int) (ADLSConstants.ARROW_LENGHT * Math.sin(ADLSConstants.ARROW_ANGLE));
				y3 = y1_2 - ((int) (ADLSConstants.ARROW_LENGHT * Math.cos(ADLSConstants.ARROW_ANGLE))) * sign;
				x2 = x1_2 + (int) (ADLSConstants.ARROW_LENGHT * Math.sin(ADLSConstants.ARROW_ANGLE));
				y2 = y1_2 - ((int) (ADLSConstants.ARROW_LENGHT * Math.cos(ADLSConstants.ARROW_ANGLE))) * sign;
			}

			
			
			// The edge colour depends on the change type of the source node, not the target.
			String obj_chg_type=((ADLCMJSoftObjChange)node.getUserObject()).getType();			

			// Dessin des arêtes

			// arêtes non pertinentes : CH_CONTENT, plusieurs sources, contenus différents


			// arêtes plain arc
			g.setColor(ADLSPreferencesManager.plainArcColor);
			// Détection des arêtes à colorer		
			if( obj_chg_type.equals("CH_CONTENT")){ //$NON-NLS-1$
				// Recherche si le parent et le voisin ont des objets contenu différents

				String sourceId = ((ADLCMJDbMappedObject)(((ADLCMJSoftObjChange)node.getUserObject()).getFileContent())).getIdentifier();
				String targetId = ((ADLCMJDbMappedObject)(((ADLCMJSoftObjChange) target.getUserObject()).getFileContent())).getIdentifier();

				boolean foundSameTarget = false;

				Vector neighbours = target.sources;
				int neighboursNumber = neighbours.size();
				if( neighboursNumber > 1){ // si target à d'autres sources
					for (int j = 0; j < neighboursNumber; j++) {
						String neighbourTarget=((ADLCMJDbMappedObject) ((ADLCMJSoftObjChange) ((ADLSGraphNode)neighbours.elementAt(j)).getUserObject()).getFileContent()).getIdentifier();
						if(  neighbourTarget.equals(targetId) ){ // Si le même target-source trouvé
							foundSameTarget = true;
						}
					}
					if (foundSameTarget &&
							!sourceId.equals( targetId))
					{					
						g.setColor(ADLSPreferencesManager.nonPertinentArcColor);
					}
				}
			}			
			g.drawLine(x1_1, y1_1, x1_2, y1_2);
			// Barbs always use arrowColor, whatever colour the arc line got.
			g.setColor(ADLSPreferencesManager.arrowColor);
			//fleches
			g.drawLine(x1_2, y1_2, x3, y3);
			g.drawLine(x1_2, y1_2, x2, y2);
		}
	}

	/**
	 * One line height per enabled preference plus one extra line, raised to output_h if that is
	 * larger. Example: three flags on, line height 15, gives 60. With output_h 32 the result is
	 * 60; with output_h 80 it is 80.
	 */
	public int getMaximumNodeHeight(FontMetrics metrics, int output_h){

		int buffHeight= 0;		
		int metrico_H=metrics.getHeight();
		if (ADLSPreferencesManager.infoIdentifierActive ) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoObjectIdActive) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoUserActive) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoWsActive ) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoDateActive) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoSolveTypeActive) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoSiteActive ) {
			buffHeight=buffHeight+metrico_H;
		}
		if (ADLSPreferencesManager.infoChangeSetActive) {
			buffHeight=buffHeight+metrico_H;
		}
		buffHeight=buffHeight+metrico_H;
		if (output_h > buffHeight) {
			buffHeight=output_h;
		}
		return buffHeight;
	}
	
	/**
	 * renvoie la bonne taille en pixel a affecter au noeud graphique pour contenir la taille de la chaine de caractère
	 */
	public int getMaximumNodeWidth(FontMetrics metrics, int output_w){
		// Starting from output_w means the result is never narrower than the width the caller
		// passes in.
		int buffWidth= output_w;

		final String notAvailable = CATJTINLS.getText("ADLSOChgGUI","NOT_AVAILABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		String name = notAvailable;
		String identifier = notAvailable;
		String userName = notAvailable;
		String workspaceName = notAvailable;
		String date = notAvailable;
		String siteName = notAvailable;
		String changesetName = notAvailable;
		String solveType = notAvailable;
		
		if (this.getName() !=null) {
			name=this.getName();
		}
		ADLCMJSoftObjChange _softObjChg= (ADLCMJSoftObjChange)this.getUserObject();
		
		if (_softObjChg != null) {
			if (_softObjChg.getIdentifier() != null) {
				identifier = _softObjChg.getIdentifier();
			}

			ADLCMJSOChgChangeSet softChgChanSet= _softObjChg.getSOChgChangeSet();
			if(softChgChanSet != null) {
				ADLCMJChangeSet chgSet = softChgChanSet.getChangeSet();
				if (chgSet != null) {
					changesetName=chgSet.getCaseName();			
					if (changesetName == null) {
						changesetName = notAvailable;
					}
				}
			}
			// Only the creation-event reads are inside a try here. The solve-type lookup below
			// reads the user object's identifier unguarded, so this method needs a non-null user
			// object.
			if (_softObjChg.getCreationHistEvt() !=null) {
				// date, creation name, workspace name 
				// site != change set
				ADLCMJHistoryEvent hist_evt = _softObjChg.getCreationHistEvt();
			
				try {
					if(hist_evt !=null) {
						if (hist_evt.getCmdUser() !=null && hist_evt.getCmdUser().getCaseName() != null) {
							userName = hist_evt.getCmdUser().getCaseName();
						}
						//workspace name récupération
						if (hist_evt.getMultiTreeWorkspaceCaseName() !=null) {
							workspaceName= hist_evt.getMultiTreeWorkspaceCaseName();
						}
						//get creation date
						if (hist_evt.getCmdDate() !=null) {	    				    					
							date = ADLConstants.SIMPLE_DATE_FORMAT.format(hist_evt.getCmdDate());	
						}
						if(hist_evt.getSite() !=null) {
							siteName= hist_evt.getSiteCaseName();
						}
					}
				} catch (Exception e) {
			         debug.printMessage("EXCEPTION"); //$NON-NLS-1$
					e.printStackTrace();
				}
			}	
		}	
		
		// Only enabled lines are measured, each through stringWidth with the current font metrics.
		if (ADLSPreferencesManager.infoIdentifierActive ) {
			if (metrics.stringWidth(name)> buffWidth) {
				buffWidth=metrics.stringWidth(name);
			}
		}

		if (ADLSPreferencesManager.infoObjectIdActive) {
			if (metrics.stringWidth(identifier)> buffWidth) {
				buffWidth=metrics.stringWidth(identifier);
			}
		}
		if (ADLSPreferencesManager.infoUserActive) {
			if (metrics.stringWidth(userName)> buffWidth) {
				buffWidth=metrics.stringWidth(userName);
			}
		}
		if (ADLSPreferencesManager.infoWsActive ) {
			if (metrics.stringWidth(workspaceName)> buffWidth) {
				buffWidth=metrics.stringWidth(workspaceName);
			}
		}
		if (ADLSPreferencesManager.infoDateActive) {
			if (metrics.stringWidth(date)> buffWidth) {
				buffWidth=metrics.stringWidth(date);
			}
		}
		if (ADLSPreferencesManager.infoChangeSetActive) {
			if (metrics.stringWidth(changesetName)> buffWidth) {
				buffWidth=metrics.stringWidth(changesetName);
			}
		}
		// Looked up on every call, even when the solve-type preference is off.
		ADLCMJSoChgMerge solveResultSoChg = ADLCMJSoChgMerge.lookupOneOnSolveResultSoChg(((ADLCMJSoftObjChange)(this.getUserObject())).getIdentifier());
		if (ADLSPreferencesManager.infoSolveTypeActive && solveResultSoChg != null) {
			solveType = solveResultSoChg.getSolveType();
			if (solveType != null) {
				if (metrics.stringWidth(solveType)> buffWidth) {
					buffWidth=metrics.stringWidth(solveType);
				}
			}
		}
		if (ADLSPreferencesManager.infoSiteActive ) {
			if (metrics.stringWidth(siteName)> buffWidth) {
				buffWidth=metrics.stringWidth(siteName);
			}
		}
		
		return buffWidth;
	}
	
	/**
	 * Tests against rectangle, so the result matches the drawn icon only if the position was set
	 * through setLocation.
	 */
	public boolean contains(int x, int y) {
		if (rectangle.contains(x, y)) {
			return true;
		}
		return false;
	}

}
