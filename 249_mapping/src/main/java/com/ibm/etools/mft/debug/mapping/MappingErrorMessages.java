/*
 * Looks up localized error texts (dialog title, message, reason, resolution) for a numeric error
 * id in one resource bundle. Each public getter turns the id into a seven-character key, appends a
 * suffix such as ".MESSAGE" and reads that entry through a single lazily created instance that
 * owns the bundle.
 */
package com.ibm.etools.mft.debug.mapping;

import com.ibm.etools.mft.debug.mapping.utils.MappingDebugUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Error messages for the mapping debug plugin
 */
public class MappingErrorMessages {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, " + //$NON-NLS-1$
    "5724-E26 (c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private static String BASIC_KEY = "IMB0000"; //$NON-NLS-1$ 
	private static int CHAR_COUNT = BASIC_KEY.length(); 
	private static String DIALOG_TITLE = ".DIALOG_TITLE"; //$NON-NLS-1$ 
	private static String MESSAGE = ".MESSAGE"; //$NON-NLS-1$ 
	private static String REASON = ".REASON"; //$NON-NLS-1$ 
	private static String RESOLUTION = ".RESOLUTION"; //$NON-NLS-1$ 

	/**
	 * The resource bundle containing error messages for this product.
	 */
	private static String RESOURCE_BUNDLE = "MappingDebugErrorMessages"; //$NON-NLS-1$ 
	private static MappingErrorMessages instance = null;
	private ResourceBundle bundle = null;
	
	/**
	 * Constructor for ErrorMessages
	 */
	public MappingErrorMessages() {
		super();
		try {
			bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		} catch (MissingResourceException x) {
			MappingDebugUtils.logError(0,
			  "Cannot create MappingErrorMessages", x); //$NON-NLS-1$
		}
	}
	/**
	 * The first call loads the bundle; later calls reuse that same instance.
	 */
	public static MappingErrorMessages getInstance() {
		if (instance == null) {
			instance = new MappingErrorMessages();
		}

		return instance;
	}
	
	private static String getString(String key) {
		try {
			return getInstance().bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing entry is shown as its key between exclamation marks, e.g.
			// "!IMB0042.MESSAGE!".
			return '!' + key + '!';
		}
	}
	private static String getKey(int id) {
		StringBuffer buffer = new StringBuffer(BASIC_KEY);
		String id_string = Integer.toString(id);
		// The id's digits overwrite the tail of "IMB0000": id 42 replaces positions 5 to 7, giving
		// "IMB0042". An id of 12345 also overwrites prefix letters, giving "IM12345".
		buffer.replace(CHAR_COUNT - id_string.length(), CHAR_COUNT, id_string);
		return buffer.substring(0, CHAR_COUNT);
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
	/**
	 * Formats the reason, then a blank line, then the localized resolution heading with a colon,
	 * then a new line and a space, then the resolution text.
	 */
	public static final String getReasonAndResolution(int id){
		String key = getKey(id);
		MappingDebugPlugin plugin = MappingDebugPlugin.getDefault();  
		String resolutions = plugin.getResourceString("ErrorMessage.resolution"); //$NON-NLS-1$
		return getString(key + REASON) 
			+ "\n" + "\n"  
			+ resolutions + ':' 
			+ "\n" + ' ' 
			+ getString(key + RESOLUTION);
	}
}
