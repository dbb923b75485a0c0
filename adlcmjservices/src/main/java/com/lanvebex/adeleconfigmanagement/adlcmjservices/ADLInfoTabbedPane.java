/*
 * Builds five read-only tabs, each a text pane in a scroll pane and backed by its own ADLDocument,
 * with titles and icons from resources. Tabs are added in the order of the index constants, so a
 * tab's position equals its constant. Callers fill the tabs by writing to the documents returned
 * by the getters, which hand back the same instances created once in initTab.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

public class ADLInfoTabbedPane extends JTabbedPane  
{	
  // Objets graphiques
  private JScrollPane movePanel;
	private JScrollPane descrPanel;
	private JScrollPane deletedPanel;
	private JScrollPane contentPanel;
	private JScrollPane execPanel;
	/**
	 * Indexed by the *_INDEX constants; addTab below reads it in that order, so the move pane
	 * lands at tab 1.
	 */
	private JScrollPane tabs[];
	private JTextPane moveTextPane;
	private JTextPane descrTextPane;
	private JTextPane deletedTextPane;
	private JTextPane contentTextPane;
	private JTextPane execTextPane;	
	private ADLDocument moveDoc;
	private ADLDocument descrDoc;
	private ADLDocument deletedDoc;
	private ADLDocument contentDoc;
	private ADLDocument execDoc;
  	
	// Types d'onglets différents
	// Attention : l'index de ces constantes est cohérent avec l'index de l'initialisation du tableau tabs[] 
	public static final int CH_CONTENT_INDEX = 0;
	public static final int MOVE_INDEX       = 1;
	public static final int CH_DELETED_INDEX = 2;	
	public static final int CH_EXEC_INDEX    = 3;
	public static final int CH_DESCR_INDEX   = 4;
	
	public ADLInfoTabbedPane()
  {
    super();
    initTab();
  }
  
  private void initTab()
  {	
  	// initialisation de l'objet graphique
  	movePanel = new JScrollPane();
		descrPanel = new JScrollPane();
		deletedPanel = new JScrollPane();
		contentPanel = new JScrollPane();
		execPanel = new JScrollPane();
		// Size 5 covers constants 0 to 4; a new tab needs a new constant, a bigger array and its
		// own addTab.
		tabs = new JScrollPane[5];
		moveTextPane = new JTextPane();
		descrTextPane = new JTextPane();
		deletedTextPane = new JTextPane();
		contentTextPane = new JTextPane();
		execTextPane = new JTextPane();
		// Each document is built around its text pane and then installed into that same pane
		// below, so text written to a document shows in its tab.
		moveDoc = new ADLDocument(moveTextPane);
		descrDoc = new ADLDocument(descrTextPane);
		deletedDoc = new ADLDocument(deletedTextPane);
		contentDoc = new ADLDocument(contentTextPane);
		execDoc = new ADLDocument(execTextPane);  	
  	 	 	
  	tabs[CH_CONTENT_INDEX] = contentPanel;
		tabs[MOVE_INDEX] = movePanel;
		tabs[CH_DELETED_INDEX] = deletedPanel;		
		tabs[CH_EXEC_INDEX] = execPanel;
		tabs[CH_DESCR_INDEX] = descrPanel;		     
    
    // Titles are looked up by key in the ADLCMJServices text resources; icons are loaded from the
    // class root.
    this.addTab(CATJTINLS.getText("ADLCMJServices", "CONTENT"), new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLContent.gif")), tabs[CH_CONTENT_INDEX]);
    this.addTab(CATJTINLS.getText("ADLCMJServices", "MOVE"), new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLMove.gif")), tabs[MOVE_INDEX]);
    this.addTab(CATJTINLS.getText("ADLCMJServices", "DELETED"), new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLDeleted.gif")), tabs[CH_DELETED_INDEX]);
    this.addTab(CATJTINLS.getText("ADLCMJServices", "EXEC"), new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLExec.gif")), tabs[CH_EXEC_INDEX]);
    this.addTab(CATJTINLS.getText("ADLCMJServices", "DESCR"), new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLDescr.gif")), tabs[CH_DESCR_INDEX]);
    
    moveTextPane.setDocument(moveDoc);
    descrTextPane.setDocument(descrDoc);
    deletedTextPane.setDocument(deletedDoc);
    contentTextPane.setDocument(contentDoc);
    execTextPane.setDocument(execDoc);
    
    // Each text pane becomes its scroll pane's view, so long text scrolls inside the tab.
    movePanel.setViewportView(moveTextPane);
		descrPanel.setViewportView(descrTextPane);
		deletedPanel.setViewportView(deletedTextPane);
		contentPanel.setViewportView(contentTextPane);
	  execPanel.setViewportView(execTextPane);
	  
	  // Fonte des onglets et droits d'accès des textPanes
	  setFont(ADLConstants.tabFont);
	
		// Blocks typing in the panes; text still reaches them through the documents returned by
		// the getters.
		moveTextPane.setEditable(false);
		descrTextPane.setEditable(false);
		deletedTextPane.setEditable(false);
		contentTextPane.setEditable(false);
		execTextPane.setEditable(false);    
  }
  
  /**
   * Returns the document shown in the CH_CONTENT_INDEX tab.
   */
  public ADLDocument getContent() {
		return contentDoc;
	}
	
	public ADLDocument getMove() {
		return moveDoc;
	}
	
	public ADLDocument getDeleted() {
		return deletedDoc;
	}	
	
	public ADLDocument getExec() {
		return execDoc;
	}	
	
	public ADLDocument getDescr() {
		return descrDoc;
	}
}
