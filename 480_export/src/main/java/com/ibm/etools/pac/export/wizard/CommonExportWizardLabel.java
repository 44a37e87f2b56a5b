/*
 * Looks up export wizard labels in a resource bundle loaded once when the class initializes, and
 * can fill MessageFormat placeholders.
 */
package com.ibm.etools.pac.export.wizard;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CommonExportWizardLabel {
    public static String _EXPORT_INSTANCE = "_EXPORT_INSTANCE";
    private final static String _BUNDLE_NAME = "com.ibm.etools.pac.export.wizard.CommonExportWizard";
    private final static ResourceBundle _bundle = ResourceBundle.getBundle(_BUNDLE_NAME);

    public static String getString(final String key) {
        try {
            return _bundle.getString(key);
        } catch (final MissingResourceException e) {
            System.err.println("WARNING: " + _BUNDLE_NAME + " resource: <" + key + "> not found");
            // A missing key yields the key itself, so callers always get text.
            return key;
        }
    }

    public static String getString(final String key, final Object[] arguments) {
        // Even a fallback key passes through MessageFormat, so its {0}-style placeholders are also
        // filled.
        return MessageFormat.format(getString(key), arguments);
    }
}
