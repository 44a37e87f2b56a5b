/*
 * Holds two optional string attributes of an EMF model object, a resource environment reference
 * name and a JNDI name, with typed accessors and EMF reflective access. eGet, eSet, eUnset and
 * eIsSet resolve a feature to one of this type's IDs with eDerivedStructuralFeatureID and delegate
 * to the typed getter or setter. Features they do not handle go to the dynamic fallbacks from
 * EObjectImpl. Each setter assigns first and then, when listeners are attached, sends a SET
 * notification with the old and new values. Both attributes start as null, and eIsSet counts a
 * null value as unset.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Resource Env Description Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ResourceEnvDescriptionTypeImpl#getResEnvRefName <em>Res Env Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ResourceEnvDescriptionTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 * </ul>
 * </p>
 */
public class ResourceEnvDescriptionTypeImpl extends EObjectImpl implements ResourceEnvDescriptionType {
	/**
	 * The default value of the '{@link #getResEnvRefName() <em>Res Env Ref Name</em>}' attribute.
	 * @see #getResEnvRefName()
	 */
	protected static final String RES_ENV_REF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResEnvRefName() <em>Res Env Ref Name</em>}' attribute.
	 * @see #getResEnvRefName()
	 */
	protected String resEnvRefName = RES_ENV_REF_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * Protected, so only subclasses and package code can construct it; both fields start at their
	 * null defaults.
	 */
	protected ResourceEnvDescriptionTypeImpl() {
		super();
	}

	/**
	 * The metaclass returned here is what the reflective methods use to map features to the IDs in
	 * their switches.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getResourceEnvDescriptionType();
	}

	public String getResEnvRefName() {
		return resEnvRefName;
	}

	/**
	 * The previous name is captured before the overwrite so the notification can report both
	 * values, for example null to "queue/Orders".
	 */
	public void setResEnvRefName(String newResEnvRefName) {
		String oldResEnvRefName = resEnvRefName;
		resEnvRefName = newResEnvRefName;
		// This step is skipped when eNotificationRequired finds no adapters, so an unobserved
		// object only updates the field.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME,
				oldResEnvRefName,
				resEnvRefName));
		}
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME,
				oldJndiName,
				jndiName));
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME :
				return getResEnvRefName();
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME :
				return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A non-String value for either known feature fails at the cast with ClassCastException before
	 * any field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME :
				setResEnvRefName((String)newValue);
				return;
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME :
				setJndiName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resetting calls the setter with the null default, so listeners see a normal SET notification
	 * with null as the new value.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME :
				setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME :
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because the defaults are null, each case is a plain null check: after
	 * setResEnvRefName("queue/Orders") it returns true, and after eUnset of that feature it
	 * returns false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME :
				return RES_ENV_REF_NAME_EDEFAULT == null ? resEnvRefName != null : !RES_ENV_REF_NAME_EDEFAULT.equals(resEnvRefName);
			case Weblogic810EjbJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME :
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints just the inherited form. Otherwise both fields are appended, for example "
	 * (resEnvRefName: queue/Orders, jndiName: null)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (resEnvRefName: ");
		result.append(resEnvRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

} //ResourceEnvDescriptionTypeImpl
