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
	/** Sets the primary key, which is also one of the table's named groups. */
	public void setPrimaryKey(RDBNamedGroup value) {
		set("primaryKey", value);
		if (value != null && !getNamedGroup().contains(value)) getNamedGroup().add(value);
	}
	public EList getNamedGroup() { return list("namedGroup"); }
	public EList getConstraints() { return list("constraints"); }
	public void populateCopyGroup(org.eclipse.wst.common.internal.emf.utilities.CopyGroup group) { group.add(this); }
	public boolean isATable() { return true; }
	public boolean isAView() { return false; }
	public boolean hasSchema() { return getSchema() != null; }
	public String getQualifiedName() { return getSchema() == null ? getName() : getSchema().getName() + "." + getName(); } //$NON-NLS-1$
	public org.eclipse.emf.common.util.Enumerator getTableType() { return RDBTableType.TABLE; }
	public EList getForeignKeys() {
		EList result = new org.eclipse.emf.common.util.BasicEList();
		for (Iterator i = getNamedGroup().iterator(); i.hasNext();) {
			Object g = i.next();
			if (g instanceof RDBReferenceByKey) result.add(g);
		}
		return result;
	}
	public java.util.Collection getDependentTables() {
		java.util.List result = new java.util.ArrayList();
		if (getPrimaryKey() != null)
			for (Iterator i = getPrimaryKey().getReferenceByKey().iterator(); i.hasNext();) {
				RDBTable t = ((RDBReferenceByKey) i.next()).getNameSpace();
				if (t != null && !result.contains(t)) result.add(t);
			}
		return result;
	}
	public java.util.Collection getRelatedTables() {
		java.util.List result = new java.util.ArrayList();
		for (Iterator i = getForeignKeys().iterator(); i.hasNext();) {
			SQLReference target = ((RDBReferenceByKey) i.next()).getTarget();
			RDBTable t = target == null ? null : target.getTable();
			if (t != null && !result.contains(t)) result.add(t);
		}
		return result;
	}
	public void removeDanglingFKsPKs() {
		for (Iterator i = getForeignKeys().iterator(); i.hasNext();)
			((RDBReferenceByKey) i.next()).setTarget(null);
		if (getPrimaryKey() != null)
			getPrimaryKey().getReferenceByKey().clear();
	}
	/** The column of that name (ignoring case), or null. */
	public RDBColumn findColumn(String name) {
		for (Iterator i = getColumns().iterator(); i.hasNext();) {
			Object c = i.next();
			if (c instanceof RDBColumn && same(((RDBColumn) c).getName(), name)) return (RDBColumn) c;
		}
		return null;
	}
	public boolean hasComments() { return getComments() != null; }
	public SQLVendor getDomain() { return getDatabase() == null ? null : getDatabase().getDomain(); }
	public boolean hasPrimaryKey() { return getPrimaryKey() != null; }
}
