/*
 * Models a connection parameters element as an EMF object holding one containment list of
 * parameter children under feature 0. The list is created on first access, and eGet, eSet, eUnset
 * and eInverseRemove reach it through getParameter.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ConnectionParamsTypeImpl extends EObjectImpl implements ConnectionParamsType {

	protected ConnectionParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getConnectionParamsType();
	}

	protected EList parameter = null;

	/**
	 * Lazily builds an EObjectContainmentEList typed to ParameterType, with this object as owner
	 * and feature 0. Adding a child to it sets that child's container to this object.
	 */
	public EList getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList(ParameterType.class, this, 0);
		}
		return parameter;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					// When a child moves to another container, it is removed from this list here
					// without a second inverse call back to it.
					return ((InternalEList) getParameter()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParameter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Replaces the whole list. clear detaches the current children first, then addAll
				// requires newValue to be a Collection, so any other type throws
				// ClassCastException.
				getParameter().clear();
				getParameter().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getParameter().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reads the field instead of calling getParameter, so checking never creates the
				// list. A list that exists but is empty counts as unset.
				return parameter != null && !parameter.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}
