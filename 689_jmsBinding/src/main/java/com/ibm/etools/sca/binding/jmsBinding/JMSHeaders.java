package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The JMS headers and user properties a JMS binding sets on the messages it sends (headers element).
 */
public interface JMSHeaders extends EObject {

	EList<JMSUserProperty> getProperty();

	DeliveryModeType getDeliveryMode();

	void setDeliveryMode(DeliveryModeType value);

	void unsetDeliveryMode();

	boolean isSetDeliveryMode();

	PriorityType getPriority();

	void setPriority(PriorityType value);

	void unsetPriority();

	boolean isSetPriority();

	long getTimeToLive();

	void setTimeToLive(long value);

	void unsetTimeToLive();

	boolean isSetTimeToLive();

	String getType();

	void setType(String value);
}
