package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.GlobalRoleType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>Security Role Assignment Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.SecurityRoleAssignmentTypeImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.SecurityRoleAssignmentTypeImpl#getPrincipalName <em>Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.SecurityRoleAssignmentTypeImpl#getGlobalRole <em>Global Role</em>}</li>
 * </ul>
 * </p>
 */
public class SecurityRoleAssignmentTypeImpl extends EObjectImpl implements SecurityRoleAssignmentType {
	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * @see #getRoleName()
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * @see #getRoleName()
	 */
	protected String roleName = ROLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute list.
	 * @see #getPrincipalName()
	 */
	protected EList principalName = null;

	/**
	 * The cached value of the '{@link #getGlobalRole() <em>Global Role</em>}' containment reference.
	 * @see #getGlobalRole()
	 */
	protected GlobalRoleType globalRole = null;

	/**
	 * Instances start with no role name, no principal list and no contained children.
	 */
	protected SecurityRoleAssignmentTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 2 in the switches below follow the feature order of this EClass; reordering
	 * the model requires renumbering them.
	 */
	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getSecurityRoleAssignmentType();
	}

	/**
	 * Returns the value of the '<em><b>Role Name</b></em>' attribute.
	 * @return the value of the '<em>Role Name</em>' attribute.
	 * @see #setRoleName(String)
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType#getRoleName <em>Role Name</em>}' attribute.
	 * @param newRoleName the new value of the '<em>Role Name</em>' attribute.
	 * @see #getRoleName()
	 */
	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRoleName, roleName));
	}

	/**
	 * Returns the value of the '<em><b>Principal Name</b></em>' attribute list, creating it on first access.
	 * @return the value of the '<em>Principal Name</em>' attribute list.
	 */
	public EList getPrincipalName() {
		// The list is created lazily, so callers never receive null and an object never read keeps
		// the field null.
		if (principalName == null) {
			// The list is owned by this object under feature ID 1, so its changes are reported as
			// changes to principalName.
			principalName = new EDataTypeEList(String.class, this, 1);
		}
		return principalName;
	}

	/**
	 * Returns the value of the '<em><b>Global Role</b></em>' containment reference.
	 * @return the value of the '<em>Global Role</em>' containment reference.
	 * @see #setGlobalRole(GlobalRoleType)
	 */
	public GlobalRoleType getGlobalRole() {
		return globalRole;
	}

	/**
	 * Sets the field without touching containment and queues the notification into msgs; callers
	 * must dispatch the returned chain.
	 */
	public NotificationChain basicSetGlobalRole(GlobalRoleType newGlobalRole, NotificationChain msgs) {
		GlobalRoleType oldGlobalRole = globalRole;
		globalRole = newGlobalRole;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldGlobalRole, newGlobalRole);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType#getGlobalRole <em>Global Role</em>}' containment reference.
	 * @param newGlobalRole the new value of the '<em>Global Role</em>' containment reference.
	 * @see #getGlobalRole()
	 */
	public void setGlobalRole(GlobalRoleType newGlobalRole) {
		// Containment is updated in order: the old child is detached first, then the new child is
		// attached to this container, then the field changes, and all notifications are sent
		// together at the end.
		if (newGlobalRole != globalRole) {
			NotificationChain msgs = null;
			if (globalRole != null)
				msgs = ((InternalEObject)globalRole).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__GLOBAL_ROLE, null, msgs);
			if (newGlobalRole != null)
				msgs = ((InternalEObject)newGlobalRole).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE__GLOBAL_ROLE, null, msgs);
			msgs = basicSetGlobalRole(newGlobalRole, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newGlobalRole, newGlobalRole));
	}

	/**
	 * Called when a child is removed from this container, to clear the matching reference without
	 * starting another inverse call; a negative featureID refers to this object's own container
	 * link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetGlobalRole(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getRoleName();
			case 1:
				return getPrincipalName();
			case 2:
				return getGlobalRole();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRoleName((String)newValue);
				return;
			case 1:
				// The list is replaced in place rather than swapped, so the same EList instance
				// stays owned by this object and each change is notified.
				getPrincipalName().clear();
				getPrincipalName().addAll((Collection)newValue);
				return;
			case 2:
				setGlobalRole((GlobalRoleType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 1:
				getPrincipalName().clear();
				return;
			case 2:
				// Passing null detaches the current child, which then has no container.
				setGlobalRole((GlobalRoleType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case 1:
				// A list that exists but is empty counts as unset, the same as one never created.
				return principalName != null && !principalName.isEmpty();
			case 2:
				return globalRole != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (roleName: ");
		result.append(roleName);
		result.append(", principalName: ");
		// Prints null when the list was never accessed; the contained children are left out.
		result.append(principalName);
		result.append(')');
		return result.toString();
	}

} // SecurityRoleAssignmentTypeImpl
