/*
 * Holds two optional string attributes of an EMF model object, a role name and a run-as principal
 * name, behind typed accessors and EMF's reflective methods. eGet, eSet, eUnset and eIsSet look up
 * a feature's ID and route the two known IDs to the matching getter or setter. Any other feature
 * goes to the dynamic fallbacks inherited from EObjectImpl. Setters record the old value, assign
 * the new one, and when listeners are attached send a SET notification with both, so reflective
 * and direct updates are observed alike. Both names default to null, which eIsSet treats as not
 * set.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Run As Role Assignment Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.RunAsRoleAssignmentTypeImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.RunAsRoleAssignmentTypeImpl#getRunAsPrincipalName <em>Run As Principal Name</em>}</li>
 * </ul>
 * </p>
 */
public class RunAsRoleAssignmentTypeImpl extends EObjectImpl implements RunAsRoleAssignmentType {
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
	 * The default value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute.
	 * @see #getRunAsPrincipalName()
	 */
	protected static final String RUN_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute.
	 * @see #getRunAsPrincipalName()
	 */
	protected String runAsPrincipalName = RUN_AS_PRINCIPAL_NAME_EDEFAULT;

	/**
	 * Protected, so only subclasses and package code can construct it; both names start as null.
	 */
	protected RunAsRoleAssignmentTypeImpl() {
		super();
	}

	/**
	 * Gives the reflective methods this type's metaclass from the package singleton so they can
	 * resolve feature IDs.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getRunAsRoleAssignmentType();
	}

	public String getRoleName() {
		return roleName;
	}

	/**
	 * The old role name is saved first so the notification can carry both values, for example null
	 * to "admin".
	 */
	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		// No notification is built when eNotificationRequired reports no listening adapters.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME,
				oldRoleName,
				roleName));
		}
	}

	public String getRunAsPrincipalName() {
		return runAsPrincipalName;
	}

	/**
	 * Same pattern as setRoleName: a change such as "guest" to "system" is reported as one SET
	 * notification carrying both names.
	 */
	public void setRunAsPrincipalName(String newRunAsPrincipalName) {
		String oldRunAsPrincipalName = runAsPrincipalName;
		runAsPrincipalName = newRunAsPrincipalName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME,
				oldRunAsPrincipalName,
				runAsPrincipalName));
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				return getRoleName();
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME :
				return getRunAsPrincipalName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Incoming values are cast to String, so another type throws ClassCastException and neither
	 * attribute changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				setRoleName((String)newValue);
				return;
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME :
				setRunAsPrincipalName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting reuses the setters with the null defaults, so it produces a SET notification with
	 * null as the new value.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME :
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With both defaults null, each case reports whether the field is non-null: after
	 * setRoleName("admin") it is true, and after eUnset of that feature it is false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME :
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case Weblogic810EjbJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME :
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? runAsPrincipalName != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(runAsPrincipalName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the inherited text. Otherwise the output ends like " (roleName: admin,
	 * runAsPrincipalName: null)" when only the role has been set.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (roleName: ");
		result.append(roleName);
		result.append(", runAsPrincipalName: ");
		result.append(runAsPrincipalName);
		result.append(')');
		return result.toString();
	}

} //RunAsRoleAssignmentTypeImpl
