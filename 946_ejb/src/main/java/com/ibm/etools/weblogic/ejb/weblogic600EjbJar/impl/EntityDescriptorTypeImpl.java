package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.EntityDescriptorTypeImpl#getPool <em>Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.EntityDescriptorTypeImpl#getEntityCache <em>Entity Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.EntityDescriptorTypeImpl#getLifecycle <em>Lifecycle</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.EntityDescriptorTypeImpl#getPersistence <em>Persistence</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.EntityDescriptorTypeImpl#getEntityClustering <em>Entity Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.EntityDescriptorTypeImpl#getInvalidationTarget <em>Invalidation Target</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class EntityDescriptorTypeImpl extends EObjectImpl implements EntityDescriptorType {
	/**
	 * The cached value of the '{@link #getPool() <em>Pool</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPool()
	 * @generated
	 * @ordered
	 */
	protected PoolType pool = null;

	/**
	 * The cached value of the '{@link #getEntityCache() <em>Entity Cache</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityCache()
	 * @generated
	 * @ordered
	 */
	protected EntityCacheType entityCache = null;

	/**
	 * The cached value of the '{@link #getLifecycle() <em>Lifecycle</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLifecycle()
	 * @generated
	 * @ordered
	 */
	protected LifecycleType lifecycle = null;

	/**
	 * The cached value of the '{@link #getPersistence() <em>Persistence</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistence()
	 * @generated
	 * @ordered
	 */
	protected PersistenceType persistence = null;

	/**
	 * The cached value of the '{@link #getEntityClustering() <em>Entity Clustering</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityClustering()
	 * @generated
	 * @ordered
	 */
	protected EntityClusteringType entityClustering = null;

	/**
	 * The cached value of the '{@link #getInvalidationTarget() <em>Invalidation Target</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInvalidationTarget()
	 * @generated
	 * @ordered
	 */
	protected InvalidationTargetType invalidationTarget = null;

	protected EntityDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getEntityDescriptorType();
	}

	public PoolType getPool() {
		return pool;
	}

	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPool, newPool);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPool(PoolType newPool) {
		if (newPool != pool) {
			NotificationChain msgs = null;
			if (pool != null)
				msgs = ((InternalEObject)pool).eInverseRemove(this, -1, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject)newPool).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPool, newPool));
	}

	public EntityCacheType getEntityCache() {
		return entityCache;
	}

	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		EntityCacheType oldEntityCache = entityCache;
		entityCache = newEntityCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldEntityCache, newEntityCache);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEntityCache(EntityCacheType newEntityCache) {
		if (newEntityCache != entityCache) {
			NotificationChain msgs = null;
			if (entityCache != null)
				msgs = ((InternalEObject)entityCache).eInverseRemove(this, -2, null, msgs);
			if (newEntityCache != null)
				msgs = ((InternalEObject)newEntityCache).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetEntityCache(newEntityCache, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newEntityCache, newEntityCache));
	}

	public LifecycleType getLifecycle() {
		return lifecycle;
	}

	public NotificationChain basicSetLifecycle(LifecycleType newLifecycle, NotificationChain msgs) {
		LifecycleType oldLifecycle = lifecycle;
		lifecycle = newLifecycle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldLifecycle, newLifecycle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLifecycle(LifecycleType newLifecycle) {
		if (newLifecycle != lifecycle) {
			NotificationChain msgs = null;
			if (lifecycle != null)
				msgs = ((InternalEObject)lifecycle).eInverseRemove(this, -3, null, msgs);
			if (newLifecycle != null)
				msgs = ((InternalEObject)newLifecycle).eInverseAdd(this, -3, null, msgs);
			msgs = basicSetLifecycle(newLifecycle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newLifecycle, newLifecycle));
	}

	public PersistenceType getPersistence() {
		return persistence;
	}

	public NotificationChain basicSetPersistence(PersistenceType newPersistence, NotificationChain msgs) {
		PersistenceType oldPersistence = persistence;
		persistence = newPersistence;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldPersistence, newPersistence);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPersistence(PersistenceType newPersistence) {
		if (newPersistence != persistence) {
			NotificationChain msgs = null;
			if (persistence != null)
				msgs = ((InternalEObject)persistence).eInverseRemove(this, -4, null, msgs);
			if (newPersistence != null)
				msgs = ((InternalEObject)newPersistence).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetPersistence(newPersistence, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newPersistence, newPersistence));
	}

	public EntityClusteringType getEntityClustering() {
		return entityClustering;
	}

	public NotificationChain basicSetEntityClustering(EntityClusteringType newEntityClustering, NotificationChain msgs) {
		EntityClusteringType oldEntityClustering = entityClustering;
		entityClustering = newEntityClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldEntityClustering, newEntityClustering);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEntityClustering(EntityClusteringType newEntityClustering) {
		if (newEntityClustering != entityClustering) {
			NotificationChain msgs = null;
			if (entityClustering != null)
				msgs = ((InternalEObject)entityClustering).eInverseRemove(this, -5, null, msgs);
			if (newEntityClustering != null)
				msgs = ((InternalEObject)newEntityClustering).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetEntityClustering(newEntityClustering, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newEntityClustering, newEntityClustering));
	}

	public InvalidationTargetType getInvalidationTarget() {
		return invalidationTarget;
	}

	public NotificationChain basicSetInvalidationTarget(InvalidationTargetType newInvalidationTarget, NotificationChain msgs) {
		InvalidationTargetType oldInvalidationTarget = invalidationTarget;
		invalidationTarget = newInvalidationTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldInvalidationTarget, newInvalidationTarget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setInvalidationTarget(InvalidationTargetType newInvalidationTarget) {
		if (newInvalidationTarget != invalidationTarget) {
			NotificationChain msgs = null;
			if (invalidationTarget != null)
				msgs = ((InternalEObject)invalidationTarget).eInverseRemove(this, -6, null, msgs);
			if (newInvalidationTarget != null)
				msgs = ((InternalEObject)newInvalidationTarget).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetInvalidationTarget(newInvalidationTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newInvalidationTarget, newInvalidationTarget));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPool(null, msgs);
				case 1:
					return basicSetEntityCache(null, msgs);
				case 2:
					return basicSetLifecycle(null, msgs);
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

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPool();
			case 1:
				return getEntityCache();
			case 2:
				return getLifecycle();
			case 3:
				return getPersistence();
			case 4:
				return getEntityClustering();
			case 5:
				return getInvalidationTarget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType)newValue);
				return;
			case 1:
				setEntityCache((EntityCacheType)newValue);
				return;
			case 2:
				setLifecycle((LifecycleType)newValue);
				return;
			case 3:
				setPersistence((PersistenceType)newValue);
				return;
			case 4:
				setEntityClustering((EntityClusteringType)newValue);
				return;
			case 5:
				setInvalidationTarget((InvalidationTargetType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType)null);
				return;
			case 1:
				setEntityCache((EntityCacheType)null);
				return;
			case 2:
				setLifecycle((LifecycleType)null);
				return;
			case 3:
				setPersistence((PersistenceType)null);
				return;
			case 4:
				setEntityClustering((EntityClusteringType)null);
				return;
			case 5:
				setInvalidationTarget((InvalidationTargetType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return pool != null;
			case 1:
				return entityCache != null;
			case 2:
				return lifecycle != null;
			case 3:
				return persistence != null;
			case 4:
				return entityClustering != null;
			case 5:
				return invalidationTarget != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //EntityDescriptorTypeImpl
