/*
 * Implements NlsRef as a dynamic EMF object bound to the NlsRef class. Its getters and setters go
 * through eGet and eSet, the same path that loading the key and location-name attributes from XML
 * uses.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.NlsRef;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A resource bundle reference whose features are kept by EMF's reflective store of its class.
 */
public class NlsRefImpl extends DynamicEObjectImpl implements NlsRef {
	protected NlsRefImpl() {
		// The class comes from BasePackage, which builds the package on first use if needed.
		super(BasePackage.eINSTANCE.getNlsRef());
	}

	public String getKey() {
		return (String) eGet(BasePackage.eINSTANCE.getNlsRef_Key());
	}

	public void setKey(String value) {
		eSet(BasePackage.eINSTANCE.getNlsRef_Key(), value);
	}

	public String getLocationName() {
		return (String) eGet(BasePackage.eINSTANCE.getNlsRef_LocationName());
	}

	public void setLocationName(String value) {
		eSet(BasePackage.eINSTANCE.getNlsRef_LocationName(), value);
	}
}
