package com.ibm.etools.websphere.tools;

/**
 * This interface declares constants used in WebSphere integration.
 */
public interface IWTEConstants {

	String copyright = "(c) Copyright IBM Corporation 2001.";

	public static final String WEBSPHERE_PLUGIN_VERSION ="1.0.20011115";
	public static final String WEBSPHERE_RUNTIME_PLUGIN_VERSION = "400.20010809.013107";
	public static final String WEBSPHERE_REMOTE_RUNTIME_PLUGIN_VERSION = "400.20010612.012303";
	public static final String JDK_PLUGIN_ID = "com.ibm.etools.server.jdk";
	public static final String WEBSPHERE_PLUGIN_ID = "com.ibm.etools.websphere.tools";
	public static final String WEBSPHERE_RUNTIME_PLUGIN_ID = "com.ibm.etools.websphere.runtime";
	public static final String WEBSPHERE_REMOTE_RUNTIME_PLUGIN_ID = "com.ibm.etools.websphere.runtime.remote";

	/**
	 * Launch parameter keys are built as PREFIX + name, for example
	 * "com.ibm.etools.websphere.tools.CONFIG_FILE". Changing the prefix orphans any keys already
	 * saved.
	 */
	public static final String PREFIX = "com.ibm.etools.websphere.tools.";

	public static final String UTC_NAME = "IBMUTC";

	// directory name under method process, where web apps are installed.
	public static final String INSTALLED_APPS_DIR_NAME = "installedApps";
	// admin client application name.
	public static final String ADMIN_CLIENT_NAME = "admin";
	public static final String ADMIN_CLIENT_APP_NAME = "Server Administration Application";
	public static final String ADMIN_CLIENT_HOST_NAME = "admin_host";
	public static final String ADMIN_CLIENT_HTTP_TRANSPORT_ID = "IBM_Admin_Http_Transport";

	/* Launch Parameter Keys */
	public static final String SERVER_ROOT = PREFIX + "SERVER_ROOT"; // base Field

	public static final String CONFIG_FILE = PREFIX + "CONFIG_FILE"; // base

	public static final String IS_ENABLE_TRACE = PREFIX + "IS_ENABLE_TRACE"; // base

	public static final String EXTRA_CLASSPATH = PREFIX + "EXTRA_CLASSPATH"; // base

	public static final String DIALOG_JSP_FILENAME = PREFIX + "DIALOG_JSP_FILENAME"; // base 

	/**
	 * The key string is "DIALOG_FIRST_JSP_LINE", not the constant's own name, and the same holds
	 * for the second line. Stored values depend on these exact strings.
	 */
	public static final String DIALOG_JSP_FIRST_LINE = PREFIX + "DIALOG_FIRST_JSP_LINE"; // base 

	public static final String DIALOG_JSP_SECOND_LINE = PREFIX + "DIALOG_SECOND_JSP_LINE"; // base 

	/**
	 * This key has a space after the prefix, so it does not equal PREFIX +
	 * "DIALOG_SERVER_PORT_NUM". Any code that builds the key by hand must keep that space or the
	 * lookup will miss.
	 */
	public static final String DIALOG_SERVER_PORT_NUM = PREFIX + " DIALOG_SERVER_PORT_NUM"; // base

	public final static String SERVER_CONFIG_NAME = "server-cfg.xml";

	public final static String SERVER_PLUGIN_CONFIG_NAME = "plugin-cfg.xml";

	public final static String SERVER_CONFIG_TEMP_DIR_PREFIX = "temp";

	public static final String TEMP_EAR_DIR_PREFIX = "tempEarDir";

	/**
	 * This has the same value as INSTALLED_APPS_DIR_NAME, so changing one without the other splits
	 * the two meanings apart.
	 */
	public final static String SERVER_CONFIG_APP_INSTALLED_DIR = "installedApps";
	public final static String SERVER_TRANLOG_DIR = "tranlog";
	public final static String SERVER_LOG_DIR = "logs";
	public final static String SERVER_ETC_DIR = "etc";
	public final static String SERVER_PROPERTIES_DIR = "properties";
	public final static String JSP_CACHE_DIR_PREFIX = "cache";
	public final static String L_WEBSPHERE_SERVER_GROUP = "WebSphere Application Server";
	public final static String L_WEBSPHERE_SERVER_GROUP_ID = "webSphere";
	public final static String L_WEBSPHERE_SE_PROCESS = "Servlet Engine";

	// Workspace relative directory where applications will be staged out.
	public static final String INSTANCE_APP_DEPLOY_DIR_ID = "INSTANCE_APP_DEPLOY_DIR";
	/** used to define the DB2 location for JVM on remote system */
	public static final String INSTANCE_DB2_LOCATION_ID = "INSTANCE_DB2_LOCATION_ID";
	/** used to define any additional classpaths to be used */
	public static final String INSTANCE_CLASSPATH_ID = "INSTANCE_CLASSPATH";
	/** used to define any additional paths to be added to PATH */
	public static final String INSTANCE_PATH_ID = "INSTANCE_PATH";
	/** used to designate whether any additional paths prepend or append to PATH */
	public static final String INSTANCE_PATH_OPTION_ID = "INSTANCE_PATH_OPTION";
	/** linking variable name to config file */
	public static final String INSTANCE_CONFIG_REF_ID = "INSTANCE_CONFIG_REF";
	/** config file name to be used to install remote platform */
	/** if not set it will search for it */
	public static final String INSTANCE_CONNECT_DATA_FILE_NAME_ID = "INSTANCE_CONNECT_DATA_FILE_NAME";
	/** remote platform id */
	public static final String INSTANCE_REMOTE_PLATFORM_ID = "INSTANCE_REMOTE_PLATFORM_ID";
	/** if 'true', accept prerequisite files & perform additional installation */
	public static final String INSTANCE_SAVE_VERSION_ID = "INSTANCE_SAVE_VERSION_ID";
	/** File key for DB2 files */
	public static final String INSTANCE_FILE_KEY_ID = "INSTANCE_FILE_KEY";
	/** Host address used to connect - fixed value shared among all related WAS instances */
	public static final String INSTANCE_HOST_ADDRESS_ID = "INSTANCE_HOST_ADDRESS";
	/** instance name being installed */
	public static final String INSTANCE_NAME_ID = "INSTANCE_NAME";
	/** associated server process */
	public static final String INSTANCE_PROFILE_PROCESS_ID = "INSTANCE_PROFILE_PROCESS";
	/** instance variable - if true, jspsourcemap=true is added to startserver command */
	public static final String INSTANCE_JSP_SRC_DEBUG_ID = "INSTANCE_JSP_SRC_DEBUG_ID";
	/** instance variable - if >0, jdwpport=<value> is added to startserver command */
	public static final String INSTANCE_DEBUG_PORT_NUM_ID = "INSTANCE_DEBUG_PORT_NUM_ID";
	/** instance variable - if 1, prepends extra ws.ext.dirs to jdk.ext.dirs */
	public static final String INSTANCE_EXTRA_WS_EXT_DIRS_APPEND_FLAG_ID =
		"INSTANCE_EXTRA_WS_EXT_DIRS_APPEND_FLAG_ID";
	/** instance variable - ptr location of extra ws.ext.dirs */
	public static final String INSTANCE_EXTRA_WS_EXT_DIRS_ID = "INSTANCE_EXTRA_WS_EXT_DIRS_ID";
	/** instance variable - if true, run GeneratePluginConfig command on applications to publish before publishing */
	public static final String INSTANCE_GENERATE_PLUGIN_CONFIG_ID = "INSTANCE_GENERATE_PLUGIN_CONFIG_ID";
	/** instance variable - publishing location of all applications of an instance */
	public static final String INSTANCE_PUBLISH_DIR_ID = "INSTANCE_PUBLISH_DIR";
	/** instance variable - user name used to run WAS in secured mode */
	public static final String INSTANCE_USER_NAME_ID = "INSTANCE_USER_NAME";
	/** instance variable - password used to run WAS in secured mode */
	public static final String INSTANCE_USER_PASSWD_ID = "INSTANCE_USER_PASSWD";
	/** instance variable - installation directory of WAS instance associated with this instance variable*/
	public static final String INSTANCE_WEBSPHERE_INSTALL_PATH_ID =
		"INSTANCE_WEBSPHERE_INSTALL_PATH";
	/** instance variable - additional system properties passed while starting server instance */
	public static final String INSTANCE_SYS_PROP_ID = "INSTANCE_SYS_PROP";

	public static final String L_WEBSPHERE_REMOTE_SERVER_PROCESS = "Remote WebSphere Server";
	public static final String SERVER_CONFIG_PUBLISH_DIR = "config";

	public static final String DB2_DRIVER_LOCATION_VARIABLE = "DB2_DRIVER_PATH";

	public final static String SERVER_LISTENER_CLASS_NAME =
		"com.ibm.etools.websphere.tools.internal.listener.WASServerListener";
	/**
	 * The path is relative and always uses '/' as its separator, whatever the platform.
	 */
	public final static String SERVER_LISTENER_FILE_NAME =
	"wasTools_lib" + '/' + "wasListener.jar";

	/** used to set the linking classpath option - prepend or append */
	static final int APPEND_DIRS = 0;
	static final int PREPEND_DIRS = 1;
	/** used to model the target platform - Windows or other */
	static final int PLATFORM_WINDOWS = 0;
	static final int PLATFORM_OTHERS = 1;

}
