package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Resource Description Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.ResourceDescriptionTypeImpl#getResRefName <em>Res Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.ResourceDescriptionTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 * </ul>
 * </p>
 */
public class ResourceDescriptionTypeImpl extends EObjectImpl implements ResourceDescriptionType {
	/**
	 * The default value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResRefName()
	 */
	protected static final String RES_REF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResRefName()
	 */
	protected String resRefName = RES_REF_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJndiName()
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * Built through the package factory; the reference name and JNDI name both start as null.
	 */
	protected ResourceDescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getResourceDescriptionType();
	}

	public String getResRefName() {
		return resRefName;
	}

	/**
	 * The field changes before the notification is sent, and the notification is sent even if the
	 * value did not change.
	 */
	public void setResRefName(String newResRefName) {
		String oldResRefName = resRefName;
		resRefName = newResRefName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldResRefName,
					resRefName));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldJndiName,
					jndiName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getResRefName();
			case 1 :
				return getJndiName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// A value that is not a String makes this cast throw, while null is accepted and
				// leaves the name unset.
				setResRefName((String) newValue);
				return;
			case 1 :
				setJndiName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Unsetting passes the null default through the setter, so listeners are still
				// told.
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case 1 :
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, any non-null name counts as set, the empty string included.
				return RES_REF_NAME_EDEFAULT == null
					? resRefName != null
					: !RES_REF_NAME_EDEFAULT.equals(resRefName);
			case 1 :
				return JNDI_NAME_EDEFAULT == null
					? jndiName != null
					: !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the inherited form, since its own fields are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (resRefName: ");
		result.append(resRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

} //ResourceDescriptionTypeImpl
