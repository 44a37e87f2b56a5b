package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * Validator for MacroXInscanStatement.
 *
 * @see MacroXInscanStatement
 */
public interface MacroXInscanStatementValidator {

	/**
	 * Validate that MacroXInscanStatement's 'filename' is within range.
	 *
	 * @param filename
	 * @return
	 */
	public boolean validateFilename(Reference filename);

	/**
	 * Validate MacroXInscanStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
