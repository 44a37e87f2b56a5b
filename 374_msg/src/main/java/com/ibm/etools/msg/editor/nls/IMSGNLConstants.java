/*
 * Holds, as String constants, the dotted keys that the editor code uses to name its user-visible
 * texts, grouped under section comments such as wizards, dialogs, preferences, property pages,
 * wire formats and errors. Each field is declared in an interface, so each is implicitly public,
 * static and final. Each is set from a string literal, which makes it a compile-time constant that
 * the compiler copies into every class that refers to it. No state is kept and there are no
 * methods, so no call order applies. The only contract is the exact text of each value.
 */
package com.ibm.etools.msg.editor.nls;

/**
 * Implementing this interface puts every constant in scope unqualified; other classes reach them
 * as IMSGNLConstants.NAME. A field of the same name declared in an implementing class hides the
 * one here. A same-named field inherited from a second interface makes an unqualified reference
 * ambiguous, so check implementers before adding a name. Because values are inlined at compile
 * time, changing a value here has no effect on an already compiled class that uses it until that
 * class is recompiled too.
 */
public interface IMSGNLConstants {
	/**
	 * The compiler folds these five literals, joined with +, into one constant string. The pieces
	 * get no separator but their own trailing spaces, so an edit must keep those spaces or words
	 * run together. The //$NON-NLS-1$ markers are the Eclipse convention for a literal that is
	 * meant to stay in the code. The key literals below carry no such marker.
	 */
	public static final String copyright = "Licensed Material - Property of Northwind " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."; //$NON-NLS-1$
		
	/**
	 * Progress keys come per resource kind in LOAD, ADD or SAVE form. Message definitions have all
	 * three. Message sets and categories have only LOAD and SAVE, so there is no ADD constant for
	 * those two kinds to reference.
	 */
	public static final String UI_MSGDEFINITION_LOAD_PROGRESS = "Messages.LoadResource.MsgDefinition.Progress";
	public static final String UI_MSGDEFINITION_ADD_PROGRESS = "Messages.AddResource.MsgDefinition.Progress";		
	public static final String UI_MSGDEFINITION_SAVE_PROGRESS = "Messages.SaveResource.MsgDefinition.Progress";
	public static final String UI_MSGSET_LOAD_PROGRESS = "Messages.LoadResource.MsgSet.Progress";
	public static final String UI_MSGSET_SAVE_PROGRESS = "Messages.SaveResource.MsgSet.Progress";
	public static final String UI_CATEGORY_LOAD_PROGRESS = "Messages.LoadResource.Category.Progress";
	public static final String UI_CATEGORY_SAVE_PROGRESS = "Messages.SaveResource.Category.Progress";
	
	// Preference Strings
	public static final String UI_SHOW_SOURCE = "Messages.Preferences.ShowSourceFiles.Label";
	/**
	 * The value path starts with Messages.ShowSource, not Messages.Preferences, so the section
	 * comment and the key prefix disagree here. To trace a key, search by its value rather than by
	 * section.
	 */
	public static final String UI_SOURCE_POPUP_REFRESH = "Messages.ShowSource.Popup.Refresh";
	public static final String UI_AUTO_SELECT_MARKER_OBJ = "Messages.Preferences.AutoSelectMarkerInTreeViewer.Label";
	public static final String UI_SHOW_ERROR_IMAGE = "Messages.Preferences.ShowErrorImageInOutlineView.Label";
	/**
	 * This group key and the two option keys after it belong together. All three values share the
	 * Messages.Preferences.MXSDEditor prefix. The options differ only in OverThenProp versus
	 * PropThenOver, the two orders of the overview and properties tabs.
	 */
	public static final String UI_MXSDEDITOR_TAB_ORDER_GROUP = "Messages.Preferences.MXSDEditorTabOrder";
	public static final String UI_OVERVIEW_THEN_PROPERTIES = "Messages.Preferences.MXSDEditorOverThenProp";
	public static final String UI_PROPERTIES_THEN_OVERVIEW = "Messages.Preferences.MXSDEditorPropThenOver";		
	
	// Editor 
	public static final String UI_MXSD_EDITOR_MENU_TITLE = "Messages.Editor.MXSDEditor.MenuTitle";
	/**
	 * Label, tooltip and warning share the Messages.Editor.ReloadDependencies path and differ only
	 * in their last segment. A caller that picks the wrong one of the three still compiles and
	 * simply gets another text.
	 */
	public static final String UI_RELOAD_DEPENDENCIES_LABEL = "Messages.Editor.ReloadDependencies.Label"; 
	public static final String UI_RELOAD_DEPENDENCIES_TOOLTIP = "Messages.Editor.ReloadDependencies.Tooltip";
	public static final String UI_RELOAD_DEPENDENCIES_WARNING = "Messages.Editor.ReloadDependencies.Warning";	
	/**
	 * These two values sit under Messages.Editor and differ only by the word Question in the
	 * segment before Desc. The constant names mention RELOAD while the values say SaveRequired, so
	 * match them by value when tracing.
	 */
	public static final String _UI_EDITOR_RELOAD_WARN_DESC = "Messages.Editor.SaveRequired.Desc";	
	public static final String _UI_EDITOR_RELOAD_QUESTION_DESC = "Messages.Editor.SaveRequiredQuestion.Desc";		


	// Message Editor
	public static final String _UI_MOF_LOADING_ERROR = "Messages.MSGEditor.MOFLoading.Error";
	/**
	 * Constant names here begin with _UI_, UI_ or neither, and the leading underscore is part of
	 * the identifier. No rule in the code ties a prefix to a section, so copy the exact name when
	 * referencing one.
	 */
	public static final String _UI_OPEN_MESSAGE_EDITOR_ERROR_LINENUM = "Messages.MSGEditor.Error.LineNumber";
	/**
	 * The missing-feature, missing-namespace and generic keys live under Messages.MSGEditor.Error.
	 * The loading key ends in MOFLoading.Error instead, so a search on one path alone misses the
	 * other.
	 */
	public static final String _UI_MOF_MISSING_FEATURE = "Messages.MSGEditor.Error.MissingFeature";
	public static final String _UI_MOF_MISSING_NAMESPACE = "Messages.MSGEditor.Error.NamespaceNotFound";	
	public static final String _UI_MOF_UNKNOW_ERROR = "Messages.MSGEditor.Error.WarningException";
	/**
	 * The two keys that close this section name two rejection cases through their value paths: a
	 * file outside a message set folder, and an input that is not a file.
	 */
	public static final String UI_FILE_NOT_IN_MSET_MSGEDITOR_ERROR = "Messages.MSGEditor.Error.FileNotInMessageSetFolder";
	public static final String UI_INPUT_NOT_FILE = "Messages.MSGEditor.Error.InputNotFile";	
	
	// Wizards
	public static final String _UI_NEW_ERROR_NOT_MSET_PROJECT = "Messages.NewWizard.NotMsgSetProject.ProjectError";	
	/**
	 * The project-error key above uses Messages.NewWizard. The project wizard's title and name use
	 * Messages.NewMsgSetProjWizard, and its page keys below use Messages.NewMsgSetProjWizardPage,
	 * so wizard and page text keep separate paths.
	 */
	public static final String _UI_NEW_MSGSET_PROJECT_WIZARD_TITLE = "Messages.NewMsgSetProjWizard.Title";
	public static final String _UI_NEW_MSGSET_PROJECT_WIZARD_NAME = "Messages.NewMsgSetProjWizard.Name";		
	public static final String _UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_TITLE = "Messages.NewMsgSetProjWizardPage.Title";
	public static final String _UI_NEW_MSGSET_PROJECT_WIZARD_PAGE_DESC = "Messages.NewMsgSetProjWizardPage.Desc";		
	/**
	 * The page has two descriptions. They differ only in the NewMsgSet segment before Desc, so
	 * choose by the constant name, not by the visible text.
	 */
	public static final String _UI_NEW_MSGSET_PROJECT_MSET_WIZARD_PAGE_DESC = "Messages.NewMsgSetProjWizardPage.NewMsgSet.Desc";		
	
	// New Message Set wizard
	public static final String _UI_NEW_MSGSET_WIZARD_TITLE = "Messages.NewMsgSetWizard.Title";
	public static final String _UI_NEW_MSGSET_WIZARD_NAME = "Messages.NewMsgSetWizard.Name";		
	public static final String _UI_NEW_MSGSET_WIZARD_PAGE_TITLE = "Messages.NewMsgSetWizardPage.Title";
	public static final String _UI_NEW_MSGSET_WIZARD_PAGE_DESC = "Messages.NewMsgSetWizardPage.Desc";		
	/**
	 * Three labels cover the page's inputs: the message set project, the new set name and the base
	 * set. Each value ends in .Label under the Messages.NewMsgSetWizardPage path.
	 */
	public static final String _UI_NEW_MSG_SET_WIZARD_PAGE_MSET_PROJ_LABEL = "Messages.NewMsgSetWizardPage.MSetProj.Label";
	public static final String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_NAME_LABEL = "Messages.NewMsgSetWizardPage.NewMSetName.Label";	
	public static final String _UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_LABEL = "Messages.NewMsgSetWizardPage.BaseMSet.Label";	
	/**
	 * These three keys cover an empty project, multiple sets and a duplicate folder. Their values
	 * end in a lowercase error segment, while most error keys in this interface end in Error.
	 * Strings compare case-sensitively, so the case must be kept exactly.
	 */
	public static final String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_PROJ_EMPTY_ERROR = "Messages.NewMsgSetWizardPage.MSetProjEmpty.error";
	public static final String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_MULTIPLE_MSET_ERROR = "Messages.NewMsgSetWizardPage.MultipleMSet.error";
	public static final String _UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_FOLDER_DUP_ERROR = "Messages.NewMsgSetWizardPage.MSetFolderDup.error";
	/**
	 * One description comes first, then three pairs. Each physical format (CWF, XWF and TDSF) has
	 * an add label and a file-exists error, six keys in all. A fourth format would need both a
	 * label and an error constant to keep the pattern.
	 */
	public static final String _UI_ADD_PHY_FORMAT_DESC = "Messages.NewMsgSetWizardPage.NewMsgSet.AddPhysicalFormat.Desc";		
	public static final String _UI_ADD_CWF_LABEL = "Messages.NewMsgSetWizardPage.AddCWF.Label";		
	public static final String _UI_ADD_XWF_LABEL = "Messages.NewMsgSetWizardPage.AddXWF.Label";	 		
	public static final String _UI_ADD_TDSF_LABEL = "Messages.NewMsgSetWizardPage.AddTDSF.Label";
	public static final String _UI_CWF_FILE_EXISTS_ERROR = "Messages.NewMsgSetWizardPage.CWFFileExist.Error";		
	public static final String _UI_XWF_FILE_EXISTS_ERROR = "Messages.NewMsgSetWizardPage.XWFFileExist.Error";				
	public static final String _UI_TDSF_FILE_EXISTS_ERROR = "Messages.NewMsgSetWizardPage.TDSFFileExist.Error";						
	
	// Message Definition wizard
	public static final String _UI_WIZARD_NEW_MSGDEF_TITLE = "Messages.NewWizard.NewMsgDefinition.Title";	
	/**
	 * Title and name use Messages.NewWizard.NewMsgDefinition. The description and every field
	 * after it use Messages.WizardPage.NewMsgDefinition, so the wizard and its page keep apart
	 * here as well.
	 */
	public static final String _UI_WIZARD_NEW_MSGDEF_NAME = "Messages.NewWizard.NewMsgDefinition.Name";
	public static final String _UI_WIZARD_NEW_MSGDEF_DESC = "Messages.WizardPage.NewMsgDefinition.Description";		
	public static final String _UI_NEW_MSGDEF_MSDFILENAME_LABEL = "Messages.WizardPage.NewMsgDefinition.MSDFileName.Label";		
	public static final String _UI_NEW_MSGDEF_DUP_ERROR = "Messages.WizardPage.NewMsgDefinition.DupMSDErrorMessage";
	public static final String _UI_NEW_MSGDEF_NAMESPACE_NAME = "Messages.WizardPage.NewMsgDefinition.Namespace.Name";
	public static final String _UI_NEW_MSGDEF_NAMESPACE_DESC = "Messages.WizardPage.NewMsgDefinition.Namespace.Desc";
	/**
	 * Two group keys split the page's settings: schema-for-schema and target namespace. Of the
	 * four keys after them, two are the shared Prefix and Namespace labels and two are prefix
	 * keys, one per group.
	 */
	public static final String _UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_GROUP = "Messages.WizardPage.NewMsgDefinition.SchemaForSchemaSettings.Group";		
	public static final String _UI_NEW_MSGDEF_TARGET_NAMESPACE_GROUP = "Messages.WizardPage.NewMsgDefinition.TargetNamespaceSettings.Group";		
	public static final String _UI_NEW_MSGDEF_PREFIX = "Messages.WizardPage.NewMsgDefinition.Prefix";		
	public static final String _UI_NEW_MSGDEF_NAMESPACE = "Messages.WizardPage.NewMsgDefinition.Namespace";		
	public static final String _UI_NEW_MSGDEF_SCHEMA_FOR_SCHEMA_PREFIX = "Messages.WizardPage.NewMsgDefinition.SchemaForSchemaPrefix";		
	public static final String _UI_NEW_MSGDEF_TARGET_NAMESPACE_PREFIX = "Messages.WizardPage.NewMsgDefinition.TargetNamespacePrefix";		
	/**
	 * This constant and the five after it cover the page's namespace checks. All but the
	 * UseTargetNamespaceURI one are error texts: no prefix set, invalid target URI, reserved XSD
	 * prefix, and the two cases where the schema-for-schema prefix or namespace equals the target
	 * one.
	 */
	public static final String _UI_NEW_MSGDEF_NO_PREFIX_SET_ERROR = "Messages.WizardPage.NewMsgDefinition.NoPrefixSet.Error";		
	public static final String _UI_NEW_MSGDEF_USE_TARGET_NAMESPACE = "Messages.WizardPage.NewMsgDefinition.UseTargetNamespaceURI";		
	public static final String _UI_NEW_MSGDEF_INVALID_NAMESPACE_URI = "Messages.WizardPage.NewMsgDefinition.InvalidTargetNamespaceURI";			
	public static final String _UI_NEW_MSGDEF_XSD_RESERVED_PREFIX_ERROR = "Messages.WizardPage.NewMsgDefinition.XSDReservedPrefixError";			
	public static final String _UI_NEW_MSGDEF_BOTH_PREFIX_EQUAL_ERROR = "Messages.WizardPage.NewMsgDefinition.SForSPrefixSameAsTNSPrefix";			
	public static final String _UI_NEW_MSGDEF_BOTH_NAMESPACE_EQUAL_ERROR = "Messages.WizardPage.NewMsgDefinition.SForSNamespaceSameAsTargetNamespace";			
	
	// Message Category wizard
	public static final String _UI_WIZARD_NEW_MSGCATEGORY_TITLE = "Messages.NewWizard.NewMsgCategory.Title";	
	/**
	 * The category wizard follows the definition wizard's split: title and name under
	 * Messages.NewWizard.NewMsgCategory, and the description, file name label and duplicate error
	 * under Messages.WizardPage.NewMsgCategory.
	 */
	public static final String _UI_WIZARD_NEW_MSGCATEGORY_NAME = "Messages.NewWizard.NewMsgCategory.Name";
	public static final String _UI_WIZARD_NEW_MSGCATEGORY_DESC = "Messages.WizardPage.NewMsgCategory.Description";		
	public static final String _UI_NEW_MSG_CAT_FINENAME_LABEL = "Messages.WizardPage.NewMsgCategory.FileName.Label";		
	public static final String _UI_NEW_MSGCAT_DUP_ERROR = "Messages.WizardPage.NewMsgCategory.DupMSGCatErrorMessage";
	/**
	 * These two labels use the Messages.WizardPage.MessageSetSelection path, which is not tied to
	 * the category wizard, even though they are declared in its section.
	 */
	public static final String _UI_MESSAGE_SET_PROJECTS_LABEL = "Messages.WizardPage.MessageSetSelection.MessageSetProjects.Label";
	public static final String _UI_MESSAGE_SETS_LABEL = "Messages.WizardPage.MessageSetSelection.MessageSets.Label";
	
	// Select XML Schema File to Import/Include
	public static final String _UI_SELECT_XML_SCHEMA_FILE_TO_INCLUDE_TITLE = "Messages.NewWizard.SelectXMLSchemaFileInclude.Title";	
	/**
	 * Include and import each have their own title key but share the one description key after
	 * them. The two namespace errors then cover the different-namespace and same-namespace cases
	 * named in their paths.
	 */
	public static final String _UI_SELECT_XML_SCHEMA_FILE_TO_IMPORT_TITLE = "Messages.NewWizard.SelectXMLSchemaFileImport.Title";	
	public static final String _UI_SELECT_XML_SCHEMA_FILE_DESC = "Messages.NewWizard.SelectXMLSchemaFile.Desc";	
	public static final String _UI_DIFFERENT_NAMESPACE_ERROR = "Messages.WizardPage.SelectXMLSchemaFile.DifferentNamespace.Error";		
	public static final String _UI_SAME_NAMESPACE_ERROR = "Messages.WizardPage.SelectXMLSchemaFile.SameNamespace.Error";	
	
	// Error dialog used when trying to perform an action such as rename/delete/refactor wire format and the MXSD editor is open
	public static final String UI_REFACTOR_WF_MXSDEDITOR_OPEN_ERROR = "Messages.RefactorWireFormat.MXSDEditorOpen.Warning";
	
	// Refactor wire format
	public static final String UI_REFACTOR_WF_WIZARDPAGE_DESC = "Messages.RefactorWireFormat.WireFormatWizardPage.Desc";	
	/**
	 * Refactor, rename and delete of a wire format each get two keys in the same shape. One is the
	 * page text: a description for refactor and a title for the other two. The other is a monitor
	 * title whose value ends in MonitorUpdating.Title for refactor and Monitor.Title for rename
	 * and delete.
	 */
	public static final String UI_REFACTOR_WF_WIZARDPAGE_UPDATING = "Messages.RefactorWireFormat.WireFormatWizardPage.MonitorUpdating.Title";
	
	// Rename wire format
	public static final String UI_RENAME_WF_WIZARDPAGE_TITLE = "Messages.RenameWireFormat.RenameWireFormatWizardPage.Title";
	public static final String UI_RENAME_WF_WIZARDPAGE_PROGRESS = "Messages.RenameWireFormat.RenameWireFormatWizardPage.Monitor.Title";
	
	// Delete wire format
	public static final String UI_DELETE_WF_WIZARDPAGE_TITLE = "Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Title";
	public static final String UI_DELETE_WF_WIZARDPAGE_PROGRESS = "Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Monitor.Title";	

	// Editor Strings
	public static final String _UI_MSG_EDITOR_OVERVIEW_TAB = "Messages.MSGEditor.Overview.Tab"; 
	/**
	 * There are four tab keys (overview, properties, source and error) under Messages.MSGEditor,
	 * each ending in Tab. The four collection keys after them use a separate Messages.Collection
	 * path.
	 */
	public static final String _UI_MSG_EDITOR_PROPERTIES_TAB = "Messages.MSGEditor.Properties.Tab";
	public static final String _UI_MSG_EDITOR_SOURCE_TAB = "Messages.MSGEditor.Source.Tab"; 
	public static final String _UI_MSG_EDITOR_ERROR_TAB = "Messages.MSGEditor.Error.Tab"; 
	/**
	 * Messages, types, element-and-attribute, and groups each get one collection key. A new kind
	 * of collection would need its own constant here.
	 */
	public static final String _UI_MESSAGE_COLLECTION = "Messages.Collection.Messages";
	public static final String _UI_TYPE_COLLECTION = "Messages.Collection.Types"; 
	public static final String _UI_ELEMENT_ATTRIBUTE_COLLECTION = "Messages.Collection.ElementsAttributes";
	public static final String _UI_GROUP_COLLECTION = "Messages.Collection.Groups";
	
	// Overview Page Strings	
	public static final String _UI_TABLE_TREE_NAME_LABEL = "Messages.TableTree.Name.Label";	
	/**
	 * The name and value column labels plus the two occurrence labels share the Messages.TableTree
	 * path. The absent-name key after them uses Messages.AbsentName directly.
	 */
	public static final String _UI_TABLE_TREE_VALUE_LABEL = "Messages.TableTree.Value.Label";
	public static final String _UI_TABLE_TREE_MIN_OCCURS = "Messages.TableTree.MinOccurs.Label";
	public static final String _UI_TABLE_TREE_MAX_OCCURS = "Messages.TableTree.MaxOccurs.Label";
	public static final String _UI_ABSENT_NAME = "Messages.AbsentName.Label";
			
	
	// Menu Strings
	public static final String _UI_MENU_UNDO = "Messages.Menu.Undo";
	/**
	 * Undo and redo each come in two forms, plain and WithDescription, which gives four keys. The
	 * value shows which form a caller gets.
	 */
	public static final String _UI_MENU_UNDO_WITH_DESC = "Messages.Menu.UndoWithDescription";
	
	public static final String _UI_MENU_REDO = "Messages.Menu.Redo";
	public static final String _UI_MENU_REDO_WITH_DESC = "Messages.Menu.RedoWithDescription";

	// Context Menu Strings
	public static final String _UI_ACTION_COPY = "Messages.Action.Copy";
	/**
	 * The copy and paste keys open a long run under Messages.Action, where each value's last
	 * segment matches the action. Copy itself sits just above this line.
	 */
	public static final String _UI_ACTION_PASTE = "Messages.Action.Paste";
	/**
	 * Forward and backward each have an action key and a tooltip key. A tooltip value is the
	 * action value with one more segment added.
	 */
	public static final String _UI_ACTION_GO_FORWARD = "Messages.Action.Forward";
	public static final String _UI_ACTION_GO_FORWARD_TOOLTIP = "Messages.Action.Forward.Tooltop";	 
	public static final String _UI_ACTION_GO_BACKWARD = "Messages.Action.Backward";
	public static final String _UI_ACTION_GO_BACKWARD_TOOLTIP = "Messages.Action.Backward.Tooltop";
	public static final String _UI_ACTION_DELETE = "Messages.Action.Delete";
	public static final String _UI_ACTION_RENAME = "Messages.Action.Rename";
	/**
	 * The add actions cover messages (plain and from a global element) and local, reference, any
	 * and global forms of elements, attributes and groups, plus complex and simple types. That is
	 * seventeen keys, each named after its schema component.
	 */
	public static final String _UI_ACTION_ADD_MRMESSAGE = "Messages.Action.AddMRMessage";
	public static final String _UI_ACTION_ADD_MRMESSAGE_FROM_GLOBAL_ELEMENT = "Messages.Action.AddMRMessageFromGlobalElement";
	public static final String _UI_ACTION_ADD_LOCAL_ELEMENT = "Messages.Action.AddLocalElement";
	public static final String _UI_ACTION_ADD_ELEMENTREF = "Messages.Action.AddElementRef";
	public static final String _UI_ACTION_ADD_ANY_ELEMENT = "Messages.Action.AddAnyElement";
	public static final String _UI_ACTION_ADD_GLOBAL_ELEMENT = "Messages.Action.AddGlobalElement";
	public static final String _UI_ACTION_ADD_COMPLEX_TYPE = "Messages.Action.AddComplexType";
	public static final String _UI_ACTION_ADD_SIMPLE_TYPE = "Messages.Action.AddSimpleType";
	public static final String _UI_ACTION_ADD_GLOBAL_GROUP = "Messages.Action.AddGlobalGroup";
	public static final String _UI_ACTION_ADD_GROUP_REF = "Messages.Action.AddGroupRef";
	public static final String _UI_ACTION_ADD_LOCAL_GROUP = "Messages.Action.AddLocalGroup";
	public static final String _UI_ACTION_ADD_LOCAL_ATTRIBUTE = "Messages.Action.AddLocalAttribute";
	public static final String _UI_ACTION_ADD_ATTRIBUTE_REF = "Messages.Action.AddAttributeRef";
	public static final String _UI_ACTION_ADD_ANY_ATTRIBUTE = "Messages.Action.AddAnyAttribute";
	public static final String _UI_ACTION_ADD_GLOBAL_ATTRIBUTE = "Messages.Action.AddGlobalAttribute";
	public static final String _UI_ACTION_ADD_GLOBAL_ATTRIBUTE_GROUP = "Messages.Action.AddGlobalAttributeGroup";
	public static final String _UI_ACTION_ADD_ATTRIBUTE_GROUP_REF = "Messages.Action.AddAttributeGroupRef";
	/**
	 * The three open actions cover a resolved reference declaration, a resolved group reference
	 * declaration and a type definition. Use the constant names exactly as written, digit
	 * included.
	 */
	public static final String _UI_ACTION_OPEN_DECLARATION1 = "Messages.Action.OpenResolvedReferenceDeclaration";
	public static final String _UI_ACTION_OPEN_GROUP_DECLARATION1 = "Messages.Action.OpenResolvedGroupReferenceDeclaration";
	public static final String _UI_ACTION_OPEN_TYPE_DEFINITION1 = "Messages.Action.OpenTypeDefinition";
	
	// Find Dialog
	public static final String _UI_ACTION_FIND = "Messages.Action.Find";
	/**
	 * The find keys split into an action with its tooltip under Messages.Action, and a dialog
	 * title, buttons and labels under Messages.Dialog. The cancel button key is generic in its
	 * path.
	 */
	public static final String _UI_ACTION_FIND_TOOLTIP = "Messages.Action.Find.tooltip";
	public static final String _UI_DIALOG_FIND_TITLE = "Messages.Dialog.Find.Title";
	public static final String _UI_DIALOG_FINDNEXT_BUTTON = "Messages.Dialog.FindNext.Button";
	public static final String _UI_DIALOG_CANCEL_BUTTON = "Messages.Dialog.Cancel.Button";
	public static final String _UI_DIALOG_FINDELEMENT_LABEL = "Messages.Dialog.FindElement.Label";
	public static final String _UI_DIALOG_MATCHWHOLEWORD_LABEL = "Messages.Dialog.MatchWholeWord.Label";
	public static final String _UI_DIALOG_MATCHCASE_LABEL = "Messages.Dialog.MatchCase.Label";
	public static final String _UI_DIALOG_NOMOREMATCH_LABEL = "Messages.Dialog.NoMoreMatch.Label";

	// Sort Action tooltip
	public static final String UI_ACTION_SORT = "Messages.Action.Sort"; // Sort Action tooltip
	/**
	 * Alphabetic sorting has two tooltip keys, one for each state. They differ only by the No in
	 * SortAlpha versus NoSortAlpha.
	 */
	public static final String UI_ACTION_SORT_ALPHA_TOOLTIP = "Messages.Action.SortAlpha";
	public static final String UI_ACTION_NO_SORT_ALPHA_TOOLTIP = "Messages.Action.NoSortAlpha";
	
	// Collapse all actions
	public static final String UI_ACTION_COLLAPSE_ALL = "Messages.Action.CollapseAll";
	/**
	 * The collapse-all tooltip value is the action value with Tooltip appended as a further
	 * segment.
	 */
	public static final String UI_ACTION_COLLAPSE_ALL_TOOLTIP = "Messages.Action.CollapseAll.Tooltip";

	/**
	 * The delete dialog has a title key and two table column keys, one for the name column and one
	 * for the value column.
	 */
	public static final String _UI_DELETE_DIALOG_TITLE = "Messages.Dialog.Delete.Title";
	public static final String _UI_DELETE_DIALOG_TABLENAME = "Messages.Dialog.Delete.TableName";
	public static final String _UI_DELETE_DIALOG_TABLEVALUE = "Messages.Dialog.Delete.TableValue";
	
	// Multi Select Dialogs	
	public static final String UI_ADDMSG_FROM_GELEMENT_TITLE = "Messages.AddMsgFromGElement.Title";
	/**
	 * The add-message-from-global-element dialog gets a title, label and description. All three
	 * values share the Messages.AddMsgFromGElement path.
	 */
	public static final String UI_ADDMSG_FROM_GELEMENT_LABEL = "Messages.AddMsgFromGElement.Label";
	public static final String UI_ADDMSG_FROM_GELEMENT_DESC = "Messages.AddMsgFromGElement.Desc";

	// Message Type  
	public static final String UI_XMLSCHEMA_TYPE = "Messages.Type.Label"; 
	/**
	 * These three values begin with Message., not Messages. as most keys in this interface do. The
	 * difference lives only in the literal, so copy the value exactly when matching it.
	 */
	public static final String UI_NEW_ANONYMOUS_SIMPLE_TYPE = "Message.AnonymousType.NewSimpleType.Selection.Label";
	public static final String UI_NEW_ANONYMOUS_COMPLEX_TYPE = "Message.AnonymousType.NewComplxType.Selection.Label";
	public static final String UI_MORE_TYPES = "Message.Types.More.Label";	
	
	// Cell Editor Strings
	public static final String UI_DERIVED_METHOD = "Messages.DerivedBy.Method";
	
	// Selection Dialog
	public static final String UI_TYPE_SELECTION_DIALOG_TITLE = "Messages.TypeSelectionDialog.Title";
	/**
	 * The type selection dialog has a title and a message key, followed by two list labels, one
	 * for the upper list and one for the lower.
	 */
	public static final String UI_TYPE_SELECTION_DIALOG_MESSAGE = "Messages.TypeSelectionDialog.Message";

	public static final String UI_TYPE_SELECTION_DIALOG_UPPER_LIST_LABEL = "Messages.TypeSelectionDialog.UpperListLabel";
	public static final String UI_TYPE_SELECTION_DIALOG_LOWER_LIST_LABEL = "Messages.TypeSelectionDialog.LowerListLabel";

	// CType/SType Info Group boxes
	public static final String UI_TITLE_COMLEX_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.ComplexType.Title";
	/**
	 * The complex-type and simple-type group titles share the Messages.XMLSchemaTypeInfo path and
	 * differ in their ComplexType and SimpleType segments.
	 */
	public static final String UI_TITLE_SIMPLE_TYPE_INFORMATION = "Messages.XMLSchemaTypeInfo.SimpleType.Title";
	
	// Radio buttons on complex type dialog
	public static final String UI_CREATE_LOCAL_CTYPE_RADIO_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateLocalTypeRadio.Label";
	/**
	 * There are two radio labels, one for a local type and one for a derived local type, and one
	 * create-as-global label. All three sit under Messages.XMLSchemaTypeInfo.ComplexType.
	 */
	public static final String UI_CREATE_LOCAL_DERIVED_CTYPE_RADIO_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateDerivedLocalTypeRadio.Label";
	public static final String UI_CREATE_AS_GLOBAL_CTYPE_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalComplexType.Label";		
	
	// Checkbox on simple type dialog
	public static final String UI_CREATE_AS_GLOBAL_STYPE_LABEL = "Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label";	
	
	// Remove facets dialog
	public static final String UI_DELETE_NA_FACET_TITLE = "Messages.Dialog.DeleteNAValueConstraints.Title";
	/**
	 * The dialog has a title, a message and two table column keys, name and value, all under
	 * Messages.Dialog.DeleteNAValueConstraints.
	 */
	public static final String UI_DELETE_NA_FACET_MSG = "Messages.Dialog.DeleteNAValueConstraints.Msg";
	public static final String UI_DELETE_NA_FACET_NAME = "Messages.Dialog.DeleteNAValueConstraints.TableName";
	public static final String UI_DELETE_NA_FACET_VALUE = "Messages.Dialog.DeleteNAValueConstraints.TableValue";
	
	// Enumeration and Pattern Facet Strings
	public static final String _UI_FEDITOR_ADD_BUTTON = "Messages.FieldEditor.Add.Button";	
	/**
	 * Add and delete button keys are shared by both facet editors. Enumeration and pattern each
	 * have their own group label and default name, which makes six keys in all.
	 */
	public static final String _UI_FEDITOR_DELETE_BUTTON = "Messages.FieldEditor.Delete.Button";
	public static final String _UI_FEDITOR_ENUM_GRP_LABEL = "Messages.FieldEditor.Enumeration.GroupLabel";
	public static final String _UI_FEDITOR_PATTERN_FACET_GRP_LABEL = "Messages.FieldEditor.PatternFacet.GroupLabel";
	public static final String _UI_FEDITOR_ENUM_DEFAULT_NAME = "Messages.FieldEditor.Enumeration.DefaultName";
	public static final String _UI_FEDITOR_PATTERN_DEFAULT_NAME = "Messages.FieldEditor.PatternFacet.DefaultName";
	
	// Namespace declarations field editor
	public static final String UI_NS_DECLARATIONS_GROUP_LABEL = "Messages.FieldEditor.NS.Group.Label";
	
	// Name for first column in table
	public static final String UI_NS_DECLARATIONS_TABLE_NAMESPACE_URI_LABEL = "Messages.FieldEditor.NS.TableNSURI.Label";
	
	// Name for second column in table
	public static final String UI_NS_DECLARATIONS_TABLE_NAMESPACE_PREFIX_LABEL = "Messages.FieldEditor.NS.TableNSPrefix.Label";
	
	// Title for Add namespace Declaration dialog
	public static final String UI_ADD_NS_DECLARATION_TITLE = "Messages.FieldEditor.NS.AddNS.Title";
	
	// NS location field editor text
	public static final String UI_NS_LOCATION_GROUP_LABEL = "Messages.FieldEditor.NSLocation.Group.Label";
	
	// Name for first column in table
	public static final String UI_NS_LOCATION_TABLE_NAMESPACE_SCHEMA_LOCATION_LABEL = "Messages.FieldEditor.NSLocation.TableLocation.Label";	
		
	// Title for Add namespace location dialog
	public static final String UI_ADD_NS_LOCATION_TITLE = "Messages.FieldEditor.NSLocation.AddNSLocation.Title";
	
	// Properties Page Strings
	public static final String _UI_DUPLICATE_NAME = "Messgaes.Prop.DuplicateName.Error";	
	/**
	 * Values in this properties group begin with the segment Messgaes. Only the literal reaches
	 * callers, so it must be copied as written wherever the same key is matched.
	 */
	public static final String _UI_POPUP_ADD_CWF = "Messgaes.Prop.AddWFDialog.Popup.AddCWF";
	public static final String _UI_POPUP_ADD_XWF = "Messgaes.Prop.AddWFDialog.Popup.AddXWF";	
	public static final String _UI_POPUP_ADD_TDSWF = "Messgaes.Prop.AddWFDialog.Popup.AddTDSWF";
	public static final String _UI_DIALOG_ADD_CWF_TITLE = "Messgaes.Prop.AddWFDialog.AddCWF.Title";
	public static final String _UI_DIALOG_ADD_XWF_TITLE = "Messgaes.Prop.AddWFDialog.AddXWF.Title";
	public static final String _UI_DIALOG_ADD_TDSWF_TITLE = "Messgaes.Prop.AddWFDialog.AddTDSWF.Title";
	/**
	 * The three AddMessageDialog keys cover title, progress and error, and they use the
	 * Messages.MessageCategory path rather than the Messgaes one of the lines above.
	 */
	public static final String _UI_ADD_MESSAGE_DIALOG_TITLE = "Messages.MessageCategory.AddMessageDialog.Title";
	public static final String _UI_ADD_MESSAGE_DIALOG_PROGRESS = "Messages.MessageCategory.AddMessageDialog.Progress";
	public static final String _UI_ADD_MESSAGE_TO_CATEOGRY_ERROR = "Messages.MessageCategory.AddMessageDialog.Error";
	
	// Msg Category	
	public static final String _UI_POPUP_ADD_MSG_TO_CAT = "Messgaes.Prop.AddCatDialog.Popup.AddMessagesToCategory";
	/**
	 * The popup and dialog title for adding messages to a category also start with the Messgaes
	 * segment, like the properties keys above.
	 */
	public static final String _UI_DIALOG_ADD_MSG_TO_CAT_TITLE = "Messgaes.Prop.AddCatDialog.AddMessagesToCategory.Title";

	// Property editor page
public static final String _UI_PROP_HIERARCHY_VIEW = "Messages.Prop.Editor.HeirarchyView.Title";
/**
 * The hierarchy view and details view titles share the Messages.Prop.Editor path and differ only
 * by view name.
 */
public static final String _UI_PROP_DETAILS_VIEW = "Messages.Prop.Editor.DetailsView.Title";


// Property editor tree and compound nodes
public static final String UI_LOGICAL_NODE_NAME  = "Messages.Prop.Node.Logical";
/**
 * Each tree node kind has a NODE_NAME constant under Messages.Prop.Node, one per schema or
 * message-set component. A new node kind needs its own constant here.
 */
public static final String UI_MEMBER_NODE_NAME  = "Messages.Prop.Node.Member";
public static final String UI_PHY_FORMAT_NODE_NAME  = "Messages.Prop.Node.PhysicalFormat";
public static final String UI_DOCUMENTATION_NODE_NAME  = "Messages.Prop.Node.Documentation";
public static final String UI_INCLUDES_NODE_NAME  = "Messages.Prop.Node.Includes";
public static final String UI_IMPORTS_NODE_NAME  = "Messages.Prop.Node.Imports";
public static final String UI_MESSAGE_SET_NODE_NAME  = "Messages.Prop.Node.MessageSet";
public static final String UI_MESSAGE_NODE_NAME = "Messages.Prop.Node.Message";
public static final String UI_MESSAGE_CATEGORY_NODE_NAME = "Messages.Prop.Node.MessageCategory";	
public static final String UI_COMPLEX_TYPE_NODE_NAME  = "Messages.Prop.Node.ComplexType";
public static final String UI_SIMPLE_TYPE_NODE_NAME  = "Messages.Prop.Node.SimpleType";
public static final String UI_VALUE_CONSTRAINTS_NODE_NAME  = "Messages.Prop.Node.ValueConstraints";
public static final String UI_EMBEDDED_SIMPLE_TYPE_NODE_NAME  = "Messages.Prop.Node.EmbeddedSimpleType";
public static final String UI_GLOBAL_GROUP_NODE_NAME  = "Messages.Prop.Node.GlobalGroup";
public static final String UI_LOCAL_GROUP_NODE_NAME  = "Messages.Prop.Node.LocalGroup";
public static final String UI_GROUP_REF_NODE_NAME  = "Messages.Prop.Node.GroupRef";
public static final String UI_GLOBAL_ELEMENT_NODE_NAME = "Messages.Prop.Node.GlobalElement";
public static final String UI_LOCAL_ELEMENT_NODE_NAME  = "Messages.Prop.Node.LocalElement";
public static final String UI_ELEMENT_REF_NODE_NAME  = "Messages.Prop.Node.ElementRef";
public static final String UI_COMPOUND_ELEMENT_REF_NODE_NAME  = "Messages.Prop.Node.CompoundElement";
public static final String UI_GLOBAL_ATTRIBUTE_GROUP_NODE_NAME = "Messages.Prop.Node.GlobalAttributeGroup";
public static final String UI_ATTRIBUTE_GROUP_REF_NODE_NAME  = "Messages.Prop.Node.AttributeGroupRef";
public static final String UI_GLOBAL_ATTRIBUTE_NODE_NAME = "Messages.Prop.Node.GlobalAttribute";
public static final String UI_LOCAL_ATTRIBUTE_NODE_NAME  = "Messages.Prop.Node.LocalAttribute";
public static final String UI_ATTRIBUTE_REF_NODE_NAME  = "Messages.Prop.Node.AttributeRef";
public static final String UI_ANY_ELEMENT_NODE_NAME = "Messages.Prop.Node.AnyElement";
public static final String UI_ANY_ATTRIBUTE_NODE_NAME = "Messages.Prop.Node.AnyAttribute";
/**
 * These two keys, not applicable and not available, sit among the node names but are titles, not
 * node names. Their values end in Title.
 */
public static final String _UI_PROP_NODE_PROPERTIS_NOT_APPLICABLE = "Messages.Prop.Node.NotApplicable.Title";
public static final String _UI_PROP_NODE_PROPERTIS_NOT_AVAILABLE = "Messages.Prop.Node.NotAvailable.Title";

	/**
	 * The MSD physical format description and the open-set button label share the
	 * Messages.Prop.Node.MSDPhysicalFormat path.
	 */
	public static final String _UI_PROP_NODE_MSD_PHY_FORMAT_DESC = "Messages.Prop.Node.MSDPhysicalFormat.Desc";
	public static final String OPEN_MSET_BUTTON_LABEL = "Messages.Prop.Node.MSDPhysicalFormat.OpenMset.Label";

	// Identity Constraints
	public static final String UI_KEY_NODE_NAME = "Messages.Prop.Node.Key";
	/**
	 * There are three identity-constraint node keys: key, keyref and unique.
	 */
	public static final String UI_KEYREF_NODE_NAME = "Messages.Prop.Node.KeyRef";
	public static final String UI_UNIQUE_NODE_NAME = "Messages.Prop.Node.Unique";

// Common properties
public static final String _UI_PROP_NAME = "Messages.Prop.Name";
/**
 * Name, reference name and documentation are the common property keys. Each is a single segment
 * under Messages.Prop.
 */
public static final String _UI_PROP_REF_NAME = "Messages.Prop.ReferenceName";
public static final String _UI_PROP_DOCUMENTATION = "Messages.Prop.Documentation";
	
// Msg Set 
	public static final String UI_PROP_MSET_ID = "Messages.Prop.MRMessageSet.MessageSetID";
	/**
	 * The message set property keys live under Messages.Prop.MRMessageSet. The enable-namespaces
	 * value alone ends with an extra Label segment.
	 */
	public static final String UI_PROP_MSET_DEFAULT_WIRE_FORMAT = "Messages.Prop.MRMessageSet.DefaultWireFormat";
	public static final String UI_PROP_MSET_MESSAGE_TYPE_PREFIX = "Messages.Prop.MRMessageSet.MessageTypePrefix";
	public static final String UI_PROP_MSET_RUNTIME_PARSER = "Messages.Prop.MRMessageSet.RuntimeParser";
	public static final String UI_PROP_MSET_USE_NAMESPACES = "Messages.Prop.MRMessageSet.UseNamespaces";
	public static final String UI_PROP_MSET_ENABLE_NAMESPACES = "Messages.Prop.MRMessageSet.EnableNamespaces.Label";
	public static final String UI_PROP_MSET_TREAT_LENGTH_AS_MAXLEN = "Messages.Prop.MRMessageSet.TreatLengthAsMaxLength";

// Message Category Properties 
public static final String _UI_PROP_MRMESSAGE_CATEGORY_KIND_NAME = "Messages.Prop.MRMessageCategory.Kind";
/**
 * The category kind key uses MRMessageCategory, while the role name and role type keys use
 * MRMessageCategoryMember. The two paths are separate even though the constants sit together.
 */
public static final String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_NAME = "Messages.Prop.MRMessageCategoryMember.RoleName";
public static final String _UI_PROP_MRMESSAGE_CATEGORY_ROLE_TYPE = "Messages.Prop.MRMessageCategoryMember.RoleType";

// XSD Schema Properties		
public static final String _UI_PROP_XMLSCHEMA_NAMESPACE_GROUP = "Messages.Prop.XSDSchema.NamespaceGroup.Label";
/**
 * Schema properties sit under Messages.Prop.XSDSchema. Two of them are group keys, for namespace
 * and form defaults, and the rest are single properties, including block and final defaults.
 */
public static final String _UI_PROP_XMLSCHEMA_PREFIX = "Messages.Prop.XSDSchema.Prefix";
public static final String _UI_PROP_XMLSCHEMA_TARGET_NAMESPACE = "Messages.Prop.XSDSchema.TargetNamespace";
public static final String _UI_PROP_XMLSCHEMA_NAMESPACE = "Messages.Prop.XSDSchema.Namespace";
public static final String _UI_PROP_XMLSCHEMA_DEFAULT_FORM_GROUP = "Messages.Prop.XSDSchema.FormDefault.Group";
public static final String _UI_PROP_XMLSCHEMA_ELEMENT_FORM = "Messages.Prop.XSDSchema.ElementFormDefault";
public static final String _UI_PROP_XMLSCHEMA_ATTRIBUTE_FORM = "Messages.Prop.XSDSchema.AttributeFormDefault";
public static final String _UI_PROP_XMLSCHEMA_NO_TARGETNAMESPACE = "Messages.Prop.XSDSchema.NoTargetNamespace";
public static final String UI_PROP_XMLSCHEMA_BLOCK_DEFAULT = "Messages.Prop.XSDSchema.Block";
public static final String UI_PROP_XMLSCHEMA_FINAL_DEFAULT = "Messages.Prop.XSDSchema.Final";

// Import/Include Properties
public static final String _UI_ADD_INCLUDE_POPUP = "Messgaes.Prop.AddXSDInclude.Popup.Label";
/**
 * The include and import popup keys start with the Messgaes segment. The select button and schema
 * location labels after them are shared by include and import.
 */
public static final String _UI_ADD_IMPORT_POPUP = "Messgaes.Prop.AddXSDImport.Popup.Label";
public static final String _UI_PROP_XSDIMPORT_INCLUDE_SELECT = "Messages.Prop.XSDIncludeImport.SelectButton.Label";
public static final String _UI_PROP_XSDIMPORT_INCLUDE_SCHEMA_LOCATION = "Messages.Prop.XSDIncludeImport.SchemaLocation.Label";
public static final String _UI_PROP_XSDINCLUDE_DESC = "Messages.Prop.XSDInclude.Desc";
public static final String _UI_REMOVE_XML_SCHEMA_INCLUDE_TITLE = "Messages.Prop.XSDInclude.Delete.Title";

/**
 * Import adds prefix and namespace labels that include lacks. Both have a description and a delete
 * title, so import has four keys here and include two, besides the shared ones.
 */
public static final String _UI_PROP_XSDIMPORT_PREFIX = "Messages.Prop.XSDImport.Prefix.Label";	
public static final String _UI_PROP_XSDIMPORT_NAMESPACE = "Messages.Prop.XSDImport.Namespace.Label";
public static final String _UI_PROP_XSDIMPORT_DESC = "Messages.Prop.XSDImport.Desc";
public static final String _UI_REMOVE_XML_SCHEMA_IMPORT_TITLE = "Messages.Prop.XSDImport.Delete.Title";


// Message Properties
public static final String _UI_PROP_XMLSCHEMA_BASE_TYPE = "Messages.Prop.Type.BaseType";

/**
 * The complex type keys cover content, group reference, mixed, abstract, block and final, all
 * under Messages.Prop.ComplexType except the group reference key's own segment.
 */
public static final String _UI_PROP_COMPLEXTYPE_TYPE_CONTENT = "Messages.Prop.ComplexType.TypeContent";
public static final String _UI_PROP_COMPLEXTYPE_GROUP_REF_NAME = "Messages.Prop.ComplexType.GroupRefName";
public static final String _UI_PROP_COMPLEX_TYPE_MIXED = "Messages.Prop.ComplexType.Mixed";
public static final String _UI_PROP_COMPLEX_TYPE_ABSTRACT = "Messages.Prop.ComplexType.Abstract";
public static final String _UI_PROP_COMPLEX_TYPE_BLOCK = "Messages.Prop.ComplexType.Block";
public static final String _UI_PROP_COMPLEX_TYPE_FINAL = "Messages.Prop.ComplexType.Final";

/**
 * There are two content keys for model groups. The three after the blank line name the content
 * choices: empty, local group and group reference.
 */
public static final String _UI_PROP_MODEL_GROUP_CONTENT_MODEL = "Messages.Prop.ModelGroup.ContentModel";
public static final String _UI_PROP_MODEL_GROUP_CONTENT = "Messages.Prop.ModelGroup.Content";

public static final String _UI_PROP_MODEL_GROUP_CONTENT_EMPTY = "Messages.Prop.ModelGroup.ContentEmpty";
public static final String _UI_PROP_MODEL_GROUP_CONTENT_LOCAL_GROUP = "Messages.Prop.ModelGroup.ContentLocalGroup";
public static final String _UI_PROP_MODEL_GROUP_CONTENT_GROUP = "Messages.Prop.ModelGroup.ContentGroupReference";

/**
 * Composition and content for groups use Messages.Prop.Group, not the ModelGroup path just above.
 */
public static final String _UI_PROP_GROUP_TYPE_COMP = "Messages.Prop.Group.TypeComposition";
public static final String _UI_PROP_GROUP_TYPE_CONTENT = "Messages.Prop.Group.TypeContent";

// Element Properties
public static final String _UI_PROP_XSDELEMENT_NILLABLE = "Messages.Prop.XSDElementDeclaration.Nillable";
/**
 * Nillable, abstract, block and final for element declarations follow the pattern
 * Messages.Prop.XSDElementDeclaration plus the property name.
 */
public static final String _UI_PROP_XSDELEMENT_ABSTRACT = "Messages.Prop.XSDElementDeclaration.Abstract";
public static final String _UI_PROP_XSDELEMENT_BLOCK = "Messages.Prop.XSDElementDeclaration.Block";
public static final String _UI_PROP_XSDELEMENT_FINAL = "Messages.Prop.XSDElementDeclaration.Final";
/**
 * The substitution settings group and the substitution group property share the
 * XSDElementDeclaration path. Use the constant names exactly as spelled.
 */
public static final String _UI_PROP_SUBSTITUTION_GROUP_SETTINGS = "Messages.Prop.XSDElementDeclaration.SubstitutionSettings";
public static final String _UI_PROP_XSDELEMENT_SUBSTITUION_GROUP = "Messages.Prop.XSDElementDeclaration.SubstitutionGroup";

/**
 * The occurrences group key sits with its two members, min and max occurs, under
 * Messages.Prop.XSDParticle.
 */
public static final String _UI_PROP_XSDPARTICLE_OCCURANCES = "Messages.Prop.XSDParticle.Occurrences";
public static final String _UI_PROP_XSDPARTICLE_MIN_OCCURS = "Messages.Prop.XSDParticle.MinOccurs";
public static final String _UI_PROP_XSDPARTICLE_MAX_OCCURS = "Messages.Prop.XSDParticle.MaxOccurs";

/**
 * Value, default, fixed and form qualification for features share Messages.Prop.XSDFeature. Only
 * the value and qualification constants end in LABEL.
 */
public static final String _UI_PROP_XSDFEATURE_VALUE_LABEL = "Messages.Prop.XSDFeature.Value";
public static final String _UI_PROP_XSDFEATURE_DEFAULT_VALUE = "Messages.Prop.XSDFeature.Default";
public static final String _UI_PROP_XSDFEATURE_FIXED_VALUE = "Messages.Prop.XSDFeature.Fixed";
public static final String _UI_PROP_XSDFEATURE_QUALIFICATION_LABEL = "Messages.Prop.XSDFeature.FormQualification";

public static final String _UI_PROP_XSDATTRIBUTEUSE_USAGE = "Messages.Prop.XSDAttributeUse.Usage";
/**
 * The remove-NA-facets key sits under Messages.Prop.XSDFacet next to the usage key for attribute
 * uses.
 */
public static final String UI_REMOVE_NA_FACETS = "Messages.Prop.XSDFacet.RemoveNAFacets";

/**
 * Each facet group key ends in .Group and is followed by its members. For example,
 * Messages.Prop.XSDFacet.Length.Group is followed by Length, MaxLength and MinLength.
 */
public static final String UI_PROP_XSDFACET_LENGTH_GROUP = "Messages.Prop.XSDFacet.Length.Group";
public static final String UI_PROP_XSDFACET_LENGTH = "Messages.Prop.XSDFacet.Length";
public static final String UI_PROP_XSDFACET_MAX_LENGTH = "Messages.Prop.XSDFacet.MaxLength";
public static final String UI_PROP_XSDFACET_MIN_LENGTH = "Messages.Prop.XSDFacet.MinLength";

/**
 * The exclusive and inclusive groups each hold a max and a min key, four in all. The group key's
 * value differs from its members by the trailing Group segment.
 */
public static final String UI_PROP_XSDFACET_EXCLUSIVE_GROUP = "Messages.Prop.XSDFacet.Exclusive.Group";
public static final String UI_PROP_XSDFACET_MAX_EXCLUSIVE = "Messages.Prop.XSDFacet.MaxExclusive";
public static final String UI_PROP_XSDFACET_MIN_EXCLUSIVE = "Messages.Prop.XSDFacet.MinExclusive";

public static final String UI_PROP_XSDFACET_INCLUSIVE_GROUP = "Messages.Prop.XSDFacet.Inclusive.Group";
public static final String UI_PROP_XSDFACET_MAX_INCLUSIVE = "Messages.Prop.XSDFacet.MaxInclusive";
public static final String UI_PROP_XSDFACET_MIN_INCLUSIVE = "Messages.Prop.XSDFacet.MinInclusive";

/**
 * Fraction digits, total digits and white space have no group key.
 */
public static final String UI_PROP_XSDFACET_FRACTION_DIGITS = "Messages.Prop.XSDFacet.FractionDigits";
public static final String UI_PROP_XSDFACET_TOTAL_DIGITS = "Messages.Prop.XSDFacet.TotalDigits";
public static final String UI_PROP_XSDFACET_WHITE_SPACE = "Messages.Prop.XSDFacet.WhiteSpace";

//Wildcard
public static final String _UI_PROP_XSDWILDCARD_NAMESPACE = "Messages.Prop.XSDWildCard.Namespace";
/**
 * The two wildcard keys, namespace and process content, use the XSDWildCard path.
 */
public static final String _UI_PROP_XSDWILDCARD_PROCESSCONTENT = "Messages.Prop.XSDWildCard.ProcessContent";	

// WF Inheriting and Resetting
public static final String UI_RESET_PHYSICAL_FORMAT_ACTION = "Messages.Prop.WF.ResetPhysicalFormat.Action";


// Wire Format
public static final String UI_WF_REP_OF_NULL_VALUES_GROUP = "Messages.Prop.WF.RepOfNullValues.Group";
/**
 * The wire format date and time group is followed by its members: default format,
 * use-default-from-logical, century window, lenient date and times, time zone, DST, first week of
 * year and first day of week. Field ID and physical representation groups follow after them.
 */
public static final String UI_WF_DATETIME_GROUP = "Messages.Prop.WF.DateTime.Group";
public static final String UI_WF_DEFAULT_DATETIME_FORMAT = "Messages.Prop.WF.DefaultDateTimeFormat";
public static final String UI_WF_USE_DEFAULT_DT_FORMAT_FROM_LOGICAL = "Messages.Prop.WF.UseDefaultDateTimeFormatFromLogicalType";
public static final String UI_WF_CENTURY_WINDOW = "Messages.Prop.WF.CenturyWindow";
public static final String UI_WF_ALLOW_LEIENT_DATETIMES = "Messages.Prop.WF.AllowLenientDateTimes";
public static final String UI_WF_TIMEZONE = "Messages.Prop.WF.TimeZone";
public static final String UI_WF_DST = "Messages.Prop.WF.DST";
public static final String UI_WF_FIRST_WEEK_OF_YEAR = "Messages.Prop.WF.FirstWeekOfYear";
public static final String UI_WF_FIRST_DAY_OF_WEEK = "Messages.Prop.WF.FirstDayOfWeek";
public static final String UI_WF_FIELD_ID_GROUP = "Messages.Prop.WF.FieldID.Group";
public static final String UI_WF_PHYSICAL_REP_GROUP = "Messages.Prop.WF.PhysicalRep.Group";

// CWF
public static final String UI_CWF_ENCODING_GROUP = "Messages.Prop.CWF.CharacterAndNumericEncoding.Group";
/**
 * Values for the CWF group labels end in .Group, except this one, which ends in .Label.
 */
public static final String UI_CWF_SETTINGS_USED_NO_MQMD_LABEL = "Messages.Prop.CWF.SettingsUsedForMessagesWithNoMQMD.Label";
public static final String UI_CWF_BYTE_ALIGNMENT_GROUP = "Messages.Prop.CWF.ByteAlignment.Group";
public static final String UI_CWF_OUTPUT_SETTINGS_GROUP = "Messages.Prop.CWF.OutputSettings.Group";
public static final String UI_CWF_BINARY_REP_BOOL_VALUES_GROUP = "Messages.Prop.CWF.BinaryRepForBooleanValues.Group";
public static final String UI_CWF_BINARY_REP_DECIMAL_VALUES_GROUG = "Messages.Prop.CWF.BinaryRepForDateTimeValues.Group";



/**
 * Each CWF property key is one segment under Messages.Prop.CWF. Packed decimal has two keys, for
 * byte order and positive code, and boolean has three, for true, false and null.
 */
public static final String _UI_CWF_NAME = "Messages.Prop.CWF.Name";
public static final String _UI_CWF_DEFAULT_CCSID = "Messages.Prop.CWF.DefaultCCSID";
public static final String _UI_CWF_BYTE_ORDER = "Messages.Prop.CWF.ByteOrder";
public static final String _UI_CWF_PACKED_DECIMAL = "Messages.Prop.CWF.PackedDecimalByteOrder";
public static final String _UI_CWF_FLOAT_FORMAT = "Messages.Prop.CWF.FloatFormat";	
public static final String _UI_CWF_BYTE_ALIGNMENT = "Messages.Prop.CWF.ByteAlignment";
public static final String _UI_CWF_BYTE_ALIGNMENT_PAD = "Messages.Prop.CWF.ByteAlignmentPad";
public static final String _UI_CWF_OUTPUT_POLICYFOR_MISSING_EL = "Messages.Prop.CWF.OutputPolicyForMissingElements";
public static final String _UI_CWF_BOOLEAN_TRUE_VAL = "Messages.Prop.CWF.BooleanTrueVal";
public static final String _UI_CWF_BOOLEAN_FALSE_VAL = "Messages.Prop.CWF.BooleanFalseVal";
public static final String _UI_CWF_BOOLEAN_NULL_VAL = "Messages.Prop.CWF.BooleanNullVal";
public static final String _UI_CWF_PACKED_DECIMAL_POS_CODE = "Messages.Prop.CWF.PackedDecimalPositiveCode";

// CWF Simple Type
public static final String UI_CWF_REPEAT_DESC_GROUP = "Messages.Prop.CWF.RepeatDescription.Group";


/**
 * Physical type, skip counts, padding and justification for CWF simple types are single properties
 * with no group key.
 */
public static final String UI_CWF_PHYSICAL_TYPE = "Messages.Prop.CWF.PhysicalType";
public static final String UI_CWF_LEADING_SKIP_COUNT = "Messages.Prop.CWF.LeadingSkipCount";
public static final String UI_CWF_TRAILING_SKIP_COUNT = "Messages.Prop.CWF.TrailingSkipCount";
public static final String UI_CWF_PADDING_CHARACTER = "Messages.Prop.CWF.PaddingCharacter";
public static final String UI_CWF_STRING_JUSTIFICATION = "Messages.Prop.CWF.StingJustification";

/**
 * There are four length keys: fixed length, count, reference and units. They pair with the repeat
 * keys below, which likewise have indicator, count and reference forms.
 */
public static final String UI_CWF_LENGTH = "Messages.Prop.CWF.Length";
public static final String UI_CWF_LENGTH_COUNT = "Messages.Prop.CWF.LengthCount";
public static final String UI_CWF_LENGTH_REFERENCE = "Messages.Prop.CWF.LengthReference";
public static final String UI_CWF_LENGTH_UNITS = "Messages.Prop.CWF.LengthUnits";

/**
 * Null encoding has two keys, the type and the value, split by a blank line but sharing the
 * EncodingNull prefix.
 */
public static final String UI_CWF_ENCODING_NULL_TYPE = "Messages.Prop.CWF.EncodingNullType";

public static final String UI_CWF_ENCODING_NULL_VALUE = "Messages.Prop.CWF.EncodingNullValue";
public static final String UI_CWF_REPEAT_INDICATOR = "Messages.Prop.CWF.RepeatIndicator";
public static final String UI_CWF_REPEAT_COUNT = "Messages.Prop.CWF.RepeatCount";
public static final String UI_CWF_REPEAT_REFERENCE = "Messages.Prop.CWF.RepeatReference";

/**
 * The sign, virtual decimal point, date-time format and custom EBCDIC sign keys close the CWF
 * simple type block.
 */
public static final String UI_CWF_SIGNED = "Messages.Prop.CWF.Signed";
public static final String UI_CWF_SIGN_ORIENTATION = "Messages.Prop.CWF.SignOrientation";	
public static final String UI_CWF_VDP = "Messages.Prop.CWF.VirtualDecimalPoint";
public static final String UI_CWF_DATETIME_FORMAT = "Messages.Prop.CWF.DateTimeFormat";
public static final String UI_CWF_SIGN_EBCDIC_CUSTOM = "Messages.Prop.CWF.SignEBCDICCustom";


// XWF
public static final String UI_XWF_NAMESPACE_DECLARATIONS = "Messages.Prop.XWF.NamespaceDeclarations.Group";
/**
 * Namespace declarations and schema locations are group keys. The no-namespace schema location
 * after them is a single property, not a group.
 */
public static final String UI_XWF_NAMESPACE_SCHEMA_LOCATIONS = "Messages.Prop.XWF.NamespaceSchemaLocations.Group";
public static final String UI_XWF_NO_NAMESPACE_SCHEMA_LOCATION = "Messages.Prop.XWF.NoNamespaceSchemeLocation";

/**
 * Four group keys, for declarations, doctype, boolean values and null values, precede the XWF
 * property keys. Each ends in .Group.
 */
public static final String UI_XWF_XML_DECLARATIONS_GROUP = "Messages.Prop.XWF.XMLDeclarations.Group";
public static final String UI_XWF_XML_DOC_TYPE_GROUP = "Messages.Prop.XWF.XMLDocType.Group";
public static final String UI_XWF_XML_BOOLEAN_VALUES_GROUP ="Messages.Prop.XWF.XMLBooleanValues.Group";
public static final String UI_XWF_XML_NULL_VALUES_GROUP ="Messages.Prop.XWF.XMLNullValues.Group";

/**
 * XWF property keys are one segment each under Messages.Prop.XWF. Null and non-null numbers each
 * have an encoding key and a value key.
 */
public static final String UI_XWF_SUPPRESS_XML_DEC = "Messages.Prop.XWF.SuppressXMLDeclaration";
public static final String UI_XWF_STANDALONE_DOC = "Messages.Prop.XWF.StandaloneDocument";
public static final String UI_XWF_SUPPRESS_DOCTYPE = "Messages.Prop.XWF.SuppressDOCTYPE";
public static final String UI_XWF_OUTPUT_NS_DECLARATION = "Messages.Prop.XWF.OutputNamespaceDeclaration";
public static final String UI_XWF_DOCTYPE_SYSTEM_ID = "Messages.Prop.XWF.DOCTYPESystemID";
public static final String UI_XWF_DOCTYPE_PUTLIC_ID = "Messages.Prop.XWF.DOCTYPEPublicID";
public static final String UI_XWF_DOCTYPE_TEXT = "Messages.Prop.XWF.DOCTYPEText";
public static final String UI_XWF_ROOT_TAG_NAME = "Messages.Prop.XWF.RootTagName";
public static final String UI_XWF_ENABLE_VER_SUPPORT = "Messages.Prop.XWF.EnableVersionSupport";
public static final String UI_XWF_BOOL_TRUE_VAL = "Messages.Prop.XWF.BooleanTrueVal";
public static final String UI_XWF_BOOL_FALSE_VAL = "Messages.Prop.XWF.BooleanFalseVal";
public static final String UI_XWF_ENCODING_NULL_NUM = "Messages.Prop.XWF.EncodingNullNum";
public static final String UI_XWF_ENCODING_NULL_NUM_VAL = "Messages.Prop.XWF.EncodingNullNumVal";
public static final String UI_XWF_ENCODING_NON_NULL_NUM = "Messages.Prop.XWF.EncodingNonNullNum";
public static final String UI_XWF_ENCODING_NON_NULL_NUM_VAL = "Messages.Prop.XWF.EncodingNonNullNumVal";
public static final String UI_XWF_SUPPRESS_TIMESTAMP_COMMENT = "Messages.Prop.XWF.SuppressTimestampComment";
public static final String UI_XWF_RENDER = "Messages.Prop.XWF.Render";
public static final String UI_XWF_XMLNAME = "Messages.Prop.XWF.XMLName";
public static final String UI_XWF_IDATTRNAME = "Messages.Prop.XWF.IDAttrName";	
public static final String UI_XWF_IDATTRVALUE = "Messages.Prop.XWF.IDAttrValue";
public static final String UI_XWF_ENCODING = "Messages.Prop.XWF.Encoding";
public static final String UI_XWF_DATETIME_FORMAT = "Messages.Prop.XWF.DateTimeFormat";
public static final String UI_XWF_VALUEATTRNAME = "Messages.Prop.XWF.ValueAttrName";
public static final String UI_XWF_NAMESPACE = "Messages.Prop.XWF.Namespace";


// TDS 
public static final String UI_TDS_DATA_ELEMENT_SEP_GROUP= "Messages.Prop.TDS.DataElementSeparation.Group";
/**
 * TDS keys mix group keys ending in .Group, two Desc keys and plain properties. The two Desc
 * values differ only in TagAndDataValues versus TagDataValues.
 */
public static final String UI_TDS_TAG_AND_DATA_VALUES_DESC  = "Messages.Prop.TDS.TagAndDataValues.Desc";
public static final String UI_TDS_CHAR_DATA_SETTINGS= "Messages.Prop.TDS.CharacterDataSettings.Group";
public static final String UI_TDS_REP_BOOL_VALUES_GROUP= "Messages.Prop.TDS.RepForBooleanValues.Group";
public static final String UI_TDS_NUMERIC_SETTINGS_GROUP= "Messages.Prop.TDS.NumericSettings.Group";
public static final String UI_TDS_MESSAGING_STANDARD = "Messages.Prop.TDS.MessagingStandard";
public static final String UI_TDS_DEFAULT_CCSID= "Messages.Prop.TDS.DefaultCCSID";	
public static final String UI_TDS_TRIM_FIX_LEN_STR = "Messages.Prop.TDS.TrimFixedLenString";
public static final String UI_TDS_GROUP_INDICATOR = "Messages.Prop.TDS.GroupIndicator";
public static final String UI_TDS_GROUP_TERMINATOR = "Messages.Prop.TDS.GroupTerminator";
public static final String UI_TDS_TAG_DATA_SEPARATOR = "Messages.Prop.TDS.TagDataSeparator";
public static final String UI_TDS_TAG_LENGTH = "Messages.Prop.TDS.TagLength";
public static final String UI_TDS_DELIMITER = "Messages.Prop.TDS.Delimiter";	
public static final String UI_TDS_SUPPRESS_ELEEMNT_DELIMITER= "Messages.Prop.TDS.suppressAbsentElementDelimiters";
public static final String UI_TDS_DECIMAL_POINT = "Messages.Prop.TDS.DecimalPoint";	
public static final String UI_TDS_ESCAPE_CHAR = "Messages.Prop.TDS.EscapeCharacter";
public static final String UI_TDS_RESERVED_CHAR = "Messages.Prop.TDS.ReservedChars";	
public static final String UI_TDS_BOOL_TRUE_REP = "Messages.Prop.TDS.BooleanTrueRep";	
public static final String UI_TDS_BOOL_FALSE_REP = "Messages.Prop.TDS.BooleanFalseRep";	
public static final String UI_TDS_BOOL_NULL_REP = "Messages.Prop.TDS.BooleanNullRep";	
public static final String UI_TDS_STRICT_NUMERIC_CHECK_REP = "Messages.Prop.TDS.StrictNumericChecking";	

/**
 * Message key, tag-data description, separation and the encoded-length keys sit apart from the
 * first TDS block.
 */
public static final String UI_TDS_MESSAGE_KEY = "Messages.Prop.TDS.MessageKey";
public static final String UI_TDS_TAGDATA_VALUES_DESC  = "Messages.Prop.TDS.TagDataValues.Desc";
public static final String UI_TDS_DATA_ELEMENT_SEP= "Messages.Prop.TDS.DataElementSeparation";
public static final String UI_TDS_LENGTH_OF_ENCODED_LEN  = "Messages.Prop.TDS.LengthOfEncodedLength";
public static final String UI_TDS_EXTRA_CHARS_IN_ENCODED_LEN  = "Messages.Prop.TDS.ExtraCharsInEncodedLength";
public static final String UI_TDS_OBSERVE_ELEMENT_LENGTH  = "Messages.Prop.TDS.ObserveElementLength";
public static final String UI_TDS_DATA_PATTERN  = "Messages.Prop.TDS.DataPattern";
public static final String UI_TDS_RENDER  = "Messages.Prop.TDS.Render";	

/**
 * The numeric representation group precedes the TDS element keys. Tag, length, justification,
 * padding and precision come first, then sign, null encoding, delimiter, reference and format
 * keys.
 */
public static final String UI_TDS_NUMERIC_REP_GROUP= "Messages.Prop.TDS.NumericRepresentation.Group";
public static final String UI_TDS_TAG = "Messages.Prop.TDS.Tag";
public static final String UI_TDS_LENGTH = "Messages.Prop.TDS.Length";
public static final String UI_TDS_JUSTIFICATION = "Messages.Prop.TDS.Justification";	
public static final String UI_TDS_PAD_CHAR = "Messages.Prop.TDS.PaddingCharacter";
public static final String UI_TDS_PRECISION = "Messages.Prop.TDS.Precision";
public static final String UI_TDS_SIGN_ORIENTATION = "Messages.Prop.TDS.SignOrientation";	
public static final String UI_TDS_POSITIVE_SIGN = "Messages.Prop.TDS.PositiveSign";
public static final String UI_TDS_NEGATIVE_SIGN = "Messages.Prop.TDS.NegativeSign";
/**
 * Null encoding for TDS has a key and a value key, as in CWF, with the TDS path in place of CWF.
 */
public static final String UI_TDS_ENCODING_NULL = "Messages.Prop.TDS.EncodingNull";	
public static final String UI_TDS_ENCODING_NULL_VALUE= "Messages.Prop.TDS.EncodingNullValue";
public static final String UI_TDS_REPEAT_ELEMENT_DEL= "Messages.Prop.TDS.RepeatingElementDelimiter";	
public static final String UI_TDS_LENGTH_REF = "Messages.Prop.TDS.LengthReference";
public static final String UI_TDS_IEV = "Messages.Prop.TDS.InterpretElementValue";
public static final String UI_TDS_VIRTUAL_DEC_POINT = "Messages.Prop.TDS.VirtualDecimalPoint";
public static final String UI_TDS_DATETIME_FORMAT = "Messages.Prop.TDS.DateTimeFormat";

		
	// Errors
	public static final String DELETE_DEPENDS_MSG = "Messages.Error.DeleteDepends";
	/**
	 * Error keys are one segment under Messages.Error. Several come in pairs or sets that differ
	 * only in the last segment, so compare the full value when choosing one.
	 */
	public static final String MSG_FILE_ALREADY_EXISTS = "Messages.Error.MSDFileAlreadyExists";
	public static final String INVALID_NAMESPACE_URI = "Messages.Error.InvalidNamespaceURI";
	public static final String INVALID_XML_NAME = "Messages.Error.InvalidXMLName";
	public static final String INVALID_NCNAME = "Messages.Error.InvalidNCName";
	public static final String PROP_MUST_BE_SET_ERROR = "Messages.Error.PropMustBeSet";
	public static final String WF_ID120_ERROR = "Messages.Error.PropHasOver120Chras";
	public static final String WF_ID_UNIQUE_ERROR = "Messages.Error.Duplicate";
	/**
	 * The two depending-set keys differ by SetUnSet versus SetSet in the value.
	 */
	public static final String DEPENDING_SET_UNSET_ERROR = "Messages.Error.SetUnSet";
	public static final String DEPENDING_SET_SET_ERROR = "Messages.Error.SetSet";
	
	/**
	 * Because these are compile-time constants, equal literals refer to the same interned String.
	 * A key built at run time is a different object, though, so compare against these values with
	 * equals, not ==.
	 */
	public static final String PROP_EQUALS_ERROR = "Messages.Error.PropEqualsError";
	public static final String GENERAL_PROPERTIES_ERROR = "Messages.Error.GeneralPropError";
	public static final String GENERAL_INTEGER_RANGE_ERROR = "Messages.Error.InvalidIntegerRange";	
	public static final String GENERAL_EMPTY_STRING_ERROR = "Messages.Error.EmptyString";
	public static final String INVALID_TYPE_SELECTION = "Messages.Error.InvalidTypeSelection";
	public static final String INVALID_BASE_TYPE_SELECTION = "Messages.Error.InvalidBaseTypeSelection";
	/**
	 * The length count key is followed by three boolean error keys, for hex, length and equal
	 * values. They share the InvalidBooleanTrueFalse prefix.
	 */
	public static final String LENGTH_COUNT_ERROR = "Messages.Error.InvalidLengthCount";
	public static final String BOOLEAN_TRUE_FALSE_HEX_ERROR = "Messages.Error.InvalidBooleanTrueFalseHex";
	public static final String BOOLEAN_TRUE_FALSE_LENGTH_ERROR = "Messages.Error.InvalidBooleanTrueFalseLength";	
	public static final String BOOLEAN_TRUE_FALSE_EQUAL_ERROR = "Messages.Error.InvalidBooleanTrueFalseEqual";
	public static final String WF_NAME_GT_60_ERROR = "Messages.Error.WFNameGT60Error";	
	
	/**
	 * The select-all and deselect-all labels use short paths directly under Messages and differ
	 * only by the De prefix.
	 */
	public static final String UI_SELECT_ALL_LABEL = "Messages.SelectAll.Label";
	public static final String UI_DESELECT_ALL_LABEL = "Messages.DeselectAll.Label";


}
