/*
 * Maps screen size codes to their display strings and back, using parallel constants and arrays in
 * which the same index pairs a code with its display text.
 */
package com.ibm.etools.sfm.models.host.common;

public class ScreenSizeResources {
	
	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

	public static final String SCREEN_SIZE_CODE_24X80
		= "2"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_CODE_32X80
		= "3"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_CODE_43X80
		= "4"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_CODE_27X132
		= "5"; //$NON-NLS-1$

	/**
	 * Both converters fall back to this default pair, so an unknown value in either direction maps
	 * to the 24x80 size.
	 */
	public static final String SCREEN_SIZE_CODE_DEFAULT
		= SCREEN_SIZE_CODE_24X80;

	/**
	 * Index order must match SCREEN_SIZE_DISPLAYS; for example index 3 pairs "5" with "27x132".
	 */
	public static final String[] SCREEN_SIZES = new String[] {
		SCREEN_SIZE_CODE_24X80,
		SCREEN_SIZE_CODE_32X80,
		SCREEN_SIZE_CODE_43X80,
		SCREEN_SIZE_CODE_27X132
	};

	public static final String SCREEN_SIZE_DISPLAY_24X80
		= "24x80"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_DISPLAY_32X80
		= "32x80"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_DISPLAY_43X80
		= "43x80"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_DISPLAY_27X132
		= "27x132"; //$NON-NLS-1$

	public static final String SCREEN_SIZE_DISPLAY_DEFAULT
		= SCREEN_SIZE_DISPLAY_24X80;


	public static final String[] SCREEN_SIZE_DISPLAYS = new String[] {
		SCREEN_SIZE_DISPLAY_24X80,
		SCREEN_SIZE_DISPLAY_32X80,
		SCREEN_SIZE_DISPLAY_43X80,
		SCREEN_SIZE_DISPLAY_27X132
	};


	/**
	 * Tests each display string in turn and returns the matching code; any other text, such as
	 * "25x80", falls through to the default "2". A null argument throws NullPointerException.
	 */
	public static String getScreenSizeCodeFromScreenSizeDisplay(String screenSize) {
		return 
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_DISPLAY_24X80)
			?
			ScreenSizeResources.SCREEN_SIZE_CODE_24X80
			:
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_DISPLAY_32X80)
			?
			ScreenSizeResources.SCREEN_SIZE_CODE_32X80
			:
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_DISPLAY_43X80)
			?
			ScreenSizeResources.SCREEN_SIZE_CODE_43X80
			:
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_DISPLAY_27X132)
			?
			ScreenSizeResources.SCREEN_SIZE_CODE_27X132
			:
			ScreenSizeResources.SCREEN_SIZE_CODE_DEFAULT;
	}

	/**
	 * Inverse of the method above: "5" gives "27x132", while an unknown code such as "9" gives the
	 * default "24x80". A null argument throws NullPointerException.
	 */
	public static String getScreenSizeDisplayFromScreenSizeCode(String screenSize) {
		return 
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_CODE_24X80)
			?
			ScreenSizeResources.SCREEN_SIZE_DISPLAY_24X80
			:
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_CODE_32X80)
			?
			ScreenSizeResources.SCREEN_SIZE_DISPLAY_32X80
			:
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_CODE_43X80)
			?
			ScreenSizeResources.SCREEN_SIZE_DISPLAY_43X80
			:
			screenSize.equals(ScreenSizeResources.SCREEN_SIZE_CODE_27X132)
			?
			ScreenSizeResources.SCREEN_SIZE_DISPLAY_27X132
			:
			ScreenSizeResources.SCREEN_SIZE_DISPLAY_DEFAULT;
	}

}
