/*
 * Gathers the shared constants of the message-import framework in one interface: file extensions,
 * the plug-in identifier, a folder name, message keys for wizard pages, progress and errors,
 * report summary keys, numeric report message codes and fully qualified provider class names. It
 * declares no methods, so any class can implement it just to use these names unqualified, or refer
 * to them through the interface name, as InternalFileImporter does with _ERROR_CREATE_MSG_DEFN.
 * Every field is implicitly public, static and final, so each String or int value here is a
 * compile-time constant.
 */
package com.ibm.etools.msg.importer.framework;

/**
 * Because every value is a compile-time constant, Java copies it into each class that uses it, so
 * after a value changes those classes must be recompiled as well.
 */
public interface IGenMsgDefinitionConstants {
    /**
     * The pieces are joined at compile time into one constant, and each //$NON-NLS-n$ marker tells
     * the Eclipse string externalization tooling that the nth literal on that line is not meant to
     * be translated.
     */
    final static String copyright = "Licensed Material - Property of Example " + "5724-E11, 5724-E26 " //$NON-NLS-1$ //$NON-NLS-2$
            + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " //$NON-NLS-1$
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "//$NON-NLS-1$
            + "Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Unlike the bare extensions below, this value holds a name part, a dot and an extension, so
     * code that uses it gets a whole trailing part of a file name rather than just an extension.
     */
    public static final String REPORT_EXTENSION = "report.txt"; //$NON-NLS-1$

    /**
     * The Plug-in Identifier of the Message Importer plug-in (value
     * <code>"com.ibm.etools.msg.importer"</code>).
     */
    public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

    /**
     * These extension values carry no leading dot, which is the form Eclipse's
     * IPath.getFileExtension() returns, so they can be compared with its result directly.
     */
    public static final String DTD_EXTENSION="dtd"; //$NON-NLS-1$
    public static final String XSD_EXTENSION="xsd"; //$NON-NLS-1$
    /**
     * The C importer gets three separate extensions, one for each file kind it lists.
     */
    public static final String C_FILE_EXTENSION_H="h"; //$NON-NLS-1$
    public static final String C_FILE_EXTENSION_C="c"; //$NON-NLS-1$
    public static final String C_FILE_EXTENSION_CCS="ccs"; //$NON-NLS-1$
    public static final String TDS_EXTENSION="tds"; //$NON-NLS-1$
    /**
     * This one value keeps its leading dot, unlike the extensions above, so any code that mixes
     * the two forms must add or strip the dot itself.
     */
    public static final String MXSD_EXTENSION=".mxsd"; //$NON-NLS-1$
    
    /**
     * The value is one folder name segment with no separators, so code has to append it to a
     * project or container path to get a full location.
     */
    public final static String  IMPORTED_RESOURCES_FOLDER = "importFiles"; //$NON-NLS-1$ //new resources brought in from imports will be moved to this folder

    //resources
    public final static String	_UI_ERROR_LOADING_SCHEMA_FILE								= "GenMsgDefinition.Error.Loading.Schema.File"; //$NON-NLS-1$
    /**
     * From here on, each value is a dotted message key rather than display text; the text is
     * stored elsewhere under the same key, so changing a value changes which text is found even
     * though the constant's name stays the same.
     */
    public final static String	_UI_INTERNAL_ERROR									= "GenMsgDefinition.Internal.Error"; //$NON-NLS-1$
    public final static String  _UI_ERROR_LOADING_DTD_FILE                                                                                              = "GenMsgDefinition.Error.Loading.DTD.File"; //$NON-NLS-1$
    public final static String	_UI_GENERATE_MSG_DEF_PROGRESS								= "GenMsgDefinition.MsgDefinition.Progress"; //$NON-NLS-1$
    public final static String	_UI_GENERATE_MSG_DEF_PROGRESS_GET_GLOBAL_ELEMENT_LIST					= "GenMsgDefinition.MsgDefinition.Progress.Get.Global.Element.List"; //$NON-NLS-1$
    public final static String	_UI_CREATE_MSG_DEF_TITLE					= "GenMsgDefinition.NewWizard.title"; //$NON-NLS-1$
    public final static String	_UI_CREATE_MSG_DEF_DESC						= "GenMsgDefinition.NewWizard.desc"; //$NON-NLS-1$
    public final static String	_UI_CREATE_MSG_DEF_INCLUDE_PATH						= "GenMsgDefinition.NewWizard.IncludePath"; //$NON-NLS-1$
    /**
     * This key belongs to a message about an outside resource that cannot be found; it holds only
     * a key, and any file name to insert into the text is supplied by the caller.
     */
    public final static String _UI_WIZARD_PAGE_EXTERNAL_RESOURCE_DOES_NOT_EXIST     = "GenMsgDefinition.WizardPage.external.resource.does.not.exist"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_DECISION_TITLE					= "GenMsgDefinition.WizardPage.Decision.title"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_DECISION_DESC					= "GenMsgDefinition.WizardPage.Decision.desc"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_MSET_SELECTION_DESC					= "GenMsgDefinition.WizardPage.MSet.Selection.Desc"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_IMPORTER_MSET_LABEL					= "GenMsgDefinition.WizardPage.MSet.Label"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_IMPORTER_MSD_FILE_NAME_LABEL					= "GenMsgDefinition.WizardPage.MsdFileName.Label"; //$NON-NLS-1$
    /**
     * This key and the two below it cover the choice of the target definition file: whether an
     * existing file may be overwritten, the hint to pick a message set from the list, and the
     * message shown when the file is already there.
     */
    public final static String  _UI_WIZARD_IMPORTER_OVERWRITE_EXISTING_MSD_FILE_LABEL = "GenMsgDefinition.WizardPage.Overwrite.Existing.MsdFile.Label"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_IMPORTER_SELECT_MSET_FROM_LIST					= "GenMsgDefinition.WizardPage.Select.Mset.From.List"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_IMPORTER_MSD_FILE_ALREADY_EXIST_MSG					= "GenMsgDefinition.WizardPage.MsdFile.AlreadyExist.Msg"; //$NON-NLS-1$
    /**
     * This key goes with MXSD_EXTENSION: its text is the message about a file name that does not
     * end in that extension.
     */
    public final static String	_UI_WIZARD_IMPORTER_MSD_FILE_NEEDS_MXSD_EXT					= "GenMsgDefinition.WizardPage.MsdFile.ends.with.mxsd.extension"; //$NON-NLS-1$
    public final static String _UI_WIZARD_IMPORTER_MSET_HAS_NO_CWFWIRE_FORMATS	= "GenMsgDefinition.WizardPage.Mset.HasNo.CWFWire.Formats"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_MESSAGE_SELECTION_DESC					= "GenMsgDefinition.WizardPage.Message.Selection.Desc"; //$NON-NLS-1$
    /**
     * This key belongs to a message about a file whose name differs only in letter case, which
     * matters on file systems that treat such names as the same file.
     */
    public final static String	_UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST					= "GenMsgDefinition.WizardPage.Mset.File.Exist.In.Different.Case"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_PRESERVE_CASE_IN_VARIABLE_NAMES					= "GenMsgDefinition.WizardPage.Mset.Preserve.Case"; //$NON-NLS-1$
    /**
     * The four namespace keys work together: one option to import into a namespace URI, its label,
     * and two separate messages for a URI that is invalid and for one that was never given.
     */
    public final static String  _UI_WIZARD_PAGE_IMPORT_INTO_NAMESPACE_URI                                             = "GenMsgDefinition.WizardPage.Mset.Import.Into.NamespaceURI"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_NAMESPACE_URI_LABEL                                                 = "GenMsgDefinition.WizardPage.Mset.NamespaceURI.Label"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_INVALID_NAMESPACE_URI                                                 = "GenMsgDefinition.WizardPage.Mset.Invalid.NamespaceURI"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_NO_NAMESPACE_SPECIFIED                                                 = "GenMsgDefinition.WizardPage.Mset.No.Namespace.Specified"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_MESSAGE_SELECTION_GLOBAL_ELEMENT_LABEL					= "GenMsgDefinition.WizardPage.Message.Selection.Global.Element.Label"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_IMPORTER_SELECT_ALL_ELEMENTS					= "GenMsgDefinition.WizardPage.Message.Select.All.Global.Elements"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_IMPORTER_SELECT_ALL_TYPES					= "GenMsgDefinition.WizardPage.Message.Select.All.Types"; //$NON-NLS-1$
    public final static String	_UI_WIZARD_PAGE_MESSAGE_SELECTION_SOURCE_STRUCTURES_LABEL							= "GenMsgDefinition.WizardPage.Message.Selection.Source.Structures.Label"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_MESSAGE_SELECTION_IMPORTRD_STRUCTURES_LABEL = "GenMsgDefinition.WizardPage.Message.Selection.Imported.Structures.Label"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_IMPORTER_CREATE_MESSAGES_FOR_ALL_IMPORTED_STRUCTURES = "GenMsgDefinition.WizardPage.Message.Selection.Create.Message.For.All.Imported.Structures"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_MESSAGE_SELECTION_PREFIX_FOR_TYPES_LABEL = "GenMsgDefinition.WizardPage.Message.Selection.Prefix.For.Types.And.Groups.Label"; //$NON-NLS-1$
    /**
     * The C and COBOL key groups further down follow the same pattern, with a title, a
     * description, an error page, an import error message, and a title and description for the
     * importer properties page, so a new language importer can copy that set.
     */
    public final static String _UI_WIZARD_PAGE_C_TITLE = "GenMsgDefinition.WizardPage.C.name"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_C_DESC = "GenMsgDefinition.WizardPage.C.desc"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_C_ERROR_PAGE = "GenMsgDefinition.WizardPage.C.ErrorPage"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_C_ERROR_MESSAGE_IMPORT_ERROR = "GenMsgDefinition.WizardPage.C.ErrorMessage.ImportError"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_TITLE = "GenMsgDefinition.WizardPage.C.Importer.Properties.name"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_DESC = "GenMsgDefinition.WizardPage.C.Importer.Properties.desc"; //$NON-NLS-1$
    /**
     * This include path dialog title key and the one near the end of the list,
     * _UI_WIZARD_PAGE_INCLUDE_PATH_DIALOG_TITLE, are two different keys, so each can point at its
     * own text.
     */
    public final static String _UI_WIZARD_PAGE_IMPORTER_INCLUDE_PATH_DIALOG_TITLE = "GenMsgDefinition.WizardPage.Importer.Include.Path.Dialog.Title"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_LANG_MESSAGE_SELECTION_TITLE = "GenMsgDefinition.WizardPage.Lang.Message.Selection.Title"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_LANG_MESSAGE_SELECTION_DESC = "GenMsgDefinition.WizardPage.Lang.Message.Selection.Desc"; //$NON-NLS-1$
    /**
     * These progress keys name import steps that each get their own progress text: deleting a
     * source file, reading a source file and selecting definitions.
     */
    public final static String	_UI_DELETE_SOURCE_FILE_PROGRESS					= "GenMsgDefinition.Wizard.Delete.Source.File.Progress"; //$NON-NLS-1$
    public final static String	_UI_DELETE_SOURCE_FILE_DESC					= "GenMsgDefinition.Wizard.Delete.Source.File.Desc"; //$NON-NLS-1$
    public final static String	_UI_READ_SOURCE_FILE_PROGRESS					= "GenMsgDefinition.Wizard.Read.Source.File.Progress"; //$NON-NLS-1$
    public final static String	_UI_SELECT_DEFINITION_PROGRESS					= "GenMsgDefinition.Wizard.Select.Definitions.Progress"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_COBOL_TITLE                         =   "GenMsgDefinition.WizardPage.Cobol.name"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_COBOL_DESC                          =   "GenMsgDefinition.WizardPage.Cobol.desc"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_COBOL_ERROR_PAGE                    =   "GenMsgDefinition.WizardPage.Cobol.ErrorPage"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_COBOL_ERROR_MESSAGE_IMPORT_ERROR    =   "GenMsgDefinition.WizardPage.Cobol.ErrorMessage.ImportError"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_TITLE     =   "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.name"; //$NON-NLS-1$
    public final static String  _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_DESC      =   "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.desc"; //$NON-NLS-1$
    public final static String _UI_NEW_MSGDEF_WORKBENCH_FILES_LABEL = "GenMsgDefinition.WizardPage.WorkbenchFiles.Label"; //$NON-NLS-1$
    /**
     * The include information, include path, add and remove keys are the labels for the include
     * path part of the importer properties page.
     */
    public final static String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_INCLUDEINFO_LABEL = "GenMsgDefinition.WizardPage.ImporterProperties.IncludeInfo.Label"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_INCLUDEPATH_LABEL = "GenMsgDefinition.WizardPage.ImporterProperties.IncludePath.Label"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ADD = "GenMsgDefinition.WizardPage.ImporterProperties.Add"; //$NON-NLS-1$
    public final static String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_REMOVE = "GenMsgDefinition.WizardPage.ImporterProperties.Remove"; //$NON-NLS-1$
    /**
     * Unlike the dotted keys above, these report keys have values equal to their own names, so
     * each value is the upper-case constant name and has no dotted prefix.
     */
    public final static String IMPORT_REPORT_SUMMARY_ERROR_COUNT = "IMPORT_REPORT_SUMMARY_ERROR_COUNT"; //$NON-NLS-1$
    public final static String IMPORT_REPORT_SUMMARY_WARNING_COUNT = "IMPORT_REPORT_SUMMARY_WARNING_COUNT"; //$NON-NLS-1$
    public final static String IMPORT_REPORT_SUMMARY_OBJECT_COUNT = "IMPORT_REPORT_SUMMARY_OBJECT_COUNT"; //$NON-NLS-1$
    public final static String IMPORT_REPORT_SUMMARY_ELAPSED_TIME = "IMPORT_REPORT_SUMMARY_ELAPSED_TIME"; //$NON-NLS-1$
    public final static String IMPORT_REPORT_SUMMARY_FILE_COUNT = "IMPORT_REPORT_SUMMARY_FILE_COUNT"; //$NON-NLS-1$
    /**
     * This key stands on its own next to the summary counts and labels the imported file in a
     * report.
     */
    public final static String IMPORT_REPORT_IMPORT_FILE = "IMPORT_REPORT_IMPORT_FILE"; //$NON-NLS-1$

    /**
     * This is a separate key from _UI_WIZARD_PAGE_IMPORTER_INCLUDE_PATH_DIALOG_TITLE, so a
     * maintainer editing the dialog title has to pick the one that matches the page involved.
     */
    public final static String  _UI_WIZARD_PAGE_INCLUDE_PATH_DIALOG_TITLE = "GenMsgDefinition.WizardPage.Include.Path.Dialog.Title"; //$NON-NLS-1$

    /*
     * Report message numbers.
     */
    public final static int      _ERROR_CREATE_MSG_DEFN                            = 116;
    /**
     * These numbers are ints, not keys: _ERROR_CREATE_MSG_DEFN is passed as the first argument to
     * CoreModelUtilitiesPlugin.postError by InternalFileImporter, next to the message text and its
     * inserts.
     */
    public final static int REPORT_WARNING_CWF_LAYER_NOT_FOUND                         = 223;
    /**
     * This key starts with the ImporterFramework prefix rather than GenMsgDefinition, so it is
     * looked up under a different part of the key space than the wizard keys.
     */
    public final static String  _UI_MSG_INVALID_PART = "ImporterFramework.msgInvalidPart"; //$NON-NLS-1$
    
    /*
     * Class names of Provider classes for each type of plug-in
     */
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_XSD = "com.ibm.etools.msg.importer.xsd.XsdProvider"; //$NON-NLS-1$
    /**
     * The provider class names are plain strings, so the compiler does not catch it when a named
     * class is renamed or moved; each string must match the fully qualified name exactly, package
     * included.
     */
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_DTD ="com.ibm.etools.msg.importer.dtd.DtdProvider"; //$NON-NLS-1$
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_NEWMSG = "com.ibm.etools.msg.importer.newmsg.NewMsgDefProvider"; //$NON-NLS-1$
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_COBOL = "com.ibm.etools.msg.importer.cobol.CobolProvider"; //$NON-NLS-1$
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_WSDL = "com.ibm.etools.msg.importer.wsdl.WsdlProvider"; //$NON-NLS-1$
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_IBMSUPPLIEDMESSAGE = "com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdProvider"; //$NON-NLS-1$
    public final static String IMPORT_WIZARD_PROVIDER_CLASSNAME_C = "com.ibm.etools.msg.importer.c.CProvider"; //$NON-NLS-1$
}
