package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class MRMessageCategoryImpl extends MRBaseModelElementImpl implements MRMessageCategory {
	/**
	 * The default value of the '{@link #getMessageCategory() <em>Message Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageCategory()
	 * @generated
	 * @ordered
	 */
	protected static final MRMessageCategoryKind MESSAGE_CATEGORY_EDEFAULT = MRMessageCategoryKind.WSDL_LITERAL;

	/**
	 * The cached value of the '{@link #getMessageCategory() <em>Message Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageCategory()
	 * @generated
	 * @ordered
	 */
	protected MRMessageCategoryKind messageCategory = MESSAGE_CATEGORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCategoryUsage() <em>Category Usage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategoryUsage()
	 * @generated
	 * @ordered
	 */
	protected static final MRMessageCategoryUsageKind CATEGORY_USAGE_EDEFAULT = MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL;

	/**
	 * The cached value of the '{@link #getCategoryUsage() <em>Category Usage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategoryUsage()
	 * @generated
	 * @ordered
	 */
	protected MRMessageCategoryUsageKind categoryUsage = CATEGORY_USAGE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMRMessageCategoryMember() <em>MR Message Category Member</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMRMessageCategoryMember()
	 * @generated NOT
	 */
	protected EList mrMessageCategoryMember = null;

	protected MRMessageCategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMessageCategory();
	}

	public MRMessageCategoryKind getMessageCategory() {
		return messageCategory;
	}

	public void setMessageCategory(MRMessageCategoryKind newMessageCategory) {
		MRMessageCategoryKind oldMessageCategory = messageCategory;
		messageCategory = newMessageCategory == null ? MESSAGE_CATEGORY_EDEFAULT : newMessageCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMessageCategory, messageCategory));
	}

	public MRMessageCategoryUsageKind getCategoryUsage() {
		return categoryUsage;
	}

	public void setCategoryUsage(MRMessageCategoryUsageKind newCategoryUsage) {
		MRMessageCategoryUsageKind oldCategoryUsage = categoryUsage;
		categoryUsage = newCategoryUsage == null ? CATEGORY_USAGE_EDEFAULT : newCategoryUsage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldCategoryUsage, categoryUsage));
	}

	public EList getMRMessageCategoryMember() {
		if (mrMessageCategoryMember == null) {
			mrMessageCategoryMember = new EObjectContainmentEList(MRMessageCategoryMember.class, this, 12);
		}
		return mrMessageCategoryMember;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6 :
					return basicSetChangeHistory(null, msgs);
				case 7 :
					return basicSetLogicalModelExtension(null, msgs);
				case 8 :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 12 :
					return ((InternalEList) getMRMessageCategoryMember()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5 :
				return getMRBaseAuxiliaryInfo();
			case 6 :
				return getChangeHistory();
			case 7 :
				return getLogicalModelExtension();
			case 8 :
				return getSchemaRules();
			case 9 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 10 :
				return getMessageCategory();
			case 11 :
				return getCategoryUsage();
			case 12 :
				return getMRMessageCategoryMember();
			default :
				return eDynamicGet(eFeature, resolve);
		}
	}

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
				setDescription((String) newValue);
				return;
			case 3 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 8 :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 10 :
				setMessageCategory((MRMessageCategoryKind) newValue);
				return;
			case 11 :
				setCategoryUsage((MRMessageCategoryUsageKind) newValue);
				return;
			case 12 :
				getMRMessageCategoryMember().clear();
				getMRMessageCategoryMember().addAll((Collection) newValue);
				return;
			default :
				eDynamicSet(eFeature, newValue);
				return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setSchemaObject((XSDComponent) null);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6 :
				setChangeHistory((MRHistory) null);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8 :
				getSchemaRules().clear();
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 10 :
				setMessageCategory(MESSAGE_CATEGORY_EDEFAULT);
				return;
			case 11 :
				setCategoryUsage(CATEGORY_USAGE_EDEFAULT);
				return;
			case 12 :
				getMRMessageCategoryMember().clear();
				return;
			default :
				eDynamicUnset(eFeature);
				return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return schemaObject != null;
			case 5 :
				return mrBaseAuxiliaryInfo != null;
			case 6 :
				return changeHistory != null;
			case 7 :
				return logicalModelExtension != null;
			case 8 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 9 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10 :
				return messageCategory != MESSAGE_CATEGORY_EDEFAULT;
			case 11 :
				return categoryUsage != CATEGORY_USAGE_EDEFAULT;
			case 12 :
				return mrMessageCategoryMember != null && !mrMessageCategoryMember.isEmpty();
			default :
				return eDynamicIsSet(eFeature);
		}
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageCategory: ");
		result.append(messageCategory);
		result.append(", categoryUsage: ");
		result.append(categoryUsage);
		result.append(')');
		return result.toString();
	}

} //MRMessageCategoryImpl
