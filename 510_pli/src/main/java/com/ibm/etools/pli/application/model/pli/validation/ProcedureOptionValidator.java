package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;

/**
 * Validator for ProcedureOption.
 *
 * @see ProcedureOption
 */
public interface ProcedureOptionValidator {

	/**
	 * Validate that ProcedureOption's 'procedureOptionType' is within range.
	 *
	 * @param procedureOptionType
	 * @return
	 */
	public boolean validateProcedureOptionType(ProcedureOptionType procedureOptionType);

	/**
	 * Validate ProcedureOption.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
