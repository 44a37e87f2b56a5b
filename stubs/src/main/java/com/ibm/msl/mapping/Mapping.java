package com.ibm.msl.mapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/** Stand-in for the mapping engine's model type Mapping (com.ibm.msl.mapping, not available): a mapping with its output designators. */
public interface Mapping extends MappingContainer {
	/** The input designators (live list of MappingDesignator). */
	EList<MappingDesignator> getInputs();
	/** The output designators (live list of MappingDesignator). */
	EList<MappingDesignator> getOutputs();
	/** The refinements (transforms) of the mapping, primary first (live list). */
	EList getRefinements();
	/** The mapping's documentation (null when it has none). */
	EnhDocumentation getEnhDocumentation();
	void setEnhDocumentation(EnhDocumentation documentation);
	/** The mapping's annotations, name to value (live map). */
	EMap getAnnotations();
}
