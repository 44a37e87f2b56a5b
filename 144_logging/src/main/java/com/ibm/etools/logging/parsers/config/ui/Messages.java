/*
 * Declares String fields for the config UI; a static block, run once when the class loads,
 * resolves this class by name and passes it with BUNDLE_NAME to the inherited initializeMessages.
 */
package com.ibm.etools.logging.parsers.config.ui;

import com.ibm.etools.logging.parsers.utilities.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.logging.parsers.config.ui.messages"; //$NON-NLS-1$

	public static String LBL_MAX_EXCEPTION_LIMIT;

	public static String ERR_INVALID_MAX_EXCEPTION_LIMIT;

	public static String SHOW_APPEND_REPLACE;

	static Class cachedClass = null;
	static {
	    Class iClass = cachedClass;
	    if (iClass == null) {
	        try {
	            iClass = Class.forName("com.ibm.etools.logging.parsers.config.ui.Messages"); //$NON-NLS-1$
	        } catch (ClassNotFoundException e) {
	            // Rethrown as an Error, so loading this class fails outright.
	            throw new NoClassDefFoundError(e.getMessage());
	        }
	        cachedClass = iClass;
	    }
	    initializeMessages(Messages.BUNDLE_NAME, iClass);
	}
}
