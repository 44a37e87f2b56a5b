/*
 * Holds one contained Expression as the key of a data transmission option and connects it to EMF
 * reflective access. setKey performs the containment handshake with the old and new expressions
 * and leaves the field store and notification to basicSetKey. eInverseRemove calls basicSetKey
 * directly when the expression is moved to another container. A null key is the unset state, as
 * eIsSet tests.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>KeyOption</b></em>'.
 */
public class KeyOptionImpl extends DataTransmissionOptionImpl implements KeyOption {
	protected Expression key;

	protected KeyOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.KEY_OPTION;
	}

	public Expression getKey() {
		return key;
	}

	public NotificationChain basicSetKey(Expression newKey, NotificationChain msgs) {
		Expression oldKey = key;
		key = newKey;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.KEY_OPTION__KEY, oldKey, newKey);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setKey(Expression newKey) {
		// Setting the current value again, including null over null, only emits a SET notification
		// with equal old and new values and changes no container links.
		if (newKey != key) {
			NotificationChain msgs = null;
			if (key != null)
				msgs = ((InternalEObject) key).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.KEY_OPTION__KEY, null, msgs);
			if (newKey != null)
				msgs = ((InternalEObject) newKey).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.KEY_OPTION__KEY, null, msgs);
			msgs = basicSetKey(newKey, msgs);
			// msgs collects the notifications from both inverse calls and from basicSetKey, so
			// listeners hear of them only after the field is updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.KEY_OPTION__KEY, newKey, newKey));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.KEY_OPTION__KEY:
			return basicSetKey(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.KEY_OPTION__KEY:
			return getKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.KEY_OPTION__KEY:
			// The cast throws ClassCastException for a value that is not an Expression. A null
			// value is allowed and detaches the current key.
			setKey((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.KEY_OPTION__KEY:
			setKey((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.KEY_OPTION__KEY:
			return key != null;
		}
		return super.eIsSet(featureID);
	}

} //KeyOptionImpl
