package com.lanvebex.adeleconfigmanagement.adlsochggui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps exactly one search box editable: radioButton1 selects the workspace box, otherwise the
 * revision box.
 */
class ADLSSearchOnWsRevDialog$7
	implements ChangeListener
{
	private final ADLSSearchOnWsRevDialog dialog;


	ADLSSearchOnWsRevDialog$7( ADLSSearchOnWsRevDialog dialog )
	{
		this.dialog = dialog;
	}


	/**
	 * Button model changes such as rollover also reach this, so it must keep giving the same
	 * result when repeated.
	 */
	public void stateChanged( ChangeEvent e )
	{
		dialog.debug.printMessage( "stateChanged" );
		if( dialog.radioButton1.isSelected() )
		{
			dialog.memWsComboBox.setEnabled( true );
			dialog.memWsRevComboBox.setEnabled( false );
		}
		else
		{
			dialog.memWsComboBox.setEnabled( false );
			dialog.memWsRevComboBox.setEnabled( true );
		}
	}
}
