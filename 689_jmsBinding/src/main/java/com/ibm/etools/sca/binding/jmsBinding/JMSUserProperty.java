/*
 * Named JMS user property with a string value and a type whose set state can be tested and
 * cleared.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.ecore.EObject;

public interface JMSUserProperty extends EObject
{
	String getValue();
	void setValue(String value);

	String getName();
	void setName(String name);

	JMSUserPropertyType getType();
	void setType(JMSUserPropertyType type);

	void unsetType();
	boolean isSetType();
}
