/*
 * Looks up error dialog texts by numeric id in the "ESQLDebugErrorMessages" resource bundle. An id
 * becomes a seven-character key such as "IMB0031", and a suffix picks the title, message, reason
 * or resolution entry. A missing entry comes back as the key wrapped in '!' characters rather than
 * failing.
 */
package com.ibm.etools.mft.debug.esql;

import com.ibm.etools.mft.debug.esql.utils.ESQLDebugUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ESQLErrorMessages {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, "
			+ "5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US"
			+ " Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private ResourceBundle bundle;

	private static String BASIC_KEY = "IMB0000";
	private static int CHAR_COUNT = BASIC_KEY.length();
	private static String DIALOG_TITLE = ".DIALOG_TITLE";
	private static String MESSAGE = ".MESSAGE";
	private static String REASON = ".REASON";
	private static String RESOLUTION = ".RESOLUTION";
	private static String RESOURCE_BUNDLE = "ESQLDebugErrorMessages";

	private static ESQLErrorMessages instance;

	/**
	 * Unsynchronized lazy singleton; all static lookups go through this one instance's bundle.
	 */
	public static ESQLErrorMessages getInstance() {

		if (instance == null)
			instance = new ESQLErrorMessages();
		return instance;
	}

	public ESQLErrorMessages() {
		try {
			bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		} catch (MissingResourceException mre) {
			ESQLDebugUtils.logError(
				0,
				"Cannot create ESQLErrorMessages bundle",
				mre);
		}
		return;
	}

	/**
	 * If the constructor failed to load the bundle, bundle is null and this throws
	 * NullPointerException instead of returning the '!' marker.
	 */
	private static String getString(String key) {

		//		try to obtain the value from the bundle
		try {
			return getInstance().bundle.getString(key);
		} catch (MissingResourceException mre) {

			//			report that the resource is missing
			return '!' + key + '!';
		}
	}

	private static String getKey(int id) {
		StringBuffer newKey = new StringBuffer(BASIC_KEY);
		String errId = Integer.toString(id);
		// Overwrites the trailing zeros with the id's digits. For example, 31 gives "IMB0031" and
		// -5 gives "IMB00-5". An id longer than seven characters makes the start index negative
		// and throws.
		newKey.replace(CHAR_COUNT - errId.length(), CHAR_COUNT, errId);
		return newKey.substring(0, CHAR_COUNT).toString();

	}

	public static final String getDialogTitle(int id) {
		return getString(getKey(id) + DIALOG_TITLE);
	}

	public static final String getMessage(int id) {
		return getString(getKey(id) + MESSAGE);
	}

	public static final String getReason(int id) {
		return getString(getKey(id) + REASON);
	}

	public static final String getResolution(int id) {
		return getString(getKey(id) + RESOLUTION);
	}

	public static final String getReasonAndResolution(int id) {
		String key = getKey(id);
		// Joins the reason and resolution with a heading label taken from the plugin's own
		// resource strings, not from this bundle.
		String msg = ESQLDebugPlugin.getDefault().getResourceString(
			"ErrorMessage.resolution"); //$NON-NLS-1$
		return getString(key + REASON)
			+ "\n\n"
			+ msg
			+ ":\n "
			+ getString(key + RESOLUTION);
	}

}
