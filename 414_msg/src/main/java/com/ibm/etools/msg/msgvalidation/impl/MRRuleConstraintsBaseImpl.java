/*
 * Provides the abstract base for rule constraint objects, so only subclasses are created. It adds
 * a lazily created valueConstraints containment list to the inherited dependent and source
 * occurrence numbers. eGet, eSet, eUnset and eIsSet map feature IDs 0, 1 and 2 to these three
 * features and pass any other ID to EMF's dynamic handling. eInverseRemove lets EMF detach a child
 * from valueConstraints when that child is taken out from elsewhere.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase;
import com.ibm.etools.msg.msgvalidation.MRRuleValueBase;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Constraints Base</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleConstraintsBaseImpl#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleConstraintsBaseImpl#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleConstraintsBaseImpl#getValueConstraints <em>Value Constraints</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MRRuleConstraintsBaseImpl extends MRRuleValueBaseImpl implements MRRuleConstraintsBase {
	/**
	 * The cached value of the '{@link #getValueConstraints() <em>Value Constraints</em>}' containment reference list.
	 * @see #getValueConstraints()
	 */
	protected EList valueConstraints = null;

	protected MRRuleConstraintsBaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleConstraintsBase();
	}

	/**
	 * The list is built on first access, so callers never get null. It accepts MRRuleValueBase
	 * children and records ID 2 as their containing feature, matching case 2 in the switches
	 * below.
	 */
	public EList getValueConstraints() {
		if (valueConstraints == null) {
			valueConstraints = new EObjectContainmentEList(MRRuleValueBase.class, this, 2);
		}
		return valueConstraints;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2: // valueConstraints
					// basicRemove takes the child out of the list without calling back into the
					// child, since the removal was started from its side.
					return ((InternalEList)getValueConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this object's own container link is being removed, so it is
		// cleared and the notification chain is handed back to the caller.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // dependentOccurrenceNumber
				// The int occurrence numbers are boxed as Integer for the Object-returning
				// reflective API.
				return new Integer(getDependentOccurrenceNumber());
			case 1: // sourceOccurrenceNumber
				return new Integer(getSourceOccurrenceNumber());
			case 2: // valueConstraints
				return getValueConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * IDs 0 and 1 need a non-null Integer (null fails on unboxing); ID 2 needs a Collection, whose
	 * elements replace the list because it is cleared first.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // dependentOccurrenceNumber
				setDependentOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 1: // sourceOccurrenceNumber
				setSourceOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 2: // valueConstraints
				getValueConstraints().clear();
				getValueConstraints().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // dependentOccurrenceNumber
				// Zero is both the reset value and the value eIsSet reports as unset, so an
				// explicitly stored 0 is indistinguishable from an unset number.
				setDependentOccurrenceNumber(0);
				return;
			case 1: // sourceOccurrenceNumber
				setSourceOccurrenceNumber(0);
				return;
			case 2: // valueConstraints
				getValueConstraints().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // dependentOccurrenceNumber
				return dependentOccurrenceNumber != 0;
			case 1: // sourceOccurrenceNumber
				return sourceOccurrenceNumber != 0;
			case 2: // valueConstraints
				// A list never created reads as unset, the same as an empty one.
				return valueConstraints != null && !valueConstraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
} //MRRuleConstraintsBaseImpl
