package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Security Permission Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityPermissionTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityPermissionTypeImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SecurityPermissionTypeImpl extends EObjectImpl implements SecurityPermissionType {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecurityPermissionSpec()
	 * @generated
	 * @ordered
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecurityPermissionSpec()
	 * @generated
	 * @ordered
	 */
	protected String securityPermissionSpec = SECURITY_PERMISSION_SPEC_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SecurityPermissionTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getSecurityPermissionType();
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Description</b></em>' attribute.
	 * @see #setDescription(String)
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getSecurityPermissionType_Description()
	 * @model
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityPermissionTypeImpl#getDescription <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION, oldDescription, description));
	}

	/**
	 * Returns the value of the '<em><b>Security Permission Spec</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Security Permission Spec</b></em>' attribute.
	 * @see #setSecurityPermissionSpec(String)
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getSecurityPermissionType_SecurityPermissionSpec()
	 * @model
	 * @generated
	 */
	public String getSecurityPermissionSpec() {
		return securityPermissionSpec;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityPermissionTypeImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newSecurityPermissionSpec the new value of the '<em>Security Permission Spec</em>' attribute.
	 * @see #getSecurityPermissionSpec()
	 * @generated
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		String oldSecurityPermissionSpec = securityPermissionSpec;
		securityPermissionSpec = newSecurityPermissionSpec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC, oldSecurityPermissionSpec, securityPermissionSpec));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION :
				return getDescription();
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC :
				return getSecurityPermissionSpec();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION :
				setDescription((String)newValue);
				return;
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC :
				setSecurityPermissionSpec((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC :
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case WeblogicWebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC :
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? securityPermissionSpec != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(securityPermissionSpec);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", securityPermissionSpec: ");
		result.append(securityPermissionSpec);
		result.append(')');
		return result.toString();
	}

} //SecurityPermissionTypeImpl
