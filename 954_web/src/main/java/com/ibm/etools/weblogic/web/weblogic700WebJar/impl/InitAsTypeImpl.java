/*
 * Stores two optional strings, a servlet name and a principal name, on an EMF model object. The
 * typed setters write the fields and notify listeners. The reflective eGet, eSet, eUnset and
 * eIsSet methods map feature IDs 0 and 1 onto those same accessors, so both paths share one state
 * and send the same notifications. Any other feature falls through to the base class's dynamic
 * handling.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class InitAsTypeImpl extends EObjectImpl implements InitAsType {
	/**
	 * The default value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute.
	 * @see #getServletName()
	 */
	protected static final String SERVLET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute.
	 * @see #getServletName()
	 */
	protected String servletName = SERVLET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	 * @see #getPrincipalName()
	 */
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	 * @see #getPrincipalName()
	 */
	protected String principalName = PRINCIPAL_NAME_EDEFAULT;

	protected InitAsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getInitAsType();
	}

	public String getServletName() {
		return servletName;
	}

	/**
	 * The old value is captured before the overwrite so the SET notification can carry both
	 * values. It fires whenever adapters are attached, even when the new value equals the old one.
	 */
	public void setServletName(String newServletName) {
		String oldServletName = servletName;
		servletName = newServletName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServletName, servletName));
	}

	public String getPrincipalName() {
		return principalName;
	}

	/**
	 * Same pattern as the servlet name, but it reports feature ID 1, which must match the case
	 * used in the reflective switches below.
	 */
	public void setPrincipalName(String newPrincipalName) {
		String oldPrincipalName = principalName;
		principalName = newPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPrincipalName, principalName));
	}

	/**
	 * Converts the feature to its ID, so ID 0 returns the servlet name and ID 1 the principal
	 * name; unknown features are served by the dynamic store and the resolve flag is ignored for
	 * these plain strings.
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
	 * Goes through the typed setters so notifications still fire; a value that is not a String
	 * makes the cast throw ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setServletName((String)newValue);
				return;
			case 1:
				setPrincipalName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
	 * With a null default, a feature counts as set exactly when its field is non-null: after
	 * setServletName("a") this returns true, and after eUnset it returns false again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return SERVLET_NAME_EDEFAULT == null ? servletName != null : !SERVLET_NAME_EDEFAULT.equals(servletName);
			case 1:
				return PRINCIPAL_NAME_EDEFAULT == null ? principalName != null : !PRINCIPAL_NAME_EDEFAULT.equals(principalName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form; otherwise the output looks like " (servletName: a,
	 * principalName: null)", since a null field is appended as the text null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (servletName: ");
		result.append(servletName);
		result.append(", principalName: ");
		result.append(principalName);
		result.append(')');
		return result.toString();
	}

} //InitAsTypeImpl
