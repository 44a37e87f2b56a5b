// Stand-in: the mapping engine's model type SubmapRefinement (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

/** Stand-in for the mapping engine's model type SubmapRefinement (com.ibm.msl.mapping, not available): a "submap" transform, which calls a mapping declaration of this or an imported map. */
public interface SubmapRefinement extends SemanticRefinement {
	/** The called submap (null when it cannot be resolved). */
	MappingDeclaration getRef();
}
