/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLCorrelation. */
public interface SQLCorrelation extends org.eclipse.emf.ecore.EObject {
	String getName();
	void setName(String value);
	com.ibm.etools.rdbschema.RDBAbstractTable getReferencedTable();
	void setReferencedTable(com.ibm.etools.rdbschema.RDBAbstractTable value);
	SQLDeleteStatement getSQLDeleteStatement();
	void setSQLDeleteStatement(SQLDeleteStatement value);
	SQLUpdateStatement getSQLUpdateStatement();
	void setSQLUpdateStatement(SQLUpdateStatement value);
	SQLExpression getSQLExpression();
	void setSQLExpression(SQLExpression value);
	SQLFromTable getSQLFromTable();
	void setSQLFromTable(SQLFromTable value);
}
