/*
 * Holds a list of preferences, a validator given as a plain string, and an id; the preference list
 * is edited in place.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PortletPreferencesType extends EObject {

	public abstract String getPreferencesValidator();

	public abstract void setPreferencesValidator(String value);

	public abstract String getId();

	public abstract void setId(String value);

	public abstract EList getPreference();

}
