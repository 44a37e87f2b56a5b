/*
 * Constants shared by the C import code: the plug-in id, an extension id, the file extension of C
 * headers, resource-bundle keys for progress task names and import report messages, and numeric
 * error codes. The String keys are resolved through C2MsgPlugin.getMSGString, which returns the
 * key itself when the bundle has no entry for it. Fields declared without modifiers are still
 * public, static and final, because every field of an interface is.
 */
package com.ibm.etools.msg.c2msg;

/**
 * Define constants for referencing plugin relevant information such as an
 * artifact unique identifier
 */
public interface IC2MsgConstants {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


	/**
	 * C2MsgPlugin.getPlugin passes this id to look up the plug-in instance, then caches the
	 * result.
	 */
	static final String PLUGIN_ID = "com.ibm.etools.msg.c2msg";

	static final String C_TYPES_EXT_ID = "com.ibm.etools.ctc.types.c2xsdAndMessages";
	
	/**
	 * Compared by C2XSD2MsgAction with IFile.getFileExtension, which returns the extension without
	 * its dot, so "types.h" matches.
	 */
	public static final String C_EXTENSION = "h";
	


	static final String NEW_BINDING_NAME = "C2Msg.NewBindingName";

	static final String NEW_COMPLEX_TYPE_NAME = "C2Msg.ComplexTypeName";
		
	public static final String DEFAULT_CWF_WINNT = "C2Msg.DefaultCWFWinNT";


	/*	 Task name */
	static final String _UI_READ_SOURCE_FILE_PROGRESS = "C2Msg.MsgDefinition.Read.Source.File.Progress";

	static final String _UI_CREATE_LOGICAL_MODEL_PROGRESS = "C2Msg.MsgDefinition.Create.Logical.Model";

	static final String _UI_CREATE_MESSAGE_DEFINITIONS_PROGRESS = "C2Msg.MsgDefinition.Create.Message.Definitions";
	
	/**
	 * C2XSD2MessageCommand.importTypes shows this task name first, before any types are imported.
	 */
	static final String _UI_CREATE_IMPORT_LANGUAGE_TYPES_PROGRESS = "C2Msg.MsgDefinition.Import.Language.Types";

	/**
	 * Shown by importTypes while populateMessageModel runs.
	 */
	static final String _UI_CREATE_POPULATE_PHYSICAL_MODEL_PROGRESS = "C2Msg.MsgDefinition.Populate.Physical.Model";
	
	/**
	 * Shown by importTypes just before saveResources.
	 */
	static final String _UI_CREATE_SAVE_RESOURCES_PROGRESS = "C2Msg.MsgDefinition.Save.Resources";
	

	/* Report Messages */

	static final String IMPORT_REPORT_COMPILE_OPTIONS_MSG = "C2Msg.Import.Report.CompileOptions";

	static final String IMPORT_REPORT_CREATE_GLOBAL_ELEMENT = "C2Msg.Import.Report.Create.Global.Element";

	static final String IMPORT_REPORT_CREATE_MSG = "C2Msg.Import.Report.Create.Msg";


	
	//errors
	static final int _ERROR_C_SRC_FILE = 234;
	/**
	 * Plain int codes beside the String keys; nothing in these files gives them any further
	 * meaning.
	 */
	static final int _ERROR_UNKNOWN = 231;
	static final int _ERROR_UNKOWN_C_SRC_FILE_ = 241;
	static final int _ERROR_DETAILS_REPORTED_BY_IMPORTER = 256;
	
	static final String IMPORT_REPORT_UPDATE_PADDING_CHARACTER_FOR_STRING = "C2Msg.Import.Report.Update.Padding.Character.For.String";

}
