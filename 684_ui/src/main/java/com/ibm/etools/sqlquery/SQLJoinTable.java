/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLJoinTable. */
public interface SQLJoinTable extends SQLFromClauseContent {
	int getJoinKind();
	void setJoinKind(int value);
	SQLFromClauseContent getLeftContent();
	void setLeftContent(SQLFromClauseContent value);
	SQLFromClauseContent getRightContent();
	void setRightContent(SQLFromClauseContent value);
	SQLOnClause getOnClause();
	void setOnClause(SQLOnClause value);
	int INNER_JOIN = 0;
	int LEFT_OUTER_JOIN = 1;
	int RIGHT_OUTER_JOIN = 2;
	int FULL_OUTER_JOIN = 3;
}
