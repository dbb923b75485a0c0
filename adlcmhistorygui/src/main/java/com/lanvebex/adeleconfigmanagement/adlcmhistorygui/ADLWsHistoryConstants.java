/*
 * Holds the shared constants for the workspace history screens: the message bundle name, icon
 * resource paths, revision reason strings, split pane divider fractions and the title border font.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import java.awt.Font;

/**
 * Constants class for use in the Workspace History Application
 */
public class ADLWsHistoryConstants
{
	/**
	 * Bundle name passed to CATJTINLS.getText to look up history GUI messages by number.
	 */
	public static final String ADL_NLS_HISTORY_GUI = "ADLCMHistoryGUI";

	/**
	 * Icon paths are relative resource paths under Resources.
	 */
	public static final String ADL_WORKSPACE_REVISION_ICON = "Resources/ADLWorkspaceRevision.gif";

	public static final String ADL_SELECTED_WORKSPACE_REVISION_ICON = "Resources/ADLSelectedWorkspaceRevision.gif";

	public static final String ADL_SELECTED_FILE_REVISION_ICON = "Resources/ADLSelectedFileRevision.gif";

	public static final String ADL_FILE_REVISION_ICON = "Resources/ADLFileRevision.gif";

	public static final String ADL_NEXT_WS_REVISION_ICON = "Resources/ADLPreviousWs.gif";

	public static final String ADL_PREVIOUS_WS_REVISION_ICON = "Resources/ADLPreviousWs.gif";

	public static final String ADL_NEXT_SO_CHG_REVISION_ICON = "Resources/ADLNextSoChg.gif";

	public static final String ADL_PREVIOUS_SO_CHG_REVISION_ICON = "Resources/ADLPreviousSoChg.gif";

	public static final String ADL_SYNCHRO_ICON = "Resources/ADLSynchro.gif";

	public static final String ADL_COLLECT_ICON = "Resources/ADLCollect.gif";

	public static final String ADL_PROMOTION_REQUEST_ICON = "Resources/ADLPromotionRequest.gif";

	public static final String ADL_CLOSE_ICON = "Resources/ADLClose.gif";

	/**
	 * Reason values that mark a workspace revision as coming from a synchronization or a collect.
	 */
	public static final String WS_REV_REASON_SYNCHRO = "SYNCHRO";

	public static final String WS_REV_REASON_COLLECT = "COLLECT";

	// JSplitPane divider locations
	public static final double ADL_DIVIDER_LOCATION_MAIN_HISTORY = 0.83;

	/**
	 * Divider locations are fractions of the split pane size, between 0 and 1. With attributes
	 * shown the divider sits at 0.53; without them it moves out to 0.69.
	 */
	public static final double ADL_DIVIDER_LOCATION_SOCHGGRPCR_TABLE_WITH_ATT = 0.53;

	public static final double ADL_DIVIDER_LOCATION_SOCHGGRPCR_TABLE_WITHOUT_ATT = 0.69;

	// Fonts
	public static Font titleBorderFont = new Font("Arial", Font.ITALIC, 12);
}
