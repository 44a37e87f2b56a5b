/*
 * Extends the abstract development connection model object with one string feature, name, in the
 * same pattern: a notifying setter plus reflective eGet, eSet, eUnset and eIsSet. These handle the
 * name ID and pass every other ID, id included, up to DevelopmentConnectionImpl. eStaticClass ties
 * instances to the RSC_LIVE_CONNECTION class.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RscLiveConnection</b></em>': a live database connection (feature 1: name).
 */
public class RscLiveConnectionImpl extends DevelopmentConnectionImpl implements RscLiveConnection {
	protected static final String RSC_LIVE_CONNECTION__NAME_EDEFAULT = null;

	protected String name = RSC_LIVE_CONNECTION__NAME_EDEFAULT;

	protected RscLiveConnectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.RSC_LIVE_CONNECTION;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The field changes even to an equal value, and a notification is sent only when listeners
		// are present.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.RSC_LIVE_CONNECTION__NAME, oldName, name));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConnectionsPackage.RSC_LIVE_CONNECTION__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConnectionsPackage.RSC_LIVE_CONNECTION__NAME:
				// The cast takes a String or null; any other type throws ClassCastException.
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.RSC_LIVE_CONNECTION__NAME:
				setName(RSC_LIVE_CONNECTION__NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.RSC_LIVE_CONNECTION__NAME:
				// With a null default, name counts as set exactly when it is non-null, so
				// setName(null) acts like eUnset.
				return RSC_LIVE_CONNECTION__NAME_EDEFAULT == null ? name != null : !RSC_LIVE_CONNECTION__NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// The superclass text already holds the id, so id a and name b end as "(id: a) (name: b)".
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
