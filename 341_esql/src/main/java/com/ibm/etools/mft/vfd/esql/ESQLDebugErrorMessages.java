package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides a wrapper for the ESQLDebugErrorMessages resource bundle.
 * By wrapping the resource bundle with this object, the consuming classes
 * don't need to know that the ResourceBundle.getBundle is used to access the bundle.
 */
public class ESQLDebugErrorMessages {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * This is the template for message keys: getKey writes the number into its end, so the key
	 * always keeps these eight characters.
	 */
	private static String BASIC_KEY = "IVFD0000";

	private static String DIALOG_TITLE = ".DIALOG_TITLE";

	private static String MESSAGE = ".MESSAGE";

	private static String REASON = ".REASON";

	private static String RESOLUTION = ".RESOLUTION";

	private static String RESOURCE_BUNDLE = "ESQLDebugErrorMessages";

	private static ESQLDebugErrorMessages instance;

	private ResourceBundle bundle;

	/**
	 * Loads the resource bundle from the plugin install location.
	 */
	public ESQLDebugErrorMessages () {
		// The bundle is loaded from the plugin's install location through a child class loader, so
		// the properties files there are found without being on the plugin classpath.
		URL bundlesURL = ESQLDebugPlugin.getDefault().getDescriptor().getInstallURL();
		ClassLoader parent = ESQLDebugPlugin.getDefault().getDescriptor().getPluginClassLoader();
		URLClassLoader classLoader = new URLClassLoader(new URL[] { bundlesURL }, parent);
		try {
			Locale locale = Locale.getDefault();
			bundle = ResourceBundle.getBundle(ESQLDebugErrorMessages.RESOURCE_BUNDLE, locale, classLoader);
		} catch (MissingResourceException e) {
			// If the bundle is missing, bundle stays null. A later getString call then fails with
			// a NullPointerException, which the MissingResourceException handler does not catch.
			UtilityPlugin.getInstance().getMsgLogger().write(7, e);
		}
	}

	/**
	 * @return ESQLDebugErrorMessages the singleton that represents the contents of
	 *         the ESQLDebugErrorMessages bundle.
	 */
	public static ESQLDebugErrorMessages getInstance() {
		// This lazy initialisation is not synchronised, so concurrent first calls may each build
		// an instance; the last one assigned is kept.
		if (ESQLDebugErrorMessages.instance == null) {
			ESQLDebugErrorMessages.instance = new ESQLDebugErrorMessages();
		}
		return ESQLDebugErrorMessages.instance;
	}

	/**
	 * @param key in question
	 * @return the string that is found, or the key surrounded by '!' if it is missing
	 */
	private static String getString(String key) {
		try {
			return ESQLDebugErrorMessages.getInstance().bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back as "!key!", so the text is still visible rather than null.
			return new StringBuffer().append("!").append(key).append("!").toString();
		}
	}

	/**
	 * @param messageNumber in question
	 * @return the message key for that number
	 */
	private static String getKey(int messageNumber) {
		// Guarantee the length of the BASIC_KEY constant
		StringBuffer sb = new StringBuffer(ESQLDebugErrorMessages.BASIC_KEY);
		String msgNum = Integer.toString(messageNumber);
		// The digits replace the end of the template: 11 gives "IVFD0011" and 40 gives "IVFD0040".
		// A number of nine or more digits starts the replacement at a negative index, and
		// StringBuffer.replace throws for that.
		sb.replace(ESQLDebugErrorMessages.BASIC_KEY.length() - msgNum.length(), ESQLDebugErrorMessages.BASIC_KEY.length(), msgNum);

		// Trims the key back to the template length; the replace above has already kept that
		// length.
		return sb.substring(0, ESQLDebugErrorMessages.BASIC_KEY.length());
	}

	/**
	 * @param messageNumber in question
	 * @return the string that is found
	 */
	public static final String getDialogTitle(int messageNumber) {
		return ESQLDebugErrorMessages.getString(new StringBuffer().append(ESQLDebugErrorMessages.getKey(messageNumber)).append(ESQLDebugErrorMessages.DIALOG_TITLE).toString());
	}

	/**
	 * @param messageNumber in question
	 * @return the string that is found
	 */
	public static final String getMessage(int messageNumber) {
		return ESQLDebugErrorMessages.getString(new StringBuffer().append(ESQLDebugErrorMessages.getKey(messageNumber)).append(ESQLDebugErrorMessages.MESSAGE).toString());
	}

	/**
	 * @param messageNumber in question
	 * @return the string that is found
	 */
	public static final String getReason(int messageNumber) {
		return ESQLDebugErrorMessages.getString(new StringBuffer().append(ESQLDebugErrorMessages.getKey(messageNumber)).append(ESQLDebugErrorMessages.REASON).toString());
	}

	/**
	 * @param messageNumber in question
	 * @return the string that is found
	 */
	public static final String getResolution(int messageNumber) {
		return ESQLDebugErrorMessages.getString(new StringBuffer().append(ESQLDebugErrorMessages.getKey(messageNumber)).append(ESQLDebugErrorMessages.RESOLUTION).toString());
	}

	/**
	 * @param messageNumber in question
	 * @return the string that is found
	 */
	public static final String getReasonAndResolution(int messageNumber) {
		String basic = ESQLDebugErrorMessages.getKey(messageNumber);
		// The reason and the resolution are joined with a newline; each part falls back to the
		// "!key!" form separately if it is missing.
		return new StringBuffer().append(ESQLDebugErrorMessages.getString(new StringBuffer().append(basic).append(ESQLDebugErrorMessages.REASON).toString())).append(
			"\n").append(
			ESQLDebugErrorMessages.getString(new StringBuffer().append(basic).append(ESQLDebugErrorMessages.RESOLUTION).toString())).toString();
	}

}
