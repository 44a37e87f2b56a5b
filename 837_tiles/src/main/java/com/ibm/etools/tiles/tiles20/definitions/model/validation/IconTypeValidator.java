/*
 * Declares the checks an IconType validator must supply: one validate over the whole object and
 * one boolean check per feature's proposed value.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.IconType}.
 */
public interface IconTypeValidator {
	boolean validate();

	/**
	 * Small and large icons are checked as their own model types, not as strings.
	 */
	boolean validateSmallIcon(SmallIconType value);
	boolean validateLargeIcon(LargeIconType value);
	boolean validateId(String value);
}
