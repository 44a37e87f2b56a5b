package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Local Group</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRLocalGroupImpl#getMRInclusionRep <em>MR Inclusion Rep</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRLocalGroupImpl extends MRBaseStructureImpl implements MRLocalGroup {

	/**
	 * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMRInclusionRep()
	 * @generated
	 * @ordered
	 */
	protected EList mrInclusionRep = null;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * <!-- begin-user-doc -->
	 * Constructor for the class
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRLocalGroupImpl() {
		super();
	}

	// end of constructor

	// -------------------------------------------------------------------------
	// Instance methods
	// -------------------------------------------------------------------------

	/**
	 * <!-- begin-user-doc -->
	 * Returns this object's static EClass
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRLocalGroup();
	}

	// end of method eStaticClass()

	/**
	 * <!-- begin-user-doc -->
	 * getter for '<em>MR Inclusion Rep</em>' containment reference list.
	 * @see com.ibm.etools.msg.coremodel.MRLocalGroup#getMRInclusionRep()
	 * @return the value of '<em>MR Inclusion Rep</em>' containment reference list.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getMRInclusionRep() {
		if (mrInclusionRep == null) {
			mrInclusionRep = new EObjectContainmentEList(MRInclusionRep.class, this,
					14);
		}
		return mrInclusionRep;
	}

	// end of getter(s) for 'MR Inclusion Rep' containment reference list

	/**
	 * <!-- begin-user-doc -->
	 * Handles a notification of a change to a containment or inverse feature.
	 * @return the resulting notification chain.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	// end of method eInverseAdd(InternalEObject, int, Class, NotificationChain)

	/**
	 * <!-- begin-user-doc -->
	 * Handles a notification of a change to a containment or inverse feature.
	 * @return the resulting notification chain.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 6:
				return basicSetChangeHistory(null, msgs);
			case 7:
				return basicSetLogicalModelExtension(null, msgs);
			case 8:
				return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			case 12:
				return ((InternalEList) getMRStructureRep()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList) getMultiElemRules()).basicRemove(otherEnd, msgs);
			case 14:
				return ((InternalEList) getMRInclusionRep()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	// end of method eInverseRemove(InternalEObject, int, Class,
	// NotificationChain)

	/**
	 * <!-- begin-user-doc -->
	 * Gets the value of the specified feature.
	 * @return the value of the '<code>feature</code>'.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getEAnnotations();
		case 1:
			return getName();
		case 2:
			return getDescription();
		case 3:
			return getAlternateDescription();
		case 4:
			if (resolve)
				return getSchemaObject();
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
			return getContent();
		case 11:
			return getComposition();
		case 12:
			return getMRStructureRep();
		case 13:
			return getMultiElemRules();
		case 14:
			return getMRInclusionRep();
		}
		return eDynamicGet(feature, resolve);
	}

	// end of method eGet(EStructuralFeature, boolean)

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the specified feature.
	 * @generated
	 */
	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			getAlternateDescription().clear();
			getAlternateDescription().addAll((Collection) newValue);
			return;
		case 4:
			setSchemaObject((XSDComponent) newValue);
			return;
		case 5:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
			return;
		case 6:
			setChangeHistory((MRHistory) newValue);
			return;
		case 7:
			setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
			return;
		case 8:
			getSchemaRules().clear();
			getSchemaRules().addAll((Collection) newValue);
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
			return;
		case 10:
			setContent((MRContentKind) newValue);
			return;
		case 11:
			setComposition((MRCompositionKind) newValue);
			return;
		case 12:
			getMRStructureRep().clear();
			getMRStructureRep().addAll((Collection) newValue);
			return;
		case 13:
			getMultiElemRules().clear();
			getMultiElemRules().addAll((Collection) newValue);
			return;
		case 14:
			getMRInclusionRep().clear();
			getMRInclusionRep().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(feature, newValue);
	}

	// end of method eSet(EStructuralFeature, Object)

	/**
	 * <!-- begin-user-doc -->
	 * Unsets the value of the specified feature.
	 * @generated
	 */
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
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
			setSchemaObject((XSDComponent) null);
			return;
		case 5:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
			return;
		case 6:
			setChangeHistory((MRHistory) null);
			return;
		case 7:
			setLogicalModelExtension((MRBaseLogicalModelextension) null);
			return;
		case 8:
			getSchemaRules().clear();
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
			return;
		case 10:
			setContent(CONTENT_EDEFAULT);
			return;
		case 11:
			unsetComposition();
			return;
		case 12:
			getMRStructureRep().clear();
			return;
		case 13:
			getMultiElemRules().clear();
			return;
		case 14:
			getMRInclusionRep().clear();
			return;
		}
		eDynamicUnset(feature);
	}

	// end of method eUnset(EStructuralFeature)

	/**
	 * <!-- begin-user-doc -->
	 * Returns whether the value of the specified feature is set.
	 * @return whether the value of the '<code>feature</code>' is set.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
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
			return content != CONTENT_EDEFAULT;
		case 11:
			return isSetComposition();
		case 12:
			return mrStructureRep != null && !mrStructureRep.isEmpty();
		case 13:
			return multiElemRules != null && !multiElemRules.isEmpty();
		case 14:
			return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(feature);
	}

	// end of method eIsSet(EStructuralFeature)

	/**
	 * <!-- begin-user-doc -->
	 * Extends the superclass' implementation.
	 * @return the base structural feature id.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (derivedFeatureID) {
			// local MR Inclusion Rep maps to the include's feature 1
			case 14:
				return 1;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	// end of method eBaseStructuralFeatureID(int, Class)

	/**
	 * <!-- begin-user-doc -->
	 * Extends the superclass' implementation.
	 * @return the derived structural feature id.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (baseFeatureID) {
			// the include's MR Inclusion Rep maps to local feature 14
			case 1:
				return 14;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	// end of method eDerivedStructuralFeatureID(int, Class)

}
// end of class MRLocalGroupImpl
