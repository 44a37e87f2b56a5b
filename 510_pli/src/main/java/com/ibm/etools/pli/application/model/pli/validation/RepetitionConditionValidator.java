package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for RepetitionCondition.
 *
 * @see RepetitionCondition
 */
public interface RepetitionConditionValidator {

	/**
	 * Validate RepetitionCondition.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
