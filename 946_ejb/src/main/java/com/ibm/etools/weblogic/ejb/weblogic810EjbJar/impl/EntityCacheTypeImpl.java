package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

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
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheTypeImpl#getMaxBeansInCache
 * <em>Max Beans In Cache</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheTypeImpl#getIdleTimeoutSeconds
 * <em>Idle Timeout Seconds</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheTypeImpl#getReadTimeoutSeconds
 * <em>Read Timeout Seconds</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheTypeImpl#getConcurrencyStrategy
 * <em>Concurrency Strategy</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheTypeImpl#getCacheBetweenTransactions
 * <em>Cache Between Transactions</em>}</li>
 * </ul>
 * </p>
 */
public class EntityCacheTypeImpl extends EObjectImpl implements
		EntityCacheType {
	/**
	 * The default value of the '{@link #getMaxBeansInCache()
	 * <em>Max Beans In Cache</em>}' attribute.
	 * 
	 * @see #getMaxBeansInCache()
	 */
	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxBeansInCache() <em>Max Beans In
	 * Cache</em>}' attribute.
	 * 
	 * @see #getMaxBeansInCache()
	 */
	protected String maxBeansInCache = MAX_BEANS_IN_CACHE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdleTimeoutSeconds()
	 * <em>Idle Timeout Seconds</em>}' attribute.
	 * 
	 * @see #getIdleTimeoutSeconds()
	 */
	protected static final String IDLE_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdleTimeoutSeconds()
	 * <em>Idle Timeout Seconds</em>}' attribute.
	 * 
	 * @see #getIdleTimeoutSeconds()
	 */
	protected String idleTimeoutSeconds = IDLE_TIMEOUT_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReadTimeoutSeconds()
	 * <em>Read Timeout Seconds</em>}' attribute.
	 * 
	 * @see #getReadTimeoutSeconds()
	 */
	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReadTimeoutSeconds()
	 * <em>Read Timeout Seconds</em>}' attribute.
	 * 
	 * @see #getReadTimeoutSeconds()
	 */
	protected String readTimeoutSeconds = READ_TIMEOUT_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getConcurrencyStrategy()
	 * <em>Concurrency Strategy</em>}' attribute.
	 * 
	 * @see #getConcurrencyStrategy()
	 */
	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConcurrencyStrategy()
	 * <em>Concurrency Strategy</em>}' attribute.
	 * 
	 * @see #getConcurrencyStrategy()
	 */
	protected String concurrencyStrategy = CONCURRENCY_STRATEGY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheBetweenTransactions()
	 * <em>Cache Between Transactions</em>}' attribute.
	 * 
	 * @see #getCacheBetweenTransactions()
	 */
	protected static final String CACHE_BETWEEN_TRANSACTIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheBetweenTransactions()
	 * <em>Cache Between Transactions</em>}' attribute.
	 * 
	 * @see #getCacheBetweenTransactions()
	 */
	protected String cacheBetweenTransactions = CACHE_BETWEEN_TRANSACTIONS_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances.
	 */
	protected EntityCacheTypeImpl() {
		super();
	}

	/**
	 * Ties this implementation to the EntityCacheType metaclass of the package, against which the
	 * feature IDs used below are resolved.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getEntityCacheType();
	}

	/**
	 * Numeric settings such as the bean limit and the timeouts are held as unparsed strings. No
	 * range or format check happens here, so "abc" or "-5" is stored as given.
	 */
	public String getMaxBeansInCache() {
		return maxBeansInCache;
	}

	/**
	 * The old value is captured before the assignment so the notification can carry both old and
	 * new. It is only built when adapters are listening, and it fires even when the new value
	 * equals the old one. The other setters follow the same pattern with their own feature IDs.
	 */
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		String oldMaxBeansInCache = maxBeansInCache;
		maxBeansInCache = newMaxBeansInCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldMaxBeansInCache, maxBeansInCache));
	}

	public String getIdleTimeoutSeconds() {
		return idleTimeoutSeconds;
	}

	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		String oldIdleTimeoutSeconds = idleTimeoutSeconds;
		idleTimeoutSeconds = newIdleTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldIdleTimeoutSeconds, idleTimeoutSeconds));
	}

	public String getReadTimeoutSeconds() {
		return readTimeoutSeconds;
	}

	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		String oldReadTimeoutSeconds = readTimeoutSeconds;
		readTimeoutSeconds = newReadTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldReadTimeoutSeconds, readTimeoutSeconds));
	}

	public String getConcurrencyStrategy() {
		return concurrencyStrategy;
	}

	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		String oldConcurrencyStrategy = concurrencyStrategy;
		concurrencyStrategy = newConcurrencyStrategy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					oldConcurrencyStrategy, concurrencyStrategy));
	}

	public String getCacheBetweenTransactions() {
		return cacheBetweenTransactions;
	}

	public void setCacheBetweenTransactions(String newCacheBetweenTransactions) {
		String oldCacheBetweenTransactions = cacheBetweenTransactions;
		cacheBetweenTransactions = newCacheBetweenTransactions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldCacheBetweenTransactions, cacheBetweenTransactions));
	}

	/**
	 * Feature IDs 0 to 4 are the positions of this class's attributes as resolved through
	 * eDerivedStructuralFeatureID. The same literals appear in every setter notification and in
	 * eSet, eUnset and eIsSet, so reordering or adding an attribute means renumbering all of them
	 * together. Any other ID falls through to the dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getMaxBeansInCache();
		case 1:
			return getIdleTimeoutSeconds();
		case 2:
			return getReadTimeoutSeconds();
		case 3:
			return getConcurrencyStrategy();
		case 4:
			return getCacheBetweenTransactions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is neither a String nor null makes the cast throw ClassCastException before any
	 * field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setMaxBeansInCache((String) newValue);
			return;
		case 1:
			setIdleTimeoutSeconds((String) newValue);
			return;
		case 2:
			setReadTimeoutSeconds((String) newValue);
			return;
		case 3:
			setConcurrencyStrategy((String) newValue);
			return;
		case 4:
			setCacheBetweenTransactions((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setter with the null default, so listeners receive a SET
	 * notification from the old value to null rather than an UNSET one.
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
			setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
			return;
		case 3:
			setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT);
			return;
		case 4:
			setCacheBetweenTransactions(CACHE_BETWEEN_TRANSACTIONS_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every default is null, so an attribute counts as set exactly when it is non-null. An empty
	 * string therefore counts as set, and assigning null makes it unset again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return MAX_BEANS_IN_CACHE_EDEFAULT == null ? maxBeansInCache != null
					: !MAX_BEANS_IN_CACHE_EDEFAULT.equals(maxBeansInCache);
		case 1:
			return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? idleTimeoutSeconds != null
					: !IDLE_TIMEOUT_SECONDS_EDEFAULT.equals(idleTimeoutSeconds);
		case 2:
			return READ_TIMEOUT_SECONDS_EDEFAULT == null ? readTimeoutSeconds != null
					: !READ_TIMEOUT_SECONDS_EDEFAULT.equals(readTimeoutSeconds);
		case 3:
			return CONCURRENCY_STRATEGY_EDEFAULT == null ? concurrencyStrategy != null
					: !CONCURRENCY_STRATEGY_EDEFAULT.equals(concurrencyStrategy);
		case 4:
			return CACHE_BETWEEN_TRANSACTIONS_EDEFAULT == null ? cacheBetweenTransactions != null
					: !CACHE_BETWEEN_TRANSACTIONS_EDEFAULT
							.equals(cacheBetweenTransactions);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form because its attribute fields do not hold loaded data.
	 * Otherwise unset attributes print as the text "null".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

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

} //EntityCacheTypeImpl
