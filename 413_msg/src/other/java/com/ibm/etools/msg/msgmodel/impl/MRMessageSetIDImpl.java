package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRMessageSetID;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class MRMessageSetIDImpl extends ENamedElementImpl implements
		MRMessageSetID {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getRepositoryId() <em>Repository Id</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getRepositoryId()
	 * @generated NOT
	 * @ordered
	 */
	protected static final Integer REPOSITORY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepositoryId() <em>Repository Id</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getRepositoryId()
	 * @generated NOT
	 * @ordered
	 */
	protected Integer repositoryId = REPOSITORY_ID_EDEFAULT;

	/**
	 * This is true if the Repository Id attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 * @ordered
	 */
	protected boolean repositoryIdESet = false;

	/**
	 * The default value of the '{@link #getMessageSetId() <em>Message Set Id</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getMessageSetId()
	 * @generated NOT
	 * @ordered
	 */
	protected static final short MESSAGE_SET_ID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMessageSetId() <em>Message Set Id</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getMessageSetId()
	 * @generated NOT
	 * @ordered
	 */
	protected short messageSetId = MESSAGE_SET_ID_EDEFAULT;

	/**
	 * This is true if the Message Set Id attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 * @ordered
	 */
	protected boolean messageSetIdESet = false;

	/**
	 * The default value of the '{@link #getLevel() <em>Level</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getLevel()
	 * @generated NOT
	 * @ordered
	 */
	protected static final short LEVEL_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getLevel() <em>Level</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getLevel()
	 * @generated NOT
	 * @ordered
	 */
	protected short level = LEVEL_EDEFAULT;

	/**
	 * This is true if the Level attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 * @ordered
	 */
	protected boolean levelESet = false;

	/**
	 * <!-- begin-user-doc --> Default constructor <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	protected MRMessageSetIDImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMessageSetID();
	}

	/**
	 * Returns the value of the '<em><b>Repository Id</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Repository Id</em>' attribute.
	 * @see #setRepositoryId(Integer)
	 * @see #unsetRepositoryId()
	 * @see #isSetRepositoryId()
	 * @generated NOT
	 */
	public Integer getRepositoryId() {
		return repositoryId;
	}

	/**
	 * Sets the value of the '{@link MRMessageSetID#getRepositoryId() <em>Repository Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newRepositoryId the new value of the '<em>Repository Id</em>' attribute.
	 * @see #isSetRepositoryId()
	 * @see #unsetRepositoryId()
	 * @see #getRepositoryId()
	 * @generated NOT
	 */
	public void setRepositoryId(Integer newRepositoryId) {
		Integer oldRepositoryId = repositoryId;
		repositoryId = newRepositoryId;
		boolean oldRepositoryIdESet = repositoryIdESet;
		repositoryIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRepositoryId, repositoryId, !oldRepositoryIdESet));
	}

	/**
	 * Unsets the value of the '{@link MRMessageSetID#getRepositoryId() <em>Repository Id</em>}' attribute. <!--
	 * begin-user-doc --> Unsets the value of the '<em><b>Repository Id</b></em>' attribute. <!-- end-user-doc -->
	 * 
	 * @see #setRepositoryId(Integer)
	 * @see #isSetRepositoryId()
	 * @see #getRepositoryId()
	 * @generated NOT
	 */
	public void unsetRepositoryId() {
		Integer oldRepositoryId = repositoryId;
		boolean oldRepositoryIdESet = repositoryIdESet;
		repositoryId = REPOSITORY_ID_EDEFAULT;
		repositoryIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldRepositoryId, REPOSITORY_ID_EDEFAULT, oldRepositoryIdESet));
	}

	/**
	 * Returns whether the value of the '{@link MRMessageSetID#getRepositoryId() <em>Repository Id</em>}' attribute is
	 * set. <!-- begin-user-doc --> Returns whether the value of the '<em><b>Repository Id</b></em>' attribute is set. <!--
	 * end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Repository Id</em>' attribute is set.
	 * @see #unsetRepositoryId()
	 * @see #getRepositoryId()
	 * @see #setRepositoryId(Integer)
	 * @generated NOT
	 */
	public boolean isSetRepositoryId() {
		return repositoryIdESet;
	}

	/**
	 * Returns the value of the '<em><b>Message Set Id</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Message Set Id</em>' attribute.
	 * @see #setMessageSetId(short)
	 * @see #unsetMessageSetId()
	 * @see #isSetMessageSetId()
	 * @generated NOT
	 */
	public short getMessageSetId() {
		return messageSetId;
	}

	/**
	 * Sets the value of the '{@link MRMessageSetID#getMessageSetId() <em>Message Set Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newMessageSetId the new value of the '<em>Message Set Id</em>' attribute.
	 * @see #isSetMessageSetId()
	 * @see #unsetMessageSetId()
	 * @see #getMessageSetId()
	 * @generated NOT
	 */
	public void setMessageSetId(short newMessageSetId) {
		short oldMessageSetId = messageSetId;
		messageSetId = newMessageSetId;
		boolean oldMessageSetIdESet = messageSetIdESet;
		messageSetIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessageSetId, messageSetId, !oldMessageSetIdESet));
	}

	/**
	 * Unsets the value of the '{@link MRMessageSetID#getMessageSetId() <em>Message Set Id</em>}' attribute. <!--
	 * begin-user-doc --> Unsets the value of the '<em><b>Message Set Id</b></em>' attribute. <!-- end-user-doc -->
	 * 
	 * @see #setMessageSetId(short)
	 * @see #isSetMessageSetId()
	 * @see #getMessageSetId()
	 * @generated NOT
	 */
	public void unsetMessageSetId() {
		short oldMessageSetId = messageSetId;
		boolean oldMessageSetIdESet = messageSetIdESet;
		messageSetId = MESSAGE_SET_ID_EDEFAULT;
		messageSetIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldMessageSetId, MESSAGE_SET_ID_EDEFAULT, oldMessageSetIdESet));
	}

	/**
	 * Returns whether the value of the '{@link MRMessageSetID#getMessageSetId() <em>Message Set Id</em>}' attribute is
	 * set. <!-- begin-user-doc --> Returns whether the value of the '<em><b>Message Set Id</b></em>' attribute is set.
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Message Set Id</em>' attribute is set.
	 * @see #unsetMessageSetId()
	 * @see #getMessageSetId()
	 * @see #setMessageSetId(short)
	 * @generated NOT
	 */
	public boolean isSetMessageSetId() {
		return messageSetIdESet;
	}

	/**
	 * Returns the value of the '<em><b>Level</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Level</em>' attribute.
	 * @see #setLevel(short)
	 * @see #unsetLevel()
	 * @see #isSetLevel()
	 * @generated NOT
	 */
	public short getLevel() {
		return level;
	}

	/**
	 * Sets the value of the '{@link MRMessageSetID#getLevel() <em>Level</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param newLevel the new value of the '<em>Level</em>' attribute.
	 * @see #isSetLevel()
	 * @see #unsetLevel()
	 * @see #getLevel()
	 * @generated NOT
	 */
	public void setLevel(short newLevel) {
		short oldLevel = level;
		level = newLevel;
		boolean oldLevelESet = levelESet;
		levelESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLevel, level, !oldLevelESet));
	}

	/**
	 * Unsets the value of the '{@link MRMessageSetID#getLevel() <em>Level</em>}' attribute. <!-- begin-user-doc -->
	 * Unsets the value of the '<em><b>Level</b></em>' attribute. <!-- end-user-doc -->
	 * 
	 * @see #setLevel(short)
	 * @see #isSetLevel()
	 * @see #getLevel()
	 * @generated NOT
	 */
	public void unsetLevel() {
		short oldLevel = level;
		boolean oldLevelESet = levelESet;
		level = LEVEL_EDEFAULT;
		levelESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldLevel, LEVEL_EDEFAULT, oldLevelESet));
	}

	/**
	 * Returns whether the value of the '{@link MRMessageSetID#getLevel() <em>Level</em>}' attribute is set. <!--
	 * begin-user-doc --> Returns whether the value of the '<em><b>Level</b></em>' attribute is set. <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Level</em>' attribute is set.
	 * @see #unsetLevel()
	 * @see #getLevel()
	 * @see #setLevel(short)
	 * @generated NOT
	 */
	public boolean isSetLevel() {
		return levelESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// feature IDs: 0 eAnnotations, 1 name, 2 repositoryId, 3 messageSetId, 4 level
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getRepositoryId();
			case 3 :
				return new Short(getMessageSetId());
			case 4 :
				return new Short(getLevel());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setRepositoryId((Integer) newValue);
				return;
			case 3 :
				setMessageSetId(((Short) newValue).shortValue());
				return;
			case 4 :
				setLevel(((Short) newValue).shortValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				unsetRepositoryId();
				return;
			case 3 :
				unsetMessageSetId();
				return;
			case 4 :
				unsetLevel();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? super.name != null : !NAME_EDEFAULT.equals(super.name);
			case 2 :
				return isSetRepositoryId();
			case 3 :
				return isSetMessageSetId();
			case 4 :
				return isSetLevel();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (repositoryId: "); //$NON-NLS-1$
		if (repositoryIdESet)
			result.append(repositoryId);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", messageSetId: "); //$NON-NLS-1$
		if (messageSetIdESet)
			result.append(messageSetId);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", level: "); //$NON-NLS-1$
		if (levelESet)
			result.append(level);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //MRMessageSetIDImpl
