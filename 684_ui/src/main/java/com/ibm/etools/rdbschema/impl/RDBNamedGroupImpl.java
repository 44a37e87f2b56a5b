package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;

/** A named group of columns (a key) of the relational model. */
public class RDBNamedGroupImpl extends RDBSchemaObjectImpl implements RDBNamedGroup {
	public RDBNamedGroupImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBNamedGroup());
	}
	protected RDBNamedGroupImpl(org.eclipse.emf.ecore.EClass eClass) {
		super(eClass);
	}
	public EList getReferenceByKey() { return list("referenceByKey"); }
	public RDBTable getTable() { return (RDBTable) get("table"); }
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public EList getMembers() { return list("members"); }
	public boolean hasName() { return getName() != null; }
	public SQLConstraint getConstraint() { return (SQLConstraint) get("constraint"); }
	/** Links the key and the constraint both ways (the constraint's primary key is this key). */
	public void setConstraint(SQLConstraint value) {
		set("constraint", value);
		if (value instanceof SQLConstraintImpl) ((SQLConstraintImpl) value).setPrimaryKey(this);
	}
}
