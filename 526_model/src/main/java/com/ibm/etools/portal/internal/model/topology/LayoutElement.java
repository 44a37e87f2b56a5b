/*
 * Declares the features of a page layout as an EMF EObject. Parameters and containers come only as
 * EList getters with no setter. Title, description, keyword, parent tree and unique name each have
 * a get/set pair.
 */
package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A page layout: its containers (rows and columns), parameters and title.
 */
public interface LayoutElement extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	EList getParameter();

	EList getContainer();

	String getKeyword();

	void setKeyword(String value);

	String getParentTree();

	void setParentTree(String value);

	String getUniqueName();

	void setUniqueName(String value);
}
