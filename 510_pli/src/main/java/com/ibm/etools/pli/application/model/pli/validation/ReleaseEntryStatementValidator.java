package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * Validator for ReleaseEntryStatement.
 *
 * @see ReleaseEntryStatement
 */
public interface ReleaseEntryStatementValidator {

	/**
	 * Validate that ReleaseEntryStatement's 'entries' is within range.
	 *
	 * @param entries
	 * @return
	 */
	public boolean validateEntries(List<Reference> entries);

	/**
	 * Validate ReleaseEntryStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
