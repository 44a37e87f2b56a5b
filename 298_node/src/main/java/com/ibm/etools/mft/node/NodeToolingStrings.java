/*
 * Holds the tooling's user-visible text as public static String fields that the Eclipse NLS
 * library fills from a properties resource bundle when the class is first initialized. The static
 * initializer passes the bundle base name and this class to NLS.initializeMessages, which matches
 * each properties key to the field with the same name and stores that key's value there. Callers
 * either read the fields directly or pass a field name as a string to getField. getField finds the
 * field by reflection and returns its value, or returns the name wrapped in exclamation marks when
 * no field matches or the read fails.
 */
package com.ibm.etools.mft.node;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Final, with a private constructor, so the class is never instantiated or subclassed. Its only
 * state is the static String fields below, which the NLS loader assigns during class
 * initialization. That initialization runs on the first read of any of these fields, so a caller
 * never sees them before loading has been attempted.
 */
final public class NodeToolingStrings extends NLS {
	/**
	 * Base name of the properties bundle, written in dotted form like a class name. The NLS loader
	 * resolves it to a properties file on the classpath and tries locale-suffixed variants for
	 * translations. If this value changes and the file is not moved to match, no field gets its
	 * text from the bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.node.nodetoolingStrings"; //$NON-NLS-1$

	//PluginNodeBuilder messages
	public static String PluginNodeBuilder_msg_generated;
	/**
	 * Each field name is also a key in the bundle. The loader assigns values by exact,
	 * case-sensitive name, so a field renamed here without the same change to its key in the
	 * properties file no longer receives its text.
	 */
	public static String PluginNodeBuilder_msg_propUsage;
	public static String PluginNodeBuilder_msg_bePreserved;
	public static String PluginNodeBuilder_msg_notPreserved;
	/**
	 * The exception_ keys are stored as plain strings. This class does no formatting, so any
	 * placeholders in their values must be filled by the caller, for example with NLS.bind.
	 */
	public static String PluginNodeBuilder_exception_catName;
	public static String PluginNodeBuilder_exception_folderCreate;
	public static String PluginNodeBuilder_exception_readProject;
	public static String PluginNodeBuilder_exception_helpCreate;
	public static String PluginNodeBuilder_exception_palette;
	public static String PluginNodeBuilder_exception_loadStream;
	public static String PluginNodeBuilder_exception_closeStream;
	public static String PluginNodeBuilder_exception_getContents;
	public static String PluginNodeBuilder_exception_parseXML;
	public static String PluginNodeBuilder_exception_parseHelp;
	public static String PluginNodeBuilder_exception_readNode;
	public static String PluginNodeBuilder_exception_removingNode;
	public static String PluginNodeBuilder_exception_movingNode;
	public static String PluginNodeBuilder_exception_readProps;
	public static String PluginNodeBuilder_exception_writeProps;
	public static String PluginNodeBuilder_exception_writeIcon;
	/**
	 * The title and the question are separate keys, so a dialog that shows both has to read two
	 * fields.
	 */
	public static String PluginNodeBuilder_titleOverwrite;
	public static String PluginNodeBuilder_questionOverwrite;
	public static String PluginNodeBuilder_titleInformation;
	public static String PluginNodeBuilder_didNotOverwrite;

	/**
	 * This field sits between the builder and marker groups, but the grouping and comments in this
	 * class have no effect on loading, which works by field name alone.
	 */
	public static String MessageNodeRefactor_errorTitle;

	//PluginNodeMarkers messages
	public static String PluginNodeMarkers_notInRoot;
	/**
	 * Nothing in this class ties a key to a marker type or severity; it only supplies the text.
	 */
	public static String PluginNodeMarkers_invalidChar;
	public static String PluginNodeMarkers_readOnly;
	public static String PluginNodeMarkers_opposite;
	public static String PluginNodeMarkers_references;
	public static String PluginNodeMarkers_esqlUnmatched;
	public static String PluginNodeMarkers_mappingFile;
	public static String PluginNodeMarkers_dupProps;
	public static String PluginNodeMarkers_configWithEditor;

	//PluginNodeEditor messages
	public static String PluginNodeEditor_pageOne_title;
	/**
	 * Editor keys use underscores as path separators, as in pageOne_addButton. Java field names
	 * cannot contain dots, so the matching bundle keys must use the same underscore form or they
	 * never match a field.
	 */
	public static String PluginNodeEditor_pageOne_header;
	public static String PluginNodeEditor_pageOne_message;
	public static String PluginNodeEditor_pageOne_addButton;
	public static String PluginNodeEditor_pageOne_removeButton;
	public static String PluginNodeEditor_pageOne_inTerminalsLabel;
	public static String PluginNodeEditor_pageOne_outTerminalsLabel;
	public static String PluginNodeEditor_pageOne_dynamicInputTerminalsLabel;
	public static String PluginNodeEditor_pageOne_dynamicOutputTerminalsLabel;
	/**
	 * The add dialog's description and prompt are two separate keys, read independently by
	 * whatever builds that dialog.
	 */
	public static String PluginNodeEditor_pageOne_addDialog_description;
	public static String PluginNodeEditor_pageOne_addDialog_prompt;
	/**
	 * dupError, emptyError and charError are separate texts; the caller decides which validation
	 * failure applies, and this class performs no checks of its own.
	 */
	public static String PluginNodeEditor_pageOne_dupError;
	public static String PluginNodeEditor_pageOne_emptyError;
	public static String PluginNodeEditor_pageOne_charError;
	public static String PluginNodeEditor_pageOne_errorTitle;
	public static String PluginNodeEditor_pageOne_newInputTerminal;
	public static String PluginNodeEditor_pageOne_newOutputTerminal;
	public static String PluginNodeEditor_pageOne_addMenuItem;
	public static String PluginNodeEditor_pageOne_deleteMenuItem;
	public static String PluginNodeEditor_pageOne_renameMenuItem;

	/**
	 * From here on, the pageTwo_ prefix applies to the next editor page; only the name prefix
	 * separates it from the pageOne_ group.
	 */
	public static String PluginNodeEditor_pageTwo_title;
	public static String PluginNodeEditor_pageTwo_createAttributeGroupButton;
	public static String PluginNodeEditor_pageTwo_createAttributeButton;
	public static String PluginNodeEditor_pageTwo_createComplexButton;
	public static String PluginNodeEditor_pageTwo_deleteButton;
	public static String PluginNodeEditor_pageTwo_createAttributeGroupMenuItem;
	public static String PluginNodeEditor_pageTwo_createComplexMenuItem;
	public static String PluginNodeEditor_pageTwo_createAttributeMenuItem;
	public static String PluginNodeEditor_pageTwo_removeMenuItem;
	public static String PluginNodeEditor_pageTwo_renameMenuItem;
	public static String PluginNodeEditor_pageTwo_hierarchyHeader;
	public static String PluginNodeEditor_pageTwo_propertiesHeader;
	public static String PluginNodeEditor_pageTwo_propertiesMessage;
	public static String PluginNodeEditor_pageTwo_defaultError;
	/**
	 * The invalidCompiler and invalidEditor messages each come as a pair, a Title key plus a body
	 * key, so each title and its text can be translated separately.
	 */
	public static String PluginNodeEditor_pageTwo_properties_invalidCompilerTitle;
	public static String PluginNodeEditor_pageTwo_properties_invalidCompiler;
	public static String PluginNodeEditor_pageTwo_properties_invalidEditorTitle;
	public static String PluginNodeEditor_pageTwo_properties_invalidEditor;

	public static String PluginNodeEditor_pageTwo_propertiesGroup_useDefaults;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_inputNode;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_type;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_builtin;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_custom;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_enum;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_addButton;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_importButton;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_clearButton;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_removeButton;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_mandatory;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_configurable;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_hide;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_readOnly;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_customizeButton;
	/**
	 * The four enum error keys (dup, empty, space and char) are independent texts, each chosen by
	 * the caller's own validation.
	 */
	public static String PluginNodeEditor_pageTwo_propertiesGroup_dupEnumError;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_emptyEnumError;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_spaceEnumError;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_charEnumError;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_enumErrorTitle;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_addMenuItem;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_renameMenuItem;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_deleteMenuItem;
	public static String PluginNodeEditor_pageTwo_propertiesGroup_newEnumValue;

	public static String PluginNodeEditor_pageTwo_valuesGroup_value;
	public static String PluginNodeEditor_pageTwo_valuesGroup_compiler;
	public static String PluginNodeEditor_pageTwo_valuesGroup_editor;

	/**
	 * The built-in types are nine numbered keys, type1 through type9. Nothing here gathers them
	 * into an array, so code that needs them in order must either name each field or build each
	 * name, such as "PluginNodeEditor_pageTwo_builtIn_type" + 3, and pass it to getField.
	 */
	public static String PluginNodeEditor_pageTwo_builtIn_type1;
	public static String PluginNodeEditor_pageTwo_builtIn_type2;
	public static String PluginNodeEditor_pageTwo_builtIn_type3;
	public static String PluginNodeEditor_pageTwo_builtIn_type4;
	public static String PluginNodeEditor_pageTwo_builtIn_type5;
	public static String PluginNodeEditor_pageTwo_builtIn_type6;
	public static String PluginNodeEditor_pageTwo_builtIn_type7;
	public static String PluginNodeEditor_pageTwo_builtIn_type8;
	public static String PluginNodeEditor_pageTwo_builtIn_type9;

	public static String PluginNodeEditor_pageTwo_moreOptionsGroup_name;
	public static String PluginNodeEditor_pageTwo_moreOptionsGroup_description;

	public static String PluginNodeEditor_pageTwo_pdHelpGroup_name;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadio;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadioWarning;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_showPDHelpRadio;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_titleGroupName;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_titlePrompt;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_descriptionGroupName;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_descriptionInstructions;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_contentAssistTip;
	/**
	 * The template text is loaded like any other value, so any placeholders it holds are filled by
	 * whatever code uses it, not here.
	 */
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_descriptionTemplateText;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_descriptionEmptyErrorMsg;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_previewButton;
	
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_infoCenterLinkGroupName;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksPrompt;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_addHelpLinkButton;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_editHelpLinkButton;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_removeHelpLinkButton;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_testHelpLinkButton;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_moveHelpLinkUpButton;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_moveHelpLinkDownButton;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksAddDialogName;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksEditDialogName;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksDialogLabelPrompt;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksDialogHrefPrompt;
	public static String PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksDialogExample;

	/**
	 * Progress-monitor labels and error-dialog titles share this group; save and load each have
	 * their own keys.
	 */
	public static String PluginNodeEditor_monitor_save;
	public static String PluginNodeEditor_monitor_saveAs;
	public static String PluginNodeEditor_errorTitle_save;
	public static String PluginNodeEditor_errorTitle_load;
	public static String PluginNodeEditor_errorMessage_load;

	public static String PluginNodeEditor_updateConflict_title;
	public static String PluginNodeEditor_updateConflict_message;

	public static String PluginNodeEditor_basicGroup;

	/**
	 * Wizard titles, page titles and page descriptions are separate keys, one per visible string.
	 */
	public static String NewPluginNodeProjectWizard_title;
	public static String NewPluginNodeProjectPageOne_title;
	public static String NewPluginNodeProjectPageOne_description;
	public static String NewPluginNodeProjectPageOne_categoryPrompt;
	public static String NewPluginNodeProjectPageOne_category_inFieldHelp;
	public static String NewPluginNodeProjectPageOne_idError;

	public static String NewPluginNodeProjectWizard_error_creating;
	public static String NewPluginNodeProjectWizard_error_loadingPDE;
	
	// Add New Plugin Node from existing Node (Quick Wizard)
	public static String NewPluginNodeQuickWizard_clonedNodeExistsMessage;
	/**
	 * These fields are declared in sorted order, but that order does not matter to the loader,
	 * which matches by name.
	 */
	public static String NewPluginNodeQuickWizard_clonedNodeExistsTitle;
	public static String NewPluginNodeQuickWizard_Progress_CreateClonedNode;
	public static String NewPluginNodeQuickWizard_Progress_ExportClonedNode;
	public static String NewPluginNodeQuickWizard_Progress_GenerateClonedNode;
	public static String NewPluginNodeQuickWizard_Progress_InstallClonedNodePlugin;
	public static String NewPluginNodeQuickWizard_Progress_PackageClonedNode;
	public static String NewPluginNodeQuickWizard_title;
	public static String NewPluginNodeQuickWizardPageOne_title;
	public static String NewPluginNodeQuickWizardPageOne_description;
	public static String NewPluginNodeQuickWizardPageOne_underscoreErrorMessage;
	// Add New Plugin Node from existing Node (Quick Wizard)

	public static String selectExistingCategory;
	/**
	 * These names carry no prefix, so they share one namespace with every other field; the class
	 * cannot declare the same field name twice, so each name maps to exactly one value.
	 */
	public static String typeNewCategory;
	public static String newCategoryDesc;

	public static String NewPluginNodeWizard_title;
	public static String NewPluginNodeWizardPageOne_title;
	public static String NewPluginNodeWizardPageOne_description;
	public static String NewPluginNodeWizardPageOne_error_members;
	public static String NewPluginNodeWizardPageOne_error_duplicate;

	/**
	 * The BundleSymbolicName keys are set from the same bundle as the rest; their capitalised form
	 * must match the properties keys exactly.
	 */
	public static String BundleSymbolicNameString;
	public static String BundleSymbolicNameResolver;
	public static String BundleSymbolicNameAttribute;
	public static String BundleSymbolicNameFixDone;
	public static String BundleSymbolicNameFixTitle;

	/**
	 * Short, unprefixed names like these are the easiest to pass to getField as plain strings,
	 * such as getField("pluginId").
	 */
	public static String udnInfo;
	public static String categoryId;
	public static String categoryName;
	public static String createJavaProject;
	public static String pluginId;
	public static String pluginInfo;
	public static String pluginVersion;
	public static String pluginName;
	public static String pluginProvider;
	public static String projectName;

	public static String basics;

	public static String entryName;
	public static String tooltip;
	public static String icons;
	public static String smallIcon;
	public static String largeIcon;
	public static String browse;
	public static String implementsWithFlow;
	public static String implementsWithNode;
	public static String displayName;
	public static String importFromFS;
	public static String importFromWS;
	
	/**
	 * These fields are used only as loaded values; changing the text means editing the properties
	 * file, not this class.
	 */
	public static String warningIconChange;
	
	public static String nodeTemplate;
	public static String useNodeTemplate;
	public static String useInputNodeTemplate;
	public static String useOutputNodeTemplate;
	
	public static String addAdditionalTabsGroup;
	public static String addPolicyTab;
	

	public static String renameCategoryTitle;
	public static String renameCategoryMessage;
	
	/**
	 * Job names and error texts for code generation; none of them is formatted here.
	 */
	public static String codeGenJobName;
	public static String errorGenerateCompileContent;
	public static String errorCompilingMessageSet;
    /**
     * These lines are indented with spaces rather than tabs; the whitespace has no effect on how
     * the fields are declared or loaded.
     */
    public static String error;
    public static String errorCanNotRenameWhenInstalled;
    public static String errorCompilingGeneratedBAR;
    
    public static String unknownLabel;
    
    /**
     * The palette editor's labels, actions and error texts are grouped here under plain,
     * unprefixed names.
     */
    public static String categoryLabelInPaletteEditor;
    public static String groupName;
    public static String deleteGroup;
    public static String addGroup;
    public static String details;
    public static String errorDefaultGroupCanNotBeDeleted;
    public static String errorGroupNotEmpty;
    public static String unknownGroupLabel;
    public static String moveDown;
    public static String moveUp;
    public static String warning;
    public static String warningPaletteResourceChanged;

    /**
     * The error_ names use lower case with underscores; only an exact, case-sensitive match with a
     * bundle key gives them a value.
     */
    public static String error_category_id_empty;
    public static String error_category_name_empty;
    
    public static String error_project_name_empty;
	public static String error_plugin_id_empty;
	public static String error_plugin_version_empty;
	public static String error_plugin_name_empty;
	
	/**
	 * The invalid-id and invalid-version messages are separate from the matching empty-value
	 * messages above, so callers pick one according to the check that failed.
	 */
	public static String error_plugin_id_invalid;
	public static String error_plugin_version_invalid;
	public static String default_plugin_name; 
    
	public static String nodePluginProjectLabel;
    public static String error_schema_name_empty;
    public static String error_name_empty;
    public static String error_name_already_in_use;
    public static String errorUDNNameInUseWhenConvertingToUDN;
    public static String error_display_name_empty;
    public static String error_tooltip_name_empty;
    
    /**
     * Separate keys exist for the 32X32 and 16X16 icons, both for the selection prompts and for
     * the inappropriate-file errors.
     */
    public static String select_32X32_icon;
    public static String select_16X16_icon;
    public static String error_dialog_title;
    public static String error_inappropriate_32X32_icon_file;
    public static String error_inappropriate_16X16_icon_file;
        
    public static String nodeImplementation;
    
    public static String creating_udn_file_monitor_task_label;
    
    public static String new_udn_project_selectORcreate_category_label;
    
    /**
     * These names are capitalised differently from their neighbours; that works because matching
     * is by exact name.
     */
    public static String Updating_Project_Natures;
    public static String Creating_Additional_Files;
    
    public static String converting_flow_file_into_udn_monitor_task_label;
    
    public static String ConvertToUDNProject_wizard_Title;
    public static String ConvertToUDNProject_wizardPage_Title;
    public static String ConvertToUDNProject_wizardPage_Description;
    
    public static String ConvertToUDN_wizard_Title;
    public static String ConvertToUDN_wizardPage_Title;
    public static String ConvertToUDN_wizardPage_Description;
    
    /**
     * The 1_project and many_projects variants are separate keys, and the caller chooses between
     * them by count. With two deleted projects, for example, the caller reads
     * SimulationStopped_because_many_projects_deleted.
     */
    public static String SimulationStopped_because_1_project_deleted;
    public static String SimulationStopped_because_1_project_closed;
    public static String SimulationStopped_because_many_projects_deleted;
    public static String SimulationStopped_because_many_projects_closed;
    public static String SimulationStopped_Dialog_Title;
    
    public static String default_provider_name; 
    
    public static String Node_Plugin_Tooling_Init_JobName;
    
    public static String stopSimulationHint;
    
    public static String Progress_msgnode_file;
    
    public static String warningCustomCompilerOreditor;
    public static String errorMultipleCategories;
    
    /**
     * The extra space after String has no effect; these fields load like the others.
     */
    public static String  warningCreateInDefaultSchema;
    public static String  warningConvertToDefaultSchema;
    
    /* Messages for the migration started */
    public static String PreV7Migration_LogTitle;
    /**
     * Migration messages for both the PreV7 and PreV8 cases are declared in this group, each with
     * its own Marker and QuickFix keys.
     */
    public static String PreV7Migration_PluginIdNotFound;
    public static String PreV7Migration_PaletteXmiMissing;
    public static String PreV7Migration_PaletteXmiParseFailed;
    public static String PreV7Migration_CategoryIdChanged;
    public static String PreV7Migration_CategoryNameMissing;
    public static String PreV7Migration_Marker;
    public static String PreV7Migration_QuickFix;
    public static String PreV8Migration_Marker;
    public static String PreV8Migration_QuickFix;
    public static String PreV7Migration_ErrorMessageTitle;
    
    public static String PreV7Migration_InfoMessageTitle;
    
    /* Messages for the migration finished */
    
    /* Messages for the package wizard started */
    public static String Package_Wizard_Title;
    /**
     * The package wizard keys follow a Package_Page_Item naming pattern; each segment is part of
     * the single field name, not a nested structure.
     */
    public static String Package_Choice_Title;
    public static String Package_Choice_Description;
    public static String Package_Choice_EclipseUpdate;
    public static String Package_Choice_EclipseUpdate_Description;
    public static String Package_Choice_CopyPluginJars;
    public static String Package_Choice_CopyPluginJars_Description;
    public static String Package_Choice_EclipseUpdate_NewPackage;
    public static String Package_Choice_EclipseUpdate_NewPackage_Name;
    public static String Package_Choice_EclipseUpdate_ExistingPackage;
    public static String Package_Choice_EclipseUpdate_ExistingPackage_Details;
    public static String Package_Choice_EclipseUpdate_ExistingPackage_Site;
    public static String Package_Choice_EclipseUpdate_ExistingPackage_Feature;
    public static String Package_Choice_EclipseUpdate_ExistingPackage_Version;
    public static String Package_Choice_EclipseUpdate_ExistingPackage_VersionQualifier;
    public static String Package_Choice_EclipseUpdate_ExistingPackage_UDN;
    /**
     * The validation texts MustSelectOne, CannotEmpty and MustSelectAtLeastOne are only loaded
     * here; the checks that use them are done by the callers.
     */
    public static String Package_Choice_EclipseUpdate_ExistingPackage_MustSelectOne;
    public static String Package_Choice_PackageSuffix;
    public static String Package_Choice_CannotEmpty;
    public static String Package_CreateUpdate_Title;
    public static String Package_CreateUpdate_Description;
    public static String Package_CreateUpdate_SelectProjects;
    public static String Package_CreateUpdate_References;
    public static String Package_CreateUpdate_CheckReferenced;
    public static String Package_CreateUpdate_SelectPlugins;
    public static String Package_CreateUpdate_RequiredPlugins;
    public static String Package_CreateUpdate_UserAddedPlugins;
    public static String Package_CreateUpdate_MustSelectAtLeastOne;
    public static String Package_FinalizeUpdate_Title;
    public static String Package_FinalizeUpdate_Description;
    public static String Package_FinalizeUpdate_FeatureDescription;
    public static String Package_FinalizeUpdate_FeatureDescription_Init;
    public static String Package_FinalizeUpdate_FeatureCopyright;
    public static String Package_FinalizeUpdate_FeatureCopyright_Init;
    public static String Package_FinalizeUpdate_FeatureVersion;
    public static String Package_FinalizeUpdate_FeatureVersionQualifier;
    public static String Package_FinalizeUpdate_FeatureLicense;
    public static String Package_FinalizeUpdate_FeatureLicense_Init;
    public static String Package_Distribution_Title;
    public static String Package_Distribution_Description;
    public static String Package_Distribution_Options;
    public static String Package_Distribution_Section_Network;
    public static String Package_Distribution_Section_Network_Description;
    public static String Package_Distribution_Section_Network_Copy;
    public static String Package_Distribution_Section_Network_Install;
    public static String Package_Distribution_Section_Web;
    public static String Package_Distribution_Section_Web_Description;
    public static String Package_Distribution_Section_Web_Copy;
    public static String Package_Distribution_Section_Web_Share;
    public static String Package_Distribution_Section_Web_Install;
    public static String Package_Distribution_CopyToClipboard;
    public static String Package_Distribution_CopyPackage_Title;
    public static String Package_Distribution_CopyPackage_Location;
    public static String Package_Distribution_CopyPackage_Problem_Title;
    public static String Package_Distribution_CopyPackage_Problem_FolderExist;
    public static String Package_Export_Title;
    public static String Package_Export_Description;
    public static String Package_ProjectWithError;
    public static String Package_DeleteProject_Title;
    public static String Package_1ProjectNameInUse;
    public static String Package_2ProjectNameInUse;
    /**
     * The 1ProjectNameInUse and 2ProjectNameInUse keys are distinct fields; their digits are part
     * of the names.
     */
    public static String Package_InvalidQualifiedVersionNumber;
    public static String Package_Task_Package;
    public static String Package_Task_Codegen;
    public static String Package_Task_CreateFeature;
    public static String Package_Task_CreateSite;

    /* Messages for the package wizard finished */
    
    public static String PrimitiveNode_RestrictedUse_Label;
    /**
     * These restricted-use texts sit next to a shared Label key, so a caller can show the label
     * and one of the Async, Aggregate or Timeout texts.
     */
    public static String PrimitiveNode_RestrictedUse_Async;
    public static String PrimitiveNode_RestrictedUse_Aggregate;
    public static String PrimitiveNode_RestrictedUse_Timeout;
    
    /* Launchable responding message started */
    public static String LaunchConfiguration_Launching;
	/**
	 * The launch-configuration keys are indented with a tab while the comment above them uses
	 * spaces; the mixed indentation does not matter to loading.
	 */
	public static String LaunchConfiguration_MsgTitle;
	public static String LaunchConfiguration_ErrorInCodegen;
	public static String LaunchConfiguration_Continue;
    
	/**
	 * This is the last declared message field. Every field above it, and any added below it, takes
	 * part in both the NLS loading and the getField search.
	 */
	public static String errorPluginNotInTargetPlatform;

    // Initialise the Message class
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, NodeToolingStrings.class);
    }

    // Prevent accidental construction
    private NodeToolingStrings() {
    }

    /**
     * Looks a message up at run time by its field name, for callers that hold the key as a string.
     * It scans getDeclaredFields linearly on every call, so the cost grows with the number of
     * fields, and the match is exact and case-sensitive. For example, getField("error") returns
     * whatever the bundle gave that field. getField("Error") matches nothing and returns
     * "!Error!", and getField(null) returns "!null!". The scan covers every declared field, so
     * getField("BUNDLE_NAME") returns the bundle base name.
     */
    public static String getField(String fieldName) {

        // Get all the declared fields from this class
        Field[] fields = NodeToolingStrings.class.getDeclaredFields();

        // Look for a matching field name to the one supplied
        for (int i = 0; i < fields.length; i++) {
            // equals is called on the field's own name, which is never null, so a null fieldName
            // compares false instead of throwing.
            if (fields[i].getName().equals(fieldName)) {

                // OK. We can retrieve this message. Any failures
                // will result in a marked up message field
                try {
                    // Every declared field is a static String, so the cast holds and get(null)
                    // needs no instance. Because the class reads its own fields, Java access rules
                    // allow the read even for the private one.
                    return (String) fields[i].get(null);
                } catch (Exception e) {
                    // This uses the same marked-up form as the not-found return below, so every
                    // failure has one shape and callers cannot tell a failed read from an unknown
                    // name.
                    return "!" + fieldName + "!";
                }
            }
        }

        // If there's no match then just return a marked up message
        // that indicates the string is unknown
        return "!" + fieldName + "!";

    }

}
