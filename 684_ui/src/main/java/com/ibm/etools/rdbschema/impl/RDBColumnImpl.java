package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.rdbschema.*;

/** A column of a table of the relational model. */
public class RDBColumnImpl extends RDBSchemaObjectImpl implements RDBColumn {
	public RDBColumnImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBColumn());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getComments() { return (String) get("comments"); }
	public void setComments(String value) { set("comments", value); }
	public RDBAbstractTable getOwningTable() { return (RDBAbstractTable) get("owningTable"); }
	public RDBAbstractTable getTable() { return getOwningTable(); }
	public RDBMemberType getType() { return (RDBMemberType) get("type"); }
	public void setType(RDBMemberType value) { set("type", value); }
	public Boolean getAllowNull() { return Boolean.valueOf(isAllowNull()); }
	public boolean isAllowNull() { return Boolean.TRUE.equals(get("allowNull")); }
	public void setAllowNull(boolean value) { set("allowNull", Boolean.valueOf(value)); }
	public String getDefaultValue() { return (String) get("defaultValue"); }
	public void setDefaultValue(String value) { set("defaultValue", value); }
	public boolean hasDefaultValue() { return getDefaultValue() != null; }
	public boolean hasComments() { return getComments() != null; }
	/** The named groups of the owning table that have this column among their members. */
	public org.eclipse.emf.common.util.EList getGroup() {
		org.eclipse.emf.common.util.EList result = new org.eclipse.emf.common.util.BasicEList();
		if (getOwningTable() instanceof RDBTable)
			for (java.util.Iterator i = ((RDBTable) getOwningTable()).getNamedGroup().iterator(); i.hasNext();) {
				RDBNamedGroup g = (RDBNamedGroup) i.next();
				if (g.getMembers().contains(this)) result.add(g);
			}
		return result;
	}
	public org.eclipse.emf.common.util.EList getConstraints() { return list("constraints"); }
}
