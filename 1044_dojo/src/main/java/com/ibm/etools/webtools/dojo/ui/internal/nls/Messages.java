/*
 * Holds the user-interface texts for the Dojo tooling as public static String fields, which
 * Eclipse's NLS support fills in once, when the class is first initialized. The static block
 * passes the bundle base name and this class to NLS.initializeMessages. That call reads the
 * matching properties files for the current locale and assigns each value to the field whose name
 * equals its key. Callers read the fields directly, with no lookup call, so every user of the
 * class sees the same loaded texts. The JVM initializes a class only once, even when several
 * threads touch it first, so the bundle is loaded a single time.
 */
package com.ibm.etools.webtools.dojo.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS gives callers its static helpers, such as NLS.bind for filling numbered argument
 * slots in a text. The class has no instance state and serves only as a holder of static fields
 * for the loader to populate.
 */
public class Messages extends NLS {
	/**
	 * Dotted base name of the properties bundle. NLS resolves it through this class's loader to
	 * Messages.properties in the same package, plus locale-specific variants of that file. The
	 * trailing marker tells Eclipse's string-externalization check not to report this literal as
	 * an untranslated text. Moving or renaming the properties file without changing this value
	 * leaves the fields below without their texts.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.dojo.ui.internal.nls.Messages";//$NON-NLS-1$
	/**
	 * Each key in the properties files must match one of these field names exactly, including
	 * case. If a field is renamed without renaming its key in the base file and in every
	 * translated file, NLS reports the key as missing and puts a message naming the key and bundle
	 * into the field instead of the text. The fields must stay public, static and non-final so
	 * that NLS can assign them by reflection.
	 */
	public static String DataGridDefinitionPage_browse;
	public static String DataGridDefinitionPage_chooseJSFile;
	public static String DataGridDefinitionPage_chooseJSFileOrFolder;
	public static String DataGridDefinitionPage_columns;
	public static String DataGridDefinitionPage_createNew;
	public static String DataGridDefinitionPage_dojoDataGrid;
	public static String DataGridDefinitionPage_generateJS;
	public static String DataGridDefinitionPage_generateScript;
	public static String DataGridDefinitionPage_headingLabel;
	/**
	 * headingLabel and headingLabelColon are two separate keys that NLS resolves independently. A
	 * translated file has to supply each one, and editing the text of one leaves the other
	 * unchanged.
	 */
	public static String DataGridDefinitionPage_headingLabelColon;
	public static String DataGridDefinitionPage_JavaScript;
	public static String DataGridDefinitionPage_jsPropColon;
	public static String DataGridDefinitionPage_jsProperty;
	public static String DataGridDefinitionPage_remove;
	public static String DataGridDefinitionPage_serviceURL;
	public static String DataGridDefinitionPage_store;
	/**
	 * Field order does not affect loading, because NLS matches keys by name and not by position. A
	 * new text can be declared anywhere in the class, as long as the properties file gains a key
	 * with the same spelling.
	 */
	public static String DataGridDefinitionPage_generateJsBoolean;	
	public static String DataGridDefinitionPage_add;


	public static String DataGridWizard_DojoDataGrid;


	/**
	 * The part of a name before the underscore is simply part of the key string. NLS does not
	 * treat it as a namespace or group, so two prefixes can reuse the same suffix without
	 * clashing.
	 */
	public static String DataGridWizardModelProvider_atLeastOneColumn;
	public static String DataGridWizardModelProvider_pathNotEmpty;
	public static String DataGridWizardModelProvider_urlNotEmpty;
	public static String DataGridWizardModelProvider_mustBeWebContent;
	public static String DataGridWizardModelProvider_mustBeJSFile;
	public static String DataGridWizardModelProvider_mustBeJSSuffix;
	public static String DataGridWizardModelProvider_notFolder;


	public static String AccordianContainerDefinitionPage_createNew;
	public static String AccordianContainerDefinitionPage_DojoAccordianContainer;
	public static String AccordianContainerDefinitionPage_NumberOfPanes;


	public static String AccordianContainerWizard_DojoAccordianContainer;


	/**
	 * notAnInt appears under several prefixes in this class, and each one is a distinct field and
	 * key. Translators must provide every one of them, and changing the text under one prefix does
	 * not change the others.
	 */
	public static String AccordianContainerWizardModelProvider_notAnInt;

	public static String ValidationTextBoxDefinitionPage_DojoValidatonTextBox;
	public static String ValidationTextBoxDefinitionPage_InitialValue;
	public static String ValidationTextBoxDefinitionPage_RegExp;
	public static String ValidationTextBoxDefinitionPage_ErrMsg;

	public static String ValidationTextBoxWizard_DojoValidatonTextBox;

	public static String SimpleTextAreaDefinitionPage_DojoSimpleTextArea;
	public static String SimpleTextAreaDefinitionPage_RowsValue;
	public static String SimpleTextAreaDefinitionPage_ColsValue;
	public static String SimpleTextAreaDefinitionPage_InitialValue;

	public static String SimpleTextArea_DojoSimpleTextArea;


	public static String SimpleTextAreaWizardModelProvider_notAnInt;

	public static String HorizontalSliderDefinitionPage_DojoHorizontalSlider;
	public static String HorizontalSliderDefinitionPage_Value;
	public static String HorizontalSliderDefinitionPage_Minimum;
	public static String HorizontalSliderDefinitionPage_Maximum;

	public static String HorizontalSlider_DojoHorizontalSlider;


	public static String HorizontalSliderDefinitionPage_DiscreteValue;
	public static String HorizontalSliderDefinitionPage_IntermediateChanges;



	public static String HorizontalSliderWizardModelProvider_notAnInt;
	/**
	 * True and False here are plain String fields holding whatever text the bundle gives them.
	 * This class does no parsing or conversion, so callers that need a boolean must compare the
	 * text themselves.
	 */
	public static String HorizontalSliderDefinitionPage_True;
	public static String HorizontalSliderDefinitionPage_False;

	public static String VerticalSliderDefinitionPage_DojoVerticalSlider;
	public static String VerticalSliderDefinitionPage_Value;
	public static String VerticalSliderDefinitionPage_Minimum;
	public static String VerticalSliderDefinitionPage_Maximum;

	public static String VerticalSlider_DojoVerticalSlider;


	public static String VerticalSliderDefinitionPage_DiscreteValue;
	public static String VerticalSliderDefinitionPage_IntermediateChanges;



	public static String VerticalSliderWizardModelProvider_notAnInt;
	public static String VerticalSliderDefinitionPage_True;
	public static String VerticalSliderDefinitionPage_False;

	/**
	 * The FilteringSelect and ComboBox groups declare matching suffixes under different prefixes.
	 * NLS loads each field on its own, so the two groups can carry different texts even where
	 * their suffixes are the same.
	 */
	public static String FilteringSelectDefinitionPage_DojoFilteringSelect;
	public static String FilteringSelectDefinitionPage_Option;
	public static String FilteringSelectDefinitionPage_Name;
	public static String FilteringSelectDefinitionPage_Value;
	public static String FilteringSelectDefinitionPage_Selected;
	public static String FilteringSelectDefinitionPage_Add;
	public static String FilteringSelectDefinitionPage_Remove;
	public static String FilteringSelectDefinitionPage_Up;
	public static String FilteringSelectDefinitionPage_Down;

	public static String FilteringSelect_DojoFilteringSelect;



	public static String ComboBoxDefinitionPage_DojoComboBox;
	public static String ComboBoxDefinitionPage_Option;
	public static String ComboBoxDefinitionPage_Name;
	public static String ComboBoxDefinitionPage_Value;
	public static String ComboBoxDefinitionPage_Selected;
	public static String ComboBoxDefinitionPage_Add;
	public static String ComboBoxDefinitionPage_Remove;
	public static String ComboBoxDefinitionPage_Up;
	public static String ComboBoxDefinitionPage_Down;

	public static String ComboBox_DojoComboBox;
	
	// List item definition page
	public static String ListItemDefinitionPage_InsertElementsIntruction;
	/**
	 * Each header and tooltip here is looked up field by field. NLS reads the locale variants from
	 * the most specific to the base file and keeps the first value it finds for a field. So a key
	 * left out of a translated file falls back to the base file's text, and the missing-key
	 * message appears only when no file has the key.
	 */
	public static String ListItemDefinitionPage_IconColumnHeader;
	public static String ListItemDefinitionPage_MoveToColumnHeader;
	public static String ListItemDefinitionPage_TransitionColumnHeader;
	public static String ListItemDefinitionPage_ClassColumnHeader;
	public static String ListItemDefinitionPage_ItemLabelColumnHeader;
	public static String ListItemDefinitionPage_RightTextColumnHeader;
	public static String ListItemDefinitionPage_IncludeVariableHeightYesOption;
	public static String ListItemDefinitionPage_IncludeVariableHeightNoOption;
	public static String ListItemDefinitionPage_ItemLabelColumnTooltip;
	public static String ListItemDefinitionPage_RightTextColumnTooltip;
	public static String ListItemDefinitionPage_VariableHeightColumnTooltip;
	public static String ListItemDefinitionPage_MoveToColumnTooltip;
	public static String ListItemDefinitionPage_TransitionColumnTooltip;
		
	// Mobile Tab Container
	public static String MobileTabContainer_MainDialogTitle;
	
	// Mobile Tab panes definition page
	public static String MobileTabPanesDefinitionPage_InsertTabsIntruction;
	public static String MobileTabPanesDefinitionPage_LabelColumnHeader;
	public static String MobileTabPanesDefinitionPage_IconColumnHeader;
	public static String MobileTabPanesDefinitionPage_LabelColumnTooltip;

	public static String StackContainerDefinitionPage_createNew;
	public static String StackContainerDefinitionPage_DojoStackContainer;
	public static String StackContainerDefinitionPage_AddController;
	public static String StackContainerDefinitionPage_NumberOfPanes;

	public static String StackContainerWizard_DojoStackContainer;



	public static String StackContainerWizardModelProvider_notAnInt;

	public static String TabContainerDefinitionPage_createNew;
	public static String TabContainerDefinitionPage_DojoTabContainer;
	public static String TabContainerDefinitionPage_TabPosition;
	public static String TabContainerDefinitionPage_NumberOfTabs;
	public static String TabContainerDefinitionPage_Preview;

	public static String TabContainerWizard_DojoTabContainer;



	public static String TabContainerWizardModelProvider_notAnInt;

	public static String MobileFixedSplitterDropAction_Title;
	public static String MobileFixedSplitterDropAction_Message;
	
	// Mobile views related messages
	public static String MobileView_DialogDescription;	
	public static String MobileView_DialogTitle;
	public static String MobileView_DialogIdLabel;
	public static String MobileView_DialogGenerateIdLabel;
	public static String MobileView_DialogGenerateIdTooltip;
	public static String MobileView_DialogIncludeHeadingLabel;
	public static String MobileView_DialogIncludeHeadingTooltip;
	public static String MobileView_DialogHeadingDetailsLabel;
	public static String MobileView_DialogHeadingLabel;
	public static String MobileView_DialogHeadingBackButtonLabel;
	public static String MobileView_DialogHeadingBackButtonTargetLabel;
	public static String MobileView_DialogSetAsDefaultViewLabel;
	/**
	 * If a text here contains numbered argument slots, callers fill them with NLS.bind. That call
	 * substitutes arguments by index, so a translation can place them in a different order from
	 * the base text.
	 */
	public static String MobileView_DuplicatedIdentifierWarning;
	public static String MobileSwapView_DialogDescription;	
	public static String MobileSwapView_DialogTitle;
	public static String MobileView_TargetViewDoesNotExistWarning;
	public static String MobileView_TargetElementIsNotAViewWarning;
	public static String MobileView_DuplicatedSelectedViewWarning;
	public static String MobileScrollableView_DialogDescription;
	public static String MobileScrollableView_DialogTitle;
	public static String MobileScrollableView_DialogScrollDirectionLabel;
	public static String MobileScrollableView_LabelHorizontalDirection;
	public static String MobileScrollableView_LabelVerticalDirection;
	public static String MobileScrollableView_LabelBothDirections;
	public static String MobileScrollableView_MainDialogTitle;
	public static String MobileSwapView_MainDialogTitle;	
	public static String MobileView_MainDialogTitle;	
	public static String MobileView_TargetViewInSameHierarchyTreeWarning;
	
	public static String BorderContainerDefinitionPage_createNew;
	public static String BorderContainerDefinitionPage_DojoBorderContainer;

	// Mobile combo
	public static String MobileComboBox_InsertMobileComboBoxWindowTitle;
	
	public static String DojoAdvancedOptionProvider_UseDojoTechnology;
	/**
	 * Numeric suffixes such as _1 through _11 are ordinary, distinct keys. NLS gives the digits no
	 * order or grouping. Here _10 is declared right after _1 and _11 after _3, and this makes no
	 * difference to loading.
	 */
	public static String DojoFacetInstallWizardPage_1;
	public static String DojoFacetInstallWizardPage_10;
	public static String DojoFacetInstallWizardPage_2;
	public static String DojoFacetInstallWizardPage_3;
	public static String DojoFacetInstallWizardPage_11;
	public static String DojoFacetInstallWizardPage_4;
	public static String DojoFacetInstallWizardPage_5;
	public static String DojoFacetInstallWizardPage_6;
	public static String DojoFacetInstallWizardPage_7;
	public static String DojoFacetInstallWizardPage_8;
	public static String DojoFacetInstallWizardPage_9;
	
	public static String DojoFacetInstallWizardPage_targetRuntime;
	public static String DojoFacetInstallWizardPage_targetRuntime_tooltip;
	public static String DojoFacetInstallWizardPage_targetWorkspace;
	public static String DojoFacetInstallWizardPage_themeCssTooltip;
	public static String DojoFacetInstallWizardPage_sourceWorkspace;
	public static String DojoFacetInstallWizardPage_sourceLocal;
	public static String DojoFacetInstallWizardPage_LoaderJS;
	public static String DojoFacetInstallWizardPage_bsTooltip;
	public static String DojoFacetInstallWizardPage_CopyToProject;
	public static String DojoFacetInstallWizardPage_Desc;
	public static String DojoFacetInstallWizardPage_DijitCSS;
	public static String DojoFacetInstallWizardPage_dijitCssTooltip;
	public static String DojoFacetInstallWizardPage_dojoCssTooltip;
	public static String DojoFacetInstallWizardPage_DojoCSS;
	public static String DojoFacetInstallWizardPage_DojoSource;
	public static String DojoFacetInstallWizardPage_error;
	/**
	 * evaluating and Evaluating differ only in case. Field names and properties keys are both
	 * case-sensitive, so these are two separate keys, and each needs its own entry in every bundle
	 * file.
	 */
	public static String DojoFacetInstallWizardPage_evaluating;
	public static String DojoFacetInstallWizardPage_Evaluating;
	public static String DojoFacetInstallWizardPage_failedVersion;
	public static String DojoFacetInstallWizardPage_invalidSource;
	public static String DojoFacetInstallWizardPage_jobname;
	public static String DojoFacetInstallWizardPage_LocalDialogMsg;
	public static String DojoFacetInstallWizardPage_LocalDialogTitle;
	public static String DojoFacetInstallWizardPage_ArchiveFileDialogMsg;
	public static String DojoFacetInstallWizardPage_ArchiveDirectoryDialogTitle;
	public static String DojoFacetInstallWizardPage_TargetFolder;
	public static String DojoFacetInstallWizardPage_ThemeCSS;
	public static String DojoFacetInstallWizardPage_Title;
	public static String DojoFacetInstallWizardPage_WorkspaceDialogMsg;
	public static String DojoFacetInstallWizardPage_WorkspaceDialogTitle;
	public static String DojoSettingsPropertiesPage_Browse;
	public static String DojoSettingsPropertiesPage_Evaluating;
	public static String DojoSettingsPropertiesPage_loader_js_invalid;
	public static String DojoSettingsPropertiesPage_LoaderJS;
	public static String DojoSettingsPropertiesPage_dijit_css_invalid;
	public static String DojoSettingsPropertiesPage_dojo_css_invalid;
	public static String DojoSettingsPropertiesPage_dojo_root_path;
	public static String DojoSettingsPropertiesPage_dojo_root_workspace_invalid;
	public static String DojoSettingsPropertiesPage_DijitCSS;
	public static String DojoSettingsPropertiesPage_DojoCSS;
	public static String DojoSettingsPropertiesPage_DojoRoot;
	public static String DojoSettingsPropertiesPage_Version;
	public static String DojoSettingsPropertiesPage_refactor_dojo_root;
	public static String DojoSettingsPropertiesPage_theme_css_invalid;

	public static String DojoSettingsPropertiesPage_ThemeCSS;
	public static String DojoSettingsPropertiesPage_CustomizeDojo;
	public static String DojoSettingsPropertiesPage_refactor_existing_links;
	public static String DojoSettingsPropertiesPage_SelectStyleSheet_resource_explain;
	
	public static String DojoSyntaxColoringPage_bold;
	public static String DojoSyntaxColoringPage_colon;
	public static String DojoSyntaxColoringPage_color;
	public static String DojoSyntaxColoringPage_comma;
	public static String DojoSyntaxColoringPage_description;
	public static String DojoSyntaxColoringPage_element;
	public static String DojoSyntaxColoringPage_enable;
	public static String DojoSyntaxColoringPage_italic;
	public static String DojoSyntaxColoringPage_name;
	public static String DojoSyntaxColoringPage_strikethrough;
	public static String DojoSyntaxColoringPage_underline;
	public static String DojoSyntaxColoringPage_value;
	public static String DojoSettingsPropertiesPage_SelectStyleSheet;
	
	public static String DojoImportPage_title;
	public static String DojoImportPage_Page1Title;
	public static String DojoImportPage_Page1Desc;
	public static String DojoImportPage_LibraryName;
	public static String DojoImportPage_SpecifyLibraryProjectDesc;
	public static String DojoImportPage_SpecifyLibraryProject;
	public static String DojoImportPage_WizardError_ValidPath;
	public static String DojoImportPage_WizardError_Space;
	public static String DojoImportPage_WizardError_Dot;
	public static String DojoImportPage_LibraryWizard_CreateLibDef;
	public static String DojoImportPage_LibraryWizard_CreateProject;
	public static String DojoPaletteProvider_LoadingDojoWidgets;
	/**
	 * As with the other numbered keys, these digits are part of the names and not indexes. The
	 * only rule that matters at load time is that each field has a key with exactly the same
	 * spelling.
	 */
	public static String DojoProjectSetupPropertiesPage_0;
	public static String DojoProjectSetupPropertiesPage_1;
	public static String DojoProjectSetupPropertiesPage_2;
	public static String DojoProjectSetupPropertiesPage_3;
	public static String DojoProjectSetupPropertiesPage_4;
	public static String DojoProjectSetupPropertiesPage_5;
	public static String DojoProjectSetupPropertiesPage_6;
	public static String DojoProjectSetupPropertiesPage_7;
	public static String DojoProjectSetupPropertiesPage_dojo_loader_magically_updated;
	public static String DojoRootRefactoringWizard_0;
	public static String DojoRootRefactoringWizard_1;
	public static String DojoRootRefactoringWizard_2;
	/**
	 * A leading underscore is legal in a Java identifier and in a properties key. So
	 * _UI_palette_insert_command_name and the other underscore-led fields load like any other
	 * field.
	 */
	public static String _UI_palette_insert_command_name;
	public static String DojoSettingsPropertiesPage_settings_save;
	public static String DojoSummaryCompositeFactory_0;
	public static String DojoSummaryCompositeFactory_1;
	public static String DojoSummaryCompositeFactory_2;
	public static String _UI_Error_missing_html_content;
	public static String _UI_Error_empty_html_content;
	public static String _UI_Warning_drop_into_tag;
	public static String DojoFacetInstallWizardPage_remoteURL;
	public static String DojoFacetInstallWizardPage_remoteURL_tooltip;
	public static String DojoFacetInstallWizardPage_DojoVersion;
	public static String DojoFacetInstallWizardPage_localDojo;
	public static String DojoFacetInstallWizardPage_Target;
	public static String DojoFacetInstallWizardPage_Properties;
	public static String DojoFacetInstallWizardPage_Source;
	
	public static String DojoWidgetInsertCommandAction_DojoWidgetInsertCommandAction_DOJO_SUBMENU_LABEL;
	
	public static String ProjectMetaDataQuickFixGenerator_ConfigureLibraryProject;
	public static String ProjectMetaDataQuickFixGenerator_OtherProjectConfigure;
	public static String ProjectMetaDataQuickFixGenerator_quick_fix_label;
	public static String ProjectSetupCopyToProjectPage_0;
	public static String ProjectSetupCopyToProjectPage_1;
	public static String ProjectSetupCopyToProjectPage_2;
	public static String ProjectSetupCopyToProjectPage_3;
	public static String ProjectSetupCopyToProjectPage_4;
	public static String ProjectSetupCopyToProjectPage_5;
	public static String ProjectSetupFromAnotherProjectPage_0;
	public static String ProjectSetupFromAnotherProjectPage_1;
	public static String ProjectSetupFromAnotherProjectPage_2;
	public static String ProjectSetupFromAnotherProjectPage_3;
	public static String ProjectSetupFromAnotherProjectPage_4;
	public static String ProjectSetupFromAnotherProjectPage_5;
	public static String ProjectSetupFromAnotherProjectPage_6;
	public static String ProjectSetupFromAnotherProjectPage_7;
	public static String ProjectSetupLocationPage_0;
	public static String ProjectSetupLocationPage_1;
	public static String ProjectSetupLocationPage_2;
	public static String ProjectSetupLocationPage_3;
	public static String ProjectSetupLocationPage_4;
	public static String ProjectSetupLocationPage_5;
	public static String ProjectSetupRemoteDeployPage_0;
	public static String ProjectSetupRemoteDeployPage_1;
	public static String ProjectSetupRemoteDeployPage_10;
	public static String ProjectSetupRemoteDeployPage_11;
	public static String ProjectSetupRemoteDeployPage_2;
	public static String ProjectSetupRemoteDeployPage_3;
	public static String ProjectSetupRemoteDeployPage_4;
	public static String ProjectSetupRemoteDeployPage_5;
	public static String ProjectSetupRemoteDeployPage_6;
	public static String ProjectSetupRemoteDeployPage_7;
	public static String ProjectSetupRemoteDeployPage_8;
	public static String ProjectSetupRemoteDeployPage_9;
	public static String ProjectSetupWizard_0;
	public static String ProvidedOrOnDiskPickerFactory_0;
	public static String ProvidedOrOnDiskPickerFactory_1;
	public static String ProvidedOrOnDiskPickerFactory_2;
	public static String ProvidedOrOnDiskPickerFactory_3;
	public static String ProvidedOrOnDiskPickerFactory_4;
	public static String ProvidedOrOnDiskPickerFactory_FileSystem;
	public static String ProvidedOrOnDiskPickerFactory_WorkSpace;
	public static String SelectDojoModulesCompositeFactory_0;
	public static String SelectDojoModulesCompositeFactory_1;
	public static String SelectDojoModulesCompositeFactory_2;
	public static String SelectDojoModulesCompositeFactory_3;
	public static String SelectDojoModulesCompositeFactory_4;
	public static String SelectDojoModulesCompositeFactory_5;
	public static String SelectDojoModulesCompositeFactory_6;
	public static String SelectDojoModulesCompositeFactory_6_Description;
	public static String SelectDojoModulesCompositeFactory_7;
	public static String SelectDojoModulesCompositeFactory_8;
	public static String SelectDojoModulesCompositeFactory_9;
	public static String SelectDojoModulesCompositeFactory_10;
	public static String SelectDojoModulesCompositeFactory_11;
	public static String SelectDojoModulesCompositeFactory_ExclusionToolTip;
	public static String SelectDojoModulesCompositeFactory_WarningMessage;
	public static String SelectDojoModulesCompositeFactory_WarningDetails;
	public static String Exclusion_Group_ILOG;
	public static String Exclusion_Group_DemosNTests;
	public static String Exclusion_Group_ExpProjects;
	public static String waitingForBackgroudWork;
	public static String WorkspaceBrowseButtonFactory_0;
	public static String DojoProjectSetupQuickFixWizard_0;
	
	public static String MobileAdvancedOptionProvider_DetectDevice;
	public static String MobileAdvancedOptionProvider_SelectDevice;
	public static String MobileAdvancedOptionProvider_DetectLabel;
	public static String MobileAdvancedOptionProvider_SelectLabel;
	public static String MobileAdvancedOptionProvider_NoCSSLabel;
	public static String MobileAdvancedOptionProvider_NoCSS;
	
	public static String MobileDataModelProvider_OTHER;
	
	public static String InsertDojoRequiresCommand_CodegenDependenciesComment;
	public static String InsertDojoRequiresCommand_CodegenCallbackFunctionComment;
	public static String InsertDojoRequiresCommand_InsertRequireDependenciesEditGroupName;
	public static String InsertDojoRequiresCommand_InsertRequireEditGroupName;
	public static String InsertDojoRequiresCommand_Name;
	public static String InsertDojoWidgetCommand_Name;
	public static String ModifyAttributesCommand_Name;
	public static String Default_ListItem_Label;
	/**
	 * The UI_INSDLG fields keep their digits and their inner double underscores as part of the
	 * key. A key in the bundle must reproduce every character of the name for that field to
	 * receive its text.
	 */
	public static String UI_INSDLG_InsertSelect_Edit__Name_1;
	public static String UI_INSDLG_InsertSelect_Edit__Value_2;
	public static String UI_INSDLG_InsertSelect_Edit__Selected_3;
	public static String UI_INSDLG_InsertSelect__Up_4;
	public static String UI_INSDLG_InsertSelect_Do_wn_5;
	public static String UI_INSDLG_InsertSelect_R_emove_9;
	public static String UI_INSDLG_InsertSelect__Add_7;
	public static String UI_INSDLG_InsertSelect__Option__8;
	public static String DojoUniformAttributesSettingQuickFixGenerator_QuickFixLabel;
	
	public static String DojoInstallationDialog_title;
	public static String DojoInstallationDialog_description;
	public static String DojoInstallationDialog_helpLink;
	
	public static String DojoxCalendarThemeInsertCommandName;
	public static String NonMobileDojoWidgetsCSSWarningText;
	/**
	 * The static initializer right after these fields fills them in. None of them should be given
	 * an initializer: one placed before the block would be overwritten by the loaded text, and one
	 * placed after it would replace the loaded text.
	 */
	public static String NonMobileDojoWidgetsDisableWarning;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor stops instantiation, so the fields can only be reached statically.
	 * The first read of any field triggers class initialization and, with it, the bundle load, so
	 * the texts are already assigned when callers read them.
	 */
	private Messages() {
	}
}
