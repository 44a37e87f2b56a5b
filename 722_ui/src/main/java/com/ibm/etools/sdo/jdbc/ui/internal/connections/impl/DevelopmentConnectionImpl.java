/*
 * Implements an EMF model object with one string feature, id. Its getter and setter back the
 * reflective eGet, eSet, eUnset and eIsSet, each of which switches on the feature ID and passes
 * any other ID to EObjectImpl, so subclasses add their own features the same way. The setter sends
 * a SET notification carrying the old and new values, but only when eNotificationRequired reports
 * listeners.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Development Connection</b></em>' (feature 0: id).
 */
public abstract class DevelopmentConnectionImpl extends EObjectImpl implements DevelopmentConnection {
	/**
	 * Default of id. eUnset restores it and eIsSet compares against it.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected DevelopmentConnectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.DEVELOPMENT_CONNECTION;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.DEVELOPMENT_CONNECTION__ID, oldId, id));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConnectionsPackage.DEVELOPMENT_CONNECTION__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConnectionsPackage.DEVELOPMENT_CONNECTION__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.DEVELOPMENT_CONNECTION__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.DEVELOPMENT_CONNECTION__ID:
				// With a null default, id counts as set exactly when it is non-null, so
				// setId(null) and eUnset leave the same state.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass text, without the id.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
