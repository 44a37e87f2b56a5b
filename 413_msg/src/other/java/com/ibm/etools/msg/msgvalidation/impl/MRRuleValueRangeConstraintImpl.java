package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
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
	 * Protected so instances come from the package factory rather than direct construction; every
	 * attribute starts null.
	 */
	protected MRRuleValueRangeConstraintImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGValidationPackage.Literals.MR_RULE_VALUE_RANGE_CONSTRAINT;
	}

	public String getSourceRangeFrom() {
		return sourceRangeFrom;
	}

	/**
	 * The notification carries the old and new values so listeners can tell what changed; it is
	 * built only when some adapter is attached.
	 */
	public void setSourceRangeFrom(String newSourceRangeFrom) {
		String oldSourceRangeFrom = sourceRangeFrom;
		sourceRangeFrom = newSourceRangeFrom;
		// feature IDs: 2 source range from, 3 source range to, 4 target range from, 5 target range to
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSourceRangeFrom, sourceRangeFrom));
	}

	public String getSourceRangeTo() {
		return sourceRangeTo;
	}

	public void setSourceRangeTo(String newSourceRangeTo) {
		String oldSourceRangeTo = sourceRangeTo;
		sourceRangeTo = newSourceRangeTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSourceRangeTo, sourceRangeTo));
	}

	public String getTargetRangeFrom() {
		return targetRangeFrom;
	}

	public void setTargetRangeFrom(String newTargetRangeFrom) {
		String oldTargetRangeFrom = targetRangeFrom;
		targetRangeFrom = newTargetRangeFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTargetRangeFrom, targetRangeFrom));
	}

	public String getTargetRangeTo() {
		return targetRangeTo;
	}

	public void setTargetRangeTo(String newTargetRangeTo) {
		String oldTargetRangeTo = targetRangeTo;
		targetRangeTo = newTargetRangeTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTargetRangeTo, targetRangeTo));
	}

	/**
	 * Feature IDs 2 to 5 are this class's own attributes; any other ID falls through to the base
	 * class, which owns the lower IDs.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getSourceRangeFrom();
			case 3:
				return getSourceRangeTo();
			case 4:
				return getTargetRangeFrom();
			case 5:
				return getTargetRangeTo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The cast to String throws ClassCastException for a non-String value; null is accepted and
	 * stored as is.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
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
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes the null default through the setter, so listeners still get a SET
	 * notification.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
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
		super.eUnset(featureID);
	}

	/**
	 * With null defaults this reduces to a non-null check, so an empty string counts as set while
	 * null does not.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return SOURCE_RANGE_FROM_EDEFAULT == null ? sourceRangeFrom != null : !SOURCE_RANGE_FROM_EDEFAULT.equals(sourceRangeFrom);
			case 3:
				return SOURCE_RANGE_TO_EDEFAULT == null ? sourceRangeTo != null : !SOURCE_RANGE_TO_EDEFAULT.equals(sourceRangeTo);
			case 4:
				return TARGET_RANGE_FROM_EDEFAULT == null ? targetRangeFrom != null : !TARGET_RANGE_FROM_EDEFAULT.equals(targetRangeFrom);
			case 5:
				return TARGET_RANGE_TO_EDEFAULT == null ? targetRangeTo != null : !TARGET_RANGE_TO_EDEFAULT.equals(targetRangeTo);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the base form, since its attributes are not loaded.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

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
