/*
 * Abstract EMF base for schema-level rule constraints. It adds a non-containment reference to a
 * dependent MRBaseModelElement alongside the occurrence numbers and value constraints list. Here
 * the feature IDs run 0 to 3 (dependent occurrence number, source occurrence number, value
 * constraints, dependent), and each reflective switch sends unknown IDs to the dynamic handlers.
 * The reference may hold an unresolved proxy: getDependent resolves and caches it on demand, while
 * basicGetDependent returns whatever is stored.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints;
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
 * An implementation of the model object '<em><b>MR Rule Schema Level Constraints</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleSchemaLevelConstraintsImpl#getDependent <em>Dependent</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MRRuleSchemaLevelConstraintsImpl extends MRRuleConstraintsBaseImpl implements MRRuleSchemaLevelConstraints {
	/**
	 * The cached value of the '{@link #getDependent() <em>Dependent</em>}' reference.
	 * @see #getDependent()
	 */
	protected MRBaseModelElement dependent = null;

	protected MRRuleSchemaLevelConstraintsImpl() {
		super();
	}

	/**
	 * Reflective lookups use this metaclass, so its feature order must match IDs 0 to 3 used
	 * below.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleSchemaLevelConstraints();
	}

	/**
	 * Returns the value of the '<em><b>Dependent</b></em>' reference.
	 * @return the value of the '<em>Dependent</em>' reference.
	 * @see #setDependent(MRBaseModelElement)
	 */
	public MRBaseModelElement getDependent() {
		// Resolution runs only for a proxy. If eResolveProxy hands back a different object, the
		// field is replaced and a RESOLVE notification with ID 3 is sent. If it returns the same
		// proxy, nothing is sent and the proxy stays cached.
		if (dependent != null && dependent.eIsProxy()) {
			MRBaseModelElement oldDependent = dependent;
			dependent = (MRBaseModelElement)eResolveProxy((InternalEObject)dependent);
			if (dependent != oldDependent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldDependent, dependent));
			}
		}
		return dependent;
	}

	public MRBaseModelElement basicGetDependent() {
		// Returns the stored value without resolving it; eGet uses this when resolve is false.
		return dependent;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleSchemaLevelConstraintsImpl#getDependent <em>Dependent</em>}' reference.
	 * @param newDependent the new value of the '<em>Dependent</em>' reference.
	 * @see #getDependent()
	 */
	public void setDependent(MRBaseModelElement newDependent) {
		// Stores the reference as given, without resolving it, and notifies with SET under ID 3.
		MRBaseModelElement oldDependent = dependent;
		dependent = newDependent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDependent, dependent));
	}

	/**
	 * Only the value constraints list (ID 2) is an inverse end here, because dependent is a plain
	 * reference rather than a containment one.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getValueConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return new Integer(getDependentOccurrenceNumber());
			case 1:
				return new Integer(getSourceOccurrenceNumber());
			case 2:
				return getValueConstraints();
			case 3:
				// The resolve flag chooses between the resolving getter and the raw field.
				if (resolve) return getDependent();
				return basicGetDependent();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDependentOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 1:
				setSourceOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 2:
				getValueConstraints().clear();
				getValueConstraints().addAll((Collection)newValue);
				return;
			case 3:
				setDependent((MRBaseModelElement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unset writes the literal 0, which is the same value eIsSet compares against, so
				// the feature reads as unset afterwards.
				setDependentOccurrenceNumber(0);
				return;
			case 1:
				setSourceOccurrenceNumber(0);
				return;
			case 2:
				getValueConstraints().clear();
				return;
			case 3:
				setDependent((MRBaseModelElement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return dependentOccurrenceNumber != 0;
			case 1:
				return sourceOccurrenceNumber != 0;
			case 2:
				return valueConstraints != null && !valueConstraints.isEmpty();
			case 3:
				// Tests the raw field, so an unresolved proxy still counts as set.
				return dependent != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //MRRuleSchemaLevelConstraintsImpl
