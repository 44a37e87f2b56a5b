package com.ibm.etools.validate.wsdl.soap;

/**
 * Holds only constants and static accessors; both accessors return the same fgBuildLevel value.
 */
public class BuildInfo {
    
	public final static String copyright =
		"Licensed Materials -- Property of Acme Widgets\n"
			+ "(c) Copyright Acme Widgets, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

		/**
		 * level() and getWSABuildLevel() both return this string, so changing it changes both
		 * answers.
		 */
		public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

		/**
		 * Answers my current WSA build level.
		 * @return String
		 */
		public static String level() {
			return fgBuildLevel;
		}

		/**
		 * Answers the current build level for WSA.
		 * @return String
		 */
		public static String getWSABuildLevel() {
			return fgBuildLevel;
		}
}
