/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLInsertSimple. */
public interface SQLInsertSimple extends org.eclipse.emf.ecore.EObject {
	int getInsertKind();
	void setInsertKind(int value);
	SQLInsertValue getSQLInsertValue();
	void setSQLInsertValue(SQLInsertValue value);
	SQLExpression getExpression();
	void setExpression(SQLExpression value);
	int EXPRESSION = 0;
	int NULL = 1;
	int DEFAULT = 2;
}
