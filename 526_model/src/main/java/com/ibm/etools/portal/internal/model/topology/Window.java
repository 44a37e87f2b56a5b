/*
 * Defines a window's accessors: title, description, a parameter list, string references to a
 * layout element and an application element, a unique name, and an isSpot flag whose unset and
 * isSet methods tell an explicit value from an absent one.
 */
package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Window extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	EList getParameter();

	String getLayoutElementRef();

	void setLayoutElementRef(String value);

	String getApplicationElementRef();

	void setApplicationElementRef(String value);

	boolean isIsSpot();

	void setIsSpot(boolean value);

	void unsetIsSpot();

	boolean isSetIsSpot();

	String getUniqueName();

	void setUniqueName(String value);

}
