/*
 * Keeps the change GUI's user preferences as public static fields with defaults, and provides one
 * shared manager through getInstance. getInstance puts this subclass into the base class's
 * CATJTIPreferencesManagerInstance slot whenever that slot is empty or holds another manager type.
 * The first call creates the instance and calls loadPreferences, and later calls reuse the cached
 * soChgHistoryInstance without reloading. initializeValues restores the same defaults the field
 * initializers set, and getFileName supplies the preferences file name.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLPreferencesManager;
import com.lanvebex.catjtoolsinfrastructure.catjtipreferencesmanager.CATJTIPreferencesManager;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * ADLSPreferencesManager in order to manage the save/load of preferences in preferences files
 */
public class ADLSPreferencesManager extends ADLPreferencesManager {

    /**
     * All values are static, so every instance and caller shares one set; these initializers and
     * initializeValues both define the defaults and must stay in step.
     */
    public static boolean editable = false;
    public static boolean infoIdentifierActive = true;
    public static boolean infoObjectIdActive = false;
    public static boolean infoUserActive = true;
    public static boolean infoWsActive = false;
    public static boolean infoDateActive = true;
    public static boolean infoSolveTypeActive = false;
    public static boolean infoSiteActive = false;
    public static boolean infoChangeSetActive = false;
    public static String windowsEditingTool = "notepad";
    public static String windowsDiffTool = "vdiff32";
    public static String unixEditingTool = "xterm -e vi";
    public static String unixDiffTool = "xdiff";
    public static Font textFont = new Font("Arial", Font.PLAIN, 12);
    public static Font titleFont = new Font("Arial", Font.PLAIN, 14);
    public static int interLineWidth = 2;
    public static int interLineHeight = 2;
    public static Color arrowColor = ADLSConstants.DSRedColor;
    public static Color plainArcColor = ADLSConstants.DSOrangeColor;
    public static Color nonPertinentArcColor = Color.lightGray;
    /**
     * Remembered entries for the search combo boxes, stored in raw Vectors.
     */
    public static Vector searchComboBoxMemory = new Vector();
    public static Vector searchWsComboBoxMemory = new Vector();
    public static Vector searchWsRevComboBoxMemory = new Vector();
    /**
     * Cached instance kept apart from the base slot, so it survives another manager type taking
     * that slot and can be put back without reloading.
     */
    public static ADLSPreferencesManager soChgHistoryInstance;


    /**
     * Constructor
     */
    public ADLSPreferencesManager() {
        super();
    }


    /**
     * Initialization
     */
    public void initializeValues() {

        // general
        editable = false;
        // fields
        infoIdentifierActive = true;
        infoObjectIdActive = false;
        infoUserActive = true;
        infoWsActive = false;
        infoDateActive = true;
        infoSolveTypeActive = false;
        infoSiteActive = false;
        infoChangeSetActive = false;
        // tools
        windowsEditingTool = "notepad";
        windowsDiffTool = "vdiff32";
        unixEditingTool = "xterm -e vi";
        unixDiffTool = "xdiff";
        // diagrams
        textFont = new Font("Arial", Font.PLAIN, 12);
        titleFont = new Font("Arial", Font.PLAIN, 14);
        interLineWidth = 2;
        interLineHeight = 2;
        arrowColor = ADLSConstants.DSRedColor;
        plainArcColor = ADLSConstants.DSOrangeColor;
        nonPertinentArcColor = Color.lightGray;

        // search combo box memories
        searchComboBoxMemory = new Vector();
        searchWsComboBoxMemory = new Vector();
        searchWsRevComboBoxMemory = new Vector();
    }


    /**
     * getFileName propagation
     * Return the file name where to set preferences which is SCMDsChgGui.pref
     *
     * @return Returns the file name
     */
    public String getFileName() {
        return "SCMDsChgGui.pref";
    }


    /**
     * get instance
     *
     * @return Returns the current preferences manager instance
     */
    public static CATJTIPreferencesManager getInstance() {

        // The instanceof test also fails on null, but the null check keeps the intent explicit;
        // for example, if another manager type holds the slot, this call puts the cached
        // ADLSPreferencesManager back.
        if (CATJTIPreferencesManagerInstance == null || !(CATJTIPreferencesManagerInstance instanceof ADLSPreferencesManager)) createOrGetInstance();

        return CATJTIPreferencesManagerInstance;
    }


    /**
     * gets Instance
     * Singleton pattern
     */
    private static void createOrGetInstance() {

        if (soChgHistoryInstance == null) {
            // The chained assignment fills both the base slot and the cache, and loadPreferences
            // runs only on this first creation.
            CATJTIPreferencesManagerInstance = soChgHistoryInstance = new ADLSPreferencesManager();
            CATJTIPreferencesManagerInstance.loadPreferences();
        } else {
            // Later calls reuse the cached instance without calling loadPreferences again, so
            // values already changed in memory are kept.
            CATJTIPreferencesManagerInstance = soChgHistoryInstance;
        }
    }


    /**
     * getTool
     *
     * @return Returns the editing tool command string
     */
    public static String getCurrentWindowsEditingTool() {
        // Each of the four tool getters returns its static field as it currently stands, which is
        // the default, a loaded value or whatever was last assigned.
        return windowsEditingTool;
    }

    /**
     * getTool
     *
     * @return Returns the diff tool command string
     */
    public static String getCurrentWindowsDiffTool() {
        return windowsDiffTool;
    }

    /**
     * getTool
     *
     * @return Returns the editing tool command string
     */
    public static String getCurrentUnixEditingTool() {
        return unixEditingTool;
    }

    /**
     * getTool
     *
     * @return Returns the diff tool command string
     */
    public static String getCurrentUnixDiffTool() {
        return unixDiffTool;
    }
}
