package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.PLINode;

/**
 * Validator for NodeReference.
 *
 * @see NodeReference
 */
public interface NodeReferenceValidator {

	/**
	 * Validate that NodeReference's 'node' is within range.
	 *
	 * @param node
	 * @return
	 */
	public boolean validateNode(PLINode node);

	/**
	 * Validate NodeReference.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
