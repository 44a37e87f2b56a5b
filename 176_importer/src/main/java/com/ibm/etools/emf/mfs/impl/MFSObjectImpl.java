/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The base of the MFS model's elements: their features (as the package declares them) are kept by
 * the reflective store, so notification, containment, copying and unsetting work as for any model.
 */
public class MFSObjectImpl extends DynamicEObjectImpl {

	protected MFSObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected Object get(String name) {
		return eGet(feature(name));
	}

	protected void set(String name, Object value) {
		eSet(feature(name), value);
	}

	protected void unset(String name) {
		eUnset(feature(name));
	}

	protected boolean isSet(String name) {
		return eIsSet(feature(name));
	}

	private EStructuralFeature feature(String name) {
		EStructuralFeature f = eClass().getEStructuralFeature(name);
		if (f == null)
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name); //$NON-NLS-1$
		return f;
	}
}
