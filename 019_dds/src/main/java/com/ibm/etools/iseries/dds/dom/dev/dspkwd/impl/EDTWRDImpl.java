/*
 * Implements a display-file keyword object whose one named parameter, PRM_WORD, holds a string,
 * built on the conditionable-keyword base. getWord and setWord read and write that parameter
 * through the base class's named-parameter helpers, so the value lives in the parms list rather
 * than in a field. The rest is EMF reflective dispatch. Each method maps a feature to this class's
 * own numbering with eDerivedStructuralFeatureID, routes features 0 to 7 to the inherited typed
 * accessors, and hands any other feature to the eDynamic fallbacks.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class EDTWRDImpl extends ConditionableKeywordImpl implements EDTWRD {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved.";	

	protected EDTWRDImpl() {
		// The keyword id and DDS type are fixed here, so every instance built this way is the
		// EDTWRD keyword of a display file.
		super(KeywordId.EDTWRD_LITERAL, DdsType.DSPF_LITERAL);
	}
	
	/**
	 * Returns the meta object that corresponds to this object.
	 */
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getEDTWRD();
	}

	public String getWord() {
		// No field backs the word; it is looked up among the parms on each call, so changes made
		// directly to the parms list show up here.
		return getNamedParmStringValue(PRM_WORD);
	}
	public void setWord(String newWord) {
		setNamedParmValue(PRM_WORD, newWord);
	}

	
	/**
	 * A non-negative featureID names one of this object's own references; a negative one stands
	 * for its container link, which the last line detaches by passing null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	
	/**
	 * Feature numbers are 0 inError, 1 sourceLocation, 2 ddsString, 3 parms, 4 id, 5 inherited, 6
	 * implicit and 7 condition; flags come back as the shared Boolean constants.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	/**
	 * Feature 2 (ddsString) has no case here, so a set request for it falls through to
	 * eDynamicSet; a null value for features 0, 5 or 6 throws when it is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				// Clearing before addAll makes the new collection replace the old parameters
				// instead of being appended to them.
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setImplicit(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setCondition((Condition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				setId(ID_EDEFAULT);
				return;
			case 5:
				setInherited(false);
				return;
			case 6:
				setImplicit(false);
				return;
			case 7:
				setCondition((Condition)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				// This comparison is written to work when the default string is null; the feature
				// counts as set whenever the current string differs from that default.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited;
			case 6:
				return implicit;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
