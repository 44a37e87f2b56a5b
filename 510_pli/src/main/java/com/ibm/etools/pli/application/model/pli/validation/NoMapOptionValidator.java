package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * Validator for NoMapOption.
 *
 * @see NoMapOption
 */
public interface NoMapOptionValidator {

	/**
	 * Validate that NoMapOption's 'parameters' is within range.
	 *
	 * @param parameters
	 * @return
	 */
	public boolean validateParameters(List<Reference> parameters);

	/**
	 * Validate NoMapOption.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
