package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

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
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.JspParamTypeImpl#getParamName <em>Param Name</em>}</li>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.JspParamTypeImpl#getParamValue <em>Param Value</em>}</li>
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

	/**
	 * Protected, so instances come from within this package or from subclasses, not from outside
	 * callers.
	 */
	protected JspParamTypeImpl() {
		super();
	}

	/**
	 * Supplies the EClass whose feature order fixes IDs 0 for param name and 1 for param value.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getJspParamType();
	}

	public String getParamName() {
		return paramName;
	}

	/**
	 * Notifies under feature ID 0, which must match case 0 in the reflective methods. Equal old
	 * and new values are still reported.
	 */
	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
		// Avoids building the notification when nothing is listening or delivery is off.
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
	 * Only IDs 0 and 1 are stored in fields. Other IDs go to dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParamName();
			case 1 :
				return getParamValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is not a String fails the cast with a ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setParamName((String)newValue);
				return;
			case 1 :
				setParamValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Resets through the setter, so the change to null is notified as SET.
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 1 :
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, set means non-null. Storing null makes the value unset.
				return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
			case 1 :
				return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT.equals(paramValue);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has not been resolved, so its fields are left out of the text.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (paramName: ");
		result.append(paramName);
		result.append(", paramValue: ");
		result.append(paramValue);
		result.append(')');
		return result.toString();
	}

} //JspParamTypeImpl
