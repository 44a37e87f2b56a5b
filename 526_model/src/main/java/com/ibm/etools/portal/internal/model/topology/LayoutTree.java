package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A tree of layout elements (pages) and nested layout trees.
 */
public interface LayoutTree extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	EList getLayoutTree();

	EList getLayoutElement();
}
