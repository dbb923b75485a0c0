/*
 * Shows a dialog in which the user picks a workspace, by name or from a tree, together with low
 * and high restriction bounds, and then asks for that workspace's revision history. Each OK
 * handler ends up with a workspace identifier and passes it to searchWsRevisions, which hands the
 * request to the shared dbResult along with the parent frame's drawing panel. The parent must be
 * an ADLMainJFrameFV, because the code casts to it to reach the drawing panel. okPreProcessing
 * saves the restriction panel and the history preferences.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPersistentJPanel;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSelectWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLWorkspaceBrowser;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class ADLWorkspaceBrowserForHistory extends ADLWorkspaceBrowser
{
	/**
	 * Shared by all instances and created by the first constructor call.
	 */
	private static CATJTIDebug debug = null;

	// attributes
	protected ADLSelectWorkspaceRestrictions selectWorkspaceResctrictions;

	/**
	 * Receives every revision search this dialog starts; the caller supplies it.
	 */
	protected ADLDbResult dbResult;

	// Constructor
	public ADLWorkspaceBrowserForHistory(Frame parent, ADLDbResult ldbResult)
	{
		// An empty name leaves the OK button untouched.
		this(parent, ldbResult, "");
	}

	public ADLWorkspaceBrowserForHistory(Frame parent, ADLDbResult ldbResult, String wsName)
	{
		super(parent);

		// Debug
		if (debug == null)
			debug = new CATJTIDebug(this);

		dbResult = ldbResult;
		// A non-empty name turns on OK at once, so a prefilled workspace can be confirmed without
		// typing.
		super.searchWsByName.getWsNameTextField().setText(wsName);
		if (!wsName.equals(""))
			super.okCancelPanel.getOkButton().setEnabled(true);

		// Init Select WS Restriction panel
		selectWorkspaceResctrictions = new ADLSelectWorkspaceRestrictions(this);
		{
			// Grid: row 0 holds the tabbed pane in column 0 and the restrictions panel in column
			// 1; row 1 holds a separator and row 2 the OK/Cancel panel, both spanning the full
			// width.
			getContentPane().setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(3, 2, 3, 2);

			constraints.gridy = 0;
			constraints.gridx = 0;
			constraints.gridwidth = 1;
			getContentPane().add(super.tabbedPane, constraints);

			constraints.gridx++;
			constraints.gridheight = 1;
			constraints.insets = new Insets(3, 2, 5, 2);
			getContentPane().add(this.selectWorkspaceResctrictions, constraints);
			// Moves back to column 0 so the full-width rows start at the left edge.
			constraints.gridx--;

			constraints.gridy++;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			getContentPane().add(new JPopupMenu.Separator(), constraints);
			constraints.gridy++;
			getContentPane().add(super.okCancelPanel, constraints);

			// pack() must come first so the two panels have real sizes. Their minimum sizes are
			// then pinned to those packed sizes.
			pack();
			this.setResizable(false);
			super.tabbedPane.setMinimumSize(new Dimension(super.tabbedPane.getWidth(), super.tabbedPane.getHeight()));
			selectWorkspaceResctrictions
					.setMinimumSize(new Dimension(selectWorkspaceResctrictions.getWidth(), selectWorkspaceResctrictions.getHeight()));
			setLocationRelativeTo(parent);
		}

		this.setTitle(CATJTINLS.getText("ADLCMJServices", "0130"));
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	}

	// Panel methods
	private void searchWsRevisions(String wsId)
	{
		// wsInfo pairs the workspace identifier with its database case name in upper case.
		ADLCMJWorkspace workspace = (ADLCMJWorkspace) ADLCMJWorkspace.CACHE.lookupOneOnId(wsId);
		String[] wsInfo =
		{ ((ADLCMJDbMappedObject) workspace).getIdentifier(), workspace.getWorkspaceTree().getDatabase().getCaseName().toUpperCase() };

		// A non-null result means the drawing panel already shows this workspace, so no search
		// runs and a warning appears instead.
		if (((ADLMainJFrameFV) this.getParent()).getDrawingPanel().hasWorkspace(wsInfo[0]) == null)
		{
			dbResult.searchWsRevisions(wsInfo, selectWorkspaceResctrictions.getLowParameter(), selectWorkspaceResctrictions.getHighParameter(),
					((ADLMainJFrameFV) this.getParent()).getDrawingPanel());
			// The dialog hides only after a search has been requested; after the warning it stays
			// open.
			this.setVisible(false);
		}
		else
		{
			JOptionPane pane = new JOptionPane(CATJTINLS.getText(ADLWsHistoryConstants.ADL_NLS_HISTORY_GUI, "0133"), JOptionPane.WARNING_MESSAGE);
			JDialog dialog = pane.createDialog(this, CATJTINLS.getText("ADLCMJServices", "0301"));
			dialog.setLocationRelativeTo(this);
			// The dialog from createDialog is modal, so this call blocks until the warning is
			// dismissed.
			dialog.show();
		}
	}

	public void showWindow()
	{
		setVisible(true);
	}

	public void wsbCancelButtonActionPerformed()
	{
		this.setVisible(false);
	}

	public void okPreProcessing()
	{
		((ADLPersistentJPanel) this.selectWorkspaceResctrictions).save();
		ADLCMHistoryPreferencesManager.getInstance().savePreferences();
	}

	public void okPostProcessing()
	{}

	public void searchByNameOneNotDefinedMonoTreeOkButtonActionPerformed(Vector rowSelected)
	{
		// Element 0 of the selected row holds the workspace id.
		searchWsRevisions((String) rowSelected.elementAt(0));
	}

	public void searchByNameNoWsFoundOkButtonActionPerformed()
	{}

	public void searchByNameOneNotDefinedMultiTreeOkButtonActionPerformed(Vector row)
	{
		// With several trees, the trees are shown so the user can choose one; no search runs yet.
		super.searchWsByName.displayTrees(row);
	}

	public void searchByNameAllDefinedOkButtonActionPerformed(String wsId)
	{
		// OK is disabled and a wait cursor is shown while the search runs, then both are restored.
		this.getOkButton().setEnabled(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		this.searchWsRevisions(wsId);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		this.getOkButton().setEnabled(true);

	}

	public void searchByTreeNoSelectedWsOkButtonActionPerformed()
	{
		this.getOkButton().setEnabled(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// No workspace is selected yet, so the chosen tree is displayed rather than searched.
		super.searchWsByTree.displayTree(super.searchWsByTree.getWsTreeName());
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		this.getOkButton().setEnabled(true);
	}

	public void searchByTreeSelectedWsOkButtonActionPerformed()
	{
		this.getOkButton().setEnabled(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The selected workspace in the tree supplies the id to search.
		searchWsRevisions(((ADLSelectWorkspace) super.searchWsByTree).getCurrentWorkspace().getIdentifier());
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		this.getOkButton().setEnabled(true);
	}

}
