// Stand-in: the mapping engine's model type MappingGroup (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

import org.eclipse.emf.common.util.EList;

/** A group of mappings: nested mappings under one refinement (such as an update of the group's output). */
public interface MappingGroup extends MappingContainer {
	/** The refinements (transforms) of the group, primary first (live list). */
	EList getRefinements();
}
