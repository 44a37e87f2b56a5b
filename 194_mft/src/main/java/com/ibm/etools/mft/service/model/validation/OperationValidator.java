/*
 * Declares an operation's checks: a no-argument validate() plus one boolean check each for the
 * flows, name and type values.
 */
package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.OperationType;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Operation}.
 */
public interface OperationValidator {
	boolean validate();

	boolean validateFlows(Flows value);
	boolean validateName(String value);
	boolean validateType(OperationType value);
}
