/*
 * Declares the string keys for subscriber wizard values: the number of arguments, a map of
 * subscriber function names and the list of topics that already have a subscriber.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties;

/**
 * Properties used for the Subscriber wizard
 */
public interface EventSubscriberWizardProperties {

	public static final String NUMBER_OF_ARGS = "EventSubscriberWizardProperties.num.of.args"; //$NON-NLS-1$
	public static final String MAP_SUBSCRIBER_FUNCTION_NAMES = "EventSubscriberWizardProperties.subscriber.functions.map"; //$NON-NLS-1$
	public static final String TOPIC_LIST_ALREADY_SUBSCRIBED = "EventSubscriberWizardProperties.subscriber.topic.list.already.subscribed"; //$NON-NLS-1$

}
