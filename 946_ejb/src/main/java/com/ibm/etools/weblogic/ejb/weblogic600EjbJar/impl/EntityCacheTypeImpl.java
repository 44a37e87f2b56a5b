/*
 * Holds four cache settings for an entity as an EMF object: a bean limit, an idle timeout, a read
 * timeout and a concurrency strategy. Every value is kept as a String with no parsing or range
 * check, so a value such as a count of seconds is stored exactly as given. Typed setters and the
 * reflective eGet, eSet, eUnset and eIsSet share the feature ids 0 to 3, which also tag each SET
 * notification. This shared numbering lets generic EMF code and typed callers see the same state.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EntityCacheTypeImpl extends EObjectImpl implements EntityCacheType {

	protected EntityCacheTypeImpl() {
		super();
	}

	/**
	 * The metaclass from the package singleton defines the feature order that the ids 0 to 3 below
	 * depend on.
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getEntityCacheType();
	}

	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;	
	protected String maxBeansInCache = MAX_BEANS_IN_CACHE_EDEFAULT;
	public String getMaxBeansInCache() {
		return maxBeansInCache;
	}
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		// A notification is built only when eNotificationRequired reports listeners, and it
		// carries the value from before the assignment. No check skips an unchanged value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaxBeansInCache, maxBeansInCache));
	}
	protected static final String IDLE_TIMEOUT_SECONDS_EDEFAULT = null;	
	protected String idleTimeoutSeconds = IDLE_TIMEOUT_SECONDS_EDEFAULT;
	public String getIdleTimeoutSeconds() {
		return idleTimeoutSeconds;
	}
	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		String oldIdleTimeoutSeconds = idleTimeoutSeconds;
		idleTimeoutSeconds = newIdleTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIdleTimeoutSeconds, idleTimeoutSeconds));
	}
	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;	
	protected String readTimeoutSeconds = READ_TIMEOUT_SECONDS_EDEFAULT;
	public String getReadTimeoutSeconds() {
		return readTimeoutSeconds;
	}
	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		String oldReadTimeoutSeconds = readTimeoutSeconds;
		readTimeoutSeconds = newReadTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadTimeoutSeconds, readTimeoutSeconds));
	}
	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;	
	protected String concurrencyStrategy = CONCURRENCY_STRATEGY_EDEFAULT;
	public String getConcurrencyStrategy() {
		return concurrencyStrategy;
	}
	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		String oldConcurrencyStrategy = concurrencyStrategy;
		concurrencyStrategy = newConcurrencyStrategy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldConcurrencyStrategy, concurrencyStrategy));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Reordering these cases or the notification ids would make reflective reads return the
		// wrong setting. Unknown features go to the dynamic store.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return getMaxBeansInCache();
			case 1: return getIdleTimeoutSeconds();
			case 2: return getReadTimeoutSeconds();
			case 3: return getConcurrencyStrategy();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Each cast to String throws ClassCastException for any other type before the setter
			// runs, which leaves the field unchanged.
			case 0: setMaxBeansInCache((String)newValue); return;
			case 1: setIdleTimeoutSeconds((String)newValue); return;
			case 2: setReadTimeoutSeconds((String)newValue); return;
			case 3: setConcurrencyStrategy((String)newValue); return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Unset writes the null default back through the setter, so it notifies like any other
			// set.
			case 0: setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT); return;
			case 1: setIdleTimeoutSeconds(IDLE_TIMEOUT_SECONDS_EDEFAULT); return;
			case 2: setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT); return;
			case 3: setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// All four defaults are null, so each case reduces to a null test: a cache with only
			// maxBeansInCache set to "100" reports true for id 0 and false for ids 1 to 3.
			case 0: return MAX_BEANS_IN_CACHE_EDEFAULT == null ? maxBeansInCache != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(maxBeansInCache);
			case 1: return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? idleTimeoutSeconds != null : !IDLE_TIMEOUT_SECONDS_EDEFAULT.equals(idleTimeoutSeconds);
			case 2: return READ_TIMEOUT_SECONDS_EDEFAULT == null ? readTimeoutSeconds != null : !READ_TIMEOUT_SECONDS_EDEFAULT.equals(readTimeoutSeconds);
			case 3: return CONCURRENCY_STRATEGY_EDEFAULT == null ? concurrencyStrategy != null : !CONCURRENCY_STRATEGY_EDEFAULT.equals(concurrencyStrategy);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy skips the field dump. Otherwise the four fields are appended in id order, with
		// nulls shown as "null".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxBeansInCache: ");
		result.append(maxBeansInCache);
		result.append(", idleTimeoutSeconds: ");
		result.append(idleTimeoutSeconds);
		result.append(", readTimeoutSeconds: ");
		result.append(readTimeoutSeconds);
		result.append(", concurrencyStrategy: ");
		result.append(concurrencyStrategy);
		result.append(')');
		return result.toString();
	}

}
