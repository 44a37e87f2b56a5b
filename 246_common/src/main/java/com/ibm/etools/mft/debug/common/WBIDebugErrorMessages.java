package com.ibm.etools.mft.debug.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resolves error texts from the WBIErrorMessages properties bundle, using keys of the form
 * IWBIxxxx plus a suffix.
 */
public class WBIDebugErrorMessages implements IWBIDebugErrorMessages {

	/**
	 * The copyright statement for this class.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Key suffixes. For message 12 the title key is "IWBI0012.DIALOG_TITLE".
	 */
	private static String DIALOG_TITLE = ".DIALOG_TITLE"; //$NON-NLS-1$
	private static String MESSAGE = ".MESSAGE"; //$NON-NLS-1$
	private static String REASON = ".REASON"; //$NON-NLS-1$
	private static String RESOLUTION = ".RESOLUTION"; //$NON-NLS-1$
	private static WBIDebugErrorMessages instance;

	/**
	 * Lazy singleton with no locking. Concurrent first calls may create separate instances, which
	 * behave the same since they hold no state.
	 */
	public static WBIDebugErrorMessages getInstance() {
		if (instance == null) 
		{
			instance = new WBIDebugErrorMessages();
		} 
		return instance;
	}

	/**
	 * Wrapper method to get the default ResourceBundle for 
	 * the java properties file
	 * @return ResourceBundle containing loaded properties file  
	 */
	public ResourceBundle getResourceBundle() {
        // Looked up on every call. ResourceBundle.getBundle keeps its own cache of loaded bundles.
        return ResourceBundle.getBundle("com.ibm.etools.mft.debug.common.WBIErrorMessages");    //$NON-NLS-1$
	}

	// Basic error message key is IWBIxxxx, where IWBI is the
	// prefix for this plugin's messages and xxxx is replaced
	// by the message number.
	public String getBasicKey() {
		return "IWBI0000"; //$NON-NLS-1$
	}

	public String getPluginID() {
		return WBIDebugPlugin.getPluginId();
	}

	/**
	 * Helper method to get a value from the ResourceBundle.
	 * On failure, a string enclosed in '!' is returned.
	 *
	 * @param aKey the key to search on.
	 * @return the String from the properties file that is associated with the key.
	 */
	public String getString(String aKey) {

		// A missing bundle also throws MissingResourceException, so it too yields "!key!" instead
		// of failing.
		try {
			return getResourceBundle().getString(aKey);
		} catch (MissingResourceException e) {
			StringBuilder rv = new StringBuilder("!"); //$NON-NLS-1$
			rv.append(aKey).append("!"); //$NON-NLS-1$
			return rv.toString();
		}
	}

	/**
	 * Create a message key from the basic key and the message number.
	 * The trailing digits of the basic key are replaced by the message number,
	 * e.g. message 12 gives the key IWBI0012.
	 * @param aMsgNumber the message number.
	 */
	public String getKey(int aMsgNumber) {
		StringBuffer baseKey = new StringBuffer(this.getBasicKey());
		String msgNum = Integer.toString(aMsgNumber);
		// Overwrites the last digits with the number. For 12: replace(6, 8, "12") turns "IWBI0000"
		// into "IWBI0012". Numbers of five or more digits overwrite prefix letters, and above
		// eight digits the start goes negative and replace throws.
		baseKey.replace(8 - msgNum.length(), 8, msgNum);
		// Keeps the key at exactly eight characters.
		return baseKey.substring(0, 8);
	}

	/**
	 * Get the message dialog title associated with the message number.
	 * @param aMsgNumber the message number.
	 */
	public String getDialogTitle(int aMsgNumber) {
		return this.getString(this.getKey(aMsgNumber) + DIALOG_TITLE);
	}

	/**
	 * Get the message text associated with the message number.
	 * @param aMsgNumber the message number.
	 */
	public String getMessage(int aMsgNumber) {
		return this.getString(this.getKey(aMsgNumber) + MESSAGE);
	}

	/**
	 * Get the reason text associated with the message number.
	 * @param aMsgNumber the message number.
	 */
	public String getReason(int aMsgNumber) {
		return this.getString(this.getKey(aMsgNumber) + REASON);
	}

	/**
	 * Get the resolution text associated with the message number.
	 * @param aMsgNumber the message number.
	 */
	public String getResolution(int aMsgNumber) {
		return this.getString(this.getKey(aMsgNumber) + RESOLUTION);
	}

	/**
	 * Get the reason and resolution text associated with the message number,
	 * separated by a line break.
	 * @param aMsgNumber the message number.
	 */
	public String getReasonAndResolution(int aMsgNumber) {
		String baseKey = this.getKey(aMsgNumber);
		// Each part is looked up on its own, so a missing one shows as "!key!" and the other still
		// appears.
		return this.getString(baseKey + REASON) + "\n" +	//$NON-NLS-1$
				this.getString(baseKey + RESOLUTION);
	}

}
