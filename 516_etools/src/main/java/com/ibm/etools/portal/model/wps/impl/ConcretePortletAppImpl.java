package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ContextParam;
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
 * An implementation of the model object '<em><b>Concrete Portlet App</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletAppImpl#getContextParams <em>Context Params</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletAppImpl#getConcretePortlets <em>Concrete Portlets</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletAppImpl#getUid <em>Uid</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConcretePortletAppImpl#getPortletAppName <em>Portlet App Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ConcretePortletAppImpl extends EObjectImpl implements ConcretePortletApp {
	/**
	 * The cached value of the '{@link #getContextParams() <em>Context Params</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContextParams()
	 * @generated
	 * @ordered
	 */
	protected EList contextParams = null;

	/**
	 * The cached value of the '{@link #getConcretePortlets() <em>Concrete Portlets</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConcretePortlets()
	 * @generated
	 * @ordered
	 */
	protected EList concretePortlets = null;

	/**
	 * The default value of the '{@link #getUid() <em>Uid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUid()
	 * @generated
	 * @ordered
	 */
	protected static final String UID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUid() <em>Uid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUid()
	 * @generated
	 * @ordered
	 */
	protected String uid = UID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPortletAppName() <em>Portlet App Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletAppName()
	 * @generated
	 * @ordered
	 */
	protected static final String PORTLET_APP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortletAppName() <em>Portlet App Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortletAppName()
	 * @generated
	 * @ordered
	 */
	protected String portletAppName = PORTLET_APP_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ConcretePortletAppImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getConcretePortletApp();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUid(String newUid) {
		String oldUid = uid;
		uid = newUid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUid, uid));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPortletAppName() {
		return portletAppName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPortletAppName(String newPortletAppName) {
		String oldPortletAppName = portletAppName;
		portletAppName = newPortletAppName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPortletAppName, portletAppName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getContextParams() {
		if (contextParams == null) {
			contextParams = new EObjectContainmentEList(ContextParam.class, this, 0);
		}
		return contextParams;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getConcretePortlets() {
		if (concretePortlets == null) {
			concretePortlets = new EObjectContainmentEList(ConcretePortlet.class, this, 1);
		}
		return concretePortlets;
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
					return ((InternalEList)getContextParams()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getConcretePortlets()).basicRemove(otherEnd, msgs);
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
				return getContextParams();
			case 1:
				return getConcretePortlets();
			case 2:
				return getUid();
			case 3:
				return getPortletAppName();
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
				getContextParams().clear();
				getContextParams().addAll((Collection)newValue);
				return;
			case 1:
				getConcretePortlets().clear();
				getConcretePortlets().addAll((Collection)newValue);
				return;
			case 2:
				setUid((String)newValue);
				return;
			case 3:
				setPortletAppName((String)newValue);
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
				getContextParams().clear();
				return;
			case 1:
				getConcretePortlets().clear();
				return;
			case 2:
				setUid(UID_EDEFAULT);
				return;
			case 3:
				setPortletAppName(PORTLET_APP_NAME_EDEFAULT);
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
				return contextParams != null && !contextParams.isEmpty();
			case 1:
				return concretePortlets != null && !concretePortlets.isEmpty();
			case 2:
				return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
			case 3:
				return PORTLET_APP_NAME_EDEFAULT == null ? portletAppName != null : !PORTLET_APP_NAME_EDEFAULT.equals(portletAppName);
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
		result.append(" (uid: ");
		result.append(uid);
		result.append(", portletAppName: ");
		result.append(portletAppName);
		result.append(')');
		return result.toString();
	}

} //ConcretePortletAppImpl
