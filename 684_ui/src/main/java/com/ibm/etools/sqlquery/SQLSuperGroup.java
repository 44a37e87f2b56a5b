/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLSuperGroup. */
public interface SQLSuperGroup extends SQLGroupExpressionOrSuperGroup {
	int getSuperGroupKind();
	void setSuperGroupKind(int value);
	EList getGroupExpressionList();
	int ROLLUP = 0;
	int CUBE = 1;
	int GRAND_TOTAL = 2;
}
