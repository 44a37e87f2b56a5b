/*
 * Models a display-file keyword with one named parameter, PRM_PRECISION, whose reserved word picks
 * single or double precision. isDouble reads that parameter and setDouble writes it. setDouble
 * consults isDouble first, so the parameter is touched only when the precision actually changes.
 * The remaining methods are EMF reflective dispatch over features 0 to 7 (error flag, source
 * location, DDS string, parms, id, inherited, implicit, condition), with unknown features sent to
 * the dynamic fallbacks.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class FLTPCNImpl extends ConditionableKeywordImpl implements FLTPCN {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved.";

	protected FLTPCNImpl() {
		super(KeywordId.FLTPCN_LITERAL, DdsType.DSPF_LITERAL);
		// Runs after the base constructor has already fixed the keyword id and DDS type.
		initializeParmCaching();
	}

	/**
	 * Returns the meta object that corresponds to this object.
	 */
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getFLTPCN();
	}

	public boolean isDouble() {
		// The cast assumes that the precision parameter, when present, is a ReservedWordParm; a
		// missing parameter gives null and so a result of false.
		ReservedWordParm parm = (ReservedWordParm)findNamedParm(PRM_PRECISION);
		if ((parm != null) && (parm.getId().equals(ReservedWordId.DOUBLE_LITERAL)))
			return true;
		return false;
	}
	
	public void setDouble(boolean setToDouble) {
		// Trace: with no precision parameter, setDouble(false) writes nothing because isDouble is
		// already false. setDouble(true) then stores DOUBLE, and a later setDouble(false) stores
		// SINGLE rather than removing the parameter.
		if (setToDouble && !isDouble())
			setNamedParmValue(PRM_PRECISION, ReservedWordId.DOUBLE_LITERAL);
		else if (!setToDouble && isDouble())
			setNamedParmValue(PRM_PRECISION, ReservedWordId.SINGLE_LITERAL);
	}

	
	/**
	 * A negative featureID stands for the container link, which the last line clears by setting
	 * the container to null.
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
	 * Boolean flags are returned as the shared Boolean.TRUE and Boolean.FALSE constants rather
	 * than new objects.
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
	 * Feature 2 (ddsString) has no case here and goes to eDynamicSet; null for a flag feature
	 * throws when unboxed.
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
				getParms().clear();
				// Clearing first means the given collection replaces the parameters instead of
				// adding to them.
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
				// The id goes back to ID_EDEFAULT, and eIsSet then reports it as unset because it
				// compares against that same default.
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
				// Written to stay correct if the default string is null.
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
