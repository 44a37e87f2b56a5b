/*
 * Checks an MRMessage against the XML schema element declaration that MRMessageHelper resolves for
 * it, and returns a list of diagnostics. One shared instance serves all callers. validateMRMessage
 * can first run validateIntegrity and stops there if that reports anything; otherwise it inspects
 * the element's type and adds errors or warnings for shapes it does not accept. An empty list
 * means nothing was found.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class MRMessageValidator extends ConcreteComponentValidator {

	public static final String copyright = 
		"Licensed Material - Property of Example Systems " + "5724-E11, 5724-E26 " + //$NON-NLS-1$ //$NON-NLS-2$
		"(c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with Example Systems Inc."; //$NON-NLS-1$

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static MRMessageValidator fInstance;

	private MRMessageValidator() {
		super();
	}

	public static MRMessageValidator getInstance() {

		if (fInstance == null) {
			fInstance = new MRMessageValidator();
		}

		return fInstance;
	}

	public List validateMRMessage(MRMessage message, boolean validateIntegrity) {

		List result = new ArrayList();

		if (validateIntegrity) {
			result.addAll(validateIntegrity(message));
		}
		// When integrity checking is off, the list is still empty here, so the type checks always
		// run. When an unresolved element is found, its integrity error is returned on its own.
		if (!result.isEmpty()) {
			return result;
		}

		XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);

		// With integrity checking off, a message whose element cannot be resolved gets no
		// diagnostics at all.
		if (element != null) {

			// A simple type that has a containing object is an error for a message. A simple type
			// whose eContainer is null falls into the else branch, fails the complex-type test
			// there and adds nothing.
			if (element.getTypeDefinition() instanceof XSDSimpleTypeDefinition && element.getTypeDefinition().eContainer()  != null) {
								
				Object[] parms = { element.getName() };

				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(message, "TASK158", parms)); //$NON-NLS-1$
				
			} else {
				if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
										
					XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)element.getTypeDefinition();
					
					if (element.isAbstract()) {
						
						Object[] parms = { element.getName() };
						// Built through the error factory, so an abstract element is reported as
						// an error.
						MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(message, "TASK159W", parms); //$NON-NLS-1$
						result.add(diagnostic);
					}//end-of-if-isAbstract
					
					// Tested independently of the abstract-element check, so one message can
					// receive both diagnostics.
					if (complexType.isAbstract()) {

						Object[] parms = { element.getName() };
						result.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(message, "TASK160", parms)); //$NON-NLS-1$
					}//end-of-if-complexType-is-abstract
					
					XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().resolveXSDModelGroup(complexType);
					// When no model group resolves from the complex type, the compositor check is
					// skipped.
					if ( modelGroup != null ) {
						String stringContent = XSDHelper.getModelGroupHelper().getCompositor(modelGroup);
						if ("message".equals(stringContent)) { //$NON-NLS-1$
							Object[] parms = { element.getName() };
							result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(message, "TASK162", parms)); //$NON-NLS-1$
						}//end-of-if-message-composition-used-as-a-model-group
					}//end-of-if-complexType-is-resolved			
				}
			}
		}

		return result;
	}

	public List validateIntegrity(MRMessage message) {

		List result = new ArrayList();

		XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);

		// Gives exactly one integrity error when the element declaration cannot be resolved;
		// otherwise the list is empty.
		if (element == null) {
			result.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(message, "TASK157")); //$NON-NLS-1$
		}
		return result;
	}
}
