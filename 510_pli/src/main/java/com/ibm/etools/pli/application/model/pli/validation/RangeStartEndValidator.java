package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for RangeStartEnd.
 *
 * @see RangeStartEnd
 */
public interface RangeStartEndValidator {

	/**
	 * Validate that RangeStartEnd's 'rangeStart' is within range.
	 *
	 * @param rangeStart
	 * @return
	 */
	public boolean validateRangeStart(String rangeStart);

	/**
	 * Validate that RangeStartEnd's 'rangeEnd' is within range.
	 *
	 * @param rangeEnd
	 * @return
	 */
	public boolean validateRangeEnd(String rangeEnd);

	/**
	 * Validate RangeStartEnd.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
