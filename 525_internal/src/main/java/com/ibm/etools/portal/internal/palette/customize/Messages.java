/*
 * Holds the customize UI's localized strings; NLS fills each public static field from the key of
 * the same name in the messages bundle when the class is first initialized.
 */
package com.ibm.etools.portal.internal.palette.customize;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {

    /**
     * Base name of the properties bundle, given without locale suffix or extension.
     */
    private final static String BUNDLE_NAME = "com.ibm.etools.portal.internal.palette.customize.messages"; //$NON-NLS-1$

    static {
    	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class is never instantiated; only its static fields are read.
     */
    private Messages() {
    }

    public static String _UI_PaletteEntryPage_0;
    public static String _UI_PaletteEntryPage_1;
    public static String _UI_PaletteEntryPage_2;
    public static String _UI_PaletteEntryPage_3;
    public static String _UI_PaletteEntryPage_4;
    public static String _UI_PaletteEntryPage_5;
    public static String _UI_PaletteEntryPage_6;
    public static String _UI_PaletteEntryPage_7;

    public static String _UI_AttributeMenu_0;
    public static String _UI_AttributeMenu_1;
}
