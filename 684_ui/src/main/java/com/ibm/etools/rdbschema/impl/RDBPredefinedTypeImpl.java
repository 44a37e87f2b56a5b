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
	public RDBPredefinedType getCopy() { return (RDBPredefinedType) org.eclipse.emf.ecore.util.EcoreUtil.copy(this); }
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
	public org.eclipse.emf.common.util.Enumerator getTypeEnum() {
		int v;
		switch (getJdbcEnumType()) {
		case java.sql.Types.CHAR: v = 0; break;
		case java.sql.Types.VARCHAR: case java.sql.Types.LONGVARCHAR: v = 1; break;
		case java.sql.Types.CLOB: v = 2; break;
		case java.sql.Types.NCHAR: v = 3; break;
		case java.sql.Types.NVARCHAR: case java.sql.Types.LONGNVARCHAR: v = 4; break;
		case java.sql.Types.NCLOB: v = 5; break;
		case java.sql.Types.BOOLEAN: v = 6; break;
		case java.sql.Types.BINARY: case java.sql.Types.BIT: v = 7; break;
		case java.sql.Types.VARBINARY: case java.sql.Types.LONGVARBINARY: v = 8; break;
		case java.sql.Types.BLOB: v = 9; break;
		case java.sql.Types.NUMERIC: v = 10; break;
		case java.sql.Types.DECIMAL: v = 11; break;
		case java.sql.Types.INTEGER: case java.sql.Types.BIGINT: v = 12; break;
		case java.sql.Types.SMALLINT: case java.sql.Types.TINYINT: v = 13; break;
		case java.sql.Types.FLOAT: v = 14; break;
		case java.sql.Types.REAL: v = 15; break;
		case java.sql.Types.DOUBLE: v = 16; break;
		case java.sql.Types.DATE: v = 17; break;
		case java.sql.Types.TIME: v = 18; break;
		case java.sql.Types.TIMESTAMP: v = 19; break;
		default: v = -1;
		}
		return new org.eclipse.emf.common.util.AbstractEnumerator(v, getName() == null ? "" : getName()) {};
	}
	public int getLength() { Object l = get("length"); return l == null ? 0 : ((Integer) l).intValue(); }
	public void setLength(int value) { set("length", Integer.valueOf(value)); }
	public int getPrecision() { Object p = get("precision"); return p == null ? 0 : ((Integer) p).intValue(); }
	public int getScale() { Object s = get("scale"); return s == null ? 0 : ((Integer) s).intValue(); }
	public String getRenderedString() { return getName(); }
}
