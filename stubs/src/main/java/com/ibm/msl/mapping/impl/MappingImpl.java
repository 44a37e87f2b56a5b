// Stand-in: the mapping engine's mapping implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

import com.ibm.msl.mapping.EnhDocumentation;
import com.ibm.msl.mapping.Mapping;

/**
 * Stand-in for the mapping engine's mapping implementation (com.ibm.msl.mapping, not available): the inputs, outputs,
 * nested mappings and refinements are containment lists, so what is added to them has this mapping as its container.
 */
public class MappingImpl extends MinimalEObjectImpl.Container implements Mapping {
	private final EList inputs = new EObjectContainmentEList(EObject.class, this, 0);
	private final EList outputs = new EObjectContainmentEList(EObject.class, this, 1);
	private final EList nested = new EObjectContainmentEList(EObject.class, this, 2);
	private final EList refinements = new EObjectContainmentEList(EObject.class, this, 3);
	private EnhDocumentation documentation;
	private final EMap annotations = new BasicEMap();

	public EList getInputs() {
		return inputs;
	}

	public EList getOutputs() {
		return outputs;
	}

	public EList getNested() {
		return nested;
	}

	public EList getRefinements() {
		return refinements;
	}

	public EnhDocumentation getEnhDocumentation() {
		return documentation;
	}

	public void setEnhDocumentation(EnhDocumentation documentation) {
		this.documentation = documentation;
	}

	public EMap getAnnotations() {
		return annotations;
	}
}
