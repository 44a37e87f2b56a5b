/*
 * Gives a BMS terminal message representation reflective access to its features, on top of the
 * inherited message representation, so that generic EMF code can read, write, reset, test and link
 * them by number. Each reflective method first turns the incoming feature into a class-relative
 * index with eDerivedStructuralFeatureID. It then switches on that index, from 0 to 11, to the
 * matching typed accessor, and any other index goes to the matching eDynamic* method. eStaticClass
 * ties the instance to its metaclass in BMSTerminalPackage, and that metaclass fixes the order the
 * case numbers rely on.
 */
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Declares no instance fields of its own; every field the switches read, such as name,
 * schemaObject or messageSetDefaultRep, is inherited.
 */
public class BMSTerminalMSGRepImpl extends MRMessageRepImpl implements BMSTerminalMSGRep {

  public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Protected, so only subclasses and code in this package can construct it directly.
   */
  protected BMSTerminalMSGRepImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // The feature order of the metaclass returned here is what the case numbers in every switch
    // below assume, so reordering its features without renumbering the cases would send reads and
    // writes to the wrong accessor.
    return BMSTerminalPackage.eINSTANCE.getBMSTerminalMSGRep();
  }

  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // A non-negative ID names one of this object's own features; negative IDs mean the container
    // link and are handled after the switch.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Annotations get the only direct inverse add; basicAdd inserts otherEnd and chains its
          // notification onto msgs without calling back into otherEnd.
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Negative feature IDs refer to the container reference
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    // Detaching from any current container first means the object is never held by two containers;
    // both the removal and the new attachment add their notifications to msgs.
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Only containment features are listed: lists drop otherEnd, and single references such
          // as change history (6) are cleared with basicSet to null so that the child is not
          // called back. Name, description, the schema object and the two defaults features (1, 2,
          // 4, 10, 11) go to the dynamic path.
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
    // A negative ID means the container itself is letting go, so the container link is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getEAnnotations();
      case 1:
        return getName();
      case 2:
        return getDescription();
      case 3:
        return getAlternateDescription();
      case 4:
        // When resolve is false, a proxy schema object is returned as it is instead of being
        // loaded.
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
      case 10:
        return getMessageSetDefaultRep();
      case 11:
        // Same rule as case 4: only a resolving read may load a proxied message set defaults
        // object.
        if (resolve) return getMessageSetDefaults();
        return basicGetMessageSetDefaults();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // List features are replaced as a whole, by clearing and then refilling from newValue,
        // which must be a Collection or the cast throws ClassCastException.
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
      case 10:
        setMessageSetDefaultRep((String)newValue);
        return;
      case 11:
        setMessageSetDefaults((MRMessageSetRep)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getEAnnotations().clear();
        return;
      case 1:
        // Attributes go back to their declared defaults, single references to null and lists to
        // empty, so eIsSet reports false for that feature afterwards.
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
      case 10:
        setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
        return;
      case 11:
        setMessageSetDefaults((MRMessageSetRep)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        // Handles a null default: if NAME_EDEFAULT is null, any non-null name counts as set;
        // otherwise only a name that differs from the default does.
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
        return mrBaseModelElementAuxiliaryInfo != null;
      case 10:
        return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
      case 11:
        // Uses the basic getter, so testing this reference never resolves a proxy.
        return basicGetMessageSetDefaults() != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //BMSTerminalMSGRepImpl
