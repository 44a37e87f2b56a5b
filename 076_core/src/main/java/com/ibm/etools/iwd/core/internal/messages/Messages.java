/*
 * Holds the localized user-facing strings for this package through Eclipse's NLS mechanism. A
 * class initializer loads the properties bundle named by BUNDLE_NAME and copies each value into
 * the public static String field with the same name. Other classes read the fields directly once
 * the class is initialized. Strings that carry placeholders are expected to be filled in with
 * NLS.bind by the caller. No instance is ever created, and the fields hold no state apart from the
 * loaded text.
 */
package com.ibm.etools.iwd.core.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS only to use its static loading support, so the class has no instance behaviour.
 * Every message field must stay public, static and non-final, because NLS assigns the fields
 * reflectively after class loading and cannot set a final field.
 */
public class Messages extends NLS{

    /**
     * The base name of the bundle, resolved relative to the class loader, so the default file is
     * messages.properties in this same package. Locale-specific variants such as
     * messages_de.properties are tried first, according to the usual NLS suffix rules. The NON-NLS
     * marker tells Eclipse's string externalization tooling that this literal is a resource name
     * and not text to translate.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.iwd.core.internal.messages.messages"; //$NON-NLS-1$
    
  /**
   * Each field name is also the exact, case-sensitive key that is looked up in the properties
   * file. Renaming a field without renaming its key in every translated file leaves the field
   * holding NLS's "missing message" placeholder text, and NLS logs a warning for it.
   */
  public static String EAR_MODULE_VALIDATOR_NOT_SUPPORTED_SPEC_LEVEL;
  public static String ERROR_CANNOT_LOAD_APP_ID_AND_DEPLOY_ID;
  public static String ERROR_CANNOT_SAVE_APP_ID_AND_DEPLOY_ID;
  public static String OSGI_MODULE_VALIDATOR_NOT_SUPPORTED_SPEC_LEVEL;
  public static String IWD_SERVER_MODULE_NOT_SUPPORTED;
  public static String IWD_SERVER_NAME;
  public static String WEB_MODULE_VALIDATOR_NOT_SUPPORTED_SPEC_LEVEL;
  public static String PUBLISH_OPERATION_BAD_ZIP;
  public static String UNDO_OPERATION_NOT_ALLOWED;
  public static String OPERATION_TIMEOUT;
  public static String GET_RESPONSE_EXCEPTION;
  public static String HOST_NOT_MATCHED;
  public static String PUBLISH_CONFIRMATION_DIALOG_MESSAGE_ARTIFACT_CHANGE;
  public static String PUBLISH_CONFIRMATION_DIALOG_MESSAGE_DEPLOYMENT_CHANGE;
  public static String PUBLISH_CONFIRMATION_DIALOG_MESSAGE_APPLICATION_REMOVED;
  
  /**
   * Each of these fields gets its value from the key of the same name when the class initializes.
   * Removing a field here while its key stays in the file does not break loading, because NLS only
   * reports the unused key.
   */
  public static String FAILED_CONNECTION_EXCEPTION;
  public static String FAILED_SOCKETTIMEOUT_EXCEPTION;
  public static String FAILED_WRONG_AUTH;
  public static String UNAUTHORIZED_EXCEPTION;
  public static String ACCESS_FORBIDDEN_EXCEPTION;
  public static String BUILD_SERVER_SIGNATURE_JOB_NAME;
  public static String NOT_FOUND_EXCEPTION;
  public static String CONFLICT_EXCEPTION;
  public static String INVALID_PARAMATER_EXCEPTION;
  public static String INVALID_CONTENT_TYPE_EXCEPTION;
  public static String UNEXPECTED_EXCEPTION;
  public static String FAILED_TO_RESOLVE_IWD_VERSION_STRING_EXCEPTION;
    
  /**
   * The *_TASK fields and the WAITING_/RETRIEVING_/UPLOADING_ fields below them are ordinary
   * loaded strings. Nothing in this class ties them to a progress monitor, so how they are shown
   * is decided by the callers.
   */
  public static String CLOUD_APP_EXPORT_TASK;
  public static String CREATE_CLOUD_APPLICATION_TASK;
  public static String CREATE_CLOUD_APPLICATION_EXISTING_TASK;
  public static String DELETE_APP_TASK;
  public static String DEPLOY_APP_TASK;
  public static String DOWNLOAD_APP_TASK;  
  public static String GET_APP_DESCRIPTION_TASK;
  public static String GET_APPLIANCE_VERSION_TASK;
  public static String GET_ARTIFACT_METADATA_TASK;
  public static String GET_DEPLOYMENT_DESCRIPTION_TASK;  
  public static String GET_JSON_APPMODEL_TASK;
  public static String LIST_APPS_BY_FILTER_TASK;  
  public static String LIST_APPS_TASK;
  public static String LIST_ARTIFACTS_TASK;
  public static String LIST_CLOUD_GROUPS_TASK;  
  public static String LIST_DEPLOYED_APPS_TASK;
  public static String GET_DEPLOYMENT_STATUS_TASK;
  public static String UNDEPLOY_TASK;
  public static String UPDATE_APP_TASK;
  public static String PUBLISH_TASK;
  public static String UNPUBLISH_TASK;
  public static String REPUBLISH_TASK;
  public static String LIST_PATTERN_TYPES_TASK;
  public static String LIST_PATTERN_TYPE_PLUGINS_TASK;
  public static String LIST_PLUGIN_METADATA_TASK;
  public static String GET_PLUGIN_INFORMATION_TASK;
  public static String GET_APPLICATION_ARTIFACT_TASK;
  public static String LIST_ENVIRONMENT_PROFILE_TASK;
  public static String UPDATING_ARTIFACT_TASK;
  public static String RETRIEVING_ROLES_FOR_APP_INSTANCE;
  public static String RETRIEVING_DATA_FOR_ROLES;
  public static String UPLOADING_ARTIFACT_TO_VIRTUAL_APP_INSTANCE;
  public static String UPDATING_ARTIFACT_OF_VIRTUAL_APP_INSTANCE;
  public static String WAITING_FOR_UPDATES_TO_COMPLETE;
  public static String DELETING_VIRTUAL_APP_INSTANCE;
  public static String WAITING_FOR_DEPLOYMENT_TO_STOP;
  public static String WAITING_FOR_DEPLOYMENT_TO_TERMINATE;
  public static String WAITING_FOR_DEPLOYMENT_TO_START;
  
  /**
   * The *_FAILED entries pair up by name with the *_TASK entries above, for example
   * DEPLOY_APP_TASK with DEPLOY_APP_FAILED. This class enforces no such pairing; each field is
   * loaded independently.
   */
  public static String CLOUD_APP_EXPORT_FAILED;
  public static String CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME;
  public static String CREATE_CLOUD_APPLICATION_FAILED;
  public static String DELETE_APP_FAILED;
  public static String DELETE_APP_FAILED_UNKNOWN_CAUSE;
  public static String DEPLOY_APP_FAILED;
  public static String DOWNLOAD_APP_FAILED;
  public static String GET_APP_DESCRIPTION_FAILED;
  public static String GET_APPLIANCE_VERSION_FAILED;
  public static String GET_ARTIFACT_METADATA_FAILED;
  public static String GET_DEPLOYMENT_STATUS_FAILED; 
  public static String GET_JSON_APPMODEL_FAILED;
  public static String LIST_APPS_FAILED;
  public static String LIST_ARTIFACTS_FAILED;
  public static String LIST_CLOUD_GROUPS_FAILED;
  public static String LIST_DEPLOYED_APPS_FAILED; 
  public static String UNDEPLOY_FAILED;
  public static String UPDATE_APP_FAILED;
  public static String PUBLISH_FAILED;
  public static String UNPUBLISH_FAILED;
  public static String REPUBLISH_FAILED;
  public static String OPERATION_CANCELED;
  public static String OPERATION_CANCELED_MESSAGE;
  public static String DELTA_UPDATE_FAILED;
  public static String ENHANCED_DELTA_PUBLISH_FAILED;
  public static String LIST_PATTERN_TYPES_FAILED;
  public static String LIST_PATTERN_TYPE_PLUGINS_FAILED;
  public static String LIST_PLUGIN_METADATA_FAILED;
  public static String LIST_ENVIRONMENT_PROFILE_FAILED;
  public static String RETRIEVE_ROLES_FOR_APP_INSTANCE_FAILED;
  
  
  /**
   * A blank line or a group boundary has no effect on loading, because NLS matches keys to fields
   * by name only and ignores their order in the source.
   */
  public static String UPDATE_APP_FAILED_DETACH_AND_PUBLISH;
  public static String UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS;
  public static String NO_PROVIDER_FOUND_TO_ADD_COMPONENT;

  public static String REMOVING_ORPHANED_ASSOCIATIONS;

  /**
   * A field whose key is missing does not stay null: NLS fills it with a "missing message"
   * placeholder, so callers never receive null from this class.
   */
  public static String IWD_SIGNATURE_CONNECTED_NAME;
  public static String IWD_SIGNATURE_CONNECTED_NAME1;
  public static String IWD_SIGNATURE_WEBAPP_TYPE_NAME;
  public static String IWD_SIGNATURE_CHECKING_PATTERN_TYPES;
  public static String IWD_SIGNATURE_CHECKING_PLUGINS;
  
  public static String ERROR_IWD_SIGNATURE_CANNOT_SAVE_SIGNATURE;
  public static String ERROR_IWD_SIGNATURE_CANNOT_LOAD_SIGNATURE;
  public static String ERROR_MSG_CANNOT_BUILD_SERVER_SIGNATURE;
  
  /**
   * The prefixed names such as IWDServerBehaviour_ and IWDServerUtil_ are keys like any other. The
   * underscore and the prefix have no special meaning to NLS.
   */
  public static String IWDServerBehaviour_COMPLETE_SIGNATURE_JOB_NAME;
  public static String IWDServerBehaviour_REACQUIRE_STATUS;
  public static String IWDServerBehaviour_RESYNC_STATUS;
  public static String IWDServerBehaviour_REMOVED_STATUS;

  public static String IWDServerUtil_MSG_CANNOT_RETRIEVE_APP_LAST_MODIFIED_FROM_SERVER;
  public static String IWDServerUtil_MSG_CANNOT_RETRIEVE_LOCAL_APP_LAST_MODIFIED;
  public static String IWDServerUtil_MSG_SYNC_CHECK_CANCELED;
  public static String IWDServerUtil_STATUS_ERROR;
  public static String IWDServerUtil_STATUS_LAUNCHING;
  public static String IWDServerUtil_STATUS_RUNNING;
  public static String IWDServerUtil_STATUS_STOPPED;
  public static String IWDServerUtil_STATUS_TERMINATED;
  public static String IWDServerUtil_STATUS_TERMINATING;
  /**
   * Text in a properties file that contains {0}, {1} and so on only becomes a finished message
   * when it is passed to NLS.bind with arguments. Reading the field directly gives the raw pattern
   * with the braces left in place.
   */
  public static String ERR_UNSATISFIED_DEPENDENCY;
  public static String ERR_CIRCULAR_DEPENDENCY;
  public static String ERR_VALIDATING_RESOURCE;
  public static String ERR_RUNTIME_EXCEPTION;
  public static String ERR_UNCONFIGURABLE_RULE;
  public static String LABEL_CLOUD_APPLICATION;
  public static String LABEL_COMPONENTS;
  public static String CREATING_FOLDERS;
  public static String PUBLISH_CONFIRMATION_DIALOG_FAILED_TO_LOAD;
  public static String MSG_UPDATING_IWD_SERVER_STATE;
  public static String MSG_NO_VALID_WORKLOAD_DEPLOYER_DESCRIPTOR;
  public static String MSG_WORKLOAD_DEPLOYER_DESCRIPTOR_NOT_RESOLVABLE;
  public static String MSG_VALIDATING_CLOUD_APPLICATION;
  public static String MSG_NO_VALID_COMPONNETS_FOUND;
  public static String MSG_COMPONENT_TYPE_NOT_SUPPORTED;
  public static String MSG_COMPONENT_TYPE_OF_TYPE_NOT_SUPPORTED;
  public static String MSG_COMPONENT_HAS_NO_ASSOCIATION;
  public static String MSG_COMPONENT_OF_COMPONENT_HAS_NO_ASSOCIATION;
  public static String MSG_COMPONENT_ASSOCIATION_NOT_RESOLVABLE;
  /**
   * The plain and *_WITH_PARAM variants are separate keys that load independently. Whether the
   * WITH_PARAM value actually contains a placeholder depends only on the properties file, not on
   * this class.
   */
  public static String MSG_COMPONENT_ASSOCIATION_NOT_RESOLVABLE_WITH_PARAM;
  public static String MSG_COMPONENT_ASSOCIATION_NOT_SUPPORTED_FOR_TYPE;
  public static String MSG_COMPONENT_ASSOCIATION_NOT_SUPPORTED_FOR_TYPE_WITH_PARAM;
  public static String MSG_COMPONENT_ASSOCIATION_RESOURCE_CLOSED_WITH_PARAM;
  public static String MSG_COMPONENT_ASSOCIATION_NOT_UNIQUE;
  public static String MSG_COMPONENT_ASSOCIATION_NOT_UNIQUE_WITH_PARAM;
  public static String MSG_COMPONENT_ASSOCIATION_TARGET_RUNTIME_NOT_SUPPORTED;
  public static String MSG_COMPONENT_ASSOCIATION_TARGET_RUNTIME_NOT_SUPPORTED_WITH_PARAM;
  public static String MSG_CLOUD_APP_PATTERN_TYPE_NOT_SUPPORTED;
  public static String MSG_CLOUD_APP_PATTERN_TYPE_NOT_SUPPORTED_WITH_PARAM;
  public static String MSG_CLOUD_APP_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED;
  public static String MSG_CLOUD_APP_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED_WITH_PARAM;
  
  /**
   * As before, the class prefix here is part of the key string that must appear in
   * messages.properties.
   */
  public static String CheckApplicationsSynchronizationAction_APP_SYNC_CHECK_JOB_NAME;
  public static String CheckApplicationsSynchronizationAction_ERROR; 
  public static String CheckApplicationsSynchronizationAction_MSG_CANNOT_GET_TIMESTAMPS_FROM_SERVER;
  public static String CheckApplicationsSynchronizationAction_CHECKING_CLOUD_APP;
  public static String CheckApplicationsSynchronizationAction_CHECKING_CLOUD_APP_ARTIFACTS;
  
  /**
   * The argument for EXPORTING_ARTIFACT_WITH_PARAM must be supplied at the call site through
   * NLS.bind, because this field stores only the pattern.
   */
  public static String EXPORTING_CLOUD_APPLICATION_JSON_FILE;
  public static String EXPORTING_CLOUD_APPLICATION_METADATA_FILE;
  public static String EXPORTING_CLOUD_APPLICATION_LAYOUT_FILE;
  public static String EXPORTING_ARTIFACT_WITH_PARAM;
  

  // for X.509 certificate trust
  public static String X509_NO_SUCH_BUNDLE;
  /**
   * The X509_CERT_LABEL_* fields that follow are loaded in exactly the same way as the error
   * strings above.
   */
  public static String X509_NO_SUCH_TRUSTED_KEYSTORE;
  public static String X509_CANNOT_LOAD_TRANSIENT_KEYSTORE;
  public static String X509_CANNOT_LOAD_PERSISTENT_KEYSTORE;
  public static String X509_CANNOT_READ_PERSISTENT_KEYSTORE;
  public static String X509_CANNOT_WRITE_PERSISTENT_KEYSTORE;
  public static String X509_CANNOT_GET_PLUGIN_STATE_LOCATION;
  public static String X509_EXTENSION_HAS_WRONG_CLASS;
  public static String X509_EXTENSION_HAS_NO_CLASS;
  public static String X509_CERT_LABEL_ISSUER_DN;
  public static String X509_CERT_LABEL_ISSUER_ID;
  public static String X509_CERT_LABEL_ISSUER_ALTERNATE_NAMES;
  public static String X509_CERT_LABEL_SUBJECT_DN;
  public static String X509_CERT_LABEL_SUBJECT_ID;
  public static String X509_CERT_LABEL_SUBJECT_ALTERNATE_NAMES;
  public static String X509_CERT_LABEL_VERSION;
  public static String X509_CERT_LABEL_SERIAL;
  public static String X509_CERT_LABEL_NOT_BEFORE;
  public static String X509_CERT_LABEL_NOT_AFTER;
  public static String X509_CERT_LABEL_SIG_ALG_NAME;
  public static String X509_CERT_LABEL_SIG_ALG_OID;
  public static String X509_CERT_LABEL_PUBLIC_KEY_ENCODED;
  public static String X509_CERT_LABEL_PUBLIC_KEY_FORMAT;
  public static String X509_CERT_LABEL_PUBLIC_KEY_ALGORITHM;
  public static String X509_CERT_LABEL_SIGNATURE;
  public static String X509_CERT_LABEL_KEY_USAGE;
  public static String X509_CERT_LABEL_EXT_KEY_USAGE;
  public static String X509_CERT_LABEL_BASIC_CONSTRAINTS;

  /**
   * Even a short value such as a separator is read from the bundle, so any whitespace in it is
   * kept as the properties format reads it. Properties parsing strips leading whitespace from a
   * value unless it is escaped.
   */
  public static String X509_BINARY;
  public static String X509_HEX;
  public static String X509_ALTERNATIVE_NAME;
  public static String X509_KEY_USAGE_SEPARATOR;

  /**
   * The IMPORT_ACTIONS_* fields are spaced apart by blank lines, but they load like every other
   * field here.
   */
  public static String IMPORT_ACTIONS_CREATE;

  public static String IMPORT_ACTIONS_REPLACE;

  public static String IMPORT_ACTIONS_UPDATE;

  public static String IMPORT_ACTIONS_AS_FILE;

  /**
   * This is the last message field. Any new message needs both a field added to this class and a
   * matching key added to the bundle, otherwise NLS reports the unmatched side when the class
   * initializes.
   */
  public static String LICENSE_CHECK_NO_LICENSE_KEY;
  
  	static {
        // This runs once, the first time another class reads any field here, because JVM class
        // initialization happens before a static field access completes. As a result, every caller
        // sees the values already filled in. If the bundle cannot be found at all, the fields are
        // left with NLS's missing-message text rather than causing an exception.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor stops instantiation, so the fields are only ever reached statically.
     */
    private Messages() {}
}
