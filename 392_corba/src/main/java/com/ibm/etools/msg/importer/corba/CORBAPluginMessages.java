/*
 * Holds the localized text for the IDL import wizard, its conversion steps and the drag-and-drop
 * tooltip as public static String fields. When the class is first loaded, the static block passes
 * BUNDLE_NAME and this class to NLS.initializeMessages. That call assigns each field the property
 * whose key equals the field name. Fields must therefore stay public, static and non-final. A
 * renamed field needs its key renamed in the properties file too, or NLS gives it a
 * missing-message placeholder instead of the text.
 */
package com.ibm.etools.msg.importer.corba;

import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * This class contains all of the message for displaying strings.
 * </p>
 */
public final class CORBAPluginMessages extends NLS {
  /**
   * Base name of the properties file. NLS turns the dots into path separators and tries
   * locale-specific variants first, so the default file is messages.properties in this package.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.corba.messages"; //$NON-NLS-1$

  // //////////////////////////////////////////////////////////
  // Wizard page for importing IDLs
  // //////////////////////////////////////////////////////////
  public static String GenMsgDefinition_WizardPage_Decision_GenFromIIOP_button;
  public static String GenMsgDefinition_WizardPage_IIOP_name;
  public static String GenMsgDefinition_WizardPage_IIOP_selectIDL_desc;

  /**
   * The _v8 fields are separate keys that sit beside the unsuffixed ones and are loaded the same
   * way; this class does not choose between them.
   */
  public static String GenMsgDefinition_WizardPage_IIOP_name_v8;
  public static String GenMsgDefinition_WizardPage_IIOP_selectIDL_desc_v8;

  public static String GenMsgDefinition_WizardPage_IDL_AddDomains;
  public static String GenMsgDefinition_WizardPage_IDL_No_File_Selected;
  public static String GenMsgDefinition_WizardPage_IDL_Overwrite_CopiedResources;

  // //////////////////////////////////////////////////////////
  // Window for conversion of IDL to MXSD
  // //////////////////////////////////////////////////////////
  public static String GenMsgDefinition_IDL_Operation_parsing;
  public static String GenMsgDefinition_IDL_Operation_validation;
  public static String GenMsgDefinition_WizardPage_IDL_error_validating;
  public static String GenMsgDefinition_WizardPage_IDL_error_parsing;
  public static String GenMsgDefinition_WizardPage_IDL_error_parsing_reason;

  public static String GenMsgDefinition_WizardPage_IDL_error_no_interface;
  public static String GenMsgDefinition_WizardPage_IDL_error_no_operation;
  public static String GenMsgDefinition_WizardPage_IIOP_errorPage_desc;

  public static String GenMsgDefinition_WizardPage_IDL_hasErrors;
  public static String GenMsgDefinition_WizardPage_IDL_hasWarnings;

  public static String GenMsgDefinition_WizardPage_IDL_Overwrite_Desc;
  public static String GenMsgDefinition_WizardPage_IDL_Overwrite_Checkbox_Info;
  public static String GenMsgDefinition_WizardPage_IDL_Overwrite_Filename;
  public static String GenMsgDefinition_WizardPage_IDL_Overwrite_File_Location;
  public static String GenMsgDefinition_WizardPage_IDL_Overwrite_Existing_Files;

  public static String GenMsgDefinition_WizardPage_IDL_Summary_Desc;
  public static String GenMsgDefinition_WizardPage_IDL_Summary_included;

  public static String GenMsgDefinition_WizardPage_IDL_Summary_single_mxsd;
  public static String GenMsgDefinition_WizardPage_IDL_Summary_mapped;
  public static String GenMsgDefinition_WizardPage_IDL_Summary_not_mapped;

  public static String GenMsgDefinition_IDL_Operation_Importing;
  public static String GenMsgDefinition_IDL_Operation_Create_MXSD;
  public static String GenMsgDefinition_IDL_Operation_Create_MXSD_beta_warning;

  public static String GenMsgDefinition_IDL_Operation_Create_MXSD_log;
  public static String GenMsgDefinition_IDL_Operation_Create_MXSD_exc;
  public static String GenMsgDefinition_IDL_Operation_copy_backup;
  public static String GenMsgDefinition_IDL_Operation_convert_to_xsd;
  public static String GenMsgDefinition_IDL_Operation_converted_includes;
  public static String GenMsgDefinition_IDL_Operation_create_message;
  public static String GenMsgDefinition_IDL_Operation_save_transformed_file;
  public static String GenMsgDefinition_IDL_Operation_save_transformed_xsdfile;
  public static String GenMsgDefinition_IDL_Operation_save_to_workspace;
  public static String GenMsgDefinition_IDL_Operation_include_IDL;
  public static String GenMsgDefinition_IDL_Operation_copy_backup_exc;
  public static String GenMsgDefinition_IDL_Operation_save_to_workspace_exc;

  /**
   * IDLDragAndDropNextSteps passes this text to NLS.bind with the dropped file's name as the only
   * argument, so the property should use {0} where the name is to appear.
   */
  public static String GenMsgDefinition_IDL_Operation_DND_tooltip;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, CORBAPluginMessages.class);
  }

  /**
   * Private so the class is never instantiated; callers read the static fields, which the static
   * block fills once per class load.
   */
  private CORBAPluginMessages() {
  }
}
