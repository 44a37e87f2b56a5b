/*
 * Implements the reflective EMF object for a Prtf field, on top of the typed getters, setters and
 * fields inherited from DeviceFieldImpl. eGet, eSet, eUnset and eIsSet map feature IDs 0 to 17
 * onto those typed members, and IDs they do not know fall through to the dynamic handlers.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of bidirectional and
 * containment links in step, so a field is never held by two containers. eUnset and eIsSet share
 * the same default values, and getResolvedDftUsage supplies a fixed default usage.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class PrtfFieldImpl extends DeviceFieldImpl implements PrtfField {
	final static public String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected PrtfFieldImpl() {
		super();
	}

	/**
	 * The feature IDs switched on below are relative to the metaclass returned here, after
	 * eDerivedStructuralFeatureID has mapped them.
	 */
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getPrtfField();
	}

	/**
	 * Called when the other end of a link adds this field. For the single-valued links 1, 3 and 8,
	 * the old target is detached first. It receives a negative opposite ID, EOPPOSITE_FEATURE_BASE
	 * minus the feature ID (feature 3 gives -1 - 3 = -4), so it drops its own pointer. Every step
	 * appends its notifications to msgs, which the caller then dispatches.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				// Feature 5 is the owning Record. The field leaves its current container before
				// the new one is set, so it never ends up with two parents.
				case 5:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5, msgs);
				case 8:
					if (reference != null)
						msgs = ((InternalEObject)reference).eInverseRemove(this, -9, null, msgs);
					return basicSetReference((Reference)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means containment by a feature with no opposite. The same
		// detach-then-attach order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when the other end lets go of this field: single-valued links are reset to null. The
	 * positions list (16) uses basicRemove, which removes the element without calling back into
	 * the other end and so avoids a loop.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 5:
					return eBasicSetContainer(null, 5, msgs);
				case 6:
					return basicSetDataLength(null, msgs);
				case 7:
					return basicSetDecimalPosition(null, msgs);
				case 8:
					return basicSetReference(null, msgs);
				case 14:
					return basicSetCondition(null, msgs);
				case 16:
					return ((InternalEList)getPositions()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When the container feature is 5, the owning Record is asked to remove this field from its
	 * own feature 6, resolved against Record.class.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5:
					return eContainer.eInverseRemove(this, 6, Record.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Recovers the opposite ID for containment without an opposite. For example, an
		// eContainerFeatureID of -3 gives -1 - (-3) = 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Primitive features are boxed here: booleans become the shared Boolean constants, and the
	 * char and int features are wrapped in new objects. The resolve flag is only passed to the
	 * dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 5:
				return getRecord();
			case 6:
				return getDataLength();
			case 7:
				return getDecimalPosition();
			case 8:
				return getReference();
			case 9:
				return getName();
			case 10:
				return getType();
			case 11:
				return getUsage();
			case 12:
				return isReferenceField() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return new Character(getDataTypeShiftChar());
			case 14:
				return getCondition();
			case 15:
				return getSampleText();
			case 16:
				return getPositions();
			case 17:
				return new Integer(getDisplayLength());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must match the cast for its feature. The Boolean, Character and Integer cases throw
	 * on null because they unbox it. The list features 15 and 16 are replaced wholesale by clear
	 * followed by addAll.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 5:
				setRecord((Record)newValue);
				return;
			case 6:
				setDataLength((Length)newValue);
				return;
			case 7:
				setDecimalPosition((Length)newValue);
				return;
			case 8:
				setReference((Reference)newValue);
				return;
			case 9:
				setName((String)newValue);
				return;
			case 10:
				setType((FieldType)newValue);
				return;
			case 11:
				setUsage((Usage)newValue);
				return;
			case 12:
				setReferenceField(((Boolean)newValue).booleanValue());
				return;
			case 13:
				setDataTypeShiftChar(((Character)newValue).charValue());
				return;
			case 14:
				setCondition((Condition)newValue);
				return;
			case 15:
				getSampleText().clear();
				getSampleText().addAll((Collection)newValue);
				return;
			case 16:
				getPositions().clear();
				getPositions().addAll((Collection)newValue);
				return;
			case 17:
				setDisplayLength(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the value that eIsSet treats as unset: false, null, the EDEFAULT
	 * constants, a space for the shift char, 0, or an empty list.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 5:
				setRecord((Record)null);
				return;
			case 6:
				setDataLength((Length)null);
				return;
			case 7:
				setDecimalPosition((Length)null);
				return;
			case 8:
				setReference((Reference)null);
				return;
			case 9:
				setName(NAME_EDEFAULT);
				return;
			case 10:
				setType(TYPE_EDEFAULT);
				return;
			case 11:
				setUsage(USAGE_EDEFAULT);
				return;
			case 12:
				setReferenceField(false);
				return;
			case 13:
				setDataTypeShiftChar(' ');
				return;
			case 14:
				setCondition((Condition)null);
				return;
			case 15:
				getSampleText().clear();
				return;
			case 16:
				getPositions().clear();
				return;
			case 17:
				setDisplayLength(0);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Compares each feature against the defaults that eUnset restores. A shift char of ' ' counts
	 * as unset, and a list counts as set only if it exists and is non-empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 5:
				// The record is read through getRecord(), because it is the container and has no
				// field of its own here.
				return getRecord() != null;
			case 6:
				return dataLength != null;
			case 7:
				return decimalPosition != null;
			case 8:
				return reference != null;
			case 9:
				// A null-safe comparison, so a null NAME_EDEFAULT is also handled.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 10:
				return type != TYPE_EDEFAULT;
			case 11:
				return usage != USAGE_EDEFAULT;
			case 12:
				return referenceField;
			case 13:
				return dataTypeShiftChar != ' ';
			case 14:
				return condition != null;
			case 15:
				return sampleText != null && !sampleText.isEmpty();
			case 16:
				return positions != null && !positions.isEmpty();
			case 17:
				return getDisplayLength() != 0;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.Field
	 */
	public Usage getResolvedDftUsage() {
		// Returns OUTPUT_LITERAL whatever the field's own state is.
		return Usage.OUTPUT_LITERAL;
	}

}
