package com.ibm.msl.mapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the mapping engine's model type MappingContainer (com.ibm.msl.mapping, not available):
 * a mapping model object holding nested mappings.
 */
public interface MappingContainer extends EObject {
	/** The nested mappings, in order (live list). */
	EList getNested();

	/** The refinements (transforms) of the container, primary first (live list). */
	EList getRefinements();
}
