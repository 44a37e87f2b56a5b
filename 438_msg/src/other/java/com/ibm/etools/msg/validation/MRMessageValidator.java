/*
 * Checks that an MRMessage rests on a usable XSD element declaration and returns the problems as
 * MOFObjectDiagnostics that DiagnosticFactory builds against the message. A single shared
 * instance, created on the first getInstance call, does the work.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for validating MRMessage elements in an MSET project
 * 
 * 
 */
public class MRMessageValidator extends ConcreteComponentValidator {

	public static final String copyright =
		"Licensed Material - Property of Sampleworks"
			+ " 5724-E11, 5724-E26"
			+ " (c)Copyright Sampleworks Ltd. 2002, 2003"
			+ " - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Sampleworks Ltd.";

	private static MRMessageValidator fInstance;
	/**
	 * Private constructor.
	 */
	private MRMessageValidator() {
		super();
	}

	public static MRMessageValidator getInstance() {
		if (fInstance == null) {
			// Created on first request and reused afterwards; the private constructor makes this
			// the only way to obtain one.
			fInstance = new MRMessageValidator();
		}
		return fInstance;
	}

	/**
	 * Executes validation on the specified MRMessage.
	 * 
	 * @param mrMessage
	 *            the MRMessage to be validated.
	 * 
	 * @return a list of MOFObjectDiagnostics. never returns null.
	 */
	public List validateMRMessage(MRMessage mrMessage) {
		List results = new ArrayList();
		// The declaration is resolved through MRMessageHelper; when it is null nothing further can
		// be inspected, so TASK157 is the only result.
		XSDElementDeclaration xsdElement =
			MRMessageHelper.getInstance().getXSDElementDeclaration(mrMessage);
		if (xsdElement == null) {
			MOFObjectDiagnostic err =
				DiagnosticFactory.createErrorMOFObjectDiagnostic(
					mrMessage,
					"TASK157");
			results.add(err);
		} else if (xsdElement.getTypeDefinition()
			instanceof XSDSimpleTypeDefinition
			&& ((RefBaseObject) xsdElement.getTypeDefinition())
				.refContainer()
				!= null) {
			// Raised for a simple type only when that type definition has a container object; the
			// element's name is the message argument.
			MOFObjectDiagnostic err =
				DiagnosticFactory.createErrorMOFObjectDiagnostic(
					mrMessage,
					"TASK158",
					new Object[] { ((XSDNamedComponent) xsdElement).getName()});
			results.add(err);
		} else if (
			xsdElement.getTypeDefinition()
				instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ctype =
				(XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
			// In this branch the three checks are independent, so one message can yield up to
			// three diagnostics. The other branches yield at most one. A type that is neither
			// simple nor complex, or a simple type with no container, yields none.
			if (xsdElement.isAbstract()) {
				MOFObjectDiagnostic err =
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						mrMessage,
						"TASK159W",
						new Object[] {
							((XSDNamedComponent) xsdElement).getName()});
				results.add(err);
			}
			if (ctype.isAbstract()) {
				MOFObjectDiagnostic err =
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						mrMessage,
						"TASK160",
						new Object[] {
							((XSDNamedComponent) xsdElement).getName()});
				results.add(err);
			}
			// The type's model group is resolved first; a null group skips the compositor check
			// instead of failing.
			XSDModelGroup mg =
				XSDHelper
					.getComplexTypeDefinitionHelper()
					.resolveXSDModelGroup(
					ctype);
			if (mg != null
				&& "message".equals(
					XSDHelper
						.getModelGroupHelper()
						.getCompositor(
						mg))) {
				MOFObjectDiagnostic err =
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						mrMessage,
						"TASK162",
						new Object[] {
							((XSDNamedComponent) xsdElement).getName()});
				results.add(err);
			}
		}
		return results;
	}
}
