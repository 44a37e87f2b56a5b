/*
 * Holds two optional references, in and set, each owned by this object as a containment child, on
 * top of the allocate options it extends. Each setter detaches the old child, attaches the new
 * one, stores the field through its basicSet method and then dispatches all collected
 * notifications at once. The reflective switches send the two feature IDs to these methods and
 * pass any other ID to the superclass. eInverseRemove clears a field when its child is taken away
 * by another container.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.BasedAllocateOptions;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BasedAllocateOptions</b></em>'.
 */
public class BasedAllocateOptionsImpl extends AllocateOptionsImpl implements BasedAllocateOptions {
	protected Reference in;
	protected Reference set;

	protected BasedAllocateOptionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.BASED_ALLOCATE_OPTIONS;
	}

	public Reference getIn() {
		return in;
	}

	/**
	 * Stores the value without touching the child's container and appends a SET notification to
	 * the chain, or starts the chain when msgs is null; callers must dispatch the returned chain
	 * or pass it on.
	 */
	public NotificationChain basicSetIn(Reference newIn, NotificationChain msgs) {
		Reference oldIn = in;
		in = newIn;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BASED_ALLOCATE_OPTIONS__IN, oldIn, newIn);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setIn(Reference newIn) {
		// Same-object assignment skips the inverse calls and only notifies, with old and new both
		// equal to the current value.
		if (newIn != in) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached; EOPPOSITE_FEATURE_BASE
			// minus the feature ID tells the child which containment slot of this object it is
			// leaving or joining.
			if (in != null)
				msgs = ((InternalEObject) in).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BASED_ALLOCATE_OPTIONS__IN, null, msgs);
			if (newIn != null)
				msgs = ((InternalEObject) newIn).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BASED_ALLOCATE_OPTIONS__IN, null, msgs);
			msgs = basicSetIn(newIn, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BASED_ALLOCATE_OPTIONS__IN, newIn, newIn));
	}

	public Reference getSet() {
		return set;
	}

	public NotificationChain basicSetSet(Reference newSet, NotificationChain msgs) {
		Reference oldSet = set;
		set = newSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BASED_ALLOCATE_OPTIONS__SET, oldSet, newSet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSet(Reference newSet) {
		if (newSet != set) {
			NotificationChain msgs = null;
			if (set != null)
				msgs = ((InternalEObject) set).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BASED_ALLOCATE_OPTIONS__SET, null, msgs);
			if (newSet != null)
				msgs = ((InternalEObject) newSet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BASED_ALLOCATE_OPTIONS__SET, null, msgs);
			msgs = basicSetSet(newSet, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BASED_ALLOCATE_OPTIONS__SET, newSet, newSet));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.BASED_ALLOCATE_OPTIONS__IN:
			// The child is leaving through its own container change, so only this side's field is
			// cleared, with no further inverse call.
			return basicSetIn(null, msgs);
		case PLIPackage.BASED_ALLOCATE_OPTIONS__SET:
			return basicSetSet(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.BASED_ALLOCATE_OPTIONS__IN:
			return getIn();
		case PLIPackage.BASED_ALLOCATE_OPTIONS__SET:
			return getSet();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.BASED_ALLOCATE_OPTIONS__IN:
			setIn((Reference) newValue);
			return;
		case PLIPackage.BASED_ALLOCATE_OPTIONS__SET:
			setSet((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.BASED_ALLOCATE_OPTIONS__IN:
			setIn((Reference) null);
			return;
		case PLIPackage.BASED_ALLOCATE_OPTIONS__SET:
			setSet((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.BASED_ALLOCATE_OPTIONS__IN:
			// Null means unset for both references; they have no other default value.
			return in != null;
		case PLIPackage.BASED_ALLOCATE_OPTIONS__SET:
			return set != null;
		}
		return super.eIsSet(featureID);
	}

} //BasedAllocateOptionsImpl
