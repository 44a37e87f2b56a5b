package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Xa Params Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getDebugLevel <em>Debug Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getLocalTransactionSupported <em>Local Transaction Supported</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XaParamsTypeImpl#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}</li>
 * </ul>
 */
public class XaParamsTypeImpl extends EObjectImpl implements XaParamsType {
	/**
	 * The default value of the '{@link #getDebugLevel() <em>Debug Level</em>}' attribute.
	 * @see #getDebugLevel()
	 */
	protected static final String DEBUG_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDebugLevel() <em>Debug Level</em>}' attribute.
	 * @see #getDebugLevel()
	 */
	protected String debugLevel = DEBUG_LEVEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeepConnUntilTxCompleteEnabled() <em>Keep Conn Until Tx Complete Enabled</em>}' attribute.
	 * @see #getKeepConnUntilTxCompleteEnabled()
	 */
	protected static final String KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeepConnUntilTxCompleteEnabled() <em>Keep Conn Until Tx Complete Enabled</em>}' attribute.
	 * @see #getKeepConnUntilTxCompleteEnabled()
	 */
	protected String keepConnUntilTxCompleteEnabled = KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndOnlyOnceEnabled() <em>End Only Once Enabled</em>}' attribute.
	 * @see #getEndOnlyOnceEnabled()
	 */
	protected static final String END_ONLY_ONCE_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndOnlyOnceEnabled() <em>End Only Once Enabled</em>}' attribute.
	 * @see #getEndOnlyOnceEnabled()
	 */
	protected String endOnlyOnceEnabled = END_ONLY_ONCE_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecoverOnlyOnceEnabled() <em>Recover Only Once Enabled</em>}' attribute.
	 * @see #getRecoverOnlyOnceEnabled()
	 */
	protected static final String RECOVER_ONLY_ONCE_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRecoverOnlyOnceEnabled() <em>Recover Only Once Enabled</em>}' attribute.
	 * @see #getRecoverOnlyOnceEnabled()
	 */
	protected String recoverOnlyOnceEnabled = RECOVER_ONLY_ONCE_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getTxContextOnCloseNeeded() <em>Tx Context On Close Needed</em>}' attribute.
	 * @see #getTxContextOnCloseNeeded()
	 */
	protected static final String TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTxContextOnCloseNeeded() <em>Tx Context On Close Needed</em>}' attribute.
	 * @see #getTxContextOnCloseNeeded()
	 */
	protected String txContextOnCloseNeeded = TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT;

	/**
	 * The default value of the '{@link #getNewConnForCommitEnabled() <em>New Conn For Commit Enabled</em>}' attribute.
	 * @see #getNewConnForCommitEnabled()
	 */
	protected static final String NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewConnForCommitEnabled() <em>New Conn For Commit Enabled</em>}' attribute.
	 * @see #getNewConnForCommitEnabled()
	 */
	protected String newConnForCommitEnabled = NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getPreparedStatementCacheSize() <em>Prepared Statement Cache Size</em>}' attribute.
	 * @see #getPreparedStatementCacheSize()
	 */
	protected static final String PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreparedStatementCacheSize() <em>Prepared Statement Cache Size</em>}' attribute.
	 * @see #getPreparedStatementCacheSize()
	 */
	protected String preparedStatementCacheSize = PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeepLogicalConnOpenOnRelease() <em>Keep Logical Conn Open On Release</em>}' attribute.
	 * @see #getKeepLogicalConnOpenOnRelease()
	 */
	protected static final String KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeepLogicalConnOpenOnRelease() <em>Keep Logical Conn Open On Release</em>}' attribute.
	 * @see #getKeepLogicalConnOpenOnRelease()
	 */
	protected String keepLogicalConnOpenOnRelease = KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocalTransactionSupported() <em>Local Transaction Supported</em>}' attribute.
	 * @see #getLocalTransactionSupported()
	 */
	protected static final String LOCAL_TRANSACTION_SUPPORTED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalTransactionSupported() <em>Local Transaction Supported</em>}' attribute.
	 * @see #getLocalTransactionSupported()
	 */
	protected String localTransactionSupported = LOCAL_TRANSACTION_SUPPORTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourceHealthMonitoringEnabled() <em>Resource Health Monitoring Enabled</em>}' attribute.
	 * @see #getResourceHealthMonitoringEnabled()
	 */
	protected static final String RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourceHealthMonitoringEnabled() <em>Resource Health Monitoring Enabled</em>}' attribute.
	 * @see #getResourceHealthMonitoringEnabled()
	 */
	protected String resourceHealthMonitoringEnabled = RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT;

	protected XaParamsTypeImpl() {
		super();
	}

	/**
	 * The feature lookups in eGet, eSet, eUnset and eIsSet resolve IDs against this class, so the
	 * case numbers must match the feature order it defines.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getXaParamsType();
	}

	public String getDebugLevel() {
		return debugLevel;
	}

	/**
	 * Stores the value, then sends a SET notification with old and new values only if some adapter
	 * is listening. There is no equality check, so setting the same string again still notifies.
	 * Null is accepted and reads as unset.
	 */
	public void setDebugLevel(String newDebugLevel) {
		String oldDebugLevel = debugLevel;
		debugLevel = newDebugLevel;
		// The literal 0 is this attribute's feature ID. It must equal the case used for debug
		// level in eGet, eSet, eUnset and eIsSet. The other setters use 1 through 9 in declaration
		// order.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDebugLevel, debugLevel));
	}

	public String getKeepConnUntilTxCompleteEnabled() {
		return keepConnUntilTxCompleteEnabled;
	}

	public void setKeepConnUntilTxCompleteEnabled(String newKeepConnUntilTxCompleteEnabled) {
		String oldKeepConnUntilTxCompleteEnabled = keepConnUntilTxCompleteEnabled;
		keepConnUntilTxCompleteEnabled = newKeepConnUntilTxCompleteEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKeepConnUntilTxCompleteEnabled, keepConnUntilTxCompleteEnabled));
	}

	public String getEndOnlyOnceEnabled() {
		return endOnlyOnceEnabled;
	}

	public void setEndOnlyOnceEnabled(String newEndOnlyOnceEnabled) {
		String oldEndOnlyOnceEnabled = endOnlyOnceEnabled;
		endOnlyOnceEnabled = newEndOnlyOnceEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndOnlyOnceEnabled, endOnlyOnceEnabled));
	}

	public String getRecoverOnlyOnceEnabled() {
		return recoverOnlyOnceEnabled;
	}

	public void setRecoverOnlyOnceEnabled(String newRecoverOnlyOnceEnabled) {
		String oldRecoverOnlyOnceEnabled = recoverOnlyOnceEnabled;
		recoverOnlyOnceEnabled = newRecoverOnlyOnceEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRecoverOnlyOnceEnabled, recoverOnlyOnceEnabled));
	}

	public String getTxContextOnCloseNeeded() {
		return txContextOnCloseNeeded;
	}

	public void setTxContextOnCloseNeeded(String newTxContextOnCloseNeeded) {
		String oldTxContextOnCloseNeeded = txContextOnCloseNeeded;
		txContextOnCloseNeeded = newTxContextOnCloseNeeded;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTxContextOnCloseNeeded, txContextOnCloseNeeded));
	}

	public String getNewConnForCommitEnabled() {
		return newConnForCommitEnabled;
	}

	public void setNewConnForCommitEnabled(String newNewConnForCommitEnabled) {
		String oldNewConnForCommitEnabled = newConnForCommitEnabled;
		newConnForCommitEnabled = newNewConnForCommitEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNewConnForCommitEnabled, newConnForCommitEnabled));
	}

	public String getPreparedStatementCacheSize() {
		return preparedStatementCacheSize;
	}

	/**
	 * The cache size is held as a String like the flags. Nothing here parses it, so any text,
	 * numeric or not, is stored and returned exactly as given.
	 */
	public void setPreparedStatementCacheSize(String newPreparedStatementCacheSize) {
		String oldPreparedStatementCacheSize = preparedStatementCacheSize;
		preparedStatementCacheSize = newPreparedStatementCacheSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPreparedStatementCacheSize, preparedStatementCacheSize));
	}

	public String getKeepLogicalConnOpenOnRelease() {
		return keepLogicalConnOpenOnRelease;
	}

	public void setKeepLogicalConnOpenOnRelease(String newKeepLogicalConnOpenOnRelease) {
		String oldKeepLogicalConnOpenOnRelease = keepLogicalConnOpenOnRelease;
		keepLogicalConnOpenOnRelease = newKeepLogicalConnOpenOnRelease;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldKeepLogicalConnOpenOnRelease, keepLogicalConnOpenOnRelease));
	}

	public String getLocalTransactionSupported() {
		return localTransactionSupported;
	}

	public void setLocalTransactionSupported(String newLocalTransactionSupported) {
		String oldLocalTransactionSupported = localTransactionSupported;
		localTransactionSupported = newLocalTransactionSupported;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLocalTransactionSupported, localTransactionSupported));
	}

	public String getResourceHealthMonitoringEnabled() {
		return resourceHealthMonitoringEnabled;
	}

	/**
	 * 9 is the last ID. A new attribute would take 10 and need a matching case in every switch
	 * below, and a field in toString, or reflective access would fall through to the dynamic
	 * handlers.
	 */
	public void setResourceHealthMonitoringEnabled(String newResourceHealthMonitoringEnabled) {
		String oldResourceHealthMonitoringEnabled = resourceHealthMonitoringEnabled;
		resourceHealthMonitoringEnabled = newResourceHealthMonitoringEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldResourceHealthMonitoringEnabled, resourceHealthMonitoringEnabled));
	}

	/**
	 * Returns the field directly for IDs 0 to 9. The resolve flag has no effect because every
	 * feature is a plain String attribute. Any other ID falls through to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs follow the declaration order of the attributes above.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDebugLevel();
			case 1:
				return getKeepConnUntilTxCompleteEnabled();
			case 2:
				return getEndOnlyOnceEnabled();
			case 3:
				return getRecoverOnlyOnceEnabled();
			case 4:
				return getTxContextOnCloseNeeded();
			case 5:
				return getNewConnForCommitEnabled();
			case 6:
				return getPreparedStatementCacheSize();
			case 7:
				return getKeepLogicalConnOpenOnRelease();
			case 8:
				return getLocalTransactionSupported();
			case 9:
				return getResourceHealthMonitoringEnabled();
		}
		// Reached only for IDs this class does not declare.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to String, so a non-String value throws ClassCastException, while null is
	 * allowed. Routing through the setters makes reflective sets notify exactly as direct calls
	 * do.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDebugLevel((String)newValue);
				return;
			case 1:
				setKeepConnUntilTxCompleteEnabled((String)newValue);
				return;
			case 2:
				setEndOnlyOnceEnabled((String)newValue);
				return;
			case 3:
				setRecoverOnlyOnceEnabled((String)newValue);
				return;
			case 4:
				setTxContextOnCloseNeeded((String)newValue);
				return;
			case 5:
				setNewConnForCommitEnabled((String)newValue);
				return;
			case 6:
				setPreparedStatementCacheSize((String)newValue);
				return;
			case 7:
				setKeepLogicalConnOpenOnRelease((String)newValue);
				return;
			case 8:
				setLocalTransactionSupported((String)newValue);
				return;
			case 9:
				setResourceHealthMonitoringEnabled((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the null default through the setter. Listeners therefore get a SET
	 * notification from old value to null, not an UNSET one, and eIsSet then reports false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDebugLevel(DEBUG_LEVEL_EDEFAULT);
				return;
			case 1:
				setKeepConnUntilTxCompleteEnabled(KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT);
				return;
			case 2:
				setEndOnlyOnceEnabled(END_ONLY_ONCE_ENABLED_EDEFAULT);
				return;
			case 3:
				setRecoverOnlyOnceEnabled(RECOVER_ONLY_ONCE_ENABLED_EDEFAULT);
				return;
			case 4:
				setTxContextOnCloseNeeded(TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT);
				return;
			case 5:
				setNewConnForCommitEnabled(NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT);
				return;
			case 6:
				setPreparedStatementCacheSize(PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT);
				return;
			case 7:
				setKeepLogicalConnOpenOnRelease(KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT);
				return;
			case 8:
				setLocalTransactionSupported(LOCAL_TRANSACTION_SUPPORTED_EDEFAULT);
				return;
			case 9:
				setResourceHealthMonitoringEnabled(RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when its value differs from its default. Every default here is null,
	 * so the equals branch is never taken and this amounts to a non-null check. Setting an
	 * attribute to null therefore cannot be told apart from never setting it.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DEBUG_LEVEL_EDEFAULT == null ? debugLevel != null : !DEBUG_LEVEL_EDEFAULT.equals(debugLevel);
			case 1:
				return KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT == null ? keepConnUntilTxCompleteEnabled != null : !KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT.equals(keepConnUntilTxCompleteEnabled);
			case 2:
				return END_ONLY_ONCE_ENABLED_EDEFAULT == null ? endOnlyOnceEnabled != null : !END_ONLY_ONCE_ENABLED_EDEFAULT.equals(endOnlyOnceEnabled);
			case 3:
				return RECOVER_ONLY_ONCE_ENABLED_EDEFAULT == null ? recoverOnlyOnceEnabled != null : !RECOVER_ONLY_ONCE_ENABLED_EDEFAULT.equals(recoverOnlyOnceEnabled);
			case 4:
				return TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT == null ? txContextOnCloseNeeded != null : !TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT.equals(txContextOnCloseNeeded);
			case 5:
				return NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT == null ? newConnForCommitEnabled != null : !NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT.equals(newConnForCommitEnabled);
			case 6:
				return PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT == null ? preparedStatementCacheSize != null : !PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT.equals(preparedStatementCacheSize);
			case 7:
				return KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT == null ? keepLogicalConnOpenOnRelease != null : !KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT.equals(keepLogicalConnOpenOnRelease);
			case 8:
				return LOCAL_TRANSACTION_SUPPORTED_EDEFAULT == null ? localTransactionSupported != null : !LOCAL_TRANSACTION_SUPPORTED_EDEFAULT.equals(localTransactionSupported);
			case 9:
				return RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT == null ? resourceHealthMonitoringEnabled != null : !RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT.equals(resourceHealthMonitoringEnabled);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form, without attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Null fields print as the text "null". A fresh object ends with "(debugLevel: null,
		// keepConnUntilTxCompleteEnabled: null, ... resourceHealthMonitoringEnabled: null)", so an
		// unset attribute and one holding the string "null" look alike.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (debugLevel: ");
		result.append(debugLevel);
		result.append(", keepConnUntilTxCompleteEnabled: ");
		result.append(keepConnUntilTxCompleteEnabled);
		result.append(", endOnlyOnceEnabled: ");
		result.append(endOnlyOnceEnabled);
		result.append(", recoverOnlyOnceEnabled: ");
		result.append(recoverOnlyOnceEnabled);
		result.append(", txContextOnCloseNeeded: ");
		result.append(txContextOnCloseNeeded);
		result.append(", newConnForCommitEnabled: ");
		result.append(newConnForCommitEnabled);
		result.append(", preparedStatementCacheSize: ");
		result.append(preparedStatementCacheSize);
		result.append(", keepLogicalConnOpenOnRelease: ");
		result.append(keepLogicalConnOpenOnRelease);
		result.append(", localTransactionSupported: ");
		result.append(localTransactionSupported);
		result.append(", resourceHealthMonitoringEnabled: ");
		result.append(resourceHealthMonitoringEnabled);
		result.append(')');
		return result.toString();
	}

} //XaParamsTypeImpl
