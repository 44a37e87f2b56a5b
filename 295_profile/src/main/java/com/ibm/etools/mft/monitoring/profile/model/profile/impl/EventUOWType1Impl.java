/*
 * Holds one unsettable enumeration attribute, unitOfWork, that defaults to MESSAGE_FLOW, plus a
 * separate flag recording whether it was explicitly set. setUnitOfWork and unsetUnitOfWork keep
 * the value and the flag in step and report both in their notifications. The reflective methods
 * and toString go through the flag, not the value.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'EventUOWType1'.
 */
public class EventUOWType1Impl extends EObjectImpl implements EventUOWType1 {
	protected static final EventUOWType UNIT_OF_WORK_EDEFAULT = EventUOWType.MESSAGE_FLOW;
	protected EventUOWType unitOfWork = UNIT_OF_WORK_EDEFAULT;
	/**
	 * Becomes true on any setUnitOfWork call, even with the default value, and becomes false again
	 * only in unsetUnitOfWork.
	 */
	protected boolean unitOfWorkESet;

	protected EventUOWType1Impl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.EVENT_UOW_TYPE1;
	}

	public EventUOWType getUnitOfWork() {
		return unitOfWork;
	}

	public void setUnitOfWork(EventUOWType newUnitOfWork) {
		EventUOWType oldUnitOfWork = unitOfWork;
		// A null argument is replaced by the default, so the field never holds null.
		// setUnitOfWork(null) still marks the attribute as set.
		unitOfWork = newUnitOfWork == null ? UNIT_OF_WORK_EDEFAULT : newUnitOfWork;
		boolean oldUnitOfWorkESet = unitOfWorkESet;
		unitOfWorkESet = true;
		// The last argument is true only when this call moves the attribute from unset to set,
		// letting listeners tell a first set from a change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.EVENT_UOW_TYPE1__UNIT_OF_WORK, oldUnitOfWork, unitOfWork, !oldUnitOfWorkESet));
	}

	public void unsetUnitOfWork() {
		EventUOWType oldUnitOfWork = unitOfWork;
		boolean oldUnitOfWorkESet = unitOfWorkESet;
		unitOfWork = UNIT_OF_WORK_EDEFAULT;
		unitOfWorkESet = false;
		// Reports the old value, the default as the new value, and whether the attribute had been
		// set before.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProfilePackage.EVENT_UOW_TYPE1__UNIT_OF_WORK, oldUnitOfWork, UNIT_OF_WORK_EDEFAULT, oldUnitOfWorkESet));
	}

	public boolean isSetUnitOfWork() {
		return unitOfWorkESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.EVENT_UOW_TYPE1__UNIT_OF_WORK:
				return getUnitOfWork();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.EVENT_UOW_TYPE1__UNIT_OF_WORK:
				setUnitOfWork((EventUOWType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.EVENT_UOW_TYPE1__UNIT_OF_WORK:
				unsetUnitOfWork();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.EVENT_UOW_TYPE1__UNIT_OF_WORK:
				// Reads the flag, so an explicit MESSAGE_FLOW counts as set while the untouched
				// default does not.
				return isSetUnitOfWork();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (unitOfWork: ");
		// A fresh object prints "(unitOfWork: <unset>)" even though getUnitOfWork returns
		// MESSAGE_FLOW.
		if (unitOfWorkESet) result.append(unitOfWork); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
