/*
 * Holds ten optional string settings for a connection check as an EMF model object, each in its
 * own field that starts out null. The typed setters store the new value and, when notification is
 * required, send a SET notification with the old value, the new value and an integer feature ID
 * from 0 to 9. The reflective eGet, eSet, eUnset and eIsSet map a feature to those same IDs
 * through eDerivedStructuralFeatureID and call the typed accessors. So the switch cases, the IDs
 * in the notifications and the package's feature order must all agree. Any ID outside 0 to 9 goes
 * to the dynamic handlers of EObjectImpl.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Every value is kept as a String, including the minute, second and enabled settings. Nothing is
 * parsed or range-checked here: whatever text a caller sets is stored and reported unchanged.
 */
public class ConnectionCheckParamsTypeImpl extends EObjectImpl implements ConnectionCheckParamsType {

	/**
	 * Protected, so only code in this package or a subclass can create an instance with new.
	 */
	protected ConnectionCheckParamsTypeImpl() {
		super();
	}

	/**
	 * Gives EMF the metaclass that describes this object's features; the reflective methods below
	 * resolve feature IDs against it.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getConnectionCheckParamsType();
	}

	/**
	 * Every default in this class is null. That is why eIsSet reduces to a non-null test and
	 * eUnset stores null again.
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	protected String tableName = TABLE_NAME_EDEFAULT;

	public String getTableName() {
		return tableName;
	}

	/**
	 * No comparison is made, so a SET notification goes out even when the new value equals the old
	 * one. The literal 0 must stay equal to the tableName case in the reflective switches.
	 */
	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		// eNotificationRequired avoids building a notification when no adapter is attached; the
		// assignment above happens either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTableName, tableName));
	}

	protected static final String CHECK_ON_RESERVE_ENABLED_EDEFAULT = null;

	protected String checkOnReserveEnabled = CHECK_ON_RESERVE_ENABLED_EDEFAULT;

	public String getCheckOnReserveEnabled() {
		return checkOnReserveEnabled;
	}

	/**
	 * Same pattern as setTableName, with feature ID 1; the text is not checked against any boolean
	 * spelling.
	 */
	public void setCheckOnReserveEnabled(String newCheckOnReserveEnabled) {
		String oldCheckOnReserveEnabled = checkOnReserveEnabled;
		checkOnReserveEnabled = newCheckOnReserveEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCheckOnReserveEnabled, checkOnReserveEnabled));
	}

	protected static final String CHECK_ON_RELEASE_ENABLED_EDEFAULT = null;

	protected String checkOnReleaseEnabled = CHECK_ON_RELEASE_ENABLED_EDEFAULT;

	public String getCheckOnReleaseEnabled() {
		return checkOnReleaseEnabled;
	}

	public void setCheckOnReleaseEnabled(String newCheckOnReleaseEnabled) {
		String oldCheckOnReleaseEnabled = checkOnReleaseEnabled;
		checkOnReleaseEnabled = newCheckOnReleaseEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCheckOnReleaseEnabled, checkOnReleaseEnabled));
	}

	protected static final String REFRESH_MINUTES_EDEFAULT = null;

	protected String refreshMinutes = REFRESH_MINUTES_EDEFAULT;

	public String getRefreshMinutes() {
		return refreshMinutes;
	}

	/**
	 * Feature ID 3; the value stays a string, so a non-numeric text is stored as given.
	 */
	public void setRefreshMinutes(String newRefreshMinutes) {
		String oldRefreshMinutes = refreshMinutes;
		refreshMinutes = newRefreshMinutes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRefreshMinutes, refreshMinutes));
	}

	protected static final String CHECK_ON_CREATE_ENABLED_EDEFAULT = null;

	protected String checkOnCreateEnabled = CHECK_ON_CREATE_ENABLED_EDEFAULT;

	public String getCheckOnCreateEnabled() {
		return checkOnCreateEnabled;
	}

	public void setCheckOnCreateEnabled(String newCheckOnCreateEnabled) {
		String oldCheckOnCreateEnabled = checkOnCreateEnabled;
		checkOnCreateEnabled = newCheckOnCreateEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCheckOnCreateEnabled, checkOnCreateEnabled));
	}

	protected static final String CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT = null;

	protected String connectionReserveTimeoutSeconds = CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT;

	public String getConnectionReserveTimeoutSeconds() {
		return connectionReserveTimeoutSeconds;
	}

	/**
	 * Feature ID 5, matching case 5 in the reflective switches.
	 */
	public void setConnectionReserveTimeoutSeconds(String newConnectionReserveTimeoutSeconds) {
		String oldConnectionReserveTimeoutSeconds = connectionReserveTimeoutSeconds;
		connectionReserveTimeoutSeconds = newConnectionReserveTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldConnectionReserveTimeoutSeconds, connectionReserveTimeoutSeconds));
	}

	protected static final String CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT = null;

	protected String connectionCreationRetryFrequencySeconds = CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT;

	public String getConnectionCreationRetryFrequencySeconds() {
		return connectionCreationRetryFrequencySeconds;
	}

	public void setConnectionCreationRetryFrequencySeconds(String newConnectionCreationRetryFrequencySeconds) {
		String oldConnectionCreationRetryFrequencySeconds = connectionCreationRetryFrequencySeconds;
		connectionCreationRetryFrequencySeconds = newConnectionCreationRetryFrequencySeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldConnectionCreationRetryFrequencySeconds, connectionCreationRetryFrequencySeconds));
	}

	protected static final String INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT = null;

	protected String inactiveConnectionTimeoutSeconds = INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT;

	public String getInactiveConnectionTimeoutSeconds() {
		return inactiveConnectionTimeoutSeconds;
	}

	public void setInactiveConnectionTimeoutSeconds(String newInactiveConnectionTimeoutSeconds) {
		String oldInactiveConnectionTimeoutSeconds = inactiveConnectionTimeoutSeconds;
		inactiveConnectionTimeoutSeconds = newInactiveConnectionTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldInactiveConnectionTimeoutSeconds, inactiveConnectionTimeoutSeconds));
	}

	protected static final String TEST_FREQUENCY_SECONDS_EDEFAULT = null;

	protected String testFrequencySeconds = TEST_FREQUENCY_SECONDS_EDEFAULT;

	public String getTestFrequencySeconds() {
		return testFrequencySeconds;
	}

	/**
	 * Feature ID 8, matching case 8 in the reflective switches.
	 */
	public void setTestFrequencySeconds(String newTestFrequencySeconds) {
		String oldTestFrequencySeconds = testFrequencySeconds;
		testFrequencySeconds = newTestFrequencySeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTestFrequencySeconds, testFrequencySeconds));
	}

	protected static final String INIT_SQL_EDEFAULT = null;

	protected String initSql = INIT_SQL_EDEFAULT;

	public String getInitSql() {
		return initSql;
	}

	/**
	 * Feature ID 9, the highest ID handled by the switches below.
	 */
	public void setInitSql(String newInitSql) {
		String oldInitSql = initSql;
		initSql = newInitSql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldInitSql, initSql));
	}

	/**
	 * The ten cases ignore resolve, since these are plain attributes; the flag is only passed on
	 * to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getTableName();
			case 1 :
				return getCheckOnReserveEnabled();
			case 2 :
				return getCheckOnReleaseEnabled();
			case 3 :
				return getRefreshMinutes();
			case 4 :
				return getCheckOnCreateEnabled();
			case 5 :
				return getConnectionReserveTimeoutSeconds();
			case 6 :
				return getConnectionCreationRetryFrequencySeconds();
			case 7 :
				return getInactiveConnectionTimeoutSeconds();
			case 8 :
				return getTestFrequencySeconds();
			case 9 :
				return getInitSql();
		}
		// Any ID other than 0 to 9 reaches the dynamic feature store of EObjectImpl.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts to String, so a non-String value throws ClassCastException, while null is
	 * accepted and clears the field. The typed setter then sends the notification.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTableName((String) newValue);
				return;
			case 1 :
				setCheckOnReserveEnabled((String) newValue);
				return;
			case 2 :
				setCheckOnReleaseEnabled((String) newValue);
				return;
			case 3 :
				setRefreshMinutes((String) newValue);
				return;
			case 4 :
				setCheckOnCreateEnabled((String) newValue);
				return;
			case 5 :
				setConnectionReserveTimeoutSeconds((String) newValue);
				return;
			case 6 :
				setConnectionCreationRetryFrequencySeconds((String) newValue);
				return;
			case 7 :
				setInactiveConnectionTimeoutSeconds((String) newValue);
				return;
			case 8 :
				setTestFrequencySeconds((String) newValue);
				return;
			case 9 :
				setInitSql((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the null default back through the setter. Listeners therefore get a SET
	 * notification rather than an UNSET one, and eIsSet returns false afterwards.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 1 :
				setCheckOnReserveEnabled(CHECK_ON_RESERVE_ENABLED_EDEFAULT);
				return;
			case 2 :
				setCheckOnReleaseEnabled(CHECK_ON_RELEASE_ENABLED_EDEFAULT);
				return;
			case 3 :
				setRefreshMinutes(REFRESH_MINUTES_EDEFAULT);
				return;
			case 4 :
				setCheckOnCreateEnabled(CHECK_ON_CREATE_ENABLED_EDEFAULT);
				return;
			case 5 :
				setConnectionReserveTimeoutSeconds(CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 6 :
				setConnectionCreationRetryFrequencySeconds(CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT);
				return;
			case 7 :
				setInactiveConnectionTimeoutSeconds(INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 8 :
				setTestFrequencySeconds(TEST_FREQUENCY_SECONDS_EDEFAULT);
				return;
			case 9 :
				setInitSql(INIT_SQL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, each case is true exactly when the field is non-null, so an
	 * empty string counts as set. The equals branch runs only if a default is changed to a
	 * non-null value.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case 1 :
				return CHECK_ON_RESERVE_ENABLED_EDEFAULT == null ? checkOnReserveEnabled != null : !CHECK_ON_RESERVE_ENABLED_EDEFAULT.equals(checkOnReserveEnabled);
			case 2 :
				return CHECK_ON_RELEASE_ENABLED_EDEFAULT == null ? checkOnReleaseEnabled != null : !CHECK_ON_RELEASE_ENABLED_EDEFAULT.equals(checkOnReleaseEnabled);
			case 3 :
				return REFRESH_MINUTES_EDEFAULT == null ? refreshMinutes != null : !REFRESH_MINUTES_EDEFAULT.equals(refreshMinutes);
			case 4 :
				return CHECK_ON_CREATE_ENABLED_EDEFAULT == null ? checkOnCreateEnabled != null : !CHECK_ON_CREATE_ENABLED_EDEFAULT.equals(checkOnCreateEnabled);
			case 5 :
				return CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT == null ? connectionReserveTimeoutSeconds != null : !CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT.equals(connectionReserveTimeoutSeconds);
			case 6 :
				return CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT == null ? connectionCreationRetryFrequencySeconds != null : !CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT.equals(connectionCreationRetryFrequencySeconds);
			case 7 :
				return INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT == null ? inactiveConnectionTimeoutSeconds != null : !INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT.equals(inactiveConnectionTimeoutSeconds);
			case 8 :
				return TEST_FREQUENCY_SECONDS_EDEFAULT == null ? testFrequencySeconds != null : !TEST_FREQUENCY_SECONDS_EDEFAULT.equals(testFrequencySeconds);
			case 9 :
				return INIT_SQL_EDEFAULT == null ? initSql != null : !INIT_SQL_EDEFAULT.equals(initSql);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the base description, without the field list.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Fields are appended in feature ID order. A null field shows as the text null, because
		// StringBuffer.append of a null String writes those four characters; for example, a fresh
		// object yields " (tableName: null, checkOnReserveEnabled: null, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tableName: ");
		result.append(tableName);
		result.append(", checkOnReserveEnabled: ");
		result.append(checkOnReserveEnabled);
		result.append(", checkOnReleaseEnabled: ");
		result.append(checkOnReleaseEnabled);
		result.append(", refreshMinutes: ");
		result.append(refreshMinutes);
		result.append(", checkOnCreateEnabled: ");
		result.append(checkOnCreateEnabled);
		result.append(", connectionReserveTimeoutSeconds: ");
		result.append(connectionReserveTimeoutSeconds);
		result.append(", connectionCreationRetryFrequencySeconds: ");
		result.append(connectionCreationRetryFrequencySeconds);
		result.append(", inactiveConnectionTimeoutSeconds: ");
		result.append(inactiveConnectionTimeoutSeconds);
		result.append(", testFrequencySeconds: ");
		result.append(testFrequencySeconds);
		result.append(", initSql: ");
		result.append(initSql);
		result.append(')');
		return result.toString();
	}

}
