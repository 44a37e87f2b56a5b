package com.ibm.msl.mapping;

import com.ibm.msl.mapping.impl.MappingFactoryImpl;

/** Stand-in for the mapping engine's model factory MappingFactory (com.ibm.msl.mapping, not available): only the members callers use. */
public interface MappingFactory {
	MappingFactory eINSTANCE = new MappingFactoryImpl();

	/** A new designator with no parent, ref name or object. */
	MappingDesignator createMappingDesignator();
	/** A new mapping with no inputs, outputs, nested mappings, refinements or documentation. */
	Mapping createMapping();
	/** A new, empty documentation. */
	EnhDocumentation createEnhDocumentation();
	/** A new cast designator with no parent, ref name or object. */
	CastDesignator createCastDesignator();

	/** A new, empty mapping group. */
	MappingGroup createMappingGroup();

	/** A new update transform. */
	UpdateRefinement createUpdateRefinement();

	/** A new passthrough transform. */
	PassthroughRefinement createPassthroughRefinement();

	/** A new task transform, with no type. */
	TaskRefinement createTaskRefinement();
}
