/*
 * Holds shared constants for the changes GUI: icon resource paths, sizes, colours, fonts and
 * canvas type codes. ADLSChangesPanel reads the fonts, background colour, window size, small icon
 * paths and canvas types from here when it builds its tabs. Every member is static, so callers
 * read them without creating an instance. tmpPath is filled once, when the class is first
 * initialised, from the ADL_TMP environment variable.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;

import java.awt.Color;
import java.awt.Font;

/**
 * Class containing ADLS constants
 *
 */
public class ADLSConstants {
	
	/** character that separates two concatenated IDs */
	public static final char ADL_SEPARATOR = '|';
	
	/** ADL icons */
	public static final String ADL_MAIN_ICON = "Resources/LogoCAA.gif";
	
	/**
	 * Each change kind has a large, a selected and a small icon path. ADLSChangesPanel loads the
	 * small one from the class root and uses it as that kind's tab icon.
	 */
	public static final String ADL_DELETION_ICON = "Resources/ADLCreationIcon.gif";
	public static final String ADL_DELETION_SEL_ICON = "Resources/ADLCreationIcon.gif";
	public static final String ADL_DELETION_SMALL_ICON = "Resources/ADLCreationSmallIcon.gif";
	
	public static final String ADL_DESCR_ICON = "Resources/ADLDescrIcon.gif";
	public static final String ADL_DESCR_SEL_ICON = "Resources/ADLDescrIcon.gif";
	public static final String ADL_DESCR_SMALL_ICON = "Resources/ADLDescrSmallIcon.gif";
	
	public static final String ADL_EXEC_ICON = "Resources/ADLExecIcon.gif";
	public static final String ADL_EXEC_SEL_ICON = "Resources/ADLExecIcon.gif";
	public static final String ADL_EXEC_SMALL_ICON = "Resources/ADLExecSmallIcon.gif";
	
	public static final String ADL_MOVE_ICON = "Resources/ADLMoveIcon.gif";
	public static final String ADL_MOVE_SEL_ICON = "Resources/ADLMoveIcon.gif";
	public static final String ADL_MOVE_SMALL_ICON = "Resources/ADLMoveSmallIcon.gif";
	
	public static final String ADL_CONTENT_ICON = "Resources/ADLContentIcon.gif";
	public static final String ADL_CONTENT_SEL_ICON = "Resources/ADLContentSelectedIcon.gif";
	public static final String ADL_CONTENT_SMALL_ICON = "Resources/ADLContentSmallIcon.gif";
	public static final String ADL_CONTENT_NOT_AVAIL_ICON = "Resources/ADLContentNotAvailIcon.gif";
	
	public static final String ADL_FIND_ICON = "Resources/ADLFindIcon.gif";	
	public static final String ADL_BROWSE_ICON = "Resources/ADLBrowseIcon.gif";	
	public static final String ADL_REFRESH_ICON = "Resources/ADLRefreshIcon.gif";
	public static final String ADL_SETTINGS_ICON = "Resources/ADLToolsIcon.gif";
	public static final String ADL_HELP_ICON = "Resources/ADLHelpIcon.gif";
       
	public static final int MINI_GRAPH_NODE_WIDTH=40;
	public static final int MINI_GRAPH_NODE_HEIGHT=50;    
	public static final int NODE_HEIGHT=32;
	public static final int NODE_WIDTH=32;
	
	/** divider position between 2 left panes*/
	public static final double ADL_DIVIDER_LOCATION = 0.80;
	
	/** absolute size of the window */	
	public static final int WINDOW_WIDTH = 700;
	/**
	 * ADLSChangesPanel uses these two values as its preferred size, 700 by 600 pixels.
	 */
	public static final int WINDOW_HEIGHT = 600;
	
	/** border size for graph representation */
	public static final int GRAPH_BORDER = 100;
	
	/** node horizontal offset for graph representation */
	public static final int NODE_X_OFFSET = 20;
	
	/** main frame colors */
	public static final Color backgroundColor = Color.white;
	/**
	 * ADLSChangesPanel sets this as the background of each of its scroll panes and makes them
	 * opaque so the colour is painted.
	 */
	public static final Color panelBackgroundColor = Color.white;
	
	public static final Color panelScrollPaneColor = Color.white;

	public static final Color DSOrangeColor = new Color(255,114,0);
	public static final Color DSBlueColor = new Color(51,0,107);
	public static final Color DSRedColor = new Color(232,14,14);
	
	/** Tabs font */
	public static Font ChangesTabbedPaneFont = new Font("Arial", Font.PLAIN, 13);
	/**
	 * Like the other fonts this is not final, so code may reassign it at run time.
	 * ADLSChangesPanel reads ChangesTabbedPaneFont and titleBorderFont only while it is built, so
	 * a later reassignment does not reach tabs that already exist.
	 */
	public static Font SettingstabbedPaneFont = new Font("Arial", Font.PLAIN, 13);
	
	/** title border font */
	public static Font titleBorderFont = new Font("Arial", Font.ITALIC, 13) ;
	
	/** buttons font */
	public static Font buttonFont  = new Font("Arial", Font.PLAIN, 13);
	
	/** from environment will be get the temp path */
	public static String tmpPath = CATJTIEnvironment.getVariable("ADL_TMP");	
	
	/** arrow's size for the connection arrows */
	public static double ARROW_ANGLE = 0.34; 
	public static int ARROW_LENGHT = 15;
	
	/** maximal display size */
	public static int MAX_DISPLAY_SIZE = 32000;

	/** type of canvas */
	public static final int CANVAS_TYPE_CH_CONTENT  = 1;
	/**
	 * With the content type above, these codes run from 1 to 5 in the order ADLSChangesPanel adds
	 * its tabs, so each code is its tab index plus one. For example, the move tab sits at index 1
	 * with type 2, and the deleted tab at index 2 with type 3.
	 */
	public static final int CANVAS_TYPE_CH_MOVE     = 2;
	public static final int CANVAS_TYPE_CH_DELETED  = 3;
	public static final int CANVAS_TYPE_CH_EXEC     = 4;
	public static final int CANVAS_TYPE_CH_DESCR    = 5;
	
	/** number of characters of a software object */
	public static final int SOFTWARE_OBJECT_LENGTH  = 20;
	
	/** number of characters printed in the changes */
	public static final int SO_CHG_LENGTH  = 25;
}
