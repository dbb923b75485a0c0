package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

/**
 * Launches an external editor on a timestamped file name derived from the requested file, and
 * deletes that file when the editing thread finishes.
 */
public class ADLEdit {

    /* The temporary directory */
    static public String             tmpPath = CATJTIEnvironment.getVariable("ADL_TMP");

    /* Debug informations */
    static CATJTIDebug debug   = new CATJTIDebug(ADLEdit.class);

    /**
     * Edits the specified file using a given <code>editor</code>. Beware to check first that the user has the
     * read-right on the file.
     * 
     * @param editor
     *            editor to launch
     * @param project_name
     *            name of the project from which the model is seen
     * @param fileIn
     *            the file to edit
     */
    public static void edit(String editor, String project_name, File fileIn) {
        // editor must not be null. An empty string shows a warning and stops here.
        String editorTool = checkEditTool(editor);
        if (editorTool == null) {
            return;
        }

        // Milliseconds go before the last dot of the path, or at the end when there is none. With
        // 123, "a/f.txt" becomes "a/f123.txt" and "a/f" becomes "a/f123". A dot in a directory
        // name is ignored.
        String ext = String.valueOf(new Date().getTime());

        String name = fileIn.getPath();
        int ext_index = name.lastIndexOf(".");
        if (ext_index < name.lastIndexOf(File.separatorChar)) {
            ext_index = -1;
        }
        String name_headExternal = "";
        String name_external;
        if (ext_index == -1) {
            name_external = name + ext;
        } else {
            name_external = name.substring(0, ext_index) + ext + name.substring(ext_index);
        }
        File file = new File(name_external);

        // A nonzero result from ADLProject.project stops before any editor is started.
        if (ADLProject.project(project_name, file) != 0) {
            return;
        }

        runEditTool(editorTool, name_external);

    }

    /**
     * Checks that an editor is set, and warns the user otherwise.
     * 
     * @param editor
     *            editor which registered
     * @return <code>string</code> the editor, or <code>null</code> if none is set
     */
    private static String checkEditTool(String editor) {

        if (editor.equals("")) {
            String message = CATJTINLS.getText("ADLSOChgGUI", "1024") + CATJTINLS.getText("ADLSOChgGUI", "1022");
            new ADLError().DisplayWarningError(message);
            editor = null;
        }

        return editor;
    }

    /**
     * Executes edit command.
     * 
     * @param command
     *            edit command
     * @param fileName
     *            selected file
     * @return <code>int</code> 0
     */
    private static int runEditTool(String command, String fileName) {
        final File file = new File(fileName);
        // The editor command is split on whitespace; the file path is passed as a single argument.
        final String cmd = command + " " + file;
        String[] parts = command.trim().split("\\s+");
        final String[] cmdArray = new String[parts.length + 1];
        System.arraycopy(parts, 0, cmdArray, 0, parts.length);
        cmdArray[parts.length] = file.getPath();

        CATJTIThread t1 = new CATJTIThread() {
            @Override
            public void finished() {
                debug.printMessage("Delete file: " + file.getName());
                // The file is removed in finished(), whatever the editor's exit status.
                file.delete();
            }

            @Override
            public Object construct() {
                try {
                    /* Spawn a process through fork and exec */
                    Process p1 = Runtime.getRuntime().exec(cmdArray, CATJTIEnvironment.getEnvironment());

                    final ByteArrayOutputStream errBuf = new ByteArrayOutputStream();
                    final ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
                    Thread errDrain = ADLCompare.startDrain(p1.getErrorStream(), errBuf);
                    Thread outDrain = ADLCompare.startDrain(p1.getInputStream(), outBuf);

                    /* Wait for the editor to exit */
                    p1.waitFor();
                    errDrain.join();
                    outDrain.join();

                    // A nonzero exit dumps the error stream and then the output stream as popups
                    // before the warning.
                    if (p1.exitValue() != 0) {
                        ADLError catchLogs = new ADLError();
                        catchLogs.dumpStreamToMessageDisplay(new ByteArrayInputStream(errBuf.toByteArray()));
                        catchLogs.dumpStreamToMessageDisplay(new ByteArrayInputStream(outBuf.toByteArray()));
                        String message = CATJTINLS.getText("ADLSOChgGUI", "1013") + cmd
                                + CATJTINLS.getText("ADLSOChgGUI", "1014") + CATJTINLS.getText("ADLSOChgGUI", "1015");
                        catchLogs.DisplayWarningError(message);

                        catchLogs.DisplayInformationError(CATJTINLS.getText("ADLSOChgGUI", "1022"));
                    }
                    return null;

                /* Exception is raised if a file not found, or operation aborted */
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null) {
                        // On a launch failure the file is removed here as well.
                        file.delete();
                    }

                    new ADLError().DisplayCriticalError(CATJTINLS.getText("ADLSOChgGUI", "0301") + cmd
                            + CATJTINLS.getText("ADLSOChgGUI", "1015") + ":" + e.getMessage());

                    return null;
                }
            }
        };
        t1.start();
        // Returns before the editor exits. The caller gets 0 even if the launch later fails.
        return 0;
    }
}
