package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRObjectStatusKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * This class represents an auxiliary object held by all MRModelElement objects, and <!-- begin-user-doc --> extends
 * org.eclipse.emf.ecore.impl.EObjectImpl <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getStatus <em>Status</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseModelElementAuxiliaryInfoImpl#isDescoped <em>Descoped</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.coremodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getId_deprecated <em>Id deprecated</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.msg.coremodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getCreationMessageSetId <em>Creation Message Set Id</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.msg.coremodel.impl.MRBaseModelElementAuxiliaryInfoImpl#getLastModifiedMessageSetId
 * <em>Last Modified Message Set Id</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class MRBaseModelElementAuxiliaryInfoImpl extends EObjectImpl implements MRBaseModelElementAuxiliaryInfo {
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
	 * The cached value of the '{@link #getCreationMessageSetId() <em>Creation Message Set Id</em>}' containment
	 * reference feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCreationMessageSetId()
	 * @generated
	 * @ordered
	 */
	protected MRMessageSetID creationMessageSetId = null;

	/**
	 * The cached value of the '{@link #getLastModifiedMessageSetId() <em>Last Modified Message Set Id</em>}' containment
	 * reference feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLastModifiedMessageSetId()
	 * @generated
	 * @ordered
	 */
	protected MRMessageSetID lastModifiedMessageSetId = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRBaseModelElementAuxiliaryInfoImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRBaseModelElementAuxiliaryInfo();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MRObjectStatusKind getStatus() {
		return status;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setStatus(MRObjectStatusKind newStatus) {
		MRObjectStatusKind oldStatus = status;
		status = newStatus == null ? STATUS_EDEFAULT : newStatus;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldStatus, status));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isDescoped() {
		return descoped;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDescoped(boolean newDescoped) {
		boolean oldDescoped = descoped;
		descoped = newDescoped;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldDescoped, descoped));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Integer getId_deprecated() {
		return id_deprecated;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setId_deprecated(Integer newId_deprecated) {
		Integer oldId_deprecated = id_deprecated;
		id_deprecated = newId_deprecated;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldId_deprecated, id_deprecated));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MRMessageSetID getCreationMessageSetId() {
		return creationMessageSetId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetCreationMessageSetId(MRMessageSetID newCreationMessageSetId, NotificationChain msgs) {
		MRMessageSetID oldCreationMessageSetId = creationMessageSetId;
		creationMessageSetId = newCreationMessageSetId;

		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					3, oldCreationMessageSetId,
					newCreationMessageSetId);

			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setCreationMessageSetId(MRMessageSetID newCreationMessageSetId) {
		if (newCreationMessageSetId != creationMessageSetId) {
			NotificationChain msgs = null;
			if (creationMessageSetId != null)
				msgs = ((InternalEObject)creationMessageSetId).eInverseRemove(this,
						-4, null, msgs);
			if (newCreationMessageSetId != null)
				msgs = ((InternalEObject)newCreationMessageSetId).eInverseAdd(this,
						-4, null, msgs);
			msgs = basicSetCreationMessageSetId(newCreationMessageSetId, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					newCreationMessageSetId, newCreationMessageSetId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MRMessageSetID getLastModifiedMessageSetId() {
		return lastModifiedMessageSetId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetLastModifiedMessageSetId(MRMessageSetID newLastModifiedMessageSetId, NotificationChain msgs) {
		MRMessageSetID oldLastModifiedMessageSetId = lastModifiedMessageSetId;
		lastModifiedMessageSetId = newLastModifiedMessageSetId;

		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					4,
					oldLastModifiedMessageSetId, newLastModifiedMessageSetId);

			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setLastModifiedMessageSetId(MRMessageSetID newLastModifiedMessageSetId) {
		if (newLastModifiedMessageSetId != lastModifiedMessageSetId) {
			NotificationChain msgs = null;
			if (lastModifiedMessageSetId != null)
				msgs = ((InternalEObject)lastModifiedMessageSetId).eInverseRemove(this,
						-5, null, msgs);
			if (newLastModifiedMessageSetId != null)
				msgs = ((InternalEObject)newLastModifiedMessageSetId).eInverseAdd(this,
						-5, null, msgs);
			msgs = basicSetLastModifiedMessageSetId(newLastModifiedMessageSetId, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4,
					newLastModifiedMessageSetId, newLastModifiedMessageSetId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return basicSetCreationMessageSetId(null, msgs);
				case 4:
					return basicSetLastModifiedMessageSetId(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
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

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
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

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatus(STATUS_EDEFAULT);
				return;
			case 1:
				setDescoped(DESCOPED_EDEFAULT);
				return;
			case 2:
				setId_deprecated(ID_DEPRECATED_EDEFAULT);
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

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return status != STATUS_EDEFAULT;
			case 1:
				return descoped != DESCOPED_EDEFAULT;
			case 2:
				return ID_DEPRECATED_EDEFAULT == null ? id_deprecated != null : !ID_DEPRECATED_EDEFAULT.equals(id_deprecated);
			case 3:
				return creationMessageSetId != null;
			case 4:
				return lastModifiedMessageSetId != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (status: ");
		result.append(status);
		result.append(", descoped: ");
		result.append(descoped);
		result.append(", id_deprecated: ");
		result.append(id_deprecated);
		result.append(')');
		return result.toString();
	}

} //MRBaseModelElementAuxiliaryInfoImpl
