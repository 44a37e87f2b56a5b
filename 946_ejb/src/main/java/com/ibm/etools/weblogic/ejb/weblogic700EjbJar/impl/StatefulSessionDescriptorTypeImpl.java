package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Stateful Session Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionCache <em>Stateful Session Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionDescriptorTypeImpl#getPersistentStoreDir <em>Persistent Store Dir</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionClustering <em>Stateful Session Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionDescriptorTypeImpl#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionDescriptorTypeImpl#getAllowRemoveDuringTransaction <em>Allow Remove During Transaction</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StatefulSessionDescriptorTypeImpl extends EObjectImpl implements StatefulSessionDescriptorType {
	/**
	 * The cached value of the '{@link #getStatefulSessionCache() <em>Stateful Session Cache</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatefulSessionCache()
	 * @generated
	 * @ordered
	 */
	protected StatefulSessionCacheType statefulSessionCache = null;

	/**
	 * The default value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistentStoreDir()
	 * @generated
	 * @ordered
	 */
	protected static final String PERSISTENT_STORE_DIR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistentStoreDir()
	 * @generated
	 * @ordered
	 */
	protected String persistentStoreDir = PERSISTENT_STORE_DIR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getStatefulSessionClustering() <em>Stateful Session Clustering</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatefulSessionClustering()
	 * @generated
	 * @ordered
	 */
	protected StatefulSessionClusteringType statefulSessionClustering = null;

	/**
	 * The default value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowConcurrentCalls()
	 * @generated
	 * @ordered
	 */
	protected static final String ALLOW_CONCURRENT_CALLS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowConcurrentCalls()
	 * @generated
	 * @ordered
	 */
	protected String allowConcurrentCalls = ALLOW_CONCURRENT_CALLS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAllowRemoveDuringTransaction() <em>Allow Remove During Transaction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowRemoveDuringTransaction()
	 * @generated
	 * @ordered
	 */
	protected static final String ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAllowRemoveDuringTransaction() <em>Allow Remove During Transaction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowRemoveDuringTransaction()
	 * @generated
	 * @ordered
	 */
	protected String allowRemoveDuringTransaction = ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT;

	protected StatefulSessionDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getStatefulSessionDescriptorType();
	}

	public StatefulSessionCacheType getStatefulSessionCache() {
		return statefulSessionCache;
	}

	public NotificationChain basicSetStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache, NotificationChain msgs) {
		StatefulSessionCacheType oldStatefulSessionCache = statefulSessionCache;
		statefulSessionCache = newStatefulSessionCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldStatefulSessionCache, newStatefulSessionCache);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache) {
		if (newStatefulSessionCache != statefulSessionCache) {
			NotificationChain msgs = null;
			if (statefulSessionCache != null)
				msgs = ((InternalEObject)statefulSessionCache).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newStatefulSessionCache != null)
				msgs = ((InternalEObject)newStatefulSessionCache).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetStatefulSessionCache(newStatefulSessionCache, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newStatefulSessionCache, newStatefulSessionCache));
	}

	public String getPersistentStoreDir() {
		return persistentStoreDir;
	}

	public void setPersistentStoreDir(String newPersistentStoreDir) {
		String oldPersistentStoreDir = persistentStoreDir;
		persistentStoreDir = newPersistentStoreDir;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPersistentStoreDir, persistentStoreDir));
	}

	public StatefulSessionClusteringType getStatefulSessionClustering() {
		return statefulSessionClustering;
	}

	public NotificationChain basicSetStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering, NotificationChain msgs) {
		StatefulSessionClusteringType oldStatefulSessionClustering = statefulSessionClustering;
		statefulSessionClustering = newStatefulSessionClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldStatefulSessionClustering, newStatefulSessionClustering);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering) {
		if (newStatefulSessionClustering != statefulSessionClustering) {
			NotificationChain msgs = null;
			if (statefulSessionClustering != null)
				msgs = ((InternalEObject)statefulSessionClustering).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newStatefulSessionClustering != null)
				msgs = ((InternalEObject)newStatefulSessionClustering).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetStatefulSessionClustering(newStatefulSessionClustering, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newStatefulSessionClustering, newStatefulSessionClustering));
	}

	public String getAllowConcurrentCalls() {
		return allowConcurrentCalls;
	}

	public void setAllowConcurrentCalls(String newAllowConcurrentCalls) {
		String oldAllowConcurrentCalls = allowConcurrentCalls;
		allowConcurrentCalls = newAllowConcurrentCalls;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAllowConcurrentCalls, allowConcurrentCalls));
	}

	public String getAllowRemoveDuringTransaction() {
		return allowRemoveDuringTransaction;
	}

	public void setAllowRemoveDuringTransaction(String newAllowRemoveDuringTransaction) {
		String oldAllowRemoveDuringTransaction = allowRemoveDuringTransaction;
		allowRemoveDuringTransaction = newAllowRemoveDuringTransaction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAllowRemoveDuringTransaction, allowRemoveDuringTransaction));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetStatefulSessionCache(null, msgs);
				case 2:
					return basicSetStatefulSessionClustering(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStatefulSessionCache();
			case 1:
				return getPersistentStoreDir();
			case 2:
				return getStatefulSessionClustering();
			case 3:
				return getAllowConcurrentCalls();
			case 4:
				return getAllowRemoveDuringTransaction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatefulSessionCache((StatefulSessionCacheType)newValue);
				return;
			case 1:
				setPersistentStoreDir((String)newValue);
				return;
			case 2:
				setStatefulSessionClustering((StatefulSessionClusteringType)newValue);
				return;
			case 3:
				setAllowConcurrentCalls((String)newValue);
				return;
			case 4:
				setAllowRemoveDuringTransaction((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatefulSessionCache((StatefulSessionCacheType)null);
				return;
			case 1:
				setPersistentStoreDir(PERSISTENT_STORE_DIR_EDEFAULT);
				return;
			case 2:
				setStatefulSessionClustering((StatefulSessionClusteringType)null);
				return;
			case 3:
				setAllowConcurrentCalls(ALLOW_CONCURRENT_CALLS_EDEFAULT);
				return;
			case 4:
				setAllowRemoveDuringTransaction(ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return statefulSessionCache != null;
			case 1:
				return PERSISTENT_STORE_DIR_EDEFAULT == null ? persistentStoreDir != null : !PERSISTENT_STORE_DIR_EDEFAULT.equals(persistentStoreDir);
			case 2:
				return statefulSessionClustering != null;
			case 3:
				return ALLOW_CONCURRENT_CALLS_EDEFAULT == null ? allowConcurrentCalls != null : !ALLOW_CONCURRENT_CALLS_EDEFAULT.equals(allowConcurrentCalls);
			case 4:
				return ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT == null ? allowRemoveDuringTransaction != null : !ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT.equals(allowRemoveDuringTransaction);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (persistentStoreDir: ");
		result.append(persistentStoreDir);
		result.append(", allowConcurrentCalls: ");
		result.append(allowConcurrentCalls);
		result.append(", allowRemoveDuringTransaction: ");
		result.append(allowRemoveDuringTransaction);
		result.append(')');
		return result.toString();
	}

} //StatefulSessionDescriptorTypeImpl
