package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.ContextParam;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Context Param</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ContextParamImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ContextParamImpl#getParamValue <em>Param Value</em>}</li>
 * </ul>
 */
public class ContextParamImpl extends EObjectImpl implements ContextParam {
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

	/**
	 * Protected so that instances come from the package's factory rather than direct construction.
	 */
	protected ContextParamImpl() {
		super();
	}

	/**
	 * Ties this object to its Ecore class; the feature IDs 0 and 1 used below are that class's
	 * feature order.
	 */
	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getContextParam();
	}

	public String getParamName() {
		return paramName;
	}

	/**
	 * The field changes before the notification, so listeners reading the getter see the new
	 * value.
	 */
	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
		// Skips building the notification when no adapter is listening; 0 is the Param Name
		// feature ID.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParamName, paramName));
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String newParamValue) {
		String oldParamValue = paramValue;
		paramValue = newParamValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParamValue, paramValue));
	}

	/**
	 * Case numbers must match the feature IDs in the setter notifications; unknown features fall
	 * through to dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParamName();
			case 1:
				return getParamValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Goes through the setters so reflective writes also notify; a non-String value fails the
	 * cast.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParamName((String)newValue);
				return;
			case 1:
				setParamValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the null default back through the setter, so listeners see a SET to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 1:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default, "set" means non-null; an empty string therefore counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
			case 1:
				return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT.equals(paramValue);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, since its attributes are not yet resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (paramName: ");
		result.append(paramName);
		result.append(", paramValue: ");
		result.append(paramValue);
		result.append(')');
		return result.toString();
	}

}
