/*
 * Declares the checks an ItemType validator must supply: one validate over the whole object and
 * one boolean check per feature's String value.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.ItemType}.
 */
public interface ItemTypeValidator {
	boolean validate();

	/**
	 * Value and value1 are separate features, each with its own String check.
	 */
	boolean validateValue(String value);
	boolean validateClasstype(String value);
	boolean validateIcon(String value);
	boolean validateId(String value);
	boolean validateLink(String value);
	boolean validateTooltip(String value);
	boolean validateValue1(String value);
}
