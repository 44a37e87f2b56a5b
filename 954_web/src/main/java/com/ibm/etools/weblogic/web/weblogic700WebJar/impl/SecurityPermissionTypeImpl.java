/*
 * Models a security permission as two strings, description and securityPermissionSpec, on an EMF
 * object that informs listeners of changes. Each setter overwrites its field and then, only when
 * eNotificationRequired is true, posts a SET notification with the former and current values.
 * Generic access through eGet, eSet, eUnset and eIsSet dispatches on the feature ID to the same
 * accessors, so model-wide tools and typed callers produce identical notifications. IDs outside
 * this class go to the eDynamic fallbacks. A null field means the feature is unset.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'SecurityPermissionType': description, securityPermissionSpec.
 */
public class SecurityPermissionTypeImpl extends EObjectImpl implements SecurityPermissionType {
	/**
	 * The description defaults to null. The same constant is what eUnset writes back and what
	 * eIsSet compares against.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	protected String securityPermissionSpec = SECURITY_PERMISSION_SPEC_EDEFAULT;

	protected SecurityPermissionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getSecurityPermissionType();
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Keeps the former text for the notification before assigning. No check skips the notification
	 * when the value does not change.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION, oldDescription, description));
	}

	public String getSecurityPermissionSpec() {
		return securityPermissionSpec;
	}

	/**
	 * Follows the same pattern as setDescription, but uses the SECURITY_PERMISSION_SPEC feature ID
	 * so listeners can tell the two fields apart.
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		String oldSecurityPermissionSpec = securityPermissionSpec;
		securityPermissionSpec = newSecurityPermissionSpec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC, oldSecurityPermissionSpec, securityPermissionSpec));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION:
				return getDescription();
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC:
				return getSecurityPermissionSpec();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces the matching field by casting the value to String, which throws ClassCastException
	 * for any other type.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION:
				setDescription((String) newValue);
				return;
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC:
				setSecurityPermissionSpec((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset restores null by calling the setter, so a notification goes out with the old value and
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Example: after setSecurityPermissionSpec("p") the spec case is true, and after eUnset it is
	 * false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? securityPermissionSpec != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(securityPermissionSpec);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Unless this is a proxy, appends " (description: …, securityPermissionSpec: …)" after the
	 * inherited text, with "null" for unset fields.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (");
		result.append("description: ");
		result.append(description);
		result.append(", securityPermissionSpec: ");
		result.append(securityPermissionSpec);
		result.append(')');
		return result.toString();
	}
}
