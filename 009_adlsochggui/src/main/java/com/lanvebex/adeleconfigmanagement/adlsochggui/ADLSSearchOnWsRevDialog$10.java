package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener on the combo editor, as named in its debug message.
 */
class ADLSSearchOnWsRevDialog$10
	implements ActionListener
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$10( ADLSSearchOnWsRevDialog dialog )
	{
		this.dialog = dialog;
	}


	public void actionPerformed( ActionEvent e )
	{
		dialog.debug.printMessage("actionPerformed From COMBO EDITOR");
		// Goes through the OK button so Enter and clicking share one path.
		dialog.okButton.doClick();
	}
}
