package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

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
 * This entity represents the fieldDesc. It is required to support the FieldDescImpl components of the terminal
 * model. 
 */
public class FieldDescImpl extends MRInclusionRepImpl implements FieldDesc {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default value of the '{@link #getFieldBiDi() <em>Field Bi Di</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldBiDi()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean FIELD_BI_DI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldBiDi() <em>Field Bi Di</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldBiDi()
	 * @generated
	 * @ordered
	 */
	protected Boolean fieldBiDi = FIELD_BI_DI_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldPosition() <em>Field Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldPosition()
	 * @generated
	 * @ordered
	 */
	protected static final Integer FIELD_POSITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldPosition() <em>Field Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldPosition()
	 * @generated
	 * @ordered
	 */
	protected Integer fieldPosition = FIELD_POSITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldHidden() <em>Field Hidden</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldHidden()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean FIELD_HIDDEN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldHidden() <em>Field Hidden</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldHidden()
	 * @generated
	 * @ordered
	 */
	protected Boolean fieldHidden = FIELD_HIDDEN_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldProtected() <em>Field Protected</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFieldProtected()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean FIELD_PROTECTED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldProtected() <em>Field Protected</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFieldProtected()
	 * @generated
	 * @ordered
	 */
	protected Boolean fieldProtected = FIELD_PROTECTED_EDEFAULT;

	/**
	 * The default constructor
	 * 
	 */
	protected FieldDescImpl() {
		super();
	}

	/**
	 * Returns the meta object for this class.
	 * 
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getFieldDesc();
	}

	/**
	 * Returns the field BiDi setting.
	 * 
	 */
	public Boolean getFieldBiDi() {
		return fieldBiDi;
	}

	/**
	 * Set value
	 * 
	 */
	public void setFieldBiDi(Boolean newFieldBiDi) {
		Boolean oldFieldBiDi = fieldBiDi;
		fieldBiDi = newFieldBiDi;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					12,
					oldFieldBiDi,
					fieldBiDi));
	}

	/**
	 * This value indicates the position in the field order, this field should be processed
	 * 
	 */
	public Integer getFieldPosition() {
		return fieldPosition;
	}

	/**
	 * Set value
	 * 
	 */
	public void setFieldPosition(Integer newFieldPosition) {
		Integer oldFieldPosition = fieldPosition;
		fieldPosition = newFieldPosition;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					13,
					oldFieldPosition,
					fieldPosition));
	}

	/**
	 * This indicates if a field is hidden from view
	 * @generated
	 */
	public Boolean getFieldHidden() {
		return fieldHidden;
	}

	/**
	 * Set value
	 * @generated
	 */
	public void setFieldHidden(Boolean newFieldHidden) {
		Boolean oldFieldHidden = fieldHidden;
		fieldHidden = newFieldHidden;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					14,
					oldFieldHidden,
					fieldHidden));
	}

	/**
	 * This indicates whether a field is protected.
	 * @generated
	 */
	public Boolean getFieldProtected() {
		return fieldProtected;
	}

	/**
	 * Set value
	 * @generated
	 */
	public void setFieldProtected(Boolean newFieldProtected) {
		Boolean oldFieldProtected = fieldProtected;
		fieldProtected = newFieldProtected;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					15,
					oldFieldProtected,
					fieldProtected));
	}

	/**
	 * @generated NOT
	 * @ssd_shield off
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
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
	 * @override
	 * @ssd_shield off
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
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
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @override
	 * @ssd_shield off
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				return getMessageSetDefaultRep();
			case 11 :
				if (resolve)
					return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
			case 12 :
				return getFieldBiDi();
			case 13 :
				return getFieldPosition();
			case 14 :
				return getFieldHidden();
			case 15 :
				return getFieldProtected();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @override
	 * @ssd_shield off
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				setMessageSetDefaultRep((String) newValue);
				return;
			case 11 :
				setMessageSetDefaults((MRMessageSetRep) newValue);
				return;
			case 12 :
				setFieldBiDi((Boolean) newValue);
				return;
			case 13 :
				setFieldPosition((Integer) newValue);
				return;
			case 14 :
				setFieldHidden((Boolean) newValue);
				return;
			case 15 :
				setFieldProtected((Boolean) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @override
	 * @ssd_shield off
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11 :
				setMessageSetDefaults((MRMessageSetRep) null);
				return;
			case 12 :
				setFieldBiDi(FIELD_BI_DI_EDEFAULT);
				return;
			case 13 :
				setFieldPosition(FIELD_POSITION_EDEFAULT);
				return;
			case 14 :
				setFieldHidden(FIELD_HIDDEN_EDEFAULT);
				return;
			case 15 :
				setFieldProtected(FIELD_PROTECTED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @override
	 * @ssd_shield off
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null
					? messageSetDefaultRep != null
					: !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11 :
				return basicGetMessageSetDefaults() != null;
			case 12 :
				return FIELD_BI_DI_EDEFAULT == null ? fieldBiDi != null : !FIELD_BI_DI_EDEFAULT.equals(fieldBiDi);
			case 13 :
				return FIELD_POSITION_EDEFAULT == null
					? fieldPosition != null
					: !FIELD_POSITION_EDEFAULT.equals(fieldPosition);
			case 14 :
				return FIELD_HIDDEN_EDEFAULT == null
					? fieldHidden != null
					: !FIELD_HIDDEN_EDEFAULT.equals(fieldHidden);
			case 15 :
				return FIELD_PROTECTED_EDEFAULT == null
					? fieldProtected != null
					: !FIELD_PROTECTED_EDEFAULT.equals(fieldProtected);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated NOT
	 * @override
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldBiDi: ");
		result.append(fieldBiDi);
		result.append(", fieldPosition: ");
		result.append(fieldPosition);
		result.append(", fieldHidden: ");
		result.append(fieldHidden);
		result.append(", fieldProtected: ");
		result.append(fieldProtected);
		result.append(')');
		return result.toString();
	}

	/**
	 * Useful for comparing resources
	 * @generated NOT
	 */
	public boolean equals(Object other) {
		if (other == this)
			return true;

		boolean equalSoFar = false;

		if (other instanceof FieldDesc)
		{
			equalSoFar = true;
			FieldDesc fd = (FieldDesc) other;
			equalSoFar &=
				fd.getFieldBiDi() != null ? fd.getFieldBiDi().equals(fieldBiDi) : fieldBiDi == null;
			equalSoFar &=
				fd.getFieldHidden() != null
					? fd.getFieldHidden().equals(fieldHidden)
					: fieldHidden == null;
			equalSoFar &=
				fd.getFieldPosition() != null
					? fd.getFieldPosition().equals(fieldPosition)
					: fieldPosition == null;
			equalSoFar &=
				fd.getFieldProtected() != null
					? fd.getFieldProtected().equals(fieldProtected)
					: fieldProtected == null;
		}
		return equalSoFar;
	}

	/**
	 * Cached hash code, computed on the first call to hashCode().
	 * @generated NOT
	 */
	protected int hashCode = 0;

	/**
	 * @generated NOT
	 */
	public int hashCode() {
		int code = hashCode;
		if (code == 0)
		{

			// Start value for all subclasses

			// add the hashcode for this object
			code +=
				(fieldBiDi == null ? 0 : fieldBiDi.hashCode())
					+ (fieldHidden == null ? 0 : fieldHidden.hashCode())
					+ (fieldPosition == null ? 0 : fieldPosition.hashCode())
					+ (fieldProtected == null ? 0 : fieldProtected.hashCode());

			// end value for all subclasses
			hashCode = code;
		}
		return code;
	}
} // FieldDescImpl
