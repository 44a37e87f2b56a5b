/*
 * EMF implementation of the batch data streams element: a lazily created containment list of
 * BdsType children under feature 0 and a timeout string under feature 1. The typed accessors and
 * the reflective eGet, eSet, eUnset and eIsSet methods all switch on these two IDs and pass any
 * other ID to EObjectImpl, so the numbering must stay the same in every method.
 */
package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class BatchDataStreamsTypeImpl extends EObjectImpl implements BatchDataStreamsType {

	// feature IDs: 0 = bds, 1 = timeout

	protected EList<BdsType> bds;

	protected static final String TIMEOUT_EDEFAULT = null;

	protected String timeout = TIMEOUT_EDEFAULT;
	 
	protected BatchDataStreamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return xJCLPackage.Literals.BATCH_DATA_STREAMS_TYPE;
	}

	/**
	 * The list is built on first access, so bds stays null until read; it owns its elements and
	 * reports changes under feature ID 0.
	 */
	public EList<BdsType> getBds() {
		if (bds == null) {
			bds = new EObjectContainmentEList<BdsType>(BdsType.class, this, 0);
		}
		return bds;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String newTimeout) {
		String oldTimeout = timeout;
		timeout = newTimeout;
		// Fires only when adapters need it; the event carries old and new values, e.g. null then
		// "30" on the first set.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTimeout, timeout));
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0 :
				// Runs when a contained Bds moves to another container, dropping it from this list
				// without repeating the inverse call.
				return ((InternalEList<?>)getBds()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				return getBds();
			case 1 :
				return getTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				getBds().clear();
				// Replaces the whole list; newValue must be a Collection of BdsType or the cast
				// fails.
				getBds().addAll((Collection<? extends BdsType>)newValue);
				return;
			case 1 :
				setTimeout((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				getBds().clear();
				return;
			case 1 :
				setTimeout(TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				// An empty list counts as unset, so clearing the list and unsetting it look the
				// same.
				return bds != null && !bds.isEmpty();
			case 1 :
				// The default is null, so this reduces to timeout != null.
				return TIMEOUT_EDEFAULT == null ? timeout != null : !TIMEOUT_EDEFAULT.equals(timeout);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (timeout: ");
		result.append(timeout);
		result.append(')');
		return result.toString();
	}

}
