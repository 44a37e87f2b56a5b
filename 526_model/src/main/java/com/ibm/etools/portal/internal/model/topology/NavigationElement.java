package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A node of the navigation: its contents, nested navigation elements and the layout element it shows.
 */
public interface NavigationElement extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	EList getParameter();

	EList getNavigationContent();

	EList getNavigationElement();

	String getLayoutElementRef();

	void setLayoutElementRef(String value);

	String getParentTree();

	void setParentTree(String value);

	String getUniqueName();

	void setUniqueName(String value);
}
