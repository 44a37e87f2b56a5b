/*
 * Defines help context identifiers, each formed by appending a suffix to PLUGIN_ID. Because
 * PLUGIN_ID is a constant string, every id is a compile-time constant inlined into the classes
 * that use it.
 */
package com.ibm.etools.serverattach;

/**
 * Interface containing the context sensitive help id constants used
 * in the serverattach plug-in.
 */
public interface ContextIds
{
	// Server Properties
	public static final String WIZARD5 = RemoteServerAttachPlugin.PLUGIN_ID + ".external_server_wizard_5";
	/**
	 * CONFIGURATION_EDITOR, CONFIGURATION_EDITOR4 and CONFIGURATION_EDITOR5 resolve to the
	 * identical string, so all three point at one help entry.
	 */
	public static final String CONFIGURATION_EDITOR = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor";
	public static final String CONFIGURATION_EDITOR4 = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor";
	public static final String CONFIGURATION_EDITOR5 = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor";

	/**
	 * Per-field ids, one for each editor control: name, JVM port, HTTP port, BSF port and BSF
	 * flag.
	 */
	public static final String CONFIGURATION_EDITOR_NAME = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor_name";
	public static final String CONFIGURATION_EDITOR_JVM_PORT = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor_jvm_port";
	public static final String CONFIGURATION_EDITOR_HTTP_PORT = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor_http_port";
	public static final String CONFIGURATION_EDITOR_BSF_PORT = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor_bsf_port";
	public static final String CONFIGURATION_EDITOR_BSF_ENABLED = RemoteServerAttachPlugin.PLUGIN_ID + ".configuration_editor_bsf_enabled";

	// Server Editor
	public static final String INSTANCE_EDITOR = RemoteServerAttachPlugin.PLUGIN_ID + ".instance_editor";
	/**
	 * INSTANCE_EDITOR4 and INSTANCE_EDITOR5 equal INSTANCE_EDITOR.
	 */
	public static final String INSTANCE_EDITOR4 = RemoteServerAttachPlugin.PLUGIN_ID + ".instance_editor";
	public static final String INSTANCE_EDITOR5 = RemoteServerAttachPlugin.PLUGIN_ID + ".instance_editor";
	public static final String INSTANCE_EDITOR_NAME = RemoteServerAttachPlugin.PLUGIN_ID + ".instance_editor_name";
	public static final String INSTANCE_EDITOR_HOST = RemoteServerAttachPlugin.PLUGIN_ID + ".instance_editor_host";

	// Wizard Pages
	public static final String CONFIGURATION_WIZARD = RemoteServerAttachPlugin.PLUGIN_ID + "configuration_wizard";
	public static final String INSTANCE_WIZARD = RemoteServerAttachPlugin.PLUGIN_ID + "instance_wizard";
	/**
	 * The numbered wizard ids repeat the unnumbered ones, so the version 4 and 5 pages share help
	 * entries with the base wizard pages.
	 */
	public static final String CONFIGURATION_WIZARD4 = RemoteServerAttachPlugin.PLUGIN_ID + "configuration_wizard";
	public static final String INSTANCE_WIZARD4 = RemoteServerAttachPlugin.PLUGIN_ID + "instance_wizard";
	public static final String CONFIGURATION_WIZARD5 = RemoteServerAttachPlugin.PLUGIN_ID + "configuration_wizard";
	public static final String INSTANCE_WIZARD5 = RemoteServerAttachPlugin.PLUGIN_ID + "instance_wizard";	

	public static final String IBMCopyRight = "(C) Copyright Example Corp. 2002, 2003. All rights reserved.";
}
