package com.ibm.etools.msg.cobol2msg;

import org.eclipse.osgi.util.NLS;

/**
 * Instances of Cobol2MsgPluginMessages represent strings used by the Cobol2Msg plugin.
 */
public final class  Cobol2MsgPluginMessages extends NLS {

	//The name of the resource bundle for locale resources.
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.cobol2msg.messages"; //$NON-NLS-1$

	/**
	 * Each public static String is filled by NLS from the bundle key of the same name; renaming a
	 * field without renaming its key leaves it without its text.
	 */
	public static String Cobol2Msg_NewBindingName;
	public static String Cobol2Msg_ComplexTypeName;
	public static String Cobol2Msg_DefaultCWFWinNT;

	public static String Cobol2Msg_MsgDefinition_Read_Source_File_Progress;
	public static String Cobol2Msg_MsgDefinition_Create_Logical_Model;
	public static String Cobol2Msg_MsgDefinition_Create_Message_Definitions;
	public static String Cobol2Msg_MsgDefinition_Import_Language_Types;
	public static String Cobol2Msg_MsgDefinition_Populate_Physical_Model;
	public static String Cobol2Msg_MsgDefinition_Save_Resources;

	public static String Cobol2Msg_Import_Report_Compile_Options;
	
	public static String Cobol2Msg_Import_Report_Create_Global_Element;
	public static String Cobol2Msg_Import_Report_Create_Msg;
	
	public static String Cobol2Msg_Import_Report_Create_Facet_Enumeration;
	public static String Cobol2Msg_Import_Report_Create_Facet_MinInclusive;
	public static String Cobol2Msg_Import_Report_Create_Facet_MaxInclusive;
	public static String Cobol2Msg_Import_Report_Unable_To_Create_Facets_For_String_Range;

	public static String Cobol2Msg_Import_Report_Update_Encoding_Null_Value_And_Set_Elements_To_Nillable;
	
	/**
	 * Static block to load resources from the bundle.
	 */
	static {
		// Must run before any field is read; constants in ICobol2MsgConstants copy these fields,
		// so they see the loaded text only because this class initializes first.
		NLS.initializeMessages(BUNDLE_NAME, Cobol2MsgPluginMessages.class);
	}

    /**
     * Constructor.  Private because this class contains only static references to external messages. 
     */
	private Cobol2MsgPluginMessages() {
	}
}
