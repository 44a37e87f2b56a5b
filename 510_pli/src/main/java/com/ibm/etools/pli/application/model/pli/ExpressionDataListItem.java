package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Expression Data List Item</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ExpressionDataListItem#getExpression <em>Expression</em>}</li>
 * </ul>
 * </p>
 */
public interface ExpressionDataListItem extends DataListItem {
	/**
	 * Wraps a single expression held as a reference, which may be null until setExpression is
	 * called.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ExpressionDataListItem#getExpression <em>Expression</em>}' reference.
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 */
	void setExpression(Expression value);

} // ExpressionDataListItem
