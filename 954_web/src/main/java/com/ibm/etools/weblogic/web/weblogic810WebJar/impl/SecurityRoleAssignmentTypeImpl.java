package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Security Role Assignment Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SecurityRoleAssignmentTypeImpl#getRoleName <em>Role Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SecurityRoleAssignmentTypeImpl#getPrincipalName <em>Principal Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SecurityRoleAssignmentTypeImpl#getExternallyDefined <em>Externally Defined</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.SecurityRoleAssignmentTypeImpl#getGlobalRole <em>Global Role</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class SecurityRoleAssignmentTypeImpl extends EObjectImpl implements SecurityRoleAssignmentType
{
	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getRoleName()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleName() <em>Role Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getRoleName()
	 * @generated
	 * @ordered
	 */
	protected String roleName = ROLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute list. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected EList principalName = null;

	/**
	 * The cached value of the '{@link #getExternallyDefined() <em>Externally Defined</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExternallyDefined()
	 * @generated
	 * @ordered
	 */
	protected ExternallyDefinedType externallyDefined = null;

	/**
	 * The cached value of the '{@link #getGlobalRole() <em>Global Role</em>}' containment reference. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getGlobalRole()
	 * @generated
	 * @ordered
	 */
	protected GlobalRoleType globalRole = null;

	/**
	 * Cached class object for <code>java.lang.String</code>, looked up on first use.
	 */
	static Class stringClass;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected SecurityRoleAssignmentTypeImpl()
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
		return Weblogic810WebJarPackage.eINSTANCE.getSecurityRoleAssignmentType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRoleName()
	{
		return roleName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRoleName(String newRoleName)
	{
		String oldRoleName = roleName;
		roleName = newRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRoleName, roleName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList getPrincipalName()
	{
		if (principalName == null)
		{
			principalName = new EDataTypeEList(stringClass == null
					? (stringClass = class$("java.lang.String"))
					: stringClass, this, 1);
		}
		return principalName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ExternallyDefinedType getExternallyDefined()
	{
		return externallyDefined;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetExternallyDefined(ExternallyDefinedType newExternallyDefined, NotificationChain msgs)
	{
		ExternallyDefinedType oldExternallyDefined = externallyDefined;
		externallyDefined = newExternallyDefined;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2,
					oldExternallyDefined, newExternallyDefined);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setExternallyDefined(ExternallyDefinedType newExternallyDefined)
	{
		if (newExternallyDefined != externallyDefined)
		{
			NotificationChain msgs = null;
			if (externallyDefined != null)
				msgs = ((InternalEObject) externallyDefined).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			if (newExternallyDefined != null)
				msgs = ((InternalEObject) newExternallyDefined).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null,
						msgs);
			msgs = basicSetExternallyDefined(newExternallyDefined, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newExternallyDefined, newExternallyDefined));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public GlobalRoleType getGlobalRole()
	{
		return globalRole;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetGlobalRole(GlobalRoleType newGlobalRole, NotificationChain msgs)
	{
		GlobalRoleType oldGlobalRole = globalRole;
		globalRole = newGlobalRole;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldGlobalRole,
					newGlobalRole);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setGlobalRole(GlobalRoleType newGlobalRole)
	{
		if (newGlobalRole != globalRole)
		{
			NotificationChain msgs = null;
			if (globalRole != null)
				msgs = ((InternalEObject) globalRole).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newGlobalRole != null)
				msgs = ((InternalEObject) newGlobalRole).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetGlobalRole(newGlobalRole, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newGlobalRole, newGlobalRole));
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
				case 2:
					return basicSetExternallyDefined(null, msgs);
				case 3:
					return basicSetGlobalRole(null, msgs);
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
				return getRoleName();
			case 1:
				return getPrincipalName();
			case 2:
				return getExternallyDefined();
			case 3:
				return getGlobalRole();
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
				setRoleName((String) newValue);
				return;
			case 1:
				getPrincipalName().clear();
				getPrincipalName().addAll((Collection) newValue);
				return;
			case 2:
				setExternallyDefined((ExternallyDefinedType) newValue);
				return;
			case 3:
				setGlobalRole((GlobalRoleType) newValue);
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
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 1:
				getPrincipalName().clear();
				return;
			case 2:
				setExternallyDefined(null);
				return;
			case 3:
				setGlobalRole(null);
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
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case 1:
				return principalName != null && !principalName.isEmpty();
			case 2:
				return externallyDefined != null;
			case 3:
				return globalRole != null;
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
		result.append(" (roleName: ");
		result.append(roleName);
		result.append(", principalName: ");
		result.append(principalName);
		result.append(')');
		return result.toString();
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

} //SecurityRoleAssignmentTypeImpl
