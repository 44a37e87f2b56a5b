package com.ibm.msl.mapping;

/** Stand-in for the mapping engine's model type MappingRoot (com.ibm.msl.mapping, not available): the top mapping of a map. */
public interface MappingRoot extends Mapping {
}
