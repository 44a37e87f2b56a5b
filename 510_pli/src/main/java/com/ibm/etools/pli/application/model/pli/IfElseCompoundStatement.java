package com.ibm.etools.pli.application.model.pli;

/**
 * A structural grouping of an if statement, its then unit and an optional else part. The
 * statements are held as NodeReference while the units are StructureNode. When there is no else
 * clause, the else statement and else unit are expected to be null together.
 */
public interface IfElseCompoundStatement extends StructureNode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>If Statement</b></em>' reference.
	 * @return the value of the '<em>If Statement</em>' reference.
	 * @see #setIfStatement(NodeReference)
	 */
	NodeReference getIfStatement();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getIfStatement <em>If Statement</em>}' reference.
	 * @param value the new value of the '<em>If Statement</em>' reference.
	 * @see #getIfStatement()
	 */
	void setIfStatement(NodeReference value);

	/**
	 * Returns the value of the '<em><b>Then Unit</b></em>' reference.
	 * @return the value of the '<em>Then Unit</em>' reference.
	 * @see #setThenUnit(StructureNode)
	 */
	StructureNode getThenUnit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getThenUnit <em>Then Unit</em>}' reference.
	 * @param value the new value of the '<em>Then Unit</em>' reference.
	 * @see #getThenUnit()
	 */
	void setThenUnit(StructureNode value);

	/**
	 * Returns the value of the '<em><b>Else Statement</b></em>' reference.
	 * @return the value of the '<em>Else Statement</em>' reference.
	 * @see #setElseStatement(NodeReference)
	 */
	NodeReference getElseStatement();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getElseStatement <em>Else Statement</em>}' reference.
	 * @param value the new value of the '<em>Else Statement</em>' reference.
	 * @see #getElseStatement()
	 */
	void setElseStatement(NodeReference value);

	/**
	 * Returns the value of the '<em><b>Else Unit</b></em>' reference.
	 * @return the value of the '<em>Else Unit</em>' reference.
	 * @see #setElseUnit(StructureNode)
	 */
	StructureNode getElseUnit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getElseUnit <em>Else Unit</em>}' reference.
	 * @param value the new value of the '<em>Else Unit</em>' reference.
	 * @see #getElseUnit()
	 */
	void setElseUnit(StructureNode value);
}
