// Stand-in: the mapping engine's task refinement implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.msl.mapping.TaskRefinement;
import com.ibm.msl.mapping.TypeType;

/** Stand-in for the mapping engine's task refinement implementation (com.ibm.msl.mapping, not available): a plain field. */
public class TaskRefinementImpl extends MinimalEObjectImpl.Container implements TaskRefinement {
	private TypeType type;

	public TypeType getType() {
		return type;
	}

	public void setType(TypeType type) {
		this.type = type;
	}
}
