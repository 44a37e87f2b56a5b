package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * The object implementation model class for the '<em><b>Container Descriptor Type</b></em>' model object.
 * <p>
 * You can override this class and modify the generated code.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.ContainerDescriptorTypeImpl#getCheckAuthOnForward <em>Check Auth On Forward</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.ContainerDescriptorTypeImpl#getRedirectContentType <em>Redirect Content Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.ContainerDescriptorTypeImpl#getRedirectContent <em>Redirect Content</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.ContainerDescriptorTypeImpl#getRedirectWithAbsoluteUrl <em>Redirect With Absolute Url</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ContainerDescriptorTypeImpl extends EObjectImpl implements ContainerDescriptorType {
	/**
	 * The cached value of the '{@link #getCheckAuthOnForward() <em>Check Auth On Forward</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckAuthOnForward()
	 * @generated
	 * @ordered
	 */
	protected CheckAuthOnForwardType checkAuthOnForward = null;

	/**
	 * The default value of the '{@link #getRedirectContentType() <em>Redirect Content Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRedirectContentType()
	 * @generated
	 * @ordered
	 */
	protected static final String REDIRECT_CONTENT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedirectContentType() <em>Redirect Content Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRedirectContentType()
	 * @generated
	 * @ordered
	 */
	protected String redirectContentType = REDIRECT_CONTENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRedirectContent() <em>Redirect Content</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRedirectContent()
	 * @generated
	 * @ordered
	 */
	protected static final String REDIRECT_CONTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedirectContent() <em>Redirect Content</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRedirectContent()
	 * @generated
	 * @ordered
	 */
	protected String redirectContent = REDIRECT_CONTENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRedirectWithAbsoluteUrl() <em>Redirect With Absolute Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRedirectWithAbsoluteUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedirectWithAbsoluteUrl() <em>Redirect With Absolute Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRedirectWithAbsoluteUrl()
	 * @generated
	 * @ordered
	 */
	protected String redirectWithAbsoluteUrl = REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ContainerDescriptorTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getContainerDescriptorType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CheckAuthOnForwardType getCheckAuthOnForward() {
		return checkAuthOnForward;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward, NotificationChain msgs) {
		CheckAuthOnForwardType oldCheckAuthOnForward = checkAuthOnForward;
		checkAuthOnForward = newCheckAuthOnForward;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, oldCheckAuthOnForward, newCheckAuthOnForward);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward) {
		if (newCheckAuthOnForward != checkAuthOnForward) {
			NotificationChain msgs = null;
			if (checkAuthOnForward != null)
				msgs = ((InternalEObject)checkAuthOnForward).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, null, msgs);
			if (newCheckAuthOnForward != null)
				msgs = ((InternalEObject)newCheckAuthOnForward).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, null, msgs);
			msgs = basicSetCheckAuthOnForward(newCheckAuthOnForward, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, newCheckAuthOnForward, newCheckAuthOnForward));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRedirectContentType() {
		return redirectContentType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRedirectContentType(String newRedirectContentType) {
		String oldRedirectContentType = redirectContentType;
		redirectContentType = newRedirectContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE, oldRedirectContentType, redirectContentType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRedirectContent() {
		return redirectContent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRedirectContent(String newRedirectContent) {
		String oldRedirectContent = redirectContent;
		redirectContent = newRedirectContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT, oldRedirectContent, redirectContent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRedirectWithAbsoluteUrl() {
		return redirectWithAbsoluteUrl;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl) {
		String oldRedirectWithAbsoluteUrl = redirectWithAbsoluteUrl;
		redirectWithAbsoluteUrl = newRedirectWithAbsoluteUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL, oldRedirectWithAbsoluteUrl, redirectWithAbsoluteUrl));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
					return basicSetCheckAuthOnForward(null, msgs);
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
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
				return getCheckAuthOnForward();
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
				return getRedirectContentType();
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
				return getRedirectContent();
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
				return getRedirectWithAbsoluteUrl();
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
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
				setCheckAuthOnForward((CheckAuthOnForwardType)newValue);
				return;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
				setRedirectContentType((String)newValue);
				return;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
				setRedirectContent((String)newValue);
				return;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
				setRedirectWithAbsoluteUrl((String)newValue);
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
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
				setCheckAuthOnForward((CheckAuthOnForwardType)null);
				return;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
				setRedirectContentType(REDIRECT_CONTENT_TYPE_EDEFAULT);
				return;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
				setRedirectContent(REDIRECT_CONTENT_EDEFAULT);
				return;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
				setRedirectWithAbsoluteUrl(REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT);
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
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
				return checkAuthOnForward != null;
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
				return REDIRECT_CONTENT_TYPE_EDEFAULT == null ? redirectContentType != null : !REDIRECT_CONTENT_TYPE_EDEFAULT.equals(redirectContentType);
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
				return REDIRECT_CONTENT_EDEFAULT == null ? redirectContent != null : !REDIRECT_CONTENT_EDEFAULT.equals(redirectContent);
			case WeblogicWebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
				return REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT == null ? redirectWithAbsoluteUrl != null : !REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT.equals(redirectWithAbsoluteUrl);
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
		result.append(" (redirectContentType: ");
		result.append(redirectContentType);
		result.append(", redirectContent: ");
		result.append(redirectContent);
		result.append(", redirectWithAbsoluteUrl: ");
		result.append(redirectWithAbsoluteUrl);
		result.append(')');
		return result.toString();
	}

} //ContainerDescriptorTypeImpl
