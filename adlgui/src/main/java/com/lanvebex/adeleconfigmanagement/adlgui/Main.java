/*
 * Starts the module: parses the -h, -chg and -ws options, checks licensing through the native API,
 * opens the main frame and, when ADL_WS names a workspace, preselects it before clicking any
 * requested history button. Its static fields are state shared with the workspace chooser and
 * browser, which write multiTreeWorkspace after a search and call setCurrentWorkspace to apply the
 * choice through environment variables.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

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

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Classe principale du module ADLGUI.</BR>
 *
 */
public class Main {

	/**
	 * Current multi-tree workspace, written by main, the chooser and the browser; null until one
	 * is found, and the chooser's OK then always searches.
	 */
	public static	ADLCMJMultiTreeWorkspace	multiTreeWorkspace = null;
	public static 	ADLMainFrame		mainFrame;
	/**
	 * Created once in main; the other native calls in this code go through
	 * ADLCMJNIAPI.getInstance().
	 */
	public static	ADLCMJNIAPI			dbAPI;

	private static  String				usage;
	private static CATJTIDebug 			debug = null;

	

    /**
    * Methode pricipale de lancement du module ADLGUI.</BR>
    *
    */
	public static void main(String[] args) throws IOException, Throwable {
		
		if (debug == null) {debug = new CATJTIDebug(Main.class) ;}
		
		usage = CATJTINLS.getText("ADLGUI", "1000");
		
		String	chgArg 					= "-chg";
		String	wsArg 					= "-ws";
		int		nbArgs					= args.length;
		String	argv[]					= new String[0];;
		String	workspaceHistoryArgs[] 	= new String[0];;		
		boolean	chgFlag					= false;
		boolean 	wsFlag					= false;

		// Scans every argument: -h shows usage and exits with status 1 at once. -chg and -ws set
		// their flag and take the next argument as value unless it is itself -chg or -ws. A later
		// repeat overwrites an earlier value. Example: "-chg X" gives argv {adl_ds_chg_gui, X};
		// "-chg -ws" sets both flags with no values.
		for (int i=0 ; i<nbArgs ; i++) {
			if(args[i].compareTo("-h") == 0) {
				printScreen(usage);
				System.exit(1);
			}
			else if(args[i].compareTo(chgArg) == 0) {
				chgFlag = true;
				// A trailing -chg still sets the flag, leaving argv empty.
				if (i+1 < nbArgs) {
					if ((args[i+1].compareTo(chgArg) != 0) && (args[i+1].compareTo(wsArg) != 0)) {
						argv	= new String[2];
						argv[0]	= "adl_ds_chg_gui";
						argv[1]	= args[i+1];
					}
				}
			}
			else if(args[i].compareTo(wsArg) == 0) {
				wsFlag = true;
				if (i+1 < nbArgs) {
					if ((args[i+1].compareTo(chgArg) != 0) && (args[i+1].compareTo(wsArg) != 0)) {
						workspaceHistoryArgs	= new String[1];
						workspaceHistoryArgs[0] = args[i+1];
					}
				}
			}
		}

		// The two options exclude each other: both together print message 1001 ahead of the usage
		// and exit with status 1.
		if (chgFlag && wsFlag) {
			printScreen(CATJTINLS.getText("ADLGUI", "1001")+usage);
			System.exit(1);			
		}
		
		debug.printMessage("Debut du main de la classe Main de ADLGUI.mj");

		dbAPI = new ADLCMJNIAPI();

		if (dbAPI != null) {
			// On a licensing failure the frame still opens, but only Exit is enabled and the
			// window is sent behind others.
			if (dbAPI.CheckLicensing()) {
				mainFrame = new ADLMainFrame(args);
				mainFrame.disableFewButtons();
				mainFrame.show();

				// test pour un worksapce de reference
				String envWorkspace = CATJTIEnvironment.getVariable("ADL_WS");  
				if (envWorkspace != null) {
					// Only a zero return is taken as success; the first id of the result then
					// gives the workspace, whose multi-tree workspace becomes current.
					if (ADLCMJNIAPI.getInstance().SearchWorkspacesOnName(envWorkspace) == 0) {
						String Id = (String)ADLCMJNIAPI.getResult().elementAt(0);
           
						Main.multiTreeWorkspace = ((ADLCMJWorkspace)ADLCMJWorkspace.CACHE.lookupOneOnId(Id)).getMultiTreeWs();
           
						mainFrame.setCurrentWsLabel(Main.multiTreeWorkspace.getCaseName());
					}
				}

				// Buttons stay disabled while the ADL_WS lookup runs and are enabled again only
				// afterwards.
				mainFrame.enableFewButtons();
				mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// The arguments parsed above are stored on the frame before the history button
				// is clicked, since the button's thread reads them.
				if (chgFlag) {mainFrame.changeHistoryArgs=argv; mainFrame.getChangeHistoryButton().doClick();}
				if (wsFlag) {mainFrame.workspaceHistoryArgs=workspaceHistoryArgs; mainFrame.getWorkspaceHistoryButton().doClick();}

			} else {
				mainFrame = new ADLMainFrame(args);
				mainFrame.disableAllButtonsExceptExitButton();
				mainFrame.show();
				mainFrame.toBack();
			}
		}
		

	}	// fin main()

	private static void printScreen(String s) {
		
		 String [] opt = {"Ok"};
		 JPanel panelPlus = new JPanel(new BorderLayout()) ;
		 JTextArea area = new JTextArea(s) ;
		 area.setFont(new Font("arial", Font.PLAIN,13)) ;
		 area.setEditable(false);
		 area.setOpaque(false) ;
		 panelPlus.add(area,BorderLayout.CENTER) ;
		 JOptionPane jop1 = new JOptionPane() ;
		 jop1.setMessage(panelPlus) ;
		 jop1.setMessageType(JOptionPane.INFORMATION_MESSAGE) ;
		 jop1.setOptions(opt) ;
		 JDialog dialog = jop1.createDialog(null, "Usage") ;
		 Dimension winTmpDim = Toolkit.getDefaultToolkit().getScreenSize() ;
		 Dimension dimDialog = dialog.getSize() ;
		 // Centres the dialog on the screen: a 1920x1080 screen and a 400x200 dialog give the
		 // position (760, 440).
		 dialog.setLocation((winTmpDim.width-dimDialog.width)/2, (winTmpDim.height-dimDialog.height)/2) ;
		 dialog.setResizable(false);
		 dialog.show();

	
	}


	// **************************************************************************************************
	// methodes specifiques
	// **************************************************************************************************

	static boolean setCurrentWorkspace(ADLCMJMultiTreeWorkspace mtW, ADLCMJImage image) {
		
		// Returns true only when WriteEnvironmentVariables returns 0; the chooser closes its
		// window only on true.
		boolean					boolRet	= false;
		
		if (ADLCMJNIAPI.getInstance().WriteEnvironmentVariables(mtW.getIdentifier(), image.getIdentifier()) == 0)				
			boolRet = true;

		return boolRet;
	}	// fin setCurrentWorkspace()



	static boolean setCurrentWorkspace(ADLCMJMultiTreeWorkspace mtW) {

		boolean		boolRet	= false;
		
		// Passes an empty string as the image id, for a workspace that has no image mapped.
		if ((ADLCMJNIAPI.getInstance().WriteEnvironmentVariables(mtW.getIdentifier(), "")) == 0)				
			boolRet = true;

		return boolRet;
	}	// fin setCurrentWorkspace()

}
