/*
 * Checks the command-line options of the import GUI and records the origin workspace and trees. It
 * may first load an environment file, then takes the target workspace and image from environment
 * variables before opening the main frame. Every check that fails goes through Usage, which prints
 * to stderr, shows a dialog and exits, so parsing stops at the first bad option. Options are read
 * from args[1] on, and args[0] is never parsed here. ADL_WS is read only after the loop, so any
 * -envfile has already been loaded by then.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class Main {

    public static void main(String args[]) throws IOException, Throwable {

       try {
            // Check command line arguments
            if ((args.length == 2)
                    && ((args[1].compareTo("-h") == 0) || (args[1].compareTo("-help") == 0) || (args[1].compareTo("-?")) == 0)) {
                System.err.println(CATJTINLS.getText("ADLImportGUI", "0010", args));
                Usage(null, args);
                System.exit(1);
            }
            // With fewer than three arguments there is no room for an option and its value after
            // args[0].
            if (args.length < 3) {
                Usage(CATJTINLS.getText("ADLImportGUI", "0001"), args);
            }
            else {
                for (int i = 1; i < args.length; i++) {
                    if (args[i].compareTo("-from") == 0) {
                        if ((i + 1) < args.length) {
                            // A value containing a dot is rejected as a workspace name.
                            if (args[i + 1].indexOf('.') != -1) {
                                Usage(CATJTINLS.getText("ADLImportGUI", "0002"), args);
                            }
                            else {
                                ADLImport.setOriginWorkspace(args[i + 1]);
                            }
                        }
                        else {
                            Usage(CATJTINLS.getText("ADLImportGUI", "0003"), args);
                        }
                        // This skips the value just consumed, and the for-loop's own increment
                        // then lands on the next option.
                        i++;
                        continue;
                    }
                    if (args[i].compareTo("-envfile") == 0) {
                        if ((i + 1) < args.length) {
                            File Env = new File(args[i + 1]);
                            // This polls every two seconds with no time limit, so startup blocks
                            // until the file appears.
                            while (!Env.exists()) {
                                System.err.println("Waiting for file " + args[i + 1]);
                                Thread.sleep(2000);
                            }
                            System.err.println("Loading file " + args[i + 1]);
                            CATJTIEnvironment.loadEnvironmentFromFile(args[i + 1]);
                        }
                        else {
                            Usage(CATJTINLS.getText("ADLImportGUI", "0004"), args);
                        }
                        i++;
                        continue;
                    }
                    if (args[i].compareTo("-tree") == 0) {
                        if ((i + 1) < args.length) {
                            ADLImport.addOriginTree(args[i + 1]);
                            // Following arguments are added as more trees until one is empty or
                            // starts with '-'. The index ends on the last tree consumed, so the
                            // outer increment reaches the next option; for example, "-tree A B
                            // -from W" adds A and B, and then i points at -from.
                            for (i++; (i + 1) < args.length && args[i + 1].length() > 0
                                    && args[i + 1].charAt(0) != '-'; i++) {
                                ADLImport.addOriginTree(args[i + 1]);
                            }
                        }
                        else {
                            Usage(CATJTINLS.getText("ADLImportGUI", "0005"), args);
                        }
                        continue;
                    }
                    // Any argument not matched above ends the program through Usage.
                    Usage("Unknown option " + args[i], args);
                }
                if (ADLImport.getOriginWorkspace() == null) {
                    Usage("Missing name of origin workspace", args);
                }
            }
            // Check target workspace
            String WS = CATJTIEnvironment.getVariable("ADL_WS");
            // Without a target workspace, the message goes both to stderr and to a dialog, and the
            // program exits with status 1.
            if (WS == null) {
                System.err.println(CATJTINLS.getText("ADLImportGUI", "0700"));
                System.err.println(CATJTINLS.getText("ADLImportGUI", "0701"));
                displayMessage(CATJTINLS.getText("ADLImportGUI", "0700") + "\n"
                        + CATJTINLS.getText("ADLImportGUI", "0701"), CATJTINLS.getText("ADLImportGUI", "0200"));
                System.exit(1);
            }
            else {
                ADLImport.setTargetWorkspace(WS);
            }
            // Set target image
            ADLImport.setTargetImage(CATJTIEnvironment.getVariable("ADL_IMAGE_DOS_DIR"));
            // Show the GUI
            (new ADLMainFrame(args)).show();
        }
        catch (Exception e) {
            // This catches any Exception from parsing, loading the environment or building the
            // frame, and exits with status 1.
            System.err.println(CATJTINLS.getText("ADLImportGUI", "0702") + "\n");
            e.printStackTrace(System.err);
            displayMessage(CATJTINLS.getText("ADLImportGUI", "0702"), CATJTINLS.getText("ADLImportGUI", "0200"));
            System.exit(1);
        }
    }

    private static void displayMessage(String s, String s1) {
        // The value 2 is JOptionPane.WARNING_MESSAGE, and the null parent shows the dialog without
        // an owning window.
        JOptionPane.showMessageDialog(null, s, s1, 2);
    }

    /**
     * A null message means help was requested, so only the usage text is shown; both paths exit
     * with status 1.
     */
    private static void Usage(String s, String args[]) {
        System.err.println("#ERR# " + s + "\n");
        System.err.println(CATJTINLS.getText("ADLImportGUI", "0010", args));
        String MsgToDisplay = null;
        if (s != null) {
            MsgToDisplay = "#ERR# " + s + "\n" + CATJTINLS.getText("ADLImportGUI", "0010", args);
        }
        else {
            MsgToDisplay = CATJTINLS.getText("ADLImportGUI", "0010", args);
        }
        displayMessage(MsgToDisplay, CATJTINLS.getText("ADLImportGUI", "USAGE"));
        System.exit(1);
    }
}
