package com.ibm.msl.mapping.impl;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;

/** Stand-in for the mapping engine's model factory implementation (com.ibm.msl.mapping, not available). */
public class MappingFactoryImpl implements MappingFactory {
	public MappingDesignator createMappingDesignator() {
		return new MappingDesignatorImpl();
	}
}
