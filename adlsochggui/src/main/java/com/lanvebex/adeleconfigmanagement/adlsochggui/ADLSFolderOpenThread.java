/*
 * Opens a node's folder in a background thread. It builds two arguments, a window name and a
 * search on the folder's identifier, and runs Main with them. It prints the identifier, and the
 * stack trace of anything thrown, to the console.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

class ADLSFolderOpenThread extends CATJTIThread {

    private final ADLSGraphNode node;
    private final ADLSCanvas canvas;

    ADLSFolderOpenThread( ADLSCanvas canvas , ADLSGraphNode node )
    {
        this.canvas = canvas;
        this.node = node;
    }

    /**
     * The node needs a folder; the canvas enables this menu item only on type 2 canvases when
     * getFolder() is non-null.
     */
    public Object construct()
    {
        String soid = ((ADLCMJDbMappedObject)(( ADLCMJSoftObjChange)node. getUserObject()).getFolder()).getIdentifier();
		
		String win = "adl_ds_chg_gui";
		String search = "soid:" +soid; 
		 
		String[] argv = new String[2];
		argv[0] = win;
		argv[1] = search;
	
		try {
	
			System.out.println("SOId =" + soid);

			Main.main(argv);
			
		} catch(Throwable e) {
		
			e.printStackTrace();
		}
	
        return null;
    }
	
    public void finished()
    {
    }
}
