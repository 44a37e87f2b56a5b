package com.ibm.etools.rdbschema;

/**
 * A field of a structured type of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBField extends RDBAbstractColumn {

	/** The type of the field. */
	RDBMemberType getType();

	/** Renames the field (the view builder's column aliases). */
	void setName(String name);
}
