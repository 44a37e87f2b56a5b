/*
 * Provides the EMF implementation of MR Local Attribute, extending MRBaseAttributeImpl with one
 * extra containment list of MR Inclusion Rep objects held as feature 11. The list is created
 * lazily by getMRInclusionRep. The reflective methods eGet, eSet, eUnset and eIsSet switch over
 * IDs 0 to 11 and pass unknown IDs to the dynamic fallbacks. The same list is also feature 1 of
 * MRBaseInclude, and the two ID-mapping methods at the end translate between that numbering and
 * this class's, so code that addresses the feature through MRBaseInclude reaches this list.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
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
 * An implementation of the model object '<em><b>MR Local Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRLocalAttributeImpl#getMRInclusionRep
 * <em>MR Inclusion Rep</em>}</li>
 * </ul>
 * </p>
 */
public class MRLocalAttributeImpl extends MRBaseAttributeImpl implements MRLocalAttribute {
	/**
	 * The cached containment list of '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}'
	 * objects, created on first access.
	 */
	protected EList mrInclusionRep = null;

	protected MRLocalAttributeImpl() {
		super();
	}

	/**
	 * Returns the metaclass whose feature list fixes the IDs 0 to 11 that the switches below use.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRLocalAttribute();
	}

	public EList getMRInclusionRep() {
		// Created on first access with this object as owner and feature ID 11. Adding an element
		// therefore makes this attribute its container, and removing it from the other side
		// arrives through eInverseRemove case 11.
		if (mrInclusionRep == null) {
			mrInclusionRep = new EObjectContainmentEList(MRInclusionRep.class, this, 11);
		}
		return mrInclusionRep;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are this object's own features; a negative ID means otherEnd is
		// becoming this object's container. Only the annotations list gets an inverse add here,
		// and other IDs go to the dynamic fallback.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Leaves any current container first and chains that removal's notifications, because an
		// object can have only one container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				// Lists, including the inherited attribute rep list (10) and the inclusion rep
				// list (11), drop the element with basicRemove, while single containment
				// references 5, 6, 7 and 9 are set to null; no inverse call goes back to otherEnd,
				// which started the removal.
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 10:
					return ((InternalEList)getMRAttributeRep()).basicRemove(otherEnd, msgs);
				case 11:
					return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The container is releasing this object, so its container pointer is cleared.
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
				// resolve decides whether a proxy schema object gets resolved or the stored
				// reference is returned as is.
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
				return getMRAttributeRep();
			case 11:
				// Going through the getter creates the inclusion rep list if it does not exist
				// yet, so a reflective read of feature 11 returns a list, not null.
				return getMRInclusionRep();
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
				// List features are replaced: cleared first, then filled from newValue, which must
				// be a Collection; if the cast or addAll fails, the list is left empty.
				getMRAttributeRep().clear();
				getMRAttributeRep().addAll((Collection)newValue);
				return;
			case 11:
				// For example, setting feature 11 to a collection of two inclusion reps leaves
				// exactly those two in the list, each now contained by this attribute.
				getMRInclusionRep().clear();
				getMRInclusionRep().addAll((Collection)newValue);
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
				getMRAttributeRep().clear();
				return;
			case 11:
				// Empties the list but keeps the list object, so eIsSet on feature 11 then returns
				// false.
				getMRInclusionRep().clear();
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
				return mrAttributeRep != null && !mrAttributeRep.isEmpty();
			case 11:
				// Reads the field rather than the getter so that the check does not create an
				// empty list; both null and empty count as unset.
				return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps this class's feature ID to the ID of the same feature in MRBaseInclude: 11 gives 1, and
	 * every other ID gives -1 because it is not an MRBaseInclude feature. Other base classes are
	 * left to the superclass.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (derivedFeatureID) {
				case 11:
					return 1;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Works in the opposite direction: for MRBaseInclude, base ID 1 becomes 11. So eInverseRemove
	 * called with featureID 1 and baseClass MRBaseInclude lands in case 11 above, and any other
	 * base ID gives -1.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (baseFeatureID) {
				case 1:
					return 11;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //MRLocalAttributeImpl
