package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;

import java.util.List;

/**
 * Validator for OpenOptionsGroup.
 *
 * @see OpenOptionsGroup
 */
public interface OpenOptionsGroupValidator {

	/**
	 * Validate that OpenOptionsGroup's 'fileReference' is within range.
	 *
	 * @param fileReference
	 * @return
	 */
	public boolean validateFileReference(FileReferenceClause fileReference);

	/**
	 * Validate that OpenOptionsGroup's 'attributes' is within range.
	 *
	 * @param attributes
	 * @return
	 */
	public boolean validateAttributes(List<Attribute> attributes);

	/**
	 * Validate that OpenOptionsGroup's 'title' is within range.
	 *
	 * @param title
	 * @return
	 */
	public boolean validateTitle(Expression title);

	/**
	 * Validate that OpenOptionsGroup's 'lineSize' is within range.
	 *
	 * @param lineSize
	 * @return
	 */
	public boolean validateLineSize(Expression lineSize);

	/**
	 * Validate that OpenOptionsGroup's 'pageSize' is within range.
	 *
	 * @param pageSize
	 * @return
	 */
	public boolean validatePageSize(Expression pageSize);

	/**
	 * Validate OpenOptionsGroup.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
