/*
 * Holds a co-existence constraint as an EMF model object by adding one int attribute,
 * dependentOccurrences, to the features it inherits. eGet, eSet, eUnset and eIsSet switch on the
 * derived feature ID. IDs 0 to 3 go to inherited accessors and fields, 4 goes to the new
 * attribute, and any other ID falls through to EMF's dynamic handlers. The setter stores the value
 * and then notifies adapters under feature ID 4, the same ID the switches use. eInverseRemove
 * handles only the valueConstraints containment list (ID 2), so EMF can detach a child from it.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The ID 4 passed to the notification in setDependentOccurrences must match case 4 in every
 * reflective switch below, or adapters would be told about a different feature than eGet reads.
 */
public class MRRuleCoExistenceConstraintsImpl extends MRRuleSchemaLevelConstraintsImpl implements MRRuleCoExistenceConstraints {

/**
 * Constructor
 */
protected MRRuleCoExistenceConstraintsImpl() {
	super();
}

/**
 * @see EObject#eClass()
 */
protected EClass eStaticClass() {
	return MSGValidationPackage.eINSTANCE.getMRRuleCoExistenceConstraints();
}

/**
 * Returns the value of the '<em><b>Dependent Occurrences</b></em>' attribute.
 * @return the value of the '<em>Dependent Occurrences</em>' attribute.
 * @see #setDependentOccurrences(int)
 */
public int getDependentOccurrences() {
	return dependentOccurrences;
}

/**
 * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints#getDependentOccurrences <em>Dependent Occurrences</em>}' attribute.
 * @param newDependentOccurrences the new value of the '<em>Dependent Occurrences</em>' attribute.
 * @see #getDependentOccurrences()
 */
public void setDependentOccurrences(int newDependentOccurrences) {
	int oldDependentOccurrences = dependentOccurrences;
	dependentOccurrences = newDependentOccurrences;
	// The old value is captured before the write so the notification carries both; no equality
	// check is made, so setting 2 over 2 still notifies with old 2 and new 2.
	if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDependentOccurrences, dependentOccurrences));
}

/**
 * The cached value of the '{@link #getDependentOccurrences() <em>Dependent Occurrences</em>}' attribute.
 */
protected int dependentOccurrences = DEPENDENT_OCCURRENCES_EDEFAULT;

/**
 * The default value of the '{@link #getDependentOccurrences() <em>Dependent Occurrences</em>}' attribute.
 * @see #getDependentOccurrences()
 */
protected static final int DEPENDENT_OCCURRENCES_EDEFAULT = 0;

/**
 * EMF calls this when a child held by one of this object's containment features is taken away from
 * the outside, for example by adding it to another container.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2: // valueConstraints
				// basicRemove drops the child from the list without making a further inverse call
				// back to it.
				return ((InternalEList)getValueConstraints()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
	}
	// A negative featureID refers to this object's own link to its container, so that link is
	// cleared and the pending notifications are returned for the caller to dispatch.
	return eBasicSetContainer(null, featureID, msgs);
}

/**
 * Int attributes are boxed as Integer so the reflective API can return them as Object.
 */
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // dependentOccurrenceNumber
			return new Integer(getDependentOccurrenceNumber());
		case 1: // sourceOccurrenceNumber
			return new Integer(getSourceOccurrenceNumber());
		case 2: // valueConstraints
			return getValueConstraints();
		case 3: // dependent
			if (resolve) return getDependent();
			// With resolve false the dependent reference is returned as stored, without resolving
			// a proxy to its target.
			return basicGetDependent();
		case 4: // dependentOccurrences
			return new Integer(getDependentOccurrences());
	}
	// Any ID outside 0 to 4 is left to EMF's dynamic feature handling.
	return eDynamicGet(eFeature, resolve);
}

/**
 * newValue must fit the feature: a non-null Integer for IDs 0, 1 and 4 (null fails on unboxing), a
 * Collection for ID 2, and an MRBaseModelElement or null for ID 3.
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
			// Clearing before addAll makes eSet replace the list contents rather than append to
			// them.
			getValueConstraints().clear();
			getValueConstraints().addAll((Collection)newValue);
			return;
		case 3: // dependent
			setDependent((MRBaseModelElement)newValue);
			return;
		case 4: // dependentOccurrences
			setDependentOccurrences(((Integer)newValue).intValue());
			return;
	}
	eDynamicSet(eFeature, newValue);
}

/**
 * Each feature is reset to the value eIsSet treats as unset: 0 for the two occurrence numbers, an
 * empty list, a null reference, and the default for dependentOccurrences.
 */
public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // dependentOccurrenceNumber
			setDependentOccurrenceNumber(0);
			return;
		case 1: // sourceOccurrenceNumber
			setSourceOccurrenceNumber(0);
			return;
		case 2: // valueConstraints
			getValueConstraints().clear();
			return;
		case 3: // dependent
			setDependent((MRBaseModelElement)null);
			return;
		case 4: // dependentOccurrences
			setDependentOccurrences(DEPENDENT_OCCURRENCES_EDEFAULT);
			return;
	}
	eDynamicUnset(eFeature);
}

/**
 * Each case compares against the value eUnset writes, so a feature reports unset right after
 * eUnset. Because there is no separate flag, an int explicitly set to 0 also reports unset.
 */
public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // dependentOccurrenceNumber
			return dependentOccurrenceNumber != 0;
		case 1: // sourceOccurrenceNumber
			return sourceOccurrenceNumber != 0;
		case 2: // valueConstraints
			// valueConstraints is created lazily, so a null field counts as an empty, unset list.
			return valueConstraints != null && !valueConstraints.isEmpty();
		case 3: // dependent
			return dependent != null;
		case 4: // dependentOccurrences
			return dependentOccurrences != DEPENDENT_OCCURRENCES_EDEFAULT;
	}
	return eDynamicIsSet(eFeature);
}

/**
 * @see Object#toString()
 */
public String toString() {
	// For a proxy only the inherited text is returned, without the attribute.
	if (eIsProxy()) return super.toString();

	// Example: with dependentOccurrences 3 the result is the inherited text followed by "
	// (dependentOccurrences: 3)".
	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (dependentOccurrences: ");
	result.append(dependentOccurrences);
	result.append(')');
	return result.toString();
}
} //MRRuleCoExistenceConstraintsImpl
