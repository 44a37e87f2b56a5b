package com.ibm.etools.j2ee.migration.validation;

import org.eclipse.osgi.util.NLS;

/**
 * Localized strings, loaded from the bundle and assigned by field name.
 */
public class ValidationMessages extends NLS {

    /**
     * Field names must match the keys in this bundle, or the field is left with a placeholder
     * text.
     */
    private static final String BUNDLE_NAME = "migvalidation"; //$NON-NLS-1$

    private ValidationMessages() {

    }

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ValidationMessages.class);
    }

    /**
     * Messages bound with NLS.bind take one argument, a nature id or a project-relative path.
     */
    public static String JEEMigrationValidation_file_missing;
    public static String JEEMigrationValidation_nature_missing;
    public static String JEEMigrationValidation_project_location;
    public static String JEEMigrationValidation_unsupported_msg1;
    public static String JEEMigrationValidation_unsupported_msg2;
    public static String Obsolete_metadata_marker_resolution;
    public static String Obsolete_metadata_found_message;
    public static String Obsolete_metadata_marker_job;


}
