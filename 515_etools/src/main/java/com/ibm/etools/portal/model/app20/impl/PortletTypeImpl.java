/*
 * Holds one portlet entry of a portlet application model as an EMF object. Single-valued children
 * (name, expiration cache, cache scope, resource bundle, two portlet-info slots, preferences) live
 * in plain fields. Multi-valued features live in lists created on first access, and the portlet
 * class and id are plain string attributes. Each feature has a fixed integer ID from 0 to 18, used
 * alike by the setters' notifications, the list constructors and the reflective eGet, eSet, eUnset
 * and eIsSet switches, so the numbers must stay in step with the package's feature order. getName
 * exposes the portlet name's value to code that works through the PortletObject interface.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portal.model.app20.CacheScopeType;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.ExpirationCacheType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Portlet Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getPortletName <em>Portlet Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getPortletClass <em>Portlet Class</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getInitParam <em>Init Param</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getExpirationCache <em>Expiration Cache</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getCacheScope <em>Cache Scope</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getSupports <em>Supports</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getSupportedLocale <em>Supported Locale</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getResourceBundle <em>Resource Bundle</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getPortletInfo <em>Portlet Info</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getPortletInfo1 <em>Portlet Info1</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getPortletPreferences <em>Portlet Preferences</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getSecurityRoleRef <em>Security Role Ref</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getSupportedProcessingEvent <em>Supported Processing Event</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getSupportedPublishingEvent <em>Supported Publishing Event</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getSupportedPublicRenderParameter <em>Supported Public Render Parameter</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getContainerRuntimeOption <em>Container Runtime Option</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app20.impl.PortletTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 */
public class PortletTypeImpl extends EObjectImpl implements PortletType,PortletObject {
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
	 * @see #getDescription()
	 */
	protected EList description = null;

	/**
	 * The cached value of the '{@link #getPortletName() <em>Portlet Name</em>}' containment reference.
	 * @see #getPortletName()
	 */
	protected PortletNameType portletName = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
	 * @see #getDisplayName()
	 */
	protected EList displayName = null;

	/**
	 * The cached value of the '{@link #getInitParam() <em>Init Param</em>}' containment reference list.
	 * @see #getInitParam()
	 */
	protected EList initParam = null;

	/**
	 * The cached value of the '{@link #getExpirationCache() <em>Expiration Cache</em>}' containment reference.
	 * @see #getExpirationCache()
	 */
	protected ExpirationCacheType expirationCache = null;

	/**
	 * The cached value of the '{@link #getSupports() <em>Supports</em>}' containment reference list.
	 * @see #getSupports()
	 */
	protected EList supports = null;

	/**
	 * The cached value of the '{@link #getSupportedLocale() <em>Supported Locale</em>}' containment reference list.
	 * @see #getSupportedLocale()
	 */
	protected EList supportedLocale = null;

	/**
	 * The cached value of the '{@link #getResourceBundle() <em>Resource Bundle</em>}' containment reference.
	 * @see #getResourceBundle()
	 */
	protected ResourceBundleType resourceBundle = null;

	/**
	 * The cached value of the '{@link #getPortletInfo() <em>Portlet Info</em>}' containment reference.
	 * @see #getPortletInfo()
	 */
	protected PortletInfoType portletInfo = null;

	/**
	 * The cached value of the '{@link #getPortletInfo1() <em>Portlet Info1</em>}' containment reference.
	 * @see #getPortletInfo1()
	 */
	protected PortletInfoType portletInfo1 = null;

	/**
	 * The cached value of the '{@link #getPortletPreferences() <em>Portlet Preferences</em>}' containment reference.
	 * @see #getPortletPreferences()
	 */
	protected PortletPreferencesType portletPreferences = null;

	/**
	 * The cached value of the '{@link #getSecurityRoleRef() <em>Security Role Ref</em>}' containment reference list.
	 * @see #getSecurityRoleRef()
	 */
	protected EList securityRoleRef = null;

	/**
	 * The default value of the '{@link #getPortletClass() <em>Portlet Class</em>}' attribute.
	 * @see #getPortletClass()
	 */
	protected static final String PORTLET_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortletClass() <em>Portlet Class</em>}' attribute.
	 * @see #getPortletClass()
	 */
	protected String portletClass = PORTLET_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can call it; every field starts null, and no
	 * list exists until its getter is first called.
	 */
	protected PortletTypeImpl() {
		super();
	}

	/**
	 * Names the EClass that EMF's reflective machinery uses to describe this object; the integer
	 * feature IDs in this class line up with that class's features.
	 */
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.PORTLET_TYPE;
	}

	public String getPortletClass() {
		return portletClass;
	}

	/**
	 * There is no equality check here. Assigning the same string again still produces a SET
	 * notification for feature 3 whose old and new values are equal, as long as adapters are
	 * listening. Null is accepted and is also the default.
	 */
	public void setPortletClass(String newPortletClass) {
		String oldPortletClass = portletClass;
		portletClass = newPortletClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPortletClass, portletClass));
	}

	public String getId() {
		return id;
	}

	/**
	 * Same pattern as setPortletClass under feature ID 18: no equality check, and null is accepted
	 * and equals the default.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldId, id));
	}

	/**
	 * The list is created lazily, so a fresh object holds no description list until asked. It
	 * accepts only DescriptionType and is owned by this object under feature ID 0, so adding an
	 * element makes this object that element's container.
	 */
	public EList getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList(DescriptionType.class, this, 0);
		}
		return description;
	}

	public PortletNameType getPortletName() {
		return portletName;
	}

	/**
	 * Stores the new child and queues, rather than sends, a SET notification for feature 1. When
	 * msgs is null the notification itself becomes the chain; otherwise it is appended. The
	 * child's container link is not touched here, because setPortletName and eInverseRemove handle
	 * that side. Example: with no listeners, passing null just clears the field and returns msgs
	 * unchanged.
	 */
	public NotificationChain basicSetPortletName(PortletNameType newPortletName, NotificationChain msgs) {
		PortletNameType oldPortletName = portletName;
		portletName = newPortletName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldPortletName, newPortletName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing a child takes three steps in this order. The old child is told it is no longer
	 * contained here, the new child is told it now is, and only then is the field written. Every
	 * notification from the three steps travels in one chain and is dispatched once at the end, so
	 * listeners only see the finished state.
	 */
	public void setPortletName(PortletNameType newPortletName) {
		if (newPortletName != portletName) {
			NotificationChain msgs = null;
			if (portletName != null)
				msgs = ((InternalEObject)portletName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newPortletName != null)
				msgs = ((InternalEObject)newPortletName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetPortletName(newPortletName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newPortletName, newPortletName));
	}

	/**
	 * Feature ID 2; ID 3 is skipped among the lists because it belongs to the portletClass string
	 * attribute.
	 */
	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(DisplayNameType.class, this, 2);
		}
		return displayName;
	}

	/**
	 * Containment list of InitParamType under feature ID 4, created on first call like the other
	 * lists.
	 */
	public EList getInitParam() {
		if (initParam == null) {
			initParam = new EObjectContainmentEList(InitParamType.class, this, 4);
		}
		return initParam;
	}

	public ExpirationCacheType getExpirationCache() {
		return expirationCache;
	}

	/**
	 * Queues a SET notification for feature 5 in the caller's chain instead of sending it; the
	 * container link is left to the caller.
	 */
	public NotificationChain basicSetExpirationCache(ExpirationCacheType newExpirationCache, NotificationChain msgs) {
		ExpirationCacheType oldExpirationCache = expirationCache;
		expirationCache = newExpirationCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldExpirationCache, newExpirationCache);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store, dispatch order as setPortletName, under feature ID 5; passing
	 * null only detaches the current expiration cache child.
	 */
	public void setExpirationCache(ExpirationCacheType newExpirationCache) {
		if (newExpirationCache != expirationCache) {
			NotificationChain msgs = null;
			if (expirationCache != null)
				msgs = ((InternalEObject)expirationCache).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newExpirationCache != null)
				msgs = ((InternalEObject)newExpirationCache).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetExpirationCache(newExpirationCache, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newExpirationCache, newExpirationCache));
	}

	/**
	 * Feature ID 7; ID 6 is the cache scope child, whose field and methods sit further down.
	 */
	public EList getSupports() {
		if (supports == null) {
			supports = new EObjectContainmentEList(SupportsType.class, this, 7);
		}
		return supports;
	}

	/**
	 * Containment list of SupportedLocaleType under feature ID 8.
	 */
	public EList getSupportedLocale() {
		if (supportedLocale == null) {
			supportedLocale = new EObjectContainmentEList(SupportedLocaleType.class, this, 8);
		}
		return supportedLocale;
	}

	public ResourceBundleType getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Queues the feature 9 SET notification in msgs, or makes it the chain when msgs is null.
	 */
	public NotificationChain basicSetResourceBundle(ResourceBundleType newResourceBundle, NotificationChain msgs) {
		ResourceBundleType oldResourceBundle = resourceBundle;
		resourceBundle = newResourceBundle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldResourceBundle, newResourceBundle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Feature ID 9 version of the detach, attach, store, dispatch sequence; the inverse offsets
	 * use 9 so the child records the right slot.
	 */
	public void setResourceBundle(ResourceBundleType newResourceBundle) {
		if (newResourceBundle != resourceBundle) {
			NotificationChain msgs = null;
			if (resourceBundle != null)
				msgs = ((InternalEObject)resourceBundle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newResourceBundle != null)
				msgs = ((InternalEObject)newResourceBundle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetResourceBundle(newResourceBundle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newResourceBundle, newResourceBundle));
	}

	public PortletInfoType getPortletInfo() {
		return portletInfo;
	}

	/**
	 * Queues the feature 10 SET notification without touching the child's container link.
	 */
	public NotificationChain basicSetPortletInfo(PortletInfoType newPortletInfo, NotificationChain msgs) {
		PortletInfoType oldPortletInfo = portletInfo;
		portletInfo = newPortletInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldPortletInfo, newPortletInfo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence under feature ID 10. Because a contained object has one container, a child
	 * moved here from another owner is first removed from that owner by the eInverseAdd step.
	 */
	public void setPortletInfo(PortletInfoType newPortletInfo) {
		if (newPortletInfo != portletInfo) {
			NotificationChain msgs = null;
			if (portletInfo != null)
				msgs = ((InternalEObject)portletInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newPortletInfo != null)
				msgs = ((InternalEObject)newPortletInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetPortletInfo(newPortletInfo, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newPortletInfo, newPortletInfo));
	}

	public PortletInfoType getPortletInfo1() {
		return portletInfo1;
	}

	/**
	 * Second, independent slot of the same PortletInfoType under feature 11, sharing no state with
	 * portletInfo.
	 */
	public NotificationChain basicSetPortletInfo1(PortletInfoType newPortletInfo1, NotificationChain msgs) {
		PortletInfoType oldPortletInfo1 = portletInfo1;
		portletInfo1 = newPortletInfo1;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldPortletInfo1, newPortletInfo1);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Under feature 11. A containment child has only one container and slot. So if the object now
	 * held in portletInfo is passed here, the eInverseAdd step comes back into this object's
	 * eInverseRemove with ID 10, clears portletInfo, and then this slot stores it.
	 */
	public void setPortletInfo1(PortletInfoType newPortletInfo1) {
		if (newPortletInfo1 != portletInfo1) {
			NotificationChain msgs = null;
			if (portletInfo1 != null)
				msgs = ((InternalEObject)portletInfo1).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newPortletInfo1 != null)
				msgs = ((InternalEObject)newPortletInfo1).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetPortletInfo1(newPortletInfo1, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newPortletInfo1, newPortletInfo1));
	}

	public PortletPreferencesType getPortletPreferences() {
		return portletPreferences;
	}

	/**
	 * Queues the feature 12 SET notification for the caller to dispatch.
	 */
	public NotificationChain basicSetPortletPreferences(PortletPreferencesType newPortletPreferences, NotificationChain msgs) {
		PortletPreferencesType oldPortletPreferences = portletPreferences;
		portletPreferences = newPortletPreferences;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldPortletPreferences, newPortletPreferences);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Feature ID 12 version of the detach, attach, store, dispatch sequence; null detaches the
	 * current preferences child and leaves the field null.
	 */
	public void setPortletPreferences(PortletPreferencesType newPortletPreferences) {
		if (newPortletPreferences != portletPreferences) {
			NotificationChain msgs = null;
			if (portletPreferences != null)
				msgs = ((InternalEObject)portletPreferences).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newPortletPreferences != null)
				msgs = ((InternalEObject)newPortletPreferences).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetPortletPreferences(newPortletPreferences, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newPortletPreferences, newPortletPreferences));
	}

	/**
	 * Containment list of SecurityRoleRefType under feature ID 13.
	 */
	public EList getSecurityRoleRef() {
		if (securityRoleRef == null) {
			securityRoleRef = new EObjectContainmentEList(SecurityRoleRefType.class, this, 13);
		}
		return securityRoleRef;
	}

	/**
	 * Called when a contained child leaves this object, with featureID naming the slot it left.
	 * List features drop exactly that child through basicRemove, which does not call back into the
	 * child. Single features are cleared through their basicSet method, so the notification joins
	 * msgs. The string attributes 3, 16 and 18 have no case here. Example: a PortletInfoType moved
	 * elsewhere arrives as ID 10, and basicSetPortletInfo(null, msgs) clears the field.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
			case 1:
				return basicSetPortletName(null, msgs);
			case 2:
				return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList)getInitParam()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetExpirationCache(null, msgs);
			case 6:
				return basicSetCacheScope(null, msgs);
			case 7:
				return ((InternalEList)getSupports()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList)getSupportedLocale()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetResourceBundle(null, msgs);
			case 10:
				return basicSetPortletInfo(null, msgs);
			case 11:
				return basicSetPortletInfo1(null, msgs);
			case 12:
				return basicSetPortletPreferences(null, msgs);
			case 13:
				return ((InternalEList)getSecurityRoleRef()).basicRemove(otherEnd, msgs);
			case 17:
				return ((InternalEList)getContainerRuntimeOption()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read: each ID maps to its getter. List features therefore come back as the live
	 * list, created if absent and never null, while single children and strings may be null.
	 * resolve and coreType play no part here, since every feature is a containment or an
	 * attribute. Unknown IDs fall through to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDescription();
			case 1:
				return getPortletName();
			case 2:
				return getDisplayName();
			case 3:
				return getPortletClass();
			case 4:
				return getInitParam();
			case 5:
				return getExpirationCache();
			case 6:
				return getCacheScope();
			case 7:
				return getSupports();
			case 8:
				return getSupportedLocale();
			case 9:
				return getResourceBundle();
			case 10:
				return getPortletInfo();
			case 11:
				return getPortletInfo1();
			case 12:
				return getPortletPreferences();
			case 13:
				return getSecurityRoleRef();
			case 14:
				return getSupportedProcessingEvent();
			case 15:
				return getSupportedPublishingEvent();
			case 16:
				return getSupportedPublicRenderParameter();
			case 17:
				return getContainerRuntimeOption();
			case 18:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. Single features go through their public setters, so containment links and
	 * notifications follow the same path as direct calls. A list feature is replaced by clearing
	 * it and adding every element of newValue, which must be a Collection. Example: eSet(7, a list
	 * of two SupportsType) leaves supports holding exactly those two, each now contained by this
	 * object.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getDescription().clear();
				// The cast comes after the clear, so a newValue that is not a Collection throws
				// ClassCastException with the list already emptied.
				getDescription().addAll((Collection)newValue);
				return;
			case 1:
				// A wrong type throws ClassCastException here before the setter runs, so the
				// single child is left as it was.
				setPortletName((PortletNameType)newValue);
				return;
			case 2:
				getDisplayName().clear();
				getDisplayName().addAll((Collection)newValue);
				return;
			case 3:
				setPortletClass((String)newValue);
				return;
			case 4:
				getInitParam().clear();
				getInitParam().addAll((Collection)newValue);
				return;
			case 5:
				setExpirationCache((ExpirationCacheType)newValue);
				return;
			case 6:
				setCacheScope((CacheScopeType)newValue);
				return;
			case 7:
				getSupports().clear();
				getSupports().addAll((Collection)newValue);
				return;
			case 8:
				getSupportedLocale().clear();
				getSupportedLocale().addAll((Collection)newValue);
				return;
			case 9:
				setResourceBundle((ResourceBundleType)newValue);
				return;
			case 10:
				setPortletInfo((PortletInfoType)newValue);
				return;
			case 11:
				setPortletInfo1((PortletInfoType)newValue);
				return;
			case 12:
				setPortletPreferences((PortletPreferencesType)newValue);
				return;
			case 13:
				getSecurityRoleRef().clear();
				getSecurityRoleRef().addAll((Collection)newValue);
				return;
			case 14:
				getSupportedProcessingEvent().clear();
				getSupportedProcessingEvent().addAll((Collection)newValue);
				return;
			case 15:
				getSupportedPublishingEvent().clear();
				getSupportedPublishingEvent().addAll((Collection)newValue);
				return;
			case 16:
				getSupportedPublicRenderParameter().clear();
				getSupportedPublicRenderParameter().addAll((Collection)newValue);
				return;
			case 17:
				getContainerRuntimeOption().clear();
				getContainerRuntimeOption().addAll((Collection)newValue);
				return;
			case 18:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Returns each feature to the state eIsSet treats as unset. Lists are emptied but kept, and
	 * eIsSet then reports false through its isEmpty test. Single children go to null through their
	 * setters, which detaches the old child, and the two strings go back to their null defaults.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getDescription().clear();
				return;
			case 1:
				setPortletName((PortletNameType)null);
				return;
			case 2:
				getDisplayName().clear();
				return;
			case 3:
				setPortletClass(PORTLET_CLASS_EDEFAULT);
				return;
			case 4:
				getInitParam().clear();
				return;
			case 5:
				setExpirationCache((ExpirationCacheType)null);
				return;
			case 6:
				setCacheScope((CacheScopeType)null);
				return;
			case 7:
				getSupports().clear();
				return;
			case 8:
				getSupportedLocale().clear();
				return;
			case 9:
				setResourceBundle((ResourceBundleType)null);
				return;
			case 10:
				setPortletInfo((PortletInfoType)null);
				return;
			case 11:
				setPortletInfo1((PortletInfoType)null);
				return;
			case 12:
				setPortletPreferences((PortletPreferencesType)null);
				return;
			case 13:
				getSecurityRoleRef().clear();
				return;
			case 14:
				getSupportedProcessingEvent().clear();
				return;
			case 15:
				getSupportedPublishingEvent().clear();
				return;
			case 16:
				getSupportedPublicRenderParameter().clear();
				return;
			case 17:
				getContainerRuntimeOption().clear();
				return;
			case 18:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A list counts as set only if it exists and holds elements, so a list created by a getter but
	 * left empty reads as unset; a single child counts as set when non-null. Fields are read
	 * directly rather than through getters, so this query never creates a list.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return description != null && !description.isEmpty();
			case 1:
				return portletName != null;
			case 2:
				return displayName != null && !displayName.isEmpty();
			case 3:
				// With a null default the first branch applies, so portletClass counts as set
				// exactly when it is non-null; the equals branch would only matter for a non-null
				// default.
				return PORTLET_CLASS_EDEFAULT == null ? portletClass != null : !PORTLET_CLASS_EDEFAULT.equals(portletClass);
			case 4:
				return initParam != null && !initParam.isEmpty();
			case 5:
				return expirationCache != null;
			case 6:
				return cacheScope != null;
			case 7:
				return supports != null && !supports.isEmpty();
			case 8:
				return supportedLocale != null && !supportedLocale.isEmpty();
			case 9:
				return resourceBundle != null;
			case 10:
				return portletInfo != null;
			case 11:
				return portletInfo1 != null;
			case 12:
				return portletPreferences != null;
			case 13:
				return securityRoleRef != null && !securityRoleRef.isEmpty();
			case 14:
				return supportedProcessingEvent != null && !supportedProcessingEvent.isEmpty();
			case 15:
				return supportedPublishingEvent != null && !supportedPublishingEvent.isEmpty();
			case 16:
				return supportedPublicRenderParameter != null && !supportedPublicRenderParameter.isEmpty();
			case 17:
				return containerRuntimeOption != null && !containerRuntimeOption.isEmpty();
			case 18:
				// Same rule as portletClass: with a null default, id is set whenever it is
				// non-null, including an empty string.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise the string attributes and three lists are
	 * appended, and a list not yet created prints as null. Example: with only the class set to
	 * a.B, the base form is followed by (portletClass: a.B, supportedProcessingEvent: null,
	 * supportedPublishingEvent: null, supportedPublicRenderParameter: null, id: null).
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (portletClass: ");
		result.append(portletClass);
		result.append(", supportedProcessingEvent: ");
		result.append(supportedProcessingEvent);
		result.append(", supportedPublishingEvent: ");
		result.append(supportedPublishingEvent);
		result.append(", supportedPublicRenderParameter: ");
		result.append(supportedPublicRenderParameter);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	/**
	 * The cached value of the '{@link #getCacheScope() <em>Cache Scope</em>}' containment reference.
	 * @see #getCacheScope()
	 */
	protected CacheScopeType cacheScope = null;

	/**
	 * The cached value of the '{@link #getSupportedProcessingEvent() <em>Supported Processing Event</em>}' containment reference list.
	 * @see #getSupportedProcessingEvent()
	 */
	protected EList supportedProcessingEvent = null;

	/**
	 * The cached value of the '{@link #getSupportedPublishingEvent() <em>Supported Publishing Event</em>}' containment reference list.
	 * @see #getSupportedPublishingEvent()
	 */
	protected EList supportedPublishingEvent = null;

	/**
	 * The cached value of the '{@link #getSupportedPublicRenderParameter() <em>Supported Public Render Parameter</em>}' attribute list.
	 * @see #getSupportedPublicRenderParameter()
	 */
	protected EList supportedPublicRenderParameter = null;

	/**
	 * The cached value of the '{@link #getContainerRuntimeOption() <em>Container Runtime Option</em>}' containment reference list.
	 * @see #getContainerRuntimeOption()
	 */
	protected EList containerRuntimeOption = null;

	/**
	 * Returns the cache scope child, or null when none is set; feature ID 6 sits between the
	 * expiration cache (5) and supports (7).
	 */
	public CacheScopeType getCacheScope() {
		return cacheScope;
	}

	/**
	 * Queues the feature 6 SET notification in msgs without touching the child's container link;
	 * also used by eInverseRemove to clear the slot.
	 */
	public NotificationChain basicSetCacheScope(CacheScopeType newCacheScope, NotificationChain msgs) {
		CacheScopeType oldCacheScope = cacheScope;
		cacheScope = newCacheScope;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldCacheScope, newCacheScope);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Feature ID 6 version of the detach, attach, store, dispatch sequence, with the inverse
	 * offsets built from 6.
	 */
	public void setCacheScope(CacheScopeType newCacheScope) {
		if (newCacheScope != cacheScope) {
			NotificationChain msgs = null;
			if (cacheScope != null)
				msgs = ((InternalEObject)cacheScope).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newCacheScope != null)
				msgs = ((InternalEObject)newCacheScope).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetCacheScope(newCacheScope, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newCacheScope, newCacheScope));
	}

	/**
	 * Both event lists hold EventDefinitionReferenceType children, but under separate feature IDs,
	 * 14 here and 15 for publishing events.
	 */
	public EList getSupportedProcessingEvent() {
		if (supportedProcessingEvent == null) {
			supportedProcessingEvent = new EObjectContainmentEList(EventDefinitionReferenceType.class, this, 14);
		}
		return supportedProcessingEvent;
	}

	/**
	 * Containment list under feature ID 15, distinct from the processing-event list at 14 even
	 * though the element type is the same.
	 */
	public EList getSupportedPublishingEvent() {
		if (supportedPublishingEvent == null) {
			supportedPublishingEvent = new EObjectContainmentEList(EventDefinitionReferenceType.class, this, 15);
		}
		return supportedPublishingEvent;
	}

	/**
	 * Unlike the other lists, this one holds plain strings under feature 16 rather than contained
	 * objects, so adding a value sets no container link.
	 */
	public EList getSupportedPublicRenderParameter() {
		if (supportedPublicRenderParameter == null) {
			supportedPublicRenderParameter = new EDataTypeEList(String.class, this, 16);
		}
		return supportedPublicRenderParameter;
	}

	/**
	 * Containment list of ContainerRuntimeOptionType under feature ID 17, the last list feature
	 * before the id attribute at 18.
	 */
	public EList getContainerRuntimeOption() {
		if (containerRuntimeOption == null) {
			containerRuntimeOption = new EObjectContainmentEList(ContainerRuntimeOptionType.class, this, 17);
		}
		return containerRuntimeOption;
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.model.PortletObject#getName()
	 */
        public String getName() {
          // Lets PortletObject callers read the name as a string: null when no PortletNameType
          // child is set, otherwise that child's value.
          PortletNameType name = getPortletName();
          if(name==null)
            return null;
          return name.getValue();
        }

} //PortletTypeImpl
