/*
 * Gives a terminal-model structure representation the reflective, feature-ID-driven access that
 * EMF uses for editing, copying and serialization. It extends MRStructureRepImpl and reads and
 * writes that class's fields and accessors: name, description, the annotation,
 * alternate-description and schema-rule lists, and several single-valued references. Generic calls
 * are mapped to feature IDs through eDerivedStructuralFeatureID, matched against the
 * TERMINAL_STRUCTURE_REP__ constants in IBMTerminalPackage, and sent to the typed getter, setter
 * or basic method. eInverseAdd and eInverseRemove keep both ends of a relationship in step, adding
 * any notifications they cause to the passed chain. A feature ID that no switch matches goes to
 * the matching eDynamic* method.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * <pre>
 *      Structure Representation
 * </pre>
 */
public class TerminalStructureRepImpl extends MRStructureRepImpl implements TerminalStructureRep {
  public final static String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Protected, so only subclasses or code in this package can call it directly.
	 */
	protected TerminalStructureRepImpl() {
    super();
  }

	/**
	 * The EClass returned here is the one the feature IDs in the switches below are numbered
	 * against, so it must agree with the TERMINAL_STRUCTURE_REP__ constants.
	 */
	protected EClass eStaticClass() {
    return IBMTerminalPackage.eINSTANCE.getTerminalStructureRep();
  }

	/**
	 * Runs when another object links to this one and EMF updates this side. A non-negative
	 * featureID names a feature of this object, and only the annotation list is handled here. A
	 * negative one means otherEnd is becoming this object's container.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class inverseFeatureBaseClass, NotificationChain msgs) {
	    if (featureID >= 0) {
	      switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) {
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__EANNOTATIONS:
	          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
	        default:
	          return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureBaseClass, msgs);
	      }
	    }
	    // Detaches this object from its current container before it joins the new one, so it never
	    // sits in two containers at once. Any notifications go into msgs.
	    if (eContainer != null)
	      msgs = eBasicRemoveFromContainer(msgs);
	    return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Counterpart of eInverseAdd. The basicRemove calls and basicSet*(null, msgs) calls change
	 * only this side, so the removal does not call back into otherEnd. Each change's notification
	 * is added to msgs so the caller can send them together.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class inverseFeatureBaseClass, NotificationChain msgs) {
	    if (featureID >= 0) {
	      switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) {
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__EANNOTATIONS:
	          return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION:
	          return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_RULES:
	          return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO:
	          return basicSetMRBaseAuxiliaryInfo(null, msgs);
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__CHANGE_HISTORY:
	          return basicSetChangeHistory(null, msgs);
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION:
	          return basicSetLogicalModelExtension(null, msgs);
	        case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO:
	          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
	        default:
	          return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureBaseClass, msgs);
	      }
	    }
	    // Negative featureID: otherEnd is dropping this object from containment, so the container
	    // link is cleared.
	    return eBasicSetContainer(null, featureID, msgs);
	}

  /**
   * The resolve flag matters only for the schema-object and message-set-defaults cases. With
   * resolve false they return the basicGet value, which by EMF convention is not replaced by its
   * resolved target if it is a proxy.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__EANNOTATIONS:
        return getEAnnotations();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__NAME:
        return getName();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__DESCRIPTION:
        return getDescription();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION:
        return getAlternateDescription();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_OBJECT:
        if (resolve) return getSchemaObject();
        return basicGetSchemaObject();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO:
        return getMRBaseAuxiliaryInfo();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__CHANGE_HISTORY:
        return getChangeHistory();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION:
        return getLogicalModelExtension();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_RULES:
        return getSchemaRules();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO:
        return getMRBaseModelElementAuxiliaryInfo();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP:
        return getMessageSetDefaultRep();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULTS:
        if (resolve) return getMessageSetDefaults();
        return basicGetMessageSetDefaults();
    }
    // Features not listed above, for example ones added to the EClass at run time, are read
    // through the dynamic-feature mechanism.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * newValue is cast to the feature's type, so a value of the wrong type throws
   * ClassCastException. Each of the three list features needs a Collection.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__EANNOTATIONS:
        // Clearing first means the list ends up holding exactly the given collection's contents
        // rather than a merge with what was there before.
        getEAnnotations().clear();
        getEAnnotations().addAll((Collection)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__NAME:
        setName((String)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__DESCRIPTION:
        setDescription((String)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION:
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_OBJECT:
        setSchemaObject((XSDComponent)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__CHANGE_HISTORY:
        setChangeHistory((MRHistory)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION:
        setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_RULES:
        getSchemaRules().clear();
        getSchemaRules().addAll((Collection)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP:
        setMessageSetDefaultRep((String)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULTS:
        setMessageSetDefaults((MRMessageSetRep)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Puts each feature back in the state that eIsSet reports as unset: attributes go to their
   * *_EDEFAULT constant, single references to null, and lists are emptied.
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__EANNOTATIONS:
        getEAnnotations().clear();
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__NAME:
        setName(NAME_EDEFAULT);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__DESCRIPTION:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION:
        getAlternateDescription().clear();
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_OBJECT:
        setSchemaObject((XSDComponent)null);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO:
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__CHANGE_HISTORY:
        setChangeHistory((MRHistory)null);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION:
        setLogicalModelExtension((MRBaseLogicalModelextension)null);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_RULES:
        getSchemaRules().clear();
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO:
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP:
        setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
        return;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULTS:
        setMessageSetDefaults((MRMessageSetRep)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * A feature counts as set when its value differs from its default. For example, with name null
   * and NAME_EDEFAULT null, the name case returns false. A reference is set when it is non-null,
   * and a list when it exists and is not empty.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__EANNOTATIONS:
        // Reads the field rather than getEAnnotations(), so a list that was never created counts
        // as unset. The null check allows for a list that does not exist yet.
        return eAnnotations != null && !eAnnotations.isEmpty();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__NAME:
        // The null branch avoids calling equals on a null default. A non-null default is compared
        // with equals, so an equal but separate String still counts as unset.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__DESCRIPTION:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION:
        return alternateDescription != null && !alternateDescription.isEmpty();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_OBJECT:
        return schemaObject != null;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO:
        return mrBaseAuxiliaryInfo != null;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__CHANGE_HISTORY:
        return changeHistory != null;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION:
        return logicalModelExtension != null;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__SCHEMA_RULES:
        return schemaRules != null && !schemaRules.isEmpty();
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO:
        return mrBaseModelElementAuxiliaryInfo != null;
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP:
        return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
      case IBMTerminalPackage.TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULTS:
        // Unlike the other references, this case tests through basicGetMessageSetDefaults()
        // instead of a field. Using the basic getter means no proxy is resolved just to answer
        // whether a value exists.
        return basicGetMessageSetDefaults() != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //TerminalStructureRepImpl
