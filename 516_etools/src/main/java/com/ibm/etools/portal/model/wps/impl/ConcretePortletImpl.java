package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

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
 * An implementation of the model object '<em><b>Concrete Portlet</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletImpl#getLanguages <em>Languages</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletImpl#getConfigParams <em>Config Params</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletImpl#getHref <em>Href</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletImpl#getPortletName <em>Portlet Name</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletImpl#getDefaultLocale <em>Default Locale</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ConcretePortletImpl extends EObjectImpl implements ConcretePortlet, PortletObject {
	/**
	 * The cached value of the '{@link #getLanguages() <em>Languages</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLanguages()
	 * @generated
	 * @ordered
	 */
	protected EList languages = null;

	/**
	 * The cached value of the '{@link #getConfigParams() <em>Config Params</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConfigParams()
	 * @generated
	 * @ordered
	 */
	protected EList configParams = null;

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

	/**
	 * The default value of the '{@link #getHref() <em>Href</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHref()
	 * @generated
	 * @ordered
	 */
	protected static final String HREF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHref() <em>Href</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHref()
	 * @generated
	 * @ordered
	 */
	protected String href = HREF_EDEFAULT;

	/**
	 * The default value of the '{@link #getPortletName() <em>Portlet Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletName()
	 * @generated
	 * @ordered
	 */
	protected static final String PORTLET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortletName() <em>Portlet Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletName()
	 * @generated
	 * @ordered
	 */
	protected String portletName = PORTLET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultLocale() <em>Default Locale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultLocale()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_LOCALE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultLocale() <em>Default Locale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultLocale()
	 * @generated
	 * @ordered
	 */
	protected String defaultLocale = DEFAULT_LOCALE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ConcretePortletImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getConcretePortlet();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId, id));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getHref() {
		return href;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHref(String newHref) {
		String oldHref = href;
		href = newHref;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldHref, href));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPortletName() {
		return portletName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPortletName(String newPortletName) {
		String oldPortletName = portletName;
		portletName = newPortletName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPortletName, portletName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDefaultLocale() {
		return defaultLocale;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDefaultLocale(String newDefaultLocale) {
		String oldDefaultLocale = defaultLocale;
		defaultLocale = newDefaultLocale;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDefaultLocale, defaultLocale));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getLanguages() {
		if (languages == null) {
			languages = new EObjectContainmentEList(Language.class, this, 0);
		}
		return languages;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getConfigParams() {
		if (configParams == null) {
			configParams = new EObjectContainmentEList(ConfigParam.class, this, 1);
		}
		return configParams;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getLanguages()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getConfigParams()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getLanguages();
			case 1:
				return getConfigParams();
			case 2:
				return getId();
			case 3:
				return getHref();
			case 4:
				return getPortletName();
			case 5:
				return getDefaultLocale();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getLanguages().clear();
				getLanguages().addAll((Collection)newValue);
				return;
			case 1:
				getConfigParams().clear();
				getConfigParams().addAll((Collection)newValue);
				return;
			case 2:
				setId((String)newValue);
				return;
			case 3:
				setHref((String)newValue);
				return;
			case 4:
				setPortletName((String)newValue);
				return;
			case 5:
				setDefaultLocale((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getLanguages().clear();
				return;
			case 1:
				getConfigParams().clear();
				return;
			case 2:
				setId(ID_EDEFAULT);
				return;
			case 3:
				setHref(HREF_EDEFAULT);
				return;
			case 4:
				setPortletName(PORTLET_NAME_EDEFAULT);
				return;
			case 5:
				setDefaultLocale(DEFAULT_LOCALE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return languages != null && !languages.isEmpty();
			case 1:
				return configParams != null && !configParams.isEmpty();
			case 2:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 3:
				return HREF_EDEFAULT == null ? href != null : !HREF_EDEFAULT.equals(href);
			case 4:
				return PORTLET_NAME_EDEFAULT == null ? portletName != null : !PORTLET_NAME_EDEFAULT.equals(portletName);
			case 5:
				return DEFAULT_LOCALE_EDEFAULT == null ? defaultLocale != null : !DEFAULT_LOCALE_EDEFAULT.equals(defaultLocale);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", href: ");
		result.append(href);
		result.append(", portletName: ");
		result.append(portletName);
		result.append(", defaultLocale: ");
		result.append(defaultLocale);
		result.append(')');
		return result.toString();
	}

    //--- Start of PortletObject interface protocol -------------------------

	/*
	 * Returns the portlet-name property of the receiver.
	 */
    public String getName() {
    	return (String)getPortletName();
    }

    //--- End of PortletObject interface protocol -------------------------

} //ConcretePortletImpl
