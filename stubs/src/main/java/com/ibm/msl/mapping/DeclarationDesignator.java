// Stand-in: the mapping engine's model type DeclarationDesignator (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for the mapping engine's model type DeclarationDesignator (com.ibm.msl.mapping, not available): the
 * designator of one input or output of a named mapping (MappingDeclaration), with the casts made under it.
 */
public interface DeclarationDesignator extends MappingDesignator {
	/** The casts (CastDesignator) of parts of this input or output, in order (live list). */
	EList getCasts();
}
