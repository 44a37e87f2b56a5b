/*
 * Holds one optional copybook name string for a language binding and exposes it, together with the
 * features inherited from MRMessageSetLanguageBindingImpl, through EMF's reflective accessors.
 * eGet, eSet, eUnset and eIsSet each map a feature to an integer ID through the EClass from
 * eStaticClass and switch on it. IDs 0 to 9 reach inherited members, ID 10 is mainCopyBookName,
 * and any other ID is passed to the dynamic handlers. The setter notifies listeners when required,
 * and the inverse add and remove methods keep bidirectional links, contained children and the
 * container link in step.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRCobolLanguageBinding;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MR Cobol Language Binding</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRCobolLanguageBindingImpl#getMainCopyBookName <em>Main Copy Book Name</em>}</li>
 * </ul>
 */
public class MRCobolLanguageBindingImpl extends MRMessageSetLanguageBindingImpl implements MRCobolLanguageBinding {

  
  /**
   * The default value of the '{@link #getMainCopyBookName() <em>Main Copy Book Name</em>}' attribute.
   * @see #getMainCopyBookName()
   */
  protected static final String MAIN_COPY_BOOK_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMainCopyBookName() <em>Main Copy Book Name</em>}' attribute.
   * @see #getMainCopyBookName()
   */
  protected String mainCopyBookName = MAIN_COPY_BOOK_NAME_EDEFAULT;

  /**
   * Not public, so instances come only from this package or subclasses; mainCopyBookName starts as
   * null.
   */
  protected MRCobolLanguageBindingImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // The returned EClass fixes the feature numbering behind every switch in this class, so the
    // case labels and the ID 10 in the setter must track any change to the model's feature order.
    return MSGCoreModelPackage.eINSTANCE.getMRCobolLanguageBinding();
  }

  public String getMainCopyBookName() {
    return mainCopyBookName;
  }

  public void setMainCopyBookName(String newMainCopyBookName) {
    // The previous value is kept so the notification reports old and new; null is accepted and is
    // the default, so it leaves eIsSet false for ID 10.
    String oldMainCopyBookName = mainCopyBookName;
    mainCopyBookName = newMainCopyBookName;
    // 10 is the feature ID of mainCopyBookName
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMainCopyBookName, mainCopyBookName));
  }

  /**
   * Among non-negative IDs only annotations (ID 0) are added locally with basicAdd, which makes no
   * inverse call back to otherEnd.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means this object is being placed into a container, so it is first removed
    // from any current one and then attached to otherEnd.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Detaches one end of a link without calling back into otherEnd: lists 0, 3 and 8 lose that
   * element, and single containment references 5, 6, 7 and 9 are nulled via basicSet.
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
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Negative ID: the container link is cleared as the object leaves its container.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Only ID 4 honours resolve, choosing getSchemaObject when true and basicGetSchemaObject when
   * false.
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
        return getMainCopyBookName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Lists 0, 3 and 8 are cleared and refilled from newValue, which must be a Collection; scalar
   * features are cast and passed to their setters, so a mismatched type throws ClassCastException.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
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
        setMainCopyBookName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Lists are emptied, references become null and mainCopyBookName returns to its null default
   * through its setter, so listeners see a SET notification for it.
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
        setMainCopyBookName(MAIN_COPY_BOOK_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * ID 10 counts as set whenever mainCopyBookName is non-null: setting "ORDERS" makes it true, and
   * eUnset makes it false again; lists count only when allocated and non-empty.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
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
        return MAIN_COPY_BOOK_NAME_EDEFAULT == null ? mainCopyBookName != null : !MAIN_COPY_BOOK_NAME_EDEFAULT.equals(mainCopyBookName);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy prints only the inherited form; otherwise a binding named "ORDERS" ends with "
   * (mainCopyBookName: ORDERS)", and a null name prints as "null".
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (mainCopyBookName: ");
    result.append(mainCopyBookName);
    result.append(')');
    return result.toString();
  }

} //MRCobolLanguageBindingImpl
