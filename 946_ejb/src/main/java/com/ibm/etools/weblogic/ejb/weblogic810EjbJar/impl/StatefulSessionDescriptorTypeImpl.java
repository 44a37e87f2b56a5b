/*
 * Holds one stateful session descriptor as an EMF model object: two contained child objects (a
 * cache element and a clustering element) and three string attributes, each with feature IDs 0 to
 * 4 in declaration order. Typed setters store the value and, when listeners are attached, fire a
 * SET notification carrying that ID. The reflective eGet, eSet, eUnset and eIsSet dispatch on the
 * same IDs, so generic EMF code and the typed accessors see the same fields. Containment setters
 * detach the old child, attach the new one, gather the notifications in one chain and dispatch it
 * at the end.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateful Session Descriptor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionCache <em>Stateful Session Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatefulSessionDescriptorTypeImpl#getPersistentStoreDir <em>Persistent Store Dir</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionClustering <em>Stateful Session Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatefulSessionDescriptorTypeImpl#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatefulSessionDescriptorTypeImpl#getAllowRemoveDuringTransaction <em>Allow Remove During Transaction</em>}</li>
 * </ul>
 * </p>
 */
public class StatefulSessionDescriptorTypeImpl extends EObjectImpl implements StatefulSessionDescriptorType {
	/**
	 * The cached value of the '{@link #getStatefulSessionCache() <em>Stateful Session Cache</em>}' containment reference.
	 * @see #getStatefulSessionCache()
	 */
	protected StatefulSessionCacheType statefulSessionCache = null;

	/**
	 * The default value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
	 * @see #getPersistentStoreDir()
	 */
	protected static final String PERSISTENT_STORE_DIR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
	 * @see #getPersistentStoreDir()
	 */
	protected String persistentStoreDir = PERSISTENT_STORE_DIR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getStatefulSessionClustering() <em>Stateful Session Clustering</em>}' containment reference.
	 * @see #getStatefulSessionClustering()
	 */
	protected StatefulSessionClusteringType statefulSessionClustering = null;

	/**
	 * The default value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
	 * @see #getAllowConcurrentCalls()
	 */
	protected static final String ALLOW_CONCURRENT_CALLS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
	 * @see #getAllowConcurrentCalls()
	 */
	protected String allowConcurrentCalls = ALLOW_CONCURRENT_CALLS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAllowRemoveDuringTransaction() <em>Allow Remove During Transaction</em>}' attribute.
	 * @see #getAllowRemoveDuringTransaction()
	 */
	protected static final String ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAllowRemoveDuringTransaction() <em>Allow Remove During Transaction</em>}' attribute.
	 * @see #getAllowRemoveDuringTransaction()
	 */
	protected String allowRemoveDuringTransaction = ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT;

	/**
	 * Protected, so instances come from code in this package or from subclasses, not from
	 * arbitrary callers.
	 */
	protected StatefulSessionDescriptorTypeImpl() {
		super();
	}

	/**
	 * The metaclass returned here is what eDerivedStructuralFeatureID uses to map a feature to the
	 * IDs 0 to 4 in the switch statements below.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getStatefulSessionDescriptorType();
	}

	public StatefulSessionCacheType getStatefulSessionCache() {
		return statefulSessionCache;
	}

	/**
	 * Assigns the field without touching the child's container link, so the caller must already
	 * have done eInverseAdd or eInverseRemove. The notification is appended to msgs, or becomes
	 * the chain if msgs is null. When no listener needs it, msgs is returned unchanged and may be
	 * null. The caller dispatches.
	 */
	public NotificationChain basicSetStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache, NotificationChain msgs) {
		StatefulSessionCacheType oldStatefulSessionCache = statefulSessionCache;
		statefulSessionCache = newStatefulSessionCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldStatefulSessionCache, newStatefulSessionCache);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Identity comparison. Re-setting the same child skips the detach and attach steps but still
	 * notifies, with old and new equal.
	 */
	public void setStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache) {
		if (newStatefulSessionCache != statefulSessionCache) {
			NotificationChain msgs = null;
			// The old child is released before the new one is attached. The ID -1 follows EMF's
			// containment convention of -1 minus the feature ID, here 0.
			if (statefulSessionCache != null)
				msgs = ((InternalEObject)statefulSessionCache).eInverseRemove(this, -1, null, msgs);
			if (newStatefulSessionCache != null)
				msgs = ((InternalEObject)newStatefulSessionCache).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetStatefulSessionCache(newStatefulSessionCache, msgs);
			// One dispatch after the field is assigned, so listeners only see the final state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newStatefulSessionCache, newStatefulSessionCache));
	}

	public String getPersistentStoreDir() {
		return persistentStoreDir;
	}

	/**
	 * Plain attribute setters skip the equality check, so setting an equal or null value still
	 * fires a notification with feature ID 1.
	 */
	public void setPersistentStoreDir(String newPersistentStoreDir) {
		String oldPersistentStoreDir = persistentStoreDir;
		persistentStoreDir = newPersistentStoreDir;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPersistentStoreDir, persistentStoreDir));
	}

	public StatefulSessionClusteringType getStatefulSessionClustering() {
		return statefulSessionClustering;
	}

	/**
	 * Same pattern as the cache setter, for feature ID 2. The returned chain may be null when no
	 * notification is needed.
	 */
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
				msgs = ((InternalEObject)statefulSessionClustering).eInverseRemove(this, -3, null, msgs);
			if (newStatefulSessionClustering != null)
				msgs = ((InternalEObject)newStatefulSessionClustering).eInverseAdd(this, -3, null, msgs);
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

	/**
	 * Called back when a contained child is moved or removed elsewhere. The matching field is
	 * cleared with basicSet only, so the child is not told again. For example, the clustering
	 * child arrives as ID 2 and the field becomes null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetStatefulSessionCache(null, msgs);
				case 2:
					return basicSetStatefulSessionClustering(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object's own link to its container is being cut, so the
		// container reference is cleared instead of a feature.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Returns the live field values, including the contained child objects themselves. The resolve
	 * flag matters only for features handled dynamically.
	 */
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

	/**
	 * Casts without checking, so a value of the wrong type raises ClassCastException. Null is
	 * accepted, and for the two references it detaches the current child.
	 */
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

	/**
	 * References are unset to null, which goes through the setter and so detaches the old child.
	 * Attributes revert to their defaults, which are all null.
	 */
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

	/**
	 * A reference counts as set when it is non-null. Because every attribute default is null, the
	 * equals branch is never taken, and an attribute counts as set exactly when it is non-null.
	 */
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

	/**
	 * A proxy prints only the inherited form. Otherwise the three string attributes are printed,
	 * null ones as "null", and the two child objects are left out.
	 */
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
