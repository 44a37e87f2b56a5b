/*
 * Gives reflective EMF access to a message representation object that declares no fields of its
 * own. Each reflective call maps the feature through eDerivedStructuralFeatureID to a local ID
 * from 0 to 11 and sends it to the matching inherited getter, setter, basic method or field test.
 * IDs that no switch handles go to the eDynamic* methods. eInverseAdd and eInverseRemove keep both
 * ends of containment links in step when another object attaches or detaches. eGet, eSet, eUnset
 * and eIsSet must all use the same ID numbering.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.msg.msgmodel.MRLangMessageRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MR Lang Message Rep</b></em>
 * '.
 */
public class MRLangMessageRepImpl extends MRMessageRepImpl implements
		MRLangMessageRep {
	protected MRLangMessageRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The returned EClass is the one that reflective feature lookups resolve against, so its
		// feature order must match the IDs 0 to 11 used in the switches.
		return MSGModelPackage.eINSTANCE.getMRLangMessageRep();
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID names a feature of this object, and a negative one stands for
		// the container link, which is handled after the switch. Only eAnnotations is added here,
		// and basicAdd inserts without calling back into otherEnd.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // eAnnotations
				return ((InternalEList<InternalEObject>) (InternalEList<?>) getEAnnotations()).basicAdd(
						otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An object has at most one container, so it is first detached from its current one before
		// otherEnd is set as its container. That detachment's notification goes into msgs.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Each containment case drops otherEnd from this side only. List features use basicRemove,
		// and single-valued ones are cleared through their basicSet method, which returns the
		// notification chain. Attribute IDs such as 1 and 2 have no inverse and fall to the
		// dynamic default.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // eAnnotations
				return ((InternalEList<?>) getEAnnotations()).basicRemove(
						otherEnd, msgs);
			case 3: // alternateDescription
				return ((InternalEList<?>) getAlternateDescription()).basicRemove(
						otherEnd, msgs);
			case 5: // mrBaseAuxiliaryInfo
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 6: // changeHistory
				return basicSetChangeHistory(null, msgs);
			case 7: // logicalModelExtension
				return basicSetLogicalModelExtension(null, msgs);
			case 8: // schemaRules
				return ((InternalEList<?>) getSchemaRules()).basicRemove(
						otherEnd, msgs);
			case 9: // mrBaseModelElementAuxiliaryInfo
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		// A negative featureID means the container is releasing this object, so the container link
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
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
			// When resolve is false, the stored reference is returned as is, so a caller can
			// inspect a proxy without loading it.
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
			return getMessageSetDefaultRep();
		case 11:
			if (resolve) return getMessageSetDefaults();
			return basicGetMessageSetDefaults();
		}
		return eDynamicGet(feature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// Lists are replaced, not merged: the list is emptied and then refilled from newValue.
			// A newValue that is not a Collection makes the cast throw ClassCastException.
			getEAnnotations().clear();
			getEAnnotations().addAll(
					(Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			getAlternateDescription().clear();
			getAlternateDescription().addAll(
					(Collection) newValue);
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
			getSchemaRules().addAll(
					(Collection) newValue);
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
			return;
		case 10:
			setMessageSetDefaultRep((String) newValue);
			return;
		case 11:
			setMessageSetDefaults((MRMessageSetRep) newValue);
			return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		// Unsetting returns each feature to its default: lists are emptied, attributes take their
		// EDEFAULT constant and references become null.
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
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// A list counts as set only when it exists and holds an element. The attribute cases
			// compare with the default in a null-safe way.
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
			return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
		case 11:
			// The reference is tested without resolving, so asking whether it is set never loads a
			// proxy.
			return basicGetMessageSetDefaults() != null;
		}
		return eDynamicIsSet(feature);
	}

} //MRLangMessageRepImpl
