package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A helper class for formatting messages from the plugin's resource bundle
 */
public class RBMessage {

    public static final String Copyright =
        "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

    private static final char Apostrophe = '\'';

    /**
     * Binds arguments into a message.
     */
    public static String bind(String id, Object[] bindings) {
        // With no bundle, a fixed English text is returned in place of throwing.
        ResourceBundle bundle = RBPlugin.getDefault().getResourceBundle();
        if (bundle == null)
            return "Missing message resource bundle";
        try {
            String pattern = bundle.getString(id);
            String[] stringArgs = new String[bindings.length];
            for (int i = 0; i < bindings.length; i++)
                stringArgs[i] = bindings[i] + ""; //$NON-NLS-1$
            try {
                // MessageFormat treats apostrophes as quotes; the Apostrophe constant is not used
                // to escape them here.
                return MessageFormat.format(pattern, (Object[])stringArgs);
            }
            catch (IllegalArgumentException e) {
                // A malformed pattern is returned raw, with its placeholders left unfilled.
                return pattern;
            }
        }
        catch (MissingResourceException e) {
            // A missing key gives a readable text naming the id and no exception.
            return "Missing message for " + id;
        }
    }

    /**
     * Binds object into a string
     *
     * @param id      the message id (key)
     */
    public static String bind(String id) {
        // Formatting still runs with no arguments, so quoting in the pattern is still applied.
        return bind(id, new Object[0]);
    }

    /**
     * Binds object into a string, using id
     *
     * @param id      the message id (key)
     * @param binding the object to be inserted into the message
     */
    public static String bind(String id, Object binding) {
        return bind(id, new Object[] { binding });
    }

    /**
     * Binds objects into a string, using id
     *
     * @param id       the message id (key)
     * @param binding1 the first object to be inserted into the message
     * @param binding2 the second object to be inserted into the message
     */
    public static String bind(String id, Object binding1, Object binding2) {
        return bind(id, new Object[] { binding1, binding2 });
    }

    /**
     * Binds objects into a string, using id
     *
     * @param id       the message id (key)
     * @param binding1 the first object to be inserted into the message
     * @param binding2 the second object to be inserted into the message
     * @param binding3 the third object to be inserted into the message
     */
    public static String bind(String id, Object binding1, Object binding2, Object binding3) {
        return bind(id, new Object[] { binding1, binding2, binding3 });
    }

}
