/*
 * Holds a single string, the EJB name of an invalidation target, as an EMF model object:
 * setEjbName stores it and sends a SET notification for feature ID 0 when listeners are attached,
 * and the reflective eGet, eSet, eUnset and eIsSet methods route ID 0 to that same field while any
 * other feature uses dynamic storage.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class InvalidationTargetTypeImpl extends EObjectImpl implements InvalidationTargetType {
	protected InvalidationTargetTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getInvalidationTargetType();
	}

	protected static final String EJB_NAME_EDEFAULT = null;

	protected String ejbName = EJB_NAME_EDEFAULT;

	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Notifies on every call, including one that stores the same value again.
	 */
	public void setEjbName(String newEjbName) {
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbName, ejbName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEjbName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setEjbName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setEjbName(EJB_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The default is null, so the name counts as set exactly when it is non-null, and eUnset makes
	 * it unset again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Non-proxy output is the base text plus " (ejbName: null)" when no name has been set.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbName: ");
		result.append(ejbName);
		result.append(')');
		return result.toString();
	}

}
