/*
 * Declares the checks a TilesDefinitionsType validator must supply: one validate over the whole
 * object and one boolean check on its definitions.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType}.
 */
public interface TilesDefinitionsTypeValidator {
	boolean validate();

	/**
	 * The definitions arrive as one list rather than element by element.
	 */
	boolean validateDefinition(EList<DefinitionType> value);
}
