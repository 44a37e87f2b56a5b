package com.ibm.etools.validate.wsdl.manager.validators;

import com.ibm.etools.validate.wsdl.manager.ValidatorManager;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Validates the WSDL extensibility elements of one namespace. The manager calls it for each such
 * element with the element's ancestors, innermost first (for a soap:body in a binding input:
 * the input, the binding operation, the binding, the definition), and collects what it reports.
 */
public interface IWSDLValidator {

	void validate(Object element, List parents, ValidatorManager manager);

	/** The bundle the validator's messages come from. */
	void setResourceBundle(ResourceBundle bundle);
}
