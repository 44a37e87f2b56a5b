package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;

import java.util.List;

/**
 * Validator for ParameterDescription.
 *
 * @see ParameterDescription
 */
public interface ParameterDescriptionValidator {

	/**
	 * Validate that ParameterDescription's 'bounds' is within range.
	 *
	 * @param bounds
	 * @return
	 */
	public boolean validateBounds(List<Bounds> bounds);

	/**
	 * Validate that ParameterDescription's 'attributes' is within range.
	 *
	 * @param attributes
	 * @return
	 */
	public boolean validateAttributes(List<Attribute> attributes);

	/**
	 * Validate ParameterDescription.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
