package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

import java.awt.Font;

/**
 * <b>Role:</b>
 * This class defines constants used by ADLImport
 *
 * <b>Imports:</b>
 * <br>com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment
 *
 */

public class ADLConstants {
    // Versions
    /** Version Label */
    public static final String ADL_VERSION = "1.0";      
    
    /** The separator character */
    public static final char ADL_SEPARATOR = '|';
    
    // Files and path used for settings
    /** Holds initial settings file name */
    public static String DefaultSettingsFileName = "ADLImportGuiParams.properties";
    /** Holds initial settings file path */
    public static String DefaultSettingsPath = CATJTIEnvironment.getVariable("ADL_USER_PATH")+"/../../docs/java/";
    /** Holds local settings file name */
    public static String LocalSettingsFileName = "ADLImportGuiParams.properties";
    /** Holds local windows settings file path */
    public static String LocalWindowsSettingsPath = CATJTIEnvironment.getVariable("USERPROFILE")+"/ADLImportGuiParams/";
    /** Holds local unix settings file path */
    public static String LocalUnixSettingsPath = CATJTIEnvironment.getVariable("HOME")+"/ADLImportGuiParams/";
    /** The temporary path, from ADL_TMP */
    public static String tmpPath = CATJTIEnvironment.getVariable("ADL_TMP");

    // Fonts
    /** The font used for changes tabbed pane */
    public static Font ChangesTabbedPaneFont = new Font("Arial", Font.PLAIN, 13);
    /** The font used for settings tabbed pane */
    public static Font SettingstabbedPaneFont = new Font("Arial", Font.PLAIN, 13);
    /** The font used for settings title border */
    public static Font titleBorderFont = new Font("Arial", Font.ITALIC, 13);
    /** The font used for buttons */
    public static Font buttonFont = new Font("Arial", Font.PLAIN, 13);

    // Tools Bar

    /** The vertical split mode */
    public static int ADL_VERTICAL_SPLIT_MODE = 0;
    /** The horizontal split mode */
    public static int ADL_HORIZONTAL_SPLIT_MODE = 1;
    /** The VERTICAL split mode string */
    public static String ADL_VERTICAL_SPLIT_MODE_STRING = "VERTICAL";
    /** The HORIZONTAL split mode string */
    public static String ADL_HORIZONTAL_SPLIT_MODE_STRING = "HORIZONTAL";
    /** The little caa icon file path */
    public static final String ADL_CAA_ICON = "Resources/LogoCAA.gif";      // The little caa icon
    /** The import small icon file path */
    public static final String ADL_IMPORT_ICON = "Resources/ADLImportSmallIcon.gif";
    /** The creation icon file path */
    public static final String ADL_CREATION_ICON = "Resources/ADLImportNew.gif";
    /** The NoRealCloseFolder icon file path */
    public static final String ADL_NOREALCLOSEFOLDER_ICON = "Resources/ADLNoRealCloseFolder.gif";
    /** The NoRealOpenFolder icon file path */
    public static final String ADL_NOREALOPENFOLDER_ICON = "Resources/ADLNoRealOpenFolder.gif";
    /** The RealCloseFolder icon file path */
    public static final String ADL_REALCLOSEFOLDER_ICON = "Resources/ADLRealCloseFolder.gif";
    /** The RealOpenFolder icon file path */
    public static final String ADL_REALOPENFOLDER_ICON = "Resources/ADLRealOpenFolder.gif";
    /** The cut icon file path */
    public static final String ADL_CUT_ICON = "Resources/ADLImportCut.gif";                 // Cut icon
    /** The resurrection icon file path */
    public static final String ADL_RESURRECTION_ICON = "Resources/ADLImportResurrection.gif";    // Resurrection icon
    /** The description icon file path */
    public static final String ADL_DESCR_ICON = "Resources/ADLImportDescr.gif";             // Description icon
    /** The exec icon file path */
    public static final String ADL_EXEC_ICON = "Resources/ADLImportExec.gif";               // Exec icon
    /** The move icon file path */
    public static final String ADL_MOVE_ICON = "Resources/ADLImportMove.gif";               // Move icon
    /** The version icon file path */
    public static final String ADL_VERSION_ICON = "Resources/ADLImportVersion.gif";           // Version icon
    /** The forget icon file path */
    public static final String ADL_FORGET_ICON = "Resources/ADLImportForget.gif";           // Forget icon
    /** The simulation icon file path */
    public static final String ADL_SIMULATION_ICON = "Resources/ADLSimulation.gif";         // Simulation icon
    /** The exit icon file path */
    public static final String ADL_EXIT_ICON = "Resources/ADLExit.gif";                     // Exit icons
    /** The stop icon file path */
    public static final String ADL_STOP_ICON = "Resources/ADLStop.gif";                     // stop icons
    /** The revision choice icon file path */
    public static final String ADL_REVISION_CHOICE_ICON = "Resources/ADLRevChoice.gif";         // Revision choice icons
    /** The date choice icon file path */
    public static final String ADL_DATE_CHOICE_ICON = "Resources/ADLClock.gif";             // Date choice icons
    /** The selected tab icon file path */
    public static final String ADL_SELECTED_TAB_ICON = "Resources/ADLBullet.gif";
    /** The browse icon file path */
    public static final String ADL_BROWSE_ICON = "Resources/ADLRealOpenFolder.gif";                   // Browse icon
    /** The vertical split icon file path */
    public static final String ADL_VERTICAL_SPLIT_ICON = "Resources/ADLVerticalSplit.gif";          // Vertical split icon
    /** The selected vertical split icon file path */
    public static final String ADL_VERTICAL_SELECTED_SPLIT_ICON = "Resources/ADLVerticalSplitSelected.gif";  // Selected vertical split icon
    /** The horizontal split icon file path */
    public static final String ADL_HORIZONTAL_SPLIT_ICON = "Resources/ADLHorizontalSplit.gif";      // Horizontal split icon
    /** The selected horizontal split icon file path */
    public static final String ADL_HORIZONTAL_SELECTED_SPLIT_ICON = "Resources/ADLHorizontalSplitSelected.gif";
    /** Synchronous mode */
    public static final boolean ADL_SYNCHRONE = true;
    /** Asynchronous mode */
    public static final boolean ADL_ASYNCHRONE = false;
    /** ADL Revision Headerlength */
    public static final int ADL_REVISION_HEADER_LENGTH = 8;
    // Line separator for this platform
    /** End of line */
    public static final String lineSeparator = System.getProperty("line.separator");

}
