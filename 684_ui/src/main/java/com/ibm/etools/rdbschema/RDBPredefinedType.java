package com.ibm.etools.rdbschema;

/**
 * A predefined SQL type of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBPredefinedType extends RDBMemberType {

	/** The name of the class that formats values of this type. */
	String getFormatterClassName();
	/** The first type of the originating-type chain that derives from no other, or null when this type derives from none. */
	RDBMemberType getOriginatingPrimitiveType();
}
