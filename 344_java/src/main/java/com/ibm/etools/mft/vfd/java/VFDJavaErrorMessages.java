package com.ibm.etools.mft.vfd.java;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class loads the error message resource bundle.
 */
public class VFDJavaErrorMessages {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +  //$NON-NLS-1$ 
											"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +  //$NON-NLS-1$ 
											"US Government Users Restricted Rights - Use," +  //$NON-NLS-1$ 
											"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Eight-character template; a number is right-aligned over its trailing zeros to build the
	 * message key.
	 */
	private static String BASIC_KEY = "IVFD0000"; //$NON-NLS-1$
	private static String DIALOG_TITLE = ".DIALOG_TITLE"; //$NON-NLS-1$
	private static String MESSAGE = ".MESSAGE";	 //$NON-NLS-1$
	private static String REASON = ".REASON"; //$NON-NLS-1$
	private static String RESOLUTION = ".RESOLUTION"; //$NON-NLS-1$
	private static String RESOURCE_BUNDLE = "VFDJavaErrorMessages"; //$NON-NLS-1$

	private static VFDJavaErrorMessages instance;

	private ResourceBundle bundle;
	
	
	/**
	 * Loads the resource bundle 
	 */
	public VFDJavaErrorMessages() {

		super();
		// load the resource bundle from the plugin install location
		URL url = VFDJavaDebugPlugin.getDefault().getDescriptor().getInstallURL();
		ClassLoader loader = VFDJavaDebugPlugin.getDefault().getDescriptor().getPluginClassLoader();
		// Bundle files are looked up under the plugin install URL first, falling back to the
		// plugin class loader.
		URLClassLoader ucl = new URLClassLoader(new URL[] {url}, loader);
		try {
			Locale locale = Locale.getDefault();
			bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale, ucl);
		} catch (MissingResourceException e) {
			// On a missing bundle, bundle stays null and getString will throw a
			// NullPointerException, which its catch does not handle.
			UtilityPlugin.getInstance().getMsgLogger().write(7,e);
		}
	}

	/**
	 * Return an instance to this class
	 */
	public static VFDJavaErrorMessages getInstance() {
		
		// Lazy creation without synchronization; two threads at once can each build an instance.
		if (instance == null) {
			instance = new VFDJavaErrorMessages();
		}
		return instance;
	}

	/**
	 * Get a String based on the key
	 */
	private static String getString(String key) {

		try {
			return getInstance().bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks instead of failing.
			return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static String getKey(int value) {
		
		StringBuffer key = new StringBuffer(BASIC_KEY);
		String stringValue = Integer.toString(value);
		// For example 42 gives "IVFD0042"; a number of more than eight digits would make the start
		// index negative and throw.
		key.replace(8 - stringValue.length(), 8, stringValue);
		return key.substring(0,8);
		
	}
	
	/**
	 * Return the dialog title with the key based on the value 
	 */
	public static final String getDialogTitle(int value) {
		return getString(getKey(value) + DIALOG_TITLE);
	}

	/**
	 * Return the message with the key based on the value 
	 */
	public static final String getMessage(int value) {
		return getString(getKey(value) + MESSAGE);
	}

	/**
	 * Return the reason with the key based on the value 
	 */
	public static final String getReason(int value) {
		return getString(getKey(value) + REASON);
	}

	/**
	 * Return the resolution with the key based on the value 
	 */
	public static final String getResolution(int value) {
		return getString(getKey(value) + RESOLUTION);
	}

	/**
	 * Return the Reason and the Resolution strings with the key based on the value 
	 */
	public static final String getReasonAndResolution(int value) {
		String key = getKey(value);
		// Reason and resolution are joined by one newline, each resolved on its own.
		return getString(key + REASON) + "\n" + getString(key + RESOLUTION); //$NON-NLS-1$
	}


    
}
