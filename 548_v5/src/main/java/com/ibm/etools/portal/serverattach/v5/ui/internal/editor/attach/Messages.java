/*
 * Resolves localized strings for the attach editor classes from their own resource bundle, loaded
 * once at class initialization; a missing key comes back as the key between exclamation marks
 * instead of an exception.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = 
    ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
