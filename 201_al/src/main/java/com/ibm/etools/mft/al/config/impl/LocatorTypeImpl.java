/*
 * Models a locator entry as an EMF object with two string lists, environment and mime, and two
 * single strings, implementation and name. The lists are created on first access and hold plain
 * values, so no container links are managed. Setters record the old value, store the new one and
 * emit a SET notification when listeners exist. The reflective eGet, eSet, eUnset and eIsSet route
 * the package's feature IDs onto these accessors and pass any other ID to the dynamic handlers.
 * AlConfigTypeImpl keeps instances in its containment locator list.
 */
package com.ibm.etools.mft.al.config.impl;

import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.LocatorType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class LocatorTypeImpl extends EObjectImpl implements LocatorType
{
  public final static String copyright = "Licensed Material - Property of Acme Holdings " +
    " 5724-I66 (C) Copyright Acme Holdings 2005, 2011 - All Rights Reserved." +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern () +
    "restricted by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Null until getEnvironment first runs. eIsSet and toString read the field directly, so they
   * never create it.
   */
  protected EList environment = null;

  protected EList mime = null;

  /**
   * A null default, so eIsSet counts any non-null implementation, even "", as set.
   */
  protected static final String IMPLEMENTATION_EDEFAULT = null;
  protected String implementation = IMPLEMENTATION_EDEFAULT;

  protected static final String NAME_EDEFAULT = null;
  protected String name = NAME_EDEFAULT;

  /**
   * Protected, so only this package or subclasses can create instances.
   */
  protected LocatorTypeImpl ()
  {
    super ();
  }

  protected EClass eStaticClass ()
  {
    return ALConfigPackage.eINSTANCE.getLocatorType ();
  }

  public EList getEnvironment ()
  {
    if (environment == null)
    {
      // Holds String values, and changes notify under the environment feature ID; the mime list
      // uses its own ID.
      environment = new EDataTypeEList (String.class, this, ALConfigPackage.LOCATOR_TYPE__ENVIRONMENT);
    }
    return environment;
  }

  public EList getMime ()
  {
    if (mime == null)
    {
      mime = new EDataTypeEList (String.class, this, ALConfigPackage.LOCATOR_TYPE__MIME);
    }
    return mime;
  }

  public String getImplementation ()
  {
    return implementation;
  }

  public void setImplementation (String newImplementation)
  {
    // The old value is captured first so the SET notification carries both values. A notification
    // is sent even if the value did not change.
    String oldImplementation = implementation;
    implementation = newImplementation;
    if (eNotificationRequired ())
      eNotify (new ENotificationImpl (this, Notification.SET, ALConfigPackage.LOCATOR_TYPE__IMPLEMENTATION, oldImplementation, implementation));
  }

  public String getName ()
  {
    return name;
  }

  public void setName (String newName)
  {
    String oldName = name;
    name = newName;
    if (eNotificationRequired ())
      eNotify (new ENotificationImpl (this, Notification.SET, ALConfigPackage.LOCATOR_TYPE__NAME, oldName, name));
  }

  public Object eGet (EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.LOCATOR_TYPE__ENVIRONMENT:
        return getEnvironment ();
      case ALConfigPackage.LOCATOR_TYPE__MIME:
        return getMime ();
      case ALConfigPackage.LOCATOR_TYPE__IMPLEMENTATION:
        return getImplementation ();
      case ALConfigPackage.LOCATOR_TYPE__NAME:
        return getName ();
    }
    return eDynamicGet (eFeature, resolve);
  }

  public void eSet (EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      // Replacement, not merge: the list is cleared and then refilled, so newValue must be a
      // Collection or the cast fails.
      case ALConfigPackage.LOCATOR_TYPE__ENVIRONMENT:
        getEnvironment ().clear ();
        getEnvironment ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.LOCATOR_TYPE__MIME:
        getMime ().clear ();
        getMime ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.LOCATOR_TYPE__IMPLEMENTATION:
        setImplementation ((String)newValue);
        return;
      case ALConfigPackage.LOCATOR_TYPE__NAME:
        setName ((String)newValue);
        return;
    }
    eDynamicSet (eFeature, newValue);
  }

  public void eUnset (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.LOCATOR_TYPE__ENVIRONMENT:
        getEnvironment ().clear ();
        return;
      case ALConfigPackage.LOCATOR_TYPE__MIME:
        getMime ().clear ();
        return;
      case ALConfigPackage.LOCATOR_TYPE__IMPLEMENTATION:
        // Resets to the null default through the setter, which also notifies listeners.
        setImplementation (IMPLEMENTATION_EDEFAULT);
        return;
      case ALConfigPackage.LOCATOR_TYPE__NAME:
        setName (NAME_EDEFAULT);
        return;
    }
    eDynamicUnset (eFeature);
  }

  public boolean eIsSet (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.LOCATOR_TYPE__ENVIRONMENT:
        // A list never created, or one created but empty, counts as not set.
        return environment != null && !environment.isEmpty();
      case ALConfigPackage.LOCATOR_TYPE__MIME:
        return mime != null && !mime.isEmpty();
      case ALConfigPackage.LOCATOR_TYPE__IMPLEMENTATION:
        // Since the default is null, this reduces to implementation != null.
        return IMPLEMENTATION_EDEFAULT == null ? implementation != null : !IMPLEMENTATION_EDEFAULT.equals (implementation);
      case ALConfigPackage.LOCATOR_TYPE__NAME:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals (name);
    }
    return eDynamicIsSet (eFeature);
  }

  public String toString ()
  {
    if (eIsProxy ()) return super.toString ();

    StringBuffer result = new StringBuffer (super.toString ());
    // Lists print via their own toString, or "null" if never created, followed by both strings.
    result.append (" (environment: ");
    result.append (environment);
    result.append (", mime: ");
    result.append (mime);
    result.append (", implementation: ");
    result.append (implementation);
    result.append (", name: ");
    result.append (name);
    result.append (')');
    return result.toString ();
  }
}
