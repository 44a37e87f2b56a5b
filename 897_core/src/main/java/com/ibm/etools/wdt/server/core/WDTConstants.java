/*
 * Holds compile-time constants shared by the plugin: ids built on one prefix, relative folder and
 * file names, property keys, configuration element and attribute names, launch arguments, and the
 * tag names Activator uses for its temporary-directory data file. Every member is public static
 * final and set from literals or other constants, so Java inlines the values into the code that
 * uses them, and that code must be recompiled when one changes. Several members hold the same text
 * under different names. Folder paths spell out their parent folders as literals instead of
 * building on each other, so changing one constant leaves its look-alikes unchanged.
 */
package com.ibm.etools.wdt.server.core;

public class WDTConstants {
    
    public static final String EMPTY_STRING= "";
    
    /**
     * Builds Activator.PLUGIN_ID, RUNTIME_ID and SERVER_ID; WDT_STARTUP_EXTPT_ID spells out its
     * own different prefix and does not depend on this value.
     */
    public static final String WDT_ID_PREFIX = "com.ibm.etools.wdt";
    
    public static final String WDT_STARTUP_EXTPT_ID = "com.ibm.etools.ajax.server.adapter.atsStartupCreation";
    
    public static final String GENERIC_SERVER_NAME = "previewServerTypeName";
    
    public static final String GENERIC_RUNTIME_NAME = "previewRuntimeTypeName";
    
    public static final String EXTPT_NO_WDT_PROPERTY = "noStartupATS";
    
    public static final String EXTPT_PRODID_PROPERTY = "product-id";
    
    public static final String AJAX_PROXY = "proxy";

    public static final String WEBCONTENT_FOLDER = "WebContent";
    
    /**
     * Unlike the usr folder constants, this value begins with a slash.
     */
    public static final String CLASSES_FOLDER = "/WEB-INF/Classes";
    
    /**
     * Resolves to "com.ibm.etools.wdt.server.runtime.10".
     */
    public static final String RUNTIME_ID = WDT_ID_PREFIX + ".server.runtime.10";
    
    /**
     * Resolves to "com.ibm.etools.wdt.server.serverType"; Activator treats every server type whose
     * id starts with this text as a WDT server.
     */
    public static final String SERVER_ID = WDT_ID_PREFIX + ".server.serverType";
    
    /**
     * The key under which Activator.getInstanceLocation registers its recyclable temporary
     * directory; after a change, the next call creates a new tmpN directory and the entry under
     * the old key is left in place.
     */
    public static final String WDT_RUNTIME_INSTANCE = "wdt_instance";
        
    public static final String WDT_SERVER_GENERIC_ID = "defaultServer";
    
    public static final String TEMPLATES_LOCATION = "templates";
    
    public static final String WHITE_SPACE = " ";
    
    public final static String DEFAULT_HOST = "127.0.0.1";
    
    /**
     * These paths are relative, use forward slashes and are written out in full; SERVERS_FOLDER is
     * the literal "usr/servers" rather than USER_FOLDER plus a suffix, so renaming USER_FOLDER
     * alone changes none of them.
     */
    public final static String USER_FOLDER = "usr";
    
    public final static String RUNTIME__LIB_FOLDER= "usr/lib";

    public final static String SERVERS_FOLDER= "usr/servers";

    public final static String SHARED_FOLDER = "usr/shared";

    public final static String SHARED_CONFIG_FOLDER = "usr/shared/config";

    public final static String SHARED_APP_FOLDER = "usr/shared/apps";

    public final static String SHARED_RESOURCE_FOLDER = "usr/shared/resource";

    /**
     * Server-level folder names carry no separator.
     */
    public final static String SERVER_APP_FOLDER = "apps";
    
    public final static String SERVER_LOGS_FOLDER = "logs";
    
    public final static String SERVER_WORKAREA_FOLDER = "workarea";
    
    public final static String SERVER_SECURITY_FOLDER = "security";

    /**
     * Prefixes a slash to SERVER_APP_FOLDER, giving "/apps".
     */
    public final static String SERVER_SUFFIX_PATH = "/" + SERVER_APP_FOLDER;

    public final static String BOOTSTRAP_FILE= "bootstrap.properties";

    public final static String KEY_INCLUDE= "bootstrap.include";

    public final static String KEY_CONFIG_ROOT= "was.configroot.uri";

    public final static String KEY_TRACING= "com.ibm.ws.logging.trace.specification";

    public final static String KEY_HTTP_PORT= "default.http.port";

    public final static String KEY_HTTPS_PORT= "default.https.port";
    
    public final static String KEY_JAX_RS_LOCATION = "jaxrs.dir";

    public final static String KEY_SECURITY_CONFIG_LOCATION = "security.dir";

    public final static String HTTP_PROTOCOL= "http";

    public final static String HTTPS_PROTOCOL= "https";

    public static final String CONFIGURATION_FILE = "server.xml";

    public static final String FEATURE_MANAGER = "featureManager";
    
    public static final String INCLUDE_ELEMENT= "include";
    
    public static final String FEATURE = "feature";

    public static final String OPTIONAL_ATTRIBUTE = "optional";

    public static final String LOCATION_ATTRIBUTE = "location";

    public static final String FILE_ATTRIBUTE = "file";
    
    /**
     * APPLICATION_BND and APP_BND both hold "application-bnd", APP_LOCATION and LOCATION_ATTRIBUTE
     * both hold "location", and APP_NAME and NAME_ATTRIBUTE both hold "name"; each pair must be
     * changed together to stay equal.
     */
    public static final String APPLICATION = "application";

    public static final String APPLICATION_BND = "application-bnd";
    
    public static final String APP_NAME = "name";

    public static final String APP_TYPE = "type";
    
    public static final String APP_LOCATION = "location";

    public static final String APP_CLASSLOADER = "classloader";
    
    public static final String LIBRARY = "library"; 
    
    /**
     * FILESET_DIR and ELE_DIR both hold "dir".
     */
    public static final String FILESET = "fileset";
    
    public static final String FILESET_DIR = "dir";
    
    public static final String FILESET_INCLUDES = "includes";

    public static final String FILESET_SCANINTERVAL = "scanInterval";
    
    public static final String LIBRARYREF = "libraryRef";
    
    public static final String INSTANCE_ID = "id";

    public static final String CONTEXT_ROOT = "context-root";
    
    public static final String YES_VALUE = "yes";
    
    public static final String LOGGING = "com.ibm.ws.logging";
    
    public static final String LOGGING_SHORT = "logging";
    
    public static final String APPLICATION_MONITOR = "applicationMonitor";

    public static final String APPLICATION_MONITOR_TRIGGER = "updateTrigger";

    public static final String APPLICATION_MONITOR_MBEAN = "mBean";
    
    public static final String NAME_ATTRIBUTE = "name";
    
    /**
     * Activator builds its data file path from TEMP_DATA_FILE and uses the tags below both when
     * saving and when loading. A rename makes a data file written under the old names no longer
     * match what the loader looks for.
     */
    public static final String TEMP_DATA_FILE = "tmp-data.xml";

    public static final String TEMP_DIRECTORIES_TAG = "temp-directories";

    public static final String TEMP_DIRECTORY_TAG = "temp-directory";
    
    public static final String KEY_TAG = "key";

    public static final String PATH_TAG = "path";

    /**
     * Stored with putInteger and read with getInteger; each load raises it by one for recyclable
     * entries.
     */
    public static final String AGE_TAG = "age";

    /**
     * Written with putBoolean; the loader treats a missing value as the default true.
     */
    public static final String RECYCLE_TAG = "recycle";
    
    // Security related constants below
    public static final String SECURITY_REGISTRY_LOCATION = "security/securityRegistry.xml";
    
    /**
     * Like SECURITY_REGISTRY_LOCATION, these paths start with the literal "security/", which
     * equals SERVER_SECURITY_FOLDER but is not built from it.
     */
    public static final String SECURITY_ROLE_MAPPING_LOCATION = "security/appbnd.xml";
    
    public static final String SECURITY_PROPERTIES_LOCATION = "security/security.properties";

    public static final String SECURITY_FEATURE = "appSecurity-2.0";

    public static final String BASIC_REGISTRY = "basicRegistry";

    public static final String APP_BND = "application-bnd";

    public static final String PASSWORD_ATTRIBUTE = "password";

    public static final String SECURITY_KEY = "securityEnabled";
    
    public static final String SECURITY_USER = "user";

    public static final String SECURITY_GROUP = "group";
    
    public static final String SECURITY_MEMBER = "member";

    public static final String SECURITY_ROLE = "security-role";
    
    // error strings
    public static final String NAME_NOT_VALID = "WDT_nameNotValid";
    
    /**
     * Like NAME_NOT_VALID and WARN_ON_SAVE, this value starts with "WDT_".
     */
    public static final String MEMBER_EXISTS = "WDT_memberExists";

    public static final String WARN_ON_SAVE = "WDT_warning";
    
    public static final String SERVER_RESOURCES = "resources/server_runtime";
    
    public static final String AUTO_PUBLISH_SETTING =  "auto-publish-setting";

    public static final String AUTO_PUBLISH_TIME =  "auto-publish-time";
    
    public static final String PROP_SERVER_NAME = "serverName";
    
    public static final String PROP_CONFIG_MODE = "configMode";
    
    public static final String RUN_SERVER_WITH_WORKSPACE_RESOURCES = "isRunServerWithWorkspaceResources";

    public static final String PROPERTY_PORT = "port";
    

    
    /* Server launch properties */

    public static final String SERVER_LAUNCHER = "ws-launch.jar";
    
    public static final String VM_AGENT = "-javaagent:lib/bootstrap-agent.jar";
    
    public static final String CONFIG_ROOT = "--config-root";

    /**
     * Joined as PROPERTY_TAG + name + EQUAL_TAG, these give the JVM system-property form; for
     * example "-D" + "wlp.user.dir" + "=" gives "-Dwlp.user.dir=". The property names below carry
     * no "-D" of their own.
     */
    public static final String PROPERTY_TAG = "-D";

    public static final String EQUAL_TAG = "=";

    public static final String USER_FOLDER_PROPERTY = "wlp.user.dir";
    
    public static final String SHARED_APP_FOLDER_PROPERTY = "shared.app.dir";
    
    public static final String SHARED_CONFIG_PROPERTY = "shared.config.dir";
    
    public static final String SHARED_RESOURCE_PROPERTY = "shared.resource.dir";
    
    public static final String SERVER_FOLDER_PROPERTY = "server.config.dir";
    
    public static final String WLP_USER_DIR = "WLP_USER_DIR";

    public static final String WLP_OUTPUT_DIR = "WLP_OUTPUT_DIR";
    
    /* Application Constants*/

    public static final String APPLICATION_DD_URI = "META-INF/application.xml";

    /* JAX-RS Constants */
    
    public static final String JAX_RS_FOLDER = "jaxrs";
    
    public static final String JAXSharedLib = "jaxrs_lib";

    /**
     * A file-name wildcard held as plain text, like INTERVAL.
     */
    public static final String INCLUDELIB = "*.jar";
    
    public static final String INTERVAL = "1s";
    
    
    /** Default HTTP port */
    public final static int DEFAULT_PORT = 8080;  
    
    /**
     * The workspace preference key that Activator sets to true after deleting a removed WDT server
     * from its runtime; Activator never sets it back to false.
     */
    public static final String WDT_SERVER_WAS_DELETED = "wdt.server.was.deleted";

    public static final String ERROR_ON_SAVE = "WDT_error";
    
    public static final String ELE_ARCHIVE = "archive";

    public static final String ELE_DIR = "dir";

    /**
     * ELE_FILE and FILE_ATTRIBUTE both hold "file", and ELE_DIR, FILESET_DIR and ELE_ARCHIVE sit
     * under separate names, so element and attribute names can drift apart if only one is changed.
     */
    public static final String ELE_FILE = "file";

    public static final String ATT_TARGET_IN_ARCHIVE = "targetInArchive";

    public static final String ATT_SOURCE_ON_DISK = "sourceOnDisk";

    public static final String ATT_EXCLUDE = "exclude";
}
