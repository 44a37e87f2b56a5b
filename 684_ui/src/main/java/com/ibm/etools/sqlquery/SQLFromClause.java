/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLFromClause. */
public interface SQLFromClause extends org.eclipse.emf.ecore.EObject {
	SQLSelectStatement getSQLSelectStatement();
	void setSQLSelectStatement(SQLSelectStatement value);
	EList getContent();
	/** The correlations of the tables of the clause, joined ones included, left to right. */
	EList getFromTable();
	/** The correlations of all the tables of the clause (as getFromTable). */
	EList getAllTables();
}
