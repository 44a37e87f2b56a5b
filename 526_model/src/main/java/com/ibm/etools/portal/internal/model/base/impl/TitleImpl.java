/*
 * Implements Title as a dynamic EMF object bound to the Title class. It holds an optional nls-ref
 * and a list of nls-string children, both read and written through eGet and eSet.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.NlsRef;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A title whose features are kept by EMF's reflective store of its class (BasePackage.getTitle()).
 */
public class TitleImpl extends DynamicEObjectImpl implements Title {
	protected TitleImpl() {
		super(BasePackage.eINSTANCE.getTitle());
	}

	public NlsRef getNlsRef() {
		return (NlsRef) eGet(BasePackage.eINSTANCE.getTitle_NlsRef());
	}

	public void setNlsRef(NlsRef value) {
		eSet(BasePackage.eINSTANCE.getTitle_NlsRef(), value);
	}

	public EList getNlsString() {
		// Returns the contained list itself, so adding an NlsString puts it inside this title.
		return (EList) eGet(BasePackage.eINSTANCE.getTitle_NlsString());
	}
}
