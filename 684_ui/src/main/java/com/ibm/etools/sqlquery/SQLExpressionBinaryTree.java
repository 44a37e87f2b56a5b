package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An expression being built by operators, as a binary tree of expression groups: each operator chosen
 * joins the expression so far (or a function parameter) with a new, empty right operand; removing an
 * operand lets its group give way to the other side.
 */
public class SQLExpressionBinaryTree {

	private SQLExpression root;

	public SQLExpressionBinaryTree(SQLExpression root) {
		this.root = root;
	}

	/** The whole expression. */
	public SQLExpression getRoot() {
		return root;
	}

	/** Joins the whole expression with the operator and a new empty operand; gives the new group. */
	public SQLExpressionGroup buildExpression(String operator) {
		SQLExpressionGroup g = group(root, operator);
		root = g;
		return g;
	}

	/**
	 * Joins the parameter of the function (0-based; the whole expression when the root is no function)
	 * with the operator and a new empty operand; gives the new group.
	 */
	public SQLExpressionGroup buildExpression(String operator, int paramNumber) {
		if (root instanceof SQLFunctionInvocationExpression && ((SQLFunctionInvocationExpression) root).getParameterList() != null) {
			org.eclipse.emf.common.util.EList params = ((SQLFunctionInvocationExpression) root).getParameterList().getExpression();
			if (paramNumber >= 0 && paramNumber < params.size()) {
				SQLExpression param = (SQLExpression) params.get(paramNumber);
				SQLExpressionGroup g = SQLQueryFactory.eINSTANCE.createSQLExpressionGroup();
				params.set(paramNumber, g);
				fill(g, param, operator);
				return g;
			}
		}
		return buildExpression(operator);
	}

	/** Removes the operand (1 left, 2 right) of the group; the group gives way to its other side. */
	public void removeExpression(SQLExpressionGroup group, SQLExpression expr, int expressionNumber) {
		if (group == null) return;
		SQLExpression other = expressionNumber == 1 ? group.getRight() : group.getLeft();
		if (other == null) other = SQLQueryFactory.eINSTANCE.createSQLSimpleExpression();
		if (group == root) {
			EObject owner = group.eContainer();
			if (owner != null) EcoreUtil.replace(group, other);
			root = other;
		} else {
			EcoreUtil.replace(group, other);
		}
	}

	/** As removeExpression(group, expr, expressionNumber), for a function's parameter. */
	public void removeExpression(SQLExpressionGroup group, SQLExpression expr, int paramNumber, int expressionNumber) {
		removeExpression(group, expr, expressionNumber);
	}

	private SQLExpressionGroup group(SQLExpression left, String operator) {
		SQLExpressionGroup g = SQLQueryFactory.eINSTANCE.createSQLExpressionGroup();
		EObject owner = left == null ? null : left.eContainer();
		if (owner != null) EcoreUtil.replace(left, g);
		fill(g, left, operator);
		return g;
	}

	private static void fill(SQLExpressionGroup g, SQLExpression left, String operator) {
		g.setLeft(left);
		g.setComparisonKind(operator);
		for (java.util.Iterator it = SQLExpressionOperator.VALUES.iterator(); it.hasNext();) {
			SQLExpressionOperator op = (SQLExpressionOperator) it.next();
			if (op.getSQL().equals(operator == null ? "" : operator.trim()) || op.getName().equals(operator)) g.setOperatorKind(op); //$NON-NLS-1$
		}
		g.setRight(SQLQueryFactory.eINSTANCE.createSQLSimpleExpression());
	}
}
