/*
 * Gives an abstract EMF model element reflective access to nine inherited features, numbered 0 to
 * 8: annotations, name, description, alternate descriptions, two auxiliary-info children, change
 * history, a default-rep string and a message-set-defaults reference. eGet, eSet, eUnset and
 * eIsSet turn the incoming feature into a local ID with eDerivedStructuralFeatureID, switch on it
 * and call the typed accessors. Any ID outside 0 to 8 falls through to the matching eDynamic
 * method. eInverseAdd and eInverseRemove update this side when another object links to or unlinks
 * from this one, and pass a single NotificationChain through the calls.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRElementRep;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Element Rep</b></em>'.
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
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseRepImpl#getMessageSetDefaultRep <em>Message Set Default Rep</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseRepImpl#getMessageSetDefaults <em>Message Set Defaults</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MRElementRepImpl extends MRBaseRepImpl implements MRElementRep {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  protected MRElementRepImpl() {
    super();
  }

  /**
   * The case numbers 0 to 8 below are positions in the EClass returned here, so they have to match
   * that class's feature order.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRElementRep();
  }

  /**
   * Runs when another object sets a reference whose opposite end is this object. Of the IDs 0 or
   * above, only eAnnotations (0) is handled here; the rest go to eDynamicInverseAdd. A negative
   * featureID stands for the container link instead: for example, with -1 the switch is skipped,
   * the object is detached from its current container, and otherEnd is recorded as the new
   * container.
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
    // Leaving the old container first keeps the object under a single parent, and the removal
    // notice is appended to msgs.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Clears this side of a link that otherEnd is dropping. The lists 0 and 3 use basicRemove, and
   * the single children 4 to 6 use basicSet with null. Features 7 and 8 are not handled here and
   * go to eDynamicInverseRemove.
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
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means the container is letting go of this object, so the container link is set
    // to null.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * resolve only matters for messageSetDefaults: when it is false, basicGetMessageSetDefaults
   * returns the stored reference without resolving it.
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
      case 7: // messageSetDefaultRep
        return getMessageSetDefaultRep();
      case 8: // messageSetDefaults
        if (resolve) return getMessageSetDefaults();
        return basicGetMessageSetDefaults();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Lists (0 and 3) are replaced, not merged: they are cleared and then filled from newValue,
   * which must be a Collection or a ClassCastException is thrown. Single values are cast and
   * passed to their setter.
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
      case 7: // messageSetDefaultRep
        setMessageSetDefaultRep((String)newValue);
        return;
      case 8: // messageSetDefaults
        setMessageSetDefaults((MRMessageSetRep)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Lists are emptied, name goes back to NAME_EDEFAULT, and the child and reference features
   * become null. Description and messageSetDefaultRep use their own unset methods, because their
   * set-state is tracked apart from their value.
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
      case 7: // messageSetDefaultRep
        unsetMessageSetDefaultRep();
        return;
      case 8: // messageSetDefaults
        setMessageSetDefaults((MRMessageSetRep)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * A list counts as set only when it exists and is non-empty. If NAME_EDEFAULT were null, a name
   * of "A" would give true and null would give false. Case 8 reads basicGetMessageSetDefaults, so
   * this check does not resolve the reference.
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
      case 7: // messageSetDefaultRep
        return isSetMessageSetDefaultRep();
      case 8: // messageSetDefaults
        return basicGetMessageSetDefaults() != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //MRElementRepImpl
