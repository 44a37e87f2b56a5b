package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * What dropping an element adds to a page: initial attributes, style sheet links, script includes, and whether it takes children.
 */
public interface DropInfoType extends EObject {
	EList<DropAttributeType> getInitAttribute();

	PathType getStylesheetLinks();

	void setStylesheetLinks(PathType value);

	PathType getJsIncludes();

	void setJsIncludes(PathType value);

	boolean isAllowsChildren();

	void setAllowsChildren(boolean value);

	void unsetAllowsChildren();

	boolean isSetAllowsChildren();
}
