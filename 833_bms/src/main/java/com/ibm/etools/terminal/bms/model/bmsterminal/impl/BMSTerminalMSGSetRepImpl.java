/*
 * Gives a BMS terminal message set representation reflective access to its features, indices 0 to
 * 9, on top of the inherited message set representation. Each reflective method maps the feature
 * to a class-relative index with eDerivedStructuralFeatureID, switches to the typed accessor, and
 * passes any other index to the matching eDynamic* method. Unlike the message representation, it
 * has no cases for message set defaults. eStaticClass binds instances to the BMSTerminalMSGSetRep
 * metaclass, whose feature order the case numbers follow.
 */
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class BMSTerminalMSGSetRepImpl extends MRMessageSetRepImpl
    implements BMSTerminalMSGSetRep {

  public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Protected, so only subclasses and code in this package can construct it directly.
   */
  protected BMSTerminalMSGSetRepImpl() {
    super();
  }

  protected EClass eStaticClass() {
    // The case numbers below assume this metaclass's feature order, so a change to that order
    // needs matching changes to every switch.
    return BMSTerminalPackage.eINSTANCE.getBMSTerminalMSGSetRep();
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // A non-negative ID names one of this object's own features; negative IDs mean the container
    // link and fall through to the code after the switch.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          // basicAdd puts otherEnd into the annotations list and chains the notification onto msgs
          // without calling back into otherEnd.
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Negative feature IDs refer to the container reference
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    // Any current container is left first, so the object never sits in two containers at once.
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          // Containment lists drop otherEnd, and single containment references are set to null
          // through basicSet; name, description and the schema object (1, 2, 4) take the dynamic
          // path.
          return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
        case 6:
          return basicSetChangeHistory(null, msgs);
        case 7:
          return basicSetLogicalModelExtension(null, msgs);
        case 3:
          return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 5:
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 9:
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        case 8:
          return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means the container is releasing this object, so the container link is
    // cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // For example, the description feature derives to index 2 and the call returns
    // getDescription(); any index above 9 is handled by eDynamicGet.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getEAnnotations();
      case 1:
        return getName();
      case 2:
        return getDescription();
      case 3:
        return getAlternateDescription();
      case 4:
        // When resolve is false, a proxy schema object is returned unresolved.
        if (resolve) return getSchemaObject();
        return basicGetSchemaObject();
      case 5:
        return getMRBaseAuxiliaryInfo();
      case 6:
        return getChangeHistory();
      case 7:
        return getLogicalModelExtension();
      case 8:
        return getSchemaRules();
      case 9:
        return getMRBaseModelElementAuxiliaryInfo();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // The whole list is replaced: it is cleared first, then filled from newValue, which has to
        // be a Collection.
        getEAnnotations().clear();
        getEAnnotations().addAll((Collection)newValue);
        return;
      case 1:
        setName((String)newValue);
        return;
      case 2:
        setDescription((String)newValue);
        return;
      case 3:
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection)newValue);
        return;
      case 4:
        setSchemaObject((XSDComponent)newValue);
        return;
      case 5:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 6:
        setChangeHistory((MRHistory)newValue);
        return;
      case 7:
        setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
        return;
      case 8:
        getSchemaRules().clear();
        getSchemaRules().addAll((Collection)newValue);
        return;
      case 9:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        getEAnnotations().clear();
        return;
      case 1:
        // Attributes return to their declared defaults, references to null and lists to empty, so
        // eIsSet then reports false.
        setName(NAME_EDEFAULT);
        return;
      case 2:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 3:
        getAlternateDescription().clear();
        return;
      case 4:
        setSchemaObject((XSDComponent)null);
        return;
      case 5:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case 6:
        setChangeHistory((MRHistory)null);
        return;
      case 7:
        setLogicalModelExtension((MRBaseLogicalModelextension)null);
        return;
      case 8:
        getSchemaRules().clear();
        return;
      case 9:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        // Comparing against NAME_EDEFAULT covers a null default: then any non-null name is set,
        // otherwise only a name that differs from the default.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 3:
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4:
        return schemaObject != null;
      case 5:
        return mrBaseAuxiliaryInfo != null;
      case 6:
        return changeHistory != null;
      case 7:
        return logicalModelExtension != null;
      case 8:
        return schemaRules != null && !schemaRules.isEmpty();
      case 9:
        // Single references count as set exactly when they are non-null.
        return mrBaseModelElementAuxiliaryInfo != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //BMSTerminalMSGSetRepImpl
