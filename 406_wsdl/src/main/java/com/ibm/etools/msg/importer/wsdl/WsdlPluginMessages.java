/*
 * Holds the localized text for the WSDL importer's wizard pages, errors, progress and import
 * reports as public static String fields, one per key in the messages bundle. When the class is
 * loaded, its static initializer has Eclipse NLS read the bundle and copy each entry into the
 * field with the same name. Callers either read a field directly or pass a key name to getString.
 * getString finds the field by reflection and returns a fixed "missing" text instead of throwing
 * when no field matches or reading it fails.
 */
package com.ibm.etools.msg.importer.wsdl;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public final class WsdlPluginMessages extends NLS {

	/**
	 * Base name of the properties bundle that the static initializer hands to
	 * NLS.initializeMessages. It is also quoted in the fallback text of getString. Changing it
	 * moves every field below to a different properties file.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.wsdl.messages"; //$NON-NLS-1$

	/**
	 * Each field name below must match a key in the bundle exactly, because NLS fills fields by
	 * name. Renaming a field without renaming its key leaves that field without its translated
	 * text.
	 */
	public static String GenMsgDefinition_WizardPage_Decision_GenFromWSDL_button;

	public static String GenMsgDefinition_WizardPage_WorkbenchFiles_Label;

	public static String GenMsgDefinition_WizardPage_WSDL_name;

	public static String GenMsgDefinition_WizardPage_WSDL_desc;

	public static String GenMsgDefinition_WizardPage_WSDLv8_name;

	public static String GenMsgDefinition_WizardPage_WSDLv8_desc;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorPage;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_UnSupportedFeatures;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_wsdl20;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_WSIValidation;

	public static String GenMsgDefinition_WizardPage_WSDL_WarningMessage_WSIValidation;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_MultiRPCEncSoap12;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_InvalidBinding;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_InvalidBinding_SOAPJMS;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_InvalidBinding_RPC;

	public static String GenMsgDefinition_WizardPage_WSDL_ErrorMessage_InvalidBinding_NoServicePort;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportError;

	public static String GenMsgDefinition_WizardPage_WSDL_DuplicateOperationError;

	public static String GenMsgDefinition_WizardPage_WSDL_CreateBackup;

	public static String GenMsgDefinition_WizardPage_WSDL_AddDomains;

	public static String GenMsgDefinition_MsgDefinition_Progress_Validate_WSDL;

	public static String GenMsgDefinition_MsgDefinition_Progress_Importing_WSDL;

	public static String GenMsgDefinition_MsgDefinition_Progress_REmoveUnusedImports;

	public static String GenWsdlDefinition_WizardPage_Mset_HasNo_XMLWire_Formats_And_Namespace_Support;

	public static String GenWsdlDefinition_WizardPage_Mset_HasNo_XMLWire_Formats;

	public static String GenWsdlDefinition_WizardPage_Mset_HasNo_Namespace_Support;

	public static String GenWsdlDefinition_WizardPage_Mset_Overwrite_CopiedResources;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Label;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Add_Label;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Remove_Label;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_ClearAll_Label;

	public static String GenMsgDefinition_Error_Loading_WSDL_File;

	public static String GenMsgDefinition_Error_Loading_WSDL_Schema;

	public static String GenMsgDefinition_Error_Loading_reimport_WSDL;

	public static String GenMsgDefinition_Error_ExternalFile_DNE;

	public static String GenMsgDefinition_Error_InternalFile_NoSelection;

	public static String GenMsgDefinition_Error_Loading_WSDL_JMS_URI_invalid;

	public static String GenMsgDefinition_Error_Loading_WSDL_JMS_URI_missing_variant;

	public static String GenMsgDefinition_Error_Loading_WSDL_JMS_URI_missing_destination;

	public static String GenMsgDefinition_Error_Loading_DeployableWSDL_Into_AppLib;

	public static String GenMsgDefinition_Error_Loading_DeployableWSDL_Into_Service;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Add_Shell_Title;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Add_Shell_Message;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Add_Shell_BrowseButton;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Add_Shell_Browse_Title;

	public static String GenMsgDefinition_WizardPage_WSDL_ImportPath_Add_Shell_Browse_Message;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_Desc;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_Group1_Text;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_Group1_NsLabel;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_Group1_NsPrefixLabel;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_Empty_Prefix;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_Clashing_Prefix;

	public static String GenMsgDefinition_WizardPage_WSDL_NsSelection_XSD_Prefix;

	public static String GenMsgDefinition_WizardPage_WSDL_OverwriteFiles_Desc;

	public static String GenMsgDefinition_WizardPage_WSDL_OverwriteFiles_Checkbox_Info;

	public static String GenMsgDefinition_WizardPage_WSDL_OverwriteFiles_Filename;

	public static String GenMsgDefinition_WizardPage_WSDL_OverwriteFiles_File_Location;

	public static String GenMsgDefinition_WizardPage_WSDL_OverwriteFiles_Existing_Files;

	public static String GenMsgDefinition_WizardPage_WSDL_BindingChoice_Desc;

	public static String GenMsgDefinition_WizardPage_WSDL_BindingChoice_Select_Binding;

	public static String GenMsgDefinition_WizardPage_WSDL_BindingChoice_error_unselected_binding;

	public static String GenMsgDefinition_WizardPage_WSDL_BindingChoice_error__canSelectOnlyOne;

	public static String GenMsgDefinition_WizardPage_WSDL_BindingChoice_warn_mismatched_transports;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_Action_Label;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_Action_Info;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_Action_Ignore;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_Action_Warn;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_Action_Fail;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_Message;

	public static String GenWsdlDefinition_WizardPage_WSDL_Wsi_Validation_Failure_LineColumnInfo;

	/**
	 * The upper-case fields are filled the same way as the rest. Only the field name has to match
	 * the key, so their different naming style makes no difference to loading.
	 */
	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL;

	public static String WSDL_IMPORT_REPORT_CREATING_WSDL_SCHEMA;

	public static String WSDL_IMPORT_REPORT_WRITING_SCHEMA_TO_DISK;

	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_BINDING;

	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL_SINGLE_BINDING;

	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL_UNSUPPORTED_SOAP_NAMESPACE;

	public static String WSDL_IMPORT_REPORT_REMOVING_USELESS_IMPORT;

	public static String WSDL_IMPORT_REPORT_BINDING_CHOSEN;

	public static String WSDL_IMPORT_REPORT_SERIALIZING_FILE;

	public static String WSDL_IMPORT_REPORT_SERIALIZATION_ERROR;

	public static String WSDL_IMPORT_REPORT_WSI_IGNORE_MESSAGE;

	public static String WSDL_IMPORT_REPORT_WSI_WARN_MESSAGE;

	public static String WSDL_IMPORT_REPORT_WSI_ERROR_MESSAGE;

	public static String WSDL_IMPORT_REPORT_WSI_MESSAGE;

	public static String WSDL_IMPORT_REPORT_WRITE_WSDL;

	public static String WSDL_IMPORT_REPORT_REMOVE_XSD_IMPORT;

	/**
	 * These fields are also reachable by name through getString. A caller that builds key strings
	 * at run time depends on these exact spellings.
	 */
	public static String MSD_FROM_WSDL_DRAG_DROP_TIP_title;

	public static String MSD_FROM_WSDL_DRAG_DROP_TIP_message;

	public static String MSD_FROM_WSDL_DRAG_DROP_TIP_toggle;

	public static String WSDL_Autofix_ReimportArtifacts;

	public static String WSDL_ReImportWizard_title;

	public static String WSDL_ReImportWizard_desc;

	public static String WSDL_IMPORT_ERROR_MSG_USER_CANCELED;

	public static String GenMsgDefinition_WizardPage_WSDL_Invalid_URL_MSG;

	/**
	 * Fields declared after this point are loaded by the same static initializer. Declaration
	 * order does not matter to NLS or to getString.
	 */
	public static String IMPORT_SAVE_URL;

	public static String IMPORT_SAVE_URLTREE_TOOLTIP;

	public static String IMPORT_SAVE_FILEPATH_LABEL;

	public static String IMPORT_SAVE_EDIT;

	public static String WSDL_IMPORT_UNABLE_TO_CREATE_SSL_CONTEXT;

	public static String WSDL_IMPORT_UNABLE_TO_INIT_SSL_CONTEXT;

	public static String GenMsgDefinition_WizardPage_WSDLSourceSelection_locateInFileSystemOrURL;

	public static String GenMsgDefinition_WizardPage_WSDLSourceSelection_locateInFileSystem;

	public static String GenMsgDefinition_WizardPage_WSDLSourceSelection_FromURL;

	public static String GenMsgDefinition_WizardPage_WSDL_Invalid_Remote_URL;

	public static String GenMsgDefinition_Info_IgnoreFolder;

	public static String GenMsgDefinition_Error_RemoteFolder;

	public static String REMOTE_RESOURCE_DOWNLOADING;

	public static String DOWNLOADED_RESOURCE_EMPTY;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, WsdlPluginMessages.class);
	}


	/**
	 * Looks a message up by its key name at run time, for callers that hold the key as a string
	 * rather than using the field. It walks this class's declared fields, reads the first one
	 * whose name equals the key, and passes that value through NLS.bind. A key with no matching
	 * field, such as "Unknown", returns the fallback text "Resource key: Unknown is missing in"
	 * followed by the bundle name.
	 */
	public static String getString( String key )
	{
	    // getDeclaredFields includes the private BUNDLE_NAME constant. It can be read here because
	    // the reflective access comes from this same class, so asking for "BUNDLE_NAME" returns
	    // the bundle name itself.
	    Field[] field = WsdlPluginMessages.class.getDeclaredFields();
        for (int i = 0; i < field.length; i++) {
            // Field names within one class are unique, so at most one field can match. The loop
            // returns at the first match.
            if(field[i].getName().equals(key))
            {
                try {

                    // Static fields need no instance, so get(null) reads the loaded value. Any
                    // exception from the read, the cast or the bind is caught below and becomes
                    // the fallback text, so this method does not throw.
                    return NLS.bind((String) field[i].get(null), null);
                } catch (Exception e) {

                    // Same fallback as after the loop, so a caller cannot tell a failed read from
                    // an unknown key.
                    return "Resource key: " + key + " is missing in " + BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        // Reached only when no declared field has the given name.
        return "Resource key: " + key + " is missing in " + BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * NLS classes are used only through their static fields and methods. Keeping the constructor
	 * private stops instances from being created.
	 */
	private WsdlPluginMessages() {
	    // the contructor has to be private
	}

}
