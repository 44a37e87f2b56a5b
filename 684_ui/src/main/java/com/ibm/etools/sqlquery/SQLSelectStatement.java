/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLSelectStatement. */
public interface SQLSelectStatement extends SQLQuery {
	SQLSelectKind getSelectKind();
	void setSelectKind(SQLSelectKind value);
	SQLSelectClause getSelectClause();
	void setSelectClause(SQLSelectClause value);
	SQLFromClause getFromClause();
	void setFromClause(SQLFromClause value);
	SQLWhereClause getWhereClause();
	void setWhereClause(SQLWhereClause value);
	SQLGroupByClause getGroupByClause();
	void setGroupByClause(SQLGroupByClause value);
	SQLHavingClause getHavingClause();
	void setHavingClause(SQLHavingClause value);
	/** Adds the table to the FROM clause under the alias (none when empty); gives its correlation. */
	SQLCorrelation addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table, String alias);
	/** Removes the table from the FROM clause (a join keeps its other side) with the result columns, conditions and sort keys that name it. */
	void removeTableFromStatement(SQLCorrelation cor);
	/** Sorts the result by the expression (kind: SQLOrderByKind value). */
	SQLOrderByExpression buildOrderBy(SQLExpression expr, int kind);
	/** Removes the sort key on the expression (the ORDER BY clause goes when empty). */
	void removeOrderBy(SQLExpression expr);
}
