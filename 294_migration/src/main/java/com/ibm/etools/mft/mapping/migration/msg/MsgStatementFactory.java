/*
 * Builds the mapping statement for an XSD schema object. createStatement accepts only objects
 * whose class comes from the XSD package and sends them by classifier to one of two private
 * builders. Each builder creates an element or attribute message statement through MsgFactory and
 * names it with the qualified name that the shared model helper gives for the declaration. Any
 * other object, including other XSD classes, yields null, so callers must handle a null statement.
 */
package com.ibm.etools.mft.mapping.migration.msg;

import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractStatementFactory;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

public class MsgStatementFactory extends AbstractStatementFactory {

	public MsgStatementFactory(AbstractModelHelperDelegate modelHelper, MappingRoutineType mappingType) {
		super(modelHelper, mappingType);
	}
	
	public BlockOpenStatement createStatement(EObject eObject) {
		// The package test must come first because classifier ids are only unique within one
		// package, so without it a class from another package with id 1 or 13 would be cast
		// wrongly.
		if (eObject.eClass().getEPackage() != XSDPackage.eINSTANCE) 
			return null;
		// classifier ids within the XSD package: 1 = attribute declaration, 13 = element declaration
		switch (eObject.eClass().getClassifierID()) {
		case 1: return createAttributeMsgStatement((XSDAttributeDeclaration) eObject);
		case 13: return createElementMsgStatement((XSDElementDeclaration) eObject);
		default: return null;
		}
	}

	private BlockOpenStatement createElementMsgStatement(XSDElementDeclaration mappable) {
		ElementMsgStatement statement = MsgFactory.eINSTANCE.createElementMsgStatement();
		// The mappable name is the qualified name from the model helper, not the simple name, so
		// same-named declarations in different namespaces stay apart.
		statement.setMappableName(modelHelper.getQName(mappable));
		return statement;
	}

	private BlockOpenStatement createAttributeMsgStatement(XSDAttributeDeclaration mappable) {
		AttributeMsgStatement statement = MsgFactory.eINSTANCE.createAttributeMsgStatement();
		statement.setMappableName(modelHelper.getQName(mappable));
		return statement;
	}

}
