/*
 * Looks up localized strings for the export instructions from a single resource bundle, loaded
 * once when the class is initialized.
 */
package com.ibm.etools.portal.server.tools.common.export.instructions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * I18N resources for this plugin.
 */
public class Messages
{

    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.export.instructions.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key yields the key wrapped in exclamation marks instead of an exception,
            // so the gap shows in the written text.
            return '!' + key + '!';
        }
    }
}
