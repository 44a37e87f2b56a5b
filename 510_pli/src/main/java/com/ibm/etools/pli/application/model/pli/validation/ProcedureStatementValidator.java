package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * Validator for ProcedureStatement.
 *
 * @see ProcedureStatement
 */
public interface ProcedureStatementValidator {

	/**
	 * Validate that ProcedureStatement's 'parameters' is within range.
	 *
	 * @param parameters
	 * @return
	 */
	public boolean validateParameters(List<Reference> parameters);

	/**
	 * Validate that ProcedureStatement's 'returns' is within range.
	 *
	 * @param returns
	 * @return
	 */
	public boolean validateReturns(List<Attribute> returns);

	/**
	 * Validate that ProcedureStatement's 'options' is within range.
	 *
	 * @param options
	 * @return
	 */
	public boolean validateOptions(List<ProcedureOption> options);

	/**
	 * Validate that ProcedureStatement's 'recursive' is within range.
	 *
	 * @param recursive
	 * @return
	 */
	public boolean validateRecursive(boolean recursive);

	/**
	 * Validate that ProcedureStatement's 'scopeAttribute' is within range.
	 *
	 * @param scopeAttribute
	 * @return
	 */
	public boolean validateScopeAttribute(Attribute scopeAttribute);

	/**
	 * Validate that ProcedureStatement's 'suppressAttribute' is within range.
	 *
	 * @param suppressAttribute
	 * @return
	 */
	public boolean validateSuppressAttribute(Attribute suppressAttribute);

	/**
	 * Validate ProcedureStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
