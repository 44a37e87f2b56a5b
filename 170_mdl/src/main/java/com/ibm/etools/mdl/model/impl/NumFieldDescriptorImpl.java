/*
 * Stores two int digit counts and a long initial value as EMF attributes with feature IDs 0, 1 and
 * 2. Each setter stores the new value and sends a SET notification with the old and new values,
 * but only when eNotificationRequired is true. The reflective eGet, eSet, eUnset and eIsSet switch
 * on the same IDs and route through those getters and setters, passing any other feature to the
 * dynamic handlers.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.NumFieldDescriptor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NumFieldDescriptorImpl extends FieldDescriptorImpl implements NumFieldDescriptor {

	protected static final int LEFT_DIGIT_EDEFAULT = 0;
	protected int leftDigit = LEFT_DIGIT_EDEFAULT;

	protected static final int RIGHT_DIGIT_EDEFAULT = 0;
	protected int rightDigit = RIGHT_DIGIT_EDEFAULT;

	protected static final long INITIAL_VALUE_EDEFAULT = 0L;
	protected long initialValue = INITIAL_VALUE_EDEFAULT;

	protected NumFieldDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getNumFieldDescriptor();
	}

	public int getLeftDigit() {
		return leftDigit;
	}

	public void setLeftDigit(int newLeftDigit) {
		int oldLeftDigit = leftDigit;
		leftDigit = newLeftDigit;
		// The feature ID passed to ENotificationImpl must match the case numbers in eGet and eSet
		// below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLeftDigit, leftDigit));
	}

	public int getRightDigit() {
		return rightDigit;
	}

	public void setRightDigit(int newRightDigit) {
		int oldRightDigit = rightDigit;
		rightDigit = newRightDigit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRightDigit, rightDigit));
	}

	public long getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(long newInitialValue) {
		long oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInitialValue, initialValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		
			case 0:
				return new Integer(getLeftDigit());
			case 1:
				return new Integer(getRightDigit());
			case 2:
				return new Long(getInitialValue());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		
			case 0:
				// A null newValue throws NullPointerException when unboxed, and a value of the
				// wrong wrapper type, such as a Long for ID 0, throws ClassCastException.
				setLeftDigit(((Integer)newValue).intValue());
				return;
			case 1:
				setRightDigit(((Integer)newValue).intValue());
				return;
			case 2:
				setInitialValue(((Long)newValue).longValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		
			case 0:
				// Unsetting goes through the setter, so listeners see a SET notification back to
				// the default 0 rather than an UNSET.
				setLeftDigit(LEFT_DIGIT_EDEFAULT);
				return;
			case 1:
				setRightDigit(RIGHT_DIGIT_EDEFAULT);
				return;
			case 2:
				setInitialValue(INITIAL_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			
			case 0:
				// An attribute counts as set only when it differs from its default, so
				// setLeftDigit(0) after setLeftDigit(5) makes eIsSet report false even though a
				// value was assigned.
				return leftDigit != LEFT_DIGIT_EDEFAULT;
			case 1:
				return rightDigit != RIGHT_DIGIT_EDEFAULT;
			case 2:
				return initialValue != INITIAL_VALUE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited text, without its attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (leftDigit: ");
		result.append(leftDigit);
		result.append(", rightDigit: ");
		result.append(rightDigit);
		result.append(", initialValue: ");
		result.append(initialValue);
		result.append(')');
		return result.toString();
	}

}
