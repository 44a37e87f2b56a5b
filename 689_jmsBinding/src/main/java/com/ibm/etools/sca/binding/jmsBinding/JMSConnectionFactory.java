/*
 * Model element for a JMS connection factory: a list of binding properties, a JNDI name, and a
 * create mode that can be unset.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JMSConnectionFactory extends EObject{
	EList<BindingProperty> getProperty();

	JMSCreateResource getCreate();

	void setCreate(JMSCreateResource value);

	void unsetCreate();

	boolean isSetCreate();

	String getJndiName();

	void setJndiName(String value);

}
