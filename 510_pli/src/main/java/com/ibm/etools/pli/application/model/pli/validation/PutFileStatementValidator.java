package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StreamControlOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;

/**
 * Validator for PutFileStatement.
 *
 * @see PutFileStatement
 */
public interface PutFileStatementValidator {

	/**
	 * Validate that PutFileStatement's 'file' is within range.
	 *
	 * @param file
	 * @return
	 */
	public boolean validateFile(StreamFileOption file);

	/**
	 * Validate that PutFileStatement's 'controlOption' is within range.
	 *
	 * @param controlOption
	 * @return
	 */
	public boolean validateControlOption(StreamControlOption controlOption);

	/**
	 * Validate PutFileStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
