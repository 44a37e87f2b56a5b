package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Connection Check Params Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getCheckOnReserveEnabled <em>Check On Reserve Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getCheckOnReleaseEnabled <em>Check On Release Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getRefreshMinutes <em>Refresh Minutes</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ConnectionCheckParamsTypeImpl extends EObjectImpl implements
		ConnectionCheckParamsType {
	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCheckOnReserveEnabled() <em>Check On Reserve Enabled</em>}' attribute.
	 * @see #getCheckOnReserveEnabled()
	 */
	protected static final String CHECK_ON_RESERVE_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCheckOnReserveEnabled() <em>Check On Reserve Enabled</em>}' attribute.
	 * @see #getCheckOnReserveEnabled()
	 */
	protected String checkOnReserveEnabled = CHECK_ON_RESERVE_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getCheckOnReleaseEnabled() <em>Check On Release Enabled</em>}' attribute.
	 * @see #getCheckOnReleaseEnabled()
	 */
	protected static final String CHECK_ON_RELEASE_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCheckOnReleaseEnabled() <em>Check On Release Enabled</em>}' attribute.
	 * @see #getCheckOnReleaseEnabled()
	 */
	protected String checkOnReleaseEnabled = CHECK_ON_RELEASE_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getRefreshMinutes() <em>Refresh Minutes</em>}' attribute.
	 * @see #getRefreshMinutes()
	 */
	protected static final String REFRESH_MINUTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRefreshMinutes() <em>Refresh Minutes</em>}' attribute.
	 * @see #getRefreshMinutes()
	 */
	protected String refreshMinutes = REFRESH_MINUTES_EDEFAULT;

	/**
	 * Instances are created through the package factory; the constructor only chains to the EMF
	 * base.
	 */
	protected ConnectionCheckParamsTypeImpl() {
		super();
	}

	/**
	 * The IDs 0 to 3 used below are positions of the four attributes within this EClass.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE
				.getConnectionCheckParamsType();
	}

	/**
	 * Returns the value of the '<em><b>Table Name</b></em>' attribute.
	 * @return the value of the '<em>Table Name</em>' attribute.
	 * @see #setTableName(String)
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getTableName <em>Table Name</em>}' attribute.
	 * @param newTableName the new value of the '<em>Table Name</em>' attribute.
	 * @see #getTableName()
	 */
	public void setTableName(String newTableName) {
		// All four attributes are plain strings, including the enabled flags and the minute count;
		// no parsing or range check happens here.
		String oldTableName = tableName;
		tableName = newTableName;
		// Notification is built only when adapters are attached; ID 0 must match the Table Name
		// case in the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldTableName, tableName));
	}

	/**
	 * Returns the value of the '<em><b>Check On Reserve Enabled</b></em>' attribute.
	 * @return the value of the '<em>Check On Reserve Enabled</em>' attribute.
	 * @see #setCheckOnReserveEnabled(String)
	 */
	public String getCheckOnReserveEnabled() {
		return checkOnReserveEnabled;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getCheckOnReserveEnabled <em>Check On Reserve Enabled</em>}' attribute.
	 * @param newCheckOnReserveEnabled the new value of the '<em>Check On Reserve Enabled</em>' attribute.
	 * @see #getCheckOnReserveEnabled()
	 */
	public void setCheckOnReserveEnabled(String newCheckOnReserveEnabled) {
		String oldCheckOnReserveEnabled = checkOnReserveEnabled;
		checkOnReserveEnabled = newCheckOnReserveEnabled;
		// ID 1 must stay in step with the Check On Reserve Enabled case in eGet, eSet, eUnset and
		// eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldCheckOnReserveEnabled, checkOnReserveEnabled));
	}

	/**
	 * Returns the value of the '<em><b>Check On Release Enabled</b></em>' attribute.
	 * @return the value of the '<em>Check On Release Enabled</em>' attribute.
	 * @see #setCheckOnReleaseEnabled(String)
	 */
	public String getCheckOnReleaseEnabled() {
		return checkOnReleaseEnabled;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getCheckOnReleaseEnabled <em>Check On Release Enabled</em>}' attribute.
	 * @param newCheckOnReleaseEnabled the new value of the '<em>Check On Release Enabled</em>' attribute.
	 * @see #getCheckOnReleaseEnabled()
	 */
	public void setCheckOnReleaseEnabled(String newCheckOnReleaseEnabled) {
		String oldCheckOnReleaseEnabled = checkOnReleaseEnabled;
		checkOnReleaseEnabled = newCheckOnReleaseEnabled;
		// ID 2 must stay in step with the Check On Release Enabled case in the reflective
		// switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldCheckOnReleaseEnabled, checkOnReleaseEnabled));
	}

	/**
	 * Returns the value of the '<em><b>Refresh Minutes</b></em>' attribute.
	 * @return the value of the '<em>Refresh Minutes</em>' attribute.
	 * @see #setRefreshMinutes(String)
	 */
	public String getRefreshMinutes() {
		return refreshMinutes;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionCheckParamsTypeImpl#getRefreshMinutes <em>Refresh Minutes</em>}' attribute.
	 * @param newRefreshMinutes the new value of the '<em>Refresh Minutes</em>' attribute.
	 * @see #getRefreshMinutes()
	 */
	public void setRefreshMinutes(String newRefreshMinutes) {
		String oldRefreshMinutes = refreshMinutes;
		refreshMinutes = newRefreshMinutes;
		// ID 3 must stay in step with the Refresh Minutes case; a value such as "5" is stored as
		// text, not as a number.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldRefreshMinutes, refreshMinutes));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Reflective read: IDs 0 to 3 map to the attributes in declaration order, and anything
		// else goes to dynamic storage.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getTableName();
		case 1:
			return getCheckOnReserveEnabled();
		case 2:
			return getCheckOnReleaseEnabled();
		case 3:
			return getRefreshMinutes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each value is cast to String, so a Boolean or Integer passed for a flag or for minutes
		// throws ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setTableName((String) newValue);
			return;
		case 1:
			setCheckOnReserveEnabled((String) newValue);
			return;
		case 2:
			setCheckOnReleaseEnabled((String) newValue);
			return;
		case 3:
			setRefreshMinutes((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting writes the null defaults back through the setters, so listeners are notified
		// as for any SET.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setTableName(TABLE_NAME_EDEFAULT);
			return;
		case 1:
			setCheckOnReserveEnabled(CHECK_ON_RESERVE_ENABLED_EDEFAULT);
			return;
		case 2:
			setCheckOnReleaseEnabled(CHECK_ON_RELEASE_ENABLED_EDEFAULT);
			return;
		case 3:
			setRefreshMinutes(REFRESH_MINUTES_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// With null defaults, an attribute is set exactly when it is non-null; an empty string
		// counts as set.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return TABLE_NAME_EDEFAULT == null ? tableName != null
					: !TABLE_NAME_EDEFAULT.equals(tableName);
		case 1:
			return CHECK_ON_RESERVE_ENABLED_EDEFAULT == null ? checkOnReserveEnabled != null
					: !CHECK_ON_RESERVE_ENABLED_EDEFAULT
							.equals(checkOnReserveEnabled);
		case 2:
			return CHECK_ON_RELEASE_ENABLED_EDEFAULT == null ? checkOnReleaseEnabled != null
					: !CHECK_ON_RELEASE_ENABLED_EDEFAULT
							.equals(checkOnReleaseEnabled);
		case 3:
			return REFRESH_MINUTES_EDEFAULT == null ? refreshMinutes != null
					: !REFRESH_MINUTES_EDEFAULT.equals(refreshMinutes);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy's attributes are not loaded, so only the base text is returned.
		if (eIsProxy())
			return super.toString();

		// Null attributes print as "null"; the order follows the feature IDs.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tableName: ");
		result.append(tableName);
		result.append(", checkOnReserveEnabled: ");
		result.append(checkOnReserveEnabled);
		result.append(", checkOnReleaseEnabled: ");
		result.append(checkOnReleaseEnabled);
		result.append(", refreshMinutes: ");
		result.append(refreshMinutes);
		result.append(')');
		return result.toString();
	}

} //ConnectionCheckParamsTypeImpl
