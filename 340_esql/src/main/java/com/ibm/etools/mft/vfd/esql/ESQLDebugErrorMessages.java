/*
 * Looks up localized error text by error number and message part, with a resource bundle loaded
 * once through a lazily created shared instance. Each public getter turns the number into an
 * 8-character key, appends a part suffix and reads that key from the bundle. A missing key comes
 * back as a visible "!key!" marker instead of an exception.
 */
package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;

/**
 * This class provides acceess to the error messages in the resource bundle for the
 * ESQL debug plugin. It will log <code>MissingResourcesException</code>s to 
 * the <code>MessageLogger</code> and will return placeholder messages in this
 * situation to aviod exceptions being propagated to the UI
 * */
public class ESQLDebugErrorMessages {

    public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Template for getKey, which writes the decimal error number over its right end, so 42 becomes
	 * "IVFD0042".
	 */
	private static String BASIC_KEY = "IVFD0000"; //$NON-NLS-1$

	/**
	 * Appended to the 8-character key to pick one part of a message, as in
	 * "IVFD0042.DIALOG_TITLE".
	 */
	private static String DIALOG_TITLE = ".DIALOG_TITLE"; //$NON-NLS-1$
	private static String MESSAGE = ".MESSAGE"; //$NON-NLS-1$
	private static String REASON = ".REASON"; //$NON-NLS-1$
	private static String RESOLUTION = ".RESOLUTION"; //$NON-NLS-1$

	private static String RESOURCE_BUNDLE = "ESQLDebugErrorMessages"; //$NON-NLS-1$
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ESQLDebugErrorMessages instance;

	private ResourceBundle bundle;

	public ESQLDebugErrorMessages() {
		ResourceBundle bundle = null;
		// The loader searches the plugin bundle's root entry, so getBundle can find the
		// ESQLDebugErrorMessages properties files kept there. ESQLDebugPlugin.getDefault() must
		// already be set when this runs.
		URLClassLoader loader =
			new URLClassLoader(
				new URL[] {((Plugin) ESQLDebugPlugin.getDefault()).getBundle().getEntry("/") },
				ESQLDebugPlugin.class.getClassLoader());
		try {
			Locale locale = Locale.getDefault();
			bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale, loader);
		} catch (MissingResourceException e) {
			// The failure is logged and the bundle field is left null.
			UtilityPlugin.getInstance().getMsgLogger().write(
                IStatus.ERROR, 
				e); //add to log file
		}
		this.bundle = bundle;
	}

	/**
	 * This method instantiates an instance of ErrorMessages if it does not already exist
	 */
	public static ESQLDebugErrorMessages getInstance() {
		if (ESQLDebugErrorMessages.instance == null)
			ESQLDebugErrorMessages.instance = new ESQLDebugErrorMessages();
		return ESQLDebugErrorMessages.instance;
	}

	private static String getString(String key) {
		try {
			ResourceBundle bundle = ESQLDebugErrorMessages.getInstance().bundle;
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key such as "IVFD0042.REASON" is returned as "!IVFD0042.REASON!".
			return '!' + key + '!';
		}
	}

	/**
	 * Returns key related to errorNumber given in parameter.
	 */
	private static String getKey(int errorNumber) {
		StringBuffer sb = new StringBuffer(ESQLDebugErrorMessages.BASIC_KEY);
		String tmpString = Integer.toString(errorNumber);
		// The digits replace the last tmpString.length() characters, so 12345 gives "IVF12345". A
		// number longer than 8 characters makes the start index negative, and replace then throws
		// StringIndexOutOfBoundsException.
		sb.replace(8 - tmpString.length(), 8, tmpString);
		return sb.substring(0, 8);
	}
	public static final String getDialogTitle(int errorNumber) {
		String key = ESQLDebugErrorMessages.getKey(errorNumber);
		key += ESQLDebugErrorMessages.DIALOG_TITLE;
		return ESQLDebugErrorMessages.getString(key);
	}
	public static final String getMessage(int errorNumber) {
		String key = ESQLDebugErrorMessages.getKey(errorNumber);
		key += ESQLDebugErrorMessages.MESSAGE;
		return ESQLDebugErrorMessages.getString(key);
	}
	public static final String getReason(int errorNumber) {
		String key = ESQLDebugErrorMessages.getKey(errorNumber);
		key += ESQLDebugErrorMessages.REASON;
		return ESQLDebugErrorMessages.getString(key);
	}
	public static final String getResolution(int errorNumber) {
		String key = ESQLDebugErrorMessages.getKey(errorNumber);
		key += ESQLDebugErrorMessages.RESOLUTION;
		return ESQLDebugErrorMessages.getString(key);
	}
	public static final String getReasonAndResolution(int errorNumber) {
		StringBuffer message = new StringBuffer(getKey(errorNumber));
		String key = new String(message);
        key += ESQLDebugErrorMessages.REASON;
		// The reason and the resolution are looked up separately and joined by a newline, so each
		// half falls back to its own marker.
		return ESQLDebugErrorMessages.getString(key)
			+ '\n'
			+ getString(new String(message) + ESQLDebugErrorMessages.RESOLUTION);
	}
}
