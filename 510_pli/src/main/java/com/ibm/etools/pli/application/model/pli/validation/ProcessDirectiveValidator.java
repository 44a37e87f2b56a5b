package com.ibm.etools.pli.application.model.pli.validation;

import java.util.List;

/**
 * Validator for ProcessDirective.
 *
 * @see ProcessDirective
 */
public interface ProcessDirectiveValidator {

	/**
	 * Validate that ProcessDirective's 'compilerOptions' is within range.
	 *
	 * @param compilerOptions
	 * @return
	 */
	public boolean validateCompilerOptions(List<String> compilerOptions);

	/**
	 * Validate ProcessDirective.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
