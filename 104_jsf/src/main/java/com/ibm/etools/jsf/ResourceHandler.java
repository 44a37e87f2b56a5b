/*
 * Looks up user-visible strings by key in the "jsf" resource bundle, loading it lazily into a
 * shared static field on first use. Missing bundles or keys produce the key wrapped in exclamation
 * marks rather than an exception. The overloads layer MessageFormat substitution on top of the
 * plain lookup.
 */
package com.ibm.etools.jsf;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {

    private static ResourceBundle fgResourceBundle;

    /**
     * Loads the bundle anew on every call, and returns null when no "jsf" bundle is found.
     */
    static public ResourceBundle getResourceBundle() {
        try {
            return ResourceBundle.getBundle("jsf"); //$NON-NLS-1$
        } catch (MissingResourceException x) {
            return null;
        }
    }

    static public String getString(String s) {
        // A null cache means the load is retried on every call until a bundle is found. For
        // example, key "x" with no bundle yields "!x!".
        if (fgResourceBundle == null)
            fgResourceBundle = getResourceBundle();
        if (fgResourceBundle != null) {
            try {
                return fgResourceBundle.getString(s);
            } catch (MissingResourceException e) {
                return '!' + s + '!';
            }
        } else
            return '!' + s + '!';
    }

    static public String getString(String key, Object[] values) {
        try {
            // A pattern that MessageFormat rejects makes this return the raw, unsubstituted text.
            return MessageFormat.format(getString(key), values);
        } catch (IllegalArgumentException e) {
            // The pattern does not match the supplied values,
            // so fall back on the unformatted pattern.
            return getString(key);
        }
    }

    static public String getString(String key, String arg0) {
        // Each argument is itself looked up as a key before substitution, so an argument "y" that
        // is not in the bundle is inserted as "!y!".
        return getString(key, new Object[] { getString(arg0)});
    }
    static public String getString(String key, String arg0, String arg1) {
        return getString(key, new Object[] { getString(arg0), getString(arg1) });
    }

    static public String getString(String s, Object[] values, int flags) {
        return getString(s);
    }
}
