/*
 * Implements the reflective accessors for an attribute reference on the Eclipse Modeling
 * Framework, extending MRBaseRefImpl and adding one list feature, the inclusion representations,
 * numbered 7. Every reflective method maps the feature to a derived number with
 * eDerivedStructuralFeatureID, switches over 0 to 7 to reach the typed getter, setter or backing
 * field, and passes unmatched numbers to the eDynamic* methods. Features 0 to 6 follow the same
 * pattern as the base model element: annotations, name, description, alternate descriptions, two
 * auxiliary-info references and change history. eInverseAdd and eInverseRemove maintain the
 * opposite side of containment and container links, accumulating notifications in a
 * NotificationChain for the caller.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRAttributeRef;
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
 * An implementation of the model object '<em><b>MR Attribute Ref</b></em>'.
 * <!-- end-user-doc -->
 *
 */
public class MRAttributeRefImpl extends MRBaseRefImpl implements MRAttributeRef {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  protected MRAttributeRefImpl() {
    super();
  }

  /**
   * The feature numbers 0 to 7 used below follow the order of the metaclass returned here.
   */
  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRAttributeRef();
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
    Class baseClass, NotificationChain msgs) {
    // Non-negative IDs name own features; a negative ID encodes the container link and is handled
    // after the switch.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Only annotations take an inverse add here; basicAdd skips the reverse call, because
          // the other end started the update.
          return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID,
              baseClass, msgs);
      }
    }
    // Detaching from the previous container first keeps each object in a single container.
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
        // Features 3 to 7 hold owned children: list members are dropped with basicRemove and
        // single references nulled through basicSet, each adding its notification to msgs.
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
        case 7:
          // Inclusion representations are a list, so the removed element is taken out of it rather
          // than a reference being nulled.
          return ((InternalEList) getMRInclusionRep())
              .basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID,
              baseClass, msgs);
      }
    }
    // Negative ID: the container is removing this object, so the container link is cleared.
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
      // Feature 7 is added by this class on top of the seven shared with MRBaseModelElementImpl.
      case 7:
        return getMRInclusionRep();
    }
    // Numbers outside 0 to 7 fall back to dynamic lookup, the only path that uses resolve.
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // List features are replaced wholesale: setting [a, b] on a list holding [c] leaves [a,
        // b], and a newValue that is not a Collection fails the cast.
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
      case 7:
        // Inclusion representations are replaced the same way, emptied and refilled from the given
        // Collection.
        getMRInclusionRep().clear();
        getMRInclusionRep().addAll(
            (Collection) newValue);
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
        // Name returns to its default value; description instead calls unsetDescription, which
        // clears the separate set state.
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
      case 7:
        // Unsetting the inclusion list empties it, which eIsSet then reads as not set.
        getMRInclusionRep().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Lists count as set only when they exist and hold at least one element.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        // Null-safe default comparison: a null default makes any non-null name set; otherwise any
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
      case 7:
        return mrInclusionRep != null && !mrInclusionRep.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

} //MRAttributeRefImpl
