/*
 * Holds two lists of child model objects under feature IDs 0 and 1. Each list is created on first
 * access as a containment list, so added elements become owned by this object. Reflective eGet,
 * eSet and eUnset go through the lazy getters, while eIsSet reads the fields directly.
 * eInverseRemove routes a child's removal to the matching list by the same IDs. The element
 * classes are looked up by name once and kept in static fields shared by all instances.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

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
	/**
	 * The cached value of the '{@link #getInputCharset() <em>Input Charset</em>}' containment reference list.
	 * 
	 * @see #getInputCharset()
	 */
	protected EList inputCharset = null;

	/**
	 * The cached value of the '{@link #getCharsetMapping() <em>Charset Mapping</em>}' containment reference list.
	 * 
	 * @see #getCharsetMapping()
	 */
	protected EList charsetMapping = null;

	// Element classes of the containment lists, loaded lazily by name
	static Class inputCharsetClass = null;
	static Class charsetMappingClass = null;


	protected CharsetParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getCharsetParamsType();
	}

	/**
	 * The field stays null until the first call. The list is built with feature ID 0, so inverse
	 * removals come back to case 0 of eInverseRemove. A failed class lookup is rethrown as
	 * NoClassDefFoundError, an unchecked error.
	 */
	public EList getInputCharset() {
		if (inputCharset == null) {
			Class clazz = inputCharsetClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.etools.weblogic.web.weblogic810WebJar.InputCharsetType"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				inputCharsetClass = clazz;
			}
			inputCharset = new EObjectContainmentEList(clazz, this, 0);
		}
		return inputCharset;
	}

	public EList getCharsetMapping() {
		if (charsetMapping == null) {
			Class clazz = charsetMappingClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetMappingType"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				charsetMappingClass = clazz;
			}
			charsetMapping = new EObjectContainmentEList(clazz, this, 1);
		}
		return charsetMapping;
	}

	/**
	 * A non-negative ID names one of this object's own lists, and the child is removed from it
	 * without further inverse calls. A negative ID refers to this object's container link, which
	 * is cleared instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getInputCharset()).basicRemove(otherEnd, msgs);
				case 1 :
					return ((InternalEList) getCharsetMapping()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getInputCharset();
			case 1 :
				return getCharsetMapping();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces the whole list: it is cleared, then filled from newValue, which must be a
	 * Collection or the cast throws. Calling it on a feature that was never accessed allocates the
	 * list first.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getInputCharset().clear();
				getInputCharset().addAll((Collection) newValue);
				return;
			case 1 :
				getCharsetMapping().clear();
				getCharsetMapping().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getInputCharset().clear();
				return;
			case 1 :
				getCharsetMapping().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields rather than the getters, so the check never allocates. A list that was
	 * never created or is empty counts as unset, so eUnset leaves eIsSet false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return inputCharset != null && !inputCharset.isEmpty();
			case 1 :
				return charsetMapping != null && !charsetMapping.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //CharsetParamsTypeImpl
