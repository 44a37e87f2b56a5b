package com.ibm.etools.rdbschema;

/**
 * A column of a table of the relational schema model (written: no part holds the model; its
 * callers, the RAD model's field mappings, name the type only).
 */
public interface RDBColumn extends RDBField, RDBMember {

	/** The table of the column. */
	RDBAbstractTable getTable();

	/** Whether the column accepts null values. */
	Boolean getAllowNull();
}
