/*
 * Gathers the importer's externalized texts under shorter constant names, along with a few literal
 * strings and int codes. Each String field apart from the four literals is copied from a field of
 * XsdPluginMessages when this class is initialized. The first such read triggers
 * XsdPluginMessages' static initializer, which loads the bundle, so every copy receives the loaded
 * text. The copies are taken once, so later changes to the XsdPluginMessages fields are not seen
 * here.
 */
package com.ibm.etools.msg.importer.xsd;

public class XSDDefinitionConstants {

  /**
   * These fields are not compile-time constants, so their text is not inlined into callers;
   * callers read it from this class at run time. The order of the declarations carries no meaning,
   * because each one depends only on XsdPluginMessages.
   */
  public final static String _UI_WIZARD_PAGE_GEN_FROM_XSD_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_Decision_GenFromXSD_button;

  /**
   * This is a compile-time constant, so unlike the bundle-backed fields it is inlined into calling
   * classes, and changing it requires recompiling them. It holds the extension without a leading
   * dot. The NON-NLS marker tells the Eclipse externalization checker that this literal is not
   * meant for translation.
   */
  public static final String XSD_EXTENSION = "xsd"; //$NON-NLS-1$

  public final static String _UI_WIZARD_PAGE_XSD_TITLE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_name;

  public final static String _UI_WIZARD_PAGE_XSD_DESC =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_desc;

  /**
   * The name says DUP_ERROR, but the value comes from the plain ErrorMessage key, so look up that
   * key when changing the text.
   */
  public final static String _UI_WIZARD_PAGE_XSD_DUP_ERROR =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_ErrorMessage;

  public final static String _UI_WIZARD_PAGE_XSD_ERROR_PAGE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_ErrorPage;

  public final static String _UI_WIZARD_PAGE_XSD_ERROR_MESSAGE_IMPORT_ERROR =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_ErrorMessage_UnSupportedFeatures;

  public final static String _UI_WIZARD_PAGE_XSD_SOURCE_IN_WORKSPACE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_source_in_workspace;

  public final static String _UI_WIZARD_PAGE_XSD_SOURCE_OUTSIDE_WORKSPACE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_source_outside_workspace;

  public final static String _UI_WIZARD_PAGE_XSD_SOURCE_LOCATION =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_source_location;

  public final static String _UI_WIZARD_PAGE_XSD_BROWSE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_browse;

  public final static String _UI_WIZARD_PAGE_XSD_SCHEMA_IMPORT_TO_WORKSPACE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_import_to_workspace;

  public final static String _UI_WIZARD_PAGE_XSD_SCHEMA_DOES_NOT_EXIST =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_file_does_not_exist;

  public final static String _UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_SCHEMA =
    XsdPluginMessages.GenMsgDefinition_MsgDefinition_Progress_Validate_Schema;

  /**
   * The next seven fields alias the keys with the XMLSchema_21_OptionsPage prefix, matched
   * one-to-one by key suffix: the page text, then the New, Add, Remove, Modify, namespace prefix
   * and namespace URI labels.
   */
  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage;

  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NEW_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_New_label;

  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_ADD_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_Add_label;

  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_REMOVE_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_Remove_label;

  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_MODIFY_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_Modify_label;

  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSPREFIX_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_NamespacePrefix_label;

  public final static String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSURI_LABEL =
    XsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_NamespaceURI_label;

  /**
   * From here the constant names drop the leading underscore. This group aliases the
   * MSGModel_Preferences keys: a title and description, the Reject, Accept and Modify labels, and
   * one label per setting.
   */
  public final static String UI_XMLSCHEMA21IMPORT_TITLE =
    XsdPluginMessages.MSGModel_Preferences_XSD21Import_Title;

  public final static String UI_XMLSCHEMA21IMPORT_DESC =
    XsdPluginMessages.MSGModel_Preferences_XSD21Import_Desc;

  public final static String UI_COMBO_OPTION_REJECT =
    XsdPluginMessages.MSGModel_Preferences_Reject_Label;

  public final static String UI_COMBO_OPTION_ACCEPT =
    XsdPluginMessages.MSGModel_Preferences_Accept_Label;

  public final static String UI_COMBO_OPTION_MODIFY =
    XsdPluginMessages.MSGModel_Preferences_Modify_Label;

  public final static String UI_IMPORT_SETTING =
    XsdPluginMessages.MSGModel_Preferences_Import_Label;

  public final static String UI_REDEFINE_SETTING =
    XsdPluginMessages.MSGModel_Preferences_Redefine_Label;

  public final static String UI_LIST_SETTING =
    XsdPluginMessages.MSGModel_Preferences_List_Label;

  public final static String UI_UNION_SETTING =
    XsdPluginMessages.MSGModel_Preferences_Union_Label;

  public final static String UI_ABSTRACT_CT_SETTING =
    XsdPluginMessages.MSGModel_Preferences_AbstractComplexTypes_Label;

  public final static String UI_ABSTRACT_ELEMENT_SETTING =
    XsdPluginMessages.MSGModel_Preferences_AbstractElement_Label;

  public final static String UI_SUBSTITUTION_GROUP_SETTING =
    XsdPluginMessages.MSGModel_Preferences_SubstitutionGroup_Label;

  public final static String UI_RECURSION_SETTING =
    XsdPluginMessages.MSGModel_Preferences_Recursion_Label;

  /**
   * Each _REJECTED constant shares its topic with one setting label above (import, redefine, list,
   * union, abstract complex type, abstract element, substitution group, recursion). All of them
   * come from the XSDSchema_21_Import_Message keys.
   */
  public final static String IMPORT_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_IMPORT_REJECTED;

  public final static String REDEFINE_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_REDEFINE_REJECTED;

  public final static String LIST_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_LIST_REJECTED;

  public final static String UNION_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_UNION_REJECTED;

  public final static String ABSTRACT_COMPLEX_TYPE_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_ABSTRACT_COMPLEX_TYPE_REJECTED;

  public final static String ABSTRACT_ELEMENT_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_ABSTRACT_ELEMENT_REJECTED;

  public final static String SUBSTITUTION_GROUP_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_SUBSTITUTION_GROUP_REJECTED;

  public final static String RECURSION_REJECTED =
    XsdPluginMessages.XSDSchema_21_Import_Message_RECURSION_REJECTED;
  /**
   * This also comes from the XSDSchema_21_Import_Message group, but no setting label above shares
   * its topic.
   */
  public final static String TARGET_NS_HAS_NO_PREFIX = 
	XsdPluginMessages.XSDSchema_21_Import_Message_TARGET_NS_HAS_NO_PREFIX;
  
  /**
   * The report constants keep the exact key names of their XsdPluginMessages sources, so searching
   * for one name finds both the alias and the field.
   */
  public final static String XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE;

  public final static String XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME;

  public final static String XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME;

  public final static String XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME;

  public final static String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP;

  public final static String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR;

  public final static String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF;

  public final static String XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED;

  public final static String XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED;

  public final static String XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED;

  public final static String XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED;

  public final static String XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED;

  public final static String XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED;

  public final static String XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED;

  public final static String XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED;

  public final static String XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN;

  public final static String XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE;

  public final static String XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT =
    XsdPluginMessages.XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT;
  
  /**
   * These are three texts keyed on what is absent: both features, only the XMLWire formats, or
   * only namespace support. This class only supplies the texts and makes no choice among them.
   */
  public final static String _UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT =
    XsdPluginMessages.GenXsdDefinition_WizardPage_Mset_HasNo_XMLWire_Formats_And_Namespace_Support;

  public final static String _UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS =
    XsdPluginMessages.GenXsdDefinition_WizardPage_Mset_HasNo_XMLWire_Formats;

  public final static String _UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT =
    XsdPluginMessages.GenXsdDefinition_WizardPage_Mset_HasNo_Namespace_Support;
  
  /**
   * Like the report constants, these keep their source key names, here with a UI_ prefix added.
   */
  public final static String UI_XML_SCHEMA_IMPORT_OPTIONS_ELEMENTS =
    XsdPluginMessages.XMLSCHEMA_IMPORT_OPTIONS_ELEMENTS;

  public final static String UI_XML_SCHEMA_IMPORT_OPTIONS_TYPES =
    XsdPluginMessages.XMLSCHEMA_IMPORT_OPTIONS_TYPES;	
  
  /**
   * These are plain int values not drawn from the bundle. As compile-time constants they are
   * inlined into callers, so changing one requires recompiling every class that uses it. The three
   * values are distinct, so callers can tell them apart by comparison.
   */
  public final static int _ERROR_INCORRECT_PARAM = 114;
  public final static int REPORT_WARNING_XML_LAYER_NOT_FOUND = 224;
  public final static int REPORT_WARNING_NAMESPACE_NOT_SUPPORTED = 235;

  /**
   * These literal option values are kept out of translation by the NON-NLS markers, so unlike the
   * bundle-backed labels they are the same in every locale. Compare against them with equals.
   */
  public final static String ELEMENTS = "elements"; //$NON-NLS-1$
  public final static String TYPES = "types"; //$NON-NLS-1$
  public final static String BOTH = "both"; //$NON-NLS-1$  
}
