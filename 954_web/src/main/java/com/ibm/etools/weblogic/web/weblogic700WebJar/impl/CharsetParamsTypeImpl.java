/*
 * Holds two ordered containment lists as an EMF container object: input charsets (feature ID 0)
 * and charset mappings (feature ID 1). Each list is built lazily by its getter. Every reflective
 * method except eIsSet goes through the getters, so asking whether a feature is set never
 * allocates a list. Elements added to a list take this object as their container, and
 * eInverseRemove is the callback that detaches them.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CharsetParamsTypeImpl extends EObjectImpl implements CharsetParamsType {

	protected EList inputCharset = null;
	protected EList charsetMapping = null;
	/**
	 * Element classes are looked up by name once and cached in these statics, which all instances
	 * share.
	 */
	static Class inputCharsetClass;
	static Class charsetMappingClass;
	
	protected CharsetParamsTypeImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getCharsetParamsType();
	}
	
	public EList getInputCharset() {
		if (inputCharset == null) {
			Class type = inputCharsetClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType");
				} catch (ClassNotFoundException e) {
					// A missing model interface surfaces as a linkage error, so the getters keep
					// plain signatures.
					throw new NoClassDefFoundError(e.getMessage());
				}
				inputCharsetClass = type;
			}
			// The list type-checks added elements and records this object as their container under
			// feature ID 0.
			inputCharset = new EObjectContainmentEList(type, this, 0);
		}
		return inputCharset;
	}
	
	public EList getCharsetMapping() {
		if (charsetMapping == null) {
			Class type = charsetMappingClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				charsetMappingClass = type;
			}
			charsetMapping = new EObjectContainmentEList(type, this, 1);
		}
		return charsetMapping;
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own lists, and the child is dropped from it
		// without another inverse call. A negative ID is this object's own container link, which
		// is cleared.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getInputCharset()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getCharsetMapping()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInputCharset();
			case 1:
				return getCharsetMapping();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				{
					// Replacement is a clear followed by addAll, so newValue must be a Collection.
					// For example, setting [a, b] over [c] leaves [a, b].
					getInputCharset().clear();
					getInputCharset().addAll((Collection)newValue);
					return;
				}
			case 1:
				{
					getCharsetMapping().clear();
					getCharsetMapping().addAll((Collection)newValue);
					return;
				}
		}
		eDynamicSet(eFeature, newValue);
	}
	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getInputCharset().clear();
				return;
			case 1:
				getCharsetMapping().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Reads the field rather than the getter, so no list is created, and an empty list
				// counts as unset.
				return inputCharset != null && !inputCharset.isEmpty();
			case 1:
				return charsetMapping != null && !charsetMapping.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //CharsetParamsTypeImpl
