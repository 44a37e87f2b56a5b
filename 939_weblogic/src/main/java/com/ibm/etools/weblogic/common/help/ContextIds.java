/*
 * Collects help context IDs for the WebLogic server settings page, the EJB deployment descriptor
 * editor and the server configuration settings, each built by appending a fixed suffix to PREFIX.
 */
package com.ibm.etools.weblogic.common.help;

public interface ContextIds {

	/**
	 * The prefix for context IDs
	 */
	public static final String PREFIX = "com.ibm.etools.weblogic.doc."; //$NON-NLS-1$

	/**
	 * Because PREFIX and each suffix are literals, every ID is a compile-time constant copied into
	 * the classes that use it, so changing one means recompiling those classes.
	 */
	public static final	String SERVER_SETTINGS_SERVER_TAB = PREFIX + "weblogic_server_settings_server_tab_context";
	public static final	String SERVER_SETTINGS_BEA_HOME = PREFIX + "weblogic_server_settings_bea_home_context";
	public static final	String SERVER_SETTINGS_WEBLOGIC_HOME = PREFIX + "weblogic_server_settings_weblogic_installation_context";
	public static final	String SERVER_SETTINGS_JAVA_HOME = PREFIX + "weblogic_server_settings_java_home_context";
	public static final	String SERVER_SETTINGS_HOSTNAME = PREFIX + "weblogic_server_settings_hostname_context";
	public static final	String SERVER_SETTINGS_ADMIN_USERNAME = PREFIX + "weblogic_server_settings_admin_username_context";
	public static final	String SERVER_SETTINGS_PASSWORD = PREFIX + "weblogic_server_settings_password_context";
	public static final	String SERVER_SETTINGS_CLASSPATH_TAB = PREFIX + "weblogic_server_settings_classpath_tab_context";
	public static final	String SERVER_SETTINGS_DEBUG_PORT = PREFIX + "weblogic_server_settings_debug_port_context";
	
	/**
	 * Unlike the settings IDs, this one names a whole editor rather than a single field or tab.
	 */
	public static final	String EJB_DD_EDITOR = PREFIX + "weblogic_ejb_deployment_descriptor_editor_context";
	
	public static final	String SERVER_CONFIG_SETTINGS_DOMAIN_PATH = PREFIX + "weblogic_server_config_settings_domain_path_context";
	public static final	String SERVER_CONFIG_SETTINGS_HTTP_PORT = PREFIX + "weblogic_server_config_settings_http_port_context";
}
