package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Security Role Assignment Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityRoleAssignmentTypeImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityRoleAssignmentTypeImpl#getPrincipalName <em>Principal Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SecurityRoleAssignmentTypeImpl extends EObjectImpl implements SecurityRoleAssignmentType {
	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoleName()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoleName()
	 * @generated
	 * @ordered
	 */
	protected String roleName = ROLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected EList principalName = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SecurityRoleAssignmentTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getSecurityRoleAssignmentType();
	}

	/**
	 * Returns the value of the '<em><b>Role Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Role Name</b></em>' attribute.
	 * @see #setRoleName(String)
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getSecurityRoleAssignmentType_RoleName()
	 * @model
	 * @generated
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SecurityRoleAssignmentTypeImpl#getRoleName <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newRoleName the new value of the '<em>Role Name</em>' attribute.
	 * @see #getRoleName()
	 * @generated
	 */
	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME, oldRoleName, roleName));
	}

	/**
	 * Returns the value of the '<em><b>Principal Name</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Principal Name</b></em>' attribute list.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getSecurityRoleAssignmentType_PrincipalName()
	 * @model unique="false"
	 * @generated
	 */
	public EList getPrincipalName() {
		if (principalName == null) {
			principalName = new EDataTypeEList(String.class, this, WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME);
		}
		return principalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				return getRoleName();
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME :
				return getPrincipalName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				setRoleName((String)newValue);
				return;
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME :
				getPrincipalName().clear();
				getPrincipalName().addAll((Collection)newValue);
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
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME :
				getPrincipalName().clear();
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
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case WeblogicWebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME :
				return principalName != null && !principalName.isEmpty();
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
		result.append(" (roleName: ");
		result.append(roleName);
		result.append(", principalName: ");
		result.append(principalName);
		result.append(')');
		return result.toString();
	}

} //SecurityRoleAssignmentTypeImpl
