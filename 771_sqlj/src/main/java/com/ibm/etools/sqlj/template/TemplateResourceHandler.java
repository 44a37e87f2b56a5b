/*
 * Looks up message strings for templates from properties files in the sqlj plugin's
 * templates/properties folder and formats them with MessageFormat. getString loads the main
 * "templates" bundle on first use and consults the "userTemplates" bundle only for keys the main
 * bundle lacks, keeping each in a static field once loaded. A key that resolves nowhere comes back
 * wrapped in exclamation marks, so missing text shows up in the output instead of failing. The
 * fixed-arity getString overloads only pack their arguments into an array for the formatting
 * version.
 */
package com.ibm.etools.sqlj.template;

import com.ibm.etools.sqlj.SQLJPlugin;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class TemplateResourceHandler {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
	
	private static ResourceBundle _bundle = null;
    /* This is to lookup on a user property to see if there exists any additional properties */
	private static ResourceBundle _userBundle = null;
	
	public static ResourceBundle getResourceBundle() {

		try {
			// When the nl1 fragment has its own templates/properties folder, that folder is
			// searched after the sqlj folder, since URLClassLoader looks through its URLs in
			// order.
			URL sqlj = Platform.asLocalURL(Platform.getBundle("com.ibm.etools.sqlj").getEntry("templates/properties")); //$NON-NLS-1$
			URL sqlj_nls = null;
			Bundle nlsBundle = Platform.getBundle("com.ibm.etools.sqlj.nl1"); //$NON-NLS-1$
			if (nlsBundle != null) {
				sqlj_nls = nlsBundle.getEntry("templates/properties"); //$NON-NLS-1$
				if (sqlj_nls != null) {
					sqlj_nls = Platform.asLocalURL(sqlj_nls);
				}
			}
			if (sqlj_nls == null) {
				SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "Can not obtain NLS template properties", null); //$NON-NLS-1$
			}

			// Without the nl1 entry the array holds sqlj alone (URLClassLoader rejects a null element).
			URL[] urls = sqlj_nls == null ? new URL[] {sqlj} : new URL[] {sqlj, sqlj_nls};
			URLClassLoader ul = new URLClassLoader(urls);

			// ResourceBundle picks the properties file that best matches the default locale from
			// these folders; a missing bundle or a failed URL conversion yields null.
			ResourceBundle result = ResourceBundle.getBundle("templates", Locale.getDefault(), ul); //$NON-NLS-1$
			return result;

		} catch (MissingResourceException resourceException) {
			return null;
		} catch (IOException io) {
			return null;
		}
	}
	/* Returns the user template properties from the templates folder,
	 * or null if they cannot be loaded.
	 * */
	public static ResourceBundle getUserResourceBundle() {
		// Searches the sqlj folder alone and never the nl1 fragment.
		try {
			URL sqljUrl = Platform.getBundle(
			"com.ibm.etools.sqlj").getEntry("templates/properties"); //$NON-NLS-1$
			sqljUrl = Platform.asLocalURL(sqljUrl);

			URL[] urls = { sqljUrl };
			URLClassLoader ul = new URLClassLoader(urls);

			ResourceBundle result = ResourceBundle.getBundle(
			"userTemplates", Locale.getDefault(), ul); //$NON-NLS-1$
			return result;

		} catch (MissingResourceException resourceException) {
			return null;
		} catch (IOException io) {
			return null;
		}
	}
	
	public static String getString(String key) {

		// A null result is not remembered as a failure, so loading is tried again on each call
		// until it succeeds.
		if (_bundle == null)
			_bundle = getResourceBundle();

		String result = null;
		if (_bundle != null)
			try {
				result = _bundle.getString(key);
			} catch (MissingResourceException e) {
				// The user bundle is loaded only once the main bundle lacks a key, and it is never
				// consulted when the main bundle itself could not be loaded.
				if (_userBundle == null)
				_userBundle = getUserResourceBundle();
				if (_userBundle != null) {
					try {
						result = _userBundle.getString(key);
					} catch (MissingResourceException me) {
					}
				}
				if (result == null) {
					// For a key "Title" that resolves nowhere, the result is "!Title!".
					result = new StringBuffer("!").append(key).append("!").toString();
				}
			}
		else
			result = new StringBuffer("!").append(key).append("!").toString();   
		return result;
	}

	public static String getString(String key, Object[] args) {
		String result = null;
		try {
			// Fills {0}, {1}, ... from args; for a malformed pattern MessageFormat throws
			// IllegalArgumentException and the unformatted text is returned instead. With the
			// pattern "Saved {0}" and args {"x"}, the result is "Saved x".
			result = MessageFormat.format(getString(key), args);
		} catch (IllegalArgumentException e) {
			result = getString(key);
		}
		return result;
	}

	public static String getString(String key, Object arg1) {
		// The overloads from here on serve callers with one to nine arguments and all delegate to
		// the array form.
		return getString(key, new Object[] { arg1 });
	}

	public static String getString(String key, Object arg1, Object arg2) {
		return getString(key, new Object[] { arg1, arg2 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3) {
		return getString(key, new Object[] { arg1, arg2, arg3 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3, Object arg4) {
		return getString(key, new Object[] { arg1, arg2, arg3, arg4 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
		return getString(key, new Object[] { arg1, arg2, arg3, arg4, arg5 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
			Object arg6) {
		return getString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
			Object arg6, Object arg7) {
		return getString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
			Object arg6, Object arg7, Object arg8) {
		return getString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 });
	}

	public static String getString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
			Object arg6, Object arg7, Object arg8, Object arg9) {
		return getString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 });
	}

	public static String getFormattedMessage(String messageKey, String[] subStrings) {
		/* 
		 * Obtain the formatted message as expanded by the MessageFormat class, the
		 * substition strings are filled in from the array in order.
		 * */
		String mskey = TemplateResourceHandler.getString(messageKey);
		// Unlike getString(key, args), this does not catch a malformed pattern, so
		// IllegalArgumentException reaches the caller.
		mskey = MessageFormat.format(mskey, subStrings);
		return mskey;
	}

}
