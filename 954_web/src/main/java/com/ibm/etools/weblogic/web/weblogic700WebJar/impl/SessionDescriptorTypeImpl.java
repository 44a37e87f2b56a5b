package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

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
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic700WebJar.impl.SessionDescriptorTypeImpl#getSessionParam <em>Session Param</em>}</li>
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

	protected SessionDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getSessionDescriptorType();
	}

	// Cached element type of the session param list, resolved on first use.
	static Class sessionParamTypeClass;

	public EList getSessionParam() {
		if (sessionParam == null) {
			Class type = sessionParamTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				sessionParamTypeClass = type;
			}
			sessionParam = new EObjectContainmentEList(type, this, 0);
		}
		return sessionParam;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getSessionParam()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSessionParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getSessionParam().clear();
				getSessionParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getSessionParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return sessionParam != null && !sessionParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //SessionDescriptorTypeImpl
