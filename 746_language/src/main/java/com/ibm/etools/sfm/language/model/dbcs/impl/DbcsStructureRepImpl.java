package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>StructureRep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getAlternateDescription <em>Alternate Description</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getSchemaObject <em>Schema Object</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getChangeHistory <em>Change History</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getLogicalModelExtension <em>Logical Model Extension</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getSchemaRules <em>Schema Rules</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getMRBaseModelElementAuxiliaryInfo <em>MR Base Model Element Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getMessageSetDefaultRep <em>Message Set Default Rep</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsStructureRepImpl#getMessageSetDefaults <em>Message Set Defaults</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DbcsStructureRepImpl extends MRStructureRepImpl implements DbcsStructureRep {
	public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 "
		+ "(C) Copyright Acme Systems 2005, 2008 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Acme Systems.";

	protected DbcsStructureRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DbcsPackage.eINSTANCE.getDbcsStructureRep();
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DbcsPackage.DBCS_STRUCTURE_REP__EANNOTATIONS :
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DbcsPackage.DBCS_STRUCTURE_REP__EANNOTATIONS :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case DbcsPackage.DBCS_STRUCTURE_REP__ALTERNATE_DESCRIPTION :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case DbcsPackage.DBCS_STRUCTURE_REP__CHANGE_HISTORY :
					return basicSetChangeHistory(null, msgs);
				case DbcsPackage.DBCS_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION :
					return basicSetLogicalModelExtension(null, msgs);
				case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_RULES :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DbcsPackage.DBCS_STRUCTURE_REP__EANNOTATIONS :
				return getEAnnotations();
			case DbcsPackage.DBCS_STRUCTURE_REP__NAME :
				return getName();
			case DbcsPackage.DBCS_STRUCTURE_REP__DESCRIPTION :
				return getDescription();
			case DbcsPackage.DBCS_STRUCTURE_REP__ALTERNATE_DESCRIPTION :
				return getAlternateDescription();
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_OBJECT :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO :
				return getMRBaseAuxiliaryInfo();
			case DbcsPackage.DBCS_STRUCTURE_REP__CHANGE_HISTORY :
				return getChangeHistory();
			case DbcsPackage.DBCS_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION :
				return getLogicalModelExtension();
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_RULES :
				return getSchemaRules();
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO :
				return getMRBaseModelElementAuxiliaryInfo();
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP :
				return getMessageSetDefaultRep();
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULTS :
				if (resolve)
					return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DbcsPackage.DBCS_STRUCTURE_REP__EANNOTATIONS :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__NAME :
				setName((String) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__DESCRIPTION :
				setDescription((String) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__ALTERNATE_DESCRIPTION :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_OBJECT :
				setSchemaObject((XSDComponent) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__CHANGE_HISTORY :
				setChangeHistory((MRHistory) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_RULES :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP :
				setMessageSetDefaultRep((String) newValue);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULTS :
				setMessageSetDefaults((MRMessageSetRep) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DbcsPackage.DBCS_STRUCTURE_REP__EANNOTATIONS :
				getEAnnotations().clear();
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__NAME :
				setName(NAME_EDEFAULT);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__DESCRIPTION :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__ALTERNATE_DESCRIPTION :
				getAlternateDescription().clear();
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_OBJECT :
				setSchemaObject((XSDComponent) null);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__CHANGE_HISTORY :
				setChangeHistory((MRHistory) null);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_RULES :
				getSchemaRules().clear();
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP :
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULTS :
				setMessageSetDefaults((MRMessageSetRep) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DbcsPackage.DBCS_STRUCTURE_REP__EANNOTATIONS :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case DbcsPackage.DBCS_STRUCTURE_REP__NAME :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DbcsPackage.DBCS_STRUCTURE_REP__DESCRIPTION :
				return DESCRIPTION_EDEFAULT == null
					? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
			case DbcsPackage.DBCS_STRUCTURE_REP__ALTERNATE_DESCRIPTION :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_OBJECT :
				return schemaObject != null;
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO :
				return mrBaseAuxiliaryInfo != null;
			case DbcsPackage.DBCS_STRUCTURE_REP__CHANGE_HISTORY :
				return changeHistory != null;
			case DbcsPackage.DBCS_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION :
				return logicalModelExtension != null;
			case DbcsPackage.DBCS_STRUCTURE_REP__SCHEMA_RULES :
				return schemaRules != null && !schemaRules.isEmpty();
			case DbcsPackage.DBCS_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO :
				return mrBaseModelElementAuxiliaryInfo != null;
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP :
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null
					? messageSetDefaultRep != null
					: !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case DbcsPackage.DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULTS :
				return basicGetMessageSetDefaults() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // DbcsStructureRepImpl
