package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.ServletDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Servlet Descriptor Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ServletDescriptorTypeImpl#getServletName <em>Servlet Name</em>}</li>
 * <li>
 * {@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ServletDescriptorTypeImpl#getRunAsPrincipalName <em>Run As Principal Name</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ServletDescriptorTypeImpl#getInitAsPrincipalName <em>Init As Principal Name</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ServletDescriptorTypeImpl#getDestroyAsPrincipalName <em>Destroy As Principal Name</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ServletDescriptorTypeImpl#getDispatchPolicy <em>Dispatch Policy</em>}
 * </li>
 * </ul>
 * </p>
 * 
 */
public class ServletDescriptorTypeImpl extends EObjectImpl implements ServletDescriptorType
{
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
	 * The cached value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getServletName()
	 * @generated
	 * @ordered
	 */
	protected String servletName = SERVLET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRunAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String RUN_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRunAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected String runAsPrincipalName = RUN_AS_PRINCIPAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitAsPrincipalName() <em>Init As Principal Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInitAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String INIT_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitAsPrincipalName() <em>Init As Principal Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInitAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected String initAsPrincipalName = INIT_AS_PRINCIPAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestroyAsPrincipalName() <em>Destroy As Principal Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDestroyAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String DESTROY_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestroyAsPrincipalName() <em>Destroy As Principal Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDestroyAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected String destroyAsPrincipalName = DESTROY_AS_PRINCIPAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDispatchPolicy()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDispatchPolicy()
	 * @generated
	 * @ordered
	 */
	protected String dispatchPolicy = DISPATCH_POLICY_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected ServletDescriptorTypeImpl()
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
		return Weblogic810WebJarPackage.eINSTANCE.getServletDescriptorType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getServletName()
	{
		return servletName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setServletName(String newServletName)
	{
		String oldServletName = servletName;
		servletName = newServletName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServletName, servletName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRunAsPrincipalName()
	{
		return runAsPrincipalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRunAsPrincipalName(String newRunAsPrincipalName)
	{
		String oldRunAsPrincipalName = runAsPrincipalName;
		runAsPrincipalName = newRunAsPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRunAsPrincipalName, runAsPrincipalName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getInitAsPrincipalName()
	{
		return initAsPrincipalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setInitAsPrincipalName(String newInitAsPrincipalName)
	{
		String oldInitAsPrincipalName = initAsPrincipalName;
		initAsPrincipalName = newInitAsPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInitAsPrincipalName,
					initAsPrincipalName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDestroyAsPrincipalName()
	{
		return destroyAsPrincipalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDestroyAsPrincipalName(String newDestroyAsPrincipalName)
	{
		String oldDestroyAsPrincipalName = destroyAsPrincipalName;
		destroyAsPrincipalName = newDestroyAsPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDestroyAsPrincipalName,
					destroyAsPrincipalName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDispatchPolicy()
	{
		return dispatchPolicy;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDispatchPolicy(String newDispatchPolicy)
	{
		String oldDispatchPolicy = dispatchPolicy;
		dispatchPolicy = newDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDispatchPolicy, dispatchPolicy));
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
				return getServletName();
			case 1:
				return getRunAsPrincipalName();
			case 2:
				return getInitAsPrincipalName();
			case 3:
				return getDestroyAsPrincipalName();
			case 4:
				return getDispatchPolicy();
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
				setServletName((String) newValue);
				return;
			case 1:
				setRunAsPrincipalName((String) newValue);
				return;
			case 2:
				setInitAsPrincipalName((String) newValue);
				return;
			case 3:
				setDestroyAsPrincipalName((String) newValue);
				return;
			case 4:
				setDispatchPolicy((String) newValue);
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
				setServletName(SERVLET_NAME_EDEFAULT);
				return;
			case 1:
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 2:
				setInitAsPrincipalName(INIT_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 3:
				setDestroyAsPrincipalName(DESTROY_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 4:
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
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
				return SERVLET_NAME_EDEFAULT == null ? servletName != null : !SERVLET_NAME_EDEFAULT.equals(servletName);
			case 1:
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? runAsPrincipalName != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(runAsPrincipalName);
			case 2:
				return INIT_AS_PRINCIPAL_NAME_EDEFAULT == null ? initAsPrincipalName != null : !INIT_AS_PRINCIPAL_NAME_EDEFAULT.equals(initAsPrincipalName);
			case 3:
				return DESTROY_AS_PRINCIPAL_NAME_EDEFAULT == null ? destroyAsPrincipalName != null : !DESTROY_AS_PRINCIPAL_NAME_EDEFAULT.equals(destroyAsPrincipalName);
			case 4:
				return DISPATCH_POLICY_EDEFAULT == null ? dispatchPolicy != null : !DISPATCH_POLICY_EDEFAULT.equals(dispatchPolicy);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (servletName: ");
		result.append(servletName);
		result.append(", runAsPrincipalName: ");
		result.append(runAsPrincipalName);
		result.append(", initAsPrincipalName: ");
		result.append(initAsPrincipalName);
		result.append(", destroyAsPrincipalName: ");
		result.append(destroyAsPrincipalName);
		result.append(", dispatchPolicy: ");
		result.append(dispatchPolicy);
		result.append(')');
		return result.toString();
	}

} //ServletDescriptorTypeImpl
