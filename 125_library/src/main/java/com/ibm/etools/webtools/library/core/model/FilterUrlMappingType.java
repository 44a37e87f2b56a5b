package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The URL patterns a filter is mapped to.
 */
public interface FilterUrlMappingType extends EObject {
	EList<FilterPatternType> getPattern();
}
