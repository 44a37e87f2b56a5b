package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Session Descriptor Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SessionDescriptorTypeImpl#getSessionParam <em>Session Param</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class SessionDescriptorTypeImpl extends EObjectImpl implements SessionDescriptorType
{
	/**
	 * The cached value of the '{@link #getSessionParam() <em>Session Param</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSessionParam()
	 * @generated
	 * @ordered
	 */
	protected EList sessionParam = null;

	/**
	 * Cached class object for the session param type, looked up on first use.
	 */
	static Class sessionParamTypeClass;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected SessionDescriptorTypeImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return Weblogic810WebJarPackage.eINSTANCE.getSessionDescriptorType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList getSessionParam()
	{
		if (sessionParam == null)
		{
			sessionParam = new EObjectContainmentEList(
					sessionParamTypeClass == null
							? (sessionParamTypeClass = class$("com.ibm.etools.weblogic.web.weblogic810WebJar.SessionParamType"))
							: sessionParamTypeClass, this, 0);
		}
		return sessionParam;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return ((InternalEList) getSessionParam()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getSessionParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				getSessionParam().clear();
				getSessionParam().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				getSessionParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return sessionParam != null && !sessionParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Loads a class by name with <code>Class.forName</code>, turning a missing class into a
	 * <code>NoClassDefFoundError</code>.
	 */
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

} //SessionDescriptorTypeImpl
