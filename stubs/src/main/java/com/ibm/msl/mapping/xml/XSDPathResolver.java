// Stand-in: the mapping engine's XML schema path resolver (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.resolvers.IPathResolver;
import com.ibm.msl.mapping.util.StatusException;

/**
 * Stand-in for the mapping engine's XML schema path resolver (com.ibm.msl.mapping.xml, not available): resolving a
 * designator binds it to the designator its path is relative to.
 */
public abstract class XSDPathResolver implements IPathResolver {

	/** Binds the designator to its parent designator; fails when there is no parent to resolve against. */
	public void resolve(MappingDesignator designator, MappingDesignator parent) throws StatusException {
		if (parent == null) {
			throw new StatusException("No parent designator to resolve " + designator.getRefName() + " against"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		designator.setParent(parent);
	}
}
