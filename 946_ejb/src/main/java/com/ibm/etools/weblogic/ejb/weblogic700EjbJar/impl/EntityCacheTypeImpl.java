package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Entity Cache Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityCacheTypeImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityCacheTypeImpl#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityCacheTypeImpl#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityCacheTypeImpl#getConcurrencyStrategy <em>Concurrency Strategy</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.EntityCacheTypeImpl#getCacheBetweenTransactions <em>Cache Between Transactions</em>}</li>
 * </ul>
 * </p>
 */
public class EntityCacheTypeImpl extends EObjectImpl implements EntityCacheType {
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
	 * The default value of the '{@link #getReadTimeoutSeconds() <em>Read Timeout Seconds</em>}' attribute.
	 * @see #getReadTimeoutSeconds()
	 */
	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReadTimeoutSeconds() <em>Read Timeout Seconds</em>}' attribute.
	 * @see #getReadTimeoutSeconds()
	 */
	protected String readTimeoutSeconds = READ_TIMEOUT_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getConcurrencyStrategy() <em>Concurrency Strategy</em>}' attribute.
	 * @see #getConcurrencyStrategy()
	 */
	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConcurrencyStrategy() <em>Concurrency Strategy</em>}' attribute.
	 * @see #getConcurrencyStrategy()
	 */
	protected String concurrencyStrategy = CONCURRENCY_STRATEGY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheBetweenTransactions() <em>Cache Between Transactions</em>}' attribute.
	 * @see #getCacheBetweenTransactions()
	 */
	protected static final String CACHE_BETWEEN_TRANSACTIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheBetweenTransactions() <em>Cache Between Transactions</em>}' attribute.
	 * @see #getCacheBetweenTransactions()
	 */
	protected String cacheBetweenTransactions = CACHE_BETWEEN_TRANSACTIONS_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected EntityCacheTypeImpl() {
		super();
	}

	/**
	 * Feature IDs used below follow the EClass returned here, so reordering its features shifts
	 * every numeric case.
	 */
	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getEntityCacheType();
	}

	public String getMaxBeansInCache() {
		return maxBeansInCache;
	}

	/**
	 * Any String is stored as given, including null and text that is not a number; nothing is
	 * parsed or range-checked.
	 */
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		// The notification is built only when someone is listening, so a set costs no allocation
		// otherwise. The literal 0 is this attribute's feature ID and must equal the case 0 used
		// in eGet, eSet, eUnset and eIsSet, or observers see the wrong feature. A notice is sent
		// even when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaxBeansInCache, maxBeansInCache));
	}

	public String getIdleTimeoutSeconds() {
		return idleTimeoutSeconds;
	}

	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		String oldIdleTimeoutSeconds = idleTimeoutSeconds;
		idleTimeoutSeconds = newIdleTimeoutSeconds;
		// Feature ID 1 must match case 1 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIdleTimeoutSeconds, idleTimeoutSeconds));
	}

	public String getReadTimeoutSeconds() {
		return readTimeoutSeconds;
	}

	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		String oldReadTimeoutSeconds = readTimeoutSeconds;
		readTimeoutSeconds = newReadTimeoutSeconds;
		// Feature ID 2 must match case 2 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadTimeoutSeconds, readTimeoutSeconds));
	}

	public String getConcurrencyStrategy() {
		return concurrencyStrategy;
	}

	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		String oldConcurrencyStrategy = concurrencyStrategy;
		concurrencyStrategy = newConcurrencyStrategy;
		// Feature ID 3 must match case 3 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldConcurrencyStrategy, concurrencyStrategy));
	}

	public String getCacheBetweenTransactions() {
		return cacheBetweenTransactions;
	}

	public void setCacheBetweenTransactions(String newCacheBetweenTransactions) {
		String oldCacheBetweenTransactions = cacheBetweenTransactions;
		cacheBetweenTransactions = newCacheBetweenTransactions;
		// Feature ID 4 must match case 4 in the switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCacheBetweenTransactions, cacheBetweenTransactions));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 0 to 4 are this class's feature IDs in the package's order. Any other feature
		// falls through to the dynamic lookup. The resolve flag matters only there, since these
		// attributes are plain strings.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getMaxBeansInCache();
			case 1 :
				return getIdleTimeoutSeconds();
			case 2 :
				return getReadTimeoutSeconds();
			case 3 :
				return getConcurrencyStrategy();
			case 4 :
				return getCacheBetweenTransactions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// A non-String value throws ClassCastException before any field changes.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setMaxBeansInCache((String)newValue);
				return;
			case 1 :
				setIdleTimeoutSeconds((String)newValue);
				return;
			case 2 :
				setReadTimeoutSeconds((String)newValue);
				return;
			case 3 :
				setConcurrencyStrategy((String)newValue);
				return;
			case 4 :
				setCacheBetweenTransactions((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting goes through the setter with the null default. Listeners therefore get a SET
		// notice whose new value is null, not a separate unset notice.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			case 1 :
				setIdleTimeoutSeconds(IDLE_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 2 :
				setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 3 :
				setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT);
				return;
			case 4 :
				setCacheBetweenTransactions(CACHE_BETWEEN_TRANSACTIONS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// Every default is null, so an attribute counts as set exactly when its field is non-null.
		// An empty string is still set, and eUnset makes it unset again.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? maxBeansInCache != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(maxBeansInCache);
			case 1 :
				return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? idleTimeoutSeconds != null : !IDLE_TIMEOUT_SECONDS_EDEFAULT.equals(idleTimeoutSeconds);
			case 2 :
				return READ_TIMEOUT_SECONDS_EDEFAULT == null ? readTimeoutSeconds != null : !READ_TIMEOUT_SECONDS_EDEFAULT.equals(readTimeoutSeconds);
			case 3 :
				return CONCURRENCY_STRATEGY_EDEFAULT == null ? concurrencyStrategy != null : !CONCURRENCY_STRATEGY_EDEFAULT.equals(concurrencyStrategy);
			case 4 :
				return CACHE_BETWEEN_TRANSACTIONS_EDEFAULT == null ? cacheBetweenTransactions != null : !CACHE_BETWEEN_TRANSACTIONS_EDEFAULT.equals(cacheBetweenTransactions);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base description, without attribute values.
		if (eIsProxy())
			return super.toString();

		// Null attributes print as the text null, e.g. " (maxBeansInCache: null,
		// idleTimeoutSeconds: 30, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxBeansInCache: ");
		result.append(maxBeansInCache);
		result.append(", idleTimeoutSeconds: ");
		result.append(idleTimeoutSeconds);
		result.append(", readTimeoutSeconds: ");
		result.append(readTimeoutSeconds);
		result.append(", concurrencyStrategy: ");
		result.append(concurrencyStrategy);
		result.append(", cacheBetweenTransactions: ");
		result.append(cacheBetweenTransactions);
		result.append(')');
		return result.toString();
	}

}
