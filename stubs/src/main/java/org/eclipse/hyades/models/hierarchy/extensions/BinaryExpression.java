/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.BinaryExpression: a comparison of
 * a left operand with one or more right operands.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

import java.util.ArrayList;
import java.util.List;

public class BinaryExpression extends WhereExpression {
	private WhereExpression leftOperand;
	private RelationalOperators operator = RelationalOperators.EQ;
	private final List<WhereExpression> rightOperands = new ArrayList<WhereExpression>();

	public WhereExpression getLeftOperand() {
		return leftOperand;
	}

	public void setLeftOperand(WhereExpression leftOperand) {
		this.leftOperand = leftOperand;
	}

	public RelationalOperators getOperator() {
		return operator;
	}

	public void setOperator(RelationalOperators operator) {
		this.operator = operator;
	}

	public List<WhereExpression> getRightOperands() {
		return rightOperands;
	}
}
