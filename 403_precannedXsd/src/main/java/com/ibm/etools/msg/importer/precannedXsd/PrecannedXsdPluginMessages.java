/*
 * Holds the translatable texts used by the importer's wizard pages, preference page and import
 * report. The static initializer calls NLS.initializeMessages when the class is loaded, and that
 * call fills each public static String field with the value whose key in the properties bundle
 * equals the field's name. Because the values are assigned reflectively by field name, the fields
 * must stay public, static and non-final. Renaming a field therefore also requires renaming its
 * key in the properties file. Callers simply read the fields; the class is never instantiated.
 */
package com.ibm.etools.msg.importer.precannedXsd;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized messages of the precanned XSD importer.
 */
final public class PrecannedXsdPluginMessages extends NLS {

    /**
     * Resolved by NLS as a properties file named messages in this package, with locale-specific
     * variants chosen at load time.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.precannedXsd.messages"; //$NON-NLS-1$

    /**
     * Fields starting with GenMsgDefinition_WizardPage are wizard page texts; each must have a
     * matching key, as NLS puts a placeholder message rather than the intended text into any field
     * whose key is absent.
     */
    public static String GenMsgDefinition_WizardPage_Decision_GenFromXSD_button;

    public static String GenMsgDefinition_WizardPage_XMLSchema_name;
    
    public static String GenMsgDefinition_WizardPage_XMLSchema_name_v8;

    public static String GenMsgDefinition_WizardPage_XMLSchema_desc;

    public static String GenMsgDefinition_WizardPage_XMLSchema_ErrorPage;

    public static String GenMsgDefinition_WizardPage_XMLSchema_ErrorMessage;

    public static String GenMsgDefinition_WizardPage_XMLSchema_ErrorMessage_UnSupportedFeatures;

    public static String GenMsgDefinition_WizardPage_XMLSchema_ErrorMessage_NoNamespace;

    public static String GenMsgDefinition_MsgDefinition_Progress_Validate_Schema;

    /**
     * The fields prefixed with the 21_OptionsPage name form the labels of the options page for
     * schema version 2.1 imports.
     */
    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage;

    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_New_label;

    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_Add_label;

    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_Remove_label;

    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_Modify_label;

    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_NamespacePrefix_label;

    public static String GenMsgDefinition_WizardPage_XMLSchema_21_OptionsPage_NamespaceURI_label;

    /**
     * Fields prefixed MSGModel_Preferences supply the title, description and per-construct labels
     * of the XSD 2.1 import preference page.
     */
    public static String MSGModel_Preferences_XSD21Import_Title;

    public static String MSGModel_Preferences_XSD21Import_Desc;

    public static String MSGModel_Preferences_Reject_Label;

    public static String MSGModel_Preferences_Accept_Label;

    public static String MSGModel_Preferences_Modify_Label;

    public static String MSGModel_Preferences_Import_Label;

    public static String MSGModel_Preferences_Redefine_Label;

    public static String MSGModel_Preferences_List_Label;

    public static String MSGModel_Preferences_Union_Label;

    public static String MSGModel_Preferences_AbstractComplexTypes_Label;

    public static String MSGModel_Preferences_AbstractElement_Label;

    public static String MSGModel_Preferences_SubstitutionGroup_Label;

    public static String MSGModel_Preferences_Recursion_Label;

    /**
     * The XSDSchema_21_Import_Message fields are the texts reported when a schema construct is
     * rejected under the import rules.
     */
    public static String XSDSchema_21_Import_Message_IMPORT_REJECTED;

    public static String XSDSchema_21_Import_Message_REDEFINE_REJECTED;

    public static String XSDSchema_21_Import_Message_LIST_REJECTED;

    public static String XSDSchema_21_Import_Message_UNION_REJECTED;

    public static String XSDSchema_21_Import_Message_ABSTRACT_COMPLEX_TYPE_REJECTED;

    public static String XSDSchema_21_Import_Message_ABSTRACT_ELEMENT_REJECTED;

    public static String XSDSchema_21_Import_Message_SUBSTITUTION_GROUP_REJECTED;

    public static String XSDSchema_21_Import_Message_RECURSION_REJECTED;

    public static String XSDSchema_21_Import_Message_TARGET_NS_HAS_NO_PREFIX;

    /**
     * XMLSCHEMA_IMPORT_REPORT fields hold the entries written to the import report for each change
     * made to the schema.
     */
    public static String XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME;

    public static String XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME;

    public static String XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME;

    public static String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP;

    public static String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR;

    public static String XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF;

    public static String XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED;

    public static String XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED;

    public static String XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED;

    public static String XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED;

    public static String XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED;

    public static String XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED;

    public static String XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED;

    public static String XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED;

    public static String XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN;
    
    /**
     * GenXsdDefinition_WizardPage fields carry the message set warnings and the labels for the
     * list of precanned schemas.
     */
    public static String GenXsdDefinition_WizardPage_Mset_HasNo_XMLWire_Formats_And_Namespace_Support;
    
    public static String GenXsdDefinition_WizardPage_Mset_HasNo_XMLWire_Formats;
    
    public static String GenXsdDefinition_WizardPage_Mset_HasNo_Namespace_Support;
    
    public static String GenXsdDefinition_WizardPage_PrecannedPluginsXSD_Label;

    public static String GenXsdDefinition_WizardPage_PrecannedPluginsXSD_NO_Documentation;

    public static String GenXsdDefinition_WizardPage_PrecannedPluginsNODomainFound;
    
    public static String GenXsdDefinition_WizardPage_PrecannedPluginsNOAppropriateWireFormatFound;
    
    public static String GenXsdDefinition_WizardPage_PrecannedPluginsAny;
    
    public static String GenXsdDefinition_WizardPage_PrecannedPluginsXSD_not_available;

    /**
     * Declared last, but like every field it is assigned only when the static block below runs.
     */
    public static String GenMsgDefinition_WizardPage_XMLSchema_WarningMessage;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, PrecannedXsdPluginMessages.class);
    }

    /**
     * Private so that no instances are created; all access goes through the static fields.
     */
    private PrecannedXsdPluginMessages() {
    }
}
