package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Cache Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityCacheTypeImpl#getEntityCacheName <em>Entity Cache Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityCacheTypeImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityCacheTypeImpl#getMaxCacheSize <em>Max Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityCacheTypeImpl#getCachingStrategy <em>Caching Strategy</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class EntityCacheTypeImpl extends EObjectImpl implements EntityCacheType {
	/**
	 * The default value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityCacheName()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_CACHE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityCacheName()
	 * @generated
	 * @ordered
	 */
	protected String entityCacheName = ENTITY_CACHE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxBeansInCache() <em>Max Beans In Cache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxBeansInCache()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxBeansInCache() <em>Max Beans In Cache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxBeansInCache()
	 * @generated
	 * @ordered
	 */
	protected String maxBeansInCache = MAX_BEANS_IN_CACHE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMaxCacheSize() <em>Max Cache Size</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxCacheSize()
	 * @generated
	 * @ordered
	 */
	protected MaxCacheSizeType maxCacheSize = null;

	/**
	 * The default value of the '{@link #getCachingStrategy() <em>Caching Strategy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingStrategy()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHING_STRATEGY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCachingStrategy() <em>Caching Strategy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingStrategy()
	 * @generated
	 * @ordered
	 */
	protected String cachingStrategy = CACHING_STRATEGY_EDEFAULT;

	protected EntityCacheTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getEntityCacheType();
	}

	public String getEntityCacheName() {
		return entityCacheName;
	}

	public void setEntityCacheName(String newEntityCacheName) {
		String oldEntityCacheName = entityCacheName;
		entityCacheName = newEntityCacheName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEntityCacheName, entityCacheName));
	}

	public String getMaxBeansInCache() {
		return maxBeansInCache;
	}

	public void setMaxBeansInCache(String newMaxBeansInCache) {
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMaxBeansInCache, maxBeansInCache));
	}

	public MaxCacheSizeType getMaxCacheSize() {
		return maxCacheSize;
	}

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
		if (newMaxCacheSize != maxCacheSize) {
			NotificationChain msgs = null;
			if (maxCacheSize != null)
				msgs = ((InternalEObject)maxCacheSize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newMaxCacheSize != null)
				msgs = ((InternalEObject)newMaxCacheSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetMaxCacheSize(newMaxCacheSize, msgs);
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCachingStrategy, cachingStrategy));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetMaxCacheSize(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
