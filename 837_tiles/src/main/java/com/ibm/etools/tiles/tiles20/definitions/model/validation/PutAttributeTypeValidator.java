/*
 * Declares the checks a PutAttributeType validator must supply: one validate over the whole object
 * and one boolean check per feature's proposed value.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.TypeType;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType}.
 */
public interface PutAttributeTypeValidator {
	boolean validate();

	boolean validateValue(String value);
	boolean validateId(String value);
	boolean validateName(String value);
	boolean validateRole(String value);
	/**
	 * Takes TypeType, whereas the add-attribute validator's type check takes TypeType1.
	 */
	boolean validateType(TypeType value);
	boolean validateValue1(String value);
}
