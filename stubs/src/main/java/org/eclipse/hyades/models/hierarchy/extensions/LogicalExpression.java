/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.LogicalExpression: a condition
 * joining its argument expressions with AND or OR, or negating its argument with NOT.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

import java.util.ArrayList;
import java.util.List;

public class LogicalExpression extends WhereExpression {
	private LogicalOperators operator = LogicalOperators.AND;
	private final List<WhereExpression> arguments = new ArrayList<WhereExpression>();

	public LogicalOperators getOperator() {
		return operator;
	}

	public void setOperator(LogicalOperators operator) {
		this.operator = operator;
	}

	public List<WhereExpression> getArguments() {
		return arguments;
	}
}
