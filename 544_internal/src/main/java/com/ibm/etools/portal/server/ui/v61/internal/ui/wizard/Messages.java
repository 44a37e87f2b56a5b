package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import org.eclipse.osgi.util.NLS;

/**
 * The Class Messages.
 */
@SuppressWarnings("restriction")
public final class Messages extends NLS {
    
    /** The Constant BUNDLE_NAME. */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.v61.internal.ui.wizard.messages"; //$NON-NLS-1$

    /** The web sphere settings wizard composite_0. */
    public static String WebSphereSettingsWizardComposite_0;

    /** The web sphere settings wizard composite_1. */
    public static String WebSphereSettingsWizardComposite_1;

    /** The web sphere settings wizard composite_9. */
    public static String WebSphereSettingsWizardComposite_9;

    /** The web sphere settings wizard composite_11. */
    public static String WebSphereSettingsWizardComposite_11;

    /** The web sphere settings wizard composite_17. */
    public static String WebSphereSettingsWizardComposite_17;

    /** The rft composite_0. */
    public static String RFTComposite_0;

    /** The rft composite_1. */
    public static String RFTComposite_1;

    /** The rft composite_2. */
    public static String RFTComposite_2;

    /** The rft composite_3. */
    public static String RFTComposite_3;

    /** The rft composite_4. */
    public static String RFTComposite_4;

    /** The rft composite_5. */
    public static String RFTComposite_5;

    /** The rft composite_6. */
    public static String RFTComposite_6;

    /** The rft composite_7. */
    public static String RFTComposite_7;

    /** The rft composite_71. */
    public static String RFTComposite_71;

    /** The rft composite_8. */
    public static String RFTComposite_8;

    /** The rft composite_9. */
    public static String RFTComposite_9;

    /** The rft composite_10. */
    public static String RFTComposite_10;

    /** The rft composite_11. */
    public static String RFTComposite_11;

    /** The rft composite_12. */
    public static String RFTComposite_12;

    /** The rft composite_13. */
    public static String RFTComposite_13;

    /** The rft composite_14. */
    public static String RFTComposite_14;

    /** The rft composite_15. */
    public static String RFTComposite_15;

    /** The rft composite_16. */
    public static String RFTComposite_16;

    /** The rft composite_17. */
    public static String RFTComposite_17;

    /** The rft composite_18. */
    public static String RFTComposite_18;

    /** The rft composite_19. */
    public static String RFTComposite_19;

    /** The rft composite_20. */
    public static String RFTComposite_20;

    /** The rft composite_21. */
    public static String RFTComposite_21;

    /** The rft composite_22. */
    public static String RFTComposite_22;

    /** The rft composite_23. */
    public static String RFTComposite_23;

    /** The rft composite_24. */
    public static String RFTComposite_24;

    /** The rft composite_25. */
    public static String RFTComposite_25;

    /** The rft wizard composite_0. */
    public static String RFTWizardComposite_0;

    /** The rft wizard composite_1. */
    public static String RFTWizardComposite_1;

    /** The rft wizard composite_2. */
    public static String RFTWizardComposite_2;

    /** The rft wizard composite_3. */
    public static String RFTWizardComposite_3;

    /** The rft wizard composite_4. */
    public static String RFTWizardComposite_4;

    /** The rft wizard composite_5. */
    public static String RFTWizardComposite_5;

    /** The rft wizard composite_6. */
    public static String RFTWizardComposite_6;

    /** The rft wizard composite_7. */
    public static String RFTWizardComposite_7;

    /** The rft wizard composite_8. */
    public static String RFTWizardComposite_8;

    /** The rft wizard composite_9. */
    public static String RFTWizardComposite_9;

    /** The rft wizard composite_10. */
    public static String RFTWizardComposite_10;

    /** The rft wizard composite_11. */
    public static String RFTWizardComposite_11;

    /** The portal settings composite_0. */
    public static String PortalSettingsComposite_0;

    /** The portal settings composite_1. */
    public static String PortalSettingsComposite_1;

    /** The portal settings composite_2. */
    public static String PortalSettingsComposite_2;

    /** The portal settings composite_3. */
    public static String PortalSettingsComposite_3;

    /** The portal settings composite_4. */
    public static String PortalSettingsComposite_4;

    /** The portal settings composite_5. */
    public static String PortalSettingsComposite_5;

    /** The portal settings composite_6. */
    public static String PortalSettingsComposite_6;

    /** The portal settings composite_7. */
    public static String PortalSettingsComposite_7;

    /** The portal settings composite_8. */
    public static String PortalSettingsComposite_8;

    /** The portal settings composite_9. */
    public static String PortalSettingsComposite_9;

    /** The portal settings composite_10. */
    public static String PortalSettingsComposite_10;

    /** The portal settings composite_11. */
    public static String PortalSettingsComposite_11;

    /** The portal settings composite_12. */
    public static String PortalSettingsComposite_12;

    /** The portal settings composite_13. */
    public static String PortalSettingsComposite_13;

    /** The portal settings composite_14. */
    public static String PortalSettingsComposite_14;

    /** The portal settings composite_15. */
    public static String PortalSettingsComposite_15;

    /** The portal settings composite_16. */
    public static String PortalSettingsComposite_16;

    /** The portal settings composite_17. */
    public static String PortalSettingsComposite_17;

    /** The portal settings composite_18. */
    public static String PortalSettingsComposite_18;

    /** The portal settings composite_19. */
    public static String PortalSettingsComposite_19;

    /** The portal settings composite_20. */
    public static String PortalSettingsComposite_20;

    /** The portal settings composite_21. */
    public static String PortalSettingsComposite_21;

    /** The portal settings composite_22. */
    public static String PortalSettingsComposite_22;

    /** The portal settings composite_23. */
    public static String PortalSettingsComposite_23;

    /** The portal settings composite_24. */
    public static String PortalSettingsComposite_24;

    /** The portal settings composite_25. */
    public static String PortalSettingsComposite_25;

    /** The portal settings composite_26. */
    public static String PortalSettingsComposite_26;

    /** The portal settings composite_27. */
    public static String PortalSettingsComposite_27;

    /** The portal settings composite_28. */
    public static String PortalSettingsComposite_28;

    /** The portal settings composite_29. */
    public static String PortalSettingsComposite_29;

    /** The portal settings composite_30. */
    public static String PortalSettingsComposite_30;

    /** The portal settings composite_31. */
    public static String PortalSettingsComposite_31;

    /** The portal settings composite_32. */
    public static String PortalSettingsComposite_32;

    /** The rft wizard composite_12. */
    public static String RFTWizardComposite_12;

    /**
     * Eclipse NLS binds each public static String field by name to the key of the same name in the
     * messages properties file named by BUNDLE_NAME, resolved for the current locale. Renaming,
     * removing or adding a field therefore needs the matching key changed in that file too, or the
     * field is left pointing at a placeholder "missing message" text instead of a translation. The
     * fields must stay public, static and non-final, since NLS assigns them by reflection when
     * this class loads. Because this block runs during class initialization, every constant is
     * already filled the first time any wizard composite reads one, and it is loaded only once per
     * class loader. The block should stay after the field declarations so the fields it fills are
     * the ones declared above. The BUNDLE_NAME value is a dotted base name that is resolved on the
     * class path, so moving the package or the properties file means changing this string to
     * match.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages( BUNDLE_NAME, Messages.class );
    }

    /**
     * Instantiates a new messages.
     */
    private Messages()
    {
        // Prevents instantiation.
    }
}
