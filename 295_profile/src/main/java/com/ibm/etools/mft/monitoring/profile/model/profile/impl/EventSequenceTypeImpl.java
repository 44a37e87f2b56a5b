/*
 * Holds one unsettable enumerated name for an event sequence, defaulting to CREATION_TIME, plus a
 * flag recording whether it was explicitly set. eIsSet, eUnset and toString use that flag to tell
 * an explicitly stored default from an unset value.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventSequenceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.NameType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EventSequenceTypeImpl extends EObjectImpl implements EventSequenceType {
	protected static final NameType NAME_EDEFAULT = NameType.CREATION_TIME;
	protected NameType name = NAME_EDEFAULT;
	/**
	 * True after any setName call, even one storing the default; only unsetName clears it.
	 */
	protected boolean nameESet;

	protected EventSequenceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.EVENT_SEQUENCE_TYPE;
	}

	public NameType getName() {
		return name;
	}

	public void setName(NameType newName) {
		NameType oldName = name;
		// null is never stored: setName(null) on a new object keeps CREATION_TIME yet sets
		// nameESet, and the notification goes from CREATION_TIME to CREATION_TIME with a set-state
		// change.
		name = newName == null ? NAME_EDEFAULT : newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		NameType oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((NameType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetName();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetName();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		// Prints <unset> when the flag is false, even though name then holds the default.
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //EventSequenceTypeImpl
