/*
 * Gives an attribute group reference the Eclipse Modeling Framework reflective protocol, mapping
 * generic get, set, unset and is-set requests onto the typed accessors and fields inherited from
 * MRBaseModelElementImpl. eDerivedStructuralFeatureID converts each feature into a number from 0
 * to 6 (annotations, name, description, alternate descriptions, two auxiliary-info references,
 * change history), and any other number is handed to the eDynamic* methods. The inverse-add and
 * inverse-remove pair keeps both ends of containment and container links consistent, passing every
 * change notification along a NotificationChain instead of firing it directly.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRAttributeGroupRef;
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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>MR Attribute Group Ref</b></em>'. <!-- end-user-doc -->
 * 
 */
public class MRAttributeGroupRefImpl extends MRBaseModelElementImpl implements MRAttributeGroupRef {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected MRAttributeGroupRefImpl() {
    super();
  }

  /**
   * The metaclass returned here fixes the feature numbering the switches rely on.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRAttributeGroupRef();
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
    Class baseClass, NotificationChain msgs) {
    // Only a non-negative ID refers to one of this object's features; negative IDs denote the
    // container link.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // basicAdd adds the annotation without triggering the inverse call again, since the
          // other end has already made its own update.
          return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID,
              baseClass, msgs);
      }
    }
    // Leaving the old container first keeps the single-container rule, and its removal notice
    // joins msgs before the new link is recorded.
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
        // Owned children in features 3 to 6 are released: list members via basicRemove, single
        // references by setting them to null with basicSet, both returning the extended chain.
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
    // Reached for a negative ID, meaning this object is being removed from its container.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * The resolve flag is passed only to eDynamicGet; the typed getters for 0 to 6 are called the
   * same way either way.
   */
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
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Clear-then-addAll makes the list equal newValue; for example, setting [x] over [x, y]
        // leaves [x]; a value that is not a Collection fails the cast.
        getEAnnotations().clear();
        getEAnnotations().addAll(
            (Collection) newValue);
        return;
      case 1:
        // Single-valued features need newValue of the matching type, or the cast throws
        // ClassCastException.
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
        // Name is reset by assigning the default, whereas description has a dedicated unset that
        // also clears its set state.
        setName(NAME_EDEFAULT);
        return;
      case 2:
        unsetDescription();
        return;
      case 3:
        getAlternateDescription().clear();
        return;
      case 4:
        // Single references revert to null, which eIsSet then reports as unset.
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
        // An unset or empty annotation list counts as not set.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        // Comparing against NAME_EDEFAULT in both orders avoids a NullPointerException: a null
        // default makes any non-null name set, and a non-null default makes every differing name,
        // null included, set.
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

} // MRAttributeGroupRefImpl
