/*
 * Implements the model object for an output global type resource. It adds one containment list of
 * TransformMapping children as feature 5. Features 0 to 4 are reached through inherited accessors.
 * The reflective methods eGet, eSet, eUnset and eIsSet switch on the derived feature ID and hand
 * any other ID to dynamic handling. eInverseAdd and eInverseRemove keep both ends of the
 * containment in step. The two ID translation methods map this class's feature 5 to feature 0 of
 * OutputResource, so mappings can also be addressed through that interface.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.TransformMapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class OutputGlobalTypeResourceImpl extends GlobalTypeResourceImpl implements OutputGlobalTypeResource {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The cached value of the '{@link #getMappings() <em>Mappings</em>}' containment reference list.
   * @see #getMappings()
   */
  protected EList mappings = null;

  protected OutputGlobalTypeResourceImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return MfmapPackage.eINSTANCE.getOutputGlobalTypeResource();
  }

  /**
   * The list is created on first call and then reused. By the EMF constructor, 5 is this object's
   * feature ID for the list and 2 is the TransformMapping feature that points back. Adding a
   * mapping therefore also sets its container to this object, and removing it clears that link.
   */
  public EList getMappings() {
    if (mappings == null) {
      mappings = new EObjectContainmentWithInverseEList(TransformMapping.class, this, 5, 2);
    }
    return mappings;
  }

  /**
   * Runs when the other end of a two-way link is set. A non-negative ID names one of this object's
   * reference features; basicAdd stores the mapping without calling back into the inverse, which
   * would loop. A negative ID means this object is being placed into a container.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 5:
          return ((InternalEList)getMappings()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // The object leaves its current container first, so it is never held by two parents at once.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Handles referenced symbols (2) as well as mappings (5). A negative ID means the container link
   * is being cut, so the container becomes null.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 2:
          return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
        case 5:
          return ((InternalEList)getMappings()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Each case calls the typed getter for that ID. The resolve flag is passed on only to the
   * dynamic fallback.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getUri();
      case 1:
        return getNameInMappings();
      case 2:
        return getReferencedSymbols();
      case 3:
        return getMessageName();
      case 4:
        return getMessageType();
      case 5:
        return getMappings();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * List features are replaced whole: the list is cleared and then refilled. newValue must be a
   * Collection or the cast fails. Clearing mappings detaches every current child from this object.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setUri((String)newValue);
        return;
      case 1:
        setNameInMappings((String)newValue);
        return;
      case 2:
        getReferencedSymbols().clear();
        getReferencedSymbols().addAll((Collection)newValue);
        return;
      case 3:
        setMessageName((String)newValue);
        return;
      case 4:
        setMessageType((String)newValue);
        return;
      case 5:
        getMappings().clear();
        getMappings().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        unsetUri();
        return;
      case 1:
        unsetNameInMappings();
        return;
      case 2:
        getReferencedSymbols().clear();
        return;
      case 3:
        unsetMessageName();
        return;
      case 4:
        unsetMessageType();
        return;
      case 5:
        getMappings().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * The list fields are read directly so that a query does not create an empty list. A null list
   * and an empty list both count as unset.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return isSetUri();
      case 1:
        return isSetNameInMappings();
      case 2:
        return referencedSymbols != null && !referencedSymbols.isEmpty();
      case 3:
        return isSetMessageName();
      case 4:
        return isSetMessageType();
      case 5:
        return mappings != null && !mappings.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Takes this class's feature ID and returns OutputResource's ID for it, for example (5,
   * OutputResource.class) gives 0. Any other ID gives -1, meaning OutputResource has no such
   * feature. Other interfaces are left to the superclass.
   */
  public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
    if (baseClass == OutputResource.class) {
      switch (derivedFeatureID) {
        case 5:
          return 0;
        default:
          return -1;
      }
    }
    return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
  }

  /**
   * The reverse mapping, for example (0, OutputResource.class) gives 5. eInverseAdd and
   * eInverseRemove use it when a caller names the feature by OutputResource's ID.
   */
  public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
    if (baseClass == OutputResource.class) {
      switch (baseFeatureID) {
        case 0:
          return 5;
        default:
          return -1;
      }
    }
    return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
  }

} //OutputGlobalTypeResourceImpl
