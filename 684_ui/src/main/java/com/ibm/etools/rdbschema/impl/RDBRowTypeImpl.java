/*
 * Wraps an EMF object of the RDBRowType class, whose contained fields make up the row. Name,
 * default value and originating type are features read by name, and getClone copies the object
 * through EcoreUtil.
 */
package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;

/** A row type of the relational model: a named type made of fields. */
public class RDBRowTypeImpl extends RDBSchemaObjectImpl implements RDBRowType {
	public RDBRowTypeImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBRowType());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getDefaultValue() { return (String) get("defaultValue"); }
	public EList getFields() { return list("fields"); }
	public RDBMemberType getClone() { return (RDBMemberType) org.eclipse.emf.ecore.util.EcoreUtil.copy(this); }
	public RDBMemberType getOriginatingType() { return (RDBMemberType) get("originatingType"); }
	public void setOriginatingType(RDBMemberType value) { set("originatingType", value); }
	/**
	 * Every row type reports Types.STRUCT, whatever its fields.
	 */
	public int getJdbcEnumType() { return java.sql.Types.STRUCT; }
}
