/*
 * Abstract EMF model object for an attribute: it adds one feature of its own, a containment list
 * of attribute representations at feature ID 10, while IDs 0 to 9 map to features whose fields and
 * accessors come from the superclass. The reflective methods eGet, eSet, eUnset and eIsSet convert
 * a feature to its derived ID and switch on it, passing any unmatched ID to the dynamic fallbacks.
 * eInverseAdd and eInverseRemove keep both sides of a containment link consistent. Non-negative
 * IDs address this object's own features, and negative IDs describe its link to its container. The
 * representation list is built on first access, with its element class loaded once by name.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>Base Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseAttributeImpl#getMRAttributeRep <em>MR Attribute Rep</em>}</li>
 *   </ul>
 * </p>
 */
public abstract class MRBaseAttributeImpl extends MRBaseModelElementImpl implements MRBaseAttribute {
  /**
   * The cached value of the '{@link #getMRAttributeRep() <em>MR Attribute Rep</em>}' containment reference list.
   * @see #getMRAttributeRep()
   * @ordered
   */
  protected EList mrAttributeRep = null;

  protected MRBaseAttributeImpl() {
    super();
  }

  /**
   * Supplies the metaclass from the package singleton; the derived feature IDs used by every
   * switch below are numbered against this class.
   */
  protected EClass eStaticClass() {
    return MSGCoreModelPackage.eINSTANCE.getMRBaseAttribute();
  }

  /**
   * Creates the list only on first call, so an object whose representations are never touched
   * carries no list at all.
   */
  public EList getMRAttributeRep() {
    if (mrAttributeRep == null) {
      // The list is owned by this object under feature ID 10, so added items become its children
      // and their removal comes back through case 10 of eInverseRemove; the element class is
      // looked up by name only while the static cache is still null.
      mrAttributeRep = new EObjectContainmentEList(mrAttributeRepClass == null ? mrAttributeRepClass = loadClass("com.ibm.etools.msg.coremodel.MRAttributeRep") : mrAttributeRepClass, this, 10);
    }
    return mrAttributeRep;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // Among non-negative IDs, only the annotations list (ID 0) accepts an inverse add here; every
    // other ID goes to the dynamic handler.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means otherEnd is becoming this object's container, so the object is detached
    // from any current container first, keeping it in at most one container at a time.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Called when otherEnd leaves one of this object's containment features: a list drops the
   * element without a further inverse call, and a single reference is set to null.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3:
          return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 5:
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 6:
          return basicSetChangeHistory(null, msgs);
        case 7:
          return basicSetLogicalModelExtension(null, msgs);
        case 8:
          return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
        case 9:
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        case 10:
          return ((InternalEList)getMRAttributeRep()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Negative ID: the container is releasing this object, so the container link is cleared.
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
        // With resolve false, the schema object is read through basicGetSchemaObject instead of
        // the resolving getter.
        if (resolve) return getSchemaObject();
        return basicGetSchemaObject();
      case 5:
        return getMRBaseAuxiliaryInfo();
      case 6:
        return getChangeHistory();
      case 7:
        return getLogicalModelExtension();
      case 8:
        return getSchemaRules();
      case 9:
        return getMRBaseModelElementAuxiliaryInfo();
      case 10:
        return getMRAttributeRep();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Multi-valued features are replaced wholesale by clearing and then adding all of
        // newValue, which must be a Collection or the cast throws ClassCastException.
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
        setSchemaObject((XSDComponent)newValue);
        return;
      case 5:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 6:
        setChangeHistory((MRHistory)newValue);
        return;
      case 7:
        setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
        return;
      case 8:
        getSchemaRules().clear();
        getSchemaRules().addAll((Collection)newValue);
        return;
      case 9:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
        return;
      case 10:
        // Clearing the containment list first detaches the old representations as children before
        // the new ones are added.
        getMRAttributeRep().clear();
        getMRAttributeRep().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Restores each feature to its default: lists are emptied, name and description go back to their
   * EDEFAULT constants, and single references become null.
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getEAnnotations().clear();
        return;
      case 1:
        setName(NAME_EDEFAULT);
        return;
      case 2:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 3:
        getAlternateDescription().clear();
        return;
      case 4:
        setSchemaObject((XSDComponent)null);
        return;
      case 5:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case 6:
        setChangeHistory((MRHistory)null);
        return;
      case 7:
        setLogicalModelExtension((MRBaseLogicalModelextension)null);
        return;
      case 8:
        getSchemaRules().clear();
        return;
      case 9:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
        return;
      case 10:
        getMRAttributeRep().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Reads fields directly instead of calling getters, so a lazy list that was never built is
   * reported unset without being created.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        // Null-safe comparison with the default: when the default is null, any non-null name
        // counts as set.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 3:
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4:
        return schemaObject != null;
      case 5:
        return mrBaseAuxiliaryInfo != null;
      case 6:
        return changeHistory != null;
      case 7:
        return logicalModelExtension != null;
      case 8:
        return schemaRules != null && !schemaRules.isEmpty();
      case 9:
        return mrBaseModelElementAuxiliaryInfo != null;
      case 10:
        // A list counts as set only when it exists and holds at least one representation.
        return mrAttributeRep != null && !mrAttributeRep.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

// Lazily loaded element class of the MR Attribute Rep list
static Class mrAttributeRepClass;
/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lazy list
 * getter needs no exception handling of its own.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }

}
} //MRBaseAttributeImpl
