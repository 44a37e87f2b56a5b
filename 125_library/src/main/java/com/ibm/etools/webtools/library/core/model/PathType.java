package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A list of paths (style sheet links, script includes).
 */
public interface PathType extends EObject {
	EList<String> getPath();
}
