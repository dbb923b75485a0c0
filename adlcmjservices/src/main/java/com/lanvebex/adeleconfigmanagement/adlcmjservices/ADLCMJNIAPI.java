/*
 * Wraps a native library of database searches and keeps the results they produce in static vectors
 * shared by all callers. The constructor loads the library once, then starts it with InitAPI using
 * three environment variables, and ends the process with status 5 if either step fails. The
 * int-returning search methods work with getResult, addToResult and clearResult: ADLDbResult, for
 * example, runs a search and reads getResult only when the return code is 0.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.util.Vector;

public class ADLCMJNIAPI {
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	public static ADLCMJNIAPI instance = null;
	/**
	 * Becomes true only after the library has loaded and InitAPI has returned true. Because it is
	 * static, later instances skip both steps.
	 */
	public static boolean isInitialized = false;
	public static String LIBRARY_NAME="ADLCMJNIAPI";
	private static CATJTIDebug debug = null;
	/**
	 * One vector for the whole process. Entries stay until clearResult is called, so a caller that
	 * does not clear it also reads the entries of earlier searches.
	 */
	private static Vector result=new Vector();
	private static Vector testResult=new Vector();

	public static void addToTestResult(Object o){
		testResult.addElement(o);
	}

	//
	// Native functions declarations
	//
	public native boolean CheckLicensing();
	/**
	 * Its return value becomes isInitialized; false makes the constructor end the process.
	 */
	public native boolean InitAPI(String sADL_CENTRAL_DB_ID, String sADL_MONITOR_HOSTNAME, String sADL_MONITOR_PORT);
	public native void TerminateAPI();
	public native int FindSOChgsFromSOId(String sSoIdentifier);
	public native int FindSOChgsFromSOIdWithDbId(String sSoIdentifier, String wsTreeDbId[]);
	public native int FindSOChgsFromSOChgId(String sSoChangeIdentifier);
	
	public native int FindSOFromPath(String sPathFullName, boolean bIsExtendedSearch, boolean bIsRetrieveCxtName);
	public native int ProjectFileContent(String fileName, String sSoChangeRevIdentifier, String sProjectionSet);
	public native int GetMultiTreeWorkspace(String mtwId);
	public native int SearchSOChgOnSOChgTypWsCxt(String sSoChgTypeId[], String wsRevId[], String dbTreeIdentifier, String dbBasisIdentifier);	
	public native String GetObjectPathInOneWorkspace(String objectId, String wsRevId);
	public native int SearchWsRevOnIdMTWDbName(String wsTreeId[],	String mtwIdentifier, String vpmComponentPath, String vpmExtendedPath);
	public native int SearchWorkspaceTreeOnName(String wsTreeId);
	public native int SearchWorkspacesOnName(String wsTreeId);
	public native int SearchWorkspacesOnWsTreeIdWsTreeDbUpperName(String wsTreeId,	String wsTreeDbUpperId);
	public native int SearchSoChgAppearedInOneWsRevision(String soChgId, String wsRevId);
	public native int SearchSoChgPromotedFromOneWsRevision(String soChgId, String wsRevId);
	public native int SearchWsRevOnIdDbName(String wsRevId, String dbPath);
	public native int SearchImagesOnMTWIdOsTypeDbName(String mtwId, String osType, String dbpath);

	
	public native int SearchMTWOnName(String name);
	public native int WriteEnvironmentVariables(String absFileName,String toolCatalog);


	public native int SearchSoChgGrpCrInOneWs(String soChgGrpId, String wsId);
	public native int SearchWorkspacesWsTreeOnWsTreeName(String wsTreeName);
	public native int SearchWsRevOnFirstIdLastIdDbNameCmd(String wsTreeId, String occurrenceId2, String vpmpathname);
	public native int SearchWsRevOnMiddleIdDbNameCmd(String wsTreeId, String vpmpathname, int temp);
	public native int SearchAttachedFwInMultiTreeWsOrWs(String name1, String wsId, String vpmpathname);
	public native int SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp(String soId, String soChgGrpTypIds[]); 



	public static Vector getResult() {
		return result;
	}

	public static void addToResult(Object o) {
		result.addElement(o);
	}

	public static void clearResult() {
		result.removeAllElements();
	}

	

	/**
	 * Constructing the instance loads and starts the native library, so the first call can end the
	 * process.
	 */
	public static ADLCMJNIAPI getInstance() {
		if (instance == null) {
			instance = new ADLCMJNIAPI();
		}
		return instance;
	}

	public ADLCMJNIAPI() {
		
		// The debug logger is static and created once, by the first instance.
		if (debug==null) {
			debug = new CATJTIDebug(this);
		}

		if (! isInitialized ) {
			try {
				debug.printMessage("Loading library "+LIBRARY_NAME);
				System.loadLibrary(LIBRARY_NAME);
				debug.printMessage("...Done");
			} catch (UnsatisfiedLinkError ex_ul) {
				debug.printMessage("...Failed");
				String LocalizeInfo[] = {LIBRARY_NAME};
				(new ADLError()).DisplayCriticalError(CATJTINLS.getText(ADLConstants.ADL_NLS_JSERVICES,"2010",LocalizeInfo));
				ex_ul.printStackTrace(System.out);
				// Exits only after the error dialog and the stack trace, with the same status 5 as
				// a failed InitAPI.
				System.exit(5);
			}
		}

		String[] LocalizeInfo = {LIBRARY_NAME};

		// Reached only when the library loaded, since a failed load exits above.
		if (!isInitialized)
			isInitialized = InitAPI(CATJTIEnvironment.getVariable("ADL_CENTRAL_DB_ID"), 
					                CATJTIEnvironment.getVariable("ADL_MONITOR_HOSTNAME"), 
					                CATJTIEnvironment.getVariable("ADL_MONITOR_PORT"));
		
		if (!isInitialized) {
			(new ADLError()).DisplayCriticalError(CATJTINLS.getText(ADLConstants.ADL_NLS_JSERVICES,"2011",LocalizeInfo));
			System.exit(5);
		}
		else
			debug.printMessage("ADLCMJNIAPI Init done...");
	}
}
