// Stand-in: the mapping engine's model type PassthroughRefinement (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

/** The "passthrough" transform: the input is copied to the output unchanged. */
public interface PassthroughRefinement extends SemanticRefinement {
}
