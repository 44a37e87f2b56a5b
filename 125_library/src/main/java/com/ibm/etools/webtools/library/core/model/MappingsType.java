package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The file mappings of a library configuration.
 */
public interface MappingsType extends EObject {
	EList<MappingType> getMapping();
}
