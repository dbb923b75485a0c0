package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button clicks to the dialog's own handler.
 */
class ADLSSearchOnWsRevDialog$5
	implements ActionListener
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$5( ADLSSearchOnWsRevDialog dialog )
	{
		this.dialog = dialog;
	}


	public void actionPerformed( ActionEvent e )
	{
		dialog.okButtonActionPerformed();
	}
}
