/*
 * Holds string keys for localized text rather than the text itself. Callers pass them to the
 * plugin's getString, as MRMessageHelper does with NEW_MESSAGE_PREFIX.
 */
package com.ibm.etools.msg.coremodel.utilities;

public interface ICoreModelUtilitiesNLConstants {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with IBM Corp.";
	
	/**
	 * The key text is MSGModel.FileNotFound, which does not match the constant's name, so a
	 * properties file must define that exact key.
	 */
	public static final String	FILE_DELETED_ON_FILESYSTEM = "MSGModel.FileNotFound";
		
	public static final String _LOCAL_COMPLEX_TYPE_NAME_ = "MSGModel.Name.LocalComplexType";
	
	public static final String _LOCAL_SIMPLE_TYPE_NAME_ = "MSGModel.Name.LocalSimpleType";
	
	/**
	 * MRMessageHelper appends 1, 2, 3 and so on to this key's translation until
	 * resolveElementDeclaration returns a declaration with no container, meaning no element of
	 * that name exists yet. If the translation were Message and Message1 existed, it returns
	 * Message2.
	 */
	public static final String NEW_MESSAGE_PREFIX = "MSGModel.Default.MRMessage";
	
	public static final String NEW_GLOBAL_ELEMENT_PREFIX = "MSGModel.Default.GlobalElementDeclaration";
	
	public static final String NEW_LOCAL_ELEMENT_PREFIX = "MSGModel.Default.LocalElementDeclaration";
	
	public static final String NEW_GLOBAL_ATTRIBUTE_PREFIX = "MSGModel.Default.GlobalAttributeDeclaration";
	
	public static final String NEW_LOCAL_ATTRIBUTE_PREFIX = "MSGModel.Default.LocalAttributeDeclaration";
	
	public static final String NEW_COMPLEX_TYPE_PREFIX = "MSGModel.Default.ComplexTypeDefinition";
	
	public static final String NEW_SIMPLE_TYPE_PREFIX = "MSGModel.Default.SimpleTypeDefinition";
	
	public static final String NEW_GLOBAL_GROUP_PREFIX = "MSGModel.Default.GlobalModelGroupDefinition";
	
	public static final String NEW_ATTRIBUTE_GROUP_PREFIX = "MSGModel.Default.AttributeGroupDefinition";

	/**
	 * Dialog and error title keys. Each one ends in .Title except _ERROR_LOADING_XSD_FILE, whose
	 * key has no such suffix.
	 */
	public static final String _DIALOG_WARNING_TITLE = "MSGModel.Dialog.Warning.Title";
	public static final String _DIALOG_INFORMATION_TITLE = "MSGModel.Dialog.Information.Title";
	public static final String _DIALOG_QUESTION_TITLE = "MSGModel.Dialog.Question.Title";
	public static final String _DIALOG_ERROR_TITLE = "MSGModel.Dialog.Error.Title";
	public static final String _EMF_SAVE_ERROR_TITLE ="MSGModel.SaveError.Title";
	public static final String _UNKNOW_ERROR_TITLE = "MSGModel.UnknownError.Title";
	public static final String _DELETE_RESOURCE_ERROR_TITLE = "MSGModel.DeleteResourceError.Title";
	public static final String _PROP_APPLY_ERROR_TITLE = "MSGModel.PropApplyError.Title";
	public static final String _INCORRECT_PARAMS_ERROR_TITLE = "MSGModel.IncorrectParamsError.Title";
	public static final String _OPEN_EDITOR_ERROR_TITLE = "MSGModel.OpenEditorError.Title";
	public static final String _CREATE_NEW_MSG_DEF_ERROR_TITLE = "MSGModel.CreateMessageDefinitionError.Title";
	public static final String _CREATE_NEW_MSG_CATEGORY_ERROR_TITLE = "MSGModel.CreateCategoryError.Title";
	public static final String _ERROR_LOADING_PLUGIN_TITLE = "MSGModel.LoadingPluginError.Title";
	public static final String _CREATE_NEW_MSG_SET_PROJECT_ERROR_TITLE = "MSGModel.CreateMSetProjectError.Title";
	public static final String _CREATE_NEW_MSG_SET_ERROR_TITLE = "MSGModel.CreateMSetError.Title";
	public static final String _ERROR_LOADING_XSD_FILE = "MSGModel.ErrorLoading.XSD.File";
		
	/**
	 * Report keys share the Report.Namespace.Refactoring prefix, followed by a suffix that mostly
	 * matches the constant's name.
	 */
	public static final String REPORT_NS_REFACTOR_NEW_SCHEMA_PREFIX = 
		"Report.Namespace.Refactoring.NEW_SCHEMA_PREFIX";
	
	public static final String REPORT_NS_REFACTOR_REMOVE_TARGETNAMESPACE_ATTRIBUTE = 
		"Report.Namespace.Refactoring.REMOVE_TARGETNAMESPACE_ATTRIBUTE";
	
	public static final String REPORT_NS_REFACTOR_REMOVE_NAMESPACE_DECLARATION = 
		"Report.Namespace.Refactoring.REMOVE_NAMESPACE_DECLARATION";
	
	public static final String REPORT_NS_REFACTOR_CHANGE_PREFIX = 
		"Report.Namespace.Refactoring.CHANGE_PREFIX";
	
	/**
	 * The key drops the CHANGE_ part of the constant name and ends in PREFIX_FOR_ELEMENT. The next
	 * constant does the same with PREFIX_QNAME.
	 */
	public static final String REPORT_NS_REFACTOR_CHANGE_PREFIX_FOR_ELEMENT = 
		"Report.Namespace.Refactoring.PREFIX_FOR_ELEMENT";
	
	public static final String REPORT_NS_REFACTOR_CHANGE_PREFIX_QNAME = 
		"Report.Namespace.Refactoring.PREFIX_QNAME";
	
	/** InvalidFileName dictionary element */
	public static final String INVALID_FILE_NAME = "MSGModel.InvalidFileName.msgInvalidPart";	
}
