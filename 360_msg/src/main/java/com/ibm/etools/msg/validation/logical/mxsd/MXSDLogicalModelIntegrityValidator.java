/*
 * Collects integrity diagnostics for the components of one schema. Each handle method passes one
 * schema component to the matching validator from XSDValidatorHelper. It appends the resulting
 * diagnostics to fDiagnostics and returns that same list as its own result. validateIntegrity
 * calls walkModel from the base listener and then returns everything accumulated.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class MXSDLogicalModelIntegrityValidator extends AbstractMXSDShallowModelListener {

	/**
	 * Shared accumulator for every handle method. Nothing in this class clears it, so a second
	 * validateIntegrity call on one instance returns the earlier diagnostics plus the new ones.
	 */
	protected List fDiagnostics = new ArrayList();

	public MXSDLogicalModelIntegrityValidator(XSDSchema schema) {
		super(schema);
	}

	//Collect the given diagnostics and return them unchanged.
	protected List addDiagnostics(List diagnostics) {
		fDiagnostics.addAll(diagnostics);
		// Returning the argument lets each handler hand back its own diagnostics while the full
		// set builds up here.
		return diagnostics;
	}

	public List validateIntegrity() {
		// The list holds whatever the handle methods added during the walk.
		walkModel();
		return getDiagnostics();
	}

	public List getDiagnostics() {
		// Returns the live list, not a copy, so a caller that changes it changes this validator's
		// state.
		return fDiagnostics;
	}

	public Object handleSchema(MRMsgCollection mrMsgCollection, XSDSchema schema) {
		// A schema has no checks of its own. An empty list is still added and returned, so this
		// handler's result has the same form as the others.
		return addDiagnostics(new ArrayList());
	}

	public Object handleMessage(MRMessage message) {
		return addDiagnostics(XSDValidatorHelper.getMRMessageValidator().validateIntegrity(message));
	}

	public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement mrGlobalElement) {
		return addDiagnostics(XSDValidatorHelper.getElementDeclarationValidator().validateIntegrity(element));
	}

	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		// Delegates so that local elements with and without an MRM base type get the same check,
		// and one override of handleLocalElement covers both.
		return handleLocalElement(element, mrLocalElement);
	}

	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		return addDiagnostics(XSDValidatorHelper.getElementDeclarationValidator().validateIntegrity(element));
	}

	public Object handleElementRef(XSDElementDeclaration element, MRElementRef mrElementRef) {
		// An element reference is checked through the declaration it is given, with the same
		// validator used for global and local elements.
		return addDiagnostics(XSDValidatorHelper.getElementDeclarationValidator().validateIntegrity(element));
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration attribute, MRGlobalAttribute mrGlobalAttribute) {
		return addDiagnostics(XSDValidatorHelper.getAttributeDeclarationValidator().validateIntegrity(attribute));
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration attribute, MRLocalAttribute mrLocalAttribute) {
		return addDiagnostics(XSDValidatorHelper.getAttributeDeclarationValidator().validateIntegrity(attribute));
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attribute, MRAttributeRef mrAttributeRef) {
		return addDiagnostics(XSDValidatorHelper.getAttributeDeclarationValidator().validateIntegrity(attribute));
	}

	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		return addDiagnostics(XSDValidatorHelper.getSimpleTypeDefinitionValidator().validateIntegrity(simpleType));
	}

	/**
	 * Anonymous simple types get the same integrity check as global ones; anonymous complex types
	 * below do likewise.
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		return addDiagnostics(XSDValidatorHelper.getSimpleTypeDefinitionValidator().validateIntegrity(simpleType));
	}

	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		return addDiagnostics(XSDValidatorHelper.getComplexTypeDefinitionValidator().validateIntegrity(complexType));
	}

	public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		return addDiagnostics(XSDValidatorHelper.getComplexTypeDefinitionValidator().validateIntegrity(complexType));
	}

	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGroup, MRAttributeGroup mrGlobalAttributeGroup) {
		// The same validator serves global attribute groups and references to them, since both
		// handlers receive an XSDAttributeGroupDefinition.
		List result = XSDValidatorHelper.getAttributeGroupDefinitionValidator().validateIntegrity(attrGroup);
		return addDiagnostics(result);
	}

	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGroupRef, MRAttributeGroupRef mrAttributeGroupRef) {
		List result = XSDValidatorHelper.getAttributeGroupDefinitionValidator().validateIntegrity(attrGroupRef);
		return addDiagnostics(result);
	}

	public Object handleGroupRef(XSDModelGroupDefinition group, MRGroupRef mrGlobalRef) {
		// A group reference is checked through the model group definition it is given.
		List result = XSDValidatorHelper.getModelGroupDefinitionValidator().validateIntegrity(group);
		return addDiagnostics(result);
	}
}
