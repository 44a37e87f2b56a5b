/*
 * Stores one configuration element as an EMF model object with three features: an owned list of
 * locator children, at most one owned exclude child, and a target-namespace string. Typed getters
 * and setters hold the fields. The reflective eGet, eSet, eUnset and eIsSet map the package's
 * feature IDs onto those same accessors and pass any other ID to the dynamic-feature handlers.
 * Changes raise notifications only when eNotificationRequired reports listeners. The exclude child
 * is linked to this object as its container through eInverseAdd and eInverseRemove before the
 * field changes.
 */
package com.ibm.etools.mft.al.config.impl;

import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.AlConfigType;
import com.ibm.etools.mft.al.config.ExcludeType;
import com.ibm.etools.mft.al.config.LocatorType;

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

public class AlConfigTypeImpl extends EObjectImpl implements AlConfigType
{
  public final static String copyright = "Licensed Material - Property of Acme Holdings " +
    " 5724-I66 (C) Copyright Acme Holdings 2005, 2011 - All Rights Reserved." +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern () +
    "restricted by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Stays null until getLocator first builds it, so eIsSet can report "unset" without creating an
   * empty list.
   */
  protected EList locator = null;

  /**
   * Contained child; setExclude keeps the child's container link in step with this field.
   */
  protected ExcludeType exclude = null;

  /**
   * A null default means eIsSet treats any non-null namespace, even an empty string, as set.
   */
  protected static final String TARGET_NAMESPACE_EDEFAULT = null;
  protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

  /**
   * Protected, so only this package or subclasses can create instances.
   */
  protected AlConfigTypeImpl ()
  {
    super ();
  }

  protected EClass eStaticClass ()
  {
    return ALConfigPackage.eINSTANCE.getAlConfigType ();
  }

  public EList getLocator ()
  {
    if (locator == null)
    {
      // The containment list accepts only LocatorType elements, and adding one makes this object
      // its container under the locator feature ID.
      locator = new EObjectContainmentEList (LocatorType.class, this, ALConfigPackage.AL_CONFIG_TYPE__LOCATOR);
    }
    return locator;
  }

  public ExcludeType getExclude ()
  {
    return exclude;
  }

  /**
   * Assigns the field without touching the child's container link and queues a SET notification,
   * starting a new chain when msgs is null; the caller must do the container bookkeeping and
   * dispatch the returned chain.
   */
  public NotificationChain basicSetExclude (ExcludeType newExclude, NotificationChain msgs)
  {
    ExcludeType oldExclude = exclude;
    exclude = newExclude;
    if (eNotificationRequired ())
    {
      ENotificationImpl notification = new ENotificationImpl (this, Notification.SET, ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE, oldExclude, newExclude);
      if (msgs == null) msgs = notification;
      else msgs.add (notification);
    }
    return msgs;
  }

  public void setExclude (ExcludeType newExclude)
  {
    // Identity comparison: passing the object already held takes the else branch, not the
    // relinking path.
    if (newExclude != exclude)
    {
      NotificationChain msgs = null;
      // The negative ID (EOPPOSITE_FEATURE_BASE minus the feature ID) tells the old child it is
      // losing its container, not an opposite reference.
      if (exclude != null)
        msgs = ((InternalEObject)exclude).eInverseRemove (this, EOPPOSITE_FEATURE_BASE - ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE, null, msgs);
      // Makes this object the new child's container, under the same negative-ID convention.
      if (newExclude != null)
        msgs = ((InternalEObject)newExclude).eInverseAdd (this, EOPPOSITE_FEATURE_BASE - ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE, null, msgs);
      // The field is written only after both inverse calls, so every queued notification goes out
      // in one dispatch once the state is consistent.
      msgs = basicSetExclude (newExclude, msgs);
      if (msgs != null) msgs.dispatch ();
    }
    else if (eNotificationRequired ())
      eNotify (new ENotificationImpl (this, Notification.SET, ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE, newExclude, newExclude));
  }

  public String getTargetNamespace ()
  {
    return targetNamespace;
  }

  public void setTargetNamespace (String newTargetNamespace)
  {
    String oldTargetNamespace = targetNamespace;
    targetNamespace = newTargetNamespace;
    if (eNotificationRequired ())
      eNotify (new ENotificationImpl (this, Notification.SET, ALConfigPackage.AL_CONFIG_TYPE__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
  }

  /**
   * Runs when a child leaves this object. A non-negative ID names one of this object's features: a
   * locator is dropped from the list without further inverse callbacks, and exclude is cleared to
   * null. A negative ID means this object is being detached from its own container.
   */
  public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID (featureID, baseClass))
      {
        case ALConfigPackage.AL_CONFIG_TYPE__LOCATOR:
          return ((InternalEList)getLocator ()).basicRemove (otherEnd, msgs);
        case ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE:
          return basicSetExclude (null, msgs);
        default:
          return eDynamicInverseRemove (otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer (null, featureID, msgs);
  }

  public Object eGet (EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.AL_CONFIG_TYPE__LOCATOR:
        return getLocator ();
      case ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE:
        return getExclude ();
      case ALConfigPackage.AL_CONFIG_TYPE__TARGET_NAMESPACE:
        return getTargetNamespace ();
    }
    return eDynamicGet (eFeature, resolve);
  }

  public void eSet (EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.AL_CONFIG_TYPE__LOCATOR:
        // Replaces rather than merges: with [a] held and newValue [b, c], the list ends as [b, c].
        // newValue must be a Collection or the cast fails.
        getLocator ().clear ();
        getLocator ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE:
        setExclude ((ExcludeType)newValue);
        return;
      case ALConfigPackage.AL_CONFIG_TYPE__TARGET_NAMESPACE:
        setTargetNamespace ((String)newValue);
        return;
    }
    eDynamicSet (eFeature, newValue);
  }

  public void eUnset (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.AL_CONFIG_TYPE__LOCATOR:
        getLocator ().clear ();
        return;
      case ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE:
        // Goes through setExclude so the old child is detached and a notification is sent.
        setExclude ((ExcludeType)null);
        return;
      case ALConfigPackage.AL_CONFIG_TYPE__TARGET_NAMESPACE:
        setTargetNamespace (TARGET_NAMESPACE_EDEFAULT);
        return;
    }
    eDynamicUnset (eFeature);
  }

  public boolean eIsSet (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.AL_CONFIG_TYPE__LOCATOR:
        // Reads the field directly: a list never created, or one created but empty, counts as
        // unset.
        return locator != null && !locator.isEmpty();
      case ALConfigPackage.AL_CONFIG_TYPE__EXCLUDE:
        return exclude != null;
      case ALConfigPackage.AL_CONFIG_TYPE__TARGET_NAMESPACE:
        return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals (targetNamespace);
    }
    return eDynamicIsSet (eFeature);
  }

  public String toString ()
  {
    // A proxy prints only the base form, without its unresolved fields.
    if (eIsProxy ()) return super.toString ();

    StringBuffer result = new StringBuffer (super.toString ());
    result.append (" (targetNamespace: ");
    result.append (targetNamespace);
    result.append (')');
    return result.toString ();
  }
}
