package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Exports;
import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.Reserves;

import java.util.List;

/**
 * Validator for PackageStatement.
 *
 * @see PackageStatement
 */
public interface PackageStatementValidator {

	/**
	 * Validate that PackageStatement's 'label' is within range.
	 *
	 * @param label
	 * @return
	 */
	public boolean validateLabel(Label label);

	/**
	 * Validate that PackageStatement's 'exports' is within range.
	 *
	 * @param exports
	 * @return
	 */
	public boolean validateExports(Exports exports);

	/**
	 * Validate that PackageStatement's 'reserves' is within range.
	 *
	 * @param reserves
	 * @return
	 */
	public boolean validateReserves(Reserves reserves);

	/**
	 * Validate that PackageStatement's 'options' is within range.
	 *
	 * @param options
	 * @return
	 */
	public boolean validateOptions(List<PackageOption> options);

	/**
	 * Validate PackageStatement.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
