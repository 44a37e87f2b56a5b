// Stand-in: the mapping engine's model type UpdateRefinement (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

/** The "update" transform: the output is updated in place from the nested mappings. */
public interface UpdateRefinement extends SemanticRefinement {
}
