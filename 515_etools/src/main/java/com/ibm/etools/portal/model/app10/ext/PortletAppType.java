/*
 * EMF extension model of a portlet application: an anonymous-session flag that can be unset, a
 * version string, and a portlet list with no setter.
 */
package com.ibm.etools.portal.model.app10.ext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PortletAppType extends EObject {
	boolean isAnonymousSession();

	void setAnonymousSession(boolean value);

	void unsetAnonymousSession();

	boolean isSetAnonymousSession();

	EList getPortlet();

	String getVersion();

	void setVersion(String value);


}
