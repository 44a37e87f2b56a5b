package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getPool <em>Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getEntityCache <em>Entity Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getEntityCacheRef <em>Entity Cache Ref</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getPersistence <em>Persistence</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getEntityClustering <em>Entity Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getInvalidationTarget <em>Invalidation Target</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityDescriptorTypeImpl#getEnableDynamicQueries <em>Enable Dynamic Queries</em>}</li>
 * </ul>
 * </p>
 */
public class EntityDescriptorTypeImpl extends EObjectImpl implements EntityDescriptorType {
	/**
	 * The cached value of the '{@link #getPool() <em>Pool</em>}' containment reference.
	 * 
	 * @see #getPool()
	 */
	protected PoolType pool = null;

	/**
	 * The cached value of the '{@link #getEntityCache() <em>Entity Cache</em>}' containment reference.
	 * 
	 * @see #getEntityCache()
	 */
	protected EntityCacheType entityCache = null;

	/**
	 * The cached value of the '{@link #getEntityCacheRef() <em>Entity Cache Ref</em>}' containment reference.
	 * 
	 * @see #getEntityCacheRef()
	 */
	protected EntityCacheRefType entityCacheRef = null;

	/**
	 * The cached value of the '{@link #getPersistence() <em>Persistence</em>}' containment reference.
	 * 
	 * @see #getPersistence()
	 */
	protected PersistenceType persistence = null;

	/**
	 * The cached value of the '{@link #getEntityClustering() <em>Entity Clustering</em>}' containment reference.
	 * 
	 * @see #getEntityClustering()
	 */
	protected EntityClusteringType entityClustering = null;

	/**
	 * The cached value of the '{@link #getInvalidationTarget() <em>Invalidation Target</em>}' containment reference.
	 * 
	 * @see #getInvalidationTarget()
	 */
	protected InvalidationTargetType invalidationTarget = null;

	/**
	 * The default value of the '{@link #getEnableDynamicQueries() <em>Enable Dynamic Queries</em>}' attribute.
	 * 
	 * @see #getEnableDynamicQueries()
	 */
	protected static final String ENABLE_DYNAMIC_QUERIES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEnableDynamicQueries() <em>Enable Dynamic Queries</em>}' attribute.
	 * 
	 * @see #getEnableDynamicQueries()
	 */
	protected String enableDynamicQueries = ENABLE_DYNAMIC_QUERIES_EDEFAULT;

	/**
	 * Instances are made only through the package factory or subclasses, since the constructor is
	 * protected.
	 */
	protected EntityDescriptorTypeImpl() {
		super();
	}

	/**
	 * Ties this object to its EClass in the package, which eDerivedStructuralFeatureID uses to map
	 * features to the local IDs 0 to 6.
	 */
	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getEntityDescriptorType();
	}

	/**
	 * Returns the value of the '<em><b>Pool</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Pool</em>' containment reference.
	 * @see #setPool(PoolType)
	 */
	public PoolType getPool() {
		return pool;
	}

	/**
	 * Swaps the pool field without touching the inverse side and appends a SET notification for
	 * feature 0 to msgs; the caller must dispatch the returned chain. When msgs is null the new
	 * notification becomes the chain head.
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				0, oldPool, newPool);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getPool
	 * <em>Pool</em>}' containment reference.
	 * 
	 * @param newPool
	 *            the new value of the '<em>Pool</em>' containment reference.
	 * @see #getPool()
	 */
	public void setPool(PoolType newPool) {
		// Identity comparison: setting the same instance skips the containment handoff but still
		// sends a touch notification with equal old and new values.
		if (newPool != pool) {
			NotificationChain msgs = null;
			// The old child is detached first so its container is cleared before the new child is
			// attached; EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment link with
			// no explicit opposite.
			if (pool != null)
				msgs = ((InternalEObject) pool).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 0, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject) newPool).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 0, null, msgs);
			// All notifications from the detach, attach and field change are collected in one
			// chain and dispatched together after the field holds its new value.
			msgs = basicSetPool(newPool, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				0, newPool, newPool));
	}

	/**
	 * Returns the value of the '<em><b>Entity Cache</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Entity Cache</em>' containment reference.
	 * @see #setEntityCache(EntityCacheType)
	 */
	public EntityCacheType getEntityCache() {
		return entityCache;
	}

	/**
	 * Same pattern as basicSetPool, for feature 1; no inverse handling here.
	 */
	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		EntityCacheType oldEntityCache = entityCache;
		entityCache = newEntityCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				1, oldEntityCache, newEntityCache);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getEntityCache
	 * <em>Entity Cache</em>}' containment reference.
	 * 
	 * @param newEntityCache
	 *            the new value of the '<em>Entity Cache</em>' containment reference.
	 * @see #getEntityCache()
	 */
	public void setEntityCache(EntityCacheType newEntityCache) {
		// Same handoff as setPool for feature 1: detach the old cache, attach the new one, then
		// dispatch one chain.
		if (newEntityCache != entityCache) {
			NotificationChain msgs = null;
			if (entityCache != null)
				msgs = ((InternalEObject) entityCache).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 1, null, msgs);
			if (newEntityCache != null)
				msgs = ((InternalEObject) newEntityCache).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 1, null, msgs);
			msgs = basicSetEntityCache(newEntityCache, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				1, newEntityCache, newEntityCache));
	}

	/**
	 * Returns the value of the '<em><b>Entity Cache Ref</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Entity Cache Ref</em>' containment reference.
	 * @see #setEntityCacheRef(EntityCacheRefType)
	 */
	public EntityCacheRefType getEntityCacheRef() {
		return entityCacheRef;
	}

	/**
	 * Same pattern as basicSetPool, for feature 2.
	 */
	public NotificationChain basicSetEntityCacheRef(EntityCacheRefType newEntityCacheRef, NotificationChain msgs) {
		EntityCacheRefType oldEntityCacheRef = entityCacheRef;
		entityCacheRef = newEntityCacheRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				2, oldEntityCacheRef,
				newEntityCacheRef);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getEntityCacheRef
	 * <em>Entity Cache Ref</em>}' containment reference.
	 * 
	 * @param newEntityCacheRef
	 *            the new value of the '<em>Entity Cache Ref</em>' containment reference.
	 * @see #getEntityCacheRef()
	 */
	public void setEntityCacheRef(EntityCacheRefType newEntityCacheRef) {
		// Same handoff as setPool for feature 2.
		if (newEntityCacheRef != entityCacheRef) {
			NotificationChain msgs = null;
			if (entityCacheRef != null)
				msgs = ((InternalEObject) entityCacheRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 2, null, msgs);
			if (newEntityCacheRef != null)
				msgs = ((InternalEObject) newEntityCacheRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 2, null, msgs);
			msgs = basicSetEntityCacheRef(newEntityCacheRef, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				2, newEntityCacheRef,
				newEntityCacheRef));
	}

	/**
	 * Returns the value of the '<em><b>Persistence</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Persistence</em>' containment reference.
	 * @see #setPersistence(PersistenceType)
	 */
	public PersistenceType getPersistence() {
		return persistence;
	}

	/**
	 * Same pattern as basicSetPool, for feature 3.
	 */
	public NotificationChain basicSetPersistence(PersistenceType newPersistence, NotificationChain msgs) {
		PersistenceType oldPersistence = persistence;
		persistence = newPersistence;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				3, oldPersistence, newPersistence);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getPersistence
	 * <em>Persistence</em>}' containment reference.
	 * 
	 * @param newPersistence
	 *            the new value of the '<em>Persistence</em>' containment reference.
	 * @see #getPersistence()
	 */
	public void setPersistence(PersistenceType newPersistence) {
		// Same handoff as setPool for feature 3.
		if (newPersistence != persistence) {
			NotificationChain msgs = null;
			if (persistence != null)
				msgs = ((InternalEObject) persistence).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 3, null, msgs);
			if (newPersistence != null)
				msgs = ((InternalEObject) newPersistence).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 3, null, msgs);
			msgs = basicSetPersistence(newPersistence, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				3, newPersistence, newPersistence));
	}

	/**
	 * Returns the value of the '<em><b>Entity Clustering</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Entity Clustering</em>' containment reference.
	 * @see #setEntityClustering(EntityClusteringType)
	 */
	public EntityClusteringType getEntityClustering() {
		return entityClustering;
	}

	/**
	 * Same pattern as basicSetPool, for feature 4.
	 */
	public NotificationChain basicSetEntityClustering(EntityClusteringType newEntityClustering, NotificationChain msgs) {
		EntityClusteringType oldEntityClustering = entityClustering;
		entityClustering = newEntityClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				4, oldEntityClustering,
				newEntityClustering);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the
	 * '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getEntityClustering
	 * <em>Entity Clustering</em>}' containment reference.
	 * 
	 * @param newEntityClustering
	 *            the new value of the '<em>Entity Clustering</em>' containment reference.
	 * @see #getEntityClustering()
	 */
	public void setEntityClustering(EntityClusteringType newEntityClustering) {
		// Same handoff as setPool for feature 4.
		if (newEntityClustering != entityClustering) {
			NotificationChain msgs = null;
			if (entityClustering != null)
				msgs = ((InternalEObject) entityClustering).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 4, null, msgs);
			if (newEntityClustering != null)
				msgs = ((InternalEObject) newEntityClustering).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 4, null, msgs);
			msgs = basicSetEntityClustering(newEntityClustering, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				4, newEntityClustering,
				newEntityClustering));
	}

	/**
	 * Returns the value of the '<em><b>Invalidation Target</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Invalidation Target</em>' containment reference.
	 * @see #setInvalidationTarget(InvalidationTargetType)
	 */
	public InvalidationTargetType getInvalidationTarget() {
		return invalidationTarget;
	}

	/**
	 * Same pattern as basicSetPool, for feature 5.
	 */
	public NotificationChain basicSetInvalidationTarget(InvalidationTargetType newInvalidationTarget,
			NotificationChain msgs) {
		InvalidationTargetType oldInvalidationTarget = invalidationTarget;
		invalidationTarget = newInvalidationTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
				5, oldInvalidationTarget,
				newInvalidationTarget);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the
	 * '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getInvalidationTarget
	 * <em>Invalidation Target</em>}' containment reference.
	 * 
	 * @param newInvalidationTarget
	 *            the new value of the '<em>Invalidation Target</em>' containment reference.
	 * @see #getInvalidationTarget()
	 */
	public void setInvalidationTarget(InvalidationTargetType newInvalidationTarget) {
		// Same handoff as setPool for feature 5.
		if (newInvalidationTarget != invalidationTarget) {
			NotificationChain msgs = null;
			if (invalidationTarget != null)
				msgs = ((InternalEObject) invalidationTarget).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 5, null, msgs);
			if (newInvalidationTarget != null)
				msgs = ((InternalEObject) newInvalidationTarget).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 5, null, msgs);
			msgs = basicSetInvalidationTarget(newInvalidationTarget, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				5, newInvalidationTarget,
				newInvalidationTarget));
	}

	/**
	 * Returns the value of the '<em><b>Enable Dynamic Queries</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Enable Dynamic Queries</em>' attribute.
	 * @see #setEnableDynamicQueries(String)
	 */
	public String getEnableDynamicQueries() {
		return enableDynamicQueries;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType#getEnableDynamicQueries
	 * <em>Enable Dynamic Queries</em>}' attribute.
	 * 
	 * @param newEnableDynamicQueries
	 *            the new value of the '<em>Enable Dynamic Queries</em>' attribute.
	 * @see #getEnableDynamicQueries()
	 */
	public void setEnableDynamicQueries(String newEnableDynamicQueries) {
		// A plain attribute, so no containment handoff; a notification goes out even when the
		// value is unchanged, and null is accepted.
		String oldEnableDynamicQueries = enableDynamicQueries;
		enableDynamicQueries = newEnableDynamicQueries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				6, oldEnableDynamicQueries,
				enableDynamicQueries));
	}

	/**
	 * Called when a contained child leaves this object: the matching field is cleared with
	 * basicSet so no second inverse call loops back to the child. A negative featureID is a
	 * container feature, handled by eBasicSetContainer.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			// Cases 0 to 5 must match the IDs passed to ENotificationImpl and
			// EOPPOSITE_FEATURE_BASE in the setters; feature 6 is an attribute and has no inverse.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPool(null, msgs);
				case 1:
					return basicSetEntityCache(null, msgs);
				case 2:
					return basicSetEntityCacheRef(null, msgs);
				case 3:
					return basicSetPersistence(null, msgs);
				case 4:
					return basicSetEntityClustering(null, msgs);
				case 5:
					return basicSetInvalidationTarget(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read; the resolve flag is used only for features outside 0 to 6, since the
	 * containment fields here are returned as they are.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPool();
			case 1:
				return getEntityCache();
			case 2:
				return getEntityCacheRef();
			case 3:
				return getPersistence();
			case 4:
				return getEntityClustering();
			case 5:
				return getInvalidationTarget();
			case 6:
				return getEnableDynamicQueries();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write goes through the public setters so containment and notifications behave as
	 * with direct calls; a value of the wrong type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType) newValue);
				return;
			case 1:
				setEntityCache((EntityCacheType) newValue);
				return;
			case 2:
				setEntityCacheRef((EntityCacheRefType) newValue);
				return;
			case 3:
				setPersistence((PersistenceType) newValue);
				return;
			case 4:
				setEntityClustering((EntityClusteringType) newValue);
				return;
			case 5:
				setInvalidationTarget((InvalidationTargetType) newValue);
				return;
			case 6:
				setEnableDynamicQueries((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a reference stores null, which detaches the child; feature 6 goes back to its
	 * default, which is null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType) null);
				return;
			case 1:
				setEntityCache((EntityCacheType) null);
				return;
			case 2:
				setEntityCacheRef((EntityCacheRefType) null);
				return;
			case 3:
				setPersistence((PersistenceType) null);
				return;
			case 4:
				setEntityClustering((EntityClusteringType) null);
				return;
			case 5:
				setInvalidationTarget((InvalidationTargetType) null);
				return;
			case 6:
				setEnableDynamicQueries(ENABLE_DYNAMIC_QUERIES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A reference counts as set when it is non-null. For feature 6 the default is null, so the
	 * attribute counts as set whenever it holds any string, an empty one included.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return pool != null;
			case 1:
				return entityCache != null;
			case 2:
				return entityCacheRef != null;
			case 3:
				return persistence != null;
			case 4:
				return entityClustering != null;
			case 5:
				return invalidationTarget != null;
			case 6:
				return ENABLE_DYNAMIC_QUERIES_EDEFAULT == null ? enableDynamicQueries != null : !ENABLE_DYNAMIC_QUERIES_EDEFAULT
					.equals(enableDynamicQueries);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base form, since their attribute has not been loaded; otherwise only
	 * the attribute is appended, never the contained children.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enableDynamicQueries: ");
		result.append(enableDynamicQueries);
		result.append(')');
		return result.toString();
	}

} //EntityDescriptorTypeImpl
