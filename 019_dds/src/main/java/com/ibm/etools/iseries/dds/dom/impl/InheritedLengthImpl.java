package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Length;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Inherited Length</b></em>'.
 */
public class InheritedLengthImpl extends LengthImpl implements InheritedLength {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";

	/**
	 * The default value of the '{@link #getIncrement() <em>Increment</em>}' attribute.
	 */
	protected static final int INCREMENT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIncrement() <em>Increment</em>}' attribute.
	 */
	protected int increment = INCREMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getReferencedValue() <em>Referenced Value</em>}' attribute.
	 */
	protected static final int REFERENCED_VALUE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReferencedValue() <em>Referenced Value</em>}' attribute.
	 */
	protected int referencedValue = REFERENCED_VALUE_EDEFAULT;

	protected InheritedLengthImpl() {
		super();
	}

	/**
	 * @param increment
	 * @param referencedValue
	 * 
	 */
	public InheritedLengthImpl(int increment, int referencedValue) {
		super();
		this.increment = increment;
		this.referencedValue = referencedValue;
	}

	/**
	 * @param increment The increment; the referenced value is chosen so that the length stays positive
	 * 
	 */
	public InheritedLengthImpl(int increment) {
		super();
		this.increment = increment;
		this.referencedValue = computeDefaultReferencedValue(increment, 1);
	}

	/**
	 * @generated
	 */
	@Override
    protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getInheritedLength();
	}

	/**
	 * @generated NOT
	 */
	public int getIncrement() {
		return increment;
	}

	/**
	 * Sets the new increment value; the length value is derived from it.
	 * 
	 * @generated NOT
	 */
	public void setIncrement(int newIncrement) {
		int oldIncrement = increment;
		increment = newIncrement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIncrement, increment));
	}

	/**
	 * @generated NOT
	 */
	public int getReferencedValue() {
		return referencedValue;
	}

	/**
	 * Sets the new referenced value; the length value is derived from it.
	 * 
	 * @generated NOT
	 */
	public void setReferencedValue(int newReferencedValue) {
		int oldReferencedValue = referencedValue;
		referencedValue = newReferencedValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReferencedValue, referencedValue));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public InheritedLength copyWithReferencedValue(int value) {
		return DomPackage.eINSTANCE.getDomFactory().createInheritedLength(getIncrement(), value);
	}

	/**
	 * @generated NOT
	 */
	public InheritedLength copyWithIncrement(int increment) {
		return DomPackage.eINSTANCE.getDomFactory().createInheritedLength(increment, getReferencedValue());
	}

	/**
	 * @generated NOT
	 */
	@Override
    public Length copyWithValue(int value) {
		// Compute the increment and copy
		int newIncrement = this.getIncrement() + (value - this.getValue());
		return DomPackage.eINSTANCE.getDomFactory().createInheritedLength(newIncrement, this.getReferencedValue());
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return new Integer(getValue());
			case 1:
				return new Integer(getIncrement());
			case 2:
				return new Integer(getReferencedValue());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue((Integer)newValue);
				return;
			case 1:
				setIncrement((Integer)newValue);
				return;
			case 2:
				setReferencedValue((Integer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue(0);
				return;
			case 1:
				setIncrement(INCREMENT_EDEFAULT);
				return;
			case 2:
				setReferencedValue(REFERENCED_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return value != 0;
			case 1:
				return increment != INCREMENT_EDEFAULT;
			case 2:
				return referencedValue != REFERENCED_VALUE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (increment: ");
		result.append(increment);
		result.append(", referencedValue: ");
		result.append(referencedValue);
		result.append(')');
		return result.toString();
	}

	/**
	 * Computes a default referenced value so that the length (referenced value + increment)
	 * stays positive. If the increment is not negative, desiredDefault is returned.
	 */
	public static int computeDefaultReferencedValue(int increment, int desiredDefault) {
		if (increment < 0) {
			// length = referenced + increment
			// so to keep length at desiredDefault:
			// referenced = desiredDefault + (-increment)
			return -increment + desiredDefault;
		}
		// Otherwise, increment does not make length negative, so just use reasonable default
		return desiredDefault;
	}

	/**
	 * @generated NOT
	 */
	@Override
    public int getValue() {
		return getReferencedValue() + getIncrement();
	}

} // InheritedLengthImpl
