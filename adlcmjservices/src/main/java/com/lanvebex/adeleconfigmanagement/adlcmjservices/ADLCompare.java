package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Compares two projected files using an external diff tool.
 */
public class ADLCompare {
	
	// The temporary path, read from ADL_TMP
	public static String tmpPath = CATJTIEnvironment.getVariable("ADL_TMP");
	/**
	 * adlCompareClass has no initializer, so the value assigned here during class initialization
	 * is kept. Giving it one would reset it to null after debug is built.
	 */
	static CATJTIDebug debug = new CATJTIDebug(
			((ADLCompare.adlCompareClass == null) ? (ADLCompare.adlCompareClass = loadClass("com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCompare"))
					: ADLCompare.adlCompareClass));
	static Class adlCompareClass;

	/**
	 * Projects the two change representations into timestamped copies of the
	 * given file paths and compares them using the given diff tool. The
	 * temporary files are deleted once the diff tool has finished.
	 * 
	 * @param diffTool
	 *            The diff tool command; nothing is done if it is empty
	 * @param changeRep1
	 *            The change representation projected for the first file
	 * @param changeRep2
	 *            The change representation projected for the second file
	 * @param fileSource1
	 *            The file whose path is used for the first projection
	 * @param fileSource2
	 *            The file whose path is used for the second projection
	 */
	public static void compare(String diffTool, String changeRep1,
			String changeRep2, File fileSource1, File fileSource2) {
		// A null diffTool throws NullPointerException in checkDiffTool. An empty one shows a
		// warning and compare does nothing.
		String diffToolCheckError = checkDiffTool(diffTool);
		if (diffToolCheckError == null) {
			return;
		}
		
		// The millisecond timestamp goes before the last dot of each path. For example,
		// "src/a.txt" becomes "src/a1700000000000.txt", and a path with no dot gets it appended at
		// the end. A dot in a directory name is ignored.
		String timestamp = String.valueOf((new Date()).getTime());
		String changeRep1Path = fileSource1.getPath();
		int changeRep1Index = changeRep1Path.lastIndexOf(".");
		String changeRep2Path = fileSource2.getPath();
		int changeRep2Index = changeRep2Path.lastIndexOf(".");
		if (changeRep1Index < changeRep1Path.lastIndexOf(File.separatorChar)) changeRep1Index = -1;
		if (changeRep2Index < changeRep2Path.lastIndexOf(File.separatorChar)) changeRep2Index = -1;
		String changeRep1ResultPath = "";
		String changeRep2ResultPath = "";

		if (changeRep1Index == -1) {
			changeRep1ResultPath = (new StringBuffer(changeRep1Path))
					.append(timestamp).toString();
		} else {
			changeRep1ResultPath = (new StringBuffer(changeRep1Path.substring(
					0, changeRep1Index))).append(timestamp).append(
					changeRep1Path.substring(changeRep1Index)).toString();
		}
		if (changeRep2Index == -1) {
			changeRep2ResultPath = (new StringBuffer(changeRep2Path))
					.append(timestamp).toString();
		} else {
			changeRep2ResultPath = (new StringBuffer(changeRep2Path.substring(
					0, changeRep2Index))).append(timestamp).append(
					changeRep2Path.substring(changeRep2Index)).toString();
		}

		// If either projection fails, compare returns without starting the diff tool. A failed
		// second projection deletes the first timestamped file.
		int querryErrorStatus = ADLProject.project(changeRep1,
				new File(changeRep1ResultPath));
		if (querryErrorStatus != 0) {
			return;
		}
		querryErrorStatus = ADLProject.project(changeRep2, new File(
				changeRep2ResultPath));
		if (querryErrorStatus != 0) {
			new File(changeRep1ResultPath).delete();
			return;
		}

		// Returns before the diff tool ends, because the tool runs on its own thread.
		runDiffTool(diffTool, changeRep1ResultPath, changeRep2ResultPath);
	}

	/**
	 * Returns the path unchanged, or null after warning the user when it is empty.
	 */
	private static String checkDiffTool(String diffToolPath) {
		if (diffToolPath.equals("")) {
			String msgDeb = (new StringBuffer(CATJTINLS.getText("ADLSOChgGUI",
					"1023"))).append(
					CATJTINLS.getText("ADLSOChgGUI", "1022")).toString();
			(new ADLError()).DisplayWarningError(msgDeb);
			diffToolPath = null;
		}
		return diffToolPath;
	}

	/**
	 * The tool is split on whitespace; each file path is passed as a single argument. Always
	 * returns 0.
	 */
	private static int runDiffTool(String diffToolPath, String tmpXmlFilePath1, String tmpXmlFilePath2) {
		final File tmpXmlFile1 = new File(tmpXmlFilePath1); 
		final File tmpXmlFile2 = new File(tmpXmlFilePath2); 
		final String theCmd = (new StringBuffer(diffToolPath)).append(
				" ").append(tmpXmlFile1).append(
						" ").append(tmpXmlFile2)
				.toString();
		String[] parts = diffToolPath.trim().split("\\s+");
		final String[] cmdArray = new String[parts.length + 2];
		System.arraycopy(parts, 0, cmdArray, 0, parts.length);
		cmdArray[parts.length] = tmpXmlFilePath1;
		cmdArray[parts.length + 1] = tmpXmlFilePath2;

		debug.printMessage((new StringBuffer("theCmd =")).append(theCmd).toString());
		(new CATJTIThread() {
			public Object construct() {
				try {

					Process pr = Runtime.getRuntime().exec(cmdArray, CATJTIEnvironment.getEnvironment());
					ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
					ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
					Thread errDrain = startDrain(pr.getErrorStream(), errBytes);
					Thread outDrain = startDrain(pr.getInputStream(), outBytes);
					// Blocks only this worker thread, so the temporary files stay in place while
					// the tool reads them.
					pr.waitFor();
					errDrain.join();
					outDrain.join();
					debug.printMessage("Thread has been waiting for an exit value");
					if (pr.exitValue() != 0) {
						// On a nonzero exit, the error stream and then the output stream are shown
						// before the warning.
						ADLError adle = new ADLError();
						adle.dumpStreamToMessageDisplay(new ByteArrayInputStream(errBytes.toByteArray()));
						adle.dumpStreamToMessageDisplay(new ByteArrayInputStream(outBytes.toByteArray()));
						String errorDisplay = (new StringBuffer(
								CATJTINLS.getText("ADLSOChgGUI", "1013")))
								.append(theCmd).append(
										CATJTINLS.getText("ADLSOChgGUI", "1014"))
								.append(
										CATJTINLS.getText("ADLSOChgGUI", "1015"))
								.toString();
						adle.DisplayWarningError(errorDisplay);
						adle.DisplayInformationError(CATJTINLS.getText(
								"ADLSOChgGUI", "1022"));
						return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Deletes the files here as well. finished() deletes them again, and
					// File.delete on a missing file just returns false.
					if (tmpXmlFile1 != null) {
						tmpXmlFile1.delete();
					}
					if (tmpXmlFile2 != null) {
						tmpXmlFile2.delete();
					}
					String message = (new StringBuffer(
							CATJTINLS.getText("ADLSOChgGUI", "0301")))
							.append(theCmd)
							.append(
									CATJTINLS.getText("ADLSOChgGUI", "1015"))
							.append(":").append(e.getMessage()).toString();
					(new ADLError()).DisplayCriticalError(message);
					return null;

				}
				return null;
			}
			public void finished() {
				debug.printMessage((new StringBuffer(
						"Delete file: ")).append(tmpXmlFile1.getName()).toString());
				tmpXmlFile1.delete();
				debug.printMessage((new StringBuffer(
						"Delete file: ")).append(tmpXmlFile2.getName()).toString());
				tmpXmlFile2.delete();				
			}
		}).start();
		return 0;
	}

	static Thread startDrain(final InputStream in, final ByteArrayOutputStream out) {
		Thread t = new Thread() {
			public void run() {
				byte[] buf = new byte[4096];
				try {
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
		return t;
	}
	/*
	 * Loads a class by name, rethrowing a missing class as a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
      // Used by the debug initializer to resolve ADLCompare by name.
      try {
              return Class.forName(className);
      } catch (ClassNotFoundException exception) {
      	  throw new NoClassDefFoundError(exception.getMessage());
      }
	}
}
