/*
 * Holds two nullable string attributes of one model object and exposes them through typed
 * accessors and through EMF's reflective eGet, eSet, eUnset and eIsSet. The reflective methods map
 * a feature to its id with eDerivedStructuralFeatureID and then call the same typed setters. Every
 * change therefore passes through a setter, which sends one SET notification with the old and new
 * value whenever eNotificationRequired reports a listener. Features this class does not own fall
 * through to the eDynamic methods inherited from EObjectImpl.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'ResourceEnvDescriptionType': resEnvRefName, jndiName.
 */
public class ResourceEnvDescriptionTypeImpl extends EObjectImpl implements ResourceEnvDescriptionType {
	/**
	 * The default is null, so a fresh object reports the attribute as unset, and eUnset restores
	 * null.
	 */
	protected static final String RES_ENV_REF_NAME_EDEFAULT = null;

	protected String resEnvRefName = RES_ENV_REF_NAME_EDEFAULT;

	protected static final String JNDI_NAME_EDEFAULT = null;

	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * Protected, so only code in this package and subclasses can construct instances directly.
	 */
	protected ResourceEnvDescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getResourceEnvDescriptionType();
	}

	public String getResEnvRefName() {
		return resEnvRefName;
	}

	/**
	 * The old value is captured before assignment so the notification can report it. The
	 * eNotificationRequired check avoids building the notification object when nobody is
	 * listening.
	 */
	public void setResEnvRefName(String newResEnvRefName) {
		String oldResEnvRefName = resEnvRefName;
		resEnvRefName = newResEnvRefName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME, oldResEnvRefName, resEnvRefName));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME, oldJndiName, jndiName));
	}

	/**
	 * The resolve flag matters only for proxy references; both features here are plain strings, so
	 * it is ignored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME:
				return getResEnvRefName();
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME:
				return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is not a String throws ClassCastException at the cast, before the setter runs,
	 * so the field is left unchanged; null is accepted.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME:
				setResEnvRefName((String) newValue);
				return;
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME:
				setJndiName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setter, so listeners see a SET notification from the old value to
	 * null rather than an UNSET notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME:
				setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
				return;
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default this reduces to a non-null test: after setResEnvRefName("x") it returns
	 * true, and after setResEnvRefName(null) it returns false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME:
				return RES_ENV_REF_NAME_EDEFAULT == null ? resEnvRefName != null : !RES_ENV_REF_NAME_EDEFAULT.equals(resEnvRefName);
			case Weblogic810WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form; otherwise both fields are appended, and a null field
	 * appears as the text null.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (");
		result.append("resEnvRefName: ");
		result.append(resEnvRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}
}
