/*
 * Holds a portlet mode object, an id string and a description list as one EMF model object; the
 * returned EList is the model's own list, so callers add and remove entries in place.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CustomPortletModeType extends EObject {
	
	public abstract PortletModeType getPortletMode();

	public abstract void setPortletMode(PortletModeType value);

	public abstract String getId();

	public abstract void setId(String value);

	public abstract EList getDescription();

}
