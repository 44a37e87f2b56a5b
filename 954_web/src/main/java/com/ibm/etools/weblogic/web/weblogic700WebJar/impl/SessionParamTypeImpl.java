package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Session Param Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic700WebJar.impl.SessionParamTypeImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic700WebJar.impl.SessionParamTypeImpl#getParamValue <em>Param Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SessionParamTypeImpl extends EObjectImpl implements SessionParamType {
	/**
	 * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParamName()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParamName()
	 * @generated
	 * @ordered
	 */
	protected String paramName = PARAM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParamValue()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParamValue()
	 * @generated
	 * @ordered
	 */
	protected String paramValue = PARAM_VALUE_EDEFAULT;

	protected SessionParamTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getSessionParamType();
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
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

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParamName();
			case 1:
				return getParamValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (paramName: ");
		result.append(paramName);
		result.append(", paramValue: ");
		result.append(paramValue);
		result.append(')');
		return result.toString();
	}

} //SessionParamTypeImpl
