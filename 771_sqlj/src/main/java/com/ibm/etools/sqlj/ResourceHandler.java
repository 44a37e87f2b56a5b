package com.ibm.etools.sqlj;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides direct access to the string properties in the "SQLJPluginResources"
 * bundle, and to Message Format style methods for all.
 */
public class ResourceHandler {

    /**
     * Copyright tag.
     */
    public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
    /**
     * Loaded lazily by getString(String) and kept for the life of the class; it stays null while
     * the bundle cannot be found, so the lookup is tried again on every call.
     */
    private static ResourceBundle _bundle;

    /**
     * Return the resource bundle for this project. We will use the default locale, which is going to
     * be set by the java runtime.
     *
     * @return the resource bundle, or null if it cannot be found.
     */
    public static ResourceBundle getResourceBundle() {
        // The bundle is resolved against the default locale on each call, so this method does no
        // caching itself.
        try {
            return ResourceBundle.getBundle("com.ibm.etools.sqlj.SQLJPluginResources"); //$NON-NLS-1$
        } catch (MissingResourceException x) {
            // A missing bundle is reported as null rather than an exception, so every caller has
            // to check for null.
            return null;
        }
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @return the string corresponding to the specified property, or the key enclosed in "!" if missing.
     */
    public static String getString(String key) {
        // Lazy load without synchronization: two threads may both load the bundle, which only
        // repeats the lookup, since both end up with an equivalent bundle.
        if (_bundle == null) {
            _bundle = getResourceBundle();
        }

        String rc;
        if (_bundle != null) {
            try {
                rc = _bundle.getString(key);
            } catch (MissingResourceException e) {
                // A missing key yields "!key!" instead of throwing, so an absent message shows up
                // in the UI as, for example, "!ERRORTITLE!".
                rc = "!" + key + "!";  //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else {
            // The same marker is used when the whole bundle is missing, so callers cannot tell a
            // missing key from a missing bundle.
            rc = "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return rc;
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param args
     *            the args in the string denoted by {0}, {1}, etc.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object[] args) {
        try {
            // The text is treated as a MessageFormat pattern, so a literal apostrophe in a
            // property must be doubled ('') or it quotes the text that follows it.
            return MessageFormat.format(getString(key), args);
        } catch (IllegalArgumentException e) {
            // A malformed pattern falls back to the raw, unformatted text, leaving placeholders
            // such as {0} visible rather than throwing.
            return getString(key);
        }
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg
     *            the arg in the string denoted by {0}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg) {
        // The fixed-arity overloads only pack their arguments into an array; placeholder {n} takes
        // the argument at index n.
        Object[] t = { arg };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1) {
        Object[] t = { arg0, arg1 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2) {
        Object[] t = { arg0, arg1, arg2 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3) {
        Object[] t = { arg0, arg1, arg2, arg3 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @param arg4
     *            the arg in the string denoted by {4}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3,
            Object arg4) {
        Object[] t = { arg0, arg1, arg2, arg3, arg4 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @param arg4
     *            the arg in the string denoted by {4}.
     * @param arg5
     *            the arg in the string denoted by {5}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3,
            Object arg4, Object arg5) {
        Object[] t = { arg0, arg1, arg2, arg3, arg4, arg5 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @param arg4
     *            the arg in the string denoted by {4}.
     * @param arg5
     *            the arg in the string denoted by {5}.
     * @param arg6
     *            the arg in the string denoted by {6}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3,
            Object arg4, Object arg5, Object arg6) {
        Object[] t = { arg0, arg1, arg2, arg3, arg4, arg5, arg6 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @param arg4
     *            the arg in the string denoted by {4}.
     * @param arg5
     *            the arg in the string denoted by {5}.
     * @param arg6
     *            the arg in the string denoted by {6}.
     * @param arg7
     *            the arg in the string denoted by {7}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3,
            Object arg4, Object arg5, Object arg6, Object arg7) {
        Object[] t = { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @param arg4
     *            the arg in the string denoted by {4}.
     * @param arg5
     *            the arg in the string denoted by {5}.
     * @param arg6
     *            the arg in the string denoted by {6}.
     * @param arg7
     *            the arg in the string denoted by {7}.
     * @param arg8
     *            the arg in the string denoted by {8}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3,
            Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
        Object[] t = { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 };
        return getString(key, t);
    }

    /**
     * Return a String property from the SQLJPluginResources properties file.
     *
     * @param key
     *            the key in the properties file.
     * @param arg0
     *            the arg in the string denoted by {0}.
     * @param arg1
     *            the arg in the string denoted by {1}.
     * @param arg2
     *            the arg in the string denoted by {2}.
     * @param arg3
     *            the arg in the string denoted by {3}.
     * @param arg4
     *            the arg in the string denoted by {4}.
     * @param arg5
     *            the arg in the string denoted by {5}.
     * @param arg6
     *            the arg in the string denoted by {6}.
     * @param arg7
     *            the arg in the string denoted by {7}.
     * @param arg8
     *            the arg in the string denoted by {8}.
     * @param arg9
     *            the arg in the string denoted by {9}.
     * @return the string corresponding to the specified property, with substitutions performed.
     */
    public static String getString(String key, Object arg0, Object arg1, Object arg2, Object arg3,
            Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) {
        // Ten arguments is the largest fixed overload; more than that must go through
        // getString(String, Object[]).
        Object[] t = { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 };
        return getString(key, t);
    }

    /**
     * Unlike getString(String, Object[]), this does not catch IllegalArgumentException, so a
     * malformed pattern propagates to the caller.
     */
    public static String getFormattedMessage(String msgId, String[] inserts) {
        return MessageFormat.format(getString(msgId), inserts);
    }

}
