/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLFullSelectStatement. */
public interface SQLFullSelectStatement extends SQLQuery {
	EList getQuery();
	/** Adds the query, joined by UNION to the ones before it. */
	void addQuery(SQLQuery query);
	/** Adds the query groups (moved from their holder). */
	void addQuery(EList groups);
}
