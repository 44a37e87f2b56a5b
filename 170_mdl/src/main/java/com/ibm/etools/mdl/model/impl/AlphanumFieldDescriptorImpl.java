package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.AlphanumFieldDescriptor;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Alphanum Field Descriptor</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AlphanumFieldDescriptorImpl#getLength <em>Length</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.AlphanumFieldDescriptorImpl#getInitialValue <em>Initial Value</em>}</li>
 * </ul>
 * </p>
 */
public class AlphanumFieldDescriptorImpl extends FieldDescriptorImpl implements AlphanumFieldDescriptor {
	/**
	 * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * @see #getLength()
	 */
	protected static final int LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * @see #getLength()
	 */
	protected int length = LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitialValue() <em>Initial Value</em>}' attribute.
	 * @see #getInitialValue()
	 */
	protected static final String INITIAL_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialValue() <em>Initial Value</em>}' attribute.
	 * @see #getInitialValue()
	 */
	protected String initialValue = INITIAL_VALUE_EDEFAULT;

	/**
	 * Protected so that instances come from the factory; length starts at 0 and initial value at
	 * null.
	 */
	protected AlphanumFieldDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getAlphanumFieldDescriptor();
	}

	/**
	 * Length is a plain int with no range check, so negative values are stored unchanged.
	 */
	public int getLength() {
		return length;
	}

	public void setLength(int newLength) {
		int oldLength = length;
		length = newLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLength, length));
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String newInitialValue) {
		String oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInitialValue, initialValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Feature 0 is boxed as an Integer; eSet expects the same type back, and a null
				// there throws on unboxing.
				return new Integer(getLength());
			case 1:
				return getInitialValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Feature ids here count from 0 within this class as derived from the feature, and anything
	 * else is passed to dynamic handling, not handled by the field descriptor base class in this
	 * switch.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLength(((Integer)newValue).intValue());
				return;
			case 1:
				setInitialValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLength(LENGTH_EDEFAULT);
				return;
			case 1:
				setInitialValue(INITIAL_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Length counts as set for any value other than 0, so an explicit 0 is treated as
				// unset.
				return length != LENGTH_EDEFAULT;
			case 1:
				return INITIAL_VALUE_EDEFAULT == null ? initialValue != null : !INITIAL_VALUE_EDEFAULT.equals(initialValue);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (length: ");
		result.append(length);
		result.append(", initialValue: ");
		result.append(initialValue);
		result.append(')');
		return result.toString();
	}

} //AlphanumFieldDescriptorImpl
