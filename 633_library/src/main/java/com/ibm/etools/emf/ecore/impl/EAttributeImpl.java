package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EAttribute;

/** Own library (the reflective model library, com.ibm.etools.emf): an attribute. */
public class EAttributeImpl extends EStructuralFeatureImpl implements EAttribute {

	public EAttributeImpl() {
		super();
	}
}
