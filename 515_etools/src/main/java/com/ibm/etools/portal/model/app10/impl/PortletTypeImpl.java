package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Portlet Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getPortletName <em>Portlet Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getInitParam <em>Init Param</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getExpirationCache <em>Expiration Cache</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getSupports <em>Supports</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getSupportedLocale <em>Supported Locale</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getResourceBundle <em>Resource Bundle</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getPortletInfo <em>Portlet Info</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getPortletInfo1 <em>Portlet Info1</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getPortletPreferences <em>Portlet Preferences</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getSecurityRoleRef <em>Security Role Ref</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getPortletClass <em>Portlet Class</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PortletTypeImpl extends EObjectImpl implements PortletType, PortletObject {
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected EList description = null;

	/**
	 * The cached value of the '{@link #getPortletName() <em>Portlet Name</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletName()
	 * @generated
	 * @ordered
	 */
	protected PortletNameType portletName = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected EList displayName = null;

	/**
	 * The cached value of the '{@link #getInitParam() <em>Init Param</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitParam()
	 * @generated
	 * @ordered
	 */
	protected EList initParam = null;

	/**
	 * The cached value of the '{@link #getExpirationCache() <em>Expiration Cache</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExpirationCache()
	 * @generated
	 * @ordered
	 */
	protected ExpirationCacheType expirationCache = null;

	/**
	 * The cached value of the '{@link #getSupports() <em>Supports</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSupports()
	 * @generated
	 * @ordered
	 */
	protected EList supports = null;

	/**
	 * The cached value of the '{@link #getSupportedLocale() <em>Supported Locale</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSupportedLocale()
	 * @generated
	 * @ordered
	 */
	protected EList supportedLocale = null;

	/**
	 * The cached value of the '{@link #getResourceBundle() <em>Resource Bundle</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceBundle()
	 * @generated
	 * @ordered
	 */
	protected ResourceBundleType resourceBundle = null;

	/**
	 * The cached value of the '{@link #getPortletInfo() <em>Portlet Info</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletInfo()
	 * @generated
	 * @ordered
	 */
	protected PortletInfoType portletInfo = null;

	/**
	 * The cached value of the '{@link #getPortletInfo1() <em>Portlet Info1</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletInfo1()
	 * @generated
	 * @ordered
	 */
	protected PortletInfoType portletInfo1 = null;

	/**
	 * The cached value of the '{@link #getPortletPreferences() <em>Portlet Preferences</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletPreferences()
	 * @generated
	 * @ordered
	 */
	protected PortletPreferencesType portletPreferences = null;

	/**
	 * The cached value of the '{@link #getSecurityRoleRef() <em>Security Role Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecurityRoleRef()
	 * @generated
	 * @ordered
	 */
	protected EList securityRoleRef = null;

	/**
	 * The default value of the '{@link #getPortletClass() <em>Portlet Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletClass()
	 * @generated
	 * @ordered
	 */
	protected static final String PORTLET_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortletClass() <em>Portlet Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletClass()
	 * @generated
	 * @ordered
	 */
	protected String portletClass = PORTLET_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	protected PortletTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletType();
	}

	public String getPortletClass() {
		return portletClass;
	}

	public void setPortletClass(String newPortletClass) {
		String oldPortletClass = portletClass;
		portletClass = newPortletClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_CLASS, oldPortletClass, portletClass));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__ID, oldId, id));
	}

	public EList getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList(DescriptionType.class, this, JSRPortletPackage.PORTLET_TYPE__DESCRIPTION);
		}
		return description;
	}

	public PortletNameType getPortletName() {
		return portletName;
	}

	public NotificationChain basicSetPortletName(PortletNameType newPortletName, NotificationChain msgs) {
		PortletNameType oldPortletName = portletName;
		portletName = newPortletName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME, oldPortletName, newPortletName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletName(PortletNameType newPortletName) {
		if (newPortletName != portletName) {
			NotificationChain msgs = null;
			if (portletName != null)
				msgs = ((InternalEObject) portletName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME, null, msgs);
			if (newPortletName != null)
				msgs = ((InternalEObject) newPortletName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME, null, msgs);
			msgs = basicSetPortletName(newPortletName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME, newPortletName, newPortletName));
	}

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(DisplayNameType.class, this, JSRPortletPackage.PORTLET_TYPE__DISPLAY_NAME);
		}
		return displayName;
	}

	public EList getInitParam() {
		if (initParam == null) {
			initParam = new EObjectContainmentEList(InitParamType.class, this, JSRPortletPackage.PORTLET_TYPE__INIT_PARAM);
		}
		return initParam;
	}

	public ExpirationCacheType getExpirationCache() {
		return expirationCache;
	}

	public NotificationChain basicSetExpirationCache(ExpirationCacheType newExpirationCache, NotificationChain msgs) {
		ExpirationCacheType oldExpirationCache = expirationCache;
		expirationCache = newExpirationCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE, oldExpirationCache, newExpirationCache);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExpirationCache(ExpirationCacheType newExpirationCache) {
		if (newExpirationCache != expirationCache) {
			NotificationChain msgs = null;
			if (expirationCache != null)
				msgs = ((InternalEObject) expirationCache).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE, null, msgs);
			if (newExpirationCache != null)
				msgs = ((InternalEObject) newExpirationCache).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE, null, msgs);
			msgs = basicSetExpirationCache(newExpirationCache, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE, newExpirationCache, newExpirationCache));
	}

	public EList getSupports() {
		if (supports == null) {
			supports = new EObjectContainmentEList(SupportsType.class, this, JSRPortletPackage.PORTLET_TYPE__SUPPORTS);
		}
		return supports;
	}

	public EList getSupportedLocale() {
		if (supportedLocale == null) {
			supportedLocale = new EObjectContainmentEList(SupportedLocaleType.class, this, JSRPortletPackage.PORTLET_TYPE__SUPPORTED_LOCALE);
		}
		return supportedLocale;
	}

	public ResourceBundleType getResourceBundle() {
		return resourceBundle;
	}

	public NotificationChain basicSetResourceBundle(ResourceBundleType newResourceBundle, NotificationChain msgs) {
		ResourceBundleType oldResourceBundle = resourceBundle;
		resourceBundle = newResourceBundle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE, oldResourceBundle, newResourceBundle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setResourceBundle(ResourceBundleType newResourceBundle) {
		if (newResourceBundle != resourceBundle) {
			NotificationChain msgs = null;
			if (resourceBundle != null)
				msgs = ((InternalEObject) resourceBundle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE, null, msgs);
			if (newResourceBundle != null)
				msgs = ((InternalEObject) newResourceBundle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE, null, msgs);
			msgs = basicSetResourceBundle(newResourceBundle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE, newResourceBundle, newResourceBundle));
	}

	public PortletInfoType getPortletInfo() {
		return portletInfo;
	}

	public NotificationChain basicSetPortletInfo(PortletInfoType newPortletInfo, NotificationChain msgs) {
		PortletInfoType oldPortletInfo = portletInfo;
		portletInfo = newPortletInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO, oldPortletInfo, newPortletInfo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletInfo(PortletInfoType newPortletInfo) {
		if (newPortletInfo != portletInfo) {
			NotificationChain msgs = null;
			if (portletInfo != null)
				msgs = ((InternalEObject) portletInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO, null, msgs);
			if (newPortletInfo != null)
				msgs = ((InternalEObject) newPortletInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO, null, msgs);
			msgs = basicSetPortletInfo(newPortletInfo, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO, newPortletInfo, newPortletInfo));
	}

	public PortletInfoType getPortletInfo1() {
		return portletInfo1;
	}

	public NotificationChain basicSetPortletInfo1(PortletInfoType newPortletInfo1, NotificationChain msgs) {
		PortletInfoType oldPortletInfo1 = portletInfo1;
		portletInfo1 = newPortletInfo1;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1, oldPortletInfo1, newPortletInfo1);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletInfo1(PortletInfoType newPortletInfo1) {
		if (newPortletInfo1 != portletInfo1) {
			NotificationChain msgs = null;
			if (portletInfo1 != null)
				msgs = ((InternalEObject) portletInfo1).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1, null, msgs);
			if (newPortletInfo1 != null)
				msgs = ((InternalEObject) newPortletInfo1).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1, null, msgs);
			msgs = basicSetPortletInfo1(newPortletInfo1, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1, newPortletInfo1, newPortletInfo1));
	}

	public PortletPreferencesType getPortletPreferences() {
		return portletPreferences;
	}

	public NotificationChain basicSetPortletPreferences(PortletPreferencesType newPortletPreferences, NotificationChain msgs) {
		PortletPreferencesType oldPortletPreferences = portletPreferences;
		portletPreferences = newPortletPreferences;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES, oldPortletPreferences, newPortletPreferences);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletPreferences(PortletPreferencesType newPortletPreferences) {
		if (newPortletPreferences != portletPreferences) {
			NotificationChain msgs = null;
			if (portletPreferences != null)
				msgs = ((InternalEObject) portletPreferences).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES, null, msgs);
			if (newPortletPreferences != null)
				msgs = ((InternalEObject) newPortletPreferences).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES, null, msgs);
			msgs = basicSetPortletPreferences(newPortletPreferences, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES, newPortletPreferences, newPortletPreferences));
	}

	public EList getSecurityRoleRef() {
		if (securityRoleRef == null) {
			securityRoleRef = new EObjectContainmentEList(SecurityRoleRefType.class, this, JSRPortletPackage.PORTLET_TYPE__SECURITY_ROLE_REF);
		}
		return securityRoleRef;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case JSRPortletPackage.PORTLET_TYPE__DESCRIPTION:
					return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
				case JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME:
					return basicSetPortletName(null, msgs);
				case JSRPortletPackage.PORTLET_TYPE__DISPLAY_NAME:
					return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
				case JSRPortletPackage.PORTLET_TYPE__INIT_PARAM:
					return ((InternalEList)getInitParam()).basicRemove(otherEnd, msgs);
				case JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE:
					return basicSetExpirationCache(null, msgs);
				case JSRPortletPackage.PORTLET_TYPE__SUPPORTS:
					return ((InternalEList)getSupports()).basicRemove(otherEnd, msgs);
				case JSRPortletPackage.PORTLET_TYPE__SUPPORTED_LOCALE:
					return ((InternalEList)getSupportedLocale()).basicRemove(otherEnd, msgs);
				case JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE:
					return basicSetResourceBundle(null, msgs);
				case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO:
					return basicSetPortletInfo(null, msgs);
				case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1:
					return basicSetPortletInfo1(null, msgs);
				case JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES:
					return basicSetPortletPreferences(null, msgs);
				case JSRPortletPackage.PORTLET_TYPE__SECURITY_ROLE_REF:
					return ((InternalEList)getSecurityRoleRef()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case JSRPortletPackage.PORTLET_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME:
				return getPortletName();
			case JSRPortletPackage.PORTLET_TYPE__DISPLAY_NAME:
				return getDisplayName();
			case JSRPortletPackage.PORTLET_TYPE__INIT_PARAM:
				return getInitParam();
			case JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE:
				return getExpirationCache();
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTS:
				return getSupports();
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTED_LOCALE:
				return getSupportedLocale();
			case JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE:
				return getResourceBundle();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO:
				return getPortletInfo();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1:
				return getPortletInfo1();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES:
				return getPortletPreferences();
			case JSRPortletPackage.PORTLET_TYPE__SECURITY_ROLE_REF:
				return getSecurityRoleRef();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_CLASS:
				return getPortletClass();
			case JSRPortletPackage.PORTLET_TYPE__ID:
				return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case JSRPortletPackage.PORTLET_TYPE__DESCRIPTION:
				getDescription().clear();
				getDescription().addAll((Collection)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME:
				setPortletName((PortletNameType)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__DISPLAY_NAME:
				getDisplayName().clear();
				getDisplayName().addAll((Collection)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__INIT_PARAM:
				getInitParam().clear();
				getInitParam().addAll((Collection)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE:
				setExpirationCache((ExpirationCacheType)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTS:
				getSupports().clear();
				getSupports().addAll((Collection)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTED_LOCALE:
				getSupportedLocale().clear();
				getSupportedLocale().addAll((Collection)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE:
				setResourceBundle((ResourceBundleType)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO:
				setPortletInfo((PortletInfoType)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1:
				setPortletInfo1((PortletInfoType)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES:
				setPortletPreferences((PortletPreferencesType)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__SECURITY_ROLE_REF:
				getSecurityRoleRef().clear();
				getSecurityRoleRef().addAll((Collection)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_CLASS:
				setPortletClass((String)newValue);
				return;
			case JSRPortletPackage.PORTLET_TYPE__ID:
				setId((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case JSRPortletPackage.PORTLET_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME:
				setPortletName((PortletNameType)null);
				return;
			case JSRPortletPackage.PORTLET_TYPE__DISPLAY_NAME:
				getDisplayName().clear();
				return;
			case JSRPortletPackage.PORTLET_TYPE__INIT_PARAM:
				getInitParam().clear();
				return;
			case JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE:
				setExpirationCache((ExpirationCacheType)null);
				return;
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTS:
				getSupports().clear();
				return;
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTED_LOCALE:
				getSupportedLocale().clear();
				return;
			case JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE:
				setResourceBundle((ResourceBundleType)null);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO:
				setPortletInfo((PortletInfoType)null);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1:
				setPortletInfo1((PortletInfoType)null);
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES:
				setPortletPreferences((PortletPreferencesType)null);
				return;
			case JSRPortletPackage.PORTLET_TYPE__SECURITY_ROLE_REF:
				getSecurityRoleRef().clear();
				return;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_CLASS:
				setPortletClass(PORTLET_CLASS_EDEFAULT);
				return;
			case JSRPortletPackage.PORTLET_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case JSRPortletPackage.PORTLET_TYPE__DESCRIPTION:
				return description != null && !description.isEmpty();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_NAME:
				return portletName != null;
			case JSRPortletPackage.PORTLET_TYPE__DISPLAY_NAME:
				return displayName != null && !displayName.isEmpty();
			case JSRPortletPackage.PORTLET_TYPE__INIT_PARAM:
				return initParam != null && !initParam.isEmpty();
			case JSRPortletPackage.PORTLET_TYPE__EXPIRATION_CACHE:
				return expirationCache != null;
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTS:
				return supports != null && !supports.isEmpty();
			case JSRPortletPackage.PORTLET_TYPE__SUPPORTED_LOCALE:
				return supportedLocale != null && !supportedLocale.isEmpty();
			case JSRPortletPackage.PORTLET_TYPE__RESOURCE_BUNDLE:
				return resourceBundle != null;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO:
				return portletInfo != null;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_INFO1:
				return portletInfo1 != null;
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_PREFERENCES:
				return portletPreferences != null;
			case JSRPortletPackage.PORTLET_TYPE__SECURITY_ROLE_REF:
				return securityRoleRef != null && !securityRoleRef.isEmpty();
			case JSRPortletPackage.PORTLET_TYPE__PORTLET_CLASS:
				return PORTLET_CLASS_EDEFAULT == null ? portletClass != null : !PORTLET_CLASS_EDEFAULT.equals(portletClass);
			case JSRPortletPackage.PORTLET_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (portletClass: ");
		result.append(portletClass);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	public String getName() {
		PortletNameType portletName = getPortletName();
		if (portletName == null)
			return null;
		return portletName.getValue();
	}

} //PortletTypeImpl
