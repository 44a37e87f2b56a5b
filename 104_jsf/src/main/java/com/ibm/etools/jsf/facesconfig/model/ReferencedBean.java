package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A bean referenced by the application, for example through
 * ValueExpressions/MethodExpressions. This bean will typically be defined in
 * the application's configured container (JSP, Portlet, ...).
 */
public interface ReferencedBean extends EObject {

	String getId();

	void setId(String value);

	/**
	 * Class of the referenced bean, held as a string name.
	 */
	String getReferencedBeanClass();

	void setReferencedBeanClass(String value);

	/**
	 * Name the application uses to reference the bean.
	 */
	String getReferencedBeanName();

	void setReferencedBeanName(String value);

	/**
	 * Collection of Descriptions
	 */
	EList getDescription();

	/**
	 * Collection of DisplayNames
	 */
	EList getDisplayName();

	/**
	 * Collection of Icons
	 */
	EList getIcon();
}
