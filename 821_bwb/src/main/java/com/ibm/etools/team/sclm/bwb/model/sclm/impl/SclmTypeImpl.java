/*
 * Holds an SCLM type's name, record length and record format, reachable through typed accessors
 * and through EMF reflection on feature ids 0, 1 and 2 in that order. Setters assign first and
 * send a SET notification with old and new value only when adapters are listening; eUnset reuses
 * them to restore the defaults, and eIsSet compares against those defaults. Other ids go to
 * EObjectImpl.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The model object SclmType (features from id 0 on, in the order SclmPackageImpl creates them).
 */
public class SclmTypeImpl extends EObjectImpl implements SclmType {

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * With 0 as the default, a type whose length is explicitly set to 0 is reported by eIsSet as
	 * unset.
	 */
	protected static final int RECORD_LENGTH_EDEFAULT = 0;

	protected int recordLength = RECORD_LENGTH_EDEFAULT;

	protected static final String RECORD_FORMAT_EDEFAULT = null;

	protected String recordFormat = RECORD_FORMAT_EDEFAULT;

	protected SclmTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_TYPE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String old = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, old, name));
	}

	public int getRecordLength() {
		return recordLength;
	}

	/**
	 * The int values travel in the notification unboxed; changing 80 to 255 reports old 80 and new
	 * 255 under feature id 1.
	 */
	public void setRecordLength(int newRecordLength) {
		int old = recordLength;
		recordLength = newRecordLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, old, recordLength));
	}

	public String getRecordFormat() {
		return recordFormat;
	}

	public void setRecordFormat(String newRecordFormat) {
		String old = recordFormat;
		recordFormat = newRecordFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, old, recordFormat));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getRecordLength();
			case 2:
				return getRecordFormat();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String) newValue);
				return;
			// The Integer is unboxed, so eSet on id 1 needs a non-null Integer; null throws
			// NullPointerException.
			case 1:
				setRecordLength((Integer) newValue);
				return;
			case 2:
				setRecordFormat((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setRecordLength(RECORD_LENGTH_EDEFAULT);
				return;
			case 2:
				setRecordFormat(RECORD_FORMAT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Name and format count as set whenever non-null, since their defaults are null,
				// so an empty string counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return recordLength != RECORD_LENGTH_EDEFAULT;
			case 2:
				return RECORD_FORMAT_EDEFAULT == null ? recordFormat != null : !RECORD_FORMAT_EDEFAULT.equals(recordFormat);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text; otherwise the three fields are appended in
		// feature order.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", recordLength: ");
		result.append(recordLength);
		result.append(", recordFormat: ");
		result.append(recordFormat);
		result.append(')');
		return result.toString();
	}
}
