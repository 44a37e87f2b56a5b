package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Ejb Local Reference Description Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbLocalReferenceDescriptionTypeImpl#getEjbRefName
 * <em>Ejb Ref Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbLocalReferenceDescriptionTypeImpl#getJndiName
 * <em>Jndi Name</em>}</li>
 * </ul>
 * </p>
 */
public class EjbLocalReferenceDescriptionTypeImpl extends EObjectImpl implements EjbLocalReferenceDescriptionType {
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
	protected EjbLocalReferenceDescriptionTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 and 1 used below are positions within this EClass; reordering its features
	 * would break the switches and notifications.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getEjbLocalReferenceDescriptionType();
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
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbLocalReferenceDescriptionTypeImpl#getEjbRefName <em>Ejb Ref Name</em>}' attribute.
	 * @param newEjbRefName the new value of the '<em>Ejb Ref Name</em>' attribute.
	 * @see #getEjbRefName()
	 */
	public void setEjbRefName(String newEjbRefName) {
		// The old value is captured before assignment so the SET notification carries both values.
		// It is sent only when listeners require it, and even when the old and new values are
		// equal.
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
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EjbLocalReferenceDescriptionTypeImpl#getJndiName <em>Jndi Name</em>}' attribute.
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
	 * Unknown feature IDs fall through to the dynamic lookup; resolve has no effect on these plain
	 * string attributes.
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
	 * A non-String value throws ClassCastException; null is accepted and clears the attribute.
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
	 * Unset goes through the setter, so listeners see the change back to null.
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
	 * With null defaults, an attribute counts as set exactly when it is non-null, so setting null
	 * is the same as unsetting.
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
	 * Proxies print only the base form; otherwise null fields print as "null".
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
