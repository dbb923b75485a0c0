package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

import java.awt.Font;

/**
 * 
 * Que mettre dans les constantes globales ?
 * 1. Les constantes EnvVar globales
 * 2. Les constantes de méthode
 * 3. Les constantes de paramètres (nom + valeur)
 * 4. Les constantes de messages
 * 
 * Ne pas succomber à la tentation d'y mettre les constantes qui ne sont pas globales
 */
 
public class ADLGUIConstants
{
	// Définit la version de l'outil
	public static final String ADL_VERSION = "1.0";
	
	// Définit le caractère utilisé par ADL pour séparer les paramètres de ses réponses	
	public static final char ADL_SEPARATOR = '|';

	// Définit le nom du fichier gérant les paramètres généraux de la GUI
	public static String DefaultSettingsFileName = "ADLGuiParams.properties";
	
	// Définit le chemin où doit se trouver ce fichier
	public static String DefaultSettingsPath = new StringBuffer().append(CATJTIEnvironment.getVariable("ADL_USER_PATH")).append("/../../docs/java/").toString();

	// idem pour le fichier en local
	public static String LocalSettingsFileName = "ADLImportGuiParams.properties";
	/**
	 * Settings paths are read from the environment only once, at class load, and they end with "/"
	 * so a file name can be appended directly. USERPROFILE serves Windows and HOME serves Unix.
	 */
	public static String LocalWindowsSettingsPath = new StringBuffer().append(CATJTIEnvironment.getVariable("USERPROFILE")).append("/ADLGuiParams/").toString();
	public static String LocalUnixSettingsPath = new StringBuffer().append(CATJTIEnvironment.getVariable("HOME")).append("/ADLGuiParams/").toString();

	/**
	 * This is also read once at class load, so later changes to ADL_TMP are not seen.
	 */
	public static  String tmpPath = CATJTIEnvironment.getVariable("ADL_TMP");
	
	// Définition de polices de caractères utilisées
	public static Font ChangesTabbedPaneFont = new Font("Arial", Font.PLAIN, 13);
	/**
	 * The fonts are non-final statics, so reassigning one affects every later user.
	 */
	public static Font SettingstabbedPaneFont = new Font("Arial", Font.PLAIN, 13);	
	public static Font titleBorderFont = new Font("Arial", Font.ITALIC, 13);
	public static Font buttonFont = new Font("Arial", Font.PLAIN, 13);
	
	// Définition de nom d'icones utilisées
	public static final String ADL_WORKSPACE_ICON = "Resources/ADLWorkspaceFolder.gif";
	public static final String ADL_WORKSPACETREE_ICON = "Resources/ADLWorkspaceTree.gif";
   	public static final String ADL_RED_ICON = "Resources/red.gif";
	public static final String ADL_GREEN_ICON = "Resources/green.gif";
	public static final String ADL_REFRESH_ICON = "Resources/ADLRefresh.gif";
}
