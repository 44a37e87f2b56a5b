package com.ibm.etools.rdbschema;

/**
 * A predefined SQL type of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBPredefinedType extends RDBMemberType {

	/** The name of the class that formats values of this type. */
	String getFormatterClassName();
	/** The type as shown in SQL text: its SQL name (e.g. BIGINT, LONG VARCHAR), without length or precision. */
	String getRenderedString();
	/** The first type of the originating-type chain that derives from no other, or null when this type derives from none. */
	RDBMemberType getOriginatingPrimitiveType();
	/** The type's kind in the SQL type enumeration (0 CHARACTER … 9 BLOB, 10 NUMERIC, 11 DECIMAL, 12 INTEGER,
	 * 13 SMALLINT, 14 FLOAT, 15 REAL, 16 DOUBLE, 17 DATE, 18 TIME, 19 TIMESTAMP; -1 other). */
	org.eclipse.emf.common.util.Enumerator getTypeEnum();
	/** A copy of this type (with its contents), not in any document, to give to a column. */
	RDBPredefinedType getCopy();
}
