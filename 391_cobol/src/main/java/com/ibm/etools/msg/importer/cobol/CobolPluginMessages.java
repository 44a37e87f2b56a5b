package com.ibm.etools.msg.importer.cobol;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the translated strings for the COBOL importer; each public static String field is filled
 * from the properties bundle whose key matches the field name exactly, so renaming a field without
 * renaming its key leaves the field unset.
 */
public final class CobolPluginMessages extends NLS {

	/**
	 * Base name of the properties bundle read at class load; it must match the bundle's package
	 * path and file name or every field stays unset.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.cobol.messages"; //$NON-NLS-1$

	/**
	 * Private so the class is only a holder for static fields and is never instantiated.
	 */
	private CobolPluginMessages() {
	}

	static {
		// Runs once when the class is first loaded and assigns every public static String field
		// below from the bundle; the fields must be public static and non-final for this
		// assignment to take effect.
		NLS.initializeMessages(BUNDLE_NAME, CobolPluginMessages.class);
	}

	/**
	 * Grouped outside the banner sections, but bound from the bundle in the same way as every
	 * other field.
	 */
	public static String Cobol2Msg_NewBindingName;


	//****************************************************************************
	//                        Message Definition/Binding Wizard Messages         *
	//****************************************************************************

	/**
	  * Type Name for a Complex Type
	  */
	public static String Cobol2Msg_ComplexTypeName;

	/**
	  * Default CWF for Win NT
	  */
	public static String Cobol2Msg_DefaultCWFWinNT;

	/**
	  * Progress message when reading the source file
	  */
	public static String Cobol2Msg_MsgDefinition_Read_Source_File_Progress;

	/**
	  * Progress message when creating the logical model
	  */
	public static String Cobol2Msg_MsgDefinition_Create_Logical_Model;

	/**
	  * Progress message when creating the message definitions
	  */
	public static String Cobol2Msg_MsgDefinition_Create_Message_Definitions;

	/**
	  * Progress message when importing the language types
	  */
	public static String Cobol2Msg_MsgDefinition_Import_Language_Types;

	/**
	  * Progress message when populating the physical model
	  */
	public static String Cobol2Msg_MsgDefinition_Populate_Physical_Model;

	/**
	  * Progress message when saving the resources
	  */
	public static String Cobol2Msg_MsgDefinition_Save_Resources;

	/**
	 * Compile options used.
	 */
	public static String Cobol2Msg_Import_Report_Compile_Options;

	/**
	 * XSD global element created.
	 */
	public static String Cobol2Msg_Import_Report_Create_Global_Element;

	/**
	 * MRM message created.
	 */
	public static String Cobol2Msg_Import_Report_Create_Msg;

	/**
	 * The following enumeration facet was created.
	 */
	public static String Cobol2Msg_Import_Report_Create_Facet_Enumeration;

	/**
	 * The following MinInclusive facet was created.
	 */
	public static String Cobol2Msg_Import_Report_Create_Facet_MinInclusive;

	/**
	 * The following MaxInclusive facet was created.
	 */
	public static String Cobol2Msg_Import_Report_Create_Facet_MaxInclusive;

	/**
	 * Unable to create the following range facets for a string.
	 */
	public static String Cobol2Msg_Import_Report_Unable_To_Create_Facets_For_String_Range;

	/**
	 * NULL value created for the following element. Following elements set to nillable.
	 */
	public static String Cobol2Msg_Import_Report_Update_Encoding_Null_Value_And_Set_Elements_To_Nillable;

	/**
	 * Pad char set for the following string and packed decimal types.
	 */
	public static String Cobol2Msg_Import_Report_Update_Padding_Character_For_String;

	/*
	 * GenMsgDefinition Wizard page
	 */
	public static String GenMsgDefinition_WizardPage_Decision_GenFromCobol_button;

	/**
	 * Title text for the generate-from-COBOL option, paired with the button label above.
	 */
	public static String GenMsgDefinition_WizardPage_Decision_GenFromCobol_Option_Title;

	/*
	 * GenCOBOLMsg Wizard page
	 */
	public static String GenMsgDefinition_WizardPage_Cobol_name;

	/**
	 * Name, description, error page and import-error texts for the COBOL selection page.
	 */
	public static String GenMsgDefinition_WizardPage_Cobol_desc;

	public static String GenMsgDefinition_WizardPage_Cobol_ErrorPage;

	public static String GenMsgDefinition_WizardPage_Cobol_ErrorMessage_ImportError;

	/*
	 * GenMsgDefinition Wizard validation messages
	 */
	public static String GenMsgDefinition_WizardPage_Cobol_Importer_Properties_Error_Msg_Invalid_Null_char;

	/**
	 * Validation texts for an invalid null or pad character on the importer properties page.
	 */
	public static String GenMsgDefinition_WizardPage_Cobol_Importer_Properties_Error_Msg_Invalid_Pad_char;

	public static String GenMsgDefinition_WizardPage_Cobol_Importer_Properties_name;

	public static String GenMsgDefinition_WizardPage_Cobol_Importer_Properties_desc;

	/*
	 * GenCOBOLImporterProperties Wizard page
	 */
	public static String GenMsgDefinition_WizardPage_Cobol_Linux_Libraries_Info;

	/**
	 * Labels and choice values for the importer properties page; each value string is shown as a
	 * selectable option.
	 */
	public static String GenMsgDefinition_WizardPage_ImporterProperties_Source_Platform;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Compiler_Label;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_CompileInfo_Label;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Storage_Title;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_ByteOrder;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_LittleEndian;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_BigEndian;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_CodePage_Label;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Floating_Point_Format_Label;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Extended_Intel_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Extended_AIX_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Extended_OS390_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Non_Extended_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_IBM_390_Hex_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Compile_Options;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Platform_Selection_Win32_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Platform_Selection_AIX_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Platform_Selection_zOS_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_External_Decimal_Sign;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_ASCII;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_EBCDIC;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_EBCDIC_Custom;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Quote;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Double;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Single;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Trunc;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Std;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Opt;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Bin;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Nsymbol;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_DBCS;

	/**
	 * Keys for the national-character options; they follow the same field-name-to-key rule as all
	 * the others.
	 */
	public static String GenMsgDefinition_WizardPage_ImporterProperties_National;

	/*
	 * Cobol Import Options
	 */
	public static String GenMsgDefinition_WizardPage_ImporterProperties_Render_Default_Values_From_Init_Values;

	/**
	 * Labels for the import options that control facets, null values and padding characters.
	 */
	public static String GenMsgDefinition_WizardPage_ImporterProperties_Create_Facets_From_Level_88;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Create_Null_Values_For_All_Fields;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Create_Null_Character_Value;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Set_Padding_Character;

	public static String GenMsgDefinition_WizardPage_ImporterProperties_Pad_Char_For_String;

	/**
	 * Last key in the bundle; new messages go in as further fields with a matching bundle key.
	 */
	public static String GenMsgDefinition_WizardPage_ImporterProperties_Pad_Char_For_Packed_Decimal;

}
