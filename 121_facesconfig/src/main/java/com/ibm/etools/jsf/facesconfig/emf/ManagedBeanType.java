package com.ibm.etools.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * A &lt;managed-bean&gt; element; its name, class and scope are the text of its child elements
 * (null when the element is absent).
 */
public interface ManagedBeanType extends EObject {

	String getManagedBeanName();

	void setManagedBeanName(String value);

	String getManagedBeanClass();

	void setManagedBeanClass(String value);

	String getManagedBeanScope();

	void setManagedBeanScope(String value);
}
