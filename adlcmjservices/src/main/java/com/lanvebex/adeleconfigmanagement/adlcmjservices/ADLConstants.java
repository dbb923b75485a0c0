package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Font;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Contains constants and configuration values
 */
public class ADLConstants {
	/*************************************************************************
	 * ADL specific Constants
	 *************************************************************************/
	public static final String ADL_VERSION = "1.0";

	// NLS catalog name
	public static final String ADL_NLS_JSERVICES = "ADLCMJServices";
	/**
	 * Constants for the date
	 */
	public static final String DATE_FORMAT = CATJTINLS.getText(
			ADLConstants.ADL_NLS_JSERVICES, "DATE_FORMAT");
	/**
	 * The pattern comes from the NLS catalog, and an invalid one makes class initialization fail.
	 * SimpleDateFormat is not thread-safe, so this shared instance formats under its own lock.
	 */
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(
			DATE_FORMAT) {
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo,
				FieldPosition pos) {
			return super.format(date, toAppendTo, pos);
		}
	};

	/**
	 * Constants for the icon resources
	 */
	public static final String ADL_CAA_ICON = "Resources/LogoCAA.gif"; 
	/**
	 * Paths relative to the resource root.
	 */
	public static final String ADL_CONTENT_ICON = "Resources/ADLContent.gif"; 
	public static final String ADL_MOVE_ICON = "Resources/ADLMove.gif";
	public static final String ADL_DELETED_ICON = "Resources/ADLDeleted.gif";
	public static final String ADL_EXEC_ICON = "Resources/ADLExec.gif";
	public static final String ADL_DESCR_ICON = "Resources/ADLDescr.gif";
	public static final String ADL_BLANK_ICON = "Resources/ADLBlankIcon.gif";
	public static final String ADL_ARROW_UP_ICON = "Resources/ADLArrowUpIcon.gif";
	public static final String ADL_ARROW_DOWN_ICON = "Resources/ADLArrowDownIcon.gif";

	// Divider position in Panels
	public static final double ADL_DIVIDER_LOCATION = 0.85;

	// Constant for the used fonts
	public static Font buttonFont = new Font("Arial", Font.PLAIN, 11);
	public static Font tabFont = new Font("arial", Font.PLAIN, 12);
	public static Font tableFontNormal = new Font("Arial", Font.PLAIN, 11);

	public static int popupMessageLength = 100;
	/**
	 * Canvas type codes 1 to 5. These are not final, so they can be reassigned at run time.
	 */
	public static int CANVAS_TYPE_CH_CONTENT = 1;
	public static int CANVAS_TYPE_CH_MOVE = 2;
	public static int CANVAS_TYPE_CH_DELETED = 3;
	public static int CANVAS_TYPE_CH_EXEC = 4;
	public static int CANVAS_TYPE_CH_DESCR = 5;
	
	public static final int SOFTWARE_OBJECT_LENGTH = 20;



}
