/*
 * Starts the application. It reads the -h, -chg and -ws options and rejects -chg combined with
 * -ws. It then creates the native database API and checks the licence before building the main
 * frame. The current multi-tree workspace is held in a static field shared with the chooser and
 * browser dialogs; it is preloaded from the ADL_WS environment variable. The -chg and -ws options
 * each open their history view by clicking its button. setCurrentWorkspace writes the chosen
 * workspace and image to the environment through the API.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJImage;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJMultiTreeWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
* Entry point class of the ADLGUI application.
* this class holds the static objects shared by the application.
*/
public class Main {
    /**
     * Stays null until ADL_WS resolves at startup or a chooser or browser search sets it.
     */
    public static ADLCMJMultiTreeWorkspace multiTreeWorkspace = null;
    public static ADLMainFrame mainFrame; 
    public static ADLCMJNIAPI dbAPI;
    private static String usage;
    private static CATJTIDebug debug = null;
    static Class mainClass;

    /**
    * Entry point of the applicaton program. Launch ADLGUI.mj.
    * @param args the command line arguments.
    */
    public static void main(String[] args) throws IOException, Throwable {
	if (debug == null)    {
	    // The assignment inside the condition caches the Class object in mainClass for later
	    // lookups.
	    debug = new CATJTIDebug(mainClass == null ? mainClass = classForName("com.lanvebex.adeleconfigmanagement.adlgui.Main") : mainClass);
	}

	usage = CATJTINLS.getText("ADLGUI", "1000");
	String chgOption = "-chg";
	String wsOption = "-ws";
	int nbArgs = args.length;
	String[] chgArgs = new String[0];
	String[] wsArgs = new String[0];
	boolean chgOptionPresent = false;
	boolean wsOptionPresent = false;

	// An option takes a value only if a next argument exists and is not another option. For
	// example, "-chg X" gives chgArgs {"adl_ds_chg_gui", "X"}, while "-chg -ws" leaves chgArgs
	// empty. "-h" anywhere shows the usage and exits with status 1.
	for (int i = 0; i < nbArgs; i++) {
	    String command = args[i];
	    if ( command.compareTo("-h")==0) {
		printScreen(usage);
		System.exit(1);
	    } else if ( command.compareTo(chgOption)==0) {
		chgOptionPresent = true;
		if ( (i+1<nbArgs) && ( args[i+1].compareTo(chgOption)!=0 ) && (args[i+1].compareTo(wsOption)!=0) ) {
		    chgArgs = new String[2];
		    chgArgs[0] = "adl_ds_chg_gui";
		    chgArgs[1] = args[i+1];
		}
	    } else if ( command.compareTo(wsOption)==0) {
		wsOptionPresent = true;
		if ( (i+1<nbArgs) && ( args[i+1].compareTo(chgOption)!=0 ) && (args[i+1].compareTo(wsOption)!=0) ) {
		    wsArgs = new String[1];
		    wsArgs[0] = args[i+1];
		}
	    }
	}

	// Both options together are refused: the usage is shown with an extra message and the program
	// exits with status 1.
	if ( chgOptionPresent && wsOptionPresent ) {
	    printScreen(CATJTINLS.getText("ADLGUI", "1001") + usage);
	    System.exit(1);
	}

	debug.printMessage("Debut du main de la classe Main de ADLGUI.mj");

	// database API accessor
	dbAPI = new ADLCMJNIAPI();

	if ( dbAPI != null ) {
	    // If the licence check fails, the frame is still shown, but with only its exit button
	    // enabled, and it is sent to the back.
	    if (dbAPI.CheckLicensing()) {
		// main Frame
		mainFrame = new ADLMainFrame(args);
		mainFrame.disableFewButtons();
		mainFrame.show();
		
		String workspaceName = CATJTIEnvironment.getVariable("ADL_WS");
		
		// When the search succeeds, the first returned id is used; otherwise multiTreeWorkspace
		// stays null and the label is left unchanged.
		if ( workspaceName != null ) {
		    // 0 means the search succeeded
		    if ( ADLCMJNIAPI.getInstance().SearchWorkspacesOnName(workspaceName) == 0 ) {
			Vector workspaces = ADLCMJNIAPI.getResult();
			String workspaceId = (String)workspaces.elementAt(0);
			multiTreeWorkspace = ((ADLCMJWorkspace)ADLCMJWorkspace.CACHE.lookupOneOnId(workspaceId)).getMultiTreeWs();
			mainFrame.setCurrentWsLabel(multiTreeWorkspace.getCaseName());
		    }
		}
		
		mainFrame.enableFewButtons();
		mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		// The frame's args field is set to an empty array when no value followed the option.
		if ( chgOptionPresent ) {
		    mainFrame.getChangeHistoryButton().doClick();
		    mainFrame.changeHistoryArgs = chgArgs;
		}
		if (wsOptionPresent ) {
		    mainFrame.getWorkspaceHistoryButton().doClick();
		    mainFrame.workspaceHistoryArgs = wsArgs;
		}
	    } else {
		mainFrame = new ADLMainFrame(args);
		mainFrame.disableAllButtonsExceptExitButton();
		mainFrame.show();
		mainFrame.toBack();
	    }
	}
    }
    
    /**
    * Print a message in a centered usage dialog.
    */
    private static void printScreen(String message) {
	String[] options = { "Ok" };
	JPanel panel = new JPanel(new BorderLayout());
	JTextArea text = new JTextArea(message);
	Font font = new Font("arial", Font.PLAIN, 13);
	text.setFont(font);
	text.setEditable(false);
	text.setOpaque(false);
	panel.add(text, BorderLayout.CENTER);
	
	JOptionPane optionPane = new JOptionPane();
	optionPane.setMessage(panel);
	optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
	optionPane.setOptions(options);
	
	// The dialog has no parent, so it is centred from the screen size: a 1920x1080 screen and a
	// 400x200 dialog place it at (760, 440).
	JDialog dialog = optionPane.createDialog(null, "Usage");
	
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension dialogSize = dialog.getSize();
	dialog.setLocation((screenSize.width - dialogSize.width) / 2,
			   (screenSize.height - dialogSize.height) / 2);
	dialog.setResizable(false);
	
	// The dialog created by JOptionPane is modal, so this call returns only after the user closes
	// it, and only then does the caller exit.
	dialog.show();
    }

    /**
     * Write environment variables.
     */
    static boolean setCurrentWorkspace(ADLCMJMultiTreeWorkspace mtws, ADLCMJImage image) {
	// Returns true only when the API reports 0; both objects are cast to ADLCMJDbMappedObject to
	// obtain their identifiers.
	return (ADLCMJNIAPI.getInstance().WriteEnvironmentVariables(((ADLCMJDbMappedObject)mtws).getIdentifier(), ((ADLCMJDbMappedObject)image).getIdentifier())==0);
    }

    /**
     * Write environment variables.
     */
    static boolean setCurrentWorkspace(ADLCMJMultiTreeWorkspace mtws) {
    // An empty string is passed as the image id when a workspace is applied without an image.
    return (ADLCMJNIAPI.getInstance().WriteEnvironmentVariables(((ADLCMJDbMappedObject)mtws).getIdentifier(), "")==0);
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * caller need not declare it.
     */
    static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
