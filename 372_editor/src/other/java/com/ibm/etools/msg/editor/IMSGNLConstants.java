/*
 * Collects the editor's string keys as String constants on one interface, in blocks that follow
 * the key paths: load and save progress, preferences, wizards, actions, dialogs, property page
 * labels for schema and wire format settings, validation errors and simpler-editor prompts. There
 * are no methods and no state, so a caller reads a constant either by qualified name or
 * unqualified after implementing the interface. Each value is a dotted lookup key, not the text a
 * user sees. Because every field is a compile-time constant, javac copies its value into each
 * class that references it, so a changed key only takes effect in classes compiled again against
 * this interface.
 */
package com.ibm.etools.msg.editor;

/**
 * Holds only constant fields, which an interface makes implicitly public, static and final.
 * Implementing the interface adds no behaviour, but it does bring every name here into the
 * implementing class's scope. There, a field of the same name declared in that class hides the one
 * here.
 */
public interface IMSGNLConstants {

	/**
	 * The one field whose value is prose rather than a dotted key. Joining two literals with + is
	 * still a constant expression, so the whole text is fixed at compile time like the keys below.
	 */
	String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * Progress keys for loading, adding and saving three resource kinds: message definition,
	 * message set and category. Only the message definition has an add key; set and category have
	 * load and save only. The trailing marker tells the Eclipse string externalization check that
	 * the first literal on the line is deliberately not externalized, because the literal is
	 * itself a key.
	 */
	String UI_MSGDEFINITION_LOAD_PROGRESS = "Messages.LoadResource.MsgDefinition.Progress"; //$NON-NLS-1$
	String UI_MSGDEFINITION_ADD_PROGRESS = "Messages.AddResource.MsgDefinition.Progress"; //$NON-NLS-1$
	String UI_MSGDEFINITION_SAVE_PROGRESS = "Messages.SaveResource.MsgDefinition.Progress"; //$NON-NLS-1$
	String UI_MSGSET_LOAD_PROGRESS = "Messages.LoadResource.MsgSet.Progress"; //$NON-NLS-1$
	String UI_MSGSET_SAVE_PROGRESS = "Messages.SaveResource.MsgSet.Progress"; //$NON-NLS-1$
	String UI_CATEGORY_LOAD_PROGRESS = "Messages.LoadResource.Category.Progress"; //$NON-NLS-1$
	String UI_CATEGORY_SAVE_PROGRESS = "Messages.SaveResource.Category.Progress"; //$NON-NLS-1$
	/**
	 * A title and message pair for a failed load, both under the FailToLoadResource segment. If
	 * either key string is edited, the entry it names must be renamed with it, or the lookup no
	 * longer finds anything.
	 */
	String UI_FILE_LOAD_ERROR_TITLE = "Messages.LoadResource.FailToLoadResource.Title"; //$NON-NLS-1$
	String UI_FILE_LOAD_ERROR_MESSAGE = "Messages.LoadResource.FailToLoadResource.Message"; //$NON-NLS-1$
	/**
	 * Editor name keys, one per editor: message set, message definition and message category. The
	 * definition editor's constant says MXSD while its key says MessageDefinitionEditor; any
	 * lookup matches the key string, never the constant name.
	 */
	String UI_MSET_EDITOR_NAME = "Messages.MessageSetEditor.Name"; //$NON-NLS-1$
	String UI_MXSD_EDITOR_NAME = "Messages.MessageDefinitionEditor.Name"; //$NON-NLS-1$
	String UI_MESSAGE_CATEGORY_EDITOR_NAME = "Messages.MSGCategoryEditor.Name"; //$NON-NLS-1$

	/**
	 * A preference label and a popup refresh label. The popup key sits under Messages.ShowSource
	 * rather than Messages.Preferences, so a search by the preferences prefix passes over it even
	 * though the two lines sit together here.
	 */
	String UI_SHOW_SOURCE = "Messages.Preferences.ShowSourceFiles.Label"; //$NON-NLS-1$
	String UI_SOURCE_POPUP_REFRESH = "Messages.ShowSource.Popup.Refresh"; //$NON-NLS-1$

	String UI_SHOW_ERROR_IMAGE = "Messages.Preferences.ShowErrorImageInOutlineView.Label"; //$NON-NLS-1$

	/**
	 * A settings heading and its one option for the definition editor's preference page. Both keys
	 * sit under Messages.Preferences and are told apart by the MXSDEditor segment.
	 */
	String UI_MXSDEDITOR_SETTINGS = "Messages.Preferences.MXSDEditorSettings"; //$NON-NLS-1$
	String UI_MXSDEDITOR_SHOW_BASE_COMPLEX_TYPE = "Messages.Preferences.MXSDEditor.ShowBaseComplexTypes"; //$NON-NLS-1$

	/**
	 * Preference keys for the message set editor: a settings heading, an outline view heading, and
	 * two grouping options, by namespace and by collection.
	 */
	String UI_MSETEDITOR_SETTINGS = "Messages.Preferences.MSetEditorSettings"; //$NON-NLS-1$
	String UI_MSETEDITOR_OUTLINE_VIEW = "Messages.Preferences.MSetEditorOutlineView"; //$NON-NLS-1$
	String UI_MSETEDITOR_GROUP_NS = "Messages.Preferences.MSetEditorGroupByNS"; //$NON-NLS-1$
	String UI_MSETEDITOR_GROUP_COLLECTION = "Messages.Preferences.MSetEditorGroupByCollections"; //$NON-NLS-1$

	/**
	 * Keys for the editor extension tab preference page, a description and an always-enabled
	 * option.
	 */
	String UI_MSGEDITOR_TAB_EXTENSION_DESC = "Messages.EditorExtensionTabPreferences.Desc"; //$NON-NLS-1$
	String UI_MSGEDITOR_TAB_EDITOR_ALWAYS_ENABLED = "Messages.EditorExtensionTabPreferences.AlwaysEnabled"; //$NON-NLS-1$

	/**
	 * A menu title and add label, both under Messages.Editor.MSGEditor.
	 */
	String UI_MSG_EDITOR_MENU_TITLE = "Messages.Editor.MSGEditor.MenuTitle"; //$NON-NLS-1$
	String UI_MSG_EDITOR_MENU_ADD_LABEL = "Messages.Editor.MSGEditor.Menu.Add.Label"; //$NON-NLS-1$

	/**
	 * Keys for notices about files changing under an open editor: an update conflict title, a
	 * deleted-file title, message and save button, a changed-file title and message, and a
	 * dependent-file title and message. These start with MSGEditor rather than Messages, so a
	 * search by the common Messages prefix passes over them.
	 */
	String UI_MSGEDITOR_UPDATE_CONFLICT_TITLE = "MSGEditor.UpdateConflict.Title"; //$NON-NLS-1$
	String UI_MSGEDITOR_FILE_DELETED_TITLE = "MSGEditor.FileDeleted.Title"; //$NON-NLS-1$
	String UI_MSGEDITOR_FILE_DELETED_MSG = "MSGEditor.FileDeleted.Message"; //$NON-NLS-1$
	String UI_MSGEDITOR_FILE_DELETED_SAVE = "MSGEditor.FileDeleted.Button.Save"; //$NON-NLS-1$
	String UI_MSGEDITOR_FILE_CHANGED_TITLE = "MSGEditor.FileChanged.Title"; //$NON-NLS-1$
	String UI_MSGEDITOR_FILE_CHANGED_MSG = "MSGEditor.FileChanged.Message"; //$NON-NLS-1$
	String UI_MSGEDITOR_DEPEND_FILE_CHANGED_TITLE = "MSGEditor.DependentFileChanged.Title"; //$NON-NLS-1$
	String UI_MSGEDITOR_DEPEND_FILE_CHANGED_MSG = "MSGEditor.DependentFileChanged.Message"; //$NON-NLS-1$
	/**
	 * A save-required description and its question form, then a loading error whose key says
	 * MOFLoading while the constant says EMF; only the key is matched.
	 */
	String _UI_EDITOR_RELOAD_WARN_DESC = "Messages.Editor.SaveRequired.Desc"; //$NON-NLS-1$
	String _UI_EDITOR_RELOAD_QUESTION_DESC = "Messages.Editor.SaveRequiredQuestion.Desc"; //$NON-NLS-1$
	String _UI_EMF_LOADING_ERROR = "Messages.MSGEditor.MOFLoading.Error"; //$NON-NLS-1$

	/**
	 * Error keys for opening an editor, plus one wizard error for a project that is not a message
	 * set project. Constant names here start with either an underscore or UI_; the prefix has no
	 * effect on lookup, since only the string value is matched.
	 */
	String _UI_OPEN_MESSAGE_EDITOR_ERROR_LINENUM = "Messages.MSGEditor.Error.LineNumber"; //$NON-NLS-1$
	String UI_FILE_NOT_IN_MSET_MSGEDITOR_ERROR = "Messages.MSGEditor.Error.FileNotInMessageSetFolder"; //$NON-NLS-1$
	String UI_INPUT_NOT_FILE = "Messages.MSGEditor.Error.InputNotFile"; //$NON-NLS-1$
	String _UI_NEW_ERROR_NOT_MSET_PROJECT = "Messages.NewWizard.NotMsgSetProject.ProjectError"; //$NON-NLS-1$

	/**
	 * Keys for the wizard that creates a message set project: wizard title and name, page title
	 * and description, and a separate description for the part of the page that defines the new
	 * message set.
	 */
	String _UI_NEW_MSGSET_PROJECT_WIZARD_TITLE = "Messages.NewMsgSetProjWizard.Title"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_PROJECT_WIZARD_NAME = "Messages.NewMsgSetProjWizard.Name"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_TITLE = "Messages.NewMsgSetProjWizardPage.Title"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_DESC = "Messages.NewMsgSetProjWizardPage.Desc"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_PROJECT_MSET_WIZARD_PAGE_DESC = "Messages.NewMsgSetProjWizardPage.NewMsgSet.Desc"; //$NON-NLS-1$

	/**
	 * Keys for the new message set wizard: title, name, page title and description, then labels
	 * for the target project, the new set name and the base set.
	 */
	String _UI_NEW_MSGSET_WIZARD_TITLE = "Messages.NewMsgSetWizard.Title"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_WIZARD_NAME = "Messages.NewMsgSetWizard.Name"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_WIZARD_PAGE_TITLE = "Messages.NewMsgSetWizardPage.Title"; //$NON-NLS-1$
	String _UI_NEW_MSGSET_WIZARD_PAGE_DESC = "Messages.NewMsgSetWizardPage.Desc"; //$NON-NLS-1$
	String _UI_NEW_MSG_SET_WIZARD_PAGE_MSET_PROJ_LABEL = "Messages.NewMsgSetWizardPage.MSetProj.Label"; //$NON-NLS-1$
	String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_NAME_LABEL = "Messages.NewMsgSetWizardPage.NewMSetName.Label"; //$NON-NLS-1$
	String _UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_LABEL = "Messages.NewMsgSetWizardPage.BaseMSet.Label"; //$NON-NLS-1$
	/**
	 * Validation error keys for the new message set page: an empty project, multiple sets, and a
	 * set folder that already exists. Each ends in lower-case .error, unlike the .Error used
	 * elsewhere, so a case-sensitive lookup needs that exact spelling.
	 */
	String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_PROJ_EMPTY_ERROR = "Messages.NewMsgSetWizardPage.MSetProjEmpty.error"; //$NON-NLS-1$
	String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_MULTIPLE_MSET_ERROR = "Messages.NewMsgSetWizardPage.MultipleMSet.error"; //$NON-NLS-1$
	String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_FOLDER_DUP_ERROR = "Messages.NewMsgSetWizardPage.MSetFolderDup.error"; //$NON-NLS-1$
	/**
	 * A description and one add label per physical format kind offered when a message set is
	 * created, CWF, XWF and TDSF in that order.
	 */
	String _UI_ADD_PHY_FORMAT_DESC = "Messages.NewMsgSetWizardPage.NewMsgSet.AddPhysicalFormat.Desc"; //$NON-NLS-1$
	String _UI_ADD_CWF_LABEL = "Messages.NewMsgSetWizardPage.AddCWF.Label"; //$NON-NLS-1$
	String _UI_ADD_XWF_LABEL = "Messages.NewMsgSetWizardPage.AddXWF.Label"; //$NON-NLS-1$
	String _UI_ADD_TDSF_LABEL = "Messages.NewMsgSetWizardPage.AddTDSF.Label"; //$NON-NLS-1$
	/**
	 * File-exists error keys, one for each of the three add labels above and in the same order.
	 */
	String _UI_CWF_FILE_EXISTS_ERROR = "Messages.NewMsgSetWizardPage.CWFFileExist.Error"; //$NON-NLS-1$
	String _UI_XWF_FILE_EXISTS_ERROR = "Messages.NewMsgSetWizardPage.XWFFileExist.Error"; //$NON-NLS-1$
	String _UI_TDSF_FILE_EXISTS_ERROR = "Messages.NewMsgSetWizardPage.TDSFFileExist.Error"; //$NON-NLS-1$
	
	/**
	 * Keys for the new message definition wizard. The title and name sit under Messages.NewWizard,
	 * while the page description sits under Messages.WizardPage, so the two halves cannot be found
	 * under one prefix.
	 */
	String _UI_WIZARD_NEW_MSGDEF_TITLE = "Messages.NewWizard.NewMsgDefinition.Title"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSGDEF_NAME = "Messages.NewWizard.NewMsgDefinition.Name"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSGDEF_DESC = "Messages.WizardPage.NewMsgDefinition.Description"; //$NON-NLS-1$

	/**
	 * A file name label and a duplicate-file error, then a namespace name and description pair
	 * that share the Namespace segment and differ only in the Name and Desc endings.
	 */
	String _UI_NEW_MSGDEF_MSDFILENAME_LABEL = "Messages.WizardPage.NewMsgDefinition.MSDFileName.Label"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_DUP_ERROR = "Messages.WizardPage.NewMsgDefinition.DupMSDErrorMessage"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_NAMESPACE_NAME = "Messages.WizardPage.NewMsgDefinition.Namespace.Name"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_NAMESPACE_DESC = "Messages.WizardPage.NewMsgDefinition.Namespace.Desc"; //$NON-NLS-1$
	/**
	 * Group headings and labels for two prefixes that the page keeps apart: the schema-for-schema
	 * prefix and the target namespace prefix, with a general prefix and namespace label between
	 * them.
	 */
	String _UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_GROUP = "Messages.WizardPage.NewMsgDefinition.SchemaForSchemaSettings.Group"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_TARGET_NAMESPACE_GROUP = "Messages.WizardPage.NewMsgDefinition.TargetNamespaceSettings.Group"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_PREFIX = "Messages.WizardPage.NewMsgDefinition.Prefix"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_NAMESPACE = "Messages.WizardPage.NewMsgDefinition.Namespace"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_PREFIX = "Messages.WizardPage.NewMsgDefinition.SchemaForSchemaPrefix"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_TARGET_NAMESPACE_PREFIX = "Messages.WizardPage.NewMsgDefinition.TargetNamespacePrefix"; //$NON-NLS-1$
	/**
	 * Validation keys for the prefix and namespace inputs: no prefix set, an invalid target
	 * namespace URI, the two prefixes being equal, a reserved prefix, and a reserved target
	 * namespace. UseTargetNamespaceURI, among them, names an option rather than an error.
	 */
	String _UI_NEW_MSGDEF_NO_PREFIX_SET_ERROR = "Messages.WizardPage.NewMsgDefinition.NoPrefixSet.Error"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_USE_TARGET_NAMESPACE = "Messages.WizardPage.NewMsgDefinition.UseTargetNamespaceURI"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_INVALID_NAMESPACE_URI = "Messages.WizardPage.NewMsgDefinition.InvalidTargetNamespaceURI"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_BOTH_PREFIX_EQUAL_ERROR = "Messages.WizardPage.NewMsgDefinition.SForSPrefixSameAsTNSPrefix"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_RESERVED_PREFIX = "Messages.WizardPage.NewMsgDefinition.ReservedPrefixUsed"; //$NON-NLS-1$
	String _UI_NEW_MSGDEF_RESERVED_TARGET_NAMESPACE = "Messages.WizardPage.NewMsgDefinition.ReservedTargetNamespace"; //$NON-NLS-1$


	/**
	 * Keys for the new message category wizard. The selection description sits under NewWizard
	 * with the title and name, while the page description sits under WizardPage.
	 */
	String _UI_WIZARD_NEW_MSGCATEGORY_TITLE = "Messages.NewWizard.NewMsgCategory.Title"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSGCATEGORY_SELECTION_DESC = "Messages.NewWizard.NewMsgCategorySelection.Desc"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSGCATEGORY_NAME = "Messages.NewWizard.NewMsgCategory.Name"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSGCATEGORY_DESC = "Messages.WizardPage.NewMsgCategory.Description"; //$NON-NLS-1$

	/**
	 * Labels for the category page's file and category names, and its duplicate-category error.
	 */
	String _UI_NEW_MSG_CAT_FINENAME_LABEL = "Messages.WizardPage.NewMsgCategory.FileName.Label"; //$NON-NLS-1$
	String _UI_NEW_MSG_CAT_CATEGORYNAME_LABEL = "Messages.WizardPage.NewMsgCategory.CategoryName.Label"; //$NON-NLS-1$
	String _UI_NEW_MSGCAT_DUP_ERROR = "Messages.WizardPage.NewMsgCategory.DupMSGCatErrorMessage"; //$NON-NLS-1$

	/**
	 * Labels for category kind and usage, then keys for the page that selects messages into a
	 * category, including a target namespace column and a longer description.
	 */
	String _UI_NEW_MSG_CATEGORY_WIZARD_PAGE_CATEGORY_KIND_LABEL = "Messages.WizardPage.NewMsgCategory.CategoryKind"; //$NON-NLS-1$
	String _UI_NEW_MSG_CATEGORY_WIZARD_PAGE_CATEGORY_USAGE_LABEL = "Messages.WizardPage.NewMsgCategory.CategoryUsage"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_DESC = "Messages.WizardPage.NewMsgCategory.SelectMessages.Description"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_NAME = "Messages.WizardPage.NewMsgCategory.SelectMessages.Name"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_TARGET_NAMESPACE = "Messages.WizardPage.NewMsgCategory.SelectMessages.Target.Namespace"; //$NON-NLS-1$
	String _UI_WIZARD_NEW_MSG_CAT_SELECT_MSGS_MORE_DESC = "Messages.WizardPage.NewMsgCategory.SelectMessages.More.Description"; //$NON-NLS-1$

	/**
	 * Labels for a message set selection page: projects, sets and the set folder, all under
	 * MessageSetSelection.
	 */
	String _UI_MESSAGE_SET_PROJECTS_LABEL = "Messages.WizardPage.MessageSetSelection.MessageSetProjects.Label"; //$NON-NLS-1$
	String _UI_MESSAGE_SETS_LABEL = "Messages.WizardPage.MessageSetSelection.MessageSets.Label"; //$NON-NLS-1$
	String _UI_MESSAGE_SET_FOLDER_LABEL = "Messages.WizardPage.MessageSetSelection.MessageSetFolder.Label"; //$NON-NLS-1$

	/**
	 * Separate titles for choosing a schema file to include or to import, with one description key
	 * shared by both. The two namespace errors that follow sit under Messages.WizardPage, not the
	 * NewWizard prefix of the titles.
	 */
	String _UI_SELECT_XML_SCHEMA_FILE_TO_INCLUDE_TITLE = "Messages.NewWizard.SelectXMLSchemaFileInclude.Title"; //$NON-NLS-1$
	String _UI_SELECT_XML_SCHEMA_FILE_TO_IMPORT_TITLE = "Messages.NewWizard.SelectXMLSchemaFileImport.Title"; //$NON-NLS-1$
	String _UI_SELECT_XML_SCHEMA_FILE_DESC = "Messages.NewWizard.SelectXMLSchemaFile.Desc"; //$NON-NLS-1$
	String _UI_DIFFERENT_NAMESPACE_ERROR = "Messages.WizardPage.SelectXMLSchemaFile.DifferentNamespace.Error"; //$NON-NLS-1$
	String _UI_SAME_NAMESPACE_ERROR = "Messages.WizardPage.SelectXMLSchemaFile.SameNamespace.Error"; //$NON-NLS-1$
	
	/**
	 * Keys for refactoring wire formats, then for the rename and delete pages, each page with a
	 * title and a progress key under its own prefix.
	 */
	String UI_REFACTOR_WF_MXSDEDITOR_OPEN_ERROR ="Messages.RefactorWireFormat.MXSDEditorOpen.Warning"; //$NON-NLS-1$
	String UI_REFACTOR_WF_WIZARDPAGE_DESC = "Messages.RefactorWireFormat.WireFormatWizardPage.Desc"; //$NON-NLS-1$
	String UI_REFACTOR_WF_WIZARDPAGE_UPDATING = "Messages.RefactorWireFormat.WireFormatWizardPage.MonitorUpdating.Title"; //$NON-NLS-1$	
	
	String UI_RENAME_WF_WIZARDPAGE_TITLE = "Messages.RenameWireFormat.RenameWireFormatWizardPage.Title";//$NON-NLS-1$
	String UI_RENAME_WF_WIZARDPAGE_PROGRESS = "Messages.RenameWireFormat.RenameWireFormatWizardPage.Monitor.Title";//$NON-NLS-1$

	String UI_DELETE_WF_WIZARDPAGE_TITLE = "Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Title";//$NON-NLS-1$
	String UI_DELETE_WF_WIZARDPAGE_PROGRESS = "Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Monitor.Title";//$NON-NLS-1$
	
	String UI_MSG_EDITOR_READ_ONLY_LABEL = "Messages.MSGEditor.ReadOnly.Label";

	/**
	 * Tab name keys for the editor's four pages: overview, properties, source and error.
	 */
	String _UI_MSG_EDITOR_OVERVIEW_TAB = "Messages.MSGEditor.Overview.Tab"; //$NON-NLS-1$
	String _UI_MSG_EDITOR_PROPERTIES_TAB = "Messages.MSGEditor.Properties.Tab"; //$NON-NLS-1$
	String _UI_MSG_EDITOR_SOURCE_TAB = "Messages.MSGEditor.Source.Tab"; //$NON-NLS-1$
	String _UI_MSG_EDITOR_ERROR_TAB = "Messages.MSGEditor.Error.Tab"; //$NON-NLS-1$

	/**
	 * Names for four collections: messages, types, elements with attributes, and groups. They
	 * match the group-by-collection preference above in name only; nothing in this interface links
	 * them.
	 */
	String _UI_MESSAGE_COLLECTION = "Messages.Collection.Messages"; //$NON-NLS-1$
	String _UI_TYPE_COLLECTION = "Messages.Collection.Types"; //$NON-NLS-1$
	String _UI_ELEMENT_ATTRIBUTE_COLLECTION = "Messages.Collection.ElementsAttributes"; //$NON-NLS-1$
	String _UI_GROUP_COLLECTION = "Messages.Collection.Groups"; //$NON-NLS-1$

	/**
	 * A label for the no-target-namespace case, whose key sits under Messages.MSet although the
	 * constant name says DEFAULT_NAMESPACE.
	 */
	String UI_DEFAULT_NAMESPACE = "Messages.MSet.noTargetNameSpace"; //$NON-NLS-1$
	/**
	 * Column labels for a table tree (name, value, min occurs and max occurs), then a label for an
	 * absent name.
	 */
	String _UI_TABLE_TREE_NAME_LABEL = "Messages.TableTree.Name.Label"; //$NON-NLS-1$
	String _UI_TABLE_TREE_VALUE_LABEL = "Messages.TableTree.Value.Label"; //$NON-NLS-1$
	String _UI_TABLE_TREE_MIN_OCCURS = "Messages.TableTree.MinOccurs.Label"; //$NON-NLS-1$
	String _UI_TABLE_TREE_MAX_OCCURS = "Messages.TableTree.MaxOccurs.Label"; //$NON-NLS-1$
	String _UI_ABSENT_NAME = "Messages.AbsentName.Label"; //$NON-NLS-1$

	/**
	 * Action keys, all under Messages.Action, for stepping through errors and showing one segment.
	 * A lookup must use the segment tooltip key exactly as it is written, whatever the constant
	 * name suggests.
	 */
	String UI_ACTION_NEXT_ERROR = "Messages.Action.GoToNextError"; //$NON-NLS-1$
	String UI_ACTION_PREVIOUS_ERROR = "Messages.Action.GoToPreviousError"; //$NON-NLS-1$
	String UI_ACTION_SHOW_SEGMENT = "Messages.Action.ShowSegmentOnly"; //$NON-NLS-1$
	String UI_ACTION_SHOW_SEGMENT_TOOLTIP = "Messages.Action.ShowSegmentOnly.Tooltop"; //$NON-NLS-1$
	String UI_ACTION_DELETE = "Messages.Action.Delete"; //$NON-NLS-1$
	String UI_ACTION_RENAME = "Messages.Action.Rename"; //$NON-NLS-1$
	/**
	 * Add-message action keys, one plain and one that builds the message from a global element.
	 */
	String UI_ACTION_ADD_MRMESSAGE = "Messages.Action.AddMRMessage"; //$NON-NLS-1$
	String UI_ACTION_ADD_MRMESSAGE_FROM_GLOBAL_ELEMENT = "Messages.Action.AddMRMessageFromGlobalElement"; //$NON-NLS-1$
	/**
	 * Add-action keys for the element kinds local, reference, any and global.
	 */
	String UI_ACTION_ADD_LOCAL_ELEMENT = "Messages.Action.AddLocalElement"; //$NON-NLS-1$
	String UI_ACTION_ADD_ELEMENTREF = "Messages.Action.AddElementRef"; //$NON-NLS-1$
	String UI_ACTION_ADD_ANY_ELEMENT = "Messages.Action.AddAnyElement"; //$NON-NLS-1$
	String UI_ACTION_ADD_GLOBAL_ELEMENT = "Messages.Action.AddGlobalElement"; //$NON-NLS-1$
	/**
	 * Add-action keys for type definitions. The simple-type keys split by variety (atomic, list,
	 * union) and again into local forms, which gives six variety keys, plus a general simple type
	 * key and a union member key.
	 */
	String UI_ACTION_ADD_COMPLEX_TYPE = "Messages.Action.AddComplexType"; //$NON-NLS-1$
	String UI_ACTION_ADD_SIMPLE_TYPE = "Messages.Action.AddSimpleType"; //$NON-NLS-1$
	String UI_ACTION_ADD_ATOMIC_SIMPLE_TYPE = "Messages.Action.AddAtomicSimpleType"; //$NON-NLS-1$
	String UI_ACTION_ADD_LIST_SIMPLE_TYPE = "Messages.Action.AddListSimpleType"; //$NON-NLS-1$
	String UI_ACTION_ADD_UNION_SIMPLE_TYPE = "Messages.Action.AddUnionSimpleType"; //$NON-NLS-1$
	String UI_ACTION_ADD_UNION_MEMBER_TYPE = "Messages.Action.AddUnionMemberType";
	String UI_ACTION_ADD_LOCAL_ATOMIC_SIMPLE_TYPE = "Messages.Action.AddLocalAtomicSimpleType"; //$NON-NLS-1$
	String UI_ACTION_ADD_LOCAL_LIST_SIMPLE_TYPE = "Messages.Action.AddLocalListSimpleType"; //$NON-NLS-1$
	String UI_ACTION_ADD_LOCAL_UNION_SIMPLE_TYPE = "Messages.Action.AddLocalUnionSimpleType"; //$NON-NLS-1$
	/**
	 * Add-action keys for groups in global, reference and local forms.
	 */
	String UI_ACTION_ADD_GLOBAL_GROUP = "Messages.Action.AddGlobalGroup"; //$NON-NLS-1$
	String UI_ACTION_ADD_GROUP_REF = "Messages.Action.AddGroupRef"; //$NON-NLS-1$
	String UI_ACTION_ADD_LOCAL_GROUP = "Messages.Action.AddLocalGroup"; //$NON-NLS-1$
	/**
	 * Add-action keys for attributes in the same local, reference, any and global pattern as
	 * elements, then a global attribute group and its reference.
	 */
	String UI_ACTION_ADD_LOCAL_ATTRIBUTE = "Messages.Action.AddLocalAttribute"; //$NON-NLS-1$
	String UI_ACTION_ADD_ATTRIBUTE_REF = "Messages.Action.AddAttributeRef"; //$NON-NLS-1$
	String UI_ACTION_ADD_ANY_ATTRIBUTE = "Messages.Action.AddAnyAttribute"; //$NON-NLS-1$
	String UI_ACTION_ADD_GLOBAL_ATTRIBUTE = "Messages.Action.AddGlobalAttribute"; //$NON-NLS-1$
	String UI_ACTION_ADD_GLOBAL_ATTRIBUTE_GROUP = "Messages.Action.AddGlobalAttributeGroup"; //$NON-NLS-1$
	String UI_ACTION_ADD_ATTRIBUTE_GROUP_REF = "Messages.Action.AddAttributeGroupRef"; //$NON-NLS-1$
	/**
	 * Navigation keys for opening a resolved declaration, a group declaration or a type
	 * definition. The trailing 1 in each constant name is not part of its key.
	 */
	String UI_ACTION_OPEN_DECLARATION1 = "Messages.Action.OpenResolvedReferenceDeclaration"; //$NON-NLS-1$
	String UI_ACTION_OPEN_GROUP_DECLARATION1 = "Messages.Action.OpenResolvedGroupReferenceDeclaration"; //$NON-NLS-1$
	String UI_ACTION_OPEN_TYPE_DEFINITION1 = "Messages.Action.OpenTypeDefinition"; //$NON-NLS-1$

	/**
	 * Go-to keys for the message set editor, one per named component kind: element, attribute,
	 * group, attribute group, complex type, simple type and message. That makes seven, the same
	 * seven kinds that the MSetNamedComponent hyperlink labels further down cover.
	 */
	String UI_MSETEDITOR_ACTION_OPEN_ELEMENT = "Messages.Action.MSetEditor.Goto.ElementDeclaration"; //$NON-NLS-1$
	String UI_MSETEDITOR_ACTION_OPEN_ATTRIBUTE = "Messages.Action.MSetEditor.Goto.AttributeDeclaration"; //$NON-NLS-1$
	String UI_MSETEDITOR_ACTION_OPEN_GROUP = "Messages.Action.MSetEditor.Goto.ModelGroupDefinition"; //$NON-NLS-1$
	String UI_MSETEDITOR_ACTION_OPEN_ATTRIBUTE_GROUP = "Messages.Action.MSetEditor.Goto.AttributeGroupDefinition"; //$NON-NLS-1$
	String UI_MSETEDITOR_ACTION_OPEN_COMPLEX_TYPE = "Messages.Action.MSetEditor.Goto.ComplexTypeDefinition"; //$NON-NLS-1$
	String UI_MSETEDITOR_ACTION_OPEN_SIMPLE_TYPE = "Messages.Action.MSetEditor.Goto.SimpleTypeDefinition"; //$NON-NLS-1$
	String UI_MSETEDITOR_ACTION_OPEN_MESSAGE = "Messages.Action.MSetEditor.Goto.Message"; //$NON-NLS-1$
	/**
	 * A title and message pair for a failed revert, under Messages.Action.Revert.Failed.
	 */
	String UI_ACTION_REVERT_FAILED_TITLE = "Messages.Action.Revert.Failed.Title";
	String UI_ACTION_REVERT_FAILED_MESSAGE = "Messages.Action.Revert.Failed.Message";
	
	/**
	 * Keys for a find action and its dialog: action label and tooltip, dialog title, find-next and
	 * cancel buttons, a search label, whole-word and case options, and a no-more-matches notice.
	 * This cancel key is separate from the CANCEL constant near the end, which has a key of its
	 * own.
	 */
	String _UI_ACTION_FIND = "Messages.Action.Find"; //$NON-NLS-1$
	String _UI_ACTION_FIND_TOOLTIP = "Messages.Action.Find.tooltip"; //$NON-NLS-1$
	String _UI_DIALOG_FIND_TITLE = "Messages.Dialog.Find.Title"; //$NON-NLS-1$
	String _UI_DIALOG_FINDNEXT_BUTTON = "Messages.Dialog.FindNext.Button"; //$NON-NLS-1$
	String _UI_DIALOG_CANCEL_BUTTON = "Messages.Dialog.Cancel.Button"; //$NON-NLS-1$
	String _UI_DIALOG_FINDELEMENT_LABEL = "Messages.Dialog.FindElement.Label"; //$NON-NLS-1$
	String _UI_DIALOG_MATCHWHOLEWORD_LABEL = "Messages.Dialog.MatchWholeWord.Label"; //$NON-NLS-1$
	String _UI_DIALOG_MATCHCASE_LABEL = "Messages.Dialog.MatchCase.Label"; //$NON-NLS-1$
	String _UI_DIALOG_NOMOREMATCH_LABEL = "Messages.Dialog.NoMoreMatch.Label"; //$NON-NLS-1$
	/**
	 * Sort and collapse action keys. The sort toggle has two tooltip keys, one for each state of
	 * alphabetical sorting.
	 */
	String UI_ACTION_SORT = "Messages.Action.Sort"; //$NON-NLS-1$
	String UI_ACTION_SORT_ALPHA_TOOLTIP = "Messages.Action.SortAlpha"; //$NON-NLS-1$
	String UI_ACTION_NO_SORT_ALPHA_TOOLTIP = "Messages.Action.NoSortAlpha"; //$NON-NLS-1$
	String UI_ACTION_COLLAPSE_ALL = "Messages.Action.CollapseAll"; //$NON-NLS-1$
	String UI_ACTION_COLLAPSE_ALL_TOOLTIP = "Messages.Action.CollapseAll.Tooltip"; //$NON-NLS-1$

	/**
	 * A delete dialog title and its name and value column keys; a matching set for deleting value
	 * constraints comes further down.
	 */
	String _UI_DELETE_DIALOG_TITLE = "Messages.Dialog.Delete.Title"; //$NON-NLS-1$
	String _UI_DELETE_DIALOG_TABLENAME = "Messages.Dialog.Delete.TableName"; //$NON-NLS-1$
	String _UI_DELETE_DIALOG_TABLEVALUE = "Messages.Dialog.Delete.TableValue"; //$NON-NLS-1$

	/**
	 * Title, label and description keys for adding a message from a global element, all under
	 * AddMsgFromGElement.
	 */
	String UI_ADDMSG_FROM_GELEMENT_TITLE = "Messages.AddMsgFromGElement.Title"; //$NON-NLS-1$
	String UI_ADDMSG_FROM_GELEMENT_LABEL = "Messages.AddMsgFromGElement.Label"; //$NON-NLS-1$
	String UI_ADDMSG_FROM_GELEMENT_DESC = "Messages.AddMsgFromGElement.Desc"; //$NON-NLS-1$

	/**
	 * Type selection labels. The anonymous-type and more-types keys start with Message. in the
	 * singular, unlike the Messages. prefix of most keys here, so a search by prefix must try
	 * both.
	 */
	String UI_XMLSCHEMA_TYPE = "Messages.Type.Label"; //$NON-NLS-1$
	String UI_NEW_ANONYMOUS_SIMPLE_TYPE = "Message.AnonymousType.NewSimpleType.Selection.Label"; //$NON-NLS-1$
	String UI_NEW_ANONYMOUS_SIMPLE_LIST_TYPE = "Message.AnonymousType.NewSimpleListType.Selection.Label"; //$NON-NLS-1$
	String UI_NEW_ANONYMOUS_SIMPLE_UNION_TYPE = "Message.AnonymousType.NewSimpleUnionType.Selection.Label"; //$NON-NLS-1$
	String UI_NEW_ANONYMOUS_SIMPLE_RESTRICTION_TYPE = "Message.AnonymousType.NewSimpleRestrictionType.Selection.Label";
	String UI_NEW_ANONYMOUS_COMPLEX_TYPE = "Message.AnonymousType.NewComplxType.Selection.Label"; //$NON-NLS-1$
	String UI_MORE_TYPES = "Message.Types.More.Label"; //$NON-NLS-1$
	String UI_DERIVED_METHOD = "Messages.DerivedBy.Method"; //$NON-NLS-1$

	/**
	 * Title, message, and upper and lower list labels for a named component selection dialog.
	 */
	String UI_NAMED_COMPONENT_SELECTION_DIALOG_TITLE = "Messages.NamedComponentSelectionDialog.Title"; //$NON-NLS-1$
	String UI_NAMED_COMPONENT_SELECTION_DIALOG_MESSAGE = "Messages.NamedComponentSelectionDialog.Message"; //$NON-NLS-1$
	String UI_NAMED_COMPONENT_SELECTION_DIALOG_UPPER_LIST_LABEL = "Messages.NamedComponentSelectionDialog.UpperListLabel"; //$NON-NLS-1$
	String UI_NAMED_COMPONENT_SELECTION_DIALOG_LOWER_LIST_LABEL = "Messages.NamedComponentSelectionDialog.LowerListLabel"; //$NON-NLS-1$

	/**
	 * Title keys for type information, one per kind: complex, simple, simple list, simple union
	 * and simple restriction. These are the same five kinds as the anonymous-type choices above.
	 */
	String UI_TITLE_COMLEX_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.ComplexType.Title"; //$NON-NLS-1$
	String UI_TITLE_SIMPLE_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.SimpleType.Title"; //$NON-NLS-1$
	String UI_TITLE_SIMPLE_LIST_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.SimpleListType.Title"; //$NON-NLS-1$
	String UI_TITLE_SIMPLE_UNION_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.SimpleUnionType.Title"; //$NON-NLS-1$
	String UI_TITLE_SIMPLE_RESTRICTION_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.SimpleRestrictionType.Title";

	/**
	 * Labels for creating a local complex type, a local derived one, or a global complex or simple
	 * type instead. All four sit under XMLSchemaTypeInfo.ComplexType, including the simple-type
	 * one.
	 */
	String UI_CREATE_LOCAL_CTYPE_RADIO_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateLocalTypeRadio.Label"; //$NON-NLS-1$
	String UI_CREATE_LOCAL_DERIVED_CTYPE_RADIO_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateDerivedLocalTypeRadio.Label"; //$NON-NLS-1$
	String UI_CREATE_AS_GLOBAL_CTYPE_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalComplexType.Label"; //$NON-NLS-1$
	String UI_CREATE_AS_GLOBAL_STYPE_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"; //$NON-NLS-1$
	
	/**
	 * Title, message and name and value column keys for a dialog that deletes NA value
	 * constraints. The columns mirror those of the general delete dialog.
	 */
	String UI_DELETE_NA_FACET_TITLE = "Messages.Dialog.DeleteNAValueConstraints.Title";//$NON-NLS-1$
	String UI_DELETE_NA_FACET_MSG = "Messages.Dialog.DeleteNAValueConstraints.Msg";//$NON-NLS-1$
	String UI_DELETE_NA_FACET_NAME = "Messages.Dialog.DeleteNAValueConstraints.TableName";//$NON-NLS-1$
	String UI_DELETE_NA_FACET_VALUE = "Messages.Dialog.DeleteNAValueConstraints.TableValue";//$NON-NLS-1$
	

	/**
	 * Field editor keys: add and delete buttons, group labels for the enumeration and pattern
	 * lists, and default names for a new enumeration or pattern entry.
	 */
	String _UI_FEDITOR_ADD_BUTTON = "Messages.FieldEditor.Add.Button"; //$NON-NLS-1$
	String _UI_FEDITOR_DELETE_BUTTON = "Messages.FieldEditor.Delete.Button"; //$NON-NLS-1$
	String _UI_FEDITOR_ENUM_GRP_LABEL = "Messages.FieldEditor.Enumeration.GroupLabel"; //$NON-NLS-1$
	String _UI_FEDITOR_PATTERN_FACET_GRP_LABEL = "Messages.FieldEditor.PatternFacet.GroupLabel"; //$NON-NLS-1$
	String _UI_FEDITOR_ENUM_DEFAULT_NAME = "Messages.FieldEditor.Enumeration.DefaultName"; //$NON-NLS-1$
	String _UI_FEDITOR_PATTERN_DEFAULT_NAME = "Messages.FieldEditor.PatternFacet.DefaultName"; //$NON-NLS-1$

	/**
	 * Field editor keys for namespace declarations: a group label, URI and prefix column labels,
	 * and a title for adding a declaration.
	 */
	String UI_NS_DECLARATIONS_GROUP_LABEL = "Messages.FieldEditor.NS.Group.Label"; //$NON-NLS-1$
	String UI_NS_DECLARATIONS_TABLE_NAMESPACE_URI_LABEL = "Messages.FieldEditor.NS.TableNSURI.Label"; //$NON-NLS-1$
	String UI_NS_DECLARATIONS_TABLE_NAMESPACE_PREFIX_LABEL = "Messages.FieldEditor.NS.TableNSPrefix.Label"; //$NON-NLS-1$
	String UI_ADD_NS_DECLARATION_TITLE = "Messages.FieldEditor.NS.AddNS.Title"; //$NON-NLS-1$

	/**
	 * Field editor keys for namespace schema locations. Only a location column key is given here;
	 * there is no separate URI column key for this group.
	 */
	String UI_NS_LOCATION_GROUP_LABEL = "Messages.FieldEditor.NSLocation.Group.Label"; //$NON-NLS-1$
	String UI_NS_LOCATION_TABLE_NAMESPACE_SCHEMA_LOCATION_LABEL = "Messages.FieldEditor.NSLocation.TableLocation.Label"; //$NON-NLS-1$
	String UI_ADD_NS_LOCATION_TITLE = "Messages.FieldEditor.NSLocation.AddNSLocation.Title"; //$NON-NLS-1$

	/**
	 * These keys start with Messgaes.Prop rather than Messages.Prop. The prefix is part of each
	 * key, so a search or rename by the Messages. prefix passes over them.
	 */
	String _UI_DUPLICATE_NAME = "Messgaes.Prop.DuplicateName.Error"; //$NON-NLS-1$

	/**
	 * Popup labels for adding one of three wire format kinds (CWF, XWF and TDSWF). Each has a
	 * matching dialog title key below, followed by one general add title.
	 */
	String _UI_POPUP_ADD_CWF = "Messgaes.Prop.AddWFDialog.Popup.AddCWF"; //$NON-NLS-1$
	String _UI_POPUP_ADD_XWF = "Messgaes.Prop.AddWFDialog.Popup.AddXWF"; //$NON-NLS-1$
	String _UI_POPUP_ADD_TDSWF = "Messgaes.Prop.AddWFDialog.Popup.AddTDSWF"; //$NON-NLS-1$

	String _UI_DIALOG_ADD_CWF_TITLE = "Messgaes.Prop.AddWFDialog.AddCWF.Title"; //$NON-NLS-1$
	String _UI_DIALOG_ADD_XWF_TITLE = "Messgaes.Prop.AddWFDialog.AddXWF.Title"; //$NON-NLS-1$
	String _UI_DIALOG_ADD_TDSWF_TITLE = "Messgaes.Prop.AddWFDialog.AddTDSWF.Title"; //$NON-NLS-1$
	String _UI_DIALOG_ADD_WF_TITLE = "Messgaes.Prop.AddWFDialog.AddWF.Title"; //$NON-NLS-1$
	/**
	 * Keys for adding messages to a category. The dialog title, progress and error sit under
	 * Messages.MessageCategory, then a popup label and dialog title sit under
	 * Messgaes.Prop.AddCatDialog.
	 */
	String _UI_ADD_MESSAGE_DIALOG_TITLE = "Messages.MessageCategory.AddMessageDialog.Title"; //$NON-NLS-1$
	String _UI_ADD_MESSAGE_DIALOG_PROGRESS = "Messages.MessageCategory.AddMessageDialog.Progress"; //$NON-NLS-1$
	String _UI_ADD_MESSAGE_TO_CATEOGRY_ERROR = "Messages.MessageCategory.AddMessageDialog.Error"; //$NON-NLS-1$
	String _UI_POPUP_ADD_MSG_TO_CAT = "Messgaes.Prop.AddCatDialog.Popup.AddMessagesToCategory"; //$NON-NLS-1$
	String _UI_DIALOG_ADD_MSG_TO_CAT_TITLE = "Messgaes.Prop.AddCatDialog.AddMessagesToCategory.Title"; //$NON-NLS-1$

	/**
	 * Group heading keys for physical format representation, one per model kind: message set,
	 * structure, inclusion, element, attribute and message.
	 */
	String UI_PFORMAT_MRMESSAGE_SET_REP_GROUP = "Messages.Prop.MRMessageSetRep.Group"; //$NON-NLS-1$
	String UI_PFORMAT_MRSTRUCTURE_REP_GROUP = "Messages.Prop.MRStructureRep.Group"; //$NON-NLS-1$
	String UI_PFORMAT_MRINCLUSION_REP_GROUP = "Messages.Prop.MRInclusionRep.Group"; //$NON-NLS-1$
	String UI_PFORMAT_MRELEMENT_REP_GROUP = "Messages.Prop.MRElementRep.Group"; //$NON-NLS-1$
	String UI_PFORMAT_MRATTRIBUTE_REP_GROUP = "Messages.Prop.MRAttributeRep.Group"; //$NON-NLS-1$
	String UI_PFORMAT_MRMESSAGE_REP_GROUP = "Messages.Prop.MRMessageRep.Group"; //$NON-NLS-1$

	/**
	 * Titles for the property editor's hierarchy and details views.
	 */
	String _UI_PROP_HIERARCHY_VIEW = "Messages.Prop.Editor.HeirarchyView.Title"; //$NON-NLS-1$
	String _UI_PROP_DETAILS_VIEW = "Messages.Prop.Editor.DetailsView.Title"; //$NON-NLS-1$

	/**
	 * Node name keys, one per node kind: logical, member and physical format, then documentation
	 * and schema directives, then set, message and category, then types, constraints, groups,
	 * elements and attributes. Elements and attributes each split into global, local and reference
	 * forms, and the wildcard forms come last.
	 */
	String UI_LOGICAL_NODE_NAME = "Messages.Prop.Node.Logical"; //$NON-NLS-1$
	String UI_MEMBER_NODE_NAME = "Messages.Prop.Node.Member"; //$NON-NLS-1$
	String UI_PHY_FORMAT_NODE_NAME = "Messages.Prop.Node.PhysicalFormat"; //$NON-NLS-1$
	String UI_DOCUMENTATION_NODE_NAME = "Messages.Prop.Node.Documentation"; //$NON-NLS-1$
	String UI_INCLUDES_NODE_NAME = "Messages.Prop.Node.Includes"; //$NON-NLS-1$
	String UI_IMPORTS_NODE_NAME = "Messages.Prop.Node.Imports"; //$NON-NLS-1$
	String UI_REDEFINES_NODE_NAME = "Messages.Prop.Node.Redefines"; //$NON-NLS-1$
	String UI_MESSAGE_SET_NODE_NAME = "Messages.Prop.Node.MessageSet"; //$NON-NLS-1$
	String UI_MESSAGE_NODE_NAME = "Messages.Prop.Node.Message"; //$NON-NLS-1$
	String UI_MESSAGE_CATEGORY_NODE_NAME = "Messages.Prop.Node.MessageCategory"; //$NON-NLS-1$
	String UI_COMPLEX_TYPE_NODE_NAME = "Messages.Prop.Node.ComplexType"; //$NON-NLS-1$
	String UI_SIMPLE_TYPE_NODE_NAME = "Messages.Prop.Node.SimpleType"; //$NON-NLS-1$
	String UI_VALUE_CONSTRAINTS_NODE_NAME = "Messages.Prop.Node.ValueConstraints"; //$NON-NLS-1$
	String UI_KEY_NODE_NAME = "Messages.Prop.Node.Key"; //$NON-NLS-1$
	String UI_KEY_REF_NODE_NAME = "Messages.Prop.Node.KeyReference"; //$NON-NLS-1$
	String UI_UNIQUE_NODE_NAME = "Messages.Prop.Node.Unique"; //$NON-NLS-1$
	String UI_EMBEDDED_SIMPLE_TYPE_NODE_NAME = "Messages.Prop.Node.EmbeddedSimpleType"; //$NON-NLS-1$
	String UI_GLOBAL_GROUP_NODE_NAME = "Messages.Prop.Node.GlobalGroup"; //$NON-NLS-1$
	String UI_LOCAL_GROUP_NODE_NAME = "Messages.Prop.Node.LocalGroup"; //$NON-NLS-1$
	String UI_GROUP_REF_NODE_NAME = "Messages.Prop.Node.GroupRef"; //$NON-NLS-1$
	String UI_GLOBAL_ELEMENT_NODE_NAME = "Messages.Prop.Node.GlobalElement"; //$NON-NLS-1$
	String UI_LOCAL_ELEMENT_NODE_NAME = "Messages.Prop.Node.LocalElement"; //$NON-NLS-1$
	String UI_ELEMENT_REF_NODE_NAME = "Messages.Prop.Node.ElementRef"; //$NON-NLS-1$
	String UI_COMPOUND_ELEMENT_REF_NODE_NAME = "Messages.Prop.Node.CompoundElement"; //$NON-NLS-1$
	String UI_GLOBAL_ATTRIBUTE_GROUP_NODE_NAME = "Messages.Prop.Node.GlobalAttributeGroup"; //$NON-NLS-1$
	String UI_ATTRIBUTE_GROUP_REF_NODE_NAME = "Messages.Prop.Node.AttributeGroupRef"; //$NON-NLS-1$
	String UI_GLOBAL_ATTRIBUTE_NODE_NAME = "Messages.Prop.Node.GlobalAttribute"; //$NON-NLS-1$
	String UI_LOCAL_ATTRIBUTE_NODE_NAME = "Messages.Prop.Node.LocalAttribute"; //$NON-NLS-1$
	String UI_ATTRIBUTE_REF_NODE_NAME = "Messages.Prop.Node.AttributeRef"; //$NON-NLS-1$
	String UI_ANY_ELEMENT_NODE_NAME = "Messages.Prop.Node.AnyElement"; //$NON-NLS-1$
	String UI_ANY_ATTRIBUTE_NODE_NAME = "Messages.Prop.Node.AnyAttribute"; //$NON-NLS-1$

	/**
	 * Titles for a node whose properties are not applicable or not available, a physical format
	 * description for the definition file node, and a label for opening the message set.
	 */
	String _UI_PROP_NODE_PROPERTIS_NOT_APPLICABLE = "Messages.Prop.Node.NotApplicable.Title"; //$NON-NLS-1$
	String _UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE = "Messages.Prop.Node.NotAvailable.Title"; //$NON-NLS-1$
	String _UI_PROP_NODE_MSD_PHY_FORMAT_DESC = "Messages.Prop.Node.MSDPhysicalFormat.Desc"; //$NON-NLS-1$
	String OPEN_MSET_BUTTON_LABEL = "Messages.Prop.Node.MSDPhysicalFormat.OpenMset.Label"; //$NON-NLS-1$
	

	/**
	 * General property labels for a name, a reference name and documentation.
	 */
	String _UI_PROP_NAME = "Messages.Prop.Name"; //$NON-NLS-1$
	String _UI_PROP_REF_NAME = "Messages.Prop.ReferenceName"; //$NON-NLS-1$
	String _UI_PROP_DOCUMENTATION = "Messages.Prop.Documentation"; //$NON-NLS-1$

	/**
	 * Labels for a message alias and for interpreting a value.
	 */
	String _UI_MESSAGE_ALIAS = "Messages.Prop.MessageAlias"; //$NON-NLS-1$
	String _UI_INTERPRET_VALUE_AS = "Messages.Prop.InterpretValueAs"; //$NON-NLS-1$

	/**
	 * Message set property labels. EnableNamespaces alone ends in .Label, so its key cannot be
	 * formed from a neighbour's by the same ending.
	 */
	String UI_PROP_MSET_ID = "Messages.Prop.MRMessageSet.MessageSetID"; //$NON-NLS-1$
	String UI_PROP_MSET_ALIAS = "Messages.Prop.MRMessageSet.MessageSetAlias"; //$NON-NLS-1$
	String UI_PROP_MSET_DEFAULT_WIRE_FORMAT = "Messages.Prop.MRMessageSet.DefaultWireFormat"; //$NON-NLS-1$
	String UI_PROP_MSET_MESSAGE_TYPE_PREFIX = "Messages.Prop.MRMessageSet.MessageTypePrefix"; //$NON-NLS-1$
	String UI_PROP_MSET_RUNTIME_PARSER = "Messages.Prop.MRMessageSet.RuntimeParser"; //$NON-NLS-1$
	String UI_PROP_MSET_USE_NAMESPACES = "Messages.Prop.MRMessageSet.UseNamespaces"; //$NON-NLS-1$
	String UI_PROP_MSET_ENABLE_NAMESPACES = "Messages.Prop.MRMessageSet.EnableNamespaces.Label"; //$NON-NLS-1$
	String UI_PROP_MSET_TREAT_LENGTH_AS_MAXLEN = "Messages.Prop.MRMessageSet.TreatLengthAsMaxLength"; //$NON-NLS-1$	
	String UI_PROP_MSET_MSET_VERSION_NO = "Messages.Prop.MRMessageSet.MsetVersionNo"; //$NON-NLS-1$

	/**
	 * Hyperlink labels for opening each of the seven named component kinds from the message set
	 * editor, then a label for the message definition file.
	 */
	String UI_MSET_OPEN_MESSAGE_HL = "Messages.Prop.MSetNamedComponent.MessageHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_OPEN_COMPLEX_TYPE_HL = "Messages.Prop.MSetNamedComponent.ComplexTypeHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_OPEN_SIMPLE_TYPE_HL = "Messages.Prop.MSetNamedComponent.SimpleTypeHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_OPEN_GROUP_HL = "Messages.Prop.MSetNamedComponent.GroupHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_OPEN_ATTRIBUTE_GROUP_HL = "Messages.Prop.MSetNamedComponent.AttributeGroupHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_OPEN_ELEMENT_HL = "Messages.Prop.MSetNamedComponent.ElementHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_OPEN_ATTRIBUTE_HL = "Messages.Prop.MSetNamedComponent.AttributeHyperlink.Label"; //$NON-NLS-1$
	String UI_MSET_MXSD_FILE = "Messages.Prop.MSetNamedComponent.MessageDefinitionFile.Label"; //$NON-NLS-1$

	/**
	 * Category property labels: kind and usage kind for the category, then role name, type and
	 * usage kind for its members.
	 */
	String _UI_PROP_MRMESSAGE_CATEGORY_KIND_NAME = "Messages.Prop.MRMessageCategory.Kind"; //$NON-NLS-1$
	String _UI_PROP_MRMESSAGE_CATEGORY_USAGE_KIND_NAME = "Messages.Prop.MRMessageCategoryUsage.Kind"; //$NON-NLS-1$
	String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_NAME = "Messages.Prop.MRMessageCategoryMember.RoleName"; //$NON-NLS-1$
	String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_TYPE = "Messages.Prop.MRMessageCategoryMember.RoleType"; //$NON-NLS-1$
	String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_USAGE_KIND = "Messages.Prop.MRMessageCategoryMember.RoleUsageKind"; //$NON-NLS-1$

	/**
	 * Schema-level labels: a namespace group, prefix and target namespace, an XML namespace URI
	 * option, form defaults for elements and attributes, the no-target-namespace case, and block
	 * and final defaults.
	 */
	String _UI_PROP_XMLSCHEMA_NAMESPACE_GROUP = "Messages.Prop.XSDSchema.NamespaceGroup.Label"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_PREFIX = "Messages.Prop.XSDSchema.Prefix"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_TARGET_NAMESPACE = "Messages.Prop.XSDSchema.TargetNamespace"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_USE_XML_NAMESPACE_URI_1998 = "Messages.Prop.XSDSchema.UseXMLNamespaceUri1998"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_NAMESPACE = "Messages.Prop.XSDSchema.Namespace"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_DEFAULT_FORM_GROUP = "Messages.Prop.XSDSchema.FormDefault.Group"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_ELEMENT_FORM = "Messages.Prop.XSDSchema.ElementFormDefault"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_ATTRIBUTE_FORM = "Messages.Prop.XSDSchema.AttributeFormDefault"; //$NON-NLS-1$
	String _UI_PROP_XMLSCHEMA_NO_TARGETNAMESPACE = "Messages.Prop.XSDSchema.NoTargetNamespace"; //$NON-NLS-1$
	String UI_PROP_XMLSCHEMA_BLOCK_DEFAULT = "Messages.Prop.XSDSchema.Block"; //$NON-NLS-1$
	String UI_PROP_XMLSCHEMA_FINAL_DEFAULT = "Messages.Prop.XSDSchema.Final"; //$NON-NLS-1$

	/**
	 * Include and import keys. The popup labels use the Messgaes prefix; the select button and
	 * schema location labels are shared by include and import, while the description and delete
	 * title keys belong to one directive each.
	 */
	String _UI_ADD_INCLUDE_POPUP = "Messgaes.Prop.AddXSDInclude.Popup.Label"; //$NON-NLS-1$
	String _UI_ADD_IMPORT_POPUP = "Messgaes.Prop.AddXSDImport.Popup.Label"; //$NON-NLS-1$
	String _UI_PROP_XSDIMPORT_INCLUDE_SELECT = "Messages.Prop.XSDIncludeImport.SelectButton.Label"; //$NON-NLS-1$
	String _UI_PROP_XSDIMPORT_INCLUDE_SCHEMA_LOCATION = "Messages.Prop.XSDIncludeImport.SchemaLocation.Label"; //$NON-NLS-1$
	String _UI_PROP_XSDINCLUDE_DESC = "Messages.Prop.XSDInclude.Desc"; //$NON-NLS-1$
	String _UI_REMOVE_XML_SCHEMA_INCLUDE_TITLE = "Messages.Prop.XSDInclude.Delete.Title"; //$NON-NLS-1$
	
	/**
	 * Redefine keys in the same popup, select, location, description and delete title pattern as
	 * include, but with select and location labels of their own.
	 */
	String _UI_ADD_REDEFINE_POPUP = "Messgaes.Prop.AddXSDRedefine.Popup.Label"; //$NON-NLS-1$
	String _UI_PROP_XSD_REDEFINE_SELECT = "Messages.Prop.XSDRedefine.SelectButton.Label"; //$NON-NLS-1$
	String _UI_PROP_XSD_REDEFINE_SCHEMA_LOCATION = "Messages.Prop.XSDRedefine.SchemaLocation.Label"; //$NON-NLS-1$
	String _UI_PROP_XSD_REDEFINE_DESC = "Messages.Prop.XSDRedefine.Desc"; //$NON-NLS-1$
	String _UI_REMOVE_XML_SCHEMA_REDEFINE_TITLE = "Messages.Prop.XSDRedefine.Delete.Title"; //$NON-NLS-1$
	
	/**
	 * Import-only labels for prefix and namespace, then the import description and delete title.
	 */
	String _UI_PROP_XSDIMPORT_PREFIX = "Messages.Prop.XSDImport.Prefix.Label"; //$NON-NLS-1$
	String _UI_PROP_XSDIMPORT_NAMESPACE = "Messages.Prop.XSDImport.Namespace.Label"; //$NON-NLS-1$
	String _UI_PROP_XSDIMPORT_DESC = "Messages.Prop.XSDImport.Desc"; //$NON-NLS-1$
	String _UI_REMOVE_XML_SCHEMA_IMPORT_TITLE = "Messages.Prop.XSDImport.Delete.Title"; //$NON-NLS-1$

	/**
	 * A base type label under Messages.Prop.Type, not under a complex or simple type prefix.
	 */
	String _UI_PROP_XMLSCHEMA_BASE_TYPE = "Messages.Prop.Type.BaseType"; //$NON-NLS-1$

	/**
	 * Complex type labels: content, group reference name, mixed, abstract, block and final.
	 */
	String _UI_PROP_COMPLEXTYPE_TYPE_CONTENT = "Messages.Prop.ComplexType.TypeContent"; //$NON-NLS-1$
	String _UI_PROP_COMPLEXTYPE_GROUP_REF_NAME = "Messages.Prop.ComplexType.GroupRefName"; //$NON-NLS-1$
	String _UI_PROP_COMPLEX_TYPE_MIXED = "Messages.Prop.ComplexType.Mixed"; //$NON-NLS-1$
	String _UI_PROP_COMPLEX_TYPE_ABSTRACT = "Messages.Prop.ComplexType.Abstract"; //$NON-NLS-1$
	String _UI_PROP_COMPLEX_TYPE_BLOCK = "Messages.Prop.ComplexType.Block"; //$NON-NLS-1$
	String _UI_PROP_COMPLEX_TYPE_FINAL = "Messages.Prop.ComplexType.Final"; //$NON-NLS-1$

	/**
	 * Model group content labels, where the content may be empty, a local group or a group
	 * reference.
	 */
	String _UI_PROP_MODEL_GROUP_CONTENT_MODEL = "Messages.Prop.ModelGroup.ContentModel"; //$NON-NLS-1$
	String _UI_PROP_MODEL_GROUP_CONTENT = "Messages.Prop.ModelGroup.Content"; //$NON-NLS-1$
	String _UI_PROP_MODEL_GROUP_CONTENT_EMPTY = "Messages.Prop.ModelGroup.ContentEmpty"; //$NON-NLS-1$
	String _UI_PROP_MODEL_GROUP_CONTENT_LOCAL_GROUP = "Messages.Prop.ModelGroup.ContentLocalGroup"; //$NON-NLS-1$
	String _UI_PROP_MODEL_GROUP_CONTENT_GROUP = "Messages.Prop.ModelGroup.ContentGroupReference"; //$NON-NLS-1$

	/**
	 * Group composition and content labels.
	 */
	String _UI_PROP_GROUP_TYPE_COMP = "Messages.Prop.Group.TypeComposition"; //$NON-NLS-1$
	String _UI_PROP_GROUP_TYPE_CONTENT = "Messages.Prop.Group.TypeContent"; //$NON-NLS-1$

	/**
	 * Element declaration labels: nillable, abstract, block, final, and substitution group with
	 * its settings heading.
	 */
	String _UI_PROP_XSDELEMENT_NILLABLE = "Messages.Prop.XSDElementDeclaration.Nillable"; //$NON-NLS-1$
	String _UI_PROP_XSDELEMENT_ABSTRACT = "Messages.Prop.XSDElementDeclaration.Abstract"; //$NON-NLS-1$
	String _UI_PROP_XSDELEMENT_BLOCK = "Messages.Prop.XSDElementDeclaration.Block"; //$NON-NLS-1$
	String _UI_PROP_XSDELEMENT_FINAL = "Messages.Prop.XSDElementDeclaration.Final"; //$NON-NLS-1$
	String _UI_PROP_SUBSTITUTION_GROUP_SETTINGS = "Messages.Prop.XSDElementDeclaration.SubstitutionSettings"; //$NON-NLS-1$
	String _UI_PROP_XSDELEMENT_SUBSTITUION_GROUP = "Messages.Prop.XSDElementDeclaration.SubstitutionGroup"; //$NON-NLS-1$
	/**
	 * Occurrence labels: a heading, then min and max occurs. The table tree columns above have
	 * separate keys for the same two counts.
	 */
	String _UI_PROP_XSDPARTICLE_OCCURANCES = "Messages.Prop.XSDParticle.Occurrences"; //$NON-NLS-1$
	String _UI_PROP_XSDPARTICLE_MIN_OCCURS = "Messages.Prop.XSDParticle.MinOccurs"; //$NON-NLS-1$
	String _UI_PROP_XSDPARTICLE_MAX_OCCURS = "Messages.Prop.XSDParticle.MaxOccurs"; //$NON-NLS-1$
	/**
	 * Feature labels (a value heading, default, fixed and form qualification), then attribute use.
	 */
	String _UI_PROP_XSDFEATURE_VALUE_LABEL = "Messages.Prop.XSDFeature.Value"; //$NON-NLS-1$
	String _UI_PROP_XSDFEATURE_DEFAULT_VALUE = "Messages.Prop.XSDFeature.Default"; //$NON-NLS-1$
	String _UI_PROP_XSDFEATURE_FIXED_VALUE = "Messages.Prop.XSDFeature.Fixed"; //$NON-NLS-1$
	String _UI_PROP_XSDFEATURE_QUALIFICATION_LABEL = "Messages.Prop.XSDFeature.FormQualification"; //$NON-NLS-1$
	String _UI_PROP_XSDATTRIBUTEUSE_USAGE = "Messages.Prop.XSDAttributeUse.Usage"; //$NON-NLS-1$
	/**
	 * Simple type labels for a list's item type, a union's member types in plural and single form,
	 * and the variety heading.
	 */
	String UI_SIMPLE_TYPE_LIST_ITEM_TYPE = "Messages.Prop.XSDSimpleTypeDefinition.List.ItemType"; //$NON-NLS-1$
	String UI_SIMPLE_TYPE_UNION_MEMBER_TYPES = "Messages.Prop.XSDSimpleTypeDefinition.Union.MemberTypes"; //$NON-NLS-1$
	String UI_SIMPLE_TYPE_UNION_MEMBER_TYPE = "Messages.Prop.XSDSimpleTypeDefinition.Union.MemberType"; //$NON-NLS-1$
	String UI_SIMPLE_TYPE_VARIETY = "Messages.Prop.XSDSimpleTypeDefinition.Variety"; //$NON-NLS-1$

	/**
	 * Variety choice labels. The atomic constant's key ends in Restriction, so the atomic choice
	 * reads the Restriction entry.
	 */
	String UI_SIMPLE_TYPE_VARIETY_ATOMIC = "Messages.Prop.XSDSimpleTypeDefinition.Restriction"; //$NON-NLS-1$
	String UI_SIMPLE_TYPE_VARIETY_LIST = "Messages.Prop.XSDSimpleTypeDefinition.List"; //$NON-NLS-1$
	String UI_SIMPLE_TYPE_VARIETY_UNION = "Messages.Prop.XSDSimpleTypeDefinition.Union"; //$NON-NLS-1$

	/**
	 * A label for removing NA facets; the dialog keys for deleting NA value constraints are
	 * further up.
	 */
	String UI_REMOVE_NA_FACETS = "Messages.Prop.XSDFacet.RemoveNAFacets"; //$NON-NLS-1$

	/**
	 * Facet labels by heading: length with exact, max and min, then exclusive bounds, then
	 * inclusive bounds. Digits and whitespace follow with no heading key.
	 */
	String UI_PROP_XSDFACET_LENGTH_GROUP = "Messages.Prop.XSDFacet.Length.Group"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_LENGTH = "Messages.Prop.XSDFacet.Length"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_MAX_LENGTH = "Messages.Prop.XSDFacet.MaxLength"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_MIN_LENGTH = "Messages.Prop.XSDFacet.MinLength"; //$NON-NLS-1$

	String UI_PROP_XSDFACET_EXCLUSIVE_GROUP = "Messages.Prop.XSDFacet.Exclusive.Group"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_MAX_EXCLUSIVE = "Messages.Prop.XSDFacet.MaxExclusive"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_MIN_EXCLUSIVE = "Messages.Prop.XSDFacet.MinExclusive"; //$NON-NLS-1$

	String UI_PROP_XSDFACET_INCLUSIVE_GROUP = "Messages.Prop.XSDFacet.Inclusive.Group"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_MAX_INCLUSIVE = "Messages.Prop.XSDFacet.MaxInclusive"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_MIN_INCLUSIVE = "Messages.Prop.XSDFacet.MinInclusive"; //$NON-NLS-1$

	String UI_PROP_XSDFACET_FRACTION_DIGITS = "Messages.Prop.XSDFacet.FractionDigits"; //$NON-NLS-1$
	String UI_PROP_XSDFACET_TOTAL_DIGITS = "Messages.Prop.XSDFacet.TotalDigits"; //$NON-NLS-1$

	String UI_PROP_XSDFACET_WHITE_SPACE = "Messages.Prop.XSDFacet.WhiteSpace"; //$NON-NLS-1$

	/**
	 * Wildcard labels for namespace and process contents.
	 */
	String _UI_PROP_XSDWILDCARD_NAMESPACE = "Messages.Prop.XSDWildCard.Namespace"; //$NON-NLS-1$
	String _UI_PROP_XSDWILDCARD_PROCESSCONTENT = "Messages.Prop.XSDWildCard.ProcessContent"; //$NON-NLS-1$

	/**
	 * A reset action for a physical format, then wire format headings for null values and
	 * date-time.
	 */
	String UI_RESET_PHYSICAL_FORMAT_ACTION = "Messages.Prop.WF.ResetPhysicalFormat.Action"; //$NON-NLS-1$

	String UI_WF_REP_OF_NULL_VALUES_GROUP = "Messages.Prop.WF.RepOfNullValues.Group"; //$NON-NLS-1$
	String UI_WF_DATETIME_GROUP = "Messages.Prop.WF.DateTime.Group"; //$NON-NLS-1$

	/**
	 * Date-time settings: default format, taking the default from the logical type, UTC format,
	 * century window, lenient parsing, time zone, DST, first week of year and first day of week.
	 */
	String UI_WF_DEFAULT_DATETIME_FORMAT = "Messages.Prop.WF.DefaultDateTimeFormat"; //$NON-NLS-1$
	String UI_WF_USE_DEFAULT_DT_FORMAT_FROM_LOGICAL = "Messages.Prop.WF.UseDefaultDateTimeFormatFromLogicalType"; //$NON-NLS-1$
	String UI_WF_UTC_FORMAT = "Messages.Prop.WF.UTCFormat"; //$NON-NLS-1$
	String UI_WF_CENTURY_WINDOW = "Messages.Prop.WF.CenturyWindow"; //$NON-NLS-1$
	String UI_WF_ALLOW_LEIENT_DATETIMES = "Messages.Prop.WF.AllowLenientDateTimes"; //$NON-NLS-1$
	String UI_WF_TIMEZONE = "Messages.Prop.WF.TimeZone"; //$NON-NLS-1$
	String UI_WF_DST = "Messages.Prop.WF.DST"; //$NON-NLS-1$
	String UI_WF_FIRST_WEEK_OF_YEAR = "Messages.Prop.WF.FirstWeekOfYear"; //$NON-NLS-1$
	String UI_WF_FIRST_DAY_OF_WEEK = "Messages.Prop.WF.FirstDayOfWeek"; //$NON-NLS-1$

	/**
	 * Wire format headings for field ID and physical representation.
	 */
	String UI_WF_FIELD_ID_GROUP = "Messages.Prop.WF.FieldID.Group"; //$NON-NLS-1$
	String UI_WF_PHYSICAL_REP_GROUP = "Messages.Prop.WF.PhysicalRep.Group"; //$NON-NLS-1$

	/**
	 * CWF group headings for encoding, byte alignment, output settings and the binary
	 * representations of booleans and other values.
	 */
	String UI_CWF_ENCODING_GROUP = "Messages.Prop.CWF.CharacterAndNumericEncoding.Group"; //$NON-NLS-1$
	String UI_CWF_SETTINGS_USED_NO_MQMD_LABEL = "Messages.Prop.CWF.SettingsUsedForMessagesWithNoMQMD.Label";
	String UI_CWF_BYTE_ALIGNMENT_GROUP = "Messages.Prop.CWF.ByteAlignment.Group"; //$NON-NLS-1$
	String UI_CWF_OUTPUT_SETTINGS_GROUP = "Messages.Prop.CWF.OutputSettings.Group"; //$NON-NLS-1$
	String UI_CWF_BINARY_REP_BOOL_VALUES_GROUP = "Messages.Prop.CWF.BinaryRepForBooleanValues.Group"; //$NON-NLS-1$
	String UI_CWF_BINARY_REP_DECIMAL_VALUES_GROUG = "Messages.Prop.CWF.BinaryRepForDateTimeValues.Group"; //$NON-NLS-1$

	/**
	 * CWF set-level labels: name, default CCSID, byte order, packed decimal byte order, float
	 * format, byte alignment and its pad, output policy, boolean true, false and null values, and
	 * the packed decimal positive code.
	 */
	String _UI_CWF_NAME = "Messages.Prop.CWF.Name"; //$NON-NLS-1$
	String _UI_CWF_DEFAULT_CCSID = "Messages.Prop.CWF.DefaultCCSID"; //$NON-NLS-1$
	String _UI_CWF_BYTE_ORDER = "Messages.Prop.CWF.ByteOrder"; //$NON-NLS-1$
	String _UI_CWF_PACKED_DECIMAL = "Messages.Prop.CWF.PackedDecimalByteOrder"; //$NON-NLS-1$
	String _UI_CWF_FLOAT_FORMAT = "Messages.Prop.CWF.FloatFormat"; //$NON-NLS-1$
	String _UI_CWF_BYTE_ALIGNMENT = "Messages.Prop.CWF.ByteAlignment"; //$NON-NLS-1$
	String _UI_CWF_BYTE_ALIGNMENT_PAD = "Messages.Prop.CWF.ByteAlignmentPad"; //$NON-NLS-1$
	String _UI_CWF_OUTPUT_POLICYFOR_MISSING_EL = "Messages.Prop.CWF.OutputPolicyForMissingElements"; //$NON-NLS-1$
	String _UI_CWF_BOOLEAN_TRUE_VAL = "Messages.Prop.CWF.BooleanTrueVal"; //$NON-NLS-1$
	String _UI_CWF_BOOLEAN_FALSE_VAL = "Messages.Prop.CWF.BooleanFalseVal"; //$NON-NLS-1$
	String _UI_CWF_BOOLEAN_NULL_VAL = "Messages.Prop.CWF.BooleanNullVal"; //$NON-NLS-1$
	String _UI_CWF_PACKED_DECIMAL_POS_CODE = "Messages.Prop.CWF.PackedDecimalPositiveCode"; //$NON-NLS-1$
	/**
	 * A repeat description heading, then CWF element labels: physical type, leading and trailing
	 * skip counts, padding, justification, length in four forms (length, count, reference, units),
	 * null encoding, repeats, sign, virtual decimal point and date-time format.
	 */
	String UI_CWF_REPEAT_DESC_GROUP = "Messages.Prop.CWF.RepeatDescription.Group"; //$NON-NLS-1$

	String UI_CWF_PHYSICAL_TYPE = "Messages.Prop.CWF.PhysicalType"; //$NON-NLS-1$
	String UI_CWF_LEADING_SKIP_COUNT = "Messages.Prop.CWF.LeadingSkipCount"; //$NON-NLS-1$
	String UI_CWF_TRAILING_SKIP_COUNT = "Messages.Prop.CWF.TrailingSkipCount"; //$NON-NLS-1$
	String UI_CWF_PADDING_CHARACTER = "Messages.Prop.CWF.PaddingCharacter"; //$NON-NLS-1$
	String UI_CWF_STRING_JUSTIFICATION = "Messages.Prop.CWF.StingJustification"; //$NON-NLS-1$
	String UI_CWF_LENGTH = "Messages.Prop.CWF.Length"; //$NON-NLS-1$
	String UI_CWF_LENGTH_COUNT = "Messages.Prop.CWF.LengthCount"; //$NON-NLS-1$
	String UI_CWF_LENGTH_REFERENCE = "Messages.Prop.CWF.LengthReference"; //$NON-NLS-1$
	String UI_CWF_LENGTH_UNITS = "Messages.Prop.CWF.LengthUnits"; //$NON-NLS-1$
	String UI_CWF_ENCODING_NULL_TYPE = "Messages.Prop.CWF.EncodingNullType"; //$NON-NLS-1$
	String UI_CWF_ENCODING_NULL_VALUE = "Messages.Prop.CWF.EncodingNullValue"; //$NON-NLS-1$
	String UI_CWF_REPEAT_INDICATOR = "Messages.Prop.CWF.RepeatIndicator"; //$NON-NLS-1$
	String UI_CWF_REPEAT_REFERENCE = "Messages.Prop.CWF.RepeatReference"; //$NON-NLS-1$
	String UI_CWF_SIGNED = "Messages.Prop.CWF.Signed"; //$NON-NLS-1$
	String UI_CWF_SIGN_ORIENTATION = "Messages.Prop.CWF.SignOrientation"; //$NON-NLS-1$
	String UI_CWF_VDP = "Messages.Prop.CWF.VirtualDecimalPoint"; //$NON-NLS-1$
	String UI_CWF_DATETIME_FORMAT = "Messages.Prop.CWF.DateTimeFormat"; //$NON-NLS-1$
	String UI_CWF_SIGN_EBCDIC_CUSTOM = "Messages.Prop.CWF.SignEBCDICCustom"; //$NON-NLS-1$

	/**
	 * XWF headings for namespace declarations and schema locations, and a label for the
	 * no-namespace schema location.
	 */
	String UI_XWF_NAMESPACE_DECLARATIONS = "Messages.Prop.XWF.NamespaceDeclarations.Group"; //$NON-NLS-1$
	String UI_XWF_NAMESPACE_SCHEMA_LOCATIONS = "Messages.Prop.XWF.NamespaceSchemaLocations.Group"; //$NON-NLS-1$
	String UI_XWF_NO_NAMESPACE_SCHEMA_LOCATION = "Messages.Prop.XWF.NoNamespaceSchemeLocation"; //$NON-NLS-1$

	/**
	 * XWF headings for declaration, doctype, boolean, null and xsi output policy settings.
	 */
	String UI_XWF_XML_DECLARATIONS_GROUP = "Messages.Prop.XWF.XMLDeclarations.Group"; //$NON-NLS-1$
	String UI_XWF_XML_DOC_TYPE_GROUP = "Messages.Prop.XWF.XMLDocType.Group"; //$NON-NLS-1$
	String UI_XWF_XML_BOOLEAN_VALUES_GROUP = "Messages.Prop.XWF.XMLBooleanValues.Group"; //$NON-NLS-1$
	String UI_XWF_XML_NULL_VALUES_GROUP = "Messages.Prop.XWF.XMLNullValues.Group"; //$NON-NLS-1$
	String UI_XWF_XML_XSI_OUTPUT_POLICY_GROUP = "Messages.Prop.XWF.XMLXSIOutputPolicy.Group"; //$NON-NLS-1$

	/**
	 * XWF labels for the XML declaration and doctype: version, encoding, suppression switches,
	 * standalone, namespace declaration output, and the doctype system ID, public ID and text,
	 * then root tag name and version support.
	 */
	String UI_XML_VERSION = "Messages.Prop.XWF.XMLVersion"; //$NON-NLS-1$
	String UI_XML_ENCODING = "Messages.Prop.XWF.XMLEncoding"; //$NON-NLS-1$
	String UI_XWF_SUPPRESS_XML_DEC = "Messages.Prop.XWF.SuppressXMLDeclaration"; //$NON-NLS-1$
	String UI_XWF_STANDALONE_DOC = "Messages.Prop.XWF.StandaloneDocument"; //$NON-NLS-1$
	String UI_XWF_SUPPRESS_DOCTYPE = "Messages.Prop.XWF.SuppressDOCTYPE"; //$NON-NLS-1$
	String UI_XWF_OUTPUT_NS_DECLARATION = "Messages.Prop.XWF.OutputNamespaceDeclaration"; //$NON-NLS-1$
	String UI_XWF_DOCTYPE_SYSTEM_ID = "Messages.Prop.XWF.DOCTYPESystemID"; //$NON-NLS-1$
	String UI_XWF_DOCTYPE_PUTLIC_ID = "Messages.Prop.XWF.DOCTYPEPublicID"; //$NON-NLS-1$
	String UI_XWF_DOCTYPE_TEXT = "Messages.Prop.XWF.DOCTYPEText"; //$NON-NLS-1$
	String UI_XWF_ROOT_TAG_NAME = "Messages.Prop.XWF.RootTagName"; //$NON-NLS-1$
	String UI_XWF_ENABLE_VER_SUPPORT = "Messages.Prop.XWF.EnableVersionSupport"; //$NON-NLS-1$
	/**
	 * XWF value encodings: boolean true and false, then numeric null and non-null encodings, each
	 * with its own value key, which gives four numeric keys.
	 */
	String UI_XWF_BOOL_TRUE_VAL = "Messages.Prop.XWF.BooleanTrueVal"; //$NON-NLS-1$
	String UI_XWF_BOOL_FALSE_VAL  = "Messages.Prop.XWF.BooleanFalseVal"; //$NON-NLS-1$
	String UI_XWF_ENCODING_NULL_NUM  = "Messages.Prop.XWF.EncodingNullNum"; //$NON-NLS-1$
	String UI_XWF_ENCODING_NULL_NUM_VAL  = "Messages.Prop.XWF.EncodingNullNumVal"; //$NON-NLS-1$
	String UI_XWF_ENCODING_NON_NULL_NUM  = "Messages.Prop.XWF.EncodingNonNullNum"; //$NON-NLS-1$
	String UI_XWF_ENCODING_NON_NULL_NUM_VAL  = "Messages.Prop.XWF.EncodingNonNullNumVal"; //$NON-NLS-1$
	/**
	 * Timestamp comment suppression, the xsi type output policy, and a heading for settings used
	 * for elements.
	 */
	String UI_XWF_SUPPRESS_TIMESTAMP_COMMENT = "Messages.Prop.XWF.SuppressTimestampComment"; //$NON-NLS-1$
	String UI_XWF_XSI_TYPE_OUTPUT_POLICY = "Messages.Prop.XWF.XSITypeOutputPolicy"; //$NON-NLS-1$
	String UI_XWF_SETTINGS_USED_ELEMENTS_LABEL = "Messages.Prop.XWF.SettingsUsedForElements.Label";
	/**
	 * XWF element labels: render, XML name, ID attribute name and value, encoding, date-time
	 * format, value attribute name and namespace.
	 */
	String UI_XWF_RENDER = "Messages.Prop.XWF.Render"; //$NON-NLS-1$
	String UI_XWF_XMLNAME = "Messages.Prop.XWF.XMLName"; //$NON-NLS-1$
	String UI_XWF_IDATTRNAME = "Messages.Prop.XWF.IDAttrName"; //$NON-NLS-1$
	String UI_XWF_IDATTRVALUE = "Messages.Prop.XWF.IDAttrValue"; //$NON-NLS-1$
	String UI_XWF_ENCODING = "Messages.Prop.XWF.Encoding"; //$NON-NLS-1$
	String UI_XWF_DATETIME_FORMAT = "Messages.Prop.XWF.DateTimeFormat"; //$NON-NLS-1$
	String UI_XWF_VALUEATTRNAME = "Messages.Prop.XWF.ValueAttrName"; //$NON-NLS-1$
	String UI_XWF_NAMESPACE = "Messages.Prop.XWF.Namespace"; //$NON-NLS-1$
	
	/**
	 * TDS headings for data element separation, character data, boolean representation and numeric
	 * settings. The TagAndDataValues.Desc key here is a separate entry from the TagDataValues.Desc
	 * key further down.
	 */
	String UI_TDS_DATA_ELEMENT_SEP_GROUP = "Messages.Prop.TDS.DataElementSeparation.Group"; //$NON-NLS-1$
	String UI_TDS_TAG_AND_DATA_VALUES_DESC = "Messages.Prop.TDS.TagAndDataValues.Desc"; //$NON-NLS-1$

	String UI_TDS_CHAR_DATA_SETTINGS = "Messages.Prop.TDS.CharacterDataSettings.Group"; //$NON-NLS-1$
	String UI_TDS_REP_BOOL_VALUES_GROUP = "Messages.Prop.TDS.RepForBooleanValues.Group"; //$NON-NLS-1$
	String UI_TDS_NUMERIC_SETTINGS_GROUP = "Messages.Prop.TDS.NumericSettings.Group"; //$NON-NLS-1$

	/**
	 * TDS set-level labels: messaging standard, CCSID, fixed-length string trimming, group
	 * indicator and terminator, tag-data separator, tag length, delimiter and its suppression,
	 * decimal point, escape and reserved characters, boolean true, false and null representations,
	 * and strict numeric checking.
	 */
	String UI_TDS_MESSAGING_STANDARD = "Messages.Prop.TDS.MessagingStandard"; //$NON-NLS-1$
	String UI_TDS_DEFAULT_CCSID = "Messages.Prop.TDS.DefaultCCSID"; //$NON-NLS-1$
	String UI_TDS_TRIM_FIX_LEN_STR = "Messages.Prop.TDS.TrimFixedLenString"; //$NON-NLS-1$
	String UI_TDS_GROUP_INDICATOR = "Messages.Prop.TDS.GroupIndicator"; //$NON-NLS-1$
	String UI_TDS_GROUP_TERMINATOR = "Messages.Prop.TDS.GroupTerminator"; //$NON-NLS-1$
	String UI_TDS_TAG_DATA_SEPARATOR = "Messages.Prop.TDS.TagDataSeparator"; //$NON-NLS-1$
	String UI_TDS_TAG_LENGTH = "Messages.Prop.TDS.TagLength"; //$NON-NLS-1$
	String UI_TDS_DELIMITER = "Messages.Prop.TDS.Delimiter"; //$NON-NLS-1$
	String UI_TDS_SUPPRESS_ELEEMNT_DELIMITER = "Messages.Prop.TDS.suppressAbsentElementDelimiters"; //$NON-NLS-1$
	String UI_TDS_DECIMAL_POINT = "Messages.Prop.TDS.DecimalPoint"; //$NON-NLS-1$
	String UI_TDS_ESCAPE_CHAR = "Messages.Prop.TDS.EscapeCharacter"; //$NON-NLS-1$
	String UI_TDS_RESERVED_CHAR = "Messages.Prop.TDS.ReservedChars"; //$NON-NLS-1$
	String UI_TDS_BOOL_TRUE_REP = "Messages.Prop.TDS.BooleanTrueRep"; //$NON-NLS-1$
	String UI_TDS_BOOL_FALSE_REP = "Messages.Prop.TDS.BooleanFalseRep"; //$NON-NLS-1$
	String UI_TDS_BOOL_NULL_REP = "Messages.Prop.TDS.BooleanNullRep"; //$NON-NLS-1$
	String UI_TDS_STRICT_NUMERIC_CHECK_REP = "Messages.Prop.TDS.StrictNumericChecking"; //$NON-NLS-1$

	/**
	 * TDS element labels: message key, tag data description, separation, encoded length size and
	 * extra characters, element length, data pattern and render.
	 */
	String UI_TDS_MESSAGE_KEY = "Messages.Prop.TDS.MessageKey"; //$NON-NLS-1$
	String UI_TDS_TAGDATA_VALUES_DESC = "Messages.Prop.TDS.TagDataValues.Desc"; //$NON-NLS-1$
	String UI_TDS_DATA_ELEMENT_SEP = "Messages.Prop.TDS.DataElementSeparation"; //$NON-NLS-1$
	String UI_TDS_LENGTH_OF_ENCODED_LEN = "Messages.Prop.TDS.LengthOfEncodedLength"; //$NON-NLS-1$
	String UI_TDS_EXTRA_CHARS_IN_ENCODED_LEN = "Messages.Prop.TDS.ExtraCharsInEncodedLength"; //$NON-NLS-1$
	String UI_TDS_OBSERVE_ELEMENT_LENGTH = "Messages.Prop.TDS.ObserveElementLength"; //$NON-NLS-1$
	String UI_TDS_DATA_PATTERN = "Messages.Prop.TDS.DataPattern"; //$NON-NLS-1$
	String UI_TDS_RENDER = "Messages.Prop.TDS.Render"; //$NON-NLS-1$
	/**
	 * TDS field labels for numeric representation, tag, length, justification, padding, precision,
	 * signs, null encoding, repeat delimiter and length reference. The IEV constant's key reads
	 * InterpretElementValue and is a separate entry from the interpret-value label under
	 * Messages.Prop.
	 */
	String UI_TDS_NUMERIC_REP_GROUP = "Messages.Prop.TDS.NumericRepresentation.Group"; //$NON-NLS-1$
	String UI_TDS_TAG = "Messages.Prop.TDS.Tag"; //$NON-NLS-1$
	String UI_TDS_LENGTH = "Messages.Prop.TDS.Length"; //$NON-NLS-1$
	String UI_TDS_JUSTIFICATION = "Messages.Prop.TDS.Justification"; //$NON-NLS-1$
	String UI_TDS_PAD_CHAR = "Messages.Prop.TDS.PaddingCharacter";  //$NON-NLS-1$
	String UI_TDS_PRECISION = "Messages.Prop.TDS.Precision"; //$NON-NLS-1$
	String UI_TDS_SIGN_ORIENTATION = "Messages.Prop.TDS.SignOrientation"; //$NON-NLS-1$
	String UI_TDS_POSITIVE_SIGN = "Messages.Prop.TDS.PositiveSign"; //$NON-NLS-1$
	String UI_TDS_NEGATIVE_SIGN = "Messages.Prop.TDS.NegativeSign"; //$NON-NLS-1$
	String UI_TDS_ENCODING_NULL = "Messages.Prop.TDS.EncodingNull"; //$NON-NLS-1$
	String UI_TDS_ENCODING_NULL_VALUE = "Messages.Prop.TDS.EncodingNullValue"; //$NON-NLS-1$
	String UI_TDS_REPEAT_ELEMENT_DEL = "Messages.Prop.TDS.RepeatingElementDelimiter"; //$NON-NLS-1$
	String UI_TDS_LENGTH_REF = "Messages.Prop.TDS.LengthReference"; //$NON-NLS-1$
	String UI_TDS_IEV = "Messages.Prop.TDS.InterpretElementValue"; //$NON-NLS-1$
	String UI_TDS_VIRTUAL_DEC_POINT = "Messages.Prop.TDS.VirtualDecimalPoint"; //$NON-NLS-1$
	String UI_TDS_DATETIME_FORMAT = "Messages.Prop.TDS.DateTimeFormat"; //$NON-NLS-1$
	
	/**
	 * Validation error keys under Messages.Error for a delete that has dependants, an existing
	 * file, invalid namespace URIs, XML names and NCNames, and a required property left unset.
	 */
	String DELETE_DEPENDS_MSG					= "Messages.Error.DeleteDepends"; //$NON-NLS-1$		
	String MSG_FILE_ALREADY_EXISTS				= "Messages.Error.MSDFileAlreadyExists"; //$NON-NLS-1$		
	String INVALID_NAMESPACE_URI				= "Messages.Error.InvalidNamespaceURI"; //$NON-NLS-1$		
	String INVALID_XML_NAME						= "Messages.Error.InvalidXMLName"; //$NON-NLS-1$		
	String INVALID_NCNAME						= "Messages.Error.InvalidNCName"; //$NON-NLS-1$		
	String PROP_MUST_BE_SET_ERROR				= "Messages.Error.PropMustBeSet"; //$NON-NLS-1$		
	/**
	 * Number parse error keys, one for each of six numeric types: integer, float, double, long,
	 * short and byte.
	 */
	String INVALID_INTEGER 						= "Messages.Error.InvalidIntegerValue"; //$NON-NLS-1$
	String INVALID_FLOAT 						= "Messages.Error.InvalidFloatValue"; //$NON-NLS-1$
	String INVALID_DOUBLE 						= "Messages.Error.InvalidDoubleValue"; //$NON-NLS-1$
	String INVALID_LONG 						= "Messages.Error.InvalidLongValue"; //$NON-NLS-1$
	String INVALID_SHORT 						= "Messages.Error.InvalidShortValue"; //$NON-NLS-1$
	String INVALID_BYTE 						= "Messages.Error.InvalidByteValue"; //$NON-NLS-1$	
	/**
	 * Error keys for an over-long property and a duplicate value.
	 */
	String WF_ID120_ERROR						= "Messages.Error.PropHasOver120Chras";
	String WF_ID_UNIQUE_ERROR					= "Messages.Error.Duplicate";
	
	/**
	 * Error keys for dependent property pairs, split by whether the other property is set or
	 * unset, and for two properties being equal.
	 */
	String DEPENDING_SET_UNSET_ERROR			= "Messages.Error.SetUnSet";
	String DEPENDING_SET_SET_ERROR				= "Messages.Error.SetSet";
	String PROP_EQUALS_ERROR					= "Messages.Error.PropEqualsError";
	
	/**
	 * Broad error keys for properties in general, an integer range and an empty string.
	 */
	String GENERAL_PROPERTIES_ERROR				= "Messages.Error.GeneralPropError";
	String GENERAL_INTEGER_RANGE_ERROR			= "Messages.Error.InvalidIntegerRange";
	String GENERAL_EMPTY_STRING_ERROR			= "Messages.Error.EmptyString";

	/**
	 * Errors for invalid type and base type choices and a length count, then three for boolean
	 * true and false values (hex form, length, the two being equal), then a wire format name
	 * length error.
	 */
	String INVALID_TYPE_SELECTION               = "Messages.Error.InvalidTypeSelection";
	String INVALID_BASE_TYPE_SELECTION          = "Messages.Error.InvalidBaseTypeSelection";
	String LENGTH_COUNT_ERROR					= "Messages.Error.InvalidLengthCount"; 
	String BOOLEAN_TRUE_FALSE_HEX_ERROR			= "Messages.Error.InvalidBooleanTrueFalseHex";
	String BOOLEAN_TRUE_FALSE_LENGTH_ERROR		= "Messages.Error.InvalidBooleanTrueFalseLength";
	String BOOLEAN_TRUE_FALSE_EQUAL_ERROR		= "Messages.Error.InvalidBooleanTrueFalseEqual";
	String WF_NAME_GT_60_ERROR					= "Messages.Error.WFNameGT60Error"; //$NON-NLS-1$		

	/**
	 * Keys under one shared prefix for changes offered on a definition: adding an include or
	 * import, removing illegal facets, replacing message keys or interpreted element values,
	 * setting or unsetting repeat counts, replacing a redefine, removing an unresolved schema, and
	 * changing length facets for one item or a whole file.
	 */
	String ADD_MISSING_INCLUDE_IMPORT			= "Messages.Autofix.AddIncludeImport"; //$NON-NLS-1$		
	String REMOVE_ILLEGAL_FACETS				= "Messages.Autofix.RemoveIllegalFacets"; //$NON-NLS-1$		
	String REPLACE_MESSAGE_KEY_BY_MESSAGE_ALIAS	= "Messages.Autofix.ReplaceMessageByMessageAlias"; //$NON-NLS-1$		
	String REPLACE_INTERPRET_ELEMENT_VALUE		= "Messages.Autofix.ReplaceInterpretElementValue"; //$NON-NLS-1$		
	String REPLACE_MAX_OCCURS_BY_REPEAT_COUNT	= "Messages.Autofix.MaxOccursByRepeatCounts"; //$NON-NLS-1$		
	String UNSET_REPEAT_COUNT					= "Messages.Autofix.UnsetRepeatCounts"; //$NON-NLS-1$		
	String REPLACE_REDEFINE_WITH_INCLUDE		= "Messages.Autofix.ReplaceRedefineWithInclude"; //$NON-NLS-1$		
	String REMOVE_UNRESOLVED_SCHEMA				= "Messages.Autofix.RemoveUnresolvedRedefinedSchema"; //$NON-NLS-1$		
	String CHANGE_LENGTH_FACET					= "Messages.Autofix.ChangeLengthFacet"; //$NON-NLS-1$		
	String CHANGE_LENGTH_FACETS_FILE_SCOPE		= "Messages.Autofix.ChangeLengthFacetFileScope"; //$NON-NLS-1$		
	/**
	 * OK and CANCEL button keys for the block above. If a class implements this interface and also
	 * inherits a field named OK or CANCEL from a second interface, an unqualified use of either
	 * name is ambiguous and fails to compile, so the name must be qualified.
	 */
	String OK									= "Messages.Autofix.Ok"; //$NON-NLS-1$		
	String CANCEL								= "Messages.Autofix.Cancel"; //$NON-NLS-1$		

	/**
	 * Keys under Messages.Simpler: a properties heading, column labels for name, type, occurs,
	 * default, max length, signed, and total and fraction digits, then a title.
	 */
	String SIMPLER_PROPERTIES                           = "Messages.Simpler.Properties"; //$NON-NLS-1$		
	String SIMPLER_NAME                           		= "Messages.Simpler.Name"; //$NON-NLS-1$		
	String SIMPLER_TYPE                           		= "Messages.Simpler.Type"; //$NON-NLS-1$		
	String SIMPLER_OCCURS                          		= "Messages.Simpler.Occurs"; //$NON-NLS-1$		
	String SIMPLER_DEFAULT                          	= "Messages.Simpler.Default"; //$NON-NLS-1$		
	String SIMPLER_MAXLENGTH                          	= "Messages.Simpler.MaxLength"; //$NON-NLS-1$		
	String SIMPLER_SIGNED                          		= "Messages.Simpler.Signed"; //$NON-NLS-1$		
	String SIMPLER_TOTALDIGS                          	= "Messages.Simpler.TotalDigits"; //$NON-NLS-1$		
	String SIMPLER_FRACTDIGS                          	= "Messages.Simpler.FractionDigits"; //$NON-NLS-1$		
	String SIMPLER_TITLE                          		= "Messages.Simpler.Title"; //$NON-NLS-1$		
	/**
	 * Simpler action keys for adding an element, group or message, for copy, paste and delete, and
	 * a structure label.
	 */
	String SIMPLER_ADDELEMENT                          	= "Messages.Simpler.AddElement"; //$NON-NLS-1$		
	String SIMPLER_ADDGROUP                          	= "Messages.Simpler.AddGroup"; //$NON-NLS-1$		
	String SIMPLER_ADDMESSAGE                          	= "Messages.Simpler.AddMessage"; //$NON-NLS-1$		
	String SIMPLER_COPY                          		= "Messages.Simpler.Copy"; //$NON-NLS-1$		
	String SIMPLER_PASTE                          		= "Messages.Simpler.Paste"; //$NON-NLS-1$		
	String SIMPLER_DELETE                          		= "Messages.Simpler.Delete"; //$NON-NLS-1$
	String SIMPLER_STRUCTURE                          		= "Messages.Simpler.Structure"; //$NON-NLS-1$
	/**
	 * Simpler validation errors for occurs, max length, total digits and fraction digits (the last
	 * in two variants), and for default values that are not integers or floats.
	 */
	String SIMPLER_OCCURS_INVALID                         = "Messages.Simpler.OccursInvalid"; //$NON-NLS-1$
	String SIMPLER_MAXLENGTH_INVALID                      = "Messages.Simpler.MaxLengthInvalid"; //$NON-NLS-1$
	String SIMPLER_TOTALDIGITS_INVALID                    = "Messages.Simpler.TotalDigitsInvalid"; //$NON-NLS-1$
	String SIMPLER_FRACTDIGITS_INVALID                    = "Messages.Simpler.FractDigitsInvalid"; //$NON-NLS-1$
	String SIMPLER_FRACTDIGITS_INVALID2                   = "Messages.Simpler.FractDigitsInvalid2"; //$NON-NLS-1$
	String SIMPLER_DEFAULT_NOT_INTEGER                    = "Messages.Simpler.DefaultNotInteger"; //$NON-NLS-1$
	String SIMPLER_DEFAULT_NOT_FLOAT                      = "Messages.Simpler.DefaultNotFloat"; //$NON-NLS-1$
	/**
	 * Name errors for a name that is a COBOL keyword or not a valid COBOL name, both under
	 * Messages.Simpler.
	 */
	String SIMPLER_NAME_COBOL_KEYWORD                     = "Messages.Simpler.NameCobolKeyword"; //$NON-NLS-1$
	String SIMPLER_NAME_INVALID_COBOL                     = "Messages.Simpler.NameInvalidCobol"; //$NON-NLS-1$
}
