package com.ibm.etools.tui.ui.dnd;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public final static String fgBuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002";

	/** * @return Returns the WSA Build level. */
	public static String level() {
		return fgBuildLevel;
	}

	/** * @return Returns the WSA Build level. */
	public static String getWSABuildLevel() {

		return fgBuildLevel;
	}
}
