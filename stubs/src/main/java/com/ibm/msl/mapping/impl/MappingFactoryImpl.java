package com.ibm.msl.mapping.impl;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.EnhDocumentation;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.MappingGroup;
import com.ibm.msl.mapping.PassthroughRefinement;
import com.ibm.msl.mapping.TaskRefinement;
import com.ibm.msl.mapping.UpdateRefinement;

/** Stand-in for the mapping engine's model factory implementation (com.ibm.msl.mapping, not available). */
public class MappingFactoryImpl implements MappingFactory {
	public MappingDesignator createMappingDesignator() {
		return new MappingDesignatorImpl();
	}

	public Mapping createMapping() {
		return new MappingImpl();
	}

	public EnhDocumentation createEnhDocumentation() {
		return new EnhDocumentationImpl();
	}

	public CastDesignator createCastDesignator() {
		return new CastDesignatorImpl();
	}

	public MappingGroup createMappingGroup() {
		return new MappingGroupImpl();
	}

	public UpdateRefinement createUpdateRefinement() {
		return new UpdateRefinementImpl();
	}

	public PassthroughRefinement createPassthroughRefinement() {
		return new PassthroughRefinementImpl();
	}

	public TaskRefinement createTaskRefinement() {
		return new TaskRefinementImpl();
	}
}
