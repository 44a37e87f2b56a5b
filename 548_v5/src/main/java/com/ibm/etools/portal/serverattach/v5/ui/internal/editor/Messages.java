/*
 * Looks up localized text for this editor package from one resource bundle, which is loaded once
 * when the class is first initialized.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.ui.internal.editor.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = 
    ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in exclamation marks, so "X.0" becomes "!X.0!" and
            // the gap shows in the UI instead of throwing.
            return '!' + key + '!';
        }
    }
}
