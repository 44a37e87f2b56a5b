/*
 * Implements the reflective accessors for an attribute group model object on the Eclipse Modeling
 * Framework, so generic code such as editors and serializers can read and write its features by
 * metadata. Each method turns the requested feature into a derived number with
 * eDerivedStructuralFeatureID and switches to the typed getter, setter or field inherited from
 * MRBaseModelElementImpl. Numbers 0 to 6 cover annotations, name, description, alternate
 * descriptions, two auxiliary-info references and change history; anything else goes to the
 * eDynamic* fallbacks. eInverseAdd and eInverseRemove keep the opposite end of containment and
 * container links in step, collecting notifications in a NotificationChain for the caller to
 * dispatch.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRAttributeGroup;
import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Attribute Group</b></em>'.
 * <!-- end-user-doc -->
 *
 */
public class MRAttributeGroupImpl extends MRBaseModelElementImpl implements MRAttributeGroup {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  protected MRAttributeGroupImpl() {
    super();
  }

  /**
   * Supplies the metaclass whose feature order the numeric cases in the switches below assume.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRAttributeGroup();
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
    Class baseClass, NotificationChain msgs) {
    // A non-negative ID names one of this object's own features; a negative ID is EMF's encoding
    // for the container link, handled after the switch.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Annotations are the only own feature given an inverse add here; basicAdd inserts
          // without calling back to the other end, which prevents an endless inverse loop.
          return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID,
              baseClass, msgs);
      }
    }
    // An object has only one container, so any current one is detached first; skipping this would
    // leave the object listed in two containers.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID,
        msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd,
    int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList) getEAnnotations()).basicRemove(
              otherEnd, msgs);
        // Features 3 to 6 are owned children: the list entry is dropped, or the single reference
        // is nulled through basicSet, which appends its notification to msgs rather than firing it
        // at once.
        case 3:
          return ((InternalEList) getAlternateDescription())
              .basicRemove(otherEnd, msgs);
        case 4:
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 5:
          return basicSetChangeHistory(null, msgs);
        case 6:
          return basicSetMRBaseModelElementAuxiliaryInfo(null,
              msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID,
              baseClass, msgs);
      }
    }
    // Negative ID: the container is letting go of this object, so the container link is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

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
        return getMRBaseAuxiliaryInfo();
      case 5:
        return getChangeHistory();
      case 6:
        return getMRBaseModelElementAuxiliaryInfo();
    }
    // Any feature outside 0 to 6 is resolved by the dynamic fallback, which is also the only place
    // resolve is used.
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // List features are replaced wholesale: the list is emptied and refilled, so setting [a,
        // b] on a list holding [c] leaves [a, b]; newValue must be a Collection or the cast throws
        // ClassCastException.
        getEAnnotations().clear();
        getEAnnotations().addAll(
            (Collection) newValue);
        return;
      case 1:
        setName((String) newValue);
        return;
      case 2:
        setDescription((String) newValue);
        return;
      case 3:
        getAlternateDescription().clear();
        getAlternateDescription().addAll(
            (Collection) newValue);
        return;
      case 4:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
        return;
      case 5:
        setChangeHistory((MRHistory) newValue);
        return;
      case 6:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getEAnnotations().clear();
        return;
      case 1:
        // Name goes back to its default value, while description uses unsetDescription, clearing
        // the separate set state that isSetDescription reports.
        setName(NAME_EDEFAULT);
        return;
      case 2:
        unsetDescription();
        return;
      case 3:
        getAlternateDescription().clear();
        return;
      case 4:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
        return;
      case 5:
        setChangeHistory((MRHistory) null);
        return;
      case 6:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // A list counts as set only if it exists and holds an element, so the empty list left by
        // eUnset reads as unset.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        // Null-safe default check: with a null default any non-null name is set; otherwise any
        // name unequal to the default, null included, is set.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
            .equals(name);
      case 2:
        return isSetDescription();
      case 3:
        return alternateDescription != null
            && !alternateDescription.isEmpty();
      case 4:
        return mrBaseAuxiliaryInfo != null;
      case 5:
        return changeHistory != null;
      case 6:
        return mrBaseModelElementAuxiliaryInfo != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //MRAttributeGroupImpl
