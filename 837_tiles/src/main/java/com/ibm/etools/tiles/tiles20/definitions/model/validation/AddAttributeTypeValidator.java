/*
 * Declares the checks an AddAttributeType validator must supply: one validate over the whole
 * object, plus one boolean check per feature that receives that feature's proposed value.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.TypeType1;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType}.
 */
public interface AddAttributeTypeValidator {
	boolean validate();

	boolean validateValue(String value);
	boolean validateId(String value);
	boolean validateRole(String value);
	/**
	 * The type check takes a TypeType1 value rather than a String, unlike every other check here.
	 */
	boolean validateType(TypeType1 value);
	boolean validateValue1(String value);
}
