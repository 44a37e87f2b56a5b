/*
 * Implements the EMF model object for a key-from data transmission option. Its single feature (ID
 * 7) is a contained Expression for the key. setKeyFrom detaches the old expression and attaches
 * the new one through inverse calls encoded as -8, stores it with basicSetKeyFrom, and dispatches
 * one notification chain. Passing the object already held skips the container work and only sends
 * a SET with equal old and new values. The reflective methods handle ID 7 and pass other IDs to
 * DataTransmissionOptionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.KeyFromOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Key From Option</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.KeyFromOptionImpl#getKeyFrom <em>Key From</em>}</li>
 * </ul>
 * Feature ID 7 is the key from expression.
 */
public class KeyFromOptionImpl extends DataTransmissionOptionImpl implements KeyFromOption {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved.  "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getKeyFrom() <em>Key From</em>}' containment reference.
	 * 
	 * @see #getKeyFrom()
	 */
	protected Expression keyFrom;

	protected KeyFromOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.KEY_FROM_OPTION;
	}

	@Override
	public Expression getKeyFrom() {
		return keyFrom;
	}

	/**
	 * Updates only the field. The SET notification is returned as the chain when msgs is null, and
	 * otherwise added to msgs for the caller to dispatch.
	 */
	public NotificationChain basicSetKeyFrom(Expression newKeyFrom, NotificationChain msgs) {
		Object msgs1 = msgs;
		Expression oldKeyFrom = keyFrom;
		keyFrom = newKeyFrom;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					7, oldKeyFrom, newKeyFrom);
			if (msgs1 == null) {
				msgs1 = notification;
			}
			else {
				((NotificationChain) msgs1).add(notification);
			}
		}
		return (NotificationChain) msgs1;
	}

	@Override
	public void setKeyFrom(Expression newKeyFrom) {
		// The comparison is by identity, so an equal but distinct expression is still treated as a
		// replacement.
		if (newKeyFrom != keyFrom) {
			NotificationChain msgs = null;
			if (keyFrom != null) {
				// The value -8 is -1 minus feature ID 7. Releasing the old key expression clears
				// its container link.
				msgs = ((InternalEObject) keyFrom).eInverseRemove(this, -8, null,
						msgs);
			}
			if (newKeyFrom != null) {
				// Attaching makes this option the new expression's container, after EMF removes it
				// from any previous container.
				msgs = ((InternalEObject) newKeyFrom).eInverseAdd(this, -8, null,
						msgs);
			}
			msgs = basicSetKeyFrom(newKeyFrom, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		}
		else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newKeyFrom,
					newKeyFrom));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Runs when the key expression is removed from this option from the child's side.
				// The field becomes null without a call back into the child.
				return basicSetKeyFrom(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getKeyFrom();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setKeyFrom((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setKeyFrom((Expression) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// The key counts as set only while an expression is present, so after eUnset this
				// returns false.
				return keyFrom != null;
		}
		return super.eIsSet(featureID);
	}

} // KeyFromOptionImpl
