/*
 * Holds one JSP parameter as a name string and a value string in an EMF model object. Each setter
 * assigns the field and then sends a SET notification with the old and new values, but only when
 * listeners need it. Reflective access through eGet, eSet, eUnset and eIsSet picks the field by
 * feature ID and calls the same getters and setters, so both paths behave the same. Any other ID
 * goes to the dynamic handlers. Null is the default for both fields, and that drives what eIsSet
 * and eUnset report.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Jsp Param Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.JspParamTypeImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.JspParamTypeImpl#getParamValue <em>Param Value</em>}</li>
 * </ul>
 * </p>
 */
public class JspParamTypeImpl extends EObjectImpl implements JspParamType {
	/**
	 * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
	 * @see #getParamName()
	 */
	protected static final String PARAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
	 * @see #getParamName()
	 */
	protected String paramName = PARAM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
	 * @see #getParamValue()
	 */
	protected static final String PARAM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
	 * @see #getParamValue()
	 */
	protected String paramValue = PARAM_VALUE_EDEFAULT;

	protected JspParamTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getJspParamType();
	}

	public String getParamName() {
		return paramName;
	}

	/**
	 * No comparison is made, so setting the same name again still sends a notification; the
	 * previous name is kept only so the event can report it.
	 */
	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
		// Building the ENotificationImpl is skipped when no adapter is attached or delivery is
		// disabled.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_NAME, oldParamName, paramName));
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String newParamValue) {
		String oldParamValue = paramValue;
		paramValue = newParamValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_VALUE, oldParamValue, paramValue));
	}

	/**
	 * For example, the name feature's ID returns getParamName(). The resolve argument reaches only
	 * eDynamicGet, because plain strings need no resolving.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_NAME:
				return getParamName();
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_VALUE:
				return getParamValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The value is cast to String, so a non-string for either feature throws ClassCastException;
	 * the setter sends the usual notification.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_NAME:
				setParamName((String)newValue);
				return;
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_VALUE:
				setParamValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets through the setter with the null default, so unsetting notifies just like setting
	 * null would.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_NAME:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_VALUE:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because each default is null, this is a plain non-null test. An empty string counts as set,
	 * while null counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_NAME:
				return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
			case WeblogicWebJarPackage.JSP_PARAM_TYPE__PARAM_VALUE:
				return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT.equals(paramValue);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies show only the inherited text. Otherwise the output looks like " (paramName: x,
	 * paramValue: y)", with missing values printed as null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (paramName: ");
		result.append(paramName);
		result.append(", paramValue: ");
		result.append(paramValue);
		result.append(')');
		return result.toString();
	}

} //JspParamTypeImpl
