/*
 * Represents a shutdown element as an EMF object with two string settings, a class (feature 0) and
 * a URI (feature 1), both null by default. Each setter notifies listeners of the old and new value
 * when notification is required. eGet, eSet, eUnset and eIsSet dispatch on the same two numbers
 * and pass any other feature to EMF's dynamic support.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 *
 * 'shutdown' element
 */
public class ShutdownTypeImpl
  extends EObjectImpl
  implements ShutdownType
{
  protected static final String SHUTDOWN_CLASS_EDEFAULT = null;
  protected String shutdownClass = SHUTDOWN_CLASS_EDEFAULT;

  protected static final String SHUTDOWN_URI_EDEFAULT = null;
  protected String shutdownUri = SHUTDOWN_URI_EDEFAULT;

protected ShutdownTypeImpl()
{
    super();
}
/**
 * @return org.eclipse.emf.ecore.EClass
 */
protected EClass eStaticClass()
{
  return WeblogicApplication20Package.eINSTANCE.getShutdownType();
}
/** 
 * @return String
 */
public String getShutdownClass() 
{
    return shutdownClass;
}
/** 
 * @param String
 */
public void setShutdownClass(String newShutdownClass) {
    // The previous value is captured first so that the notification can carry it. For example,
    // setting a class on a fresh object sends SET with feature 0, old null and the new name.
    String oldShutdownClass = shutdownClass;
    shutdownClass = newShutdownClass;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 0, oldShutdownClass, shutdownClass));
}
/** 
 * @return String
 */
public String getShutdownUri() 
{
    return shutdownUri;
}
/** 
 * @param String
 */
public void setShutdownUri(String newShutdownUri) {
    String oldShutdownUri = shutdownUri;
    shutdownUri = newShutdownUri;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShutdownUri, shutdownUri));
}

public Object eGet(EStructuralFeature eFeature, boolean resolve) 
{
  // Feature numbers here must agree with those used in the setters' notifications, 0 for the class
  // and 1 for the URI.
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      return getShutdownClass();
    case 1:
      return getShutdownUri();
    default:
      return eDynamicGet(eFeature, resolve);
  }
}
public void eSet(EStructuralFeature eFeature, Object newValue) 
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      // A value that is not a String throws ClassCastException at this cast. Null is allowed and
      // clears the field.
      setShutdownClass((String)newValue);
      return;
    case 1:
      setShutdownUri((String)newValue);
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
      // Unsetting goes through the setter with the null default, so listeners see a SET
      // notification, not an UNSET one.
      setShutdownClass(SHUTDOWN_CLASS_EDEFAULT);
      return;
    case 1:
      setShutdownUri(SHUTDOWN_URI_EDEFAULT);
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
      // With a null default, the feature counts as set only when its field is non-null.
      return SHUTDOWN_CLASS_EDEFAULT == null ? shutdownClass != null : !SHUTDOWN_CLASS_EDEFAULT.equals(shutdownClass);
    case 1:
      return SHUTDOWN_URI_EDEFAULT == null ? shutdownUri != null : !SHUTDOWN_URI_EDEFAULT.equals(shutdownUri);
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

    // A fresh object prints its base description followed by "(shutdownClass: null, shutdownUri:
    // null)".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (shutdownClass: ");
    result.append(shutdownClass);
    result.append(", shutdownUri: ");
    result.append(shutdownUri);
    result.append(')');

    return result.toString();
}
}
