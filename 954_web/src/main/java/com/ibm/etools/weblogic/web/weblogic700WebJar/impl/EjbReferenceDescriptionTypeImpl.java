package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class EjbReferenceDescriptionTypeImpl extends EObjectImpl implements
		EjbReferenceDescriptionType {

	/**
	 * @generated
	 */
	protected EjbReferenceDescriptionTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE
				.getEjbReferenceDescriptionType();
	}

	/**
	 * @generated
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	public String getEjbRefName() {
		return ejbRefName;
	}

	/**
	 * @generated
	 */
	public void setEjbRefName(String newEjbRefName) {
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldEjbRefName, ejbRefName));
	}

	/**
	 * @generated
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	public String getJndiName() {
		return jndiName;
	}

	/**
	 * @generated
	 */
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldJndiName, jndiName));
	}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getEjbRefName();
		case 1:
			return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setEjbRefName((String) newValue);
			return;
		case 1:
			setJndiName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setEjbRefName(EJB_REF_NAME_EDEFAULT);
			return;
		case 1:
			setJndiName(JNDI_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT
					.equals(ejbRefName);
		case 1:
			return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT
					.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated
	 */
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
