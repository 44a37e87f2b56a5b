/*
 * Holds five optional child objects of an event-point data query: identity, correlation, sequence,
 * filter and unit-of-work. Each is an EMF containment reference, reachable through typed accessors
 * and through the reflective eGet, eSet, eUnset and eIsSet switches. A public setter detaches the
 * old child and attaches the new one through eInverseRemove and eInverseAdd, then calls the
 * matching basicSet method, which swaps the field and queues a SET notification. Feature IDs 0 to
 * 4 follow field order and must match across every switch, the notification constructors and the
 * EOPPOSITE_FEATURE_BASE offsets.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventCorrelationType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventPointDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventSequenceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.QueryType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EventPointDataQueryTypeImpl extends EObjectImpl implements EventPointDataQueryType {
	/**
	 * Feature 0, and the following fields are features 1 to 4 in declaration order; null means
	 * absent, which is exactly what eIsSet tests.
	 */
	protected EventIdentityType1 eventIdentity;
	protected EventCorrelationType eventCorrelation;
	protected EventSequenceType eventSequence;
	protected QueryType eventFilter;
	protected EventUOWType1 eventUOW;

	protected EventPointDataQueryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to their EClass in the package metadata, against which the feature IDs
		// used below are numbered.
		return ProfilePackage.Literals.EVENT_POINT_DATA_QUERY_TYPE;
	}

	public EventIdentityType1 getEventIdentity() {
		return eventIdentity;
	}

	/**
	 * Low-level swap used by the setter and by eInverseRemove; it changes only this field and
	 * never calls the child back. When listeners are attached it builds a feature-0 SET
	 * notification and either starts a chain (msgs null) or appends to the given one, returning
	 * the chain so the caller dispatches it once.
	 */
	public NotificationChain basicSetEventIdentity(EventIdentityType1 newEventIdentity, NotificationChain msgs) {
		EventIdentityType1 oldEventIdentity = eventIdentity;
		eventIdentity = newEventIdentity;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldEventIdentity, newEventIdentity);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a different object the order is: old child drops its container link, new child links to
	 * this object, then the field is swapped, and every notification gathered on the way is
	 * dispatched together. Passing the current object again skips all of that and, if listeners
	 * exist, sends a SET whose old and new values are the same.
	 */
	public void setEventIdentity(EventIdentityType1 newEventIdentity) {
		if (newEventIdentity != eventIdentity) {
			NotificationChain msgs = null;
			if (eventIdentity != null)
				msgs = ((InternalEObject)eventIdentity).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newEventIdentity != null)
				msgs = ((InternalEObject)newEventIdentity).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetEventIdentity(newEventIdentity, msgs);
			// msgs stays null when neither child nor this object produced a notification, so there
			// is nothing to send.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newEventIdentity, newEventIdentity));
	}

	public EventCorrelationType getEventCorrelation() {
		return eventCorrelation;
	}

	public NotificationChain basicSetEventCorrelation(EventCorrelationType newEventCorrelation, NotificationChain msgs) {
		EventCorrelationType oldEventCorrelation = eventCorrelation;
		eventCorrelation = newEventCorrelation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldEventCorrelation, newEventCorrelation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same three steps and dispatch as setEventIdentity, using feature ID 1 in the offset and the
	 * notifications.
	 */
	public void setEventCorrelation(EventCorrelationType newEventCorrelation) {
		if (newEventCorrelation != eventCorrelation) {
			NotificationChain msgs = null;
			if (eventCorrelation != null)
				msgs = ((InternalEObject)eventCorrelation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newEventCorrelation != null)
				msgs = ((InternalEObject)newEventCorrelation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetEventCorrelation(newEventCorrelation, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newEventCorrelation, newEventCorrelation));
	}

	public EventSequenceType getEventSequence() {
		return eventSequence;
	}

	public NotificationChain basicSetEventSequence(EventSequenceType newEventSequence, NotificationChain msgs) {
		EventSequenceType oldEventSequence = eventSequence;
		eventSequence = newEventSequence;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldEventSequence, newEventSequence);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same pattern with feature ID 2.
	 */
	public void setEventSequence(EventSequenceType newEventSequence) {
		if (newEventSequence != eventSequence) {
			NotificationChain msgs = null;
			if (eventSequence != null)
				msgs = ((InternalEObject)eventSequence).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newEventSequence != null)
				msgs = ((InternalEObject)newEventSequence).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetEventSequence(newEventSequence, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newEventSequence, newEventSequence));
	}

	public QueryType getEventFilter() {
		return eventFilter;
	}

	public NotificationChain basicSetEventFilter(QueryType newEventFilter, NotificationChain msgs) {
		QueryType oldEventFilter = eventFilter;
		eventFilter = newEventFilter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldEventFilter, newEventFilter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same pattern with feature ID 3.
	 */
	public void setEventFilter(QueryType newEventFilter) {
		if (newEventFilter != eventFilter) {
			NotificationChain msgs = null;
			if (eventFilter != null)
				msgs = ((InternalEObject)eventFilter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newEventFilter != null)
				msgs = ((InternalEObject)newEventFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetEventFilter(newEventFilter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newEventFilter, newEventFilter));
	}

	public EventUOWType1 getEventUOW() {
		return eventUOW;
	}

	public NotificationChain basicSetEventUOW(EventUOWType1 newEventUOW, NotificationChain msgs) {
		EventUOWType1 oldEventUOW = eventUOW;
		eventUOW = newEventUOW;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldEventUOW, newEventUOW);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same pattern with feature ID 4.
	 */
	public void setEventUOW(EventUOWType1 newEventUOW) {
		if (newEventUOW != eventUOW) {
			NotificationChain msgs = null;
			if (eventUOW != null)
				msgs = ((InternalEObject)eventUOW).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newEventUOW != null)
				msgs = ((InternalEObject)newEventUOW).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetEventUOW(newEventUOW, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newEventUOW, newEventUOW));
	}

	/**
	 * Called when a contained child is detached from this object; the feature ID picks which field
	 * to clear. basicSet with null clears it without calling back into the child, which is already
	 * running its own detach. IDs outside 0 to 4 go to EObjectImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetEventIdentity(null, msgs);
			case 1:
				return basicSetEventCorrelation(null, msgs);
			case 2:
				return basicSetEventSequence(null, msgs);
			case 3:
				return basicSetEventFilter(null, msgs);
			case 4:
				return basicSetEventUOW(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getEventIdentity();
			case 1:
				return getEventCorrelation();
			case 2:
				return getEventSequence();
			case 3:
				return getEventFilter();
			case 4:
				return getEventUOW();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setEventIdentity((EventIdentityType1)newValue);
				return;
			case 1:
				setEventCorrelation((EventCorrelationType)newValue);
				return;
			case 2:
				setEventSequence((EventSequenceType)newValue);
				return;
			case 3:
				setEventFilter((QueryType)newValue);
				return;
			case 4:
				setEventUOW((EventUOWType1)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setEventIdentity((EventIdentityType1)null);
				return;
			case 1:
				setEventCorrelation((EventCorrelationType)null);
				return;
			case 2:
				setEventSequence((EventSequenceType)null);
				return;
			case 3:
				setEventFilter((QueryType)null);
				return;
			case 4:
				setEventUOW((EventUOWType1)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return eventIdentity != null;
			case 1:
				return eventCorrelation != null;
			case 2:
				return eventSequence != null;
			case 3:
				return eventFilter != null;
			case 4:
				return eventUOW != null;
		}
		return super.eIsSet(featureID);
	}

} //EventPointDataQueryTypeImpl
