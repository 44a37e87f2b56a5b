package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for Reserves.
 *
 * @see Reserves
 */
public interface ReservesValidator {

	/**
	 * Validate Reserves.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
