/*
 * Holds the plugin's user-visible texts as public static String fields, which the Eclipse NLS base
 * class fills from the properties bundle named by BUNDLE_NAME when the class is first initialised.
 * Callers either read a field directly or pass a field name to getString. getString finds the
 * matching field by reflection and returns its text, or a notice naming the key and bundle when
 * lookup fails. The private constructor keeps the class a holder of statics only.
 */
package com.ibm.etools.msg.importer.dbm;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * The presentation message catalog for this plugin.
 */
public final class DBMImporterPluginMessages extends NLS {
	/**
	 * Base name of the properties bundle that supplies every text; getString also quotes it in its
	 * fallback notice.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.dbm.messages"; //$NON-NLS-1$

	/**
	 * NLS assigns each value by matching the field name to a bundle key, so renaming a field
	 * without renaming its key leaves that field without its text.
	 */
	public static String GenMsgDefinition_WizardPage_Decision_GenFromDBM_button;
	public static String GenMsgDefinition_WizardPage_DBM_name;
	public static String GenMsgDefinition_WizardPage_DBM_desc;
	public static String GenMsgDefinition_WizardPage_DBM_name_v8;
	public static String GenMsgDefinition_WizardPage_DBM_desc_v8;
	public static String GenMsgDefinition_WizardPage_DBM_ErrorPage;
	public static String GenMsgDefinition_WizardPage_DBM_ErrorMessage_DBTableValidation;
	public static String GenMsgDefinition_WizardPage_DBM_NoErrorWarning;

	public static String GenMsgDefinition_WizardPage_DBTable_InvalidDataType;
	public static String GenMsgDefinition_WizardPage_DBTable_Missing_UDT_DistinctDataType;
	public static String GenMsgDefinition_WizardPage_DBTable_Missing_UDT_StructuredDataType;

	public static String GenMsgDefinition_WizardPage_DBM_Database_Name_NonNCName;
	public static String GenMsgDefinition_WizardPage_DBM_Schema_Name_NonNCName;
	public static String GenMsgDefinition_WizardPage_DBM_Table_Name_NonNCName;
	public static String GenMsgDefinition_WizardPage_DBM_Column_Name_NonNCName;
	// written: the error text XSDSchemaPerDBSchema.validateXMLName returns for a name that is not an XML name
	public static String GenMsgDefinition_Invalid_XML_Name;

	public static String GenMsgDefinition_WizardPage_DBM_AddDomains;
	public static String GenMsgDefinition_WizardPage_DBM_SubstituteUnknownUDT;
	public static String GenMsgDefinition_WizardPage_DBM_SubstituteForString;
	public static String GenMsgDefinition_WizardPage_DBM_SubstituteForHexBinary;

	public static String GenMsgDefinition_DBM_Operation_Create_MXSD;
	public static String GenMsgDefinition_WizardPage_Progress_Retrieving_Tables;
	public static String GenMsgDefinition_MsgDefinition_Progress_Validating_DBM;
	public static String GenDBM_WizardPage_Mset_HasNo_XMLWire_Formats_And_Namespace_Support;
	public static String GenDBM_WizardPage_Mset_HasNo_XMLWire_Formats;
	public static String GenDBM_WizardPage_Mset_HasNo_Namespace_Support;
	public static String GenDBM_WizardPage_Mset_Overwrite_CopiedResources;

	public static String GenMsgDefinition_Error_Loading_DBM_File;
	public static String GenMsgDefinition_Error_ExternalFile_DBM;
	public static String GenMsgDefinition_Error_InternalFile_NoSelection;

	public static String GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Desc;
	public static String GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Checkbox_Info;
	public static String GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Filename;
	public static String GenMsgDefinition_WizardPage_DBM_OverwriteFiles_File_Location;
	public static String GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Existing_Files;

	public static String GenMsgDefinition_WizardPage_DBM_TableChoice_Desc;
	public static String GenMsgDefinition_WizardPage_DBM_TableChoice_Select_Table;
	public static String GenMsgDefinition_WizardPage_DBM_TableView;

	// report messages
	public static String DBM_IMPORT_REPORT_WRITING_SCHEMA_TO_DISK;
	public static String DBM_IMPORT_REPORT_IMPORTING_DBM_NO_TABLE;
	public static String DBM_IMPORT_REPORT_TABLE_CHOSEN;
	public static String DBM_IMPORT_REPORT_SERIALIZING_FILE;
	public static String DBM_IMPORT_REPORT_SERIALIZATION_ERROR;
	public static String DBM_IMPORT_REPORT_ERROR_MESSAGE;
	public static String DBM_IMPORT_REPORT_PROCESS_SCHEMA;
	public static String DBM_IMPORT_REPORT_PROCESS_DISTINCT_UDT;
	public static String DBM_IMPORT_REPORT_PROCESS_STRUCTURED_UDT;
	public static String DBM_IMPORT_REPORT_CREATE_DISTINCT_UDT;
	public static String DBM_IMPORT_REPORT_CREATE_STRUCTURED_UDT;
	public static String DBM_IMPORT_REPORT_CREATE_TABLE_COMPLEX_TYPE;
	public static String DBM_IMPORT_REPORT_CREATE_TABLE_GE;
	
	public static String GenMsgDefinition_DBM_Operation_Create_MXSD_Exception;


	static {
		// Runs once when the class loads, before any field can be read, so every caller sees the
		// loaded texts rather than null.
		NLS.initializeMessages(BUNDLE_NAME, DBMImporterPluginMessages.class);
	}

	private DBMImporterPluginMessages() {
		// Do not instantiate
	}

	/**
	 * Scans every declared field of this class, private ones included. For example,
	 * getString("BUNDLE_NAME") matches the constant and returns the bundle name.
	 */
	public static String getString(String key) {
		Field[] fields = DBMImporterPluginMessages.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().equals(key)) {
				try {
					// Reflection on the static field uses a null target, and the text is run
					// through NLS.bind with a null argument before being returned.
					return (String) NLS.bind((String) fields[i].get(null), null);
				} catch (Exception e) {
					// Any exception from reading or binding the field gives the same notice as an
					// unknown key, so callers cannot tell these two cases apart.
					return "Resource key: " + key + " is missing in " + BUNDLE_NAME;
				}
			}
		}
		// Reached when no field has the given name. A null key never matches any field and yields
		// "Resource key: null is missing in" followed by the bundle name.
		return "Resource key: " + key + " is missing in " + BUNDLE_NAME;
	}

}
