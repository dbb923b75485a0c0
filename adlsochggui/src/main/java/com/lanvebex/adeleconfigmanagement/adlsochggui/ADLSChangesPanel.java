package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel of the displaying changes
 *
 */
public class ADLSChangesPanel extends JPanel {	
	
	/** reference to main frame */	
	protected final ADLSMainFrame _frame;

	/** Tabbed pane */
	private JTabbedPane ADLTabbedPane;	
	
	/** tabbed pane's panel */
	private JPanel ADLTabbedPane_CH_CONTENT;	
	private JPanel ADLTabbedPane_CH_MOVE;
	private JPanel ADLTabbedPane_CH_DESCR;
	private JPanel ADLTabbedPane_CH_DELETED;
	private JPanel ADLTabbedPane_CH_EXEC;
	
	/** Changes scroll Pane */
	private JScrollPane ADLScrollPane_CH_CONTENT;
	private JScrollPane ADLScrollPane_CH_MOVE;	
	private JScrollPane ADLScrollPane_CH_DESCR;
	private JScrollPane ADLScrollPane_CH_DELETED;
	private JScrollPane ADLScrollPane_CH_EXEC;
	
	/** scroll pane for information */
	private JScrollPane ADLScrollPaneInfo;
	
	/** a reference to the panel's canvas */
	private ADLSCanvas _canvas_CH_CONTENT;
	private ADLSCanvas _canvas_CH_MOVE;
	private ADLSCanvas _canvas_CH_DELETED;
	private ADLSCanvas _canvas_CH_EXEC;
	private ADLSCanvas _canvas_CH_DESCR;
	
	/**
	 * creates the changes panel and adds all components
	 * @param frame
	 */
	public ADLSChangesPanel( ADLSMainFrame frame ){
		// Must be assigned before initChangesPanel, because the tab change listener calls _frame
		// and can fire while the tabs are being added and selected.
		_frame = frame;

		// Must run before initAllCanvas, which puts each canvas into a scroll pane created here;
		// the other order would throw a NullPointerException.
		initChangesPanel();	
		initAllCanvas();
	}
	
	 /**
	  * initializes the changes panel
	  *
	  */
	private void initChangesPanel(){				
		
		/* changes Scroll Pane */
		setBorder(
				BorderFactory.createTitledBorder(BorderFactory
														   .createEtchedBorder(),
												 CATJTINLS.getText("ADLSOChgGUI", "LABEL_MODIF"), 
												 TitledBorder.LEFT,
												 TitledBorder.TOP,
												 ADLSConstants.titleBorderFont,
												 Color.black));	
				
		/* tabed pane with containers of Canvases inside */
		ADLTabbedPane = new JTabbedPane();
		ADLTabbedPane.setFont(ADLSConstants.ChangesTabbedPaneFont);
		ADLTabbedPane.setForeground( Color.black );
		// Adds a 5-pixel empty margin on every side of the tabs.
		ADLTabbedPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		ADLTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Any tab switch clears the information text, so details shown for one canvas do
				// not stay up under another.
				_frame.showInformation("");
			}
		});
		
		/* creates changes content tabbed pane */		
		ADLTabbedPane_CH_CONTENT = new JPanel();		
		ADLScrollPane_CH_CONTENT =  new JScrollPane();	
		ADLScrollPane_CH_CONTENT.setBackground(ADLSConstants.panelBackgroundColor);
		// Opaque so the panel background color actually fills the area not covered by the canvas.
		ADLScrollPane_CH_CONTENT.setOpaque( true );
		ADLTabbedPane_CH_CONTENT.setLayout(new BorderLayout());
		ADLTabbedPane_CH_CONTENT.add(ADLScrollPane_CH_CONTENT, BorderLayout.CENTER);
		// Tabs are added in the order content, move, deleted, exec, descr, giving indexes 0 to 4.
		// getCanvas and getActiveCanvas depend on this order, so reordering tabs means updating
		// both switches.
		ADLTabbedPane.addTab(CATJTINLS.getText("ADLSOChgGUI", "CH_CONTENT"), 
				             new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(ADLSConstants.ADL_CONTENT_SMALL_ICON)), 
				             ADLTabbedPane_CH_CONTENT);
		
		/* creates changes in move tabbed pane */		
		ADLTabbedPane_CH_MOVE = new JPanel();		
		ADLScrollPane_CH_MOVE =  new JScrollPane();	
		ADLScrollPane_CH_MOVE.setBackground(ADLSConstants.panelBackgroundColor);
		ADLScrollPane_CH_MOVE.setOpaque( true );		
		ADLTabbedPane_CH_MOVE.setLayout(new BorderLayout());
		ADLTabbedPane_CH_MOVE.add(ADLScrollPane_CH_MOVE, BorderLayout.CENTER);		
		ADLTabbedPane.addTab(CATJTINLS.getText("ADLSOChgGUI", "CH_MOVE"), 
				             new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(ADLSConstants.ADL_MOVE_SMALL_ICON)), 
				             ADLTabbedPane_CH_MOVE);
		
		/* creates changes in deleted tabbed pane */		
		ADLTabbedPane_CH_DELETED = new JPanel();		
		ADLScrollPane_CH_DELETED =  new JScrollPane();	
		ADLScrollPane_CH_DELETED.setBackground(ADLSConstants.panelBackgroundColor);
		ADLScrollPane_CH_DELETED.setOpaque( true );		
		ADLTabbedPane_CH_DELETED.setLayout(new BorderLayout());
		ADLTabbedPane_CH_DELETED.add(ADLScrollPane_CH_DELETED, BorderLayout.CENTER);		
		ADLTabbedPane.addTab(CATJTINLS.getText("ADLSOChgGUI", "CH_DELETED"), 
				             new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(ADLSConstants.ADL_DELETION_SMALL_ICON)), 
				             ADLTabbedPane_CH_DELETED);
		
		/* creates changes in execution tabbed pane */		
		ADLTabbedPane_CH_EXEC = new JPanel();		
		ADLScrollPane_CH_EXEC =  new JScrollPane();	
		ADLScrollPane_CH_EXEC.setBackground(ADLSConstants.panelBackgroundColor);
		ADLScrollPane_CH_EXEC.setOpaque( true );		
		ADLTabbedPane_CH_EXEC.setLayout(new BorderLayout());
		ADLTabbedPane_CH_EXEC.add(ADLScrollPane_CH_EXEC, BorderLayout.CENTER);		
		// Exec is index 3 and descr index 4, even though the descr fields are declared before
		// deleted.
		ADLTabbedPane.addTab(CATJTINLS.getText("ADLSOChgGUI", "CH_EXEC"), 
				             new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(ADLSConstants.ADL_EXEC_SMALL_ICON)),
				             ADLTabbedPane_CH_EXEC);
		
		/* creates changes in description tabbed pane */		
		ADLTabbedPane_CH_DESCR = new JPanel();		
		ADLScrollPane_CH_DESCR =  new JScrollPane();	
		ADLScrollPane_CH_DESCR.setBackground(ADLSConstants.panelBackgroundColor);
		ADLScrollPane_CH_DESCR.setOpaque( true );		
		ADLTabbedPane_CH_DESCR.setLayout(new BorderLayout());
		ADLTabbedPane_CH_DESCR.add(ADLScrollPane_CH_DESCR, BorderLayout.CENTER);
		ADLTabbedPane.addTab(CATJTINLS.getText("ADLSOChgGUI", "CH_DESCR"), 
		                     new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot(ADLSConstants.ADL_DESCR_SMALL_ICON)), 
		                     ADLTabbedPane_CH_DESCR);
		
		/* selects the changes in content tab */		
		ADLTabbedPane.setSelectedIndex(0);
		
		/* creates panel */
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// This is the only child of the vertical BoxLayout, so the tabbed pane takes the whole
		// panel.
		add(ADLTabbedPane);
		// The preferred size is the full window size from ADLSConstants, here 700 by 600.
		setPreferredSize(new Dimension(ADLSConstants.WINDOW_WIDTH, ADLSConstants.WINDOW_HEIGHT));
	}
	
	/**
	 * initializes the canvas
	 */
	private void initAllCanvas(){

		/* creates the canvas for changes in content */
		_canvas_CH_CONTENT = new ADLSCanvas(_frame,ADLSConstants.CANVAS_TYPE_CH_CONTENT);
		// The canvas becomes the scrolled view, and setContainer gives it its scroll pane back.
		ADLScrollPane_CH_CONTENT.setViewportView( _canvas_CH_CONTENT );
		_canvas_CH_CONTENT.setContainer( ADLScrollPane_CH_CONTENT );

		/* creates the canvas for changes in move */
		_canvas_CH_MOVE = new ADLSCanvas(_frame,ADLSConstants.CANVAS_TYPE_CH_MOVE);
		ADLScrollPane_CH_MOVE.setViewportView( _canvas_CH_MOVE );
		_canvas_CH_MOVE.setContainer( ADLScrollPane_CH_MOVE );
		
		/* creates the canvas for changes in delete */
		_canvas_CH_DELETED = new ADLSCanvas(_frame,ADLSConstants.CANVAS_TYPE_CH_DELETED);
		ADLScrollPane_CH_DELETED.setViewportView( _canvas_CH_DELETED );
		_canvas_CH_DELETED.setContainer( ADLScrollPane_CH_DELETED );

		/* creates the canvas for changes in exec. script */
		_canvas_CH_EXEC = new ADLSCanvas(_frame,ADLSConstants.CANVAS_TYPE_CH_EXEC);
		ADLScrollPane_CH_EXEC.setViewportView( _canvas_CH_EXEC );
		_canvas_CH_EXEC.setContainer( ADLScrollPane_CH_EXEC );

		/* creates the canvas for changes in description */
		_canvas_CH_DESCR = new ADLSCanvas(_frame,ADLSConstants.CANVAS_TYPE_CH_DESCR);
		ADLScrollPane_CH_DESCR.setViewportView( _canvas_CH_DESCR );
		_canvas_CH_DESCR.setContainer( ADLScrollPane_CH_DESCR );
		
	}

	/**
	 * focus on node, to make the node's text information visible
	 * @param id
	 * @param show show the node or not
	 */
	public void FocusOnNode(final String id, boolean show) {		
		
		// reacts only if the id in not empty
		if (id.equals(""))
			return;
		
		// find the node in any canvas
		for (int i = 0; i < ADLTabbedPane.getComponentCount(); i++) {
			// getComponentCount counts the five tab panels, so i follows the same index order as
			// getCanvas. A null id throws at the equals check above; an empty id is ignored.
			ADLSGraphNode node = this.getCanvas(i).getModel().findNodeWithId(id);
			if (node != null) {
				// Selects the owning tab first, so the node is shown on the visible canvas.
				ADLTabbedPane.setSelectedIndex(i);
				if(show) getCanvas(i).showNode(node);
				else getCanvas(i).goToNode(node);								
				// Stops at the first canvas whose model holds the id; later canvases are not
				// searched.
				return;
			}
		}
	}
	
	/**
	 * @return the _canvas_CH_CONTENT
	 */
	public ADLSCanvas getCanvasChContent() {
		return _canvas_CH_CONTENT;
	}


	/**
	 * @return the _canvas_CH_MOVE
	 */
	public ADLSCanvas getCanvasChMove() {
		return _canvas_CH_MOVE;
	}	
	
	/**
	 * @return the _canvas_CH_DELETED
	 */
	public ADLSCanvas getCanvasChDeleted() {
		return _canvas_CH_DELETED;
	}
	
	/**
	 * @return the _canvas_CH_EXEC
	 */
	public ADLSCanvas getCanvasChExec() {
		return _canvas_CH_EXEC;
	}
	
	/**
	 * @return the _canvas_CH_DESCR
	 */
	public ADLSCanvas getCanvasChDescr() {
		return _canvas_CH_DESCR;
	}

	
	/**
	 * packs all canvas
	 *
	 */
	public void packForAll()
    {
		// Every canvas is packed, not only the visible one, so switching tabs shows a packed
		// canvas.
		getCanvasChContent().pack();
		getCanvasChMove().pack();
		getCanvasChDeleted().pack();
		getCanvasChExec().pack();
		getCanvasChDescr().pack();
	}
	
	/**
	 * Get the active canvas
	 * @return active canvas
	 */
	public ADLSCanvas getActiveCanvas() {
			// Default covers a selection of -1 (no tab) or any index past 4, and falls back to the
			// content canvas.
			switch (getADLTabbedPane().getSelectedIndex()) {
			    case 0: return _canvas_CH_CONTENT;				
				case 1: return _canvas_CH_MOVE;
				case 2: return _canvas_CH_DELETED;
				case 3: return _canvas_CH_EXEC;
				case 4: return _canvas_CH_DESCR;
				default: return _canvas_CH_CONTENT;
			}
	}

	/**
	 * Get the canvas by index
	 * @param i the index of the canvas
	 * @return specified canvas
	 */
	public ADLSCanvas getCanvas(int i) {
		// An out-of-range index returns the content canvas instead of throwing, so callers never
		// get null for a bad index.
		switch (i) {
		case 0: return _canvas_CH_CONTENT;				
		case 1: return _canvas_CH_MOVE;
		case 2: return _canvas_CH_DELETED;
		case 3: return _canvas_CH_EXEC;
		case 4: return _canvas_CH_DESCR;
		default: return _canvas_CH_CONTENT;
		}
	}
	
	/**
	 * @return the ADLTabbedPane
	 */
	public JTabbedPane getADLTabbedPane() {
		return ADLTabbedPane;
	}

	/**
	 * repaints the tabbePane
	 *
	 */
	public void repaintTabPane(){
		ADLTabbedPane.repaint();
	}	

}
