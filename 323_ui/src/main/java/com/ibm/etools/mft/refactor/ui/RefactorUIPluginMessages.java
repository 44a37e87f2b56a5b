/*
 * Supplies the refactoring UI's user-visible text as public static String fields, which Eclipse's
 * NLS mechanism fills in from a properties bundle. When the class is first initialized, its static
 * block passes BUNDLE_NAME and this class to NLS.initializeMessages. That call loads the
 * properties for that base name and the current locale, and assigns each value to the public
 * static field whose name equals its key. Other code then reads the fields directly. Adding a
 * message takes both a field here and a key of the same name in the bundle.
 */
package com.ibm.etools.mft.refactor.ui;

import org.eclipse.osgi.util.NLS;

/**
 * All state is static and set once, during class initialization. Reading any field therefore
 * triggers the bundle load before the value is returned, so callers need no setup call.
 */
public class RefactorUIPluginMessages extends NLS {
    /**
     * Being private and final, this constant is not one of the fields the NLS loader assigns, so
     * the bundle needs no key for it.
     */
    private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Ltd 2006, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    /**
     * Base name of the properties bundle, in dotted form. NLS turns it into a resource path looked
     * up through this class's class loader, so it reads messages.properties in this class's
     * package, plus locale variants such as messages_de.properties for a German locale. Moving or
     * renaming that file without changing this value leaves every field on its missing-message
     * text.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.mft.refactor.ui.messages"; //$NON-NLS-1$

    /**
     * Each public static String field is a message key. Its name must match a bundle key exactly,
     * including case, and it must stay non-final so NLS can assign it by reflection. A field with
     * no matching key is not left null; it receives a placeholder beginning "NLS missing message"
     * followed by the field name, which makes the gap visible in the UI.
     */
    public static String ErrorDialogTitle;
    
    public static String IndexNotEnabled;
    public static String NamespaceNotFound;
    public static String InconsistentSelections;
    public static String OpenPrefPage;
    public static String OpenImpactAnalysisReferencePage;
    public static String CloseButton;
    public static String PreviewButtonLabel;
    public static String RefactorOKButtonLabel;
    public static String LOGICAL_VIEW_CATEGORY_NULL_NAMESPACE;
    public static String WIZARD_NEW_ERROR_MESSAGE_INVALID_NAME;
    // ---------------------- MB Element Rename Refactoring related ---------------------- 
    public static String MBRefactor_waitingForIndexSystem_message;
    public static String MBRefactor_waitingForIndexSystem_title;
    public static String MBRefactor_dialog_original_element_not_exist_title;
    public static String MBRefactor_dialog_original_element_not_exist_message;

    public static String MBRefactor_RefactorJob;
    public static String REFACTOR_MENU_LABEL;
    public static String RENAME_ARTIFACTS_MENU_LABEL;

    public static String CHANGE_NAMESPACE_MENU_LABEL;
    public static String MBRefactor_renamePage_title;
    public static String MBRefactor_renameProjectPage_title;
    public static String MBRefactor_renamePage_description;
    public static String MBRefactor_renamePage_description_error_folder_exists;
    public static String MBRefactor_renamePage_help;
    public static String MBRefactor_renameProjectPage_description;
    public static String MBRefactor_namespacePage_title;
    public static String MBRefactor_namespacePage_description;
    public static String MBRefactor_namespacePage_sameTNSasInput;
    public static String MBRefactor_renameChildPage_title;
    public static String MBRefactor_renameChildPage_description;
    public static String WIDRefactor_buildingProjectDependency;
    public static String WIDRefactor_buildingProjectDependencyForMoveAction;
    public static String WIDRefactor_buildingArtifactDependency;
    
    /**
     * Renaming a field such as RenameInputWizardPage_error_no_name means renaming its key in every
     * locale file too. NLS reads the most specific locale file first and falls back key by key to
     * less specific ones, ending at the base file. A locale file that still holds only the old
     * name silently shows the base-language text, or the missing-message placeholder if no file
     * has the new key.
     */
    public static String RenameInputWizardPage_new_name;
    public static String RenameInputWizardPage_new_namespace;
    public static String RenameInputWizardPage_update_references;
    public static String RenameInputWizardPage_synchonize_file;
    public static String RenameInputWizardPage_update_displayname;
    public static String RenameInputWizardPage_displayname_label;
    public static String RenameInputWizardPage_error_project_exist;
    public static String RenameInputWizardPage_error_no_name;
    public static String RenameInputWizardPage_error_no_project;
    public static String RenameInputWizardPage_error_no_namespace;
    public static String RenameInputWizardPage_error_invalid_name;
    public static String RenameInputWizardPage_error_invalid_mxsd_file_name;
    public static String RenameInputWizardPage_error_invalid_wsdl_file_name;
    public static String RenameInputWizardPage_duplicate_name_error;
    public static String RenameInputWizardPage_conflict_namespace_error;
    public static String RenameInputWizardPage_conflict_filename_error;
    public static String RenameInputWizardPage_internal_error;
    public static String RenameInputWizardPage_references_broken;
    public static String RenameInputWizardPage_namespace_split_warning;
    
    public static String Refactoring_artifact_with_error;
    
    public static String PreviewWizardPage_details;
    public static String PreviewWizardPageTreeItem_Primary;
    public static String PreviewWizardPageTreeItem_References;
    public static String PreviewWizardPage_PreviewTextNoDetails;
    /**
     * Where a value contains {0}-style placeholders, callers must pass it through NLS.bind with
     * matching arguments. Reading the field alone yields the raw pattern with the braces still in
     * it, and supplying too few arguments leaves the unmatched placeholders in the output.
     */
    public static String PreviewWizardPageChangesTo;
    public static String PreviewWizardPageChangesToElementDetailsWithTNS;
    public static String PreviewWizardPageChangesToElementDetailsWithoutTNS;
    public static String PreviewWizardPageChangesToFileDetails;
    public static String PreviewWizardPage_RootArguments_Rename;
    public static String PreviewWizardPage_RootArguments_ChangeTNS;
    public static String PreviewWizardPage_RootArguments_ChangeTNSMultiple;
    public static String PreviewWizardPage_RootArguments_Move;
    public static String PreviewWizardPage_RootArguments_MoveMultiple;
    
    public static String NEW_REFACTORING_PREVIEW_PAGE_OPERATION_LIST_TITLE;
    public static String NEW_REFACTORING_PREVIEW_PAGE_PRIMARY_TABLE_TITLE;
    public static String NEW_REFACTORING_PREVIEW_PAGE_SECONDARY_TABLE_TITLE;
    public static String NEW_REFACTORING_PREVIEW_PAGE_COPY_ANALYSIS_BUTTON_NAME;
    public static String NEW_REFACTORING_PREVIEW_PAGE_SHOW_IN_VIEW_BUTTON_NAME;
    
    /**
     * These header labels are plain loaded strings like the rest. Keeping each header a separate
     * key lets a translation change one column title without touching the others.
     */
    public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_RESOURCE;
    public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_ARTIFACT;
    public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_PROJECT;
    public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_PATH;
    public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_DESCRIPTION;
    public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_DETAILS;
	public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_OPERATION;
	public static String NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_IS_PRIMARY;
	
	public static String NEW_REFACTORING_PREVIEW_PAGE_REPORT_TITLE;

	/**
	 * Fields in an abstract/detail pair like this one are independent keys. If a locale supplies
	 * one but not the other, the fallback rule applies to each separately, so the two texts can
	 * come from different language files.
	 */
	public static String PreviewWizardPage_ProjectRename_dependencyUpdate_abstract;
	public static String PreviewWizardPage_ProjectRename_dependencyUpdate_detail;
	
	
	
	
	public static String DIALOG_MOVE_ARTIFACTS_TITLE;
	public static String DIALOG_MOVE_ARTIFACTS_SELECT_DESTINATION_LABEL;
	public static String MOVE_ARTIFACTS_PROGRESS_LABEL;
	public static String MOVE_ARTIFACTS_MENU_LABEL;
	public static String MOVE_ARTIFACTS_ERROR_TITLE;
	public static String MOVE_ARTIFACTS_ERROR1;
	public static String MOVE_ARTIFACTS_ERROR2;
	public static String WIDMove_defaultPageTitle;
	public static String WIDMove_inputPage_description;
	public static String WIDMove_ArtifactsToMoveLabel;
	public static String WIDMove_ChangeSelectionButton;
	public static String WIDMove_selectContainerLabel;
	public static String WIDMove_selectContainerForOneLabel;
	public static String WIDMove_errorNoSelection;
	public static String WIDMove_errorFileOverlap;
	public static String WIDMove_errorTypeError;
	public static String WIDMove_errorCollision;
	public static String WIDMove_errorFileCollision;
	public static String WIDMove_elementMoveDescription;
	public static String WIDMove_elementMoveDetailedDescription;
	public static String WIDMove_backingFilesMoveDescription;
	public static String WIDMove_backingFilesMoveDescriptionMultiple;
	public static String WIDMove_backingFilesMoveDetailedDescription;
	public static String WIDMove_dependencyUpdateMoveDescription;
	public static String WIDMove_dependencyUpdateMoveDetailedDescription;
	public static String WIDMove_ChangeSelectionDialogTitle;
	public static String WIDMove_ChangeSelectionDialogMessage;
	public static String WIDMove_ChangeSelectionDialogArtifactsToMoveLabel;
	public static String WIDMove_ChangeSelectionDialogDependenciesLabel;
	public static String WIDMove_ChangeSelectionDialogSearchButtonText;
	public static String WIDMove_ChangeSelectionDialogSearchNoMoreHitsLabel;
	public static String WIDMove_circularDependency;
	public static String WIDMove_inreferenceToModules;
	public static String WIDMove_namespaceSplitted;
	public static String WIDMove_duplicateArtifactInSelection;
	public static String WIDMove_BuildDependencyInterrupted;
	public static String WIDMove_RefToModSelectArtifactWithNonMovableInArtifact;
	public static String WIDMove_RefToModSelectFileWithNonMovableInArtifact;
	public static String WIDMove_RefToModSelectArtifactWithNonMovableInFile;
	public static String WIDMove_RefToModSelectFileWithNonMovableInFile;
	public static String WIDMove_RefToModSelectArtifactWithNonMovableOutArtifact;
	public static String WIDMove_RefToModSelectFileWithNonMovableOutArtifact;
	public static String WIDMove_RefToModSelectArtifactWithNonMovableOutFile;
	public static String WIDMove_RefToModSelectFileWithNonMovableOutFile;
	public static String WIDMove_RefToModSelectArtifactWithInArtifact;
	public static String WIDMove_RefToModSelectFileWithInArtifact;
	public static String WIDMove_RefToModSelectArtifactWithInFile;
	public static String WIDMove_RefToModSelectFileWithInFile;
	public static String WIDMove_RefToModSelectArtifactWithOutArtifact;
	public static String WIDMove_RefToModSelectFileWithOutArtifact;
	public static String WIDMove_RefToModSelectArtifactWithOutFile;
	public static String WIDMove_RefToModSelectFileWithOutFile;
	public static String WIDMove_RefToModSelectArtifactWithInSibling;
	public static String WIDMove_RefToModSelectFileWithInSibling;
	public static String WIDMove_RefToModSelectArtifactWithOutSibling;
	public static String WIDMove_RefToModSelectFileWithOutSibling;

	/**
	 * The numeric suffixes on these keys only need to be unique. NLS gives them no order or
	 * meaning, so a gap in the numbering, or removing a middle entry, is harmless as long as each
	 * remaining field still matches its key.
	 */
	public static String ChangeParticipantHelper_0;
	public static String ChangeParticipantHelper_1;
	public static String ChangeParticipantHelper_2;
	public static String ChangeParticipantHelper_3;
	public static String ChangeParticipantHelper_4;
	public static String ChangeParticipantHelper_5;
	public static String AbstractElementLevelParticipant_0;
	public static String AbstractElementLevelParticipant_1;
	public static String AbstractFileLevelParticipant_0;
	public static String AbstractFileLevelParticipant_1;
	public static String OrganizeImportsChange_0;
	/**
	 * Error texts are loaded the same way as labels. A missing key here surfaces as the
	 * placeholder text inside an error report rather than as an exception, so a broken key can go
	 * unnoticed until that error occurs.
	 */
	public static String BaseElementChange_FileNotFound_Error;
	public static String BaseElementChange_FileNotValid_Error;
	
    public static String IMPACT_ANALYSIS_SHOW_ALL_REFERENCES_ACTION_NAME;


    public static String IMPACT_ANALYSIS_RESULTS_VIEW_CURRENT_ANALYSIS_LABEL;

    public static String IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_SECTION_LABEL;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_TEXT_PLACEHOLDER;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_SHOW_ONLY_COMPLETED_FILTER;
    
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_MORE_INFO_SECTION_TITLE;
	/**
	 * Fields ending in _HTML are loaded as ordinary strings. NLS applies no HTML escaping, so any
	 * markup reaches its consumer exactly as written in the bundle. The only transformation
	 * applied is the standard properties-file escape handling, such as backslash sequences and
	 * unicode escapes.
	 */
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_TIP_TITLE_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_OPENED_TIP_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_NO_ANALYSIS_TIP_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_REPLACED_TIP_HTML;

    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_EXPAND_ALL;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_COLLAPSE_ALL;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_SHOW_NEXT;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_SHOW_PREVIOUS;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_ANALYSIS_HISTORY;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_MARK_AS_COMPLETE;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_MARK_AS_VIEWED;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_MARK_AS_UNVIEWED;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_CLEAR_FILTER_TEXT;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_OPEN_WITH_SUBMENU;
    
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_MULTIPLE_CHANGES_LABEL;
    
    /**
     * The PROMPT and the matching value fields are looked up one by one. Each must have its own
     * key in the bundle, even when two texts are identical in a given language.
     */
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROMPT;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_RESOURCE_PROMPT;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_LOCATION_PROMPT;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_DETAILS_PROMPT;
    public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_PROMPT;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_YES_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_NO_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_PROMPT;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_DONE_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_TODO_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_COMPLETE_BUTTON;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_OPERATION_DESC_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PRIMARY_CHANGES_DESC_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_SECONDARY_CHANGES_DESC_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_FILE_CHANGE_DESC_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_ARTIFACT_CHANGE_DESC_HTML;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_LOCATION_UNAVAILABLE;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_RESOURCE_NOT_APPLICABLE;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROPERTIES_LOCATION;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROPERTIES_CHANGES;
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROPERTIES_CHANGE_DESC;
	
	
	public static String IMPACT_ANALYSIS_RESULTS_VIEW_MORE_INFORMATION_HELP_LINK_TOOLTIP;
	
	public static String MB_ELEMENT_REFERENCES_INDEX_DISABLED_ERROR_DIALOG_TITLE;
	public static String MB_ELEMENT_REFERENCES_INDEX_DISABLED_ERROR_DIALOG_MESSAGE;
	public static String MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_SEARCH_RESULT_TITLE;
	public static String MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_QUERY_IN_PROGRESS_TITLE;
	public static String MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_FILE_OCCURANCES;
	/**
	 * This is the last field before the static initializer. Because the initializer comes after
	 * every declaration and no field has its own initializer, nothing runs later to overwrite the
	 * loaded values. Keys that appear in the bundle with no field here are simply not assigned
	 * anywhere.
	 */
	public static String MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_NODE_LOCATION;
	
	
	
	
	

	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, RefactorUIPluginMessages.class);
    }
}
