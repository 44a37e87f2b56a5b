package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Expression List Attribute</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ExpressionListAttribute#getExpressions <em>Expressions</em>}</li>
 * </ul>
 * </p>
 */
public interface ExpressionListAttribute extends Attribute {
	/**
	 * Expressions are a live list with no setter; their order in the list is their order in the
	 * attribute.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Expressions</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Expression}.
	 * @return the value of the '<em>Expressions</em>' reference list.
	 */
	List<Expression> getExpressions();

} // ExpressionListAttribute
