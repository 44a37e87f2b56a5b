package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Flows;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Errors}.
 */
public interface ErrorsValidator {
	boolean validate();

	/**
	 * The only per-feature check here takes a Flows container.
	 */
	boolean validateFlows(Flows value);
}
