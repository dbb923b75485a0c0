package com.lanvebex.adeleconfigmanagement.adlsochggui;

/**
 * Workspace search box created with the initial items in aobj.
 */
class ADLSSearchOnWsRevDialog$2 extends ADLSSearchOnWsRevDialog.ADLMemComboBox
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$2( ADLSSearchOnWsRevDialog dialog, Object aobj[] )
	{
		dialog.super( aobj );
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
