package com.ibm.patterns.dotnet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Common base of the .NET assembly model objects: values are kept in the features of the
 * object's class in {@link DotnetPackage}.
 */
abstract class DotnetObject extends DynamicEObjectImpl {

	DotnetObject(EClass eClass) {
		super(eClass);
	}

	Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	String string(String feature) {
		return (String) get(feature);
	}

	boolean bool(String feature) {
		return Boolean.TRUE.equals(get(feature));
	}

	@SuppressWarnings("unchecked")
	<T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}
}
