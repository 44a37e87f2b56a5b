/*
 * Declares the checks a DefinitionType validator must supply: one validate over the whole object,
 * plus one boolean check per feature that receives the feature's proposed value.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles20.definitions.model.IconType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType}.
 */
public interface DefinitionTypeValidator {
	boolean validate();

	/**
	 * Icon, display name and description are checked as single values, while put attributes and
	 * put list attributes arrive below as lists.
	 */
	boolean validateIcon(IconType value);
	boolean validateDisplayName(DisplayNameType value);
	boolean validateDescription(DescriptionType value);
	boolean validatePutAttribute(EList<PutAttributeType> value);
	boolean validatePutListAttribute(EList<PutListAttributeType> value);
	/**
	 * Extends, preparer and template are checked as plain strings; the interface sets no format
	 * for them.
	 */
	boolean validateExtends(String value);
	boolean validateId(String value);
	boolean validateName(String value);
	boolean validatePreparer(String value);
	boolean validateRole(String value);
	boolean validateTemplate(String value);
}
