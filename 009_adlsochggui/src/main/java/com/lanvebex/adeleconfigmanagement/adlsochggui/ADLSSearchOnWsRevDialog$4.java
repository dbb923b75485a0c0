package com.lanvebex.adeleconfigmanagement.adlsochggui;

/**
 * Workspace revision search box created with the initial items in aobj.
 */
class ADLSSearchOnWsRevDialog$4 extends ADLSSearchOnWsRevDialog.ADLMemComboBox
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$4( ADLSSearchOnWsRevDialog dialog, Object aobj[] )
	{
		dialog.super( aobj );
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
