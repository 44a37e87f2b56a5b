package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.Cache;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.Supports;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Portlet</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getHref <em>Href</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getMajorVersion <em>Major Version</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getMinorVersion <em>Minor Version</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getPortletName <em>Portlet Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getCache <em>Cache</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getAllows <em>Allows</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.PortletImpl#getSupports <em>Supports</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PortletImpl extends EObjectImpl implements Portlet {
	/**
	 * The cached value of the '{@link #getCache() <em>Cache</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCache()
	 * @generated
	 * @ordered
	 */
	protected Cache cache = null;

	/**
	 * The cached value of the '{@link #getAllows() <em>Allows</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAllows()
	 * @generated
	 * @ordered
	 */
	protected Allows allows = null;

	/**
	 * The cached value of the '{@link #getSupports() <em>Supports</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSupports()
	 * @generated
	 * @ordered
	 */
	protected Supports supports = null;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getHref() <em>Href</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getHref()
	 * @generated
	 * @ordered
	 */
	protected static final String HREF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHref() <em>Href</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getHref()
	 * @generated
	 * @ordered
	 */
	protected String href = HREF_EDEFAULT;

	/**
	 * The default value of the '{@link #getMajorVersion() <em>Major Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMajorVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String MAJOR_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMajorVersion() <em>Major Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMajorVersion()
	 * @generated
	 * @ordered
	 */
	protected String majorVersion = MAJOR_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinorVersion() <em>Minor Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMinorVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String MINOR_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMinorVersion() <em>Minor Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMinorVersion()
	 * @generated
	 * @ordered
	 */
	protected String minorVersion = MINOR_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getPortletName() <em>Portlet Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPortletName()
	 * @generated
	 * @ordered
	 */
	protected static final String PORTLET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortletName() <em>Portlet Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPortletName()
	 * @generated
	 * @ordered
	 */
	protected String portletName = PORTLET_NAME_EDEFAULT;

	protected PortletImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getPortlet();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldId, id));
	}

	public String getHref() {
		return href;
	}

	public void setHref(String newHref) {
		String oldHref = href;
		href = newHref;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldHref, href));
	}

	public String getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(String newMajorVersion) {
		String oldMajorVersion = majorVersion;
		majorVersion = newMajorVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMajorVersion, majorVersion));
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(String newMinorVersion) {
		String oldMinorVersion = minorVersion;
		minorVersion = newMinorVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMinorVersion, minorVersion));
	}

	public String getPortletName() {
		return portletName;
	}

	public void setPortletName(String newPortletName) {
		String oldPortletName = portletName;
		portletName = newPortletName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPortletName, portletName));
	}

	public Cache getCache() {
		return cache;
	}

	public NotificationChain basicSetCache(Cache newCache, NotificationChain msgs) {
		Cache oldCache = cache;
		cache = newCache;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0,
					oldCache, newCache);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setCache(Cache newCache) {
		if (newCache != cache) {
			NotificationChain msgs = null;
			if (cache != null)
				msgs = ((InternalEObject) cache).eInverseRemove(this, -1, null, msgs);
			if (newCache != null)
				msgs = ((InternalEObject) newCache).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetCache(newCache, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newCache, newCache));
	}

	public Allows getAllows() {
		return allows;
	}

	public NotificationChain basicSetAllows(Allows newAllows, NotificationChain msgs) {
		Allows oldAllows = allows;
		allows = newAllows;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1,
					oldAllows, newAllows);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setAllows(Allows newAllows) {
		if (newAllows != allows) {
			NotificationChain msgs = null;
			if (allows != null)
				msgs = ((InternalEObject) allows).eInverseRemove(this, -2, null, msgs);
			if (newAllows != null)
				msgs = ((InternalEObject) newAllows).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetAllows(newAllows, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newAllows, newAllows));
	}

	public Supports getSupports() {
		return supports;
	}

	public NotificationChain basicSetSupports(Supports newSupports, NotificationChain msgs) {
		Supports oldSupports = supports;
		supports = newSupports;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2,
					oldSupports, newSupports);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSupports(Supports newSupports) {
		if (newSupports != supports) {
			NotificationChain msgs = null;
			if (supports != null)
				msgs = ((InternalEObject) supports).eInverseRemove(this, -3, null, msgs);
			if (newSupports != null)
				msgs = ((InternalEObject) newSupports).eInverseAdd(this, -3, null, msgs);
			msgs = basicSetSupports(newSupports, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newSupports, newSupports));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return basicSetCache(null, msgs);
			case 1:
				return basicSetAllows(null, msgs);
			case 2:
				return basicSetSupports(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getCache();
		case 1:
			return getAllows();
		case 2:
			return getSupports();
		case 3:
			return getId();
		case 4:
			return getHref();
		case 5:
			return getMajorVersion();
		case 6:
			return getMinorVersion();
		case 7:
			return getPortletName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setCache((Cache) newValue);
			return;
		case 1:
			setAllows((Allows) newValue);
			return;
		case 2:
			setSupports((Supports) newValue);
			return;
		case 3:
			setId((String) newValue);
			return;
		case 4:
			setHref((String) newValue);
			return;
		case 5:
			setMajorVersion((String) newValue);
			return;
		case 6:
			setMinorVersion((String) newValue);
			return;
		case 7:
			setPortletName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setCache((Cache) null);
			return;
		case 1:
			setAllows((Allows) null);
			return;
		case 2:
			setSupports((Supports) null);
			return;
		case 3:
			setId(ID_EDEFAULT);
			return;
		case 4:
			setHref(HREF_EDEFAULT);
			return;
		case 5:
			setMajorVersion(MAJOR_VERSION_EDEFAULT);
			return;
		case 6:
			setMinorVersion(MINOR_VERSION_EDEFAULT);
			return;
		case 7:
			setPortletName(PORTLET_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return cache != null;
		case 1:
			return allows != null;
		case 2:
			return supports != null;
		case 3:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 4:
			return HREF_EDEFAULT == null ? href != null : !HREF_EDEFAULT.equals(href);
		case 5:
			return MAJOR_VERSION_EDEFAULT == null ? majorVersion != null : !MAJOR_VERSION_EDEFAULT
					.equals(majorVersion);
		case 6:
			return MINOR_VERSION_EDEFAULT == null ? minorVersion != null : !MINOR_VERSION_EDEFAULT
					.equals(minorVersion);
		case 7:
			return PORTLET_NAME_EDEFAULT == null ? portletName != null
					: !PORTLET_NAME_EDEFAULT.equals(portletName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", href: ");
		result.append(href);
		result.append(", majorVersion: ");
		result.append(majorVersion);
		result.append(", minorVersion: ");
		result.append(minorVersion);
		result.append(", portletName: ");
		result.append(portletName);
		result.append(')');
		return result.toString();
	}

} //PortletImpl
