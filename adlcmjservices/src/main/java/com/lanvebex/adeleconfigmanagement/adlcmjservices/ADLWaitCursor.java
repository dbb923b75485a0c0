/*
 * Shows a wait cursor on a component from a background daemon thread. The constructor starts the
 * thread, which waits on this object's monitor; showCursor wakes it to set the wait cursor if the
 * component is showing, and hideCursor restores the default cursor directly. The thread loops
 * forever, so one instance serves repeated show and hide calls.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;

import java.awt.Component;
import java.awt.Cursor;

public class ADLWaitCursor extends Thread
{
    private Component	_parent;
	
	private static CATJTIDebug debug = null;
    
    public ADLWaitCursor(Component c)
    {
    	// Shared logger, created by the first instance.
    	if (debug==null) debug=new CATJTIDebug(this);
		
        _parent = c;
        // Daemon so the endless loop in run does not keep the JVM alive; this must be set before
        // start.
        setDaemon(true);
        this.start();
    }

    // reactiver le curseur sur le parent
    public synchronized void showCursor()
    {
        // Wakes the thread only if it is already waiting in run; a call made before it reaches
        // wait has no effect.
        notify();
    }

    // rendre le curseur normal sur le parent
    public synchronized void hideCursor()
    {
    	// Interrompt l'attente du thread
    	
		if (_parent==null) this.interrupt();
		else _parent.setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
    }

	public synchronized void run()
	{
		for(;;)
		{
			try
			{
				debug.printMessage("cursor: attente notification");
				// wait releases the monitor taken by the synchronized run, letting showCursor and
				// hideCursor run meanwhile.
				wait();
				
				debug.printMessage("cursor: reveil");
				
				if (_parent== null) debug.printMessage("cursor: parent == null");
				else if (_parent.isShowing()==false) debug.printMessage("cursor: parent is not showing");
				
				// A null or hidden parent leaves the cursor unchanged; an interrupt from
				// hideCursor lands in the empty catch, and the loop goes back to waiting.
				if (_parent!= null && _parent.isShowing()==true)
				{
					_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				}
			}
			catch(InterruptedException e) { 
			}
		}
	}
}
