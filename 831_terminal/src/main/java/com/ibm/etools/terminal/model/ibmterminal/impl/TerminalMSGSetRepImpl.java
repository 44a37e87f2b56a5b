/*
 * Gives a message set representation its EMF reflective behaviour over inherited state, with no
 * fields of its own. Ten local feature IDs, 0 through 9, are handled in this order: annotations,
 * name, description, alternate description, schema object, auxiliary info, change history, logical
 * model extension, schema rules and element auxiliary info. Any other ID falls through to the
 * dynamic handlers. eInverseAdd and eInverseRemove maintain the opposite end of links, while the
 * four reflective accessors read, replace, reset and test each feature.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class TerminalMSGSetRepImpl extends MRMessageSetRepImpl implements TerminalMSGSetRep {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected TerminalMSGSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalMSGSetRep();
	}

	/**
	 * Only annotations (ID 0) are kept locally when another object links to this one; other
	 * non-negative IDs go to the dynamic handler.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a container is adopting this object, so it leaves its old container
		// first and never belongs to two at once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * List features 0, 3 and 8 remove the element; single-valued features 5, 6, 7 and 9 are
	 * cleared with basicSet, and a negative ID clears the container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6 :
					return basicSetChangeHistory(null, msgs);
				case 7 :
					return basicSetLogicalModelExtension(null, msgs);
				case 8 :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				// resolve decides whether a proxy schema object is resolved or returned raw.
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5 :
				return getMRBaseAuxiliaryInfo();
			case 6 :
				return getChangeHistory();
			case 7 :
				return getLogicalModelExtension();
			case 8 :
				return getSchemaRules();
			case 9 :
				return getMRBaseModelElementAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Clears first and then casts, so a non-Collection value throws and leaves the
				// list empty.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 8 :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case returns the feature to its unset state: lists emptied, attributes to their
	 * defaults, references to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setSchemaObject((XSDComponent) null);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6 :
				setChangeHistory((MRHistory) null);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8 :
				getSchemaRules().clear();
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Uses the fields directly so the check does not create lists; a list that exists
				// but is empty still counts as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				// A reference is set exactly when it is non-null.
				return schemaObject != null;
			case 5 :
				return mrBaseAuxiliaryInfo != null;
			case 6 :
				return changeHistory != null;
			case 7 :
				return logicalModelExtension != null;
			case 8 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 9 :
				return mrBaseModelElementAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //TerminalMSGSetRepImpl
