package com.ibm.etools.jsf.validation.validate;

/**
 * Interface for all JSF file validation.
 */
public interface IFileValidator {

	
	/**
	 * Runs the checks for one file, reporting through whatever the implementation was given.
	 */
	public void validate();
}
