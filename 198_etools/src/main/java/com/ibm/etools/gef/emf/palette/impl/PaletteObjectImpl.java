package com.ibm.etools.gef.emf.palette.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Base of the palette model's objects: their features are kept reflectively, by name. */
public abstract class PaletteObjectImpl extends DynamicEObjectImpl {

	protected PaletteObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	protected String getString(String feature) {
		return (String) get(feature);
	}
}
