/*
 * One specification of a do statement, holding an Expression, a RepetitionCondition and a
 * LoopCondition, each single-valued with its own getter and setter. DoType3 keeps a list of these.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DoSpecification extends PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Expression getExpression();

	void setExpression(Expression value);

	/**
	 * DownThruCondition is one subtype that can be stored here.
	 */
	RepetitionCondition getRepetitionCondition();

	void setRepetitionCondition(RepetitionCondition value);

	LoopCondition getLoopCondition();

	void setLoopCondition(LoopCondition value);

}
