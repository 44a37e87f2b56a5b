package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Includable;

import java.util.List;

/**
 * Validator for MacroXIncludeStatement.
 *
 * @see MacroXIncludeStatement
 */
public interface MacroXIncludeStatementValidator {

	/**
	 * Validate that MacroXIncludeStatement's 'includes' is within range.
	 *
	 * @param includes
	 * @return
	 */
	public boolean validateIncludes(List<Includable> includes);

	/**
	 * Validate MacroXIncludeStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
