/*
 * Shared string constants for broker archive (.bar) handling: plug-in and marker IDs, Eclipse
 * platform URI prefixes and view IDs, XML tag and attribute names, and entry paths inside an
 * archive. Because the interface extends IBARFileExtensionConstants, any class that implements it,
 * or any qualified reference through it, also sees the file-extension and nature constants.
 */
package com.ibm.etools.mft.bar;

public interface BARConstants extends IBARFileExtensionConstants {
	public final static String 		copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	public final static String 		BAR_DEPLOYABLE_KEY = "uteSyncKey"; //$NON-NLS-1$
	
    /**
     * Same value as BARPlugin.PLUGIN_ID. Both name the plug-in whose descriptor supplies the
     * delegate extension point.
     */
    public final static String      BAR_PLUGIN_ID = "com.ibm.etools.mft.bar"; //$NON-NLS-1$

    /**
     * Eclipse platform URI prefixes. plugin URIs address files inside an installed plug-in, and
     * resource URIs address workspace resources. Neither ends in a slash, so callers add one
     * before appending a path.
     */
    public final static String      PLUGIN_PROTOCOL = "platform:/plugin";       //$NON-NLS-1$
    public final static String      RESOURCE_PROTOCOL = "platform:/resource";  //$NON-NLS-1$
		/**
		 * Standard Eclipse view IDs for the Outline and Properties views.
		 */
		public final static String      CONTENT_OUTLINE_ID_ = "org.eclipse.ui.views.ContentOutline"; //$NON-NLS-1$ 
		public final static String      PROPERTIES_SHEET_ID = "org.eclipse.ui.views.PropertySheet"; //$NON-NLS-1$

	/**
	 * Marker type IDs. Each starts with the plug-in ID, which tells this plug-in's markers apart
	 * from other markers on a resource.
	 */
	public final static String      BAR_VAIDATION_MARKER = "com.ibm.etools.mft.bar.barvalidationmarker";//$NON-NLS-1$
	public final static String      BAR_PROBLEM_MARKER = "com.ibm.etools.mft.bar.brokerArchiveProblemMarker";//$NON-NLS-1$
	public final static String      BAR_STATE_MARKER = "com.ibm.etools.mft.bar.brokerArchiveStateMarker";//$NON-NLS-1$
    
    /**
     * Small literal tokens. PRINT_NEW_LINE is a bare line feed, not the platform line separator.
     */
    public static final String      EMPTY_STRING = ""; //$NON-NLS-1$
    public final static String      UTF_8 = "UTF-8"; //$NON-NLS-1$
    public final static String      PRINT_NEW_LINE = "\n";     //$NON-NLS-1$
    public final static String      STR_space = " ";     //$NON-NLS-1$
    public final static String      STR_star = "*";      //$NON-NLS-1$
    public final static String      STR_colon = ":";     //$NON-NLS-1$
    
    /**
     * Archive extension without the dot, the same value as BARPlugin.BAR_FILE_EXTENSION.
     */
    public final static String      BAF_EXTENSION = "bar"; //$NON-NLS-1$
    /**
     * Descriptor file name followed by the XML tag and attribute strings grouped with it.
     */
    public final static String      BROKER_FILE_NAME = "broker.xml"; //$NON-NLS-1$
    public final static String      BROKER = "Broker"; //$NON-NLS-1$
    public final static String      BROKER_DEFAULT_VALUE = "brokerDefault"; //$NON-NLS-1$
    public final static String      OVERRIDE = "override"; //$NON-NLS-1$
    public final static String      DEFAULT_VALUE = "defaultValue"; //$NON-NLS-1$
    public final static String      URI = "uri";    //$NON-NLS-1$
    public final static String      NAME = "name";    //$NON-NLS-1$
    
    public final static String      CONFIGURABLE_PROPERTY_TABLE = "ConfigurablePropertyTable";    //$NON-NLS-1$
    public final static String      CONFIGURABLE_PROPERTY = "ConfigurableProperty";    //$NON-NLS-1$
    public final static String      COMPILED_MESSAGE_FLOW = "CompiledMessageFlow"; //$NON-NLS-1$
    
    public final static String      SERVER_PROJECT_NATURE = "com.ibm.wtp.server.core.nature";  //$NON-NLS-1$
		/**
		 * CONFIGURABLE_PROPERTY_CMF and CONFIGURABLE_PROPERTY_URI_CMF repeat the values of
		 * CONFIGURABLE_PROPERTY and URI, so either constant of each pair matches the same text.
		 */
		public final static String      CONFIGURABLE_PROPERTY_CMF = "ConfigurableProperty"; //$NON-NLS-1$
		public final static String      CONFIGURABLE_PROPERTY_TYPE = "type"; //$NON-NLS-1$
		public final static String      CONFIGURABLE_PROPERTY_NODE_NAME_CMF = "nodeName"; //$NON-NLS-1$
		public final static String      CONFIGURABLE_PROPERTY_NODE_PLUGIN_CMF = "nodePluginId"; //$NON-NLS-1$
		public final static String      CONFIGURABLE_PROPERTY_URI_CMF = "uri"; //$NON-NLS-1$

    /**
     * log to store user information
     */
    public final static String      USERLOG = "META-INF/user.log"; //$NON-NLS-1$
    /**
     * log to store service information
     */
    public final static String      SERVICELOG = "META-INF/service.log"; //$NON-NLS-1$
    /**
     * The entry name alone, then its full archive path: BAR_DESCRIPTION is META-INF/ followed by
     * BAR_DESCRIPTION_RES.
     */
    public final static String      BAR_DESCRIPTION_RES = "bar-refresh.links"; //$NON-NLS-1$
    public final static String      BAR_DESCRIPTION = "META-INF/bar-refresh.links"; //$NON-NLS-1$
    /**
     * A row of equals signs with a line feed before and after it, so each logged section starts on
     * a fresh line.
     */
    public final static String      BAR_LOG_SEPERATOR = "\n==============================================\n"; //$NON-NLS-1$
    
    public final static String      OVERRIDE_BROKER_XML = "OVERRIDE_BROKER_XML"; //$NON-NLS-1$
    //PROPERTY KEY    
    public final static String      EDITOR_PROPERTY = "EDITOR_PROPERTY"; //$NON-NLS-1$
    /**
     * Stored keys and values are the string literals, which differ from the constant names.
     * Persisted data depends on the literal, so renaming a constant is harmless but changing its
     * value is not.
     */
    public final static String      PROPERTY_COMPATIBILITY_LEVEL = "EsqlFormat"; //$NON-NLS-1$
    public final static String      ESQL_21_FORMAT = "Version21Format"; //$NON-NLS-1$
    public final static String      VERSION_NUMBER = "versionNumber"; //$NON-NLS-1$
    //URI PROTOCOLS
    /**
     * Protocol for URIs of file system objects.
     * Eg. file:///C:/test/test.bar
     */
    public final static String 		FILE_PROTOCOL_NO_SLASH = "file:"; //$NON-NLS-1$
    public final static String 		FILE_PROTOCOL = "file:///"; //$NON-NLS-1$
}
