/*
 * Gives an annotated model element a containment list of MRInclusionRep children as feature 1,
 * after the annotations at feature 0, and wires both into reflective access. eGet, eSet, eUnset
 * and eIsSet route derived IDs 0 and 1 to the typed accessors and pass all other IDs to the
 * dynamic fallbacks. eInverseAdd and eInverseRemove keep containment links consistent.
 * Non-negative IDs name this object's own features, and negative IDs mean this object is joining
 * or leaving a container.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRInclusionRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

  public abstract class MRBaseIncludeImpl extends EModelElementImpl implements MRBaseInclude
  {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    
    /**
     * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment reference list.
     * @see #getMRInclusionRep()
     */
    protected EList mrInclusionRep = null;

    protected MRBaseIncludeImpl() {
      super();
    }
  
    /**
     * The switches below rely on this class numbering the annotations as 0 and the inclusion list
     * as 1.
     */
    protected EClass eStaticClass() {
      return MSGModelPackage.eINSTANCE.getMRBaseInclude();
    }

    /**
     * Returns the value of the '<em><b>MR Inclusion Rep</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgmodel.MRInclusionRep}.
     * @return the value of the '<em>MR Inclusion Rep</em>' containment reference list.
     */
    public EList getMRInclusionRep() {
      // The list is built lazily, so a fresh object holds none; eIsSet inspects the field so that
      // checking it does not create one.
      if (mrInclusionRep == null)
      {
        // The feature ID 1 passed here must match case 1 in the switches; adding a child to this
        // containment list makes this object its container.
        mrInclusionRep = new EObjectContainmentEList(MRInclusionRep.class, this, 1);
      }
      return mrInclusionRep;
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0)
      {
        switch (eDerivedStructuralFeatureID(featureID, baseClass))
        {
          case 0:
            // Only annotations are handled on add, and basicAdd stores the annotation without
            // calling back into it, since that end already made its half of the link.
            return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
          default:
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
      }
      else
      {
        // This object is entering otherEnd, so it first leaves any current container and then
        // records the new one, with both notifications chained in msgs.
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
      }
    }
  
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0)
      {
        switch (eDerivedStructuralFeatureID(featureID, baseClass))
        {
          case 0:
            // The departing object has already dropped its side of the link, so basicRemove only
            // removes it from this list without a reverse call.
            return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
          case 1:
            return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
          default:
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
      }
      else
      {
        // This object is leaving its container, so the container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
      }
    }
  
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          return getEAnnotations();
        case 1:
          // Reading through the getter creates an empty list if none exists yet.
          return getMRInclusionRep();
      }
      return eDynamicGet(eFeature, resolve);
    }
  
    public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          getEAnnotations().clear();
          getEAnnotations().addAll((Collection)newValue);
          return;
        // The whole list is replaced: clear detaches the old children, then the elements of
        // newValue, which must be a Collection, are added in order; for example, [x] set to [y, z]
        // becomes [y, z].
        case 1:
          getMRInclusionRep().clear();
          getMRInclusionRep().addAll((Collection)newValue);
          return;
      }
      eDynamicSet(eFeature, newValue);
    }
  
    public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          getEAnnotations().clear();
          return;
        case 1:
          // Unsetting empties the list, after which eIsSet reports false for this feature.
          getMRInclusionRep().clear();
          return;
      }
      eDynamicUnset(eFeature);
    }
  
    public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        case 0:
          return eAnnotations != null && !eAnnotations.isEmpty();
        case 1:
          // The list counts as set only when it has been created and holds at least one child; an
          // existing empty list reports false.
          return mrInclusionRep != null && !mrInclusionRep.isEmpty();
      }
      return eDynamicIsSet(eFeature);
    }

  }
