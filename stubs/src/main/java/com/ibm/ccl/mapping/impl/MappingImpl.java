// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the mapping
// implementation. Inputs, outputs and refinements are containment lists, so what is added to them has this
// mapping as its container.
package com.ibm.ccl.mapping.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

import com.ibm.ccl.mapping.Mapping;

public class MappingImpl extends MinimalEObjectImpl.Container implements Mapping {
    private final EList inputs = new EObjectContainmentEList(EObject.class, this, 0);
    private final EList outputs = new EObjectContainmentEList(EObject.class, this, 1);
    private final EList refinements = new EObjectContainmentEList(EObject.class, this, 2);

    public EList getInputs() {
        return inputs;
    }

    public EList getOutputs() {
        return outputs;
    }

    public EList getRefinements() {
        return refinements;
    }
}
