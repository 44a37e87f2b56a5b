package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Application Param Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ApplicationParamTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ApplicationParamTypeImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ApplicationParamTypeImpl#getParamValue <em>Param Value</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ApplicationParamTypeImpl extends EObjectImpl implements
		ApplicationParamType {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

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
	 * Instances are created through the package factory, so the constructor stays protected and
	 * only chains to the EMF base.
	 */
	protected ApplicationParamTypeImpl() {
		super();
	}

	/**
	 * Ties this object to its EClass in the package; the feature IDs 0 to 2 used below are
	 * positions within that class.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE
				.getApplicationParamType();
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ApplicationParamTypeImpl#getDescription <em>Description</em>}' attribute.
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		// The old value is kept so listeners receive both ends of the change, and null is a legal
		// value for either.
		String oldDescription = description;
		description = newDescription;
		// A notification is built only when adapters are attached, so an unobserved object pays
		// nothing; feature ID 0 must match the Description position used in eGet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldDescription, description));
	}

	/**
	 * Returns the value of the '<em><b>Param Name</b></em>' attribute.
	 * @return the value of the '<em>Param Name</em>' attribute.
	 * @see #setParamName(String)
	 */
	public String getParamName() {
		return paramName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ApplicationParamTypeImpl#getParamName <em>Param Name</em>}' attribute.
	 * @param newParamName the new value of the '<em>Param Name</em>' attribute.
	 * @see #getParamName()
	 */
	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
		// Feature ID 1 must stay in step with the Param Name case in eGet, eSet, eUnset and
		// eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldParamName, paramName));
	}

	/**
	 * Returns the value of the '<em><b>Param Value</b></em>' attribute.
	 * @return the value of the '<em>Param Value</em>' attribute.
	 * @see #setParamValue(String)
	 */
	public String getParamValue() {
		return paramValue;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ApplicationParamTypeImpl#getParamValue <em>Param Value</em>}' attribute.
	 * @param newParamValue the new value of the '<em>Param Value</em>' attribute.
	 * @see #getParamValue()
	 */
	public void setParamValue(String newParamValue) {
		String oldParamValue = paramValue;
		paramValue = newParamValue;
		// Feature ID 2 must stay in step with the Param Value case in the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldParamValue, paramValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Reflective read: IDs 0, 1 and 2 map to the three attributes, and any other feature goes
		// to dynamic storage.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getDescription();
		case 1:
			return getParamName();
		case 2:
			return getParamValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// A value that is not a String fails here with a ClassCastException; null is accepted.
			setDescription((String) newValue);
			return;
		case 1:
			setParamName((String) newValue);
			return;
		case 2:
			setParamValue((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Unsetting means writing the null default back through the setter, so listeners still
			// see a SET notification.
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 1:
			setParamName(PARAM_NAME_EDEFAULT);
			return;
		case 2:
			setParamValue(PARAM_VALUE_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// The default is null, so an attribute counts as set exactly when it holds a non-null
			// value; an empty string counts as set.
			return DESCRIPTION_EDEFAULT == null ? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
		case 1:
			return PARAM_NAME_EDEFAULT == null ? paramName != null
					: !PARAM_NAME_EDEFAULT.equals(paramName);
		case 2:
			return PARAM_VALUE_EDEFAULT == null ? paramValue != null
					: !PARAM_VALUE_EDEFAULT.equals(paramValue);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded attribute values, so only the base text is shown.
		if (eIsProxy())
			return super.toString();

		// Null attributes print as the text "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", paramName: ");
		result.append(paramName);
		result.append(", paramValue: ");
		result.append(paramValue);
		result.append(')');
		return result.toString();
	}

} //ApplicationParamTypeImpl
