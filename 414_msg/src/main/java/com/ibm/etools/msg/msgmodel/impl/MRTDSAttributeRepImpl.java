/*
 * Gives EMF's reflective API (eGet, eSet, eUnset, eIsSet and the inverse add and remove hooks) to
 * the TDS attribute representation. Each method turns the feature into a number with
 * eDerivedStructuralFeatureID, switches on it and routes to the typed accessors inherited from
 * MRBaseTDSElementRepImpl. All four switches share the numbering 0 to 26, so a value written
 * through eSet is read back by eGet from the same field, and eIsSet checks that same field. The
 * inverse hooks keep containment and container links consistent on both ends. Numbers outside a
 * switch go to the dynamic fallbacks.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.SignFormatValue;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * An implementation of the model object '<em><b>MRTDS Attribute Rep</b></em>'.
 * Features are addressed by their derived feature IDs.
 */
public class MRTDSAttributeRepImpl extends MRBaseTDSElementRepImpl implements MRTDSAttributeRep {
	/**
	 * Protected, so only this package and subclasses can create instances; nothing is set here
	 * beyond what the superclass constructor does.
	 */
	protected MRTDSAttributeRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the EClass that eDerivedStructuralFeatureID uses to turn a feature into the
		// numbers the switches below test.
		return MSGModelPackage.eINSTANCE.getMRTDSAttributeRep();
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own references; a negative ID means
		// otherEnd is becoming this object's container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Only annotations (0) accept an inverse add here; basicAdd inserts without
				// calling back to otherEnd, whose side of the link is already being updated by the
				// caller.
				return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object leaves its current container first, so it is never held by two containers;
		// the removal notices are added to msgs before the new container link is set.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
			// Alternate descriptions (3), the auxiliary infos (5, 9), change history (6), logical
			// model extension (7) and schema rules (8) are dropped here without a second inverse
			// call; IDs not listed here, such as the schema object (4), go to
			// eDynamicInverseRemove.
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
		// cleared instead of replaced.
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
			// resolve picks between a read that resolves a proxy and the raw field; eGet(f, false)
			// on a schema object not yet loaded returns the proxy itself.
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
			// The message set defaults reference follows the same resolve rule as the schema
			// object in case 4.
			if (resolve) return getMessageSetDefaults();
			return basicGetMessageSetDefaults();
		case 12:
			return getTag();
		case 13:
			return getVirtualDecimalPoint();
		case 14:
			return getLength();
		case 15:
			return getPaddingCharacter();
		case 16:
			return getPrecision();
		case 17:
			return getFormat();
		case 18:
			return getPositiveSign();
		case 19:
			return getNegativeSign();
		case 20:
			return getJustification();
		case 21:
			return getSignOrientation();
		case 22:
			return getEncodingNull();
		case 23:
			return getEncodingNullValue();
		case 24:
			return getInterpretElementValue();
		case 25:
			return getDataPattern();
		case 26:
			return getRender();
		}
		// IDs outside 0 to 26 have no field here and are read from dynamic storage.
		return eDynamicGet(feature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// Many-valued features are replaced, not merged: a list holding [c] given eSet with
			// [a, b] ends as [a, b]. newValue must be a Collection, or the cast throws
			// ClassCastException.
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
			setMessageSetDefaultRep((String)newValue);
			return;
		case 11:
			setMessageSetDefaults((MRMessageSetRep)newValue);
			return;
		case 12:
			setTag((String)newValue);
			return;
		case 13:
			// Integer features cast newValue to Integer; a value of another type throws
			// ClassCastException before the setter runs.
			setVirtualDecimalPoint((Integer)newValue);
			return;
		case 14:
			setLength((Integer)newValue);
			return;
		case 15:
			setPaddingCharacter((String)newValue);
			return;
		case 16:
			setPrecision((Integer)newValue);
			return;
		case 17:
			setFormat((String)newValue);
			return;
		case 18:
			setPositiveSign((String)newValue);
			return;
		case 19:
			setNegativeSign((String)newValue);
			return;
		case 20:
			setJustification((MRStringJustificationKind)newValue);
			return;
		case 21:
			setSignOrientation((com.ibm.etools.msg.msgmodel.MRSignFormatValue)newValue);
			return;
		case 22:
			setEncodingNull((MREncodingNullKind)newValue);
			return;
		case 23:
			setEncodingNullValue((String)newValue);
			return;
		case 24:
			setInterpretElementValue((MRTDSInterpretElementValueKind)newValue);
			return;
		case 25:
			setDataPattern((String)newValue);
			return;
		case 26:
			setRender((MRTDSRenderKind)newValue);
			return;
		}
		// Features this switch does not know are stored dynamically.
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			getEAnnotations().clear();
			return;
		case 1:
			// Plain attributes go back to their default constants, while features 13 to 17, 20 to
			// 23 and 26 call their unset methods, and eIsSet reads those back through the matching
			// isSet methods.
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
			setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
			return;
		case 11:
			setMessageSetDefaults(null);
			return;
		case 12:
			setTag(TAG_EDEFAULT);
			return;
		case 13:
			unsetVirtualDecimalPoint();
			return;
		case 14:
			unsetLength();
			return;
		case 15:
			unsetPaddingCharacter();
			return;
		case 16:
			unsetPrecision();
			return;
		case 17:
			unsetFormat();
			return;
		case 18:
			setPositiveSign(POSITIVE_SIGN_EDEFAULT);
			return;
		case 19:
			// The negative sign default is the literal "-" here and also in eIsSet, so the two
			// must change together or an unset value would still report as set.
			setNegativeSign("-");
			return;
		case 20:
			unsetJustification();
			return;
		case 21:
			unsetSignOrientation();
			return;
		case 22:
			unsetEncodingNull();
			return;
		case 23:
			unsetEncodingNullValue();
			return;
		case 24:
			setInterpretElementValue(INTERPRET_ELEMENT_VALUE_EDEFAULT);
			return;
		case 25:
			setDataPattern(DATA_PATTERN_EDEFAULT);
			return;
		case 26:
			unsetRender();
			return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// A list counts as set only when it exists and holds at least one entry.
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1:
			// With a null default, any non-null name counts as set; otherwise any value unlike the
			// default counts, null included, so a default of "x" with name null reports true.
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
			// basicGet is used so that testing whether the reference is set never resolves a
			// proxy.
			return basicGetMessageSetDefaults() != null;
		case 12:
			return TAG_EDEFAULT == null ? tag != null : !TAG_EDEFAULT.equals(tag);
		case 13:
			return isSetVirtualDecimalPoint();
		case 14:
			return isSetLength();
		case 15:
			return isSetPaddingCharacter();
		case 16:
			return isSetPrecision();
		case 17:
			return isSetFormat();
		case 18:
			return POSITIVE_SIGN_EDEFAULT == null ? positiveSign != null : !POSITIVE_SIGN_EDEFAULT.equals(positiveSign);
		case 19:
			// Set whenever the negative sign differs from "-", null included.
			return !"-".equals(negativeSign);
		case 20:
			return isSetJustification();
		case 21:
			return isSetSignOrientation();
		case 22:
			return isSetEncodingNull();
		case 23:
			return isSetEncodingNullValue();
		case 24:
			return interpretElementValue != INTERPRET_ELEMENT_VALUE_EDEFAULT;
		case 25:
			return DATA_PATTERN_EDEFAULT == null ? dataPattern != null : !DATA_PATTERN_EDEFAULT.equals(dataPattern);
		case 26:
			return isSetRender();
		}
		// Unknown features defer to the dynamic is-set check.
		return eDynamicIsSet(feature);
	}

} // MRTDSAttributeRepImpl
