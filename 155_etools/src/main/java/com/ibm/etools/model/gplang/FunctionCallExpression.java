package com.ibm.etools.model.gplang;

import org.eclipse.emf.common.util.EList;

/**
 * A call of a function with its argument expressions.
 */
public interface FunctionCallExpression extends Expression {

	/** The argument Expressions. */
	EList getArgumentList();
}
