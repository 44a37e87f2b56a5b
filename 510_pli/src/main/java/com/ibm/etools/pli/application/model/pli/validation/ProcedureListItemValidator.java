package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * Validator for ProcedureListItem.
 *
 * @see ProcedureListItem
 */
public interface ProcedureListItemValidator {

	/**
	 * Validate that ProcedureListItem's 'procedureName' is within range.
	 *
	 * @param procedureName
	 * @return
	 */
	public boolean validateProcedureName(Reference procedureName);

	/**
	 * Validate that ProcedureListItem's 'environmentName' is within range.
	 *
	 * @param environmentName
	 * @return
	 */
	public boolean validateEnvironmentName(Literal environmentName);

	/**
	 * Validate ProcedureListItem.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
