package com.ibm.etools.msg.importer.precannedXsd;

/**
 * Shared constants for the precanned XSD importer: resource bundle keys for wizard and preference
 * text, report message keys, numeric report codes and icon paths.
 */
public class PrecannedXSDDefinitionConstants {

	/**
	 * Values that look like dotted keys are looked up in the plugin's resource bundle, so a rename
	 * here must be matched in the bundle or the lookup falls back to showing the raw key.
	 */
	public static final String _UI_WIZARD_PAGE_GEN_FROM_XSD_LABEL = "GenMsgDefinition.WizardPage.Decision.GenFromXSD.button"; //$NON-NLS-1$;

	/**
	 * The file extension expected for an xsd file
	 */
	public static final String XSD_EXTENSION = "xsd";
	/**
	 * Title, description and error keys for the XML Schema wizard page; like the other keys, they
	 * only name bundle entries.
	 */
	public static final String _UI_WIZARD_PAGE_XSD_TITLE = "GenMsgDefinition.WizardPage.XMLSchema.name";
	public static final String _UI_WIZARD_PAGE_XSD_DESC = "GenMsgDefinition.WizardPage.XMLSchema.desc";
	public static final String _UI_WIZARD_PAGE_XSD_DUP_ERROR = "GenMsgDefinition.WizardPage.XMLSchema.ErrorMessage";
	public static final String _UI_WIZARD_PAGE_XSD_ERROR_PAGE = "GenMsgDefinition.WizardPage.XMLSchema.ErrorPage";
	public static final String _UI_WIZARD_PAGE_XSD_ERROR_MESSAGE_IMPORT_ERROR = "GenMsgDefinition.WizardPage.XMLSchema.ErrorMessage.UnSupportedFeatures";
	public static final String _UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_SCHEMA = "GenMsgDefinition.MsgDefinition.Progress.Validate.Schema";

	/**
	 * Keys for the options page that sets namespace prefix and URI pairs for the 2.1 schema
	 * import, with its New, Add, Remove and Modify buttons.
	 */
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage";
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NEW_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.New.label";
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_ADD_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Add.label";
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_REMOVE_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Remove.label";
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_MODIFY_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Modify.label";
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSPREFIX_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespacePrefix.label";
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSURI_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespaceURI.label";
	
	/**
	 * Title and description keys for the XSD 2.1 import preference page.
	 */
	public static final String UI_XMLSCHEMA21IMPORT_TITLE = "MSGModel.Preferences.XSD21Import.Title" ;   //$NON-NLS-1$;
	public static final String UI_XMLSCHEMA21IMPORT_DESC = "MSGModel.Preferences.XSD21Import.Desc" ;   //$NON-NLS-1$;

	/**
	 * Labels for the choices offered in the preference combos: reject the construct, accept it, or
	 * modify it.
	 */
	public static final String UI_COMBO_OPTION_REJECT = "MSGModel.Preferences.Reject.Label" ;   //$NON-NLS-1$;
	public static final String UI_COMBO_OPTION_ACCEPT = "MSGModel.Preferences.Accept.Label" ;   //$NON-NLS-1$;
	public static final String UI_COMBO_OPTION_MODIFY = "MSGModel.Preferences.Modify.Label" ;   //$NON-NLS-1$;
	

	
	/**
	 * One label per schema construct that the 2.1 import preferences cover; each construct below
	 * has a matching rejection message key.
	 */
	public static final String UI_IMPORT_SETTING = "MSGModel.Preferences.Import.Label" ;   //$NON-NLS-1$;
	public static final String UI_REDEFINE_SETTING = "MSGModel.Preferences.Redefine.Label" ;   //$NON-NLS-1$;
	public static final String UI_LIST_SETTING = "MSGModel.Preferences.List.Label" ;   //$NON-NLS-1$;
	public static final String UI_UNION_SETTING = "MSGModel.Preferences.Union.Label" ;   //$NON-NLS-1$;
	public static final String UI_ABSTRACT_CT_SETTING = "MSGModel.Preferences.AbstractComplexTypes.Label" ;   //$NON-NLS-1$;
	public static final String UI_ABSTRACT_ELEMENT_SETTING = "MSGModel.Preferences.AbstractElement.Label" ;   //$NON-NLS-1$;
	public static final String UI_SUBSTITUTION_GROUP_SETTING = "MSGModel.Preferences.SubstitutionGroup.Label" ;   //$NON-NLS-1$;
	public static final String UI_RECURSION_SETTING = "MSGModel.Preferences.Recursion.Label" ;   //$NON-NLS-1$;

	
	/**
	 * The message for a import element in an schema being rejected
	 */
	public static final String IMPORT_REJECTED ="XSDSchema.21.Import.Message.IMPORT_REJECTED";
	
	/**
	 * The message for a redefined element in an schema being rejected
	 */
	public static final String REDEFINE_REJECTED ="XSDSchema.21.Import.Message.REDEFINE_REJECTED";

	/**
	 * The message for a list element in an schema being rejected
	 */
	public static final String LIST_REJECTED ="XSDSchema.21.Import.Message.LIST_REJECTED";

	/**
	 * The message for a union element in an schema being rejected
	 */
	public static final String UNION_REJECTED ="XSDSchema.21.Import.Message.UNION_REJECTED";

	/**
	 * The message for a abstract complex type in an schema being rejected
	 */
	public static final String ABSTRACT_COMPLEX_TYPE_REJECTED ="XSDSchema.21.Import.Message.ABSTRACT_COMPLEX_TYPE_REJECTED";

	/**
	 * The message for a abstract elements in an schema being rejected
	 */
	public static final String ABSTRACT_ELEMENT_REJECTED ="XSDSchema.21.Import.Message.ABSTRACT_ELEMENT_REJECTED";

	/**
	 * The message for a substitution group in an schema being rejected
	 */
	public static final String SUBSTITUTION_GROUP_REJECTED ="XSDSchema.21.Import.Message.SUBSTITUTION_GROUP_REJECTED";

	/**
	 * The message for a recursion in an schema being rejected
	 */
	public static final String RECURSION_REJECTED ="XSDSchema.21.Import.Message.RECURSION_REJECTED";
	
	/**
	 * The message for a target namespace not having a prefix.
	 */
	public static final String TARGET_NS_HAS_NO_PREFIX ="XSDSchema.21.Import.Message.TARGET_NS_HAS_NO_PREFIX";
	
	/**
	 * Report message keys here equal their constant names, so the bundle entries must use the same
	 * uppercase names.
	 */
	public static final String XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE = "XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME = "XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME = "XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME = "XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP = "XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR = "XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF = "XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED = "XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED = "XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED = "XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED = "XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED = "XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED = "XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED = "XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED = "XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN = "XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE = "XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE"; //$NON-NLS-1$
	public static final String XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT = "XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT"; //$NON-NLS-1$
	
	/**
	 * The event message for informing the user that the mset selected for importing has no Xml wire formats nor namespace support. 
	 */
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT = "GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats.And.Namespace.Support";

	/**
	 * The event message for informing the user that the mset selected for importing has no Xml wire formats. 
	 */
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS = "GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats";

	/**
	 * The event message for informing the user that the mset selected for importing has no namespace support. 
	 */
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT = "GenXsdDefinition.WizardPage.Mset.HasNo.Namespace.Support";

	
	
	/**
	 * An incorrect parameter was passed
	 */
	public static final int _ERROR_INCORRECT_PARAM = 114;


	
	/**
	 * Numeric report codes, unlike the string keys above, are not bundle lookups; keep their
	 * values unchanged because callers may compare them.
	 */
	public static final int REPORT_WARNING_XML_LAYER_NOT_FOUND = 224;
	 
	
	/**
	 * The namespace is not supported.
	 */
	public static final int REPORT_WARNING_NAMESPACE_NOT_SUPPORTED = 235;
	
	/**
	 * The two icon constants that follow are paths, not bundle keys, and are marked as not needing
	 * translation.
	 */
	public static final String _UI_NEW_MSGDEF_PRECANNED_PLUGIN_FILES_LABEL = "GenXsdDefinition.WizardPage.PrecannedPluginsXSD.Label";
	public static final String _UI_WIZARD_PAGE_IMPORTER_PRECANNED_XSD_FILE = "icons/full/obj16/xsdmodelfile_obj.gif"; //$NON-NLS-1$;
	public static final String _UI_WIZARD_PAGE_IMPORTER_PRECANNED_XSD_PLUGIN = "icons/full/obj16/xsdplugin_obj.gif"; //$NON-NLS-1$;
	
}
