/*
 * Gives a message representation its EMF reflective behaviour; it declares no fields and works
 * entirely on inherited state. Twelve local feature IDs are handled: 0 annotations, 1 name, 2
 * description, 3 alternate description, 4 schema object, 5 auxiliary info, 6 change history, 7
 * logical model extension, 8 schema rules, 9 element auxiliary info, 10 message set default rep
 * and 11 message set defaults. eGet, eSet, eUnset and eIsSet dispatch on these IDs and send any
 * other feature to the dynamic fallbacks. eInverseAdd and eInverseRemove keep both ends of a link
 * in step when another object attaches or detaches this one.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class TerminalMSGRepImpl extends MRMessageRepImpl implements TerminalMSGRep {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected TerminalMSGRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalMSGRep();
	}

	/**
	 * Adds this object to the other end of a bidirectional link; only annotations (ID 0) are
	 * handled here, and other IDs go to the dynamic handler.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID stands for the container link rather than one of this object's own
		// features.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Detaches the object from any current container first so that two containers never hold
		// it, chaining the removal notifications into msgs.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes a link: list features drop the element, while the single-valued features 5, 6, 7 and
	 * 9 are set to null through basicSet, which records its notification in msgs.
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
				// With resolve false the stored reference is returned as is, so a proxy is not
				// resolved; case 11 follows the same rule.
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
			case 10 :
				return getMessageSetDefaultRep();
			case 11 :
				if (resolve)
					return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Replaces a many-valued feature wholesale; the list is cleared before the cast
				// runs, so a value that is not a Collection throws after the old contents are
				// already gone.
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
			case 10 :
				setMessageSetDefaultRep((String) newValue);
				return;
			case 11 :
				setMessageSetDefaults((MRMessageSetRep) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are emptied, attributes take their defaults and references become null, all through
	 * setters or list operations so that notifications fire.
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
			case 10 :
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11 :
				setMessageSetDefaults((MRMessageSetRep) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reads the field rather than the getter, so the check never creates the list, and
				// an empty list counts as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				// A single reference counts as set exactly when it is non-null.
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
			case 10 :
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11 :
				// basicGet tests for presence without resolving a proxy.
				return basicGetMessageSetDefaults() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //TerminalMSGRepImpl
