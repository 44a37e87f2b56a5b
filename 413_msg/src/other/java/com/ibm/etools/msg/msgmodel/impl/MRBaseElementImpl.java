/*
 * Adds a containment list of MRElementRep children, as feature 7, to the seven features this class
 * inherits, and extends the reflective accessors of the Eclipse Modeling Framework (EMF) to cover
 * it. eGet, eSet, eUnset and eIsSet map a feature to its derived ID from 0 to 7 and route it to
 * the matching typed accessor. They pass any other ID to the dynamic fallbacks. eInverseAdd and
 * eInverseRemove keep both ends of a containment link consistent. A non-negative ID names a
 * feature of this object that another object is entering or leaving, and a negative ID means this
 * object itself is joining or leaving a container.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseElement;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRElementRep;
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
   * Abstract, so only subclasses are instantiated; its switches handle derived IDs 0 to 7 and hand
   * every other ID to the dynamic fallbacks.
   */
  public abstract class MRBaseElementImpl extends MRBaseModelElementImpl implements MRBaseElement
  {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    
    /**
     * The cached value of the '{@link #getMRElementRep() <em>MR Element Rep</em>}' containment reference list.
     * @see #getMRElementRep()
     */
    protected EList mrElementRep = null;

    protected MRBaseElementImpl() {
      super();
    }
  
    /**
     * The switches below depend on this class numbering its features 0 to 7 in the order
     * annotations, name, description, alternate description, the two auxiliary infos with change
     * history between them, and the element rep list.
     */
    protected EClass eStaticClass() {
      return MSGModelPackage.eINSTANCE.getMRBaseElement();
    }

    /**
     * Returns the value of the '<em><b>MR Element Rep</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgmodel.MRElementRep}.
     * @return the value of the '<em>MR Element Rep</em>' containment reference list.
     */
    public EList getMRElementRep() {
      // The list is created on first access, so a fresh object holds no list; eIsSet reads the
      // field directly so that checking it does not create one.
      if (mrElementRep == null)
      {
        // The 7 passed here is this list's feature ID and must match case 7 in the switches; as a
        // containment list it makes this object the container of each added MRElementRep.
        mrElementRep = new EObjectContainmentEList(MRElementRep.class, this, 7);
      }
      return mrElementRep;
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      // A non-negative ID names one of this object's own features whose opposite end has just
      // linked to this object.
      if (featureID >= 0)
      {
        switch (eDerivedStructuralFeatureID(featureID, baseClass))
        {
          case 0:
            // Annotations are the only feature handled here; basicAdd records the annotation
            // without calling back into it, since that end already made its half of the link.
            return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
          default:
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
      }
      else
      {
        // A negative ID means this object is being placed into otherEnd; it is first detached from
        // its current container so it never sits in two, and the notifications from both steps are
        // chained in msgs.
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
      }
    }
  
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0)
      {
        // Each case drops otherEnd from the matching feature with a basic call that skips the
        // reverse handshake; the single references in cases 4 to 6 are simply set to null rather
        // than compared with otherEnd.
        switch (eDerivedStructuralFeatureID(featureID, baseClass))
        {
          case 0:
            return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
          case 3:
            return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
          case 4:
            return basicSetMRBaseAuxiliaryInfo(null, msgs);
          case 5:
            return basicSetChangeHistory(null, msgs);
          case 6:
            return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
          case 7:
            return ((InternalEList)getMRElementRep()).basicRemove(otherEnd, msgs);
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
      // Every case goes through the typed getter, so reading case 3 or 7 reflectively creates an
      // empty list if none exists yet.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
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
        case 7:
          return getMRElementRep();
      }
      return eDynamicGet(eFeature, resolve);
    }
  
    public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        // Lists are replaced by clearing and then adding all of newValue, which must be a
        // Collection; for example, setting feature 7 to [a, b] over [c] leaves [a, b], and c is no
        // longer contained here.
        case 0:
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
          setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
          return;
        case 5:
          setChangeHistory((MRHistory)newValue);
          return;
        case 6:
          setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
          return;
        case 7:
          getMRElementRep().clear();
          getMRElementRep().addAll((Collection)newValue);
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
          setName(NAME_EDEFAULT);
          return;
        // The description is unset rather than set to null, so its set flag turns false; the name
        // just returns to its default value.
        case 2:
          unsetDescription();
          return;
        case 3:
          getAlternateDescription().clear();
          return;
        case 4:
          setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
          return;
        case 5:
          setChangeHistory((MRHistory)null);
          return;
        case 6:
          setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
          return;
        case 7:
          getMRElementRep().clear();
          return;
      }
      eDynamicUnset(eFeature);
    }
  
    public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
        // The fields are read directly to avoid lazily creating lists, and a list counts as set
        // only when it exists and is non-empty.
        case 0:
          return eAnnotations != null && !eAnnotations.isEmpty();
        case 1:
          // Comparing against NAME_EDEFAULT works whether or not that default is null.
          return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
          // The set flag decides the result, so a description explicitly set to null still counts
          // as set.
          return isSetDescription();
        case 3:
          return alternateDescription != null && !alternateDescription.isEmpty();
        case 4:
          return mrBaseAuxiliaryInfo != null;
        case 5:
          return changeHistory != null;
        case 6:
          return mrBaseModelElementAuxiliaryInfo != null;
        case 7:
          return mrElementRep != null && !mrElementRep.isEmpty();
      }
      return eDynamicIsSet(eFeature);
    }

  }
