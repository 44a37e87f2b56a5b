/*
 * Holds, as fixed strings, the element names that code reading IWD XML data matches against. The
 * class has no methods and no mutable state, so each name is read directly through a public static
 * final field.
 */
package com.ibm.etools.iwd.core.internal.common;

/**
 * Constants for IWD REST API XML parsing.
 *
 */
public class IWDXMLConstants {
	
	public final static String IWD_XML_NODE_METADATA = "iwd_metadata";
	public final static String IWD_XML_NODE_SERVER = "server";
	
	/**
	 * Each value is the element name itself, compared as exact text, so editing a string changes
	 * which element a lookup finds.
	 */
	public final static String IWD_XML_NODE_ID = "id";
	public final static String IWD_XML_NODE_NAME = "name";
	public final static String IWD_XML_NODE_SHORT_NAME = "short_name";
	public final static String IWD_XML_NODE_FULL_NAME = "full_name";
	public final static String IWD_XML_NODE_DESC = "description";
	public final static String IWD_XML_NODE_VERSION = "version";
	public final static String IWD_XML_NODE_LOWEST_VERSION = "lowest_version";
	public final static String IWD_XML_NODE_KIND = "kind";
	public final static String IWD_XML_NODE_LAST_MODIFIED = "last_modified";		
	public final static String IWD_XML_NODE_LANGUAGE = "language";	
	public final static String IWD_XML_NODE_PATTERN_TYPE = "pattern_type";
	public final static String IWD_XML_NODE_PLUGIN = "plugin";
	public final static String IWD_XML_NODE_STATUS = "status";
	public final static String IWD_XML_NODE_ENABLED = "enabled";
	public final static String IWD_XML_NODE_PATTERN_TYPE_PACKAGE = "pattern_type_package";
	public final static String IWD_XML_NODE_COMPONENT = "component";
	public final static String IWD_XML_NODE_VM = "vm";
	public final static String IWD_XML_NODE_STAGE = "stage";

	/**
	 * These two names hold more than one word, joined by underscores, and must match the element
	 * names exactly as written here.
	 */
	public final static String IWD_XML_NODE_SUPPORT_CLOUD_GROUP = "deployment_with_cloud_group";		
	public final static String IWD_XML_NODE_SUPPORT_ENVIORNMENT_PROFILE = "deployment_with_enviornment_profile";		
	public final static String IWD_XML_NODE_CAN_DEPRECATE = "can_deprecate";
}
