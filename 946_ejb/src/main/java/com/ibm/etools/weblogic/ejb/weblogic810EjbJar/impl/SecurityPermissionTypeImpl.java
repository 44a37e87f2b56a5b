package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Security Permission Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.SecurityPermissionTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.SecurityPermissionTypeImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}</li>
 * </ul>
 * </p>
 */
public class SecurityPermissionTypeImpl extends EObjectImpl implements SecurityPermissionType {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * @see #getSecurityPermissionSpec()
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * @see #getSecurityPermissionSpec()
	 */
	protected String securityPermissionSpec = SECURITY_PERMISSION_SPEC_EDEFAULT;

	/**
	 * Protected so that instances come from the package factory rather than direct construction;
	 * both attributes start as null.
	 */
	protected SecurityPermissionTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 and 1 used in the switches below are positions of the features in the EClass
	 * returned here, so the two must stay in step.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getSecurityPermissionType();
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage#getSecurityPermissionType()
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType#getDescription <em>Description</em>}' attribute.
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		// The old value is captured before assignment so the SET notification carries both old and
		// new values; listeners are told only when eNotificationRequired reports an adapter.
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	/**
	 * Returns the value of the '<em><b>Security Permission Spec</b></em>' attribute.
	 * @return the value of the '<em>Security Permission Spec</em>' attribute.
	 * @see #setSecurityPermissionSpec(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage#getSecurityPermissionType()
	 */
	public String getSecurityPermissionSpec() {
		return securityPermissionSpec;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType#getSecurityPermissionSpec <em>Security Permission Spec</em>}' attribute.
	 * @param newSecurityPermissionSpec the new value of the '<em>Security Permission Spec</em>' attribute.
	 * @see #getSecurityPermissionSpec()
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		String oldSecurityPermissionSpec = securityPermissionSpec;
		securityPermissionSpec = newSecurityPermissionSpec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSecurityPermissionSpec, securityPermissionSpec));
	}

	/**
	 * Feature ID 0 is description and 1 is securityPermissionSpec; any other feature falls through
	 * to the dynamic handling of EObjectImpl.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDescription();
			case 1:
				return getSecurityPermissionSpec();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The cast throws ClassCastException if a non-String value is passed for either feature.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription((String)newValue);
				return;
			case 1:
				setSecurityPermissionSpec((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting resets to the null default through the setter, so listeners still receive a SET
	 * notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because both defaults are null, a feature counts as set exactly when its field is non-null;
	 * an empty string counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? securityPermissionSpec != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(securityPermissionSpec);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy returns only the base description, since its attribute values are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", securityPermissionSpec: ");
		result.append(securityPermissionSpec);
		result.append(')');
		return result.toString();
	}

} // SecurityPermissionTypeImpl
