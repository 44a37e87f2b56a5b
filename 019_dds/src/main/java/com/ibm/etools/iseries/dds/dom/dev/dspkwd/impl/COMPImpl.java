/*
 * Implements the keyword with id COMP_LITERAL as an EMF object that keeps its relational operator
 * and comparison value as named parameters in the inherited parm list. The getters read those
 * parameters by name and turn the operator text into a RelationalOperator. The setters remove any
 * current parameter before writing the new one. The eGet, eSet, eUnset, eIsSet and eInverseRemove
 * overrides route EMF's reflective access by feature number to the inherited accessors, and fall
 * back to the dynamic handlers for any other number. A content adapter added by createListeners,
 * and taken off by removeListeners, clears the cached parameters on every change.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RelationalOperator;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of COMP.
 */
public class COMPImpl extends ConditionableKeywordImpl implements COMP
{
	public static final String copyright =
		" \u00a9 Copyright IBM Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Kept so that removeListeners can detach the same adapter instance that createListeners
	 * added; it stays null until createListeners runs.
	 */
	EContentAdapter _contentAdapter;

/**
 * Constructor
 */
protected COMPImpl()
{
	// Fixes the keyword id to COMP_LITERAL and the DDS type to DSPF_LITERAL.
	super(KeywordId.COMP_LITERAL, DdsType.DSPF_LITERAL);
}
/**
 * Constructor
 */
protected COMPImpl(KeywordId newId, DdsType newDdsType)
{
	// Lets a caller supply a different keyword id and DDS type while reusing this parameter
	// handling.
	super(newId, newDdsType);

}
public String getRelationalOperatorAsString()
{
	return getNamedParmStringValue(PRM_REL_OP);
}
public RelationalOperator getRelationalOperator()
{
	String relOp = getRelationalOperatorAsString();

	// The enumerated operator comes from the stored text through RelationalOperator.get.
	return RelationalOperator.get(relOp);
}
public void setRelationalOperator(RelationalOperator RelOp)
{
	// Remove current one, if any
	RelationalOperator curRelOp = getRelationalOperator();
	if (curRelOp != null)
	{
		removeNamedParm(PRM_REL_OP);
	}
	// RelOp must not be null, because its reserved word id is the value that gets stored.
	ReservedWordId reservedWordId = RelOp.getReservedWordId();

	setNamedParmValue(PRM_REL_OP, reservedWordId);
}
public String getValue()
{
	return getNamedParmStringValue(PRM_VALUE);
}
public void setValue(String newVal)
{
	// Remove current one, if any
	String curValue = getValue();
	// A null current value means there is nothing to remove; newVal is handed to setNamedParmValue
	// as given.
	if (curValue != null)
	{
		removeNamedParm(PRM_VALUE);
	}
	setNamedParmValue(PRM_VALUE, newVal);
}

@Override
protected EClass eStaticClass() {
	return DspkwdPackage.eINSTANCE.getCOMP();
}

@Override
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	// Negative feature ids stand for the container reference and go to eBasicSetContainer; ids 1,
	// 3 and 7 clear the source location, remove an item from the parm list, or clear the
	// condition.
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

@Override
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	// Feature numbers 0 to 7 map to the inherited flags and references, with booleans boxed as
	// Boolean constants; any other number goes to eDynamicGet.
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
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError(((Boolean)newValue).booleanValue());
			return;
		case 1:
			setSourceLocation((SourceLocation)newValue);
			return;
		// Replaces the whole parm list: it is cleared first, then every element of the supplied
		// collection is added.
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
			// Null-aware comparison, so the computed DDS string counts as set only when it differs
			// from DDS_STRING_EDEFAULT.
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

/**
 * Drops the cached parameters whenever the content changes.
 */
public void createListeners()
{
	_contentAdapter = new EContentAdapter()
	{
		public void notifyChanged(Notification notification)
		{
			super.notifyChanged(notification);
			// Runs after EContentAdapter's own handling, so no cached parameter data outlives a
			// change to this object or its contents.
			_cachedParms = null;
		}
	};

	_contentAdapter.setTarget(this);
	eAdapters().add(_contentAdapter);

	super.createListeners();
}
public void removeListeners()
{
	eAdapters().remove(_contentAdapter);

	super.removeListeners();
}
}
