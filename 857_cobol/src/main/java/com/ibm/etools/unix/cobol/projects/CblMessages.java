package com.ibm.etools.unix.cobol.projects;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the display strings for this package. Each field is filled in by reflection, so fields
 * must stay public, static, non-final and of type String. A final field cannot be assigned this
 * way, and a field of another type is not a message target. The field name is the key, which makes
 * a rename here a key rename in every properties file.
 */
public class CblMessages extends NLS {
	/**
	 * The bundle is found by class-loader resource lookup, so this must match a properties file
	 * with the same package path and base name, along with any locale variants that add a suffix
	 * to that name. If the class or package is renamed or moved, this constant and the properties
	 * files must change with it. Otherwise every field falls back to a missing-message
	 * placeholder.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.unix.cobol.projects.CblMessages";

	/**
	 * Keys are matched by exact, case-sensitive field name. When a key is missing from the bundle,
	 * NLS puts placeholder text into the field instead of leaving it null, so the mistake shows up
	 * in the UI rather than as an exception. Keys in the file with no matching field are ignored.
	 */
	public static String I_OPERATION_CANCELLED;
	/**
	 * The short text and the details text are separate keys, and each must have its own entry in
	 * the bundle. If one is missing, only that half of the message shows the placeholder.
	 */
	public static String I_OPERATION_CANCELLED_DETAILS;
	public static String E_INTERNAL_ERROR;
	public static String E_INTERNAL_ERROR_DETAILS;
	public static String E_CORE_EXCEPTION;
	public static String E_CORE_EXCEPTION_DETAILS;

	/**
	 * Same split as above: one key for the summary and one for the details shown when creating a
	 * project fails.
	 */
	public static String E_NEW_PROJECT_FAILED;
	public static String E_NEW_PROJECT_FAILED_DETAILS;

	/**
	 * Build progress and status texts. Each is a separate key, so adding a new status means adding
	 * a field here and an entry in every properties file.
	 */
	public static String BUILD_BUILDING;
	public static String BUILD_EXECUTING_BUILD_COMMAND;
	public static String BUILD_CLEANING;
	public static String BUILD_EXECUTING_BUILD_CLEAN_COMMAND;
	public static String BUILD_PUSHING_FILES;
	public static String BUILD_FILES_NOT_IN_SYNC;
	public static String BUILD_NOT_CONNECTED;
	public static String BUILD_MARKER_ERROR;

	public static String IntroPage_name;

	// Generic Message Dialog
	public static String MessageDialog_questionTitle; // "Question to User"

	// Preprocessor Configuration
	public static String PreprocessorConfigurationForm_description;
	/**
	 * Each button label has its own tooltip key. Removing or renaming one of the pair does not
	 * affect the other.
	 */
	public static String PreprocessorConfigurationForm_edit;
	public static String PreprocessorConfigurationForm_editTooltip;
	public static String PreprocessorConfigurationForm_new;
	public static String PreprocessorConfigurationForm_newTooltip;
	public static String PreprocessorConfigurationForm_remove;
	public static String PreprocessorConfigurationForm_removeTooltip;
	public static String PreprocessorConfigurationForm_up;
	public static String PreprocessorConfigurationForm_upTooltip;
	public static String PreprocessorConfigurationForm_down;
	public static String PreprocessorConfigurationForm_downTooltip;

	/**
	 * Labels for the build page of the project wizard. The names follow the page they belong to,
	 * but NLS does not care about that grouping; only the exact name counts.
	 */
	public static String ProjectWizard_BuildPage_BuildDirectory;
	public static String ProjectWizard_BuildPage_BuildCommand;
	public static String ProjectWizard_BuildPage_CleanCommand;
	public static String ProjectWizard_BuildPage_description;
	public static String ProjectWizard_BuildPage_PushOnSave;
	public static String ProjectWizard_BuildPage_PushOnSave_ToolTip;
	public static String ProjectWizard_BuildPage_PushOnBuild;
	public static String ProjectWizard_BuildPage_PushOnBuild_ToolTip;

	public static String ProjectWizard_CopybookPage_description;
	public static String ProjectWizard_progress_title;
	public static String ProjectWizard_ProjectPage_description;
	public static String ProjectWizard_ProjectPage_title;
	public static String ProjectWizard_Pulling_files_from_remote_location;

	public static String CobolWorkSetPageName;
	public static String CobolWorkSetPageDescription;

	// Model Outline
	public static String CobolContentOutlinePage_Refresh_view; // "Refresh view"

	// RSE Cobol Preferences

	public static String CobolPreferencePage_pullFromRemoteOnLocalProjectCreation;
	public static String CobolPreferencePage_pullFromRemoteOnLocalProjectCreation_tooltip;
	
	public static String CobolPreferencePage_AIXCategory_description;
	public static String CobolPreferencePage_AIXCategory_description_tooltip;

	public static String CobolPreferencePage_select_margins_description;
	public static String CobolPreferencePage_select_margins_to_display;
	public static String CobolPreferencePage_select_margins_to_display_tooltip; 
		
	public static String CobolPreferencePage_displayLeftMarginAreaA;
	public static String CobolPreferencePage_displayLeftMarginAreaA_tooltip;
	public static String CobolPreferencePage_displayLeftMarginAreaB;
	public static String CobolPreferencePage_displayLeftMarginAreaB_tooltip;
	public static String CobolPreferencePage_displayRightMarginAreaB;
	public static String CobolPreferencePage_displayRightMarginAreaB_tooltip;
	
	public static String CobolPreferencePage_sourceFormatPageDescription;
	public static String CobolPreferencePage_sourceFormatGroupDescription;
	public static String CobolPreferencePage_sourceFormatGroupDescription_tooltip;
	public static String CobolPreferencePage_sourceFormatCompat;
	public static String CobolPreferencePage_sourceFormatExtend;

	// RSE Cobol Preferences, Copybook locations
	public static String CobolPreferencePage_copybookLoc_description;
	/**
	 * Keys for the copybook location list on the preference page. The button texts and their
	 * descriptions are separate entries, matched by name and not by order.
	 */
	public static String CobolPreferencePage_copybookLoc_CICS_include_dir;
	public static String CobolPreferencePage_copybookLoc_AddXellipsesX;
	public static String CobolPreferencePage_copybookLoc_Add_a_new_copybook_location;
	public static String CobolPreferencePage_copybookLoc_EditXellipsesX;
	public static String CobolPreferencePage_copybookLoc_Edit_a_copybook_location;
	public static String CobolPreferencePage_copybookLoc_Remove;
	public static String CobolPreferencePage_copybookLoc_Remove_a_copybook_location;
	public static String CobolPreferencePage_copybookLoc_Up; 
	public static String CobolPreferencePage_copybookLoc_Move_a_copybook_location_up;
	public static String CobolPreferencePage_copybookLoc_Down; 
	public static String CobolPreferencePage_copybookLoc_Move_a_copybook_location_down;

	// RSE Cobol Preferences, Add Copybook location Dialog
	public static String CobolPreference_copybookLocDialog_Copybook_LocationXcolonX;
	public static String CobolPreference_copybookLocDialog_Specify_the_copybook_location;
	public static String CobolPreference_copybookLocDialog_BrowseXEllipsesX;
	public static String CobolPreference_copybookLocDialog_Enter_a_copybook_location;
	
	
	// Cobol default editor

	public static String CobolPreferenceDefaultEditor_description;
	public static String CobolPreferenceDefaultEditor_fileAssociationLinkToolTip;
	public static String CobolPreferenceDefaultEditor_defaultEditorLabel;
	public static String CobolPreferenceDefaultEditor_selecttEditorToolTip;
	public static String CobolPreferenceDefaultEditor_selectEditor;
	public static String CobolPreferenceDefaultEditor_overrideCheckbox;
	public static String CobolPreferenceDefaultEditor_overrideCheckboxToolTip;
	
	
	// RSE Cobol Preferences, Templates

	public static String CobolPreferencePageTemplate_Cobol_source_file; // "Cobol source file"
	public static String CobolPreferencePageTemplate_Cobol_copybook_file; // "Cobol copybook file"
	public static String CobolPreferencePageTemplate_Configure_code_templates_for_new_files; // "Configure code templates for new files"
	public static String CobolPreferencePageTemplate_DescriptionXcolonX; // "Description:"
	public static String CobolPreferencePageTemplate_ContentXcolonX; // "Content:"
	public static String CobolPreferencePageTemplate_NewXellipsesX;
	public static String CobolPreferencePageTemplate_Create_a_new_template; // "Create a new template"
	public static String CobolPreferencePageTemplate_EditXellipsesX;
	public static String CobolPreferencePageTemplate_Modify_the_selected_template; // "Modify the selected template"
	public static String CobolPreferencePageTemplate_Remove; // "Remove"
	public static String CobolPreferencePageTemplate_Remove_the_selected_template; // "Remove the selected template"
	public static String CobolPreferencePageTemplate_ImportXellipsesX;
	public static String CobolPreferencePageTemplate_Import_templates_from_a_file; // "Import templates from a file"
	public static String CobolPreferencePageTemplate_ExportXellipsesX;
	public static String CobolPreferencePageTemplate_The_description_of_the_selected_template; // "The description of the selected template
	public static String CobolPreferencePageTemplate_The_content_of_the_selected_template; // "The content of the selected template."
	public static String CobolPreferencePageTemplate_Export_the_selected_template_to_a_file; // "Export the selected template to a file"
	public static String CobolPreferencePageTemplate_Export_AllXellipsesX;
	public static String CobolPreferencePageTemplate_Export_the_templates_to_a_file;
	public static String CobolPreferencePageTemplate_Edit_Cobol_File_Template; // "Edit Cobol File Template"
	public static String CobolPreferencePageTemplate_New_Cobol_File_Template; // "New Cobol File Template"

	// RSE Cobol Preferences, Template Variable Dialog
	public static String CobolPreferenceTemplateVariableDialog_Cobol_Template_Variable; // "Cobol Template Variable"
	public static String CobolPreferenceTemplateVariableDialog_Select_a_template_variable_to_insert; // "Select a template variable to insert"
	public static String CobolPreferenceTemplateVariableDialog_VariableColumnTitle; // "Variable"
	public static String CobolPreferenceTemplateVariableDialog_DescriptionColumnTitle; // "Description"
	public static String CobolPreferenceTemplateVariableDialog_The_dollar_symbol; // "The dollar symbol."
	public static String CobolPreferenceTemplateVariableDialog_The_name_of_this_file; // "The name of this file."
	public static String CobolPreferenceTemplateVariableDialog_The_current_date; // "The current date."
	public static String CobolPreferenceTemplateVariableDialog_The_current_time; // "The current time."
	public static String CobolPreferenceTemplateVariableDialog_The_current_year; // "The current year."
	public static String CobolPreferenceTemplateVariableDialog_Your_user_name; // "Your user name."

	// RSE Cobol Preferences, Template Dialog
	public static String CobolPreferenceTemplateDialog_Specify_the_file_type; // "Specify the file type:"
	public static String CobolPreferenceTemplateDialog_File_typeXcolonX; // "File type:"
	public static String CobolPreferenceTemplateDialog_Copybook; // "Copybook"
	public static String CobolPreferenceTemplateDialog_Source_file; // "Source file"
	public static String CobolPreferenceTemplateDialog_Insert_variableXellipsesX; // "Insert variable..."
	public static String CobolPreferenceTemplateDialog_Choose_a_variable_to_insert; // "Choose a variable to insert"
	public static String CobolPreferenceTemplateDialog_NameXcolonX; // "Name:"
	public static String CobolPreferenceTemplateDialog_Enter_a_name_for_the_template; // "Enter a name for the template."
	public static String CobolPreferenceTemplateDialog_DescriptionXcolonX; // "Description:"
	public static String CobolPreferenceTemplateDialog_Enter_a_description_for_the_template; // "Enter a description for the template."
	public static String CobolPreferenceTemplateDialog_ContentXcolonX; // "Content:"
	public static String CobolPreferenceTemplateDialog_Enter_the_template_text; // "Enter the template text."

	// RSE Cobol Preferences, Template Manager
	public static String CobolPreferenceTemplateManager_Default_Cobol_copybook_template; // "Default Cobol copybook template"

	public static String CobolPreferenceTemplateManager_Default_Cobol_source_template; // "Default Cobol source template"
	public static String CobolPreferenceTemplateManager_Batch_Cobol_source_template;
	public static String CobolPreferenceTemplateManager_CICSProgram_Cobol_source_template;
	public static String CobolPreferenceTemplateManager_DB2_Cobol_source_template;

	// RSE Cobol Preferences, Template Import/Export
	public static String CobolTemplateImportExport_The_file_already_existsXperiodX; // "The file already exists."
	public static String CobolTemplateImportExport_Import_Templates; // "Import Templates"
	public static String CobolTemplateImportExport_Reading_Templates; // "Reading Templates"
	public static String CobolTemplateImportExport_Overwrite_the_fileXquestionX; // "Overwrite the file?"
	public static String CobolTemplateImportExport_Save_templates; // "Save Templates"

	// RSE Cobol Preferences, Template Set
	public static String CobolTemplateSet_Missing_required_attributes; // "Missing required attributes for"

	// New Cobol File Wizard
	public static String NewCobolFileWizard_Cobol_file; // "Cobol File"
	public static String NewCobolFileWizard_Create_a_remote_Cobol_source_or_Cobol_copybook_file; // "Create a remote Cobol source or Cobol copybook file"

	// New Cobol file Wizard Page
	public static String NewCobolFileWizardPage_A_file_with_the_same_name_already_exists; // "A file with the same name already exists"
	public static String NewCobolFileWizardPage_BrowseXellipsesX; // "Browse..."
	public static String NewCobolFileWizardPage_Cobol_copybook; // "Cobol copybook"
	public static String NewCobolFileWizardPage_Cobol_source; // "Cobol source"

	public static String NewCobolFileWizardPage_ConfigureXellipsesX; // "Configure..."
	public static String NewCobolFileWizardPage_Content; // "Content:"
	public static String NewCobolFileWizardPage_CreateXcommaX_modify_and_remove_templates; // "Create, modify, and remove templates"
	public static String NewCobolFileWizardPage_File_nameXcolonX; // "File name:"
	public static String NewCobolFileWizardPage_Folder_selection; // "Folder selection"
	public static String NewCobolFileWizardPage_Initialize_the_file_content_from_a_template; // "Initialize the file content from a
	// template:"
	public static String NewCobolFileWizardPage_Location; // "&Location:"
	public static String NewCobolFileWizardPage_Select_a_folder_to_contain_the_file; // "Select a folder to contain the file"
	public static String NewCobolFileWizardPage_Select_a_template_to_use; // "Select a template to use"
	public static String NewCobolFileWizardPage_Select_or_enter_a_file_extension; // "Select or enter a file extension"
	public static String NewCobolFileWizardPage_Select_the_type_of_file_to_create; // "Select the type of file to create"
	public static String NewCobolFileWizardPage_Specify_the_file_extension_of_the_file; // "Specify the file extension of the file"
	public static String NewCobolFileWizardPage_Specify_the_name_of_the_file_to_create; // "Specify the name of the file to create"
	public static String NewCobolFileWizardPage_Source_folderXcolonX; // "&Source folder:"
	public static String NewCobolFileWizardPage_Templates; // "&Templates:"
	public static String NewCobolFileWizardPage_The_content_of_the_selected_template; // "The content of the selected template"
	public static String NewCobolFileWizardPage_The_name_of_the_folder_to_contain_the_file; // "The name of the folder to contain the file"
	public static String NewCobolFileWizardPage_Type; // "&Type:"

	// NewCobolProjectsWizard
	public static String NewCobolProjectsWizard_task; // Creating the Cobol project ... Please wait ...

	public static String NewCobolProjectWizardPage_A_project_name_must_be_specified; // "A project name must be specified";
	/**
	 * The placeholder in this text is filled only when it is passed through NLS.bind with the
	 * project name as the argument. If the field is used directly, the braces appear in the
	 * message as they are.
	 */
	public static String NewCobolProjectWizardPage_A_project_with_the_name_already_exists; // "A project with the name {0} already exists";
	public static String NewCobolProjectWizardPage_AIX_Cobol_Project; // "AIX Cobol Project";
	public static String NewCobolProjectWizardPage_Create_a_new_project_for_developing_Cobol_on_AIX; // "Create a new project for developing
	// Cobol on AIX";
	public static String NewCobolProjectWizardPage_Project_nameXcolonX; // "Project name:";

	// OpenCopybookAction
	public static String OpenCopybookAction_Browse; // "Browse"
	public static String OpenCopybookAction_Browse_the_copybook_file; // "Browse the copybook file"

	public static String OpenCopybookAction_Copybook; // "Cobol Copybook"
	public static String OpenCopybookAction_Edit; // "Edit"
	public static String OpenCopybookAction_Edit_the_copybook_file; // "Edit the copybook file"

	//Preference preprocessor definitions
	public static String CobolPreferencePreprocessorDefinitions_argumentsInsertVariable;
	public static String CobolPreferencePreprocessorDefinitions_argumentsInsertVariableToolTip;
	public static String CobolPreferencePreprocessorDefinitions_argumentsLabel;
	public static String CobolPreferencePreprocessorDefinitions_argumentsToolTip;
	public static String CobolPreferencePreprocessorDefinitions_commandBrowse;
	public static String CobolPreferencePreprocessorDefinitions_commandBrowseToolTip;
	public static String CobolPreferencePreprocessorDefinitions_commandLabel;
	public static String CobolPreferencePreprocessorDefinitions_commandToolTip;
	public static String CobolPreferencePreprocessorDefinitions_description;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariable;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariableAdd;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariableAddToolTip;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariableName;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariableRemove;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariableRemoveToolTip;
	public static String CobolPreferencePreprocessorDefinitions_environmentVariableValue;
	public static String CobolPreferencePreprocessorDefinitions_nameLabel;
	public static String CobolPreferencePreprocessorDefinitions_nameToolTip;
	public static String CobolPreferencePreprocessorDefinitions_outputFile; 
	public static String CobolPreferencePreprocessorDefinitions_outputFileInsertVariable;
	public static String CobolPreferencePreprocessorDefinitions_outputFileInsertVariableToolTip;
	public static String CobolPreferencePreprocessorDefinitions_outputFileToolTip;
	public static String CobolPreferencePreprocessorDefinitions_removeDefinition;
	public static String CobolPreferencePreprocessorDefinitions_removeDefinitionToolTip;
	public static String CobolPreferencePreprocessorDefinitions_valuesGroupLabel;
	//Preferences preprocessor dialog
	public static String CobolPreferencePreprocessorDialog_enabled;
	public static String CobolPreferencePreprocessorDialog_enabledTooltip;
	public static String CobolPreferencePreprocessorDialog_errorConfigurationUnique;
	public static String CobolPreferencePreprocessorDialog_errorSpecifyConfigurationName;
	public static String CobolPreferencePreprocessorDialog_errorSpecifyFilter;
	public static String CobolPreferencePreprocessorDialog_errorSpecifyOutputFilename;
	public static String CobolPreferencePreprocessorDialog_filter;
	public static String CobolPreferencePreprocessorDialog_FilterFieldTooltip;
	public static String CobolPreferencePreprocessorDialog_FilterTooltip;
	public static String CobolPreferencePreprocessorDialog_nameTooltip;
	public static String CobolPreferencePreprocessorDialog_preprocessorConfiguration;

	//Preferences environment variable
	public static String CobolPreferencePreprocessorEnvVarDialog_name;
	public static String CobolPreferencePreprocessorEnvVarDialog_nameToolTip;
	public static String CobolPreferencePreprocessorEnvVarDialog_title;
	public static String CobolPreferencePreprocessorEnvVarDialog_value;
	public static String CobolPreferencePreprocessorEnvVarDialog_valueToolTip;

	//Preferences preprocessor run configurations
	public static String CobolPreferencePreprocessorRunConfigurations_addConfiguration;
	public static String CobolPreferencePreprocessorRunConfigurations_addConfigurationToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_addDefinition;
	public static String CobolPreferencePreprocessorRunConfigurations_addDefinitionToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_configurationValues;
	public static String CobolPreferencePreprocessorRunConfigurations_definitionsGroupLabel;
	public static String CobolPreferencePreprocessorRunConfigurations_description;
	public static String CobolPreferencePreprocessorRunConfigurations_down;
	public static String CobolPreferencePreprocessorRunConfigurations_downToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_linkPreprocessorDefinitionsToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_name;
	public static String CobolPreferencePreprocessorRunConfigurations_nameToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_remoteConfigurationToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_removeConfiguration;
	public static String CobolPreferencePreprocessorRunConfigurations_removeDefinition;
	public static String CobolPreferencePreprocessorRunConfigurations_removeDefinitionToolTip;
	public static String CobolPreferencePreprocessorRunConfigurations_up;
	public static String CobolPreferencePreprocessorRunConfigurations_upToolTip;
	
	//Preferences preprocessors
	public static String CobolPreferencePreprocessors_Add;
	public static String CobolPreferencePreprocessors_AddToolTip;
	//Preferences Variables dialog
	public static String CobolPreferencePreprocessorVariablesDialog_basefilenameToolTip;
	public static String CobolPreferencePreprocessorVariablesDialog_description;
	public static String CobolPreferencePreprocessorVariablesDialog_filelocationToolTip;
	public static String CobolPreferencePreprocessorVariablesDialog_filenameToolTip;
	public static String CobolPreferencePreprocessorVariablesDialog_selectVariable;
	public static String CobolPreferencePreprocessorVariablesDialog_title;
	public static String CobolPreferencePreprocessorVariablesDialog_variable;

	// Preprocessor mappings property page

	public static String CobolPropertyPagePreprocessorMappings_description;
	public static String CobolPropertyPagePreprocessorMappings_filterToolTip;
	
	// ConvertToIBMCobolWizard Main wizard and Pages
	
	public static String RESID_CONVERT_TO_IBM_COBOL_OPTIONS_PAGE_TITLE;
	public static String RESID_CONVERT_TO_IBM_COBOL_OPTIONS_PAGE_DESCRIPTION;

	/** Wizard Title: "Convert to IBM Cobol" */
	public static String RESID_CONVERT_TO_IBM_COBOL;
	/** Label for Source file: "&Source File:" */
	public static String RESID_CONVERT_TO_IBM_COBOL_ORIGINAL_RESOURCE_LABEL;
	/** Label for Target Resource: "&Target File:" */
	public static String RESID_CONVERT_TO_IBM_COBOL_TARGET_RESOURCE_LABEL;
	public static String RESID_CONVERT_TO_IBM_COBOL_TARGET_RESOURCE_TOOLTIP;
	/** Label for inserting a variable: "&Insert Variable" */
	public static String RESID_CONVERT_TO_IBM_COBOL_INSERT_VARIABLE;
	/** Label for source format: "Source &Format:" */
	public static String RESID_CONVERT_TO_IBM_COBOL_INPUT_FILE_FORMAT;
	/** Label for Output format: "Target F&ormat:" */
	public static String RESID_CONVERT_TO_IBM_COBOL_OUTPUT_FILE_FORMAT;
	/** Compat Format: "COMPAT" */
	public static String RESID_CONVERT_TO_IBM_COBOL_COMPAT;
	/** Extended format: "EXTEND" */
	public static String RESID_CONVERT_TO_IBM_COBOL_EXTENDED;
	/** Free format: "FREE" */
	public static String RESID_CONVERT_TO_IBM_COBOL_FREE;
	/** Check box for strip sequence numbers: "Remove &sequence numbers" */
	public static String RESID_CONVERT_TO_IBM_COBOL_STRIP_SEQUENCE_NUMBERS;
	/** Label for the tab settings group */
	public static String RESID_CONVERT_TO_IBM_COBOL_TABS_GROUP_LABEL;
	/** radio button for specifying tabs by width: "Specify tabs by wi&dth" */
	public static String RESID_CONVERT_TO_IBM_COBOL_SPECIFY_TABS_BY_WIDTH;
	/** label for tab width field: "&Spaces per tab:" */
	public static String RESID_CONVERT_TO_IBM_COBOL_TAB_WIDTH_LABEL;
	/** radio button specifying tabs as tab stops: "&Specify tab stops" */
	public static String RESID_CONVERT_TO_IBM_COBOL_SPECIFY_TAB_STOPS;
	/** label for tab stops string: "&Tab Stops: */
	public static String RESID_CONVERT_TO_IBM_COBOL_TAB_STOPS_LABEL;
	/** Check box for shift to area B: "Shift &content to area B" */
	public static String RESID_CONVERT_TO_IBM_COBOL_SHIFT_TO_AREA_B;
	/** Check box for add fix flags: "&Mark unsupported Cobol elements" */
	public static String RESID_CONVERT_TO_IBM_COBOL_ADD_FIX_TAGS;
	/** check box for convert copybooks: "&Fix embedded copybooks" */
	public static String RESID_CONVERT_TO_IBM_COBOL_CONVERT_COPYBOOKS;
	/** Label for target copybook directory: "Fix&ed copybook directory" */
	public static String RESID_CONVERT_TO_IBM_COBOL_TARGET_COPYBOOK_DIRECTORY;
	/** Check box for moving indicators: "&Move indicator area characters to flag column" */
	public static String RESID_CONVERT_TO_IBM_COBOL_MOVE_INDICATORS;
	/** Title for copybooks page: "Copybook Paths" */
	public static String RESID_CONVERT_TO_IBM_COBOL_INCLUDE_PATHS_TITLE;
	/** Description for copybooks page: Select directories for copybooks" */
	public static String RESID_CONVERT_TO_IBM_COBOL_INCLUDE_PATHS_DESCRIPTION;
	
	/** Title for SCU version page : "Source conversion Utility Version" */
	public static String RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_PAGE_TITLE;
	
	/** Description for SCU version page: "Use Enhanced Source Conversion utility? */
	
	public static String RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_PAGE_DESCRIPTION;
	/** Label on SCU version page: "Use Enhanced Source Conversion Utility:" */
	public static String RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_PAGE_LABEL;
	/** Use Enhanced SCU version */
	public static String RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_USE_ENHANCED_SCU;
	/** Use older SCU version */
	public static String RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_USE_OLDER_SCU;
	
	/** Title for file names page "Conversion File Names" */
	public static String RESID_CONVERT_TO_IBM_COBOL_FILE_NAMES_PAGE_TITLE;
	
	/** Description for file names page:
	 * Modify names of output files if necessary.
	 * If no output filename is specified, then the output file will have the same name as the input file.
	 * ${basefilename} will be replaced with the name of the input file.
	 */
	public static String RESID_CONVERT_TO_IBM_COBOL_FILE_NAMES_PAGE_DESCRIPTION;
	
	/**
	 * Validation messages for tab-stop and copybook-directory input. Like every other field here,
	 * each one is a plain string unless a caller formats it.
	 */
	public static String MSG_NONNUMERIC_TAB_STOPS;
	public static String MSG_TOO_FEW_TAB_STOPS;
	public static String MSG_TAB_STOPS_ERROR;
	public static String MSG_COPYBOOK_DIRECTORY_CANNOT_BE_BLANK;
	public static String MSG_SCU_NOTFOUND;
	
	public static String CobolSourceConversionUtility;
	
	/**
	 * Tooltips for the source conversion options. Declaration order does not matter to NLS, since
	 * each field is looked up by its own name.
	 */
	public static String CobolSourceConversionUtility_OutputFileInsertVariableTooltip;
	/** Tooltip for checkbox to strip sequence numbers */
	public static String CobolSourceConversionUtility_StripSequenceNumbersTooltip;
	/** Tooltip for checkbox to shift code to area b */
	public static String CobolSourceConversionUtility_IndentToAreaBTooltip;
	/** tooltip for checkbox to move indicators to flag column */
	public static String CobolSourceConversionUtility_MoveIndicatorsTooltip;
	/** tooltip for checkbox to mark unsupported features */
	public static String CobolSourceConversionUtility_AddFixCodesTooltip;
	/** tooltip for checkbox to convert coybooks */
	public static String CobolSourceConversionUtility_ConvertCopybooksTooltip;
	/** tooltip for field specifying fixed copybook directory */
	public static String CobolSourceConversionUtility_TargetCopybookDirectoryTooltip;
	/** tooltip for button browsing to select copybook directory */
	public static String CobolSourceConversionUtility_TargetCopybookBrowseTooltip;
	/** tooltip for selecting compat input format */
	public static String CobolSourceConversionUtility_CompatInputFormatTooltip;
	/** tooltip for selecting extended input format */
	public static String CobolSourceConversionUtility_ExtendedInputFormatTooltip;
	/** Tooltip for selecting free input format */
	public static String CobolSourceConversionUtility_FreeInputFormatTooltip;
	/** tooltip for selecting compat output format */
	public static String CobolSourceConversionUtility_CompatOutputFormatTooltip;
	/** tootip for selecting extended output format */
	public static String CobolSourceConversionUtility_ExtendedOutputFormatTooltip;
	/** tooltip for selecting tabs by width */
	public static String CobolSourceConversionUtility_SpecifyTabsByWidthTooltip;
	
	/** Tooltip for  selecting tab stops */
	public static String CobolSourceConversionUtility_SpecifyTabStopsTooltip;
	
	/** Tooltip for tab stops text field */
	public static String CobolSourceConversionUtility_TabStopsTextTooltip;
	
	/** Tootlip for browse copybook location */
	public static String CobolSourceConversionUtility_BrowseCopybookLocationTooltip;
	
 // ConvertToIBMCobolJob
	public static String ConvertToIBMCobolJob_RunningSCU; 
	
	// ===============================================
	// End of Convert to IBM Cobol Messages
	// ===============================================
	/**
	 * constructor
	 */
	private CblMessages() {
	}

	/*
	 * static initializer from bundle
	 */
	static {
		// Runs once, when the class is first loaded. NLS reads the properties bundle named by
		// BUNDLE_NAME for the current locale and assigns each value to the public static String
		// field whose name matches its key. Until this finishes, every field below is null. Any
		// code that reads a field first causes the class to load, so no separate setup call is
		// needed.
		NLS.initializeMessages(BUNDLE_NAME, CblMessages.class);
	}

}
