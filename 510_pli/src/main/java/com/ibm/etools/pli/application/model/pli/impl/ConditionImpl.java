/*
 * Models a condition node with two features: an enumerated condition name that always holds a
 * value, and an optional contained reference. The name is a plain attribute, set with a single
 * notification. The reference uses the containment setter pattern: the old child is detached, the
 * new one attached, and notifications are batched and dispatched together. The reflective methods
 * map both feature IDs onto these accessors and hand any other ID to PLINodeImpl. toString appends
 * the name for non-proxy objects.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionName;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Condition</b></em>'.
 */
public class ConditionImpl extends PLINodeImpl implements Condition {
	/**
	 * Serves as the initial value, as the value eUnset restores, and as the value that eIsSet
	 * treats as unset.
	 */
	protected static final ConditionName CONDITION_NAME_EDEFAULT = ConditionName.CONVERSION;
	protected ConditionName conditionName = CONDITION_NAME_EDEFAULT;
	protected Reference reference;

	protected ConditionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CONDITION;
	}

	public ConditionName getConditionName() {
		return conditionName;
	}

	public void setConditionName(ConditionName newConditionName) {
		ConditionName oldConditionName = conditionName;
		// Null input is mapped to the default, so the field is never null; for example,
		// setConditionName(null) stores CONVERSION and notifies with that as the new value.
		conditionName = newConditionName == null ? CONDITION_NAME_EDEFAULT : newConditionName;
		// Unlike the reference setter, this sends one plain notification carrying the old and new
		// names, even when they are the same constant.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.CONDITION__CONDITION_NAME, oldConditionName, conditionName));
	}

	public Reference getReference() {
		return reference;
	}

	/**
	 * Changes only the field and records a SET notification in msgs, or starts the chain with it;
	 * container links must already be handled and the caller dispatches.
	 */
	public NotificationChain basicSetReference(Reference newReference, NotificationChain msgs) {
		Reference oldReference = reference;
		reference = newReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.CONDITION__REFERENCE, oldReference, newReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setReference(Reference newReference) {
		// A different reference object triggers detach of the old child and attach of the new one
		// before the field is stored.
		if (newReference != reference) {
			NotificationChain msgs = null;
			if (reference != null)
				msgs = ((InternalEObject) reference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.CONDITION__REFERENCE, null, msgs);
			if (newReference != null)
				msgs = ((InternalEObject) newReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.CONDITION__REFERENCE, null, msgs);
			msgs = basicSetReference(newReference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.CONDITION__REFERENCE, newReference, newReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.CONDITION__REFERENCE:
			// The reference has already been removed from this container elsewhere, so only the
			// field is nulled, without another inverse call.
			return basicSetReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.CONDITION__CONDITION_NAME:
			return getConditionName();
		case PLIPackage.CONDITION__REFERENCE:
			return getReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.CONDITION__CONDITION_NAME:
			setConditionName((ConditionName) newValue);
			return;
		case PLIPackage.CONDITION__REFERENCE:
			setReference((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.CONDITION__CONDITION_NAME:
			// Restores the default through the setter, so listeners are notified of the change
			// back to CONVERSION.
			setConditionName(CONDITION_NAME_EDEFAULT);
			return;
		case PLIPackage.CONDITION__REFERENCE:
			setReference((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.CONDITION__CONDITION_NAME:
			// Compares by identity with the default, so explicitly setting CONVERSION still reads
			// as unset.
			return conditionName != CONDITION_NAME_EDEFAULT;
		case PLIPackage.CONDITION__REFERENCE:
			return reference != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies fall back to the base text; otherwise the result ends like " (conditionName:
		// CONVERSION)".
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (conditionName: ");
		result.append(conditionName);
		result.append(')');
		return result.toString();
	}

} //ConditionImpl
