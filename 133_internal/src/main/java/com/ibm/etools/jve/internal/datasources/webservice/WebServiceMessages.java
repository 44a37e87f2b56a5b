package com.ibm.etools.jve.internal.datasources.webservice;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides NLS messages
 */
public class WebServiceMessages {
    private static final String BUNDLE_NAME = "com.ibm.etools.jve.internal.datasources.webservice.messages";//$NON-NLS-1$

    /**
     * The bundle loads when the class is first used; if it is missing, class initialization fails
     * instead of falling back.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private WebServiceMessages() {
    }
    /**
     * Return the value from the NLS resource bundle associated with this key.
     * 
     * @param key
     * @return the message, or the key enclosed in '!' if it is missing
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back marked with '!' on each side, for example !Foo! for Foo, so
            // gaps show in the UI.
            return '!' + key + '!';
        }
    }
}
