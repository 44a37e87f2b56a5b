/*
 * Implements Parameter as a dynamic EMF object bound to the Parameter class. The name is a single
 * attribute, and the values form a list that is changed in place rather than through a setter.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Parameter;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A named parameter whose features are kept by EMF's reflective store of its class.
 */
public class ParameterImpl extends DynamicEObjectImpl implements Parameter {
	protected ParameterImpl() {
		super(BasePackage.eINSTANCE.getParameter());
	}

	public EList getValue() {
		// Changing the returned list changes the parameter; duplicate values are allowed.
		return (EList) eGet(BasePackage.eINSTANCE.getParameter_Value());
	}

	public String getName() {
		return (String) eGet(BasePackage.eINSTANCE.getParameter_Name());
	}

	public void setName(String value) {
		eSet(BasePackage.eINSTANCE.getParameter_Name(), value);
	}
}
