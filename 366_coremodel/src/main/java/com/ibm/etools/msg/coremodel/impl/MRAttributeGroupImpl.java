/*
 * Reflective EMF implementation of the attribute-group model object. It declares no fields of its
 * own: each feature, ID 0 to 9, is inherited from MRBaseModelElementImpl. eGet, eSet, eUnset and
 * eIsSet map a feature to an ID through eDerivedStructuralFeatureID, then dispatch to the
 * inherited accessors. The inverse add/remove methods do the same for bidirectional and
 * containment links, and unknown IDs go to the dynamic handlers.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class MRAttributeGroupImpl extends MRBaseModelElementImpl implements MRAttributeGroup
{

	/**
	 * Protected, so only subclasses or classes in this package can construct one directly.
	 */
	protected MRAttributeGroupImpl()
	{
		super();
	}

	/**
	 * Supplies the metaclass whose feature numbering the switch statements below depend on; IDs 0
	 * to 9 must stay aligned with it.
	 */
	protected EClass eStaticClass()
	{
		return MSGCoreModelPackage.eINSTANCE.getMRAttributeGroup();
	}

	/**
	 * Handles the other end of a bidirectional link being attached. Among the switched IDs, only
	 * eAnnotations needs an inverse add here.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0 : // eAnnotations
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object is being placed in a new container. It is detached from
		// any current container first, so it never has two parents.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Handles the other end being detached. List features drop otherEnd, and single-valued
	 * containments are cleared through their basicSet methods, which add notifications to msgs
	 * rather than firing them separately.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0 : // eAnnotations
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 : // alternateDescription
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5 : // mrBaseAuxiliaryInfo
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6 : // changeHistory
					return basicSetChangeHistory(null, msgs);
				case 7 : // logicalModelExtension
					return basicSetLogicalModelExtension(null, msgs);
				case 8 : // schemaRules
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9 : // mrBaseModelElementAuxiliaryInfo
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container itself is releasing this object, so the container link
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The ID is derived from the feature, so a feature redefined by a subclass still reaches
		// the matching case.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // eAnnotations
				return getEAnnotations();
			case 1 : // name
				return getName();
			case 2 : // description
				return getDescription();
			case 3 : // alternateDescription
				return getAlternateDescription();
			case 4 : // schemaObject
				// schemaObject is the only reference here with a resolve choice. Passing false
				// returns the stored value without resolving it.
				if (resolve) return getSchemaObject();
				return basicGetSchemaObject();
			case 5 : // mrBaseAuxiliaryInfo
				return getMRBaseAuxiliaryInfo();
			case 6 : // changeHistory
				return getChangeHistory();
			case 7 : // logicalModelExtension
				return getLogicalModelExtension();
			case 8 : // schemaRules
				return getSchemaRules();
			case 9 : // mrBaseModelElementAuxiliaryInfo
				return getMRBaseModelElementAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Many-valued features are replaced wholesale by clearing and then adding all, so newValue
	 * must be a Collection for IDs 0, 3 and 8.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // eAnnotations
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 : // name
				setName((String) newValue);
				return;
			case 2 : // description
				setDescription((String) newValue);
				return;
			case 3 : // alternateDescription
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 : // schemaObject
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5 : // mrBaseAuxiliaryInfo
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6 : // changeHistory
				setChangeHistory((MRHistory) newValue);
				return;
			case 7 : // logicalModelExtension
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 8 : // schemaRules
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 9 : // mrBaseModelElementAuxiliaryInfo
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default: lists are emptied, the two strings get their declared
	 * defaults, and references become null.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // eAnnotations
				getEAnnotations().clear();
				return;
			case 1 : // name
				setName(NAME_EDEFAULT);
				return;
			case 2 : // description
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 : // alternateDescription
				getAlternateDescription().clear();
				return;
			case 4 : // schemaObject
				setSchemaObject((XSDComponent) null);
				return;
			case 5 : // mrBaseAuxiliaryInfo
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6 : // changeHistory
				setChangeHistory((MRHistory) null);
				return;
			case 7 : // logicalModelExtension
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8 : // schemaRules
				getSchemaRules().clear();
				return;
			case 9 : // mrBaseModelElementAuxiliaryInfo
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads fields directly rather than through getters. A list that was never created counts as
	 * unset, the same as an empty one.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // eAnnotations
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 : // name
				// Handles a null default. If NAME_EDEFAULT is null, any non-null name counts as
				// set; otherwise the feature is set only when the name differs from the default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 : // description
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 : // alternateDescription
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 : // schemaObject
				return schemaObject != null;
			case 5 : // mrBaseAuxiliaryInfo
				return mrBaseAuxiliaryInfo != null;
			case 6 : // changeHistory
				return changeHistory != null;
			case 7 : // logicalModelExtension
				return logicalModelExtension != null;
			case 8 : // schemaRules
				return schemaRules != null && !schemaRules.isEmpty();
			case 9 : // mrBaseModelElementAuxiliaryInfo
				return mrBaseModelElementAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}
}
