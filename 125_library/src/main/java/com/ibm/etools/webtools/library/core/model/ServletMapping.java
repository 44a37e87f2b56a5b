package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The URL patterns a servlet is mapped to.
 */
public interface ServletMapping extends EObject {
	EList<String> getMappingUrl();
}
