package com.ibm.etools.iseries.dds.tui.util;

/**
 * Encapsulates common window's properties
 * on FMT object
 **/
public class WindowProperties {
	
	public static final String copyright = "© Copyright Acme Software 2006, 2008."; //$NON-NLS-1$
	
	// General. Handles main attributes such as color
	public boolean 	attributeSpecified = false;
	public boolean 	colorSpecified = false;
	public boolean	blinking = false;
	public boolean	columnSeparators = false;
	public boolean	highIntensity = false;
	public boolean	nonDisplay = false;
	public boolean	reverseImage = false;
	public boolean	underline = false;
	public String 	color = null;
	/**
	 * Indicator text kept as given; null means the property is not conditioned.
	 */
	public String   indicators = null;

	public String getColor() {
		return color;
	}
}
