/*
 * Wraps a single owned event-name query, stored as feature ID 0. Its setter follows EMF's
 * containment protocol: detach the old child and attach the new one via inverse calls with ID -1,
 * swap the field, then dispatch the collected notifications once. The reflective methods expose
 * that one feature and pass every other ID to the superclass.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EventIdentityType1Impl extends EObjectImpl implements EventIdentityType1 {

	protected EventIdentityType eventName;

	protected EventIdentityType1Impl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProfilePackage.Literals.EVENT_IDENTITY_TYPE1;
	}

	public EventIdentityType getEventName() {
		return eventName;
	}

	/**
	 * Replaces the field and appends a SET notification to the chain, if listeners exist; the
	 * caller is responsible for dispatching the returned chain.
	 */
	public NotificationChain basicSetEventName(EventIdentityType newEventName, NotificationChain msgs) {
		EventIdentityType oldEventName = eventName;
		eventName = newEventName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldEventName, newEventName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A new instance triggers full child bookkeeping, while the same instance yields only a touch
	 * notification with equal old and new values.
	 */
	public void setEventName(EventIdentityType newEventName) {
		if (newEventName != eventName) {
			NotificationChain msgs = null;
			// -1 is -1 minus feature ID 0, the negative code that tells the child it is held
			// through a reference without an opposite.
			if (eventName != null)
				msgs = ((InternalEObject)eventName).eInverseRemove(this, -1, null, msgs);
			if (newEventName != null)
				msgs = ((InternalEObject)newEventName).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetEventName(newEventName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newEventName, newEventName));
	}

	/**
	 * Clears the field without calling back into the departing child; the child has already
	 * initiated the removal.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetEventName(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getEventName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setEventName((EventIdentityType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setEventName((EventIdentityType)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Unset is the same as null, so eUnset and eIsSet stay in step.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return eventName != null;
		}
		return super.eIsSet(featureID);
	}
}
