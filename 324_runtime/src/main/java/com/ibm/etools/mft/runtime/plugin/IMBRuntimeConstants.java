/*
 * Shared constants for the broker runtime plugin: runtime and server type ids, module type ids,
 * server option keys, SSL keys, debug launch attribute keys and timing defaults. Classes take them
 * in by implementing this interface, as the launch delegate does, so the names are visible
 * unqualified there, and a change here affects every implementer at once.
 */
package com.ibm.etools.mft.runtime.plugin;

public interface IMBRuntimeConstants {
  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * The default server instance id is the default runtime instance id with ".server" added, so the
   * pair must be kept in step if either changes.
   */
  public static final String MB_V602_RUNTIME_DEFAULT_INSTANCE_ID = "mb.v602"; //$NON-NLS-1$
  public static final String MB_V602_RUNTIME_ID = "com.ibm.etools.mft.mb.runtime.v602"; //$NON-NLS-1$
  public static final String MB_V602_SERVER_DEFAULT_INSTANCE_ID = "mb.v602.server"; //$NON-NLS-1$
  public static final String MB_V602_SERVER_ID = "com.ibm.etools.mft.mb.server.v602"; //$NON-NLS-1$
  public static final String DEBUGGER_EXTENSION_POINT = "com.ibm.etools.mft.runtime.debugger";  //$NON-NLS-1$
  public static final String STR_debugger = "debugger";  //$NON-NLS-1$
  // To identify who is this user
  public static final String USER_ID = System.getProperty("user.name"); //$NON-NLS-1$
  public static final String BRKSERVER_WZD_ICON = "wizban/server_wiz.gif"; //$NON-NLS-1$
  
  /**
   * Short module type ids for message sets and message flows.
   */
  public static final String MSET_MODULE_TYPE_ID = "msgSet"; //$NON-NLS-1$
  public static final String MFLOW_MODULE_TYPE_ID = "msgFlow"; //$NON-NLS-1$
  public static final String FACTORY_VERSION = "6.0"; //$NON-NLS-1$
  public static final String RAD_BARFILE_DEPLOY = "RAD"; //$NON-NLS-1$
  
  /**
   * These hold the same names the launch delegate reads as literal strings for the debug target's
   * broker and execution group, so changing them here does not change what the delegate reads.
   */
  public static final String BROKER_DEBUG_TAG = "broker"; //$NON-NLS-1$
  public static final String EXECUTIONGROUP_DEBUG_TAG = "executionGroup"; //$NON-NLS-1$
  
  /**
   * DOMAIN_EXTENSION is this text with a leading dot, and CONFIGMGR_FILE_EXTENSION_NO_DOT holds
   * the same text again, so all three must change together.
   */
  public static final String DOMAIN_EXTENSION_NO_DOT = "configmgr";   //$NON-NLS-1$
  public static final String DOMAIN_EXTENSION = ".configmgr"; //$NON-NLS-1$

  // Server Options
  public static final String HOST_PROPERTY_ID = "host"; //$NON-NLS-1$
  public static final String QUEUE_MGR_PROPERTY_ID = "queueManager"; //$NON-NLS-1$
  public static final String PORT_PROPERTY_ID = "listenerPort"; //$NON-NLS-1$
  public static final String HTTP_PORT_PROPERTY_ID = "httpListenerPort"; //$NON-NLS-1$
  public static final String SECURITY_EXIT_CLASS_PROPERTY_ID = "securityExit"; //$NON-NLS-1$
  public static final String SECURITY_EXIT_JAR_PROPERTY_ID = "securityExitJar"; //$NON-NLS-1$
  public static final String DOMAIN_NAME_PROPERTY_ID = "domainName"; //$NON-NLS-1$
  /**
   * JAR_FILE_EXTENSION includes the leading dot, whereas ALL_JAR_FILES_PATTERN puts a wildcard in
   * front of it.
   */
  public static final String JAR_FILE_EXTENSION = ".jar"; //$NON-NLS-1$
  public static final String ALL_JAR_FILES_PATTERN = "*.jar";  //$NON-NLS-1$
  
  /**
   * SSL_PREFERENCE_PROPERTY_ID is a full dotted preference id, while the keys after it are short
   * property names.
   */
  public static final String SSL_PREFERENCE_PROPERTY_ID = "com.ibm.etools.mft.admin.preference.SSL"; //$NON-NLS-1$
  public static final String CIPHER_SUITE_PROPERTY_ID = "sslCipherSuite"; //$NON-NLS-1$
  public static final String DISTINGUISHED_NAMES_PROPERTY_ID = "sslDistinguishedNames"; //$NON-NLS-1$
  public static final String CRL_NAME_LIST_PROPERTY_ID = "crlNameList"; //$NON-NLS-1$
  public static final String KEY_STORE_PROPERTY_ID = "sslKeyStore"; //$NON-NLS-1$
  public static final String TRUST_STORE_PROPERTY_ID = "sslTrustStore"; //$NON-NLS-1$ 
  
  /**
   * Launch configuration attribute keys the launch delegate reads: broker level and Java port
   * default to an empty string, Java debugging defaults to false, and project names default to the
   * list of all message flow project names.
   */
  public static final String DEBUG_BROKERLEVEL = "brokerLevel"; //$NON-NLS-1$
  public static final String DEBUG_JAVA_CODE = "javaDebug"; //$NON-NLS-1$
  public static final String DEBUG_JAVAPORT = "javaPort"; //$NON-NLS-1$
  public static final String DEBUG_FLOW_PROJECT_NAME = "projectNames"; //$NON-NLS-1$
  
  public static final String SERVER_PROJECT_NATURE = "com.ibm.wtp.server.core.nature";    //$NON-NLS-1$
  public static final String SERVER_PROJECT_DEFAULT_NAME = "TestServers";   //$NON-NLS-1$
  public static final String CONFIGMGR_FILE_EXTENSION_NO_DOT = "configmgr";   //$NON-NLS-1$
  
  public static final String SERVER_STATE_MONITOR_LABEL = "Broker Server state monitor"; //$NON-NLS-1$
  public static final String PROPERTY_UPDATE_SERVER_STATE_INTERVAL = "upateServerInterval"; //$NON-NLS-1$
  /**
   * 5 * 1000 is a constant int expression that evaluates to 5000.
   */
  public static final int DEFAULT_SERVER_STATE_WATCH_INTERVAL  = 5 * 1000;

  /**
   * 20 * 1000 is computed as an int and widened to the long 20000; the _MS suffix in the name
   * gives the unit as milliseconds.
   */
  public static final long CMP_WAIT_TIME_MS_DEFAULT = 20  * 1000;
  
  public static final String PREF_CMP_WAIT_TIME_MS = "CMP_WAIT_TIME_MS"; //$NON-NLS-1$
  
}
