/*
 * Implements the DATFMT display keyword, whose one format setting is stored as a reserved-word
 * named parameter. getDateFormatAsString reads that parameter's text and drops its first
 * character. getDateFormat turns the rest into a DateFormat, and setDateFormat writes a
 * DateFormat's reserved word id back. The e* overrides give EMF reflective access to the inherited
 * features by feature number, and use the dynamic handlers for any other number.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DateFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of DATFMT.
 */
public class DATFMTImpl extends ConditionableKeywordImpl implements DATFMT
{
	public static final String copyright =
		" (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

/**
 * Constructor
 */
protected DATFMTImpl()
{
	// Fixes the keyword id to DATFMT_LITERAL and the DDS type to DSPF_LITERAL.
	super(KeywordId.DATFMT_LITERAL, DdsType.DSPF_LITERAL);
}

@Override
protected EClass eStaticClass() {
	return DspkwdPackage.eINSTANCE.getDATFMT();
}

/**
 * Returns the format parameter without its leading character.
 */
public String getDateFormatAsString()
{
	String retVal = getNamedParmStringValue(PRM_FORMAT);
	// A missing parameter gives null; otherwise substring(1) drops the first character, so a
	// four-character value yields its last three, and an empty value throws
	// StringIndexOutOfBoundsException.
	if (retVal != null)
	{
		return retVal.substring(1);
	}
	else
	{
		return null;
	}
}
public DateFormat getDateFormat()
{
	String formatType = getDateFormatAsString();

	// The lookup uses the shortened text, so the stored leading character plays no part in the
	// match.
	return DateFormat.get(formatType);
}
public void setDateFormat(DateFormat format)
{
	// format must not be null; its reserved word id is written directly, without first removing an
	// existing format parameter as COMPImpl's setters do.
	ReservedWordId reservedWordId = format.getReservedWordId();

	setNamedParmValue(PRM_FORMAT, reservedWordId);
}

@Override
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		// Ids 1, 3 and 7 clear the source location, remove an item from the parm list, or clear
		// the condition; other non-negative ids go to eDynamicInverseRemove, and negative ids go
		// to eBasicSetContainer.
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

@Override
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	// Numbers 0 to 7 map to inherited accessors, with boolean flags boxed as Boolean constants;
	// other numbers go to eDynamicGet.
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

@Override
public void eSet(EStructuralFeature eFeature, Object newValue) {
	// Feature 2, the DDS string, has no case here and falls through to eDynamicSet.
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(((Boolean)newValue).booleanValue());
			return;
		case 1:
			setSourceLocation((SourceLocation)newValue);
			return;
		// Clears the parm list, then adds every element of the given collection.
		case 3:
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

@Override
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

@Override
public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return inError;
		case 1:
			return sourceLocation != null;
		case 2:
			// Counts the DDS string as set only when it differs from DDS_STRING_EDEFAULT, and also
			// handles a null default.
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

} // class
