/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLScalarSelectExpression. */
public interface SQLScalarSelectExpression extends SQLExpression {
	SQLQuery getQuery();
	void setQuery(SQLQuery value);
	SQLQuery getSubQuery();
	void setSubQuery(SQLQuery value);
	SQLQuery getLeftSubQuery();
	void setLeftSubQuery(SQLQuery value);
}
