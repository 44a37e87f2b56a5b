package com.ibm.msl.mapping.impl;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.EnhDocumentation;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;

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
}
