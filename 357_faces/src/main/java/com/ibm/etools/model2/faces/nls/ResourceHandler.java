package com.ibm.etools.model2.faces.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Handles all NLS string interactions
 */
public class ResourceHandler {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String FACES_PROPERTIES = "com.ibm.etools.model2.faces.nls.faces"; //$NON-NLS-1$

	// NLS fields of the part's other copy (358_faces), filled from the same bundle
	public static String projectSelection;
	public static String selectAFacesProject;
	public static String noFacesProjects;
	public static String IntegrationUtils_2;
	public static String FacesChangeCommand_0;
	public static String new_faces_action;
	public static String wizard_error_save_files_label;
	public static String wizard_error_save_file_text;
	public static String wizard_error_save_files_text;
	public static String wizard_save_dirty_editors;

	static {
		org.eclipse.osgi.util.NLS.initializeMessages(FACES_PROPERTIES, ResourceHandler.class);
	}

	/**
	 * Loaded lazily on first use; if the bundle is missing it stays null, and getString tries
	 * again on each call.
	 */
	private static ResourceBundle fgResourceBundle;

	/**
	 * Returns the resource bundle in the fragment or <code>null</code> if
	 * the resource bundle cannot be found.
	 * 
	 * @return the resource bundle or <code>null</code>.
	 */
	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle(FACES_PROPERTIES);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/**
	 * Returns the resource string associated with the given key in the
	 * resource bundle. If there isn't any value under the given key, the key
	 * enclosed in "!" is returned.
	 */
	public static String getString(String key) {
		// Because the cache check is not synchronized, two threads may both load the bundle;
		// either result works, since both come from the same bundle.
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}

		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// A missing key comes back as "!key!" rather than throwing, so the missing key can
				// be seen where the text is shown.
				return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else
			return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns a String with the patterns in the original string (eg. "{0}")
	 * replaced by the corresponding varArgs.If there aren't any varArgs, the
	 * String with the patterns is returned. If there is an error with the
	 * pattern, the unformatted string is returned.
	 */
	public static String getString(String key, Object varArgs[]) {
		// MessageFormat throws IllegalArgumentException on a malformed pattern, and that case
		// falls back to the plain string.
		try {
			String base = getString(key);
			return MessageFormat.format(base, varArgs);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

	/**
	 * Returns a String with the patterns in the original string (eg. "{0}")
	 * replaced by the corresponding varArgs.If there aren't any varArgs, the
	 * String with the patterns is returned. If there is an error with the
	 * pattern, the unformatted string is returned.
	 */
	public static String getString(String key, String varArg) {
		return getString(key, new String[] { varArg });
	}

	/**
	 * Returns a String with the patterns in the original string (eg. "{0}")
	 * replaced by the corresponding varArgs.If there aren't any varArgs, the
	 * String with the patterns is returned. If there is an error with the
	 * pattern, the unformatted string is returned.
	 */
	public static String getString(String key, String varArg0, String varArg1) {
		return getString(key, new String[] { varArg0, varArg1 });
	}

	/**
	 * Returns a String with the patterns in the original string (eg. "{0}")
	 * replaced by the corresponding varArgs.If there aren't any varArgs, the
	 * String with the patterns is returned. If there is an error with the
	 * pattern, the unformatted string is returned.
	 */
	public static String getString(String key, String varArg0, String varArg1,
			String varArg2) {
		return getString(key, new String[] { varArg0, varArg1, varArg2 });
	}

	/**
	 * Returns a String with the patterns in the original string (eg. "{0}")
	 * replaced by the corresponding varArgs.If there aren't any varArgs, the
	 * String with the patterns is returned. If there is an error with the
	 * pattern, the unformatted string is returned.
	 */
	public static String getString(String key, String varArg0, String varArg1,
			String varArg2, String varArg3) {
		return getString(key, new String[] { varArg0, varArg1, varArg2,
				varArg3 });
	}
}
