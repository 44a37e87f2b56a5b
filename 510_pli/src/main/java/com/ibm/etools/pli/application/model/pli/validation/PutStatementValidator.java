package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataSpecification;

/**
 * Validator for PutStatement.
 *
 * @see PutStatement
 */
public interface PutStatementValidator {

	/**
	 * Validate that PutStatement's 'dataSpecification' is within range.
	 *
	 * @param dataSpecification
	 * @return
	 */
	public boolean validateDataSpecification(DataSpecification dataSpecification);

	/**
	 * Validate PutStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
