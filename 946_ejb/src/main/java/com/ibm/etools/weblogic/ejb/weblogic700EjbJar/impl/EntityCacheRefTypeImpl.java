/*
 * Holds a reference to a named entity cache plus four cache settings, all as raw strings, in an
 * EMF object. Each typed setter keeps the previous value, assigns the new one and, when
 * notification is required, sends a SET event tagged with the field's local ID, 0 to 4. The
 * reflective eGet, eSet, eUnset and eIsSet translate a feature into that same ID and call the
 * typed accessors, so both access paths behave alike. Unknown features go to EMF dynamic storage.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EntityCacheRefTypeImpl extends EObjectImpl implements EntityCacheRefType {
	/**
	 * All five defaults are null, so a freshly built object counts as having no field set.
	 */
	protected static final String ENTITY_CACHE_NAME_EDEFAULT = null;

	protected String entityCacheName = ENTITY_CACHE_NAME_EDEFAULT;

	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * Held as text, not a number: "600" stays the string "600", and no parsing or range check
	 * happens here.
	 */
	protected String readTimeoutSeconds = READ_TIMEOUT_SECONDS_EDEFAULT;

	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;

	protected String concurrencyStrategy = CONCURRENCY_STRATEGY_EDEFAULT;

	protected static final String CACHE_BETWEEN_TRANSACTIONS_EDEFAULT = null;

	protected String cacheBetweenTransactions = CACHE_BETWEEN_TRANSACTIONS_EDEFAULT;

	protected static final String ESTIMATED_BEAN_SIZE_EDEFAULT = null;

	/**
	 * Also unparsed text; an empty or non-numeric string is stored as given.
	 */
	protected String estimatedBeanSize = ESTIMATED_BEAN_SIZE_EDEFAULT;

	/**
	 * Protected: only code in this package or in subclasses can construct an instance directly.
	 */
	protected EntityCacheRefTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getEntityCacheRefType();
	}

	public String getEntityCacheName() {
		return entityCacheName;
	}

	public void setEntityCacheName(String newEntityCacheName) {
		String oldEntityCacheName = entityCacheName;
		entityCacheName = newEntityCacheName;
		// Local IDs follow declaration order: entityCacheName 0, readTimeoutSeconds 1,
		// concurrencyStrategy 2, cacheBetweenTransactions 3, estimatedBeanSize 4. Every switch
		// below must keep the same numbering.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldEntityCacheName, entityCacheName));
	}

	public String getReadTimeoutSeconds() {
		return readTimeoutSeconds;
	}

	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		String oldReadTimeoutSeconds = readTimeoutSeconds;
		readTimeoutSeconds = newReadTimeoutSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldReadTimeoutSeconds, readTimeoutSeconds));
	}

	public String getConcurrencyStrategy() {
		return concurrencyStrategy;
	}

	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		String oldConcurrencyStrategy = concurrencyStrategy;
		concurrencyStrategy = newConcurrencyStrategy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldConcurrencyStrategy, concurrencyStrategy));
	}

	public String getCacheBetweenTransactions() {
		return cacheBetweenTransactions;
	}

	public void setCacheBetweenTransactions(String newCacheBetweenTransactions) {
		String oldCacheBetweenTransactions = cacheBetweenTransactions;
		cacheBetweenTransactions = newCacheBetweenTransactions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldCacheBetweenTransactions, cacheBetweenTransactions));
	}

	public String getEstimatedBeanSize() {
		return estimatedBeanSize;
	}

	public void setEstimatedBeanSize(String newEstimatedBeanSize) {
		String oldEstimatedBeanSize = estimatedBeanSize;
		estimatedBeanSize = newEstimatedBeanSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldEstimatedBeanSize, estimatedBeanSize));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns the feature into this class's local ID, so getting the
		// readTimeoutSeconds feature returns getReadTimeoutSeconds() through case 1.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEntityCacheName();
			case 1 :
				return getReadTimeoutSeconds();
			case 2 :
				return getConcurrencyStrategy();
			case 3 :
				return getCacheBetweenTransactions();
			case 4 :
				return getEstimatedBeanSize();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// The cast is unchecked, so a non-String value throws ClassCastException before
				// any field changes.
				setEntityCacheName((String) newValue);
				return;
			case 1 :
				setReadTimeoutSeconds((String) newValue);
				return;
			case 2 :
				setConcurrencyStrategy((String) newValue);
				return;
			case 3 :
				setCacheBetweenTransactions((String) newValue);
				return;
			case 4 :
				setEstimatedBeanSize((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Each unset goes through the typed setter with the null default, so a listener
				// sees, for example, "600" change to null.
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 1 :
				setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 2 :
				setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT);
				return;
			case 3 :
				setCacheBetweenTransactions(CACHE_BETWEEN_TRANSACTIONS_EDEFAULT);
				return;
			case 4 :
				setEstimatedBeanSize(ESTIMATED_BEAN_SIZE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Because every default is null, each case reduces to a non-null test, and an
				// empty string still counts as set.
				return ENTITY_CACHE_NAME_EDEFAULT == null ? entityCacheName != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(entityCacheName);
			case 1 :
				return READ_TIMEOUT_SECONDS_EDEFAULT == null ? readTimeoutSeconds != null : !READ_TIMEOUT_SECONDS_EDEFAULT.equals(readTimeoutSeconds);
			case 2 :
				return CONCURRENCY_STRATEGY_EDEFAULT == null ? concurrencyStrategy != null : !CONCURRENCY_STRATEGY_EDEFAULT.equals(concurrencyStrategy);
			case 3 :
				return CACHE_BETWEEN_TRANSACTIONS_EDEFAULT == null ? cacheBetweenTransactions != null : !CACHE_BETWEEN_TRANSACTIONS_EDEFAULT.equals(cacheBetweenTransactions);
			case 4 :
				return ESTIMATED_BEAN_SIZE_EDEFAULT == null ? estimatedBeanSize != null : !ESTIMATED_BEAN_SIZE_EDEFAULT.equals(estimatedBeanSize);
		}
		// Features outside IDs 0 to 4 are answered by the dynamic store.
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base text. Otherwise the fields follow in declaration order,
		// with unset ones shown as null, e.g. " (entityCacheName: c1, readTimeoutSeconds: 600,
		// concurrencyStrategy: null, cacheBetweenTransactions: null, estimatedBeanSize: null)".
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
