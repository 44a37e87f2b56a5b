/*
 * Models an exclude entry as an EMF object with three lists of strings (directories, files, target
 * namespaces) and a single name string. The lists are created on first access. They are plain
 * data-type lists, so they hold values rather than child objects and need no container
 * bookkeeping. The reflective eGet, eSet, eUnset and eIsSet route the package's feature IDs to the
 * typed accessors and hand any other ID to the dynamic handlers. Name and list changes raise
 * notifications only when listeners are attached.
 */
package com.ibm.etools.mft.al.config.impl;

import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.ExcludeType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class ExcludeTypeImpl extends EObjectImpl implements ExcludeType
{
  public final static String copyright = "Licensed Material - Property of Acme Holdings " +
    " 5724-I66 (C) Copyright Acme Holdings 2005, 2011 - All Rights Reserved." +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern () +
    "restricted by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Null until getDirectory first runs; toString then prints "null" for it. file and
   * targetNamespace follow the same rule.
   */
  protected EList directory = null;

  protected EList file = null;

  protected EList targetNamespace = null;

  /**
   * With a null default, eIsSet reports the name as set whenever it is non-null, an empty string
   * included.
   */
  protected static final String NAME_EDEFAULT = null;
  protected String name = NAME_EDEFAULT;

  protected ExcludeTypeImpl ()
  {
    super ();
  }

  protected EClass eStaticClass ()
  {
    return ALConfigPackage.eINSTANCE.getExcludeType ();
  }

  public EList getDirectory ()
  {
    if (directory == null)
    {
      // Holds String values, and changes notify under the directory feature ID.
      directory = new EDataTypeEList (String.class, this, ALConfigPackage.EXCLUDE_TYPE__DIRECTORY);
    }
    return directory;
  }

  public EList getFile ()
  {
    if (file == null)
    {
      file = new EDataTypeEList (String.class, this, ALConfigPackage.EXCLUDE_TYPE__FILE);
    }
    return file;
  }

  public EList getTargetNamespace ()
  {
    if (targetNamespace == null)
    {
      targetNamespace = new EDataTypeEList (String.class, this, ALConfigPackage.EXCLUDE_TYPE__TARGET_NAMESPACE);
    }
    return targetNamespace;
  }

  public String getName ()
  {
    return name;
  }

  public void setName (String newName)
  {
    // The old value is captured before the overwrite so the notification carries both. For
    // example, "a" to "b" reports old "a" and new "b". A notification goes out even when the value
    // is unchanged.
    String oldName = name;
    name = newName;
    if (eNotificationRequired ())
      eNotify (new ENotificationImpl (this, Notification.SET, ALConfigPackage.EXCLUDE_TYPE__NAME, oldName, name));
  }

  public Object eGet (EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.EXCLUDE_TYPE__DIRECTORY:
        return getDirectory ();
      case ALConfigPackage.EXCLUDE_TYPE__FILE:
        return getFile ();
      case ALConfigPackage.EXCLUDE_TYPE__TARGET_NAMESPACE:
        return getTargetNamespace ();
      case ALConfigPackage.EXCLUDE_TYPE__NAME:
        return getName ();
    }
    return eDynamicGet (eFeature, resolve);
  }

  public void eSet (EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      // Clear then addAll is a full replacement: with ["x"] held and newValue ["y", "z"], the list
      // becomes ["y", "z"].
      case ALConfigPackage.EXCLUDE_TYPE__DIRECTORY:
        getDirectory ().clear ();
        getDirectory ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.EXCLUDE_TYPE__FILE:
        getFile ().clear ();
        getFile ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.EXCLUDE_TYPE__TARGET_NAMESPACE:
        getTargetNamespace ().clear ();
        getTargetNamespace ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.EXCLUDE_TYPE__NAME:
        setName ((String)newValue);
        return;
    }
    eDynamicSet (eFeature, newValue);
  }

  public void eUnset (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.EXCLUDE_TYPE__DIRECTORY:
        // Unset empties the list but keeps the list object, so a later toString shows "[]" rather
        // than "null".
        getDirectory ().clear ();
        return;
      case ALConfigPackage.EXCLUDE_TYPE__FILE:
        getFile ().clear ();
        return;
      case ALConfigPackage.EXCLUDE_TYPE__TARGET_NAMESPACE:
        getTargetNamespace ().clear ();
        return;
      case ALConfigPackage.EXCLUDE_TYPE__NAME:
        // Resets to the null default through setName, so listeners are notified.
        setName (NAME_EDEFAULT);
        return;
    }
    eDynamicUnset (eFeature);
  }

  public boolean eIsSet (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.EXCLUDE_TYPE__DIRECTORY:
        // A list never created, or one created but empty, counts as not set; there is no way to
        // record "explicitly empty".
        return directory != null && !directory.isEmpty();
      case ALConfigPackage.EXCLUDE_TYPE__FILE:
        return file != null && !file.isEmpty();
      case ALConfigPackage.EXCLUDE_TYPE__TARGET_NAMESPACE:
        return targetNamespace != null && !targetNamespace.isEmpty();
      case ALConfigPackage.EXCLUDE_TYPE__NAME:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals (name);
    }
    return eDynamicIsSet (eFeature);
  }

  public String toString ()
  {
    if (eIsProxy ()) return super.toString ();

    StringBuffer result = new StringBuffer (super.toString ());
    // Each list prints through its own toString, in field order, ending with the name.
    result.append (" (directory: ");
    result.append (directory);
    result.append (", file: ");
    result.append (file);
    result.append (", targetNamespace: ");
    result.append (targetNamespace);
    result.append (", name: ");
    result.append (name);
    result.append (')');
    return result.toString ();
  }
}
