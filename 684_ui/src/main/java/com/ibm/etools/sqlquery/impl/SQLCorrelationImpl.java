/*
 * Stands for a table reference with an optional alias: a name and the referenced table, plus links
 * to a DELETE statement, an UPDATE statement, an expression or a FROM-table entry. Each link is
 * its own feature, so a correlation shows what it is tied to by which of them is set. toString
 * turns the correlation into the text that names it, and prefers the alias when one is present.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCorrelation: its features are held by EMF (notification, containment, opposites). */
public class SQLCorrelationImpl extends SQLQueryObjectImpl implements SQLCorrelation {
	public SQLCorrelationImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCorrelation());
	}
	protected SQLCorrelationImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_Name());
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_Name(), value);
	}
	public com.ibm.etools.rdbschema.RDBAbstractTable getReferencedTable() {
		return (com.ibm.etools.rdbschema.RDBAbstractTable) eGet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_ReferencedTable());
	}
	public void setReferencedTable(com.ibm.etools.rdbschema.RDBAbstractTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_ReferencedTable(), value);
	}
	public SQLDeleteStatement getSQLDeleteStatement() {
		return (SQLDeleteStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLDeleteStatement());
	}
	public void setSQLDeleteStatement(SQLDeleteStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLDeleteStatement(), value);
	}
	public SQLUpdateStatement getSQLUpdateStatement() {
		return (SQLUpdateStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLUpdateStatement());
	}
	public void setSQLUpdateStatement(SQLUpdateStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLUpdateStatement(), value);
	}
	public SQLExpression getSQLExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLExpression());
	}
	public void setSQLExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLExpression(), value);
	}
	public SQLFromTable getSQLFromTable() {
		return (SQLFromTable) eGet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLFromTable());
	}
	public void setSQLFromTable(SQLFromTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCorrelation_SQLFromTable(), value);
	}
	/** The alias, else the table's name. */
	public String toString() {
		// A non-empty alias wins, while a null or empty name falls through to the checks below;
		// for example, name "E" on table EMPLOYEE gives "E".
		if (getName() != null && getName().length() > 0) return getName();
		// With no alias but with the expression feature set, the result is the empty string and
		// the table name is not used.
		if (getSQLExpression() != null) return "";
		// Otherwise the result is the referenced table's name, or the empty string when no table
		// is set; for example, name "" with table EMPLOYEE gives "EMPLOYEE".
		return getReferencedTable() != null ? getReferencedTable().getName() : "";
	}
}
