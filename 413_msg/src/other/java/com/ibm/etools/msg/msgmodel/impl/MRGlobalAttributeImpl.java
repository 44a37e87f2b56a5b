/*
 * Makes a concrete attribute model object readable and writable through EMF's reflective calls for
 * eight features, numbered 0 to 7: annotations, name, description, alternate descriptions, two
 * auxiliary-info children, change history and the mrAttributeRep list. Each reflective method maps
 * the incoming feature to a local ID with eDerivedStructuralFeatureID, switches on it, and passes
 * any other ID to its eDynamic counterpart. eInverseAdd and eInverseRemove update this side when
 * another object links to or unlinks from it, including the container link, and carry one
 * NotificationChain through the calls.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRGlobalAttribute;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Global Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.emf.ecore.impl.EModelElementImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.ENamedElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#getAlternateDescription <em>Alternate Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl#getChangeHistory <em>Change History</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl#getMRBaseModelElementAuxiliaryInfo <em>MR Base Model Element Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseAttributeImpl#getMRAttributeRep <em>MR Attribute Rep</em>}</li>
 * </ul>
 * </p>
 */
public class MRGlobalAttributeImpl extends MRBaseAttributeImpl implements MRGlobalAttribute {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * Because this constructor is protected, only code in this package and subclasses can call it.
   * It adds no state beyond what the superclass sets up.
   */
  protected MRGlobalAttributeImpl() {
    super();
  }

  /**
   * The case labels 0 to 7 in this class index into the feature list of the EClass returned here,
   * so they have to follow that order.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRGlobalAttribute();
  }

  /**
   * Only eAnnotations gets a local inverse add. For any other ID of 0 or more, including
   * mrAttributeRep, the call goes to eDynamicInverseAdd. A negative featureID refers to the
   * container link.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0: // eAnnotations
          return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Detaching from the old container before otherEnd is stored keeps the object under one
    // parent. When the object moves between two containers, the removal from the first is queued
    // in msgs.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * The three lists (0, 3 and 7) drop otherEnd with basicRemove, and the three single children (4
   * to 6) are cleared with basicSet using null. A negative ID clears the container instead.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0: // eAnnotations
          return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3: // alternateDescription
          return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 4: // mrBaseAuxiliaryInfo
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 5: // changeHistory
          return basicSetChangeHistory(null, msgs);
        case 6: // mrBaseModelElementAuxiliaryInfo
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        case 7: // mrAttributeRep
          return ((InternalEList) getMRAttributeRep()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * No local case reads resolve; it only takes effect when the call falls through to eDynamicGet.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        return getEAnnotations();
      case 1: // name
        return getName();
      case 2: // description
        return getDescription();
      case 3: // alternateDescription
        return getAlternateDescription();
      case 4: // mrBaseAuxiliaryInfo
        return getMRBaseAuxiliaryInfo();
      case 5: // changeHistory
        return getChangeHistory();
      case 6: // mrBaseModelElementAuxiliaryInfo
        return getMRBaseModelElementAuxiliaryInfo();
      case 7: // mrAttributeRep
        return getMRAttributeRep();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * For the lists (0, 3 and 7), the old contents are cleared and replaced with newValue, which has
   * to be a Collection. An empty collection leaves the list empty, and a value of the wrong type
   * raises ClassCastException.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        getEAnnotations().clear();
        getEAnnotations().addAll((Collection)newValue);
        return;
      case 1: // name
        setName((String)newValue);
        return;
      case 2: // description
        setDescription((String)newValue);
        return;
      case 3: // alternateDescription
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection)newValue);
        return;
      case 4: // mrBaseAuxiliaryInfo
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 5: // changeHistory
        setChangeHistory((MRHistory)newValue);
        return;
      case 6: // mrBaseModelElementAuxiliaryInfo
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
        return;
      case 7: // mrAttributeRep
        getMRAttributeRep().clear();
        getMRAttributeRep().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Lists are emptied rather than set to null, name returns to NAME_EDEFAULT, and the child
   * features are set to null. Description is the only feature here that has its own unset method.
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        getEAnnotations().clear();
        return;
      case 1: // name
        setName(NAME_EDEFAULT);
        return;
      case 2: // description
        unsetDescription();
        return;
      case 3: // alternateDescription
        getAlternateDescription().clear();
        return;
      case 4: // mrBaseAuxiliaryInfo
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case 5: // changeHistory
        setChangeHistory((MRHistory)null);
        return;
      case 6: // mrBaseModelElementAuxiliaryInfo
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
        return;
      case 7: // mrAttributeRep
        getMRAttributeRep().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Empty lists count as unset, which matches eUnset only clearing them: after eUnset on
   * mrAttributeRep, this returns false. Name is compared against NAME_EDEFAULT in a null-safe way.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: // eAnnotations
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1: // name
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2: // description
        return isSetDescription();
      case 3: // alternateDescription
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4: // mrBaseAuxiliaryInfo
        return mrBaseAuxiliaryInfo != null;
      case 5: // changeHistory
        return changeHistory != null;
      case 6: // mrBaseModelElementAuxiliaryInfo
        return mrBaseModelElementAuxiliaryInfo != null;
      case 7: // mrAttributeRep
        return mrAttributeRep != null && !mrAttributeRep.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

} //MRGlobalAttributeImpl
