/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The adapter runtime's messages: looked up in the calling plug-in's message file
 * (com.ibm.etools.logging.adapter.util.properties.plugin, the adapter's messages) and then in the
 * runtime's own; a key found in neither is returned as it is. Inserts fill {0}, {1}...
 */
public final class Messages {
    private static final String[] BUNDLES = { "com.ibm.etools.logging.adapter.util.properties.plugin",
            "org.eclipse.hyades.logging.adapter.util.messages" };

    private Messages() {
    }

    public static String getString(String key) {
        for (int i = 0; i < BUNDLES.length; i++) {
            try {
                return ResourceBundle.getBundle(BUNDLES[i]).getString(key.trim()).trim();
            } catch (MissingResourceException e) {
                // try the next message file
            }
        }
        return key;
    }

    public static String getString(String key, Object insert) {
        return getString(key, new Object[] { insert });
    }

    public static String getString(String key, Object insert1, Object insert2) {
        return getString(key, new Object[] { insert1, insert2 });
    }

    public static String getString(String key, Object insert1, Object insert2, Object insert3) {
        return getString(key, new Object[] { insert1, insert2, insert3 });
    }

    public static String getString(String key, Object[] inserts) {
        String text = getString(key);
        try {
            return MessageFormat.format(text, inserts);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
