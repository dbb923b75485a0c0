package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

	/**
	 * The <code>FolderOpenThread</code> open a Soft Object Change Folder
	 */

	class FolderOpenThread extends CATJTIThread {

		/** Softobj change */
		private final ADLSGraphNode node;

		/** rendering panel */
		private final ADLSCanvas canvas;
	   
		/**
		 * Constructor
		 *
		 * @param canvas the rendering panel
		 * @param node the soft object change node
		 */
		FolderOpenThread (ADLSCanvas canvas, ADLSGraphNode node)
		{
		        // Store rendering panel
		        this.canvas = canvas;
		        // Store the soft object change.
		        this.node=node;
		}
		   
		/**
		 * Execute Thread.
		 */
		public Object construct()
		{
		
		// getFolder must be non-null; the Open folder item is enabled only when it is.
		String folderId = ((ADLCMJSoftObjChange) node.getUserObject()).getFolder().getIdentifier();
		String[] args = {"adl_ds_chg_gui","soid:"+folderId};
    	
    	try {
           System.out.println("SOId ="+ folderId);
		   
		   // Runs Main.main in this thread. Any Throwable is printed, so a failure does not
		   // propagate out of construct.
		   Main.main(args);
		} catch (Throwable t) { 
			 // Catch all possible exceptions here
			 t.printStackTrace(); 
		}
		        return null;
		}
	   
		// Called when the thread is done; nothing to do
		public void finished()
		{
		}
}
