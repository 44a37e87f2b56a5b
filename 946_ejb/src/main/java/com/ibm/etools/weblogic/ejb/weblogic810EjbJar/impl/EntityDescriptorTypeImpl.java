package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF model object for an entity descriptor: six single-valued containment references plus one
 * string attribute, each reported to listeners through SET notifications.
 */
public class EntityDescriptorTypeImpl extends EObjectImpl implements EntityDescriptorType {
	/**
	 * The cached value of the '{@link #getPool() <em>Pool</em>}' containment reference.
	 * @see #getPool()
	 */
	protected PoolType pool = null;

	/**
	 * The cached value of the '{@link #getEntityCache() <em>Entity Cache</em>}' containment reference.
	 * @see #getEntityCache()
	 */
	protected EntityCacheType entityCache = null;

	/**
	 * The cached value of the '{@link #getEntityCacheRef() <em>Entity Cache Ref</em>}' containment reference.
	 * @see #getEntityCacheRef()
	 */
	protected EntityCacheRefType entityCacheRef = null;

	/**
	 * The cached value of the '{@link #getPersistence() <em>Persistence</em>}' containment reference.
	 * @see #getPersistence()
	 */
	protected PersistenceType persistence = null;

	/**
	 * The cached value of the '{@link #getEntityClustering() <em>Entity Clustering</em>}' containment reference.
	 * @see #getEntityClustering()
	 */
	protected EntityClusteringType entityClustering = null;

	/**
	 * The cached value of the '{@link #getInvalidationTarget() <em>Invalidation Target</em>}' containment reference.
	 * @see #getInvalidationTarget()
	 */
	protected InvalidationTargetType invalidationTarget = null;

	/**
	 * The default value of the '{@link #getEnableDynamicQueries() <em>Enable Dynamic Queries</em>}' attribute.
	 * @see #getEnableDynamicQueries()
	 */
	protected static final String ENABLE_DYNAMIC_QUERIES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEnableDynamicQueries() <em>Enable Dynamic Queries</em>}' attribute.
	 * @see #getEnableDynamicQueries()
	 */
	protected String enableDynamicQueries = ENABLE_DYNAMIC_QUERIES_EDEFAULT;

	protected EntityDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getEntityDescriptorType();
	}

	/**
	 * Returns the value of the '<em><b>Pool</b></em>' containment reference.
	 * @return the value of the '<em>Pool</em>' containment reference.
	 * @see #setPool(PoolType)
	 */
	public PoolType getPool() {
		return pool;
	}

	/**
	 * Assigns the field and queues a SET notification without touching the inverse side; callers
	 * must already have detached the old child and attached the new one, as setPool does.
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL, oldPool, newPool);
			// The first notification starts the chain; later ones join it so the caller can
			// dispatch them all together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getPool <em>Pool</em>}' containment reference.
	 * @param newPool the new value of the '<em>Pool</em>' containment reference.
	 * @see #getPool()
	 */
	public void setPool(PoolType newPool) {
		// Only a different object goes through the inverse bookkeeping; setting the same object
		// again still emits a SET notification whose old and new values are equal.
		if (newPool != pool) {
			NotificationChain msgs = null;
			// The old child is detached from its container before the new one is attached, so a
			// child never ends up with two containers.
			if (pool != null)
				msgs = ((InternalEObject)pool).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject)newPool).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			// Dispatch happens only after the field holds its new value, so listeners see a
			// consistent state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL, newPool, newPool));
	}

	/**
	 * Returns the value of the '<em><b>Entity Cache</b></em>' containment reference.
	 * @return the value of the '<em>Entity Cache</em>' containment reference.
	 * @see #setEntityCache(EntityCacheType)
	 */
	public EntityCacheType getEntityCache() {
		return entityCache;
	}

	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		EntityCacheType oldEntityCache = entityCache;
		entityCache = newEntityCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE, oldEntityCache, newEntityCache);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getEntityCache <em>Entity Cache</em>}' containment reference.
	 * @param newEntityCache the new value of the '<em>Entity Cache</em>' containment reference.
	 * @see #getEntityCache()
	 */
	public void setEntityCache(EntityCacheType newEntityCache) {
		// Same order as setPool: remove the old child, add the new one, assign, then dispatch.
		if (newEntityCache != entityCache) {
			NotificationChain msgs = null;
			if (entityCache != null)
				msgs = ((InternalEObject)entityCache).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE, null, msgs);
			if (newEntityCache != null)
				msgs = ((InternalEObject)newEntityCache).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE, null, msgs);
			msgs = basicSetEntityCache(newEntityCache, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE, newEntityCache, newEntityCache));
	}

	/**
	 * Returns the value of the '<em><b>Entity Cache Ref</b></em>' containment reference.
	 * @return the value of the '<em>Entity Cache Ref</em>' containment reference.
	 * @see #setEntityCacheRef(EntityCacheRefType)
	 */
	public EntityCacheRefType getEntityCacheRef() {
		return entityCacheRef;
	}

	public NotificationChain basicSetEntityCacheRef(EntityCacheRefType newEntityCacheRef, NotificationChain msgs) {
		EntityCacheRefType oldEntityCacheRef = entityCacheRef;
		entityCacheRef = newEntityCacheRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF, oldEntityCacheRef, newEntityCacheRef);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getEntityCacheRef <em>Entity Cache Ref</em>}' containment reference.
	 * @param newEntityCacheRef the new value of the '<em>Entity Cache Ref</em>' containment reference.
	 * @see #getEntityCacheRef()
	 */
	public void setEntityCacheRef(EntityCacheRefType newEntityCacheRef) {
		// Same order as setPool: remove the old child, add the new one, assign, then dispatch.
		if (newEntityCacheRef != entityCacheRef) {
			NotificationChain msgs = null;
			if (entityCacheRef != null)
				msgs = ((InternalEObject)entityCacheRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF, null, msgs);
			if (newEntityCacheRef != null)
				msgs = ((InternalEObject)newEntityCacheRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF, null, msgs);
			msgs = basicSetEntityCacheRef(newEntityCacheRef, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF, newEntityCacheRef, newEntityCacheRef));
	}

	/**
	 * Returns the value of the '<em><b>Persistence</b></em>' containment reference.
	 * @return the value of the '<em>Persistence</em>' containment reference.
	 * @see #setPersistence(PersistenceType)
	 */
	public PersistenceType getPersistence() {
		return persistence;
	}

	public NotificationChain basicSetPersistence(PersistenceType newPersistence, NotificationChain msgs) {
		PersistenceType oldPersistence = persistence;
		persistence = newPersistence;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE, oldPersistence, newPersistence);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getPersistence <em>Persistence</em>}' containment reference.
	 * @param newPersistence the new value of the '<em>Persistence</em>' containment reference.
	 * @see #getPersistence()
	 */
	public void setPersistence(PersistenceType newPersistence) {
		// Same order as setPool: remove the old child, add the new one, assign, then dispatch.
		if (newPersistence != persistence) {
			NotificationChain msgs = null;
			if (persistence != null)
				msgs = ((InternalEObject)persistence).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE, null, msgs);
			if (newPersistence != null)
				msgs = ((InternalEObject)newPersistence).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE, null, msgs);
			msgs = basicSetPersistence(newPersistence, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE, newPersistence, newPersistence));
	}

	/**
	 * Returns the value of the '<em><b>Entity Clustering</b></em>' containment reference.
	 * @return the value of the '<em>Entity Clustering</em>' containment reference.
	 * @see #setEntityClustering(EntityClusteringType)
	 */
	public EntityClusteringType getEntityClustering() {
		return entityClustering;
	}

	public NotificationChain basicSetEntityClustering(EntityClusteringType newEntityClustering, NotificationChain msgs) {
		EntityClusteringType oldEntityClustering = entityClustering;
		entityClustering = newEntityClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING, oldEntityClustering, newEntityClustering);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getEntityClustering <em>Entity Clustering</em>}' containment reference.
	 * @param newEntityClustering the new value of the '<em>Entity Clustering</em>' containment reference.
	 * @see #getEntityClustering()
	 */
	public void setEntityClustering(EntityClusteringType newEntityClustering) {
		// Same order as setPool: remove the old child, add the new one, assign, then dispatch.
		if (newEntityClustering != entityClustering) {
			NotificationChain msgs = null;
			if (entityClustering != null)
				msgs = ((InternalEObject)entityClustering).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING, null, msgs);
			if (newEntityClustering != null)
				msgs = ((InternalEObject)newEntityClustering).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING, null, msgs);
			msgs = basicSetEntityClustering(newEntityClustering, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING, newEntityClustering, newEntityClustering));
	}

	/**
	 * Returns the value of the '<em><b>Invalidation Target</b></em>' containment reference.
	 * @return the value of the '<em>Invalidation Target</em>' containment reference.
	 * @see #setInvalidationTarget(InvalidationTargetType)
	 */
	public InvalidationTargetType getInvalidationTarget() {
		return invalidationTarget;
	}

	public NotificationChain basicSetInvalidationTarget(InvalidationTargetType newInvalidationTarget, NotificationChain msgs) {
		InvalidationTargetType oldInvalidationTarget = invalidationTarget;
		invalidationTarget = newInvalidationTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET, oldInvalidationTarget, newInvalidationTarget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getInvalidationTarget <em>Invalidation Target</em>}' containment reference.
	 * @param newInvalidationTarget the new value of the '<em>Invalidation Target</em>' containment reference.
	 * @see #getInvalidationTarget()
	 */
	public void setInvalidationTarget(InvalidationTargetType newInvalidationTarget) {
		// Same order as setPool: remove the old child, add the new one, assign, then dispatch.
		if (newInvalidationTarget != invalidationTarget) {
			NotificationChain msgs = null;
			if (invalidationTarget != null)
				msgs = ((InternalEObject)invalidationTarget).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET, null, msgs);
			if (newInvalidationTarget != null)
				msgs = ((InternalEObject)newInvalidationTarget).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET, null, msgs);
			msgs = basicSetInvalidationTarget(newInvalidationTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET, newInvalidationTarget, newInvalidationTarget));
	}

	/**
	 * Returns the value of the '<em><b>Enable Dynamic Queries</b></em>' attribute.
	 * @return the value of the '<em>Enable Dynamic Queries</em>' attribute.
	 * @see #setEnableDynamicQueries(String)
	 */
	public String getEnableDynamicQueries() {
		return enableDynamicQueries;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType#getEnableDynamicQueries <em>Enable Dynamic Queries</em>}' attribute.
	 * @param newEnableDynamicQueries the new value of the '<em>Enable Dynamic Queries</em>' attribute.
	 * @see #getEnableDynamicQueries()
	 */
	public void setEnableDynamicQueries(String newEnableDynamicQueries) {
		// A plain attribute has no inverse, so the value is set and notified even when it is
		// unchanged.
		String oldEnableDynamicQueries = enableDynamicQueries;
		enableDynamicQueries = newEnableDynamicQueries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES, oldEnableDynamicQueries, enableDynamicQueries));
	}

	/**
	 * Invoked when a contained child leaves this object; only the matching field is cleared, with
	 * no further inverse call, which avoids recursion back into the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative featureID refers to this object's own container link rather than to one of
		// its features.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL:
					return basicSetPool(null, msgs);
				case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE:
					return basicSetEntityCache(null, msgs);
				case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF:
					return basicSetEntityCacheRef(null, msgs);
				case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE:
					return basicSetPersistence(null, msgs);
				case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING:
					return basicSetEntityClustering(null, msgs);
				case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET:
					return basicSetInvalidationTarget(null, msgs);
			}
			// Feature IDs not handled here go to the dynamic feature support in the base class.
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Reflective read keyed by feature ID; resolve is used only for dynamic features, since every
	 * containment here is stored directly.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL:
				return getPool();
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE:
				return getEntityCache();
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF:
				return getEntityCacheRef();
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE:
				return getPersistence();
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING:
				return getEntityClustering();
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET:
				return getInvalidationTarget();
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES:
				return getEnableDynamicQueries();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write; the cast fails with ClassCastException when the value has the wrong type.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL:
				setPool((PoolType)newValue);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE:
				setEntityCache((EntityCacheType)newValue);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF:
				setEntityCacheRef((EntityCacheRefType)newValue);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE:
				setPersistence((PersistenceType)newValue);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING:
				setEntityClustering((EntityClusteringType)newValue);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET:
				setInvalidationTarget((InvalidationTargetType)newValue);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES:
				setEnableDynamicQueries((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a reference means setting it to null, which detaches the current child; the
	 * attribute goes back to its default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL:
				setPool((PoolType)null);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE:
				setEntityCache((EntityCacheType)null);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF:
				setEntityCacheRef((EntityCacheRefType)null);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE:
				setPersistence((PersistenceType)null);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING:
				setEntityClustering((EntityClusteringType)null);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET:
				setInvalidationTarget((InvalidationTargetType)null);
				return;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES:
				setEnableDynamicQueries(ENABLE_DYNAMIC_QUERIES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A reference counts as set when it is non-null; the attribute counts as set when it differs
	 * from its default, which is null here.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__POOL:
				return pool != null;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE:
				return entityCache != null;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF:
				return entityCacheRef != null;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__PERSISTENCE:
				return persistence != null;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING:
				return entityClustering != null;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET:
				return invalidationTarget != null;
			case Weblogic810EjbJarPackage.ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES:
				// The null check on the default avoids calling equals on null; with a null
				// default, any non-null value counts as set.
				return ENABLE_DYNAMIC_QUERIES_EDEFAULT == null ? enableDynamicQueries != null : !ENABLE_DYNAMIC_QUERIES_EDEFAULT.equals(enableDynamicQueries);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the base description, because its fields are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enableDynamicQueries: ");
		result.append(enableDynamicQueries);
		result.append(')');
		return result.toString();
	}

}
