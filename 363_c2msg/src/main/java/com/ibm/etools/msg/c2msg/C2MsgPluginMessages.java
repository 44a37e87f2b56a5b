/*
 * Holds localized text for the C-to-message importer. When the class loads, NLS.initializeMessages
 * gives each public static String field the value of the same-named key in the properties bundle,
 * so callers just read the fields.
 */
package com.ibm.etools.msg.c2msg;

import org.eclipse.osgi.util.NLS;

/**
 * The class used for initializing property file
 * 
 */
public final class C2MsgPluginMessages extends NLS {

	/**
	 * Base name of the properties bundle, which NLS resolves to messages.properties in this
	 * package along with its locale variants.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.c2msg.messages"; //$NON-NLS-1$ 

	/**
	 * Private so the class is only used through its static fields.
	 */
	private C2MsgPluginMessages() {
	}

	// Messages
	public static String C2Msg_NewBindingName;
	public static String C2Msg_ComplexTypeName;
	public static String C2Msg_DefaultCWFWinNT;
	public static String C2Msg_MsgDefinition_Read_Source_File_Progress;
	public static String C2Msg_MsgDefinition_Create_Logical_Model;
	public static String C2Msg_MsgDefinition_Create_Message_Definitions;
	public static String C2Msg_MsgDefinition_Import_Language_Types;
	public static String C2Msg_MsgDefinition_Populate_Physical_Model;
	public static String C2Msg_MsgDefinition_Save_Resources;


	//Import Report messages 
	public static String C2Msg_Import_Report_CompileOptions;
	public static String C2Msg_Import_Report_Create_Global_Element;
	public static String C2Msg_Import_Report_Create_Msg;
	public static String C2Msg_Import_Report_Update_Padding_Character_For_String;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, C2MsgPluginMessages.class);
	}

}
