package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRMessageSetID;
import com.ibm.etools.msg.msgmodel.MRObjectStatusKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MR Base Model Element Auxiliary Info</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getStatus <em>Status</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementAuxiliaryInfoImpl#isDescoped <em>Descoped</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getId_deprecated <em>Id deprecated</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getCreationMessageSetId <em>Creation Message Set Id</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getLastModifiedMessageSetId <em>Last Modified Message Set Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRBaseModelElementAuxiliaryInfoImpl extends EObjectImpl implements MRBaseModelElementAuxiliaryInfo {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getStatus()
   * @generated
   * @ordered
   */
  protected static final MRObjectStatusKind STATUS_EDEFAULT = MRObjectStatusKind.INTERNAL_LITERAL;

  /**
   * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getStatus()
   * @generated
   * @ordered
   */
  protected MRObjectStatusKind status = STATUS_EDEFAULT;

  /**
   * This is true if the Status attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean statusESet = false;

  /**
   * The default value of the '{@link #isDescoped() <em>Descoped</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isDescoped()
   * @generated
   * @ordered
   */
  protected static final boolean DESCOPED_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isDescoped() <em>Descoped</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isDescoped()
   * @generated
   * @ordered
   */
  protected boolean descoped = DESCOPED_EDEFAULT;

  /**
   * This is true if the Descoped attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean descopedESet = false;

  /**
   * The default value of the '{@link #getId_deprecated() <em>Id deprecated</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getId_deprecated()
   * @generated
   * @ordered
   */
  protected static final Integer ID_DEPRECATED_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getId_deprecated() <em>Id deprecated</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getId_deprecated()
   * @generated
   * @ordered
   */
  protected Integer id_deprecated = ID_DEPRECATED_EDEFAULT;

  /**
   * This is true if the Id deprecated attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean id_deprecatedESet = false;

  /**
   * The cached value of the '{@link #getCreationMessageSetId() <em>Creation Message Set Id</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCreationMessageSetId()
   * @generated
   * @ordered
   */
  protected MRMessageSetID creationMessageSetId = null;

  /**
   * The cached value of the '{@link #getLastModifiedMessageSetId() <em>Last Modified Message Set Id</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getLastModifiedMessageSetId()
   * @generated
   * @ordered
   */
  protected MRMessageSetID lastModifiedMessageSetId = null;

  protected MRBaseModelElementAuxiliaryInfoImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return MSGModelPackage.eINSTANCE.getMRBaseModelElementAuxiliaryInfo();
  }

  public MRObjectStatusKind getStatus() {
    return status;
  }

  public void setStatus(MRObjectStatusKind newStatus) {
    MRObjectStatusKind oldStatus = status;
    status = newStatus == null ? STATUS_EDEFAULT : newStatus;
    boolean oldStatusESet = statusESet;
    statusESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStatus, status, !oldStatusESet));
  }

  public void unsetStatus() {
    MRObjectStatusKind oldStatus = status;
    boolean oldStatusESet = statusESet;
    status = STATUS_EDEFAULT;
    statusESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldStatus, STATUS_EDEFAULT, oldStatusESet));
  }

  public boolean isSetStatus() {
    return statusESet;
  }

  public boolean isDescoped() {
    return descoped;
  }

  public void setDescoped(boolean newDescoped) {
    boolean oldDescoped = descoped;
    descoped = newDescoped;
    boolean oldDescopedESet = descopedESet;
    descopedESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescoped, descoped, !oldDescopedESet));
  }

  public void unsetDescoped() {
    boolean oldDescoped = descoped;
    boolean oldDescopedESet = descopedESet;
    descoped = DESCOPED_EDEFAULT;
    descopedESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldDescoped, DESCOPED_EDEFAULT, oldDescopedESet));
  }

  public boolean isSetDescoped() {
    return descopedESet;
  }

  public Integer getId_deprecated() {
    return id_deprecated;
  }

  public void setId_deprecated(Integer newId_deprecated) {
    Integer oldId_deprecated = id_deprecated;
    id_deprecated = newId_deprecated;
    boolean oldId_deprecatedESet = id_deprecatedESet;
    id_deprecatedESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId_deprecated, id_deprecated, !oldId_deprecatedESet));
  }

  public void unsetId_deprecated() {
    Integer oldId_deprecated = id_deprecated;
    boolean oldId_deprecatedESet = id_deprecatedESet;
    id_deprecated = ID_DEPRECATED_EDEFAULT;
    id_deprecatedESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldId_deprecated, ID_DEPRECATED_EDEFAULT, oldId_deprecatedESet));
  }

  public boolean isSetId_deprecated() {
    return id_deprecatedESet;
  }

  public MRMessageSetID getCreationMessageSetId() {
    return creationMessageSetId;
  }

  public NotificationChain basicSetCreationMessageSetId(MRMessageSetID newCreationMessageSetId, NotificationChain msgs) {
    MRMessageSetID oldCreationMessageSetId = creationMessageSetId;
    creationMessageSetId = newCreationMessageSetId;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldCreationMessageSetId, newCreationMessageSetId);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setCreationMessageSetId(MRMessageSetID newCreationMessageSetId) {
    if (newCreationMessageSetId != creationMessageSetId) {
      NotificationChain msgs = null;
      if (creationMessageSetId != null)
        msgs = ((InternalEObject)creationMessageSetId).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      if (newCreationMessageSetId != null)
        msgs = ((InternalEObject)newCreationMessageSetId).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      msgs = basicSetCreationMessageSetId(newCreationMessageSetId, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newCreationMessageSetId, newCreationMessageSetId));
  }

  public MRMessageSetID getLastModifiedMessageSetId() {
    return lastModifiedMessageSetId;
  }

  public NotificationChain basicSetLastModifiedMessageSetId(MRMessageSetID newLastModifiedMessageSetId, NotificationChain msgs) {
    MRMessageSetID oldLastModifiedMessageSetId = lastModifiedMessageSetId;
    lastModifiedMessageSetId = newLastModifiedMessageSetId;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldLastModifiedMessageSetId, newLastModifiedMessageSetId);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setLastModifiedMessageSetId(MRMessageSetID newLastModifiedMessageSetId) {
    if (newLastModifiedMessageSetId != lastModifiedMessageSetId) {
      NotificationChain msgs = null;
      if (lastModifiedMessageSetId != null)
        msgs = ((InternalEObject)lastModifiedMessageSetId).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
      if (newLastModifiedMessageSetId != null)
        msgs = ((InternalEObject)newLastModifiedMessageSetId).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
      msgs = basicSetLastModifiedMessageSetId(newLastModifiedMessageSetId, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, newLastModifiedMessageSetId, newLastModifiedMessageSetId));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 3:
          return basicSetCreationMessageSetId(null, msgs);
        case 4:
          return basicSetLastModifiedMessageSetId(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getStatus();
      case 1:
        return isDescoped() ? Boolean.TRUE : Boolean.FALSE;
      case 2:
        return getId_deprecated();
      case 3:
        return getCreationMessageSetId();
      case 4:
        return getLastModifiedMessageSetId();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setStatus((MRObjectStatusKind)newValue);
        return;
      case 1:
        setDescoped(((Boolean)newValue).booleanValue());
        return;
      case 2:
        setId_deprecated((Integer)newValue);
        return;
      case 3:
        setCreationMessageSetId((MRMessageSetID)newValue);
        return;
      case 4:
        setLastModifiedMessageSetId((MRMessageSetID)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        unsetStatus();
        return;
      case 1:
        unsetDescoped();
        return;
      case 2:
        unsetId_deprecated();
        return;
      case 3:
        setCreationMessageSetId((MRMessageSetID)null);
        return;
      case 4:
        setLastModifiedMessageSetId((MRMessageSetID)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return isSetStatus();
      case 1:
        return isSetDescoped();
      case 2:
        return isSetId_deprecated();
      case 3:
        return creationMessageSetId != null;
      case 4:
        return lastModifiedMessageSetId != null;
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (status: ");
    if (statusESet) result.append(status); else result.append("<unset>");
    result.append(", descoped: ");
    if (descopedESet) result.append(descoped); else result.append("<unset>");
    result.append(", id_deprecated: ");
    if (id_deprecatedESet) result.append(id_deprecated); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //MRBaseModelElementAuxiliaryInfoImpl
