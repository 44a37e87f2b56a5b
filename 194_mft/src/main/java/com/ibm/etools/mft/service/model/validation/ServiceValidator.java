/*
 * Declares a service's checks: a no-argument validate() plus one boolean check per feature value.
 */
package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Operations;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Service}.
 */
public interface ServiceValidator {
	boolean validate();

	boolean validateOperations(Operations value);
	boolean validateErrors(Errors value);
	/**
	 * Implementation, name, port type and WSDL file name are plain strings, each checked on its
	 * own.
	 */
	boolean validateImplementation(String value);
	boolean validateName(String value);
	boolean validatePortType(String value);
	boolean validateWsdlFileName(String value);
}
