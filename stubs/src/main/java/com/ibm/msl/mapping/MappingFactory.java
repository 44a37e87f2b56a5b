package com.ibm.msl.mapping;

import com.ibm.msl.mapping.impl.MappingFactoryImpl;

/** Stand-in for the mapping engine's model factory MappingFactory (com.ibm.msl.mapping, not available): only the members callers use. */
public interface MappingFactory {
	MappingFactory eINSTANCE = new MappingFactoryImpl();

	/** A new designator with no parent, ref name or object. */
	MappingDesignator createMappingDesignator();
}
