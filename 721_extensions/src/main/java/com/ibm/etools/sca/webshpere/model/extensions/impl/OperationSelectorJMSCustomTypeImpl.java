package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.impl.OperationSelectorImpl;
import com.ibm.etools.sca.webshpere.model.extensions.OperationSelectorJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Operation Selector JMS Custom Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.OperationSelectorJMSCustomTypeImpl#getClassValue <em>Class Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OperationSelectorJMSCustomTypeImpl extends OperationSelectorImpl implements OperationSelectorJMSCustomType {
	protected int flags = 0;

	/**
	 * The default value of the '{@link #getClassValue() <em>Class Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClassValue()
	 * @generated
	 * @ordered
	 */
	protected static final String CLASS_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassValue() <em>Class Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClassValue()
	 * @generated
	 * @ordered
	 */
	protected String classValue = CLASS_VALUE_EDEFAULT;

	protected OperationSelectorJMSCustomTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WASPackage.Literals.OPERATION_SELECTOR_JMS_CUSTOM_TYPE;
	}

	public String getClassValue() {
		return classValue;
	}

	public void setClassValue(String newClassValue) {
		String oldClassValue = classValue;
		classValue = newClassValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE, oldClassValue, classValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case WASPackage.OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE:
				return getClassValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case WASPackage.OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE:
				setClassValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case WASPackage.OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE:
				setClassValue(CLASS_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case WASPackage.OPERATION_SELECTOR_JMS_CUSTOM_TYPE__CLASS_VALUE:
				return CLASS_VALUE_EDEFAULT == null ? classValue != null : !CLASS_VALUE_EDEFAULT.equals(classValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (classValue: ");
		result.append(classValue);
		result.append(')');
		return result.toString();
	}

} //OperationSelectorJMSCustomTypeImpl
