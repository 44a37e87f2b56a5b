package com.ibm.etools.msg.importer.c;

/**
 * Holds the C importer's user-facing strings, each taken from a CPluginMessages field. Every field
 * here is static final, so it captures the message text once, when this class is initialized, and
 * never reads it again.
 */
@SuppressWarnings("javadoc")
public class ICImporterConstants {

	/**
	 * Static notice string kept as a field; no import logic reads it.
	 */
	final public static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Inc. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Inc.";

	/**
	 * Public no-argument constructor. Every other member is static, so callers do not need an
	 * instance to reach the strings.
	 */
	public ICImporterConstants() {
		// Calls the Object constructor only; there is no state to set up.
		super();
	}

	//Generate From C.
	public static final String _UI_WIZARD_PAGE_GEN_FROM_C_LABEL = CPluginMessages.GenMsgDefinition_WizardPage_Decision_GenFromC_button;

	// C importer supported file extensions
	public static final String C_FILE_EXTENSION_H = "h";
	/**
	 * Extensions are written in lower case without a leading dot. A case-sensitive match against
	 * them would not accept forms such as "H".
	 */
	public static final String C_FILE_EXTENSION_C = "c";
	/**
	 * Third accepted extension, alongside "h" and "c".
	 */
	public static final String C_FILE_EXTENSION_CCS = "ccs";
	
	/**
	 * Unspecified for compiler, Unspecified value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_UNSPECIFIED_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_Unspecified_Value;

	/**
	 * Microsoft Visual C Compiler value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_MSVC_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_Msvc_Value;

	/**
	 * Intel C++ Compiler value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_ICC_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_icc_Value;

	/**
	 * Gnu C Compiler value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_GCC_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_AIXgcc_Value;

	/**
	 * AIX XL C Compiler value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_XLC_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_AIXxlc_Value;

	/**
	 * OS/390 Compiler value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_OS390_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_OS390_Value;

	/**
	 * ISO 8859-1 value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_ISO_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Codepage_ISO_Value;

	/**
	 * CP037 value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_CP037_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Codepage_CP037_Value;

	/**
	 * CP1252 value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_CP1252_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Codepage_CP1252_Value;

	/**
	 * IEEE Extended Intel value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_INTEL_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Extended_Intel_Value;

	/**
	 * IEEE Extended AIX value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_AIX_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Extended_AIX_Value;

	/**
	 * IEEE Extended OS/390 value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_OS390_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Extended_OS390_Value;

	/**
	 * IEEE Non-Extended value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_NON_EXTENDED_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_IEEE_Non_Extended_Value;

	/**
	 * 390 Hexadecimal value
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IBM_390_HEX_VALUE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_IBM_390_Hex_Value;

	/**
	 * Compiler Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_LABEL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compiler_Label;

	/**
	 * Codepage Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_LABEL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_CodePage_Label;

	/**
	 * Floating Point Format Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_FLOATING_POINT_FORMAT_LABEL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Floating_Point_Format_Label;

	/**
	 * Source Platform.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SOURCE_PLATFORM = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Source_Platform;

	/**
	 * Compileinfo Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILEINFO_LABEL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_CompileInfo_Label;

	/**
	 * Byte Order Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BYTEORDER = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_ByteOrder;

	/**
	 * Little Endian Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_LITTLEENDIAN = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_LittleEndian;

	/**
	 * Big Endian Label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BIGENDIAN = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_BigEndian;

	/**
	 * Storage Title label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STORAGE_TITLE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Storage_Title;

	/**
	 * Wizard page title.
	 */
	public static final String _UI_WIZARD_PAGE_C_TITLE = CPluginMessages.GenMsgDefinition_WizardPage_C_name;

	/**
	 * Wizard page description.
	 */
	public static final String _UI_WIZARD_PAGE_C_DESC = CPluginMessages.GenMsgDefinition_WizardPage_C_desc;

	/**
	 * Error page label.
	 */
	public static final String _UI_WIZARD_PAGE_C_ERROR_PAGE = CPluginMessages.GenMsgDefinition_WizardPage_C_ErrorPage;

	/**
	 * This is the error message for import error.
	 */
	public static final String _UI_WIZARD_PAGE_C_ERROR_MESSAGE_IMPORT_ERROR = CPluginMessages.GenMsgDefinition_WizardPage_C_ErrorMessage_ImportError;

	/**
	 * This is the error message for an invalid pad character in the
	 * Importer Properties.
	 */
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_ERROR_MSG_INVALID_PAD_CHAR = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Properties_Error_Msg_Invalid_Pad_char;

	/**
	 * Option Tab Address Size label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ADDRESSSIZE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_AddressSize;

	/**
	 * Option Tab 32bit Address Size label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_32BIT = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_32Bit;

	/**
	 * Option Tab 64bit Address Size label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_64BIT = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_64Bit;

	/**
	 * Option Tab 128bit Size of long double label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_128BIT = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_128Bit;

	/**
	 * Option Tab Alignment Rule label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ALIGNMENTRULE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_AlignmentRule;

	/**
	 * Option Tab Natural Alignment Rule label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NATURAL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Natural;

	/**
	 * Option Tab Power Alignment Rule label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_POWER = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Power;

	/**
	 * Option Tab Packed Alignment Rule label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PACKED = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Packed;

	/**
	 * Option Tab Pack Level label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PACKLEVEL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_PackLevel;

	/**
	 * Option Tab Size of Enum label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ENUMSIZE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_EnumSize;

	/**
	 * Option Tab Compact label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPACT = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Compact;

	/**
	 * Option Tab SLD label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SLD = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_SLD;

	/**
	 * Label for update include path button
	 */
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_UPDATE_INCLUDE_PATH_LABEL = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Update_Include_Path_Label ;
	
	/**
	 * Options Tab label.
	 */
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_OPTIONS_TITLE = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Options_Title;

	/**
	 * Header Style option label.
	 */
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_HEADER_STYLE_OPTION = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Header_Style_Option;

	/**
	 * String encoding label.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STRING_ENCODING = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_StringEncoding;
	
	/**
	 * Label for the null string encoding.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STRING_ENCODING_NULL = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_StringEncodingNull;
	
	/**
	 * Label for the space string encoding.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STRING_ENCODING_SPACE = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_StringEncodingSpace;
	
	/**
	 * Label for the string pad character setting. An invalid entry there is reported with the
	 * INVALID_PAD_CHAR message above.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PAD_CHAR_FOR_STRINGS = CPluginMessages.GenMsgDefinition_WizardPage_ImporterProperties_Pad_Char_For_String;
	
	/**
	 * Label that specifies the WizardPage title
	 */
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_TITLE = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Properties_name; 
	
	/**
	 * Label that specifies the WizardPage description
	 */
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_DESC = CPluginMessages.GenMsgDefinition_WizardPage_C_Importer_Properties_desc; 
	
	/**
	 * Message about the message set's text IDOC wire format. It takes its text from the message
	 * key named here.
	 */
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_TEXT_IDOC_WIRE_FORMAT = CPluginMessages.GenMsgDefinition_WizardPage_Mset_HasNo_Text_IDOC_Format; 

}
