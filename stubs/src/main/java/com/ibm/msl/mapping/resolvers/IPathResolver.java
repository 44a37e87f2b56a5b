package com.ibm.msl.mapping.resolvers;

import java.util.Collection;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.util.StatusException;

/** Stand-in for the mapping engine's domain path resolver (com.ibm.msl.mapping, not available): only the members callers use. */
public interface IPathResolver {

	/**
	 * A variable name for the designator that is not among usedNames; reuse=true lets the designator keep
	 * its current name when that is still free.
	 */
	String getVariable(MappingDesignator designator, Collection<String> usedNames, boolean reuse) throws StatusException;
}
