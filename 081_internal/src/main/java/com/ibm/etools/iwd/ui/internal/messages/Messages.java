/*
 * Holds the plug-in's user-visible text as public static String fields that the Eclipse NLS loader
 * fills from a properties bundle. The static initializer runs once, when the class is first used,
 * and hands the bundle base name and this class to NLS.initializeMessages. That call reads the
 * bundle for the current locale and writes each value into the field whose name matches its key.
 * Callers then read fields such as Messages.ERROR_TITLE directly. No other state is shared and no
 * call order is needed, because touching any field first triggers class initialization.
 */
package com.ibm.etools.iwd.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Subclassing NLS gives this class the loader and the bind helpers. Every public static non-final
 * String field declared here is a lookup slot. NLS matches keys to field names exactly and with
 * case, so a key with no field, or a field with no key, does not link up.
 */
public class Messages extends NLS {

	/**
	 * Bundle base name, written in dotted form. NLS turns it into a resource path in this package,
	 * ending in messages.properties, and looks for locale-suffixed variants of that file before
	 * the base one. Moving or renaming the properties file means changing this constant to match,
	 * or every field is left without its text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.iwd.ui.internal.messages.messages";

	// Common tokens used by multiple messages
	public static String ERROR_TITLE;

	// labels for component types
	public static String OSGI_APPLICATION;
	/**
	 * Each field is its own key. OSGI and OSGI_APPLICATION are unrelated entries, so editing one
	 * text leaves the other unchanged. A shared word such as WEB has to be set in each key that
	 * shows it.
	 */
	public static String WEB_APPLICATION;
	public static String EAR_APPLICATION;
	public static String OSGI;
	public static String WEB;
	public static String EAR;

	/**
	 * Keys are plain identifiers with no prefix. Their names have to stay unique across the whole
	 * class, which the compiler checks, since a second field with the same name will not compile.
	 */
	public static String NEW_CLOUD_APPLICATION_FILE;

	/**
	 * The part before the underscore is part of the key name and does not mark a nested bundle.
	 * CheckApplicationsSynchronizationAction_ERROR is looked up under exactly that full string in
	 * the properties file.
	 */
	public static String CheckApplicationsSynchronizationAction_APP_SYNC_CHECK_JOB_NAME;
	public static String CheckApplicationsSynchronizationAction_ERROR;
	public static String CheckApplicationsSynchronizationAction_MSG_CANNOT_GET_TIMESTAMPS_FROM_SERVER;
	public static String CheckApplicationsSynchronizationAction_UPDATING_SERVER_STATE;
	/**
	 * Only the declared name matters to the loader, not where the field sits. CLOUD_APPLICATION
	 * placed among prefixed keys still resolves on its own name.
	 */
	public static String CLOUD_APPLICATION;

	/**
	 * CLOUD_APPLICATION_SELECT_SIGNATURE_TITLE and SELECT_SIGNATURE_DESCRIPTION are separate keys
	 * with separate values, even though their names overlap in part.
	 */
	public static String CLOUD_APPLICATION_SELECT_SIGNATURE_TITLE;
	public static String SELECT_SIGNATURE_DESCRIPTION;

	public static String SELECT_APPLICATION_LOCATION_DESCRIPTION;

	/**
	 * The ASSOCIATE_APPLICATION keys below are separate entries. The OPTIONALLY_ variant is a
	 * different key and is not a modifier applied to the plain one.
	 */
	public static String ASSOCIATE_APPLICATION;

	public static String OPTIONALLY_ASSOCIATE_APPLICATION_DESCRIPTION;
	public static String ASSOCIATE_APPLICATION_DESCRIPTION;

	/**
	 * Each validation text lives under its own key. The code that chooses which one to show, for
	 * an empty name or a clash, decides by its own logic and not through this class.
	 */
	public static String NO_FILENAME_SPECIFIED;
	public static String MUST_END_WITH_JSON_EXTENSION;
	public static String JSON_FILE_ALREADY_EXISTS;

	public static String SELECTED_LOCATION_LOCATED_IN_DEPLOYABLE_PROJECT;

	public static String SELECT_A_PROJECT;

	//Associate model constants
	public static String FILE_NAME;

	/**
	 * The field name is also the key, so renaming it in Java without renaming the properties entry
	 * breaks the link. NLS then fills the field with its missing-message placeholder instead.
	 */
	public static String APPLICATION_MODEL_FOLDER_CANNOT_BE_CREATED;

	/**
	 * ADD, EDIT and REMOVE are short keys that any caller can reuse. Changing their text affects
	 * every place that reads them.
	 */
	public static String ADD;
	public static String EDIT;
	public static String REMOVE;

	public static String ASSOCIATE_APPLICATION_MODEL;

	/**
	 * ASSOCIATIONS and ADD_NEW_COMPONENT_ASSOCIATION are distinct keys. Sharing the ASSOCIATION
	 * stem does not make NLS link their values.
	 */
	public static String ASSOCIATIONS;
	public static String ADD_NEW_COMPONENT_ASSOCIATION;
	public static String EDIT_ASSOCIATION;

	public static String EDIT_EXISTING_COMPONENT_ASSOCIATION_DESCRIPTION;
	public static String EDIT_NEW_COMPONENT_ASSOCIATION_DESCRIPTION;
	/**
	 * Each of these keys stands on its own. NLS does no lookup by prefix or fallback between
	 * related names.
	 */
	public static String COMPONENT_NAME_CANNOT_BE_EMPTY;
	public static String COMPONENT_NAME_IS_NOT_UNIQUE;
	public static String ASSOCIATED_RESOURCE_IS_NOT_UNIQUE;
	public static String PROJECT_NOT_SELECTED;

	/**
	 * COMPONENT and TYPE are short, general keys. Whatever text they hold shows up at every place
	 * that reads them.
	 */
	public static String COMPONENT;
	public static String TYPE;

	public static String PROJECT_LOCATION;

	// New Wizard messages
	public static String IWD_NEW_WIZARD_DESC;

	/**
	 * Prefixed with IWD_NEW_WIZARD_, so the properties entries have to carry the same prefix.
	 */
	public static String IWD_NEW_WIZARD_LABEL_DASHBOARD_URL;

	public static String IWD_NEW_WIZARD_LABEL_INLET_URL;

	public static String IWD_NEW_WIZARD_PASSWORD;

	public static String IWD_NEW_WIZARD_TITLE;

	public static String IWD_NEW_WIZARD_USERNAME;

	public static String IWD_NEW_WIZARD_HOSTNAME_VALIDATION_ERROR;

	/**
	 * The prefix IWD31ServerCapabilitiesControlProvider_ is part of every key in this group, mixed
	 * case included. A key written all in upper case would not match.
	 */
	public static String IWD31ServerCapabilitiesControlProvider_BUTTON_SELECT_ENVIRONMENT_PROFILE;
	public static String IWD31ServerCapabilitiesControlProvider_BUTTON_SELECT_ENVIRONMENT_PROFILE_CONSTRAINED_CLOUD_GROUP;
	public static String IWD31ServerCapabilitiesControlProvider_BUTTON_SELECT_IP_GROUP;
	public static String IWD31ServerCapabilitiesControlProvider_LABEL_ENVIRONMENT_PROFILE;
	public static String IWD31ServerCapabilitiesControlProvider_LABEL_ENVIRONMENT_PROFILE_CONSTRAINED_CLOUD_GROUP;
	public static String IWD31ServerCapabilitiesControlProvider_LABEL_IP_GROUP;
	public static String IWD31ServerCapabilitiesControlProvider_LABEL_IP_VERSION;
	public static String IWD31ServerCapabilitiesControlProvider_RADIO_IPV4;
	public static String IWD31ServerCapabilitiesControlProvider_RADIO_IPV6;
	public static String IWD31ServerCapabilitiesControlProvider_TOOLTIP_ENABLE_CLOUD_GROUP_SELECT_BUTTON;
	public static String IWD31ServerCapabilitiesControlProvider_WARNING_ENVIRONMENT_PROFILE_AND_CLOUD_GROUP_NOT_SELECTED;
	public static String IWD31ServerCapabilitiesControlProvider_WARNING_ENVIRONMENT_PROFILE_NOT_SELECTED;

	/**
	 * A single-entry group, still looked up under its full prefixed name.
	 */
	public static String IWDServerLabelProvider_CONNECTING;

	/**
	 * Every entry in this group carries the IWDServerWizardFragment_ prefix.
	 * IWDServerWizardFragment_WARN_GROUP_DESCRIPTOR_SETTINGS, declared further down, belongs to it
	 * by name even though it sits apart.
	 */
	public static String IWDServerWizardFragment_INVALID_HOST_NAME;
	public static String IWDServerWizardFragment_BUTTON_LOAD_DESCRIPTOR;
	public static String IWDServerWizardFragment_CANNOT_RETRIEVE_DESCRIPTOR;
	public static String IWDServerWizardFragment_GROUP_DESCRIPTOR_SETTINGS;
	public static String IWDServerWizardFragment_INFO_LOAD_DESCRIPTOR_TO_ENABLE_MORE_CONTROLS;
	public static String IWDServerWizardFragment_RETRIEVE_DESCRIPTOR_JOB_NAME;
	public static String IWDServerWizardFragment_SERVER_AUTO_CONNECT;

	/**
	 * COMPONENT_NAME and COMPONENT are separate keys. Either can change without touching the
	 * other.
	 */
	public static String COMPONENT_NAME;
	public static String SELECT_APPLICATION_PROJECT;

	/**
	 * The SERVER_EDITOR_SERVER_SECTION_ keys share a stem by name only. Each needs its own entry
	 * in the properties file.
	 */
	public static String SERVER_EDITOR_SERVER_SECTION_WARNING_CLOUD_GROUP_NOT_SELECTED;
	public static String SERVER_EDITOR_SERVER_SECTION_APP_SYNC_CHECK_INTERVAL;
	public static String SERVER_EDITOR_SERVER_SECTION_AUTH_SETTING;
	public static String SERVER_EDITOR_SERVER_SECTION_CLOUD_GROUP;
	public static String SERVER_EDITOR_SERVER_SECTION_CONNECTION_FAILED;
	public static String SERVER_EDITOR_SERVER_SECTION_DESCRIPTION;
	public static String SERVER_EDITOR_SERVER_SECTION_ERROR_CREDENTIALS_NOT_SET;
	public static String IWDServerWizardFragment_WARN_GROUP_DESCRIPTOR_SETTINGS;
	public static String SERVER_EDITOR_SERVER_SECTION_PASSWORD;
	public static String SERVER_EDITOR_SERVER_SECTION_PING_INTERVAL;
	public static String SERVER_EDITOR_SERVER_SECTION_PING_TIMEOUT;
	public static String SERVER_EDITOR_SERVER_SECTION_TITLE;
	public static String SERVER_EDITOR_SERVER_SECTION_SELECT_CLOUD_GROUP;
	public static String SERVER_EDITOR_SERVER_SECTION_START_APPLICATION_IN_PUBLISH;
	public static String SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION;
	public static String SERVER_EDITOR_SERVER_SECTION_CONTACTING_SERVER;
	public static String SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION_OK;
	public static String SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION_FAILED;
	public static String SERVER_EDITOR_SERVER_SECTION_USERNAME;
	public static String SERVER_EDITOR_SERVER_SECTION_WORKLOAD_DEPLOYER_SELECTED_VERSION;
	public static String SERVER_EDITOR_SERVER_SECTION_WORKLOAD_DEPLOYER_ACTUAL_VERSION;
	public static String SERVER_EDITOR_SERVER_SECTION_WORKLOAD_DEPLOYER_VERSION_WARNING_LABEL;
	public static String SERVER_EDITOR_SERVER_SECTION_WORKLOAD_DEPLOYER_ACTUAL_VERSION_TOOLTIP;
	public static String SERVER_EDITOR_SERVER_SECTION_VERSION_RETRIEVAL_FAILED;

	/**
	 * Loaded the same way as every other field. Where text carries arguments, callers fill them at
	 * the point of use, for example through NLS.bind.
	 */
	public static String BUILD_SERVER_SIGNATURE_JOB_NAME;
	public static String ERROR_MSG_CANNOT_BUILD_SERVER_SIGNATURE;

	public static String FILTER;
	public static String IMPORT_ARCHIVE;
	public static String INCOMING_ARTIFACT;

	/**
	 * LABEL_CONNECTED and LABEL_DISCONNECTED are two independent keys, and neither is derived from
	 * the other.
	 */
	public static String LABEL_CONNECTED;
	public static String LABEL_DISCONNECTED;
	public static String LAUNCH_IWD_DASHBOARD;
	/**
	 * The key keeps the spelling of the field name exactly, so the properties entry has to be
	 * spelled BORWSER_DASHBOARD_NAME too.
	 */
	public static String BORWSER_DASHBOARD_NAME;
	public static String BORWSER_DASHBOARD_TOOLTIP;

	/**
	 * The ACQUIRE_APP_WIZARD_ stem groups these by name only. ERROR_ACQUIRE_APP_WIZARD_SELECT_APP,
	 * declared later, is a separate key with a different stem.
	 */
	public static String ACQUIRE_APP_WIZARD_TITLE;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_TITLE;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_DESC;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_SERVER_HOST;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_QUERY_FILTER;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_PERFORM_QUERY;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_QUERY_DESC;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_EDIT;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_EDIT_DESC;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_APP;
	public static String ACQUIRE_APP_WIZARD_GETTING_APPS;
	public static String ACQUIRE_APP_WIZARD_ACQUIRING_APP;
	public static String ACQUIRE_APP_WIZARD_GENERATING_APP_FILE;
	public static String ACQUIRE_APP_WIZARD_GENERATING_META_FILE;
	public static String ACQUIRE_APP_WIZARD_UPDATING_SERVER;
	public static String ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_QUERY_INFO;
	public static String ACQUIRE_APP_WIZARD_LABEL_APP_TYPE;
	public static String ACQUIRE_APP_WIZARD_LABEL_CREATOR;
	public static String ACQUIRE_APP_WIZARD_LABEL_CREATION_TIME;
	public static String ACQUIRE_APP_WIZARD_LABEL_LAST_MODIFIER;
	public static String ACQUIRE_APP_WIZARD_LABEL_LAST_MODIFIED;
	public static String ACQUIRE_APP_WIZARD_LABEL_MODEL_ASSETS;
	public static String ACQUIRE_APP_WIZARD_LOADING_APP_MODEL;
	public static String ACQUIRE_APP_WIZARD_INSTALLING_PROJECT_FACET;
	public static String ACQUIRE_APP_WIZARD_LABEL_DESCRIPTION;
	public static String ACQUIRE_APP_WIZARD_IMPORTING_ARCHIVE_FILES;
	public static String ACQUIRE_APP_WIZARD_DOWNLOADING_ARCHIVE_FILES;
	public static String ACQUIRE_APP_WIZARD_GENERATING_LAYOUT_FILE;
	public static String ACQUIRE_APP_WIZARD_IMPORT_PAGE_TITLE;
	public static String ACQUIRE_APP_WIZARD_IMPORT_PAGE_DESC;
	public static String ACQUIRE_APP_WIZARD_WAITING_FOR_BUILDING_SIGNATURE;
	public static String ACQUIRE_APP_WIZARD_MSG_DESCRIPTOR_IS_INCOMPLETE;

	/**
	 * The REACQUIRE_ stem makes these keys distinct from the ACQUIRE_ ones.
	 * REACQUIRE_APP_WIZARD_TITLE and ACQUIRE_APP_WIZARD_TITLE can hold different text.
	 */
	public static String REACQUIRE_APP_WIZARD_TITLE;
	public static String REACQUIRE_APP_WIZARD_APP_PAGE_TITLE;
	public static String REACQUIRE_APP_WIZARD_APP_PAGE_DESC;
	public static String REACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_SELECT_ALL;
	public static String REACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_DESELECT_ALL;
	public static String REACQUIRE_APP_WIZARD_POPULATING_ASSOCIATION;
	public static String REACQUIRE_APP_WIZARD_REACQUIRING_APPLICATION;
	public static String REACQUIRE_APP_WIZARD_FAILED_TO_CREATE_CLOUD_APP_MODULE;

	/**
	 * Each FAILED_TO_ key is its own entry, and no shared prefix text is joined on at runtime.
	 */
	public static String FAILED_TO_IMPORT_COMPONENT_ARCHIVE;
	public static String FAILED_TO_GENERATE_APPLICATION_MODEL_FILE;
	public static String FAILED_TO_GENERATE_ASSOCIATION_METADATA_FILE;
	public static String FAILED_TO_GENERATE_APPLICATION_LAYOUT_FILE;
	public static String FAILED_TO_UPDATE_IWD_SERVER_INSTANCE;

	/**
	 * PREFERENCE_ keys only give text. The preference values themselves are not stored or read
	 * through this class.
	 */
	public static String PREFERENCE_GENERAL_SETTINGS;
	public static String PREFERENCE_SERVER_SETTINGS;
	public static String PREFERENCE_TIME_OUTS;
	public static String PREFERENCE_IMPORT_EXPORT_SETTINGS;
	public static String PREFERENCE_IMPORT;
	public static String PREFERENCE_EXPORT;
	public static String PREFERENCE_CONNECTION_TIMEOUT;
	public static String PREFERENCE_START_TIMEOUT;
	public static String PREFERENCE_STOP_TIMEOUT;
	public static String PREFERENCE_OPERATION_TIMEOUT;
	public static String PREFERENCE_DASHBOARD_URL;
	public static String PREFERENCE_IWD_DEFAULT_VERSION;
	public static String PREFERENCE_IWD_ACCEPT_LANGUAGE;
	public static String PREFERENCE_ACQUIRE_SEARCH_FILTER;
	public static String PREFERENCE_DEFAULT_FOLDER;
	public static String PREFERENCE_CONNECT_AFTER_WORKBENCH_STARTS_UP;
	public static String PREFERENCE_DEFAULT_EXPORT_FORMAT;
	public static String PREFERENCE_DEFAULT_IMPORT_FORMAT;
	public static String PREFERENCE_INCLUDE_ASSOCIATIONS;
	public static String PREFERENCE_DEFAULT_FORMAT_DIRECTORY;
	public static String PREFERENCE_DEFAULT_FORMAT_ARCHIVE;
	public static String PREFERENCE_SAVE_ARTIFACTS_INFO;
	public static String PREFERENCE_EXPORT_SOURCE_FILES;
	public static String PREFERENCE_PUBLISHING_INCLUDES_SOURCE_FILES;
	public static String PREFERENCE_ERROR_VALUE_NOT_SET;
	/**
	 * SIGNATURE_LABEL_ and SIGNATURE_KIND_ keys are declared straight after the preferences with
	 * no gap. Grouping has no effect on loading.
	 */
	public static String SIGNATURE_LABEL_NAME;
	public static String SIGNATURE_LABEL_VERSION;
	public static String SIGNATURE_LABEL_KIND;
	public static String SIGNATURE_LABEL_PATTERN_TYPE;
	public static String SIGNATURE_LABEL_COMPONENTS;
	public static String SIGNATURE_KIND_INSTANCE;
	public static String SIGNATURE_KIND_TEMPLATE;
	public static String SIGNATURE_KIND_CONNECTED;
	public static String SIGNATURE_KIND_CUSTOMIZED;
	public static String SIGNATURE_KIND_COMPOSITE;
	public static String SIGNATURE_DETAILS;
	public static String SIGNATURE_NO_PATTERN_TYPE;
	/**
	 * The three EDIT_QUERY_DIALOG_ keys are looked up one by one.
	 */
	public static String EDIT_QUERY_DIALOG_TITLE;
	public static String EDIT_QUERY_DIALOG_PAGE_TITLE;
	public static String EDIT_QUERY_DIALOG_PAGE_DESC;

	/**
	 * SELECT_CLOUD_GROUP_DIALOG_ keys are separate from SelectCloudGroupDialog_NONE_SELECTION
	 * declared below. They differ in case and style, so they are different key strings.
	 */
	public static String SELECT_CLOUD_GROUP_DIALOG_TITLE;
	public static String SELECT_CLOUD_GROUP_DIALOG_PAGE_DESC;
	public static String SELECT_CLOUD_GROUP_DIALOG_LABEL_CLOUD_GROUP;
	public static String SELECT_CLOUD_GROUP_DIALOG_LABEL_NO_CLOUD_GROUPS;
	public static String SELECT_CLOUD_GROUP_DIALOG_LOADING_CLOUD_GROUP;

	public static String ERROR_ACQUIRE_APP_WIZARD_SELECT_APP;

	/**
	 * Export keys. EXPORT_SOURCE_FILES and PREFERENCE_EXPORT_SOURCE_FILES are distinct entries.
	 */
	public static String EXPORT_CLOUD_APPLICATION;
	public static String EXPORT_CLOUD_APPLICATION_DESCRIPTION;
	public static String EXPORT_CLOUD_APPLICATION_MESSAGE;
	public static String DIRECTORY_RADIO_LABEL;
	public static String ARCHIVE_FILE_RADIO_LABEL;
	public static String BROWSE_BUTTON;
	public static String APPLICATION_MODEL_LABEL;
	public static String APPLICATION_SELECTION_TITLE;
	public static String APPLICATION_SELECTION_DESCRIPTION;
	public static String SELECT_APPLICATION_MODEL;
	public static String APPLICATION_MODEL_NOT_SELECTED;
	public static String SELECT_APPLICATION_MODEL_ARTIFACTS;
	public static String SELECT_ALL_BUTTON;
	public static String DESELECT_ALL_BUTTON;
	public static String DETACH_MODULE_ACTION_CONFIRM_MESSAGE;
	public static String DETACH_MODULE_ACTION_DIALOG_TITLE;
	public static String EXPORT_SOURCE_FILES;

	/**
	 * Every key in this group starts with GetModuleInformationAction_, mixed case included, and
	 * has to match the properties file exactly.
	 */
	public static String GetModuleInformationAction_APP_ID_NOT_AVAILABLE;
	public static String GetModuleInformationAction_APPLICATION;
	public static String GetModuleInformationAction_APPLICATION_CREATED_TIME;
	public static String GetModuleInformationAction_APPLICATION_CREATOR;
	public static String GetModuleInformationAction_APPLICATION_DESCRIPTION;
	public static String GetModuleInformationAction_APPLICATION_ID;
	public static String GetModuleInformationAction_APPLICATION_LAST_MODIFIED_BY;
	public static String GetModuleInformationAction_APPLICATION_LAST_MODIFIED_TIME;
	public static String GetModuleInformationAction_APPLICATION_NAME;
	public static String GetModuleInformationAction_DEPLOYMENT;
	public static String GetModuleInformationAction_DEPLOYMENT_CREATED_TIME;
	public static String GetModuleInformationAction_DEPLOYMENT_CREATOR;
	public static String GetModuleInformationAction_DEPLOYMENT_ENDPOINT;
	public static String GetModuleInformationAction_DEPLOYMENT_ID;
	public static String GetModuleInformationAction_DEPLOYMENT_NAME;
	public static String GetModuleInformationAction_DEPLOYMENT_STATUS;
	public static String GetModuleInformationAction_INSTANCE_STATUS;
	public static String GetModuleInformationAction_LAST_UPDATED_TIME;
	public static String GetModuleInformationAction_MESSAGE;
	public static String GetModuleInformationAction_MSG_CANNOT_RETRIEVE_INFO;
	public static String GetModuleInformationAction_NOT_AVAILABLE;
	public static String GetModuleInformationAction_OK;
	public static String GetModuleInformationAction_PATTERN_TYPE;
	public static String GetModuleInformationAction_TITLE;
	public static String GetModuleInformationAction_TITLE_ERROR;

	/**
	 * YES and NO are separate from LABEL_YES and LABEL_NO further down, so the two pairs can carry
	 * different text.
	 */
	public static String NO_ARTIFACTS_SELECTED;
	public static String NO_DIRECTORY_OR_ARCHIVE_FILE_SPECIFIED;
	public static String TITLE_OVERWRITE;
	public static String MSG_OVERWRITE;
	public static String YES;
	public static String YES_TO_ALL;
	public static String NO;
	public static String INVALID_EXPORT_LOCATION;
	public static String INVALID_EXPORT_DIRECTORY_LOCATION;

	/**
	 * Kept exactly as spelled, with SYNCRONIZED, because the field name is the lookup key.
	 */
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_SYNCRONIZED_TITLE;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_SYNCRONIZED_MESSAGE;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_UNSYNCRONIZED_TITLE;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_UNSYNCRONIZED_MESSAGE;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_UNSYNCRONIZED_OK_BUTTON;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_UNSYNCRONIZED_CANCEL_BUTTON;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR_TITLE;
	public static String REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR;

	/**
	 * Import keys. IMPORT_ARCHIVE, declared earlier, and IMPORTING_ARCHIVE_LABEL are different
	 * keys from the ones here.
	 */
	public static String IMPORT_CLOUD_APPLICATION;
	public static String IMPORT_CLOUD_APPLICATION_DESCRIPTION;
	public static String IMPORT_CLOUD_APPLICATION_MESSAGE;
	public static String SELECT_ROOT_DIRECTORY;
	public static String SELECT_ARCHIVE_FILE;
	public static String ARCHIVE_FILE_LABEL;
	public static String PROJECT_NAME_WITH_COLON;
	public static String PROJECT_FOR_APP_MODEL_SELECTION_TITLE;
	public static String PROJECT_FOR_APP_MODEL_SELECTION_DESCRIPTION;
	public static String CLOUD_APPLICATION_FILE_NAME;
	public static String LABEL_NEW;
	public static String LABEL_TARGET_RUNTIME;
	public static String NONE_RUNTIME;
	public static String ARCHIVE;
	public static String PROJECT_NAME;
	public static String ACTIONS;
	public static String PROJECT_NAME_ALREADY_SPECIFIED;
	public static String ARCHIVE_FILE_NOT_SPECIFIED;
	public static String ARCHIVE_FILE_LOCATION_NOT_VALID;
	public static String ARCHIVE_FILE_EXTENSION_NOT_VALID;
	public static String ARCHIVE_FILE_DOES_NOT_CONTAIN_A_VALID_APPLICATION_MODEL;
	public static String APPLICATION_MODEL_PROJECT_NOT_SPECIFIED;
	public static String APPLICATION_MODEL_PROJECT_DOES_NOT_EXIST;
	public static String APPLICATION_MODEL_FILE_NAME_NOT_SPECIFIED;
	public static String APPLICATION_MODEL_FILE_NAME_DOES_NOT_CONTAIN_A_VALID_EXTENSION;
	public static String APPLICATION_MODEL_FILE_ALREADY_EXISTS;
	public static String PROJECT_DOES_NOT_CONTAIN_IWD_FACET;
	public static String PROJECT_NAME_INVALID;
	public static String PROJECT_NAME_NOT_SPECIFIED;
	public static String PROJECT_WITH_NAME_ALREADY_EXISTS;

	/**
	 * EXTRACTING_ARCHIVE_LABEL and IMPORTING_ARCHIVE_LABEL are each filled on their own.
	 */
	public static String EXTRACTING_ARCHIVE_LABEL;
	public static String IMPORTING_ARCHIVE_LABEL;

	public static String IMPORTING_JSON_FILE;
	public static String IMPORTING_METADATA_JSON_FILE;
	public static String IMPORTING_LAYOUT_FILE;
	public static String UNKNOWN_COMPONENT_TYPE_CANT_SELECT;
	public static String NO_ARCHIVE_TYPE_CANT_SELECT;
	public static String ROOT_DIRECTORY_NOT_SPECIFIED;
	public static String ROOT_DIRECTORY_NOT_VALID;
	public static String NO_APP_MODEL_FOUND_IN_ROOT_DIRECTORY;
	public static String INCLUDE_LAYOUT;
	/**
	 * OPERATION_CANCELLED and OPERATION_CANCELED_MESSAGE differ in spelling, so each needs its own
	 * matching entry.
	 */
	public static String OPERATION_CANCELLED;
	public static String OPERATION_CANCELED_MESSAGE;

	/**
	 * SELECT_SIGNATURE and SELECT_SIGNATURE_DESCRIPTION, declared earlier, are independent keys.
	 */
	public static String SELECT_SIGNATURE;
	public static String SelectCloudGroupDialog_NONE_SELECTION;

	/**
	 * The SelectEnvironmentProfileDialog_ prefix is part of each key.
	 */
	public static String SelectEnvironmentProfileDialog_DESCRIPTION;
	public static String SelectEnvironmentProfileDialog_LABEL_ENVIRONMENT_PROFILES;
	public static String SelectEnvironmentProfileDialog_LOADING_ENVIRONMENT_PROFILES;
	public static String SelectEnvironmentProfileDialog_NO_ENVIRONMENT_PROFILES;
	public static String SelectEnvironmentProfileDialog_NONE_SELECTION;
	public static String SelectEnvironmentProfileDialog_TITLE;

	/**
	 * SelectIPGroupDialog_DIALOG_TITLE and SelectIPGroupDialog_TITLE are two different keys and
	 * can hold different text.
	 */
	public static String SelectIPGroupDialog_DESCRIPTION;
	public static String SelectIPGroupDialog_DIALOG_TITLE;
	public static String SelectIPGroupDialog_LABEL_IP_GROUPS;
	public static String SelectIPGroupDialog_TITLE;

	/**
	 * ServerEditorServerSection_ keys differ in case from the SERVER_EDITOR_SERVER_SECTION_ group,
	 * so the two never collide.
	 */
	public static String ServerEditorServerSection_CHECK_CONFIGURATION_BUTTON;
	public static String ServerEditorServerSection_CHECK_SERVER_CONFIGURATION_JOB_NAME;
	public static String ServerEditorServerSection_CONNECTION_FAILED_WITH_INCORRECT_AUTH;

	/**
	 * SIGNATURE_NONE and SIGNATURE_NO_PATTERN_TYPE are separate entries.
	 */
	public static String SIGNATURE_NONE;
	public static String UNKNOWN_COMPONENT_KIND;
	public static String UNKNOWN_LABEL;
	public static String UNKNOWN_TYPE_ASSOCIATION_CANNOT_BE_SET;

	/**
	 * Kept as UKNOWN_ with that spelling, because the field name is the key that NLS matches.
	 */
	public static String UKNOWN_COMPONENT_KIND_UNAVAILABLE_FOR_EXPORT;
	public static String ASSOCIATED_COMPONENT_RESOURCE_CLOSED;
	public static String ASSOCIATED_COMPONENT_RESOURCE_IS_CLOSED_UNAVAILABLE_FOR_EXPORT;

	/**
	 * The UpdateServerConfigurationJob_ prefix is part of each key name.
	 */
	public static String UpdateServerConfigurationJob_ERROR_CANNOT_RETRIEVE_SIGNATURE;
	public static String UpdateServerConfigurationJob_MSG_SERVER_CONFIG_IN_SYNC;
	public static String UpdateServerConfigurationJob_MSG_UPDATE_SERVER_CONFIG_QUESTION;
	public static String UpdateServerConfigurationJob_SERVER_CONFIGURATION_DIALOG_TITLE;
	public static String UpdateServerConfigurationJob_UPDATE_CONFIRMATION_DIALOG_TITLE;

	/**
	 * MSG_DESCRIPTOR_IS_INCOMPLETE and ACQUIRE_APP_WIZARD_MSG_DESCRIPTOR_IS_INCOMPLETE are
	 * different keys.
	 */
	public static String MSG_NO_VALID_WORKLOAD_DEPLOYER_DESCRIPTOR;
	public static String MSG_DESCRIPTOR_IS_INCOMPLETE;
	public static String MSG_DESCRIPTOR_IS_BUILDING;
	public static String PUBLISH_CONFIRMATION_DIALOG_OK;
	public static String PUBLISH_CONFIRMATION_DIALOG_CANCEL;
	public static String PUBLISH_CONFIRMATION_DIALOG_MESSAGE;

	/**
	 * LABEL_ keys for validation settings. LABEL_CANCEL is separate from
	 * PUBLISH_CONFIRMATION_DIALOG_CANCEL and the other cancel keys.
	 */
	public static String LABEL_IGNORE;
	public static String LABEL_WARNING;
	public static String LABEL_ERROR;
	public static String LABEL_APPLICATION_MODEL_RULES;
	public static String LABEL_SET_ALL_AS;
	public static String LABEL_YES;
	public static String LABEL_NO;
	public static String LABEL_CANCEL;
	public static String TITLE_VALIDATION_SETTINGS_CHANGED;
	public static String MSG_VALIDATION_SETTINGS_CHANGED;
	public static String MSG_PROJECT_VALIDATION_SETTINGS_CHANGED;
	public static String ENABLE_PROJECT_SPECIFIC_SETTINGS;
	public static String CONFIGURE_WORKSPACE_SETTINGS;

	/**
	 * Each LABEL_ key here is filled from its own entry, and no text is shared between them.
	 */
	public static String LABEL_SELECT_WORKLOAD_DEPLOYER_DESCRIPTOR;
	public static String LABEL_DELETE_APPLICATION_MODEL;
	public static String LABEL_CREATE_AND_ASSOCIATE_NEW_COMPONENTS;
	public static String LABEL_DELETE_COMPONENT;
	public static String LABEL_EDIT_COMPONENT_ASSOCIATIONS;
	public static String LABEL_REMOVE_ASSOCIATION;
	public static String LABEL_OPEN_CLOSED_PROJECT;
	public static String LABEL_RELOAD_WORKLOAD_DEPLOYER_DESCRIPTOR;
	public static String LABEL_EDIT_PATTERN_TYPE_AND_VERSION;
	public static String LABEL_SELECT_ASSOCIATION_TARGET_RUNTIME;
	public static String TITLE_SELECT_PATTERN_TYPE_AND_VERSION;
	public static String SELECT_PATTERN_TYPE_AND_VERSION;

	public static String MSG_VALIDATING_CLOUD_APPLICATION;

	/**
	 * X509_DIALOG_ and X509_CONTROL_ keys form two independent groups that share only the X509
	 * stem.
	 */
	public static String X509_DIALOG_TITLE;
	public static String X509_DIALOG_MESSAGE;
	public static String X509_DIALOG_BUTTON_VALID_FOR_SESSION;
	public static String X509_DIALOG_BUTTON_VALID_FOR_WORKSPACE;
	public static String X509_DIALOG_BUTTON_REJECTED;

	public static String X509_CONTROL_ISSUER;
	public static String X509_CONTROL_LABEL_CN;
	public static String X509_CONTROL_LABEL_OU;
	public static String X509_CONTROL_LABEL_O;
	public static String X509_CONTROL_COLUMN_TITLE_CERTIFICATE;
	public static String X509_CONTROL_COLUMN_TITLE_ATTRIBUTE;
	public static String X509_CONTROL_COLUMN_TITLE_VALUE;
	public static String X509_CONTROL_CERTIFICATE_DETAILS_LABEL;
	public static String X509_CONTROL_CERTIFICATE_CAUSE_LABEL;

	/**
	 * Runs once during class initialization, which the JVM guards, so concurrent first access
	 * still loads the bundle a single time. NLS.initializeMessages finds each public static field
	 * by reflection and sets it, which is why the fields cannot be final. A field whose key is
	 * missing from the bundle gets NLS's missing-message text instead of null.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor stops instances being made, since every value is static and set by
	 * the initializer above.
	 */
	private Messages()
	{
	}
}
