/*
 * Adds a source-of-id setting to the common query type, stored with a separate "explicitly set"
 * flag. Passing null to the setter restores the default, and unsetSourceOfId also clears the flag.
 * The reflective methods handle only this feature's ID and pass every other ID to QueryTypeImpl,
 * which serves the inherited features.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.SourceOfIdType;
import com.ibm.etools.mft.monitoring.profile.model.profile.TransactionIdQueryType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object 'TransactionIdQueryType'.
 */
public class TransactionIdQueryTypeImpl extends QueryTypeImpl implements TransactionIdQueryType {
	/**
	 * The default enum value is looked up by its literal; it is used at construction, on set(null)
	 * and on unset.
	 */
	protected static final SourceOfIdType SOURCE_OF_ID_EDEFAULT = SourceOfIdType.get("automatic");
	protected SourceOfIdType sourceOfId = SOURCE_OF_ID_EDEFAULT;
	/**
	 * True after any setSourceOfId call, even one that stores the default; false initially and
	 * after unsetSourceOfId. isSetSourceOfId, eIsSet and toString read it.
	 */
	protected boolean sourceOfIdESet;

	protected TransactionIdQueryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.TRANSACTION_ID_QUERY_TYPE;
	}

	public SourceOfIdType getSourceOfId() {
		return sourceOfId;
	}

	public void setSourceOfId(SourceOfIdType newSourceOfId) {
		SourceOfIdType oldSourceOfId = sourceOfId;
		// For example, setSourceOfId(null) stores the "automatic" value and still marks the
		// feature set, with the last notification argument true if it was unset before.
		sourceOfId = newSourceOfId == null ? SOURCE_OF_ID_EDEFAULT : newSourceOfId;
		boolean oldSourceOfIdESet = sourceOfIdESet;
		sourceOfIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID, oldSourceOfId, sourceOfId, !oldSourceOfIdESet));
	}

	public void unsetSourceOfId() {
		SourceOfIdType oldSourceOfId = sourceOfId;
		boolean oldSourceOfIdESet = sourceOfIdESet;
		sourceOfId = SOURCE_OF_ID_EDEFAULT;
		sourceOfIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProfilePackage.TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID, oldSourceOfId, SOURCE_OF_ID_EDEFAULT, oldSourceOfIdESet));
	}

	public boolean isSetSourceOfId() {
		return sourceOfIdESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID:
				return getSourceOfId();
		}
		// IDs of inherited query features fall through to QueryTypeImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID:
				setSourceOfId((SourceOfIdType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID:
				unsetSourceOfId();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID:
				return isSetSourceOfId();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceOfId: ");
		// The superclass string comes first, so inherited fields print before this one; an unset
		// source prints as "<unset>".
		if (sourceOfIdESet) result.append(sourceOfId); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
