/*
 * Statement node that takes condition and label prefixes, with a main expression and a reply
 * expression as single values plus two lists of expressions. The two lists have getters only.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DisplayStatement extends ConditionPrefixable, LabelPrefixable, PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Expression getExpression();

	void setExpression(Expression value);

	Expression getReply();

	void setReply(Expression value);

	List<Expression> getRoutcde();

	List<Expression> getDesc();

}
