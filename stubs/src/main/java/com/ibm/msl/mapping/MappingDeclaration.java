package com.ibm.msl.mapping;

/** Stand-in for the mapping engine's model type MappingDeclaration (com.ibm.msl.mapping, not available): a named mapping of a map. */
public interface MappingDeclaration extends Mapping {
	String getName();

	void setName(String name);
}
