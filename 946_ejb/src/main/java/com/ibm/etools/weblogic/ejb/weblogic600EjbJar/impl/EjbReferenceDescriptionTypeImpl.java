/*
 * Models a reference description as an EMF object with two string attributes, the reference name
 * and the JNDI name. Typed setters and the reflective eSet share one write path, because eSet
 * calls the setters. Both report changes through SET notifications whose feature ids, 0 and 1, are
 * the same ids the reflective switches test.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EjbReferenceDescriptionTypeImpl extends EObjectImpl implements EjbReferenceDescriptionType {

	protected EjbReferenceDescriptionTypeImpl() {
		super();
	}

	/**
	 * The package singleton supplies the metaclass, which eDerivedStructuralFeatureID uses to map
	 * a feature to 0 or 1.
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getEjbReferenceDescriptionType();
	}

	protected static final String EJB_REF_NAME_EDEFAULT = null;	
	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;
	public String getEjbRefName() {
		return ejbRefName;
	}
	public void setEjbRefName(String newEjbRefName) {
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return getEjbRefName();
			case 1: return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// A value that is not a String fails the cast with ClassCastException before any field
			// changes.
			case 0: setEjbRefName((String)newValue); return;
			case 1: setJndiName((String)newValue); return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Unsetting goes through the setter, so listeners are told the value went back to
			// null.
			case 0: setEjbRefName(EJB_REF_NAME_EDEFAULT); return;
			case 1: setJndiName(JNDI_NAME_EDEFAULT); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT.equals(ejbRefName);
			case 1: return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited form. Otherwise both fields are appended, with a null
		// field printed as "null".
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
