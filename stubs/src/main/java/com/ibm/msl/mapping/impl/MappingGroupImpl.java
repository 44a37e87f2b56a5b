// Stand-in: the mapping engine's mapping group implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

import com.ibm.msl.mapping.MappingGroup;

/** The nested mappings and refinements are containment lists, so what is added to them has this group as its container. */
public class MappingGroupImpl extends MinimalEObjectImpl.Container implements MappingGroup {
	private final EList nested = new EObjectContainmentEList(EObject.class, this, 0);
	private final EList refinements = new EObjectContainmentEList(EObject.class, this, 1);

	public EList getNested() {
		return nested;
	}

	public EList getRefinements() {
		return refinements;
	}
}
