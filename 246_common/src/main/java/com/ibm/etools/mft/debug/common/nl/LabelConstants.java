/*
 * Holds the punctuation symbols used to build debugger labels, each fetched by key from
 * WBIDebugPlugin.getFormattedString when the class is first initialized and then kept in a public
 * constant for other classes to join into label text.
 */
package com.ibm.etools.mft.debug.common.nl;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;

/**
 * 
 * Contains constants used in label strings
 *
 */
public class LabelConstants {
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor" +
		"\n5724-I66"+
		"\n(C) Copyright Example Vendor 2005, 2008. All Rights Reserved."+
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
		"\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
	
	/**
	 * These initializers run once, in order, during class initialization, so each field keeps the
	 * value returned at that moment and later lookups of the same key are not reflected here.
	 */
	public static final String OPEN_BRACKET = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.OPEN_BRACKET", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String CLOSE_BRACKET = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.CLOSE_BRACKET", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String OPEN_SQ_BRACKET = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.OPEN_SQ_BRACKET", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String CLOSE_SQ_BRACKET = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.CLOSE_SQ_BRACKET", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String OPEN_ANGLE_BRACKET = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.OPEN_ANGLE_BRACKET", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String CLOSE_ANGLE_BRACKET = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.CLOSE_ANGLE_BRACKET", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String EQUAL = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.EQUAL", ""); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The line break is a looked-up value rather than the platform line separator.
	 */
	public static final String LINEBREAK = WBIDebugPlugin.getFormattedString("LabelConstants.symbol.LINEBREAK", ""); //$NON-NLS-1$ //$NON-NLS-2$
}
