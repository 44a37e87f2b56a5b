package com.ibm.etools.serverattach.internal;

/**
 * This interface contains all context help ids as static final Strings.
 */
public interface ContextIds {
	/**
	 * Interface fields are implicitly public static final, so callers read them as
	 * ContextIds.NAME.
	 */
	String CONFIGURATION_EDITOR = "com.ibm.etools.serverattach.configuration_editor";
	String CONFIGURATION_EDITOR4 = "com.ibm.etools.serverattach.configuration_editor";
	String CONFIGURATION_EDITOR5 = "com.ibm.etools.serverattach.configuration_editor";
	String CONFIGURATION_EDITOR_NAME = "com.ibm.etools.serverattach.configuration_editor_name";
	String CONFIGURATION_EDITOR_JVM_PORT = "com.ibm.etools.serverattach.configuration_editor_jvm_port";
	String CONFIGURATION_EDITOR_HTTP_PORT = "com.ibm.etools.serverattach.configuration_editor_http_port";
	String CONFIGURATION_EDITOR_BSF_PORT = "com.ibm.etools.serverattach.configuration_editor_bsf_port";
	String CONFIGURATION_EDITOR_BSF_ENABLED = "com.ibm.etools.serverattach.configuration_editor_bsf_enabled";
	String INSTANCE_EDITOR = "com.ibm.etools.serverattach.instance_editor";
	String INSTANCE_EDITOR4 = "com.ibm.etools.serverattach.instance_editor";
	String INSTANCE_EDITOR5 = "com.ibm.etools.serverattach.instance_editor";
	String INSTANCE_EDITOR_NAME = "com.ibm.etools.serverattach.instance_editor_name";
	String INSTANCE_EDITOR_HOST = "com.ibm.etools.serverattach.instance_editor_host";
	String CONFIGURATION_WIZARD = "com.ibm.etools.serverattach" + "configuration_wizard";
	String INSTANCE_WIZARD = "com.ibm.etools.serverattach" + "instance_wizard";
	String CONFIGURATION_WIZARD4 = "com.ibm.etools.serverattach" + "configuration_wizard";
	String INSTANCE_WIZARD4 = "com.ibm.etools.serverattach" + "instance_wizard";
	String CONFIGURATION_WIZARD5 = "com.ibm.etools.serverattach" + "configuration_wizard";
	String INSTANCE_WIZARD5 = "com.ibm.etools.serverattach" + "instance_wizard";
	static final String IBMCopyRight = "(C) Copyright Example Corp. 2002, 2003. All rights reserved.";
}
