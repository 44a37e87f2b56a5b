/*
 * Looks up error-dialog texts in the "ErrorMessages" resource bundle. Each text is keyed by an
 * eight-character code derived from an int plus a suffix: dialog title, message, reason or
 * resolution. A lazily created instance holds the bundle; a key missing from it comes back as
 * "!key!" instead of throwing.
 */
package com.ibm.etools.mft.debug.comm;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ErrorMessages
{
	private static final String copyright = "Licensed Material - Property of Examplesoft "
			+ " 5724-I66 (C) Copyright Examplesoft Ltd 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static String BASIC_KEY = "IVFD0000";
	private static String DIALOG_TITLE = ".DIALOG_TITLE";
	private static String MESSAGE = ".MESSAGE";
	private static String REASON = ".REASON";
	private static String RESOLUTION = ".RESOLUTION";
	private static String RESOURCE_BUNDLE = "ErrorMessages";

	private static ErrorMessages instance;

	private ResourceBundle bundle;

	public ErrorMessages()
	{
		try
		{
			// If the bundle can't be found, the stack trace is printed and bundle stays null.
			bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		}
		catch ( MissingResourceException x )
		{
			x.printStackTrace();
		}
	}

	public static ErrorMessages getInstance()
	{
		if ( instance == null )
		{
			instance = new ErrorMessages();
		}
		return instance;
	}

	private static String getString( String key )
	{
		try {
			return getInstance().bundle.getString(key);
		}
		catch ( MissingResourceException x) {
			// A marker string rather than an exception, so missing entries show up visibly in the
			// UI.
			return "!" + key + "!";
		}
	}

	/**
	 * Overwrites the trailing characters of BASIC_KEY with the code's decimal digits. For example,
	 * code 42 replaces the last two characters, giving "IVFD0042". A code with more than eight
	 * digits makes the replace start index negative.
	 */
	private static String getKey(int errorCode){
		StringBuffer errorKey = new StringBuffer(BASIC_KEY);
		String digitStr = Integer.toString(errorCode);
		errorKey.replace(errorKey.length() - digitStr.length(), errorKey.length(), digitStr);
		return errorKey.substring(0, errorKey.length());
	}

	public static final String getDialogTitle(int errorCode)
	{
		String key = getKey(errorCode);
		return getString(key+DIALOG_TITLE);
	}

	public static final String getMessage(int errorCode)
	{
		String key = getKey(errorCode);
		return getString(key + MESSAGE);
	}

	public static final String getReason(int errorCode)
	{
		String key = getKey(errorCode);
		return getString(key + REASON);
	}

	public static final String getResolution(int errorCode)
	{
		String key = getKey(errorCode);
		return getString(key + RESOLUTION);
	}
	/**
	 * Joins the two texts with a newline; either part may be the "!key!" marker.
	 */
	public static final String getReasonAndResolution(int errorCode)
	{
		String key = getKey(errorCode);
		return getString(key + REASON) + "\n" + getString(key + RESOLUTION);
	}

	/**
	 * The caller supplies the whole suffix, including its leading dot.
	 */
	public static final String get(int errorCode, String appendStr){
		String key = getKey(errorCode);
		return getString(key + appendStr);
	}
}
//end ErrorMessages
