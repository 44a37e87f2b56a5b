/*
 * Represents a security role assignment as an EMF object that pairs one role name (feature 0) with
 * a list of principal-name strings (feature 1). The name setter notifies listeners with the old
 * and new name, and the list is built the first time it is requested. The reflective eGet, eSet,
 * eUnset and eIsSet dispatch on these two numbers and hand any other feature to EMF's dynamic
 * support.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 *
 * security-role-assignment element.
 *       
 */
public class SecurityRoleAssignmentTypeImpl
  extends EObjectImpl
  implements SecurityRoleAssignmentType
{
  protected static final String ROLE_NAME_EDEFAULT = null;
  protected String roleName = ROLE_NAME_EDEFAULT;

  /**
   * Stays null until getPrincipalName is first called, which lets eIsSet and toString inspect it
   * without creating it.
   */
  protected EList principalName = null;

protected SecurityRoleAssignmentTypeImpl()
{
    super();
}
/**
 * @return org.eclipse.emf.ecore.EClass
 */
protected EClass eStaticClass()
{
  return WeblogicApplication20Package.eINSTANCE.getSecurityRoleAssignmentType();
}
/** 
 * @return String
 */
public String getRoleName() 
{
    return roleName;
}
/** 
 * @param String new name
 */
public void setRoleName(String newRoleName) {
    String oldRoleName = roleName;
    roleName = newRoleName;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRoleName, roleName));
}
/** 
 * @return EList of principal names, created on first access
 */
public EList getPrincipalName() 
{
    if (principalName == null) 
    {
        // The list is given this object and feature number 1, so adds and removes on it are
        // reported as changes to feature 1 of this owner.
        principalName = new EDataTypeEList(String.class, this, 1);
    }
    return principalName;
}

public Object eGet(EStructuralFeature eFeature, boolean resolve) 
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      return getRoleName();
    case 1:
      return getPrincipalName();
    default:
      return eDynamicGet(eFeature, resolve);
  }
}
public void eSet(EStructuralFeature eFeature, Object newValue) 
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      setRoleName((String)newValue);
      return;
    case 1:
      // Replaces the whole list: it is emptied first and then filled from newValue, which must be
      // a Collection. If that cast fails, the list has already been cleared.
      getPrincipalName().clear();
      getPrincipalName().addAll((Collection)newValue);
      return;
    default:
      eDynamicSet(eFeature, newValue);
      return;
  }
}
public void eUnset(EStructuralFeature eFeature) 
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      setRoleName(ROLE_NAME_EDEFAULT);
      return;
    case 1:
      // Unset empties the list rather than discarding it, so eIsSet then reports false.
      getPrincipalName().clear();
      return;
    default:
      eDynamicUnset(eFeature);
      return;
  }
}
public boolean eIsSet(EStructuralFeature eFeature)
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
    case 1:
      // Reads the field directly so that the check does not create the list. An empty list counts
      // as unset.
      return principalName != null && !principalName.isEmpty();
    default:
      return eDynamicIsSet(eFeature);
  }
}

/**
 * Implements the toString() method.
 * return the object's data as a string in textual notation.
 */
public String toString() 
{
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (roleName: ");
    result.append(roleName);
    result.append(", principalName: ");
    // Prints "null" if the list was never accessed, otherwise the list's own string form.
    result.append(principalName);
    result.append(')');

    return result.toString();
}
}
