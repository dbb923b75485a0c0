package com.lanvebex.adeleconfigmanagement.adlsochggui;

/**
 * Search box for workspace revisions, starting with no items.
 */
class ADLSSearchOnWsRevDialog$3 extends ADLSSearchOnWsRevDialog.ADLMemComboBox
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$3( ADLSSearchOnWsRevDialog dialog )
	{
		dialog.super( );
		this.dialog = dialog;
	}


	/**
	 * Runs the revision search on the owning dialog's _dialog.
	 */
	public void launchSearch( java.lang.String s )
	{
		((ADLSSearchOnWsRevDialog)dialog._dialog).FindSOChgSeenInWsRev(s);
	}
}
