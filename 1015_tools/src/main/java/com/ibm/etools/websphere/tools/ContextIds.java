/*
 * Defines string identifiers grouped by the editor page, dialog, wizard or preference screen named
 * in each constant. Each identifier is built by appending a four-letter group code and a
 * four-digit number to one shared package-style prefix. The interface holds only constants and no
 * methods, so classes use them by qualified reference or by implementing the interface. Each value
 * is a compile-time constant expression, so the compiler copies it into every class that reads it,
 * and a changed value only reaches callers that are recompiled.
 */
package com.ibm.etools.websphere.tools;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written on each constant below add nothing and could be dropped without changing behavior.
 */
public	interface ContextIds
{
	/**
	 * Every identifier below starts with this prefix, so changing it changes all of them at once;
	 * for example CONFIGURATION_EDITOR_DATASOURCE evaluates to
	 * "com.ibm.etools.websphere.tools.ceds0000".
	 */
	public final String PREFIX_ID = "com.ibm.etools.websphere.tools.";

	/* Configuration Editor - Data Sources page (ce) */
	public final String CONFIGURATION_EDITOR_DATASOURCE 					= PREFIX_ID+"ceds0000";
	/**
	 * Within a group the first constant takes 0000 and the rest count upward; this group uses
	 * ceds0000 through ceds0012, so a new entry here would take ceds0013. Across the whole
	 * interface no two constants share a value, and new entries must keep it that way.
	 */
	public final String CONFIGURATION_EDITOR_DATASOURCE_JDBC_TABLE		= PREFIX_ID+"ceds0001";
	public final String CONFIGURATION_EDITOR_DATASOURCE_JDBC_ADD			= PREFIX_ID+"ceds0002";
	public final String CONFIGURATION_EDITOR_DATASOURCE_JDBC_REMOVE		= PREFIX_ID+"ceds0003";
	public final String CONFIGURATION_EDITOR_DATASOURCE_JDBC_EDIT			= PREFIX_ID+"ceds0004";
	public final String CONFIGURATION_EDITOR_DATASOURCE_DATASOURCE_TABLE	= PREFIX_ID+"ceds0005";
	public final String CONFIGURATION_EDITOR_DATASOURCE_DATASOURCE_ADD	= PREFIX_ID+"ceds0006";
	public final String CONFIGURATION_EDITOR_DATASOURCE_DATASOURCE_REMOVE	= PREFIX_ID+"ceds0007";
	public final String CONFIGURATION_EDITOR_DATASOURCE_DATASOURCE_EDIT	= PREFIX_ID+"ceds0008";
	public final String CONFIGURATION_EDITOR_DATASOURCE_RESOURCEPROPERTY_TABLE 		= PREFIX_ID+"ceds0009";
	public final String CONFIGURATION_EDITOR_DATASOURCE_RESOURCEPROPERTY_ADD 			= PREFIX_ID+"ceds0010";
	public final String CONFIGURATION_EDITOR_DATASOURCE_RESOURCEPROPERTY_REMOVE 	= PREFIX_ID+"ceds0011";
	public final String CONFIGURATION_EDITOR_DATASOURCE_RESOURCEPROPERTY_EDIT 		= PREFIX_ID+"ceds0012";
	
	/* Configuration Editor - EJB page (ce) */
	public final String CONFIGURATION_EDITOR_EJB 					= PREFIX_ID+"ceej0000";
	public final String CONFIGURATION_EDITOR_EJB_TEST_CLIENT		= PREFIX_ID+"ceej0001";
	public final String CONFIGURATION_EDITOR_EJB_DEFAULT_DATASOURCE = PREFIX_ID+"ceej0002";
	
	/* Configuration Editor - General page (ce) */
	public final String CONFIGURATION_EDITOR_GENERAL 					= PREFIX_ID+"cege0000";
	public final String CONFIGURATION_EDITOR_GENERAL_NAME				= PREFIX_ID+"cege0001";
	/**
	 * Numbers in this group are not in declaration order: this entry is cege0004 while the next
	 * two are 0002 and 0003. Pick a new number from the highest one in use (0004, giving 0005),
	 * not from the entry's position.
	 */
	public final String CONFIGURATION_EDITOR_GENERAL_MODULE_VISIBILITY = PREFIX_ID+"cege0004";
	public final String CONFIGURATION_EDITOR_GENERAL_SECURITY 			= PREFIX_ID+"cege0002";
	public final String CONFIGURATION_EDITOR_GENERAL_ADMIN_CLIENT		= PREFIX_ID+"cege0003";
	
	/* Configuration Editor - Ports page (ce) */
	public final String CONFIGURATION_EDITOR_PORT 					  = PREFIX_ID+"cepo0000";
	/**
	 * The ports group uses cepo0000 through cepo0015 with no gaps, sixteen values in all, so the
	 * next free number is cepo0016.
	 */
	public final String CONFIGURATION_EDITOR_PORT_HOSTALIAS_TABLE    = PREFIX_ID+"cepo0001";
	public final String CONFIGURATION_EDITOR_PORT_HOSTALIAS_ADD      = PREFIX_ID+"cepo0002";
	public final String CONFIGURATION_EDITOR_PORT_HOSTALIAS_REMOVE   = PREFIX_ID+"cepo0003";
	public final String CONFIGURATION_EDITOR_PORT_HOSTALIAS_EDIT     = PREFIX_ID+"cepo0004";
	public final String CONFIGURATION_EDITOR_PORT_HTTP_TABLE		  = PREFIX_ID+"cepo0005";
	public final String CONFIGURATION_EDITOR_PORT_HTTP_ADD		      = PREFIX_ID+"cepo0006";
	public final String CONFIGURATION_EDITOR_PORT_HTTP_REMOVE		  = PREFIX_ID+"cepo0007";
	public final String CONFIGURATION_EDITOR_PORT_HTTP_EDIT			  = PREFIX_ID+"cepo0008";
	public final String CONFIGURATION_EDITOR_PORT_ADVANCED_PORT	  = PREFIX_ID+"cepo0009";
	public final String CONFIGURATION_EDITOR_PORT_OLT 	 			 	= PREFIX_ID+"cepo0010";
	public final String CONFIGURATION_EDITOR_PORT_LSD 	 			 	= PREFIX_ID+"cepo0011";
	public final String CONFIGURATION_EDITOR_PORT_TRACE    			= PREFIX_ID+"cepo0012";
	public final String CONFIGURATION_EDITOR_PORT_NAMING      		= PREFIX_ID+"cepo0013";
	public final String CONFIGURATION_EDITOR_PORT_ORB        		  = PREFIX_ID+"cepo0014";
	public final String CONFIGURATION_EDITOR_PORT_ADMIN    			  = PREFIX_ID+"cepo0015";
	
	/* Configuration Editor - Web page (ce) */
	public final String CONFIGURATION_EDITOR_WEB 							= PREFIX_ID+"cewe0000";
	/**
	 * The web group runs from cewe0000 to cewe0008 in declaration order.
	 */
	public final String CONFIGURATION_EDITOR_WEB_MIMETYPE_TABLE	= PREFIX_ID+"cewe0001";
	public final String CONFIGURATION_EDITOR_WEB_MIMETYPE_ADD		= PREFIX_ID+"cewe0002";
	public final String CONFIGURATION_EDITOR_WEB_MIMETYPE_REMOVE	= PREFIX_ID+"cewe0003";
	public final String CONFIGURATION_EDITOR_WEB_MIMETYPE_EDIT		= PREFIX_ID+"cewe0004";
	public final String CONFIGURATION_EDITOR_WEB_OPTIONS			= PREFIX_ID+"cewe0005";
	public final String CONFIGURATION_EDITOR_WEB_SESSION_MANAGE	= PREFIX_ID+"cewe0006";
	public final String CONFIGURATION_EDITOR_WEB_URL_REWRITE		= PREFIX_ID+"cewe0007";
	public final String CONFIGURATION_EDITOR_WEB_COOKIES			= PREFIX_ID+"cewe0008";
	
	/* Configuration Editor - Trace page (ce) */
	public final String CONFIGURATION_EDITOR_TRACE 					= PREFIX_ID+"cetr0000";
	public final String CONFIGURATION_EDITOR_TRACE_ENABLE_TRACE	= PREFIX_ID+"cetr0001";
	public final String CONFIGURATION_EDITOR_TRACE_TRACE_STRING	= PREFIX_ID+"cetr0002";

	/* Configuration Editor - Security page (ce) */
	public final String CONFIGURATION_EDITOR_SECURITY 						= PREFIX_ID+"cese0000";
	/**
	 * The security group uses cese0000 to cese0004.
	 */
	public final String CONFIGURATION_EDITOR_SECURITY_ENABLE_SECURITY		= PREFIX_ID+"cese0001";
	public final String CONFIGURATION_EDITOR_SECURITY_SERVER_ID			= PREFIX_ID+"cese0002";
	public final String CONFIGURATION_EDITOR_SECURITY_SERVER_PASSWD		= PREFIX_ID+"cese0003";
	public final String CONFIGURATION_EDITOR_SECURITY_CONFIRMED_PASSWD	= PREFIX_ID+"cese0004";

	/* Instance Editor - Paths page (iepa) */
	public final String INSTANCE_EDITOR_PATHS 						= PREFIX_ID+"iepa0000";
	
	/* Instance Editor - General page (iege) */
	public final String INSTANCE_EDITOR_GENERAL 				= PREFIX_ID+"iege0000";
	/**
	 * This group uses the iege code, separate from iepa used by INSTANCE_EDITOR_PATHS, although
	 * both constants begin with INSTANCE_EDITOR.
	 */
	public final String INSTANCE_EDITOR_GENERAL_NAME 			= PREFIX_ID+"iege0001";
	public final String INSTANCE_EDITOR_GENERAL_PROFILE 		= PREFIX_ID+"iege0002";
	public final String INSTANCE_EDITOR_GENERAL_JSP_DEBUG		= PREFIX_ID+"iege0003";
	
	/*Workspace Extension Jars Editor Message ID's (cewx)*/
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS					= PREFIX_ID+"cewx0000"; 
	/**
	 * These values use the cewx code even though their names begin with INSTANCE_EDITOR_PATHS, the
	 * same as INSTANCE_EDITOR_PATHS itself (iepa0000), so the code inside a value cannot be worked
	 * out from the constant's name.
	 */
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_TABLE			= PREFIX_ID+"cewx0001";
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_UP				= PREFIX_ID+"cewx0002";
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_DOWN			= PREFIX_ID+"cewx0003";
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_ADD_EXTERNAL_JAR= PREFIX_ID+"cewx0004";
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_ADD_EXTERNAL_FOLDER	= PREFIX_ID+"cewx0005";
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_ADD_FOLDER		= PREFIX_ID+"cewx0006";
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_ADD_VARIABLE		= PREFIX_ID+"cewx0007";									  
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_ADD_PATH			= PREFIX_ID+"cewx0008"; 									  
	public final String INSTANCE_EDITOR_PATHS_WSEXTDIRS_REMOVE				= PREFIX_ID+"cewx0009";
	
	/* Remote Instance Editor - General page (re) */
	public final String REMOTE_INSTANCE_GENERAL_EDITOR						= PREFIX_ID+"rege0000";
	/**
	 * The remote instance group runs rege0000 to rege0010; its last entry starts with
	 * REMOTE_INSTANCE_EDITOR_GENERAL rather than REMOTE_INSTANCE_GENERAL_EDITOR but shares the
	 * rege code.
	 */
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_NAME					= PREFIX_ID+"rege0001";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_HOST_ADDRESS			= PREFIX_ID+"rege0002";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_WEBSPHERE_PATH		= PREFIX_ID+"rege0003";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_DEPLOYMENT_DIR		= PREFIX_ID+"rege0004";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_PROFILE				= PREFIX_ID+"rege0005";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_RFT					= PREFIX_ID+"rege0006";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_BROWSE				= PREFIX_ID+"rege0007";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_JSP_DEBUG			= PREFIX_ID+"rege0008";
	public final String REMOTE_INSTANCE_GENERAL_EDITOR_DB2_LOCATION		= PREFIX_ID+"rege0009";
	public final String REMOTE_INSTANCE_EDITOR_GENERAL_GENERATE_PLUGIN_CONFIG	= PREFIX_ID+"rege0010";

	/* Instance Editor - System Properties page (iesp) */
	public final String INSTANCE_EDITOR_SYS_PROP							= PREFIX_ID+"iesp0000";
	/**
	 * The system properties page and the remote instance wizard each have a WINDOWS and an OTHERS
	 * entry with distinct values (iesp0001/0002 and riwi0006/0007).
	 */
	public final String INSTANCE_EDITOR_SYS_PROP_PLATFORM_WINDOWS			= PREFIX_ID+"iesp0001";
	public final String INSTANCE_EDITOR_SYS_PROP_PLATFORM_OTHERS			= PREFIX_ID+"iesp0002";
	
	/* Database Dialog (dbdg)*/
	public final String DATABASE_DLG 								= PREFIX_ID+"dbdg0000";
	/**
	 * The database dialog group runs dbdg0000 to dbdg0005 in order.
	 */
	public final String DATABASE_DLG_NAME							= PREFIX_ID+"dbdg0001";
	public final String DATABASE_DLG_DESCRIPTION					= PREFIX_ID+"dbdg0002";
	public final String DATABASE_DLG_CLASS_NAME						= PREFIX_ID+"dbdg0003";
	public final String DATABASE_DLG_URL_PREFIX						= PREFIX_ID+"dbdg0004";
	public final String DATABASE_DLG_CLASSPATH						= PREFIX_ID+"dbdg0005";
	
	/* Datasource Dialog (dsdg)*/
	public final String DATASOURCE_DLG								= PREFIX_ID+"dsdg0000";
	public final String DATASOURCE_DLG_NAME							= PREFIX_ID+"dsdg0001";
	public final String DATASOURCE_DLG_JNDI_NAME					= PREFIX_ID+"dsdg0002";
	public final String DATASOURCE_DLG_DESCIRPTION					= PREFIX_ID+"dsdg0003";
	public final String DATASOURCE_DLG_CATEGORY						= PREFIX_ID+"dsdg0004";
	public final String DATASOURCE_DLG_JTA							= PREFIX_ID+"dsdg0005";
	public final String DATASOURCE_DLG_DATABASE						= PREFIX_ID+"dsdg0006";
	/**
	 * dsdg0012 and dsdg0013 are declared between 0006 and 0007; the group still uses each number
	 * from 0000 to 0015 exactly once, so the next free one is dsdg0016.
	 */
	public final String DATASOURCE_DLG_DEFAULT_USER_ID				= PREFIX_ID+"dsdg0012";
	public final String DATASOURCE_DLG_DEFAULT_USER_PASSWD			= PREFIX_ID+"dsdg0013";
	public final String DATASOURCE_DLG_MIN_POOL						= PREFIX_ID+"dsdg0007";
	public final String DATASOURCE_DLG_MAX_POOL						= PREFIX_ID+"dsdg0008";
	public final String DATASOURCE_DLG_CONNECT_TIMEOUT				= PREFIX_ID+"dsdg0009";
	public final String DATASOURCE_DLG_IDLE_TIMEOUT					= PREFIX_ID+"dsdg0010";
	public final String DATASOURCE_DLG_ORPHAN_TIMEOUT				= PREFIX_ID+"dsdg0011";
	public final String DATASOURCE_DLG_CACHE_SIZE					= PREFIX_ID+"dsdg0014";
	public final String DATASOURCE_DLG_AUTO_CLEANUP					= PREFIX_ID+"dsdg0015";
	
	/* ResourceProperty Dialog (rpdg)*/
	public final String RESOURCEPROPERTY_DLG						= PREFIX_ID+"rpdg0000";
	/**
	 * The resource property dialog group runs rpdg0000 to rpdg0004.
	 */
	public final String RESOURCEPROPERTY_DLG_NAME					= PREFIX_ID+"rpdg0001";
	public final String RESOURCEPROPERTY_DLG_TYPE					= PREFIX_ID+"rpdg0002";
	public final String RESOURCEPROPERTY_DLG_VALUE					= PREFIX_ID+"rpdg0003";
	public final String RESOURCEPROPERTY_DLG_DESCIRPTION			= PREFIX_ID+"rpdg0004";
	
	/* HostAlias Dialog (hadg)*/
	public final String HOSTALIAS_DLG								= PREFIX_ID+"hadg0000";
	/**
	 * The host alias dialog group has three values, hadg0000 to hadg0002.
	 */
	public final String HOSTALIAS_DLG_HOSTNAME						= PREFIX_ID+"hadg0001";
	public final String HOSTALIAS_DLG_PORT							= PREFIX_ID+"hadg0002";
	
	/* HTTP Transport Dialog (htdg)*/
	public final String HTTP_TRANSPORT_DLG							= PREFIX_ID+"htdg0000";
	/**
	 * The HTTP transport dialog group runs htdg0000 to htdg0004.
	 */
	public final String HTTP_TRANSPORT_DLG_HOSTNAME					= PREFIX_ID+"htdg0001";
	public final String HTTP_TRANSPORT_DLG_PORT						= PREFIX_ID+"htdg0002";
	public final String HTTP_TRANSPORT_DLG_SSL						= PREFIX_ID+"htdg0003";
	public final String HTTP_TRANSPORT_DLG_EXTERNAL					= PREFIX_ID+"htdg0004";
	
	/* MIMETYPE Dialog (mtdg)*/
	public final String MIMETYPE_DLG										= PREFIX_ID+"mtdg0000";
	/**
	 * The MIME type dialog group runs mtdg0000 to mtdg0002.
	 */
	public final String MIMETYPE_DLG_TYPE									= PREFIX_ID+"mtdg0001";
	public final String MIMETYPE_DLG_EXTENSION						= PREFIX_ID+"mtdg0002";
	
	/* CONFIGURATION Wizard (cowi)*/
	public final String CONFIGURATION_WIZARD								= PREFIX_ID+"cowi0000";
	/**
	 * The configuration wizard group has two values, cowi0000 and cowi0001.
	 */
	public final String CONFIGURATION_WIZARD_PORT						= PREFIX_ID+"cowi0001";
	
	/* Remote Instance Wizard (riwi)*/
	public final String REMOTE_INSTANCE_WIZARD												= PREFIX_ID+"riwi0000";
	public final String REMOTE_INSTANCE_WIZARD_HOST_ADDRESS							= PREFIX_ID+"riwi0001";
	public final String REMOTE_INSTANCE_WIZARD_WEBSPHERE_PATH						= PREFIX_ID+"riwi0002";
	/**
	 * riwi0004 is declared before riwi0003; the group uses each number from 0000 to 0007 once.
	 */
	public final String REMOTE_INSTANCE_WIZARD_USE_DEFAULT_DEPLOY_DIR			= PREFIX_ID+"riwi0004";
	public final String REMOTE_INSTANCE_WIZARD_DEPLOYMENT_DIR					= PREFIX_ID+"riwi0003";
	public final String REMOTE_INSTANCE_WIZARD_DB2_LOCATION						= PREFIX_ID+"riwi0005";
	public final String REMOTE_INSTANCE_WIZARD_PLATFORM_WINDOWS					= PREFIX_ID+"riwi0006";
	public final String REMOTE_INSTANCE_WIZARD_PLATFORM_OTHERS					= PREFIX_ID+"riwi0007";
	
	/* WebSphere Preferences (wspr)*/
	public final String WAS_PREFERENCES														= PREFIX_ID+"wspr0000";
	/**
	 * The preferences group has two values, wspr0000 and wspr0001, so a new entry would take
	 * wspr0002.
	 */
	public final String WAS_PREFERENCES_DB2_LOCATION								= PREFIX_ID+"wspr0001";
}
