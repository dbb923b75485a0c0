package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSGraphModel;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * This class create the drawing panel.
 */
public class ADLDrawingJPanel extends JPanel implements MouseListener
, MouseMotionListener
{
    
    /**
     * specifies the scroll panel
     */
    private JScrollPane owner;
    
    /**
     * specifies the information scroll panel
     */
    private ADLInformationJScrollPane scrollPaneInfo;
    
    /**
     * specifies the width of the drawing panel
     */
    private int width;

    /**
     * specifies the height of the drawing panel
     */
    private int height;

    /**
     * specifies the horizontal gap between two worksace/file graphic
     */
    private int graphicWsGap = 20;
    
    /**
     * specifies the sapce between the border
     */
    private final static int SPACE_BORDER = 25;
    
    /**
     * specifies the minimum width of the drawing panel
     */
    private int minimumWidth = 800;

    /**
     * specifies the minimum height of the drawing panel
     */
    private int minimumHeight = 625;
    
    /**
     * specifies the minimum X position for a revision graphic element
     */
    private int startX = 25;
    
    /**
     * specifies the minimum Y position for a revision graphic element
     */
    private int startY = 20;
    
    /**
     * the vector containing the objects to draw on the drawing panel
     */
    private Vector graphicWsAndFile;
    
    /**
     * the vector containing the synchronization to draw on the drawing panel
     */
    private Vector graphicSynchro;
    
    /**
     * the coordinate of the selection rectangle
     */
    private int selectionRectangleX = 0;
    
    /**
     * the coordinate of the selection rectangle
     */
    private int selectionRectangleY = 0;
    
    /**
     * the current coordinate
     */
    private int currentX = 0;
    
    /**
     * the current coordinate
     */
    private int currentY = 0;
    
    /**
     * specifies if it's a selection and not a translation
     */
    private boolean goodSelectionPress = false;
    
    /**
     * specifies if we must raw the selection rectangle
     */
    private boolean drawSelectionRectangle = false;
    
    /**
     * block increment for the scroll
     */
    private final static int BLOCK_INCREMENT = 10;

    /**
     * The call to get the data
     */
    private ADLDbResult dbResult = null;

    /**
     * Constructor
     */
    public ADLDrawingJPanel(JScrollPane owner, ADLInformationJScrollPane scrollPaneInfo)
    {
        super();
        this.owner = owner;
        this.scrollPaneInfo = scrollPaneInfo;

        // initialize the vector
        this.graphicWsAndFile = new Vector();
        this.graphicSynchro = new Vector();
        
        // initialize the background color and its size
        this.setBackground(UIManager.getColor("Tree.textBackground"));
        this.width = minimumWidth;
        this.height = minimumHeight;
        // The panel starts at its minimum size of 800 by 625; paint later adjusts the width and
        // height to the content.
        this.setMinimumSize(new Dimension(width, height));
        this.setPreferredSize(new Dimension(width, height));

        // add Listener
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
    }
    
    /**
     * Get the Vector containing all the GraphicSynchro
     */
    public Vector getGraphicSynchro()
    {
    	// This returns the live vector, so changes made by callers change what paintSynchro draws.
    	return graphicSynchro;
    }
    
    /**
     * Get the scrollPane information
     */
    public ADLInformationJScrollPane getScrollPaneInfo()
    {
        return scrollPaneInfo;
    }
    
    /**
     * This methods remove all the translation and reset the GraphicWsRevision
     * to the left and push the translation again.
     */
    public void setAllDimensionAndPosition()
    {
        // reset all dimension
        int sizeWsAndFile = this.graphicWsAndFile.size();
        // All dimensions are set before any position, because each X depends on the width of the
        // element before it.
        Graphics g = this.getGraphics();
        
        for (int i=0; i<sizeWsAndFile; i++)
        {
            ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).setDimension(g);
        }
        
        // reset all position
        int previousX = this.startX;
        
        for (int i=0; i<sizeWsAndFile; i++)
        {
            ADLGraphicWsAndFile wsAndFile = ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i));
            
            wsAndFile.setPosition(g, previousX, startY);
            // Elements are laid out left to right from startX. With widths of 100 and 150 and a
            // gap of 20, the X values are 25 and 145.
            previousX += wsAndFile.getWidth() + this.graphicWsGap;
        }
    }
    
    /**
     * This method set the dimension and position to the graphicWsAndFile. For the position,
     * this method use the previous one.
     */
    public void setDimensionAndPosition(ADLGraphicWsAndFile graphicWsAndFile)
    {
        // reset all dimension
        Graphics g = this.getGraphics();
         
        graphicWsAndFile.setDimension(g);
        
        // The element must already be in the vector: index 0 gets startX, and any other index is
        // placed after its predecessor.
        int index = this.graphicWsAndFile.indexOf(graphicWsAndFile);
        
        if (index == 0)
        {
            graphicWsAndFile.setPosition(g, this.startX, this.startY);
        }
        else
        {
            ADLGraphicWsAndFile previousGraphicWsAndFile = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(index-1);
            int newX = previousGraphicWsAndFile.getX() + previousGraphicWsAndFile.getWidth() + this.graphicWsGap;
            graphicWsAndFile.setPosition(g, newX, this.startY);
        }
    }

    /**
     * This method override the fonction paint to draw all information and all border
     */
    public void paint(Graphics g)
    {
        // The selected element is painted last so that it lies on top of the others. Unlike the
        // others, it is painted without the visibility and intersection checks.
        super.paint(g);
      
        int sizeGraphicWorkspace = this.graphicWsAndFile.size();
        
        // search the selected element
        int selected = -1;
        for (int i=0; i<sizeGraphicWorkspace; i++)
        {
            if (((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).isSelected())
            {
                selected = i;
            }
        }
        
        // print all graphicWorkspace
        Rectangle visibleRectangle= this.getVisibleRect();
        
        for (int i=0; i<sizeGraphicWorkspace; i++)
        {
            if (i!=selected)
            {
                ADLGraphicWsAndFile graphicWsAndFile = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i);
                
                if (graphicWsAndFile.isVisible())
                {
                    Rectangle graphicWsRectangle = new Rectangle(graphicWsAndFile.getX(),
                            graphicWsAndFile.getRoundRectY(),
                            graphicWsAndFile.getWidth(),
                            graphicWsAndFile.getRoundRectHeight());
                
                    // Elements outside the visible rectangle are skipped so that only what can be
                    // seen is drawn.
                    if (visibleRectangle.intersects(graphicWsRectangle))
                    {
                        graphicWsAndFile.paint(g, visibleRectangle);
                    }
                }
            }
        }
        
        // print the selected the graphicWorkspace (the last to print)
        if (selected!=-1)
        {
            ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(selected)).paint(g, visibleRectangle);
        }
        
        // print the synchro
        this.paintSynchro(g);
        
        // print the selection Rectangle
        if (this.drawSelectionRectangle)
        {
        	g.setColor(Color.magenta);
        	g.drawLine(this.selectionRectangleX, this.selectionRectangleY, this.currentX, this.selectionRectangleY);
        	g.drawLine(this.currentX, this.selectionRectangleY, this.currentX, this.currentY);
        	g.drawLine(this.currentX, this.currentY, this.selectionRectangleX, this.currentY);
        	g.drawLine(this.selectionRectangleX, this.currentY, this.selectionRectangleX, this.selectionRectangleY);
        }
        
        // re-set the bounds
        int maxHeight = 0;
        int maxWidth = 0;
        
        for (int i=0; i<sizeGraphicWorkspace; i++)
        {
            ADLGraphicWsAndFile graphicWsAndFile = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i);
            if (graphicWsAndFile.getRoundRectY() + graphicWsAndFile.getRoundRectHeight() > maxHeight)
            {
                maxHeight = graphicWsAndFile.getRoundRectY() + graphicWsAndFile.getRoundRectHeight();
            }
        }
        
        if (sizeGraphicWorkspace > 0)
        {
            maxWidth = ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(sizeGraphicWorkspace-1)).getX()
            + ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(sizeGraphicWorkspace-1)).getWidth();
        }
        // re-paint if needed
        boolean changeDimensionNeeded = false;
        
        // check the Width bounds
        JComponent rootPane = this.getRootPane();
        int rootPanePreferredWidth = rootPane.getWidth();
        
        // The width grows to the content plus SPACE_BORDER. When the content shrinks, the width
        // follows it down while it is still wider than the root pane. Otherwise the width fills
        // the root pane. With content reaching 900 and a root pane 1000 wide, the width becomes
        // 1000.
        if (maxWidth + ADLDrawingJPanel.SPACE_BORDER > this.width)
        {
            this.width = maxWidth + ADLDrawingJPanel.SPACE_BORDER;
            changeDimensionNeeded = true;
        }
        else if (maxWidth + ADLDrawingJPanel.SPACE_BORDER < this.width)
        {
            if (maxWidth + ADLDrawingJPanel.SPACE_BORDER > rootPanePreferredWidth)
            {
                this.width = maxWidth + ADLDrawingJPanel.SPACE_BORDER;
                changeDimensionNeeded = true;
            }
            else if (maxWidth + ADLDrawingJPanel.SPACE_BORDER < rootPanePreferredWidth)
            {
                if (this.width != rootPanePreferredWidth)
                {
                    this.width = rootPanePreferredWidth;
                    changeDimensionNeeded = true;
                }
            }
        }
        // check the height bounds
        int rootPanePreferredHeight = rootPane.getHeight();
        
        if (maxHeight + ADLDrawingJPanel.SPACE_BORDER > this.height)
        {
            this.height = maxHeight + ADLDrawingJPanel.SPACE_BORDER;
            changeDimensionNeeded = true;
        }
        else if (maxHeight + ADLDrawingJPanel.SPACE_BORDER < this.height)
        {
            if (maxHeight + ADLDrawingJPanel.SPACE_BORDER > rootPanePreferredHeight)
            {
                this.height = maxHeight + ADLDrawingJPanel.SPACE_BORDER;
                changeDimensionNeeded = true;
            }
            else if (maxHeight + ADLDrawingJPanel.SPACE_BORDER < (int)(rootPanePreferredHeight*0.83))
            {
                if (this.height != (int)(rootPanePreferredHeight*0.83))
                {
                    this.height = (int)(rootPanePreferredHeight*0.83);
                    changeDimensionNeeded = true;
                }
            }
        }
        
        // Changing the preferred size triggers another paint. That paint finds the size already
        // matching and stops, so the repaint loop ends.
        if (changeDimensionNeeded)
        {
            // set the dimension to the drawing panel
        	this.setPreferredSize(new Dimension(this.width, this.height));
        	repaint();
        } 
    }
    
    /**
     * This method will de-selected all the selected graphic workspace Revision in the drawing panel
     */
    public void unSelectAllRevisionsInDrawingPanel(Graphics g)
    {
        int size = graphicWsAndFile.size();
        
        // all the Workspace to be unselected
        for (int i=0; i<size; i++)
        {
            ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).unSelectAllRevisions(g);
        }
    }
    
    /**
     * This method will update the coffee when the position will has been changed.
     */
    public void updateGraphicSynchros()
    {
        int size = this.graphicSynchro.size();
        
        for (int i=0; i<size; i++)
        {
            ADLGraphicSynchro graphicSynchro = ((ADLGraphicSynchro) this.graphicSynchro.elementAt(i));
            graphicSynchro.setDimension();
            graphicSynchro.setPosition();
            graphicSynchro.paint(this.getGraphics());
        }
    }
    
    /**
     * This methods will paint all the <code>GraphicSynchro</code> contained
     * in <code>Vector</code> graphicSynchro
     */
    private void paintSynchro(Graphics g)
    {
        Enumeration enumeration = this.graphicSynchro.elements();
        
        while (enumeration.hasMoreElements())
        {
            ((ADLGraphicSynchro) enumeration.nextElement()).paint(g);
        }
    }
    
    /**
     * This method will collapse all the selected workspace revisions if the collapse can be done
     */
    public void collapseItemActionPerformed()
    {
        // check if we can
        if (this.checkCollapse())
        {
            // all the Workspace are redraw
            int size = this.graphicWsAndFile.size();
            for (int i=0; i<size; i++)
            {
                ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).getGraphicWorkspace().collapseAllSelectedWsRev();
            }
            
            // Revisions are unselected only after every workspace has collapsed its own selected
            // ones.
            this.unSelectAllRevisionsInDrawingPanel(this.getGraphics());
            this.repaint();
        }
        else
        {
            return;
        }
    }
    
    /**
     * This methods will call the public methods setAndReoaintAll -> setAllDimensionAndPosition and repaint
     */
    public void setAndRepaintAll()
    {
        this.setAllDimensionAndPosition();
        this.repaint();
    }

    /**
     * This methods will set the File to all <code>GraphicFiles</code> susceptible to have the
     * file GUI.
     */
    public void setFile(ADLSGraphModel selectedFile)
    {
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).setFile(selectedFile);
        }
        
        this.setAndRepaintAll();
    }
    
    /**
     * This method will add <code>ADLGraphicWsAndFile</code> with all the <code>ADLGraphicWsRevision</code> contained
     * in <code>ADLCMJWorkspaceRevision[]</code>. If the Vector is empty, a warning is shown and
     * nothing is added.
     */
    public void addGraphicWsAndFile(Vector wsRevision, int highlightParent)
    {
        // warn and return if no table of revisions
        if (wsRevision.size()==0)
        {
            JDialog error = new JOptionPane(CATJTINLS.getText("ADLCMHistoryGUI", "0205"), 
                    JOptionPane.WARNING_MESSAGE).createDialog(this, 
                            CATJTINLS.getText("ADLCMJServices", "0302"));
            error.setLocationRelativeTo(this);
            error.show();
            return;
        }
        
        // check if we must add a workspace/file graphics
        ADLGraphicWsAndFile graphicWs = this.hasWorkspace(((ADLCMJDbMappedObject) ((ADLCMJWorkspaceRevision) wsRevision.elementAt(0)).getWorkspace()).getIdentifier());
        
        // if graphicWs == null we must add a workspace/file graphics else we add workspace revisions
        if (graphicWs != null)
        {
            graphicWs.addWsRevisions(wsRevision, this.getGraphics());
        }
        else
        {
            // unselect the selected element
            if (ADLGraphicWsAndFile.WS_AND_FILE_SELECTED != null)
            {
                ADLGraphicWsAndFile.WS_AND_FILE_SELECTED.setSelected(false);
            }
            
            // add the new graphicWsAndFile at the good place
            graphicWs = new ADLGraphicWsAndFile(this, wsRevision, highlightParent);
            // The element is inserted before setDimensionAndPosition, which needs its index; the
            // other elements are then realigned to make room.
            this.addGraphicWsAndFileAtGoodPosition(graphicWs);
            
            // this method will set the position and the dimension to this ws
            this.setDimensionAndPosition(graphicWs);
            
            // reset all elements position
            this.resetPositionGraphicWsAndFile();
            
            // re-set the size
            ADLGraphicWsAndFile lastGraphicWs = (ADLGraphicWsAndFile) this.graphicWsAndFile.lastElement();
            if (lastGraphicWs.getX() + lastGraphicWs.getWidth() + ADLDrawingJPanel.SPACE_BORDER > width)
            {
                width = lastGraphicWs.getX() + lastGraphicWs.getWidth() + ADLDrawingJPanel.SPACE_BORDER;
                this.setSize(width, height);
            }
        }
            
        // repaint all and scroll to the new graphic element
        this.repaint();
        // The view scrolls so the new element is centred. With X 500, width 200 and a visible
        // width of 600, the view moves to X 300, then setViewPosition clamps it.
        this.setViewPosition(graphicWs.getX() + graphicWs.getWidth()/2 - (int)this.getVisibleRect().width/2, 0);
    }
    
    /**
     * This methods will place each graphic workspace of the Vector right after the previous one,
     * separated by the gap.
     */
    public void resetPositionGraphicWsAndFile()
    {
        int size = this.graphicWsAndFile.size();
        
        int xMemory = 0;
        
        // The first element keeps its X; each following element is moved by the difference so it
        // starts one gap after its left neighbour.
        for (int i=1; i<size; i++)
        {
            ADLGraphicWsAndFile graphicWsAndFileLeft = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i-1);
            ADLGraphicWsAndFile graphicWsAndFileRight = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i);
            
            xMemory = graphicWsAndFileLeft.getX() + graphicWsAndFileLeft.getWidth() + this.graphicWsGap;
            graphicWsAndFileRight.translateX(xMemory - graphicWsAndFileRight.getX(), null);
        }
    }
    
    /**
     * This method will add the new <code>graphicWsAndFile</code> in order to be ordered as if,
     * we would have make a walk in depth in the tree
     * The min the tree is deep, the first in Vector the <code>GraphicWsRevision</code> will be
     */
    private void addGraphicWsAndFileAtGoodPosition(ADLGraphicWsAndFile graphicWsAndFile)
    {
        String identifierWorkspace = ((ADLCMJDbMappedObject) graphicWsAndFile.getGraphicWorkspace().getWorkspace()).getIdentifier();
        String idTree = ((ADLCMJDbMappedObject) graphicWsAndFile.getGraphicWorkspace().getWorkspace().getWorkspaceTree()).getIdentifier();
        
        // An empty identifier marks a workspace with no parent; the tree search treats it as the
        // root of its tree.
        String idParent = new String("");
        
        if (graphicWsAndFile.getGraphicWorkspace().getParentWorkspace() != null)
        {
            idParent = ((ADLCMJDbMappedObject) graphicWsAndFile.getGraphicWorkspace().getParentWorkspace()).getIdentifier();
        }
        // define if we have at least one good tree
        boolean goodTree = false;
        // search the position
        int size = this.graphicWsAndFile.size();
        
        int i=0;
        // Keeps the elements of one workspace tree next to each other, in depth-first order. A
        // root goes first in its tree. A child goes after its parent and after the siblings that
        // share that parent. A parent goes before the first child already shown. If no rule
        // matches, the new element goes at the end of its tree's run, which is the first index of
        // another tree after it.
        for (i=0; i<size; i++)
        {
            ADLGraphicWsAndFile current = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i);
            
            if (((ADLCMJDbMappedObject) current.getGraphicWorkspace().getWorkspace().getWorkspaceTree()).getIdentifier().equals(idTree))
            {
                // this is a good tree
                goodTree = true;

                // if this is the first tree, add it at that position
                if (idParent.equals(""))
                {
                    this.graphicWsAndFile.insertElementAt(graphicWsAndFile, i);
                    break;
                }
                
                // if good tree search if it is a good branch
                if (idParent.equals(((ADLCMJDbMappedObject) current.getGraphicWorkspace().getWorkspace()).getIdentifier()))
                {
                    // if so, add it on the first place possible
                    int j;
                    for (j = i+1; j<size; j++)
                    {
                        ADLGraphicWsAndFile currentInLoop = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(j);
                    
                        // if we have one workspace without parent, don't considere the node
                        if (currentInLoop.getGraphicWorkspace().getParentWorkspace() != null)
                        {
	                        String idParentCurrentInLoop = ((ADLCMJDbMappedObject) currentInLoop.getGraphicWorkspace().getParentWorkspace()).getIdentifier();
	                        
	                        if (!idParentCurrentInLoop.equals(idParent))
	                        {
	                            this.graphicWsAndFile.insertElementAt(graphicWsAndFile, j);
	                            break;
	                        }
                        }
                        else
                        {
                            this.graphicWsAndFile.insertElementAt(graphicWsAndFile, j);
                            break;
                        }
                    }
                    // The inner loop ran off the end without inserting, so the element is
                    // appended; the outer break then keeps the final append below from running a
                    // second time.
                    if (j == size) 
                    {
                        this.graphicWsAndFile.addElement(graphicWsAndFile);
                    }
                    break;
                }
                
                // if we find son on the right, it is the place to add
                if (current.getGraphicWorkspace().getParentWorkspace() != null)
                {
	                if (((ADLCMJDbMappedObject) current.getGraphicWorkspace().getParentWorkspace()).getIdentifier().equals(identifierWorkspace))
	                {
	                    this.graphicWsAndFile.insertElementAt(graphicWsAndFile, i);
	                    break;
	                }
                }
            }
            // else check if we were into the good tree. If into the good tree, add it at the last possible place in this tree 
            else
            {
                if (goodTree)
                {
                    this.graphicWsAndFile.insertElementAt(graphicWsAndFile, i);
                    break;
                }
            }
        }
        
        // This is reached with i == size only when the outer loop never broke, meaning nothing
        // matched (or the vector was empty), so the element is appended at the end.
        if ((size == 0) || ((size > 0) && (i==size)))
        {
            this.graphicWsAndFile.addElement(graphicWsAndFile);                        
        }
    }
    
    /**
     * This method will give the new X calculate for the element gwsr. If the element is
     * the first, the method will return startX. Else it will
     * return the X of the previous gwsr plus its width plus the gap
     */
    public int calculateNewX(ADLGraphicWsAndFile gwsar)
    {
        int indexOf = this.graphicWsAndFile.indexOf(gwsar);
        
        if (indexOf == 0)
        {
            return this.startX;
        }
        
        ADLGraphicWsAndFile previous = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(indexOf-1);
        
        return previous.getX() + previous.getWidth() + this.graphicWsGap;
    }
    
    /**
     * This method will change the previous Workspace position to put it on the other side. 
     */
    public void changePreviousWsPosition(ADLGraphicWsAndFile gwsr)
    {
        int indexDetach = this.graphicWsAndFile.indexOf(gwsr);
        int totalSize = this.graphicWsAndFile.size();
        
        if (indexDetach != 0)
        {
            ADLGraphicWsAndFile graphicWsAndFile = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(indexDetach-1);
            
            // The swap happens only once gwsr's left edge has been dragged past the middle of its
            // left neighbour, so a small drag does not reorder the elements.
            if (gwsr.getX() < graphicWsAndFile.getX()+graphicWsAndFile.getWidth()/2)
            {
                if (indexDetach + 1 < totalSize)
                {
                    // Moves the predecessor so that its right edge ends one gap before the element
                    // after gwsr. With a next X of 400, a gap of 20 and a width of 150, the
                    // predecessor's new X is 230.
                    graphicWsAndFile.translateX(((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(indexDetach+1)).getX() - this.graphicWsGap - graphicWsAndFile.getWidth() - graphicWsAndFile.getX(), null);
                }
                else
                {
                    // When gwsr is last there is no right neighbour to align to, so the
                    // predecessor moves right by gwsr's width plus the gap.
                    graphicWsAndFile.translateX(gwsr.getWidth() + this.graphicWsGap, null);
                }
                this.graphicWsAndFile.insertElementAt(graphicWsAndFile, indexDetach+1);
                // Inserting after gwsr before removing the predecessor keeps index indexDetach-1
                // unshifted, so together the two calls swap the pair. For [A, B, C] with gwsr B:
                // insert A at 2 gives [A, B, A, C], then removing index 0 gives [B, A, C].
                this.graphicWsAndFile.removeElementAt(indexDetach - 1);
            }
        }
    }
    
    /**
     * This method will change the Next Workspace position to put it on the other side. 
     */
    public  void changeNextWsPosition(ADLGraphicWsAndFile gwsr)
    {
        int indexDetach = this.graphicWsAndFile.indexOf(gwsr);
        
        if (indexDetach != this.graphicWsAndFile.size() - 1)
        {
            ADLGraphicWsAndFile graphicWsAndFile = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(indexDetach+1);
            
            // The mirror rule: the swap happens only when gwsr's right edge passes the middle of
            // its right neighbour.
            if (gwsr.getX() + gwsr.getWidth() >  graphicWsAndFile.getX() + graphicWsAndFile.getWidth()/2)
            {
                if (indexDetach - 1 >= 0)
                {
                    ADLGraphicWsAndFile prevGws = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(indexDetach-1);
                    
                    // search a new X
                    graphicWsAndFile.translateX(prevGws.getX() + prevGws.getWidth() + this.graphicWsGap - graphicWsAndFile.getX(), null);
                }
                else
                {
                    graphicWsAndFile.translateX(this.startX - graphicWsAndFile.getX(), null);
                }
                // Same swap pattern as changePreviousWsPosition, done the other way round: gwsr is
                // inserted after its right neighbour, then its old slot is removed. For [A, B, C]
                // with gwsr A: insert at 2 gives [A, B, A, C], then removing index 0 gives [B, A,
                // C].
                this.graphicWsAndFile.insertElementAt(gwsr, indexDetach+2);
                this.graphicWsAndFile.removeElementAt(indexDetach);
            }
        }
    }

    /**
     * This methods scroll, in the installed viewport, to the position specified
     */
    public void setViewPosition(int x, int y)
    {
        if (x<0) x=0;
        if (y<0) y=0;
        
        Rectangle bounds = this.getVisibleRect();
        Rectangle thisBounds = this.getBounds();
        
        // The requested position is clamped to the panel, so a request near the right edge shows
        // the last full view. On a panel 1500 wide with a view 600 wide, x = 1200 becomes 900.
        if (x + bounds.width > thisBounds.width)
        {
            x = thisBounds.width - bounds.width;
        }
        
        if (y + bounds.height > thisBounds.height)
        {
            y = thisBounds.height - bounds.height;
        }
        
        this.owner.getViewport().setViewPosition(new Point(x, y));
    }
    
    /**
     * This method will remove the GraphicWsAndFile if it's pass as argument. The method will check
     * if information of one Ws Revision is being displayed and is a Ws Revision of the tree being
     * remove. In this case remove all information displayed
     * And check if we need to reset all the other element to move to the left if the workspace remove
     * was the first of the list
     */
    public void removeGraphicWsAndFile(ADLGraphicWsAndFile graphicWsAndFile)
    {
        // check if we don't show any information of the tree
        if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS != null)
        {
            // The workspaces are compared by reference, so the information pane is cleared only
            // when the displayed revision holds this same workspace object.
            if (ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS.getWorkspaceRevision().getWorkspace() == graphicWsAndFile.getGraphicWorkspace().getWorkspace())
            {
                // remove the information
                this.scrollPaneInfo.getDocument().clear();
                // reset the wsRev displayed to null
                ADLGraphicWsRevision.WS_REV_SELECTED_WITH_INFOS = null;
            }
        }
        
        // check if some coffees are linked to this tree
        int sizeSynchro = graphicSynchro.size();
        for (int i=0; i<sizeSynchro; i++)
        {
            if (((ADLGraphicSynchro) graphicSynchro.elementAt(i)).hasElementFrom(graphicWsAndFile.getGraphicWorkspace()))
            {
                ((ADLGraphicSynchro) graphicSynchro.elementAt(i)).remove();
                // After a removal the next element shifts into slot i, so i and the size are both
                // stepped back to avoid skipping it.
                graphicSynchro.removeElementAt(i);
                i--;
                sizeSynchro--;
            }
        }
        
        // test if the treeRemoved is at the first position (lowest level
        int size = this.graphicWsAndFile.size();
        
        // If it is at the first place, we need to reset all the position of the
        // others tree
        if (this.graphicWsAndFile.indexOf(graphicWsAndFile) == 0)
        {
            for (int i=1; i<size; i++)
            {
                ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).translateX(-graphicWsAndFile.getWidth()-this.graphicWsGap, null);
            }
        }
        
        // remove the chosen graphic workspace
        this.graphicWsAndFile.removeElement(graphicWsAndFile);
     }

    /**
     * This method will set the enabled property for all the included <code>graphicWsAndFile</code>.
     */
    public void setEnabled(boolean value)
    {
        // The enabled state is passed down to every workspace/file so they match the panel.
        super.setEnabled(value);

        // for all the graphic workspace of revisions
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).setEnabled(value);
        }
    }
    
    /**
     * This method override the super method mouseClicked and <code>notify</code> all the
     * <code>graphicWsAndFile</code> element that mouse clicked.
     */
    public void mouseClicked(MouseEvent e)
    {
        // search which element must be notify
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            if (((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).mouseClicked(this.getGraphics(), e))
            {
                this.repaint();
                break;
            }
        }
    }

    /**
     * This method override the super method mousePressed and <code>notify</code> all the
     * <code>graphicWsAndFile</code> element that mouse pressed.
     */
    public void mousePressed(MouseEvent e)
    {
        // reset the field
        this.goodSelectionPress = false;
        
        // reset selected revisions only if unselect selection nothing pressed
        if ((e.getModifiers() != 4) && (e.getModifiers() != 18) && (e.getModifiers() != 17))
        {
            // reset all selected revsion to unselected
            this.unSelectAllRevisionsInDrawingPanel(this.getGraphics());
        }
        
        // search which element must be notify
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            // The first element that handles the press ends the search, and it also prevents a
            // selection rectangle from starting.
            if (((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).mousePressed(this.getGraphics(), e))
            {
                this.repaint();
                
                return;
            }
        }
        
        if (ADLGraphicWsAndFile.WS_AND_FILE_SELECTED != null)
        {
            ADLGraphicWsAndFile.WS_AND_FILE_SELECTED.setSelected(false);
            ADLGraphicWsAndFile.WS_AND_FILE_SELECTED = null;
            
            this.repaint();
        }
        
        // save the new X and Y (for selection rectangle)
        this.selectionRectangleX = e.getX();
        this.selectionRectangleY = e.getY();
        // This is set only when the press hit no element, so a later drag draws a selection
        // rectangle instead of moving something.
        this.goodSelectionPress = true;
    }

    /**
     * This methods override the super method mouseReleased
     */
    public void mouseReleased(MouseEvent e)
    {
        // transmit mouseReleased to the element
        if (ADLGraphicWsAndFile.WS_AND_FILE_SELECTED == null)
        {
            int size = this.graphicWsAndFile.size();

            for (int i=0; i<size; i++)
            {
                if (((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).mouseReleased(this.getGraphics(), e.getX(), e.getY()))
                {
                    break;
                }
            }
            
            // Set the button pressed to null and not pressed
            if (ADLGraphicButton.BUTTON_PRESSED != null)
            {
                ADLGraphicButton.BUTTON_PRESSED.pressed = false;
                ADLGraphicButton.BUTTON_PRESSED = null;
            }
            
            // set the closeIcon pressed at null
            if (ADLGraphicWsAndFile.CLOSE_BUTTON_PRESSED != null)
            {
                // set it to not pressed and null
                ADLGraphicWsAndFile.CLOSE_BUTTON_PRESSED.closeIconPressed = false;
                ADLGraphicWsAndFile.CLOSE_BUTTON_PRESSED = null;
            }
            
            // The rectangle flag is cleared here and the panel repainted, so the magenta outline
            // disappears and only the selection stays.
            if (this.goodSelectionPress)
            {
                // reset the field
                this.goodSelectionPress = false;
                this.drawSelectionRectangle = false;
                
                // re-draw to have the rectangle removed and the selection put
                this.repaint();
            }
        }
        // Translate them. If the destination component is contain into the Ws Rev Selected, here
        // the coffee is created
        else if (ADLGraphicWsAndFile.WS_AND_FILE_SELECTED != null)
        {
            ADLGraphicWsAndFile.WS_AND_FILE_SELECTED.mouseReleased(this.getGraphics(), e.getX(), e.getY());
        }
    }

    /**
     * This methods override the super method mouseDragged
     */
    public void mouseDragged(MouseEvent e)
	{  
    	// if out of view port, scroll
		if (e.getY() > this.getVisibleRectangle().y + this.getVisibleRectangle().height)
		{
			this.owner.getVerticalScrollBar().setValue(this.owner.getVerticalScrollBar().getValue()+ADLDrawingJPanel.BLOCK_INCREMENT);
		}
		if (e.getY() < this.getVisibleRectangle().y)
		{
			this.owner.getVerticalScrollBar().setValue(this.owner.getVerticalScrollBar().getValue()-ADLDrawingJPanel.BLOCK_INCREMENT);
		}
		if (e.getX() > this.getVisibleRectangle().x + this.getVisibleRectangle().width)
		{
			this.owner.getHorizontalScrollBar().setValue(this.owner.getHorizontalScrollBar().getValue()+ADLDrawingJPanel.BLOCK_INCREMENT);
		}
		if (e.getX() < this.getVisibleRectangle().x)
		{
			this.owner.getHorizontalScrollBar().setValue(this.owner.getHorizontalScrollBar().getValue()-ADLDrawingJPanel.BLOCK_INCREMENT);
		}

        //  Check if we have a Ws Rev selected
        if (ADLGraphicWsAndFile.WS_AND_FILE_SELECTED!= null)
        {
            // call the method in GraphicWsAndFile to translate the graphicWsRevision
        	ADLGraphicWsAndFile.WS_AND_FILE_SELECTED.forceMouseDragged(this.getGraphics(), e.getX(), e.getY(), this.getVisibleRect());

        }
        else
        {
            // if goodSelect and dragged, let's draw the rectangle instead of translating
            if (this.goodSelectionPress)
            {
            	this.drawSelectionRectangle = true;
            	this.currentX = e.getX();
            	this.currentY = e.getY();

            	// calculate rectangle coordinate
            	int topLeftX;
            	int width;
            	int topLeftY;
            	int height;
            	
            	// The rectangle is normalised so its width and height are never negative. A press
            	// at (100, 80) dragged to (40, 120) gives the rectangle (40, 80, 60, 40).
            	if (this.selectionRectangleX < this.currentX)
            	{
            		topLeftX = this.selectionRectangleX;
            		width = this.currentX - this.selectionRectangleX;
            	}
            	else
            	{
            		topLeftX = this.currentX;
            		width = this.selectionRectangleX - this.currentX;
            	}
            	if (this.selectionRectangleY < this.currentY)
            	{
            		topLeftY = this.selectionRectangleY;
            		height = this.currentY - this.selectionRectangleY;
            	}
            	else
            	{
            		topLeftY = this.currentY;
            		height = this.selectionRectangleY - this.currentY;
            	}
            	
            	// select the Ws revisions intersecting this rectangle
            	this.selectWsRevisions(new Rectangle(topLeftX, topLeftY, width, height));
            	
            	// repaint
            	this.repaint();
            }
            
            // Check if we have a buttonPressed
            if (ADLGraphicButton.BUTTON_PRESSED != null)
            {
                ADLGraphicButton.BUTTON_PRESSED.mouseDragged(this.getGraphics(), e.getX(), e.getY());
            }
            
            // Check if we have a closeIcon Pressed
            if (ADLGraphicWsAndFile.CLOSE_BUTTON_PRESSED != null)
            {
                ADLGraphicWsAndFile.CLOSE_BUTTON_PRESSED.forceMouseDragged(this.getGraphics(), e.getX(), e.getY(), this.getVisibleRect());
            }
        }
    }
    
    /**
     * this method will let all graphic workspaces select their revisions depending of the passed rectangle
     */
    private void selectWsRevisions(Rectangle rectangle)
    {
        // selection over the elements
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            ADLGraphicWsAndFile ws = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i);
            ws.selectWsRevisions(rectangle);
        }
    }
    
    /**
     * This methods override the super method mouseEntered
     */
    public void mouseEntered(MouseEvent e)
    {
        // none
    }

    /**
     * This methods override the super method mouseExited
     */
    public void mouseExited(MouseEvent e)
    {
        // none
    }

    /**
     * This method override the super method mouseMoved and <code>notify</code> all the
     * <code>graphicWsAndFile</code> element that mouse moved.
     */
    public void mouseMoved(MouseEvent e)
    {
        // All tooltips are cleared before the elements are asked, so at most one element shows its
        // tooltip after the move.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        // notify all graphic workspace to remove the tool tip
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).clearToolTipText();
        }
        
        // search which element must be notify
        for (int i=0; i<size; i++)
        {
            if (((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).mouseMoved(this.getGraphics(), e))
            {
                this.repaint();
                
                break;
            }
        }
        
        // The panel is repainted on every move, whether or not an element handled it.
        this.repaint();
    }
    
    /**
     * This method will return the <code>GraphicWsAndFile</code> if that <code>ADLGraphicWsAndFile</code>
     * has the workspace passed as argument -> identifierWS == identifier. return null else
     * Rem: For faster method, we will search on the ID and not the values
     */
    public ADLGraphicWsAndFile hasWorkspace(String identifierWS)
    {
        int size = this.graphicWsAndFile.size();
        
        for (int i=0; i<size; i++)
        {
            // The first workspace/file that holds the identifier is returned; the search compares
            // identifiers only.
            if (((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).hasWorkspace(identifierWS) != null)
            {
                return ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i));
            }
        }
        
        return null;
    }
    
    /**
     * This method will search for the sync element and Cretate a graphic synchro_menu between
     * it.
     */
    public void makeSynchro(ADLGraphicWsRevision gwsr)
    {
        ADLCMJWorkspaceRevision wsRevSync = gwsr.getWorkspaceRevision().getSyncWithWsRev();
        
        // search the <code>GraphicWsRevision</code> synchronize if exist into the workspace/file
        ADLGraphicWsRevision gwsr_sync = null;
        
        // If the target GWS doesn't exist, we need to have its existing middle rev
        if (this.hasWorkspace(((ADLCMJDbMappedObject) gwsr.getWorkspaceRevision().getParentWorkspace()).getIdentifier()) == null)
        {
            // Search the WS
            this.dbResult.searchWsRevOnMiddleIdDbNameCmd(((ADLCMJDbMappedObject) wsRevSync).getIdentifier(), gwsr.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase(), this);
        }
        // else search for the GRev or the middles rev between GRevs
        else
        {
            if ((gwsr_sync = this.hasWorkspace(((ADLCMJDbMappedObject) gwsr.getWorkspaceRevision().getParentWorkspace()).getIdentifier()).searchGraphicWsRevision(((ADLCMJDbMappedObject) wsRevSync).getIdentifier())) == null)
            {
                // Search the WS
                ADLCMJNIAPI.getInstance().SearchWsRevOnIdDbName(((ADLCMJDbMappedObject) wsRevSync).getIdentifier(), gwsr.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase());
                
                String[] identifierWSRev_dbCase = new String[2];
                identifierWSRev_dbCase[0] = ((ADLCMJDbMappedObject ) gwsr.getWorkspaceRevision().getParentWorkspace()).getIdentifier();
                // Database case names are upper-cased every time they are passed to a search here.
                identifierWSRev_dbCase[1] = gwsr.getWorkspaceRevision().getWorkspace().getWorkspaceTree().getDatabase().getCaseName().toUpperCase();

                // The first and last sibling are cast to ADLGraphicWsRevision, so the graphic
                // elements must start and end with revisions, with any button between them.
                Vector siblings = this.hasWorkspace(((ADLCMJDbMappedObject) gwsr.getWorkspaceRevision().getParentWorkspace()).getIdentifier()).getGraphicWorkspace().getGraphicElements();
                // Select what must be searched
                // If new Rev - search from the first rev -1 to middle revision to element just before
                if (wsRevSync.getRank() < ((ADLGraphicWsRevision) siblings.elementAt(0)).getWorkspaceRevision().getRank())
                {
                    this.dbResult.searchWsRevisions(identifierWSRev_dbCase, String.valueOf(wsRevSync.getRank()), String.valueOf(((ADLGraphicWsRevision) siblings.elementAt(0)).getWorkspaceRevision().getRank()-1), this);
                }
                // if between 2 Ws Rev - search between those 2 buttons
                else if (wsRevSync.getRank() <= ((ADLGraphicWsRevision) siblings.elementAt(siblings.size()-1)).getWorkspaceRevision().getRank())
                {
                    int sizeSiblings = siblings.size();

                    ADLGraphicPreviousWsRevButton previousButton = null;
                    
                    for (int i=0; i<sizeSiblings; i++)
                    {
                        // check only the previous revision buttons
                        if (siblings.elementAt(i) instanceof ADLGraphicPreviousWsRevButton)
                        {
                            previousButton = (ADLGraphicPreviousWsRevButton) siblings.elementAt(i);
                            
                            // Both bounds are strict. For a gap between ranks 12 and 17 and a sync
                            // rank of 14, ranks 14..16 are loaded.
                            if ((previousButton.getPreviousGraphicWsRev().getWorkspaceRevision().getRank() < wsRevSync.getRank()) && (previousButton.getNextGraphicWsRev().getWorkspaceRevision().getRank()>wsRevSync.getRank()))
                            {
                                this.dbResult.searchWsRevisions(identifierWSRev_dbCase, String.valueOf(wsRevSync.getRank()), String.valueOf(previousButton.getNextGraphicWsRev().getWorkspaceRevision().getRank() - 1), this);
                                break;
                            }
                        }
                    }
                }
                // else for after the last revision
                else
                {
                    this.dbResult.searchWsRevisions(identifierWSRev_dbCase, String.valueOf(((ADLGraphicWsRevision) siblings.elementAt(siblings.size()-1)).getWorkspaceRevision().getRank() + 1), String.valueOf(wsRevSync.getRank()), this);
                }
            }
        }
        
        // search the <code>GraphicWsRevision</code> if exist into one of the other workspace/file
        int sizeVector = this.graphicWsAndFile.size();
        
        int index = 0;
        // The loop stops at the first match. If no element holds the sync revision, the synchro is
        // still created with a null partner.
        for (index=0; (index<sizeVector) && (gwsr_sync == null); index++)
        {
            gwsr_sync = ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(index)).searchGraphicWsRevision(((ADLCMJDbMappedObject) wsRevSync).getIdentifier());
        }
        
        // add the coffee to the Vector and set the position (Rem: the position need ww setPosition cause we can have not created the GwsRev)
        this.graphicSynchro.addElement(new ADLGraphicSynchro(gwsr, gwsr_sync));
        gwsr.getGraphicSynchro().setPosition();
    }

    /**
     * This method will search for the sync element and create a graphic synchro_menu between
     * it.
     */
    public void addGraphicSynchro(ADLGraphicWsRevision gwsr)
    {
        // search the <code>GraphicWsRevision</code> synchronize if exist
        ADLGraphicWsRevision gwsr_sync = null;
        
        // search the <code>GraphicWsRevision</code> synchronize if exist into one of the other workspace/file
        int sizeVector = this.graphicWsAndFile.size();

        int index = 0;
        for (index=0; (index<sizeVector) && (gwsr_sync == null); index++)
        {
            gwsr_sync = ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(index)).searchGraphicWsRevision(((ADLCMJDbMappedObject) gwsr.getWorkspaceRevision().getSyncWithWsRev()).getIdentifier());
        }
        
        // add the coffee to the Vector
        this.graphicSynchro.addElement(new ADLGraphicSynchro(gwsr, gwsr_sync));
    }    
    
    /**
     * This method will return the visible rectangle of the drawing panel.
     */
    public Rectangle getVisibleRectangle()
    {
        return this.getVisibleRect();
    }
    
    /**
     * This method will return the <code>ADLGraphicWsAndFile</code> that is the highest. It
     * will allow us to calculate the diff height caused by the pressing of the 
     * ADLGraphicWsRevision knowMore Button. Cause if the current size is lower than
     * the max value. The Location must be fix
     */
    public ADLGraphicWsAndFile getHighestGraphicWsAndFile()
    {
        int maxHeight = 0;
        ADLGraphicWsAndFile grWsAndFile = null;
        
        int sizeElement = this.graphicWsAndFile.size();
        
        //for all the array search the max height
        for (int i=0; i<sizeElement; i++)
        {
            ADLGraphicWsAndFile wsAndFile = (ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i);
            
            // A strict comparison keeps the earliest of equal heights. This returns null when the
            // vector is empty or every height is 0.
            if (wsAndFile. getRoundRectHeight() > maxHeight)
            {
                // get the result back to the panel
                maxHeight = wsAndFile.getRoundRectHeight();
                grWsAndFile = wsAndFile;
            }
        }
        
        return grWsAndFile;
    }

    /**
     * This method will add to the height the parameter passed as argument
     */
    public void addToHeight(int value)
    {
        this.height += value;
        
        // setSize is used here, not setPreferredSize, so the scroll pane's preferred-size layout
        // picks up the change only after paint resets the bounds.
        this.setSize(this.width, this.height);
    }
    
    /**
     * This method will return true only if the collapse menu can be used without problems
     */
    public boolean checkCollapse()
    {
        int sizeElement = this.graphicWsAndFile.size();
        
        // check the elements
        for (int i=0; i<sizeElement; i++)
        {
            // One element refusing blocks the whole collapse; an empty panel allows it.
            if (!((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).getGraphicWorkspace().checkCollapse())
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * This method will return the number of revisions selected in the drawing panel
     */
    public int getNumberOfRevisionsSelected()
    {
        int count = 0;
        
        int sizeElement = this.graphicWsAndFile.size();
        
        // check the elements
        for (int i=0; i<sizeElement; i++)
        {
            count += ((ADLGraphicWsAndFile) this.graphicWsAndFile.elementAt(i)).getGraphicWorkspace().getNumberOfRevisionsSelected();
        }
        return count;
    }

    /**
     * Set the call for the data
     */
    public void setDbResult(ADLDbResult result)
    {
        this.dbResult = result;
    }
    
    /**
     * Return the call for the data
     */
    public ADLDbResult getDbResult()
    {
        return this.dbResult;
    }
}
