/*
 * Declares the string keys that the event publisher wizard uses to store and look up its values,
 * such as the object id, the event name, the element node, the event list and a map of publisher
 * functions. The class that reads them is not shown here.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties;

/**
 * Properties used for the Publisher wizard
 */
public interface EventPublisherWizardProperties {

	public static final String LIST_OBJECT_ID = "EventPublisherWizardProperties.list.object.id"; //$NON-NLS-1$
	public static final String MAP_PUBLISHER_FUNCTION_NAME = "EventPublisherWizardProperties.map.publish.function"; //$NON-NLS-1$
	public static final String OBJECT_ID = "EventPublisherWizardProperties.object.id"; //$NON-NLS-1$
	public static final String EVENT_NAME = "EventPublisherWizardProperties.event.name"; //$NON-NLS-1$
	public static final String ELEMENT_NODE = "EventPublisherWizardProperties.element.node"; //$NON-NLS-1$
	public static final String EVENT_LIST = "EventPublisherWizardProperties.event.list"; //$NON-NLS-1$
}
