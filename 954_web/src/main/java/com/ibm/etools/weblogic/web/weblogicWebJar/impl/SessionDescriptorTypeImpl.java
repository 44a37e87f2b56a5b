package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Session Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.SessionDescriptorTypeImpl#getSessionParam <em>Session Param</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SessionDescriptorTypeImpl extends EObjectImpl implements SessionDescriptorType {
	/**
	 * The cached value of the '{@link #getSessionParam() <em>Session Param</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSessionParam()
	 * @generated
	 * @ordered
	 */
	protected EList sessionParam = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SessionDescriptorTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getSessionDescriptorType();
	}

	/**
	 * Returns the value of the '<em><b>Session Param</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Session Param</em>' containment reference list.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getSessionDescriptorType_SessionParam()
	 * @model type="com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType" containment="true"
	 * @generated
	 */
	public EList getSessionParam() {
		if (sessionParam == null) {
			sessionParam = new EObjectContainmentEList(SessionParamType.class, this, WeblogicWebJarPackage.SESSION_DESCRIPTOR_TYPE__SESSION_PARAM);
		}
		return sessionParam;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicWebJarPackage.SESSION_DESCRIPTOR_TYPE__SESSION_PARAM :
					return ((InternalEList)getSessionParam()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SESSION_DESCRIPTOR_TYPE__SESSION_PARAM :
				return getSessionParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SESSION_DESCRIPTOR_TYPE__SESSION_PARAM :
				getSessionParam().clear();
				getSessionParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SESSION_DESCRIPTOR_TYPE__SESSION_PARAM :
				getSessionParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.SESSION_DESCRIPTOR_TYPE__SESSION_PARAM :
				return sessionParam != null && !sessionParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //SessionDescriptorTypeImpl
