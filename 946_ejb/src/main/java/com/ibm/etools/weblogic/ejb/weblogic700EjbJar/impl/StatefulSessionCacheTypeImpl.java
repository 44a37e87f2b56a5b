package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateful Session Cache Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionCacheTypeImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionCacheTypeImpl#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.StatefulSessionCacheTypeImpl#getCacheType <em>Cache Type</em>}</li>
 * </ul>
 * </p>
 */
public class StatefulSessionCacheTypeImpl extends EObjectImpl implements StatefulSessionCacheType {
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
	 * The default value of the '{@link #getIdleTimeoutSeconds() <em>Idle Timeout Seconds</em>}' attribute.
	 * @see #getIdleTimeoutSeconds()
	 */
	protected static final String IDLE_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdleTimeoutSeconds() <em>Idle Timeout Seconds</em>}' attribute.
	 * @see #getIdleTimeoutSeconds()
	 */
	protected String idleTimeoutSeconds = IDLE_TIMEOUT_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * @see #getCacheType()
	 */
	protected static final String CACHE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * @see #getCacheType()
	 */
	protected String cacheType = CACHE_TYPE_EDEFAULT;

	/**
	 * All three settings start as null, meaning none is given.
	 */
	protected StatefulSessionCacheTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 2 used below must match the feature order of this EClass.
	 */
	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getStatefulSessionCacheType();
	}

	/**
	 * Returns the value of the '<em><b>Max Beans In Cache</b></em>' attribute.
	 * @return the value of the '<em>Max Beans In Cache</em>' attribute.
	 * @see #setMaxBeansInCache(String)
	 */
	public String getMaxBeansInCache() {
		// Kept as a String, not a number; no parsing or range check happens here, so any text,
		// including a non-numeric one, is stored as it is.
		return maxBeansInCache;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType#getMaxBeansInCache <em>Max Beans In Cache</em>}' attribute.
	 * @param newMaxBeansInCache the new value of the '<em>Max Beans In Cache</em>' attribute.
	 * @see #getMaxBeansInCache()
	 */
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		// The old value is kept so that the SET notification for feature 0 carries both old and
		// new values.
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaxBeansInCache, maxBeansInCache));
	}

	/**
	 * Returns the value of the '<em><b>Idle Timeout Seconds</b></em>' attribute.
	 * @return the value of the '<em>Idle Timeout Seconds</em>' attribute.
	 * @see #setIdleTimeoutSeconds(String)
	 */
	public String getIdleTimeoutSeconds() {
		// A String like the cache size; the units in the name are not enforced here.
		return idleTimeoutSeconds;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}' attribute.
	 * @param newIdleTimeoutSeconds the new value of the '<em>Idle Timeout Seconds</em>' attribute.
	 * @see #getIdleTimeoutSeconds()
	 */
	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		String oldIdleTimeoutSeconds = idleTimeoutSeconds;
		idleTimeoutSeconds = newIdleTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIdleTimeoutSeconds, idleTimeoutSeconds));
	}

	/**
	 * Returns the value of the '<em><b>Cache Type</b></em>' attribute.
	 * @return the value of the '<em>Cache Type</em>' attribute.
	 * @see #setCacheType(String)
	 */
	public String getCacheType() {
		return cacheType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType#getCacheType <em>Cache Type</em>}' attribute.
	 * @param newCacheType the new value of the '<em>Cache Type</em>' attribute.
	 * @see #getCacheType()
	 */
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

	/**
	 * Each cast throws ClassCastException when a non-String is given.
	 */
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

	/**
	 * Unsetting writes null through the setters, so a SET notification still fires.
	 */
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

	/**
	 * With null defaults, a feature is set exactly when its field is non-null; an empty string
	 * still counts as set.
	 */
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
		// Proxies return only the base text because their values are not resolved.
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

} // StatefulSessionCacheTypeImpl
