/*
 * Routes EMF's reflective get, set, unset, is-set and inverse add/remove calls for a structure
 * representation to typed accessors and fields, keyed by numeric feature IDs 0 through 8. IDs
 * outside that range fall through to the dynamic-feature handlers. In the inverse calls a negative
 * feature ID stands for the container link rather than one of the object's own features. The class
 * is abstract, so only subclasses are created.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This class implements the <b>Structure Representation object</b> which satisfies the MRBaseRep 
 * interface via the use of the MRBaseRepImpl class.
 */
public abstract class MRStructureRepImpl extends MRBaseRepImpl implements MRStructureRep
{
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
 
  protected MRStructureRepImpl()
  {
    super();
  }

  /**
   * EMF uses this metaclass for eClass() whenever no dynamic class has been set on the instance.
   */
  protected EClass eStaticClass()
  {
    return MSGModelPackage.eINSTANCE.getMRStructureRep();
  }

  /**
   * Called when the opposite end of a bidirectional reference attaches to this object; basicAdd
   * updates only this side so the inverse is not triggered a second time.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 :
          return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Detaches the object from any current container before recording the new one; otherwise it
    // would stay listed in both containers.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * IDs 4 to 6 are single-valued features cleared with basicSet(null, msgs), which queues its
   * notification on the chain instead of dispatching it, leaving the caller to dispatch once.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 :
          return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3 :
          return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 4 :
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 5 :
          return basicSetChangeHistory(null, msgs);
        case 6 :
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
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
        return getMessageSetDefaultRep();
      case 8 :
        // With resolve false the stored reference is returned as is, even if it is an unloaded
        // proxy.
        if (resolve)
          return getMessageSetDefaults();
        return basicGetMessageSetDefaults();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      // List features are replaced wholesale by clearing and then adding all; the argument must be
      // a different collection from the feature's own list, since clearing first would empty it.
      case 0 :
        getEAnnotations().clear();
        getEAnnotations().addAll((Collection) newValue);
        return;
      case 1 :
        setName((String) newValue);
        return;
      case 2 :
        setDescription((String) newValue);
        return;
      case 3 :
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection) newValue);
        return;
      case 4 :
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
        return;
      case 5 :
        setChangeHistory((MRHistory) newValue);
        return;
      case 6 :
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
        return;
      case 7 :
        setMessageSetDefaultRep((String) newValue);
        return;
      case 8 :
        setMessageSetDefaults((MRMessageSetRep) newValue);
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
        // Name is reset by assigning its default, while description and the default rep (IDs 2 and
        // 7) have dedicated unset methods, so eIsSet checks those through isSet methods and checks
        // name by comparing it with the default.
        setName(NAME_EDEFAULT);
        return;
      case 2 :
        unsetDescription();
        return;
      case 3 :
        getAlternateDescription().clear();
        return;
      case 4 :
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
        return;
      case 5 :
        setChangeHistory((MRHistory) null);
        return;
      case 6 :
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
        return;
      case 7 :
        unsetMessageSetDefaultRep();
        return;
      case 8 :
        setMessageSetDefaults((MRMessageSetRep) null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 :
        // A null list and an empty list both count as unset, so a list created lazily but never
        // filled reports false.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1 :
        // Null-safe comparison: if the default is null, any non-null name counts as set.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
            .equals(name);
      case 2 :
        return isSetDescription();
      case 3 :
        return alternateDescription != null
            && !alternateDescription.isEmpty();
      case 4 :
        return mrBaseAuxiliaryInfo != null;
      case 5 :
        return changeHistory != null;
      case 6 :
        return mrBaseModelElementAuxiliaryInfo != null;
      case 7 :
        return isSetMessageSetDefaultRep();
      case 8 :
        // Uses the non-resolving getter so that checking whether the feature is set never loads a
        // proxy.
        return basicGetMessageSetDefaults() != null;
    }
    return eDynamicIsSet(eFeature);
  }
}
