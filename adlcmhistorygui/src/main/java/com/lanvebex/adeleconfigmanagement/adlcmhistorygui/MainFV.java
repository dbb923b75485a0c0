package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;

import java.io.IOException;

/**
 * The main class for the Workspace History application
 */
public class MainFV
{
	private static CATJTIDebug debug = null;

	public MainFV()
	{
		// Debug
		if (debug == null)
			debug = new CATJTIDebug(this);
	}

	public static void main(String[] argv) throws IOException, Throwable
	{
		// The instance is built only to create the shared debug object, which Exit uses.
		new MainFV();
		new ADLMainJFrameFV(argv);
	}

	/**
	 * Terminates the API if it was initialized, then exits
	 */
	public static void Exit(int status)
	{
		// The native API is terminated only if it was initialized; the JVM exits with status
		// either way.
		if (ADLCMJNIAPI.isInitialized == true)
		{
			(ADLCMJNIAPI.getInstance()).TerminateAPI();
			debug.printMessage("Terminate API...");
		}

		System.exit(status);
	}
}
