package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The servlet names a filter is mapped to.
 */
public interface FilterServletMappingType extends EObject {
	EList<FilterPatternType> getServletName();
}
