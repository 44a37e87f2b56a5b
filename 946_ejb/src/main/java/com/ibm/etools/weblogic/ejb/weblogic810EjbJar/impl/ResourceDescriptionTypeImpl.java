/*
 * Holds two optional string attributes of an EMF model object, a resource reference name and a
 * JNDI name, with typed accessors and EMF reflective access. eGet, eSet, eUnset and eIsSet
 * translate a feature into one of this type's IDs and call the matching getter or setter. Features
 * they do not recognise go to the dynamic fallbacks inherited from EObjectImpl. Setters send a SET
 * notification carrying the old and new values when listeners are attached, so direct and
 * reflective changes are reported the same way. Both attributes default to null, and null is what
 * eIsSet treats as unset.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Resource Description Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ResourceDescriptionTypeImpl#getResRefName <em>Res Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ResourceDescriptionTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 * </ul>
 * </p>
 */
public class ResourceDescriptionTypeImpl extends EObjectImpl implements ResourceDescriptionType {
	/**
	 * The default value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * @see #getResRefName()
	 */
	protected static final String RES_REF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * @see #getResRefName()
	 */
	protected String resRefName = RES_REF_NAME_EDEFAULT;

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
	 * Protected, so only subclasses and package code can construct it; both names begin as null.
	 */
	protected ResourceDescriptionTypeImpl() {
		super();
	}

	/**
	 * Returns the metaclass from the package singleton, which the reflective methods use to
	 * resolve feature IDs.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getResourceDescriptionType();
	}

	public String getResRefName() {
		return resRefName;
	}

	/**
	 * The old value is saved before the assignment so listeners can see both sides of the change.
	 */
	public void setResRefName(String newResRefName) {
		String oldResRefName = resRefName;
		resRefName = newResRefName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME,
				oldResRefName,
				resRefName));
		}
	}

	public String getJndiName() {
		return jndiName;
	}

	/**
	 * A change from null to "jdbc/Orders" produces one SET notification with those two values,
	 * sent only if eNotificationRequired reports listening adapters.
	 */
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME,
				oldJndiName,
				jndiName));
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME :
				return getResRefName();
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME :
				return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The cast to String means a value of any other type throws ClassCastException and leaves the
	 * attribute unchanged.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME :
				setResRefName((String)newValue);
				return;
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME :
				setJndiName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resetting goes through the setter with the null default, so the change is announced like any
	 * other set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME :
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME :
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults, each case returns whether the field is non-null: after
	 * setJndiName("jdbc/Orders") it is true, and after eUnset it is false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME :
				return RES_REF_NAME_EDEFAULT == null ? resRefName != null : !RES_REF_NAME_EDEFAULT.equals(resRefName);
			case Weblogic810EjbJarPackage.RESOURCE_DESCRIPTION_TYPE__JNDI_NAME :
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy shows only the inherited text; otherwise the result ends like " (resRefName: orders,
	 * jndiName: null)" when only the reference name has been set.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (resRefName: ");
		result.append(resRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

} //ResourceDescriptionTypeImpl
