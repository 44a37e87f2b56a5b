/*
 * Holds the localized select-all and deselect-all labels; the static block has NLS fill each
 * public static String field from the named message bundle when the class loads.
 */
package com.ibm.etools.msg.coremodel.utilities.ui;

import org.eclipse.osgi.util.NLS;

public final class CoreModelUIPluginMessages extends NLS {

private static final String BUNDLE_NAME = "com.ibm.etools.msg.coremodel.utilities.ui.messages"; //$NON-NLS-1$

public static String Messages_SelectAll_Label;
public static String Messages_DeselectAll_Label;


static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, CoreModelUIPluginMessages.class);
}

/**
 * Private so the class is used only through its static fields.
 */
private CoreModelUIPluginMessages() {
}
}
