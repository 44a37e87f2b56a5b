/*
 * Supplies the localized text shown by the server settings wizard composites as public static
 * strings. When the class is first loaded, its static initializer passes the bundle name and this
 * class to Eclipse NLS. NLS reads the matching properties file and sets each public static String
 * field to the value of the key with the same name. Callers then read fields such as
 * Messages.PortalSettingsComposite_3 directly, with no instance or lookup call.
 */
package com.ibm.etools.portal.server.ui.v61.was7.internal.ui.wizard;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {

    /**
     * This is a base name resolved through the class loader, so messages.properties and any locale
     * variants such as messages_de.properties must sit in this package; changing the constant or
     * moving the file leaves the fields without their text.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.v61.was7.internal.ui.wizard.messages"; //$NON-NLS-1$

    /**
     * NLS fills fields by reflection, matching each field name exactly against a key, so renaming
     * a field without renaming its key in the properties file leaves that field without its text.
     */
    public static String WebSphereSettingsWizardComposite_0;

    public static String WebSphereSettingsWizardComposite_1;

    public static String WebSphereSettingsWizardComposite_9;

    public static String WebSphereSettingsWizardComposite_11;

    public static String WebSphereSettingsWizardComposite_17;

    /**
     * RFTComposite_71 sits between _7 and _8, but declaration order has no effect on loading; only
     * the names have to match keys.
     */
    public static String RFTComposite_0;
    public static String RFTComposite_1;
    public static String RFTComposite_2;
    public static String RFTComposite_3;
    public static String RFTComposite_4;
    public static String RFTComposite_5;
    public static String RFTComposite_6;
    public static String RFTComposite_7;
    public static String RFTComposite_71;
    public static String RFTComposite_8;
    public static String RFTComposite_9;
    public static String RFTComposite_10;
    public static String RFTComposite_11;
    public static String RFTComposite_12;
    public static String RFTComposite_13;
    public static String RFTComposite_14;
    public static String RFTComposite_15;
    public static String RFTComposite_16;
    public static String RFTComposite_17;
    public static String RFTComposite_18;
    public static String RFTComposite_19;
    public static String RFTComposite_20;
    public static String RFTComposite_21;
    public static String RFTComposite_22;
    public static String RFTComposite_23;
    public static String RFTComposite_24;
    public static String RFTComposite_25;

    public static String RFTWizardComposite_0;
    public static String RFTWizardComposite_1;
    public static String RFTWizardComposite_2;
    public static String RFTWizardComposite_3;
    public static String RFTWizardComposite_4;
    public static String RFTWizardComposite_5;
    public static String RFTWizardComposite_6;
    public static String RFTWizardComposite_7;
    public static String RFTWizardComposite_8;
    public static String RFTWizardComposite_9;
    public static String RFTWizardComposite_10;
    public static String RFTWizardComposite_11;

    public static String PortalSettingsComposite_0;
    public static String PortalSettingsComposite_1;
    public static String PortalSettingsComposite_2;
    public static String PortalSettingsComposite_3;
    public static String PortalSettingsComposite_4;
    public static String PortalSettingsComposite_5;
    public static String PortalSettingsComposite_6;
    public static String PortalSettingsComposite_7;
    public static String PortalSettingsComposite_8;
    public static String PortalSettingsComposite_9;
    public static String PortalSettingsComposite_10;
    public static String PortalSettingsComposite_11;
    public static String PortalSettingsComposite_12;
    public static String PortalSettingsComposite_13;
    public static String PortalSettingsComposite_14;
    public static String PortalSettingsComposite_15;
    public static String PortalSettingsComposite_16;
    public static String PortalSettingsComposite_17;
    public static String PortalSettingsComposite_18;
    public static String PortalSettingsComposite_19;
    public static String PortalSettingsComposite_20;
    public static String PortalSettingsComposite_21;
    public static String PortalSettingsComposite_22;
    public static String PortalSettingsComposite_23;
    public static String PortalSettingsComposite_24;
    public static String PortalSettingsComposite_25;
    public static String PortalSettingsComposite_26;
    public static String PortalSettingsComposite_27;
    public static String PortalSettingsComposite_28;
    public static String PortalSettingsComposite_29;
    public static String PortalSettingsComposite_30;
    public static String PortalSettingsComposite_31;
    public static String PortalSettingsComposite_32;
	/**
	 * This field is declared apart from the other RFTWizardComposite fields; placement does not
	 * matter, but its key must still exist in the bundle.
	 */
	public static String RFTWizardComposite_12;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor blocks instantiation, since every message is reached through the
     * static fields.
     */
    private Messages() {
    }
}
