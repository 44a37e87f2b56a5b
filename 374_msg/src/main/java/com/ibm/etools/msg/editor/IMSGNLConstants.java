/*
 * Gives the message editor's user-visible text one set of constant names. Each field copies the
 * value of a statically imported field of MSGEditorPluginMessages. The last four fields instead
 * format such a message with NLS.bind, filling in literal domain names. Interface fields are
 * implicitly public, static and final, so every value is fixed once, in the order written, when
 * the interface is first initialized; reading an imported field first triggers initialization of
 * MSGEditorPluginMessages if it has not run yet. Any class that implements the interface can use
 * these names without qualification, and only two fields are plain string literals.
 */
package com.ibm.etools.msg.editor;

import static com.ibm.etools.msg.editor.MSGEditorPluginMessages.*;

import org.eclipse.osgi.util.NLS;

/**
 * interface for units LOCALIZATION
 * 
 * 
 */
public interface IMSGNLConstants {

    /**
     * A literal rather than a message lookup, so it reads the same in every locale. The trailing
     * //$NON-NLS-1$ marker tells Eclipse's externalized-string check that the first string literal
     * on this line is meant to stay hard-coded. A second literal added to the same line would need
     * its own marker numbered 2, or the check would flag it.
     */
    public String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

    // ///////////////////////////////////////////////////////////////////////////////////////
    //                Generic Strings
    //
    // ///////////////////////////////////////////////////////////////////////////////////////

    public String UI_MSGDEFINITION_LOAD_PROGRESS = Messages_LoadResource_MsgDefinition_Progress;
    /**
     * These are the progress labels for message-definition resources; the load label sits one line
     * above. Like every field here declared without modifiers, this one is implicitly public
     * static final. Assigning to it elsewhere therefore fails to compile. It keeps the value the
     * imported field held when this interface was initialized, even if that field is reassigned
     * later.
     */
    public String UI_MSGDEFINITION_ADD_PROGRESS = Messages_AddResource_MsgDefinition_Progress;
    /**
     * Load, add and save each get their own constant, so a progress monitor can name the operation
     * in progress instead of sharing one generic label.
     */
    public String UI_MSGDEFINITION_SAVE_PROGRESS = Messages_SaveResource_MsgDefinition_Progress;

    /**
     * Message-set resources have only load and save labels. Unlike message definitions there is no
     * add counterpart, so a caller that needs one has nothing to pick here and would have to add
     * both a new imported message and a new constant.
     */
    public String UI_MSGSET_LOAD_PROGRESS = Messages_LoadResource_MsgSet_Progress;
    public String UI_MSGSET_SAVE_PROGRESS = Messages_SaveResource_MsgSet_Progress;

    /**
     * The category labels follow the same load and save pairing as message sets, each drawn from
     * the matching LoadResource or SaveResource field of the imported messages.
     */
    public String UI_CATEGORY_LOAD_PROGRESS = Messages_LoadResource_Category_Progress;
    public String UI_CATEGORY_SAVE_PROGRESS = Messages_SaveResource_Category_Progress;

    /**
     * The title and body for a failed resource load are kept as separate constants, so a dialog
     * can take each independently. Both come from the FailToLoadResource fields of the
     * LoadResource family, the same family that supplies the load progress labels above.
     */
    public String UI_FILE_LOAD_ERROR_TITLE = Messages_LoadResource_FailToLoadResource_Title;
    public String UI_FILE_LOAD_ERROR_MESSAGE = Messages_LoadResource_FailToLoadResource_Message;

    /**
     * These are the display names for the three editors. The message-definition editor's constant
     * uses the MXSD spelling, while its source field uses MessageDefinitionEditor. A text search
     * for only one of the two spellings therefore finds only one side of the mapping.
     */
    public String UI_MSET_EDITOR_NAME = Messages_MessageSetEditor_Name;
    public String UI_MXSD_EDITOR_NAME = Messages_MessageDefinitionEditor_Name;

    public String UI_MESSAGE_CATEGORY_EDITOR_NAME = Messages_MSGCategoryEditor_Name;

    /**
     * These are preference-page labels. UI_SHOW_SOURCE is fed from a Preferences field, but the
     * popup refresh label just below comes from a ShowSource field. The two therefore live in
     * different groups of the imported messages, even though they sit together here.
     */
    public String UI_SHOW_SOURCE = Messages_Preferences_ShowSourceFiles_Label;
    public String UI_SOURCE_POPUP_REFRESH = Messages_ShowSource_Popup_Refresh;
    public String UI_SHOW_ERROR_IMAGE = Messages_Preferences_ShowErrorImageInOutlineView_Label;
    public String UI_MXSDEDITOR_SETTINGS = Messages_Preferences_MXSDEditorSettings;
    /**
     * The MXSD editor settings group heading sits on the line above. Its two options, showing base
     * complex types and the prefix for created messages, follow, together with the prefix's help
     * text.
     */
    public String UI_MXSDEDITOR_SHOW_BASE_COMPLEX_TYPE = Messages_Preferences_MXSDEditor_ShowBaseComplexTypes;
    public String UI_MXSDEDITOR_PREFIX_CREATED_MESSAGES = Messages_Preferences_MXSDEditor_PrefixForCreatedMessages;
    /**
     * The _help constant is a separate field from the prefix label above it, so label and
     * explanation can be translated and placed independently. Renaming one does not rename the
     * other.
     */
    public String UI_MXSDEDITOR_PREFIX_CREATED_MESSAGES_HELP = Messages_Preferences_MXSDEditor_PrefixForCreatedMessages_help;

    /**
     * These labels belong to the message-set editor's settings: a heading, an outline-view heading
     * and the two grouping choices, by namespace or by collection.
     */
    public String UI_MSETEDITOR_SETTINGS = Messages_Preferences_MSetEditorSettings;
    public String UI_MSETEDITOR_OUTLINE_VIEW = Messages_Preferences_MSetEditorOutlineView;
    public String UI_MSETEDITOR_GROUP_NS = Messages_Preferences_MSetEditorGroupByNS;
    public String UI_MSETEDITOR_GROUP_COLLECTION = Messages_Preferences_MSetEditorGroupByCollections;

    /**
     * Tab-extension preference text: a description and the label for always enabling the editor's
     * extension tab.
     */
    public String UI_MSGEDITOR_TAB_EXTENSION_DESC = Messages_EditorExtensionTabPreferences_Desc;
    public String UI_MSGEDITOR_TAB_EDITOR_ALWAYS_ENABLED = Messages_EditorExtensionTabPreferences_AlwaysEnabled;

    /**
     * The title and add-item label for the editor's menu come from the Editor_MSGEditor family of
     * imported fields.
     */
    public String UI_MSG_EDITOR_MENU_TITLE = Messages_Editor_MSGEditor_MenuTitle;
    public String UI_MSG_EDITOR_MENU_ADD_LABEL = Messages_Editor_MSGEditor_Menu_Add_Label;

    // resource change listener messages
    public String UI_MSGEDITOR_UPDATE_CONFLICT_TITLE = MSGEditor_updateConflict_Title;
    /**
     * Most imported fields in this file start with Messages_, but this block's sources start with
     * MSGEditor_. The on-demand static import of MSGEditorPluginMessages brings in every
     * accessible static member, so both naming families resolve without further imports. A name
     * typed with the wrong prefix simply fails to compile.
     */
    public String UI_MSGEDITOR_FILE_DELETED_TITLE = MSGEditor_FileDeleted_Title;
    public String UI_MSGEDITOR_FILE_DELETED_MSG = MSGEditor_FileDeleted_Message;
    public String UI_MSGEDITOR_FILE_DELETED_SAVE = MSGEditor_FileDeleted_Button_Save;
    /**
     * The deleted-file case has its own Save button text above. The changed-file and
     * dependent-file cases each define only a title and a message here.
     */
    public String UI_MSGEDITOR_FILE_CHANGED_TITLE = MSGEditor_FileChanged_Title;
    public String UI_MSGEDITOR_FILE_CHANGED_MSG = MSGEditor_FileChanged_Message;
    public String UI_MSGEDITOR_DEPEND_FILE_CHANGED_TITLE = MSGEditor_DependentFileChanged_Title;
    public String UI_MSGEDITOR_DEPEND_FILE_CHANGED_MSG = MSGEditor_DependentFileChanged_Message;

    /**
     * A leading underscore and a UI_ prefix are interchangeable as far as the language goes.
     * Neither changes the modifiers or the behaviour. A new constant may follow either style,
     * provided its name is unique within the interface, since a duplicate field name is a compile
     * error.
     */
    public String _UI_EDITOR_RELOAD_WARN_DESC = Messages_Editor_SaveRequired_Desc;
    /**
     * A warning description and a question description are kept as separate constants for the
     * reload-after-save case, so a caller can choose a plain notice or a yes/no prompt.
     */
    public String _UI_EDITOR_RELOAD_QUESTION_DESC = Messages_Editor_SaveRequiredQuestion_Desc;

    // EMF Loading
    public String _UI_EMF_LOADING_ERROR = Messages_MSGEditor_MOFLoading_Error;

    /**
     * The error constants that follow cover opening the editor: a line-number message, a file
     * outside a message-set folder (with a detail variant) and an input that is not a file.
     */
    public String _UI_OPEN_MESSAGE_EDITOR_ERROR_LINENUM = Messages_MSGEditor_Error_LineNumber;
    public String UI_FILE_NOT_IN_MSET_MSGEDITOR_ERROR = Messages_MSGEditor_Error_FileNotInMessageSetFolder;
    /**
     * The _DETAIL constant pairs with the short error above it and is resolved from its own
     * imported field, so it can carry longer text without changing the short form.
     */
    public String UI_FILE_NOT_IN_MSET_MSGEDITOR_ERROR_DETAIL = Messages_MSGEditor_Error_Detail_FileNotInMessageSetFolder;
    public String UI_INPUT_NOT_FILE = Messages_MSGEditor_Error_InputNotFile;

    /**
     * The read-only dialog has a title constant and a message constant, both from the
     * EditorReadOnly fields.
     */
    public String UI_EDITOR_DIALOG_READONLY_TITLE = Messages_MSGEditor_Error_EditorReadOnly_Title;
    public String UI_EDITOR_DIALOG_READONLY = Messages_MSGEditor_Error_EditorReadOnly_Message;

    // New Wizard
    public String _UI_NEW_ERROR_NOT_MSET_PROJECT = Messages_NewWizard_NotMsgSetProject_ProjectError;
    /**
     * This starts the wizard strings for creating a message-set project: title, name, page title
     * and two page descriptions. The plain message-set wizard follows with the same four kinds of
     * text.
     */
    public String _UI_NEW_MSGSET_PROJECT_WIZARD_TITLE = Messages_NewMsgSetProjWizard_Title;
    public String _UI_NEW_MSGSET_PROJECT_WIZARD_NAME = Messages_NewMsgSetProjWizard_Name;
    public String _UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_TITLE = Messages_NewMsgSetProjWizardPage_Title;
    public String _UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_DESC = Messages_NewMsgSetProjWizardPage_Desc;
    /**
     * This description comes from the NewMsgSet sub-key of the project wizard page, which keeps it
     * apart from the project page's own description on the previous line.
     */
    public String _UI_NEW_MSGSET_PROJECT_MSET_WIZARD_PAGE_DESC = Messages_NewMsgSetProjWizardPage_NewMsgSet_Desc;
    public String _UI_NEW_MSGSET_WIZARD_TITLE = Messages_NewMsgSetWizard_Title;
    public String _UI_NEW_MSGSET_WIZARD_NAME = Messages_NewMsgSetWizard_Name;
    public String _UI_NEW_MSGSET_WIZARD_PAGE_TITLE = Messages_NewMsgSetWizardPage_Title;
    public String _UI_NEW_MSGSET_WIZARD_PAGE_DESC = Messages_NewMsgSetWizardPage_Desc;
    /**
     * Two description constants exist for the message-set wizard page: the plain one above and
     * this one, resolved from a field suffixed _60. The interface does not choose between them;
     * the caller decides which to show.
     */
    public String _UI_NEW_MSGSET_WIZARD_PAGE_DESC_60 = Messages_NewMsgSetWizardPage_Desc_60;
    /**
     * The existing-message-set description comes from a NewWizard field rather than a
     * NewMsgSetWizard field, although it is declared among the message-set wizard constants.
     */
    public String _UI_MESSAGE_SET_USE_EXISTING_MSG_SET = Messages_NewWizard_ExistingMsgSet_Desc;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_MSETS_PROJ_LABEL = Messages_NewMsgSetWizardPage_MSetsProj_Label;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_MSET_PROJ_LABEL = Messages_NewMsgSetWizardPage_MSetProj_Label;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_NAME_LABEL = Messages_NewMsgSetWizardPage_NewMSetName_Label;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_LABEL = Messages_NewMsgSetWizardPage_BaseMSet_Label;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_GROUP_TEXT = Messages_NewMsgSetWizardPage_BaseMSet_Group_Text;
    /**
     * These three page errors cover an empty message-set project, more than one message set, and a
     * duplicate folder. Each comes from a field ending in _error with a lower-case e, and the
     * reference has to match that spelling exactly.
     */
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_PROJ_EMPTY_ERROR = Messages_NewMsgSetWizardPage_MSetProjEmpty_error;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_MULTIPLE_MSET_ERROR = Messages_NewMsgSetWizardPage_MultipleMSet_error;
    public String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_FOLDER_DUP_ERROR = Messages_NewMsgSetWizardPage_MSetFolderDup_error;
    /**
     * The page text for choosing physical formats and domains starts here: a primary-domain
     * prompt, a secondary-domains prompt, then per-format add labels and descriptions.
     */
    public String _UI_ADD_PHY_FORMAT_DESC = Messages_NewMsgSetWizardPage_NewMsgSet_AddPhysicalFormat_Desc;
    public String _UI_SELECT_PRIMARY_DOMAIN = Messages_NewMsgSetWizardPage_NewMsgSet_SelectPrimaryType;
    public String _UI_SELECT_SECONDARY_DOMAINS = Messages_NewMsgSetWizardPage_NewMsgSet_SelectSecondaryTypes;
    public String _UI_ADD_CWF_LABEL = Messages_NewMsgSetWizardPage_AddCWF_Label;
    public String _UI_ADD_XWF_LABEL = Messages_NewMsgSetWizardPage_AddXWF_Label;
    public String _UI_ADD_TDSF_LABEL = Messages_NewMsgSetWizardPage_AddTDSF_Label;
    /**
     * Each format description is a separate constant, SOAP, XML, language, TDS, MIME and data
     * object, so one format's text can change without touching the others.
     */
    public String _UI_SOAP_FORMAT_DESC_TEXT = Messages_NewMsgSetWizardPage_SOAP_Format_Desc_Text;
    public String _UI_XML_FORMAT_DESC_TEXT = Messages_NewMsgSetWizardPage_XML_Format_Desc_Text;
    public String _UI_LANGUAGE_FORMAT_DESC_TEXT = Messages_NewMsgSetWizardPage_Language_Format_Desc_Text;
    public String _UI_TDS_FORMAT_DESC_TEXT = Messages_NewMsgSetWizardPage_TDS_Format_Desc_Text;
    /**
     * The TDS format has two descriptions: the general one above and this one for its dropdown.
     */
    public String _UI_TDS_FORMAT_DROPDOWN_DESC_TEXT = Messages_NewMsgSetWizardPage_TDS_Format_Dropdown_Desc_Text;
    public String _UI_MIME_FORMAT_DESC_TEXT = Messages_NewMsgSetWizardPage_MIME_Format_Desc_Text;
    public String _UI_DATA_OBJECT_FORMAT_DESC_TEXT = Messages_NewMsgSetWizardPage_DataObject_Format_Desc_Text;
    /**
     * This is the error for finishing the page with no domain selected. It is declared next to the
     * MIME selection labels but is resolved independently of them.
     */
    public String _UI_NO_DOMAIN_SELECTED_ERROR = Messages_NewMsgSetWizardPage_No_Domain_Selected_Error;
    /**
     * These are the four MIME selection labels, covering supplied messages, none, multipart and
     * nested multipart. Each comes from a Select_MIME_ field with a lower-case suffix.
     */
    public String _UI_SELECT_MIME_SUPPLIED_MSG = Messages_NewMsgSetWizardPage_Select_MIME_messages;
    public String _UI_SELECT_MIME_SUPPLIED_NO_MSG = Messages_NewMsgSetWizardPage_Select_MIME_none;
    public String _UI_MIME_SUPPLIED_MSG = Messages_NewMsgSetWizardPage_Select_MIME_multipart;
    public String _UI_MIME_SUPPLIED_NESTED_MSG = Messages_NewMsgSetWizardPage_Select_MIME_nested_multipart;
    /**
     * A label for the TDS messaging standard and the text for its none choice.
     */
    public String _UI_TDS_FORMAT_STD = Messages_NewMsgSetWizardPage_TDS_Standard_Label;
    public String _UI_TDS_FORMAT_STD_NONE = Messages_NewMsgSetWizardPage_TDS_Standard_None;
    /**
     * One file-exists error per wire format, CWF, XWF and TDSF. Each format's check can therefore
     * report in its own wording.
     */
    public String _UI_CWF_FILE_EXISTS_ERROR = Messages_NewMsgSetWizardPage_CWFFileExist_Error;
    public String _UI_XWF_FILE_EXISTS_ERROR = Messages_NewMsgSetWizardPage_XWFFileExist_Error;
    public String _UI_TDSF_FILE_EXISTS_ERROR = Messages_NewMsgSetWizardPage_TDSFFileExist_Error;

    /**
     * Title, name and description for the new message-definition wizard, then the labels for its
     * message-set and file-name fields.
     */
    public String _UI_WIZARD_NEW_MSGDEF_TITLE = Messages_NewWizard_NewMsgDefinition_Title;
    public String _UI_WIZARD_NEW_MSGDEF_NAME = Messages_NewWizard_NewMsgDefinition_Name;
    public String _UI_WIZARD_NEW_MSGDEF_DESC = Messages_WizardPage_NewMsgDefinition_Description;
    public String _UI_NEW_MSGDEF_MSET_LABEL = Messages_WizardPage_NewMsgDefinition_MSet_Label;
    public String _UI_NEW_MSGDEF_MSDFILENAME_LABEL = Messages_WizardPage_NewMsgDefinition_MSDFileName_Label;

    /**
     * The duplicate-definition error comes from a field named DupMSDErrorMessage, so the error
     * constant and its source use different spellings for the same case.
     */
    public String _UI_NEW_MSGDEF_DUP_ERROR = Messages_WizardPage_NewMsgDefinition_DupMSDErrorMessage;

    /**
     * Namespace settings for the new message-definition page: a name and a description, two group
     * headings, prefix and namespace labels for the schema-for-schema and the target namespace,
     * and the checks that follow.
     */
    public String _UI_NEW_MSGDEF_NAMESPACE_NAME = Messages_WizardPage_NewMsgDefinition_Namespace_Name;
    public String _UI_NEW_MSGDEF_NAMESPACE_DESC = Messages_WizardPage_NewMsgDefinition_Namespace_Desc;
    public String _UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_GROUP = Messages_WizardPage_NewMsgDefinition_SchemaForSchemaSettings_Group;
    public String _UI_NEW_MSGDEF_TARGET_NAMESPACE_GROUP = Messages_WizardPage_NewMsgDefinition_TargetNamespaceSettings_Group;
    public String _UI_NEW_MSGDEF_SCHEMA_PREFIX = Messages_WizardPage_NewMsgDefinition_Schema_Prefix;
    public String _UI_NEW_MSGDEF_SCHEMA_NAMESPACE = Messages_WizardPage_NewMsgDefinition_Schema_Namespace;
    public String _UI_NEW_MSGDEF_PREFIX = Messages_WizardPage_NewMsgDefinition_Prefix;
    public String _UI_NEW_MSGDEF_NAMESPACE = Messages_WizardPage_NewMsgDefinition_Namespace;
    public String _UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_PREFIX = Messages_WizardPage_NewMsgDefinition_SchemaForSchemaPrefix;
    public String _UI_NEW_MSGDEF_TARGET_NAMESPACE_PREFIX = Messages_WizardPage_NewMsgDefinition_TargetNamespacePrefix;
    /**
     * Five validation messages for the namespace settings: no prefix set, use of the target
     * namespace URI, an invalid URI, both prefixes equal, and reserved prefix or namespace. Each
     * is a separate constant, so each check can name its own cause.
     */
    public String _UI_NEW_MSGDEF_NO_PREFIX_SET_ERROR = Messages_WizardPage_NewMsgDefinition_NoPrefixSet_Error;
    public String _UI_NEW_MSGDEF_USE_TARGET_NAMESPACE = Messages_WizardPage_NewMsgDefinition_UseTargetNamespaceURI;
    public String _UI_NEW_MSGDEF_INVALID_NAMESPACE_URI = Messages_WizardPage_NewMsgDefinition_InvalidTargetNamespaceURI;
    /**
     * The error constant says BOTH_PREFIX_EQUAL, while its source field says
     * SForSPrefixSameAsTNSPrefix. Both names are used as they stand.
     */
    public String _UI_NEW_MSGDEF_BOTH_PREFIX_EQUAL_ERROR = Messages_WizardPage_NewMsgDefinition_SForSPrefixSameAsTNSPrefix;
    public String _UI_NEW_MSGDEF_RESERVED_PREFIX = Messages_WizardPage_NewMsgDefinition_ReservedPrefixUsed;
    public String _UI_NEW_MSGDEF_RESERVED_TARGET_NAMESPACE = Messages_WizardPage_NewMsgDefinition_ReservedTargetNamespace;

    /**
     * Strings for the new message-category wizard: title, selection description and instructions,
     * name, description, field labels and the duplicate-category error.
     */
    public String _UI_WIZARD_NEW_MSGCATEGORY_TITLE = Messages_NewWizard_NewMsgCategory_Title;
    public String _UI_WIZARD_NEW_MSGCATEGORY_SELECTION_DESC = Messages_NewWizard_NewMsgCategorySelection_Desc;
    public String _UI_WIZARD_NEW_MSGCATEGORY_SELECTION_INSTR = Messages_NewWizard_NewMsgCategorySelection_Instructions;
    public String _UI_WIZARD_NEW_MSGCATEGORY_NAME = Messages_NewWizard_NewMsgCategory_Name;
    public String _UI_WIZARD_NEW_MSGCATEGORY_DESC = Messages_WizardPage_NewMsgCategory_Description;
    /**
     * The constant's name is spelled FINENAME, while its source field is FileName_Label. Any
     * reference must use the constant name exactly as declared.
     */
    public String _UI_NEW_MSG_CAT_FINENAME_LABEL = Messages_WizardPage_NewMsgCategory_FileName_Label;
    public String _UI_NEW_MSG_CAT_CATEGORYNAME_LABEL = Messages_WizardPage_NewMsgCategory_CategoryName_Label;
    public String _UI_NEW_MSGCAT_DUP_ERROR = Messages_WizardPage_NewMsgCategory_DupMSGCatErrorMessage;
    /**
     * The category kind and usage labels share the NewMsgCategory family with the page's other
     * labels, but they use longer constant names.
     */
    public String _UI_NEW_MSG_CATEGORY_WIZARD_PAGE_CATEGORY_KIND_LABEL = Messages_WizardPage_NewMsgCategory_CategoryKind;
    public String _UI_NEW_MSG_CATEGORY_WIZARD_PAGE_CATEGORY_USAGE_LABEL = Messages_WizardPage_NewMsgCategory_CategoryUsage;
    // select message wizardpage
    public String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_DESC = Messages_WizardPage_NewMsgCategory_SelectMessages_Description;
    /**
     * The select-messages page of the category wizard has a name, target-namespace label, extra
     * description and selected-messages label. The page's main description is on the line above.
     */
    public String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_NAME = Messages_WizardPage_NewMsgCategory_SelectMessages_Name;
    public String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_TARGET_NAMESPACE = Messages_WizardPage_NewMsgCategory_SelectMessages_Target_Namespace;
    public String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_MORE_DESC = Messages_WizardPage_NewMsgCategory_SelectMessages_More_Description;
    public String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_SELECTED_MSGS = Messages_WizardPage_NewMsgCategory_SelectMessages_SelectedMessages;
    /**
     * Three labels for choosing where a message set lives: the project list, the message sets and
     * the folder. All come from the MessageSetSelection fields.
     */
    public String _UI_MESSAGE_SET_PROJECTS_LABEL = Messages_WizardPage_MessageSetSelection_MessageSetProjects_Label;
    public String _UI_MESSAGE_SETS_LABEL = Messages_WizardPage_MessageSetSelection_MessageSets_Label;
    public String _UI_MESSAGE_SET_FOLDER_LABEL = Messages_WizardPage_MessageSetSelection_MessageSetFolder_Label;

    // XML schema wizard
    public String _UI_SELECT_XML_SCHEMA_FILE_TO_INCLUDE_TITLE = Messages_NewWizard_SelectXMLSchemaFileInclude_Title;
    /**
     * The include and import titles are separate constants over a shared description, so the two
     * dialogs differ only in their titles.
     */
    public String _UI_SELECT_XML_SCHEMA_FILE_TO_IMPORT_TITLE = Messages_NewWizard_SelectXMLSchemaFileImport_Title;
    public String _UI_SELECT_XML_SCHEMA_FILE_DESC = Messages_NewWizard_SelectXMLSchemaFile_Desc;
    /**
     * Two opposite namespace errors: one for a schema whose namespace differs, one for a schema
     * whose namespace matches. A caller picks whichever rule its operation requires.
     */
    public String _UI_DIFFERENT_NAMESPACE_ERROR = Messages_WizardPage_SelectXMLSchemaFile_DifferentNamespace_Error;
    public String _UI_SAME_NAMESPACE_ERROR = Messages_WizardPage_SelectXMLSchemaFile_SameNamespace_Error;

    // refactor wire format
    public String UI_REFACTOR_WF_MXSDEDITOR_OPEN_ERROR = Messages_RefactorWireFormat_MXSDEditorOpen_Warning;
    /**
     * Refactor wire-format text: a page description and the title for the monitor while updating.
     * A warning about open MXSD editors is on the line above, under a constant whose name ends in
     * _ERROR.
     */
    public String UI_REFACTOR_WF_WIZARDPAGE_DESC = Messages_RefactorWireFormat_WireFormatWizardPage_Desc;
    public String UI_REFACTOR_WF_WIZARDPAGE_UPDATING = Messages_RefactorWireFormat_WireFormatWizardPage_MonitorUpdating_Title;

    // rename wire format
    public String UI_RENAME_WF_WIZARDPAGE_TITLE = Messages_RenameWireFormat_RenameWireFormatWizardPage_Title;
    /**
     * Rename and delete each have a page title and a monitor progress title, following the same
     * pattern.
     */
    public String UI_RENAME_WF_WIZARDPAGE_PROGRESS = Messages_RenameWireFormat_RenameWireFormatWizardPage_Monitor_Title;

    // delete wire format
    public String UI_DELETE_WF_WIZARDPAGE_TITLE = Messages_DeleteWireFormat_DeleteWireFormatWizardPage_Title;
    public String UI_DELETE_WF_WIZARDPAGE_PROGRESS = Messages_DeleteWireFormat_DeleteWireFormatWizardPage_Monitor_Title;

    /**
     * A single warning constant covering both MRM and IDOC being unchecked while MXSD editors are
     * open. It is separate from the refactor warning above, so each case can explain itself.
     */
    public String UI_MRM_AND_IDOC_NOW_UNCHECKED_AND_MXSDEDITOR_OPEN_ERROR = Messages_MRM_and_IDOC_now_unchecked_and_MXSDEditorsOpen_Warning;

    // msdEditor
    public String UI_MSG_EDITOR_READ_ONLY_LABEL = Messages_MSGEditor_ReadOnly_Label;
    /**
     * Tab names for the editor's overview, properties, source and error tabs. The read-only label
     * above them has no leading underscore.
     */
    public String _UI_MSG_EDITOR_OVERVIEW_TAB = Messages_MSGEditor_Overview_Tab;
    public String _UI_MSG_EDITOR_PROPERTIES_TAB = Messages_MSGEditor_Properties_Tab;
    public String _UI_MSG_EDITOR_SOURCE_TAB = Messages_MSGEditor_Source_Tab;
    public String _UI_MSG_EDITOR_ERROR_TAB = Messages_MSGEditor_Error_Tab;

    // tree label/displayed names
    public String _UI_MESSAGE_COLLECTION = Messages_Collection_Messages;
    /**
     * Collection names for the tree: messages sits above, then types, elements and attributes, and
     * groups. UI_DEFAULT_NAMESPACE is filled from a field named noTargetNameSpace.
     */
    public String _UI_TYPE_COLLECTION = Messages_Collection_Types;
    public String _UI_ELEMENT_ATTRIBUTE_COLLECTION = Messages_Collection_ElementsAttributes;
    public String _UI_GROUP_COLLECTION = Messages_Collection_Groups;
    public String UI_DEFAULT_NAMESPACE = Messages_MSet_noTargetNameSpace;
    /**
     * Column headers and labels for the table tree: name, value and the min and max occurs. The
     * absent-name label comes from an AbsentName field outside the TableTree family.
     */
    public String _UI_TABLE_TREE_NAME_LABEL = Messages_TableTree_Name_Label;
    public String _UI_TABLE_TREE_VALUE_LABEL = Messages_TableTree_Value_Label;
    public String _UI_TABLE_TREE_MIN_OCCURS = Messages_TableTree_MinOccurs_Label;
    public String _UI_TABLE_TREE_MAX_OCCURS = Messages_TableTree_MaxOccurs_Label;
    public String _UI_ABSENT_NAME = Messages_AbsentName_Label;
    // actions
    public String UI_ACTION_NEXT_ERROR = Messages_Action_GoToNextError;
    /**
     * These action labels are plain text. The next-error label is on the line above, and
     * previous-error is its counterpart.
     */
    public String UI_ACTION_PREVIOUS_ERROR = Messages_Action_GoToPreviousError;
    /**
     * The show-segment action has a label and a tooltip. The tooltip's source field ends in
     * Tooltop, and that spelling has to be kept for the reference to compile.
     */
    public String UI_ACTION_SHOW_SEGMENT = Messages_Action_ShowSegmentOnly;
    public String UI_ACTION_SHOW_SEGMENT_TOOLTIP = Messages_Action_ShowSegmentOnly_Tooltop;
    public String UI_ACTION_DELETE = Messages_Action_Delete;
    public String UI_ACTION_RENAME = Messages_Action_Rename;
    /**
     * The add-message actions come in four forms: plain, from a global element, from a global
     * type, and from the selected objects. Each has its own constant.
     */
    public String UI_ACTION_ADD_MRMESSAGE = Messages_Action_AddMRMessage;
    public String UI_ACTION_ADD_MRMESSAGE_FROM_GLOBAL_ELEMENT = Messages_Action_AddMRMessageFromGlobalElement;
    public String UI_ACTION_ADD_MRMESSAGE_FROM_GLOBAL_TYPE = Messages_Action_AddMRMessageFromGlobalType;
    public String UI_ACTION_ADD_MRMESSAGE_FROM_SELECTED_OBJECTS = Messages_Action_AddMRMessagesFromSelectedObjects;
    public String UI_ACTION_ADD_LOCAL_ELEMENT = Messages_Action_AddLocalElement;
    public String UI_ACTION_ADD_ELEMENTREF = Messages_Action_AddElementRef;
    public String UI_ACTION_ADD_ANY_ELEMENT = Messages_Action_AddAnyElement;
    public String UI_ACTION_ADD_GLOBAL_ELEMENT = Messages_Action_AddGlobalElement;
    public String UI_ACTION_ADD_COMPLEX_TYPE = Messages_Action_AddComplexType;
    public String UI_ACTION_ADD_SIMPLE_TYPE = Messages_Action_AddSimpleType;
    /**
     * Simple types have atomic, list and union add labels, plus a union member type label. Local
     * atomic, list and union versions follow.
     */
    public String UI_ACTION_ADD_ATOMIC_SIMPLE_TYPE = Messages_Action_AddAtomicSimpleType;
    public String UI_ACTION_ADD_LIST_SIMPLE_TYPE = Messages_Action_AddListSimpleType;
    public String UI_ACTION_ADD_UNION_SIMPLE_TYPE = Messages_Action_AddUnionSimpleType;
    public String UI_ACTION_ADD_UNION_MEMBER_TYPE = Messages_Action_AddUnionMemberType;
    public String UI_ACTION_ADD_LOCAL_ATOMIC_SIMPLE_TYPE = Messages_Action_AddLocalAtomicSimpleType;
    public String UI_ACTION_ADD_LOCAL_LIST_SIMPLE_TYPE = Messages_Action_AddLocalListSimpleType;
    public String UI_ACTION_ADD_LOCAL_UNION_SIMPLE_TYPE = Messages_Action_AddLocalUnionSimpleType;
    public String UI_ACTION_ADD_GLOBAL_GROUP = Messages_Action_AddGlobalGroup;
    public String UI_ACTION_ADD_GROUP_REF = Messages_Action_AddGroupRef;
    public String UI_ACTION_ADD_LOCAL_GROUP = Messages_Action_AddLocalGroup;
    public String UI_ACTION_ADD_LOCAL_ATTRIBUTE = Messages_Action_AddLocalAttribute;
    public String UI_ACTION_ADD_ATTRIBUTE_REF = Messages_Action_AddAttributeRef;
    public String UI_ACTION_ADD_ANY_ATTRIBUTE = Messages_Action_AddAnyAttribute;
    public String UI_ACTION_ADD_GLOBAL_ATTRIBUTE = Messages_Action_AddGlobalAttribute;
    public String UI_ACTION_ADD_GLOBAL_ATTRIBUTE_GROUP = Messages_Action_AddGlobalAttributeGroup;
    public String UI_ACTION_ADD_ATTRIBUTE_GROUP_REF = Messages_Action_AddAttributeGroupRef;
    /**
     * The three open-declaration constants end in 1, and those names have to be used as they
     * stand.
     */
    public String UI_ACTION_OPEN_DECLARATION1 = Messages_Action_OpenResolvedReferenceDeclaration;
    public String UI_ACTION_OPEN_GROUP_DECLARATION1 = Messages_Action_OpenResolvedGroupReferenceDeclaration;
    public String UI_ACTION_OPEN_TYPE_DEFINITION1 = Messages_Action_OpenTypeDefinition;
    public String UI_ACTION_OPEN_PROPERTIES = Messages_Action_OpenProperties;
    /**
     * The loading label sits among the actions, though its source field is the bare
     * Messages_Loading with no Action_ segment.
     */
    public String UI_LOADING = Messages_Loading;
    /**
     * The message-set editor's Goto actions cover element, attribute, group, attribute group,
     * complex type, simple type and message declarations. Each is drawn from a Goto_ field.
     */
    public String UI_MSETEDITOR_ACTION_OPEN_ELEMENT = Messages_Action_MSetEditor_Goto_ElementDeclaration;
    public String UI_MSETEDITOR_ACTION_OPEN_ATTRIBUTE = Messages_Action_MSetEditor_Goto_AttributeDeclaration;
    public String UI_MSETEDITOR_ACTION_OPEN_GROUP = Messages_Action_MSetEditor_Goto_ModelGroupDefinition;
    public String UI_MSETEDITOR_ACTION_OPEN_ATTRIBUTE_GROUP = Messages_Action_MSetEditor_Goto_AttributeGroupDefinition;
    public String UI_MSETEDITOR_ACTION_OPEN_COMPLEX_TYPE = Messages_Action_MSetEditor_Goto_ComplexTypeDefinition;
    public String UI_MSETEDITOR_ACTION_OPEN_SIMPLE_TYPE = Messages_Action_MSetEditor_Goto_SimpleTypeDefinition;
    public String UI_MSETEDITOR_ACTION_OPEN_MESSAGE = Messages_Action_MSetEditor_Goto_Message;
    /**
     * A failed revert gets both a title and a message, so it can be shown as a dialog.
     */
    public String UI_ACTION_REVERT_FAILED_TITLE = Messages_Action_Revert_Failed_Title;
    public String UI_ACTION_REVERT_FAILED_MESSAGE = Messages_Action_Revert_Failed_Message;
    /**
     * The find action's label and tooltip. Its dialog strings follow in the next group.
     */
    public String _UI_ACTION_FIND = Messages_Action_Find;
    public String _UI_ACTION_FIND_TOOLTIP = Messages_Action_Find_tooltip;

    // find namedcomponent dialog
    public String _UI_DIALOG_FIND_TITLE = Messages_Dialog_Find_Title;
    /**
     * Find dialog buttons and labels: find next, cancel, the element field, two match options, and
     * the message shown when no more matches are found.
     */
    public String _UI_DIALOG_FINDNEXT_BUTTON = Messages_Dialog_FindNext_Button;
    public String _UI_DIALOG_CANCEL_BUTTON = Messages_Dialog_Cancel_Button;
    public String _UI_DIALOG_FINDELEMENT_LABEL = Messages_Dialog_FindElement_Label;
    public String _UI_DIALOG_MATCHWHOLEWORD_LABEL = Messages_Dialog_MatchWholeWord_Label;
    public String _UI_DIALOG_MATCHCASE_LABEL = Messages_Dialog_MatchCase_Label;
    public String _UI_DIALOG_NOMOREMATCH_LABEL = Messages_Dialog_NoMoreMatch_Label;

    // sort alpha action
    public String UI_ACTION_SORT = Messages_Action_Sort;
    /**
     * Two sort tooltips, one from a SortAlpha field and one from a NoSortAlpha field. The label on
     * the line above is shared.
     */
    public String UI_ACTION_SORT_ALPHA_TOOLTIP = Messages_Action_SortAlpha;
    public String UI_ACTION_NO_SORT_ALPHA_TOOLTIP = Messages_Action_NoSortAlpha;
    // collapse all action
    public String UI_ACTION_COLLAPSE_ALL = Messages_Action_CollapseAll;
    /**
     * Collapse-all, expand-all, expand-selected and collapse-selected each have one label and one
     * tooltip. The four pairs follow the same label then tooltip order.
     */
    public String UI_ACTION_COLLAPSE_ALL_TOOLTIP = Messages_Action_CollapseAll_Tooltip;
    // expand all action
    public String UI_ACTION_EXPAND_ALL = Messages_Action_ExpandAll;
    public String UI_ACTION_EXPAND_ALL_TOOLTIP = Messages_Action_ExpandAll_Tooltip;
    // expand selected action
    public String UI_ACTION_EXPAND_SELECTED = Messages_Action_ExpandSelected;
    public String UI_ACTION_EXPAND_SELECTED_TOOLTIP = Messages_Action_ExpandSelected_Tooltip;
    // collapse selected action
    public String UI_ACTION_COLLAPSE_SELECTED = Messages_Action_CollapseSelected;
    public String UI_ACTION_COLLAPSE_SELECTED_TOOLTIP = Messages_Action_CollapseSelected_Tooltip;

    // delete dialog
    public String _UI_DELETE_DIALOG_TITLE = Messages_Dialog_Delete_Title;
    /**
     * Column headers for the delete dialog's name and value table. The dialog's title is on the
     * line above.
     */
    public String _UI_DELETE_DIALOG_TABLENAME = Messages_Dialog_Delete_TableName;
    public String _UI_DELETE_DIALOG_TABLEVALUE = Messages_Dialog_Delete_TableValue;

    // add global element/global type as Message
    public String UI_ADDMSG_FROM_GELEMENT_TITLE = Messages_AddMsgFromGElement_Title;
    /**
     * Adding a message from a global element and from a global type each have a title and a
     * description, in the same order.
     */
    public String UI_ADDMSG_FROM_GELEMENT_DESC = Messages_AddMsgFromGElement_Desc;
    public String UI_ADDMSG_FROM_GTYPE_TITLE = Messages_AddMsgFromGType_Title;
    public String UI_ADDMSG_FROM_GTYPE_DESC = Messages_AddMsgFromGType_Desc;

    // cell editors
    public String UI_XMLSCHEMA_TYPE = Messages_Type_Label;
    /**
     * These sources start with Message_ in the singular rather than Messages_. The constant names
     * must point at exactly those field names, or the static import will not find them.
     */
    public String UI_NEW_ANONYMOUS_SIMPLE_TYPE = Message_AnonymousType_NewSimpleType_Selection_Label;
    public String UI_NEW_ANONYMOUS_SIMPLE_LIST_TYPE = Message_AnonymousType_NewSimpleListType_Selection_Label;
    public String UI_NEW_ANONYMOUS_SIMPLE_UNION_TYPE = Message_AnonymousType_NewSimpleUnionType_Selection_Label;
    public String UI_NEW_ANONYMOUS_SIMPLE_RESTRICTION_TYPE = Message_AnonymousType_NewSimpleRestrictionType_Selection_Label;
    /**
     * The complex-type source field is spelled NewComplxType. The constant keeps the full word
     * COMPLEX in its own name.
     */
    public String UI_NEW_ANONYMOUS_COMPLEX_TYPE = Message_AnonymousType_NewComplxType_Selection_Label;
    public String UI_MORE_TYPES = Message_Types_More_Label;
    /**
     * The derived-by label comes from a Messages_DerivedBy field, separate from the type labels
     * above it.
     */
    public String UI_DERIVED_METHOD = Messages_DerivedBy_Method;

    // namedcomponent selection dialog
    public String UI_NAMED_COMPONENT_SELECTION_DIALOG_TITLE = Messages_NamedComponentSelectionDialog_Title;
    /**
     * Named-component selection dialog: a message, then labels for its upper and lower lists. Its
     * title is on the line above.
     */
    public String UI_NAMED_COMPONENT_SELECTION_DIALOG_MESSAGE = Messages_NamedComponentSelectionDialog_Message;
    public String UI_NAMED_COMPONENT_SELECTION_DIALOG_UPPER_LIST_LABEL = Messages_NamedComponentSelectionDialog_UpperListLabel;
    public String UI_NAMED_COMPONENT_SELECTION_DIALOG_LOWER_LIST_LABEL = Messages_NamedComponentSelectionDialog_LowerListLabel;

    // type info selection dialog
    public String UI_TITLE_COMLEX_TYPE_INFORMATION = Messages_XMLSchemaTypeInfo_ComplexType_Title;
    /**
     * Type-information dialog titles for simple types: plain, list, union and restriction. The
     * complex-type title above is spelled COMLEX in its constant name.
     */
    public String UI_TITLE_SIMPLE_TYPE_INFORMATION = Messages_XMLSchemaTypeInfo_SimpleType_Title;
    public String UI_TITLE_SIMPLE_LIST_TYPE_INFORMATION = Messages_XMLSchemaTypeInfo_SimpleListType_Title;
    public String UI_TITLE_SIMPLE_UNION_TYPE_INFORMATION = Messages_XMLSchemaTypeInfo_SimpleUnionType_Title;
    public String UI_TITLE_SIMPLE_RESTRICTION_TYPE_INFORMATION = Messages_XMLSchemaTypeInfo_SimpleRestrictionType_Title;
    /**
     * Radio and checkbox labels for creating a local, derived local, global complex or global
     * simple type. All are drawn from the ComplexType sub-family of XMLSchemaTypeInfo.
     */
    public String UI_CREATE_LOCAL_CTYPE_RADIO_LABEL = Messages_XMLSchemaTypeInfo_ComplexType_CreateLocalTypeRadio_Label;
    public String UI_CREATE_LOCAL_DERIVED_CTYPE_RADIO_LABEL = Messages_XMLSchemaTypeInfo_ComplexType_CreateDerivedLocalTypeRadio_Label;
    public String UI_CREATE_AS_GLOBAL_CTYPE_LABEL = Messages_XMLSchemaTypeInfo_ComplexType_CreateAsGlobalComplexType_Label;
    public String UI_CREATE_AS_GLOBAL_STYPE_LABEL = Messages_XMLSchemaTypeInfo_ComplexType_CreateAsGlobalSimpleType_Label;

    // deleting fixedvalue/default value constraints when changing base type for
    // Not Applicable facet props dialog
    public String UI_DELETE_NA_FACET_TITLE = Messages_Dialog_DeleteNAValueConstraints_Title;
    /**
     * The dialog for value constraints that no longer apply has a message and table headings for
     * name and value. Its title is on the line above.
     */
    public String UI_DELETE_NA_FACET_MSG = Messages_Dialog_DeleteNAValueConstraints_Msg;
    public String UI_DELETE_NA_FACET_NAME = Messages_Dialog_DeleteNAValueConstraints_TableName;
    public String UI_DELETE_NA_FACET_VALUE = Messages_Dialog_DeleteNAValueConstraints_TableValue;

    // edityourownenum and pattern facet depacrated props page fields
    public String _UI_FEDITOR_ADD_BUTTON = Messages_FieldEditor_Add_Button;
    /**
     * The field-editor buttons are add and delete. Group labels and default names then follow for
     * the enumeration and pattern facet lists.
     */
    public String _UI_FEDITOR_DELETE_BUTTON = Messages_FieldEditor_Delete_Button;
    public String _UI_FEDITOR_ENUM_GRP_LABEL = Messages_FieldEditor_Enumeration_GroupLabel;
    public String _UI_FEDITOR_PATTERN_FACET_GRP_LABEL = Messages_FieldEditor_PatternFacet_GroupLabel;
    public String _UI_FEDITOR_ENUM_DEFAULT_NAME = Messages_FieldEditor_Enumeration_DefaultName;
    public String _UI_FEDITOR_PATTERN_DEFAULT_NAME = Messages_FieldEditor_PatternFacet_DefaultName;

    // Name space Declaration field editor
    public String UI_NS_DECLARATIONS_SECTION_LABEL = Messages_FieldEditor_NS_Section_Label;
    /**
     * The namespace-declaration editor has a section label, a group label, table headings for the
     * URI and the prefix, and an add dialog title.
     */
    public String UI_NS_DECLARATIONS_GROUP_LABEL = Messages_FieldEditor_NS_Group_Label;
    public String UI_NS_DECLARATIONS_TABLE_NAMESPACE_URI_LABEL = Messages_FieldEditor_NS_TableNSURI_Label;
    public String UI_NS_DECLARATIONS_TABLE_NAMESPACE_PREFIX_LABEL = Messages_FieldEditor_NS_TableNSPrefix_Label;
    public String UI_ADD_NS_DECLARATION_TITLE = Messages_FieldEditor_NS_AddNS_Title;
    // Name space schemaLocation Declaration field editor
    public String UI_NS_LOCATION_GROUP_LABEL = Messages_FieldEditor_NSLocation_Group_Label;
    /**
     * The schema-location editor has a table heading and an add dialog title. Its group label is
     * on the line above.
     */
    public String UI_NS_LOCATION_TABLE_NAMESPACE_SCHEMA_LOCATION_LABEL = Messages_FieldEditor_NSLocation_TableLocation_Label;
    public String UI_ADD_NS_LOCATION_TITLE = Messages_FieldEditor_NSLocation_AddNSLocation_Title;

    // dialog begin
    public String _UI_DUPLICATE_NAME = Messgaes_Prop_DuplicateName_Error;
    /**
     * The imported fields in this group are spelled Messgaes_, with the letters swapped. The
     * reference must copy that spelling exactly, since a corrected spelling would name a field
     * that the static import does not supply.
     */
    public String _UI_POPUP_ADD_CWF = Messgaes_Prop_AddWFDialog_Popup_AddCWF;
    public String _UI_POPUP_ADD_XWF = Messgaes_Prop_AddWFDialog_Popup_AddXWF;
    public String _UI_POPUP_ADD_TDSWF = Messgaes_Prop_AddWFDialog_Popup_AddTDSWF;
    /**
     * Add-wire-format dialog titles: one per format, CWF, XWF and TDS, plus a generic one.
     */
    public String _UI_DIALOG_ADD_CWF_TITLE = Messgaes_Prop_AddWFDialog_AddCWF_Title;
    public String _UI_DIALOG_ADD_XWF_TITLE = Messgaes_Prop_AddWFDialog_AddXWF_Title;
    public String _UI_DIALOG_ADD_TDSWF_TITLE = Messgaes_Prop_AddWFDialog_AddTDSWF_Title;
    public String _UI_DIALOG_ADD_WF_TITLE = Messgaes_Prop_AddWFDialog_AddWF_Title;
    /**
     * The name prompts for the XML, CWF and TDS formats, then the must-save message. All are
     * Messgaes_ fields.
     */
    public String _UI_DIALOG_ADD_XML_WF_DESC = Messgaes_Prop_AddWFDialog_PleaseEnterNameForNew_XML;
    public String _UI_DIALOG_ADD_CWF_WF_DESC = Messgaes_Prop_AddWFDialog_PleaseEnterNameForNew_CWF;
    public String _UI_DIALOG_ADD_TDS_WF_DESC = Messgaes_Prop_AddWFDialog_PleaseEnterNameForNew_TDS;
    public String _UI_DIALOG_ADD_WF_MUSTSAVE_DESC = Messgaes_Prop_AddWFDialog_MustSaveMessage;

    // MSG Cat dialogs
    // add messages to category dialog
    public String _UI_ADD_MESSAGE_TABLE_COL0 = Messages_MessageCategory_AddMessageTable_Column0;
    /**
     * This constant and _UI_PROP_MRMESSAGE_CATEGORY_ROLE_TYPE further down take their value from
     * the same imported field. Changing that field's text changes both the table column and the
     * property label.
     */
    public String _UI_ADD_MESSAGE_TABLE_COL1 = Messages_Prop_MRMessageCategoryMember_RoleType;
    /**
     * This column also shares its source field with _UI_PROP_MRMESSAGE_CATEGORY_ROLE_USAGE_KIND,
     * so the two always show identical text.
     */
    public String _UI_ADD_MESSAGE_TABLE_COL2 = Messages_Prop_MRMessageCategoryMember_RoleUsageKind;
    public String _UI_ADD_MESSAGE_DIALOG_TITLE = Messages_MessageCategory_AddMessageDialog_Title;
    /**
     * The progress and error text for adding messages to a category. The first column header and
     * the dialog title are Messages_MessageCategory fields.
     */
    public String _UI_ADD_MESSAGE_DIALOG_PROGRESS = Messages_MessageCategory_AddMessageDialog_Progress;
    public String _UI_ADD_MESSAGE_TO_CATEOGRY_ERROR = Messages_MessageCategory_AddMessageDialog_Error;
    // add messages to category props page
    public String _UI_POPUP_ADD_MSG_TO_CAT = Messgaes_Prop_AddCatDialog_Popup_AddMessagesToCategory;
    /**
     * The add-to-category popup and its dialog title both come from Messgaes_Prop_AddCatDialog
     * fields, spelled with the swapped letters.
     */
    public String _UI_DIALOG_ADD_MSG_TO_CAT_TITLE = Messgaes_Prop_AddCatDialog_AddMessagesToCategory_Title;

    // Field group name
    // -- MRMessageSetRep
    public String UI_PFORMAT_MRMESSAGE_SET_REP_GROUP = Messages_Prop_MRMessageSetRep_Group;
    // --MRStructureRep
    public String UI_PFORMAT_MRSTRUCTURE_REP_GROUP = Messages_Prop_MRStructureRep_Group;
    // --MRInclusionRep
    public String UI_PFORMAT_MRINCLUSION_REP_GROUP = Messages_Prop_MRInclusionRep_Group;
    // --MRElementRep
    public String UI_PFORMAT_MRELEMENT_REP_GROUP = Messages_Prop_MRElementRep_Group;
    // --MRAttribuiteRep
    public String UI_PFORMAT_MRATTRIBUTE_REP_GROUP = Messages_Prop_MRAttributeRep_Group;
    // --MRMessageRep
    public String UI_PFORMAT_MRMESSAGE_REP_GROUP = Messages_Prop_MRMessageRep_Group;

    // view title
    public String _UI_PROP_HIERARCHY_VIEW = Messages_Prop_Editor_HeirarchyView_Title;
    /**
     * Details-view strings: a title, a physical-format title, and type names for XML, TDS and
     * custom physical formats. The hierarchy-view title above is fed from a field spelled
     * HeirarchyView.
     */
    public String _UI_PROP_DETAILS_VIEW = Messages_Prop_Editor_DetailsView_Title;
    public String _UI_PROP_DETAILS_VIEW_PHYSICALFORMAT_TITLE = Messages_Prop_Editor_DetailsView_PhysicalFormatTitle;
    public String _UI_PROP_DETAILS_VIEW_PHYSICALFORMATTYPE_XML = Messages_Prop_Editor_DetailsView_PhysicalFormatType_XML;
    public String _UI_PROP_DETAILS_VIEW_PHYSICALFORMATTYPE_TDS = Messages_Prop_Editor_DetailsView_PhysicalFormatType_TDS;
    public String _UI_PROP_DETAILS_VIEW_PHYSICALFORMATTYPE_CUSTOM = Messages_Prop_Editor_DetailsView_PhysicalFormatType_CUSTOM;
    // nodes
    public String UI_LOGICAL_NODE_NAME = Messages_Prop_Node_Logical;
    /**
     * Node names for the properties tree. Each kind of schema or message component gets its own
     * constant, from logical and member nodes down to any-element and any-attribute.
     */
    public String UI_MEMBER_NODE_NAME = Messages_Prop_Node_Member;
    public String UI_PHY_FORMAT_NODE_NAME = Messages_Prop_Node_PhysicalFormat;
    public String UI_XML_PHY_FORMAT_NODE_NAME = Messages_Prop_Node_XMLPhysicalFormat;
    /**
     * Physical-format nodes are split into a generic one and XML, CWF, TDS and other variants, so
     * each format's node can have its own label.
     */
    public String UI_CWF_PHY_FORMAT_NODE_NAME = Messages_Prop_Node_CWFPhysicalFormat;
    public String UI_TDS_PHY_FORMAT_NODE_NAME = Messages_Prop_Node_TDSPhysicalFormat;
    public String UI_OTHER_PHY_FORMAT_NODE_NAME = Messages_Prop_Node_OtherPhysicalFormat;
    public String UI_DOCUMENTATION_NODE_NAME = Messages_Prop_Node_Documentation;
    public String UI_INCLUDES_NODE_NAME = Messages_Prop_Node_Includes;
    public String UI_IMPORTS_NODE_NAME = Messages_Prop_Node_Imports;
    public String UI_REDEFINES_NODE_NAME = Messages_Prop_Node_Redefines;
    public String UI_MESSAGE_SET_NODE_NAME = Messages_Prop_Node_MessageSet;
    public String UI_MESSAGE_NODE_NAME = Messages_Prop_Node_Message;
    public String UI_MESSAGE_CATEGORY_NODE_NAME = Messages_Prop_Node_MessageCategory;
    public String UI_COMPLEX_TYPE_NODE_NAME = Messages_Prop_Node_ComplexType;
    public String UI_SIMPLE_TYPE_NODE_NAME = Messages_Prop_Node_SimpleType;
    public String UI_VALUE_CONSTRAINTS_NODE_NAME = Messages_Prop_Node_ValueConstraints;
    public String UI_KEY_NODE_NAME = Messages_Prop_Node_Key;
    public String UI_KEY_REF_NODE_NAME = Messages_Prop_Node_KeyReference;
    public String UI_UNIQUE_NODE_NAME = Messages_Prop_Node_Unique;
    /**
     * Element, group and attribute nodes each have global, local and reference variants, plus
     * embedded simple type and compound element. Each has its own constant.
     */
    public String UI_EMBEDDED_SIMPLE_TYPE_NODE_NAME = Messages_Prop_Node_EmbeddedSimpleType;
    public String UI_GLOBAL_GROUP_NODE_NAME = Messages_Prop_Node_GlobalGroup;
    public String UI_LOCAL_GROUP_NODE_NAME = Messages_Prop_Node_LocalGroup;
    public String UI_GROUP_REF_NODE_NAME = Messages_Prop_Node_GroupRef;
    public String UI_GLOBAL_ELEMENT_NODE_NAME = Messages_Prop_Node_GlobalElement;
    public String UI_LOCAL_ELEMENT_NODE_NAME = Messages_Prop_Node_LocalElement;
    public String UI_ELEMENT_REF_NODE_NAME = Messages_Prop_Node_ElementRef;
    public String UI_COMPOUND_ELEMENT_REF_NODE_NAME = Messages_Prop_Node_CompoundElement;
    public String UI_GLOBAL_ATTRIBUTE_GROUP_NODE_NAME = Messages_Prop_Node_GlobalAttributeGroup;
    public String UI_ATTRIBUTE_GROUP_REF_NODE_NAME = Messages_Prop_Node_AttributeGroupRef;
    public String UI_GLOBAL_ATTRIBUTE_NODE_NAME = Messages_Prop_Node_GlobalAttribute;
    public String UI_LOCAL_ATTRIBUTE_NODE_NAME = Messages_Prop_Node_LocalAttribute;
    public String UI_ATTRIBUTE_REF_NODE_NAME = Messages_Prop_Node_AttributeRef;
    public String UI_ANY_ELEMENT_NODE_NAME = Messages_Prop_Node_AnyElement;
    public String UI_ANY_ATTRIBUTE_NODE_NAME = Messages_Prop_Node_AnyAttribute;

    // node valid/notvalid
    public String _UI_PROP_NODE_PROPERTIS_NOT_APPLICABLE = Messages_Prop_Node_NotApplicable_Title;
    /**
     * Two node states, not applicable and not available, are separate constants. A node can
     * therefore say which case applies. The spelling PROPERTIS in these names is used as declared.
     */
    public String _UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE = Messages_Prop_Node_NotAvailable_Title;
    public String _UI_PROP_NODE_MSD_PHY_FORMAT_DESC = Messages_Prop_Node_MSDPhysicalFormat_Desc;
    /**
     * The open-message-set button label has no UI_ or underscore prefix, unlike its neighbours.
     * References must use this exact name.
     */
    public String OPEN_MSET_BUTTON_LABEL = Messages_Prop_Node_MSDPhysicalFormat_OpenMset_Label;

    // common
    public String _UI_PROP_NAME = Messages_Prop_Name;
    /**
     * Common property labels: name, reference name, documentation, message alias and
     * interpret-value-as. The last two have no PROP in their constant names.
     */
    public String _UI_PROP_REF_NAME = Messages_Prop_ReferenceName;
    public String _UI_PROP_DOCUMENTATION = Messages_Prop_Documentation;
    public String _UI_MESSAGE_ALIAS = Messages_Prop_MessageAlias;
    public String _UI_INTERPRET_VALUE_AS = Messages_Prop_InterpretValueAs;
    // MRMessageSet
    public String UI_PROP_MSET_ID = Messages_Prop_MRMessageSet_MessageSetID;
    /**
     * Message-set property labels continue down to the MRM domain group. The runtime parser has a
     * label, supported and deprecated variants, and two tooltips.
     */
    public String UI_PROP_MSET_ALIAS = Messages_Prop_MRMessageSet_MessageSetAlias;
    public String UI_PROP_MSET_DEFAULT_WIRE_FORMAT = Messages_Prop_MRMessageSet_DefaultWireFormat;
    public String UI_PROP_MSET_MESSAGE_TYPE_PREFIX = Messages_Prop_MRMessageSet_MessageTypePrefix;
    public String UI_PROP_MSET_RUNTIME_PARSER = Messages_Prop_MRMessageSet_RuntimeParser;
    public String UI_PROP_MSET_RUNTIME_PARSER_SUPPORTED = Messages_Prop_MRMessageSet_RuntimeParser_supported;
    public String UI_PROP_MSET_RUNTIME_PARSER_DEPRECATED = Messages_Prop_MRMessageSet_RuntimeParser_deprecated;
    public String UI_PROP_MSET_RUNTIME_PARSER_TIP = Messages_Prop_MRMessageSet_RuntimeParser_tooltip;
    public String UI_PROP_MSET_RUNTIME_PARSER_SUPPORTED_TIP = Messages_Prop_MRMessageSet_RuntimeParser_supported_tooltip;
    public String UI_PROP_MSET_USE_NAMESPACES = Messages_Prop_MRMessageSet_UseNamespaces;
    public String UI_PROP_MSET_ENABLE_NAMESPACES = Messages_Prop_MRMessageSet_EnableNamespaces_Label;
    /**
     * Treat-length-as-max-length and version number are separate labels. The namespace setting has
     * both a use label and an enable label above.
     */
    public String UI_PROP_MSET_TREAT_LENGTH_AS_MAXLEN = Messages_Prop_MRMessageSet_TreatLengthAsMaxLength;
    public String UI_PROP_MSET_MSET_VERSION_NO = Messages_Prop_MRMessageSet_MsetVersionNo;
    public String UI_PROP_MSET_MRM_DOMAIN_GROUP = Messages_Prop_MRMessageSet_MRMDomain_Group;

    /**
     * Unlike its neighbours this is a literal, not a resolved message, so it holds the same text
     * in every locale. Its text follows the naming pattern of the imported message fields and ends
     * in an underscore, so appending a suffix to it gives a string of that same shape.
     */
    public String UI_PROP_MSET_RUNTIME_PARSER_DESC_PREFIX = "Messages_Prop_MRMessageSet_RuntimeParser_Description_";
    /**
     * In-field help for the message type prefix and the alias, and the label shown for a none
     * default wire format.
     */
    public String UI_PROP_MSET_MESSAGETYPEPREFIX_INFIELDHELPTEXT = Messages_Prop_MRMessageSet_MessageTypePrefix_Tooltip;
    public String UI_PROP_MSET_MESSAGESETALIAS_INFIELDHELPTEXT = Messages_Prop_MRMessageSet_MessageSetAlias_Tooltip;
    public String UI_PROP_MSET_DEFAULTWIREFORMAT_NONEVALUE_LABEL = Messages_Prop_MRMessageSet_DefaultWireFormat_NoneValue_Label;

    /**
     * A single message for refusing to turn namespaces off once they have been turned on. The name
     * states the rule in full.
     */
    public String UI_PROP_MSET_CANNOT_DISABLE_NAMESPACES_IF_NAMESPACES_ALREADY_ENABLED = Messages_Prop_MRMessageSet_CannotDisableNamespacesIfNamespacesAlreadyEnabled;

    // MRMessageSet - NamedComponent
    public String UI_MSET_OPEN_MESSAGE_HL = Messages_Prop_MSetNamedComponent_MessageHyperlink_Label;
    /**
     * Hyperlink labels for opening a message set's named components: message, complex type, simple
     * type, group, attribute group, element and attribute. The message-definition file label
     * follows.
     */
    public String UI_MSET_OPEN_COMPLEX_TYPE_HL = Messages_Prop_MSetNamedComponent_ComplexTypeHyperlink_Label;
    public String UI_MSET_OPEN_SIMPLE_TYPE_HL = Messages_Prop_MSetNamedComponent_SimpleTypeHyperlink_Label;
    public String UI_MSET_OPEN_GROUP_HL = Messages_Prop_MSetNamedComponent_GroupHyperlink_Label;
    public String UI_MSET_OPEN_ATTRIBUTE_GROUP_HL = Messages_Prop_MSetNamedComponent_AttributeGroupHyperlink_Label;
    public String UI_MSET_OPEN_ELEMENT_HL = Messages_Prop_MSetNamedComponent_ElementHyperlink_Label;
    public String UI_MSET_OPEN_ATTRIBUTE_HL = Messages_Prop_MSetNamedComponent_AttributeHyperlink_Label;
    public String UI_MSET_MXSD_FILE = Messages_Prop_MSetNamedComponent_MessageDefinitionFile_Label;
    // MRMessageCategory
    public String _UI_PROP_MRMESSAGE_CATEGORY_KIND_NAME = Messages_Prop_MRMessageCategory_Kind;
    /**
     * The usage-kind label comes from a field named MRMessageCategoryUsage_Kind, not an
     * MRMessageCategory_ field like the kind label above it.
     */
    public String _UI_PROP_MRMESSAGE_CATEGORY_USAGE_KIND_NAME = Messages_Prop_MRMessageCategoryUsage_Kind;
    // MRMessageCategoryMember
    public String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_NAME = Messages_Prop_MRMessageCategoryMember_RoleName;
    /**
     * This label shares its imported field with _UI_ADD_MESSAGE_TABLE_COL1, and the next one
     * shares with _UI_ADD_MESSAGE_TABLE_COL2. Changing either source text changes both places.
     */
    public String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_TYPE = Messages_Prop_MRMessageCategoryMember_RoleType;
    public String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_USAGE_KIND = Messages_Prop_MRMessageCategoryMember_RoleUsageKind;
    // xmlschema
    // --Namespace group
    public String _UI_PROP_XMLSCHEMA_NAMESPACE_GROUP = Messages_Prop_XSDSchema_NamespaceGroup_Label;
    // ---Prefix
    public String _UI_PROP_XMLSCHEMA_PREFIX = Messages_Prop_XSDSchema_Prefix;
    // ---target Namespace
    public String _UI_PROP_XMLSCHEMA_TARGET_NAMESPACE = Messages_Prop_XSDSchema_TargetNamespace;
    // ---yse xml namespace uri 1998
    public String _UI_PROP_XMLSCHEMA_USE_XML_NAMESPACE_URI_1998 = Messages_Prop_XSDSchema_UseXMLNamespaceUri1998;
    // ---Namespace List
    public String _UI_PROP_XMLSCHEMA_NAMESPACE = Messages_Prop_XSDSchema_Namespace;
    // ---Default Forms group
    public String _UI_PROP_XMLSCHEMA_DEFAULT_FORM_GROUP = Messages_Prop_XSDSchema_FormDefault_Group;
    // ---Element Form
    public String _UI_PROP_XMLSCHEMA_ELEMENT_FORM = Messages_Prop_XSDSchema_ElementFormDefault;
    // ---Attribute Form
    public String _UI_PROP_XMLSCHEMA_ATTRIBUTE_FORM = Messages_Prop_XSDSchema_AttributeFormDefault;
    // ---No Target Namespace
    public String _UI_PROP_XMLSCHEMA_NO_TARGETNAMESPACE = Messages_Prop_XSDSchema_NoTargetNamespace;
    // ---block default
    public String UI_PROP_XMLSCHEMA_BLOCK_DEFAULT = Messages_Prop_XSDSchema_Block;
    // ---final default
    public String UI_PROP_XMLSCHEMA_FINAL_DEFAULT = Messages_Prop_XSDSchema_Final;
    // --Includes, imports, redefines
    public String _UI_ADD_INCLUDE_POPUP = Messgaes_Prop_AddXSDInclude_Popup_Label;
    /**
     * Popups and labels for includes, imports and redefines. The three sets are parallel, each
     * with a select button, a schema location label, a description and a delete title, but imports
     * also add prefix and namespace.
     */
    public String _UI_ADD_IMPORT_POPUP = Messgaes_Prop_AddXSDImport_Popup_Label;
    public String _UI_PROP_XSDIMPORT_INCLUDE_SELECT = Messages_Prop_XSDIncludeImport_SelectButton_Label;
    public String _UI_PROP_XSDIMPORT_INCLUDE_SCHEMA_LOCATION = Messages_Prop_XSDIncludeImport_SchemaLocation_Label;
    /**
     * Each of include, redefine and import has its own description and delete title, so removing
     * one kind shows text that names that kind.
     */
    public String _UI_PROP_XSDINCLUDE_DESC = Messages_Prop_XSDInclude_Desc;
    public String _UI_REMOVE_XML_SCHEMA_INCLUDE_TITLE = Messages_Prop_XSDInclude_Delete_Title;
    public String _UI_ADD_REDEFINE_POPUP = Messgaes_Prop_AddXSDRedefine_Popup_Label;
    public String _UI_PROP_XSD_REDEFINE_SELECT = Messages_Prop_XSDRedefine_SelectButton_Label;
    public String _UI_PROP_XSD_REDEFINE_SCHEMA_LOCATION = Messages_Prop_XSDRedefine_SchemaLocation_Label;
    public String _UI_PROP_XSD_REDEFINE_DESC = Messages_Prop_XSDRedefine_Desc;
    public String _UI_REMOVE_XML_SCHEMA_REDEFINE_TITLE = Messages_Prop_XSDRedefine_Delete_Title;
    public String _UI_PROP_XSDIMPORT_PREFIX = Messages_Prop_XSDImport_Prefix_Label;
    public String _UI_PROP_XSDIMPORT_NAMESPACE = Messages_Prop_XSDImport_Namespace_Label;
    public String _UI_PROP_XSDIMPORT_DESC = Messages_Prop_XSDImport_Desc;
    public String _UI_REMOVE_XML_SCHEMA_IMPORT_TITLE = Messages_Prop_XSDImport_Delete_Title;
    // Types
    public String _UI_PROP_XMLSCHEMA_BASE_TYPE = Messages_Prop_Type_BaseType;
    // Complex Type
    public String _UI_PROP_COMPLEXTYPE_TYPE_CONTENT = Messages_Prop_ComplexType_TypeContent;
    /**
     * Complex type property labels: group reference name, mixed, abstract, block and final. The
     * type content label is on the line above.
     */
    public String _UI_PROP_COMPLEXTYPE_GROUP_REF_NAME = Messages_Prop_ComplexType_GroupRefName;
    public String _UI_PROP_COMPLEX_TYPE_MIXED = Messages_Prop_ComplexType_Mixed;
    public String _UI_PROP_COMPLEX_TYPE_ABSTRACT = Messages_Prop_ComplexType_Abstract;
    public String _UI_PROP_COMPLEX_TYPE_BLOCK = Messages_Prop_ComplexType_Block;
    public String _UI_PROP_COMPLEX_TYPE_FINAL = Messages_Prop_ComplexType_Final;
    // ModelGroup
    // no name field for modelgroup
    public String _UI_PROP_MODEL_GROUP_CONTENT_MODEL = Messages_Prop_ModelGroup_ContentModel;
    /**
     * Model group content labels: the content itself, empty, local group and group reference. Type
     * composition and content labels for groups follow.
     */
    public String _UI_PROP_MODEL_GROUP_CONTENT = Messages_Prop_ModelGroup_Content;
    public String _UI_PROP_MODEL_GROUP_CONTENT_EMPTY = Messages_Prop_ModelGroup_ContentEmpty;
    public String _UI_PROP_MODEL_GROUP_CONTENT_LOCAL_GROUP = Messages_Prop_ModelGroup_ContentLocalGroup;
    public String _UI_PROP_MODEL_GROUP_CONTENT_GROUP = Messages_Prop_ModelGroup_ContentGroupReference;
    public String _UI_PROP_GROUP_TYPE_COMP = Messages_Prop_Group_TypeComposition;
    public String _UI_PROP_GROUP_TYPE_CONTENT = Messages_Prop_Group_TypeContent;
    // XSDElementDeclaration
    public String _UI_PROP_XSDELEMENT_NILLABLE = Messages_Prop_XSDElementDeclaration_Nillable;
    /**
     * Element declaration flags: abstract, block and final. Nillable is on the line above.
     */
    public String _UI_PROP_XSDELEMENT_ABSTRACT = Messages_Prop_XSDElementDeclaration_Abstract;
    public String _UI_PROP_XSDELEMENT_BLOCK = Messages_Prop_XSDElementDeclaration_Block;
    public String _UI_PROP_XSDELEMENT_FINAL = Messages_Prop_XSDElementDeclaration_Final;

    /**
     * A substitution-settings group heading. The substitution group label after it spells
     * SUBSTITUION in its constant name.
     */
    public String _UI_PROP_SUBSTITUTION_GROUP_SETTINGS = Messages_Prop_XSDElementDeclaration_SubstitutionSettings;
    public String _UI_PROP_XSDELEMENT_SUBSTITUION_GROUP = Messages_Prop_XSDElementDeclaration_SubstitutionGroup;
    // XSDParticle
    public String _UI_PROP_XSDPARTICLE_OCCURANCES = Messages_Prop_XSDParticle_Occurrences;
    /**
     * Min and max occurs labels. The group heading above is spelled OCCURANCES in its name.
     */
    public String _UI_PROP_XSDPARTICLE_MIN_OCCURS = Messages_Prop_XSDParticle_MinOccurs;
    public String _UI_PROP_XSDPARTICLE_MAX_OCCURS = Messages_Prop_XSDParticle_MaxOccurs;
    // XSDFeature
    public String _UI_PROP_XSDFEATURE_VALUE_LABEL = Messages_Prop_XSDFeature_Value;
    /**
     * Default and fixed value labels, then form qualification. The value label sits above them.
     */
    public String _UI_PROP_XSDFEATURE_DEFAULT_VALUE = Messages_Prop_XSDFeature_Default;
    public String _UI_PROP_XSDFEATURE_FIXED_VALUE = Messages_Prop_XSDFeature_Fixed;
    public String _UI_PROP_XSDFEATURE_QUALIFICATION_LABEL = Messages_Prop_XSDFeature_FormQualification;
    // XSDAttributeUse
    public String _UI_PROP_XSDATTRIBUTEUSE_USAGE = Messages_Prop_XSDAttributeUse_Usage;
    // simpletype varity
    public String UI_SIMPLE_TYPE_LIST_ITEM_TYPE = Messages_Prop_XSDSimpleTypeDefinition_List_ItemType;
    /**
     * A union has both a plural member-types label and a singular member-type label. The list item
     * type label is on the line above.
     */
    public String UI_SIMPLE_TYPE_UNION_MEMBER_TYPES = Messages_Prop_XSDSimpleTypeDefinition_Union_MemberTypes;
    public String UI_SIMPLE_TYPE_UNION_MEMBER_TYPE = Messages_Prop_XSDSimpleTypeDefinition_Union_MemberType;
    public String UI_SIMPLE_TYPE_VARIETY = Messages_Prop_XSDSimpleTypeDefinition_Variety;
    /**
     * The atomic variety constant takes its text from the Restriction field. List and union
     * variety constants take theirs from the List and Union fields.
     */
    public String UI_SIMPLE_TYPE_VARIETY_ATOMIC = Messages_Prop_XSDSimpleTypeDefinition_Restriction;
    public String UI_SIMPLE_TYPE_VARIETY_LIST = Messages_Prop_XSDSimpleTypeDefinition_List;
    public String UI_SIMPLE_TYPE_VARIETY_UNION = Messages_Prop_XSDSimpleTypeDefinition_Union;

    // facet
    public String UI_REMOVE_NA_FACETS = Messages_Prop_XSDFacet_RemoveNAFacets;

    /**
     * Facet labels, starting from the remove-not-applicable label above: a length group with
     * length, max and min; exclusive and inclusive groups each with max and min; then fraction
     * digits, total digits and white space.
     */
    public String UI_PROP_XSDFACET_LENGTH_GROUP = Messages_Prop_XSDFacet_Length_Group;
    public String UI_PROP_XSDFACET_LENGTH = Messages_Prop_XSDFacet_Length;
    public String UI_PROP_XSDFACET_MAX_LENGTH = Messages_Prop_XSDFacet_MaxLength;
    public String UI_PROP_XSDFACET_MIN_LENGTH = Messages_Prop_XSDFacet_MinLength;
    public String UI_PROP_XSDFACET_EXCLUSIVE_GROUP = Messages_Prop_XSDFacet_Exclusive_Group;
    public String UI_PROP_XSDFACET_MAX_EXCLUSIVE = Messages_Prop_XSDFacet_MaxExclusive;
    public String UI_PROP_XSDFACET_MIN_EXCLUSIVE = Messages_Prop_XSDFacet_MinExclusive;
    public String UI_PROP_XSDFACET_INCLUSIVE_GROUP = Messages_Prop_XSDFacet_Inclusive_Group;
    public String UI_PROP_XSDFACET_MAX_INCLUSIVE = Messages_Prop_XSDFacet_MaxInclusive;
    public String UI_PROP_XSDFACET_MIN_INCLUSIVE = Messages_Prop_XSDFacet_MinInclusive;
    public String UI_PROP_XSDFACET_FRACTION_DIGITS = Messages_Prop_XSDFacet_FractionDigits;
    public String UI_PROP_XSDFACET_TOTAL_DIGITS = Messages_Prop_XSDFacet_TotalDigits;
    public String UI_PROP_XSDFACET_WHITE_SPACE = Messages_Prop_XSDFacet_WhiteSpace;
    // XSDWildcard
    public String _UI_PROP_XSDWILDCARD_NAMESPACE = Messages_Prop_XSDWildCard_Namespace;
    /**
     * Wildcard labels: process content here, namespace on the line above.
     */
    public String _UI_PROP_XSDWILDCARD_PROCESSCONTENT = Messages_Prop_XSDWildCard_ProcessContent;

    // WF
    // reset action
    public String UI_RESET_PHYSICAL_FORMAT_ACTION = Messages_Prop_WF_ResetPhysicalFormat_Action;
    // General group
    public String UI_WF_REP_OF_NULL_VALUES_GROUP = Messages_Prop_WF_RepOfNullValues_Group;
    /**
     * General wire-format group headings for null values and date-time. The reset action label
     * comes from a WF_ResetPhysicalFormat field.
     */
    public String UI_WF_DATETIME_GROUP = Messages_Prop_WF_DateTime_Group;
    // CWF
    public String UI_WF_DEFAULT_DATETIME_FORMAT = Messages_Prop_WF_DefaultDateTimeFormat;
    /**
     * Default date-time format, and using the default format from the logical type, are two
     * separate options. The date-time settings then follow through the first day of week.
     */
    public String UI_WF_USE_DEFAULT_DT_FORMAT_FROM_LOGICAL = Messages_Prop_WF_UseDefaultDateTimeFormatFromLogicalType;

    public String UI_WF_UTC_FORMAT = Messages_Prop_WF_UTCFormat;
    public String UI_WF_CENTURY_WINDOW = Messages_Prop_WF_CenturyWindow;
    public String UI_WF_ALLOW_LEIENT_DATETIMES = Messages_Prop_WF_AllowLenientDateTimes;
    public String UI_WF_TIMEZONE = Messages_Prop_WF_TimeZone;
    public String UI_WF_DST = Messages_Prop_WF_DST;
    public String UI_WF_FIRST_WEEK_OF_YEAR = Messages_Prop_WF_FirstWeekOfYear;
    public String UI_WF_FIRST_DAY_OF_WEEK = Messages_Prop_WF_FirstDayOfWeek;
    /**
     * Field-ID settings have a group heading and two descriptions, one for the element itself and
     * one for its children.
     */
    public String UI_WF_FIELD_ID_GROUP = Messages_Prop_WF_FieldID_Group;
    public String UI_WF_FIELD_ID_SELF_DESC = Messages_Prop_WF_FieldID_Self_Desc;
    public String UI_WF_FIELD_ID_CHILD_DESC = Messages_Prop_WF_FieldID_Child_Desc;
    public String UI_WF_PHYSICAL_REP_GROUP = Messages_Prop_WF_PhysicalRep_Group;
    public String UI_WF_NUMERIC_REP_GROUP = Messages_Prop_WF_NumericRep_Group;

    // cwf
    public String UI_CWF_ENCODING_GROUP = Messages_Prop_CWF_CharacterAndNumericEncoding_Group;
    /**
     * CWF group headings. This label notes that settings apply to messages without a header, and
     * sits among encoding, alignment, output and binary representation groups.
     */
    public String UI_CWF_SETTINGS_USED_NO_MQMD_LABEL = Messages_Prop_CWF_SettingsUsedForMessagesWithNoMQMD_Label;
    public String UI_CWF_BYTE_ALIGNMENT_GROUP = Messages_Prop_CWF_ByteAlignment_Group;
    public String UI_CWF_OUTPUT_SETTINGS_GROUP = Messages_Prop_CWF_OutputSettings_Group;
    public String UI_CWF_BINARY_REP_BOOL_VALUES_GROUP = Messages_Prop_CWF_BinaryRepForBooleanValues_Group;
    /**
     * This group constant is filled from the BinaryRepForDateTimeValues field. References should
     * use the constant name exactly as declared.
     */
    public String UI_CWF_BINARY_REP_DECIMAL_VALUES_GROUG = Messages_Prop_CWF_BinaryRepForDateTimeValues_Group;
    // CWF Element Group
    public String _UI_CWF_DEFAULT_CCSID = Messages_Prop_CWF_DefaultCCSID;
    /**
     * CWF element settings: byte order, packed decimal, float format, alignment and its pad,
     * output policy, truncation, boolean values and positive code. The default CCSID label is on
     * the line above.
     */
    public String _UI_CWF_BYTE_ORDER = Messages_Prop_CWF_ByteOrder;
    public String _UI_CWF_PACKED_DECIMAL = Messages_Prop_CWF_PackedDecimalByteOrder;
    public String _UI_CWF_FLOAT_FORMAT = Messages_Prop_CWF_FloatFormat;
    public String _UI_CWF_BYTE_ALIGNMENT = Messages_Prop_CWF_ByteAlignment;
    public String _UI_CWF_BYTE_ALIGNMENT_PAD = Messages_Prop_CWF_ByteAlignmentPad;
    public String _UI_CWF_OUTPUT_POLICYFOR_MISSING_EL = Messages_Prop_CWF_OutputPolicyForMissingElements;
    public String _UI_CWF_OUTPUT_TRUNCATE_FIXED_LENGTH_STRING = Messages_Prop_CWF_OutputTruncateFixedLengthString;
    public String _UI_CWF_BOOLEAN_TRUE_VAL = Messages_Prop_CWF_BooleanTrueVal;
    public String _UI_CWF_BOOLEAN_FALSE_VAL = Messages_Prop_CWF_BooleanFalseVal;
    public String _UI_CWF_BOOLEAN_NULL_VAL = Messages_Prop_CWF_BooleanNullVal;
    public String _UI_CWF_PACKED_DECIMAL_POS_CODE = Messages_Prop_CWF_PackedDecimalPositiveCode;
    // CWF Format group
    public String UI_CWF_REPEAT_DESC_GROUP = Messages_Prop_CWF_RepeatDescription_Group;
    /**
     * CWF format labels: physical type, skip counts, padding, justification, length settings, null
     * encoding, repeats, sign and decimal settings, and date-time format. The justification source
     * field is spelled Sting.
     */
    public String UI_CWF_PHYSICAL_TYPE = Messages_Prop_CWF_PhysicalType;
    public String UI_CWF_LEADING_SKIP_COUNT = Messages_Prop_CWF_LeadingSkipCount;
    public String UI_CWF_TRAILING_SKIP_COUNT = Messages_Prop_CWF_TrailingSkipCount;
    public String UI_CWF_PADDING_CHARACTER = Messages_Prop_CWF_PaddingCharacter;
    public String UI_CWF_STRING_JUSTIFICATION = Messages_Prop_CWF_StingJustification;
    public String UI_CWF_LENGTH = Messages_Prop_CWF_Length;
    public String UI_CWF_LENGTH_COUNT = Messages_Prop_CWF_LengthCount;
    public String UI_CWF_LENGTH_REFERENCE = Messages_Prop_CWF_LengthReference;
    public String UI_CWF_INCLUSIVE_LENGTH_REFERENCE = Messages_Prop_CWF_InclusiveLengthReference;
    public String UI_CWF_LENGTH_UNITS = Messages_Prop_CWF_LengthUnits;
    public String UI_CWF_ENCODING_NULL_TYPE = Messages_Prop_CWF_EncodingNullType;
    public String UI_CWF_ENCODING_NULL_VALUE = Messages_Prop_CWF_EncodingNullValue;
    public String UI_CWF_REPEAT_INDICATOR = Messages_Prop_CWF_RepeatIndicator;
    public String UI_CWF_REPEAT_REFERENCE = Messages_Prop_CWF_RepeatReference;
    public String UI_CWF_SIGNED = Messages_Prop_CWF_Signed;
    public String UI_CWF_SIGN_ORIENTATION = Messages_Prop_CWF_SignOrientation;
    public String UI_CWF_VDP = Messages_Prop_CWF_VirtualDecimalPoint;
    public String UI_CWF_DATETIME_FORMAT = Messages_Prop_CWF_DateTimeFormat;
    public String UI_CWF_SIGN_EBCDIC_CUSTOM = Messages_Prop_CWF_SignEBCDICCustom;
    // XWF

    public String UI_XWF_NAMESPACE_DECLARATIONS = Messages_Prop_XWF_NamespaceDeclarations_Group;
    /**
     * XML namespace schema locations and the no-namespace schema location follow the namespace
     * declarations group above.
     */
    public String UI_XWF_NAMESPACE_SCHEMA_LOCATIONS = Messages_Prop_XWF_NamespaceSchemaLocations_Group;
    public String UI_XWF_NO_NAMESPACE_SCHEMA_LOCATION = Messages_Prop_XWF_NoNamespaceSchemeLocation;

    /**
     * XML wire-format group headings: declarations, doc type, boolean values, null values, XSI
     * output policy and miscellaneous.
     */
    public String UI_XWF_XML_DECLARATIONS_GROUP = Messages_Prop_XWF_XMLDeclarations_Group;
    public String UI_XWF_XML_DOC_TYPE_GROUP = Messages_Prop_XWF_XMLDocType_Group;
    public String UI_XWF_XML_BOOLEAN_VALUES_GROUP = Messages_Prop_XWF_XMLBooleanValues_Group;
    public String UI_XWF_XML_NULL_VALUES_GROUP = Messages_Prop_XWF_XMLNullValues_Group;
    public String UI_XWF_XML_XSI_OUTPUT_POLICY_GROUP = Messages_Prop_XWF_XMLXSIOutputPolicy_Group;
    public String UI_XWF_XML_MISC_GROUP = Messages_Prop_XWF_XMLMisc_Group;
    // xwf xml declaration

    public String UI_XML_VERSION = Messages_Prop_XWF_XMLVersion;

    /**
     * The XML encoding label is a separate constant from UI_XWF_ENCODING further down, which comes
     * from a different field, so the two can be worded differently.
     */
    public String UI_XML_ENCODING = Messages_Prop_XWF_XMLEncoding;

    /**
     * Suppress-declaration and standalone-document labels belong to the XML declaration settings.
     */
    public String UI_XWF_SUPPRESS_XML_DEC = Messages_Prop_XWF_SuppressXMLDeclaration;

    public String UI_XWF_STANDALONE_DOC = Messages_Prop_XWF_StandaloneDocument;

    /**
     * The suppress-DOCTYPE label sits under the declaration heading but ahead of the doctype
     * comment line.
     */
    public String UI_XWF_SUPPRESS_DOCTYPE = Messages_Prop_XWF_SuppressDOCTYPE;
    // xwf doctype

    public String UI_XWF_OUTPUT_NS_DECLARATION = Messages_Prop_XWF_OutputNamespaceDeclaration;
    /**
     * Doctype identifiers and text. The public ID constant is spelled PUTLIC and has to be
     * referenced that way.
     */
    public String UI_XWF_DOCTYPE_SYSTEM_ID = Messages_Prop_XWF_DOCTYPESystemID;
    public String UI_XWF_DOCTYPE_PUTLIC_ID = Messages_Prop_XWF_DOCTYPEPublicID;
    public String UI_XWF_DOCTYPE_TEXT = Messages_Prop_XWF_DOCTYPEText;
    // xwf xml boolean values

    public String UI_XWF_ROOT_TAG_NAME = Messages_Prop_XWF_RootTagName;
    /**
     * Root tag name and version support sit under the boolean values heading, ahead of the true
     * and false value labels.
     */
    public String UI_XWF_ENABLE_VER_SUPPORT = Messages_Prop_XWF_EnableVersionSupport;
    public String UI_XWF_BOOL_TRUE_VAL = Messages_Prop_XWF_BooleanTrueVal;

    /**
     * The false value label for XML boolean rendering, the counterpart of the true value label
     * above.
     */
    public String UI_XWF_BOOL_FALSE_VAL = Messages_Prop_XWF_BooleanFalseVal;
    // xwf xml null values

    public String UI_XWF_ENCODING_NULL_NUM = Messages_Prop_XWF_EncodingNullNum;
    /**
     * Null and non-null numeric encoding, each with a value label. The first null label is on the
     * line above.
     */
    public String UI_XWF_ENCODING_NULL_NUM_VAL = Messages_Prop_XWF_EncodingNullNumVal;
    public String UI_XWF_ENCODING_NON_NULL_NUM = Messages_Prop_XWF_EncodingNonNullNum;
    public String UI_XWF_ENCODING_NON_NULL_NUM_VAL = Messages_Prop_XWF_EncodingNonNullNumVal;

    // xwf misc
    public String UI_XWF_SUPPRESS_TIMESTAMP_COMMENT = Messages_Prop_XWF_SuppressTimestampComment;
    /**
     * The XSI type output policy label belongs to the miscellaneous settings, together with
     * suppressing the timestamp comment.
     */
    public String UI_XWF_XSI_TYPE_OUTPUT_POLICY = Messages_Prop_XWF_XSITypeOutputPolicy;

    /**
     * Explanatory labels for the elements section and for the miscellaneous section.
     */
    public String UI_XWF_SETTINGS_USED_ELEMENTS_LABEL = Messages_Prop_XWF_SettingsUsedForElements_Label;
    public String UI_XWF_MISC_SECTION_EXPLANATION_LABEL = Messages_Prop_XWF_MISC_SECTION_Explanation_Label;

    // xwf format group
    public String UI_XWF_RENDER = Messages_Prop_XWF_Render;
    /**
     * XML format labels for each element: name, ID attribute name and value, encoding, date-time
     * format, value attribute name and namespace. The render label is on the line above.
     */
    public String UI_XWF_XMLNAME = Messages_Prop_XWF_XMLName;
    public String UI_XWF_IDATTRNAME = Messages_Prop_XWF_IDAttrName;
    public String UI_XWF_IDATTRVALUE = Messages_Prop_XWF_IDAttrValue;
    public String UI_XWF_ENCODING = Messages_Prop_XWF_Encoding;
    public String UI_XWF_DATETIME_FORMAT = Messages_Prop_XWF_DateTimeFormat;
    public String UI_XWF_VALUEATTRNAME = Messages_Prop_XWF_ValueAttrName;
    public String UI_XWF_NAMESPACE = Messages_Prop_XWF_Namespace;

    // TDSF
    public String UI_TDS_DATA_ELEMENT_SEP_GROUP = Messages_Prop_TDS_DataElementSeparation_Group;

    /**
     * TDS group headings: tag and data description, character data, boolean representation,
     * numeric settings and general settings.
     */
    public String UI_TDS_TAG_AND_DATA_VALUES_DESC = Messages_Prop_TDS_TagAndDataValues_Desc;
    public String UI_TDS_CHAR_DATA_SETTINGS = Messages_Prop_TDS_CharacterDataSettings_Group;
    public String UI_TDS_REP_BOOL_VALUES_GROUP = Messages_Prop_TDS_RepForBooleanValues_Group;
    public String UI_TDS_NUMERIC_SETTINGS_GROUP = Messages_Prop_TDS_NumericSettings_Group;
    public String UI_TDS_GENERAL_SETTINGS_GROUP = Messages_Prop_TDS_GeneralSettings_Group;
    // tdsf specific
    public String UI_TDS_MESSAGING_STANDARD = Messages_Prop_TDS_MessagingStandard;
    /**
     * TDS message-set settings: CCSID, fixed-length strings, trimming on input and truncating on
     * output. The messaging standard label is on the line above.
     */
    public String UI_TDS_DEFAULT_CCSID = Messages_Prop_TDS_DefaultCCSID;
    public String UI_TDS_FIXED_LENGTH_STRINGS = Messages_Prop_TDS_FixedLengthStrings;
    public String UI_TDS_TRIM_ON_INPUT = Messages_Prop_TDS_TrimOnInput;
    public String UI_TDS_TRUNCATE_ON_OUTPUT = Messages_Prop_TDS_TruncateOnOutput;
    // element separation group
    public String UI_TDS_GROUP_INDICATOR = Messages_Prop_TDS_GroupIndicator;
    /**
     * Element separation labels: group terminator, tag-data separator, tag length, delimiter and
     * suppressing absent element delimiters. The source field for the last one starts with a
     * lower-case s.
     */
    public String UI_TDS_GROUP_TERMINATOR = Messages_Prop_TDS_GroupTerminator;
    public String UI_TDS_TAG_DATA_SEPARATOR = Messages_Prop_TDS_TagDataSeparator;
    public String UI_TDS_TAG_LENGTH = Messages_Prop_TDS_TagLength;
    public String UI_TDS_DELIMITER = Messages_Prop_TDS_Delimiter;
    public String UI_TDS_SUPPRESS_ELEEMNT_DELIMITER = Messages_Prop_TDS_suppressAbsentElementDelimiters;

    /**
     * TDS character and numeric settings run from the decimal point down to the positive code.
     * Boolean true, false and null appear twice, once as representation labels and once as value
     * labels.
     */
    public String UI_TDS_DECIMAL_POINT = Messages_Prop_TDS_DecimalPoint;
    public String UI_TDS_ESCAPE_CHAR = Messages_Prop_TDS_EscapeCharacter;
    public String UI_TDS_QUOTE_CHAR = Messages_Prop_TDS_QuoteCharacter;
    public String UI_TDS_RESERVED_CHAR = Messages_Prop_TDS_ReservedChars;
    public String UI_TDS_BOOL_TRUE_REP = Messages_Prop_TDS_BooleanTrueRep;
    public String UI_TDS_BOOL_FALSE_REP = Messages_Prop_TDS_BooleanFalseRep;
    public String UI_TDS_BOOL_NULL_REP = Messages_Prop_TDS_BooleanNullRep;
    public String UI_TDS_STRICT_NUMERIC_CHECK_REP = Messages_Prop_TDS_StrictNumericChecking;
    public String UI_TDS_DERIVE_DEFAULT_LEN_FROM_TYPE = Messages_Prop_TDS_DeriveDefaultLengthFromLogicalType;
    public String UI_TDS_DERIVE_SIGN_FROM_TYPE = Messages_Prop_TDS_DeriveDefaultSignFromLogicalType;
    public String UI_TDS_BYTE_ORDER = Messages_Prop_TDS_ByteOrder;
    public String UI_TDS_PACKED_DECIMAL = Messages_Prop_TDS_PackedDecimalByteOrder;
    public String UI_TDS_FLOAT_FORMAT = Messages_Prop_TDS_FloatFormat;
    public String UI_TDS_OUTPUT_POLICYFOR_MISSING_EL = Messages_Prop_TDS_OutputPolicyForMissingElements;
    public String UI_TDS_BOOL_TRUE_VAL = Messages_Prop_TDS_BooleanTrueVal;
    public String UI_TDS_BOOL_FALSE_VAL = Messages_Prop_TDS_BooleanFalseVal;
    public String UI_TDS_BOOL_NULL_VAL = Messages_Prop_TDS_BooleanNullVal;
    public String UI_TDS_PACKED_DECIMAL_POS_CODE = Messages_Prop_TDS_PackedDecimalPositiveCode;

    /**
     * The message key, tag data description and data element separation labels come from fields
     * without a _Group suffix, unlike the group headings above.
     */
    public String UI_TDS_MESSAGE_KEY = Messages_Prop_TDS_MessageKey;
    public String UI_TDS_TAGDATA_VALUES_DESC = Messages_Prop_TDS_TagDataValues_Desc;
    public String UI_TDS_DATA_ELEMENT_SEP = Messages_Prop_TDS_DataElementSeparation;

    // for element val in tds
    public String UI_TDS_LENGTH_OF_ENCODED_LEN = Messages_Prop_TDS_LengthOfEncodedLength;
    /**
     * Encoded-length settings for elements, then observing element length and the data pattern.
     * The length-of-encoded-length label is on the line above.
     */
    public String UI_TDS_EXTRA_CHARS_IN_ENCODED_LEN = Messages_Prop_TDS_ExtraCharsInEncodedLength;
    public String UI_TDS_OBSERVE_ELEMENT_LENGTH = Messages_Prop_TDS_ObserveElementLength;
    public String UI_TDS_DATA_PATTERN = Messages_Prop_TDS_DataPattern;
    // tds format system
    public String UI_TDS_RENDER = Messages_Prop_TDS_Render;
    /**
     * TDS format labels for each element, from tag through date-time format. Most mirror the CWF
     * format labels, with TDS fields as their source.
     */
    public String UI_TDS_TAG = Messages_Prop_TDS_Tag;
    public String UI_TDS_LENGTH = Messages_Prop_TDS_Length;
    public String UI_TDS_JUSTIFICATION = Messages_Prop_TDS_Justification;
    public String UI_TDS_PAD_CHAR = Messages_Prop_TDS_PaddingCharacter;
    public String UI_TDS_PRECISION = Messages_Prop_TDS_Precision;
    public String UI_TDS_SIGN_ORIENTATION = Messages_Prop_TDS_SignOrientation;
    public String UI_TDS_POSITIVE_SIGN = Messages_Prop_TDS_PositiveSign;
    public String UI_TDS_NEGATIVE_SIGN = Messages_Prop_TDS_NegativeSign;
    public String UI_TDS_ENCODING_NULL = Messages_Prop_TDS_EncodingNull;
    public String UI_TDS_ENCODING_NULL_VALUE = Messages_Prop_TDS_EncodingNullValue;
    public String UI_TDS_REPEAT_ELEMENT_DEL = Messages_Prop_TDS_RepeatingElementDelimiter;
    public String UI_TDS_LENGTH_REF = Messages_Prop_TDS_LengthReference;
    public String UI_TDS_INCLUSIVE_LENGTH_REF = Messages_Prop_TDS_InclusiveLengthReference;
    public String UI_TDS_IEV = Messages_Prop_TDS_InterpretElementValue;
    public String UI_TDS_LENGTH_UNITS = Messages_Prop_TDS_LengthUnits;
    public String UI_TDS_SIGNED = Messages_Prop_TDS_Signed;
    public String UI_TDS_SIGN_EBCDIC_CUSTOM = Messages_Prop_TDS_SignEBCDICCustom;
    public String UI_TDS_VIRTUAL_DEC_POINT = Messages_Prop_TDS_VirtualDecimalPoint;
    public String UI_TDS_DATETIME_FORMAT = Messages_Prop_TDS_DateTimeFormat;

    // model group deletion message
    // dependence msg
    public String DELETE_DEPENDS_MSG = Messages_Error_DeleteDepends;

    // /////////////////////////////////////////////////////////////////////////////////
    // Generic Messages
    // /////////////////////////////////////////////////////////////////////////////////
    public String MSG_FILE_ALREADY_EXISTS = Messages_Error_MSDFileAlreadyExists;
    /**
     * Generic validation messages: invalid namespace URI, XML name and NCName, a property that
     * must be set, and an invalid value for each numeric type. The file-exists message above comes
     * from an MSDFileAlreadyExists field.
     */
    public String INVALID_NAMESPACE_URI = Messages_Error_InvalidNamespaceURI;
    public String INVALID_XML_NAME = Messages_Error_InvalidXMLName;
    public String INVALID_NCNAME = Messages_Error_InvalidNCName;
    public String PROP_MUST_BE_SET_ERROR = Messages_Error_PropMustBeSet;
    public String INVALID_INTEGER = Messages_Error_InvalidIntegerValue;
    public String INVALID_FLOAT = Messages_Error_InvalidFloatValue;
    /**
     * One invalid-value message per numeric type, integer, float, double, long, short and byte, so
     * a check can name the exact type that failed.
     */
    public String INVALID_DOUBLE = Messages_Error_InvalidDoubleValue;
    public String INVALID_LONG = Messages_Error_InvalidLongValue;
    public String INVALID_SHORT = Messages_Error_InvalidShortValue;
    public String INVALID_BYTE = Messages_Error_InvalidByteValue;
    // ///////////////////////////////////////////////////////////////////////////////////////
    // Wire Format Messages
    // ///////////////////////////////////////////////////////////////////////////////////////
    public String WF_ID120_ERROR = Messages_Error_PropHasOver120Chras;
    /**
     * The duplicate-ID error comes from the generic Messages_Error_Duplicate field. The length
     * error above is fed from a field spelled Over120Chras.
     */
    public String WF_ID_UNIQUE_ERROR = Messages_Error_Duplicate;
    // ///////////////////////////////////////////////////////////////////////////////////////
    // CWF Format specific Messages
    // ///////////////////////////////////////////////////////////////////////////////////////
    // Depending Property Error - Start

    public String DEPENDING_SET_UNSET_ERROR = Messages_Error_SetUnSet;
    /**
     * Three depending-property errors: set with unset, set with set, and set with set across
     * several properties. The set-unset form is on the line above.
     */
    public String DEPENDING_SET_SET_ERROR = Messages_Error_SetSet;
    public String DEPENDING_SET_SET_MULTIPLE_ERROR = Messages_Error_SetSetMultiple;

    // edit field error
    // equal props
    public String PROP_EQUALS_ERROR = Messages_Error_PropEqualsError;
    /**
     * General property errors, with and without syntax, then an integer range error and an empty
     * string error. The equals error above comes from PropEqualsError.
     */
    public String GENERAL_PROPERTIES_ERROR = Messages_Error_GeneralPropError;
    public String GENERAL_PROPERTIES_ERROR_WITH_SYNTAX = Messages_Error_GeneralPropErrorWithSyntax;
    public String GENERAL_INTEGER_RANGE_ERROR = Messages_Error_InvalidIntegerRange;
    public String GENERAL_EMPTY_STRING_ERROR = Messages_Error_EmptyString;
    // INVALID_TYPE_SELECTION - Used when user selects a type that is not valid
    // within certain context
    public String INVALID_TYPE_SELECTION = Messages_Error_InvalidTypeSelection;
    /**
     * Invalid base type selection is a separate constant from invalid type selection above, so a
     * base-type check can word its refusal differently.
     */
    public String INVALID_BASE_TYPE_SELECTION = Messages_Error_InvalidBaseTypeSelection;
    // LENGTH_COUNT_ERROR ... whenever the user inputs a count for length which
    // is 0 or negative
    public String LENGTH_COUNT_ERROR = Messages_Error_InvalidLengthCount;
    /**
     * Syntax messages for padding characters, strings, integers, dates and times, decimals, floats
     * and durations. Each value kind has its own constant.
     */
    public String PADDING_CHARACTER_SYNTAX = Messages_Error_PaddingCharacterSyntax;
    public String VALID_STRING_SYNTAX = Messages_Error_ValidStringSyntax;
    public String VALID_INTEGER_SYNTAX = Messages_Error_ValidIntegerSyntax;
    public String VALID_DATETIME_SYNTAX = Messages_Error_ValidDateTimeSyntax;
    public String VALID_DATE_SYNTAX = Messages_Error_ValidDateSyntax;
    public String VALID_TIME_SYNTAX = Messages_Error_ValidTimeSyntax;
    public String VALID_DECIMAL_SYNTAX = Messages_Error_ValidDecimalSyntax;
    public String VALID_FLOAT_SYNTAX = Messages_Error_ValidFloatSyntax;
    public String VALID_DURATION_SYNTAX = Messages_Error_ValidDurationSyntax;

    // Boolean True and False values error strings
    // BOOLEAN_TRUE_FALSE_HEX_ERROR - OCL for enforcing invalid hexadecimal
    // values
    public String BOOLEAN_TRUE_FALSE_HEX_ERROR = Messages_Error_InvalidBooleanTrueFalseHex;
    // BOOLEAN_TRUE_FALSE_LENGTH_ERROR - OCL for enforcing true and false
    // strings lengths are equal
    public String BOOLEAN_TRUE_FALSE_LENGTH_ERROR = Messages_Error_InvalidBooleanTrueFalseLength;
    // BOOLEAN_TRUE_FALSE_EQUAL_ERROR - OCL for enforcing true and false string
    // are not equal
    public String BOOLEAN_TRUE_FALSE_EQUAL_ERROR = Messages_Error_InvalidBooleanTrueFalseEqual;

    // WF Name exceeds 60 chars limit
    public String WF_NAME_GT_60_ERROR = Messages_Error_WFNameGT60Error;

    // Validator Autofix
    public String ADD_MISSING_INCLUDE_IMPORT = Messages_Autofix_AddIncludeImport;
    /**
     * Autofix labels: removing illegal facets, replacing keys and values, repeat counts, redefines
     * and unresolved schemas. Adding a missing include or import is on the line above.
     */
    public String REMOVE_ILLEGAL_FACETS = Messages_Autofix_RemoveIllegalFacets;
    public String REPLACE_MESSAGE_KEY_BY_MESSAGE_ALIAS = Messages_Autofix_ReplaceMessageByMessageAlias;
    public String REPLACE_INTERPRET_ELEMENT_VALUE = Messages_Autofix_ReplaceInterpretElementValue;
    public String REPLACE_MAX_OCCURS_BY_REPEAT_COUNT = Messages_Autofix_MaxOccursByRepeatCounts;
    public String UNSET_REPEAT_COUNT = Messages_Autofix_UnsetRepeatCounts;
    public String REPLACE_REDEFINE_WITH_INCLUDE = Messages_Autofix_ReplaceRedefineWithInclude;
    public String REMOVE_UNRESOLVED_SCHEMA = Messages_Autofix_RemoveUnresolvedRedefinedSchema;

    /**
     * The length facet autofix comes in two scopes, one item and the whole file, with a constant
     * for each.
     */
    public String CHANGE_LENGTH_FACET = Messages_Autofix_ChangeLengthFacet;
    public String CHANGE_LENGTH_FACETS_FILE_SCOPE = Messages_Autofix_ChangeLengthFacetFileScope;

    /**
     * Two time zone replacements, to a non-US and to a US zone, then renaming the message-set
     * folder.
     */
    public String REPLACE_TIMEZONE_WITH_NONUS_TIMEZONE = Messages_Autofix_ReplaceTimeZoneWithNonUSTimeZone;
    public String REPLACE_TIMEZONE_WITH_US_TIMEZONE = Messages_Autofix_ReplaceTimeZoneWithUSTimeZone;
    public String RENAME_MSET_FOLDER = Messages_Autofix_RenameMSetFolder;

    /**
     * OK and cancel come from Autofix fields, so the names OK and CANCEL here refer to that source
     * and not to any shared dialog text.
     */
    public String OK = Messages_Autofix_Ok;
    public String CANCEL = Messages_Autofix_Cancel;

    /**
     * Undo and redo each have a label and a tooltip, from the GlobalUndoAction and
     * GlobalRedoAction fields.
     */
    public String UNDO_LABEL = Messages_GlobalUndoAction_Label;
    public String UNDO_TOOLTIP = Messages_GlobalUndoAction_Tooltip;

    public String REDO_LABEL = Messages_GlobalRedoAction_Label;
    public String REDO_TOOLTIP = Messages_GlobalRedoAction_Tooltip;

    // Multi-Domain
    public static final String PHYSICAL_FORMAT_ONLY_FOR_MRM_DOMAIN = NLS.bind(Physical_Format_Only_For_Domain,
            "MRM");
    /**
     * These fields, like the one above, are declared public static final outright, which changes
     * nothing because interface fields already have those modifiers. The bind call fills
     * placeholders positionally: {0} gets MRM and {1} gets IDOC. A template such as "for {0} and
     * {1} only" would therefore give "for MRM and IDOC only". The domain names are literals, so
     * they stay untranslated in every locale.
     */
    public static final String PHYSICAL_FORMAT_ONLY_FOR_MRM_AND_IDOC_DOMAINS =
            NLS.bind(Physical_Format_Only_For_Domains, new Object[] {
                    "MRM", "IDOC" });
    /**
     * NLS.bind with a single Object fills only {0}, so this gives the one-domain form of the
     * properties message. Binding runs once, at interface initialization, so a later reassignment
     * of the imported template field is not reflected here.
     */
    public static final String PHYSICAL_FORMAT_PROPERTIES_ONLY_FOR_MRM_DOMAIN = NLS.bind(
            Physical_Format_Properties_Only_For_Domain, "MRM");
    public static final String PHYSICAL_FORMAT_PROPERTIES_ONLY_FOR_MRM_AND_IDOC_DOMAINS =
            NLS.bind(Physical_Format_Properties_Only_For_Domains, new Object[] {
                    "MRM", "IDOC" });
}
