package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class StatefulSessionCacheTypeImpl extends EObjectImpl implements StatefulSessionCacheType {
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
	 * The default value of the '{@link #getIdleTimeoutSeconds() <em>Idle Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdleTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String IDLE_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdleTimeoutSeconds() <em>Idle Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdleTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected String idleTimeoutSeconds = IDLE_TIMEOUT_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheType()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheType()
	 * @generated
	 * @ordered
	 */
	protected String cacheType = CACHE_TYPE_EDEFAULT;

	protected StatefulSessionCacheTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getStatefulSessionCacheType();
	}

	public String getMaxBeansInCache() {
		return maxBeansInCache;
	}

	public void setMaxBeansInCache(String newMaxBeansInCache) {
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaxBeansInCache, maxBeansInCache));
	}

	public String getIdleTimeoutSeconds() {
		return idleTimeoutSeconds;
	}

	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		String oldIdleTimeoutSeconds = idleTimeoutSeconds;
		idleTimeoutSeconds = newIdleTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIdleTimeoutSeconds, idleTimeoutSeconds));
	}

	public String getCacheType() {
		return cacheType;
	}

	public void setCacheType(String newCacheType) {
		String oldCacheType = cacheType;
		cacheType = newCacheType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCacheType, cacheType));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMaxBeansInCache();
			case 1:
				return getIdleTimeoutSeconds();
			case 2:
				return getCacheType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMaxBeansInCache((String)newValue);
				return;
			case 1:
				setIdleTimeoutSeconds((String)newValue);
				return;
			case 2:
				setCacheType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			case 1:
				setIdleTimeoutSeconds(IDLE_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 2:
				setCacheType(CACHE_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? maxBeansInCache != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(maxBeansInCache);
			case 1:
				return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? idleTimeoutSeconds != null : !IDLE_TIMEOUT_SECONDS_EDEFAULT.equals(idleTimeoutSeconds);
			case 2:
				return CACHE_TYPE_EDEFAULT == null ? cacheType != null : !CACHE_TYPE_EDEFAULT.equals(cacheType);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxBeansInCache: ");
		result.append(maxBeansInCache);
		result.append(", idleTimeoutSeconds: ");
		result.append(idleTimeoutSeconds);
		result.append(", cacheType: ");
		result.append(cacheType);
		result.append(')');
		return result.toString();
	}

}
