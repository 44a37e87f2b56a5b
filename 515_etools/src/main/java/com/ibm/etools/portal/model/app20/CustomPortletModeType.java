/*
 * Declares a model object naming a portlet mode with an id, descriptions, decoration names and a
 * portal-managed setting whose unset state is tracked apart from its value.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object CustomPortletModeType of the JSRPortlet20 model.
 */
public interface CustomPortletModeType extends EObject {

	PortalManagedType getPortalManaged();

	void setPortalManaged(PortalManagedType value);

	void unsetPortalManaged();

	boolean isSetPortalManaged();

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	PortletModeType getPortletMode();

	void setPortletMode(PortletModeType value);

	EList<DisplayNameType> getDecorationName();
}
