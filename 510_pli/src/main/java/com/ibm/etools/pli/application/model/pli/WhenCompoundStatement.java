package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>When Compound Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WhenCompoundStatement#getWhenStatement <em>When Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WhenCompoundStatement#getUnit <em>Unit</em>}</li>
 * </ul>
 * </p>
 */
public interface WhenCompoundStatement extends StructureNode {
	/**
	 * The When Statement feature is typed as NodeReference and Unit as StructureNode. Unit is also
	 * the supertype of this interface, so compound statements can nest.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>When Statement</b></em>' reference.
	 * @return the value of the '<em>When Statement</em>' reference.
	 * @see #setWhenStatement(NodeReference)
	 */
	NodeReference getWhenStatement();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.WhenCompoundStatement#getWhenStatement <em>When Statement</em>}' reference.
	 * @param value the new value of the '<em>When Statement</em>' reference.
	 * @see #getWhenStatement()
	 */
	void setWhenStatement(NodeReference value);

	/**
	 * Returns the value of the '<em><b>Unit</b></em>' reference.
	 * @return the value of the '<em>Unit</em>' reference.
	 * @see #setUnit(StructureNode)
	 */
	StructureNode getUnit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.WhenCompoundStatement#getUnit <em>Unit</em>}' reference.
	 * @param value the new value of the '<em>Unit</em>' reference.
	 * @see #getUnit()
	 */
	void setUnit(StructureNode value);

} // WhenCompoundStatement
