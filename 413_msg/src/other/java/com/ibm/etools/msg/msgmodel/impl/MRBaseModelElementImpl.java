package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElement;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MR Base Model Element</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl#getChangeHistory <em>Change History</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl#getMRBaseModelElementAuxiliaryInfo <em>MR Base Model
 * Element Auxiliary Info</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class MRBaseModelElementImpl extends MRBaseImpl implements MRBaseModelElement {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The cached value of the '{@link #getChangeHistory() <em>Change History</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getChangeHistory()
   * @generated
   * @ordered
   */
  protected MRHistory changeHistory = null;

  /**
   * The cached value of the '{@link #getMRBaseModelElementAuxiliaryInfo() <em>MR Base Model Element Auxiliary Info</em>}' containment
   * reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getMRBaseModelElementAuxiliaryInfo()
   * @generated
   * @ordered
   */
  protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;

  protected MRBaseModelElementImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRBaseModelElement();
  }

  public MRHistory getChangeHistory() {
    return changeHistory;
  }

  public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory, NotificationChain msgs) {
    MRHistory oldChangeHistory = changeHistory;
    changeHistory = newChangeHistory;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldChangeHistory, newChangeHistory);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setChangeHistory(MRHistory newChangeHistory) {
    if (newChangeHistory != changeHistory) {
      NotificationChain msgs = null;
      if (changeHistory != null)
        msgs = ((InternalEObject)changeHistory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
      if (newChangeHistory != null)
        msgs = ((InternalEObject)newChangeHistory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
      msgs = basicSetChangeHistory(newChangeHistory, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, newChangeHistory, newChangeHistory));
  }

  public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
    return mrBaseModelElementAuxiliaryInfo;
  }

  public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo, NotificationChain msgs) {
    MRBaseModelElementAuxiliaryInfo oldMRBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
    mrBaseModelElementAuxiliaryInfo = newMRBaseModelElementAuxiliaryInfo;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo) {
    if (newMRBaseModelElementAuxiliaryInfo != mrBaseModelElementAuxiliaryInfo) {
      NotificationChain msgs = null;
      if (mrBaseModelElementAuxiliaryInfo != null)
        msgs = ((InternalEObject)mrBaseModelElementAuxiliaryInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
      if (newMRBaseModelElementAuxiliaryInfo != null)
        msgs = ((InternalEObject)newMRBaseModelElementAuxiliaryInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
      msgs = basicSetMRBaseModelElementAuxiliaryInfo(newMRBaseModelElementAuxiliaryInfo, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, newMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo));
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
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
    }
    return eDynamicGet(eFeature, resolve);
  }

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
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 5:
        setChangeHistory((MRHistory)newValue);
        return;
      case 6:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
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
        setName(NAME_EDEFAULT);
        return;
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
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2:
        return isSetDescription();
      case 3:
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4:
        return mrBaseAuxiliaryInfo != null;
      case 5:
        return changeHistory != null;
      case 6:
        return mrBaseModelElementAuxiliaryInfo != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //MRBaseModelElementImpl
