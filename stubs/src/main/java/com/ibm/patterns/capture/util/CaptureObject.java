/*
 * Stand-in base of the pattern capture model's objects (com.ibm.patterns.capture, an EMF model no
 * registry serves): a dynamic EMF object of the class of the same name in CaptureModel, so EMF
 * loads and saves it; the typed getters read its features.
 */
package com.ibm.patterns.capture.util;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class CaptureObject extends DynamicEObjectImpl {

	protected CaptureObject() {
		eSetClass(CaptureModel.getEClass(getClass().getSimpleName()));
	}

	protected Object get(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		return eGet(feature);
	}

	protected void set(String name, Object value) {
		eSet(eClass().getEStructuralFeature(name), value);
	}

	protected String string(String name) {
		return (String) get(name);
	}

	protected boolean bool(String name) {
		return Boolean.TRUE.equals(get(name));
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String name) {
		return (EList<T>) get(name);
	}
}
