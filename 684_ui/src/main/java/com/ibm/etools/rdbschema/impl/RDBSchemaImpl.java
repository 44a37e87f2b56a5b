package com.ibm.etools.rdbschema.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;

/** A schema of the relational model: its database and tables. */
public class RDBSchemaImpl extends RDBSchemaObjectImpl implements RDBSchema {
	public RDBSchemaImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBSchema());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getComments() { return (String) get("comments"); }
	public void setComments(String value) { set("comments", value); }
	public RDBDatabase getDatabase() { return (RDBDatabase) get("database"); }
	public String getQualifiedName() { return getDatabase() == null ? getName() : getDatabase().getName() + "." + getName(); }
	public void setDatabase(RDBDatabase value) { set("database", value); }
	public EList getTables() { return list("tables"); }
	public EList getRoutines() { return list("routines"); }
	public EList getBaseTables() { return tables(true); }
	public EList getDerivedTables() { return tables(false); }
	private EList tables(boolean base) {
		EList result = new org.eclipse.emf.common.util.BasicEList();
		for (Iterator i = getTables().iterator(); i.hasNext();) {
			Object t = i.next();
			if ((t instanceof RDBTable) == base) result.add(t);
		}
		return result;
	}
	public RDBTable findTable(String name) {
		RDBAbstractTable t = findAbstractTable(name);
		return t instanceof RDBTable ? (RDBTable) t : null;
	}
	public com.ibm.etools.sqlquery.RDBView findView(String name) {
		RDBAbstractTable t = findAbstractTable(name);
		return t instanceof com.ibm.etools.sqlquery.RDBView ? (com.ibm.etools.sqlquery.RDBView) t : null;
	}
	public com.ibm.etools.rlogic.RLRoutine findIdenticalRoutine(com.ibm.etools.rlogic.RLRoutine routine) {
		return RDBDatabaseImpl.identicalRoutine(getRoutines(), routine);
	}
	/** The schema's table or view of that name (ignoring case), or null. */
	public RDBAbstractTable findAbstractTable(String name) {
		for (Iterator i = getTables().iterator(); i.hasNext();) {
			RDBAbstractTable t = (RDBAbstractTable) i.next();
			if (same(t.getName(), name)) return t;
		}
		return null;
	}
}
