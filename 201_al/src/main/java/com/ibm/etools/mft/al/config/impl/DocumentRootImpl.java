/*
 * Acts as the document root of the configuration model, holding the XML-level data around the
 * single top-level configuration element. The mixed feature map is the real store. The
 * configuration element has no field of its own; it is read and written as an entry of that map
 * under the package's alConfig feature. Two string-to-string maps keep namespace prefix bindings
 * and schema-location pairs. The reflective eGet, eSet, eUnset and eIsSet dispatch on the
 * package's feature IDs and defer to the dynamic handlers for any other ID.
 */
package com.ibm.etools.mft.al.config.impl;

import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.AlConfigType;
import com.ibm.etools.mft.al.config.DocumentRoot;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot
{
  public final static String copyright = "Licensed Material - Property of Acme Holdings " +
    " 5724-I66 (C) Copyright Acme Holdings 2005, 2011 - All Rights Reserved." +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern () +
    "restricted by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Ordered entries, each pairing a feature with a value, created on the first getMixed call.
   * getAlConfig and setAlConfig both work through it.
   */
  protected FeatureMap mixed = null;

  /**
   * Created on the first getXMLNSPrefixMap call; null until then, which eIsSet checks directly.
   */
  protected EMap xMLNSPrefixMap = null;

  protected EMap xSISchemaLocation = null;

  protected DocumentRootImpl ()
  {
    super ();
  }

  protected EClass eStaticClass ()
  {
    return ALConfigPackage.eINSTANCE.getDocumentRoot ();
  }

  public FeatureMap getMixed ()
  {
    if (mixed == null)
    {
      // The map is owned by this object under the mixed feature ID, so contained values in its
      // entries get this object as container.
      mixed = new BasicFeatureMap (this, ALConfigPackage.DOCUMENT_ROOT__MIXED);
    }
    return mixed;
  }

  public EMap getXMLNSPrefixMap ()
  {
    if (xMLNSPrefixMap == null)
    {
      // Entries are EStringToStringMapEntryImpl instances held in containment under the prefix-map
      // feature ID. getXSISchemaLocation builds its map the same way under its own ID.
      xMLNSPrefixMap = new EcoreEMap (EcorePackage.eINSTANCE.getEStringToStringMapEntry (), EStringToStringMapEntryImpl.class, this, ALConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    }
    return xMLNSPrefixMap;
  }

  public EMap getXSISchemaLocation ()
  {
    if (xSISchemaLocation == null)
    {
      xSISchemaLocation = new EcoreEMap (EcorePackage.eINSTANCE.getEStringToStringMapEntry (), EStringToStringMapEntryImpl.class, this, ALConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    }
    return xSISchemaLocation;
  }

  public AlConfigType getAlConfig ()
  {
    // Reads the mixed map's value for the alConfig feature, with the resolve flag set so a proxy
    // is resolved before the cast.
    return (AlConfigType)getMixed ().get (ALConfigPackage.eINSTANCE.getDocumentRoot_AlConfig (), true);
  }

  public NotificationChain basicSetAlConfig (AlConfigType newAlConfig, NotificationChain msgs)
  {
    // Uses basicAdd, the low-level insertion that skips inverse bookkeeping, and returns the
    // notification chain that call produces.
    return ((FeatureMap.Internal)getMixed ()).basicAdd (ALConfigPackage.eINSTANCE.getDocumentRoot_AlConfig (), newAlConfig, null);
  }

  /**
   * A set on the feature map for this single-valued feature replaces any existing alConfig entry,
   * so mixed holds at most one.
   */
  public void setAlConfig (AlConfigType newAlConfig)
  {
    ((FeatureMap.Internal)getMixed ()).set (ALConfigPackage.eINSTANCE.getDocumentRoot_AlConfig (), newAlConfig);
  }

  /**
   * For the list-like features the departing child's entry is removed without further inverse
   * callbacks. The alConfig case delegates to basicSetAlConfig with null. A negative ID means this
   * root is leaving its own container.
   */
  public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID (featureID, baseClass))
      {
        case ALConfigPackage.DOCUMENT_ROOT__MIXED:
          return ((InternalEList)getMixed ()).basicRemove (otherEnd, msgs);
        case ALConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
          return ((InternalEList)getXMLNSPrefixMap ()).basicRemove (otherEnd, msgs);
        case ALConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
          return ((InternalEList)getXSISchemaLocation ()).basicRemove (otherEnd, msgs);
        case ALConfigPackage.DOCUMENT_ROOT__AL_CONFIG:
          return basicSetAlConfig (null, msgs);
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
      case ALConfigPackage.DOCUMENT_ROOT__MIXED:
        return getMixed ();
      case ALConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        return getXMLNSPrefixMap ();
      case ALConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        return getXSISchemaLocation ();
      case ALConfigPackage.DOCUMENT_ROOT__AL_CONFIG:
        return getAlConfig ();
    }
    return eDynamicGet (eFeature, resolve);
  }

  public void eSet (EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.DOCUMENT_ROOT__MIXED:
        // Full replacement: newValue must be a Collection of feature-map entries, and the old
        // entries are cleared first.
        getMixed ().clear ();
        getMixed ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        // newValue must be a Collection of string-to-string map entries, not a java.util.Map.
        getXMLNSPrefixMap ().clear ();
        getXMLNSPrefixMap ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        getXSISchemaLocation ().clear ();
        getXSISchemaLocation ().addAll ((Collection)newValue);
        return;
      case ALConfigPackage.DOCUMENT_ROOT__AL_CONFIG:
        setAlConfig ((AlConfigType)newValue);
        return;
    }
    eDynamicSet (eFeature, newValue);
  }

  public void eUnset (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.DOCUMENT_ROOT__MIXED:
        getMixed ().clear ();
        return;
      case ALConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        getXMLNSPrefixMap ().clear ();
        return;
      case ALConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        getXSISchemaLocation ().clear ();
        return;
      case ALConfigPackage.DOCUMENT_ROOT__AL_CONFIG:
        // Unset is a set to null through the feature map rather than removing the map itself.
        setAlConfig ((AlConfigType)null);
        return;
    }
    eDynamicUnset (eFeature);
  }

  public boolean eIsSet (EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID (eFeature))
    {
      case ALConfigPackage.DOCUMENT_ROOT__MIXED:
        // A map never created, or one created but empty, counts as unset. This mirrors the lazy
        // getters.
        return mixed != null && !mixed.isEmpty();
      case ALConfigPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
        return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
      case ALConfigPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
        return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
      case ALConfigPackage.DOCUMENT_ROOT__AL_CONFIG:
        // Unlike the other cases this goes through getAlConfig, so it can create the mixed map as
        // a side effect.
        return getAlConfig () != null;
    }
    return eDynamicIsSet (eFeature);
  }

  public String toString ()
  {
    if (eIsProxy ()) return super.toString ();

    StringBuffer result = new StringBuffer (super.toString ());
    result.append (" (mixed: ");
    // Prints the feature map through its own toString, or "null" if it was never created.
    result.append (mixed);
    result.append (')');
    return result.toString ();
  }
}
