/*
 * Loads a localized properties bundle into the public static String fields below, which other code
 * reads directly as display text. When the class is first initialized, its static block passes the
 * bundle name and this class to NLS, which reads the properties file for the current locale and
 * assigns each field the value stored under the key spelled exactly like the field name. Any
 * outside read of a field, such as LanguageProvider copying _UI__unspecified_ into its default
 * label, first triggers that initialization, so callers never see the fields before loading. The
 * class only holds these fields and cannot be instantiated from outside.
 */
package com.ibm.etools.portlet.appedit.nls;

import org.eclipse.osgi.util.NLS;

public final class PortletAppEditUI extends NLS {
	/**
	 * NLS treats this dotted name as a resource path and appends locale suffixes plus .properties;
	 * with a default locale of fr_FR it looks at portletappedit_ui_fr_FR, then
	 * portletappedit_ui_fr, then portletappedit_ui, and a value from the more specific file takes
	 * precedence.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.appedit.nls.portletappedit_ui"; //$NON-NLS-1$

	/**
	 * Renaming a field without renaming its key in every properties file leaves NLS no value to
	 * assign; NLS then stores a missing-message placeholder naming the key, so the field is not
	 * left null but shows that placeholder.
	 */
	public static String _UI_Portlets;
	public static String _UI_New_Portlet_Mapping_dialog_title;
	public static String _UI_New_Portlet_dialog_title;
	public static String _UI_Description_for_Portlets_in_Overview;
	
	/**
	 * Fields are grouped only for reading; NLS matches by name, not by declaration order, so
	 * entries may be moved between groups without changing any loaded value.
	 */
	public static String _UI_Security;
	public static String _UI_Description_for_Security_in_Overview;
	
	/**
	 * NLS fills only public static fields that are not final; adding final or narrowing visibility
	 * makes it skip the field, which then keeps its declared value, null here.
	 */
	public static String _UI_Event_Definitions;
	public static String _UI_New_EventDefinition;
	public static String _UI_Description_for_Events_in_Overview;
	public static String _UI_Description_for_Event_Definitions_in_Event_Definitions;
	public static String _UI_Description_for_Details_in_Event_Definitions;
	public static String _UI_Description_for_Alias;
	
	/**
	 * Adding a string means declaring a field here and a key of the same name in at least the base
	 * properties file; locale files that lack the key fall back to the base value.
	 */
	public static String _UI_Filters;
	public static String _UI_Filters_Lifecycle_Section_Title;
	public static String _UI_Filters_InitParams_Section_Title;
	public static String _UI_Filters_Portlets_Section_Title;
	public static String _UI_Description_for_Filters_in_Overview;
	public static String _UI_Description_for_Filters_in_Filters;
	public static String _UI_Description_for_Details_in_Filters;
	public static String _UI_Filter_Name;
	public static String _UI_Filter_Class;
	/**
	 * The four phase Label fields and the four phase Tags fields are eight independent keys; a
	 * bundle that defines only the labels leaves the tags fields holding placeholders.
	 */
	public static String _UI_Filter_Action_Phase_Label;
	public static String _UI_Filter_Event_Phase_Label;
	public static String _UI_Filter_Render_Phase_Label;
	public static String _UI_Filter_Resource_Phase_Label;
	public static String _UI_Filter_Action_Phase_Tags;
	public static String _UI_Filter_Event_Phase_Tags;
	public static String _UI_Filter_Render_Phase_Tags;
	public static String _UI_Filter_Resource_Phase_Tags;
	
	public static String _UI_Description_for_Lifecycle_in_Filters;
	public static String _UI_Description_for_InitParams_in_Filters;
	public static String _UI_Description_for_Portlets_in_Filters;
	
	/**
	 * Field values are fixed strings; nothing in this class formats or substitutes arguments, so
	 * any such step happens in the code that reads the field.
	 */
	public static String _UI_URLListeners;
	public static String _UI_Description_for_URLListeners_in_URLListeners;
	public static String _UI_Description_for_Details_in_URLListeners;
	public static String _UI_Description_for_URLListeners_in_Overview;
	
	public static String _UI_URLListener_Class;
	public static String _UI_Select_URLListener;
	public static String _UI_Choose_a_URLListener;
	
	public static String _UI_URLListener_class_change;
	public static String _UI_New_URLListener;
	public static String _UI_Add_or_Remove_URLListener;
	
	/**
	 * Because the fields are not final, an assignment from any code replaces the loaded text for
	 * every later reader; NLS itself assigns each field once, at class initialization.
	 */
	public static String _UI_Miscellaneous;
	public static String _UI_Description_for_Miscellaneous_in_Overview;
	public static String _UI_Miscellaneous_ResourceBundle_Title;
	public static String _UI_Miscellaneous_DefaultNS_Title;
	public static String _UI_Miscellaneous_ResourceBundle_Description;
	public static String _UI_Miscellaneous_DefaultNS_Description;
	
	/**
	 * The three ContainerRuntime keys share a prefix but are separate entries; the Detail value is
	 * not derived from the Description value.
	 */
	public static String _UI_ContainerRuntime_Title;
	public static String _UI_ContainerRuntime_Description;
	public static String _UI_ContainerRuntime_Description_Detail;
	public static String _UI_New_ContainerRuntime;
	
	public static String _UI_Public_Render_Params;
	public static String _UI_Description_for_Public_Render_Params_in_Overview;
	public static String _UI_Description_for_Public_Render_Params_in_Public_Render_Params;
	public static String _UI_Description_for_Details_in_Public_Render_Params;

	public static String _UI_Description_for_Public_Render_Params_Alias;
	public static String _UI_Label_for_identifier;
	public static String _UI_New_PublicRenderParam;
	public static String _UI_New_PublicRenderParamIdentifier;
	
	/**
	 * NLS does not check the content of a value, so a key present in the bundle with an empty
	 * value loads as an empty string rather than the missing-message placeholder.
	 */
	public static String _UI_Custom_Modes;
	public static String _UI_Description_for_Custom_Modes_in_Overview;
	public static String _UI_Custom_Window_States;
	public static String _UI_Description_for_Custom_Window_States_in_Overview;
	
	public static String _UI_User_Attributes;
	public static String _UI_Description_for_User_Attributes_in_Overview;
	
	public static String _UI_Window_States;
	public static String _UI_Description_for_Window_States_in_Window_States;
	public static String _UI_Description_for_Details_in_Window_States;
	public static String _UI_New_Custom_Window_State;
	
	public static String _UI_Description_for_Details_in_Portlet_modes;
	public static String _UI_New_Custom_Portlet_Modes;
	
	public static String _UI_Description_for_User_attributes_in_User_Attributes;
	public static String _UI_Description_for_Details_in_User_Attributes;
	public static String _UI_New_User_Attributes;
	
	public static String _UI_New_Filter;
	public static String _UI_Add_or_Remove_Filter;
	public static String _UI_Add_or_Remove_FilterMapping;
	public static String _UI_Add_or_Remove_FilterLifecycle;
	
	public static String _UI_FilterMapping_Change;
	
	public static String _UI_Security_Constraints;
	/**
	 * This long sentence-like key must still match the properties key exactly, as NLS performs no
	 * abbreviation or case folding.
	 */
	public static String _UI_These_constraints_prescribe_access_policies_for_specific_portlets;
	public static String _UI_Description_for_Details_in_Security;
	
	public static String _UI_Portlet_Collections;
	public static String _UI_Description_for_Portlet_Collections;
	
	public static String _UI_User_Data_Constraint;
	public static String _UI_Description_for_User_Data_Constraint;

	/**
	 * Leading and trailing underscores are part of the key, so _UI__New_portlet_collection_ and a
	 * name without them would be different entries.
	 */
	public static String _UI__New_portlet_collection_;
	
	public static String _UI_Add_or_Remove_Security_Constraint;
	public static String _UI_Add_or_Remove_Portlet_Collection;
	public static String _UI_Add_user_data_constraint;
	public static String _UI_Transport_guarentee_change;
	
	public static String _UI_Description_for_Details_in_Portlets;
	public static String _UI_Portlet_Info;
	public static String _UI_Description_for_Portlet_Info_in_Portlet;
	public static String _UI_Label_for_Info_title;
	public static String _UI_Label_for_Info_short_title;
	public static String _UI_Label_for_Info_keywords;
	public static String _UI_Untitled;
	
	public static String _UI_Supported_Modes;
	public static String _UI_Description_for_Supported_Modes_in_Portlets;
	public static String _UI_CacheScope_Title;
	public static String _UI_Description_for_Cache_Scope_in_Portlets;
	public static String _UI_Supported_Process_Events_Title;
	public static String _UI_Description_for_Supported_Process_Events_in_Portlets;
	public static String _UI_Supported_Publish_Events_Title;
	public static String _UI_Description_for_Supported_Publish_Events_in_Portlets;
	public static String _UI_Supported_Public_Render_Params_Title;
	public static String _UI_Description_for_Supported_Public_Render_Params_in_Portlets;
	public static String _UI_Initialization;
	public static String _UI_Description_for_initialization_in_Portlets;
	public static String _UI_Security_Role_Reference;
	public static String _UI_Description_for_Security_Role_Reference_in_Portlets;
	
	public static String _UI_Portlet_ContainerRuntime_Description;
	
	public static String _UI_Persistent_Preference_Store;
	public static String _UI_Description_for_Persistent_Preference_Store_in_Portlets;
	public static String _UI_Preference_Validator;
	public static String _UI_Resource_Bundle;
	public static String _UI_Description_for_Resource_Bundles_in_Portlets;
	public static String _UI_Label_for_Resource_Bundle;
	
	public static String _UI_Supported_Locales;
	public static String _UI_Description_for_Supported_Locales_in_Portlets;
	
	/**
	 * Expiration strings such as _UI_Seconds are only text; no numeric conversion or unit handling
	 * happens in this class.
	 */
	public static String _UI_Expiration_cache;
	public static String _UI_Description_for_Expiration_cache;
	public static String _UI_Label_for_Always_expires;
	public static String _UI_Label_for_Never_expires;
	public static String _UI_Label_for_Specified_periods;
	public static String _UI_Seconds;
	
	public static String _UI_Portlet_class;
	public static String _UI_Display_name_change;
	public static String _UI_Description_change;
	public static String _UI_DefaultNS_change;
	public static String _UI_ValueType_change;
	public static String _UI_Resource_Bundle_change;
	
	public static String _UI_Add_or_Remove_Supported_Locale;
	public static String _UI_Add_or_Remove_Init_param;
	public static String _UI_Expiration_cache_change;
	public static String _UI_Cache_scope_change;
	public static String _UI_Add_or_Remove_Supported_Modes;
	public static String _UI_Add_or_Remove_Supported_Public_Render_Parameters;
	public static String _UI_Add_or_Remove_Supported_Processing_Events;
	public static String _UI_Add_or_Remove_Supported_Publishing_Events;
	public static String _UI_Add_or_Remove_Aliases;
	public static String _UI_Alias_change;
	public static String _UI_Add_or_Remove_Security_Role_Ref;
	public static String _UI_Add_or_Remove_Portlet_Preferences;
	public static String _UI_Edit_Security_Role_Ref;
	public static String _UI_Edit_Portlet_Preference;
	public static String _UI_Portlet_class_change;
	public static String _UI_Filter_class_change;	
	public static String _UI_Portlet_preferences_validator_change;
	
	public static String _UI_Add_or_Remove_Portlet;
	
	public static String _UI_Edit_Supported_Modes;
	
	public static String _UI_Edit_Portlet_Info;
	
	public static String _UI_Edit_resource_bundle_file;
	
	public static String _UI_Edit_Initialization_Parameter;
	
	public static String _UI_Portlet_Deployment_Descriptor;
	
	public static String _UI_Add_Or_Remove_Custom_Mode;
	public static String _UI_Add_or_Remove_Custom_Window_State;
	public static String _UI_Add_or_Remove_User_Attribute;
	public static String _UI_Add_or_Remove_Event_Definitions;
	public static String _UI_Add_or_Remove_Render_Params;
	public static String _UI_Add_or_Remove_Container_Runtime_Options;
	public static String _UI_Add_or_Remove_Portlet_Container_Runtime_Options;
	
	public static String _UI_Description;
	public static String _UI_Display_name;
	public static String _UI_Portal_managed;
	public static String _UI_Name;
	/**
	 * _UI_Name and _UI_Name_Separator, like _UI_Value and _UI_Value_Separator, are distinct keys,
	 * so a separator text never comes from the main value.
	 */
	public static String _UI_Name_Separator;
	public static String _UI_Value;
	public static String _UI_Value_Separator;
	public static String _UI_Language_2;
	public static String _UI_Remove;
	/**
	 * Trailing underscores in _UI_Add___, _UI_Edit___ and _UI_Select___ belong to the key names as
	 * written; the bundle must spell them the same way.
	 */
	public static String _UI_Add___;
	public static String _UI_Edit___;
	public static String _UI_Select___;
	/**
	 * _UI__Remove and _UI_Remove differ by one underscore and are separate keys, each needing its
	 * own entry in the bundle.
	 */
	public static String _UI__Remove;
	public static String _UI__Add;
	public static String _UI__Up;
	public static String _UI__Down;
	public static String _UI__Edit;

	public static String _UI_Details;
	/**
	 * _UI_Filter___ and _UI_Filter___2 are likewise separate keys despite the shared stem.
	 */
	public static String _UI_Filter___;
	public static String _UI_Filter___2;
	public static String _UI_Browse___;
	public static String _UI_Type;	
	
	public static String _UI__Default_;
	/**
	 * LanguageProvider.defaultLangLabel copies this value once when that interface is initialized,
	 * since interface fields are static and final; changing this field afterwards does not update
	 * that label.
	 */
	public static String _UI__unspecified_;
	
	public static String _UI_Locale;
	public static String _UI_Locale_Information;
	public static String _UI_New_locale_dialog_title;
	
	public static String _UI_Namespace_Information;
	
	/**
	 * Dialog prefixes only group the names; NLS sees one flat set of keys for the whole class, and
	 * Java already forbids two fields with the same name.
	 */
	public static String _UI_SecurityRoleRefDialog_Role_name;
	public static String _UI_SecurityRoleRefDialog_Role_link;
	public static String _UI_SecurityRoleRefDialog_New_Security_Role_Ref;
	public static String _UI_SecurityRoleRefDialog_Edit_Security_Role_Ref;
	
	public static String _UI_InitParamDialog_Name;
	public static String _UI_InitParamDialog_Value;
	public static String _UI_InitParamDialog_Description;
	public static String _UI_InitParamDialog_New_Initialization_Parameter;
	public static String _UI_InitParamDialog_Edit_Initialization_Parameter;
	
	public static String _UI_PreferenceDialog_Values;
	public static String _UI_PreferenceDialog_Value;
	public static String _UI_PreferenceDialog_Name;
	public static String _UI_PreferenceDialog_Readonly;
	public static String _UI_PreferenceDialog_New_Preference;
	public static String _UI_PreferenceDialog_Edit_Preference;
	
	public static String _UI_AliasDialog_Text;
	public static String _UI_AddAliasDialog_Title;
	public static String _UI_EditAliasDialog_Title;

	/**
	 * Select and Choose pairs, such as _UI_Select_Portlet and _UI_Choose_a_portlet, are
	 * independent keys whose differing letter case must be kept exactly.
	 */
	public static String _UI_Select_Portlet;
	public static String _UI_Select_Filter;
	public static String _UI_Choose_a_portlet;
	public static String _UI_Choose_a_filter;
	public static String _UI_Choose_a_preferences_validator;
	public static String _UI_Choose_a_value_type;
	public static String _UI_Matching_Preferences_validator;
	public static String _UI_Select_Preferences_validator;
	public static String _UI_Select_Value_Type;
	public static String _UI_Choose_a_resource_bundle;
	public static String _UI_Select_Resource_Bundle;
		
	
	

	public static String _UI_Lang_Filter_Title;
	public static String _UI_Lang_Filter_Message;
	
	public static String _UI_SupportedModesDialog_Markup;
	public static String _UI_SupportedModesDialog_Title;
	public static String _UI_SupportedModesDialog_Mime_Type;
	public static String _UI_SupportedModesDialog_portlet_mode;
	public static String _UI_SupportedModesDialog_portlet_modes;
	public static String _UI_SupportedModesDialog_window_state;
	public static String _UI_SupportedModesDialog_window_states;
	public static String _UI_SupportedModesDialog_window_state_Values;
	public static String _UI_SupportedModesDialog_window_state_Value;
	public static String _UI_ContainerRuntimeOptionsDialog_Edit_Table_Title;
	public static String _UI_ContainerRuntimeOptionsDialog_Edit_Title;
	public static String _UI_Portlet_ContainerRuntimeOptions_Change;
	public static String _UI_SupportedParamsDialog_Text;
	public static String _UI_SupportedParamsDialog_Title;
	public static String _UI_SupportedProcessEventsDialog_Title;
	public static String _UI_SupportedProcessEventsDialog_Text;
	public static String _UI_SupportedPublishEventsDialog_Title;
	public static String _UI_SupportedPublishEventsDialog_Text;
	
	/**
	 * For short keys like these, the properties format drops leading whitespace of a value unless
	 * it is escaped, while trailing whitespace is kept, so a value meant to start with a space
	 * needs a backslash.
	 */
	public static String _UI_Connector_1;
	public static String _UI_Connector_2;
	public static String _UI_Bracket_1_B;
	public static String _UI_Bracket_1_E;
	public static String _UI_Separator_2;
	public static String _UI_Separator_3;
	
	/**
	 * _UI_CreateChild_text and _UI_CreateChild_text2 are separate keys; the numeric suffix is part
	 * of the name, not an index.
	 */
	public static String _UI_CreateChild_text;
	public static String _UI_CreateChild_text2;
	public static String _UI_CreateChild_tooltip;
	public static String _UI_CreateChild_description;
	public static String _UI_CreateSibling_description;
	
	/**
	 * The _type keys below mirror type names, but NLS ties each of them to nothing except the
	 * matching properties key.
	 */
	public static String _UI_DescriptionType_type;
	public static String _UI_DisplayNameType_type;
	public static String _UI_PortletModeType_type;
	public static String _UI_SupportsType_type;
	public static String _UI_SupportedLocaleType_type;
	public static String _UI_PortletInfoType_type;
	public static String _UI_PortletPreferencesType_type;
	public static String _UI_SecurityRoleRefType_type;
	public static String _UI_CustomPortletModeType_type;
	public static String _UI_CustomWindowStateType_type;
	public static String _UI_UserAttributeType_type;
	public static String _UI_EventDefinitionType_type;
	public static String _UI_PortletCollectionType_type;
	public static String _UI_UserDataConstraintType_type;
	public static String _UI_SecurityConstraintType_type;
	public static String _UI_PortletAppType_type;
	public static String _UI_PortletType_type;
	public static String _UI_InitParamType_type;
	public static String _UI_PreferenceType_type;
	public static String _UI_ValueType_type;
	public static String _UI_PortletNameType_type;
	public static String _UI_RoleLinkType_type;
	public static String _UI_WindowStateType_type;
	public static String _UI_PortletApp_type;
	public static String _UI_Unknown_type;
	public static String _UI_KeywordsType_type;
	public static String _UI_ShortTitleType_type;
	public static String _UI_ResourceBundleType_type;
	public static String _UI_TitleType_type;
	public static String _UI_NameType_type;
	public static String _UI_ExpirationCacheType_type;
	public static String _UI_MimeTypeType_type;
	
	/**
	 * Each _feature key is looked up verbatim, including mixed case such as
	 * _UI_PortletType_portletClass_feature, because properties keys are case sensitive.
	 */
	public static String _UI_DescriptionType_value_feature;
	public static String _UI_DescriptionType_lang_feature;
	public static String _UI_InitParamType_name_feature;
	public static String _UI_SupportsType_mimeType_feature;
	public static String _UI_PortletInfoType_title_feature;
	public static String _UI_PortletInfoType_shortTitle_feature;
	public static String _UI_PortletInfoType_keywords_feature;
	public static String _UI_PreferenceType_readOnly_feature;
	public static String _UI_PortletPreferencesType_preferencesValidator_feature;
	public static String _UI_SecurityRoleRefType_roleName_feature;
	public static String _UI_SecurityRoleRefType_roleLink_feature;
	public static String _UI_PortletType_portletClass_feature;
	public static String _UI_PortletType_portletName_feature;
	public static String _UI_PortletType_expirationCache_feature;
	public static String _UI_PortletType_resourceBundle_feature;
	public static String _UI_CustomPortletModeType_portletMode_feature;
	public static String _UI_CustomWindowStateType_windowState_feature;
	public static String _UI_UserDataConstraintType_transportGuarantee_feature;
	public static String _UI_PortletAppType_id_feature;
	public static String _UI_PortletAppType_version_feature;

	public static String _UI_PropertyDescriptor_description;
	
	/**
	 * These three fields lack the _UI_ prefix; NLS needs no prefix, so their keys in the bundle
	 * lack it too.
	 */
	public static String Close_editor_3;	
	public static String Save_and_close_editor_5;
	public static String Close_editor_6;
	
	public static String _UI_Event_name;

	public static String _UI_Label_for_default_namespace;
	public static String _UI_Label_for_custom_namespace;
	public static String _UI_Label_for_cachescope_public;
	public static String _UI_Label_for_cachescope_private;
	public static String _UI_Label_for_value_type;
	
	public static String _UI_Alias_Section_Title;
	public static String _UI_Portlet_name;
	public static String _UI_Portlet_mode;
	public static String _UI_Window_state;
	
	public static String _UI_Portlet_name_change;
	public static String _UI_Portlet_mode_change;
	public static String _UI_Portal_manage_change;
	public static String _UI_Window_state_change;
	
	public static String _UI_Name_change;
	public static String _UI_Event_Name_change;
	public static String _UI_NamespaceURI_change;
	public static String _UI_Default_Namespace_prefix;
	
	
	public static String _UI_Identifier_change;
	public static String _UI_Value_change;
	
	
	public static String _UI_Portlet_collection_change;

	// CacheScopeType extension properties
	public static String _UI_EXTENSIONS_REMOTE_CACHE;
	public static String _UI_Description_for_Remote_Cache_in_Portlets;
	public static String _UI_EXTENSIONS_ANONYMOUS_SESSION;
	
	public static String _UI_Remote_cache_scope_label;
	public static String _UI_Remote_cache_dynamic_label;

	public static String _UI_Annonymous_session_label;
	public static String _UI_shared;
	public static String _UI_non_shared;
	
	// general extension properties
	public static String _UI_EXTENSIONS_GENERAL;
	/**
	 * Only fields declared in this class are filled; a bundle key with no matching field is stored
	 * nowhere and cannot be read through this class.
	 */
	public static String _UI_PORTLET_SERVING_ENABLED_LABEL;
	
	// UDC Type properties
	public static String _UI_UDC_Type_None;
	/**
	 * Field initializers run in textual order, before the static block that follows them; an
	 * initializer added here would be overwritten by NLS, while a field with an initializer placed
	 * after the block would overwrite the loaded value.
	 */
	public static String _UI_UDC_Type_Integral;
	public static String _UI_UDC_Type_Confidential;

	static {
	       // initialize resource bundle
	       NLS.initializeMessages(BUNDLE_NAME, PortletAppEditUI.class);
	   }

	   /**
	    * The private constructor keeps the class a holder of static fields only; all access goes
	    * through the fields after class initialization.
	    */
	   private PortletAppEditUI() {
	}
}
