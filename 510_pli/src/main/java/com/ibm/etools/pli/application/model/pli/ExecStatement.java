package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Exec Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ExecStatement#getStatementCode <em>Statement Code</em>}</li>
 * </ul>
 * </p>
 */
public interface ExecStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	/**
	 * Statement code is a single string attribute; the CICS, DLI and SQL subtypes all share it and
	 * add no fields.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Statement Code</b></em>' attribute.
	 * @return the value of the '<em>Statement Code</em>' attribute.
	 * @see #setStatementCode(String)
	 */
	String getStatementCode();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ExecStatement#getStatementCode <em>Statement Code</em>}' attribute.
	 * @param value the new value of the '<em>Statement Code</em>' attribute.
	 * @see #getStatementCode()
	 */
	void setStatementCode(String value);

} // ExecStatement
