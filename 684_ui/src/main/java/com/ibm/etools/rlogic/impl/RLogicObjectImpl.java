/*
 * Base of the routine model's objects: features are looked up by name on the object's EClass and
 * read or written through EMF's reflective eGet and eSet.
 */
package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** The base of the routine model's objects: EMF holds their features by the package's classes. */
public abstract class RLogicObjectImpl extends DynamicEObjectImpl {
	protected RLogicObjectImpl(EClass eClass) {
		super(eClass);
	}
	protected Object get(String feature) {
		// Every accessor depends on its feature name matching one that RLogicPackageImpl builds
		// for this class or a supertype.
		return eGet(eClass().getEStructuralFeature(feature));
	}
	protected EList list(String feature) {
		return (EList) get(feature);
	}
	protected boolean bool(String feature) {
		Object v = get(feature);
		// Unset or non-Boolean values read as false.
		return v instanceof Boolean && ((Boolean) v).booleanValue();
	}
	protected int integer(String feature) {
		Object v = get(feature);
		// Unset or non-Integer values read as 0.
		return v instanceof Integer ? ((Integer) v).intValue() : 0;
	}
	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
