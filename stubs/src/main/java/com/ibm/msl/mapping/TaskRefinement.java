// Stand-in: the mapping engine's model type TaskRefinement (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

/** Stand-in for the mapping engine's model type TaskRefinement (com.ibm.msl.mapping, not available): a "task" transform, with its type. */
public interface TaskRefinement extends SemanticRefinement {
	TypeType getType();
	void setType(TypeType type);
}
