/*
 * Holds an EJB reference description's two string fields, reference name and JNDI name, as an EMF
 * object. Each typed setter records the previous value before assigning and sends a SET
 * notification when one is required. The generic eGet, eSet, eUnset and eIsSet route feature IDs 0
 * and 1 to those same accessors and hand any other feature to dynamic storage.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EjbReferenceDescriptionTypeImpl extends EObjectImpl implements EjbReferenceDescriptionType {
	/**
	 * Defaults are null, so a new object has both fields unset and toString prints them as null.
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;

	protected static final String JNDI_NAME_EDEFAULT = null;

	protected String jndiName = JNDI_NAME_EDEFAULT;

	protected EjbReferenceDescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getEjbReferenceDescriptionType();
	}

	public String getEjbRefName() {
		return ejbRefName;
	}

	public void setEjbRefName(String newEjbRefName) {
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
		// ID 0 here must match the ejbRefName case in eGet, eSet, eUnset and eIsSet.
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
				// A value that is not a String fails the cast with a ClassCastException; null
				// passes and clears the field.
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
				// Unsetting means assigning the null default through the setter, so listeners see
				// a SET event that carries the old value.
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
				return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT.equals(ejbRefName);
			case 1 :
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies report only the base description, without the field values.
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
