/*
 * Holds a model node with two optional contained children, set and key. Changing either child
 * detaches the old one, attaches the new one and fires the collected notifications in one
 * dispatch. The reflective methods route the two feature IDs to these accessors and pass every
 * other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.SetKeyOption;
import com.ibm.etools.pli.application.model.pli.SetOption;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SetOption</b></em>'.
 */
public class SetOptionImpl extends DataTransmissionOptionImpl implements SetOption {
	/**
	 * Contained children; setSet and setKey keep each child's link to this node in step, which a
	 * direct field write skips.
	 */
	protected Reference set;
	protected SetKeyOption key;

	protected SetOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.SET_OPTION;
	}

	public Reference getSet() {
		return set;
	}

	/**
	 * Swaps the field without informing either child, then adds a SET notification to msgs or
	 * starts the chain with it; the caller dispatches the result.
	 */
	public NotificationChain basicSetSet(Reference newSet, NotificationChain msgs) {
		Reference oldSet = set;
		set = newSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.SET_OPTION__SET, oldSet, newSet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old child, attaches the new one, swaps the field, then dispatches once. Setting
	 * the same object again changes nothing but still fires a SET notification with equal old and
	 * new values.
	 */
	public void setSet(Reference newSet) {
		if (newSet != set) {
			NotificationChain msgs = null;
			if (set != null)
				msgs = ((InternalEObject) set).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.SET_OPTION__SET, null, msgs);
			if (newSet != null)
				msgs = ((InternalEObject) newSet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.SET_OPTION__SET, null, msgs);
			msgs = basicSetSet(newSet, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.SET_OPTION__SET, newSet, newSet));
	}

	public SetKeyOption getKey() {
		return key;
	}

	public NotificationChain basicSetKey(SetKeyOption newKey, NotificationChain msgs) {
		SetKeyOption oldKey = key;
		key = newKey;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.SET_OPTION__KEY, oldKey, newKey);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setSet, applied to the key child.
	 */
	public void setKey(SetKeyOption newKey) {
		if (newKey != key) {
			NotificationChain msgs = null;
			if (key != null)
				msgs = ((InternalEObject) key).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.SET_OPTION__KEY, null, msgs);
			if (newKey != null)
				msgs = ((InternalEObject) newKey).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.SET_OPTION__KEY, null, msgs);
			msgs = basicSetKey(newKey, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.SET_OPTION__KEY, newKey, newKey));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.SET_OPTION__SET:
			return basicSetSet(null, msgs);
		case PLIPackage.SET_OPTION__KEY:
			return basicSetKey(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.SET_OPTION__SET:
			return getSet();
		case PLIPackage.SET_OPTION__KEY:
			return getKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.SET_OPTION__SET:
			setSet((Reference) newValue);
			return;
		case PLIPackage.SET_OPTION__KEY:
			setKey((SetKeyOption) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.SET_OPTION__SET:
			setSet((Reference) null);
			return;
		case PLIPackage.SET_OPTION__KEY:
			setKey((SetKeyOption) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.SET_OPTION__SET:
			return set != null;
		case PLIPackage.SET_OPTION__KEY:
			return key != null;
		}
		return super.eIsSet(featureID);
	}

} //SetOptionImpl
