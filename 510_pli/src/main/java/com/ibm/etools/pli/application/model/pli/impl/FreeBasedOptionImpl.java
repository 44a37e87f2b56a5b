/*
 * Model node for a free option that adds a contained Reference called in on top of the variable
 * reference it inherits from FreeOptionImpl. The typed setter setIn keeps the containment link
 * consistent from both sides: it first calls the inverse hooks of the old and new child, then
 * basicSetIn stores the field and queues the change notification. The reflective eGet, eSet,
 * eUnset, eIsSet and eInverseRemove switches send the IN feature id to these accessors and pass
 * every other id up to FreeOptionImpl, so typed and reflective access share one field.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FreeBasedOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FreeBasedOption</b></em>'.
 */
public class FreeBasedOptionImpl extends FreeOptionImpl implements FreeBasedOption {
	/**
	 * Contained child; null means unset, and eIsSet reports exactly that.
	 */
	protected Reference in;

	protected FreeBasedOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FREE_BASED_OPTION;
	}

	public Reference getIn() {
		return in;
	}

	/**
	 * Assigns without touching the child, then adds a SET notification to msgs, or makes it the
	 * chain when msgs is null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetIn(Reference newIn, NotificationChain msgs) {
		Reference oldIn = in;
		in = newIn;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FREE_BASED_OPTION__IN, oldIn, newIn);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Swapping children detaches the old one and attaches the new one through EMF's containment
	 * hooks, which also takes the new child out of any earlier container, before the field changes
	 * and one combined dispatch fires; setting the same object only sends a touch notification
	 * with equal old and new values.
	 */
	public void setIn(Reference newIn) {
		if (newIn != in) {
			NotificationChain msgs = null;
			if (in != null)
				msgs = ((InternalEObject) in).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FREE_BASED_OPTION__IN, null, msgs);
			if (newIn != null)
				msgs = ((InternalEObject) newIn).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FREE_BASED_OPTION__IN, null, msgs);
			msgs = basicSetIn(newIn, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FREE_BASED_OPTION__IN, newIn, newIn));
	}

	/**
	 * Called back by the child when it leaves this container, so only the field is cleared here,
	 * with no further inverse calls.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FREE_BASED_OPTION__IN:
			return basicSetIn(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FREE_BASED_OPTION__IN:
			return getIn();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FREE_BASED_OPTION__IN:
			setIn((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FREE_BASED_OPTION__IN:
			// Unsetting goes through setIn so the current child is detached as well.
			setIn((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FREE_BASED_OPTION__IN:
			return in != null;
		}
		return super.eIsSet(featureID);
	}

} //FreeBasedOptionImpl
