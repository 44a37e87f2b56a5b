/*
 * Model element for a JMS destination: binding properties, a JNDI name, a create mode, and a
 * destination type. Both the create mode and the destination type have unset and isSet operations,
 * so an absent value can be told apart.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JMSDestination extends EObject{
	EList<BindingProperty> getProperty();

	JMSCreateResource getCreate();

	void setCreate(JMSCreateResource value);

	void unsetCreate();

	boolean isSetCreate();

	String getJndiName();

	void setJndiName(String value);

	DestinationType getDestinationType();

	void setDestinationType(DestinationType value);

	void unsetDestinationType();

	boolean isSetDestinationType();

}
