package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Entity Cache Ref Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getEntityCacheName
 * <em>Entity Cache Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getReadTimeoutSeconds
 * <em>Read Timeout Seconds</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getConcurrencyStrategy
 * <em>Concurrency Strategy</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getCacheBetweenTransactions
 * <em>Cache Between Transactions</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getEstimatedBeanSize
 * <em>Estimated Bean Size</em>}</li>
 * </ul>
 * </p>
 */
public class EntityCacheRefTypeImpl extends EObjectImpl implements EntityCacheRefType {
	/**
	 * The default value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * 
	 * @see #getEntityCacheName()
	 */
	protected static final String ENTITY_CACHE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * 
	 * @see #getEntityCacheName()
	 */
	protected String entityCacheName = ENTITY_CACHE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getReadTimeoutSeconds() <em>Read Timeout Seconds</em>}' attribute.
	 * 
	 * @see #getReadTimeoutSeconds()
	 */
	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReadTimeoutSeconds() <em>Read Timeout Seconds</em>}' attribute.
	 * 
	 * @see #getReadTimeoutSeconds()
	 */
	protected String readTimeoutSeconds = READ_TIMEOUT_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getConcurrencyStrategy() <em>Concurrency Strategy</em>}' attribute.
	 * 
	 * @see #getConcurrencyStrategy()
	 */
	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConcurrencyStrategy() <em>Concurrency Strategy</em>}' attribute.
	 * 
	 * @see #getConcurrencyStrategy()
	 */
	protected String concurrencyStrategy = CONCURRENCY_STRATEGY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheBetweenTransactions() <em>Cache Between Transactions</em>}' attribute.
	 * 
	 * @see #getCacheBetweenTransactions()
	 */
	protected static final String CACHE_BETWEEN_TRANSACTIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheBetweenTransactions() <em>Cache Between Transactions</em>}' attribute.
	 * 
	 * @see #getCacheBetweenTransactions()
	 */
	protected String cacheBetweenTransactions = CACHE_BETWEEN_TRANSACTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getEstimatedBeanSize() <em>Estimated Bean Size</em>}' attribute.
	 * 
	 * @see #getEstimatedBeanSize()
	 */
	protected static final String ESTIMATED_BEAN_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEstimatedBeanSize() <em>Estimated Bean Size</em>}' attribute.
	 * 
	 * @see #getEstimatedBeanSize()
	 */
	protected String estimatedBeanSize = ESTIMATED_BEAN_SIZE_EDEFAULT;

	/**
	 * Protected, so instances come from Weblogic810EjbJarFactory.eINSTANCE.
	 */
	protected EntityCacheRefTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 4 follow the order entityCacheName, readTimeoutSeconds,
	 * concurrencyStrategy, cacheBetweenTransactions, estimatedBeanSize. The same numbers appear in
	 * every setter notification and in the four switches below, so all of them must change
	 * together.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getEntityCacheRefType();
	}

	/**
	 * Returns the value of the '<em><b>Entity Cache Name</b></em>' attribute.
	 * @return the value of the '<em>Entity Cache Name</em>' attribute.
	 * @see #setEntityCacheName(String)
	 */
	public String getEntityCacheName() {
		return entityCacheName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getEntityCacheName <em>Entity Cache Name</em>}' attribute.
	 * @param newEntityCacheName the new value of the '<em>Entity Cache Name</em>' attribute.
	 * @see #getEntityCacheName()
	 */
	public void setEntityCacheName(String newEntityCacheName) {
		// The old value is captured first so the SET notification for ID 0 reports old and new. It
		// fires whenever listeners require it, even if both are equal.
		String oldEntityCacheName = entityCacheName;
		entityCacheName = newEntityCacheName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEntityCacheName, entityCacheName));
	}

	/**
	 * Returns the value of the '<em><b>Read Timeout Seconds</b></em>' attribute.
	 * @return the value of the '<em>Read Timeout Seconds</em>' attribute.
	 * @see #setReadTimeoutSeconds(String)
	 */
	public String getReadTimeoutSeconds() {
		return readTimeoutSeconds;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}' attribute.
	 * @param newReadTimeoutSeconds the new value of the '<em>Read Timeout Seconds</em>' attribute.
	 * @see #getReadTimeoutSeconds()
	 */
	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		// The timeout is stored as the given text, with no number parsing or range check. For
		// example, setting "600" over null notifies ID 1 with old null and new "600".
		String oldReadTimeoutSeconds = readTimeoutSeconds;
		readTimeoutSeconds = newReadTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReadTimeoutSeconds, readTimeoutSeconds));
	}

	/**
	 * Returns the value of the '<em><b>Concurrency Strategy</b></em>' attribute.
	 * @return the value of the '<em>Concurrency Strategy</em>' attribute.
	 * @see #setConcurrencyStrategy(String)
	 */
	public String getConcurrencyStrategy() {
		return concurrencyStrategy;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getConcurrencyStrategy <em>Concurrency Strategy</em>}' attribute.
	 * @param newConcurrencyStrategy the new value of the '<em>Concurrency Strategy</em>' attribute.
	 * @see #getConcurrencyStrategy()
	 */
	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		// The strategy text is not checked against any list of allowed values here.
		String oldConcurrencyStrategy = concurrencyStrategy;
		concurrencyStrategy = newConcurrencyStrategy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldConcurrencyStrategy, concurrencyStrategy));
	}

	/**
	 * Returns the value of the '<em><b>Cache Between Transactions</b></em>' attribute.
	 * @return the value of the '<em>Cache Between Transactions</em>' attribute.
	 * @see #setCacheBetweenTransactions(String)
	 */
	public String getCacheBetweenTransactions() {
		return cacheBetweenTransactions;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getCacheBetweenTransactions <em>Cache Between Transactions</em>}' attribute.
	 * @param newCacheBetweenTransactions the new value of the '<em>Cache Between Transactions</em>' attribute.
	 * @see #getCacheBetweenTransactions()
	 */
	public void setCacheBetweenTransactions(String newCacheBetweenTransactions) {
		// Kept as a string; nothing here converts it to a boolean.
		String oldCacheBetweenTransactions = cacheBetweenTransactions;
		cacheBetweenTransactions = newCacheBetweenTransactions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCacheBetweenTransactions, cacheBetweenTransactions));
	}

	/**
	 * Returns the value of the '<em><b>Estimated Bean Size</b></em>' attribute.
	 * @return the value of the '<em>Estimated Bean Size</em>' attribute.
	 * @see #setEstimatedBeanSize(String)
	 */
	public String getEstimatedBeanSize() {
		return estimatedBeanSize;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.EntityCacheRefTypeImpl#getEstimatedBeanSize <em>Estimated Bean Size</em>}' attribute.
	 * @param newEstimatedBeanSize the new value of the '<em>Estimated Bean Size</em>' attribute.
	 * @see #getEstimatedBeanSize()
	 */
	public void setEstimatedBeanSize(String newEstimatedBeanSize) {
		// The size is text like the timeout; no numeric validation happens here.
		String oldEstimatedBeanSize = estimatedBeanSize;
		estimatedBeanSize = newEstimatedBeanSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEstimatedBeanSize, estimatedBeanSize));
	}

	/**
	 * Any ID outside 0 to 4 goes to the dynamic lookup; resolve is unused for these attributes.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEntityCacheName();
			case 1:
				return getReadTimeoutSeconds();
			case 2:
				return getConcurrencyStrategy();
			case 3:
				return getCacheBetweenTransactions();
			case 4:
				return getEstimatedBeanSize();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Every case casts to String, so a non-String value throws ClassCastException before the field
	 * changes; null is allowed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEntityCacheName((String) newValue);
				return;
			case 1:
				setReadTimeoutSeconds((String) newValue);
				return;
			case 2:
				setConcurrencyStrategy((String) newValue);
				return;
			case 3:
				setCacheBetweenTransactions((String) newValue);
				return;
			case 4:
				setEstimatedBeanSize((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each unset calls the setter with the null default, so listeners receive a SET carrying the
	 * previous value. For example, after "600" was set, unsetting ID 1 notifies old "600" and new
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 1:
				setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 2:
				setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT);
				return;
			case 3:
				setCacheBetweenTransactions(CACHE_BETWEEN_TRANSACTIONS_EDEFAULT);
				return;
			case 4:
				setEstimatedBeanSize(ESTIMATED_BEAN_SIZE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * All defaults are null, so each case reduces to a non-null test. For example,
	 * readTimeoutSeconds "600" gives true and null gives false, so assigning null unsets an
	 * attribute.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ENTITY_CACHE_NAME_EDEFAULT == null ? entityCacheName != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(entityCacheName);
			case 1:
				return READ_TIMEOUT_SECONDS_EDEFAULT == null ? readTimeoutSeconds != null : !READ_TIMEOUT_SECONDS_EDEFAULT.equals(readTimeoutSeconds);
			case 2:
				return CONCURRENCY_STRATEGY_EDEFAULT == null ? concurrencyStrategy != null : !CONCURRENCY_STRATEGY_EDEFAULT.equals(concurrencyStrategy);
			case 3:
				return CACHE_BETWEEN_TRANSACTIONS_EDEFAULT == null ? cacheBetweenTransactions != null : !CACHE_BETWEEN_TRANSACTIONS_EDEFAULT.equals(cacheBetweenTransactions);
			case 4:
				return ESTIMATED_BEAN_SIZE_EDEFAULT == null ? estimatedBeanSize != null : !ESTIMATED_BEAN_SIZE_EDEFAULT.equals(estimatedBeanSize);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form; otherwise fields print in feature order and unset ones
	 * show as "null".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (entityCacheName: ");
		result.append(entityCacheName);
		result.append(", readTimeoutSeconds: ");
		result.append(readTimeoutSeconds);
		result.append(", concurrencyStrategy: ");
		result.append(concurrencyStrategy);
		result.append(", cacheBetweenTransactions: ");
		result.append(cacheBetweenTransactions);
		result.append(", estimatedBeanSize: ");
		result.append(estimatedBeanSize);
		result.append(')');
		return result.toString();
	}

}
