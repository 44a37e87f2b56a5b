/*
 * Maps EMF's reflective calls onto the typed accessors of an abstract message-set element with ten
 * features, ids 0 to 9, whose fields are inherited. eGet, eSet, eUnset and eIsSet switch on the id
 * returned by eDerivedStructuralFeatureID and pass any unknown id to the dynamic-feature handlers.
 * eInverseAdd and eInverseRemove keep containment links consistent when the EMF runtime changes
 * the other end, threading notifications through msgs.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * MRMessageSetLanguageBindingImpl extends this class and repeats these switches with the same ids,
 * so the ids here and there must stay in step.
 */
public abstract class MRMessageSetRepImpl extends MRBaseModelElementImpl implements MRMessageSetRep{
	protected MRMessageSetRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the EClass that eDerivedStructuralFeatureID uses to turn a feature into the ids
		// below.
		return MSGCoreModelPackage.eINSTANCE.getMRMessageSetRep();
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Only eAnnotations (0) is handled for an inverse add. Every other non-negative id is
			// passed to eDynamicInverseAdd.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {

				case 0:
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// When moving into a new container, the object leaves its old one first, so it never has
		// two containers.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The annotation, alternateDescription and schemaRules lists remove otherEnd
					// without firing the inverse again.
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 9:
					// Single containments (ids 5, 6, 7 and 9) are detached by a basicSet to null
					// rather than through the public setter.
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id clears the container link instead of replacing it.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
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
				// The resolve flag decides whether a schemaObject proxy is resolved or returned as
				// stored.
				if (resolve) {
					return getSchemaObject();
				}
				return basicGetSchemaObject();
			case 9 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 6 :
				return getChangeHistory();
			case 7 :
				return getLogicalModelExtension();
			case 8 :
				return getSchemaRules();
			case 5 :
				return getMRBaseAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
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
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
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
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				// Unset restores the string defaults, sets single references to null and empties
				// the lists.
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
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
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
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Lists are read through their fields, not their getters, so checking an unused
				// feature does not create an empty list. A null list and an empty list both report
				// unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return schemaObject != null;
			case 9 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 6 :
				return changeHistory != null;
			case 7 :
				return logicalModelExtension != null;
			case 8 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 5 :
				return mrBaseAuxiliaryInfo != null;
		}
		// Ids not listed belong to dynamic features.
		return eDynamicIsSet(eFeature);
	}

} //MRMessageSetRepImpl
