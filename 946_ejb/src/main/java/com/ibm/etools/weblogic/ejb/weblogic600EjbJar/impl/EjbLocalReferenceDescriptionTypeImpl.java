/*
 * Implements a two-attribute EMF object that holds a reference name and a JNDI name. Each setter
 * stores the value and, when listeners are attached, sends a SET notification tagged with a
 * feature id. The reflective eGet, eSet, eUnset and eIsSet methods route through the same ids, 0
 * and 1, so the typed and reflective paths stay in step.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EjbLocalReferenceDescriptionTypeImpl extends EObjectImpl implements EjbLocalReferenceDescriptionType {

	/**
	 * Protected, so only code in this package or a subclass can construct one.
	 */
	protected EjbLocalReferenceDescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getEjbLocalReferenceDescriptionType();
	}

	protected static final String EJB_REF_NAME_EDEFAULT = null;	
	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;
	public String getEjbRefName() {
		return ejbRefName;
	}
	public void setEjbRefName(String newEjbRefName) {
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
		// The old value is captured before the assignment so the notification can carry both
		// values. It is sent even when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbRefName, ejbRefName));
	}
	protected static final String JNDI_NAME_EDEFAULT = null;	
	protected String jndiName = JNDI_NAME_EDEFAULT;
	public String getJndiName() {
		return jndiName;
	}
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJndiName, jndiName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids 0 and 1 must match the numbers used in the setter notifications. Any other feature
		// falls through to the dynamic store.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return getEjbRefName();
			case 1: return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: setEjbRefName((String)newValue); return;
			case 1: setJndiName((String)newValue); return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: setEjbRefName(EJB_REF_NAME_EDEFAULT); return;
			case 1: setJndiName(JNDI_NAME_EDEFAULT); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// With a null default, set just means non-null: after setJndiName("x"), case 1 yields
			// true, and eUnset returns it to false.
			case 0: return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT.equals(ejbRefName);
			case 1: return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbRefName: ");
		result.append(ejbRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

}
