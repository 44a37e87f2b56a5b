package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Ejb Reference Description Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbReferenceDescriptionTypeImpl#getEjbRefName
 * <em>Ejb Ref Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbReferenceDescriptionTypeImpl#getJndiName
 * <em>Jndi Name</em>}</li>
 * </ul>
 * </p>
 */
public class EjbReferenceDescriptionTypeImpl extends EObjectImpl implements EjbReferenceDescriptionType {
	/**
	 * The default value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	 * 
	 * @see #getEjbRefName()
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	 * 
	 * @see #getEjbRefName()
	 */
	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * 
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * 
	 * @see #getJndiName()
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * Protected, so instances come from Weblogic810EjbJarFactory.eINSTANCE.
	 */
	protected EjbReferenceDescriptionTypeImpl() {
		super();
	}

	/**
	 * IDs 0 and 1 below are feature positions in this EClass; the notifications and all four
	 * switches depend on that order.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getEjbReferenceDescriptionType();
	}

	/**
	 * Returns the value of the '<em><b>Ejb Ref Name</b></em>' attribute.
	 * @return the value of the '<em>Ejb Ref Name</em>' attribute.
	 * @see #setEjbRefName(String)
	 */
	public String getEjbRefName() {
		return ejbRefName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbReferenceDescriptionTypeImpl#getEjbRefName <em>Ejb Ref Name</em>}' attribute.
	 * @param newEjbRefName the new value of the '<em>Ejb Ref Name</em>' attribute.
	 * @see #getEjbRefName()
	 */
	public void setEjbRefName(String newEjbRefName) {
		// The old value is read first so the SET notification reports old and new. It fires
		// whenever listeners require it, even if the value did not change.
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbRefName, ejbRefName));
	}

	/**
	 * Returns the value of the '<em><b>Jndi Name</b></em>' attribute.
	 * @return the value of the '<em>Jndi Name</em>' attribute.
	 * @see #setJndiName(String)
	 */
	public String getJndiName() {
		return jndiName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbReferenceDescriptionTypeImpl#getJndiName <em>Jndi Name</em>}' attribute.
	 * @param newJndiName the new value of the '<em>Jndi Name</em>' attribute.
	 * @see #getJndiName()
	 */
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJndiName, jndiName));
	}

	/**
	 * IDs other than 0 and 1 go to the dynamic lookup; resolve is only passed on there.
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
	 * The cast throws ClassCastException for non-String values before anything changes; null
	 * clears the attribute.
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
	 * Resetting through the setter keeps listeners informed of the return to null.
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
	 * Both defaults are null, so "set" means non-null; assigning null makes the attribute unset
	 * again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT.equals(ejbRefName);
			case 1:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form; otherwise null fields appear as "null".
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
