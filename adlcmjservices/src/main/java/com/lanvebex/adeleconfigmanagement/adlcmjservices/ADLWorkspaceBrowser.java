package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class to create a tabbed dialog to select one or several workspaces in the workspace browser by name or through the workspaces tree.
 */

public abstract class ADLWorkspaceBrowser extends JDialog 
{
	private static CATJTIDebug debug = null;

	// Tabbed Pane

	protected JTabbedPane tabbedPane;
	
	// Workspace by name select panel

	protected ADLSelectWorkspaceByName  searchWsByName;

	// Workspace by tree select panel
	
	protected ADLSelectWorkspaceByTree searchWsByTree;

	// Ok/cancel panel

	protected ADLOkCancelJPanel okCancelPanel ;


	public ADLWorkspaceBrowser (Frame caller)
	{
		// Non-modal, so the caller's frame stays usable while the browser is open.
		super (caller, false);

		if (debug==null) debug = new CATJTIDebug(this);

		getContentPane().setLayout(new GridBagLayout());

		// Create and initialize the tabbedPane for the workspace browsers
		
		tabbedPane = new JTabbedPane();
		tabbedPane.setBorder(new EmptyBorder(5,5,5,5));

		// Add workspace by name / by workspace tree panes in the tabbedpane
		
		searchWsByName = new ADLSelectWorkspaceByName(this);
		searchWsByTree = new ADLSelectWorkspaceByTree (this);
		
		tabbedPane.addTab(CATJTINLS.getText("ADLCMJServices","0131"), searchWsByName);
		tabbedPane.addTab(CATJTINLS.getText("ADLCMJServices","0132"), searchWsByTree);
		
		tabbedPane.setFont(new java.awt.Font("Arial", 0, 12));
			
		okCancelPanel = new ADLOkCancelJPanel()
		{
			public void okButtonActionPerformed()
			{
				// Runs before every OK dispatch, whichever tab is selected.
				ADLCMJNIAPI.clearResult();

				wsbOkButtonActionPerformed();
			}
			
			public void cancelButtonActionPerformed()
			{
				wsbCancelButtonActionPerformed();
			}
		};	

		// Stays disabled until a tab switch finds non-empty input; the listener below reacts only
		// to tab changes, not to typing.
		okCancelPanel.getOkButton().setEnabled(false);

		// Enable the Ok button according to the input of the selected tab

		tabbedPane.addChangeListener(new ChangeListener() 
		{
			public void stateChanged(ChangeEvent e) 
			{
				if (tabbedPane.getSelectedComponent() == searchWsByName)
				{	    		
					if (searchWsByName.getWsName().length() == 0) 
					{
						okCancelPanel.getOkButton().setEnabled(false);    					    		
					}
					else 
					{
						okCancelPanel.getOkButton().setEnabled(true);    					    		
					}  	    				        		    			
				}  	
				else if (tabbedPane.getSelectedComponent() == searchWsByTree)
				{	    		
					if (searchWsByTree.getWsTreeName().length() == 0) 
					{
						okCancelPanel.getOkButton().setEnabled(false);    					    		
					}
					else 
					{
						okCancelPanel.getOkButton().setEnabled(true);    					    		
					}    			        		    			
				}  	
			}
		});

		// Keyboard events mapping

		this.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// Escape hides rather than disposes, matching HIDE_ON_CLOSE, so the dialog can be
				// shown again.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
				{
					setVisible(false);
				}
			}
		});
		// The dialog itself rarely holds the focus, so Escape is also bound on the root pane.
		getRootPane().registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Layout of the elements on the frame
		
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

		// Add the tab pane

		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(3, 2, 3, 2);
		gridBagConstraints.gridy = 0;
		
		getContentPane().add(tabbedPane, gridBagConstraints);
		
		// Add the separator        	

		gridBagConstraints.insets = new java.awt.Insets(3, 2, 5, 2);
		gridBagConstraints.gridy++;
		getContentPane().add(new JPopupMenu.Separator(), gridBagConstraints);

		// Add the Ok/ CancelJPanel

		gridBagConstraints.gridy++;
		getContentPane().add(okCancelPanel, gridBagConstraints);

		// Set the title, size and positionning of the dialog box

		pack();
		setResizable (true);
		
		// Read after pack, so the tabs cannot shrink below their packed size when the dialog is
		// resized.
		tabbedPane.setMinimumSize (new Dimension(tabbedPane.getWidth(), tabbedPane.getHeight()));
		
		setLocationRelativeTo( caller );
		setTitle(CATJTINLS.getText("ADLCMJServices","0130"));
		
		setDefaultCloseOperation(HIDE_ON_CLOSE);
    }


    public ADLOkCancelJPanel getOkCancelJPanel ()
    {
		return okCancelPanel;
    }

    // General Ok button action performed

    public void wsbOkButtonActionPerformed()
    {
    	// okPreProcessing and okPostProcessing bracket both tabs' handling, including the
    	// warning-dialog path.
    	okPreProcessing();
		    	
		if (tabbedPane.getSelectedComponent() == searchWsByName)
		{
	    	String name = (String ) searchWsByName.getWsTreeName().getSelectedItem();
	    	
	    	// No tree chosen: search by workspace name alone.
	    	if ((name == null) || (name.length() == 0))
	    	{
            	// OK is disabled and the wait cursor shown during the search; both are restored
            	// afterwards whatever the status.
            	getOkButton().setEnabled(false);
		   		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	        	int status = ADLCMJNIAPI.getInstance().SearchWorkspacesOnName( searchWsByName.getWsName() );
		    	
				// Only status 0 counts as success; otherwise no handler runs and the name field
				// stays enabled.
				if (status == 0)
				{
					searchWsByName.getWsNameTextField().setEnabled(false);
		    		
					// The vector's size picks the handler: 0 entries, 1 entry, or more than one.
					Vector vector = ADLCMJNIAPI.getResult();    				
				
					// Results processing
					// No Workspace found

					if (vector.size() == 0)
					{
						searchByNameNoWsFoundOkButtonActionPerformed();
					}
	            	
					// One workspace found in a single tree
					
					else if (vector.size() == 1)
					{
						searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(vector);
					}
            	
					// One workspace in multiple trees
	            	
					else
					{
						searchByNameOneNotDefinedMultiTreeOkButtonActionPerformed(vector);
					}
				}

				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				getOkButton().setEnabled(true);
	    	}
	    	else
	    	{
		    	// Workspace tree selected: look the workspace up by name and tree
	    		
	    		String pu_ids = (String ) searchWsByName.getWsHashTable().get(searchWsByName.getWsName().toLowerCase() + (String ) searchWsByName.getWsTreeHashTable().get(((String ) searchWsByName.getWsTreeName().getSelectedItem()).toLowerCase()) );

	    		// The key is the lowercased workspace name followed by the value stored for the
	    		// lowercased tree name. For name "Ws1" and tree "TreeA" it is "ws1" plus the entry
	    		// stored under "treea". No match shows a warning and calls no handler.
	    		if (pu_ids == null)
			{
				JOptionPane pane = new JOptionPane(CATJTINLS.getText("ADLCMJServices","0150"), JOptionPane.WARNING_MESSAGE);
				// createDialog builds a modal dialog, so show() blocks until it is dismissed.
				JDialog dialog = pane.createDialog(this, CATJTINLS.getText("ADLCMJServices","0301"));
		        
				dialog.setLocationRelativeTo(this);
				dialog.show();		        	
			}
			else
			{
				searchByNameAllDefinedOkButtonActionPerformed(pu_ids);
			}    	
	    	}
		}
		
		else if (tabbedPane.getSelectedComponent() == searchWsByTree)
		{
			boolean noneSelected = false;

			// NO_SELECTED_WS marks the tree tab when no workspace is chosen.
			if (searchWsByTree.getWsName().equals(ADLSelectWorkspaceByTree.NO_SELECTED_WS))
			{
				noneSelected = true;
			}
			
			if (noneSelected == true)
			{
				searchByTreeNoSelectedWsOkButtonActionPerformed();
			}
			else
			{
				searchByTreeSelectedWsOkButtonActionPerformed();
			}
		}

		repaint();
		// Packs again because the handlers may have changed the content size.
		pack();
		
		okPostProcessing();
    }

    // Methods to be overriden in derived classes
    
	public abstract void wsbCancelButtonActionPerformed ();
	public abstract void okPreProcessing();
	public abstract void okPostProcessing();
    
	public abstract void searchByNameNoWsFoundOkButtonActionPerformed ();
	public abstract void searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed (Vector vector);
	public abstract void searchByNameOneNotDefinedMultiTreeOkButtonActionPerformed (Vector vector);
	public abstract void searchByNameAllDefinedOkButtonActionPerformed (String pu_ids);
	public abstract void searchByTreeNoSelectedWsOkButtonActionPerformed ();

	public abstract void searchByTreeSelectedWsOkButtonActionPerformed ();
    
	// Public methods
    
    public JButton getOkButton ()
    {
    	return okCancelPanel.getOkButton();
    }
   
    public JButton getCancelButton ()
    {
    	return okCancelPanel.getCancelButton();
    }

    // Get the tab pane component

    /**
     *Accessor for the tab pane.
     */	
	public JTabbedPane getTabbedPane ()
	{
		return tabbedPane;
	}	
    /**
     *Accessor for the dialog box in the search by name tab.
     */	
	public ADLSelectWorkspaceByName getSelectWorkspaceByName ()
	{
		return searchWsByName;
	}	

    /**
     *Accessor for the dialog box in the search by tree tab.
     */	
	public ADLSelectWorkspaceByTree getSelectWorkspaceByTree ()
	{
		return searchWsByTree;
	}	

}
