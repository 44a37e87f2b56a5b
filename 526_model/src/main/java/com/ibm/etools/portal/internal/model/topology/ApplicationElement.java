package com.ibm.etools.portal.internal.model.topology;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An application element of the portal topology (portlet definition or entity, skin, theme, label, URL link, wire, service ...): contained title, description, resource link and parameters, string attributes and its type.
 */
public interface ApplicationElement extends EObject {
	Title getTitle();

	void setTitle(Title value);

	Description getDescription();

	void setDescription(Description value);

	ResourceLink getResourceLink();

	void setResourceLink(ResourceLink value);

	EList getParameter();

	String getKeyword();

	void setKeyword(String value);

	String getParentTree();

	void setParentTree(String value);

	ApplicationElementType getType();

	void setType(ApplicationElementType value);

	void unsetType();

	boolean isSetType();

	String getUniqueName();

	void setUniqueName(String value);
}
