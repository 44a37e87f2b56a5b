/*
 * Stores two optional header file name strings on a language binding and plugs them into the
 * reflective EMF feature access inherited from MRMessageSetLanguageBindingImpl. Features are
 * addressed by integer IDs 0 to 11. eGet, eSet, eUnset and eIsSet all switch on the ID derived
 * through the EClass from eStaticClass: IDs 10 and 11 are the two local strings, 0 to 9 go to
 * inherited members, and unknown IDs fall through to the dynamic handlers. The typed setters store
 * the new value first and send a SET notification only when one is required. eInverseAdd and
 * eInverseRemove keep annotations, contained children and the container link consistent on both
 * ends.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRCLanguageBinding;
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
 * An implementation of the model object '<em><b>MRC Language Binding</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRCLanguageBindingImpl#getMainHeaderFileName <em>Main Header File Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRCLanguageBindingImpl#getOrphanHeaderFileName <em>Orphan Header File Name</em>}</li>
 * </ul>
 */
public class MRCLanguageBindingImpl extends MRMessageSetLanguageBindingImpl implements MRCLanguageBinding {

  
  /**
   * The default value of the '{@link #getMainHeaderFileName() <em>Main Header File Name</em>}' attribute.
   * @see #getMainHeaderFileName()
   */
  protected static final String MAIN_HEADER_FILE_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMainHeaderFileName() <em>Main Header File Name</em>}' attribute.
   * @see #getMainHeaderFileName()
   */
  protected String mainHeaderFileName = MAIN_HEADER_FILE_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getOrphanHeaderFileName() <em>Orphan Header File Name</em>}' attribute.
   * @see #getOrphanHeaderFileName()
   */
  protected static final String ORPHAN_HEADER_FILE_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOrphanHeaderFileName() <em>Orphan Header File Name</em>}' attribute.
   * @see #getOrphanHeaderFileName()
   */
  protected String orphanHeaderFileName = ORPHAN_HEADER_FILE_NAME_EDEFAULT;

  /**
   * Not public, so only this package or subclasses can create instances; both header names start
   * at their null defaults.
   */
  protected MRCLanguageBindingImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // This EClass defines the feature numbering that every switch below depends on, so reordering
    // the model's features means changing these case labels and the IDs passed in the setters
    // together.
    return MSGCoreModelPackage.eINSTANCE.getMRCLanguageBinding();
  }

  public String getMainHeaderFileName() {
    return mainHeaderFileName;
  }

  public void setMainHeaderFileName(String newMainHeaderFileName) {
    // The old value is captured before overwriting so the notification can carry both values; the
    // field is updated even when no notification is sent.
    String oldMainHeaderFileName = mainHeaderFileName;
    mainHeaderFileName = newMainHeaderFileName;
    // 10 is the feature ID of mainHeaderFileName
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMainHeaderFileName, mainHeaderFileName));
  }

  public String getOrphanHeaderFileName() {
    return orphanHeaderFileName;
  }

  public void setOrphanHeaderFileName(String newOrphanHeaderFileName) {
    // Null is accepted and equals the default, so passing null here makes eIsSet report ID 11 as
    // not set.
    String oldOrphanHeaderFileName = orphanHeaderFileName;
    orphanHeaderFileName = newOrphanHeaderFileName;
    // 11 is the feature ID of orphanHeaderFileName
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11, oldOrphanHeaderFileName, orphanHeaderFileName));
  }

  /**
   * Called when the other end of a bidirectional reference links to this object; among
   * non-negative IDs only annotations (ID 0) are handled here, added with basicAdd so no inverse
   * call goes back to otherEnd.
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
    // A negative ID denotes the container link: the object is first detached from its current
    // container so it never belongs to two, then attached to otherEnd.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Undoes an inverse link without calling back into otherEnd: list features 0, 3 and 8 drop just
   * that element, while single containment references 5, 6, 7 and 9 are set to null through their
   * basicSet methods.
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
    // Negative ID: the object is leaving its container, so the container link is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * For ID 4 the resolve flag picks getSchemaObject when true and basicGetSchemaObject when false;
   * every other ID ignores resolve.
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
        return getMainHeaderFileName();
      case 11:
        return getOrphanHeaderFileName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * List features 0, 3 and 8 are replaced wholesale by clearing and then adding all of newValue,
   * so newValue must be a Collection; scalar features go through their typed setters, so a value
   * of the wrong type throws ClassCastException.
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
        setMainHeaderFileName((String)newValue);
        return;
      case 11:
        setOrphanHeaderFileName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Restores defaults: lists are emptied, references set to null and the two header names returned
   * to null, with scalar features going through their setters so the usual SET notification
   * applies.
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
        setMainHeaderFileName(MAIN_HEADER_FILE_NAME_EDEFAULT);
        return;
      case 11:
        setOrphanHeaderFileName(ORPHAN_HEADER_FILE_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * For the header names, whose default is null, any non-null value counts as set: after
   * setMainHeaderFileName("main.h") ID 10 reports true, and after eUnset it is null again and
   * reports false. Lists count only when allocated and non-empty.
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
        return MAIN_HEADER_FILE_NAME_EDEFAULT == null ? mainHeaderFileName != null : !MAIN_HEADER_FILE_NAME_EDEFAULT.equals(mainHeaderFileName);
      case 11:
        return ORPHAN_HEADER_FILE_NAME_EDEFAULT == null ? orphanHeaderFileName != null : !ORPHAN_HEADER_FILE_NAME_EDEFAULT.equals(orphanHeaderFileName);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy prints only the inherited form; otherwise a binding with main header "a.h" and no
   * orphan header ends with " (mainHeaderFileName: a.h, orphanHeaderFileName: null)", because a
   * null String is appended as "null".
   */
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (mainHeaderFileName: ");
    result.append(mainHeaderFileName);
    result.append(", orphanHeaderFileName: ");
    result.append(orphanHeaderFileName);
    result.append(')');
    return result.toString();
  }

} //MRCLanguageBindingImpl
