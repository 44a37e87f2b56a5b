package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.FlowType;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Flow}.
 */
public interface FlowValidator {
	boolean validate();

	boolean validateLocation(String value);
	boolean validateName(String value);
	/**
	 * Type is checked as a FlowType, apart from the two String checks.
	 */
	boolean validateType(FlowType value);
}
