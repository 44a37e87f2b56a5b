package com.ibm.etools.rdbschema.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.sqlquery.RDBView;

/** A database of the relational model: its schemata, tables, connections and statements. */
public class RDBDatabaseImpl extends RDBSchemaObjectImpl implements RDBDatabase {
	public RDBDatabaseImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBDatabase());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public EList getSchemata() { return list("schemata"); }
	public EList getTableGroup() { return list("tableGroup"); }
	public EList getConnection() { return list("connection"); }
	public EList getStatement() { return list("statement"); }
	public com.ibm.etools.rlogic.RLDBConnection getRlCon() { return (com.ibm.etools.rlogic.RLDBConnection) get("rlCon"); }
	public void setRlCon(com.ibm.etools.rlogic.RLDBConnection value) { set("rlCon", value); }
	public boolean hasRlCon() { return get("rlCon") != null; }
	public String getJDBCUrl() {
		RDBConnection c = getConnection().isEmpty() ? null : (RDBConnection) getConnection().get(0);
		if (c == null && getRlCon() != null) c = getRlCon().getRDBConnection();
		return c == null ? null : c.getUrl();
	}
	public SQLVendor getDomain() { return (SQLVendor) get("domain"); }
	public void setDomain(SQLVendor value) { set("domain", value); }
	/** The schema of that name (ignoring case), or null. */
	public RDBSchema findSchema(String name) {
		for (Iterator i = getSchemata().iterator(); i.hasNext();) {
			RDBSchema s = (RDBSchema) i.next();
			if (same(s.getName(), name)) return s;
		}
		return null;
	}
	/** The table or view named "SCHEMA.NAME" or "NAME" (ignoring case), or null. */
	public RDBAbstractTable findAbstractTable(String name) {
		if (name == null) return null;
		int dot = name.lastIndexOf('.');
		String schema = dot < 0 ? null : name.substring(0, dot), table = dot < 0 ? name : name.substring(dot + 1);
		for (Iterator i = getTableGroup().iterator(); i.hasNext();) {
			RDBAbstractTable t = (RDBAbstractTable) i.next();
			if (same(t.getName(), table) && (schema == null || (t.getSchema() != null && same(t.getSchema().getName(), schema))))
				return t;
		}
		return null;
	}
	public RDBView findView(String name) {
		RDBAbstractTable t = findAbstractTable(name);
		return t instanceof RDBView ? (RDBView) t : null;
	}
	public boolean allowSchemas() {
		return getDomain() == null || getDomain().isAllowSchemas();
	}
	public RDBTable findTable(String name) {
		RDBAbstractTable t = findAbstractTable(name);
		return t instanceof RDBTable ? (RDBTable) t : null;
	}
	public EList getRoutines() {
		EList result = new org.eclipse.emf.common.util.BasicEList();
		for (Iterator i = getSchemata().iterator(); i.hasNext();)
			result.addAll(((RDBSchema) i.next()).getRoutines());
		return result;
	}
	public com.ibm.etools.rlogic.RLRoutine findIdenticalRoutine(com.ibm.etools.rlogic.RLRoutine routine) {
		return identicalRoutine(getRoutines(), routine);
	}
	/**
	 * The routine of the list that is the same as the given one: the same kind (model class), the same schema
	 * name and name (ignoring case) and the same parameter types, in order; or null.
	 */
	static com.ibm.etools.rlogic.RLRoutine identicalRoutine(java.util.List routines, com.ibm.etools.rlogic.RLRoutine routine) {
		for (Iterator i = routines.iterator(); i.hasNext();) {
			com.ibm.etools.rlogic.RLRoutine r = (com.ibm.etools.rlogic.RLRoutine) i.next();
			if (r.eClass() != routine.eClass() || !same(r.getName(), routine.getName())) continue;
			String s1 = r.getSchema() == null ? null : r.getSchema().getName(), s2 = routine.getSchema() == null ? null : routine.getSchema().getName();
			if (s1 != null && s2 != null && !same(s1, s2)) continue;
			if (r.getParms().size() != routine.getParms().size()) continue;
			boolean sameParms = true;
			for (int p = 0; p < r.getParms().size() && sameParms; p++) {
				RDBMemberType t1 = ((com.ibm.etools.rlogic.RLParameter) r.getParms().get(p)).getType();
				RDBMemberType t2 = ((com.ibm.etools.rlogic.RLParameter) routine.getParms().get(p)).getType();
				sameParms = t1 == null ? t2 == null : t2 != null && same(t1.getName(), t2.getName());
			}
			if (sameParms) return r;
		}
		return null;
	}
	/** The model holds no vendor restriction: full selects (UNION …) and WITH are offered. */
	public boolean isFullSelectSupported() {
		return true;
	}
	public boolean isWithSupported() {
		return true;
	}
	public SQLPrimitives getDataTypeSet() { return getDomain() == null ? null : getDomain().getDataTypeSet(); }
}
