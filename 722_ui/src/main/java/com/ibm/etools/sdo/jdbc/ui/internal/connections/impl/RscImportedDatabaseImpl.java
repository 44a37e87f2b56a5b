/*
 * Extends the abstract development connection model object with one string feature, xmiLocation,
 * in the same pattern: a notifying setter plus reflective eGet, eSet, eUnset and eIsSet. These
 * handle the xmiLocation ID and pass every other ID, id included, up to DevelopmentConnectionImpl.
 * eStaticClass ties instances to the RSC_IMPORTED_DATABASE class of ConnectionsPackage.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscImportedDatabase;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RscImportedDatabase</b></em>': an imported database model (feature 1: xmiLocation).
 */
public class RscImportedDatabaseImpl extends DevelopmentConnectionImpl implements RscImportedDatabase {
	protected static final String RSC_IMPORTED_DATABASE__XMI_LOCATION_EDEFAULT = null;

	protected String xmiLocation = RSC_IMPORTED_DATABASE__XMI_LOCATION_EDEFAULT;

	/**
	 * Protected, so instances can only be made from this package or by subclasses.
	 */
	protected RscImportedDatabaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.RSC_IMPORTED_DATABASE;
	}

	public String getXmiLocation() {
		return xmiLocation;
	}

	public void setXmiLocation(String newXmiLocation) {
		String oldXmiLocation = xmiLocation;
		xmiLocation = newXmiLocation;
		// The field changes even to an equal value, and a notification is built only when
		// eNotificationRequired reports listeners.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.RSC_IMPORTED_DATABASE__XMI_LOCATION, oldXmiLocation, xmiLocation));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConnectionsPackage.RSC_IMPORTED_DATABASE__XMI_LOCATION:
				return getXmiLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConnectionsPackage.RSC_IMPORTED_DATABASE__XMI_LOCATION:
				// The cast takes a String or null; any other type throws ClassCastException.
				setXmiLocation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.RSC_IMPORTED_DATABASE__XMI_LOCATION:
				setXmiLocation(RSC_IMPORTED_DATABASE__XMI_LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConnectionsPackage.RSC_IMPORTED_DATABASE__XMI_LOCATION:
				// With a null default, the feature counts as set whenever xmiLocation is non-null.
				return RSC_IMPORTED_DATABASE__XMI_LOCATION_EDEFAULT == null ? xmiLocation != null : !RSC_IMPORTED_DATABASE__XMI_LOCATION_EDEFAULT.equals(xmiLocation);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Appends to the superclass text, which already holds the id, so an object with id a and
		// location b ends with "(id: a) (xmiLocation: b)".
		result.append(" (xmiLocation: ");
		result.append(xmiLocation);
		result.append(')');
		return result.toString();
	}
}
