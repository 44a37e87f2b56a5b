package com.ibm.etools.validate.wsdl;

import com.ibm.etools.validate.wsdl.manager.validators.IWSDLValidator;

/**
 * Contributed by a plug-in that validates the WSDL extensibility elements of one namespace: it
 * hands out a ready validator.
 */
public interface IValidatorExtensionPlugin {

	IWSDLValidator getValidator();
}
