package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Mapping Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityMappingTypeImpl#getEntityMappingName <em>Entity Mapping Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityMappingTypeImpl#getPublicId <em>Public Id</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityMappingTypeImpl#getSystemId <em>System Id</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityMappingTypeImpl#getEntityUri <em>Entity Uri</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityMappingTypeImpl#getWhenToCache <em>When To Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EntityMappingTypeImpl#getCacheTimeoutInterval <em>Cache Timeout Interval</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class EntityMappingTypeImpl extends EObjectImpl implements EntityMappingType {
	/**
	 * The default value of the '{@link #getEntityMappingName() <em>Entity Mapping Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityMappingName()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_MAPPING_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntityMappingName() <em>Entity Mapping Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityMappingName()
	 * @generated
	 * @ordered
	 */
	protected String entityMappingName = ENTITY_MAPPING_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPublicId() <em>Public Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPublicId()
	 * @generated
	 * @ordered
	 */
	protected static final String PUBLIC_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPublicId() <em>Public Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPublicId()
	 * @generated
	 * @ordered
	 */
	protected String publicId = PUBLIC_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getSystemId() <em>System Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemId()
	 * @generated
	 * @ordered
	 */
	protected static final String SYSTEM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSystemId() <em>System Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemId()
	 * @generated
	 * @ordered
	 */
	protected String systemId = SYSTEM_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getEntityUri() <em>Entity Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityUri()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntityUri() <em>Entity Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityUri()
	 * @generated
	 * @ordered
	 */
	protected String entityUri = ENTITY_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getWhenToCache() <em>When To Cache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhenToCache()
	 * @generated
	 * @ordered
	 */
	protected static final String WHEN_TO_CACHE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWhenToCache() <em>When To Cache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhenToCache()
	 * @generated
	 * @ordered
	 */
	protected String whenToCache = WHEN_TO_CACHE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheTimeoutInterval() <em>Cache Timeout Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheTimeoutInterval()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_TIMEOUT_INTERVAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheTimeoutInterval() <em>Cache Timeout Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheTimeoutInterval()
	 * @generated
	 * @ordered
	 */
	protected String cacheTimeoutInterval = CACHE_TIMEOUT_INTERVAL_EDEFAULT;

	protected EntityMappingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getEntityMappingType();
	}

	public String getEntityMappingName() {
		return entityMappingName;
	}

	public void setEntityMappingName(String newEntityMappingName) {
		String oldEntityMappingName = entityMappingName;
		entityMappingName = newEntityMappingName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEntityMappingName, entityMappingName));
	}

	public String getPublicId() {
		return publicId;
	}

	public void setPublicId(String newPublicId) {
		String oldPublicId = publicId;
		publicId = newPublicId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPublicId, publicId));
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String newSystemId) {
		String oldSystemId = systemId;
		systemId = newSystemId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSystemId, systemId));
	}

	public String getEntityUri() {
		return entityUri;
	}

	public void setEntityUri(String newEntityUri) {
		String oldEntityUri = entityUri;
		entityUri = newEntityUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEntityUri, entityUri));
	}

	public String getWhenToCache() {
		return whenToCache;
	}

	public void setWhenToCache(String newWhenToCache) {
		String oldWhenToCache = whenToCache;
		whenToCache = newWhenToCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldWhenToCache, whenToCache));
	}

	public String getCacheTimeoutInterval() {
		return cacheTimeoutInterval;
	}

	public void setCacheTimeoutInterval(String newCacheTimeoutInterval) {
		String oldCacheTimeoutInterval = cacheTimeoutInterval;
		cacheTimeoutInterval = newCacheTimeoutInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCacheTimeoutInterval, cacheTimeoutInterval));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEntityMappingName();
			case 1:
				return getPublicId();
			case 2:
				return getSystemId();
			case 3:
				return getEntityUri();
			case 4:
				return getWhenToCache();
			case 5:
				return getCacheTimeoutInterval();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEntityMappingName((String)newValue);
				return;
			case 1:
				setPublicId((String)newValue);
				return;
			case 2:
				setSystemId((String)newValue);
				return;
			case 3:
				setEntityUri((String)newValue);
				return;
			case 4:
				setWhenToCache((String)newValue);
				return;
			case 5:
				setCacheTimeoutInterval((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEntityMappingName(ENTITY_MAPPING_NAME_EDEFAULT);
				return;
			case 1:
				setPublicId(PUBLIC_ID_EDEFAULT);
				return;
			case 2:
				setSystemId(SYSTEM_ID_EDEFAULT);
				return;
			case 3:
				setEntityUri(ENTITY_URI_EDEFAULT);
				return;
			case 4:
				setWhenToCache(WHEN_TO_CACHE_EDEFAULT);
				return;
			case 5:
				setCacheTimeoutInterval(CACHE_TIMEOUT_INTERVAL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ENTITY_MAPPING_NAME_EDEFAULT == null ? entityMappingName != null : !ENTITY_MAPPING_NAME_EDEFAULT.equals(entityMappingName);
			case 1:
				return PUBLIC_ID_EDEFAULT == null ? publicId != null : !PUBLIC_ID_EDEFAULT.equals(publicId);
			case 2:
				return SYSTEM_ID_EDEFAULT == null ? systemId != null : !SYSTEM_ID_EDEFAULT.equals(systemId);
			case 3:
				return ENTITY_URI_EDEFAULT == null ? entityUri != null : !ENTITY_URI_EDEFAULT.equals(entityUri);
			case 4:
				return WHEN_TO_CACHE_EDEFAULT == null ? whenToCache != null : !WHEN_TO_CACHE_EDEFAULT.equals(whenToCache);
			case 5:
				return CACHE_TIMEOUT_INTERVAL_EDEFAULT == null ? cacheTimeoutInterval != null : !CACHE_TIMEOUT_INTERVAL_EDEFAULT.equals(cacheTimeoutInterval);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (entityMappingName: ");
		result.append(entityMappingName);
		result.append(", publicId: ");
		result.append(publicId);
		result.append(", systemId: ");
		result.append(systemId);
		result.append(", entityUri: ");
		result.append(entityUri);
		result.append(", whenToCache: ");
		result.append(whenToCache);
		result.append(", cacheTimeoutInterval: ");
		result.append(cacheTimeoutInterval);
		result.append(')');
		return result.toString();
	}

} //EntityMappingTypeImpl
