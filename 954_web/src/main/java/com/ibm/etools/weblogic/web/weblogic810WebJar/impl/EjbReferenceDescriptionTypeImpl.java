package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
* An implementation of the model object '<em><b>Ejb Reference Description Type</b></em>'.
* <p>
* The following features are implemented:
* <ul>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.EjbReferenceDescriptionTypeImpl#getEjbRefName <em>Ejb Ref Name</em>}</li>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.EjbReferenceDescriptionTypeImpl#getJndiName <em>Jndi Name</em>}</li>
* </ul>
* </p>
*/
public class EjbReferenceDescriptionTypeImpl extends EObjectImpl implements EjbReferenceDescriptionType {
	/**
	* The default value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	* @see #getEjbRefName()
	*/
	protected static final String EJB_REF_NAME_EDEFAULT = null;
	/**
	* The cached value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	* @see #getEjbRefName()
	*/
	protected String ejbRefName = EJB_REF_NAME_EDEFAULT;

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
	 * Protected, so instances come from within this package or from subclasses, not from outside
	 * callers.
	 */
	protected EjbReferenceDescriptionTypeImpl() {
		super();
	}

	/**
	 * Binds this class to its EClass in the package metadata. The feature IDs 0 and 1 used below
	 * follow that EClass's feature order.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getEjbReferenceDescriptionType();
	}

	public String getEjbRefName() {
		return ejbRefName;
	}

	/**
	 * Sends feature ID 0, which must match case 0 in eGet, eSet, eUnset and eIsSet. A notification
	 * goes out even when the new name equals the old one.
	 */
	public void setEjbRefName(String newEjbRefName) {
		String oldEjbRefName = ejbRefName;
		ejbRefName = newEjbRefName;
		// The notification is only built when adapters are attached and delivery is enabled.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbRefName, ejbRefName));
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJndiName, jndiName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEjbRefName();
			case 1 :
				return getJndiName();
		}
		// Any ID other than 0 or 1 falls through to dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setEjbRefName((String)newValue);
				return;
			case 1 :
				setJndiName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Resetting goes through the setter, so listeners see a SET back to null rather
				// than a separate unset event.
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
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
				// The default is null, so any non-null name counts as set. Assigning null makes
				// the attribute unset again.
				return EJB_REF_NAME_EDEFAULT == null ? ejbRefName != null : !EJB_REF_NAME_EDEFAULT.equals(ejbRefName);
			case 1 :
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy reports only the inherited text, without its attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbRefName: ");
		result.append(ejbRefName);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

} //EjbReferenceDescriptionTypeImpl
