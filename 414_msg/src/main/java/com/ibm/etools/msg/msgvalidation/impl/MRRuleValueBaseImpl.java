/*
 * Abstract base that holds two int occurrence numbers, dependent and source, which the rule value
 * constraint classes extend. Feature IDs 0 and 1 belong to these two, and subclasses number their
 * own attributes from 2 on while repeating cases 0 and 1 in their switches. Setters notify with
 * the old and new int. The reflective methods box values into Integer on read and unbox them on
 * write.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleValueBase;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MR Rule Value Base</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueBaseImpl#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValueBaseImpl#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MRRuleValueBaseImpl extends EObjectImpl implements MRRuleValueBase {
	/**
	 * The default value of the '{@link #getDependentOccurrenceNumber() <em>Dependent Occurrence Number</em>}' attribute.
	 * @see #getDependentOccurrenceNumber()
	 */
	protected static final int DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getDependentOccurrenceNumber() <em>Dependent Occurrence Number</em>}' attribute.
	 * @see #getDependentOccurrenceNumber()
	 */
	protected int dependentOccurrenceNumber = DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceOccurrenceNumber() <em>Source Occurrence Number</em>}' attribute.
	 * @see #getSourceOccurrenceNumber()
	 */
	protected static final int SOURCE_OCCURRENCE_NUMBER_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getSourceOccurrenceNumber() <em>Source Occurrence Number</em>}' attribute.
	 * @see #getSourceOccurrenceNumber()
	 */
	protected int sourceOccurrenceNumber = SOURCE_OCCURRENCE_NUMBER_EDEFAULT;

	protected MRRuleValueBaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleValueBase();
	}

	public int getDependentOccurrenceNumber() {
		return dependentOccurrenceNumber;
	}

	/**
	 * No range check is made, so any int, including a negative one, is stored. The notification
	 * carries both ints under ID 0, and ID 1 is used for the source number below.
	 */
	public void setDependentOccurrenceNumber(int newDependentOccurrenceNumber) {
		int oldDependentOccurrenceNumber = dependentOccurrenceNumber;
		dependentOccurrenceNumber = newDependentOccurrenceNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDependentOccurrenceNumber, dependentOccurrenceNumber));
	}

	public int getSourceOccurrenceNumber() {
		return sourceOccurrenceNumber;
	}

	public void setSourceOccurrenceNumber(int newSourceOccurrenceNumber) {
		int oldSourceOccurrenceNumber = sourceOccurrenceNumber;
		sourceOccurrenceNumber = newSourceOccurrenceNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSourceOccurrenceNumber, sourceOccurrenceNumber));
	}

	/**
	 * Boxes each int into a new Integer, so two reads give equal but distinct objects.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return new Integer(getDependentOccurrenceNumber());
			case 1:
				return new Integer(getSourceOccurrenceNumber());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Expects an Integer: a null value throws NullPointerException on unboxing, and any other type
	 * throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDependentOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 1:
				setSourceOccurrenceNumber(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes 0 through the setter, which fires a notification like any other set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDependentOccurrenceNumber(DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT);
				return;
			case 1:
				setSourceOccurrenceNumber(SOURCE_OCCURRENCE_NUMBER_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means different from 0, so a number explicitly set to 0 reports as unset; e.g. after
	 * setSourceOccurrenceNumber(0), eIsSet for ID 1 returns false, and after setting 3 it returns
	 * true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return dependentOccurrenceNumber != DEPENDENT_OCCURRENCE_NUMBER_EDEFAULT;
			case 1:
				return sourceOccurrenceNumber != SOURCE_OCCURRENCE_NUMBER_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Adds both numbers after the inherited text, e.g. " (dependentOccurrenceNumber: 2,
	 * sourceOccurrenceNumber: 1)"; subclasses append their own bracket after this one.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dependentOccurrenceNumber: ");
		result.append(dependentOccurrenceNumber);
		result.append(", sourceOccurrenceNumber: ");
		result.append(sourceOccurrenceNumber);
		result.append(')');
		return result.toString();
	}

} //MRRuleValueBaseImpl
