/*
 * Declares the checks a BeanType validator must supply: one validate over the whole object and one
 * boolean check per feature's proposed value.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.BeanType}.
 */
public interface BeanTypeValidator {
	boolean validate();

	/**
	 * The property setters arrive as one list rather than element by element.
	 */
	boolean validateSetProperty(EList<SetPropertyType> value);
	boolean validateClasstype(String value);
	boolean validateId(String value);
}
