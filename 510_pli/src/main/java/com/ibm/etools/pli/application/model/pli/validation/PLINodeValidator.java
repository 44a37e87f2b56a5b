package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.PLINode;

/**
 * Validator for PLINode.
 *
 * @see PLINode
 */
public interface PLINodeValidator {

	/**
	 * Validate that PLINode's 'beginFile' is within range.
	 *
	 * @param beginFile
	 * @return
	 */
	public boolean validateBeginFile(String beginFile);

	/**
	 * Validate that PLINode's 'endFile' is within range.
	 *
	 * @param endFile
	 * @return
	 */
	public boolean validateEndFile(String endFile);

	/**
	 * Validate that PLINode's 'beginLine' is within range.
	 *
	 * @param beginLine
	 * @return
	 */
	public boolean validateBeginLine(int beginLine);

	/**
	 * Validate that PLINode's 'endLine' is within range.
	 *
	 * @param endLine
	 * @return
	 */
	public boolean validateEndLine(int endLine);

	/**
	 * Validate that PLINode's 'beginColumn' is within range.
	 *
	 * @param beginColumn
	 * @return
	 */
	public boolean validateBeginColumn(int beginColumn);

	/**
	 * Validate that PLINode's 'endColumn' is within range.
	 *
	 * @param endColumn
	 * @return
	 */
	public boolean validateEndColumn(int endColumn);

	/**
	 * Validate that PLINode's 'parent' is within range.
	 *
	 * @param parent
	 * @return
	 */
	public boolean validateParent(PLINode parent);

	/**
	 * Validate PLINode.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
