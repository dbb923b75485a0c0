package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.JOptionPane;

/**
 * <b>Role:</b>
 * This class calls the externe tool for revision comparison
 *
 * <b>Imports:</b>
 * <br>Javax.swing.*
 * <br>com.lanvebex.catjtoolsinfrastructure.catjtibase.*
 * <br>com.lanvebex.catjtoolsinfrastructure.catjtithreading.*
 *
 */

public class ADLCompare {
    /** An id of a revision to compare */
    String _id1;
    /** An id of a revision to compare */
    String _id2;
    /** A workspace of a revision to compare */
    String _workspace1;
    /** A workspace of a revision to compare */
    String _workspace2;
    /** The tool for compare */
    String _tool;
    /**
     * A debug.
     */
    static CATJTIDebug debug = null;

    /**
     * Default constructor which creates the object
     * @param id1 a String
     * @param workspace1 a String
     * @param id2 a String
     * @param workspace2 a String
     */
    public ADLCompare(String id1, String workspace1, String id2, String workspace2){
        // The debug helper is static and built only by the first instance; every later comparison
        // reuses it.
        if(debug == null)
            debug = new CATJTIDebug(this);
        debug.printMessage("Comparison between "+id1+" and "+id2);
        _id1 = id1;
        _id2 = id2;
        _workspace1 = workspace1;
        _workspace2 = workspace2;
        // Only an exact "UNIX" selects the Unix diff tool; any other value uses the Windows one.
        // The tool is read once here, so a later settings change does not affect this object.
        if (CATJTIEnvironment.getCurrentOS().compareTo("UNIX") == 0){
            _tool = ADLMainFrame.GetApplicationSettings().getCurrentunixDiffTool();
        }
        else{
            _tool = ADLMainFrame.GetApplicationSettings().getCurrentwindowsDiffTool();
        }
    }

    /**
     * This method creates 2 temporary files
     * then writes the content of the revision in
     * and calls the compare tool
     */ 
    public void compare(){
        
        // Creates the 2 temporary files
        final ADLTemporaryFile tmpFile1;
        final ADLTemporaryFile tmpFile2;
        // Both temporary files exist before the worker is built; they are final so the anonymous
        // thread class can use them for writing, comparing and deleting.
        tmpFile1 = new ADLTemporaryFile();
        tmpFile2 = new ADLTemporaryFile();

        // Every external command below blocks in waitFor, so the whole sequence lives in construct
        // of this thread rather than in compare itself.
        CATJTIThread comparaison = new CATJTIThread(){
            public Object construct(){
                try{
                    String commandADLCompare;
                    String command;

                    /* writes the content of the first then writes the content
                       of the second file in the other temporary file */
                    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0073",
                                                               new Object[]{_workspace1}));
                    
                    // exec with a single String splits it on whitespace, so an id, file name or
                    // workspace containing a space becomes several arguments.
                    commandADLCompare = CATJTIEnvironment.getPrefixForADLCommand() + "adl_get_file_content " +
                                        _id1 + " -file " +
                                        tmpFile1.getFileName();

                    command = commandADLCompare + " -ws " + _workspace1;

                    debug.printMessage("Starting command: "+command);

                    // waitFor makes the first fetch finish before the second starts. The fetch
                    // exit codes are not read; only the diff tool's status is.
                    drainStreams(Runtime.getRuntime().exec(command, CATJTIEnvironment.getEnvironment())).waitFor();
                    
                    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0073",
                                                               new Object[]{_workspace2}));
                    

                    commandADLCompare = CATJTIEnvironment.getPrefixForADLCommand() + "adl_get_file_content " +
                                        _id2 + " -file " +
                                        tmpFile2.getFileName();

                    command = commandADLCompare + " -ws " + _workspace2;

                    debug.printMessage("Starting command: "+command);

                    drainStreams(Runtime.getRuntime().exec(command, CATJTIEnvironment.getEnvironment())).waitFor();
                    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0074"));
                    
                    // we compare the 2 files
                    command = _tool + " " + tmpFile1.getFileName() + " " + tmpFile2.getFileName();

                    debug.printMessage("Starting command: "+command);
                    
                    // The first argument is always revision _id1's file and the second _id2's.
                    Process process = drainStreams(Runtime.getRuntime().exec(command, CATJTIEnvironment.getEnvironment()));
                    process.waitFor();
                    
                    // we check if our external tool encountered any problem
                    if (process.exitValue() != 0){
                        String ADLMsg = CATJTINLS.getText("ADLImportGUI", "0075");
                        JOptionPane.showMessageDialog(null, ADLMsg,
                                                      CATJTINLS.getText("ADLImportGUI", "0300"),
                                                      JOptionPane.ERROR_MESSAGE);
                    }
                }
                catch(Exception e){
                    // Any exception from exec or waitFor, including interruption, ends here: a
                    // dialog, removal of both temporary files, then the closing status message.
                    JOptionPane.showMessageDialog(null, CATJTINLS.getText("ADLImportGUI", "0305"),
                                                  CATJTINLS.getText("ADLImportGUI", "0300"),
                                                  JOptionPane.ERROR_MESSAGE);
                    
                    if (tmpFile1 != null)
                        tmpFile1.delete();
                    
                    if (tmpFile2 != null)
                        tmpFile2.delete();
                    
                    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0076"));
                    
                    return null;
                }
                  
                return null;
            }
            // Removes both temporary files and shows the same closing message as the error path.
            public void finished(){
                debug.printMessage("Delete file: "+tmpFile1.getFileName());
                tmpFile1.delete();
                debug.printMessage("Delete file: "+tmpFile2.getFileName());
                tmpFile2.delete();
                ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0076"));
            }
        };
        ((CATJTIThread)comparaison).start();
    }

    private static Process drainStreams(Process p) throws IOException {
        p.getOutputStream().close();
        drain(p.getInputStream());
        drain(p.getErrorStream());
        return p;
    }

    private static void drain(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[4096];
                try { while (in.read(buf) != -1) { } } catch (IOException e) { }
                finally { try { in.close(); } catch (IOException e) { } }
            }
        };
        t.setDaemon(true);
        t.start();
    }
}
