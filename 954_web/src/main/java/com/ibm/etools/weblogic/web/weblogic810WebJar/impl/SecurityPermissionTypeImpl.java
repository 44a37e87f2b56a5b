package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Security Permission Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SecurityPermissionTypeImpl#getDescription <em>Description</em>}</li>
 * <li>
 * {@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SecurityPermissionTypeImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}
 * </li>
 * </ul>
 * </p>
 * 
 */
public class SecurityPermissionTypeImpl extends EObjectImpl implements SecurityPermissionType
{
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSecurityPermissionSpec()
	 * @generated
	 * @ordered
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSecurityPermissionSpec()
	 * @generated
	 * @ordered
	 */
	protected String securityPermissionSpec = SECURITY_PERMISSION_SPEC_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected SecurityPermissionTypeImpl()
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
		return Weblogic810WebJarPackage.eINSTANCE.getSecurityPermissionType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSecurityPermissionSpec()
	{
		return securityPermissionSpec;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec)
	{
		String oldSecurityPermissionSpec = securityPermissionSpec;
		securityPermissionSpec = newSecurityPermissionSpec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSecurityPermissionSpec,
					securityPermissionSpec));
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
				return getDescription();
			case 1:
				return getSecurityPermissionSpec();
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
				setDescription((String) newValue);
				return;
			case 1:
				setSecurityPermissionSpec((String) newValue);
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
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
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
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? securityPermissionSpec != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(securityPermissionSpec);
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
		result.append(" (description: ");
		result.append(description);
		result.append(", securityPermissionSpec: ");
		result.append(securityPermissionSpec);
		result.append(')');
		return result.toString();
	}

} //SecurityPermissionTypeImpl
