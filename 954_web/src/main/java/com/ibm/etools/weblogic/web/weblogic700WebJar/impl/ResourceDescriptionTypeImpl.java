/*
 * Stores a resource description's two strings, resRefName and jndiName, as an EMF object that
 * reports each change to attached listeners. The typed setters assign the field and then, when
 * notification is required, send a SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet switch on the feature ID and reuse the same getters and
 * setters, so reflective edits notify exactly as typed ones do. IDs not handled here go to EMF's
 * dynamic handlers. Null is both the starting value and the unset state.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'ResourceDescriptionType': resRefName, jndiName.
 */
public class ResourceDescriptionTypeImpl extends EObjectImpl implements ResourceDescriptionType {
	/**
	 * The default is null, so eIsSet treats resRefName as set exactly when it is non-null.
	 */
	protected static final String RES_REF_NAME_EDEFAULT = null;

	protected String resRefName = RES_REF_NAME_EDEFAULT;

	protected static final String JNDI_NAME_EDEFAULT = null;

	protected String jndiName = JNDI_NAME_EDEFAULT;

	protected ResourceDescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getResourceDescriptionType();
	}

	public String getResRefName() {
		return resRefName;
	}

	/**
	 * The old value is kept before assigning so the notification can carry both values. There is
	 * no equality check, so setting the same value again still notifies.
	 */
	public void setResRefName(String newResRefName) {
		String oldResRefName = resRefName;
		resRefName = newResRefName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME, oldResRefName, resRefName));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME, oldJndiName, jndiName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME:
				return getResRefName();
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME:
				return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The cast means a value that is not a String throws ClassCastException before any field
	 * changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME:
				setResRefName((String) newValue);
				return;
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME:
				setJndiName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset goes through the setter with the null default, so listeners receive a SET notification
	 * to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME:
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME:
				return RES_REF_NAME_EDEFAULT == null ? resRefName != null : !RES_REF_NAME_EDEFAULT.equals(resRefName);
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited text. Otherwise, with resRefName "a" and jndiName unset,
	 * it appends " (resRefName: a, jndiName: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (");
		result.append("resRefName: ");
		result.append(resRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}
}
