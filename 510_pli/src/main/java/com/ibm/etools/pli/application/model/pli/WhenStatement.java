package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>When Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WhenStatement#getExpressions <em>Expressions</em>}</li>
 * </ul>
 * </p>
 */
public interface WhenStatement extends ConditionPrefixable, PLINode {
	/**
	 * getExpressions returns a live list and has no setter. Its order follows the order of the
	 * expressions in the model.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Expressions</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Expression}.
	 * @return the value of the '<em>Expressions</em>' reference list.
	 */
	List<Expression> getExpressions();

} // WhenStatement
