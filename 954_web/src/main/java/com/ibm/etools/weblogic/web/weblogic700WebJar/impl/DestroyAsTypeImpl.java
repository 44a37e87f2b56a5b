package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class DestroyAsTypeImpl extends EObjectImpl implements DestroyAsType {

	/**
	 * @generated
	 */
	protected DestroyAsTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getDestroyAsType();
	}

	/**
	 * @generated
	 */
	protected static final String SERVLET_NAME_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String servletName = SERVLET_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	public String getServletName() {
		return servletName;
	}

	/**
	 * @generated
	 */
	public void setServletName(String newServletName) {
		String oldServletName = servletName;
		servletName = newServletName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldServletName, servletName));
	}

	/**
	 * @generated
	 */
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String principalName = PRINCIPAL_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	public String getPrincipalName() {
		return principalName;
	}

	/**
	 * @generated
	 */
	public void setPrincipalName(String newPrincipalName) {
		String oldPrincipalName = principalName;
		principalName = newPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldPrincipalName, principalName));
	}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getServletName();
		case 1:
			return getPrincipalName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setServletName((String) newValue);
			return;
		case 1:
			setPrincipalName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setServletName(SERVLET_NAME_EDEFAULT);
			return;
		case 1:
			setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return SERVLET_NAME_EDEFAULT == null ? servletName != null : !SERVLET_NAME_EDEFAULT
					.equals(servletName);
		case 1:
			return PRINCIPAL_NAME_EDEFAULT == null ? principalName != null : !PRINCIPAL_NAME_EDEFAULT
					.equals(principalName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (servletName: ");
		result.append(servletName);
		result.append(", principalName: ");
		result.append(principalName);
		result.append(')');
		return result.toString();
	}

}
