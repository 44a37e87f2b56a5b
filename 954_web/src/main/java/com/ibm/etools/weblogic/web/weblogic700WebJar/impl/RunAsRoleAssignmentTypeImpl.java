/*
 * Represents a run-as role assignment, pairing roleName with runAsPrincipalName, as an EMF object
 * whose edits are broadcast to listeners. The setters replace the field and, if notification is
 * required, send a SET notification with the old and new values. The reflective methods switch on
 * the derived feature ID and delegate to those getters and setters, so typed and reflective
 * changes follow one notification path. Unrecognised IDs fall to EMF's dynamic storage. Both names
 * begin as null, and null is the unset state.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'RunAsRoleAssignmentType': roleName, runAsPrincipalName.
 */
public class RunAsRoleAssignmentTypeImpl extends EObjectImpl implements RunAsRoleAssignmentType {
	protected static final String ROLE_NAME_EDEFAULT = null;

	protected String roleName = ROLE_NAME_EDEFAULT;

	/**
	 * The principal name defaults to null, so eIsSet only asks whether runAsPrincipalName is
	 * non-null.
	 */
	protected static final String RUN_AS_PRINCIPAL_NAME_EDEFAULT = null;

	protected String runAsPrincipalName = RUN_AS_PRINCIPAL_NAME_EDEFAULT;

	/**
	 * The constructor is protected, so instances come from this package or from subclasses rather
	 * than from direct construction elsewhere.
	 */
	protected RunAsRoleAssignmentTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getRunAsRoleAssignmentType();
	}

	public String getRoleName() {
		return roleName;
	}

	/**
	 * Reads the old value before overwriting it, because the notification needs both. A repeated
	 * value is still reported.
	 */
	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME, oldRoleName, roleName));
	}

	public String getRunAsPrincipalName() {
		return runAsPrincipalName;
	}

	public void setRunAsPrincipalName(String newRunAsPrincipalName) {
		String oldRunAsPrincipalName = runAsPrincipalName;
		runAsPrincipalName = newRunAsPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME, oldRunAsPrincipalName, runAsPrincipalName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME:
				return getRoleName();
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME:
				return getRunAsPrincipalName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values are cast to String. A value of another type throws ClassCastException and leaves the
	 * field unchanged.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME:
				setRoleName((String) newValue);
				return;
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME:
				setRunAsPrincipalName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME:
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Example: after setRoleName("admin") the role case returns true, and after eUnset on that
	 * feature it returns false again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME:
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME:
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? runAsPrincipalName != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(runAsPrincipalName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * For a resolved object the text ends with " (roleName: …, runAsPrincipalName: …)". A proxy
	 * shows only the inherited form.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (");
		result.append("roleName: ");
		result.append(roleName);
		result.append(", runAsPrincipalName: ");
		result.append(runAsPrincipalName);
		result.append(')');
		return result.toString();
	}
}
