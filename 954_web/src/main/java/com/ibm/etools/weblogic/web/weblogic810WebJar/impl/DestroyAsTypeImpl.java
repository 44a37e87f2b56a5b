package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Destroy As Type</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DestroyAsTypeImpl#getServletName
 * <em>Servlet Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DestroyAsTypeImpl#getPrincipalName
 * <em>Principal Name</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class DestroyAsTypeImpl extends EObjectImpl implements DestroyAsType {
	/**
	 * The default value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getServletName()
	 * @generated
	 * @ordered
	 */
	protected static final String SERVLET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getServletName()
	 * @generated
	 * @ordered
	 */
	protected String servletName = SERVLET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected String principalName = PRINCIPAL_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected DestroyAsTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getDestroyAsType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getServletName() {
		return servletName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setServletName(String newServletName) {
		String oldServletName = servletName;
		servletName = newServletName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.DESTROY_AS_TYPE__SERVLET_NAME, oldServletName, servletName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getPrincipalName() {
		return principalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPrincipalName(String newPrincipalName) {
		String oldPrincipalName = principalName;
		principalName = newPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.DESTROY_AS_TYPE__PRINCIPAL_NAME, oldPrincipalName, principalName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__SERVLET_NAME:
			return getServletName();
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__PRINCIPAL_NAME:
			return getPrincipalName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__SERVLET_NAME:
			setServletName((String) newValue);
			return;
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__PRINCIPAL_NAME:
			setPrincipalName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__SERVLET_NAME:
			setServletName(SERVLET_NAME_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__PRINCIPAL_NAME:
			setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__SERVLET_NAME:
			return SERVLET_NAME_EDEFAULT == null ? servletName != null : !SERVLET_NAME_EDEFAULT.equals(servletName);
		case Weblogic810WebJarPackage.DESTROY_AS_TYPE__PRINCIPAL_NAME:
			return PRINCIPAL_NAME_EDEFAULT == null ? principalName != null
					: !PRINCIPAL_NAME_EDEFAULT.equals(principalName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (servletName: ");
		result.append(servletName);
		result.append(", principalName: ");
		result.append(principalName);
		result.append(')');
		return result.toString();
	}

} //DestroyAsTypeImpl
