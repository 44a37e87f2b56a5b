package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataTransmissionOption;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;

/**
 * Validator for ReadStatement.
 *
 * @see ReadStatement
 */
public interface ReadStatementValidator {

	/**
	 * Validate that ReadStatement's 'file' is within range.
	 *
	 * @param file
	 * @return
	 */
	public boolean validateFile(FileReferenceClause file);

	/**
	 * Validate that ReadStatement's 'dataTransmissionOption' is within range.
	 *
	 * @param dataTransmissionOption
	 * @return
	 */
	public boolean validateDataTransmissionOption(DataTransmissionOption dataTransmissionOption);

	/**
	 * Validate ReadStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
