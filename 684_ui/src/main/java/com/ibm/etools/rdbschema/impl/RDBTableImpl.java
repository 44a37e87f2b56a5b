package com.ibm.etools.rdbschema.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;

/** A table of the relational model: columns, primary key, named groups and constraints. */
public class RDBTableImpl extends RDBSchemaObjectImpl implements RDBTable {
	public RDBTableImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBTable());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getComments() { return (String) get("comments"); }
	public void setComments(String value) { set("comments", value); }
	/** The database set, else the one whose table group holds the table. */
	public RDBDatabase getDatabase() {
		Object d = get("database");
		return d != null ? (RDBDatabase) d : eContainer() instanceof RDBDatabase ? (RDBDatabase) eContainer() : null;
	}
	public void setDatabase(RDBDatabase value) { set("database", value); }
	public RDBSchema getSchema() { return (RDBSchema) get("schema"); }
	/** Sets the schema and lists the table among the schema's tables. */
	public void setSchema(RDBSchema value) {
		RDBSchema old = getSchema();
		if (old instanceof RDBSchemaImpl) ((RDBSchemaImpl) old).getTables().remove(this);
		set("schema", value);
		if (value instanceof RDBSchemaImpl && !((RDBSchemaImpl) value).getTables().contains(this)) ((RDBSchemaImpl) value).getTables().add(this);
	}
	public EList getColumns() { return list("columns"); }
	public RDBNamedGroup getPrimaryKey() { return (RDBNamedGroup) get("primaryKey"); }
	public void setPrimaryKey(RDBNamedGroup value) { set("primaryKey", value); }
	public EList getNamedGroup() { return list("namedGroup"); }
	public EList getConstraints() { return list("constraints"); }
	/** The column of that name (ignoring case), or null. */
	public RDBColumn findColumn(String name) {
		for (Iterator i = getColumns().iterator(); i.hasNext();) {
			Object c = i.next();
			if (c instanceof RDBColumn && same(((RDBColumn) c).getName(), name)) return (RDBColumn) c;
		}
		return null;
	}
}
