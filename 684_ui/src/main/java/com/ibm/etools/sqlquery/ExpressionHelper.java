package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.etools.rdbschema.RDBColumn;

/**
 * Makes and removes the model's expressions and conditions.
 */
public class ExpressionHelper {

	/** A column expression on the column, qualified by the table it belongs to when printed. */
	public SQLColumnExpression createExpression(RDBColumn column) {
		SQLColumnExpression expr = SQLQueryFactory.eINSTANCE.createSQLColumnExpression();
		expr.setReferencedColumn(column);
		expr.setName(column == null ? null : column.getName());
		return expr;
	}

	/** A simple expression of the text (a literal, host variable or any SQL the user typed). */
	public SQLSimpleExpression createExpression(String text) {
		SQLSimpleExpression expr = SQLQueryFactory.eINSTANCE.createSQLSimpleExpression();
		expr.setValue(text);
		return expr;
	}

	/** A column expression on the column of the table named by the correlation. */
	public SQLColumnExpression createColumnExpression(SQLCorrelation table, RDBColumn column) {
		SQLColumnExpression expr = createExpression(column);
		expr.setTableAlias(table);
		return expr;
	}

	/** The value as an expression: an expression as is, anything else as a simple expression of its text. */
	public static SQLExpression toExpression(Object value) {
		if (value instanceof SQLExpression) return (SQLExpression) value;
		SQLSimpleExpression simple = SQLQueryFactory.eINSTANCE.createSQLSimpleExpression();
		simple.setValue(String.valueOf(value));
		return simple;
	}

	/** A predicate left op right (op: SQLPredicate comparison kind). */
	public static SQLPredicate createPredicate(SQLExpression left, int comparisonKind, SQLExpression right) {
		SQLPredicate p = SQLQueryFactory.eINSTANCE.createSQLPredicate();
		p.setLeft(left);
		p.setComparisonKind(comparisonKind);
		p.setRight(right);
		return p;
	}

	/** The two conditions joined by AND or OR (SQLSearchConditionGroup AND/OR). */
	public static SQLSearchConditionGroup combine(SQLSearchCondition left, int operator, SQLSearchCondition right) {
		SQLSearchConditionGroup g = SQLQueryFactory.eINSTANCE.createSQLSearchConditionGroup();
		g.setOperatorKind(operator);
		g.setLeft(left);
		g.setRight(right);
		return g;
	}

	/**
	 * Removes the condition: from an AND/OR group the group gives way to its other side; a clause's
	 * only condition leaves the clause empty.
	 */
	public static void removeCondition(SQLSearchCondition cond) {
		EObject owner = cond.eContainer();
		if (owner instanceof SQLSearchConditionGroup) {
			SQLSearchConditionGroup g = (SQLSearchConditionGroup) owner;
			SQLSearchCondition other = g.getLeft() == cond ? g.getRight() : g.getLeft();
			if (other != null) EcoreUtil.replace(g, other);
			else removeCondition(g);
		} else if (owner != null) {
			EcoreUtil.remove(cond);
		}
	}
}
