/*
 * An EMF model object for an entity cache. It holds three string attributes and one contained
 * MaxCacheSizeType child, and each of the four features has a fixed index from 0 to 3. Every
 * setter stores the new value and, if anyone is listening, sends a SET notification that carries
 * that index. The reflective eGet, eSet, eUnset and eIsSet methods switch on the same indices and
 * pass any other feature to EMF's dynamic handling. The containment reference keeps both ends
 * linked through setMaxCacheSize, basicSetMaxCacheSize and eInverseRemove.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Entity Cache Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.EntityCacheTypeImpl#getEntityCacheName <em>Entity Cache Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.EntityCacheTypeImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.EntityCacheTypeImpl#getMaxCacheSize <em>Max Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.EntityCacheTypeImpl#getCachingStrategy <em>Caching Strategy</em>}</li>
 * </ul>
 */
public class EntityCacheTypeImpl extends EObjectImpl implements EntityCacheType {
	/**
	 * The default value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * @see #getEntityCacheName()
	 */
	protected static final String ENTITY_CACHE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * @see #getEntityCacheName()
	 */
	protected String entityCacheName = ENTITY_CACHE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxBeansInCache() <em>Max Beans In Cache</em>}' attribute.
	 * @see #getMaxBeansInCache()
	 */
	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxBeansInCache() <em>Max Beans In Cache</em>}' attribute.
	 * @see #getMaxBeansInCache()
	 */
	protected String maxBeansInCache = MAX_BEANS_IN_CACHE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMaxCacheSize() <em>Max Cache Size</em>}' containment reference.
	 * @see #getMaxCacheSize()
	 */
	protected MaxCacheSizeType maxCacheSize = null;

	/**
	 * The default value of the '{@link #getCachingStrategy() <em>Caching Strategy</em>}' attribute.
	 * @see #getCachingStrategy()
	 */
	protected static final String CACHING_STRATEGY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCachingStrategy() <em>Caching Strategy</em>}' attribute.
	 * @see #getCachingStrategy()
	 */
	protected String cachingStrategy = CACHING_STRATEGY_EDEFAULT;

	protected EntityCacheTypeImpl() {
		super();
	}

	/**
	 * The feature indices 0 to 3 used in the switches and notifications below are resolved against
	 * the EClass that this method returns from the package singleton.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getEntityCacheType();
	}

	public String getEntityCacheName() {
		return entityCacheName;
	}

	public void setEntityCacheName(String newEntityCacheName) {
		// The old value is captured before it is overwritten so that the notification carries both
		// old and new values; it is sent even when the two are equal.
		String oldEntityCacheName = entityCacheName;
		entityCacheName = newEntityCacheName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldEntityCacheName,
					entityCacheName));
	}

	public String getMaxBeansInCache() {
		return maxBeansInCache;
	}

	public void setMaxBeansInCache(String newMaxBeansInCache) {
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldMaxBeansInCache,
					maxBeansInCache));
	}

	public MaxCacheSizeType getMaxCacheSize() {
		return maxCacheSize;
	}

	/**
	 * Swaps the field without touching the child's side of the link. It appends a SET notification
	 * for index 2 to msgs, or starts a new chain when msgs is null, and the caller must dispatch
	 * that chain. Both setMaxCacheSize and eInverseRemove rely on this method so that no call
	 * loops back into the child.
	 */
	public NotificationChain basicSetMaxCacheSize(MaxCacheSizeType newMaxCacheSize, NotificationChain msgs) {
		MaxCacheSizeType oldMaxCacheSize = maxCacheSize;
		maxCacheSize = newMaxCacheSize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldMaxCacheSize, newMaxCacheSize);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMaxCacheSize(MaxCacheSizeType newMaxCacheSize) {
		// The comparison is by identity. Setting the same object again skips the inverse updates
		// and only sends a SET notification whose old and new values are equal.
		if (newMaxCacheSize != maxCacheSize) {
			NotificationChain msgs = null;
			// The current child is detached first, using the opposite ID EOPPOSITE_FEATURE_BASE -
			// 2 to refer to container feature 2, so that it no longer names this object as its
			// container.
			if (maxCacheSize != null)
				msgs = ((InternalEObject)maxCacheSize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			// The new child is then told that this object now contains it through feature 2, and
			// its notifications join the same chain.
			if (newMaxCacheSize != null)
				msgs = ((InternalEObject)newMaxCacheSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetMaxCacheSize(newMaxCacheSize, msgs);
			// All notifications collected from both children and from this object are dispatched
			// together, only after the field and both links are consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newMaxCacheSize, newMaxCacheSize));
	}

	public String getCachingStrategy() {
		return cachingStrategy;
	}

	public void setCachingStrategy(String newCachingStrategy) {
		String oldCachingStrategy = cachingStrategy;
		cachingStrategy = newCachingStrategy;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldCachingStrategy,
					cachingStrategy));
	}

	/**
	 * Runs when a child leaves this container. A non-negative ID with derived feature 2 clears
	 * maxCacheSize through basicSetMaxCacheSize, so nothing calls back into the child. A negative
	 * ID refers to this object's own container link, which is then cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetMaxCacheSize(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For the known features the resolve flag has no effect, because each case returns the
		// field through its getter.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEntityCacheName();
			case 1:
				return getMaxBeansInCache();
			case 2:
				return getMaxCacheSize();
			case 3:
				return getCachingStrategy();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEntityCacheName((String)newValue);
				return;
			case 1:
				setMaxBeansInCache((String)newValue);
				return;
			case 2:
				setMaxCacheSize((MaxCacheSizeType)newValue);
				return;
			case 3:
				setCachingStrategy((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 1:
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			// Unsetting the containment goes through setMaxCacheSize with null, so the old child
			// is detached and notified and not just dropped.
			case 2:
				setMaxCacheSize((MaxCacheSizeType)null);
				return;
			case 3:
				setCachingStrategy(CACHING_STRATEGY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// All defaults here are null, so a feature counts as set exactly when its field
				// holds a non-null value.
				return ENTITY_CACHE_NAME_EDEFAULT == null ? entityCacheName != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(entityCacheName);
			case 1:
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? maxBeansInCache != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(maxBeansInCache);
			case 2:
				return maxCacheSize != null;
			case 3:
				return CACHING_STRATEGY_EDEFAULT == null ? cachingStrategy != null : !CACHING_STRATEGY_EDEFAULT.equals(cachingStrategy);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the base description. The contained maxCacheSize is never included in
		// the text, only the three string attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (entityCacheName: ");
		result.append(entityCacheName);
		result.append(", maxBeansInCache: ");
		result.append(maxBeansInCache);
		result.append(", cachingStrategy: ");
		result.append(cachingStrategy);
		result.append(')');
		return result.toString();
	}

} //EntityCacheTypeImpl
