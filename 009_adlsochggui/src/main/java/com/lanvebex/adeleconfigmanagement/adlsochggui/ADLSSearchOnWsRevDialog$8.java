package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard shortcuts for the dialog: Escape and Enter.
 */
class ADLSSearchOnWsRevDialog$8 extends KeyAdapter
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$8( ADLSSearchOnWsRevDialog dialog )
	{
		this.dialog = dialog;
	}


	public void keyPressed( KeyEvent e )
	{
		dialog.debug.printMessage("keyPressed "+e.getKeyChar());
		// 27 is KeyEvent.VK_ESCAPE; the dialog is only hidden, without running the Cancel handler.
		if(e.getKeyCode() == 27)
		{
			dialog.debug.printMessage("keyPressed KeyEvent.VK_ESCAPE");
			dialog.setVisible(false);
		}
		// 10 is KeyEvent.VK_ENTER; clicking OK runs the same path as a mouse click.
		if(e.getKeyCode() == 10)
		{
			dialog.debug.printMessage("keyPressed KeyEvent.VK_ENTER");
			dialog.okButton.doClick();
		}
	}
}
