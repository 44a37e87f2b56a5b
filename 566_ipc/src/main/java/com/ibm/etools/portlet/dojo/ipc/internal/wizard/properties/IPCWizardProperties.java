/*
 * Declares the string keys shared by the topic, publisher and subscriber wizards. They cover the
 * chosen function and topic names, the lists of available functions and topics, the JavaScript
 * namespace, the external JSPF choice and generation targets, the project and the command target.
 * Each value is a distinct constant, so two settings never collide when they are stored under
 * these keys.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties;

/**
 * Properties used for the topic to publisher and subscriber wizards
 */
public interface IPCWizardProperties {

	public static final String FUNCTION_NAME = "IPCWizardProperties.function.name"; //$NON-NLS-1$
	public static final String TOPIC_NAME = "IPCWizardProperties.topic.name"; //$NON-NLS-1$
	public static final String LIST_AVAILABLE_FUNCTION_NAMES = "IPCWizardProperties.list.available.function"; //$NON-NLS-1$
	public static final String LIST_TOPIC_NAME = "IPCWizardProperties.list.topic.name"; //$NON-NLS-1$
	public static final String JS_NAMESPACE = "IPCWizardProperties.js.namespace"; //$NON-NLS-1$
	public static final String EXTERNAL_JSPF = "IPCWizardProperties.external.jspf"; //$NON-NLS-1$
	public static final String GENERATE_IN_EXTERNAL_JSPF = "IPCWizardProperties.generate.in.external.jspf"; //$NON-NLS-1$
	public static final String GENERATE_IN_PORTLET = "IPCWizardProperties.generate.in.portlet"; //$NON-NLS-1$
	public static final String PROJECT = "IPCWizardProperties.project"; //$NON-NLS-1$
	public static final String COMMAND_TARGET = "IPCWizardProperties.command.target"; //$NON-NLS-1$
}
