package com.ibm.etools.pli.application.model.pli;

/**
 * Represents an OTHERWISE compound statement.
 */
public interface OtherwiseCompoundStatement extends StructureNode {

	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Gets the otherwiseStatement for this OtherwiseCompoundStatement.
	 * @return The otherwiseStatement for this OtherwiseCompoundStatement.
	 */
	public NodeReference getOtherwiseStatement();
	/**
	 * Sets the otherwiseStatement for this OtherwiseCompoundStatement.
	 * @param value The new otherwiseStatement for this OtherwiseCompoundStatement.
	 */
	public void setOtherwiseStatement(NodeReference value);

	/**
	 * Gets the unit for this OtherwiseCompoundStatement.
	 * @return The unit for this OtherwiseCompoundStatement.
	 */
	public StructureNode getUnit();
	/**
	 * Sets the unit for this OtherwiseCompoundStatement.
	 * @param value The new unit for this OtherwiseCompoundStatement.
	 */
	public void setUnit(StructureNode value);
}
