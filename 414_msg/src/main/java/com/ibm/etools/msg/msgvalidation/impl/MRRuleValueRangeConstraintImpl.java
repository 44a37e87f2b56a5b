package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MR Rule Value Range Constraint</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueRangeConstraintImpl#getSourceRangeFrom <em>Source Range From</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueRangeConstraintImpl#getSourceRangeTo <em>Source Range To</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueRangeConstraintImpl#getTargetRangeFrom <em>Target Range From</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueRangeConstraintImpl#getTargetRangeTo <em>Target Range To</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleValueRangeConstraintImpl extends MRRuleValueBaseImpl implements MRRuleValueRangeConstraint {
	/**
	 * The default value of the '{@link #getSourceRangeFrom() <em>Source Range From</em>}' attribute.
	 * @see #getSourceRangeFrom()
	 */
	protected static final String SOURCE_RANGE_FROM_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getSourceRangeFrom() <em>Source Range From</em>}' attribute.
	 * @see #getSourceRangeFrom()
	 */
	protected String sourceRangeFrom = SOURCE_RANGE_FROM_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceRangeTo() <em>Source Range To</em>}' attribute.
	 * @see #getSourceRangeTo()
	 */
	protected static final String SOURCE_RANGE_TO_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getSourceRangeTo() <em>Source Range To</em>}' attribute.
	 * @see #getSourceRangeTo()
	 */
	protected String sourceRangeTo = SOURCE_RANGE_TO_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetRangeFrom() <em>Target Range From</em>}' attribute.
	 * @see #getTargetRangeFrom()
	 */
	protected static final String TARGET_RANGE_FROM_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTargetRangeFrom() <em>Target Range From</em>}' attribute.
	 * @see #getTargetRangeFrom()
	 */
	protected String targetRangeFrom = TARGET_RANGE_FROM_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetRangeTo() <em>Target Range To</em>}' attribute.
	 * @see #getTargetRangeTo()
	 */
	protected static final String TARGET_RANGE_TO_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTargetRangeTo() <em>Target Range To</em>}' attribute.
	 * @see #getTargetRangeTo()
	 */
	protected String targetRangeTo = TARGET_RANGE_TO_EDEFAULT;

	/**
	 * Holds source and target ranges as four strings with feature IDs 2 to 5 after the inherited
	 * occurrence numbers.
	 */
	protected MRRuleValueRangeConstraintImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleValueRangeConstraint();
	}

	public String getSourceRangeFrom() {
		return sourceRangeFrom;
	}

	/**
	 * Feature ID 2; the bounds are held as text, so no ordering between From and To is checked
	 * here.
	 */
	public void setSourceRangeFrom(String newSourceRangeFrom) {
		String oldSourceRangeFrom = sourceRangeFrom;
		sourceRangeFrom = newSourceRangeFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSourceRangeFrom, sourceRangeFrom));
	}

	public String getSourceRangeTo() {
		return sourceRangeTo;
	}

	/**
	 * Feature ID 3; a To bound below its From bound is stored as given.
	 */
	public void setSourceRangeTo(String newSourceRangeTo) {
		String oldSourceRangeTo = sourceRangeTo;
		sourceRangeTo = newSourceRangeTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSourceRangeTo, sourceRangeTo));
	}

	public String getTargetRangeFrom() {
		return targetRangeFrom;
	}

	/**
	 * Feature ID 4, matching the Target Range From cases in the reflective switches.
	 */
	public void setTargetRangeFrom(String newTargetRangeFrom) {
		String oldTargetRangeFrom = targetRangeFrom;
		targetRangeFrom = newTargetRangeFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTargetRangeFrom, targetRangeFrom));
	}

	public String getTargetRangeTo() {
		return targetRangeTo;
	}

	/**
	 * Feature ID 5, matching the Target Range To cases in the reflective switches.
	 */
	public void setTargetRangeTo(String newTargetRangeTo) {
		String oldTargetRangeTo = targetRangeTo;
		targetRangeTo = newTargetRangeTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTargetRangeTo, targetRangeTo));
	}

	/**
	 * Cases 0 and 1 are duplicated from the base class; renumbering there would require changing
	 * them here too.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return new Integer(getDependentOccurrenceNumber());
			case 1:
				return new Integer(getSourceOccurrenceNumber());
			case 2:
				return getSourceRangeFrom();
			case 3:
				return getSourceRangeTo();
			case 4:
				return getTargetRangeFrom();
			case 5:
				return getTargetRangeTo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * String features accept null; the int features need a non-null Integer.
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
				setSourceRangeFrom((String)newValue);
				return;
			case 3:
				setSourceRangeTo((String)newValue);
				return;
			case 4:
				setTargetRangeFrom((String)newValue);
				return;
			case 5:
				setTargetRangeTo((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case restores the default, null for the ranges and 0 for the occurrence numbers.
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
				setSourceRangeFrom(SOURCE_RANGE_FROM_EDEFAULT);
				return;
			case 3:
				setSourceRangeTo(SOURCE_RANGE_TO_EDEFAULT);
				return;
			case 4:
				setTargetRangeFrom(TARGET_RANGE_FROM_EDEFAULT);
				return;
			case 5:
				setTargetRangeTo(TARGET_RANGE_TO_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A range bound counts as set only when non-null; an occurrence number only when non-zero.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return dependentOccurrenceNumber != DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;
			case 1:
				return sourceOccurrenceNumber != SOURCE_OCCURRENCE_NUMBER_EDEFAULT;
			case 2:
				return SOURCE_RANGE_FROM_EDEFAULT == null ? sourceRangeFrom != null : !SOURCE_RANGE_FROM_EDEFAULT.equals(sourceRangeFrom);
			case 3:
				return SOURCE_RANGE_TO_EDEFAULT == null ? sourceRangeTo != null : !SOURCE_RANGE_TO_EDEFAULT.equals(sourceRangeTo);
			case 4:
				return TARGET_RANGE_FROM_EDEFAULT == null ? targetRangeFrom != null : !TARGET_RANGE_FROM_EDEFAULT.equals(targetRangeFrom);
			case 5:
				return TARGET_RANGE_TO_EDEFAULT == null ? targetRangeTo != null : !TARGET_RANGE_TO_EDEFAULT.equals(targetRangeTo);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the four range bounds are appended; the occurrence numbers are left out of this text.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceRangeFrom: ");
		result.append(sourceRangeFrom);
		result.append(", sourceRangeTo: ");
		result.append(sourceRangeTo);
		result.append(", targetRangeFrom: ");
		result.append(targetRangeFrom);
		result.append(", targetRangeTo: ");
		result.append(targetRangeTo);
		result.append(')');
		return result.toString();
	}

} //MRRuleValueRangeConstraintImpl
