package com.ibm.etools.terminal;

/**
 * TerminalConstants stores the Constants for pseudo screen suffixes for loops.
 */
public interface TerminalConstants
{
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * These markers are appended to a screen name to make pseudo screens for loop begin, end and
	 * exit. The delimiter introduces encoded loop attributes.
	 */
	public static final String LOOP_EXIT_SCREEN_SUFFIX_FLAG = "::LOOP_EXIT"; //$NON-NLS-1$
	public static final String LOOP_END_SCREEN_SUFFIX_FLAG = "::LOOP_END"; //$NON-NLS-1$
	public static final String LOOP_BEGIN_SCREEN_SUFFIX_FLAG = "::LOOP_BEGIN"; //$NON-NLS-1$
	public static final String LOOP_ATTRIBUTES_DELIMITER = "::LOOP_ATTR_"; //$NON-NLS-1$
}
