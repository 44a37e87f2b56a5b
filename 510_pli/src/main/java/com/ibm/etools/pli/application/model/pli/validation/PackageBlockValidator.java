package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

/**
 * Validator for PackageBlock.
 *
 * @see PackageBlock
 */
public interface PackageBlockValidator {

	/**
	 * Validate that PackageBlock's 'packageStatement' is within range.
	 *
	 * @param packageStatement
	 * @return
	 */
	public boolean validatePackageStatement(NodeReference packageStatement);

	/**
	 * Validate that PackageBlock's 'contents' is within range.
	 *
	 * @param contents
	 * @return
	 */
	public boolean validateContents(List<StructureNode> contents);

	/**
	 * Validate that PackageBlock's 'endStatement' is within range.
	 *
	 * @param endStatement
	 * @return
	 */
	public boolean validateEndStatement(NodeReference endStatement);

	/**
	 * Validate PackageBlock.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
