/*
 * Adds a nullable source value string and a nullable target value string to the two occurrence
 * numbers inherited from MRRuleValueBaseImpl. The reflective switches here cover all four
 * features: IDs 0 and 1 call the inherited occurrence-number accessors, and IDs 2 and 3 call the
 * value accessors. The setters in this class notify under IDs 2 and 3 to match. Any other ID goes
 * to EMF's dynamic handling.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MR Rule Value Constraint</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueConstraintImpl#getSourceValue <em>Source Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueConstraintImpl#getTargetValue <em>Target Value</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleValueConstraintImpl extends MRRuleValueBaseImpl implements MRRuleValueConstraint {
	/**
	 * The default value of the '{@link #getSourceValue() <em>Source Value</em>}' attribute.
	 * @see #getSourceValue()
	 */
	protected static final String SOURCE_VALUE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getSourceValue() <em>Source Value</em>}' attribute.
	 * @see #getSourceValue()
	 */
	protected String sourceValue = SOURCE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetValue() <em>Target Value</em>}' attribute.
	 * @see #getTargetValue()
	 */
	protected static final String TARGET_VALUE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTargetValue() <em>Target Value</em>}' attribute.
	 * @see #getTargetValue()
	 */
	protected String targetValue = TARGET_VALUE_EDEFAULT;

	protected MRRuleValueConstraintImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleValueConstraint();
	}

	public String getSourceValue() {
		return sourceValue;
	}

	/**
	 * ID 2 here and ID 3 in setTargetValue must equal the switch cases below, or listeners would
	 * see a change reported on the wrong feature.
	 */
	public void setSourceValue(String newSourceValue) {
		String oldSourceValue = sourceValue;
		sourceValue = newSourceValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSourceValue, sourceValue));
	}

	public String getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(String newTargetValue) {
		String oldTargetValue = targetValue;
		targetValue = newTargetValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTargetValue, targetValue));
	}

	/**
	 * Handles the inherited IDs 0 and 1 here instead of calling super.eGet, so the base switch is
	 * not reached from this class and both switches need the same numbering.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return new Integer(getDependentOccurrenceNumber());
			case 1:
				return new Integer(getSourceOccurrenceNumber());
			case 2:
				return getSourceValue();
			case 3:
				return getTargetValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values for IDs 0 and 1 must be non-null Integers. The string casts accept null, which clears
	 * a value just as eUnset would.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDependentOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 1:
				setSourceOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 2:
				setSourceValue((String)newValue);
				return;
			case 3:
				setTargetValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets the occurrence numbers to 0 and the values to null, each through its setter, so
	 * listeners hear of every reset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDependentOccurrenceNumber(DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT);
				return;
			case 1:
				setSourceOccurrenceNumber(SOURCE_OCCURRENCE_NUMBER_EDEFAULT);
				return;
			case 2:
				setSourceValue(SOURCE_VALUE_EDEFAULT);
				return;
			case 3:
				setTargetValue(TARGET_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Only null matches the default, so an empty string counts as set and a null value does not.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return dependentOccurrenceNumber != DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;
			case 1:
				return sourceOccurrenceNumber != SOURCE_OCCURRENCE_NUMBER_EDEFAULT;
			case 2:
				return SOURCE_VALUE_EDEFAULT == null ? sourceValue != null : !SOURCE_VALUE_EDEFAULT.equals(sourceValue);
			case 3:
				return TARGET_VALUE_EDEFAULT == null ? targetValue != null : !TARGET_VALUE_EDEFAULT.equals(targetValue);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Builds on the base class text, so both brackets appear, e.g. "...
	 * (dependentOccurrenceNumber: 0, sourceOccurrenceNumber: 1) (sourceValue: A, targetValue:
	 * null)"; for a proxy the base class prints only the inherited text.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceValue: ");
		result.append(sourceValue);
		result.append(", targetValue: ");
		result.append(targetValue);
		result.append(')');
		return result.toString();
	}

} //MRRuleValueConstraintImpl
