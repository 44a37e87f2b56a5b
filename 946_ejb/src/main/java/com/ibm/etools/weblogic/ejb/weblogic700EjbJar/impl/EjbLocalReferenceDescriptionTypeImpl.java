/*
 * Stores the two string settings of a local EJB reference, its reference name and JNDI name, as an
 * EMF object. Each typed setter saves the old value, assigns the new one, then notifies any
 * listening adapters. The reflective eGet, eSet, eUnset and eIsSet map a feature to local ID 0 or
 * 1 and forward to those accessors, so both routes raise the same events.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EjbLocalReferenceDescriptionTypeImpl extends EObjectImpl implements EjbLocalReferenceDescriptionType {
	/**
	 * Null default: an unset field reads as null, and eIsSet treats any non-null value as set.
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;

	protected static final String JNDI_NAME_EDEFAULT = null;

	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * Protected, so outside this package and its subclasses no code can construct an instance
	 * directly.
	 */
	protected EjbLocalReferenceDescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getEjbLocalReferenceDescriptionType();
	}

	public String getEjbRefName() {
		return ejbRefName;
	}

	public void setEjbRefName(String newEjbRefName) {
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
		// The event carries local feature ID 0, the same ID that eGet and eSet use for this field,
		// and it is built only when notification is required.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldEjbRefName, ejbRefName));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldJndiName, jndiName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs not handled here fall through to EMF's dynamic feature storage.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEjbRefName();
			case 1 :
				return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setEjbRefName((String) newValue);
				return;
			case 1 :
				setJndiName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
				return;
			case 1 :
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default this is simply a non-null check: after setEjbRefName("a") it
				// returns true, and after eUnset it returns false.
				return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT.equals(ejbRefName);
			case 1 :
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbRefName: ");
		result.append(ejbRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

}
