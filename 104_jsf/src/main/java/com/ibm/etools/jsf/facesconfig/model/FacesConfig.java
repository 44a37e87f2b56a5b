/*
 * Root EMF model object of a faces-config document. It has an id, an xmlns value whose unset and
 * isSet calls separate an absent value from a set one, and lists for applications, factories,
 * components, converters, managed beans, navigation rules, referenced beans, render kits,
 * lifecycles and validators.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FacesConfig extends EObject {
	String getId();

	void setId(String value);

	String getXmlns();

	void setXmlns(String value);

	void unsetXmlns();

	boolean isSetXmlns();

	EList getApplication();

	EList getFactory();

	EList getComponent();

	EList getConverter();

	EList getManagedBean();

	EList getNavigationRule();

	EList getReferencedBean();

	EList getRenderKit();

	EList getLifecycle();

	EList getValidator();

}
