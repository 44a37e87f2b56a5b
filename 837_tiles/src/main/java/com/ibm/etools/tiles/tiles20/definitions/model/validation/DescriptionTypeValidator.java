package com.ibm.etools.tiles.tiles20.definitions.model.validation;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType}.
 */
public interface DescriptionTypeValidator {
	boolean validate();

	/**
	 * Checks the String value and the id separately.
	 */
	boolean validateValue(String value);
	boolean validateId(String value);
}
