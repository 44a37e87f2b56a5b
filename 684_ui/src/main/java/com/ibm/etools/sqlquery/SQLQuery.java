/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLQuery. */
public interface SQLQuery extends SQLStatement {
	SQLOrderByClause getOrderByClause();
	void setOrderByClause(SQLOrderByClause value);
	/** The query's result columns (expressions). */
	EList getQueryColumns();
	/** The WITH statement this query is part of, or null. */
	SQLWithStatement getWithStatement();
	/** The view whose query this is, or null. */
	RDBView getView();
}
