/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLSearchCondition. */
public interface SQLSearchCondition extends org.eclipse.emf.ecore.EObject {
	boolean getNegation();
	boolean isNegation();
	void setNegation(boolean value);
	boolean getHasParen();
	boolean isHasParen();
	void setHasParen(boolean value);
	SQLOnWhereBase getSQLOnWhereBase();
	void setSQLOnWhereBase(SQLOnWhereBase value);
	SQLCaseSearchWhenContent getSQLCaseSearchWhenContent();
	void setSQLCaseSearchWhenContent(SQLCaseSearchWhenContent value);
	SQLSearchConditionGroup getLeftGroup();
	void setLeftGroup(SQLSearchConditionGroup value);
	SQLSearchConditionGroup getRightGroup();
	void setRightGroup(SQLSearchConditionGroup value);
}
