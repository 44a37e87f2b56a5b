/*
 * EMF model object WorkManager of the WebSphere extensions, with one string feature, value, that
 * defaults to null. The setter stores the value and notifies listeners with a SET carrying the old
 * and new values. The reflective eGet, eSet, eUnset and eIsSet map the value feature ID to these
 * accessors and hand every other ID to EObjectImpl.
 */
package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WorkManager;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object '<em><b>WorkManager</b></em>'.
 */
public class WorkManagerImpl extends EObjectImpl implements WorkManager {

	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected WorkManagerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WASPackage.Literals.WORK_MANAGER;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// No event object is built unless eNotificationRequired reports listeners.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.WORK_MANAGER__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case WASPackage.WORK_MANAGER__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case WASPackage.WORK_MANAGER__VALUE:
				setValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case WASPackage.WORK_MANAGER__VALUE:
				// Unset writes null through the setter, so it also notifies and makes eIsSet false
				// again.
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case WASPackage.WORK_MANAGER__VALUE:
				// With a null default this reduces to value != null, so any non-null value,
				// whatever its content, counts as set.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only EObjectImpl's form; otherwise the value is appended, so "wm1" gives
		// a suffix " (value: wm1)" and null gives " (value: null)".
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

}
