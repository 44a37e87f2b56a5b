/*
 * Holds a lower and an upper Bound as two optional contained children. Each setter detaches the
 * previous Bound, attaches the new one, stores it through the matching basicSet method and then
 * dispatches the notifications collected along the way. Reflective access maps the two feature IDs
 * to these methods and passes any other ID to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Bounds</b></em>'.
 */
public class BoundsImpl extends PLINodeImpl implements Bounds {
	/**
	 * Null in either field means that bound is absent; eIsSet and eUnset use null as the only
	 * unset state.
	 */
	protected Bound lowerBound;
	protected Bound upperBound;

	protected BoundsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.BOUNDS;
	}

	public Bound getLowerBound() {
		return lowerBound;
	}

	/**
	 * Stores the field and chains a SET notification, leaving container changes to the caller;
	 * eInverseRemove calls it with null.
	 */
	public NotificationChain basicSetLowerBound(Bound newLowerBound, NotificationChain msgs) {
		Bound oldLowerBound = lowerBound;
		lowerBound = newLowerBound;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BOUNDS__LOWER_BOUND, oldLowerBound, newLowerBound);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLowerBound(Bound newLowerBound) {
		// Reassigning the same Bound only fires a SET with equal old and new values.
		if (newLowerBound != lowerBound) {
			NotificationChain msgs = null;
			if (lowerBound != null)
				msgs = ((InternalEObject) lowerBound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUNDS__LOWER_BOUND, null, msgs);
			// Example: if B is currently the upper bound, setLowerBound(B) makes B leave its old
			// slot first, which reaches eInverseRemove with BOUNDS__UPPER_BOUND and clears
			// upperBound, so one Bound cannot fill both slots.
			if (newLowerBound != null)
				msgs = ((InternalEObject) newLowerBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUNDS__LOWER_BOUND, null, msgs);
			msgs = basicSetLowerBound(newLowerBound, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BOUNDS__LOWER_BOUND, newLowerBound, newLowerBound));
	}

	public Bound getUpperBound() {
		return upperBound;
	}

	public NotificationChain basicSetUpperBound(Bound newUpperBound, NotificationChain msgs) {
		Bound oldUpperBound = upperBound;
		upperBound = newUpperBound;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BOUNDS__UPPER_BOUND, oldUpperBound, newUpperBound);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUpperBound(Bound newUpperBound) {
		// Same sequence as setLowerBound for the upper field; the old Bound is detached before
		// basicSetUpperBound runs, so its notifications join the same chain.
		if (newUpperBound != upperBound) {
			NotificationChain msgs = null;
			if (upperBound != null)
				msgs = ((InternalEObject) upperBound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUNDS__UPPER_BOUND, null, msgs);
			if (newUpperBound != null)
				msgs = ((InternalEObject) newUpperBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUNDS__UPPER_BOUND, null, msgs);
			msgs = basicSetUpperBound(newUpperBound, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BOUNDS__UPPER_BOUND, newUpperBound, newUpperBound));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Clears only the slot the departing Bound occupied, as identified by the feature ID it
		// stored when it was attached.
		case PLIPackage.BOUNDS__LOWER_BOUND:
			return basicSetLowerBound(null, msgs);
		case PLIPackage.BOUNDS__UPPER_BOUND:
			return basicSetUpperBound(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.BOUNDS__LOWER_BOUND:
			return getLowerBound();
		case PLIPackage.BOUNDS__UPPER_BOUND:
			return getUpperBound();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The cast to Bound fails with ClassCastException on any other object type before anything
		// changes.
		switch (featureID) {
		case PLIPackage.BOUNDS__LOWER_BOUND:
			setLowerBound((Bound) newValue);
			return;
		case PLIPackage.BOUNDS__UPPER_BOUND:
			setUpperBound((Bound) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.BOUNDS__LOWER_BOUND:
			setLowerBound((Bound) null);
			return;
		case PLIPackage.BOUNDS__UPPER_BOUND:
			setUpperBound((Bound) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.BOUNDS__LOWER_BOUND:
			return lowerBound != null;
		case PLIPackage.BOUNDS__UPPER_BOUND:
			return upperBound != null;
		}
		return super.eIsSet(featureID);
	}

} //BoundsImpl
