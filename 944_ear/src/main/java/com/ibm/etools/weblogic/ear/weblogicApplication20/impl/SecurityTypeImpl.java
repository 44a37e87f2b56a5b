/*
 * Represents an application's security element as an EMF object holding a realm name (feature 0)
 * and a containment list of security role assignments (feature 1). Assignments added to the list
 * get this object as their container. eInverseRemove is the hook EMF calls either to take an
 * assignment back out of that list or to detach this object from its own container. The reflective
 * eGet, eSet, eUnset and eIsSet dispatch on the two feature numbers, and any other feature goes to
 * EMF's dynamic handling.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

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
 *
 * Security element for enterprise application.
 */
public class SecurityTypeImpl
  extends EObjectImpl
  implements SecurityType
{
  protected static final String REALM_NAME_EDEFAULT = null;
  protected String realmName = REALM_NAME_EDEFAULT;

  /**
   * Null until first requested through getSecurityRoleAssignment.
   */
  protected EList securityRoleAssignment = null;

protected SecurityTypeImpl()
{
    super();
}
/**
 * @return org.eclipse.emf.ecore.EClass
 */
protected EClass eStaticClass()
{
  return WeblogicApplication20Package.eINSTANCE.getSecurityType();
}
/** 
 * @return String
 */
public String getRealmName() 
{
    return realmName;
}
/** 
 * @param String
 */
public void setRealmName(String newRealmName) {
    String oldRealmName = realmName;
    realmName = newRealmName;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRealmName, realmName));
}
/**
 * @return A list of security role assignments.
 */
public EList getSecurityRoleAssignment() 
{
    if (securityRoleAssignment == null) 
    {
        // Because this is a containment list, adding an assignment sets this object as its
        // container and takes it out of any earlier container. Adds and removes are reported as
        // feature 1 of this owner.
        securityRoleAssignment = new EObjectContainmentEList(SecurityRoleAssignmentType.class, this, 1);
    }
    return securityRoleAssignment;
}


/**
 * Method eInverseRemove.
 * @param otherEnd
 * @param featureID
 * @param baseClass
 * @param msgs
 * @return NotificationChain
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
{
  // A non-negative ID names one of this object's own features. For feature 1, the element is
  // removed from the list without another inverse call, and its notifications are chained onto
  // msgs.
  if (featureID >= 0)
  {
    switch (eDerivedStructuralFeatureID(featureID, baseClass))
    {
      case 1:
        return ((InternalEList)getSecurityRoleAssignment()).basicRemove(otherEnd, msgs);
      default:
        return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
  }
  else
  {
    // A negative ID refers to the link to this object's container, which is cleared by setting the
    // container to null.
    return eBasicSetContainer(null, featureID, msgs);
  }
}

public Object eGet(EStructuralFeature eFeature, boolean resolve) 
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      return getRealmName();
    case 1:
      return getSecurityRoleAssignment();
    default:
      return eDynamicGet(eFeature, resolve);
  }
}
public void eSet(EStructuralFeature eFeature, Object newValue) 
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      setRealmName((String)newValue);
      return;
    case 1:
      // Clearing first and then adding from newValue replaces the contents. Removed assignments
      // lose this object as container, and newValue must be a Collection of assignments.
      getSecurityRoleAssignment().clear();
      getSecurityRoleAssignment().addAll((Collection)newValue);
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
      setRealmName(REALM_NAME_EDEFAULT);
      return;
    case 1:
      getSecurityRoleAssignment().clear();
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
      return REALM_NAME_EDEFAULT == null ? realmName != null : !REALM_NAME_EDEFAULT.equals(realmName);
    case 1:
      // Reads the field directly so that the check does not create the list. An empty list counts
      // as unset.
      return securityRoleAssignment != null && !securityRoleAssignment.isEmpty();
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
    // Only the realm name is printed. The contained role assignments are left out.
    result.append(" (realmName: ");
    result.append(realmName);
    result.append(')');

    return result.toString();
}
}
