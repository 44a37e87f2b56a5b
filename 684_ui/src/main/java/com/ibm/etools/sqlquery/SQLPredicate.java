/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLPredicate. */
public interface SQLPredicate extends SQLSearchCondition {
	int getComparisonKind();
	void setComparisonKind(int value);
	SQLExpression getLeft();
	void setLeft(SQLExpression value);
	SQLExpression getRight();
	void setRight(SQLExpression value);
	int EQUAL = 0;
	int NOT_EQUAL = 1;
	int LESS_THAN = 2;
	int GREATER_THAN = 3;
	int LESS_THAN_OR_EQUAL = 4;
	int GREATER_THAN_OR_EQUAL = 5;
	int LIKE = 6;
	int NOT_LIKE = 7;
	int IS_NULL = 8;
	int IS_NOT_NULL = 9;
	int IN = 10;
	int NOT_IN = 11;
	int EXISTS = 12;
	int NOT_EXISTS = 13;
	/** The SQL of the comparison kinds, by kind. */
	String[] COMPARISONS = { "=", "<>", "<", ">", "<=", ">=", "LIKE", "NOT LIKE", "IS NULL", "IS NOT NULL", "IN", "NOT IN", "EXISTS", "NOT EXISTS" };
}
