/*
 * Implements an EMF model object holding a QName name and a lazily created anyAttribute feature
 * map. setName fires a SET notification when listeners are attached, and eSet and eUnset route
 * through it so reflective writes notify as well. Feature IDs other than these two go to
 * EObjectImpl.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.PolicySetReference;
import com.ibm.etools.sca.ScaPackage;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>PolicySetReference</b></em>'.
 */
public class PolicySetReferenceImpl extends EObjectImpl implements PolicySetReference {

	protected static final QName NAME_EDEFAULT = null;
	/**
	 * Null by default; eIsSet treats any non-null QName as set.
	 */
	protected QName name = NAME_EDEFAULT;
	protected FeatureMap anyAttribute;

	protected PolicySetReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.POLICY_SET_REFERENCE;
	}

	public QName getName() {
		return name;
	}

	public void setName(QName newName) {
		QName oldName = name;
		name = newName;
		// Listeners get the old and new QName even when both are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.POLICY_SET_REFERENCE__NAME, oldName, name));
	}

	public FeatureMap getAnyAttribute() {
		// Created on first access and bound to this owner and its feature ID.
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.POLICY_SET_REFERENCE__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.POLICY_SET_REFERENCE__ANY_ATTRIBUTE:
				// Only the anyAttribute map can hold inverse entries here; other IDs go to the
				// superclass.
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.POLICY_SET_REFERENCE__NAME:
				return getName();
			case ScaPackage.POLICY_SET_REFERENCE__ANY_ATTRIBUTE:
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.POLICY_SET_REFERENCE__NAME:
				setName((QName) newValue);
				return;
			case ScaPackage.POLICY_SET_REFERENCE__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.POLICY_SET_REFERENCE__NAME:
				// Unset writes the null default through setName, so listeners see a SET to null,
				// not an UNSET.
				setName(NAME_EDEFAULT);
				return;
			case ScaPackage.POLICY_SET_REFERENCE__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.POLICY_SET_REFERENCE__NAME:
				// With the null default this is name != null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ScaPackage.POLICY_SET_REFERENCE__ANY_ATTRIBUTE:
				// Reads the field directly; a map never created, or emptied, counts as unset.
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies get the base string only; otherwise " (name: X)" is appended, with a null name
		// printed as "null".
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
