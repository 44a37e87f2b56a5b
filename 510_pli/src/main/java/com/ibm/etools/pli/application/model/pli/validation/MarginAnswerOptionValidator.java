package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * Validator for MarginAnswerOption.
 *
 * @see MarginAnswerOption
 */
public interface MarginAnswerOptionValidator {

	/**
	 * Validate that MarginAnswerOption's 'leftMargin' is within range.
	 *
	 * @param leftMargin
	 * @return
	 */
	public boolean validateLeftMargin(Expression leftMargin);

	/**
	 * Validate that MarginAnswerOption's 'rightMargin' is within range.
	 *
	 * @param rightMargin
	 * @return
	 */
	public boolean validateRightMargin(Expression rightMargin);

	/**
	 * Validate MarginAnswerOption.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
