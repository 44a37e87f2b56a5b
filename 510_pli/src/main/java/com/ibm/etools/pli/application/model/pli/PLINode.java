package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

/**
 * Root interface for all objects in the PL/I object model.
 */
public interface PLINode extends EObject
{
	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
			
	/**
	 * Gets the beginFile for this PL/I node.
	 * @return The beginFile for this PL/I node.
	 */
	public String getBeginFile();

	/**
	 * Sets the beginFile for this PL/I node.
	 * @param value The new beginFile for this PL/I node.
	 */
	public void setBeginFile(String value);

	/**
	 * Gets the end file for this PL/I node.
	 * @return The end file for this PL/I node.
	 */
	public String getEndFile();

	/**
	 * Sets the end file for this PL/I node.
	 * @param value The new end file for this PL/I node.
	 */
	public void setEndFile(String value);

	/**
	 * Gets the begin line for this PL/I node.
	 * @return The begin line for this PL/I node.
	 */
	public int getBeginLine();

	/**
	 * Sets the begin line for this PL/I node.
	 * @param value The new begin line for this PL/I node.
	 */
	public void setBeginLine(int value);

	/**
	 * Gets the end line for this PL/I node.
	 * @return The end line for this PL/I node.
	 */
	public int getEndLine();

	/**
	 * Sets the end line for this PL/I node.
	 * @param value The new end line for this PL/I node.
	 */
	public void setEndLine(int value);

	/**
	 * Gets the begin column for this PL/I node.
	 * @return The begin column for this PL/I node.
	 */
	public int getBeginColumn();

	/**
	 * Sets the begin column for this PL/I node.
	 * @param value The new begin column for this PL/I node.
	 */
	public void setBeginColumn(int value);

	/**
	 * Gets the end column for this PL/I node.
	 * @return The end column for this PL/I node.
	 */
	public int getEndColumn();

	/**
	 * Sets the end column for this PL/I node.
	 * @param value The new end column for this PL/I node.
	 */
	public void setEndColumn(int value);

	/**
	 * Gets the parent for this PL/I node.
	 * @return The parent PL/I node.
	 */
	public PLINode getParent();

	/**
	 * Sets the parent for this PL/I node.
	 * @param value The new parent for this PL/I node.
	 */
	public void setParent(PLINode value);
}
