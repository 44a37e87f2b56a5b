/*
 * Groups a portlet's preferences: an optional validator class name, an id, and the list of
 * individual preference entries.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object PortletPreferencesType of the JSRPortlet20 model.
 */
public interface PortletPreferencesType extends EObject {

	String getPreferencesValidator();

	void setPreferencesValidator(String value);

	String getId();

	void setId(String value);

	EList<PreferenceType> getPreference();
}
