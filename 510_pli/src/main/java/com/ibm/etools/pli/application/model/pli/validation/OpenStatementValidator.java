package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.OpenOptionsGroup;

import java.util.List;

/**
 * Validator for OpenStatement.
 *
 * @see OpenStatement
 */
public interface OpenStatementValidator {

	/**
	 * Validate that OpenStatement's 'openGroups' is within range.
	 *
	 * @param openGroups
	 * @return
	 */
	public boolean validateOpenGroups(List<OpenOptionsGroup> openGroups);

	/**
	 * Validate OpenStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
