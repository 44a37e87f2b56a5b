/*
 * Implements Description as a dynamic EMF object. The constructor binds it to the Description
 * class, and each accessor reads or writes the matching feature through eGet and eSet, so XML
 * loading and typed calls share one store.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.NlsRef;
import com.ibm.etools.portal.internal.model.base.Description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A description whose features are kept by EMF's reflective store of its class (BasePackage.getDescription()).
 */
public class DescriptionImpl extends DynamicEObjectImpl implements Description {
	protected DescriptionImpl() {
		// Reading BasePackage.eINSTANCE here builds and registers the package if that has not
		// happened yet.
		super(BasePackage.eINSTANCE.getDescription());
	}

	public NlsRef getNlsRef() {
		return (NlsRef) eGet(BasePackage.eINSTANCE.getDescription_NlsRef());
	}

	public void setNlsRef(NlsRef value) {
		eSet(BasePackage.eINSTANCE.getDescription_NlsRef(), value);
	}

	public EList getNlsString() {
		// Returns the list held by the object itself; adding to it changes the description.
		return (EList) eGet(BasePackage.eINSTANCE.getDescription_NlsString());
	}
}
