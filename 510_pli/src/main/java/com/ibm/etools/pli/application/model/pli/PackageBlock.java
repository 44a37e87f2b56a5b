package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Represents a package block.
 */
public interface PackageBlock extends StructureNode {

	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Gets the PACKAGE statement for this PACKAGE block.
	 * @return The PACKAGE statement for this PACKAGE block.
	 */
	public NodeReference getPackageStatement();
	/**
	 * Sets the PACKAGE statement for this PACKAGE block.
	 * @param value The new PACKAGE statement for this PACKAGE block.
	 */
	public void setPackageStatement(NodeReference value);

	/**
	 * Gets the list of contents for this PACKAGE block.
	 * @return The list of contents for this PACKAGE block.
	 */
	public List<StructureNode> getContents();

	/**
	 * Gets the END statement for this PACKAGE block.
	 * @return The END statement for this PACKAGE block.
	 */
	public NodeReference getEndStatement();
	/**
	 * Sets the END statement for this PACKAGE block.
	 * @param value The new END statement for this PACKAGE block.
	 */
	public void setEndStatement(NodeReference value);
}
