/*
 * Implements NlsString as a dynamic EMF object. Its value is the element text and its lang is the
 * xml:lang attribute, as mapped in BasePackageImpl; both are stored through eGet and eSet.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.NlsString;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * One language's string whose features are kept by EMF's reflective store of its class.
 */
public class NlsStringImpl extends DynamicEObjectImpl implements NlsString {
	protected NlsStringImpl() {
		super(BasePackage.eINSTANCE.getNlsString());
	}

	public String getValue() {
		// Returns null until a value is set or loaded.
		return (String) eGet(BasePackage.eINSTANCE.getNlsString_Value());
	}

	public void setValue(String value) {
		eSet(BasePackage.eINSTANCE.getNlsString_Value(), value);
	}

	public String getLang() {
		return (String) eGet(BasePackage.eINSTANCE.getNlsString_Lang());
	}

	public void setLang(String value) {
		eSet(BasePackage.eINSTANCE.getNlsString_Lang(), value);
	}
}
