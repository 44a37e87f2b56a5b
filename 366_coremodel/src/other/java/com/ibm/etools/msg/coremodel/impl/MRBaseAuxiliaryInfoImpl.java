/*
 * Holds two optional timestamp strings, creation and last modified, as an EMF object with change
 * notification. Each setter stores the new value and, only when listeners need it, sends a SET
 * notification carrying the old and new values under feature index 0 or 1. The reflective eGet,
 * eSet, eUnset and eIsSet methods dispatch on those same indexes and fall back to EObjectImpl for
 * any other index. The indexes must therefore stay in step across all of these methods.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MRBaseAuxiliaryInfoImpl extends EObjectImpl implements MRBaseAuxiliaryInfo {
	/**
	 * The default is null, so an unset timestamp reads as null and eIsSet counts any non-null
	 * value as set.
	 */
	protected static final String CREATION_TIMESTAMP_EDEFAULT = null;

	protected String creationTimestamp = CREATION_TIMESTAMP_EDEFAULT;

	protected static final String LAST_MODIFIED_TIMESTAMP_EDEFAULT = null;

	protected String lastModifiedTimestamp = LAST_MODIFIED_TIMESTAMP_EDEFAULT;

	protected MRBaseAuxiliaryInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_BASE_AUXILIARY_INFO;
	}

	public String getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(String newCreationTimestamp) {
		String oldCreationTimestamp = creationTimestamp;
		creationTimestamp = newCreationTimestamp;
		// The old value is captured before the assignment so the notification can report it, and
		// no event is built when nothing listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCreationTimestamp, creationTimestamp));
	}

	public String getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public void setLastModifiedTimestamp(String newLastModifiedTimestamp) {
		String oldLastModifiedTimestamp = lastModifiedTimestamp;
		lastModifiedTimestamp = newLastModifiedTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLastModifiedTimestamp, lastModifiedTimestamp));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCreationTimestamp();
			case 1:
				return getLastModifiedTimestamp();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The cast throws ClassCastException for a value that is not a String.
				setCreationTimestamp((String) newValue);
				return;
			case 1:
				setLastModifiedTimestamp((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset restores the null default through the setter, so listeners still receive a SET event.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setCreationTimestamp(CREATION_TIMESTAMP_EDEFAULT);
				return;
			case 1:
				setLastModifiedTimestamp(LAST_MODIFIED_TIMESTAMP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return CREATION_TIMESTAMP_EDEFAULT == null ? creationTimestamp != null : !CREATION_TIMESTAMP_EDEFAULT.equals(creationTimestamp);
			case 1:
				return LAST_MODIFIED_TIMESTAMP_EDEFAULT == null ? lastModifiedTimestamp != null : !LAST_MODIFIED_TIMESTAMP_EDEFAULT.equals(lastModifiedTimestamp);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints just the base form, without the timestamp fields.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (creationTimestamp: ");
		result.append(creationTimestamp);
		result.append(", lastModifiedTimestamp: ");
		result.append(lastModifiedTimestamp);
		result.append(')');
		return result.toString();
	}
} // MRBaseAuxiliaryInfoImpl
