package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLStatement: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLStatementImpl extends SQLQueryObjectImpl implements SQLStatement {
	protected SQLStatementImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLStatement_Name());
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLStatement_Name(), value);
	}
	public com.ibm.etools.rdbschema.RDBDatabase getDatabase() {
		return (com.ibm.etools.rdbschema.RDBDatabase) eGet(SQLQueryPackage.eINSTANCE.getSQLStatement_Database());
	}
	public void setDatabase(com.ibm.etools.rdbschema.RDBDatabase value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLStatement_Database(), value);
	}
	public java.util.Vector getReferencedTables() {
		java.util.Vector tables = new java.util.Vector();
		for (java.util.Iterator it = eAllContents(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SQLCorrelation && !tables.contains(o)) tables.add(o);
		}
		if (this instanceof SQLInsertStatement && ((SQLInsertStatement) this).getReferencedTable() != null)
			tables.add(((SQLInsertStatement) this).getReferencedTable());
		return tables;
	}
	public boolean isEmpty() {
		if (getImproperStatement() != null && getImproperStatement().trim().length() > 0) return false;
		if (!getReferencedTables().isEmpty()) return false;
		for (java.util.Iterator it = eAllContents(); it.hasNext();) {
			if (it.next() instanceof SQLValuesRow) return false;
		}
		return true;
	}
	public java.util.Vector getParameterMarkers() {
		java.util.Vector markers = new java.util.Vector();
		for (java.util.Iterator it = eAllContents(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SQLCastExpression && ((SQLCastExpression) o).getIsParameterMarker()) markers.add(o);
			else if (o instanceof SQLSimpleExpression) {
				String v = ((SQLSimpleExpression) o).getValue();
				if (v != null && (v.trim().equals("?") || (v.startsWith(":") && v.length() > 1))) markers.add(o); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return markers;
	}
	private String improperStatement;
	public String getImproperStatement() {
		return improperStatement;
	}
	/** Keeps the text of a statement that could not be taken into the model; the printer gives it as is. */
	public void setImproperStatement(String text) {
		improperStatement = text;
	}
	public String generateStatementString() {
		return toString();
	}
	/** The statement's SQL text. */
	public String toString() {
		SQLPrinter printer = new SQLPrinter();
		printer.visitSQLStatement(this);
		return printer.getString();
	}
}
