/*
 * Holds the user-visible strings of the connector editor UI as static fields filled from a
 * properties bundle. When the class is first used, its static block has NLS.initializeMessages
 * load the bundle named by BUNDLE_NAME. It then assigns each public static String field the value
 * of the key with the same name, so callers just read the fields.
 */
package com.ibm.etools.mft.connector.ui.editor.plugin;

import org.eclipse.osgi.util.NLS;

public class MessageResource extends NLS {
	/**
	 * Base name of a properties file in this package, resolved on the plugin's class path; NLS
	 * picks a locale-specific variant of that file when one exists for the current locale.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.connector.ui.editor.plugin.MessageResourceBundle";//$NON-NLS-1$

	/**
	 * No instances are made; every message is read through the static fields.
	 */
	private MessageResource() {}

	/**
	 * Fields must stay public, static and non-final for NLS to assign them by reflection. Renaming
	 * a field needs the same change to its key in the properties file, or the field receives an
	 * NLS missing-message placeholder instead of its text.
	 */
	public static String DISCOVER_SERVICE_DIALOG_MSG;

    public static String DISCOVER_SERVICE_DIALOG_TITLE;
    
    public static String DISCOVER_SERVICE;

    public static String LIBRARY_TITLE;

    public static String NEW_BUTTON_LBL;

    public static String NAME_LBL;
    
    public static String CREATE_RESOURCE_TASK_LBL;

    public static String CONTAINING_LIBRARY_DOES_NOT_EXIST;

    public static String SERVICE_FILE_DOES_NOT_EXIST;

    public static String CONNECTOR_COMBO_TITLE;
    
    public static String ERROR_TITLE;

    public static String INVALID_FILE_NAME;

    public static String EMPTY_PROJECT_OR_SERVICE_MSG;

    public static String MQ_CONNECTOR_DISCOVERY_DESC;

    public static String MQ_CONNECTOR_DISCOVERY_TITLE;

    public static String SERVICE_FILE_EMPTY;

    public static String SERVICE_CONNECTOR_NOT_FOUND;

    public static String SERVICE_CONNECTOR_ELEMENT_NOT_FOUND;

    public static String REG_SERVICE_CONNECTOR_NOT_FOUND;

    public static String WAITING_FOR_CONNECTING_TO_MQ_JOB;

    public static String SELECT_LIBRARY;

    public static String SELECT_LIBRARY_TITLE;

    public static String SELECT_LIBRARY_DESC;

    public static String DEFAULT_DISC_CONNECTION_LABEL;

    public static String DEFAULT_DISC_CONNECTION_DESC;

    public static String DEFAULT_DISC_RES_SELECTION_LABEL;

    public static String DEFAULT_DISC_RES_SELECTION_DESC;

    public static String DEFAULT_DISC_RUNTIME_LABEL;

    public static String DEFAULT_DISC_RUNTIME_DESC;

    public static String DEFAULT_DISC_INTERFACE_LABEL;

    public static String DEFAULT_DISC_INTERFACE_DESC;

    /**
     * Each field is matched to its key by name alone, so adding a message means adding both a
     * field here and a key of exactly that spelling to the bundle.
     */
    public static String TEST_CONNECTION_BUTTON_LBL;

    public static String CONNECTION_TEST_TITLE;

    public static String CONNECTION_TEST_FAILED_MSG;

    public static String CONNECTION_TEST_OK_MSG;

    public static String CONNECTING_TO_MQ_JOB;

    public static String PROPERTY_UPDATE_ERROR_TITLE;

    public static String PROPERTY_UPDATE_ERROR_MSG;

    public static String NO_RESOURCES_SELECTED_LABEL;

    public static String RUN_EXECUTE_QUERY_LABEL;
    
    public static String ADD_REQUEST_BTN_LABEL;    

    public static String ADD_RESPONSE_BTN_LABEL;
    
    public static String ERROR_ADDING_OBJECT_TITLE;
    
    public static String ERROR_REMOVING_OBJECT_TITLE;
    
    public static String SUMMARY_PAGE_DESC;
    
    public static String SUMMARY_PAGE_DETAILED_DESC;

    public static String ERROR_OPENING_GENERATED_FILE;
    
    public static String OPEN_FILE_DOES_NOT_EXIST_TITLE;
    
    public static String OPEN_FILE_DOES_NOT_EXIST_MSG;
    
    public static String INTERFACES_NODE_DISPLAY_NAME;
    
    public static String SERVICE_NODE_DISPLAY_NAME;
    
    public static String DATATYPES_NODE_DISPLAY_NAME;
    
    public static String POLICIES_NODE_DISPLAY_NAME;
    
    public static String SAVING_SERVICE;
    
    public static String SAVING_FILES_CONTENTS;
    
    public static String GENERATING_FILES;
    
    public static String DUPLICATED_ELEMENT_ERROR;
    
    public static String SELECT_REQUEST_LABEL;
    
    public static String	SELECT_REQUEST_RESPONSE_LABEL;
    

	/**
	 * The fields from here on are filled by the same static block as those above; their order and
	 * grouping in the class have no effect on loading.
	 */
	public static String SAVE_DIALOG_POLICY_NAME;
	public static String SAVE_DIALOG_LOCATION_GROUP_TITLE;
	public static String SAVE_DIALOG_TITLE;
	public static String SAVE_DIALOG_POLICY_URL;
	public static String SAVE_DIALOG_SAVE_TO_REGISTRY;
	public static String SAVE_DIALOG_INTEGRATION_NODENAME;
	public static String SAVE_DIALOG_SAVE_TO_WORKSPACE;
	public static String SAVE_DIALOG_WORKSPACE_LOCATION;
	public static String SAVE_DIALOG_BROWSE;
	public static String SAVE_DIALOG_REGISTRY_SERVER;
	public static String SAVE_DIALOG_HOSTNAME;
	public static String SAVE_DIALOG_PORT;
	public static String SAVE_DIALOG_BROWSE_REGISTRY;
	public static String MSG_POLICY_NAME_IS_BLANK;
	/**
	 * These error texts are separate keys, so each check that reports a different problem needs
	 * its own field and bundle entry.
	 */
	public static String ERROR_POLICY_URL_INCORRECT_HOSTNAME_FORMAT;
	public static String ERROR_POLICY_URL_INCORRECT_PORT_FORMAT;
	public static String ERROR_POLICY_URL_INVALID_PORT;
	public static String ERROR_POLICY_URL_INVALID_POLICY_NAME;
	public static String ERROR_POLICY_URL_INVALID_HOSTNAME;
	public static String ERROR_POLICY_URL_PROVIDE_HOSTNAME;
	public static String ERROR_POLICY_URL_PROVIDE_BROKERNAME;
	/**
	 * Mixed-case field names are used as they stand; the key in the properties file must match the
	 * case exactly, since NLS looks keys up by the exact field name.
	 */
	public static String ERROR_POLICY_URL_HOSTNAME_exceeds255Chars;
	public static String ERROR_POLICY_URL_HOSTNAME_labelExceeds63Chars;
	public static String ERROR_POLICY_URL_HOSTNAME_invalidCharacter;	
	public static String ERROR_POLICY_URL_HOSTNAME_firstLastCharacter;
	public static String ERROR_POLICY_URL_FOLDER_NOT_EXISTS;
	public static String ERROR_POLICY_URL_INVALID_PROJECT_PATH;
	public static String ERROR_POLICY_URL_INVALID_FILE_EXTENSION;
	public static String ERROR_POLICY_URL_NO_FILE_EXTENSION;
	
	public static String ERROR_PORT_NOT_MATCH_BROKER;
	public static String ERROR_NOT_LOCAL_BROKER_NAME;
	public static String ERROR_REMOTE_BROKER_NOT_RUNNING;
	public static String ERROR_BROKER_PROXY_NOT_EXIST;
	
	public static String SELECT_DIALOG_REGISTRY_TITLE;
	public static String SELECT_PAGE_REGISTRY_TITLE;
	public static String SELECT_PAGE_REGISTRY_DESC;
	
	public static String POLICY_PUBLISHING_PROGRESS;	
	
	public static String TARGET_BROKER_UNAVAILABLE;
	public static String FAILED_TO_SAVE_REGISTRY;
	public static String SAVE_TO_INTEGRATION_REGISTRY_SAVED_POLICY;
	public static String SAVE_TO_INTEGRATION_REGISTRY_TITLE;
	public static String FAILED_TO_SAVE_WORKSPACE;
	public static String REMOTE_POLICY_SUFFIX;
	/**
	 * Like every field here, this is declared before the static block below, which runs once when
	 * the class is initialized and sets all of them together.
	 */
	public static String FAILED_TO_SAVE_REGISTRY_CHECK_BROKER;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}
}
