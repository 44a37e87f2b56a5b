/*
 * Stores a single contained Reference as the keyTo value of a data transmission option and exposes
 * it through typed accessors as well as EMF's reflective, feature-ID-based methods. setKeyTo
 * changes containment on both the old and the new Reference before basicSetKeyTo writes the field.
 * Because an EMF object has one container, a Reference set here is taken from its previous
 * container. Detaching from the other side comes in through eInverseRemove, which clears the field
 * with basicSetKeyTo alone.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.KeyToOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>KeyToOption</b></em>'.
 */
public class KeyToOptionImpl extends DataTransmissionOptionImpl implements KeyToOption {
	protected Reference keyTo;

	protected KeyToOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.KEY_TO_OPTION;
	}

	public Reference getKeyTo() {
		return keyTo;
	}

	/**
	 * Writes the field and, only when listeners exist, adds a SET notification carrying the old
	 * and new values to msgs; nothing is dispatched here.
	 */
	public NotificationChain basicSetKeyTo(Reference newKeyTo, NotificationChain msgs) {
		Reference oldKeyTo = keyTo;
		keyTo = newKeyTo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.KEY_TO_OPTION__KEY_TO, oldKeyTo, newKeyTo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setKeyTo(Reference newKeyTo) {
		// When newKeyTo is the object already held, no inverse calls run and only a SET
		// notification with equal old and new values is sent.
		if (newKeyTo != keyTo) {
			NotificationChain msgs = null;
			if (keyTo != null)
				msgs = ((InternalEObject) keyTo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.KEY_TO_OPTION__KEY_TO, null, msgs);
			if (newKeyTo != null)
				msgs = ((InternalEObject) newKeyTo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.KEY_TO_OPTION__KEY_TO, null, msgs);
			msgs = basicSetKeyTo(newKeyTo, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.KEY_TO_OPTION__KEY_TO, newKeyTo, newKeyTo));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.KEY_TO_OPTION__KEY_TO:
			return basicSetKeyTo(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.KEY_TO_OPTION__KEY_TO:
			return getKeyTo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.KEY_TO_OPTION__KEY_TO:
			setKeyTo((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.KEY_TO_OPTION__KEY_TO:
			setKeyTo((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.KEY_TO_OPTION__KEY_TO:
			// Unset means null, so after eUnset or setKeyTo(null) this reports false.
			return keyTo != null;
		}
		return super.eIsSet(featureID);
	}

} //KeyToOptionImpl
