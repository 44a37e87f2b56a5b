/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLWithStatement. */
public interface SQLWithStatement extends SQLQuery {
	EList getContent();
	SQLQuery getFullSelect();
	void setFullSelect(SQLQuery value);
}
