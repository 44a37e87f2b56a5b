/*
 * Stores two optional string attributes, a description and a security permission spec, each
 * starting as null. Each setter swaps the field and, when eNotificationRequired is true, sends a
 * SET notification with feature ID 0 or 1 and the old and new values. The reflective eGet, eSet,
 * eUnset and eIsSet methods dispatch on those same IDs, so the setter IDs and the switch cases
 * must match.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Security Permission Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.SecurityPermissionTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.SecurityPermissionTypeImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}</li>
 * </ul>
 * </p>
 */
public class SecurityPermissionTypeImpl extends EObjectImpl implements SecurityPermissionType {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSecurityPermissionSpec()
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSecurityPermissionSpec()
	 */
	protected String securityPermissionSpec = SECURITY_PERMISSION_SPEC_EDEFAULT;

	protected SecurityPermissionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getSecurityPermissionType();
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The old value is saved before the assignment so the notification can report both. No
	 * equality check is made, so setting the same value again still notifies.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldDescription,
					description));
	}

	public String getSecurityPermissionSpec() {
		return securityPermissionSpec;
	}

	/**
	 * Same pattern as setDescription with feature ID 1; changing the spec from null to "s"
	 * notifies with old null and new "s".
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		String oldSecurityPermissionSpec = securityPermissionSpec;
		securityPermissionSpec = newSecurityPermissionSpec;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldSecurityPermissionSpec,
					securityPermissionSpec));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDescription();
			case 1 :
				return getSecurityPermissionSpec();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue must be a String or null; any other type makes the cast throw
		// ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription((String) newValue);
				return;
			case 1 :
				setSecurityPermissionSpec((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting goes through the setters with the null defaults, so listeners get a SET
		// notification rather than an UNSET one. For example, a description of "x" becomes null,
		// with old "x" and new null.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1 :
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default this reduces to a non-null check: after setDescription("d")
				// it is true, and after eUnset it is false.
				return DESCRIPTION_EDEFAULT == null
					? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
			case 1 :
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null
					? securityPermissionSpec != null
					: !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(securityPermissionSpec);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy returns the inherited text alone, without the attribute values.
		if (eIsProxy())
			return super.toString();

		// Otherwise both fields follow the inherited text in parentheses, with null fields printed
		// as the word null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", securityPermissionSpec: ");
		result.append(securityPermissionSpec);
		result.append(')');
		return result.toString();
	}

} //SecurityPermissionTypeImpl
