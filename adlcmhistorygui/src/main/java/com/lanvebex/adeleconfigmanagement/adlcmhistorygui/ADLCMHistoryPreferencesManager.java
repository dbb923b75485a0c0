/*
 * Holds the preferences of the history application as static fields, with defaults set by
 * initializeValues and stored in the file named by getFileName. getInstance returns the
 * superclass's shared CATJTIPreferencesManagerInstance slot. It first makes sure that slot holds
 * the one cached history instance, creating and loading it on first use.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPreferencesManager;
import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

/**
 * class to hold preferences for the Configuration Management History application
 */

public class ADLCMHistoryPreferencesManager extends ADLPreferencesManager
{	
	public static boolean wsRevIdentifier ;
	public static boolean wsRevUser ;
	public static boolean wsRevDate ;
	public static boolean wsRevlocalModif ;
	public static String nbRevisions ;
	public static String editTool ;
	
	/**
	 * Cached history instance, kept apart from the shared slot so that getInstance can put it back
	 * there without loading the preferences again.
	 */
	public static ADLCMHistoryPreferencesManager historyInstance = null ;
	
	public void initializeValues()
	{
		wsRevIdentifier = false;
		wsRevUser = true;
		wsRevDate = true;
		wsRevlocalModif = true;
		nbRevisions = "6";
		 String osName  = System.getProperty("os.name") ;
		 // The default edit tool depends on the platform: an os.name containing "Windows" gives
		 // notepad, and any other value gives vi inside an xterm.
		 if(osName.indexOf("Windows")>=0){
		 	editTool = "notepad" ;
		 }else{
		 	editTool = "xterm -e vi" ;
		 }
	}
	
	public String getFileName()
	{
		return "ADLCMHistory.pref" ;
	}
	
	/**
	 * Method to return the instance of this class.
	 *@return a <tt>CATJTIPreferencesManager</tt> return the current preferences manager
	 */
	public static CATJTIPreferencesManager getInstance()
	{
		// The shared slot may be empty or may hold another preferences subclass; either case goes
		// through createOrGetInstance.
		if ( CATJTIPreferencesManagerInstance == null ||
			! (CATJTIPreferencesManagerInstance instanceof ADLCMHistoryPreferencesManager))
		{
			createOrGetInstance();
		}
		return CATJTIPreferencesManagerInstance;
	}
	
	private static void createOrGetInstance()
	{
		if (historyInstance == null )
		{
			historyInstance = new ADLCMHistoryPreferencesManager();
			CATJTIPreferencesManagerInstance = historyInstance ;
			// Preferences are loaded only when the instance is first created; later calls just
			// point the shared slot back at the cached instance.
			CATJTIPreferencesManagerInstance.loadPreferences() ;
		}
		else
		{
			CATJTIPreferencesManagerInstance = historyInstance ;
		}
	}
}
