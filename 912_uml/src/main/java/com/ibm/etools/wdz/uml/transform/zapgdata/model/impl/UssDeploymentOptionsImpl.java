package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Uss Deployment Options</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.UssDeploymentOptionsImpl#getTargetSystem <em>Target System</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.UssDeploymentOptionsImpl#getWsbindLocation <em>Wsbind Location</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.UssDeploymentOptionsImpl#getWsdlLocation <em>Wsdl Location</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class UssDeploymentOptionsImpl extends EObjectImpl implements UssDeploymentOptions
{
    /**
     * The default value of the '{@link #getTargetSystem() <em>Target System</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTargetSystem()
     * @generated
     * @ordered
     */
	protected static final String TARGET_SYSTEM_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getTargetSystem() <em>Target System</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTargetSystem()
     * @generated
     * @ordered
     */
	protected String targetSystem = TARGET_SYSTEM_EDEFAULT;

	/**
     * The default value of the '{@link #getWsbindLocation() <em>Wsbind Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWsbindLocation()
     * @generated
     * @ordered
     */
	protected static final String WSBIND_LOCATION_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getWsbindLocation() <em>Wsbind Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWsbindLocation()
     * @generated
     * @ordered
     */
	protected String wsbindLocation = WSBIND_LOCATION_EDEFAULT;

	/**
     * The default value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWsdlLocation()
     * @generated
     * @ordered
     */
	protected static final String WSDL_LOCATION_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWsdlLocation()
     * @generated
     * @ordered
     */
	protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected UssDeploymentOptionsImpl()
	{
		super();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	protected EClass eStaticClass()
	{
		return ModelPackage.Literals.USS_DEPLOYMENT_OPTIONS;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getTargetSystem()
	{
		return targetSystem;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setTargetSystem(String newTargetSystem)
	{
		String oldTargetSystem = targetSystem;
		targetSystem = newTargetSystem;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM, oldTargetSystem, targetSystem));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getWsbindLocation()
	{
		return wsbindLocation;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setWsbindLocation(String newWsbindLocation)
	{
		String oldWsbindLocation = wsbindLocation;
		wsbindLocation = newWsbindLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION, oldWsbindLocation, wsbindLocation));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getWsdlLocation()
	{
		return wsdlLocation;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setWsdlLocation(String newWsdlLocation)
	{
		String oldWsdlLocation = wsdlLocation;
		wsdlLocation = newWsdlLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION, oldWsdlLocation, wsdlLocation));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM:
				return getTargetSystem();
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION:
				return getWsbindLocation();
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION:
				return getWsdlLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM:
				setTargetSystem((String)newValue);
				return;
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION:
				setWsbindLocation((String)newValue);
				return;
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION:
				setWsdlLocation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM:
				setTargetSystem(TARGET_SYSTEM_EDEFAULT);
				return;
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION:
				setWsbindLocation(WSBIND_LOCATION_EDEFAULT);
				return;
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION:
				setWsdlLocation(WSDL_LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM:
				return TARGET_SYSTEM_EDEFAULT == null ? targetSystem != null : !TARGET_SYSTEM_EDEFAULT.equals(targetSystem);
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION:
				return WSBIND_LOCATION_EDEFAULT == null ? wsbindLocation != null : !WSBIND_LOCATION_EDEFAULT.equals(wsbindLocation);
			case ModelPackage.USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION:
				return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
		}
		return super.eIsSet(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetSystem: ");
		result.append(targetSystem);
		result.append(", wsbindLocation: ");
		result.append(wsbindLocation);
		result.append(", wsdlLocation: ");
		result.append(wsdlLocation);
		result.append(')');
		return result.toString();
	}

} //UssDeploymentOptionsImpl
