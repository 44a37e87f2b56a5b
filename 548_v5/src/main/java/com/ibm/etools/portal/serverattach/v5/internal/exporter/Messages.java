/*
 * Looks up localized strings for the exporter package in the messages bundle beside this class,
 * which is loaded once when the class initializes.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * I18N resources for this plugin.
 */
public class Messages
{

    private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.internal.exporter.messages"; //$NON-NLS-1$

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
            // A missing key comes back wrapped in exclamation marks instead of throwing, e.g.
            // "abc" gives "!abc!".
            return '!' + key + '!';
        }
    }
}
