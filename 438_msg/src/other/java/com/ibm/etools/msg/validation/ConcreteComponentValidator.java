package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the component validators; provides the shared base type check and occurrence check.
 */
public class ConcreteComponentValidator {

	/**
	 * handles the base type, including TASK156
	 * @return a list of MRDiagnostics where an error has occured, otherwise, a List of size zero is returned.
	 */
	protected List handleBaseType(XSDTypeDefinition xsdTypeDefinition) {
		List diagList = new ArrayList();
		XSDTypeDefinition typeDefinition = xsdTypeDefinition.getBaseType();

		String name = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(null, xsdTypeDefinition, false);
		// Gives TASK156 with an empty URI when there is no base type, and with the base URI when
		// the base has no container, meaning it did not resolve to a declared type.
		if (typeDefinition == null) {
			diagList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(xsdTypeDefinition, "TASK156", new Object[] { name, "" }));
		} else if (((XSDConcreteComponent) typeDefinition).getContainer() == null) { //made assumption that containment is resolved
			diagList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(xsdTypeDefinition, "TASK156", new Object[] { name, ((XSDNamedComponent) typeDefinition).getURI()}));

		}

		return diagList;
	}

	/**
	 * Any Element Declaration's minoccurs and maxoccurs is handled by this function.
	 * @return an error message id, or null (if no errors were found).
	 */
	protected String validateMinAndMaxOccurs(XSDParticle xsdParticle) {
		String errorCode = XMLUtilityValidation.getInstance().isValidMinOccurs(xsdParticle.getContent(), xsdParticle.getMinOccurs().toString(), xsdParticle.getMaxOccurs().toString());

		if (errorCode == null) {
			// Repeats exactly the same minOccurs call as above, so it returns the same result; no
			// separate maxOccurs check happens here.
			errorCode = XMLUtilityValidation.getInstance().isValidMinOccurs(xsdParticle.getContent(), xsdParticle.getMinOccurs().toString(), xsdParticle.getMaxOccurs().toString());
		}

		return errorCode;
	}

}
