// Stand-in: the mapping engine's model type CastDesignator (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the mapping engine's model type CastDesignator (com.ibm.msl.mapping, not available): a designator
 * that recasts a part of an input or output (its ref name is the part's path); it has the members of MappingDesignator.
 */
public interface CastDesignator extends MappingDesignator {
	/** The tree node that shows the cast (a cast content node), null while no tree shows it. */
	EObject getCastObject();

	/** The kind of the cast. */
	CastTypeType getCastType();
}
