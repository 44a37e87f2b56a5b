/*
 * An abstract EMF model object that adds one feature to the inherited model-element features: a
 * lazily created containment list of MRInclusionRep children at feature ID 7. The reflective
 * methods eGet, eSet, eUnset, eIsSet and eInverseRemove switch on the derived feature ID. IDs 0 to
 * 6 go to fields and accessors inherited from MRBaseModelElementImpl, 7 goes to the local list,
 * and any other ID goes to EMF's dynamic handling. eBaseStructuralFeatureID and
 * eDerivedStructuralFeatureID translate between this class's ID 7 and ID 1 of the MRBaseInclude
 * interface. loadClass fills the static Class caches those methods compare against.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseRef;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Base Ref</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseRefImpl#getMRInclusionRep <em>MR Inclusion Rep</em>}</li>
 * </ul>
 */
public abstract class MRBaseRefImpl extends MRBaseModelElementImpl implements MRBaseRef
{

  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
  /**
   * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment reference list.
   * @see #getMRInclusionRep()
   */
  protected EList mrInclusionRep = null;

  protected MRBaseRefImpl()
  {
    super();
  }

  /**
   * EMF reads feature IDs against this EClass, so the numeric cases below must match the order of
   * features in MSGModelPackage's MRBaseRef.
   */
  protected EClass eStaticClass()
  {
    return MSGModelPackage.eINSTANCE.getMRBaseRef();
  }

  public EList getMRInclusionRep()
  {
    // The list is built on first access, so an object whose list was never read keeps a null
    // field, and eIsSet can report it unset without allocating.
    if (mrInclusionRep == null)
    {
      // The owner is this object and the feature ID is 7, so elements added here get this object
      // as their container, and their removal calls back into case 7 of eInverseRemove.
      mrInclusionRep =
        new EObjectContainmentEList(
          classMRInclusionRep == null
            ? (classMRInclusionRep =
              loadClass("com.ibm.etools.msg.msgmodel.MRInclusionRep"))
            : classMRInclusionRep,
          this,
          7);
    }
    return mrInclusionRep;
  }

  public NotificationChain eInverseAdd(
    InternalEObject otherEnd,
    int featureID,
    Class baseClass,
    NotificationChain msgs)

  {
    // A non-negative ID names one of this object's own features. A negative ID means the other end
    // is becoming this object's container and is handled after the switch.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 :
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default :
          // Only the annotations list (ID 0) accepts inverse adds here; every other feature goes
          // to dynamic handling.
          return eDynamicInverseAdd(
            otherEnd,
            featureID,
            baseClass,
            msgs);
      }
    }
    // An object has one container, so it is detached from the old one before the new container is
    // recorded.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(
      otherEnd,
      featureID,
      msgs);
  }

  public NotificationChain eInverseRemove(
    InternalEObject otherEnd,
    int featureID,
    Class baseClass,
    NotificationChain msgs)

  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 :
          return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3 :
          return ((InternalEList)getAlternateDescription()).basicRemove(
            otherEnd,
            msgs);
        case 4 :
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 5 :
          return basicSetChangeHistory(null, msgs);
        case 6 :
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        // Reached when a child in the inclusion list is moved or deleted elsewhere; it drops the
        // child without sending it a second inverse notification.
        case 7 :
          return ((InternalEList)getMRInclusionRep()).basicRemove(
            otherEnd,
            msgs);
        default :
          return eDynamicInverseRemove(
            otherEnd,
            featureID,
            baseClass,
            msgs);
      }
    }
    // A negative ID means the container is letting go of this object, so the container link is
    // cleared.
    return eBasicSetContainer(
      null,
      featureID,
      msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 :
        return getEAnnotations();
      case 1 :
        return getName();
      case 2 :
        return getDescription();
      case 3 :
        return getAlternateDescription();
      case 4 :
        return getMRBaseAuxiliaryInfo();
      case 5 :
        return getChangeHistory();
      case 6 :
        return getMRBaseModelElementAuxiliaryInfo();
      case 7 :
        // Returns the live list, creating it if needed, so callers change the model through this
        // result.
        return getMRInclusionRep();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      // Multi-valued features are replaced whole: the list is cleared, then every element of the
      // new collection is added.
      case 0 :
        getEAnnotations().clear();
        getEAnnotations().addAll((Collection)newValue);
        return;
      case 1 :
        setName((String)newValue);
        return;
      case 2 :
        setDescription((String)newValue);
        return;
      case 3 :
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection)newValue);
        return;
      case 4 :
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 5 :
        setChangeHistory((MRHistory)newValue);
        return;
      case 6 :
        setMRBaseModelElementAuxiliaryInfo(
          (MRBaseModelElementAuxiliaryInfo)newValue);
        return;
      case 7 :
        getMRInclusionRep().clear();
        // newValue must be a Collection of MRInclusionRep, the element type the list was built
        // with.
        getMRInclusionRep().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 :
        getEAnnotations().clear();
        return;
      case 1 :
        setName(NAME_EDEFAULT);
        return;
      case 2 :
        unsetDescription();
        return;
      case 3 :
        getAlternateDescription().clear();
        return;
      case 4 :
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case 5 :
        setChangeHistory((MRHistory)null);
        return;
      case 6 :
        setMRBaseModelElementAuxiliaryInfo(
          (MRBaseModelElementAuxiliaryInfo)null);
        return;
      case 7 :
        getMRInclusionRep().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 :
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1 :
        // With NAME_EDEFAULT null, any non-null name counts as set. With a non-null default, only
        // a value different from it counts.
        return NAME_EDEFAULT == null
          ? name != null
          : !NAME_EDEFAULT.equals(name);
      case 2 :
        return isSetDescription();
      case 3 :
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4 :
        return mrBaseAuxiliaryInfo != null;
      case 5 :
        return changeHistory != null;
      case 6 :
        return mrBaseModelElementAuxiliaryInfo != null;
      case 7 :
        // An empty list counts as unset, the same as a list that was never created.
        return mrInclusionRep != null && !mrInclusionRep.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Class objects are cached after the first loadClass call, so later comparisons skip
   * Class.forName.
   */
  static Class classMRInclusionRep;
  static Class classMRBaseInclude;

  /**
   * Maps this class's ID to the MRBaseInclude interface's numbering; for example derived ID 7
   * gives 1. Any other ID gives -1, meaning the feature is not part of that interface.
   */
  public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
  {
    if (baseClass == (classMRBaseInclude == null
      ? (classMRBaseInclude =
        loadClass("com.ibm.etools.msg.msgmodel.MRBaseInclude"))
      : classMRBaseInclude))
    {
      switch (derivedFeatureID)
      {
        case 7 :
          return 1;
      }
      return -1;
    }
    return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
  }

  /**
   * The inverse of eBaseStructuralFeatureID: MRBaseInclude feature 1 gives local ID 7, other IDs
   * give -1, and other base classes go to the superclass.
   */
  public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
  {
    if (baseClass == (classMRBaseInclude == null
      ? (classMRBaseInclude =
        loadClass("com.ibm.etools.msg.msgmodel.MRBaseInclude"))
      : classMRBaseInclude))
    {
      switch (baseFeatureID)
      {
        case 1 :
          return 7;
      }
      return -1;
    }
    return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers in
   * expressions need no try block.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
