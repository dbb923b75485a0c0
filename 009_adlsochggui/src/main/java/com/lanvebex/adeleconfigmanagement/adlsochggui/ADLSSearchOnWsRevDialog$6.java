package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button clicks to the dialog's own handler.
 */
class ADLSSearchOnWsRevDialog$6
	implements ActionListener
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$6( ADLSSearchOnWsRevDialog dialog )
	{
		this.dialog = dialog;
	}


	public void actionPerformed( ActionEvent e )
	{
		dialog.cancelButtonActionPerformed();
	}
}
