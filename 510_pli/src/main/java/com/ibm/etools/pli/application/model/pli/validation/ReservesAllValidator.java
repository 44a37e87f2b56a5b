package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for ReservesAll.
 *
 * @see ReservesAll
 */
public interface ReservesAllValidator {

	/**
	 * Validate ReservesAll.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
