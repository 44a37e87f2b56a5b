/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLQueryGroup. */
public interface SQLQueryGroup extends org.eclipse.emf.ecore.EObject {
	String getName();
	void setName(String value);
	String getOperatorKind();
	void setOperatorKind(String value);
	SQLQuery getQuery();
	void setQuery(SQLQuery value);
	SQLFullSelectStatement getFullSelect();
	void setFullSelect(SQLFullSelectStatement value);
	String UNION = "UNION";
	String UNION_ALL = "UNION ALL";
	String INTERSECT = "INTERSECT";
	String INTERSECT_ALL = "INTERSECT ALL";
	String EXCEPT = "EXCEPT";
	String EXCEPT_ALL = "EXCEPT ALL";
	/** The set operator that joins this query to the one before it (UNION when none is set). */
	String getOperatorKindString();
}
