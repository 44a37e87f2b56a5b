/*
 * Exposes the plug-in's localized texts as public static String fields, which the static
 * initializer fills from the resource bundle named by BUNDLE_NAME through NLS.initializeMessages,
 * matching each field to the key with the same name. Callers such as ExecuteSubSystem read the
 * fields directly once the class is loaded.
 */
package com.ibm.etools.unix.internal.core;

import org.eclipse.osgi.util.NLS;

public class UnixCoreResources extends NLS {
	/**
	 * Base name of the properties bundle. It must name this same package and class so that each
	 * key lines up with a field name, or the field will not receive its text.
	 */
	private static String BUNDLE_NAME = "com.ibm.etools.unix.internal.core.UnixCoreResources"; //$NON-NLS-1$

	// connection service for communications and Linux servers
	public static String MSG_COMM_CHECKING_OS_VERSION;
	public static String MSG_COMM_OS_VERSION_CHECK_FAILED;
	public static String MSG_COMM_OS_VERSION_CHECK_FAILED_DETAILS;
	public static String MSG_COMM_OS_VERSION_NOT_SUPPORTED;
	public static String MSG_COMM_OS_VERSION_DISTRIBUTION_WARNING;
	public static String MSG_COMM_OS_VERSION_64BIT_WARNING;
	public static String MSG_COMM_SERVER_VERSION_OLDER;
	public static String MSG_COMM_SERVER_VERSION_OLDER_DETAILS;
	
	public static String MSG_UPLOADING_FILE;

	/**
	 * These IDs are final constants set in code. They are not read from the bundle, so they stay
	 * the same in every locale.
	 */
	public static final String MSG_OS_VERSION_CHECK_FAILED_ID = "RSEC1001";
	public static final String MSG_OS_VERSION_CHECK_WARNING_ID = "RSEC1002";
	public static final String MSG_SERVER_VERSION_OLDER_ID = "RSEC1003";

	public static String SERVER_INFO_PROPERTY_OS_NAME;
	public static String SERVER_INFO_PROPERTY_OS_VERSION;
	public static String SERVER_INFO_PROPERTY_OS_ARCH;
	public static String SERVER_INFO_PROPERTY_OS_ENCODING;

	public static String SERVER_INFO_PROPERTY_RDP_SERVER_LOCATION;
	public static String SERVER_INFO_PROPERTY_RDP_SERVER_VERSION;
	public static String SERVER_INFO_PROPERTY_RDT_SERVER_VERSION;
	public static String SERVER_INFO_PROPERTY_DEBUGGER_VERSION;
	
	public static String SERVER_INFO_PROPERTY_JAVA_VM_VERSION;
	public static String SERVER_INFO_PROPERTY_JAVA_VM_NAME;
	public static String SERVER_INFO_PROPERTY_JAVA_VM_VENDOR;
	public static String SERVER_INFO_PROPERTY_JAVA_LIBPATH;
	public static String SERVER_INFO_PROPERTY_JAVA_CLASSPATH;
	public static String SERVER_INFO_PROPERTY_JAVA_HOME;

	public static String SERVER_INFO_PROPERTY_NOT_FOUND;
	public static String SERVER_INFO_QUERYING_PROPERTIES;
	
	// ssh tunnel subsystem label. A short meaningful name, not a long explanation
	public static String SSH_TUNNEL_LABEL;
	
	/**
	 * ExecuteSubSystem throws this text when the lookup of the sync or async command descriptor on
	 * the miner object returns null.
	 */
	public static String ExecuteSubSystem_error_command;
	public static String ExecuteSubSystem_error_deserialization;
	public static String ExecuteSubSystem_error_dstore;
	public static String ExecuteSubSystem_error_initialization;
	/**
	 * ExecuteSubSystem uses this as a prefix and appends the command class name when the
	 * deserialized response is null.
	 */
	public static String ExecuteSubSystem_error_null;
	public static String ExecuteSubSystem_error_response_null;
	public static String ExecuteSubSystem_error_serialization;
	/**
	 * This is also a prefix: the value of the command's status element is appended after it.
	 */
	public static String ExecuteSubSystem_error_server;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, UnixCoreResources.class);
	}
}
