// Stand-in: the mapping engine's passthrough refinement implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.msl.mapping.PassthroughRefinement;

/** A passthrough transform; it carries nothing more than its place in its mapping. */
public class PassthroughRefinementImpl extends MinimalEObjectImpl.Container implements PassthroughRefinement {
}
