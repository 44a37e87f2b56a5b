/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLCastExpression. */
public interface SQLCastExpression extends SQLExpression {
	com.ibm.etools.rdbschema.RDBMemberType getDataType();
	void setDataType(com.ibm.etools.rdbschema.RDBMemberType value);
	SQLExpression getExpression();
	void setExpression(SQLExpression value);
	boolean getIsNull();
	void setIsNull(boolean value);
	boolean getIsParameterMarker();
	void setIsParameterMarker(boolean value);
	SQLExpression getSQLExpression();
	void setSQLExpression(SQLExpression value);
}
