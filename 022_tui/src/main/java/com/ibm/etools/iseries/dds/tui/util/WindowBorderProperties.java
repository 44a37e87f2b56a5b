package com.ibm.etools.iseries.dds.tui.util;

/**
 * Encapsulates window's border properties
 * on FMT object. This class is a
 * subclass of WindowProperties
 **/
public class WindowBorderProperties extends WindowProperties {

	/**
	 * Border characters as a string; null means none was set.
	 */
	public static final String copyright = "© Copyright Acme Software 2006, 2008."; //$NON-NLS-1$

	// attributes that are unique to window's border;
	// all other attributes are inherited
	public String borderCharacters = null;	

	public String getBorderCharacters() {
		return borderCharacters;
	}
}
