/*
 * Extends the model element with a lazily created containment list of inclusion reps under feature
 * ID 10. The reflective accessors send ID 10 to that list, and IDs 0 to 9 behave as in
 * MRBaseModelElementImpl. Two mapping methods translate between ID 10 and feature 1 of the
 * MRBaseInclude interface, so calls that name the feature through that interface reach the same
 * list. The interface and the list's element type are loaded by name on first use and cached in
 * static fields.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseRef;
import com.ibm.etools.msg.coremodel.MRHistory;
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
 * Each switch here repeats every parent case instead of delegating to super, so a feature added to
 * the parent must also be added to these switches.
 */
public abstract class MRBaseRefImpl extends MRBaseModelElementImpl implements MRBaseRef {
	/**
	 * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment
	 * reference list.
	 */
	protected EList mrInclusionRep = null;

	protected MRBaseRefImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRBaseRef();
	}

	/**
	 * Same lazy pattern as getSchemaRules. The list is created on first call with feature ID 10,
	 * and its element type is resolved once into inclusionRepClass, failing with
	 * NoClassDefFoundError if it cannot be loaded.
	 */
	public EList getMRInclusionRep() {
		if (mrInclusionRep == null) {
			if (inclusionRepClass == null) {
				try {
					inclusionRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRInclusionRep");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			mrInclusionRep = new EObjectContainmentEList(inclusionRepClass, this, 10);
		}
		return mrInclusionRep;
	}

	/**
	 * Same logic as in MRBaseModelElementImpl: only annotations and this object's own container
	 * link are handled.
	 */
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

	/**
	 * Adds case 10, so an inclusion rep taken from this element is dropped from the list. A call
	 * made with feature 1 and baseClass MRBaseInclude also lands here, because
	 * eDerivedStructuralFeatureID maps it to 10.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 6:
				return basicSetChangeHistory(null, msgs);
			case 7:
				return basicSetLogicalModelExtension(null, msgs);
			case 8:
				return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			case 10:
				return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Case 10 returns the live inclusion rep list, creating it if needed.
	 */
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
			return getMRInclusionRep();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Case 10 clears the inclusion rep list and then adds each item of newValue, which must be a
	 * Collection.
	 */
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
			getMRInclusionRep().clear();
			getMRInclusionRep().addAll((Collection)newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * Case 10 empties the inclusion rep list rather than discarding it.
	 */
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
			setSchemaObject(null);
			return;
		case 5:
			setMRBaseAuxiliaryInfo(null);
			return;
		case 6:
			setChangeHistory(null);
			return;
		case 7:
			setLogicalModelExtension(null);
			return;
		case 8:
			getSchemaRules().clear();
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo(null);
			return;
		case 10:
			getMRInclusionRep().clear();
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * Case 10 reads the field, so an untouched list reports unset without being created.
	 */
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
			return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * Inverse of eDerivedStructuralFeatureID. For MRBaseInclude, this class's ID 10 becomes that
	 * interface's feature 1, and any other ID gives -1, meaning the interface has no such feature.
	 * Other base classes go to the superclass mapping.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// The interface is loaded by name only when first needed; a missing class surfaces as
		// NoClassDefFoundError.
		if (mrBaseIncludeClass == null) {
			try {
				mrBaseIncludeClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseInclude");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Compared by identity, so baseClass must be the same Class object that the name lookup
		// returned.
		if (baseClass == mrBaseIncludeClass) {
			switch (derivedFeatureID) {
			case 10:
				return 1;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps a feature ID numbered within baseClass to this class's numbering. Example: (1,
	 * MRBaseInclude) returns 10, so eInverseRemove reaches the inclusion rep list. With (0,
	 * MRBaseInclude) it returns -1, which matches no case, so the call falls to the dynamic
	 * handler.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (mrBaseIncludeClass == null) {
			try {
				mrBaseIncludeClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseInclude");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		if (baseClass == mrBaseIncludeClass) {
			switch (baseFeatureID) {
			case 1:
				return 10;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}
	
	/** Lazily loaded element type of the inclusion rep list. */
	static Class inclusionRepClass;
	/** Lazily loaded MRBaseInclude interface, used to map its feature IDs. */
	static Class mrBaseIncludeClass;
}
