package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A row or column of a page layout, holding nested containers and windows.
 */
public interface Container extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	EList getParameter();

	EList getContainer();

	EList getWindow();

	ContainerType getType();

	void setType(ContainerType value);

	String getUniqueName();

	void setUniqueName(String value);
}
