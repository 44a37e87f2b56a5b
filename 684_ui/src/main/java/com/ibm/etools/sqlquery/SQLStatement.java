/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLStatement. */
public interface SQLStatement extends org.eclipse.emf.ecore.EObject {
	String getName();
	void setName(String value);
	com.ibm.etools.rdbschema.RDBDatabase getDatabase();
	void setDatabase(com.ibm.etools.rdbschema.RDBDatabase value);
	/** The tables the statement names: its correlations, and an insert's table. */
	java.util.Vector getReferencedTables();
	/** True when the statement names no table and holds no values. */
	boolean isEmpty();
	/** The statement's text when it could not be taken into the model, else null. */
	String getImproperStatement();
	/** The statement's parameter markers ("?", :host variables, parameter-marker casts), in the order they appear. */
	java.util.Vector getParameterMarkers();
	/** The statement's SQL text. */
	String generateStatementString();
}
