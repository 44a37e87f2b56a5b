package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.EntryOption;

import java.util.List;

/**
 * Validator for OptionsAttribute.
 *
 * @see OptionsAttribute
 */
public interface OptionsAttributeValidator {

	/**
	 * Validate that OptionsAttribute's 'options' is within range.
	 *
	 * @param options
	 * @return
	 */
	public boolean validateOptions(List<EntryOption> options);

	/**
	 * Validate OptionsAttribute.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
