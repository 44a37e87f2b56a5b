// Stand-in: the mapping engine's model type SemanticRefinement (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's model type SemanticRefinement (com.ibm.msl.mapping, not available): the transform kind (refinement) of a mapping. */
public interface SemanticRefinement extends EObject {
}
