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
	public RDBMemberType getClone() { return (RDBMemberType) org.eclipse.emf.ecore.util.EcoreUtil.copy(this); }
	public RDBMemberType getOriginatingType() { return (RDBMemberType) get("originatingType"); }
	public void setOriginatingType(RDBMemberType value) { set("originatingType", value); }
	public RDBMemberType getOriginatingPrimitiveType() {
		RDBMemberType t = getOriginatingType();
		for (int guard = 0; t != null && t.getOriginatingType() != null && guard < 100; guard++) t = t.getOriginatingType();
		return t;
	}
	/** By the type's SQL name (CHARACTER VARYING → VARCHAR, INT → INTEGER, …); OTHER for a name JDBC knows not. */
	public int getJdbcEnumType() {
		String n = getName() == null ? "" : getName().trim().toUpperCase().replaceAll("\\s+", " ");
		if (n.endsWith(" FOR BIT DATA")) n = n.startsWith("CHAR") ? "BINARY" : "VARBINARY";
		if (n.equals("CHARACTER") || n.equals("GRAPHIC")) n = "CHAR";
		else if (n.equals("CHARACTER VARYING") || n.equals("VARGRAPHIC")) n = "VARCHAR";
		else if (n.equals("LONG VARCHAR") || n.equals("LONG VARGRAPHIC")) n = "LONGVARCHAR";
		else if (n.equals("INT")) n = "INTEGER";
		else if (n.equals("DEC") || n.equals("NUM")) n = "DECIMAL";
		else if (n.equals("DOUBLE PRECISION")) n = "DOUBLE";
		else if (n.equals("DBCLOB")) n = "CLOB";
		try {
			return java.sql.JDBCType.valueOf(n).getVendorTypeNumber().intValue();
		} catch (IllegalArgumentException e) {
			return java.sql.Types.OTHER;
		}
	}
	public int getLength() { Object l = get("length"); return l == null ? 0 : ((Integer) l).intValue(); }
	public void setLength(int value) { set("length", Integer.valueOf(value)); }
}
