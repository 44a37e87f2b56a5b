/*
 * Models an event-correlation element holding three optional transaction-ID queries: local, parent
 * and global (feature IDs 0, 1 and 2). Each is a single owned reference and follows the same
 * protocol. The public setter detaches the old child and attaches the new one through inverse
 * calls, then the basic setter swaps the field and records a notification. Everything gathered is
 * dispatched once at the end. The reflective methods route each feature ID to these accessors.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventCorrelationType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.TransactionIdQueryType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EventCorrelationTypeImpl extends EObjectImpl implements EventCorrelationType {

	/**
	 * Each of the three fields stays null until set, and null means the feature is unset.
	 */
	protected TransactionIdQueryType localTransactionId;

	protected TransactionIdQueryType parentTransactionId;

	protected TransactionIdQueryType globalTransactionId;

	protected EventCorrelationTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProfilePackage.Literals.EVENT_CORRELATION_TYPE;
	}

	public TransactionIdQueryType getLocalTransactionId() {
		return localTransactionId;
	}

	/**
	 * Swaps the field without touching the child objects and returns the notification chain. If no
	 * chain was passed, the new notification becomes the chain. Callers such as
	 * setLocalTransactionId or eInverseRemove decide when to dispatch it.
	 */
	public NotificationChain basicSetLocalTransactionId(TransactionIdQueryType newLocalTransactionId, NotificationChain msgs) {
		TransactionIdQueryType oldLocalTransactionId = localTransactionId;
		localTransactionId = newLocalTransactionId;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldLocalTransactionId, newLocalTransactionId);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Identity comparison: setting the same instance again changes nothing and only sends a touch
	 * notification whose old and new values are equal, if anyone listens.
	 */
	public void setLocalTransactionId(TransactionIdQueryType newLocalTransactionId) {
		if (newLocalTransactionId != localTransactionId) {
			NotificationChain msgs = null;
			// Child calls use -1 minus the feature ID (local -1, parent -2, global -3). That is
			// EMF's encoding for a containing reference with no opposite, and it lets the child
			// update its container link.
			if (localTransactionId != null)
				msgs = ((InternalEObject)localTransactionId).eInverseRemove(this, -1, null, msgs);
			if (newLocalTransactionId != null)
				msgs = ((InternalEObject)newLocalTransactionId).eInverseAdd(this, -1, null, msgs);
			// The field is updated only after both children have been informed, so all resulting
			// notifications travel in one chain.
			msgs = basicSetLocalTransactionId(newLocalTransactionId, msgs);
			// Nothing is sent until this point, so listeners see the new child and the old child's
			// detachment together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newLocalTransactionId, newLocalTransactionId));
	}

	public TransactionIdQueryType getParentTransactionId() {
		return parentTransactionId;
	}

	public NotificationChain basicSetParentTransactionId(TransactionIdQueryType newParentTransactionId, NotificationChain msgs) {
		TransactionIdQueryType oldParentTransactionId = parentTransactionId;
		parentTransactionId = newParentTransactionId;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldParentTransactionId, newParentTransactionId);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as the local reference, using feature 1 and the inverse ID -2.
	 */
	public void setParentTransactionId(TransactionIdQueryType newParentTransactionId) {
		if (newParentTransactionId != parentTransactionId) {
			NotificationChain msgs = null;
			if (parentTransactionId != null)
				msgs = ((InternalEObject)parentTransactionId).eInverseRemove(this, -2, null, msgs);
			if (newParentTransactionId != null)
				msgs = ((InternalEObject)newParentTransactionId).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetParentTransactionId(newParentTransactionId, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newParentTransactionId, newParentTransactionId));
	}

	public TransactionIdQueryType getGlobalTransactionId() {
		return globalTransactionId;
	}

	public NotificationChain basicSetGlobalTransactionId(TransactionIdQueryType newGlobalTransactionId, NotificationChain msgs) {
		TransactionIdQueryType oldGlobalTransactionId = globalTransactionId;
		globalTransactionId = newGlobalTransactionId;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldGlobalTransactionId, newGlobalTransactionId);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol again, using feature 2 and the inverse ID -3.
	 */
	public void setGlobalTransactionId(TransactionIdQueryType newGlobalTransactionId) {
		if (newGlobalTransactionId != globalTransactionId) {
			NotificationChain msgs = null;
			if (globalTransactionId != null)
				msgs = ((InternalEObject)globalTransactionId).eInverseRemove(this, -3, null, msgs);
			if (newGlobalTransactionId != null)
				msgs = ((InternalEObject)newGlobalTransactionId).eInverseAdd(this, -3, null, msgs);
			msgs = basicSetGlobalTransactionId(newGlobalTransactionId, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newGlobalTransactionId, newGlobalTransactionId));
	}

	/**
	 * Called when a child leaves this object, for example when it is moved elsewhere. Only the
	 * field is cleared here, without calling back into the child, to avoid recursion.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetLocalTransactionId(null, msgs);
			case 1:
				return basicSetParentTransactionId(null, msgs);
			case 2:
				return basicSetGlobalTransactionId(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType are ignored for these plain references, so the stored object is always
	 * returned as it is.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLocalTransactionId();
			case 1:
				return getParentTransactionId();
			case 2:
				return getGlobalTransactionId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setLocalTransactionId((TransactionIdQueryType)newValue);
				return;
			case 1:
				setParentTransactionId((TransactionIdQueryType)newValue);
				return;
			case 2:
				setGlobalTransactionId((TransactionIdQueryType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting is a normal set to null, so the old child is detached and notifications fire as
	 * usual.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setLocalTransactionId((TransactionIdQueryType)null);
				return;
			case 1:
				setParentTransactionId((TransactionIdQueryType)null);
				return;
			case 2:
				setGlobalTransactionId((TransactionIdQueryType)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Set simply means non-null; there is no separate default value to compare against.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return localTransactionId != null;
			case 1:
				return parentTransactionId != null;
			case 2:
				return globalTransactionId != null;
		}
		return super.eIsSet(featureID);
	}
}
