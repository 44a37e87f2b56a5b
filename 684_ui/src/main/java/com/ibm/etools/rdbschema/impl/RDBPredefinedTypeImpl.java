package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.rdbschema.*;

/** A predefined SQL type (CHAR, INTEGER, …) of the relational model. */
public class RDBPredefinedTypeImpl extends RDBSchemaObjectImpl implements RDBPredefinedType {
	public RDBPredefinedTypeImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBPredefinedType());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getDefaultValue() { return (String) get("defaultValue"); }
	public void setDefaultValue(String value) { set("defaultValue", value); }
	public String getFormatterClassName() { return (String) get("formatterClassName"); }
	public void setFormatterClassName(String value) { set("formatterClassName", value); }
	public int getLength() { Object l = get("length"); return l == null ? 0 : ((Integer) l).intValue(); }
	public void setLength(int value) { set("length", Integer.valueOf(value)); }
}
