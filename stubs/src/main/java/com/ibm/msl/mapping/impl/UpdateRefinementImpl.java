// Stand-in: the mapping engine's update refinement implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.msl.mapping.UpdateRefinement;

/** An update transform; it carries nothing more than its place in its mapping. */
public class UpdateRefinementImpl extends MinimalEObjectImpl.Container implements UpdateRefinement {
}
