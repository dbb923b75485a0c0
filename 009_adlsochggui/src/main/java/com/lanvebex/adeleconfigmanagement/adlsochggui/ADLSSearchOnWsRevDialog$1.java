package com.lanvebex.adeleconfigmanagement.adlsochggui;

/**
 * Search box for workspaces; submitted text goes to the owning dialog.
 */
class ADLSSearchOnWsRevDialog$1 extends ADLSSearchOnWsRevDialog.ADLMemComboBox
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$1( ADLSSearchOnWsRevDialog dialog )
	{
		// Qualified super call is needed because the combo box type is an inner class of the
		// dialog.
		dialog.super( );
		this.dialog = dialog;
	}


	/**
	 * Runs the search on the owning dialog's _dialog.
	 */
	public void launchSearch( java.lang.String s )
	{
		((ADLSSearchOnWsRevDialog)dialog._dialog).FindSOChgSeenInWs(s);
	}
}
