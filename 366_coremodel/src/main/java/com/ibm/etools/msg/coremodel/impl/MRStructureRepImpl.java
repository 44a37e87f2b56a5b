/*
 * Abstract model class for a structure representation that routes reflective access to its twelve
 * features by number. eGet, eSet, eUnset and eIsSet each turn the incoming feature into a local
 * index from 0 to 11 with eDerivedStructuralFeatureID, then call the matching typed accessor; any
 * other index goes to the dynamic fallbacks. eInverseAdd and eInverseRemove keep the far side of
 * bidirectional links in step: they update the annotation and rule lists, clear single references
 * and swap the container. The fields and default constants these switches read come from the
 * superclass chain, so the case numbers must match the package's feature numbering.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MR Structure Rep</b></em>'.
 * <p />
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getAlternateDescription <em>Alternate Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getSchemaObject <em>Schema Object</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getChangeHistory <em>Change History</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getLogicalModelExtension <em>Logical Model Extension</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getSchemaRules <em>Schema Rules</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getMRBaseModelElementAuxiliaryInfo <em>MR Base Model Element Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getMessageSetDefaultRep <em>Message Set Default Rep</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl#getMessageSetDefaults <em>Message Set Defaults</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MRStructureRepImpl extends MRBaseRepImpl implements MRStructureRep {
	/**
	 * Only subclass constructors can call this, since the class is abstract.
	 */
	protected MRStructureRepImpl() {
		super();
	}

	/**
	 * Reports the metaclass against which eDerivedStructuralFeatureID and the other reflective
	 * calls measure feature IDs.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRStructureRep();
	}

	/**
	 * Called by the other end of a bidirectional link after it has added this object. A
	 * non-negative featureID names one of this object's features, and only the annotations list
	 * (index 0) is handled here, by adding without firing another inverse call. A negative ID, by
	 * EMF convention, denotes the container link, so otherEnd becomes this object's container.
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
		// An object has at most one container, so it is detached from its current one first, with
		// that removal's notifications chained into msgs, before the new container is recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd. List features 0, 3 and 8 drop otherEnd without a further inverse
	 * call, single references 5, 6, 7 and 9 are cleared to null through their basicSet methods,
	 * and other indexes go to the dynamic handler.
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is releasing this object, so the container link is
		// cleared.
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
				// For schema object (4) and message set defaults (11), resolve false returns the
				// stored reference through basicGet without resolving a proxy. The other features
				// ignore resolve.
				if (resolve) return getSchemaObject();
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
				return getMessageSetDefaultRep();
			case 11:
				if (resolve) return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Many-valued features are replaced wholesale: the list is cleared and then refilled,
			// so newValue must be a Collection.
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				// Single-valued features go through their typed setters, so a value of the wrong
				// type fails at the cast with ClassCastException.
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
				setMessageSetDefaultRep((String)newValue);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Puts each feature back to its unset state: lists are emptied, references set to null and
	 * strings restored to their EDEFAULT constants. For features 0 to 10, that makes eIsSet report
	 * false afterwards.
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
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A list counts as set only when it is non-empty, so a list that exists but is
				// empty reads as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				// A string counts as set when it differs from its default, and the null-default
				// branch avoids calling equals on null. Example: if NAME_EDEFAULT is null, a name
				// of "" is set while a null name is not.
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
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11:
				// Message set defaults has no field test here; it goes through
				// basicGetMessageSetDefaults so that the check does not trigger proxy resolution.
				return basicGetMessageSetDefaults() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // MRStructureRepImpl
