/*
 * Parses the command-line arguments, opens the main frame and starts one search: by soid, by
 * chgid, by a bare change request id, or through the search dialog when none is given. Any invalid
 * input goes to usage, which shows a warning and then ends the process through Exit, which shuts
 * down the native API first if it was initialized.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLError;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.IOException;

public class Main {
	private static CATJTIDebug debug = null;

	public static void main(String[] args) throws IOException,
			Throwable {

		if (debug == null) {
			// The Class object is loaded once and cached in mainClass, then used to build the
			// debug helper.
			debug = new CATJTIDebug(mainClass == null ? (mainClass = loadClass("com.lanvebex.adeleconfigmanagement.adlsochggui.Main")) : mainClass);
		}

		new ADLCMJNIAPI();
		
		String soid = null;
		String chgid = null;
		String chgreqid = null;
		boolean soidset = false, chgidset = false, chgreqidset = false;

		// "-h" is checked across all arguments before any parsing, so it wins over every other
		// argument.
		for (int i = 0; i < args.length; i++) {
			if (args[i].compareTo("-h") == 0) {
				usage(null, args);
				return;
			}
		}

		// Parsing starts at index 1, so args[0] is never read as an option.
		for (int i = 1; i < args.length; i++) {
			debug.printMessage("args[" + i + "]=" + args[i]);

			if (args[i].startsWith("soid:")) {
				soidset = true;
				soid = args[i].substring(5);
			} else if (args[i].startsWith("chgid:")) {
				chgidset = true;
				chgid = args[i].substring(6);
			} else if (!args[i].startsWith("-")) {
				chgreqidset = true;
				chgreqid = args[i];

			} else if (args[i].startsWith("-")) {
				usage(CATJTINLS.getText("ADLSOChgGUI", "0007") + args[i], args);
				return;
			}

		}

		// Only one of the three search kinds may be given.
		if ((soidset && chgidset) || (soidset && chgreqidset)
				|| (chgidset && chgreqidset)) {
			usage(CATJTINLS.getText("ADLSOChgGUI", "0008"), args);
			return;
		}

		if (soidset && (soid == null || soid.length() == 0)) {
			usage(CATJTINLS.getText("ADLSOChgGUI", "0004"), args);
			return;
		}

		if (chgidset && (chgid == null || chgid.length() == 0)) {
			usage(CATJTINLS.getText("ADLSOChgGUI", "0005"), args);
			return;
		}

		// Beyond args[0], only one argument is accepted; for example {"x", "chgid:7"} passes with
		// chgid "7".
		if (args.length > 2) {
			usage(CATJTINLS.getText("ADLSOChgGUI", "0001"), args);
			return;
		}

		ADLSMainFrame mainframe = new ADLSMainFrame(args);

		// The fourth flag marks a soid search and the fifth a chgid search; both false means a
		// request id.
		if (soidset)
			mainframe.dbQuery.FindSOChg(soid, false, false, true, false);
		else if (chgidset)
			mainframe.dbQuery.FindSOChg(chgid, false, false, false, true);
		else if (chgreqidset)
			mainframe.dbQuery.FindSOChg(chgreqid, false, false, false, false);
		else
			mainframe.searchDialog.FindDoClick();

	}

	private static void usage(String msg, String[] args) {
		if (msg == null)
			new ADLError().DisplayWarningError(CATJTINLS.getText(
					"ADLSOChgGUI", "0010"));
		else {
			new ADLError().DisplayWarningError("#ERR# " + msg + "\n\n" + CATJTINLS.getText("ADLSOChgGUI",  "0010"));
		}
		
		// Status 1 is used on every path, including "-h".
		Exit(1);
	}

	public static void Exit(int ret) {
		if (ADLCMJNIAPI.isInitialized) {
			ADLCMJNIAPI.getInstance().TerminateAPI();
			debug.printMessage("Terminate API...");
		}
		System.exit(ret);
	}

	/**
	 * Loads the specified class.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked exception is turned into an Error so callers need not declare it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Class object representing class Main
	 */
	static Class mainClass;

}
