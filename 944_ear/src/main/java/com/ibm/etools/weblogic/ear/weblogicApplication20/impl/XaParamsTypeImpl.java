package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Xa Params Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getDebugLevel <em>Debug Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getLocalTransactionSupported <em>Local Transaction Supported</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getXaSetTransactionTimeout <em>Xa Set Transaction Timeout</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XaParamsTypeImpl#getXaTransactionTimeout <em>Xa Transaction Timeout</em>}</li>
 * </ul>
 * </p>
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

	/**
	 * The default value of the '{@link #getXaSetTransactionTimeout() <em>Xa Set Transaction Timeout</em>}' attribute.
	 * @see #getXaSetTransactionTimeout()
	 */
	protected static final String XA_SET_TRANSACTION_TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXaSetTransactionTimeout() <em>Xa Set Transaction Timeout</em>}' attribute.
	 * @see #getXaSetTransactionTimeout()
	 */
	protected String xaSetTransactionTimeout = XA_SET_TRANSACTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getXaTransactionTimeout() <em>Xa Transaction Timeout</em>}' attribute.
	 * @see #getXaTransactionTimeout()
	 */
	protected static final String XA_TRANSACTION_TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXaTransactionTimeout() <em>Xa Transaction Timeout</em>}' attribute.
	 * @see #getXaTransactionTimeout()
	 */
	protected String xaTransactionTimeout = XA_TRANSACTION_TIMEOUT_EDEFAULT;

	protected XaParamsTypeImpl() {
		super();
	}

	/**
	 * Ties this class to its metadata in the package singleton. Reflective access resolves feature
	 * IDs against that EClass.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getXaParamsType();
	}

	public String getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(String newDebugLevel) {
		// The old value is captured before assignment so the notification can carry both old and
		// new. The pattern is the same in every setter below.
		String oldDebugLevel = debugLevel;
		debugLevel = newDebugLevel;
		// A notification is built only when adapters are listening. It is sent even when the new
		// value equals the old one.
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

	public void setPreparedStatementCacheSize(String newPreparedStatementCacheSize) {
		// The cache size is kept as text, so no numeric range or format is checked here; any
		// string, including empty, is accepted.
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

	public void setResourceHealthMonitoringEnabled(String newResourceHealthMonitoringEnabled) {
		String oldResourceHealthMonitoringEnabled = resourceHealthMonitoringEnabled;
		resourceHealthMonitoringEnabled = newResourceHealthMonitoringEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldResourceHealthMonitoringEnabled, resourceHealthMonitoringEnabled));
	}

	public String getXaSetTransactionTimeout() {
		return xaSetTransactionTimeout;
	}

	public void setXaSetTransactionTimeout(String newXaSetTransactionTimeout) {
		String oldXaSetTransactionTimeout = xaSetTransactionTimeout;
		// Timeouts are stored as text with no parsing or range check, so malformed values are only
		// detected by whatever reads them later.
		xaSetTransactionTimeout = newXaSetTransactionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldXaSetTransactionTimeout, xaSetTransactionTimeout));
	}

	public String getXaTransactionTimeout() {
		return xaTransactionTimeout;
	}

	public void setXaTransactionTimeout(String newXaTransactionTimeout) {
		String oldXaTransactionTimeout = xaTransactionTimeout;
		xaTransactionTimeout = newXaTransactionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldXaTransactionTimeout, xaTransactionTimeout));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers 0 to 11 are the feature IDs, and they must match both the package's
		// numbering and the IDs passed to ENotificationImpl in each setter. Reordering one without
		// the others would route reads to the wrong field.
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
			case 10:
				return getXaSetTransactionTimeout();
			case 11:
				return getXaTransactionTimeout();
		}
		// Any ID outside 0 to 11 is not a feature declared here and falls through to dynamic
		// lookup.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each value is cast to String, so passing a non-String for one of these features throws
		// ClassCastException before any field changes.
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
			case 10:
				setXaSetTransactionTimeout((String)newValue);
				return;
			case 11:
				setXaTransactionTimeout((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unset goes through the setters rather than assigning fields directly, so listeners still
		// receive a SET notification carrying the old value and the null default.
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
			case 10:
				setXaSetTransactionTimeout(XA_SET_TRANSACTION_TIMEOUT_EDEFAULT);
				return;
			case 11:
				setXaTransactionTimeout(XA_TRANSACTION_TIMEOUT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Every default in this class is null, so "set" just means non-null. Setting a
				// feature to null therefore makes it read as unset, the same as calling eUnset.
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
			case 10:
				return XA_SET_TRANSACTION_TIMEOUT_EDEFAULT == null ? xaSetTransactionTimeout != null : !XA_SET_TRANSACTION_TIMEOUT_EDEFAULT.equals(xaSetTransactionTimeout);
			case 11:
				return XA_TRANSACTION_TIMEOUT_EDEFAULT == null ? xaTransactionTimeout != null : !XA_TRANSACTION_TIMEOUT_EDEFAULT.equals(xaTransactionTimeout);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, because its attribute fields have not been loaded
	 * and would all read null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The field order here is only for display. Null fields print as "null".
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
		result.append(", xaSetTransactionTimeout: ");
		result.append(xaSetTransactionTimeout);
		result.append(", xaTransactionTimeout: ");
		result.append(xaTransactionTimeout);
		result.append(')');
		return result.toString();
	}

} //XaParamsTypeImpl
