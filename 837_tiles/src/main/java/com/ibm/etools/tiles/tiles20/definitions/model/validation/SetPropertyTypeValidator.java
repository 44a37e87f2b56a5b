/*
 * Declares the checks a SetPropertyType validator must supply: one validate over the whole object
 * and one boolean check per String feature.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType}.
 */
public interface SetPropertyTypeValidator {
	boolean validate();

	boolean validateId(String value);
	boolean validateProperty(String value);
	boolean validateValue(String value);
}
