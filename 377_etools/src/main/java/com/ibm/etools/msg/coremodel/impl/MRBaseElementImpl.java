/*
 * Abstract EMF model object for an element, built the same way as its attribute counterpart.
 * Feature IDs 0 to 9 belong to the inherited base model element, and ID 10 is this class's own
 * containment list of element representations. The reflective accessors switch on the derived
 * feature ID and fall back to dynamic handling for unknown IDs. The inverse add and remove methods
 * maintain containment from both ends. The representation list is created on first use, and its
 * element class is resolved by name once and cached in a static field.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseElement;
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
 * An implementation of the model object '<em><b>Base Element</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseElementImpl#getMRElementRep <em>MR Element Rep</em>}</li>
 *   </ul>
 * </p>
 */
public abstract class MRBaseElementImpl extends MRBaseModelElementImpl implements MRBaseElement {
  /**
   * The cached value of the '{@link #getMRElementRep() <em>MR Element Rep</em>}' containment reference list.
   * @see #getMRElementRep()
   * @ordered
   */
  protected EList mrElementRep = null;

  protected MRBaseElementImpl() {
    super();
  }

  /**
   * Supplies the metaclass from the package singleton, against which the case numbers in this
   * class are counted.
   */
  protected EClass eStaticClass() {
    return MSGCoreModelPackage.eINSTANCE.getMRBaseElement();
  }

  /**
   * Builds the list lazily, so eIsSet can report it unset without it ever being allocated.
   */
  public EList getMRElementRep() {
    if (mrElementRep == null) {
      // The list is owned by this object under feature ID 10; that number must stay equal to the
      // case 10 entries below, or removals of element representations would go to the dynamic
      // handler.
      mrElementRep = new EObjectContainmentEList(mrElementRepClass == null ? mrElementRepClass = loadClass("com.ibm.etools.msg.coremodel.MRElementRep") : mrElementRepClass, this, 10);
    }
    return mrElementRep;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      // For a non-negative ID, only annotations (ID 0) take an inverse add directly; other IDs are
      // delegated to eDynamicInverseAdd.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID signals a new container, so any existing container relationship is removed
    // first and its notifications are chained into msgs before the new container is set.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      // Each containment feature undoes its own side: list features remove otherEnd, and
      // single-valued ones are reset to null through their basic setters, which add to the
      // notification chain.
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
          return ((InternalEList)getMRElementRep()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // For a negative ID, the container link is dropped because this object is leaving its
    // container.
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
        // The resolve flag chooses between the resolving getter and basicGetSchemaObject for the
        // schema object.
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
        return getMRElementRep();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Single-valued features cast newValue to the expected type; list features replace their
    // contents through clear followed by addAll.
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
        // Clearing first removes the current element representations from this container before
        // the supplied collection is added.
        getMRElementRep().clear();
        getMRElementRep().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    // Resets every known feature to its empty or default state; any other ID is passed to
    // eDynamicUnset.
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
        getMRElementRep().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    // Checks the fields directly: lists must be non-null and non-empty, single references
    // non-null, and strings differ from their default.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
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
        return mrElementRep != null && !mrElementRep.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

// Lazily loaded element class of the MR Element Rep list
static Class mrElementRepClass;
/**
 * Converts a failed lookup into NoClassDefFoundError so the unchecked error propagates out of
 * getMRElementRep.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }

}
} //MRBaseElementImpl
