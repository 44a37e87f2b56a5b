/*
 * Holds localized texts as public static String fields that are filled once, from a properties
 * bundle, when the class is first initialized. The static block at the end passes BUNDLE_NAME and
 * this class to NLS.initializeMessages. That call reads the bundle files and gives each field the
 * value whose key equals the field's exact name. No method here reads or formats the texts:
 * callers read the fields directly and fill any {n} placeholders through NLS.bind. The fields are
 * the only shared state, and all of them are set before the first read of any one of them returns.
 */
package com.ibm.etools.struts.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Final and never instantiated, so it serves only as a holder. Every text is a static field read
 * as ResourceHandler.fieldName, and the NLS superclass supplies the static loading helper that the
 * initializer calls.
 */
public final class ResourceHandler extends NLS {

	/**
	 * Dotted base name of the bundle. The loader turns it into a slash-separated resource path
	 * ending in struts.properties, plus locale variants, and looks them up through this class's
	 * class loader. As a compile-time constant it is inlined where other classes read it, so that
	 * read does not initialize this class. Because it is final, the loader does not treat it as a
	 * message field. The trailing NON-NLS marker tells Eclipse's string externalization check that
	 * this literal is not a translatable text.
	 */
	public static final String BUNDLE_NAME = "com.ibm.etools.struts.nls.struts";//$NON-NLS-1$

	/**
	 * Every message field must stay public, static and non-final. The loader assigns these fields
	 * by reflection and skips fields with other modifiers, and a blank static final field would
	 * not compile without an assignment in code. The field name itself is the key looked up in the
	 * bundle.
	 */
	public static String wizard_action_type_name_label;
	/**
	 * When the bundle has no key for a field, NLS does not leave the field null. It assigns a text
	 * that reports the missing message with its key and bundle, so the gap shows in the UI instead
	 * of causing a NullPointerException.
	 */
	public static String wizard_common_models_combo_label;
	/**
	 * Declaration order has no effect on loading, because fields are matched by name. This entry
	 * sits outside the alphabetical run below and still loads like the rest. Moving a field is
	 * harmless; renaming one is not.
	 */
	public static String StrutsMoveModuleWarning;
	/**
	 * Renaming a field means renaming its key in struts.properties and in each locale file
	 * together. If only the base file changes, this field loads from it, but users of a locale
	 * whose file keeps the old name see the base text. If no file changes, the field shows the
	 * missing-message text.
	 */
	public static String action_mapping_add_element;
	/**
	 * Fields that share a stem, such as the _attributes_section_description and
	 * _attributes_section_title pair, are independent keys. Each needs its own line in the file,
	 * and finding one says nothing about the other.
	 */
	public static String action_mapping_attributes_section_description;
	public static String action_mapping_attributes_section_title;
	public static String action_mapping_delete_element;
	public static String action_mapping_entry_section_description;
	public static String action_mapping_exception_section_description;
	public static String action_mapping_exception_section_title;
	public static String action_mapping_form_bean_section_description;
	public static String action_mapping_form_bean_section_title;
	/**
	 * A key that has nothing after its separator, for example a line reading just
	 * action_mapping_forward_attribute_changed=, yields an empty string rather than the
	 * missing-message text. An empty label is therefore a data problem in the file, not a lookup
	 * failure.
	 */
	public static String action_mapping_forward_attribute_changed;
	public static String action_mapping_forward_section_description;
	public static String action_mapping_forward_section_title;
	public static String action_mapping_icons_section_description;
	public static String action_mapping_include_attribute_changed;
	/**
	 * The mixed-case subPage segment is matched verbatim. Key comparison is case-sensitive, so a
	 * file line starting action_mapping_local_exception_subpage would not match this field.
	 */
	public static String action_mapping_local_exception_subPage;
	public static String action_mapping_local_forward_subPage;
	public static String action_mapping_mapping_extensions_section_description;
	public static String action_mapping_mapping_extensions_section_title;
	public static String action_mapping_page_title;
	/**
	 * A long value can continue over several physical lines in the properties file if each line
	 * ends with a backslash. The parser joins the lines and drops the leading whitespace of each
	 * continuation, so the field still receives one string.
	 */
	public static String action_selection_dialog_wildcard_path_description;
	public static String action_selection_dialog_wildcard_path_entry_group_title;
	public static String action_selection_dialog_wildcard_path_example;
	public static String action_selection_dialog_wildcard_path_example_label;
	public static String action_selection_dialog_wildcard_path_label;
	/**
	 * The properties parser drops the leading whitespace of a value but keeps trailing whitespace.
	 * A text meant to end in a space only needs that space written in the file; a text meant to
	 * start with one needs an escaped backslash-space.
	 */
	public static String add_property;
	/**
	 * The _colon__UI_ ending is literal key text. The file line for this field starts with
	 * Attribute_colon__UI_ followed by =, : or whitespace, and everything after that separator
	 * becomes the value.
	 */
	public static String Attribute_colon__UI_;
	public static String Browse__UI_;
	public static String buffer_size_colon__UI_;
	public static String build_path;	
	public static String Bundle_colon__UI_;
	public static String Button_Add__UI_;
	/**
	 * Button_Browse1__UI_ and Button_Browse2__UI_ differ by a single digit but are separate keys
	 * that may hold different texts. The digit must be kept exactly as declared, both here and in
	 * every bundle file.
	 */
	public static String Button_Browse1__UI_;
	public static String Button_Browse2__UI_;
	public static String Button_Remove__UI_;
	/**
	 * Keys are case-sensitive. Button_lowercase_yes matches only a line with exactly that
	 * capitalisation; a line spelled Button_Lowercase_yes would leave this field holding the
	 * missing-message text.
	 */
	public static String Button_lowercase_yes;
	public static String Button_lowercase_no;
	public static String Cancellable__UI_;
	public static String Catalog_colon__UI_;
	/**
	 * The trailing __30 is simply part of the key, and NLS gives digits in a name no meaning. This
	 * field and Implemented_Interfaces_Selection_29 further down are unrelated entries despite
	 * their adjacent numbers.
	 */
	public static String Choose_interfaces__30;
	public static String Choose_Large_Icon;
	public static String Choose_Small_Icon;
	public static String Class_Name_colon__UI_;
	public static String Close_editor;
	public static String Command_colon__UI_;
	public static String content_type_colon__UI_;
	public static String context_relative__UI_;
	public static String controller_add_element;
	public static String controller_attributes_section_description;
	public static String controller_attributes_section_title;
	public static String controller_mapping_extensions_section_description;
	public static String controller_mapping_extensions_section_title;
	public static String controller_page_title;	
	/**
	 * Texts are resolved for the default locale in effect when this class initializes. Changing
	 * the JVM default locale later does not reload them, because the static initializer runs only
	 * once per class loader.
	 */
	public static String data_source_add_element;
	public static String data_source_attributes_section_description;
	public static String data_source_attributes_section_title;
	public static String data_source_delete_element;
	public static String data_source_entry_section_description;
	public static String data_source_mapping_extensions_section_description;
	public static String data_source_mapping_extensions_section_title;
	public static String data_source_page_title;
	public static String Default__UI_;
	public static String delete_property;
	public static String Description_colon__UI_;
	public static String Dialog_select_class_message;
	public static String Dialog_select_class_title;
	public static String Display_Name_colon__UI_;
	/**
	 * Every key is also a Java field name, so each one is a valid identifier with no dots or
	 * hyphens. A dotted key such as dyna.form.bean.page.title in the file can never reach a field.
	 */
	public static String dyna_form_bean_add_element;
	public static String dyna_form_bean_delete_element;
	public static String dyna_form_bean_entry_section_description;
	public static String dyna_form_bean_page_title;
	public static String Editor_Redirection_UI_;
	public static String Editor_Title;
	public static String Extends_colon__UI_;
	/**
	 * Properties files read through an input stream are decoded as ISO-8859-1. Translated texts
	 * for these facet_install_ keys that use characters outside that set must therefore be written
	 * as backslash-u escapes in the locale files; raw UTF-8 bytes would load as wrongly decoded
	 * characters.
	 */
	public static String facet_install_dialog_package_emptyListMessage;
	public static String facet_install_dialog_package_message;
	public static String facet_install_dialog_package_title;
	/**
	 * Loading never substitutes placeholders. A text containing {0} or {1} keeps its braces in the
	 * field until a caller formats it with NLS.bind.
	 */
	public static String facet_install_error_badVersion;
	public static String facet_install_error_emptyTypeName;
	public static String facet_install_error_portlet_project;
	public static String facet_install_error_qualifiedName;
	public static String facet_install_page_description;
	public static String facet_install_page_label_bundleButton;
	public static String facet_install_page_label_bundleGroup;
	public static String facet_install_page_label_bundleLabel;
	public static String facet_install_page_label_default;
	public static String facet_install_page_label_defaultJavaPackagePrefix;
	public static String facet_install_page_label_javaPackage;
	public static String facet_install_page_title;	
	public static String facet_uninstall_error_file_delete;
	public static String factory_colon__UI_;
	/**
	 * Long, sentence-like key names are matched whole. The full underscore-joined name must appear
	 * unbroken before the separator in the file.
	 */
	public static String File_has_been_deleted_from_the_file_system;
	public static String FilesDiffer;
	/**
	 * If the base file is present but there is no file for the current locale, every field takes
	 * its base text. A locale file only has to list the keys it translates.
	 */
	public static String form_bean_add_element;
	public static String form_bean_attributes_section_description;
	public static String form_bean_attributes_section_title;
	public static String form_bean_delete_element;
	public static String form_bean_entry_section_description;
	public static String form_bean_icons_section_description;
	public static String form_bean_mapping_extensions_section_description;
	public static String form_bean_mapping_extensions_section_title;
	public static String form_bean_name_changed;
	public static String Form_Bean_Name_colon__UI_;
	public static String form_bean_page_title;
	public static String form_bean_property_attributes_section_description;
	public static String form_bean_property_attributes_section_title;
	public static String form_bean_property_section_description;
	public static String form_bean_property_section_title;
	/**
	 * For a default locale of fr_CA the candidate files are struts_fr_CA.properties,
	 * struts_fr.properties and struts.properties. For each key, the most specific file that
	 * defines it supplies the value.
	 */
	public static String form_property_add_element;
	public static String form_property_delete_element;
	public static String form_property_mapping_extensions_section_description;
	public static String form_property_mapping_extensions_section_title;
	public static String FormBeanSelection;
	/**
	 * If no bundle file is found at all, every field still ends up with the missing-message text
	 * rather than null. The UI then shows those key-bearing texts instead of failing.
	 */
	public static String forward_add_element;
	public static String forward_attributes_section_description;
	public static String forward_attributes_section_title;
	public static String Forward_colon__UI_;
	public static String forward_delete_element;
	public static String forward_icons_section_description;
	public static String forward_mapping_extensions_section_description;
	public static String forward_mapping_extensions_section_title;
	public static String forward_pattern_colon__UI_;
	/**
	 * Each key fills exactly one field, and Java forbids two fields with the same name. Giving the
	 * same text two names therefore takes two lines in the file.
	 */
	public static String global_exception_add_element;
	public static String global_exception_attributes_section_description;
	public static String global_exception_attributes_section_title;
	public static String global_exception_delete_element;
	public static String global_exception_entry_section_description;
	public static String global_exception_icons_section_description;
	public static String global_exception_mapping_extensions_section_description;
	public static String global_exception_mapping_extensions_section_title;
	public static String global_exception_page_title;
	/**
	 * Values are stored after escape processing: a backslash-n in the file becomes a newline in
	 * the field and a backslash-t becomes a tab. Multi-line text can therefore live in a single
	 * field.
	 */
	public static String global_forward_entry_section_description;
	public static String global_forward_page_title;
	public static String Graphical_new_Form_Bean__UI_;
	public static String Graphical_new_Web_Page__UI_;
	public static String Graphical_select_config_file_heading__UI_;
	public static String handler_colon__UI_;	
	public static String Icons__UI_;
	/**
	 * The _29 ending is literal. Choose_interfaces__30 above uses a double underscore before its
	 * number, and each key must keep its own underscore count.
	 */
	public static String Implemented_Interfaces_Selection_29;
	public static String Include_colon__UI_;
	public static String initial_colon__UI_;
	public static String Input__UI_;
	public static String input_forward__UI_;
	public static String Invalid_Config_File;
	/**
	 * Invalid_Java_Package__26 and Invalid_Java_Package__27 share everything but the number. As
	 * separate keys they can carry different texts, and swapping the numbers in the file would
	 * swap what each field shows.
	 */
	public static String Invalid_Java_Package__26;
	public static String Invalid_Java_Package__27;
	public static String key_colon__UI_;
	/**
	 * These are plain static fields with no accessor, and this class offers no way to reload them.
	 * Each holds the text assigned during class initialization.
	 */
	public static String key_value_table_section_attribute;
	public static String key_value_table_section_key_and_property;
	public static String key_value_table_section_property;
	public static String key_value_table_section_value;
	public static String Large_colon__UI_;
	public static String locale__UI_;
	public static String max_file_size_colon__UI_;
	public static String mem_file_size_colon__UI_;
	/**
	 * The capital M of these Message_dialog_ keys must be mirrored in the file. The
	 * message_resource_ keys just below start in lower case and form a different prefix.
	 */
	public static String Message_dialog_information_title;	
	public static String Message_dialog_error_title;
	public static String Message_dialog_warning_title;	
	public static String message_resource_add_element;
	public static String message_resource_attributes_section_description;
	public static String message_resource_attributes_section_title;
	public static String message_resource_delete_element;
	public static String message_resource_entry_section_description;
	public static String message_resource_mapping_extensions_section_description;
	public static String message_resource_mapping_extensions_section_title;
	public static String message_resource_title;
	/**
	 * Model_9 is a short key whose digit is literal. Nothing ties it to the other numbered keys in
	 * this class.
	 */
	public static String Model_9;
	public static String Module_colon__UI_;
	public static String multi_part_class_colon__UI_;	
	public static String MUST_SPECIFY_JAVA_PACKAGE;
	public static String Nature_error_save_message_ioError;
	public static String New;
	public static String NewAction;
	public static String NewFormBeanAction_CreateFormBean;
	public static String NewModule;
	public static String no_cache__UI_;
	public static String NoName;
	/**
	 * NoRuntimesWarningDialog_message1 and NoRuntimesWarningDialog_messageN are two keys, not one
	 * key with an index. The loader treats the trailing 1 and N as ordinary characters.
	 */
	public static String NoRuntimesWarningDialog_message1;
	public static String NoRuntimesWarningDialog_messageN;
	/**
	 * null__UI_ is an ordinary identifier that happens to begin with the word null. It holds
	 * whatever string the file gives it and has nothing to do with the Java null value.
	 */
	public static String null__UI_;
	public static String Package_cannot_include_the_output_folder_28;
	public static String page_pattern_colon__UI_;
	public static String pagedataview_unbound_formbean;
	public static String Parameter_colon__UI_;
	public static String Path_colon__UI_;
	public static String plugin_add_element;
	public static String plugin_delete_element;
	public static String plugin_entry_section_description;
	public static String plugin_mapping_extensions_section_description;
	public static String plugin_mapping_extensions_section_title;
	public static String plugin_title;
	/**
	 * These Preference_ fields hold display texts only; nothing in this class stores or reads
	 * preference values.
	 */
	public static String Preference_invoke_action_wizard;
	public static String Preference_invoke_config_editor;
	public static String Preference_invoke_form_bean_wizard;
	public static String Preference_restart;
	/**
	 * Segments such as vct are part of the key as written and mean nothing to the loader. They
	 * must appear unchanged in every bundle file.
	 */
	public static String Preference_vct_bean_write_display_option;
	public static String Preference_vct_bean_write_name_display_option;	
	public static String Preference_vct_bean_write_property_display_option;
	public static String Preference_vct_conditional_tag;
	public static String Preference_vct_conditional_tags_default;
	public static String Preference_vct_errors_display_option;
	public static String Preference_vct_errors_messages;
	public static String Preference_vct_iterate_count;
	public static String Preference_vct_iterate_count_tag;
	public static String Preference_vct_messages_display_option;
	public static String Preference_vct_messages_messages;
	public static String Preference_vct_options_list;
	public static String Preference_vct_rendering_settings;
	/**
	 * The _1_1 ending makes this a separate key from Preference_vct_rendering_settings on the line
	 * above. Neither one falls back to the other when it is absent.
	 */
	public static String Preference_vct_rendering_settings_1_1;
	public static String Prefix__UI_;
	public static String Problems_Opening_Editor_UI_;	
	/**
	 * The leading Properties_ segment is part of the key name. These fields load from the same
	 * struts bundle as all the others and have no tie to any other file.
	 */
	public static String Properties_project_UnsecureStrutsVersion;
	public static String Properties_project_UnsecureStrutsDialogWarningMessage;
	public static String Properties_project_UnsecureStrutsDialogWarningCheckBox;
	public static String Properties_project_UnsecureStrutsPropertyPageCheckBox;
	public static String processor_class_colon__UI_;
	public static String ProjectSelectionDialog_message;
	public static String ProjectSelectionDialog_noProjects;
	public static String ProjectSelectionDialog_title;
	public static String ProjNavExtension_Loading;
	public static String ProjNavExtension_RefreshCache;
	public static String ProjNavExtension_UpdateJob;
	public static String Provider_Default_label;
	public static String Provider_NoKey_label;
	public static String Provider_NoName_label;
	public static String Provider_NoPath_label;
	public static String Provider_NoProperty_label;
	public static String Provider_NoType_label;	
	public static String Read_Only;
	public static String Broken_Link_UI_;
	/**
	 * StrutsModuleIndexer_0 through StrutsModuleIndexer_5 are six separate keys with literal
	 * digits. If the file has no line for, say, _3, only that one field gets the missing-message
	 * text.
	 */
	public static String StrutsModuleIndexer_0;
	public static String StrutsModuleIndexer_1;
	public static String StrutsModuleIndexer_2;
	public static String StrutsModuleIndexer_3;
	public static String StrutsModuleIndexer_4;
	public static String StrutsModuleIndexer_5;
	public static String StrutsModuleIndexer_Updating;
	public static String StrutsModuleIndexer_UpdatingIndex;
	/** The link's target is not defined; {0} is the link. */
	public static String linkValidation_general_undefined;
	/** The link's target is not defined in some modules; {0} is the link, {1} the modules, comma-separated. */
	public static String linkValidation_general_undefined_moduleRelative;
	/** No action mapping answers the action servlet link; {0} is the link's server-root-relative path. */
	public static String CouldNotFindActionMappingForX;
	/**
	 * Whether a text takes {n} arguments depends only on its value in the bundle. NLS.bind
	 * replaces {0} with the string form of the first argument; a {1} with only one argument
	 * supplied renders as <missing argument>.
	 */
	public static String Redirect__UI_;
	public static String RenameStrutsArtifactHandler_RenameStrutsArtifact;
	public static String RenameTextRangeProcessor_RenameActionMapping;	
	public static String RenameTextRangeProcessor_RenameActionMappingFromTo;
	/**
	 * These refactoring_ texts are loaded with all the others at class initialization, not at some
	 * later point, because the first read of any field loads every field.
	 */
	public static String refactoring_empty_value_error;
	public static String refactoring_invalid_characters_in_value_error;
	public static String refactoring_no_slash_path_error;
	public static String refactoring_value_is_duplicate_error;
	public static String refactoring_wildcards_in_path_error;	
	public static String refactoring_rename_action_mapping;
	public static String refactoring_rename_formbean;
	public static String refactoring_rename_global_exception;
	public static String refactoring_rename_global_forward;
	public static String refactoring_rename_local_exception;
	public static String refactoring_rename_local_forward;	
	public static String refactoring_invalid_java_identifier_in_value_error;
	public static String refactoring_invalid_super_class_in_value_error;
	public static String refactoring_type_does_not_exist_error;	
	public static String refactoring_forward_contains_whitespace_error;
	public static String Reset__UI_;
	public static String ResultsDialog_Message;
	public static String ResultsDialog_Title;	
	public static String roles_colon__UI_;
	public static String scfe_action_base_element_name;
	public static String scfe_datasource_base_element_name;
	public static String scfe_dynabean_base_element_name;
	public static String scfe_formbean_base_element_name;
	public static String scfe_formproperty_base_element_name;
	public static String scfe_forward_base_element_name;
	public static String scfe_message_base_element_name;
	/**
	 * Key matching checks every letter, so the camel-case setProperty segment in these scfe_ keys
	 * must keep its capital P in the file.
	 */
	public static String scfe_setProperty_invalid_base_value;
	public static String scfe_setProperty_propertyName_base_value;
	public static String scfe_setProperty_value_base_value;
	public static String Scope_colon__UI_;
	/**
	 * This class stores the scValidation_ texts and nothing else; it has no logic that decides
	 * when a text applies.
	 */
	public static String scValidation_actionMapping_invalid_attributes;
	public static String scValidation_actionMapping_invalid_includeForwardType;
	public static String scValidation_actionMapping_invalid_multiUnknownDefined;
	public static String scValidation_actionMapping_invalid_path_invalid;
	public static String scValidation_actionMapping_invalid_path_slash;
	public static String scValidation_actionMapping_invalid_token_in_attribute;
	public static String scValidation_actionMapping_invalid_wildcard_path_invalid;	
	public static String scValidation_attribute_uses_token_with_no_wildcards_in_action;
	public static String scValidation_controller_filesize;
	public static String scValidation_controller_pattern;
	public static String scValidation_duplicate_definition;
	public static String scValidation_empty_string_value_used;
	public static String scValidation_extends_attribute_directly_cyclic;
	public static String scValidation_extends_attribute_does_not_exist;
	public static String scValidation_extends_attribute_indirectly_cyclic;
	public static String scValidation_extends_type_action;
	public static String scValidation_extends_type_exception;
	public static String scValidation_extends_type_formbean;
	public static String scValidation_extends_type_forward;
	public static String scValidation_formbean_invalid_formProperty;
	public static String scValidation_forward_invalid_path;
	public static String scValidation_forward_invalid_token_in_attribute;
	public static String scValidation_invalid_beanName;
	public static String scValidation_invalid_cancellable_warning;
	public static String scValidation_invalid_className_implement;	
	public static String scValidation_invalid_className_subclass;	
	public static String scValidation_invalid_className_valid;
	public static String scValidation_invalid_context_relative_w_module_warning;
	public static String scValidation_invalid_integer;
	public static String scValidation_invalid_java_identifier_used;
	public static String scValidation_invalid_prop_and_key_defined;
	public static String scValidation_invalid_propName;
	public static String scValidation_invalid_tokenized_beanName;
	public static String scValidation_invalid_tokenized_className_subclass;	
	public static String scValidation_module_does_not_exist_error;
	public static String scValidation_module_does_not_start_with_slash_error;
	public static String scValidation_setproperty_invalid_token_in_attribute;
	/**
	 * Select_the_Large_Icon and Choose_Large_Icon near the top are distinct keys with their own
	 * lines in the file. Editing one text leaves the other unchanged.
	 */
	public static String Select_the_Large_Icon;
	public static String Select_the_Small_Icon;
	public static String SelectAFormBean;
	public static String size_colon__UI_;
	public static String Small_colon__UI_;
	public static String Source_Folder_cannont_be_null_29;	
	public static String Source_UI_;
	/**
	 * struts_config_Add and struts_config_Add____UI_ are separate keys. The second has four
	 * underscores before UI and one after, and that exact count must appear in the file.
	 */
	public static String struts_config_Add;
	public static String struts_config_Add____UI_;
	public static String struts_config_Browse____UI_;
	public static String struts_config_DOWN;
	public static String struts_config_Edit____UI_;
	public static String struts_config_New____UI_;
	public static String struts_config_Remove;
	public static String struts_config_UP;
	public static String StrutsAdvancedOptionProvider_UseStrutsFramework;
	public static String StrutsArtifactRenameParticipant_MaintainReferences;
	public static String StrutsArtifactRenameParticipant_RenameAndUpdateReferences;
	/**
	 * strutsConfigFileSelectionDialog_title begins in lower case, while the
	 * StrutsConfigFileWizard_ keys below begin in upper case. Each prefix must be written in the
	 * file with the case used here.
	 */
	public static String strutsConfigFileSelectionDialog_title;
	public static String StrutsConfigFileWizard_description;
	public static String StrutsConfigFileWizard_error_file_exists;
	public static String StrutsConfigFileWizard_error_selection_must_be_under_WebContent;
	public static String StrutsConfigFileWizard_pageTitle;
	public static String StrutsConfigFileWizard_shellTitle;	
	/**
	 * Each field is read as the same String instance every time, so repeated reads of one of these
	 * texts cost only a static field access.
	 */
	public static String strutsExceptionOperation_undo;
	public static String strutsExceptionWizard_context;
	public static String strutsExceptionWizard_description;
	public static String strutsExceptionWizard_error_awolHandler;
	public static String strutsExceptionWizard_error_awolType;
	public static String strutsExceptionWizard_error_badHandler;
	public static String strutsExceptionWizard_error_badType;
	public static String strutsExceptionWizard_error_message;
	public static String strutsExceptionWizard_error_noAction;
	public static String strutsExceptionWizard_error_noKey;
	public static String strutsExceptionWizard_error_noProject;
	public static String strutsExceptionWizard_error_noSCF;
	public static String strutsExceptionWizard_error_noType;
	public static String strutsExceptionWizard_error_wrongExtends;
	public static String strutsExceptionWizard_error_wrongHandler;
	public static String strutsExceptionWizard_error_wrongType;
	public static String strutsExceptionWizard_global;
	public static String strutsExceptionWizard_local;
	public static String strutsExceptionWizard_pageTitle;
	public static String strutsExceptionWizard_project_label;
	public static String strutsExceptionWizard_scf_label;
	public static String strutsExceptionWizard_windowTitle;
	public static String StrutsFacetInstallDelegate_EnableStrutsCapability;
	public static String StrutsFacetVersionChangeDelegate_Added;
	public static String StrutsFacetVersionChangeDelegate_Removed;
	public static String StrutsFacetVersionChangeDelegate_Not_Removed;
	public static String StrutsModelLoadingNode_0;	
	/**
	 * The StrutsProjectUtil_ keys run 0, 1 and then 3 to 7. Each digit is literal and names its
	 * own key, so the sequence need not be contiguous.
	 */
	public static String StrutsProjectUtil_0;
	public static String StrutsProjectUtil_1;
	public static String StrutsProjectUtil_3;
	public static String StrutsProjectUtil_4;
	public static String StrutsProjectUtil_5;
	public static String StrutsProjectUtil_6;
	public static String StrutsProjectUtil_7;
	/**
	 * A locale file may translate only some strutsModuleWizard_ keys. The rest keep their
	 * base-file text, so a partly translated set mixes languages rather than showing
	 * missing-message texts.
	 */
	public static String strutsModuleWizard_description;
	public static String strutsModuleWizard_error_badBundleName;
	public static String strutsModuleWizard_error_badBundlePackage;
	public static String strutsModuleWizard_error_badModuleName;
	public static String strutsModuleWizard_error_badSCFName;
	public static String strutsModuleWizard_error_existingModuleName;
	public static String strutsModuleWizard_error_existingSCFName;
	public static String strutsModuleWizard_error_noBundleName;
	public static String strutsModuleWizard_error_noModuleName;
	public static String strutsModuleWizard_error_nonexistentSCFFolder;
	public static String strutsModuleWizard_error_noSCFName;
	public static String strutsModuleWizard_error_qualifiedBundleName;
	public static String strutsModuleWizard_label_createModuleDirectory;
	public static String strutsModuleWizard_label_default;
	public static String strutsModuleWizard_label_moduleName;
	public static String strutsModuleWizard_label_name;
	public static String strutsModuleWizard_label_package;
	public static String strutsModuleWizard_label_projectName;
	public static String strutsModuleWizard_label_strutsConfigFileGroup;
	public static String strutsModuleWizard_pageTitle;
	public static String strutsModuleWizard_windowTitle;
	/**
	 * StrutsVCT_ is matched verbatim. The upper-case VCT here and the lower-case vct in the
	 * Preference_vct_ keys are different prefixes in the file.
	 */
	public static String StrutsVCT_button_cancel;
	public static String StrutsVCT_button_click;
	public static String StrutsVCT_button_reset;
	public static String StrutsVCT_common_error_missing_attribute;
	public static String StrutsVCT_common_error_open_properties_file_message;
	public static String StrutsVCT_comparisontag_error_missing_value;
	public static String StrutsVCT_custom_view_errors_add_keys_dialog_listbox_label;
	public static String StrutsVCT_custom_view_errors_add_keys_dialog_title;
	public static String StrutsVCT_custom_view_errors_add_keys_label;
	public static String StrutsVCT_custom_view_errors_display_option_label;
	public static String StrutsVCT_custom_view_errors_keys_label;	
	public static String StrutsVCT_custom_view_messages_display_option_label;
	public static String StrutsVCT_custom_view_messages_keys_label;	
	/**
	 * msg0, msg1 and msg2 below are three literal keys, not a list. Nothing in the loader iterates
	 * over them, so a further message would need its own field and key.
	 */
	public static String StrutsVCT_errorstag_footer;
	public static String StrutsVCT_errorstag_header;
	public static String StrutsVCT_errorstag_msg0;
	public static String StrutsVCT_errorstag_msg1;
	public static String StrutsVCT_errorstag_msg2;
	public static String StrutsVCT_iteratetag_error_missing_id_or_name;	
	public static String StrutsVCT_messagestag_msg0;
	public static String StrutsVCT_messagestag_msg1;	
	public static String StrutsVCT_messagestag_msg2;	
	public static String StrutsVCT_messagetag_error_missing_message;	
	public static String StrutsVCT_optionstag_display_string;
	public static String StrutsVCT_rewritetag_error_missing_forward_action_href_page_message;
	public static String StrutsVCT_rewritetag_error_missing_forward_href_page_message;
	public static String StrutsVCT_rewritetag_error_no_globalforward_message;
	public static String Suffix_colon__UI_;
	public static String temp_dir_colon__UI_;
	/**
	 * type_change and Type_colon__UI_ on the next line start with the same word in different case,
	 * and they are unrelated keys.
	 */
	public static String type_change;	
	public static String Type_colon__UI_;
	public static String ui_pdv_category_name;
	public static String ui_pdv_formbean_addFormBean;
	public static String ui_pdv_formbean_drophint;
	public static String ui_pdv_formbean_drophint_property;	
	public static String ui_pdv_wizard_generation;
	public static String ui_pdv_wizard_generation_taglib;
	public static String ui_pdv_wizard_generation_usebean;	
	public static String ui_pdv_wizard_new_action;
	public static String ui_pdv_wizard_select_action;
	public static String ui_pdv_wizard_title;
	/**
	 * The ui_proppage_ run is the largest prefix here, yet loading still costs one reflective pass
	 * over the declared fields at class initialization. Each read afterwards is a plain static
	 * field access.
	 */
	public static String ui_proppage_core_bean;
	public static String ui_proppage_core_button_value;
	public static String ui_proppage_core_disabled;
	public static String ui_proppage_core_form_action;
	public static String ui_proppage_core_form_encoding_type;
	public static String ui_proppage_core_form_method;
	public static String ui_proppage_core_form_target;
	public static String ui_proppage_core_frame_hmargin;
	public static String ui_proppage_core_frame_noresize;
	public static String ui_proppage_core_frame_scrollbar;
	public static String ui_proppage_core_frame_tmargin;
	public static String ui_proppage_core_frame_vmargin;
	public static String ui_proppage_core_id;
	public static String ui_proppage_core_image_alternative;
	public static String ui_proppage_core_image_imagefile;
	public static String ui_proppage_core_image_page;	
	public static String ui_proppage_core_image_value;
	public static String ui_proppage_core_initialstate;
	public static String ui_proppage_core_initialvalue;
	public static String ui_proppage_core_name;
	public static String ui_proppage_core_property;
	public static String ui_proppage_core_readonly;	
	/**
	 * Keys such as ui_proppage_core_tab_greaterequal and ui_proppage_core_tab_greaterthan differ
	 * only in their last word. If the file mixes them up, the texts are swapped without any
	 * warning, because each key still matches some field.
	 */
	public static String ui_proppage_core_tab_all;
	public static String ui_proppage_core_tab_button;
	public static String ui_proppage_core_tab_cancel;
	public static String ui_proppage_core_tab_checkbox;
	public static String ui_proppage_core_tab_cookie;
	public static String ui_proppage_core_tab_define;
	public static String ui_proppage_core_tab_empty;
	public static String ui_proppage_core_tab_equal;	
	public static String ui_proppage_core_tab_errors;
	public static String ui_proppage_core_tab_form;
	public static String ui_proppage_core_tab_forward;
	public static String ui_proppage_core_tab_frame;
	public static String ui_proppage_core_tab_greaterequal;	
	public static String ui_proppage_core_tab_greaterthan;
	public static String ui_proppage_core_tab_header;
	public static String ui_proppage_core_tab_hidden;
	public static String ui_proppage_core_tab_hiddenfields;
	public static String ui_proppage_core_tab_image;
	public static String ui_proppage_core_tab_img;
	public static String ui_proppage_core_tab_imglayout;
	public static String ui_proppage_core_tab_include;
	public static String ui_proppage_core_tab_input;
	public static String ui_proppage_core_tab_iterate;
	public static String ui_proppage_core_tab_javascript;
	public static String ui_proppage_core_tab_lessequal;	
	public static String ui_proppage_core_tab_lessthan;
	public static String ui_proppage_core_tab_link;
	public static String ui_proppage_core_tab_match;
	public static String ui_proppage_core_tab_message;
	public static String ui_proppage_core_tab_messages;
	public static String ui_proppage_core_tab_multibox;	
	public static String ui_proppage_core_tab_notempty;
	public static String ui_proppage_core_tab_notequal;
	public static String ui_proppage_core_tab_notmatch;
	public static String ui_proppage_core_tab_notpresent;
	public static String ui_proppage_core_tab_option;
	public static String ui_proppage_core_tab_options;
	public static String ui_proppage_core_tab_others;
	public static String ui_proppage_core_tab_page;
	public static String ui_proppage_core_tab_param;
	public static String ui_proppage_core_tab_parameter;
	public static String ui_proppage_core_tab_password;
	public static String ui_proppage_core_tab_present;	
	public static String ui_proppage_core_tab_radio;
	public static String ui_proppage_core_tab_redirect;
	public static String ui_proppage_core_tab_render;
	public static String ui_proppage_core_tab_reset;
	public static String ui_proppage_core_tab_resource;
	public static String ui_proppage_core_tab_rewrite;
	public static String ui_proppage_core_tab_select;
	public static String ui_proppage_core_tab_size;
	public static String ui_proppage_core_tab_struts;
	public static String ui_proppage_core_tab_submit;
	public static String ui_proppage_core_tab_text;
	public static String ui_proppage_core_tab_textarea;
	public static String ui_proppage_core_tab_write;
	public static String ui_proppage_core_type;
	public static String ui_proppage_core_value;
	public static String ui_proppage_define_script;
	public static String ui_proppage_define_type;
	/**
	 * The double underscore before down and up is part of each key. A file line written with a
	 * single underscore would leave the field with the missing-message text.
	 */
	public static String ui_proppage_directtable_editor__down;
	public static String ui_proppage_directtable_editor__up;
	public static String ui_proppage_dlg_select_action_label;
	public static String ui_proppage_dlg_select_action_title;	
	public static String ui_proppage_errors_bundle;
	public static String ui_proppage_errors_footer;
	public static String ui_proppage_errors_header;
	public static String ui_proppage_errors_locale;
	public static String ui_proppage_errors_prefix;
	public static String ui_proppage_errors_suffix;
	public static String ui_proppage_imagelayout_alignment;
	public static String ui_proppage_imagelayout_border;
	public static String ui_proppage_imagelayout_height;
	public static String ui_proppage_imagelayout_horizontal;
	public static String ui_proppage_imagelayout_spacing;	
	public static String ui_proppage_imagelayout_textflow;
	public static String ui_proppage_imagelayout_vertical;
	public static String ui_proppage_imagelayout_width;
	public static String ui_proppage_img_src;
	/**
	 * ui_proppage_img_src and ui_proppage_img_src_colon are two keys, and the _colon form is not
	 * derived from the plain one. Both need their own value in every file that translates them.
	 */
	public static String ui_proppage_img_src_colon;
	public static String ui_proppage_iterate_indexid;
	public static String ui_proppage_link_action;
	public static String ui_proppage_link_action_colon;
	public static String ui_proppage_link_alias;
	public static String ui_proppage_link_anchor;
	public static String ui_proppage_link_file;
	public static String ui_proppage_link_module_colon;
	public static String ui_proppage_link_registeralias;
	public static String ui_proppage_link_target;
	public static String ui_proppage_link_to;
	public static String ui_proppage_link_url;
	public static String ui_proppage_message_direct;
	public static String ui_proppage_message_indirect;
	public static String ui_proppage_message_key;	
	public static String ui_proppage_messages_message;
	/**
	 * Keys with a double underscore, like ui_proppage_option_editor__name, and keys with a single
	 * one, like ui_proppage_option_editor_name two lines down, are different entries and may hold
	 * different texts.
	 */
	public static String ui_proppage_option_editor__name;	
	public static String ui_proppage_option_editor__value;	
	public static String ui_proppage_option_editor_name;
	public static String ui_proppage_option_editor_options;
	public static String ui_proppage_option_editor_value;
	public static String ui_proppage_options_collection;
	public static String ui_proppage_options_labelname;
	public static String ui_proppage_options_labelproperty;
	public static String ui_proppage_options_labels;
	public static String ui_proppage_others_access_key;
	public static String ui_proppage_others_tab_display_order;
	public static String ui_proppage_present_cookie;
	public static String ui_proppage_present_header;
	public static String ui_proppage_radiobutton_value;
	public static String ui_proppage_redirect_forward;
	public static String ui_proppage_redirect_href;
	public static String ui_proppage_redirect_page;
	public static String ui_proppage_redirect_parameter;
	public static String ui_proppage_redirect_specify;
	public static String ui_proppage_redirect_to;
	public static String ui_proppage_render_label;
	public static String ui_proppage_render_labels;
	public static String ui_proppage_select_multiplechoice;	
	public static String ui_proppage_select_rows;
	public static String ui_proppage_textarea_columns;
	public static String ui_proppage_textarea_rows;	
	public static String ui_proppage_textfield_disabled;
	public static String ui_proppage_textfield_intial_value;
	public static String ui_proppage_textfield_maxlength;	
	public static String ui_proppage_textfield_size;
	public static String Validate__UI_;
	public static String ValidateEdit_message_fileNotEditable;
	/**
	 * Callers reach these texts through fields rather than key strings at run time. A misspelt
	 * reference therefore fails to compile instead of falling through to the missing-message text.
	 */
	public static String WebStructure_action_AddActionMapping;
	public static String WebStructure_action_AddFormBean;
	public static String WebStructure_action_AddGlobalException;
	public static String WebStructure_action_AddGlobalForward;
	public static String WebStructure_action_AddModule;
	public static String WebStructure_action_new_actionMapping;
	public static String WebStructure_action_new_formBean;
	public static String WebStructure_action_new_globalException;
	public static String WebStructure_action_new_globalForward;
	public static String WebStructure_action_new_menu;
	public static String WebStructure_action_new_module;
	public static String WebStructure_action_OpenEditor;
	public static String WebStructure_action_OpenToActionMappingClass;
	public static String WebStructure_action_OpenToExceptionClass;
	public static String WebStructure_action_OpenToFormBeanClass;
	public static String WebStructure_action_OpenToJavaClass;
	public static String WebStructure_action_OpenToJavaElement;
	public static String WebStructure_action_OpenToPart;
	public static String WebStructure_action_OpenToPart_actionMapping;
	public static String WebStructure_action_OpenToPart_formBean;
	public static String WebStructure_category_actionMappings;
	public static String WebStructure_category_formBeans;
	public static String WebStructure_category_globalExceptions;
	public static String WebStructure_category_globalForwards;
	public static String WebStructure_openEditorFailed_message;
	public static String WebStructure_openEditorFailed_title;
	public static String WebStructure_root;
	public static String WebStructure_status_actionMappingNode;
	public static String WebStructure_status_exceptionNode;
	public static String WebStructure_status_formBeanNode;
	public static String WebStructure_status_forwardNode;	
	/**
	 * Every field is assigned before a read of any field completes, because the JVM runs this
	 * class's static initializer under its class initialization lock. A thread reading a text
	 * during loading waits rather than seeing null.
	 */
	public static String wizard_action_error_invalidmodel;
	public static String wizard_action_generic_ui_mappingpage_name;
	public static String wizard_action_generic_ui_mappingpage_title;
	public static String wizard_actionmapping_error_noBacking;
	public static String wizard_actionmapping_fbname_tip;
	public static String wizard_actionmapping_generic_classpage_description;
	public static String wizard_actionmapping_generic_classpage_name;
	public static String wizard_actionmapping_generic_classpage_title;
	public static String wizard_actionmapping_path_label;
	public static String wizard_actionmapping_path_tip;
	public static String wizard_common_action_create_type_tooltip;
	public static String wizard_common_action_exists_type_tooltip;
	public static String wizard_common_action_type;
	public static String wizard_common_action_wildcards_type_tooltip;
	public static String wizard_common_cfsSansDc;	
	public static String wizard_common_class_label;
	public static String wizard_common_codegen_task_class;
	public static String wizard_common_codegen_task_mapping;
	public static String wizard_common_contextrelative_propercase;
	public static String wizard_common_destinationPackage_browse_tip;
	public static String wizard_common_destinationPackage_text_tip;
	public static String wizard_common_empty_type;
	public static String wizard_common_error_badMappingPK;
	public static String wizard_common_error_empty;
	public static String wizard_common_error_existing;
	public static String wizard_common_error_noReuse;
	public static String wizard_common_error_noStrutsProjects;
	public static String wizard_common_error_noStrutsProjectSelected;
	public static String wizard_common_extends_action;
	public static String wizard_common_extends_exception;
	public static String wizard_common_extends_formbean;	
	public static String wizard_common_extends_label;
	public static String wizard_common_extends_tool_tip;
	public static String wizard_common_fbname_label;
	public static String wizard_common_fbscope_label;
	public static String wizard_common_file_exists;
	public static String wizard_common_file_exists_in_different_case;
	public static String wizard_common_formbean_create_type_tooltip;
	public static String wizard_common_formbean_exists_type_tooltip;
	public static String wizard_common_formbean_type;
	public static String wizard_common_forwards_failure;	
	public static String wizard_common_forwards_label;
	public static String wizard_common_forwards_success;
	public static String wizard_common_interfaces_add_tip;
	public static String wizard_common_interfaces_group_label;
	public static String wizard_common_interfaces_remove_tip;
	public static String wizard_common_javaPackage_label;	
	public static String wizard_common_mapping_error_noSCF;
	public static String wizard_common_mappingpage_description;
	public static String wizard_common_mappingpage_mapping_label;
	public static String wizard_common_mappingpage_pk_label;	
	public static String wizard_common_mappingpage_scfname_label;
	public static String wizard_common_model_combo_tip;
	public static String wizard_common_model_text_tip;
	public static String wizard_common_models_textarea_label;	
	public static String wizard_common_modifiers_abstract_label;
	public static String wizard_common_modifiers_abstract_tip;
	public static String wizard_common_modifiers_final_label;
	public static String wizard_common_modifiers_final_tip;
	public static String wizard_common_modifiers_group_label;	
	public static String wizard_common_modifiers_public_label;
	public static String wizard_common_modifiers_public_tip;
	public static String wizard_common_name_lowercase;
	public static String wizard_common_name_propercase;
	/**
	 * These _token fields get no special handling from the loader compared with the _label and
	 * _tip fields around them. Each is just the string its key holds.
	 */
	public static String wizard_common_NoFormBean_token;
	public static String wizard_common_NoName_token;
	public static String wizard_common_NoPath_token;
	public static String wizard_common_NoType_token;
	public static String wizard_common_path_lowercase;	
	public static String wizard_common_path_noslash;
	public static String wizard_common_path_propercase;
	public static String wizard_common_path_separator;
	public static String wizard_common_project_button_tip;
	public static String wizard_common_project_select;	
	public static String wizard_common_project_text_tip;	
	public static String wizard_common_project_tryagain;
	public static String wizard_common_SCF_combo_tip;
	public static String wizard_common_stubs_defaultConst_label;
	public static String wizard_common_stubs_defaultConst_tip;
	public static String wizard_common_stubs_group_label;	
	public static String wizard_common_stubs_IAMs_label;
	public static String wizard_common_stubs_IAMs_tip;
	public static String wizard_common_stubs_superConst_label;
	public static String wizard_common_stubs_superConst_tip;
	public static String wizard_common_stubs_tip;
	public static String wizard_common_superclass_badname_prefix;
	public static String wizard_common_superclass_label;
	public static String wizard_common_supername_browse_tip;
	public static String wizard_common_supername_text_tip;
	public static String wizard_common_type_emptyname;
	public static String wizard_common_type_lowercase;
	public static String wizard_common_type_name_label;
	public static String wizard_common_type_not_visible;
	public static String wizard_common_type_propercase;	
	public static String wizard_common_typename_text_tip;
	public static String wizard_common_void_not_allowed;
	public static String wizard_form_generic_ui_mappingpage_name;
	public static String wizard_form_generic_ui_mappingpage_title;
	public static String wizard_form_generic_ui_newaccessors_label;
	public static String wizard_form_generic_ui_newaccessorspage_description;
	public static String wizard_form_generic_ui_newaccessorspage_name;
	public static String wizard_form_generic_ui_newaccessorspage_title;	
	public static String wizard_form_stubs_reset;
	public static String wizard_form_stubs_resetHttp;
	public static String wizard_form_stubs_validate;
	public static String wizard_form_stubs_validateHttp;	
	public static String wizard_form_ui_accessors_add_tip;
	public static String wizard_form_ui_accessors_remove_tip;
	public static String wizard_formbean_backing_generate_group_label;
	public static String wizard_formbean_backing_generate_group_tip;
	public static String wizard_formbean_backing_generate_radio_label;	
	public static String wizard_formbean_backing_generate_radio_tip;
	public static String wizard_formbean_backing_reuse_combo_label;
	public static String wizard_formbean_backing_reuse_combo_tip;
	public static String wizard_formbean_backing_reuse_group_label;
	public static String wizard_formbean_backing_reuse_group_tip;
	public static String wizard_formbean_backing_reuse_radio_label;
	public static String wizard_formbean_backing_reuse_radio_tip;
	public static String wizard_formbean_DynaActionForm_codegen_task_begin;
	public static String wizard_formbean_error_noBacking;	
	public static String wizard_formbean_error_noDyna;
	public static String wizard_formbean_name_tip;	
	public static String wizard_init_canceled;
	public static String wizard_label_overrideDefaultSettings;
	public static String wizard_label_settings;
	public static String wizard_utils_forward_blank_name;
	public static String Writable;	
	public static String wizard_common_project_bad;
	/**
	 * quickfix_create_new_struts_artifact and quickfix_creates_a_struts_artificat are matched
	 * letter for letter as written here. The bundle files must repeat each spelling exactly.
	 */
	public static String quickfix_create_new_struts_artifact;
	public static String quickfix_creates_a_struts_artificat;
	  
	/**
	 * Private constructor to prevent instance creation.
	 */
	private ResourceHandler() {
		// prevent instantiation of this class
	}
	
	/**
	 * Fields declared after the constructor load the same way as the others. The loader collects
	 * every declared field of the class wherever it sits among the members.
	 */
	public static String cheatsheet_webDiagramSelect_title;
	public static String cheatsheet_webDiagramSelect_text;
	public static String cheatsheet_partsList_general_unrealizedLabel;
	public static String cheatsheet_partsList_actionMapping_title;
	public static String cheatsheet_partsList_actionMapping_text;
	public static String cheatsheet_partsList_formBean_title;
	public static String cheatsheet_partsList_formBean_text;
	public static String cheatsheet_partsList_webPage_title;
	public static String cheatsheet_partsList_webPage_text;
	public static String cheatsheet_projectSelect_title;
	public static String cheatsheet_projectSelect_text;
	public static String cheatsheet_partsList_webPagesAndBean_title;
	/**
	 * The initializer below comes after every field declaration, and these fields have no
	 * initializers of their own, so nothing overwrites the values it assigns. A field declared
	 * later with an = initializer would replace its loaded text.
	 */
	public static String cheatsheet_partsList_webPagesAndBean_text;

	/**
	 * Static initializer to ensure the resource bundle is loaded
	 */
	static
	{
		// load message values from bundle file
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

}
