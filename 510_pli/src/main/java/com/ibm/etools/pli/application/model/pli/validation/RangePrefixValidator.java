package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for RangePrefix.
 *
 * @see RangePrefix
 */
public interface RangePrefixValidator {

	/**
	 * Validate that RangePrefix's 'rangePrefix' is within range.
	 *
	 * @param rangePrefix
	 * @return
	 */
	public boolean validateRangePrefix(String rangePrefix);

	/**
	 * Validate RangePrefix.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
