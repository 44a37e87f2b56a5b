package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A tree of application elements and nested application trees (for example wps.skin, wps.theme,
 * wps.portletentity).
 */
public interface ApplicationTree extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	EList getApplicationTree();

	EList getApplicationElement();

	String getUniqueName();

	void setUniqueName(String value);
}
