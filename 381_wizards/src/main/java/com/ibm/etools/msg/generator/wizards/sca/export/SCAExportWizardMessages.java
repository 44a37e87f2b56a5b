/*
 * Holds the localized strings for the SCA export wizard, its operation and its report. The static
 * initializer fills each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching each field name to a key, so renaming a field means renaming its key too.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("nls")
public final class SCAExportWizardMessages extends NLS {
    /**
     * Base name of the properties file, resolved through this class's class loader.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.msg.generator.wizards.sca.export.messages";

    public static String SCAExport_title;

    /* Wizard Page strings */
    public static String SCAExport_wizard_title;
    /**
     * Strings for the input page, covering the description, the artifact label and its error
     * messages.
     */
    public static String SCAExport_wizard_selectInput_desc;
    public static String SCAExport_wizard_selectInput_artifact_name;
    public static String SCAExport_wizard_selectInput_error_no_input;
    public static String SCAExport_wizard_selectInput_error_markers;
    public static String SCAExport_wizard_selectInput_error_artifacts;
    
    /**
     * Strings for the output page, covering the destination choices, the overwrite option and the
     * folder and file errors.
     */
    public static String SCAExport_wizard_selectOutput_desc;
    public static String SCAExport_wizard_selectOutput_dest_label;
    public static String SCAExport_wizard_selectOutput_dest_workspace;
    public static String SCAExport_wizard_selectOutput_dest_external;
    public static String SCAExport_wizard_selectOutput_options;
    public static String SCAExport_wizard_selectOutput_options_overwrite;
    public static String SCAExport_wizard_selectOutput_error_no_workspace_dir;
    public static String SCAExport_wizard_selectOutput_error_no_workspace_selection;    
    public static String SCAExport_wizard_selectOutput_error_file_exists_error;
    public static String SCAExport_wizard_selectOutput_error_file_exists;
    public static String SCAExport_wizard_selectInput_check_for_binding;
    public static String SCAExport_wizard_selectOutput_folder_not_selected;
    public static String SCAExport_wizard_selectOutput_folder_not_exist;
    
    /* Operation strings */
    public static String SCAExport_op_initial_task;
    public static String SCAExport_op_write_to_disk;
    public static String SCAExport_Error_FilesReadOnly_Title;
    public static String SCAExport_Error_FilesReadOnly_Message;
    
 
    /* Reporting and logging */
    public static String SCAExport_log_exporting_file;
    public static String SCAExport_log_write_file;
    public static String SCAExport_log_export_done;
    public static String SCAExport_log_updated_xsd_import_path;
    /**
     * Bound with the exception message as its single argument when reading the archive fails.
     */
    public static String SCAExport_log_error_unzip;

    
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SCAExportWizardMessages.class);
    }

    /**
     * The private constructor keeps this holder from being instantiated, so it is used only
     * through its static fields.
     */
    private SCAExportWizardMessages() {
    }
}
