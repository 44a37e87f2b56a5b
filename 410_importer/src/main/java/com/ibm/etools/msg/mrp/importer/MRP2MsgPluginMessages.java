package com.ibm.etools.msg.mrp.importer;

import org.eclipse.osgi.util.NLS;

/**
 * A custom NLS class for the MRP2Msg plugin.
 * 
 * 
 */
public final class MRP2MsgPluginMessages extends NLS {

	/**
	 * This resolves to messages.properties and its locale variants in this package. Each key in
	 * those files must exactly match a public static String field name below. Where a key is
	 * missing, NLS assigns a "missing message" text instead of leaving the field null.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.mrp.importer.messages"; //$NON-NLS-1$

	/**
	 * Representing the file count
	 */
	public static String MRP2Msg_Report_Summary_FileCount;
	
	/**
	 * Representing the error count
	 */
	public static String MRP2Msg_Report_Summary_ErrorCount;
	
	/**
	 * Representing the warning count
	 */
	public static String MRP2Msg_Report_Summary_WarningCount;

	/**
	 * Representing the summary object count
	 */
	public static String MRP2Msg_Report_Summary_ObjectCount;

	/**
	 * Representing the summary elapsed time
	 */
	public static String MRP2Msg_Report_Summary_ElapsedTime;

	/**
	 * Representing the export file
	 */
	public static String MRP2Msg_Report_Info_ExportFile;

	/**
	 * Representing the message set
	 */
	public static String MRP2Msg_Report_Info_MessageSet;

	/**
	 * Representing the category
	 */
	public static String MRP2Msg_Report_Info_Category;

	/**
	 * Representing the global complex type
	 */
	public static String MRP2Msg_Report_Info_GlobalComplexType;

	/**
	 * Representing the local complex type
	 */
	public static String MRP2Msg_Report_Info_LocalComplexType;

	/**
	 * Representing the global group
	 */
	public static String MRP2Msg_Report_Info_GlobalGroup;

	/**
	 * Representing the local group
	 */
	public static String MRP2Msg_Report_Info_LocalGroup;

	/**
	 * Representing the local simple type
	 */
	public static String MRP2Msg_Report_Info_LocalSimpleType;

	/**
	 * Representing the global element
	 */
	public static String MRP2Msg_Report_Info_GlobalElement;

	/**
	 * Representing the message element
	 */
	public static String MRP2Msg_Report_Info_MessageElement;

	/**
	 * Representing the message
	 */
	public static String MRP2Msg_Report_Info_Message;

	/**
	 * Representing the CWF
	 */
	public static String MRP2Msg_Report_Info_CWF;

	/**
	 * Representing the XML
	 */
	public static String MRP2Msg_Report_Info_XML;

	/**
	 * Representing the TDS
	 */
	public static String MRP2Msg_Report_Info_TDS;

	/**
	 * Representing the local element
	 */
	public static String MRP2Msg_Report_Info_LocalElement;

	/**
	 * Representing the element ref
	 */
	public static String MRP2Msg_Report_Info_ElementRef;

	/**
	 * Representing the message element ref
	 */
	public static String MRP2Msg_Report_Info_MessageElementRef;

	/**
	 * Representing the group ref
	 */
	public static String MRP2Msg_Report_Info_GroupRef;

	/**
	 * Representing the simple type element
	 */
	public static String MRP2Msg_Report_Info_SimpleTypeElement;

	/**
	 * Representing the message ref
	 */
	public static String MRP2Msg_Report_Info_MessageRef;

	/**
	 * Representing the model file
	 */
	public static String MRP2Msg_Report_Info_ModelFile;

	/**
	 * Representing the replace project
	 */
	public static String MRP2Msg_Report_Info_ReplaceProject;

	/**
	 * Representing the base type local complex type
	 */
	public static String MRP2Msg_Report_Info_BaseTypeLocalComplexType;

	/**
	 * Representing the base type element
	 */
	public static String MRP2Msg_Report_Info_BaseTypeElement;

	/**
	 * Representing the parameter d
	 */
	public static String MRP2Msg_Report_Parameter_d;

	/**
	 * Representing the parameter data
	 */
	public static String MRP2Msg_Report_Parameter_data;

	/**
	 * Representing the parameter v
	 */
	public static String MRP2Msg_Report_Parameter_v;

	/**
	 * Representing the parameter g
	 */
	public static String MRP2Msg_Report_Parameter_g;

	/**
	 * Representing the parameter rm
	 */
	public static String MRP2Msg_Report_Parameter_rm;

	/**
	 * Representing the parameter a
	 */
	public static String MRP2Msg_Report_Parameter_a;

	/**
	 * Representing the parameter part
	 */
	public static String MRP2Msg_Report_Parameter_part;

	/**
	 * Representing the parameter pl
	 */
	public static String MRP2Msg_Report_Parameter_pl;

	/**
	 * Prevents instantiation of the messages class
	 */
	private MRP2MsgPluginMessages() {
	}

	/**
	 * Loads the message strings from the bundle
	 */
	static {
		// This runs once, when the class is initialized, for example on first access through the
		// constants interface. It fills the fields by reflection, which is why they are public,
		// static and not final. Making them final would stop the values from being assigned. Code
		// that reads the fields during this initializer would see null.
		NLS.initializeMessages(BUNDLE_NAME, MRP2MsgPluginMessages.class);
	}

}
