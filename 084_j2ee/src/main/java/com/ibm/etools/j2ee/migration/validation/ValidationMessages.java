/*
 * Exposes the localized texts of this package as static String fields. They are filled from the
 * migvalidation properties bundle when the class is first initialized. NLS.initializeMessages
 * matches each field to the bundle key with the same name, so a field and its key must be renamed
 * together. Callers read the fields directly and pass the texts that have placeholders to
 * NLS.bind, as LegacyWorkspaceValidator and ObsoleteMetadataValidator do.
 */
package com.ibm.etools.j2ee.migration.validation;

import org.eclipse.osgi.util.NLS;

/**
 * The fields must stay public, static and non-final, because initializeMessages assigns only
 * fields with exactly those modifiers.
 */
public class ValidationMessages extends NLS {

    /**
     * NLS turns the dots of a bundle name into folders and loads the properties file through this
     * class's loader. This name therefore points at migvalidation.properties at the root of the
     * class path, with locale variants chosen by NLS.
     */
    private static final String BUNDLE_NAME = "migvalidation"; //$NON-NLS-1$

    /**
     * The private constructor keeps the class from being instantiated. The static block that
     * follows runs once, on class initialization, before any field can be read.
     */
    private ValidationMessages() {

    }

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ValidationMessages.class);
    }

    /**
     * Bound with a project-relative file path, e.g.
     * .settings/org.eclipse.wst.common.project.facet.core.xml when the facet settings file is
     * missing.
     */
    public static String JEEMigrationValidation_file_missing;
    /**
     * Bound with a nature ID: either the module nature from IModuleConstants or the facet core
     * nature.
     */
    public static String JEEMigrationValidation_nature_missing;
    /**
     * Bound with the project name and used as the location of the obsolete metadata message.
     */
    public static String JEEMigrationValidation_project_location;
    /**
     * Reported unbound as the first headline error for an unsupported project; msg2 is reported
     * right after it, before the indented sub-errors.
     */
    public static String JEEMigrationValidation_unsupported_msg1;
    public static String JEEMigrationValidation_unsupported_msg2;
    public static String Obsolete_metadata_marker_resolution;
    /**
     * Bound with the project name; it becomes the text of the single message
     * ObsoleteMetadataValidator adds per run.
     */
    public static String Obsolete_metadata_found_message;
    public static String Obsolete_metadata_marker_job;

    /**
     * NLS needs no particular order among the fields. If a key is absent from the bundle, its
     * field holds a placeholder text naming that key, and NLS logs a warning instead of failing.
     */
    public static String AppClientConsistencyValidator_consistent_versions;
    public static String AppClientConsistencyValidator_contains_file;
    public static String AppClientConsistencyValidator_failed_appclient_xml_load;
    public static String AppClientConsistencyValidator_inconsistent_versions;
    public static String AppClientConsistencyValidator_not_app_client;
    public static String AppClientConsistencyValidator_success_appclient_xml_load;
    public static String AppClientForwardValidator_app_levels_consistent;
    public static String AppClientForwardValidator_app_levels_inconsistent;
    public static String AppClientForwardValidator_app_missing_j2ee_file;
    public static String AppClientForwardValidator_found_backlevel_nature;
    public static String AppClientForwardValidator_not_backlevel_compat;
    public static String ComponentConsistencyValidator_both_exist;
    public static String ComponentConsistencyValidator_file_exists;
    public static String ComponentConsistencyValidator_file_missing;
    public static String ComponentConsistencyValidator_loaded_component_model_failed;
    public static String ComponentConsistencyValidator_loaded_component_model_success;
    public static String ComponentConsistencyValidator_nature_exists;
    public static String ComponentConsistencyValidator_nature_missing;
    public static String ComponentConsistencyValidator_neither_exist;
    public static String ComponentConsistencyValidator_ref_component_found;
    public static String ComponentConsistencyValidator_ref_component_not_found;
    public static String ComponentConsistencyValidator_ref_proj_closed;
    public static String ComponentConsistencyValidator_ref_proj_not_found;
    public static String ConnectorConsistencyValidator_contains_dd_file;
    public static String ConnectorConsistencyValidator_failed_xml_load;
    public static String ConnectorConsistencyValidator_not_connector_project;
    public static String ConnectorConsistencyValidator_success_xml_load;
    public static String ConnectorConsistencyValidator_versions_inconsistent;
    public static String ConnectorConsistencyValidator_versions_match;
    public static String ConnectorForwardValidator_connector_j2ee_file_missing;
    public static String ConnectorForwardValidator_connector_version_inconsistency;
    public static String ConnectorForwardValidator_connector_versions_consistent;
    public static String ConnectorForwardValidator_found_backlevel_connector_nature;
    public static String ConnectorForwardValidator_not_backlevel_connector;
    public static String EJBFowardValidator_ejb_j2ee_file_missing;
    public static String EJBFowardValidator_ejb_version_inconsistency;
    public static String EJBFowardValidator_ejb_versions_consistent;
    public static String EJBFowardValidator_found_backlevel_ejb_nature;
    public static String EJBFowardValidator_not_backlevel_ejb;
    public static String FacetConsistencyValidator_loaded_faceted_proj_failed;
    public static String FacetConsistencyValidator_loaded_faceted_proj_success;
    public static String J2EEMigrationValidation_add_dependency;
    public static String J2EEMigrationValidation_check_facets;
    public static String J2EEMigrationValidation_component_migration_failed;
    public static String J2EEMigrationValidation_contains_facet;
    public static String J2EEMigrationValidation_facet_migration_failed;
    public static String J2EEMigrationValidation_facet_not_present;
    public static String J2EEMigrationValidation_facets_not_contained;
    public static String J2EEMigrationValidation_failed_component_model_load;
    public static String J2EEMigrationValidation_failed_facet_load;
    public static String J2EEMigrationValidation_failed_facet_model_load;
    public static String J2EEMigrationValidation_finished_facet_check;
    public static String J2EEMigrationValidation_found_file;
    public static String J2EEMigrationValidation_imcompat_facet;
    public static String J2EEMigrationValidation_nonexisting_facet;
    public static String J2EEMigrationValidation_not_component_project;
    public static String J2EEMigrationValidation_not_faceted_project;
    public static String J2EEMigrationValidation_not_properly_mapped;
    public static String J2EEMigrationValidation_not_recognized_component_proj;
    public static String J2EEMigrationValidation_remove_obsolete_data;
    public static String J2EEMigrationValidation_reopen_workspace;
    public static String J2EEMigrationValidation_required_facet_missing;
    public static String J2EEMigrationValidation_successful_component_model_load;
    public static String J2EEMigrationValidation_successful_facet_load;
    public static String OrphanedJ2EEValidator_j2ee_ear_consistent;
    public static String OrphanedJ2EEValidator_j2ee_file_consistent;
    public static String OrphanedJ2EEValidator_modulemaps_should_exist;
    public static String OrphanedJ2EEValidator_no_backlevel_delete;
    public static String OrphanedJ2EEValidator_no_backlevel_natures;
    public static String OrphanedJ2EEValidator_no_modulemaps_found;
    public static String OrphanedJ2EEValidator_no_modulemaps_remove_compat;
    public static String OrphanedJ2EEValidator_not_ear_project;
    public static String OrphanedJ2EEValidator_remove_backward_compat;
    public static String OrphanedJ2EEValidator_remove_old_natures;
    public static String OrphanedJ2EEValidator_valid_j2ee_file;
    public static String OrphanedJ2EEValidator_valid_websettings;
    public static String OrphanedJ2EEValidator_websettings_file_consistent;
    public static String WebConsistencyValidator_contains_file;
    public static String WebConsistencyValidator_failed_xml_load;
    public static String WebConsistencyValidator_found_null_weblib;
    public static String WebConsistencyValidator_found_weblib_proj;
    public static String WebConsistencyValidator_not_web_project;
    public static String WebConsistencyValidator_success_xml_load;
    public static String WebConsistencyValidator_versions_differ;
    public static String WebConsistencyValidator_versions_equal;
    public static String WebConsistencyValidator_weblib_ref_closed_proj;
    public static String WebConsistencyValidator_weblib_ref_missing_proj;
    public static String WebForwardValidator_backlevel_web_nature;
    public static String WebForwardValidator_checking_weblib_dependencies;
    public static String WebForwardValidator_component_missing_weblib;
    public static String WebForwardValidator_dependent_facet_invalid;
    public static String WebForwardValidator_dependent_facet_valid;
    public static String WebForwardValidator_dependent_type_invalid;
    public static String WebForwardValidator_dependent_type_valid;
    public static String WebForwardValidator_finished_weblib_check;
    public static String WebForwardValidator_missing_j2ee_file;
    public static String WebForwardValidator_not_backlevel_web;
    public static String WebForwardValidator_verified_dependency;
    public static String WebForwardValidator_web_facet_consistent;
    public static String WebForwardValidator_web_facet_inconsistent;
    public static String WebForwardValidator_weblib_dependent_unresolved;
    public static String WebForwardValidator_weblib_not_component_proj;
    public static String WebForwardValidator_websettings_missing;
    public static String WebForwardValidator_websettings_weblib_closed;
    public static String WebForwardValidator_websettings_weblib_unresolved;

}
